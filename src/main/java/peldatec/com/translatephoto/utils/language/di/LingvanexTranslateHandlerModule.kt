/*
 * Dagger module that builds LingvanexTranslateHandler from its API client, response handler and a
 * Context, all taken from the graph.
 */
package peldatec.com.translatephoto.utils.language.di

import android.content.Context

import dagger.Module
import dagger.Provides

import peldatec.com.translatephoto.network.ResponseHandler
import peldatec.com.translatephoto.utils.language.translate.lingvanex.LingvanexApi
import peldatec.com.translatephoto.utils.language.translate.lingvanex.LingvanexTranslateHandler

@Module
object LingvanexTranslateHandlerModule {

    /**
     * No scope annotation is present, so Dagger builds a new handler for each request of this
     * type.
     */
    @Provides
    fun provideLingvanexTranslateHandler(
        lingvanexApi: LingvanexApi,
        responseHandler: ResponseHandler,
        context: Context
    ): LingvanexTranslateHandler = LingvanexTranslateHandler(
        lingvanexApi,
        responseHandler,
        context
    )
}
