/*
 * Chained setters configure one performer and return it, and build hands back the same object.
 * setCamera must run before addLifecycle, before the flash or take buttons are clicked and before
 * a permission result arrives, since all of these use the camera field. saveImageFilePath is
 * shared by taken pictures and gallery copies, so each result overwrites the previous file. The
 * host activity must forward onRequestPermissionsResult and onActivityResult for the permission
 * and gallery paths to finish.
 */
package peldatec.com.camerafocus;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Flash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import peldatec.com.camerafocus.utils.CameraResultCallBack;
import peldatec.com.translatephoto.R;

/**
 * Runs a CameraView for an activity: ties it to the lifecycle once the camera permission is
 * granted (asking for it with request code 3), takes pictures or snapshots into the save path,
 * toggles the torch, opens the gallery and copies the picked picture to the save path, and shows
 * the error panel, whose button tries again, when the camera fails. Each step is reported to the
 * CameraResultCallBack.
 */
public class CameraPerformer {

    /**
     * The activity's permission results with this code must reach onRequestPermissionsResult, and
     * the value must differ from the activity's other request codes.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 3;
    /**
     * Gallery picks return to onActivityResult under this code.
     */
    public static final int REQUEST_BROWSE = 1212;

    private final Context context;
    private final AppCompatActivity activity;
    private final LifecycleOwner owner;
    private CameraResultCallBack callBack;
    private CameraView camera;
    private View alertCameraError;
    /**
     * These are resource ids of the title, body and retry views inside alertCameraError.
     */
    private int alertTitleId, alertBodyId, alertPositiveId;
    private boolean takeSnapshot;
    private String saveImageFilePath;

    public CameraPerformer(Context context, AppCompatActivity activity, LifecycleOwner owner, CameraResultCallBack callBack) {
        this.context = context;
        this.activity = activity;
        this.owner = owner;
        // A null callback is replaced by a bare CameraResultCallBack instance, whose methods this
        // class calls without null checks.
        this.callBack = callBack != null ? callBack : new CameraResultCallBack();
    }

    public CameraPerformer setCamera(CameraView camera) {
        this.camera = camera;
        // Each call adds one more listener, so calling setCamera twice on the same view adds a
        // second listener.
        camera.addCameraListener(new CameraListener() {
            @Override
            public void onCameraOpened(CameraOptions options) {
                // Hides an error panel that is showing once the camera opens again, for example
                // after its retry button.
                if (alertCameraError != null) alertCameraError.setVisibility(View.GONE);
                callBack.onCameraOpened(options);
            }

            @Override
            public void onCameraClosed() {
                callBack.onCameraClosed();
            }

            @Override
            public void onCameraError(CameraException exception) {
                showCameraError();
            }

            @Override
            public void onPictureTaken(PictureResult result) {
                // The path is read when the picture arrives, not when the click happens; a null
                // path throws here.
                File file = new File(saveImageFilePath);
                // toFile writes the file in the background and passes null on failure, which
                // becomes saved == false.
                result.toFile(file, saved -> callBack.onImageSaved(saveImageFilePath, saved != null));
            }
        });
        return this;
    }

    public CameraPerformer setFlashButton(ImageView flashButton) {
        if (flashButton != null) flashButton.setOnClickListener(v -> {
            // Any mode other than OFF, such as AUTO or ON, counts as on, so a click sets OFF; only
            // OFF switches to TORCH.
            boolean on = camera.getFlash() == Flash.OFF;
            camera.setFlash(on ? Flash.TORCH : Flash.OFF);
            callBack.onTorchStateChanged(on);
        });
        return this;
    }

    public CameraPerformer setTakePicture(View takePicture) {
        if (takePicture != null) takePicture.setOnClickListener(v -> {
            // Clicks while the camera is closed do nothing and send no callback.
            if (!camera.isOpened()) return;
            callBack.onStartTakePhoto();
            // A snapshot captures the preview frame, while takePicture uses the full capture; both
            // results arrive in onPictureTaken.
            if (takeSnapshot) camera.takePictureSnapshot();
            else camera.takePicture();
        });
        return this;
    }

    public CameraPerformer setAlertCameraError(View alertCameraError) {
        this.alertCameraError = alertCameraError;
        return this;
    }

    public CameraPerformer setAlertCameraErrorTitle(int id) {
        alertTitleId = id;
        return this;
    }

    public CameraPerformer setAlertCameraErrorBody(int id) {
        alertBodyId = id;
        return this;
    }

    public CameraPerformer setAlertCameraErrorPositive(int id) {
        alertPositiveId = id;
        return this;
    }

    public CameraPerformer setBrowseImageView(View browse) {
        // browse must not be null, because there is no check here.
        browse.setOnClickListener(v -> {
            // CATEGORY_OPENABLE asks for content that can be opened as a stream, which
            // onActivityResult needs.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(intent, REQUEST_BROWSE);
        });
        return this;
    }

    public CameraPerformer setTakeSnapshot(boolean takeSnapshot) {
        this.takeSnapshot = takeSnapshot;
        return this;
    }

    public CameraPerformer setCameraResultCallBack(CameraResultCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public CameraPerformer build() {
        return this;
    }

    public CameraPerformer setSaveImageFilePath(String saveImageFilePath) {
        this.saveImageFilePath = saveImageFilePath;
        return this;
    }

    /** Ties the camera to the lifecycle, asking for the camera permission first when needed. */
    public void addLifecycle() {
        // Without the permission the camera stays detached here, and onRequestPermissionsResult
        // attaches it once the user grants.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        // As a lifecycle observer, the CameraView opens on resume and closes on pause.
        owner.getLifecycle().addObserver(camera);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, since one permission was asked for; a denial or an
        // empty array, as from a cancelled dialog, leaves the camera detached.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            owner.getLifecycle().addObserver(camera);
            if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) camera.open();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are left to the activity's own handling.
        if (requestCode != REQUEST_BROWSE) return;
        // A cancel, or an OK result without a URI, is reported through onBrowseCancel and nothing
        // is copied.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            callBack.onBrowseCancel();
            return;
        }
        boolean copied;
        // try-with-resources closes both streams even when the copy fails. If openInputStream
        // returns null, in.read throws, which counts as a failed copy.
        try (InputStream in = context.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(saveImageFilePath)) {
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
            copied = true;
        } catch (Exception e) {
            // Any failure is reported as copied == false, and any partly written file stays at the
            // save path.
            copied = false;
        }
        callBack.onBrowseEnd(copied, saveImageFilePath);
    }

    /**
     * alertTitleId, alertBodyId and alertPositiveId must name views inside the panel; otherwise
     * findViewById returns null and the calls below throw.
     */
    private void showCameraError() {
        // With no panel set, a camera error changes nothing on screen and reaches no callback.
        if (alertCameraError == null) return;
        ((TextView) alertCameraError.findViewById(alertTitleId)).setText(R.string.error);
        ((TextView) alertCameraError.findViewById(alertBodyId)).setText(R.string.alert_something_went_wrong_error_text);
        // Retry hides the panel and reopens the camera. A new failure comes back through
        // onCameraError, which shows the panel again and sets this listener anew.
        alertCameraError.findViewById(alertPositiveId).setOnClickListener(v -> {
            alertCameraError.setVisibility(View.GONE);
            camera.open();
        });
        alertCameraError.setVisibility(View.VISIBLE);
    }
}
