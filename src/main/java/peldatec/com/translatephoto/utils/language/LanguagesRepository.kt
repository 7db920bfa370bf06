/*
 * Forwards OCR, translation and object-recognition requests to the matching injected handler and
 * returns that handler's Resource result unchanged. It adds no caching, retry or error mapping, so
 * the handlers' own behaviour decides success, failure and threading.
 */
package peldatec.com.translatephoto.utils.language

import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.utils.language.ocr.OcrHandler
import peldatec.com.translatephoto.utils.language.ocr.OcrResult
import peldatec.com.translatephoto.utils.language.recognition.ObjectRecognitionHandler
import peldatec.com.translatephoto.utils.language.recognition.ObjectRecognitionResult
import peldatec.com.translatephoto.utils.language.translate.TranslateHandler
import peldatec.com.translatephoto.utils.language.translate.TranslateResult

import javax.inject.Inject

/**
 * All three handlers come from dependency injection. Which translation implementation runs depends
 * on how the graph binds TranslateHandler.
 */
class LanguagesRepository @Inject constructor(
    private val ocrHandler: OcrHandler,
    private val translateHandler: TranslateHandler,
    private val objectRecognitionHandler: ObjectRecognitionHandler
) {
    suspend fun executeObjectRecognition(objectRecognitionRequest: ObjectRecognitionHandler.ObjectRecognitionRequest): Resource<ObjectRecognitionResult> =
        objectRecognitionHandler.executeObjectRecognition(objectRecognitionRequest)

    suspend fun executeOcr(ocrRequest: OcrHandler.OcrRequest): Resource<OcrResult> =
        ocrHandler.executeOcr(ocrRequest)

    suspend fun executeTranslate(translateRequest: TranslateHandler.TranslateRequest): Resource<TranslateResult> =
        translateHandler.executeTranslate(translateRequest)
}
