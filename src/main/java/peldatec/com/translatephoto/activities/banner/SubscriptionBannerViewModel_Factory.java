/*
 * Builds SubscriptionBannerViewModel instances from three providers. The constructor and create
 * only store the providers, so nothing is resolved until get() runs. get() asks each provider for
 * a value in constructor order and passes them to newInstance, the one place that calls the view
 * model's constructor.
 */
package peldatec.com.translatephoto.activities.banner;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import peldatec.com.translatephoto.billing.BillingRepository;
import peldatec.com.translatephoto.utils.FlurryEventUtils;

import javax.inject.Provider;

public final class SubscriptionBannerViewModel_Factory implements Factory<SubscriptionBannerViewModel> {
  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FlurryEventUtils> flurryEventUtilsProvider;

  public SubscriptionBannerViewModel_Factory(
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FlurryEventUtils> flurryEventUtilsProvider) {
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.flurryEventUtilsProvider = flurryEventUtilsProvider;
  }

  @Override
  public SubscriptionBannerViewModel get() {
    // Each call makes a new view model; whether its three arguments are shared between calls
    // depends on how each provider is scoped.
    return newInstance(billingRepositoryProvider.get(), savedStateHandleProvider.get(), flurryEventUtilsProvider.get());
  }

  public static SubscriptionBannerViewModel_Factory create(
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FlurryEventUtils> flurryEventUtilsProvider) {
    return new SubscriptionBannerViewModel_Factory(billingRepositoryProvider, savedStateHandleProvider, flurryEventUtilsProvider);
  }

  public static SubscriptionBannerViewModel newInstance(BillingRepository billingRepository,
      SavedStateHandle savedStateHandle, FlurryEventUtils flurryEventUtils) {
    return new SubscriptionBannerViewModel(billingRepository, savedStateHandle, flurryEventUtils);
  }
}
