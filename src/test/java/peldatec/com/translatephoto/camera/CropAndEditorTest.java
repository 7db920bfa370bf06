package peldatec.com.translatephoto.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.otaliastudios.cameraview.CameraView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import peldatec.com.translatephoto.AppTestBase;
import peldatec.com.translatephoto.MainScreen;
import peldatec.com.translatephoto.Pictures;
import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.activities.EditorActivity;
import peldatec.com.translatephoto.customviews.CropView;
import peldatec.com.translatephoto.utils.CurrentBitmap;

@RunWith(RobolectricTestRunner.class)
public class CropAndEditorTest extends AppTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainScreen inCropMode() throws Exception {
        System.setProperty(CameraView.SETTING, Pictures.document(folder.getRoot()).getPath());
        MainScreen main = MainScreen.open(true);
        main.tab("Document");
        main.idle(300);
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
        assertTrue(main.idleUntil(((CropView) main.view(R.id.main_crop))::isShow, 10000));
        return main;
    }

    @Test
    public void theEditorSavesARotatedPictureBackIntoCropModeAndCloseKeepsIt() throws Exception {
        MainScreen main = inCropMode();
        main.view(R.id.new_edit).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main.activity).getNextStartedActivityForResult();
        assertEquals(297, request.requestCode);

        EditorActivity closed = Robolectric.buildActivity(EditorActivity.class, request.intent).setup().get();
        closed.findViewById(R.id.closeButton).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());

        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, request.intent).setup().get();
        editor.findViewById(R.id.rotateMenuButton).performClick();
        main.idle(200);
        editor.findViewById(R.id.rotateRight).performClick();
        main.idle(1000);
        editor.findViewById(R.id.saveButton).performClick();
        assertTrue(main.idleUntil(editor::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(main.activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        main.idle(300);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(CurrentBitmap.getDefaultPath(main.activity), size);
        assertEquals(900, size.outWidth);
        assertEquals(600, size.outHeight);
        assertTrue(((CropView) main.view(R.id.main_crop)).isShow());
    }
}
