package peldatec.com.translatephoto.utils.ocr

import javax.inject.Inject

/**
 * Bridges OcrRepository's flow to callback users, as the translate and object recognition
 * bridges do.
 */
class OcrCoroutinesToInterfaceCallback @Inject constructor(val ocrRepository: OcrRepository)
