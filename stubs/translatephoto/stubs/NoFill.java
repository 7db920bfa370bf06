/*
 * Shared by the AdMob stand-ins: every ad load ends, on the main thread as the SDK's callbacks
 * do, in a failure with the "no fill" code.
 */
package translatephoto.stubs;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.util.function.Consumer;

public final class NoFill {

    private NoFill() {
    }

    public static void failLater(Consumer<LoadAdError> failure) {
        new Handler(Looper.getMainLooper()).post(() -> failure.accept(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.")));
    }
}
