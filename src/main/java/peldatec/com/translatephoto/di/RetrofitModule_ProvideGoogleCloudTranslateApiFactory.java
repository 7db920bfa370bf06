/*
 * Supplies the GoogleCloudTranslateApi for Dagger. get() takes a Retrofit.Builder from
 * retrofitProvider and passes it to RetrofitModule.provideGoogleCloudTranslateApi through the
 * static method below. No instance is kept, so every get() asks the provider and the module again.
 */
package peldatec.com.translatephoto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import peldatec.com.translatephoto.utils.language.translate.googlecloud.GoogleCloudTranslateApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideGoogleCloudTranslateApiFactory implements Factory<GoogleCloudTranslateApi> {
  private final Provider<Retrofit.Builder> retrofitProvider;

  public RetrofitModule_ProvideGoogleCloudTranslateApiFactory(
      Provider<Retrofit.Builder> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static RetrofitModule_ProvideGoogleCloudTranslateApiFactory create(
      Provider<Retrofit.Builder> retrofitProvider) {
    return new RetrofitModule_ProvideGoogleCloudTranslateApiFactory(retrofitProvider);
  }

  public static GoogleCloudTranslateApi provideGoogleCloudTranslateApi(Retrofit.Builder retrofit) {
    // If the module returns null, this throws NullPointerException, so a null API never reaches
    // the caller.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideGoogleCloudTranslateApi(retrofit));
  }

  @Override
  public GoogleCloudTranslateApi get() {
    return provideGoogleCloudTranslateApi(retrofitProvider.get());
  }
}
