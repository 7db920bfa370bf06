/*
 * Routes an object-recognition request to one of two injected handlers according to its concrete
 * subtype, and returns that handler's Resource unchanged. Callers choose online or offline
 * labelling by the request type they build, and each type wraps the Bitmap to be labelled.
 */
package peldatec.com.translatephoto.utils.language.recognition

import android.graphics.Bitmap

import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.utils.language.recognition.firebase.OfflineFirebaseObjectRecognitionHandler
import peldatec.com.translatephoto.utils.language.recognition.firebase.OnlineFirebaseObjectRecognitionHandler

import javax.inject.Inject

class ObjectRecognitionHandler @Inject constructor(
    private val onlineFirebaseObjectRecognitionHandler: OnlineFirebaseObjectRecognitionHandler,
    private val offlineFirebaseObjectRecognitionHandler: OfflineFirebaseObjectRecognitionHandler
) {
    suspend fun executeObjectRecognition(request: ObjectRecognitionRequest): Resource<ObjectRecognitionResult> {
        // The when covers every subtype of the sealed request class, so it needs no else branch. A
        // new subclass stops this from compiling until a branch is added for it.
        return when (request) {
            is ObjectRecognitionRequest.OnlineFirebaseObjectRecognitionRequest -> {
                onlineFirebaseObjectRecognitionHandler.executeObjectRecognition(request)
            }
            is ObjectRecognitionRequest.OfflineFirebaseObjectRecognitionRequest -> {
                offlineFirebaseObjectRecognitionHandler.executeObjectRecognition(request)
            }

        }
    }

    sealed class ObjectRecognitionRequest {
        data class OnlineFirebaseObjectRecognitionRequest(val bitmap: Bitmap) :
            ObjectRecognitionRequest()

        data class OfflineFirebaseObjectRecognitionRequest(val bitmap: Bitmap) :
            ObjectRecognitionRequest()
    }
}
