/*
 * Stand-in for CameraView (com.otaliastudios.cameraview): no camera device can be had here, so the
 * lens is a picture file named by the system property "translatephoto.camera.picture".
 */
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.SizeSelector;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A view whose lens is a picture file: opening shows it, taking a picture or a snapshot delivers its
 * bytes through the listeners, and frame processors receive it as preview frames, one after
 * another on a background thread while the camera is open. The lens follows the setting: a frame or
 * a drawing after it names another file shows that file. With no picture set, opening reports a
 * camera error. Added to a lifecycle, it opens on resume and closes on pause, as the real view
 * does; without the camera permission it stays closed.
 */
public class CameraView extends View implements LifecycleObserver {

    public static final String SETTING = "translatephoto.camera.picture";
    private static final long FRAME_INTERVAL_MS = 100;

    private final List<CameraListener> listeners = new CopyOnWriteArrayList<>();
    private final List<FrameProcessor> frameProcessors = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Flash flash = Flash.OFF;
    private Bitmap lens;
    private String lensPath;
    private volatile boolean opened;
    private Thread frames;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void setPreviewStreamSize(SizeSelector selector) {
    }

    public void setPictureSize(SizeSelector selector) {
    }

    public void addFrameProcessor(FrameProcessor processor) {
        if (processor != null) frameProcessors.add(processor);
    }

    public void removeFrameProcessor(FrameProcessor processor) {
        frameProcessors.remove(processor);
    }

    public Flash getFlash() {
        return flash;
    }

    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public boolean isOpened() {
        return opened;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void open() {
        if (opened) return;
        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA) != android.content.pm.PackageManager.PERMISSION_GRANTED)
            return;
        lens = null;
        lensPath = null;
        if (lens() == null) {
            for (CameraListener listener : listeners)
                listener.onCameraError(new CameraException("no camera: set " + SETTING + " to a picture file"));
            return;
        }
        opened = true;
        invalidate();
        for (CameraListener listener : listeners) listener.onCameraOpened(new CameraOptions());
        frames = new Thread(this::deliverFrames, "camera-frames");
        frames.setDaemon(true);
        frames.start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void close() {
        if (!opened) return;
        opened = false;
        if (frames != null) frames.interrupt();
        invalidate();
        for (CameraListener listener : listeners) listener.onCameraClosed();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        close();
        listeners.clear();
    }

    public void takePicture() {
        deliverPicture();
    }

    public void takePictureSnapshot() {
        deliverPicture();
    }

    private void deliverPicture() {
        File picture = picture();
        if (!opened || picture == null) return;
        try {
            PictureResult result = new PictureResult(Files.readAllBytes(picture.toPath()));
            main.post(() -> {
                for (CameraListener listener : listeners) listener.onPictureTaken(result);
            });
        } catch (IOException e) {
            for (CameraListener listener : listeners) listener.onCameraError(new CameraException(e.getMessage()));
        }
    }

    private void deliverFrames() {
        while (opened) {
            Bitmap bitmap = lens();
            for (FrameProcessor processor : frameProcessors) {
                if (!opened) return;
                processor.process(new Frame(bitmap));
            }
            try {
                Thread.sleep(FRAME_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** What the lens points at: the picture file that the setting names now, decoded again when it names another. */
    private synchronized Bitmap lens() {
        File picture = picture();
        if (picture != null && !picture.getPath().equals(lensPath)) {
            Bitmap decoded = BitmapFactory.decodeFile(picture.getPath());
            if (decoded != null) {
                lens = decoded;
                lensPath = picture.getPath();
            }
        }
        return lens;
    }

    private static File picture() {
        String path = System.getProperty(SETTING, "");
        File file = new File(path);
        return path.isEmpty() || !file.isFile() ? null : file;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap lens = opened ? lens() : null;
        if (lens != null) canvas.drawBitmap(lens, null, new Rect(0, 0, getWidth(), getHeight()), null);
        else canvas.drawColor(Color.DKGRAY);
    }
}
