/*
 * Supplies HmacEncoder instances from a Context. get() pulls a Context from the held provider each
 * time and passes it to newInstance, which calls the constructor. create() builds the factory, and
 * newInstance serves direct construction.
 */
package peldatec.com.translatephoto.billing.security;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HmacEncoder_Factory implements Factory<HmacEncoder> {
  private final Provider<Context> contextProvider;

  public HmacEncoder_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HmacEncoder get() {
    return newInstance(contextProvider.get());
  }

  public static HmacEncoder_Factory create(Provider<Context> contextProvider) {
    return new HmacEncoder_Factory(contextProvider);
  }

  public static HmacEncoder newInstance(Context context) {
    return new HmacEncoder(context);
  }
}
