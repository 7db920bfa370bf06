/*
 * Stand-in for SmartCropper (me.pqpo.smartcropperlib, not served): finds a document's four
 * corners by a plain contrast search and warps that quadrilateral to a rectangle.
 */
package me.pqpo.smartcropperlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

public class SmartCropper {

    /** The search needs no model; kept for the call at start. */
    public static void buildImageDetector(Context context) {
    }

    /**
     * The corners (top-left, top-right, bottom-right, bottom-left) of the region that stands out
     * from the picture's border colour; the whole picture when there is none.
     */
    public static Point[] scan(Bitmap bitmap) {
        Point[] corners = DocumentFinder.find(bitmap);
        if (corners != null) return corners;
        int w = bitmap.getWidth() - 1, h = bitmap.getHeight() - 1;
        return new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
    }

    /** The quadrilateral (top-left, top-right, bottom-right, bottom-left) warped to a rectangle. */
    public static Bitmap crop(Bitmap bitmap, Point[] points) {
        return DocumentFinder.warp(bitmap, points);
    }
}
