/*
 * Response body fields, all nullable; only result and source reach TranslateResult.
 */
package peldatec.com.translatephoto.utils.language.translate.lingvanex

data class LingvanexNetworkResponse(
    val err: String?,
    val result: String?,
    val cacheUse: Int?,
    val source: String?,
    val from: String?
)
