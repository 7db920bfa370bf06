/*
 * Supplies AttemptsRepository instances to Dagger from four dependencies: the sign-in cache, the
 * attempts request handler, the attempts cache and an Android Context. Each is held as a Provider
 * and resolved only inside get(), which forwards them to newInstance, so every call builds a new
 * repository. Which Context the repository receives is decided by the binding behind that
 * provider, not here.
 */
package peldatec.com.translatephoto.attempts;

import android.content.Context;

import dagger.internal.Factory;

import peldatec.com.translatephoto.attempts.backend.AttemptsRequestsHandler;
import peldatec.com.translatephoto.attempts.cache.AttemptsCache;
import peldatec.com.translatephoto.signin.SignInCache;

import javax.inject.Provider;

public final class AttemptsRepository_Factory implements Factory<AttemptsRepository> {
  private final Provider<SignInCache> signInCacheProvider;

  private final Provider<AttemptsRequestsHandler> attemptsRequestsHandlerProvider;

  private final Provider<AttemptsCache> attemptsCacheProvider;

  /**
   * Like the other fields, this is held as a Provider, so the Context is fetched at each get()
   * call rather than when the factory is constructed.
   */
  private final Provider<Context> contextProvider;

  public AttemptsRepository_Factory(
      Provider<SignInCache> signInCacheProvider,
      Provider<AttemptsRequestsHandler> attemptsRequestsHandlerProvider,
      Provider<AttemptsCache> attemptsCacheProvider, Provider<Context> contextProvider) {
    this.signInCacheProvider = signInCacheProvider;
    this.attemptsRequestsHandlerProvider = attemptsRequestsHandlerProvider;
    this.attemptsCacheProvider = attemptsCacheProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AttemptsRepository get() {
    return newInstance(
        signInCacheProvider.get(),
        attemptsRequestsHandlerProvider.get(),
        attemptsCacheProvider.get(),
        contextProvider.get());
  }

  public static AttemptsRepository_Factory create(
      Provider<SignInCache> signInCacheProvider,
      Provider<AttemptsRequestsHandler> attemptsRequestsHandlerProvider,
      Provider<AttemptsCache> attemptsCacheProvider, Provider<Context> contextProvider) {
    return new AttemptsRepository_Factory(
        signInCacheProvider, attemptsRequestsHandlerProvider, attemptsCacheProvider, contextProvider);
  }

  public static AttemptsRepository newInstance(SignInCache signInCache,
      AttemptsRequestsHandler attemptsRequestsHandler, AttemptsCache attemptsCache,
      Context context) {
    // Arguments pass straight through in the constructor's parameter order.
    return new AttemptsRepository(signInCache, attemptsRequestsHandler, attemptsCache, context);
  }
}
