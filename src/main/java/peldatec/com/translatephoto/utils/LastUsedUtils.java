/*
 * Maintains most-recently-used language lists in preferences, with one key per slot and slot 0 the
 * newest. The input and output lists use separate key arrays from SharedPreferencesUtils, and -1
 * marks an empty slot.
 */
package peldatec.com.translatephoto.utils;

import android.content.Context;

public class LastUsedUtils {

    /**
     * Moves the language to the front: entries before its position shift one slot toward the end,
     * overwriting its old slot or the first empty slot, or dropping the last entry when the list
     * is full and the language is new. Example with slots [3,5,7], adding 7: position 2, slot 2
     * gets 5, slot 1 gets 3, slot 0 gets 7, giving [7,3,5].
     */
    private static void addLanguageToLastLanguageList(Context context, int language, String[] lastLanguageKeys) {
        SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance(context);
        int languagePositionInLastLanguageList = getLanguagePositionInLastLanguageList(context, language, lastLanguageKeys);
        while (languagePositionInLastLanguageList > 0) {
            int lastLanguageId = sharedPreferencesUtils.getInt(lastLanguageKeys[languagePositionInLastLanguageList - 1], -1);
            if (lastLanguageId != -1)
                sharedPreferencesUtils.putInt(lastLanguageKeys[languagePositionInLastLanguageList], lastLanguageId);

            languagePositionInLastLanguageList--;
        }
        sharedPreferencesUtils.putInt(lastLanguageKeys[0], language).apply();
    }


    /**
     * Returns the slot already holding the language or the first empty slot, whichever comes
     * first; if neither exists, the last index, so the oldest entry is overwritten.
     */
    private static int getLanguagePositionInLastLanguageList(Context context, int languageId, String[] lastLanguageKeys) {
        SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance(context);
        for (int i = 0; i < lastLanguageKeys.length; i++){
            int lastLanguageId = sharedPreferencesUtils.getInt(lastLanguageKeys[i], -1);
            if (lastLanguageId == languageId || lastLanguageId == -1)
                return i;
        }

        return lastLanguageKeys.length - 1;
    }


    /**
     * Seeds both lists only while the first input slot is empty, copying the stored first and
     * second language ids.
     */
    public static void initLastUsed(Context context) {
        SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance(context);
        if (sharedPreferencesUtils.getInt(SharedPreferencesUtils.LAST_INPUT_LANGUAGES_KEYS[0], -1) == -1) {
            int firstLanguage = sharedPreferencesUtils.getInt("first_language_key", -1);
            addLanguageToLastLanguageList(context, firstLanguage, SharedPreferencesUtils.LAST_INPUT_LANGUAGES_KEYS);

            int secondLanguage = sharedPreferencesUtils.getInt("second_language_key", -1);
            addLanguageToLastLanguageList(context, secondLanguage, SharedPreferencesUtils.LAST_OUTPUT_LANGUAGES_KEYS);
        }
    }


    /**
     * Records both languages of the pair, updating the input and output lists independently.
     */
    public static void updateLastUsed(Context context, LanguagePair languagePair) {
        addLanguageToLastLanguageList(context, languagePair.firstLanguage, SharedPreferencesUtils.LAST_INPUT_LANGUAGES_KEYS);
        addLanguageToLastLanguageList(context, languagePair.secondLanguage, SharedPreferencesUtils.LAST_OUTPUT_LANGUAGES_KEYS);
    }


    public static void updateSecondLastUsed(Context context, int languageId) {
        addLanguageToLastLanguageList(context, languageId, SharedPreferencesUtils.LAST_OUTPUT_LANGUAGES_KEYS);
    }


    public static class LanguagePair {
        public int firstLanguage, secondLanguage;
    }
}
