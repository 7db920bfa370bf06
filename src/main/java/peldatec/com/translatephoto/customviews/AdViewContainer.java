/*
 * A frame that is invisible and unclickable while it has no children and is shown once a child is
 * added. Each constructor checks the child count, addView(View) shows the frame, removeAllViews
 * hides it, and removeView checks the count again.
 */
package peldatec.com.translatephoto.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AdViewContainer extends FrameLayout {
    
    public AdViewContainer(Context context) {
        super(context);
        checkForHide();
    }

    public AdViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkForHide();
    }

    public AdViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        checkForHide();
    }
    
    private void checkForHide() {
        if (getChildCount() == 0) hide();
    }
    
    private void hide() {
        // Alpha 0 only stops drawing, so the frame still takes up its layout space while hidden.
        setAlpha(0);
        setFocusable(false);
        setClickable(false);
    }
    
    private void show() {
        setAlpha(1);
        setFocusable(true);
        setClickable(true);
    }

    /**
     * Only this one-argument overload calls show(). Children added through other addView overloads
     * leave the frame in its current state.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        show();
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        hide();
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
        checkForHide();
    }
}
