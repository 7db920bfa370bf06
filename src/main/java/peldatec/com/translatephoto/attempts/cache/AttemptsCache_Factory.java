/*
 * Supplies AttemptsCache instances to Dagger by resolving the single Context provider in get() and
 * passing it to newInstance. Each call therefore constructs a new cache over that Context.
 */
package peldatec.com.translatephoto.attempts.cache;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttemptsCache_Factory implements Factory<AttemptsCache> {
  private final Provider<Context> contextProvider;

  public AttemptsCache_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AttemptsCache get() {
    return newInstance(contextProvider.get());
  }

  public static AttemptsCache_Factory create(Provider<Context> contextProvider) {
    return new AttemptsCache_Factory(contextProvider);
  }

  /**
   * Direct construction path for when a Context is already available.
   */
  public static AttemptsCache newInstance(Context context) {
    return new AttemptsCache(context);
  }
}
