/*
 * Constructs ObjectRecognitionRepository instances from a LanguagesRepository, which is pulled
 * from a stored provider on every get and passed straight to the constructor; newInstance skips
 * the provider when the languages repository is already available.
 */
package peldatec.com.translatephoto.utils.objectRecognition;

import dagger.internal.Factory;

import peldatec.com.translatephoto.utils.language.LanguagesRepository;

import javax.inject.Provider;

public final class ObjectRecognitionRepository_Factory implements Factory<ObjectRecognitionRepository> {
  private final Provider<LanguagesRepository> languagesRepositoryProvider;

  public ObjectRecognitionRepository_Factory(
      Provider<LanguagesRepository> languagesRepositoryProvider) {
    this.languagesRepositoryProvider = languagesRepositoryProvider;
  }

  @Override
  public ObjectRecognitionRepository get() {
    // Each call yields a distinct ObjectRecognitionRepository object, even if the provider keeps
    // returning the same LanguagesRepository.
    return newInstance(languagesRepositoryProvider.get());
  }

  public static ObjectRecognitionRepository_Factory create(
      Provider<LanguagesRepository> languagesRepositoryProvider) {
    return new ObjectRecognitionRepository_Factory(languagesRepositoryProvider);
  }

  public static ObjectRecognitionRepository newInstance(
      LanguagesRepository languagesRepository) {
    return new ObjectRecognitionRepository(languagesRepository);
  }
}
