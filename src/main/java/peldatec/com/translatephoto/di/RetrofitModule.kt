/*
 * Builds the networking graph for dependency injection. It provides one OkHttpClient builder with
 * fixed timeouts and optional interceptors, one Gson, and one Retrofit builder that carries the
 * base URL, the converter and the built client. Each API provider builds its own Retrofit from
 * that shared singleton builder and creates its interface from it. All of these APIs therefore use
 * one OkHttpClient instance and one base address. Dagger resolves the chain in this order:
 * interceptor, client builder, Gson, Retrofit builder, then the APIs.
 */
package peldatec.com.translatephoto.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import peldatec.com.translatephoto.ads.zonetype.backend.api.UserAdsZoneTypeApi
import peldatec.com.translatephoto.attempts.backend.api.AttemptsApi
import peldatec.com.translatephoto.billing.backend.api.BillingApi
import peldatec.com.translatephoto.utils.language.translate.googlecloud.GoogleCloudTranslateApi
import peldatec.com.translatephoto.utils.language.translate.jni.JniTranslateApi
import peldatec.com.translatephoto.utils.language.translate.lingvanex.LingvanexApi

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object RetrofitModule {

    @Singleton
    @Provides
    fun provideAttemptsApi(retrofit: Retrofit.Builder): AttemptsApi {
        return retrofit.build().create(AttemptsApi::class.java)
    }

    @Singleton
    @Provides
    fun provideBillingApi(retrofit: Retrofit.Builder): BillingApi {
        return retrofit.build().create(BillingApi::class.java)
    }

    @Singleton
    @Provides
    fun provideClient(interceptor: HttpLoggingInterceptor?): OkHttpClient.Builder {
        // A connection attempt may take up to 30 seconds, and each read up to 40 seconds, before
        // the call fails with a timeout.
        val builder = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
        // A null interceptor, which is what provideLoggingInterceptor returns, adds nothing to the
        // client.
        if (interceptor != null) {
            builder.addInterceptor(interceptor)
        }
        // The setting "translatephoto.server" (an address such as http://127.0.0.1:8080) sends every
        // request there instead, path and query kept.
        System.getProperty("translatephoto.server")?.toHttpUrlOrNull()?.let { server ->
            builder.addInterceptor { chain ->
                val url = chain.request().url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
                // This interceptor is added after any logging interceptor, so logging would see
                // the request before its host is rewritten. If the property is missing or is not a
                // valid URL, toHttpUrlOrNull yields null and requests go out unchanged.
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
        }

        // The builder is returned unbuilt; provideRetrofit calls build() exactly once, so every
        // API shares that one client.
        return builder
    }

    @Singleton
    @Provides
    fun provideGoogleCloudTranslateApi(retrofit: Retrofit.Builder): GoogleCloudTranslateApi {
        return retrofit.build().create(GoogleCloudTranslateApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGsonBuilder(): Gson {
        // This is a default Gson with no naming policy or type adapters, so JSON keys map to
        // fields by name or by @SerializedName.
        return GsonBuilder()
                .create()
    }

    @Singleton
    @Provides
    fun provideJniApi(retrofit: Retrofit.Builder): JniTranslateApi {
        return retrofit.build().create(JniTranslateApi::class.java)
    }

    @Singleton
    @Provides
    fun provideLingvanexApi(retrofit: Retrofit.Builder): LingvanexApi {
        return retrofit.build().create(LingvanexApi::class.java)
    }

    // Request logging is off: no interceptor is handed to the client.
    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor? {
        HttpLoggingInterceptor()
        return null
    }

    /**
     * The Retrofit is kept as a builder so that each API provider calls build() itself. Relative
     * endpoint paths resolve against the base URL given here.
     */
    @Singleton
    @Provides
    fun provideRetrofit(gson: Gson, httpClient: OkHttpClient.Builder): Retrofit.Builder =
            Retrofit.Builder()
                    .baseUrl("https://subs.service.example/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient.build())

    @Singleton
    @Provides
    fun provideUserAdsZoneType(retrofit: Retrofit.Builder): UserAdsZoneTypeApi {
        return retrofit.build().create(UserAdsZoneTypeApi::class.java)
    }
}
