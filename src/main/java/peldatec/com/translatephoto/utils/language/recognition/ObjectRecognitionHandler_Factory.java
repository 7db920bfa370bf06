/*
 * Assembles an ObjectRecognitionHandler from an online and an offline Firebase object recognition
 * handler, each coming from its own provider. The providers are stored by the constructor or by
 * create. get reads both on every call and passes them to newInstance, which calls the
 * ObjectRecognitionHandler constructor with the online handler first. newInstance can be used
 * directly when both handlers already exist, without going through the providers.
 */
package peldatec.com.translatephoto.utils.language.recognition;

import dagger.internal.Factory;

import peldatec.com.translatephoto.utils.language.recognition.firebase.OfflineFirebaseObjectRecognitionHandler;
import peldatec.com.translatephoto.utils.language.recognition.firebase.OnlineFirebaseObjectRecognitionHandler;

import javax.inject.Provider;

public final class ObjectRecognitionHandler_Factory implements Factory<ObjectRecognitionHandler> {
  /**
   * Supplies the online recognition handler. Whether the object it returns is shared depends on
   * that provider's binding.
   */
  private final Provider<OnlineFirebaseObjectRecognitionHandler> onlineFirebaseObjectRecognitionHandlerProvider;

  private final Provider<OfflineFirebaseObjectRecognitionHandler> offlineFirebaseObjectRecognitionHandlerProvider;

  public ObjectRecognitionHandler_Factory(
      Provider<OnlineFirebaseObjectRecognitionHandler> onlineFirebaseObjectRecognitionHandlerProvider,
      Provider<OfflineFirebaseObjectRecognitionHandler> offlineFirebaseObjectRecognitionHandlerProvider) {
    this.onlineFirebaseObjectRecognitionHandlerProvider = onlineFirebaseObjectRecognitionHandlerProvider;
    this.offlineFirebaseObjectRecognitionHandlerProvider = offlineFirebaseObjectRecognitionHandlerProvider;
  }

  @Override
  public ObjectRecognitionHandler get() {
    // This method does not choose between online and offline: it builds both handlers on every
    // call and passes them along together.
    return newInstance(onlineFirebaseObjectRecognitionHandlerProvider.get(), offlineFirebaseObjectRecognitionHandlerProvider.get());
  }

  public static ObjectRecognitionHandler_Factory create(
      Provider<OnlineFirebaseObjectRecognitionHandler> onlineFirebaseObjectRecognitionHandlerProvider,
      Provider<OfflineFirebaseObjectRecognitionHandler> offlineFirebaseObjectRecognitionHandlerProvider) {
    return new ObjectRecognitionHandler_Factory(onlineFirebaseObjectRecognitionHandlerProvider, offlineFirebaseObjectRecognitionHandlerProvider);
  }

  public static ObjectRecognitionHandler newInstance(
      OnlineFirebaseObjectRecognitionHandler onlineFirebaseObjectRecognitionHandler,
      OfflineFirebaseObjectRecognitionHandler offlineFirebaseObjectRecognitionHandler) {
    return new ObjectRecognitionHandler(onlineFirebaseObjectRecognitionHandler, offlineFirebaseObjectRecognitionHandler);
  }
}
