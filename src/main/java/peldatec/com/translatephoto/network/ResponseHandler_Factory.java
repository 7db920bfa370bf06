/*
 * Dagger factory for ResponseHandler, which has no dependencies: create returns one shared factory
 * held in InstanceHolder, while get and newInstance build a new handler each call.
 */
package peldatec.com.translatephoto.network;

import dagger.internal.Factory;

public final class ResponseHandler_Factory implements Factory<ResponseHandler> {
  @Override
  public ResponseHandler get() {
    return newInstance();
  }

  public static ResponseHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ResponseHandler newInstance() {
    return new ResponseHandler();
  }

  private static final class InstanceHolder {
    private static final ResponseHandler_Factory INSTANCE = new ResponseHandler_Factory();
  }
}
