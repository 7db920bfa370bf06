/*
 * Dagger factory that builds a NetworkConnexionManager from a Context provider. The constructor
 * and create only store the provider. get resolves the Context afresh and passes it to
 * newInstance, so every call yields a new manager.
 */
package peldatec.com.translatephoto.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkConnexionManager_Factory implements Factory<NetworkConnexionManager> {
  private final Provider<Context> contextProvider;

  public NetworkConnexionManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnexionManager get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkConnexionManager_Factory create(Provider<Context> contextProvider) {
    return new NetworkConnexionManager_Factory(contextProvider);
  }

  public static NetworkConnexionManager newInstance(Context context) {
    return new NetworkConnexionManager(context);
  }
}
