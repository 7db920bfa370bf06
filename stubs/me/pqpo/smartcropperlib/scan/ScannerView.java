/*
 * Stand-in for SmartCropper's scanner (me.pqpo.smartcropperlib.scan, not served): finds a
 * document in the camera frames by the same contrast search as SmartCropper.scan.
 */
package me.pqpo.smartcropperlib.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the corners found in the last frame and tells its listeners the hint for it; when the
 * corners hold still for a few frames it asks for the capture, once per detection.
 */
public class ScannerView extends View {

    /** Told the corners found in each frame (in frame coordinates). */
    public interface OnCornersListener {
        void onCorners(Point[] corners);
    }

    static final int STABLE_FRAMES = 3;

    private ScanHintListener hintListener;
    private OnCornersListener cornersListener;
    private AutoCropImageListener autoCropListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile boolean detecting;
    private Point[] lastCorners;
    private float scaleX = 1, scaleY = 1;
    private int stableFrames;

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListeners(ScanHintListener hintListener, OnCornersListener cornersListener, AutoCropImageListener autoCropListener) {
        this.hintListener = hintListener;
        this.cornersListener = cornersListener;
        this.autoCropListener = autoCropListener;
    }

    public void startDetect() {
        detecting = true;
        stableFrames = 0;
        setVisibility(VISIBLE);
    }

    public void stopDetect() {
        detecting = false;
        lastCorners = null;
        invalidate();
    }

    boolean isDetecting() {
        return detecting;
    }

    /** Called on the main thread with one frame's result. */
    void onFrameResult(Point[] corners, ScanHint hint, int frameWidth, int frameHeight) {
        if (!detecting) return;
        boolean still = corners != null && lastCorners != null && close(corners, lastCorners, Math.max(frameWidth, frameHeight) / 50);
        stableFrames = hint == ScanHint.CAPTURING_IMAGE && (still || stableFrames == 0) ? stableFrames + 1 : 0;
        lastCorners = corners;
        scaleX = frameWidth == 0 ? 1 : getWidth() / (float) frameWidth;
        scaleY = frameHeight == 0 ? 1 : getHeight() / (float) frameHeight;
        invalidate();
        if (cornersListener != null) cornersListener.onCorners(corners);
        if (hintListener != null) hintListener.displayHint(hint);
        if (stableFrames >= STABLE_FRAMES && autoCropListener != null) {
            detecting = false;
            autoCropListener.takePhoto();
        }
    }

    private static boolean close(Point[] a, Point[] b, int tolerance) {
        for (int i = 0; i < 4; i++)
            if (Math.abs(a[i].x - b[i].x) > tolerance || Math.abs(a[i].y - b[i].y) > tolerance) return false;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Point[] corners = lastCorners;
        if (corners == null) return;
        Path path = new Path();
        path.moveTo(corners[0].x * scaleX, corners[0].y * scaleY);
        for (int i = 1; i < 4; i++) path.lineTo(corners[i].x * scaleX, corners[i].y * scaleY);
        path.close();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.rgb(0, 200, 83));
        canvas.drawPath(path, paint);
    }
}
