/*
 * Builds BillingRequestsHandler instances for dependency injection. The factory holds three
 * providers, and each get() call pulls one value from each of them and passes those values to
 * newInstance, which calls the constructor. create() is the static way to wire the factory, and
 * newInstance builds a handler directly from dependencies that are already resolved.
 */
package peldatec.com.translatephoto.billing.backend;

import dagger.internal.Factory;

import peldatec.com.translatephoto.billing.backend.api.BillingApi;
import peldatec.com.translatephoto.billing.security.HmacEncoder;
import peldatec.com.translatephoto.network.ResponseHandler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillingRequestsHandler_Factory implements Factory<BillingRequestsHandler> {
  private final Provider<ResponseHandler> responseHandlerProvider;

  private final Provider<HmacEncoder> hmacEncoderProvider;

  private final Provider<BillingApi> billingApiProvider;

  public BillingRequestsHandler_Factory(Provider<ResponseHandler> responseHandlerProvider,
      Provider<HmacEncoder> hmacEncoderProvider, Provider<BillingApi> billingApiProvider) {
    this.responseHandlerProvider = responseHandlerProvider;
    this.hmacEncoderProvider = hmacEncoderProvider;
    this.billingApiProvider = billingApiProvider;
  }

  @Override
  public BillingRequestsHandler get() {
    // The providers are queried again on every call, so whether instances are shared depends on
    // how each provider is scoped, not on this factory.
    return newInstance(responseHandlerProvider.get(), hmacEncoderProvider.get(), billingApiProvider.get());
  }

  public static BillingRequestsHandler_Factory create(
      Provider<ResponseHandler> responseHandlerProvider, Provider<HmacEncoder> hmacEncoderProvider,
      Provider<BillingApi> billingApiProvider) {
    return new BillingRequestsHandler_Factory(responseHandlerProvider, hmacEncoderProvider, billingApiProvider);
  }

  public static BillingRequestsHandler newInstance(ResponseHandler responseHandler,
      HmacEncoder hmacEncoder, BillingApi billingApi) {
    return new BillingRequestsHandler(responseHandler, hmacEncoder, billingApi);
  }
}
