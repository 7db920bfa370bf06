/*
 * One response sentence; a null trans value is joined as an empty string.
 */
package peldatec.com.translatephoto.utils.language.translate.jni.model

import com.google.gson.annotations.SerializedName

data class JniTranslateSentence(
    @SerializedName("trans")
    val translation: String?
)
