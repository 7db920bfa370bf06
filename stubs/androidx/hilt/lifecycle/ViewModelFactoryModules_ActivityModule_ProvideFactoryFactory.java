/*
 * Stand-in for androidx.hilt's lifecycle modules (their 1.0.0 alphas are not served): the default
 * view model factory of an activity. No assisted view model factories are bound here, so it is
 * the saved-state factory, whose view models get their SavedStateHandle; Hilt's own factory wraps
 * it and builds the @HiltViewModel classes.
 */
package androidx.hilt.lifecycle;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

public final class ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory {

    private ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory() {
    }

    public static ViewModelProvider.Factory provideFactory(Activity activity, Application application, Map<String, ?> viewModelFactories) {
        return new SavedStateViewModelFactory(application, (SavedStateRegistryOwner) activity,
                activity.getIntent() != null ? activity.getIntent().getExtras() : null);
    }
}
