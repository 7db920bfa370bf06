/*
 * Top-level translation response, where data is nullable, so callers must handle it missing.
 */
package peldatec.com.translatephoto.utils.language.translate.googlecloud.model

import com.google.gson.annotations.SerializedName

data class GoogleCloudTranslateNetworkResponse(
    @SerializedName("data")
    val data: GoogleCloudTranslateNetworkData?
)
