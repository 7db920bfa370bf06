/*
 * A LinearLayout that fills itself from empty_history_layout in every constructor, attaching the
 * inflated views as its own children. It adds no other behaviour.
 */
package peldatec.com.translatephoto.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import peldatec.com.translatephoto.R;

public class EmptyHistoryView extends LinearLayout {
    public EmptyHistoryView(Context context) {
        super(context);
        init();
    }

    public EmptyHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.empty_history_layout, this);
    }
}
