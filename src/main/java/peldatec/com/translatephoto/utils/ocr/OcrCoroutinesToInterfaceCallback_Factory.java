/*
 * Creates OcrCoroutinesToInterfaceCallback objects that wrap an OcrRepository, which is resolved
 * from one provider each time get runs; newInstance is the direct constructor route.
 */
package peldatec.com.translatephoto.utils.ocr;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OcrCoroutinesToInterfaceCallback_Factory implements Factory<OcrCoroutinesToInterfaceCallback> {
  private final Provider<OcrRepository> ocrRepositoryProvider;

  public OcrCoroutinesToInterfaceCallback_Factory(Provider<OcrRepository> ocrRepositoryProvider) {
    this.ocrRepositoryProvider = ocrRepositoryProvider;
  }

  @Override
  public OcrCoroutinesToInterfaceCallback get() {
    // Nothing is cached between calls, so two get calls return two separate callback objects.
    return newInstance(ocrRepositoryProvider.get());
  }

  public static OcrCoroutinesToInterfaceCallback_Factory create(
      Provider<OcrRepository> ocrRepositoryProvider) {
    return new OcrCoroutinesToInterfaceCallback_Factory(ocrRepositoryProvider);
  }

  public static OcrCoroutinesToInterfaceCallback newInstance(OcrRepository ocrRepository) {
    return new OcrCoroutinesToInterfaceCallback(ocrRepository);
  }
}
