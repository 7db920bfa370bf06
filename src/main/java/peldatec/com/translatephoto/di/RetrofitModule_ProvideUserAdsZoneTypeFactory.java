/*
 * Supplies the UserAdsZoneTypeApi for Dagger. get() takes a Retrofit.Builder from retrofitProvider
 * and passes it to RetrofitModule.provideUserAdsZoneType through the static method. No instance is
 * held, so each get() repeats the provider and module calls.
 */
package peldatec.com.translatephoto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import peldatec.com.translatephoto.ads.zonetype.backend.api.UserAdsZoneTypeApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideUserAdsZoneTypeFactory implements Factory<UserAdsZoneTypeApi> {
  private final Provider<Retrofit.Builder> retrofitProvider;

  public RetrofitModule_ProvideUserAdsZoneTypeFactory(Provider<Retrofit.Builder> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static RetrofitModule_ProvideUserAdsZoneTypeFactory create(
      Provider<Retrofit.Builder> retrofitProvider) {
    return new RetrofitModule_ProvideUserAdsZoneTypeFactory(retrofitProvider);
  }

  public static UserAdsZoneTypeApi provideUserAdsZoneType(Retrofit.Builder retrofit) {
    // If the module yields null, this throws NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideUserAdsZoneType(retrofit));
  }

  @Override
  public UserAdsZoneTypeApi get() {
    return provideUserAdsZoneType(retrofitProvider.get());
  }
}
