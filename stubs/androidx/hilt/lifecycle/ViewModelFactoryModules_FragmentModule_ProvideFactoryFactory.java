/*
 * Stand-in for androidx.hilt's lifecycle modules (their 1.0.0 alphas are not served): the default
 * view model factory of a fragment, the saved-state factory (see the activity one).
 */
package androidx.hilt.lifecycle;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

public final class ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory {

    private ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory() {
    }

    public static ViewModelProvider.Factory provideFactory(Fragment fragment, Application application, Map<String, ?> viewModelFactories) {
        return new SavedStateViewModelFactory(application, fragment, fragment.getArguments());
    }
}
