/*
 * Drives the snap camera mode. While bound, a frame processor records each preview frame's
 * rotation until a capture starts. When the saved image arrives, the select-area rectangle is
 * mapped into original image pixels using that rotation. The cut area is saved to the OCR temp
 * path on a worker thread, and then, on the UI thread, an OCR check opens details or the
 * subscription banner before okCallback runs. The processor is attached by bind when the camera is
 * open or by openCamera when the state is active, and closeCamera or unbind removes it when
 * active.
 */
package peldatec.com.translatephoto.mainActivityStates;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;
import android.view.View;

import com.attribute.udbclient.AUDBClient;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.frame.FrameProcessor;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.customviews.NewSelectAreaFrameView;
import peldatec.com.translatephoto.customviews.VHView;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainCameraState;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainState;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer;
import peldatec.com.translatephoto.newbottombar.BottomBarStates;
import peldatec.com.translatephoto.newbottombar.NewBottomBar;
import peldatec.com.translatephoto.utils.CurrentBitmap;
import peldatec.com.translatephoto.utils.SharedPreferencesUtils;
import peldatec.com.translatephoto.utils.Utils;
import peldatec.com.translatephoto.utils.translateUtils.NewOcrTranslateUtils;

/**
 * Camera state of MainActivity in snap mode.
 * Tracks the frame rotation with a FrameProcessor and crops the selected area for OCR.
 */
public class MainSnapMode extends MainCameraState {

    private final CameraView cameraView;
    /**
     * Set by onStartTakePhoto, so the rotation stays at the last value seen before capture; it is
     * cleared on bind and when a save is handled.
     */
    private boolean startTakePhoto;
    private int currentRotation;

    /**
     * CameraView calls this for each preview frame, and it updates the rotation only until a
     * capture begins.
     */
    private final FrameProcessor frameProcessor = frame -> {
        if (!startTakePhoto){
            currentRotation = frame.getRotationToUser();
        }
    };

    public MainSnapMode(MainMethodsInterface methodsInterface) {
        super(methodsInterface);

        cameraView = findViewById(R.id.camera);
    }

    @Override
    public MainState bind() {
        NewSelectAreaFrameView selectAreaFrameView = findViewById(R.id.main_select_area);
        // Reset so that frames update the rotation again after an earlier capture.
        startTakePhoto = false;
        selectAreaFrameView.setBorderType(NewSelectAreaFrameView.BorderType.SCAN);
        // The processor is hooked up only if the camera is already open; otherwise openCamera
        // attaches it later.
        if (cameraIsOpen){
            cameraView.addFrameProcessor(frameProcessor);
            selectAreaFrameView.setVisibility(View.VISIBLE);
        }
        NewBottomBar bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setMode(BottomBarStates.SnapMode);

        // Stores true under the "selected mode" preference each time this mode binds.
        SharedPreferencesUtils.getInstance(getContext())
                .putBoolean("selected mode", true).apply();

        super.bind();
        // Comes after super.bind, since updateUI returns early unless isActive() is true.
        updateUI(getBillingRepository().isPremiumVersion());
        return this;
    }

    public void clientDidConsumeAmount(int amount) {
        if (!isActive()) return;
        if (amount > 0){
            updateUI(getBillingRepository().isPremiumVersion());
        }
    }

    @Override
    public void closeCamera() {
        super.closeCamera();
        // Detached only when active, which matches the isActive() guard on attaching in
        // openCamera.
        if (isActive()) {
            cameraView.removeFrameProcessor(frameProcessor);
        }
    }

    @Override
    public void onClick(View v) {}

    @Override
    public void onImageSaved(String timeStamp, boolean flagEnabled,
                             boolean lastCameraIsFront, final OnOkInterface okCallback) {
        // An inactive mode ignores the saved image but still clears the capture flag so that
        // rotation tracking resumes.
        if (!isActive()) {
            startTakePhoto = false;
            return;
        }

        startTakePhoto = false;

        // When the image was saved, its default path is stored and the current-bitmap values are
        // set with four (-1, -1) points before cropping.
        if (flagEnabled){
            Point[] polygon = new Point[]{
                    new Point(-1, -1),
                    new Point(-1, -1),
                    new Point(-1, -1),
                    new Point(-1, -1)
            };
            CurrentBitmap.putPathAndRecycleBitmap(getContext(), CurrentBitmap.getDefaultPath(getContext()));
            CurrentBitmap.putValues(getContext(), polygon, 1, 0, 0 );
        } else {
            // Nothing was saved, so there is no picture to crop: the camera comes back instead,
            // posted to run after it is closed for this save.
            cameraView.post(okCallback::onOk);
            return;
        }

        NewSelectAreaFrameView selectAreaFrameView = findViewById(R.id.main_select_area);
        RectF selectRect = selectAreaFrameView.getRect();
        Rect croppedImageRect = new Rect();
        // The original size sets the scale from view pixels to image pixels.
        Size originalImageSize = CurrentBitmap.getOriginalBitmapSize(getContext());

        // Map the selected area from view coordinates to the original image according to the rotation
        switch (currentRotation) {
            // Rotation 0 swaps the axes: view y maps to image x, and view x measured from the
            // right edge maps to image y. For example, with a 1080x1920 view and a 4000x3000
            // image, multiplyX = 4000/1920 ≈ 2.083 and multiplyY = 3000/1080 ≈ 2.778. A selection
            // top of 480 gives left = 1000, and a selection right of 980 gives top = round(100 *
            // 2.778) = 278.
            case 0:{
                float multiplyX = (float) originalImageSize.getWidth() / (float) cameraView.getHeight();
                float multiplyY = (float) originalImageSize.getHeight() / (float) cameraView.getWidth();
                croppedImageRect.left = Math.round(selectRect.top * multiplyX);
                croppedImageRect.top = Math.round((cameraView.getWidth() - selectRect.right) * multiplyY);
                croppedImageRect.right = Math.round(selectRect.bottom * multiplyX);
                croppedImageRect.bottom = Math.round((cameraView.getWidth() - selectRect.left) * multiplyY);
            }break;
            // At rotation 90 the axes line up, so each edge is only scaled.
            case 90:{
                float multiplyX = (float) originalImageSize.getWidth() / (float) cameraView.getWidth();
                float multiplyY = (float) originalImageSize.getHeight() / (float) cameraView.getHeight();
                croppedImageRect.left = Math.round(selectRect.left * multiplyX);
                croppedImageRect.top = Math.round(selectRect.top * multiplyY);
                croppedImageRect.right = Math.round(selectRect.right * multiplyX);
                croppedImageRect.bottom = Math.round(selectRect.bottom * multiplyY);
            }break;
            // Rotation 180 swaps the axes as rotation 0 does but mirrors the other way: image x
            // counts from the view's bottom edge and image y from its left edge.
            case 180:{
                float multiplyX = (float) originalImageSize.getWidth() / (float) cameraView.getHeight();
                float multiplyY = (float) originalImageSize.getHeight() / (float) cameraView.getWidth();
                croppedImageRect.left = Math.round((cameraView.getHeight() - selectRect.bottom)* multiplyX);
                croppedImageRect.top = Math.round(selectRect.left * multiplyY);
                croppedImageRect.right = Math.round((cameraView.getHeight() - selectRect.top) * multiplyX);
                croppedImageRect.bottom = Math.round(selectRect.right * multiplyY);
            }break;
            // At rotation 270 the axes line up, but both are flipped, so each image edge comes
            // from the opposite view edge.
            case 270:{
                float multiplyX = (float) originalImageSize.getWidth() / (float) cameraView.getWidth();
                float multiplyY = (float) originalImageSize.getHeight() / (float) cameraView.getHeight();
                croppedImageRect.left = Math.round((cameraView.getWidth() - selectRect.right) * multiplyX);
                croppedImageRect.top = Math.round((cameraView.getHeight() - selectRect.bottom) * multiplyY);
                croppedImageRect.right = Math.round((cameraView.getWidth() - selectRect.left) * multiplyX);
                croppedImageRect.bottom = Math.round((cameraView.getHeight() - selectRect.top) * multiplyY);
            }break;
        }

        // Cropping and saving run off the UI thread; createBitmap throws if the mapped rectangle
        // reaches outside the original bitmap.
        new Thread(() -> {
            Bitmap testBitmap = Bitmap.createBitmap(CurrentBitmap.getOriginalBitmap(getContext()), croppedImageRect.left, croppedImageRect.top,
                    croppedImageRect.width(), croppedImageRect.height());
            Utils.saveBitmap(testBitmap,CurrentBitmap.getOcrTmpPath(getContext()), true);

            // canOcr and the state switch return to the UI thread, and okCallback runs after
            // either outcome, so the caller resumes whether details or the banner opened.
            runOnUiThread(()->{
                NewOcrTranslateUtils.Companion.canOcr(getContext(), canOcr -> {
                    if (canOcr){
                        MainStatesListPerformer.getMainStateList(getContext()).openDetails(true);
                    }else {
                        openSubscriptionBannerByOCR();
                    }
                    okCallback.onOk();
                }, getBillingRepository());
            });
        }).start();
        startTakePhoto = false;
    }

    /**
     * Freezes currentRotation for the coming capture, and is ignored while inactive.
     */
    public void onStartTakePhoto(){
        if (!isActive()) return;
        startTakePhoto = true;
    }

    @Override
    public void openCamera() {
        super.openCamera();
        NewSelectAreaFrameView selectAreaFrameView = findViewById(R.id.main_select_area);
        VHView vhView = findViewById(R.id.history);
        // The bottom margin follows the history sheet's peek height even when this mode is
        // inactive, so it is already set when the frame next shows.
        selectAreaFrameView.setBottomMargin(vhView.getPeekHeight());
        if (!isActive()) return;
        selectAreaFrameView.setVisibility(View.VISIBLE);
        cameraView.addFrameProcessor(frameProcessor);
    }

    @Override
    public void refresh() {
        if (!isActive()) return;

        // Refreshing re-runs the whole of bind while this mode is active.
        bind();
    }

    @Override
    public MainState setParams(MainParams mainParams) {
        return this;
    }

    @Override
    public void unbind() {
        // The processor is detached and the frame hidden before super.unbind runs, under the same
        // isActive() guard as closeCamera.
        if (isActive()) {
            cameraView.removeFrameProcessor(frameProcessor);
            findViewById(R.id.main_select_area).setVisibility(View.GONE);
        }
        super.unbind();
    }

    public void updateUI(boolean isPremium) {
        // Same counter logic as the crop state: premium hides the counter, a ready AUDB library
        // supplies the count, and otherwise the local preference supplies it, defaulting to 5.
        if (!isActive()) return;

        NewBottomBar bottomBar = findViewById(R.id.bottom_bar);
        boolean libraryReady = AUDBClient.Instance().GetLibraryIsReady();
        if (isPremium){
            bottomBar.setTriesVisibility(View.GONE);
        }else if (libraryReady){
            int audbAmount = AUDBClient.Instance().GetAmount();
            bottomBar.setTriesCount(audbAmount);
        }else {
            int localAtteptAmount = SharedPreferencesUtils.getInstance(getContext())
                    .getInt("scanAttempts_key", 5);
            bottomBar.setTriesCount(localAtteptAmount);
        }
    }
}
