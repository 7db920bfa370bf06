/*
 * Room database base class whose package-private translateDao gives this package its TranslateDAO.
 */
package peldatec.com.translatephoto.utils.DButils;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    abstract TranslateDAO translateDao();
}
