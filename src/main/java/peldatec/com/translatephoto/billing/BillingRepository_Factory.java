/*
 * Supplies BillingRepository instances to Dagger from seven providers, covering context, billing
 * backend, billing client, cache, sign-in, event logging and network state. The factory keeps only
 * the providers. get() resolves each one at call time and forwards the seven values to
 * newInstance, which runs the constructor, so every get() call produces a new repository. create
 * and the public constructor take the same seven providers in the same order, and newInstance
 * mirrors that order with plain objects.
 */
package peldatec.com.translatephoto.billing;

import android.content.Context;

import dagger.internal.Factory;

import peldatec.com.translatephoto.billing.backend.BillingRequestsHandler;
import peldatec.com.translatephoto.billing.cache.BillingCacheClient;
import peldatec.com.translatephoto.billing.client.GoogleBillingClient;
import peldatec.com.translatephoto.network.NetworkConnexionManager;
import peldatec.com.translatephoto.signin.SignInCache;
import peldatec.com.translatephoto.utils.FlurryEventUtils;

import javax.inject.Provider;

public final class BillingRepository_Factory implements Factory<BillingRepository> {
  /**
   * Every field is a Provider rather than a value, so no dependency is created until get() is
   * invoked.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BillingRequestsHandler> billingRequestsHandlerProvider;

  private final Provider<GoogleBillingClient> googleBillingClientProvider;

  private final Provider<BillingCacheClient> billingCacheClientProvider;

  private final Provider<SignInCache> signInCacheProvider;

  private final Provider<FlurryEventUtils> flurryEventUtilsProvider;

  private final Provider<NetworkConnexionManager> networkConnexionManagerProvider;

  /**
   * Takes the providers in the repository constructor's order, and create delegates here
   * unchanged.
   */
  public BillingRepository_Factory(
      Provider<Context> contextProvider,
      Provider<BillingRequestsHandler> billingRequestsHandlerProvider,
      Provider<GoogleBillingClient> googleBillingClientProvider,
      Provider<BillingCacheClient> billingCacheClientProvider,
      Provider<SignInCache> signInCacheProvider,
      Provider<FlurryEventUtils> flurryEventUtilsProvider,
      Provider<NetworkConnexionManager> networkConnexionManagerProvider) {
    this.contextProvider = contextProvider;
    this.billingRequestsHandlerProvider = billingRequestsHandlerProvider;
    this.googleBillingClientProvider = googleBillingClientProvider;
    this.billingCacheClientProvider = billingCacheClientProvider;
    this.signInCacheProvider = signInCacheProvider;
    this.flurryEventUtilsProvider = flurryEventUtilsProvider;
    this.networkConnexionManagerProvider = networkConnexionManagerProvider;
  }

  @Override
  public BillingRepository get() {
    // Each provider is asked once per get() call, in the constructor's parameter order. A provider
    // that throws makes get() fail before any repository exists.
    return newInstance(
        contextProvider.get(),
        billingRequestsHandlerProvider.get(),
        googleBillingClientProvider.get(),
        billingCacheClientProvider.get(),
        signInCacheProvider.get(),
        flurryEventUtilsProvider.get(),
        networkConnexionManagerProvider.get());
  }

  public static BillingRepository_Factory create(
      Provider<Context> contextProvider,
      Provider<BillingRequestsHandler> billingRequestsHandlerProvider,
      Provider<GoogleBillingClient> googleBillingClientProvider,
      Provider<BillingCacheClient> billingCacheClientProvider,
      Provider<SignInCache> signInCacheProvider,
      Provider<FlurryEventUtils> flurryEventUtilsProvider,
      Provider<NetworkConnexionManager> networkConnexionManagerProvider) {
    return new BillingRepository_Factory(
        contextProvider,
        billingRequestsHandlerProvider,
        googleBillingClientProvider,
        billingCacheClientProvider,
        signInCacheProvider,
        flurryEventUtilsProvider,
        networkConnexionManagerProvider);
  }

  /**
   * Calls the constructor with no checks, so any argument, including null, reaches it as given.
   */
  public static BillingRepository newInstance(Context context,
      BillingRequestsHandler billingRequestsHandler, GoogleBillingClient googleBillingClient,
      BillingCacheClient billingCacheClient, SignInCache signInCache,
      FlurryEventUtils flurryEventUtils, NetworkConnexionManager networkConnexionManager) {
    return new BillingRepository(context, billingRequestsHandler, googleBillingClient, billingCacheClient, signInCache, flurryEventUtils, networkConnexionManager);
  }
}
