/*
 * Static helpers that fetch the TranslateDAO through ApplicationClass on every call and wrap its
 * queries and writes. Most helpers turn exceptions into sentinel results: null, -1 or false.
 */
package peldatec.com.translatephoto.utils.DButils;

import android.content.Context;

import peldatec.com.translatephoto.ApplicationClass;

import java.util.ArrayList;

public abstract class DatabaseUtils {

    public static ArrayList<TranslateDB> getTranslateListOrderByDate(Context context) {
        // The DAO result is copied into a new ArrayList, so callers get a list they can modify.
        return new ArrayList<>(getTranslateDao(context).getAll());
    }

    public static ArrayList<TranslateDB> getTranslateListOrderByDateFirst(Context context) {
        return new ArrayList<>(getTranslateDao(context).getAllFirst());
    }

    public static ArrayList<TranslateDB> getTranslateListOrderByDateSecond(Context context) {
        return new ArrayList<>(getTranslateDao(context).getAllSecond());
    }

    /**
     * Any exception from the lookup gives null instead of propagating.
     */
    public static TranslateDB getTranslate(Context context, long id) {
        try {
            return getTranslateDao(context).getById(id);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns false when the delete throws, so the row may remain.
     */
    public static boolean deleteTranslate(Context context, TranslateDB translate) {
        try {
            getTranslateDao(context).delete(translate);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Returns the DAO insert result, or -1 if the insert throws.
     */
    public static long saveTranslate(Context context, TranslateDB translate) {
        try {
            return getTranslateDao(context).insert(translate);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns false only when update throws.
     */
    public static boolean updateTranslate(Context context, TranslateDB translate) {
        try {
            getTranslateDao(context).update(translate);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * This call is not wrapped in try, so DAO exceptions reach the caller. A name counts as unique
     * when the query returns zero rows.
     */
    public static boolean nameIsUnique(Context context, String name){
        return getTranslateDao(context).getTranslateByName(name).size() == 0;
    }

    private static TranslateDAO getTranslateDao(Context context) {
        return ApplicationClass.getDatabase(context).translateDao();
    }
}
