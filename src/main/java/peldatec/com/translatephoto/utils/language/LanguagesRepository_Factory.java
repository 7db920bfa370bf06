/*
 * Builds a LanguagesRepository by taking an OcrHandler, a TranslateHandler and an
 * ObjectRecognitionHandler from three injected providers and passing them to the repository
 * constructor. The constructor, or the static create, only stores the providers. get resolves them
 * when it is called and delegates to newInstance, which can also be called directly with handlers
 * that already exist.
 */
package peldatec.com.translatephoto.utils.language;

import dagger.internal.Factory;

import peldatec.com.translatephoto.utils.language.ocr.OcrHandler;
import peldatec.com.translatephoto.utils.language.recognition.ObjectRecognitionHandler;
import peldatec.com.translatephoto.utils.language.translate.TranslateHandler;

import javax.inject.Provider;

public final class LanguagesRepository_Factory implements Factory<LanguagesRepository> {
  private final Provider<OcrHandler> ocrHandlerProvider;

  private final Provider<TranslateHandler> translateHandlerProvider;

  private final Provider<ObjectRecognitionHandler> objectRecognitionHandlerProvider;

  public LanguagesRepository_Factory(Provider<OcrHandler> ocrHandlerProvider,
      Provider<TranslateHandler> translateHandlerProvider,
      Provider<ObjectRecognitionHandler> objectRecognitionHandlerProvider) {
    this.ocrHandlerProvider = ocrHandlerProvider;
    this.translateHandlerProvider = translateHandlerProvider;
    this.objectRecognitionHandlerProvider = objectRecognitionHandlerProvider;
  }

  @Override
  public LanguagesRepository get() {
    // All three providers are read on every call, in the constructor's argument order, and nothing
    // is cached here. Whether repositories share handlers therefore depends on how those providers
    // are bound, not on this class.
    return newInstance(ocrHandlerProvider.get(), translateHandlerProvider.get(), objectRecognitionHandlerProvider.get());
  }

  public static LanguagesRepository_Factory create(Provider<OcrHandler> ocrHandlerProvider,
      Provider<TranslateHandler> translateHandlerProvider,
      Provider<ObjectRecognitionHandler> objectRecognitionHandlerProvider) {
    return new LanguagesRepository_Factory(ocrHandlerProvider, translateHandlerProvider, objectRecognitionHandlerProvider);
  }

  public static LanguagesRepository newInstance(OcrHandler ocrHandler,
      TranslateHandler translateHandler, ObjectRecognitionHandler objectRecognitionHandler) {
    return new LanguagesRepository(ocrHandler, translateHandler, objectRecognitionHandler);
  }
}
