/*
 * Callbacks for camera events: the outcome of browsing, the camera opening and closing, a photo
 * starting and being saved, and torch state. A subclass overrides only the events it needs.
 */
package peldatec.com.camerafocus.utils;

import com.otaliastudios.cameraview.CameraOptions;

/**
 * What CameraPerformer reports; each method does nothing until overridden.
 */
public class CameraResultCallBack {

    public void onBrowseCancel() {
    }

    public void onBrowseEnd(boolean success, String path) {
    }

    public void onCameraClosed() {
    }

    public void onCameraOpened(CameraOptions options) {
    }

    public void onImageSaved(String path, boolean anim) {
    }

    public void onStartTakePhoto() {
    }

    public void onTorchStateChanged(boolean state) {
    }
}
