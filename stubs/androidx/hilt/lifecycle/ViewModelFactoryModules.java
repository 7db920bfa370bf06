/*
 * Stand-in for androidx.hilt's lifecycle modules (their 1.0.0 alphas are not served): the modules
 * that the generated Hilt component lists for activities and fragments.
 */
package androidx.hilt.lifecycle;

public final class ViewModelFactoryModules {

    private ViewModelFactoryModules() {
    }

    public abstract static class ActivityModule {
    }

    public abstract static class FragmentModule {
    }
}
