/*
 * Builds an OnlineFirebaseOcrHandler from a single ResponseHandler supplied by a provider. get
 * reads the provider and passes the result to newInstance, which calls the constructor, while
 * create builds the factory around a given provider.
 */
package peldatec.com.translatephoto.utils.language.ocr.firebase;

import dagger.internal.Factory;

import peldatec.com.translatephoto.network.ResponseHandler;

import javax.inject.Provider;

public final class OnlineFirebaseOcrHandler_Factory implements Factory<OnlineFirebaseOcrHandler> {
  private final Provider<ResponseHandler> responseHandlerProvider;

  public OnlineFirebaseOcrHandler_Factory(Provider<ResponseHandler> responseHandlerProvider) {
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public OnlineFirebaseOcrHandler get() {
    return newInstance(responseHandlerProvider.get());
  }

  public static OnlineFirebaseOcrHandler_Factory create(
      Provider<ResponseHandler> responseHandlerProvider) {
    return new OnlineFirebaseOcrHandler_Factory(responseHandlerProvider);
  }

  public static OnlineFirebaseOcrHandler newInstance(
      ResponseHandler responseHandler) {
    // newInstance does no null check, so a null ResponseHandler reaches the constructor as it is.
    return new OnlineFirebaseOcrHandler(responseHandler);
  }
}
