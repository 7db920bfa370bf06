/*
 * Builds an OfflineFirebaseOcrHandler whose only dependency is a ResponseHandler taken from one
 * provider. get resolves the provider on each call and delegates to newInstance, which invokes the
 * constructor. create wraps a given provider in a new factory.
 */
package peldatec.com.translatephoto.utils.language.ocr.firebase;

import dagger.internal.Factory;

import peldatec.com.translatephoto.network.ResponseHandler;

import javax.inject.Provider;

public final class OfflineFirebaseOcrHandler_Factory implements Factory<OfflineFirebaseOcrHandler> {
  private final Provider<ResponseHandler> responseHandlerProvider;

  public OfflineFirebaseOcrHandler_Factory(Provider<ResponseHandler> responseHandlerProvider) {
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public OfflineFirebaseOcrHandler get() {
    // The ResponseHandler is fetched on each call, so whether handlers share one follows the
    // provider's binding.
    return newInstance(responseHandlerProvider.get());
  }

  public static OfflineFirebaseOcrHandler_Factory create(
      Provider<ResponseHandler> responseHandlerProvider) {
    return new OfflineFirebaseOcrHandler_Factory(responseHandlerProvider);
  }

  public static OfflineFirebaseOcrHandler newInstance(
      ResponseHandler responseHandler) {
    return new OfflineFirebaseOcrHandler(responseHandler);
  }
}
