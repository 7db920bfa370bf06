/*
 * A single translation entry holds the translated text and the detected source language, and both
 * can be null.
 */
package peldatec.com.translatephoto.utils.language.translate.googlecloud.model

import com.google.gson.annotations.SerializedName

data class GoogleCloudTranslateNetworkTranslation(
    @SerializedName("translatedText")
    val result: String?,
    @SerializedName("detectedSourceLanguage")
    val detectedLanguage: String?
)
