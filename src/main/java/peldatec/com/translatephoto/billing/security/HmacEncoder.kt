/*
 * Computes lowercase hex digests of strings in two ways: an HMAC-SHA256 keyed with a string
 * returned by a native method, and a plain SHA-256. encryptToHmac builds a new Mac on each call,
 * gets the key through getKey and stringFromJNI, and formats the result with bytesToHex.
 * getSha256Hash formats with bin2hex and returns null on any failure instead of throwing. The
 * companion object loads the native library when the class is initialized, before any instance can
 * call the external method.
 */
package peldatec.com.translatephoto.billing.security

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import kotlin.experimental.and

private const val HMAC_ALGORITHM = "HmacSHA256"
private const val HEX_ARRAY = "0123456789abcdef"

class HmacEncoder @Inject constructor(
    @ApplicationContext private val context: Context
) {

    private fun bytesToHex(bytes: ByteArray): String {
        val hexArray = HEX_ARRAY.toCharArray()
        val hexChars = CharArray(bytes.size * 2)
        for (j in bytes.indices) {
            // Masking turns a signed byte into 0..255 so that both nibble lookups stay in range,
            // e.g. byte -1 becomes 255, which gives "ff".
            val v = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = hexArray[v ushr 4]
            hexChars[j * 2 + 1] = hexArray[v and 0x0F]
        }
        return String(hexChars)
    }

    // The HMAC key is supplied by the native library.
    private fun getKey(context: Context): String {
        return stringFromJNI(context)
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun encryptToHmac(text: String): String {
        val sha256HMAC = Mac.getInstance(HMAC_ALGORITHM)
        val secretKey =
            SecretKeySpec(getKey(context).toByteArray(Charsets.UTF_8), HMAC_ALGORITHM)
        sha256HMAC.init(secretKey)
        val hash = sha256HMAC.doFinal(text.encodeToByteArray())
        return bytesToHex(hash)
    }

    fun getSha256Hash(text: String?): String? {
        return try {
            var messageDigest: MessageDigest? = null
            try {
                messageDigest = MessageDigest.getInstance("SHA-256")
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            // If getInstance failed, or if text is null, the !! throws and the outer catch turns
            // that into a null result.
            messageDigest!!.reset()
            bin2hex(messageDigest.digest(text!!.toByteArray(Charsets.UTF_8)))
        } catch (ex: Exception) {
            null
        }
    }

    private fun bin2hex(data: ByteArray): String {
        val hex = StringBuilder(data.size * 2)
        // %x on a Byte prints a negative value as unsigned, so -1 becomes "ff" and every byte
        // gives exactly two digits.
        for (b in data) hex.append(String.format("%02x", b and 0xFF.toByte()))
        return hex.toString()
    }

    external fun stringFromJNI(context: Context): String

    companion object {
        /**
         * The library must be loaded before stringFromJNI is first called, or that call fails to
         * link.
         */
        init {
            System.loadLibrary("native-lib")
        }
    }
}
