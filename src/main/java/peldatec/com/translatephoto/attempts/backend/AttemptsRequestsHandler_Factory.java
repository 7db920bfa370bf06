/*
 * Supplies AttemptsRequestsHandler instances to Dagger from providers for the response handler,
 * the HMAC encoder and the attempts API. get() resolves all three on every call and passes them
 * through newInstance to the constructor, giving a new handler each time. Whether the encoder or
 * API object is shared across handlers depends on their own bindings.
 */
package peldatec.com.translatephoto.attempts.backend;

import dagger.internal.Factory;

import peldatec.com.translatephoto.attempts.backend.api.AttemptsApi;
import peldatec.com.translatephoto.billing.security.HmacEncoder;
import peldatec.com.translatephoto.network.ResponseHandler;

import javax.inject.Provider;

public final class AttemptsRequestsHandler_Factory implements Factory<AttemptsRequestsHandler> {
  private final Provider<ResponseHandler> responseHandlerProvider;

  private final Provider<HmacEncoder> hmacEncoderProvider;

  private final Provider<AttemptsApi> attemptsApiProvider;

  public AttemptsRequestsHandler_Factory(
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<HmacEncoder> hmacEncoderProvider, Provider<AttemptsApi> attemptsApiProvider) {
    this.responseHandlerProvider = responseHandlerProvider;
    this.hmacEncoderProvider = hmacEncoderProvider;
    this.attemptsApiProvider = attemptsApiProvider;
  }

  @Override
  public AttemptsRequestsHandler get() {
    // The order is response handler, then encoder, then API, the same order the constructor takes.
    return newInstance(
        responseHandlerProvider.get(),
        hmacEncoderProvider.get(),
        attemptsApiProvider.get());
  }

  public static AttemptsRequestsHandler_Factory create(
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<HmacEncoder> hmacEncoderProvider, Provider<AttemptsApi> attemptsApiProvider) {
    return new AttemptsRequestsHandler_Factory(
        responseHandlerProvider, hmacEncoderProvider, attemptsApiProvider);
  }

  /**
   * Lets callers build a handler directly from objects they already hold.
   */
  public static AttemptsRequestsHandler newInstance(ResponseHandler responseHandler,
      HmacEncoder hmacEncoder, AttemptsApi attemptsApi) {
    return new AttemptsRequestsHandler(responseHandler, hmacEncoder, attemptsApi);
  }
}
