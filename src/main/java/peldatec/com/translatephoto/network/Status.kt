/*
 * The three states a result can be in.
 */
package peldatec.com.translatephoto.network

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
