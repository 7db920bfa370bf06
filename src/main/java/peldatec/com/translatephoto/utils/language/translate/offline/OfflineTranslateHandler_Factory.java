/*
 * Creates OfflineTranslateHandler objects whose only dependency is a ResponseHandler taken from
 * one stored provider; each get resolves it and calls the constructor again.
 */
package peldatec.com.translatephoto.utils.language.translate.offline;

import dagger.internal.Factory;

import peldatec.com.translatephoto.network.ResponseHandler;

import javax.inject.Provider;

public final class OfflineTranslateHandler_Factory implements Factory<OfflineTranslateHandler> {
  private final Provider<ResponseHandler> responseHandlerProvider;

  public OfflineTranslateHandler_Factory(Provider<ResponseHandler> responseHandlerProvider) {
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public OfflineTranslateHandler get() {
    // If a null provider was given at construction, the failure shows up here as a
    // NullPointerException, because the field is dereferenced without a check.
    return newInstance(responseHandlerProvider.get());
  }

  public static OfflineTranslateHandler_Factory create(
      Provider<ResponseHandler> responseHandlerProvider) {
    return new OfflineTranslateHandler_Factory(responseHandlerProvider);
  }

  public static OfflineTranslateHandler newInstance(ResponseHandler responseHandler) {
    return new OfflineTranslateHandler(responseHandler);
  }
}
