/*
 * Holds the recognized label texts, and defaults to an empty list.
 */
package peldatec.com.translatephoto.utils.language.recognition

import java.util.ArrayList

data class ObjectRecognitionResult(val recognizedObjects: List<String> = ArrayList())
