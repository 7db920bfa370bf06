package peldatec.com.translatephoto.mainActivityStates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.otaliastudios.cameraview.CameraView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import peldatec.com.translatephoto.AppTestBase;
import peldatec.com.translatephoto.MainScreen;
import peldatec.com.translatephoto.Pictures;
import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.utils.AllLanguagesList;
import peldatec.com.translatephoto.utils.DButils.DatabaseUtils;
import peldatec.com.translatephoto.utils.DButils.TranslateDB;
import peldatec.com.translatephoto.utils.SharedPreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class RecognitionTest extends AppTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void textPictureIsReadTranslatedSavedAndShown() throws Exception {
        System.setProperty(CameraView.SETTING, Pictures.text(folder.getRoot(), "HELLO", "WORLD").getPath());
        MainScreen main = MainScreen.open(true);
        SharedPreferencesUtils.getInstance(main.activity)
                .putInt("second_language_key", AllLanguagesList.getInstance(main.activity).getLanguageID("de", "")).apply();
        main.idle(300);

        main.view(R.id.take_photo).performClick();
        assertTrue("no translation came", main.idleUntil(() -> !DatabaseUtils.getTranslateListOrderByDate(main.activity).isEmpty(), 20000));

        List<TranslateDB> history = DatabaseUtils.getTranslateListOrderByDate(main.activity);
        assertEquals("HALLO\nWELT", history.get(0).getOutputText().toUpperCase());
        assertEquals("HALLO\nWELT", ((TextView) main.view(R.id.details_text)).getText().toString().toUpperCase());
        assertEquals(4, SharedPreferencesUtils.getInstance(main.activity).getInt("scanAttempts_key", 5));
    }
}
