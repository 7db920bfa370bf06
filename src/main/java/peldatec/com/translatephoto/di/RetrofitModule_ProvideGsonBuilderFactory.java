/*
 * Supplies Gson for Dagger. The factory needs no inputs, so create() returns one shared instance
 * kept in InstanceHolder, which the JVM initializes on first use.
 */
package peldatec.com.translatephoto.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvideGsonBuilderFactory implements Factory<Gson> {
  public static RetrofitModule_ProvideGsonBuilderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGsonBuilder() {
    // Null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideGsonBuilder());
  }

  @Override
  public Gson get() {
    return provideGsonBuilder();
  }

  private static final class InstanceHolder {
    private static final RetrofitModule_ProvideGsonBuilderFactory INSTANCE = new RetrofitModule_ProvideGsonBuilderFactory();
  }
}
