/*
 * Turns the on-device recognizer's success and failure listeners into one suspending call. The
 * coroutine stays suspended until one listener resumes it with a Resource built by
 * ResponseHandler.
 */
package peldatec.com.translatephoto.utils.language.ocr.firebase

import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage

import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.network.ResponseHandler
import peldatec.com.translatephoto.utils.language.ocr.OcrHandler
import peldatec.com.translatephoto.utils.language.ocr.OcrResult

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Reads a picture's text with the on-device text recognizer.
 */
class OfflineFirebaseOcrHandler @Inject constructor(private val responseHandler: ResponseHandler) {

    /**
     * suspendCoroutine does not react to cancellation, so the caller waits until the recognizer
     * answers. A null recognized text yields an OcrResult whose text is null.
     */
    suspend fun executeOcr(request: OcrHandler.OcrRequest.OfflineFirebaseOcrRequest): Resource<OcrResult> = suspendCoroutine {
        FirebaseVision.getInstance().onDeviceTextRecognizer
            .processImage(FirebaseVisionImage.fromBitmap(request.bitmap))
            .addOnSuccessListener { text -> it.resume(responseHandler.handleSuccess(OcrResult(text?.text))) }
            .addOnFailureListener { exception -> it.resume(responseHandler.handleException(exception)) }
    }
}
