/*
 * Produces 20-value colour matrices for one of four filters, scaled by contrast and shifted by
 * brightness. Each is laid out as the ColorMatrix rows for red, green, blue and alpha: four
 * weights, then an additive offset. The alpha row is 0,0,0,1,0 in every case, so transparency
 * passes through unchanged.
 */
package peldatec.com.translatephoto.editorutils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Effects {

    /**
     * Tint strength for sepia: red gains 2*contrast*DEPTH and green gains contrast*DEPTH, so at
     * contrast 1 that is +60 and +30.
     */
    private static final int DEPTH = 30;

    public static final int TYPE_ORIGINAL = 0;
    static final int TYPE_GRAY_SCALE = 1;
    static final int TYPE_SEPIA = 2;
    static final int TYPE_INVERT = 3;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_ORIGINAL, TYPE_GRAY_SCALE, TYPE_SEPIA, TYPE_INVERT})
    public @interface ImageMaskTypes {}

    public static float[] getColorMatrixValues(@ImageMaskTypes int type, float contrast, int brightness) {

        switch (type) {
            case TYPE_ORIGINAL:
                return new float[] {
                        contrast, 0, 0, 0, brightness,
                        0, contrast, 0, 0, brightness,
                        0, 0, contrast, 0, brightness,
                        0, 0, 0, 1, 0 };
            // Each channel becomes contrast times the average of r, g and b, plus brightness.
            case TYPE_GRAY_SCALE:
                return new float[] {
                        contrast/3, contrast/3, contrast/3, 0, brightness,
                        contrast/3, contrast/3, contrast/3, 0, brightness,
                        contrast/3, contrast/3, contrast/3, 0, brightness,
                        0, 0, 0, 1, 0 };
            // Any unknown type ends up here as sepia, because default shares this case.
            case TYPE_SEPIA:
            default:
                return new float[] {
                        contrast/3, contrast/3, contrast/3, 0, 2*contrast*DEPTH + brightness,
                        contrast/3, contrast/3, contrast/3, 0, contrast*DEPTH + brightness,
                        contrast/3, contrast/3, contrast/3, 0, brightness,
                        0, 0, 0, 1, 0 };
            // Each channel becomes contrast*(255-c)+brightness; with contrast 1 and brightness 0,
            // an input of 55 gives 200.
            case TYPE_INVERT:
                return new float[] {
                        -contrast, 0, 0, 0, brightness+255*contrast,
                        0, -contrast, 0, 0, brightness+255*contrast,
                        0, 0, -contrast, 0, brightness+255*contrast,
                        0, 0, 0, 1, 0
                };
        }
    }
}
