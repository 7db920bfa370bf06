/*
 * Builds the BillingApi for Dagger from a Retrofit.Builder. get() pulls a builder from
 * retrofitProvider and hands it to RetrofitModule.provideBillingApi through the static
 * provideBillingApi. Nothing is cached here, so each get() repeats the module call.
 */
package peldatec.com.translatephoto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import peldatec.com.translatephoto.billing.backend.api.BillingApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideBillingApiFactory implements Factory<BillingApi> {
  private final Provider<Retrofit.Builder> retrofitProvider;

  public RetrofitModule_ProvideBillingApiFactory(Provider<Retrofit.Builder> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static RetrofitModule_ProvideBillingApiFactory create(
      Provider<Retrofit.Builder> retrofitProvider) {
    return new RetrofitModule_ProvideBillingApiFactory(retrofitProvider);
  }

  public static BillingApi provideBillingApi(Retrofit.Builder retrofit) {
    // A null result from the module becomes a NullPointerException rather than a null BillingApi.
    return Preconditions.checkNotNullFromProvides(
        RetrofitModule.INSTANCE.provideBillingApi(retrofit));
  }

  @Override
  public BillingApi get() {
    return provideBillingApi(retrofitProvider.get());
  }
}
