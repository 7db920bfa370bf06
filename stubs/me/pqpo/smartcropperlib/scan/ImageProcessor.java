/*
 * Stand-in for SmartCropper's scanner (me.pqpo.smartcropperlib.scan, not served): finds a
 * document in the camera frames by the same contrast search as SmartCropper.scan.
 */
package me.pqpo.smartcropperlib.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.otaliastudios.cameraview.frame.Frame;

import java.util.concurrent.CountDownLatch;

import me.pqpo.smartcropperlib.DocumentFinder;

/**
 * Searches one camera frame for a document and hands the scanner its hint: searching, move
 * closer, fix the perspective, move away, or hold still for the capture. It counts the latch down
 * when done, so the camera hands out the next frame only then.
 */
public class ImageProcessor extends Thread {

    private static final float MIN_AREA = 0.2f;
    private static final float MIN_SIDE_RATIO = 0.7f;

    private final CountDownLatch latch;
    private final ScannerView scannerView;
    private final Frame frame;

    public ImageProcessor(Context context, CountDownLatch latch, ScannerView scannerView, Frame frame, RectF visibleRect, boolean debug) {
        this.latch = latch;
        this.scannerView = scannerView;
        this.frame = frame;
    }

    @Override
    public void run() {
        try {
            if (!scannerView.isDetecting()) return;
            Bitmap bitmap = frame.getData();
            Point[] corners = DocumentFinder.find(bitmap);
            ScanHint hint = hint(corners, bitmap.getWidth(), bitmap.getHeight());
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            new Handler(Looper.getMainLooper()).post(() -> scannerView.onFrameResult(corners, hint, width, height));
        } finally {
            latch.countDown();
        }
    }

    static ScanHint hint(Point[] corners, int width, int height) {
        if (corners == null) return ScanHint.FIND_RECT;
        if (DocumentFinder.touchesEdge(corners, width, height)) return ScanHint.MOVE_AWAY;
        if (DocumentFinder.area(corners, width, height) < MIN_AREA) return ScanHint.MOVE_CLOSER;
        if (ratio(side(corners[0], corners[1]), side(corners[3], corners[2])) < MIN_SIDE_RATIO
                || ratio(side(corners[0], corners[3]), side(corners[1], corners[2])) < MIN_SIDE_RATIO)
            return ScanHint.ADJUST_ANGLE;
        return ScanHint.CAPTURING_IMAGE;
    }

    private static double side(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    private static double ratio(double a, double b) {
        return Math.max(a, b) == 0 ? 1 : Math.min(a, b) / Math.max(a, b);
    }
}
