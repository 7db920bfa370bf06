/*
 * Lets callback-style callers use the object recognition repository's flow. A coroutine collects
 * each emitted resource and forwards it, by its status, to the matching ObjectRecognitionInterface
 * method.
 */
package peldatec.com.translatephoto.utils.objectRecognition

import android.graphics.Bitmap

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import peldatec.com.translatephoto.network.ResourceError
import peldatec.com.translatephoto.network.Status

import javax.inject.Inject

/**
 * Collects ObjectRecognitionRepository's flow into an ObjectRecognitionInterface.
 */
class ObjectRecognitionCoroutinesToInterfaceCallback @Inject constructor(
    private val objectRecognitionRepository: ObjectRecognitionRepository
) {

    fun recognizeObjects(bitmap: Bitmap, handleType: ObjectRecognitionResultHandleType, callback: ObjectRecognitionInterface) {
        // Each call builds its own MainScope, so the callbacks run on the main dispatcher.
        MainScope().launch {
            objectRecognitionRepository.executeObjectRecognition(bitmap, handleType).collect { result ->
                when (result.status) {
                    Status.LOADING -> callback.onObjectRecognitionLoading(true)
                    Status.SUCCESS -> callback.onObjectRecognitionSuccess(result.data?.recognizedObjects.orEmpty())
                    // An error resource without an error is reported as UnknownError, so the
                    // callback always gets a value.
                    Status.ERROR -> callback.onObjectRecognitionError(result.error ?: ResourceError.UnknownError())
                }
            }
        }
    }
}
