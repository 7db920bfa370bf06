/*
 * Keeps the user's currently selected image and its edit settings, and turns them into
 * ready-to-use bitmaps. A lazily created singleton holds a SharedPreferences store with the image
 * path, four crop corner points, contrast, brightness and effect type, plus an in-memory path and
 * a cached processed bitmap. getCroppedBitmap decodes the file and passes it through
 * getProperBitmap, which crops with SmartCropper, scales the longer side down to
 * MAX_BITMAP_LENGTH, rotates by the EXIF orientation and, for permanent results, applies the color
 * effects. The rotation helpers read instance.path directly, so getPath must have run first; the
 * public bitmap and size getters call it before anything else.
 */
package peldatec.com.translatephoto.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.Size;

import androidx.exifinterface.media.ExifInterface;

import peldatec.com.translatephoto.editorutils.Effects;

import java.io.IOException;

import me.pqpo.smartcropperlib.SmartCropper;

public class CurrentBitmap {
    /**
     * Upper bound, in pixels, for the longer side of any bitmap this class scales; both
     * downscaling paths divide by it.
     */
    public static final int MAX_BITMAP_LENGTH = 1000;
    private static final String DEFAULT_IMAGE_NAME = "temp";
    private static final String DEFAULT_IMAGE_EXTENSION = ".png";

    private static final String KEY_BRIGHTNESS = "brightness";
    private static final String KEY_CONTRAST = "contrast";
    private static final String KEY_EFFECT_TYPE = "effect_type";
    private static final String KEY_CURRENT_SELECTED_IMAGE_PATH = "current_selected_image_path";
    private static final String KEY_POINT_ONE_X = "point_one_x";
    private static final String KEY_POINT_ONE_Y = "point_one_y";
    private static final String KEY_POINT_TWO_X = "point_two_x";
    private static final String KEY_POINT_TWO_Y = "point_two_y";
    private static final String KEY_POINT_THREE_X = "point_three_x";
    private static final String KEY_POINT_THREE_Y = "point_three_y";
    private static final String KEY_POINT_FOUR_X = "point_four_x";
    private static final String KEY_POINT_FOUR_Y = "point_four_y";
    /**
     * Processed bitmap cached by getCroppedBitmap when called with isPermanently true; it is
     * replaced, and the old one recycled, through recycleBitmap.
     */
    private Bitmap croppedBitmap;
    private SharedPreferences sharedPreferences;
    /**
     * Null until getPath reads it from preferences or putPath sets it; once loaded it is not
     * re-read from preferences.
     */
    private String path = null;

    /**
     * Created by the first call that passes a Context; every later call reuses the preferences
     * opened with that first Context.
     */
    private static CurrentBitmap instance;


    private CurrentBitmap(Context context) {
        sharedPreferences = context.getSharedPreferences("current_bitmap_shared_preferences", Context.MODE_PRIVATE);
    }


    /**
     * Draws the bitmap onto a Canvas that wraps the same bitmap, so the color matrix is applied in
     * place and the bitmap must be mutable. The matrix values come from the stored settings via
     * Effects.getColorMatrixValues.
     */
    private static void applyEffects(Context context, Bitmap bitmap) {
        float contrast = getContrast(context);
        int brightness = CurrentBitmap.getBrightness(context);
        int effectType = getEffectType(context);
        // Effect type 0, contrast 1 and brightness 0 are the stored defaults and count as no
        // change, so the draw is skipped entirely.
        if (effectType != 0 || contrast != 1 || brightness != 0) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.set(Effects.getColorMatrixValues(effectType, contrast, brightness));
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);

            Paint paint = new Paint();
            paint.setColorFilter(colorMatrixColorFilter);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }


    private static void createInstanceIfNotExist(Context context) {
        if (instance == null)
            instance = new CurrentBitmap(context);
    }


    /**
     * Reads the EXIF orientation of the file at instance.path; an IOException or OutOfMemoryError
     * yields 0, so the image is then treated as upright.
     */
    private static int getBitmapRotation() {
        try {
            return getExifRotation(new ExifInterface(instance.path));
        } catch (IOException | OutOfMemoryError e) {
            return 0;
        }
    }


    public static int getBrightness(Context context) {
        createInstanceIfNotExist(context);
        return instance.sharedPreferences.getInt(KEY_BRIGHTNESS, 0);
    }


    public static float getContrast(Context context) {
        createInstanceIfNotExist(context);
        return instance.sharedPreferences.getFloat(KEY_CONTRAST, 1);
    }


    /**
     * With isPermanently true, a cached bitmap is returned as is; otherwise the file is decoded,
     * cropped, scaled, rotated and given effects, then cached. With false the file is decoded and
     * processed every time, effects are not applied and nothing is cached.
     */
    public static Bitmap getCroppedBitmap(Context context, boolean isPermanently) {
        getPath(context);

        // The getPath call above also guarantees that instance is non-null here.
        if (instance.croppedBitmap != null && isPermanently)
            return instance.croppedBitmap;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(instance.path, options);
        // A failed decode returns a blank 100x100 bitmap, which is never cached even when
        // isPermanently is true.
        if (bitmap == null)
            return Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);

        bitmap = getProperBitmap(context, bitmap, isPermanently);

        if (isPermanently)
            instance.croppedBitmap = bitmap;

        return bitmap;
    }

    /**
     * Decodes any path with only downscaling: no crop, rotation, effects or caching, and no use of
     * the singleton. A missing or undecodable file gives a blank 100x100 bitmap.
     */
    public static Bitmap getCroppedBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null)
            bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int maxSide = Math.max(width, height);
            if (maxSide > MAX_BITMAP_LENGTH) {
                // For 4000x3000 the multiplier is 4.0, giving 1000x750; the max with 1 keeps a
                // side from rounding to zero, e.g. 5000x2 gives 2/5 = 0.4, rounded to 0 and
                // clamped to 1.
                float multiplier = (float) maxSide / (float) MAX_BITMAP_LENGTH;
                width = Math.max(Math.round((float) width / multiplier), 1);
                height = Math.max(Math.round((float) height / multiplier), 1);
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
        }

        return bitmap;
    }


    /**
     * Fallback image path used by getPath when no selection has been stored.
     */
    public static String getDefaultPath(Context context) {
        return context.getApplicationInfo().dataDir + "/" + DEFAULT_IMAGE_NAME + DEFAULT_IMAGE_EXTENSION;
    }


    public static int getEffectType(Context context) {
        createInstanceIfNotExist(context);
        return instance.sharedPreferences.getInt(KEY_EFFECT_TYPE, 0);
    }


    /**
     * Only the three pure rotations map to degrees; normal, missing and flipped or transposed
     * orientations all give 0.
     */
    public static int getExifRotation(ExifInterface exif) {
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }


    public static String getOcrTmpPath(Context context) {
        return context.getApplicationInfo().dataDir + "/tempocrTmp" + DEFAULT_IMAGE_EXTENSION;
    }


    /**
     * Returns the full-resolution decode with only the EXIF rotation applied: no crop, scaling or
     * effects.
     */
    public static Bitmap getOriginalBitmap(Context context) {
        getPath(context);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(instance.path, options);
        bitmap = rotateBitmap(bitmap);

        return bitmap;
    }


    /**
     * inJustDecodeBounds fills outWidth and outHeight without allocating pixels. For a 90 or 270
     * degree EXIF rotation the sides are swapped, so a 4000x3000 file tagged 90 reports 3000x4000,
     * matching the shape getOriginalBitmap returns.
     */
    public static Size getOriginalBitmapSize(Context context) {
        getPath(context);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(instance.path, options);

        if (getBitmapRotation() % 180 == 0)
            return new Size(options.outWidth, options.outHeight);
        else
            return new Size(options.outHeight, options.outWidth);
    }


    /**
     * Loads the stored path once per process; later calls return the in-memory value, which
     * putPath keeps in step with preferences.
     */
    public static String getPath(Context context) {
        createInstanceIfNotExist(context);
        if (instance.path == null)
            instance.path = instance.sharedPreferences.getString(KEY_CURRENT_SELECTED_IMAGE_PATH, getDefaultPath(context));

        return instance.path;
    }


    /**
     * Unsaved coordinates default to 0, so before putValues has run all four points are (0,0).
     */
    public static Point[] getPoints(Context context) {
        createInstanceIfNotExist(context);
        Point[] points = new Point[4];
        points[0] = new Point(
                instance.sharedPreferences.getInt(KEY_POINT_ONE_X, 0),
                instance.sharedPreferences.getInt(KEY_POINT_ONE_Y, 0));
        points[1] = new Point(
                instance.sharedPreferences.getInt(KEY_POINT_TWO_X, 0),
                instance.sharedPreferences.getInt(KEY_POINT_TWO_Y, 0));
        points[2] = new Point(
                instance.sharedPreferences.getInt(KEY_POINT_THREE_X, 0),
                instance.sharedPreferences.getInt(KEY_POINT_THREE_Y, 0));
        points[3] = new Point(
                instance.sharedPreferences.getInt(KEY_POINT_FOUR_X, 0),
                instance.sharedPreferences.getInt(KEY_POINT_FOUR_Y, 0));

        return points;
    }


    /**
     * Order matters: the crop runs first on the raw decoded pixels, so the stored points must be
     * in the unrotated, unscaled coordinates of the file; scaling then bounds the size before the
     * rotation and effect passes.
     */
    private static Bitmap getProperBitmap(Context context, Bitmap bitmap, boolean isPermanently) {
        bitmap = warpPerspective(bitmap, CurrentBitmap.getPoints(context));

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int maxSide = Math.max(width, height);
        if (maxSide > MAX_BITMAP_LENGTH) {
            float multiplier = (float) maxSide / (float) MAX_BITMAP_LENGTH;
            width = Math.max(Math.round((float) width / multiplier), 1);
            height = Math.max(Math.round((float) height / multiplier), 1);
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }

        bitmap = rotateBitmap(bitmap);

        if (isPermanently)
            applyEffects(context, bitmap);

        return bitmap;
    }


    /**
     * Installs the given bitmap as the cached result, recycling the previously cached one unless
     * it equals the new one.
     */
    public static void putBitmap(Context context, Bitmap bitmap) {
        recycleBitmap(context, bitmap);
    }


    /**
     * Requires instance to exist, so callers create it first; apply() writes preferences
     * asynchronously while the in-memory path changes at once.
     */
    private static void putPath(String path) {
        instance.path = path;
        instance.sharedPreferences.edit().putString(KEY_CURRENT_SELECTED_IMAGE_PATH, path).apply();
    }


    public static void putPathAndRecycleBitmap(Context context, String path) {
        // Runs before putPath because it creates the instance that putPath dereferences; passing
        // null drops the cache so the next permanent request decodes the new path.
        recycleBitmap(context, null);
        putPath(path);
    }

    /**
     * points must hold at least four entries. All eleven values go into one editor and one
     * apply(), so they are stored together; the cached bitmap is not cleared here.
     */
    public static void putValues(Context context, Point[] points, float contrast, int brightness, int effectType) {
        createInstanceIfNotExist(context);
        instance.sharedPreferences
                .edit()
                .putInt(KEY_POINT_ONE_X, points[0].x)
                .putInt(KEY_POINT_ONE_Y, points[0].y)
                .putInt(KEY_POINT_TWO_X, points[1].x)
                .putInt(KEY_POINT_TWO_Y, points[1].y)
                .putInt(KEY_POINT_THREE_X, points[2].x)
                .putInt(KEY_POINT_THREE_Y, points[2].y)
                .putInt(KEY_POINT_FOUR_X, points[3].x)
                .putInt(KEY_POINT_FOUR_Y, points[3].y)
                .putFloat(KEY_CONTRAST, contrast)
                .putInt(KEY_BRIGHTNESS, brightness)
                .putInt(KEY_EFFECT_TYPE, effectType)
                .apply();
    }


    private static void recycleBitmap(Context context, Bitmap bitmap) {
        createInstanceIfNotExist(context);
        // The equality check stops the bitmap being installed from being recycled when it is
        // already the cached one.
        if (instance.croppedBitmap != null && !instance.croppedBitmap.equals(bitmap))
            instance.croppedBitmap.recycle();
        instance.croppedBitmap = bitmap;
    }


    /**
     * Returns the same object when the rotation is 0; otherwise a new filtered bitmap rotated by
     * the EXIF angle.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap) {
        Bitmap resultBitmap = bitmap;
        int bitmapRotation = getBitmapRotation();
        if (bitmapRotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(bitmapRotation);
            resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        return resultBitmap;
    }


    // An x of -1 in the first point means no crop area is set
    public static Bitmap warpPerspective(Bitmap bitmap, Point[] points) {
        // When the check fails the same bitmap object is returned unchanged.
        if (points[0].x != -1)
            bitmap = SmartCropper.crop(bitmap, points);

        return bitmap;
    }
}
