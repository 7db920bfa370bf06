/*
 * Stand-in for CameraView (com.otaliastudios.cameraview): no camera device can be had here, so the
 * lens is a picture file named by the system property "translatephoto.camera.picture".
 */
package com.otaliastudios.cameraview;

/** What the opened camera supports: here, the flash modes. */
public class CameraOptions {
}
