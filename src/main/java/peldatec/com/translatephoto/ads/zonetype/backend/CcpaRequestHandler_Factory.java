/*
 * Supplies CcpaRequestHandler instances to Dagger from two providers, one for the API interface
 * and one for the response handler. get() resolves both providers on each call and passes them to
 * newInstance, which calls the constructor, so every call returns a new handler.
 */
package peldatec.com.translatephoto.ads.zonetype.backend;

import dagger.internal.Factory;

import peldatec.com.translatephoto.ads.zonetype.backend.api.UserAdsZoneTypeApi;
import peldatec.com.translatephoto.network.ResponseHandler;

import javax.inject.Provider;

public final class CcpaRequestHandler_Factory implements Factory<CcpaRequestHandler> {
  private final Provider<UserAdsZoneTypeApi> userAdsZoneTypeApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public CcpaRequestHandler_Factory(
      Provider<UserAdsZoneTypeApi> userAdsZoneTypeApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    this.userAdsZoneTypeApiProvider = userAdsZoneTypeApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public CcpaRequestHandler get() {
    // The API goes first and the response handler second, matching the constructor's parameter
    // order.
    return newInstance(userAdsZoneTypeApiProvider.get(), responseHandlerProvider.get());
  }

  /**
   * Static entry point used when wiring, and it only stores the providers.
   */
  public static CcpaRequestHandler_Factory create(
      Provider<UserAdsZoneTypeApi> userAdsZoneTypeApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new CcpaRequestHandler_Factory(userAdsZoneTypeApiProvider, responseHandlerProvider);
  }

  public static CcpaRequestHandler newInstance(UserAdsZoneTypeApi userAdsZoneTypeApi,
      ResponseHandler responseHandler) {
    return new CcpaRequestHandler(userAdsZoneTypeApi, responseHandler);
  }
}
