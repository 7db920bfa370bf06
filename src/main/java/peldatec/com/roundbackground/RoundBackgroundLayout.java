/*
 * A centred LinearLayout that swaps a plain colour background for a rounded shape of the same
 * colour. It does this both for the background inflated from XML and for one passed to
 * setBackground later. Any other drawable is set unchanged.
 */
package peldatec.com.roundbackground;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * A layout whose background colour is drawn with rounded corners.
 */
public class RoundBackgroundLayout extends LinearLayout {

    /**
     * The corner radius in dp, turned into pixels by the display density. For example, at density
     * 2.0 this gives 24 px.
     */
    private static final float RADIUS_DP = 12;

    public RoundBackgroundLayout(Context context) {
        this(context, null);
    }

    public RoundBackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Passes the inflated background through the override below so that a plain colour comes
        // out rounded.
        setBackground(getBackground());
    }

    @Override
    public void setBackground(Drawable background) {
        // Only a ColorDrawable is rounded. A null background or any other drawable fails this test
        // and is set as it is.
        if (background instanceof ColorDrawable) {
            GradientDrawable rounded = new GradientDrawable();
            rounded.setColor(((ColorDrawable) background).getColor());
            rounded.setCornerRadius(RADIUS_DP * getResources().getDisplayMetrics().density);
            background = rounded;
        }
        super.setBackground(background);
    }
}
