/*
 * Takes the offline request variant routed by ObjectRecognitionHandler and shares the online
 * handler's suspending signature, so the dispatcher can call either one the same way.
 */
package peldatec.com.translatephoto.utils.language.recognition.firebase

import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.network.ResponseHandler
import peldatec.com.translatephoto.utils.language.recognition.ObjectRecognitionHandler
import peldatec.com.translatephoto.utils.language.recognition.ObjectRecognitionResult

import javax.inject.Inject

import kotlin.coroutines.suspendCoroutine

class OfflineFirebaseObjectRecognitionHandler @Inject constructor(
    private val responseHandler: ResponseHandler
) {
    /**
     * Awaits its Resource through suspendCoroutine, which hands over the calling coroutine's
     * continuation.
     */
    suspend fun executeObjectRecognition(
        requestOffline: ObjectRecognitionHandler.ObjectRecognitionRequest.OfflineFirebaseObjectRecognitionRequest
    ): Resource<ObjectRecognitionResult> {
        // Offline recognition is not implemented: the continuation is never resumed.
        return suspendCoroutine {
        }
    }
}
