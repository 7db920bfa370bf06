/*
 * Supplies a Retrofit.Builder for Dagger by combining a Gson from gsonProvider with an
 * OkHttpClient.Builder from httpClientProvider in RetrofitModule.provideRetrofit. Each get() asks
 * both providers again and keeps nothing.
 */
package peldatec.com.translatephoto.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit.Builder> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient.Builder> httpClientProvider;

  public RetrofitModule_ProvideRetrofitFactory(Provider<Gson> gsonProvider,
      Provider<OkHttpClient.Builder> httpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.httpClientProvider = httpClientProvider;
  }

  public static RetrofitModule_ProvideRetrofitFactory create(Provider<Gson> gsonProvider,
      Provider<OkHttpClient.Builder> httpClientProvider) {
    return new RetrofitModule_ProvideRetrofitFactory(gsonProvider, httpClientProvider);
  }

  public static Retrofit.Builder provideRetrofit(Gson gson, OkHttpClient.Builder client) {
    // A null builder from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideRetrofit(gson, client));
  }

  @Override
  public Retrofit.Builder get() {
    // Gson is requested before the client builder, matching the parameter order of
    // provideRetrofit.
    return provideRetrofit(gsonProvider.get(), httpClientProvider.get());
  }
}
