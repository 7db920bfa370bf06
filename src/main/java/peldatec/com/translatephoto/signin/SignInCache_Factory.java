/*
 * Dagger factory that builds a SignInCache from a Context provider. get resolves the Context at
 * call time and hands it to newInstance, so each call constructs a separate cache rather than
 * reusing one.
 */
package peldatec.com.translatephoto.signin;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInCache_Factory implements Factory<SignInCache> {
  private final Provider<Context> contextProvider;

  public SignInCache_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SignInCache get() {
    return newInstance(contextProvider.get());
  }

  public static SignInCache_Factory create(Provider<Context> contextProvider) {
    return new SignInCache_Factory(contextProvider);
  }

  public static SignInCache newInstance(Context context) {
    return new SignInCache(context);
  }
}
