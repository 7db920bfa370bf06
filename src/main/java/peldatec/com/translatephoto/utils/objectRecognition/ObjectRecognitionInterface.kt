/*
 * Callbacks a screen implements to follow object recognition: loading toggles, an error, or result
 * strings.
 */
package peldatec.com.translatephoto.utils.objectRecognition

import peldatec.com.translatephoto.network.ResourceError

interface ObjectRecognitionInterface {

    fun onObjectRecognitionLoading(isLoading: Boolean)

    fun onObjectRecognitionError(error: ResourceError)

    fun onObjectRecognitionSuccess(result: List<String>)

}
