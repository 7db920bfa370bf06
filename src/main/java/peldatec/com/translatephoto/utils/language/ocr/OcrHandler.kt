/*
 * Picks the online or on-device Firebase handler by the request's subtype and returns that
 * handler's Resource unchanged. Only online requests carry language hints.
 */
package peldatec.com.translatephoto.utils.language.ocr

import android.graphics.Bitmap

import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.utils.language.ocr.firebase.OfflineFirebaseOcrHandler
import peldatec.com.translatephoto.utils.language.ocr.firebase.OnlineFirebaseOcrHandler

import javax.inject.Inject

/**
 * Sends each OCR request to the handler of its kind, as ObjectRecognitionHandler does.
 */
class OcrHandler @Inject constructor(
    private val onlineFirebaseOcrHandler: OnlineFirebaseOcrHandler,
    private val offlineFirebaseOcrHandler: OfflineFirebaseOcrHandler
) {
    suspend fun executeOcr(request: OcrRequest): Resource<OcrResult> {
        // OcrRequest is sealed, so this when needs no else branch. A new subtype stops this from
        // compiling until it gets a branch.
        return when (request) {
            is OcrRequest.OnlineFirebaseOcrRequest -> onlineFirebaseOcrHandler.executeOcr(request)
            is OcrRequest.OfflineFirebaseOcrRequest -> offlineFirebaseOcrHandler.executeOcr(request)
        }
    }

    sealed class OcrRequest {
        data class OnlineFirebaseOcrRequest(val bitmap: Bitmap, val languageHints: List<String>) : OcrRequest()

        data class OfflineFirebaseOcrRequest(val bitmap: Bitmap) : OcrRequest()
    }
}
