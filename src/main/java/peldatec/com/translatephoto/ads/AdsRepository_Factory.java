/*
 * Builds AdsRepository objects for Dagger. It keeps one Provider for each constructor dependency
 * and asks none of them for a value until get() runs. Then it takes one value from every provider
 * and passes all seven to the AdsRepository constructor in a fixed order.
 */
package peldatec.com.translatephoto.ads;

import android.content.Context;

import dagger.internal.Factory;

import peldatec.com.translatephoto.ads.cache.AdsSharedPreferences;
import peldatec.com.translatephoto.ads.gdpr.GdprAlert;
import peldatec.com.translatephoto.ads.zonetype.AdsZoneTypeRepository;
import peldatec.com.translatephoto.billing.BillingRepository;
import peldatec.com.translatephoto.network.NetworkConnexionManager;
import peldatec.com.translatephoto.utils.FlurryEventUtils;

import javax.inject.Provider;

public final class AdsRepository_Factory implements Factory<AdsRepository> {
  /**
   * One provider per constructor argument; whether the same object comes back on each call depends
   * on how the provider was bound, not on this class.
   */
  private final Provider<Context> activityContextProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<AdsZoneTypeRepository> adsZoneTypeRepositoryProvider;

  private final Provider<AdsSharedPreferences> adsSharedPreferencesProvider;

  private final Provider<GdprAlert> gdprAlertProvider;

  private final Provider<FlurryEventUtils> eventUtilsProvider;

  private final Provider<NetworkConnexionManager> networkConnexionManagerProvider;

  public AdsRepository_Factory(
      Provider<Context> activityContextProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<AdsZoneTypeRepository> adsZoneTypeRepositoryProvider,
      Provider<AdsSharedPreferences> adsSharedPreferencesProvider,
      Provider<GdprAlert> gdprAlertProvider,
      Provider<FlurryEventUtils> eventUtilsProvider,
      Provider<NetworkConnexionManager> networkConnexionManagerProvider) {
    // The providers are only stored here, so no dependency is created until get() is called.
    this.activityContextProvider = activityContextProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.adsZoneTypeRepositoryProvider = adsZoneTypeRepositoryProvider;
    this.adsSharedPreferencesProvider = adsSharedPreferencesProvider;
    this.gdprAlertProvider = gdprAlertProvider;
    this.eventUtilsProvider = eventUtilsProvider;
    this.networkConnexionManagerProvider = networkConnexionManagerProvider;
  }

  @Override
  public AdsRepository get() {
    // Every call builds a new AdsRepository and asks all seven providers again, in the same order
    // as the constructor parameters.
    return newInstance(activityContextProvider.get(), billingRepositoryProvider.get(), adsZoneTypeRepositoryProvider.get(), adsSharedPreferencesProvider.get(), gdprAlertProvider.get(), eventUtilsProvider.get(), networkConnexionManagerProvider.get());
  }

  /**
   * A static equivalent of the constructor, so callers can build the factory without naming the
   * class in a new expression.
   */
  public static AdsRepository_Factory create(
      Provider<Context> activityContextProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<AdsZoneTypeRepository> adsZoneTypeRepositoryProvider,
      Provider<AdsSharedPreferences> adsSharedPreferencesProvider,
      Provider<GdprAlert> gdprAlertProvider,
      Provider<FlurryEventUtils> eventUtilsProvider,
      Provider<NetworkConnexionManager> networkConnexionManagerProvider) {
    return new AdsRepository_Factory(activityContextProvider, billingRepositoryProvider, adsZoneTypeRepositoryProvider, adsSharedPreferencesProvider, gdprAlertProvider, eventUtilsProvider, networkConnexionManagerProvider);
  }

  /**
   * Builds the repository from values the caller already has, skipping the providers; the argument
   * order must match the AdsRepository constructor exactly.
   */
  public static AdsRepository newInstance(Context activityContext,
      BillingRepository billingRepository, AdsZoneTypeRepository adsZoneTypeRepository,
      AdsSharedPreferences adsSharedPreferences, GdprAlert gdprAlert, FlurryEventUtils eventUtils,
      NetworkConnexionManager networkConnexionManager) {
    return new AdsRepository(activityContext, billingRepository, adsZoneTypeRepository, adsSharedPreferences, gdprAlert, eventUtils, networkConnexionManager);
  }
}
