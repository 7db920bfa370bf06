/*
 * Enum with one constant, STANDART_WATERFALL, and no other result-handling types.
 */
package peldatec.com.translatephoto.utils.translate

enum class TranslateResultHandleType {
    STANDART_WATERFALL
}
