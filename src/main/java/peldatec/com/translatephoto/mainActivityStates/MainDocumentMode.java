/*
 * Runs the camera's document-scanning mode: while the mode is active and the camera is open, each
 * preview frame is handed to a scanner that reports hints back through displayHint, and a captured
 * or saved image is shrunk, scanned for document corners and handed to crop mode. Detection is
 * started and stopped from bind, openCamera, closeCamera, takePhoto and unbind, so it only runs
 * while both the active flag and cameraIsOpen hold. onImageSaved maps the corners found on a
 * shrunk copy back to the original image size before openEditMode stores them.
 */
package peldatec.com.translatephoto.mainActivityStates;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.frame.FrameProcessor;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.customviews.VHView;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainCameraState;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainState;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer;
import peldatec.com.translatephoto.newbottombar.BottomBarStates;
import peldatec.com.translatephoto.newbottombar.NewBottomBar;
import peldatec.com.translatephoto.utils.AlertUtils;
import peldatec.com.translatephoto.utils.CurrentBitmap;
import peldatec.com.translatephoto.utils.FirebaseEventsUtils;
import peldatec.com.translatephoto.utils.SharedPreferencesUtils;

import java.util.concurrent.CountDownLatch;

import me.pqpo.smartcropperlib.SmartCropper;
import me.pqpo.smartcropperlib.scan.AutoCropImageListener;
import me.pqpo.smartcropperlib.scan.ImageProcessor;
import me.pqpo.smartcropperlib.scan.ScanHint;
import me.pqpo.smartcropperlib.scan.ScanHintListener;
import me.pqpo.smartcropperlib.scan.ScannerView;

public class MainDocumentMode extends MainCameraState implements ScanHintListener, AutoCropImageListener {

    // Blocks the camera frame thread until the scanner has processed the frame
    private final FrameProcessor frameProcessor = frame -> {
        // The latch is handed to the ImageProcessor, and the frame thread waits on it below, so
        // frames are not queued faster than the scanner consumes them.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // The visible-area rectangle is built lazily here on the first frame, once the camera view
        // has been measured.
        new ImageProcessor(getContext(), countDownLatch, this.scannerView, frame, createTemplateRectIfNotCreated(), false).start();
        try {
            countDownLatch.await();
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
    };

    private ScannerView scannerView;
    private final TextView modeTwoHint;

    private final CameraView cameraView;

    private RectF visibleCameraRect;


    /**
     * Wires this state as the scanner's hint and auto-crop listener; the middle listener slot is
     * left null.
     */
    public MainDocumentMode(MainMethodsInterface methodsInterface) {
        super(methodsInterface);
        scannerView = findViewById(R.id.scannerView);
        modeTwoHint = findViewById(R.id.modeTwoHint);
        cameraView = findViewById(R.id.camera);
        scannerView.setListeners(this, null, this);
    }

    @Override
    public MainState bind() {
        // Detection starts here only if the camera is already open; otherwise openCamera starts it
        // once the camera opens.
        if (cameraIsOpen) startDetect();
        ((NewBottomBar) findViewById(R.id.bottom_bar)).setMode(BottomBarStates.DocumentMode);
        SharedPreferencesUtils.getInstance(getContext()).
                putBoolean("selected mode", false).apply();
        // The alert shows until its callback stores the flag as true, after which later binds skip
        // it.
        if (!SharedPreferencesUtils.getInstance(getContext())
                .getBoolean("alert second mode", false)) {
            AlertUtils.showAlertWithIcon(getContext(), getLifecycleOwner(), AlertUtils.ICON_ALERT_SECOND_MODE_TYPE,
                    () -> SharedPreferencesUtils.getInstance(getContext()).
                            putBoolean("alert second mode", true).apply(),
                    null, null);
        }
        // super.bind sets the active flag last, so startDetect above runs before isActive() turns
        // true.
        return super.bind();
    }

    @Override
    public void openCamera() {
        super.openCamera();
        // Starts detection only when this mode is bound; a bound mode whose camera opens later
        // begins scanning here.
        if (isActive()) startDetect();
    }

    // Visible camera area: full camera width, height minus the history panel peek
    private RectF createTemplateRectIfNotCreated() {
        // Computed once and cached, so later size changes of the camera view or history panel are
        // not picked up; if called before layout, the sizes are zero.
        if (visibleCameraRect == null) {
            visibleCameraRect = new RectF();
            visibleCameraRect.right = cameraView.getMeasuredWidth();
            int bottomHidden = ((VHView) findViewById(R.id.history)).getPeekHeight();
            // Example: a 1080x1920 camera view with a 300 px peek gives the rectangle (0, 0, 1080,
            // 1620), left and top staying 0.
            visibleCameraRect.bottom = cameraView.getMeasuredHeight() - bottomHidden;
        }
        return visibleCameraRect;
    }

    @Override
    public void closeCamera() {
        super.closeCamera();
        if (isActive()) stopDetect();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public MainState setParams(MainParams mainParams) {
        return this;
    }

    @Override
    public void takePhoto() {
        if (isActive()) {
            // Detection is stopped before capture so no frame is scanned while the picture is
            // being taken.
            stopDetect();
            cameraView.takePicture();
        }
    }

    @Override
    public void onImageSaved(String imagePath, boolean success, boolean manualMode, OnOkInterface onOkInterface) {
        // Ignored when this mode is no longer bound or the save failed; onOkInterface is then not
        // called.
        if (isActive() && success) {
            if (manualMode) FirebaseEventsUtils.manualModeScanEvent(getContext());
            else FirebaseEventsUtils.autoModeScanEvent(getContext());

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bitmap is decoded mutable, and its original size is kept for mapping the corners
            // back later.
            options.inMutable = true;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            int originalWidth = bitmap.getWidth();
            int originalHeight = bitmap.getHeight();
            int maxSize = Math.max(originalWidth, originalHeight);
            // Shrinks so the longer side is 1000 px: a 4000x3000 image gives ratio 4 and becomes
            // 1000x750; each side is kept at least 1 px.
            if (maxSize > 1000) {
                float ratio = maxSize / 1000f;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(Math.round(originalWidth / ratio), 1),
                        Math.max(Math.round(originalHeight / ratio), 1), true);
            }

            float widthScale;
            Point[] points;
            // Manual mode skips scanning and passes four (-1, -1) points, which also makes the
            // rescaling below skip them.
            if (manualMode) points = new Point[]{new Point(-1, -1), new Point(-1, -1), new Point(-1, -1), new Point(-1, -1)};
            else points = SmartCropper.scan(bitmap);
            // The scanned width is read before recycle, since the bitmap cannot be used
            // afterwards.
            int scannedWidth = bitmap.getWidth();
            bitmap.recycle();

            // Map detected points from the scaled bitmap back to the original size
            if (points[0].x != -1 && originalWidth != scannedWidth) {
                // One factor is used for x and y because the shrink kept the aspect ratio; in the
                // 4000x3000 case the factor is 4000/1000 = 4, so a corner at (250, 100) becomes
                // (1000, 400).
                widthScale = (float) originalWidth / (float) scannedWidth;
                for (Point point : points) {
                    point.x = Math.round(point.x * widthScale);
                    point.y = Math.round(point.y * widthScale);
                }
            }
            onOkInterface.onOk();
            // onOk runs before crop mode is activated.
            openEditMode(points);
        }
    }

    private void openEditMode(Point[] points) {
        // Stores the default image path, then the corner points with fixed 1.0f, 0 and 0 values,
        // before switching to crop mode.
        CurrentBitmap.putPathAndRecycleBitmap(getContext(), CurrentBitmap.getDefaultPath(getContext()));
        CurrentBitmap.putValues(getContext(), points, 1.0f, 0, 0);
        MainStatesListPerformer.getMainStateList(getContext()).activateCropMode();
    }

    @Override
    public void unbind() {
        // Cleanup runs only if this mode was bound; stopDetect runs while still active, before
        // super.unbind clears the flag.
        if (isActive()) {
            AlertUtils.dismissAlerts();
            if (cameraIsOpen) stopDetect();
            modeTwoHint.setVisibility(View.GONE);
        }
        super.unbind();
    }

    @Override
    public void displayHint(ScanHint scanHint) {
        if (!isActive()) return;
        // Any hint other than NO_MESSAGE shows the label; an unlisted hint keeps the previous text
        // visible.
        if (scanHint == ScanHint.NO_MESSAGE) modeTwoHint.setVisibility(View.GONE);
        else {
            modeTwoHint.setVisibility(View.VISIBLE);
            switch (scanHint) {
                case FIND_RECT:
                    modeTwoHint.setText(getContext().getString(R.string.searching_document));
                    break;
                case MOVE_CLOSER:
                    modeTwoHint.setText(getContext().getString(R.string.move_closer));
                    break;
                case ADJUST_ANGLE:
                    modeTwoHint.setText(getContext().getString(R.string.perspective));
                    break;
                case CAPTURING_IMAGE:
                    modeTwoHint.setText(getContext().getString(R.string.dont_move));
                    break;
                case MOVE_AWAY:
                    modeTwoHint.setText(getContext().getString(R.string.move_away));
                    break;
                case MOVE_TO_MANUAL:
                    modeTwoHint.setText(getContext().getString(R.string.move_to_manual));
                    break;
                default:
                    break;
            }
        }
    }

    private void startDetect() {
        cameraView.addFrameProcessor(frameProcessor);
        // Every startDetect must be paired with stopDetect, since each call adds the same
        // frameProcessor to the camera again.
        scannerView.startDetect();
    }

    private void stopDetect() {
        cameraView.removeFrameProcessor(frameProcessor);
        scannerView.stopDetect();
        // Clears the hint; while this mode is active this hides the label.
        displayHint(ScanHint.NO_MESSAGE);
    }
}
