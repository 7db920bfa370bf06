/*
 * Supplies the LingvanexApi for Dagger. get() obtains a Retrofit.Builder from retrofitProvider and
 * hands it to RetrofitModule.provideLingvanexApi by way of the static method. The result is not
 * cached, so every get() repeats both steps.
 */
package peldatec.com.translatephoto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import peldatec.com.translatephoto.utils.language.translate.lingvanex.LingvanexApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideLingvanexApiFactory implements Factory<LingvanexApi> {
  private final Provider<Retrofit.Builder> retrofitProvider;

  public RetrofitModule_ProvideLingvanexApiFactory(Provider<Retrofit.Builder> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static RetrofitModule_ProvideLingvanexApiFactory create(
      Provider<Retrofit.Builder> retrofitProvider) {
    return new RetrofitModule_ProvideLingvanexApiFactory(retrofitProvider);
  }

  public static LingvanexApi provideLingvanexApi(Retrofit.Builder retrofit) {
    // Throws NullPointerException when the module returns null rather than passing null on.
    return Preconditions.checkNotNullFromProvides(
        RetrofitModule.INSTANCE.provideLingvanexApi(retrofit));
  }

  @Override
  public LingvanexApi get() {
    return provideLingvanexApi(retrofitProvider.get());
  }
}
