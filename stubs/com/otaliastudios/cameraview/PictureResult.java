/*
 * Stand-in for CameraView (com.otaliastudios.cameraview): no camera device can be had here, so the
 * lens is a picture file named by the system property "translatephoto.camera.picture".
 */
package com.otaliastudios.cameraview;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A picture taken: the bytes of the lens picture file. */
public class PictureResult {

    private final byte[] data;

    PictureResult(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int getRotation() {
        return 0;
    }

    public void toFile(File file, FileCallback callback) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            callback.onFileReady(file);
        } catch (IOException e) {
            callback.onFileReady(null);
        }
    }
}
