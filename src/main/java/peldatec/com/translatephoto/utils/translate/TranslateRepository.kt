/*
 * Turns a translation request into a flow that emits loading and then one result. The result comes
 * from a waterfall over LanguagesRepository: three online requests are tried in order, and each
 * failure is reported to the event utilities. The offline request is the last step and is made
 * only when both languages have an offline package code.
 */
package peldatec.com.translatephoto.utils.translate

import android.content.Context

import com.peldatec.languageslist.database.LanguageInfoApp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import peldatec.com.translatephoto.network.MISSING_OFFLINE_LANGUAGE_PACKAGE
import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.network.ResourceError
import peldatec.com.translatephoto.network.Status
import peldatec.com.translatephoto.utils.FlurryEventUtils
import peldatec.com.translatephoto.utils.language.LanguagesRepository
import peldatec.com.translatephoto.utils.language.translate.TranslateHandler.TranslateRequest
import peldatec.com.translatephoto.utils.language.translate.TranslateResult

import javax.inject.Inject

/**
 * Translates through the chain of translation services: each is tried in turn with the language
 * code it takes, each failure is logged, and the first translation is the result. When all fail,
 * the last failure is.
 */
class TranslateRepository @Inject constructor(
    private val context: Context,
    private val languagesRepository: LanguagesRepository,
    private val eventsUtils: FlurryEventUtils
) {

    fun translate(
        text: String,
        input: LanguageInfoApp,
        output: LanguageInfoApp,
        handleType: TranslateResultHandleType = TranslateResultHandleType.STANDART_WATERFALL
    ): Flow<Resource<TranslateResult>> = flow {
        // Callers that wait for a final value, such as those that take the first non-LOADING item,
        // skip this emission.
        emit(Resource.loading(null))
        when (handleType) {
            TranslateResultHandleType.STANDART_WATERFALL -> emit(waterfall(text, input, output))
        }
    }

    /**
     * The first request takes fullCode (for example en_GB), and the next two take iso_639_1. A
     * step ends the chain only when it has SUCCESS status and non-empty translatedText, so a
     * success with empty text still falls through to the next service.
     */
    private suspend fun waterfall(text: String, input: LanguageInfoApp, output: LanguageInfoApp): Resource<TranslateResult> {
        val lingvanex = languagesRepository.executeTranslate(TranslateRequest.LingvanexTranslate(input.fullCode, output.fullCode, text))
        if (lingvanex.succeeded()) return lingvanex
        eventsUtils.lingvanexTranslateErrorEvent(lingvanex.error?.code, lingvanex.error?.message)

        val googleCloud = languagesRepository.executeTranslate(TranslateRequest.GoogleCloudTranslate(input.iso_639_1, output.iso_639_1, text))
        if (googleCloud.succeeded()) return googleCloud
        eventsUtils.googleCloudTranslateErrorEvent(googleCloud.error?.code, googleCloud.error?.message)

        val jni = languagesRepository.executeTranslate(TranslateRequest.JniTranslate(input.iso_639_1, output.iso_639_1, text))
        if (jni.succeeded()) return jni
        eventsUtils.jniTranslateErrorEvent(jni.error?.code, jni.error?.message)

        // Without offline codes on both sides, no offline request is made and
        // MISSING_OFFLINE_LANGUAGE_PACKAGE is returned in place of the last online error.
        // Otherwise the offline result is returned as it is, failure included.
        if (input.offlineFirebaseCode.isNullOrEmpty() || output.offlineFirebaseCode.isNullOrEmpty())
            return Resource.error(ResourceError.UnknownError(MISSING_OFFLINE_LANGUAGE_PACKAGE, "no offline language package"), null)
        return languagesRepository.executeTranslate(
            TranslateRequest.OfflineTranslate(input.offlineFirebaseCode, output.offlineFirebaseCode, text)
        )
    }

    private fun Resource<TranslateResult>.succeeded() = status == Status.SUCCESS && !data?.translatedText.isNullOrEmpty()
}
