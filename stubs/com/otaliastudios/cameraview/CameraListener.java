/*
 * Stand-in for CameraView (com.otaliastudios.cameraview): no camera device can be had here, so the
 * lens is a picture file named by the system property "translatephoto.camera.picture".
 */
package com.otaliastudios.cameraview;

public abstract class CameraListener {

    public void onCameraOpened(CameraOptions options) {
    }

    public void onCameraClosed() {
    }

    public void onCameraError(CameraException exception) {
    }

    public void onPictureTaken(PictureResult result) {
    }
}
