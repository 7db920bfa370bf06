/*
 * Supplies an Android Context to Dagger by passing an Activity from its provider to
 * ActivityContextModule.provideContext. get() draws the Activity from the provider on every call
 * and caches nothing. The static provideContext runs the same module call without going through a
 * provider.
 */
package peldatec.com.translatephoto.di;

import android.app.Activity;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityContextModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<Activity> activityProvider;

  public ActivityContextModule_ProvideContextFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static ActivityContextModule_ProvideContextFactory create(
      Provider<Activity> activityProvider) {
    return new ActivityContextModule_ProvideContextFactory(activityProvider);
  }

  public static Context provideContext(Activity activity) {
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // Context.
    return Preconditions.checkNotNullFromProvides(
        ActivityContextModule.INSTANCE.provideContext(activity));
  }

  @Override
  public Context get() {
    return provideContext(activityProvider.get());
  }
}
