/*
 * Supplies the HttpLoggingInterceptor for Dagger. It needs no inputs, so create() returns a single
 * shared factory held in InstanceHolder, which is initialized on first access.
 */
package peldatec.com.translatephoto.di;

import dagger.internal.Factory;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RetrofitModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  public static RetrofitModule_ProvideLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor() {
    // Unlike the other provide methods here, this one returns the module result without a null
    // check.
    return RetrofitModule.INSTANCE.provideLoggingInterceptor();
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor();
  }

  private static final class InstanceHolder {
    private static final RetrofitModule_ProvideLoggingInterceptorFactory INSTANCE = new RetrofitModule_ProvideLoggingInterceptorFactory();
  }
}
