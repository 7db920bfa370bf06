/*
 * Gson adapter that keeps a JSON value as raw text: reading re-serialises any element to a string,
 * and writing emits the string unquoted.
 */
package peldatec.com.translatephoto.network

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RawJsonAdapter : TypeAdapter<String>() {
    override fun write(out: JsonWriter?, value: String?) {
        out?.jsonValue(value)
    }

    override fun read(reader: JsonReader): String {
        return JsonParser().parse(reader).toString()
    }
}
