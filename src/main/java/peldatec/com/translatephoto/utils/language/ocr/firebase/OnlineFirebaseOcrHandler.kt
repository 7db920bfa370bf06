/*
 * Runs text recognition on a bitmap with Firebase ML's cloud text recognizer and turns the
 * recognizer's listener-based task into one suspending call. The request's language hints
 * configure the recognizer. On success the recognized text, which may be null, is wrapped by
 * ResponseHandler as a success resource; on failure the exception goes to ResponseHandler's
 * exception mapping.
 */
package peldatec.com.translatephoto.utils.language.ocr.firebase

import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.text.FirebaseVisionCloudTextRecognizerOptions

import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.network.ResponseHandler
import peldatec.com.translatephoto.utils.language.ocr.OcrHandler
import peldatec.com.translatephoto.utils.language.ocr.OcrResult

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Reads a picture's text with the cloud text recognizer and its language hints, as
 * OcrTranslate.firebaseRecognize does.
 */
class OnlineFirebaseOcrHandler @Inject constructor(private val responseHandler: ResponseHandler) {

    /**
     * The coroutine stays suspended until the task's success or failure listener resumes it with
     * the wrapped result.
     */
    suspend fun executeOcr(request: OcrHandler.OcrRequest.OnlineFirebaseOcrRequest): Resource<OcrResult> = suspendCoroutine {
        val options = FirebaseVisionCloudTextRecognizerOptions.Builder()
            .setLanguageHints(request.languageHints)
            .build()
        FirebaseVision.getInstance().getCloudTextRecognizer(options)
            .processImage(FirebaseVisionImage.fromBitmap(request.bitmap))
            .addOnSuccessListener { text -> it.resume(responseHandler.handleSuccess(OcrResult(text?.text))) }
            .addOnFailureListener { exception -> it.resume(responseHandler.handleException(exception)) }
    }
}
