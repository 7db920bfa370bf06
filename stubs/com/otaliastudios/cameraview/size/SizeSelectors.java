/*
 * Stand-in for CameraView (com.otaliastudios.cameraview): no camera device can be had here, so the
 * lens is a picture file named by the system property "translatephoto.camera.picture".
 */
package com.otaliastudios.cameraview.size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Filters and orderings of the available sizes; the first size of the result is taken. */
public class SizeSelectors {

    private static final Comparator<Size> AREA = Comparator.comparingLong(s -> (long) s.getWidth() * s.getHeight());

    public static SizeSelector maxWidth(int width) {
        return source -> filter(source, s -> s.getWidth() <= width);
    }

    public static SizeSelector minWidth(int width) {
        return source -> filter(source, s -> s.getWidth() >= width);
    }

    public static SizeSelector minHeight(int height) {
        return source -> filter(source, s -> s.getHeight() >= height);
    }

    public static SizeSelector biggest() {
        return source -> sorted(source, AREA.reversed());
    }

    public static SizeSelector smallest() {
        return source -> sorted(source, AREA);
    }

    public static SizeSelector and(SizeSelector... selectors) {
        return source -> {
            List<Size> result = source;
            for (SizeSelector selector : selectors) result = selector.select(result);
            return result;
        };
    }

    public static SizeSelector or(SizeSelector... selectors) {
        return source -> {
            for (SizeSelector selector : selectors) {
                List<Size> result = selector.select(source);
                if (!result.isEmpty()) return result;
            }
            return Collections.emptyList();
        };
    }

    private interface Test {
        boolean ok(Size size);
    }

    private static List<Size> filter(List<Size> source, Test test) {
        List<Size> result = new ArrayList<>();
        for (Size size : source) if (test.ok(size)) result.add(size);
        return result;
    }

    private static List<Size> sorted(List<Size> source, Comparator<Size> comparator) {
        List<Size> result = new ArrayList<>(source);
        result.sort(comparator);
        return result;
    }
}
