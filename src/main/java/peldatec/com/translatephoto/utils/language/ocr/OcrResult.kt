package peldatec.com.translatephoto.utils.language.ocr

/**
 * The text read from a picture.
 */
data class OcrResult(val text: String?)
