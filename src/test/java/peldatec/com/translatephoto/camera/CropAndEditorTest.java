/*
 * Exercises crop mode and the photo editor on a captured document. The crop tests drag corners
 * with the magnifier, refuse a non-convex frame, apply the frame colour setting and translate the
 * cropped area. The editor tests carry colour, grayscale, bound and rotation changes back into
 * crop mode. inCropMode brings each test to a captured document in crop mode. openEditor builds
 * EditorActivity from the intent the main screen started, and saveEditor hands the editor's result
 * back to the main activity by hand, because Robolectric does not link the two activities.
 */
package peldatec.com.translatephoto.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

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
import peldatec.com.translatephoto.utils.DButils.DatabaseUtils;

@RunWith(RobolectricTestRunner.class)
public class CropAndEditorTest extends AppTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainScreen inCropMode() throws Exception {
        // The document picture is the camera source; after switching to Document and dismissing
        // any first-time dialog, auto-capture must show crop mode within 10 seconds.
        System.setProperty(CameraView.SETTING, Pictures.document(folder.getRoot()).getPath());
        MainScreen main = MainScreen.open(true);
        main.tab("Document");
        main.idle(300);
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
        assertTrue(main.idleUntil(((CropView) main.view(R.id.main_crop))::isShow, 10000));
        return main;
    }

    /** The picture's rectangle in the bounds view, where the full selection's corners lie. */
    private static android.graphics.RectF shownPicture(android.widget.ImageView image) {
        // getValues fills the 3x3 matrix row by row, so f[0] and f[4] are the x and y scales and
        // f[2] and f[5] the translations. Example: view left 0, no padding, f[2] = 30, f[0] = 0.5
        // and a 600 px wide drawable give left 30 and right 330.
        float[] f = new float[9];
        image.getImageMatrix().getValues(f);
        android.graphics.drawable.Drawable picture = image.getDrawable();
        float left = image.getLeft() + image.getPaddingLeft() + f[2], top = image.getTop() + image.getPaddingTop() + f[5];
        return new android.graphics.RectF(left, top, left + picture.getIntrinsicWidth() * f[0], top + picture.getIntrinsicHeight() * f[4]);
    }

    /** A finger drags across the view, then the screen draws its next frame. */
    private static void drag(MainScreen main, View view, float fromX, float fromY, float toX, float toY, Runnable whileDown) {
        MainScreen.drag(view, fromX, fromY, toX, toY, whileDown);
        // Idling runs the work the drag posted, and a forced draw brings the views up to date
        // before the caller asserts.
        main.idle(100);
        drawFrame(main.activity);
    }

    private static void drawFrame(Activity activity) {
        MainScreen.drawFrame(activity.getWindow().getDecorView());
    }

    private static EditorActivity openEditor(MainScreen main) {
        // The edit button starts EditorActivity for a result with request code 297; the test then
        // builds the activity itself from that intent.
        main.view(R.id.new_edit).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main.activity).getNextStartedActivityForResult();
        assertEquals(297, request.requestCode);
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, request.intent).setup().visible().get();
        main.idle(200);
        return editor;
    }

    private static void saveEditor(MainScreen main, EditorActivity editor) {
        // A drawn frame lets the editor lay out its picture before saving. The main activity then
        // receives RESULT_OK through an intent that names EditorActivity, matching its open
        // request.
        main.idle(200);
        drawFrame(editor);
        editor.findViewById(R.id.saveButton).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(main.activity).receiveResult(new android.content.Intent(main.activity, EditorActivity.class), Activity.RESULT_OK, null);
        main.idle(300);
    }

    @Test
    public void cropModeMovesCornersWithTheMagnifierWhileItIsOnInTheFrameColourRefusesAShapeThatIsNotConvexAndTranslatesTheArea() throws Exception {
        MainScreen main = inCropMode();
        main.idle(500);
        View bounds = main.view(R.id.boundsView);
        View magnifier = main.view(R.id.magnifier);
        android.graphics.RectF picture = shownPicture(main.view(R.id.previewImage));
        // Three quarters down the picture; the bottom corners are later lifted to this line so the
        // frame covers the top 75%.
        float cut = picture.top + picture.height() * 0.75f;

        // Dragging the top-left corner past the centre makes the frame non-convex; the magnifier
        // must be visible while the finger is down and hidden after release.
        drag(main, bounds, picture.left, picture.top, picture.centerX() + picture.width() / 5, picture.centerY() + picture.height() / 5,
                () -> assertEquals(View.VISIBLE, magnifier.getVisibility()));
        assertEquals(View.INVISIBLE, magnifier.getVisibility());
        // Translating a non-convex frame shows the invalid-frame dialog instead of translating.
        main.view(R.id.new_crop_translate).performClick();
        assertEquals(main.activity.getString(R.string.invalided_crop_frame_area),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.body)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        main.openSettings();
        // The magnifier row turns the magnifier off, which the next drag checks; the frame colour
        // dialog then picks blue.
        main.settingsRow(peldatec.com.translatephoto.adapterutils.SettingsItem.MAGNIFIER).performClick();
        main.settingsRow(peldatec.com.translatephoto.adapterutils.SettingsItem.FRAME_COLOR).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_select_color_blue).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        main.view(R.id.settings_close).performClick();
        main.idle(500);
        // Dragging the corner back to the picture's top-left makes the frame convex again.
        drag(main, bounds, picture.centerX() + picture.width() / 5, picture.centerY() + picture.height() / 5, picture.left, picture.top,
                () -> assertEquals(View.INVISIBLE, magnifier.getVisibility()));
        // The bounds view is drawn into a bitmap, and the pixel 2 px inside the top-left corner
        // must equal the stored frame colour; -3 is only getColor's default argument.
        Bitmap frame = Bitmap.createBitmap(bounds.getWidth(), bounds.getHeight(), Bitmap.Config.ARGB_8888);
        bounds.draw(new Canvas(frame));
        assertEquals(peldatec.com.translatephoto.utils.SharedPreferencesUtils.getColor(main.activity, -3),
                frame.getPixel((int) picture.left + 2, (int) picture.top + 2));
        // Both bottom corners move up to the cut line, so only the top three quarters are
        // translated. Both text lines must be read, and the saved picture must be 375 px tall,
        // within 3 px.
        drag(main, bounds, picture.left, picture.bottom, picture.left, cut, () -> { });
        drag(main, bounds, picture.right, picture.bottom, picture.right, cut, () -> { });
        main.view(R.id.new_crop_translate).performClick();
        assertTrue("no translation came", main.idleUntil(() -> !DatabaseUtils.getTranslateListOrderByDate(main.activity).isEmpty(), 20000));
        assertEquals("HELLO\nWORLD", DatabaseUtils.getTranslateListOrderByDate(main.activity).get(0).getInputText().toUpperCase());
        assertEquals(375, Pictures.size(DatabaseUtils.getTranslateListOrderByDate(main.activity).get(0).getFilePath()).outHeight, 3);
    }

    @Test
    public void theEditorsColoursFilterAndCropBoundsReachCropMode() throws Exception {
        MainScreen main = inCropMode();
        // The corners found by detection, kept to compare after the editor round trip.
        android.graphics.Point[] found = CurrentBitmap.getPoints(main.activity);
        EditorActivity editor = openEditor(main);
        editor.findViewById(R.id.colorCorrectionMenuButton).performClick();
        for (int[] bar : new int[][]{{R.id.contrastSeekBar, 80}, {R.id.brightnessSeekBar, 180}}) {
            android.widget.SeekBar seekBar = editor.findViewById(bar[0]);
            // Contrast 80 and brightness 180 go straight to each bar's listener as user changes.
            shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, bar[1], true);
        }
        editor.findViewById(R.id.filterMenuButton).performClick();
        editor.findViewById(R.id.grayScaleMode).performClick();
        editor.findViewById(R.id.cropMenuButton).performClick();
        // Reset and then restore must bring the bounds back to the detected corners, within 3 px
        // each.
        editor.findViewById(R.id.resetBounds).performClick();
        editor.findViewById(R.id.restoreBounds).performClick();
        saveEditor(main, editor);

        android.graphics.Point[] saved = CurrentBitmap.getPoints(main.activity);
        for (int i = 0; i < 4; i++)
            assertTrue(java.util.Arrays.toString(saved), Math.abs(saved[i].x - found[i].x) <= 3 && Math.abs(saved[i].y - found[i].y) <= 3);
        // After grayscale and the colour changes, a page pixel at (20, 20) must have all three
        // channels at 175 ± 3; equal channels confirm the grayscale filter.
        int page = CurrentBitmap.getCroppedBitmap(main.activity, true).getPixel(20, 20);
        for (int channel : new int[]{android.graphics.Color.red(page), android.graphics.Color.green(page), android.graphics.Color.blue(page)})
            assertEquals(175, channel, 3);

        editor = openEditor(main);
        editor.findViewById(R.id.cropMenuButton).performClick();
        // A reset alone saves no corners: the first point reads x = -1 and the cropped bitmap
        // keeps the full 900 px height.
        editor.findViewById(R.id.resetBounds).performClick();
        saveEditor(main, editor);
        assertEquals(-1, CurrentBitmap.getPoints(main.activity)[0].x);
        assertEquals(900, CurrentBitmap.getCroppedBitmap(main.activity, true).getHeight());
    }

    @Test
    public void theEditorSavesARotatedPictureBackIntoCropModeAndCloseKeepsIt() throws Exception {
        MainScreen main = inCropMode();
        EditorActivity closed = openEditor(main);
        closed.findViewById(R.id.closeButton).performClick();
        // Close ends the editor with RESULT_CANCELED; nothing goes back to the main activity, so
        // crop mode keeps its picture.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());

        EditorActivity editor = openEditor(main);
        editor.findViewById(R.id.rotateMenuButton).performClick();
        main.idle(200);
        // One right turn swaps the sides, so the saved picture must be 900 wide and 600 high, and
        // crop mode must still show.
        editor.findViewById(R.id.rotateRight).performClick();
        main.idle(1000);
        saveEditor(main, editor);
        BitmapFactory.Options size = Pictures.size(CurrentBitmap.getDefaultPath(main.activity));
        assertEquals(900, size.outWidth);
        assertEquals(600, size.outHeight);
        assertTrue(((CropView) main.view(R.id.main_crop)).isShow());
    }
}
