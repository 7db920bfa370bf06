/*
 * Carries translated text and detected language; either may be null.
 */
package peldatec.com.translatephoto.utils.language.translate

data class TranslateResult(
    val translatedText: String?,
    val detectedLanguage: String?
)
