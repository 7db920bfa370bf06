/*
 * Wraps the response's translations array as a list declared with an empty default.
 */
package peldatec.com.translatephoto.utils.language.translate.googlecloud.model

import com.google.gson.annotations.SerializedName

data class GoogleCloudTranslateNetworkData(
    @SerializedName("translations")
    val translation: List<GoogleCloudTranslateNetworkTranslation> = emptyList()
)
