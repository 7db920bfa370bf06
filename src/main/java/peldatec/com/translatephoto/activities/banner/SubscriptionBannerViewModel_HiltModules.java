/*
 * Two Dagger modules for SubscriptionBannerViewModel: BindsModule adds the view model to a map of
 * ViewModel entries keyed by its class-name string, and KeyModule adds that same string to a set
 * of keys. The two strings must be identical for a key to find its map entry.
 */
package peldatec.com.translatephoto.activities.banner;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SubscriptionBannerViewModel_HiltModules {
  private SubscriptionBannerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel")
    public abstract ViewModel binds(SubscriptionBannerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel";
    }
  }
}
