package darthkilersprojects.com.log;

import android.util.Log;

/**
 * Debug logging: writes its arguments, joined by spaces, to the log.
 */
public final class L {

    private static final String TAG = "L";

    private L() {
    }

    public static void show(Object... values) {
        StringBuilder builder = new StringBuilder();
        for (Object value : values) {
            if (builder.length() > 0) builder.append(' ');
            builder.append(value);
        }
        Log.d(TAG, builder.toString());
    }
}
