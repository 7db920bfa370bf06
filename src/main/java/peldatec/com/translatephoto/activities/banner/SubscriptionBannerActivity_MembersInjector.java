/*
 * Sets the activity's adsRepository field from a provider. injectMembers asks the provider for a
 * value on every call and passes it to the static injectAdsRepository. That method writes the
 * field directly from another class, so the field cannot be private. create only wraps the
 * constructor.
 */
package peldatec.com.translatephoto.activities.banner;

import dagger.MembersInjector;

import peldatec.com.translatephoto.ads.AdsRepository;

import javax.inject.Provider;

public final class SubscriptionBannerActivity_MembersInjector implements MembersInjector<SubscriptionBannerActivity> {
  private final Provider<AdsRepository> adsRepositoryProvider;

  public SubscriptionBannerActivity_MembersInjector(Provider<AdsRepository> adsRepositoryProvider) {
    this.adsRepositoryProvider = adsRepositoryProvider;
  }

  public static MembersInjector<SubscriptionBannerActivity> create(
      Provider<AdsRepository> adsRepositoryProvider) {
    return new SubscriptionBannerActivity_MembersInjector(adsRepositoryProvider);
  }

  @Override
  public void injectMembers(SubscriptionBannerActivity instance) {
    injectAdsRepository(instance, adsRepositoryProvider.get());
  }

  public static void injectAdsRepository(SubscriptionBannerActivity instance,
      AdsRepository adsRepository) {
    instance.adsRepository = adsRepository;
  }
}
