/*
 * Manages the main screen's states through one MainStateList. It switches which camera and mode
 * states are bound, opens and refreshes the VH view states, and routes back presses and billing
 * results to them. It also builds the CameraPerformer, whose callbacks pass camera open and close
 * events and saved images to every camera state. One instance lives on the application object:
 * initialize stores it, getMainStateList reads it and destroy clears it. cameraPerformerInitialize
 * must run before cameraActivityResult or cameraPermission, because those two use cameraPerformer
 * without a null check.
 */
package peldatec.com.translatephoto.mainActivityStates.abstractStructures;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.MediaActionSound;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.size.SizeSelectors;

import peldatec.com.camerafocus.CameraPerformer;
import peldatec.com.camerafocus.utils.CameraResultCallBack;
import peldatec.com.translatephoto.ApplicationClass;
import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.customviews.LanguageView;
import peldatec.com.translatephoto.interfaces.OnBackPressedInterface;
import peldatec.com.translatephoto.mainActivityStates.MainLanguagesVHViewState;
import peldatec.com.translatephoto.mainActivityStates.MainSettingsVHViewState;
import peldatec.com.translatephoto.mainActivityStates.NewMainDetailsVHViewState;
import peldatec.com.translatephoto.newbottombar.NewBottomBar;
import peldatec.com.translatephoto.utils.CurrentBitmap;
import peldatec.com.translatephoto.utils.FirebaseEventsUtils;
import peldatec.com.translatephoto.utils.SharedPreferencesUtils;
import peldatec.com.translatephoto.utils.SnackUtils;

public class MainStatesListPerformer {
    /**
     * Holds every state object; each method below reaches its states and views through this list.
     */
    private final MainStateList mainStateList;
    /**
     * Stays null until cameraPerformerInitialize runs; only addLifecycle checks it for null.
     */
    public CameraPerformer cameraPerformer;
    /**
     * Both showAd overloads read and then increment this, so only the call that finds it at 0 can
     * pass true as the first-opening flag.
     */
    public int numberOfOpeningsVHView= 0;
    // One shutter sound serves every capture and is released with the performer.
    private final MediaActionSound shutterSound = new MediaActionSound();

    /**
     * The history state is bound at once, before any mode is activated, so historyChangeMode and
     * historyRefresh always have a bound target.
     */
    public MainStatesListPerformer(MainState.MainMethodsInterface mainMethodsInterface) {
        mainStateList = new MainStateList(mainMethodsInterface);
        mainStateList.getMainHistoryVHViewState().bind();
    }

    /**
     * Runs from the onCameraOpened callback and opens each camera state in list order;
     * deactivateCamera is its counterpart for onCameraClosed.
     */
    private void activateCamera() {
        for (MainCameraState cameraState: mainStateList.getCameraStates()) {
            cameraState.openCamera();
        }
    }

    private void deactivateCamera() {
        for (MainCameraState cameraState: mainStateList.getCameraStates()) {
            cameraState.closeCamera();
        }
    }

    private void historyChangeMode(boolean isCamera) {
        mainStateList.getMainHistoryVHViewState().setMode(isCamera);
    }

    /**
     * Replaces whatever performer the application held before with a new one, so the states from
     * the earlier instance are no longer reachable through getMainStateList.
     */
    public static void initialize(MainState.MainMethodsInterface mainMethodsInterface) {
         final MainStatesListPerformer mainStatesListPerformer = new MainStatesListPerformer(mainMethodsInterface);
        ((ApplicationClass) mainMethodsInterface.getContext().getApplicationContext())
                .setMainStatesListPerformer(mainStatesListPerformer);
    }
    /**
     * Needs a performer stored by initialize, because the shutter sound is read through
     * getMainStateList before the reference is set to null.
     */
    public static void destroy(Context context) {
        getMainStateList(context).shutterSound.release();
        ((ApplicationClass) context.getApplicationContext()).setMainStatesListPerformer(null);
    }
    public static MainStatesListPerformer getMainStateList(Context context) {
        return ApplicationClass.getInstance(context).getMainStatesListPerformer();
    }

    /**
     * Gives each camera state the saved path, the animation flag, the manual-capture flag and the
     * same onOk callback.
     */
    private void onImageSaved(String path, boolean anim, boolean manual, MainCameraState.OnOkInterface onOk) {
        for (MainCameraState cameraState: mainStateList.getCameraStates()) {
            cameraState.onImageSaved(path, anim, manual, onOk);
        }
    }

    /**
     * The preview takes the largest size no wider than 480, or the smallest size if no size is
     * that narrow. For example, with widths 320, 480 and 640 it picks 480; with only 640 and 1280
     * it picks 640.
     */
    private void setPreviewStreamSize(CameraView camera) {
        camera.setPreviewStreamSize(SizeSelectors.or(
                SizeSelectors.and(
                        SizeSelectors.maxWidth(480),
                        SizeSelectors.biggest()
                ),
                SizeSelectors.smallest()
        ));
    }

    public void activateCropMode() {
        // стандартные окна убираем
        mainStateList.getMainSnapMode().unbind();
        mainStateList.getMainDocumentMode().unbind();
        // Unlike activateFirstMode and activateObjectMode, this puts history into non-camera mode.
        historyChangeMode(false);

        // запускаем кроп-мод
        mainStateList.getMainCrop().bind();
    }

    /**
     * Unbinds every camera state first, so only snap mode stays bound.
     */
    public void activateFirstMode() {
        for (MainCameraState mainCameraState: mainStateList.getCameraStates()) {
            mainCameraState.unbind();
        }

        mainStateList.getMainSnapMode().bind();
        historyChangeMode(true);
    }

    /**
     * Leaves the history mode as it was, unlike the other activate methods.
     */
    public void activateImportMode() {
        // отключаем камеру
        for (MainCameraState mainCameraState: mainStateList.getCameraStates()) {
            mainCameraState.unbind();
        }
        // включаем importMode
        mainStateList.getMainImportMode().bind();
    }

    public void activateObjectMode() {
        // отключаем камеру
        for (MainCameraState mainCameraState: mainStateList.getCameraStates()) {
            mainCameraState.unbind();
        }

        // запускаем object-мод
        mainStateList.getMainObjectMode().bind();
        historyChangeMode(true);
    }

    public void activateSecondMode() {
        // отключаем камеру
        for (MainCameraState mainCameraState: mainStateList.getCameraStates()) {
            mainCameraState.unbind();
        }

        // включаем second-мод
        mainStateList.getMainDocumentMode().bind();
        historyChangeMode(false);
    }

    /**
     * Also runs as the onOk callback after a save, and restarts the camera only when no VH view is
     * shown and the crop view is hidden.
     */
    public void addLifecycle() {
        // если вьюхи открыты или открыт кроп, то камеру запускать не нужно
        if (isVHViewStateOpened()
                || mainStateList.getMainCrop().getCropView().isShow()) return;

       if (cameraPerformer != null) cameraPerformer.addLifecycle();
    }

    /**
     * Needs cameraPerformerInitialize to have set cameraPerformer first.
     */
    public void cameraActivityResult(int requestCode, int resultCode, Intent data) {
        cameraPerformer.onActivityResult(requestCode, resultCode, data);
    }

    public void cameraPerformerInitialize(Context context, AppCompatActivity activity, LifecycleOwner owner) {
        // A second call does nothing, so the performer and its camera wiring are built only once.
        if (cameraPerformer != null) return;
        final CameraView camera = activity.findViewById(R.id.camera);

        // The picture size is set inside post because the view has no measured width and height
        // until layout. The rule keeps sizes at least as wide and as tall as the view and then
        // takes the smallest of them.
        camera.post(() -> camera.setPictureSize(
                SizeSelectors.and(
                        SizeSelectors.minWidth(camera.getWidth()),
                        SizeSelectors.minHeight(camera.getHeight()),
                        SizeSelectors.smallest())));

        setPreviewStreamSize(camera);

        (cameraPerformer = new CameraPerformer(context, activity, owner, null)
                .setCamera(camera)
                .setFlashButton(((NewBottomBar) activity.findViewById(R.id.bottom_bar)).getTorchButton())
                .setTakePicture(activity.findViewById(R.id.take_photo))
                .setAlertCameraError(activity.findViewById(R.id.alert_camera_error))
                .setAlertCameraErrorTitle(R.id.alertCameraErrorTitle)
                .setAlertCameraErrorBody(R.id.alertCameraErrorBody)
                .setAlertCameraErrorPositive(R.id.camera_fragment_error_alert_refresh)
                .setBrowseImageView(activity.findViewById(R.id.main_import))
                .setTakeSnapshot(false)
                .setCameraResultCallBack(new CameraResultCallBack() {
                    // Set to true by onStartTakePhoto, passed along with the next saved image and
                    // then reset, so a save without a shutter press reports false.
                    boolean manual = false;

                    @Override
                    public void onBrowseCancel() {
                        super.onBrowseCancel();
                        // вызывается при отсутствии результата от галереи
                        mainStateList.getMainImportMode().onActivityResult();
                    }

                    @Override
                    public void onBrowseEnd(boolean success, String path) {
                        super.onBrowseEnd(success, path);
                        // вызывается при наличии результата от галереи/файлового менеджера
                        FirebaseEventsUtils.importEvent(context, success
                                ? "success"
                                : "failed");
                        // When the import fails, only the analytics event is sent and the mode
                        // does not change.
                        if (success) {
                            // Four corner points, each set to (-1, -1), are stored with the
                            // imported path for the crop step.
                            final Point[] points = {new Point(-1, -1), new Point(-1, -1),
                                    new Point(-1,-1), new Point(-1,-1)};
                            CurrentBitmap.putPathAndRecycleBitmap(context, path);
                            CurrentBitmap.putValues(context, points, 1, 0, 0);
                            SharedPreferencesUtils.getInstance(context).putBoolean("selected mode", false)
                                    .apply();
                            // Switches to crop mode on the UI thread after 200 ms. The Handler is
                            // created there, so it posts to the main looper.
                            activity.runOnUiThread(() -> new Handler()
                                    .postDelayed(MainStatesListPerformer.this::activateCropMode, 200L));
                        }
                    }

                    @Override
                    public void onCameraClosed() {
                        super.onCameraClosed();
                        deactivateCamera();
                    }

                    @Override
                    public void onCameraOpened(CameraOptions options) {
                        super.onCameraOpened(options);
                        activateCamera();
                    }

                    @Override
                    public void onImageSaved(String path, boolean anim) {
                        super.onImageSaved(path, anim);
                        // The onOk callback hides the object-mode lock overlay and calls
                        // addLifecycle to restart the camera if nothing covers it.
                        MainStatesListPerformer.this.onImageSaved(path, anim, manual, () -> {
                            mainStateList.getMainObjectMode().findViewById(R.id.lock_container).setVisibility(View.GONE);
                            addLifecycle();
                        });

                        // Runs right after the states are notified, so the camera stays closed and
                        // detached from the lifecycle until addLifecycle runs again.
                        closeCameraAndRemoveLifecycle();
                        manual = false;
                    }

                    @Override
                    public void onStartTakePhoto() {
                        super.onStartTakePhoto();


                        shutterSound.play(MediaActionSound.SHUTTER_CLICK);

                        // Shows the lock overlay that the onOk callback passed with the saved
                        // image hides again.
                        activity.findViewById(R.id.lock_container).setVisibility(View.VISIBLE);

                        // вызывается при начале создания фото
                        mainStateList.getMainSnapMode().onStartTakePhoto();
                        mainStateList.getMainObjectMode().onStartTakePhoto();
                        manual = true;

                    }

                    @Override
                    public void onTorchStateChanged(boolean state) {
                        super.onTorchStateChanged(state);
                        final NewBottomBar bottomBar = (NewBottomBar) mainStateList.findViewById(R.id.bottom_bar);
                        // The torch button can be null, so it is checked before its selected state
                        // is synced.
                        if (bottomBar.getTorchButton() != null) {
                            bottomBar.getTorchButton().setSelected(state);
                        }
                        // Only turning the torch on is logged; turning it off sends no event.
                        if (state) {
                            FirebaseEventsUtils.lightOnEvent(context);
                        }
                    }
                })
                .build())
                .setSaveImageFilePath(CurrentBitmap.getDefaultPath(context));
    }

    /**
     * cameraPerformer receives every permission result first. Analytics are sent only for request
     * code 3 with a non-empty result on Android M and later. A denial is logged only when
     * shouldShowRequestPermissionRationale returns true, so a denial where it returns false sends
     * no event.
     */
    public void cameraPermission(AppCompatActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        cameraPerformer.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 3 && grantResults.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    FirebaseEventsUtils.cameraPermissionEvent(activity, "allow");
                } else if (activity.shouldShowRequestPermissionRationale(permissions[0])){
                    FirebaseEventsUtils.cameraPermissionEvent(activity, "not_allow");
                }
            }
        }
    }

    /**
     * A successful consumption goes to snap mode, crop and details, while a failure goes only to
     * details.
     */
    public void clientDidConsumeAmount(int units) {
        mainStateList.getMainSnapMode().clientDidConsumeAmount(units);
        mainStateList.getMainCrop().clientDidConsumeAmount(units);
        mainStateList.getMainDetailsVHViewState().clientDidConsumeAmount(units);
    }

    public void clientDidFailToConsumeAmount() {
        mainStateList.getMainDetailsVHViewState().clientDidFailToConsumeAmount();
    }

    /**
     * After the camera is closed, it is removed as an observer of the lifecycle owner reached
     * through snap mode, so later lifecycle changes no longer reopen it.
     */
    public void closeCameraAndRemoveLifecycle() {
        final CameraView camera = (CameraView) mainStateList.findViewById(R.id.camera);
        camera.close();
        mainStateList.getMainSnapMode()
                .getMainMethodsInterface()
                .getLifecycleOwner().getLifecycle().removeObserver(camera);
    }

    void cropModeRefresh() {
        mainStateList.getMainCrop().refresh();
    }

    /**
     * Goes back to document mode without changing the history mode.
     */
    public void deactivateCrop() {
        mainStateList.getMainCrop().unbind();
        mainStateList.getMainDocumentMode().bind();
    }

    public void detailsTranslate(int language) {
        mainStateList.getMainDetailsVHViewState()
                .reTranslate(language, false);
    }

    /**
     * Returns 2 when a snackbar was dismissed or a state handled back by itself, 0 when a VH view
     * state was closed, and 1 when nothing handled it. States are checked in getListForBack order,
     * and the first one that handles back wins.
     */
    public int getBackType() {
        if (SnackUtils.isShown()) {
            SnackUtils.dismiss();
            return 2;
        }
        for (MainState mainState: mainStateList.getListForBack()) {
            // проходим по всему листу состояний окна, которые поддерживают метод back()
            if (mainState instanceof MainVHViewState) {
                // onBack is called a second time when the first result is not 0. A result other
                // than 0 or 2 moves on to the next state, so a state returning 1 is skipped.
                if (((MainVHViewState) mainState).onBack() == 0) {
                    ((MainVHViewState) mainState).close();
                    return 0;
                } else if (((MainVHViewState) mainState).onBack() == 2) {
                    ((MainVHViewState) mainState).performBack(2);
                    return 2;
                }
            } else if (mainState instanceof OnBackPressedInterface) {
                OnBackPressedInterface onBackPressedInterface = (OnBackPressedInterface) mainState;
                int back = onBackPressedInterface.onBack();

                // For states that are not VH view states, only a result of 2 stops the loop.
                if (back == 2) {
                    onBackPressedInterface.performBack(2);
                    return 2;
                }
            }
        }

        // ни одно состояние не обработало нажатие
        return 1;
    }

    /**
     * Counts a view that is being dragged as open, unlike isVHViewStateOpened, and returns the
     * first such view in getVHViewsList order, or null.
     */
    public MainVHViewState getFirstOpenedVHViewState() {
        for (MainVHViewState mainVHViewState : mainStateList.getVHViewsList()) {
            if (mainVHViewState.getVhView().isDraggingOrIsShow()) return mainVHViewState;
        }

        return null;
    }

    public void hideHistory() {
        mainStateList.getMainHistoryVHViewState().close();
    }

    public void historyRefresh() {
        mainStateList.getMainHistoryVHViewState().refresh();
    }

    /**
     * Only a fully shown view counts here, so a view that is being dragged does not stop
     * addLifecycle.
     */
    public boolean isVHViewStateOpened() {
        for (MainVHViewState mainVHViewState : mainStateList.getVHViewsList()) {
            if (mainVHViewState.getVhView().isShow()) return true;
        }
        return false;
    }

    /**
     * Binds before show, the same order openHelp and the openDetails methods use.
     */
    void openCCPA() {
        mainStateList.getCcpavhViewState().bind();
        mainStateList.getCcpavhViewState().show();
    }

    /**
     * The other overloads pass -1 as the id. Only openDetailsForObject sets the third flag to
     * true.
     */
    public void openDetails(long encodeDecodeId, boolean isDirectionSource) {
        ((NewMainDetailsVHViewState) mainStateList.getMainDetailsVHViewState()
                .setParams(new NewMainDetailsVHViewState.DetailsParams(
                        encodeDecodeId,
                        isDirectionSource,
                        false)).bind()).show();
    }

    public void openDetails(boolean isDirectionSource) {
        ((NewMainDetailsVHViewState) mainStateList.getMainDetailsVHViewState()
                .setParams(new NewMainDetailsVHViewState.DetailsParams(
                        -1,
                        isDirectionSource,
                        false)).bind()).show();
    }

    public void openDetailsForObject() {
        ((NewMainDetailsVHViewState) mainStateList.getMainDetailsVHViewState()
                .setParams(new NewMainDetailsVHViewState.DetailsParams(
                        -1,
                        true,
                        true)).bind()).show();
    }

    void openHelp() {
        mainStateList.getMainHelpState().bind();
        mainStateList.getMainHelpState().show();
    }

    /**
     * The parameters are set before bind so that the bind sees them.
     */
    public void openLanguages(boolean isSource, int activeFrom, int activeTo, boolean isAll) {
        mainStateList.getMainLanguagesVHViewState().setParams(
                new MainLanguagesVHViewState.LanguagesParams(
                        isSource,
                        activeFrom,
                        activeTo,
                        isAll
                )
        ).bind();

        mainStateList.getMainLanguagesVHViewState().show();
    }

    public void openSettings() {
        ((MainSettingsVHViewState) mainStateList.getMainSettingsVHViewState().bind()).show();
    }

    /**
     * Refreshes every state in the full list, whether it is bound or not.
     */
    public void refreshAll() {
        for (MainState mainState: mainStateList.getFullList()) {
            mainState.refresh();
        }
    }

    /**
     * Reloads only the language bar view; the languages state is left as it is.
     */
    public void refreshLanguagesBar() {
        ((LanguageView) mainStateList.findViewById(R.id.language_view)).loadLanguages();
    }

    public void refreshSettings() {
        mainStateList.getMainSettingsVHViewState().refresh();
    }

    void secondModeRefresh() {
        mainStateList.getMainDocumentMode().refresh();
    }

    /**
     * If no VH view is open, nothing happens and the counter does not change. For example, if the
     * first call comes while settings are shown, the flag is false and the counter becomes 1, so
     * every later call also passes false.
     */
    public void showAd() {
        final MainVHViewState current = getFirstOpenedVHViewState();
        if (current == null) return;

        current.showAd(numberOfOpeningsVHView++ == 0
                && !mainStateList.getMainSettingsVHViewState().getVhView().isShow());
    }

    /**
     * Increments the counter the same way, but for the given state even when its view is not open.
     */
    public void showAd(MainVHViewState vhViewState) {
        vhViewState.showAd(numberOfOpeningsVHView++ == 0
                && !mainStateList.getMainSettingsVHViewState().getVhView().isShow());
    }

    public void updateCropAndReset() {
        mainStateList.getMainCrop().getCropView().updateImageAndResetBounds();
    }

    /**
     * Passes the no-ads flag to snap mode and crop, then refreshes settings to match.
     */
    public void updatePremiumUI(boolean hasNoAds) {
        mainStateList.getMainSnapMode().updateUI(hasNoAds);
        mainStateList.getMainCrop().updateUI(hasNoAds);
        refreshSettings();
    }
}
