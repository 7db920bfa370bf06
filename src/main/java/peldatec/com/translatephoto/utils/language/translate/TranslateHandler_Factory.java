/*
 * Builds TranslateHandler objects by holding one javax.inject Provider per translation backend
 * and, on each request, pulling a value from every provider and passing the four to the
 * TranslateHandler constructor. Callers either wrap providers with create and then call get
 * repeatedly, or skip providers and hand ready objects to newInstance. Only the four final
 * provider references persist between calls, so each get yields a freshly constructed
 * TranslateHandler.
 */
package peldatec.com.translatephoto.utils.language.translate;

import dagger.internal.Factory;

import peldatec.com.translatephoto.utils.language.translate.googlecloud.GoogleCloudTranslateHandler;
import peldatec.com.translatephoto.utils.language.translate.jni.JniTranslateHandler;
import peldatec.com.translatephoto.utils.language.translate.lingvanex.LingvanexTranslateHandler;
import peldatec.com.translatephoto.utils.language.translate.offline.OfflineTranslateHandler;

import javax.inject.Provider;

public final class TranslateHandler_Factory implements Factory<TranslateHandler> {
  /**
   * Providers are stored unresolved, so no backend is obtained until get runs; the four fields are
   * set once in the constructor and never reassigned.
   */
  private final Provider<LingvanexTranslateHandler> lingvanexTranslateHandlerProvider;

  private final Provider<JniTranslateHandler> jniTranslateHandlerProvider;

  private final Provider<OfflineTranslateHandler> offlineTranslateHandlerProvider;

  private final Provider<GoogleCloudTranslateHandler> googleCloudTranslateHandlerProvider;

  public TranslateHandler_Factory(
      Provider<LingvanexTranslateHandler> lingvanexTranslateHandlerProvider,
      Provider<JniTranslateHandler> jniTranslateHandlerProvider,
      Provider<OfflineTranslateHandler> offlineTranslateHandlerProvider,
      Provider<GoogleCloudTranslateHandler> googleCloudTranslateHandlerProvider) {
    this.lingvanexTranslateHandlerProvider = lingvanexTranslateHandlerProvider;
    this.jniTranslateHandlerProvider = jniTranslateHandlerProvider;
    this.offlineTranslateHandlerProvider = offlineTranslateHandlerProvider;
    this.googleCloudTranslateHandlerProvider = googleCloudTranslateHandlerProvider;
  }

  @Override
  public TranslateHandler get() {
    // Java evaluates the arguments left to right, so the providers are asked in Lingvanex, JNI,
    // offline, Google Cloud order; if one throws, the later ones are not called and no handler is
    // built.
    return newInstance(lingvanexTranslateHandlerProvider.get(), jniTranslateHandlerProvider.get(), offlineTranslateHandlerProvider.get(), googleCloudTranslateHandlerProvider.get());
  }

  public static TranslateHandler_Factory create(
      Provider<LingvanexTranslateHandler> lingvanexTranslateHandlerProvider,
      Provider<JniTranslateHandler> jniTranslateHandlerProvider,
      Provider<OfflineTranslateHandler> offlineTranslateHandlerProvider,
      Provider<GoogleCloudTranslateHandler> googleCloudTranslateHandlerProvider) {
    return new TranslateHandler_Factory(lingvanexTranslateHandlerProvider, jniTranslateHandlerProvider, offlineTranslateHandlerProvider, googleCloudTranslateHandlerProvider);
  }

  public static TranslateHandler newInstance(LingvanexTranslateHandler lingvanexTranslateHandler,
      JniTranslateHandler jniTranslateHandler, OfflineTranslateHandler offlineTranslateHandler,
      GoogleCloudTranslateHandler googleCloudTranslateHandler) {
    // Every call constructs a new TranslateHandler, even when the same four backend objects are
    // passed in again.
    return new TranslateHandler(lingvanexTranslateHandler, jniTranslateHandler, offlineTranslateHandler, googleCloudTranslateHandler);
  }
}
