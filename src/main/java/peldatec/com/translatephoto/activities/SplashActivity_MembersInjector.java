/*
 * Sets SplashActivity's billingRepository field from its provider. injectMembers fetches one value
 * per call and hands it to the static setter.
 */
package peldatec.com.translatephoto.activities;

import dagger.MembersInjector;

import peldatec.com.translatephoto.billing.BillingRepository;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<BillingRepository> billingRepositoryProvider;

  public SplashActivity_MembersInjector(Provider<BillingRepository> billingRepositoryProvider) {
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<BillingRepository> billingRepositoryProvider) {
    return new SplashActivity_MembersInjector(billingRepositoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectBillingRepository(instance, billingRepositoryProvider.get());
  }

  public static void injectBillingRepository(SplashActivity instance, BillingRepository billingRepository) {
    // This is a direct field write, so billingRepository must stay non-private and in this
    // package.
    instance.billingRepository = billingRepository;
  }
}
