/*
 * Supplies the String returned by KeyModule.provide() and fails if that value is null. Every
 * caller of create gets the same factory instance.
 */
package peldatec.com.translatephoto.activities.banner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionBannerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SubscriptionBannerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SubscriptionBannerViewModel_HiltModules.KeyModule.provide());
  }

  // By the class-loading rules, INSTANCE is built on the first create() call without any explicit
  // locking.
  private static final class InstanceHolder {
    private static final SubscriptionBannerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscriptionBannerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
