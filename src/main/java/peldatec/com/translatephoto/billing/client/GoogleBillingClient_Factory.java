/*
 * Assembles a GoogleBillingClient from five dependencies: a Context, the billing cache client, the
 * network response handler, the HMAC encoder and the sign-in cache. The constructor only stores
 * one provider per dependency and resolves nothing. Each get() resolves all five providers and
 * forwards the values to newInstance, which calls the client's constructor. create() mirrors the
 * constructor so the factory can be wired statically.
 */
package peldatec.com.translatephoto.billing.client;

import android.content.Context;

import dagger.internal.Factory;

import peldatec.com.translatephoto.billing.cache.BillingCacheClient;
import peldatec.com.translatephoto.billing.security.HmacEncoder;
import peldatec.com.translatephoto.network.ResponseHandler;
import peldatec.com.translatephoto.signin.SignInCache;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleBillingClient_Factory implements Factory<GoogleBillingClient> {
  private final Provider<Context> contextProvider;

  private final Provider<BillingCacheClient> cacheClientProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  private final Provider<HmacEncoder> hmacEncoderProvider;

  private final Provider<SignInCache> signInCacheProvider;

  public GoogleBillingClient_Factory(Provider<Context> contextProvider,
      Provider<BillingCacheClient> cacheClientProvider,
      Provider<ResponseHandler> responseHandlerProvider, Provider<HmacEncoder> hmacEncoderProvider,
      Provider<SignInCache> signInCacheProvider) {
    this.contextProvider = contextProvider;
    this.cacheClientProvider = cacheClientProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.hmacEncoderProvider = hmacEncoderProvider;
    this.signInCacheProvider = signInCacheProvider;
  }

  @Override
  public GoogleBillingClient get() {
    // Each provider is resolved once per call, in the order of the constructor parameters. The
    // five parameter types all differ, so a misplaced argument fails to compile, but this list
    // must follow any change to the GoogleBillingClient constructor.
    return newInstance(contextProvider.get(), cacheClientProvider.get(), responseHandlerProvider.get(), hmacEncoderProvider.get(), signInCacheProvider.get());
  }

  public static GoogleBillingClient_Factory create(Provider<Context> contextProvider,
      Provider<BillingCacheClient> cacheClientProvider,
      Provider<ResponseHandler> responseHandlerProvider, Provider<HmacEncoder> hmacEncoderProvider,
      Provider<SignInCache> signInCacheProvider) {
    return new GoogleBillingClient_Factory(contextProvider, cacheClientProvider, responseHandlerProvider, hmacEncoderProvider, signInCacheProvider);
  }

  // This lets a caller that already holds the five resolved dependencies build a client without
  // creating a factory or any providers.
  public static GoogleBillingClient newInstance(Context context,
      BillingCacheClient cacheClient, ResponseHandler responseHandler, HmacEncoder hmacEncoder,
      SignInCache signInCache) {
    return new GoogleBillingClient(context, cacheClient, responseHandler, hmacEncoder, signInCache);
  }
}
