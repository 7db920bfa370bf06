/*
 * Dagger factory for GdprAlert: each get() asks the stored provider for a Context and wraps it in
 * a new GdprAlert.
 */
package peldatec.com.translatephoto.ads.gdpr;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GdprAlert_Factory implements Factory<GdprAlert> {
  private final Provider<Context> contextProvider;

  public GdprAlert_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GdprAlert get() {
    // No instance is cached here, so every get() returns a new alert object.
    return newInstance(contextProvider.get());
  }

  public static GdprAlert_Factory create(Provider<Context> contextProvider) {
    return new GdprAlert_Factory(contextProvider);
  }

  public static GdprAlert newInstance(Context context) {
    return new GdprAlert(context);
  }
}
