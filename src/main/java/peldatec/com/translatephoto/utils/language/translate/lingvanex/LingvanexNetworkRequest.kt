/*
 * Request body: the from and to languages, the text in data, and platform defaulting to api.
 */
package peldatec.com.translatephoto.utils.language.translate.lingvanex

data class LingvanexNetworkRequest(
    val from: String,
    val to: String,
    val data: String,
    @SuppressWarnings("unused") val platform: String = "api"
)
