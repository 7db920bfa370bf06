package peldatec.com.translatephoto.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * The app's settings and small state, in one preferences file. The put methods chain on one
 * shared editor; nothing is written until apply() is called.
 */
public class SharedPreferencesUtils {

    /** Keys of the recently used source languages, most recent first. */
    public static final String[] LAST_INPUT_LANGUAGES_KEYS = {"last_input_language_0", "last_input_language_1", "last_input_language_2"};
    /** Keys of the recently used target languages, most recent first. */
    public static final String[] LAST_OUTPUT_LANGUAGES_KEYS = {"last_output_language_0", "last_output_language_1", "last_output_language_2"};

    private static SharedPreferencesUtils instance;

    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private SharedPreferencesUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("translate_photo_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtils getInstance(Context context) {
        if (instance == null)
            instance = new SharedPreferencesUtils(context);
        return instance;
    }

    /**
     * The frame colour for a stored "frame color" code: -1 red, -2 white, -3 blue.
     */
    public static int getColor(Context context, int code) {
        switch (code) {
            case -2:
                return Color.WHITE;
            case -3:
                return Color.rgb(30, 136, 229);
            default:
                return Color.rgb(229, 57, 53);
        }
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public synchronized SharedPreferencesUtils putInt(String key, int value) {
        editor().putInt(key, value);
        return this;
    }

    public synchronized SharedPreferencesUtils putLong(String key, long value) {
        editor().putLong(key, value);
        return this;
    }

    public synchronized SharedPreferencesUtils putFloat(String key, float value) {
        editor().putFloat(key, value);
        return this;
    }

    public synchronized SharedPreferencesUtils putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
        return this;
    }

    /** Writes every value put since the last apply. */
    public synchronized void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    private SharedPreferences.Editor editor() {
        if (editor == null)
            editor = preferences.edit();
        return editor;
    }
}
