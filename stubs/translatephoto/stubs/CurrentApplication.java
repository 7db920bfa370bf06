/*
 * Shared by the stand-ins whose callers hand them no context (the credit service, sign-in, the
 * cloud recognizer): the application of this process.
 */
package translatephoto.stubs;

import android.app.Application;

public final class CurrentApplication {

    private CurrentApplication() {
    }

    public static Application get() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
