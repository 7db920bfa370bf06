/*
 * Stand-in for SmartCropper (me.pqpo.smartcropperlib, not served): finds a document's four
 * corners by a plain contrast search and warps that quadrilateral to a rectangle.
 */
package me.pqpo.smartcropperlib;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

/** The contrast search and the perspective warp behind SmartCropper and the frame scanner. */
public final class DocumentFinder {

    private static final int SAMPLES = 160;
    private static final int CONTRAST = 60;

    private DocumentFinder() {
    }

    /** The region's corners, or null when no region of at least 5 % of the picture stands out. */
    public static Point[] find(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int step = Math.max(1, Math.max(width, height) / SAMPLES);
        int background = borderLuminance(bitmap, step);
        long bestTl = Long.MAX_VALUE, bestBr = Long.MIN_VALUE, bestTr = Long.MIN_VALUE, bestBl = Long.MAX_VALUE;
        Point tl = null, tr = null, br = null, bl = null;
        int hits = 0, samples = 0;
        for (int y = 0; y < height; y += step)
            for (int x = 0; x < width; x += step) {
                samples++;
                // Unlike SmartCropper, which finds edges and the largest quadrilateral contour
                // with OpenCV in native code, a sample counts as document here only by a luminance
                // gap of at least CONTRAST from the border's average, and each corner is simply
                // the hit that is extreme in x+y or x−y.
                if (Math.abs(luminance(bitmap.getPixel(x, y)) - background) < CONTRAST) continue;
                hits++;
                if (x + y < bestTl) { bestTl = x + y; tl = new Point(x, y); }
                if (x + y > bestBr) { bestBr = x + y; br = new Point(x, y); }
                if (x - y > bestTr) { bestTr = x - y; tr = new Point(x, y); }
                if (x - y < bestBl) { bestBl = x - y; bl = new Point(x, y); }
            }
        if (hits * 20 < samples) return null;
        return new Point[]{tl, tr, br, bl};
    }

    /** Whether the corners lie on the picture's edge: the document does not fit in it. */
    public static boolean touchesEdge(Point[] corners, int width, int height) {
        int margin = Math.max(2, Math.max(width, height) / SAMPLES);
        for (Point p : corners)
            if (p.x < margin || p.y < margin || p.x >= width - margin || p.y >= height - margin) return true;
        return false;
    }

    /** The share of the picture that the quadrilateral covers. */
    public static float area(Point[] c, int width, int height) {
        double sum = 0;
        for (int i = 0; i < 4; i++) {
            Point a = c[i], b = c[(i + 1) % 4];
            sum += (double) a.x * b.y - (double) b.x * a.y;
        }
        return (float) (Math.abs(sum) / 2 / ((double) width * height));
    }

    static Bitmap warp(Bitmap source, Point[] p) {
        int outWidth = (int) Math.max(distance(p[0], p[1]), distance(p[3], p[2]));
        int outHeight = (int) Math.max(distance(p[0], p[3]), distance(p[1], p[2]));
        outWidth = Math.max(1, outWidth);
        outHeight = Math.max(1, outHeight);
        double[] h = homography(outWidth, outHeight, p);
        int[] pixels = new int[outWidth * outHeight];
        for (int y = 0; y < outHeight; y++)
            for (int x = 0; x < outWidth; x++) {
                double w = h[6] * x + h[7] * y + 1;
                // Each output pixel takes the nearest source pixel, clamped to the picture, with
                // no interpolation, where SmartCropper's crop uses OpenCV's perspective warp.
                int sx = (int) Math.round((h[0] * x + h[1] * y + h[2]) / w);
                int sy = (int) Math.round((h[3] * x + h[4] * y + h[5]) / w);
                sx = Math.min(Math.max(sx, 0), source.getWidth() - 1);
                sy = Math.min(Math.max(sy, 0), source.getHeight() - 1);
                pixels[y * outWidth + x] = source.getPixel(sx, sy);
            }
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, outWidth, 0, 0, outWidth, outHeight);
        return result;
    }

    /** The projective map from the output rectangle's corners to the quadrilateral. */
    private static double[] homography(int w, int h, Point[] p) {
        double[][] from = {{0, 0}, {w - 1, 0}, {w - 1, h - 1}, {0, h - 1}};
        double[][] a = new double[8][9];
        for (int i = 0; i < 4; i++) {
            double x = from[i][0], y = from[i][1], u = p[i].x, v = p[i].y;
            a[2 * i] = new double[]{x, y, 1, 0, 0, 0, -u * x, -u * y, u};
            a[2 * i + 1] = new double[]{0, 0, 0, x, y, 1, -v * x, -v * y, v};
        }
        for (int col = 0; col < 8; col++) {
            int pivot = col;
            for (int row = col + 1; row < 8; row++) if (Math.abs(a[row][col]) > Math.abs(a[pivot][col])) pivot = row;
            double[] t = a[col]; a[col] = a[pivot]; a[pivot] = t;
            if (Math.abs(a[col][col]) < 1e-12) continue;
            for (int row = 0; row < 8; row++) {
                if (row == col) continue;
                double f = a[row][col] / a[col][col];
                for (int k = col; k < 9; k++) a[row][k] -= f * a[col][k];
            }
        }
        double[] result = new double[8];
        for (int i = 0; i < 8; i++) result[i] = Math.abs(a[i][i]) < 1e-12 ? 0 : a[i][8] / a[i][i];
        return result;
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    private static int borderLuminance(Bitmap bitmap, int step) {
        long sum = 0;
        int count = 0;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        for (int x = 0; x < w; x += step) {
            sum += luminance(bitmap.getPixel(x, 0)) + luminance(bitmap.getPixel(x, h - 1));
            count += 2;
        }
        for (int y = 0; y < h; y += step) {
            sum += luminance(bitmap.getPixel(0, y)) + luminance(bitmap.getPixel(w - 1, y));
            count += 2;
        }
        return (int) (sum / Math.max(1, count));
    }

    private static int luminance(int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }
}
