/*
 * Creates an OcrHandler from an online and an offline Firebase OCR handler, each supplied by its
 * own provider. get fetches both handlers at call time and hands them, online first, to
 * newInstance, which calls the OcrHandler constructor. create is the static way to build this
 * factory from the two providers.
 */
package peldatec.com.translatephoto.utils.language.ocr;

import dagger.internal.Factory;

import peldatec.com.translatephoto.utils.language.ocr.firebase.OfflineFirebaseOcrHandler;
import peldatec.com.translatephoto.utils.language.ocr.firebase.OnlineFirebaseOcrHandler;

import javax.inject.Provider;

public final class OcrHandler_Factory implements Factory<OcrHandler> {
  private final Provider<OnlineFirebaseOcrHandler> onlineFirebaseOcrHandlerProvider;

  private final Provider<OfflineFirebaseOcrHandler> offlineFirebaseOcrHandlerProvider;

  public OcrHandler_Factory(Provider<OnlineFirebaseOcrHandler> onlineFirebaseOcrHandlerProvider,
      Provider<OfflineFirebaseOcrHandler> offlineFirebaseOcrHandlerProvider) {
    this.onlineFirebaseOcrHandlerProvider = onlineFirebaseOcrHandlerProvider;
    this.offlineFirebaseOcrHandlerProvider = offlineFirebaseOcrHandlerProvider;
  }

  @Override
  public OcrHandler get() {
    // Both providers are read on every call, online before offline, which matches the parameter
    // order of the OcrHandler constructor.
    return newInstance(onlineFirebaseOcrHandlerProvider.get(), offlineFirebaseOcrHandlerProvider.get());
  }

  public static OcrHandler_Factory create(
      Provider<OnlineFirebaseOcrHandler> onlineFirebaseOcrHandlerProvider,
      Provider<OfflineFirebaseOcrHandler> offlineFirebaseOcrHandlerProvider) {
    return new OcrHandler_Factory(onlineFirebaseOcrHandlerProvider, offlineFirebaseOcrHandlerProvider);
  }

  public static OcrHandler newInstance(OnlineFirebaseOcrHandler onlineFirebaseOcrHandler,
      OfflineFirebaseOcrHandler offlineFirebaseOcrHandler) {
    return new OcrHandler(onlineFirebaseOcrHandler, offlineFirebaseOcrHandler);
  }
}
