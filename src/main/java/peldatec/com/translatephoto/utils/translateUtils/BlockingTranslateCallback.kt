package peldatec.com.translatephoto.utils.translateUtils

import com.peldatec.languageslist.database.LanguageInfoApp

import io.bezigon.ocrlibrary.JNIResult

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import peldatec.com.translatephoto.network.ResourceError
import peldatec.com.translatephoto.network.Status
import peldatec.com.translatephoto.utils.translate.TranslateRepository

/**
 * Runs a translation for the thread-based OcrTranslate: waits, on the calling thread, for the
 * repository's result and hands it on once as a JNIResult (error 0 success, 1 no connexion or
 * time-out, 2 any other failure).
 */
class BlockingTranslateCallback {

    fun runCoroutine(
        translateRepository: TranslateRepository,
        text: String,
        input: LanguageInfoApp,
        output: LanguageInfoApp,
        onResult: (JNIResult.ByValue) -> Unit
    ) {
        val resource = runBlocking { translateRepository.translate(text, input, output).first { it.status != Status.LOADING } }
        val result = JNIResult.ByValue()
        if (resource.status == Status.SUCCESS) {
            result.text = resource.data?.translatedText
            result.error = 0
        } else {
            result.error = when (resource.error) {
                is ResourceError.NoConnexionError, is ResourceError.SocketTimeoutError, is ResourceError.TimeoutHttpError -> 1
                else -> 2
            }
        }
        onResult(result)
    }
}
