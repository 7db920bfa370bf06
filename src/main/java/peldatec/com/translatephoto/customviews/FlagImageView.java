/*
 * An image view that stays enabled. setEnabled only records a flag that controls dimming. While
 * the flag is false, every setAlpha call applies 30% of the requested value, so setAlpha(1) gives
 * 0.3.
 */
package peldatec.com.translatephoto.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FlagImageView extends AppCompatImageView {

    private boolean alphaEnabled;


    public FlagImageView(Context context) {
        super(context);
    }

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlagImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAlpha(float alpha) {
        if (alphaEnabled)
            super.setAlpha(alpha);
        else
            super.setAlpha(alpha * 0.3f);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The view itself is always kept enabled. The following setAlpha(1) applies the new
        // dimming at once and overwrites any earlier alpha.
        super.setEnabled(true);
        alphaEnabled = enabled;
        setAlpha(1.0f);
    }
}
