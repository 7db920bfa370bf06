/*
 * Labels a bitmap with ML Kit's image labeler and turns the Task callbacks into one suspending
 * call that returns a Resource. Each call builds a new labeler with a 0.6 confidence floor. A
 * success with labels yields their texts, a success with none yields a no-results error, and a
 * failure is mapped by ResponseHandler.
 */
package peldatec.com.translatephoto.utils.language.recognition.firebase

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.label.ImageLabeling
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions

import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.network.ResourceError
import peldatec.com.translatephoto.network.ResponseHandler
import peldatec.com.translatephoto.utils.language.recognition.ObjectRecognitionHandler
import peldatec.com.translatephoto.utils.language.recognition.ObjectRecognitionResult

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The labeler drops labels that score below this confidence, so a photo whose best label scores
 * 0.5 gives no results.
 */
const val CONFIDENCE_THRESHOLD = 0.6F

class OnlineFirebaseObjectRecognitionHandler @Inject constructor(
    private val responseHandler: ResponseHandler
) {
    suspend fun executeObjectRecognition(requestOnline: ObjectRecognitionHandler.ObjectRecognitionRequest.OnlineFirebaseObjectRecognitionRequest): Resource<ObjectRecognitionResult> =
        suspendCoroutine { continuation ->
            val options =
                ImageLabelerOptions.Builder()
                    .setConfidenceThreshold(CONFIDENCE_THRESHOLD)
                    .build()
            val labeler = ImageLabeling.getClient(options)

            // A rotation of 0 tells ML Kit that the bitmap is already upright.
            val image = InputImage.fromBitmap(requestOnline.bitmap, 0)

            labeler.process(image)
                .addOnSuccessListener { resultObjectList ->
                    if (resultObjectList.isNullOrEmpty()) {
                        // An empty label list is reported as an error rather than as an empty
                        // successful result.
                        continuation.resume(Resource.error(ResourceError.NoResultsFoundError(), null))
                    } else {
                        continuation.resume(
                            responseHandler.handleSuccess(
                                ObjectRecognitionResult(
                                    resultObjectList.map { it.text }
                                ))
                        )
                    }

                }
                .addOnFailureListener {
                    // A Task fires either its success listener or its failure listener, never
                    // both, so the continuation is resumed once.
                    continuation.resume(responseHandler.handleException(it))
                }
                // The labeler is closed once its one request has ended.
                .addOnCompleteListener { labeler.close() }
        }
}
