/*
 * Builds ObjectRecognitionCoroutinesToInterfaceCallback objects around an
 * ObjectRecognitionRepository obtained from a single provider. create stores that provider, and
 * get resolves it and constructs a new callback object on each call. newInstance builds one from a
 * repository the caller already holds.
 */
package peldatec.com.translatephoto.utils.objectRecognition;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObjectRecognitionCoroutinesToInterfaceCallback_Factory implements Factory<ObjectRecognitionCoroutinesToInterfaceCallback> {
  private final Provider<ObjectRecognitionRepository> objectRecognitionRepositoryProvider;

  public ObjectRecognitionCoroutinesToInterfaceCallback_Factory(
      Provider<ObjectRecognitionRepository> objectRecognitionRepositoryProvider) {
    this.objectRecognitionRepositoryProvider = objectRecognitionRepositoryProvider;
  }

  @Override
  public ObjectRecognitionCoroutinesToInterfaceCallback get() {
    // The repository is fetched when get is called rather than when the factory is built, so the
    // factory can exist before the repository is available.
    return newInstance(objectRecognitionRepositoryProvider.get());
  }

  public static ObjectRecognitionCoroutinesToInterfaceCallback_Factory create(
      Provider<ObjectRecognitionRepository> objectRecognitionRepositoryProvider) {
    return new ObjectRecognitionCoroutinesToInterfaceCallback_Factory(objectRecognitionRepositoryProvider);
  }

  public static ObjectRecognitionCoroutinesToInterfaceCallback newInstance(
      ObjectRecognitionRepository objectRecognitionRepository) {
    return new ObjectRecognitionCoroutinesToInterfaceCallback(objectRecognitionRepository);
  }
}
