/*
 * The request body sends the text as q and the target language as target.
 */
package peldatec.com.translatephoto.utils.language.translate.googlecloud.model

import com.google.gson.annotations.SerializedName

data class GoogleCloudTranslateNetworkRequest(
    @SerializedName("q")
    val text: String,
    @SerializedName("target")
    val language: String
)
