/*
 * Gson model of the response body, holding the sentences array whose translations are later
 * joined.
 */
package peldatec.com.translatephoto.utils.language.translate.jni.model

import com.google.gson.annotations.SerializedName

data class JniTranslateNetworkResponse(
    @SerializedName("sentences")
    val sentences: List<JniTranslateSentence> = emptyList()
)
