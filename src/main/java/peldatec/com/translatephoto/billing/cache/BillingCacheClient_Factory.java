/*
 * Supplies BillingCacheClient instances. get() asks the held Context provider for a Context on
 * every call and hands it to newInstance, which constructs a new client each time. create() and
 * newInstance are static shortcuts for wiring the factory and for direct construction.
 */
package peldatec.com.translatephoto.billing.cache;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillingCacheClient_Factory implements Factory<BillingCacheClient> {
  private final Provider<Context> contextProvider;

  public BillingCacheClient_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingCacheClient get() {
    return newInstance(contextProvider.get());
  }

  public static BillingCacheClient_Factory create(Provider<Context> contextProvider) {
    return new BillingCacheClient_Factory(contextProvider);
  }

  public static BillingCacheClient newInstance(Context context) {
    return new BillingCacheClient(context);
  }
}
