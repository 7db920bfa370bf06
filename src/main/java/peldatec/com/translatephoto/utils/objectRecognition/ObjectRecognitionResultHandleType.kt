/*
 * Chooses how ObjectRecognitionRepository runs recognition; BASIC, its only value, goes online.
 */
package peldatec.com.translatephoto.utils.objectRecognition

enum class ObjectRecognitionResultHandleType {
    BASIC
}
