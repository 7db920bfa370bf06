/*
 * Supplies a LingvanexTranslateHandler by passing a LingvanexApi, a ResponseHandler and an Android
 * Context to the provideLingvanexTranslateHandler method of the LingvanexTranslateHandlerModule
 * singleton. Each of the three comes from its own provider. get resolves the providers on each
 * call and forwards them to the static provideLingvanexTranslateHandler, which adds a non-null
 * check on the module's result.
 */
package peldatec.com.translatephoto.utils.language.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import peldatec.com.translatephoto.network.ResponseHandler;
import peldatec.com.translatephoto.utils.language.translate.lingvanex.LingvanexApi;
import peldatec.com.translatephoto.utils.language.translate.lingvanex.LingvanexTranslateHandler;

import javax.inject.Provider;

public final class LingvanexTranslateHandlerModule_ProvideLingvanexTranslateHandlerFactory implements Factory<LingvanexTranslateHandler> {
  private final Provider<LingvanexApi> lingvanexApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  private final Provider<Context> contextProvider;

  public LingvanexTranslateHandlerModule_ProvideLingvanexTranslateHandlerFactory(
      Provider<LingvanexApi> lingvanexApiProvider,
      Provider<ResponseHandler> responseHandlerProvider, Provider<Context> contextProvider) {
    this.lingvanexApiProvider = lingvanexApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LingvanexTranslateHandler get() {
    // Each call reads all three providers anew and nothing is cached here. Any single-instance
    // behaviour comes from the bindings behind the providers or from the module method.
    return provideLingvanexTranslateHandler(lingvanexApiProvider.get(), responseHandlerProvider.get(), contextProvider.get());
  }

  public static LingvanexTranslateHandlerModule_ProvideLingvanexTranslateHandlerFactory create(
      Provider<LingvanexApi> lingvanexApiProvider,
      Provider<ResponseHandler> responseHandlerProvider, Provider<Context> contextProvider) {
    return new LingvanexTranslateHandlerModule_ProvideLingvanexTranslateHandlerFactory(lingvanexApiProvider, responseHandlerProvider, contextProvider);
  }

  public static LingvanexTranslateHandler provideLingvanexTranslateHandler(LingvanexApi lingvanexApi,
      ResponseHandler responseHandler, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never hands back a null handler.
    return Preconditions.checkNotNullFromProvides(LingvanexTranslateHandlerModule.INSTANCE.provideLingvanexTranslateHandler(lingvanexApi, responseHandler, context));
  }
}
