/*
 * Draws the theme's list divider along the bottom of each RecyclerView row and reserves space for
 * it with a bottom offset. The drawable comes from android.R.attr.listDivider and can be replaced
 * through setDrawable. With a null drawable no space is reserved and nothing is drawn. Rows that
 * are CustomConstraintLayout keep the offset but get no divider.
 */
package peldatec.com.translatephoto.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DarthkilerItemDecorator extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private final Rect mBounds = new Rect();
    private Drawable mDivider;

    public DarthkilerItemDecorator(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();

    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // The save and restore pair undoes the padding clip, so drawing after this decoration is
        // not clipped.
        canvas.save();

        final int left;
        final int right;

        // With clipToPadding, dividers span between the horizontal paddings and are clipped to the
        // padded area. Otherwise they span the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (!(child instanceof CustomConstraintLayout)) {
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                // The bottom follows the row's translationY, so dividers move with animated rows.
                // For example, bounds bottom 200 and translationY 10.4 give 210; with a 2 px
                // divider, top is 208.
                final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
        }
        canvas.restore();
    }

    public Drawable getDrawable() {
        return mDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Only a bottom offset is added. The divider drawn in drawVertical fills exactly this
        // reserved strip at the bottom of the decorated bounds.
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }

        drawVertical(c, parent);
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }
}
