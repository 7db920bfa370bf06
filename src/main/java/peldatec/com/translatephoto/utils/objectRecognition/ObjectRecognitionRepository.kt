/*
 * Runs object recognition on a bitmap and reports its progress as a Flow of Resource states.
 * Collecting the flow first emits loading, then either a no-connection error or the result of the
 * chosen handling type. The BASIC type sends an online Firebase request to LanguagesRepository.
 */
package peldatec.com.translatephoto.utils.objectRecognition

import android.graphics.Bitmap
import peldatec.com.translatephoto.network.NetworkConnexionStatus
import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.network.ResourceError
import peldatec.com.translatephoto.utils.language.LanguagesRepository
import peldatec.com.translatephoto.utils.language.recognition.ObjectRecognitionHandler
import peldatec.com.translatephoto.utils.language.recognition.ObjectRecognitionResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ObjectRecognitionRepository @Inject constructor(private val languagesRepository: LanguagesRepository) {

    suspend fun executeObjectRecognition(bitmap: Bitmap, handleType: ObjectRecognitionResultHandleType): Flow<Resource<ObjectRecognitionResult>> = flow {
        emit(Resource.loading(null))

        // The shared connectivity flag is read once, at collection time. When offline, the flow
        // emits an error with null data and never reaches the repository.
        if (!NetworkConnexionStatus.isNetworkConnected) {
            emit(Resource.error(ResourceError.NoConnexionError(), null))
        } else {
            // Each handling type needs its own branch here. A type without one would leave the
            // collector with only the loading state.
            when(handleType) {
                ObjectRecognitionResultHandleType.BASIC -> {
                    emit(executeBasicObjectRecognition(bitmap))
                }
            }
        }
    }

    private suspend fun executeBasicObjectRecognition(bitmap: Bitmap): Resource<ObjectRecognitionResult> =
        languagesRepository.executeObjectRecognition(
            ObjectRecognitionHandler.ObjectRecognitionRequest.OnlineFirebaseObjectRecognitionRequest(bitmap)
        )

}
