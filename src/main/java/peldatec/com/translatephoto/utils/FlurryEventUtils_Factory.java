/*
 * Dagger-style factory for FlurryEventUtils: create() returns one shared factory held in a lazily
 * loaded nested holder class, while get() and newInstance() build a new FlurryEventUtils on every
 * call.
 */
package peldatec.com.translatephoto.utils;

import dagger.internal.Factory;

public final class FlurryEventUtils_Factory implements Factory<FlurryEventUtils> {
    @Override
    public FlurryEventUtils get() {
        return newInstance();
    }

    public static FlurryEventUtils_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FlurryEventUtils newInstance() {
        return new FlurryEventUtils();
    }

    private static final class InstanceHolder {
        private static final FlurryEventUtils_Factory INSTANCE = new FlurryEventUtils_Factory();
    }
}
