/*
 * Dagger factory that assembles a SignInHandler from three providers: a Context, a SignInCache and
 * a BillingRepository. The constructor and create only store the providers. get asks each provider
 * for its value and passes all three to newInstance, which calls the SignInHandler constructor in
 * that same order.
 */
package peldatec.com.translatephoto.signin;

import android.content.Context;

import dagger.internal.Factory;

import peldatec.com.translatephoto.billing.BillingRepository;

import javax.inject.Provider;

public final class SignInHandler_Factory implements Factory<SignInHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<SignInCache> signInCacheProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  public SignInHandler_Factory(Provider<Context> contextProvider,
      Provider<SignInCache> signInCacheProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.signInCacheProvider = signInCacheProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public SignInHandler get() {
    // Each dependency is fetched from its provider on every get, so whether handlers share one
    // SignInCache or BillingRepository depends on how those providers are bound.
    return newInstance(contextProvider.get(), signInCacheProvider.get(), billingRepositoryProvider.get());
  }

  public static SignInHandler_Factory create(Provider<Context> contextProvider,
      Provider<SignInCache> signInCacheProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new SignInHandler_Factory(contextProvider, signInCacheProvider, billingRepositoryProvider);
  }

  public static SignInHandler newInstance(Context context, SignInCache signInCache,
      BillingRepository billingRepository) {
    return new SignInHandler(context, signInCache, billingRepository);
  }
}
