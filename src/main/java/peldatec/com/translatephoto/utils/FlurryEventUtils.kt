/*
 * Records analytics events through FlurryAgent, one public method per event. Each method builds
 * the event name and its string parameters, then calls the single private sender. The sender logs
 * the event and writes a debug line through L. That line carries whether Flurry reported the event
 * as recorded. No state is kept between calls.
 */
package peldatec.com.translatephoto.utils

import com.flurry.android.FlurryAgent
import com.flurry.android.FlurryEventRecordStatus

import darthkilersprojects.com.log.L

import peldatec.com.translatephoto.ads.zonetype.model.UserZoneAdsType
import peldatec.com.translatephoto.network.ResourceError

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FlurryEventUtils @Inject constructor() {

    /**
     * Without parameters the event goes to the name-only logEvent overload. With parameters the
     * pairs become a map, so a repeated key keeps only its last value.
     */
    private fun sendFlurryEvent(eventName: String, vararg eventParam: Pair<String, String>) {
        if (eventParam.isNotEmpty()) {
            val status =
                FlurryAgent.logEvent(eventName, eventParam.toMap<String, String>())
            L.show(
                "Flurry event $eventName, ${eventParam.joinToString()}",
                status == FlurryEventRecordStatus.kFlurryEventRecorded
            )
        } else {
            val status = FlurryAgent.logEvent(eventName)
            L.show("Flurry event $eventName, no params", status == FlurryEventRecordStatus.kFlurryEventRecorded)
        }
    }

    /**
     * A null errorCode reaches Flurry as the text "null", through Kotlin's nullable toString. A
     * null message is sent as "unknown"; the two error methods below behave the same way.
     */
    fun googleCloudTranslateErrorEvent(errorCode: Int?, errorMessage: String?) =
        sendFlurryEvent(
            "GoogleCloudTranslateError",
            "ErrorCode" to errorCode.toString(),
            "ErrorMessage" to (errorMessage ?: "unknown")
        )

    fun jniTranslateErrorEvent(errorCode: Int?, errorMessage: String?) = sendFlurryEvent(
        "JNITranslateError",
        "ErrorCode" to errorCode.toString(),
        "ErrorMessage" to (errorMessage ?: "unknown")
    )

    fun lingvanexTranslateErrorEvent(errorCode: Int?, errorMessage: String?) = sendFlurryEvent(
        "LingvanexTranslateError",
        "ErrorCode" to errorCode.toString(),
        "ErrorMessage" to (errorMessage ?: "unknown")
    )

    /**
     * Both zones go into one parameter value, each rendered by UserZoneAdsType's toString.
     */
    fun sendAdsZoneChangedEvent(
        previousZoneType: UserZoneAdsType,
        newZoneType: UserZoneAdsType
    ) = sendFlurryEvent(
        "User changed ads zone",
        "ad zone" to "previous zone: $previousZoneType new zone: $newZoneType"
    )

    /**
     * A null productId is replaced by a fixed literal, so the parameter is never null.
     */
    fun sendGoogleRestoreEvent(productId: String?) = sendFlurryEvent(
        "Google restore event",
        "productId" to (productId ?: "нулл блеать")
    )

    /**
     * Sent with no parameters, so it takes the name-only logEvent path.
     */
    fun sendNullOrEmptyProductPurchase() = sendFlurryEvent(
        "purchase null or empty product ID"
    )


    /**
     * The safe call on error yields null when either error or its code is null, and toString turns
     * that into "null".
     */
    fun sendRequestAdsTypeZoneError(error: ResourceError?) = sendFlurryEvent(
        "Ads zone type request error",
        "Error message" to (error?.message ?: "null"),
        "Error code" to (error?.code.toString())
    )
}
