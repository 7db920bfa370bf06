/*
 * An AutofitTextView that applies a font resource named in XML through the CustomAutoFitTextView
 * styleable. Only the two constructors that take attributes read it, so the context-only
 * constructor keeps the default typeface.
 */
package peldatec.com.translatephoto.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import peldatec.com.translatephoto.R;

import me.grantland.widget.AutofitTextView;

public class CustomAutoFitTextView extends AutofitTextView {

    public CustomAutoFitTextView(Context context) {
        super(context);
    }

    public CustomAutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomAutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CustomAutoFitTextView);

            // Index 0 is the first attribute of the styleable. A result of 0 means no font was
            // given, and the typeface is left unchanged.
            int font = ta.getResourceId(0, 0);
            ta.recycle();
            if (font != 0)
                setTypeface(ResourcesCompat.getFont(getContext(), font));
        }

    }
}
