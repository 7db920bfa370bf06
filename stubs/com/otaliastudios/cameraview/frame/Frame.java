/*
 * Stand-in for CameraView (com.otaliastudios.cameraview): no camera device can be had here, so the
 * lens is a picture file named by the system property "translatephoto.camera.picture".
 */
package com.otaliastudios.cameraview.frame;

import android.graphics.Bitmap;

/**
 * One preview frame: the lens picture, upright on the screen. The app maps a frame to the screen
 * by its rotation to the user, where 90 means the picture's axes are the screen's.
 */
public class Frame {

    private final Bitmap bitmap;

    public Frame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T) bitmap;
    }

    public int getRotationToUser() {
        return 90;
    }
}
