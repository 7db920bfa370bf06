/*
 * Supplies AdsZoneTypeRepository instances to Dagger by holding one Provider for each constructor
 * dependency. get() asks every provider for a value at call time and hands the three values to
 * newInstance, which invokes the constructor. Each get() call therefore yields a new repository,
 * while the dependencies are only as shared or as fresh as their providers make them.
 */
package peldatec.com.translatephoto.ads.zonetype;

import dagger.internal.Factory;

import peldatec.com.translatephoto.ads.cache.AdsSharedPreferences;
import peldatec.com.translatephoto.ads.zonetype.backend.CcpaRequestHandler;
import peldatec.com.translatephoto.utils.FlurryEventUtils;

import javax.inject.Provider;

public final class AdsZoneTypeRepository_Factory implements Factory<AdsZoneTypeRepository> {
  /**
   * Providers are stored unresolved, and nothing is fetched from them until get() runs.
   */
  private final Provider<CcpaRequestHandler> ccpaRequestHandlerProvider;

  private final Provider<AdsSharedPreferences> adsSharedPreferencesProvider;

  private final Provider<FlurryEventUtils> eventUtilsProvider;

  public AdsZoneTypeRepository_Factory(
      Provider<CcpaRequestHandler> ccpaRequestHandlerProvider,
      Provider<AdsSharedPreferences> adsSharedPreferencesProvider,
      Provider<FlurryEventUtils> eventUtilsProvider) {
    this.ccpaRequestHandlerProvider = ccpaRequestHandlerProvider;
    this.adsSharedPreferencesProvider = adsSharedPreferencesProvider;
    this.eventUtilsProvider = eventUtilsProvider;
  }

  @Override
  public AdsZoneTypeRepository get() {
    // Argument order must match the repository constructor: request handler, then preferences,
    // then event utils.
    return newInstance(
        ccpaRequestHandlerProvider.get(),
        adsSharedPreferencesProvider.get(),
        eventUtilsProvider.get());
  }

  public static AdsZoneTypeRepository_Factory create(
      Provider<CcpaRequestHandler> ccpaRequestHandlerProvider,
      Provider<AdsSharedPreferences> adsSharedPreferencesProvider,
      Provider<FlurryEventUtils> eventUtilsProvider) {
    return new AdsZoneTypeRepository_Factory(
        ccpaRequestHandlerProvider, adsSharedPreferencesProvider, eventUtilsProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the three dependencies.
   */
  public static AdsZoneTypeRepository newInstance(
      CcpaRequestHandler ccpaRequestHandler, AdsSharedPreferences adsSharedPreferences,
      FlurryEventUtils eventUtils) {
    return new AdsZoneTypeRepository(ccpaRequestHandler, adsSharedPreferences, eventUtils);
  }
}
