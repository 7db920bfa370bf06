/*
 * Tracks two flags shared by the camera modes: whether the camera is open and whether the state is
 * bound. bind connects the bottom bar's shutter and torch buttons to the camera performer when the
 * camera is already open; subclasses call super in openCamera and closeCamera so the flag is
 * updated before their own checks.
 */
package peldatec.com.translatephoto.mainActivityStates.abstractStructures;

import android.view.View;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.newbottombar.NewBottomBar;

public abstract class MainCameraState extends MainState implements View.OnClickListener {

    protected boolean cameraIsOpen = false;
    private boolean isActive = false;

    protected MainCameraState(MainMethodsInterface methodsInterface) {
        super(methodsInterface);
    }

    @Override
    public MainState bind() {
        if (cameraIsOpen) {
            NewBottomBar bottomBar = findViewById(R.id.bottom_bar);
            MainStatesListPerformer.getMainStateList(getContext()).cameraPerformer.setTakePicture(bottomBar.getTakePhotoButton());
            MainStatesListPerformer.getMainStateList(getContext()).cameraPerformer.setFlashButton(bottomBar.getTorchButton());
            Flash flash = ((CameraView) findViewById(R.id.camera)).getFlash();
            // The torch button shows as selected for any flash setting other than OFF.
            if (bottomBar.getTorchButton() != null) bottomBar.getTorchButton().setSelected(!flash.equals(Flash.OFF));
        }
        // Set after the button wiring, so a subclass's work before super.bind still sees
        // isActive() as false.
        isActive = true;
        return this;
    }

    public void openCamera() {
        cameraIsOpen = true;
    }

    public void closeCamera() {
        cameraIsOpen = false;
    }

    @Override
    public void unbind() {
        isActive = false;
    }

    protected boolean isActive() {
        return isActive;
    }

    public interface OnOkInterface {
        void onOk();
    }

    /**
     * manualMode marks a capture without automatic corner detection, and onOkInterface is called
     * once the image has been accepted.
     */
    protected abstract void onImageSaved(String imagePath, boolean success, boolean manualMode, OnOkInterface onOkInterface);
}
