/*
 * Produces an OfflineFirebaseObjectRecognitionHandler from one ResponseHandler drawn from a
 * provider. get resolves the provider on each call and forwards it to newInstance, which runs the
 * constructor, and create builds the factory around a provider.
 */
package peldatec.com.translatephoto.utils.language.recognition.firebase;

import dagger.internal.Factory;

import peldatec.com.translatephoto.network.ResponseHandler;

import javax.inject.Provider;

public final class OfflineFirebaseObjectRecognitionHandler_Factory implements Factory<OfflineFirebaseObjectRecognitionHandler> {
  /**
   * The provider is only stored here and is read inside get, not when the factory is built.
   */
  private final Provider<ResponseHandler> responseHandlerProvider;

  public OfflineFirebaseObjectRecognitionHandler_Factory(
      Provider<ResponseHandler> responseHandlerProvider) {
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public OfflineFirebaseObjectRecognitionHandler get() {
    return newInstance(responseHandlerProvider.get());
  }

  public static OfflineFirebaseObjectRecognitionHandler_Factory create(
      Provider<ResponseHandler> responseHandlerProvider) {
    return new OfflineFirebaseObjectRecognitionHandler_Factory(responseHandlerProvider);
  }

  public static OfflineFirebaseObjectRecognitionHandler newInstance(
      ResponseHandler responseHandler) {
    return new OfflineFirebaseObjectRecognitionHandler(responseHandler);
  }
}
