/*
 * Checks the main screen's camera modes under Robolectric, with CameraView taking its frames from
 * a picture file named by a system property. Pictures writes those images into a temporary folder
 * that JUnit deletes after each test. The tests cover the permission request and the error panel's
 * retry, the torch, document detection and auto-capture into crop mode, document hints and the
 * first-time alert, importing from the gallery or cancelling it, capture when the picture file
 * cannot be written, and opening the preview from the details picture. Each test sets the property
 * before the action that opens the camera.
 */
package peldatec.com.translatephoto.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import peldatec.com.translatephoto.AppTestBase;
import peldatec.com.translatephoto.MainScreen;
import peldatec.com.translatephoto.Pictures;
import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.activities.PreviewActivity;
import peldatec.com.translatephoto.customviews.CropView;
import peldatec.com.translatephoto.utils.CurrentBitmap;
import peldatec.com.translatephoto.utils.DButils.DatabaseUtils;

@RunWith(RobolectricTestRunner.class)
public class CameraModesTest extends AppTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theCameraOpensOnlyWithPermissionAndItsErrorPanelTriesAgain() throws Exception {
        // With the property cleared the camera has no picture source, so it fails to open even
        // once permission is granted.
        System.clearProperty(CameraView.SETTING);
        // open(false) starts without the camera permission; the activity asks for it instead of
        // opening the camera.
        MainScreen main = MainScreen.open(false);
        CameraView camera = main.view(R.id.camera);
        assertFalse(camera.isOpened());
        ShadowActivity.PermissionsRequest request = shadowOf(main.activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // The permission is granted in the shadow application before the result arrives with grant
        // code 0, so the activity's own permission check agrees with the result it is handed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        main.idle(200);
        assertFalse(camera.isOpened());
        assertEquals(View.VISIBLE, main.view(R.id.alert_camera_error).getVisibility());

        // Once a picture source exists, pressing refresh retries the open; the camera then opens
        // and the panel hides.
        System.setProperty(CameraView.SETTING, Pictures.text(folder.getRoot(), "HELLO").getPath());
        main.view(R.id.camera_fragment_error_alert_refresh).performClick();
        main.idle(200);
        assertTrue(camera.isOpened());
        assertEquals(View.GONE, main.view(R.id.alert_camera_error).getVisibility());
    }

    @Test
    public void theTorchButtonTogglesTheFlash() throws Exception {
        System.setProperty(CameraView.SETTING, Pictures.text(folder.getRoot(), "HELLO").getPath());
        MainScreen main = MainScreen.open(true);
        View torch = main.view(R.id.bottom_flash);
        // Each click toggles the flash between TORCH and OFF and mirrors it in the button's
        // selected state.
        torch.performClick();
        assertEquals(Flash.TORCH, ((CameraView) main.view(R.id.camera)).getFlash());
        assertTrue(torch.isSelected());
        torch.performClick();
        assertEquals(Flash.OFF, ((CameraView) main.view(R.id.camera)).getFlash());
        assertFalse(torch.isSelected());
    }

    @Test
    public void documentModeFindsTheDocumentAndCapturesItIntoCropMode() throws Exception {
        System.setProperty(CameraView.SETTING, Pictures.document(folder.getRoot()).getPath());
        MainScreen main = MainScreen.open(true);
        main.tab("Document");
        main.idle(300);
        // A first-time dialog may cover the screen in document mode; dismissing it lets detection
        // and auto-capture go on.
        if (org.robolectric.shadows.ShadowDialog.getLatestDialog() != null) org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        CropView crop = main.view(R.id.main_crop);
        // No shutter press here: crop mode must come from auto-capture alone, within 10 seconds.
        assertTrue("no auto-capture", main.idleUntil(crop::isShow, 10000));
        Point[] corners = CurrentBitmap.getPoints(main.activity);
        // Corner 0 must lie within 20 px of (150, 200) and corner 2 within 20 px of (450, 700);
        // the array text is the failure message.
        assertTrue(java.util.Arrays.toString(corners), Math.abs(corners[0].x - 150) < 20 && Math.abs(corners[0].y - 200) < 20);
        assertTrue(Math.abs(corners[2].x - 450) < 20 && Math.abs(corners[2].y - 700) < 20);

        main.activity.onBackPressed();
        // Back leaves crop mode, polled for up to 3 seconds.
        assertTrue(main.idleUntil(() -> !crop.isShow(), 3000));
    }

    @Test
    public void documentModeHintsFollowTheCropperItsFirstTimeAlertShowsOnceAndTheShutterOpensCropMode() throws Exception {
        // A plain dark grey picture holds no document, so the hint stays on its searching text.
        System.setProperty(CameraView.SETTING, Pictures.plain(folder.getRoot(), android.graphics.Color.DKGRAY).getPath());
        MainScreen main = MainScreen.open(true);
        main.tab("Document");
        // The free-tries counter must stay hidden in document mode.
        assertFalse("a tries count that nothing set", main.view(R.id.languages_tries_container).isShown());
        assertNotNull(MainScreen.alertTitle());
        // The first-time alert is closed through its positive button; the hint is checked only
        // after that.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TextView hint = main.view(R.id.modeTwoHint);
        assertTrue(main.idleUntil(() -> hint.getVisibility() == View.VISIBLE, 5000));
        assertEquals(main.activity.getString(R.string.searching_document), hint.getText().toString());

        main.tab("Text");
        // Leaving document mode hides its hint at once, without idling.
        assertEquals(View.GONE, hint.getVisibility());
        main.tab("Document");
        // Returning to document mode shows no alert the second time.
        assertEquals(null, MainScreen.alertTitle());
        // The shutter opens crop mode even though no document was found.
        main.view(R.id.take_photo).performClick();
        assertTrue(main.idleUntil(((CropView) main.view(R.id.main_crop))::isShow, 5000));
    }

    @Test
    public void importOpensTheGalleryAndCropsThePickedPicture() throws Exception {
        System.setProperty(CameraView.SETTING, Pictures.text(folder.getRoot(), "HELLO").getPath());
        MainScreen main = MainScreen.open(true);
        main.tab("Import");
        // The Import tab starts a content picker for a result.
        ShadowActivity.IntentForResult gallery = shadowOf(main.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File picked = Pictures.document(folder.getRoot());
        // The result is delivered as if the picker returned the document file's Uri.
        shadowOf(main.activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        CropView crop = main.view(R.id.main_crop);
        assertTrue(main.idleUntil(crop::isShow, 3000));
        // An equal byte length shows the picked file was copied unchanged to the default picture
        // path.
        assertEquals(picked.length(), new File(CurrentBitmap.getDefaultPath(main.activity)).length());
    }

    @Test
    public void cancellingTheGalleryReturnsToThePreviousMode() throws Exception {
        System.setProperty(CameraView.SETTING, Pictures.text(folder.getRoot(), "HELLO").getPath());
        MainScreen main = MainScreen.open(true);
        main.tab("Document");
        main.tab("Import");
        ShadowActivity.IntentForResult gallery = shadowOf(main.activity).getNextStartedActivityForResult();
        // A cancelled result carries no data.
        shadowOf(main.activity).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);
        main.idle(500);
        assertFalse(((CropView) main.view(R.id.main_crop)).isShow());
        // The Document label back in the accent colour marks it as the active mode again.
        assertEquals(main.activity.getColor(R.color.colorAccent),
                MainScreen.withText(main.view(R.id.bottom_bar), "Document").getCurrentTextColor());
    }

    @Test
    public void aPictureThatCannotBeSavedOpensNothingAndTheCameraComesBack() throws Exception {
        System.setProperty(CameraView.SETTING, Pictures.text(folder.getRoot(), "HELLO").getPath());
        MainScreen main = MainScreen.open(true);
        File saved = new File(CurrentBitmap.getDefaultPath(main.activity));
        saved.delete();
        // A directory at the picture's path makes every write to that file fail.
        assertTrue(saved.mkdirs());   // the picture's file cannot be written
        // Text and Object capture must both recover the same way: the camera stays open, the lock
        // overlay is gone and the details panel is not shown.
        for (String mode : new String[]{"Text", "Object"}) {
            main.tab(mode);
            main.view(R.id.take_photo).performClick();
            main.idle(1000);
            assertTrue(mode, ((CameraView) main.view(R.id.camera)).isOpened());
            assertEquals(mode, View.GONE, main.view(R.id.lock_container).getVisibility());
            assertFalse(mode, ((peldatec.com.translatephoto.customviews.VHView) main.view(R.id.details)).isShow());
        }
    }

    @Test
    public void theDetailsPictureOpensThePreview() throws Exception {
        System.setProperty(CameraView.SETTING, Pictures.text(folder.getRoot(), "HELLO", "WORLD").getPath());
        MainScreen main = MainScreen.open(true);
        main.view(R.id.take_photo).performClick();
        // The first history entry marks the end of capture, recognition and translation, polled
        // for up to 20 seconds.
        assertTrue(main.idleUntil(() -> !DatabaseUtils.getTranslateListOrderByDate(main.activity).isEmpty(), 20000));
        main.view(R.id.details_image).performClick();
        Intent preview = shadowOf(main.activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets the entry's file path as the "image" extra.
        assertEquals(DatabaseUtils.getTranslateListOrderByDate(main.activity).get(0).getFilePath(), preview.getStringExtra("image"));
        // Building PreviewActivity from that intent must load the picture into its image view.
        assertNotNull(((android.widget.ImageView) org.robolectric.Robolectric.buildActivity(PreviewActivity.class, preview).setup().get()
                .findViewById(R.id.preview_image)).getDrawable());
    }
}
