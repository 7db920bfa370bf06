/*
 * Builds the app's billing and translation request handlers through the same RetrofitModule
 * providers the app uses, and makes real suspend calls against `server` inside runBlocking. One
 * test sends a login signed with the configured HMAC key, then one signed with a different key,
 * and checks that the first is accepted and the second refused. The other test sends one request
 * through each of three translation handlers and checks the translated text.
 */
package peldatec.com.translatephoto.network

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import peldatec.com.translatephoto.AppTestBase
import peldatec.com.translatephoto.billing.backend.BillingRequestsHandler
import peldatec.com.translatephoto.billing.security.HmacEncoder
import peldatec.com.translatephoto.di.RetrofitModule
import peldatec.com.translatephoto.utils.language.di.LingvanexTranslateHandlerModule
import peldatec.com.translatephoto.utils.language.translate.TranslateHandler.TranslateRequest
import peldatec.com.translatephoto.utils.language.translate.googlecloud.GoogleCloudTranslateHandler
import peldatec.com.translatephoto.utils.language.translate.jni.JniTranslateHandler

/** The app's own request handlers, wired as RetrofitModule wires them, against the local stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServersTest : AppTestBase() {

    private val context get() = RuntimeEnvironment.getApplication()
    private fun retrofit() = RetrofitModule.provideRetrofit(RetrofitModule.provideGsonBuilder(), RetrofitModule.provideClient(null))
    /**
     * A new handler, and so a new HmacEncoder, is built on every call, so the refused login gets
     * an encoder created after the key property has changed.
     */
    private fun billing() = BillingRequestsHandler(ResponseHandler(), HmacEncoder(context), RetrofitModule.provideBillingApi(retrofit()))

    @Test
    fun signedLoginIsAcceptedAndWronglySignedOneRefused() = runBlocking {
        val accepted = billing().postLoginData("token-1")
        assertEquals(Status.SUCCESS, accepted.status)
        assertTrue(server.logins().contains("token-1"))

        // The test sets the signing key through the system property named after the encoder's
        // class. A different value makes the signature wrong, and that request is expected to come
        // back as ERROR with SignatureNotProvidedError.
        System.setProperty("peldatec.com.translatephoto.billing.security.HmacEncoder", "another key")
        try {
            val refused = billing().postLoginData("token-2")
            assertEquals(Status.ERROR, refused.status)
            assertTrue(refused.error is ResourceError.SignatureNotProvidedError)
        } finally {
            // System properties are shared across the whole JVM, so HMAC_KEY is put back even when
            // an assertion fails, and later tests sign with the right key.
            System.setProperty("peldatec.com.translatephoto.billing.security.HmacEncoder", HMAC_KEY)
        }
    }

    @Test
    fun eachTranslationServiceTranslates() = runBlocking {
        // Lingvanex takes language codes in language_REGION form, while the Google Cloud and JNI
        // requests below take two-letter codes.
        val lingvanex = LingvanexTranslateHandlerModule.provideLingvanexTranslateHandler(
            RetrofitModule.provideLingvanexApi(retrofit()), ResponseHandler(), context)
        val lingvanexResult = lingvanex.executeTranslate(TranslateRequest.LingvanexTranslate("en_GB", "de_DE", "Hello world"))
        // The ?. turns a response without data into a failed comparison against null instead of a
        // NullPointerException.
        assertEquals("Hallo welt", lingvanexResult.data?.translatedText)

        val google = GoogleCloudTranslateHandler(RetrofitModule.provideGoogleCloudTranslateApi(retrofit()), ResponseHandler(), context)
        val googleResult = google.executeTranslate(TranslateRequest.GoogleCloudTranslate("en", "fr", "good morning"))
        assertEquals("bon matin", googleResult.data?.translatedText)
        // The Google Cloud answer also carries the detected source language.
        assertEquals("en", googleResult.data?.detectedLanguage)

        val jni = JniTranslateHandler(RetrofitModule.provideJniApi(retrofit()), ResponseHandler(), context)
        assertEquals("agua y pan", jni.executeTranslate(TranslateRequest.JniTranslate("en", "es", "water and bread")).data?.translatedText)
    }
}
