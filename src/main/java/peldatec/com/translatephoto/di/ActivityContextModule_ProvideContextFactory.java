package peldatec.com.translatephoto.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Context from ActivityContextModule. Each get() asks the module again, so nothing is
 * cached here.
 */
public final class ActivityContextModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<Context> contextProvider;

  public ActivityContextModule_ProvideContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ActivityContextModule_ProvideContextFactory create(
      Provider<Context> contextProvider) {
    return new ActivityContextModule_ProvideContextFactory(contextProvider);
  }

  /**
   * Throws if the module returns null, so null never reaches the injected class.
   */
  public static Context provideContext(Context context) {
    return Preconditions.checkNotNullFromProvides(
        ActivityContextModule.INSTANCE.provideContext(context));
  }

  @Override
  public Context get() {
    return provideContext(contextProvider.get());
  }
}
