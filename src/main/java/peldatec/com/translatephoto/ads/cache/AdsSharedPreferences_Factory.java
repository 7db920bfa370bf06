/*
 * Dagger factory for AdsSharedPreferences: it stores a Context provider and, on each get(),
 * creates a new AdsSharedPreferences from a freshly provided Context.
 */
package peldatec.com.translatephoto.ads.cache;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsSharedPreferences_Factory implements Factory<AdsSharedPreferences> {
  private final Provider<Context> contextProvider;

  public AdsSharedPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdsSharedPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static AdsSharedPreferences_Factory create(Provider<Context> contextProvider) {
    return new AdsSharedPreferences_Factory(contextProvider);
  }

  /**
   * Lets callers build one directly from a Context they already hold, without going through a
   * provider.
   */
  public static AdsSharedPreferences newInstance(Context context) {
    return new AdsSharedPreferences(context);
  }
}
