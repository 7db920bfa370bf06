/*
 * A circular lens that shows the preview bitmap at twice its on-screen scale around a touch point.
 * setBitmap supplies the bitmap and its scale, and showMagnifier makes the lens visible. Each move
 * goes through moveMagnifierPosition, which switches the lens between start and end gravity and
 * centres the touch point in the image matrix. onDraw paints a black disc and the image, erases
 * everything outside the circle, then strokes an outer ring and a small centre ring. The view must
 * sit in a FrameLayout, since its layout params are cast to that type.
 */
package peldatec.com.translatephoto.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

public class MagnifierView extends AppCompatImageView{
    Bitmap previewBitmap;

    /**
     * Computed on the first showMagnifier call and never again, so it keeps the lens's start-side
     * position in the window after the lens moves.
     */
    RectF magnifierInWindow;

    Path path;
    Paint paint;
    Paint clearPaint;
    Paint blackPaint;

    /**
     * The scale of the bitmap as displayed. It is multiplied by ZOOM when building the matrix.
     */
    float scaleX, scaleY;

    int strokeWidth;

    /**
     * Tracks which gravity was last applied; true stands for START.
     */
    boolean alignLeft = true;

    private static final float ZOOM = 2f;



    public MagnifierView(Context context) {
        super(context);
        init(context);
    }

    public MagnifierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MagnifierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Built once, from the size at the first draw. The rectangle runs counter-clockwise and the
     * circle clockwise, so their windings cancel inside the circle. Filling the path therefore
     * covers only the area outside the lens.
     */
    private void createPath(float radius) {
        if (path == null) {
            path = new Path();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CCW);
            path.addCircle(radius, radius, radius - strokeWidth / 2f, Path.Direction.CW);
        }
    }

    private void moveMagnifierPosition(float x, float y, int touchX, int touchY) {
        // The lens moves to the end side while the point (x, y) is inside the area around its
        // start position. It goes back to the start side once the point leaves.
        if (magnifierInWindow.contains(x, y)) {
            if (alignLeft) {
                ((FrameLayout.LayoutParams) getLayoutParams()).gravity = Gravity.END;
                alignLeft = false;
                requestLayout();
            }
        } else if (!alignLeft) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = Gravity.START;
            requestLayout();
            alignLeft = true;
        }

        float[] values = new float[9];
        Matrix matrix = getImageMatrix();
        matrix.getValues(values);

        // The translation puts the touch point at the centre. Example: scale 0.5 becomes 1.0 after
        // ZOOM. With width 200 and touchX 80, MTRANS_X is 100 − 160 = −60, so bitmap pixel 160
        // (shown at x 80) maps to 160 × 1.0 − 60 = 100.
        values[Matrix.MSCALE_X] = scaleX * ZOOM;
        values[Matrix.MSCALE_Y] = scaleY * ZOOM;
        values[Matrix.MTRANS_X] = getWidth() / 2f - touchX * ZOOM;
        values[Matrix.MTRANS_Y] = getHeight() / 2f - touchY * ZOOM;

        matrix.setValues(values);
        setImageMatrix(matrix);
        invalidate();
    }


    public void drawMagnifier(float x, float y, int touchX, int touchY) {
        moveMagnifierPosition(x, y, touchX, touchY);
    }

    public void hideMagnifier() {
        setVisibility(View.INVISIBLE);
    }


    void init(Context context) {

        hideMagnifier();

        // 2.5 dp in pixels, rounded. For example, density 3 gives Math.round(7.5) = 8.
        strokeWidth = Math.round(2.5f * context.getResources().getDisplayMetrics().density);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        clearPaint = new Paint();
        // CLEAR erases pixels instead of painting. Together with the software layer set below, it
        // erases only within this view's own layer.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setColor(Color.TRANSPARENT);

        blackPaint = new Paint();
        blackPaint.setColor(Color.BLACK);

        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        float radius = getWidth() / 2f;
        // The black disc goes under the image, so any part of the lens the image does not cover
        // shows black.
        canvas.drawCircle(radius, radius, radius - strokeWidth / 2f, blackPaint);

        super.onDraw(canvas);
        createPath(radius);
        canvas.drawPath(path, clearPaint);
        canvas.drawCircle(radius, radius, radius - strokeWidth / 2f, paint);
        // The inner ring, 15% of the outer radius, marks the centre point.
        canvas.drawCircle(radius, radius, radius * 0.15f, paint);
    }

    public void setBitmap(Bitmap previewBitmap, float scaleX, float scaleY) {
        setImageBitmap(previewBitmap);

        // The bitmap from the previous call is recycled once the new one is displayed. Callers
        // must not use a bitmap after passing a replacement.
        if (this.previewBitmap != null && !this.previewBitmap.isRecycled()) {
            this.previewBitmap.recycle();
        }

        this.previewBitmap = previewBitmap;

        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void showMagnifier(float x, float y, int touchX, int touchY) {
        if (magnifierInWindow == null) {
            int[] i = new int[2];
            getLocationInWindow(i);
            int size = getMeasuredWidth();

            // The margin is 20% of the lens width on every side. For example, a 150 px lens gives
            // a 30 px margin and a 210 px square. The measured width is used for both dimensions.
            int endLength = Math.round(size * 0.2f);

            magnifierInWindow = new RectF(i[0] - endLength, i[1] - endLength, i[0] + size + endLength, i[1] + size + endLength);
        }


        moveMagnifierPosition(x, y, touchX, touchY);
        setVisibility(View.VISIBLE);

    }


}
