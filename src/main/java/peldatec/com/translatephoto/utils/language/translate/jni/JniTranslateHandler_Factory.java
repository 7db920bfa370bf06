/*
 * Produces JniTranslateHandler instances from a JniTranslateApi, a ResponseHandler and an Android
 * Context, each pulled from its own provider. get resolves the three providers afresh and builds a
 * new handler on every call, while create and newInstance offer the provider-based and the direct
 * construction routes.
 */
package peldatec.com.translatephoto.utils.language.translate.jni;

import android.content.Context;

import dagger.internal.Factory;

import peldatec.com.translatephoto.network.ResponseHandler;

import javax.inject.Provider;

public final class JniTranslateHandler_Factory implements Factory<JniTranslateHandler> {
  private final Provider<JniTranslateApi> jniTranslateApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  private final Provider<Context> contextProvider;

  public JniTranslateHandler_Factory(Provider<JniTranslateApi> jniTranslateApiProvider,
      Provider<ResponseHandler> responseHandlerProvider, Provider<Context> contextProvider) {
    this.jniTranslateApiProvider = jniTranslateApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public JniTranslateHandler get() {
    // Whether the API, response handler and Context objects are shared across handlers depends on
    // what the providers return; this factory caches nothing itself.
    return newInstance(jniTranslateApiProvider.get(), responseHandlerProvider.get(), contextProvider.get());
  }

  public static JniTranslateHandler_Factory create(Provider<JniTranslateApi> jniTranslateApiProvider,
      Provider<ResponseHandler> responseHandlerProvider, Provider<Context> contextProvider) {
    return new JniTranslateHandler_Factory(jniTranslateApiProvider, responseHandlerProvider, contextProvider);
  }

  public static JniTranslateHandler newInstance(JniTranslateApi jniTranslateApi,
      ResponseHandler responseHandler, Context context) {
    return new JniTranslateHandler(jniTranslateApi, responseHandler, context);
  }
}
