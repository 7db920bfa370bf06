/*
 * Supplies an OkHttpClient.Builder for Dagger by passing an HttpLoggingInterceptor from its
 * provider to RetrofitModule.provideClient. Each get() asks the provider for an interceptor and
 * calls the module again, so nothing is cached in this class.
 */
package peldatec.com.translatephoto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RetrofitModule_ProvideClientFactory implements Factory<OkHttpClient.Builder> {
  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  public RetrofitModule_ProvideClientFactory(
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  public static RetrofitModule_ProvideClientFactory create(
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    return new RetrofitModule_ProvideClientFactory(interceptorProvider);
  }

  public static OkHttpClient.Builder provideClient(HttpLoggingInterceptor interceptor) {
    // Rejects a null builder from the module with a NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(
        RetrofitModule.INSTANCE.provideClient(interceptor));
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideClient(interceptorProvider.get());
  }
}
