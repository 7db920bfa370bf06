/*
 * Supplies GoogleCloudTranslateHandler instances by resolving an API object, a ResponseHandler and
 * an Android Context from three stored providers and passing them to the handler's constructor.
 * create wraps the providers for reuse, and get resolves them on every call, so it constructs a
 * new handler each time. newInstance is the direct path when the three objects are already at
 * hand.
 */
package peldatec.com.translatephoto.utils.language.translate.googlecloud;

import android.content.Context;

import dagger.internal.Factory;

import peldatec.com.translatephoto.network.ResponseHandler;

import javax.inject.Provider;

public final class GoogleCloudTranslateHandler_Factory implements Factory<GoogleCloudTranslateHandler> {
  private final Provider<GoogleCloudTranslateApi> googleCloudTranslateApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  private final Provider<Context> contextProvider;

  public GoogleCloudTranslateHandler_Factory(
      Provider<GoogleCloudTranslateApi> googleCloudTranslateApiProvider,
      Provider<ResponseHandler> responseHandlerProvider, Provider<Context> contextProvider) {
    this.googleCloudTranslateApiProvider = googleCloudTranslateApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleCloudTranslateHandler get() {
    // Providers are queried in API, response handler, Context order, matching the newInstance
    // parameters; an exception from any of them stops construction before the later providers run.
    return newInstance(googleCloudTranslateApiProvider.get(), responseHandlerProvider.get(), contextProvider.get());
  }

  public static GoogleCloudTranslateHandler_Factory create(
      Provider<GoogleCloudTranslateApi> googleCloudTranslateApiProvider,
      Provider<ResponseHandler> responseHandlerProvider, Provider<Context> contextProvider) {
    return new GoogleCloudTranslateHandler_Factory(googleCloudTranslateApiProvider, responseHandlerProvider, contextProvider);
  }

  public static GoogleCloudTranslateHandler newInstance(GoogleCloudTranslateApi googleCloudTranslateApi,
      ResponseHandler responseHandler, Context context) {
    return new GoogleCloudTranslateHandler(googleCloudTranslateApi, responseHandler, context);
  }
}
