/*
 * Supplies the JniTranslateApi for Dagger by passing a Retrofit.Builder from retrofitProvider to
 * RetrofitModule.provideJniApi. Each get() fetches a builder and calls the module anew, keeping no
 * instance.
 */
package peldatec.com.translatephoto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import peldatec.com.translatephoto.utils.language.translate.jni.JniTranslateApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideJniApiFactory implements Factory<JniTranslateApi> {
  private final Provider<Retrofit.Builder> retrofitProvider;

  public RetrofitModule_ProvideJniApiFactory(Provider<Retrofit.Builder> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static RetrofitModule_ProvideJniApiFactory create(
      Provider<Retrofit.Builder> retrofitProvider) {
    return new RetrofitModule_ProvideJniApiFactory(retrofitProvider);
  }

  public static JniTranslateApi provideJniApi(Retrofit.Builder retrofit) {
    // A null API from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideJniApi(retrofit));
  }

  @Override
  public JniTranslateApi get() {
    return provideJniApi(retrofitProvider.get());
  }
}
