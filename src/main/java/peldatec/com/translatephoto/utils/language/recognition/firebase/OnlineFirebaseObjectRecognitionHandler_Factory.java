/*
 * Produces an OnlineFirebaseObjectRecognitionHandler whose sole dependency is a ResponseHandler.
 * get asks the provider for one on each call and passes it to newInstance, which invokes the
 * constructor, and create is the static entry point for building the factory.
 */
package peldatec.com.translatephoto.utils.language.recognition.firebase;

import dagger.internal.Factory;

import peldatec.com.translatephoto.network.ResponseHandler;

import javax.inject.Provider;

public final class OnlineFirebaseObjectRecognitionHandler_Factory implements Factory<OnlineFirebaseObjectRecognitionHandler> {
  private final Provider<ResponseHandler> responseHandlerProvider;

  public OnlineFirebaseObjectRecognitionHandler_Factory(
      Provider<ResponseHandler> responseHandlerProvider) {
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public OnlineFirebaseObjectRecognitionHandler get() {
    return newInstance(responseHandlerProvider.get());
  }

  public static OnlineFirebaseObjectRecognitionHandler_Factory create(
      Provider<ResponseHandler> responseHandlerProvider) {
    return new OnlineFirebaseObjectRecognitionHandler_Factory(responseHandlerProvider);
  }

  public static OnlineFirebaseObjectRecognitionHandler newInstance(
      ResponseHandler responseHandler) {
    // The argument is neither checked nor transformed, so the constructor receives exactly what
    // the caller or provider gave.
    return new OnlineFirebaseObjectRecognitionHandler(responseHandler);
  }
}
