@file:JvmName("OnlineFirebaseObjectRecognitionHandlerKt")

package peldatec.com.translatephoto.utils.language.recognition.firebase

/**
 * Confidence runs from 0 to 1, so labels scored under 0.6 are discarded.
 */
const val CONFIDENCE_THRESHOLD = 0.6F
