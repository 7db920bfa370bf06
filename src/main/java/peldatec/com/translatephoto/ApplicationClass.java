package peldatec.com.translatephoto;

import android.content.Context;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.attribute.udbclient.AUDBClient;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.MobileAds;

import dagger.hilt.android.HiltAndroidApp;

import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer;
import peldatec.com.translatephoto.utils.AllLanguagesList;
import peldatec.com.translatephoto.utils.DButils.AppDatabase;
import peldatec.com.translatephoto.utils.LastUsedUtils;
import peldatec.com.translatephoto.utils.PandasInterface;
import peldatec.com.translatephoto.utils.RemoteConfig;
import peldatec.com.translatephoto.utils.SharedPreferencesUtils;
import peldatec.com.translatephoto.utils.VoiceOutput;

import java.util.Locale;

import me.pqpo.smartcropperlib.SmartCropper;

/**
 * Application entry point. Injection comes through the Hilt_ApplicationClass base, and one
 * process-wide AppDatabase is kept here.
 */
@HiltAndroidApp
public class ApplicationClass extends Hilt_ApplicationClass {

    private static AppDatabase database;
    private MainStatesListPerformer mainStatesListPerformer;

    /**
     * Opens the database on the first call. Later calls return the same instance.
     */
    public static AppDatabase getDatabase(Context context) {

        if (database == null)
            initDataBase(context);

        return database;
    }

    public static ApplicationClass getInstance(Context context) {
        // The cast holds only while this class is the process's Application.
        return (ApplicationClass) (context.getApplicationContext());
    }

    private static void initDataBase(Context context) {

        // The database file is "AIsbergDB". Main-thread queries are allowed.
        database = Room.databaseBuilder(context, AppDatabase.class, "AIsbergDB")
                .addMigrations(new Migration(1, 2) {
                    @Override
                    public void migrate(SupportSQLiteDatabase database) {
                        // Adds a nullable column with no default, so rows written before version 2
                        // read it as null.
                        database.execSQL("ALTER TABLE translatedb add column suggestedLanguageId INTEGER");
                    }
                })
                .allowMainThreadQueries()
                .build();
    }

    private void runInNewThread() {

        // Runs off the main thread and is never awaited, so onCreate goes on while this work is
        // still running.
        new Thread(() -> {

            //Init Tts engine.
            VoiceOutput.getInstance(ApplicationClass.this);

            //Creating or opening database access
            getDatabase(ApplicationClass.this);

            //Reset the id of the last translation on every app start
            SharedPreferencesUtils.getInstance(ApplicationClass.this).putInt("LAST_TRANSLATED_ID", -2).apply();

            //Init last used field
            LastUsedUtils.initLastUsed(ApplicationClass.this);

        }).start();
    }

    public PandasInterface pandasInterface;

    public MainStatesListPerformer getMainStatesListPerformer() {
        return mainStatesListPerformer;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        SmartCropper.buildImageDetector(this);

        //Set system language to default like first language or second, before any screen reads it
        setDefaultLanguage(getApplicationContext());

        runInNewThread();

        // The same instance is registered as both the main and the event responder.
        pandasInterface = new PandasInterface(this);
        AUDBClient.Instance().AddMainResponder(pandasInterface);
        AUDBClient.Instance().AddEventResponder(pandasInterface);

        RemoteConfig.update();

        //AdMob initialization
        MobileAds.initialize(this);

        //Flurry
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .build(this, "YOUR_FLURRY_API_KEY");
    }

    //For using system language and by default English is set
    void setDefaultLanguage(Context context) {

        SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance(context);

        // -1 means no first language has been saved yet, so the defaults are written only once.
        if (sharedPreferencesUtils.getInt("first_language_key", -1) == -1) {

            Locale locale = Locale.getDefault();//retrieve the default System Locale

            AllLanguagesList allLanguagesList = AllLanguagesList.getInstance(this);//get the structure instance in case it's not created yet

            int systemLangID = allLanguagesList.getLanguageID(locale.getLanguage(), locale.getCountry()); //get the ID of language from System locale
            int english = allLanguagesList.getLanguageID("en", "");

            //check the system language
            int firstLangValue = english;
            // Example: if the device locale is in the list, first is English and second is that
            // locale. If it is not in the list, both are English.
            int secondLangValue;

            if (systemLangID != -1) { //If system language in list, we set it like second language
                secondLangValue = systemLangID;
            } else {  // if not, we set English like secondary language
                secondLangValue = english;
            }

            //Fill the preference
            sharedPreferencesUtils.putInt("first_language_key", firstLangValue)
                    .putInt("second_language_key", secondLangValue)
                    .apply();
        }
    }

    public void setMainStatesListPerformer(MainStatesListPerformer mainStatesListPerformer) {
        this.mainStatesListPerformer = mainStatesListPerformer;
    }
}
