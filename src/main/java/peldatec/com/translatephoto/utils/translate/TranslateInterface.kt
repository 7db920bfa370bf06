/*
 * Callback contract for a translation: loading state changes, the translated text, or a resource
 * error.
 */
package peldatec.com.translatephoto.utils.translate

import peldatec.com.translatephoto.network.ResourceError

interface TranslateInterface {
    fun onTranslateLoading(isLoading: Boolean)
    fun onTranslateSuccess(result: String)
    fun onTranslateError(error: ResourceError)
}
