/*
 * Dagger factory that builds a TranslateCoroutinesToInterfaceCallback from a TranslateRepository
 * provider; get() asks that provider for a repository on every call and passes it to newInstance,
 * so whether repositories are shared depends on the provider's scope.
 */
package peldatec.com.translatephoto.utils.translate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TranslateCoroutinesToInterfaceCallback_Factory implements Factory<TranslateCoroutinesToInterfaceCallback> {
  private final Provider<TranslateRepository> translateRepositoryProvider;

  public TranslateCoroutinesToInterfaceCallback_Factory(
      Provider<TranslateRepository> translateRepositoryProvider) {
    this.translateRepositoryProvider = translateRepositoryProvider;
  }

  @Override
  public TranslateCoroutinesToInterfaceCallback get() {
    return newInstance(translateRepositoryProvider.get());
  }

  public static TranslateCoroutinesToInterfaceCallback_Factory create(
      Provider<TranslateRepository> translateRepositoryProvider) {
    return new TranslateCoroutinesToInterfaceCallback_Factory(translateRepositoryProvider);
  }

  /**
   * Calls the constructor directly, so callers that already hold a repository can skip the
   * provider.
   */
  public static TranslateCoroutinesToInterfaceCallback newInstance(
      TranslateRepository translateRepository) {
    return new TranslateCoroutinesToInterfaceCallback(translateRepository);
  }
}
