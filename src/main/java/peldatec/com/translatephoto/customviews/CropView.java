/*
 * A full-size panel that slides in from the right to show the current cropped bitmap under a
 * BoundsView, and slides out again. show() sets the shown flag, loads the bitmap, hands the
 * ImageView to the BoundsView once layout has run, and animates this view and the activity's
 * language_view from one width to the right back to zero. hide() clears the flag and slides the
 * panel out. On end or cancel it drops the bitmap, hides lock_container and shows language_view
 * again. onLayout calls hide(false) while not shown, so the panel stays off screen. The context
 * must be an AppCompatActivity that holds lock_container and language_view.
 */
package peldatec.com.translatephoto.customviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.utils.CurrentBitmap;
import peldatec.com.translatephoto.utils.SharedPreferencesUtils;
import peldatec.com.translatephoto.utils.Utils;

import java.util.ArrayList;

public class CropView extends ConstraintLayout {

    private ImageView previewImage;
    private BoundsView boundsView;

    private FrameLayout previewImageContainer;
    /**
     * Cached from the image container so show() can change its bottom margin later. The cast needs
     * the container's parent to be a ConstraintLayout.
     */
    private ConstraintLayout.LayoutParams layoutParams;

    /**
     * True from show() until the next hide(). onLayout reads it to decide whether to push the
     * panel off screen again.
     */
    private boolean isShow = false;

    public CropView(@NonNull Context context) {
        super(context);
        init();
    }

    public CropView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CropView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_preview, this);

        previewImage = findViewById(R.id.previewImage);
        previewImageContainer = findViewById(R.id.previewImageContainer);

        boundsView = findViewById(R.id.boundsView);
        layoutParams = (LayoutParams) previewImageContainer.getLayoutParams();

        // The setting is read only at this point of construction. A later change takes effect only
        // when magnifierIfOn is called again and its result is passed on.
        boundsView.setMagnifier(magnifierIfOn());
    }

    /** The magnifier while the "magnifier" setting is on, else null. */
    public MagnifierView magnifierIfOn() {
        // When the key has never been stored, the default of true turns the magnifier on.
        return SharedPreferencesUtils.getInstance(getContext()).getBoolean("magnifier", true) ? findViewById(R.id.magnifier) : null;
    }

    public BoundsView getBoundsView() {
        return boundsView;
    }

    public void hide(boolean withAnimation) {
        isShow = false;

        final AppCompatActivity appCompatActivity = (AppCompatActivity) getContext();
        appCompatActivity.findViewById(R.id.lock_container).setVisibility(VISIBLE);

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, getWidth());
        // With zero duration the animator goes straight to its end value, translationX equal to
        // the width, which leaves the panel just beyond the right edge.
        objectAnimator.setDuration(withAnimation ? 300 : 0);

        setTranslationX(-getWidth());
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                previewImage.setImageBitmap(null);
                appCompatActivity.findViewById(R.id.lock_container).setVisibility(GONE);
                ((Activity) getContext()).findViewById(R.id.language_view).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                previewImage.setImageBitmap(null);
                appCompatActivity.findViewById(R.id.lock_container).setVisibility(GONE);
                ((Activity) getContext()).findViewById(R.id.language_view).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ((Activity) getContext()).findViewById(R.id.language_view).setVisibility(GONE);
            }
        });

        objectAnimator.start();

        // In the no-animation case the bitmap is also cleared here, right after start, instead of
        // relying only on the listener.
        if(!withAnimation)
            previewImage.setImageBitmap(null);
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Every layout pass while hidden runs hide(false) again. This keeps the offset in line
        // with the current width, for example after the width changes.
        if(!isShow)
            hide(false);
    }

    public void show(int navBarHeight) {
        isShow = true;

        // The margin is 24 dp, converted by Utils.dpToPx, plus the navigation bar height, so the
        // image container ends above the bar.
        layoutParams.bottomMargin = Utils.dpToPx(24) + navBarHeight;
        previewImageContainer.requestLayout();

        Bitmap croppedBitmap = CurrentBitmap.getCroppedBitmap(getContext(), true);
        previewImage.setImageBitmap(croppedBitmap);
        // The two nested posts defer handing the ImageView to BoundsView until after the pending
        // layout pass, so it sees the new bitmap already laid out.
        previewImageContainer.post(() -> previewImage.post(() -> boundsView.setImageView(previewImage)));

        final AppCompatActivity appCompatActivity = (AppCompatActivity) getContext();

        ArrayList<Animator> arrayAnimatorsList = new ArrayList<>();

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(CropView.this, "translationX", getWidth(), 0);
        ObjectAnimator languageViewAnimator = ObjectAnimator.ofFloat(((Activity) getContext()).findViewById(R.id.language_view), "translationX", getWidth(), 0);

        arrayAnimatorsList.add(objectAnimator);
        arrayAnimatorsList.add(languageViewAnimator);

        // playTogether takes Animator varargs, so the list is turned into an array first.
        ObjectAnimator[] objectAnimators = arrayAnimatorsList.toArray(new ObjectAnimator[0]);

        final AnimatorSet slideInAnimatorSet = new AnimatorSet();
        slideInAnimatorSet.playTogether(objectAnimators);
        slideInAnimatorSet.setDuration(300);

        // Both views are placed one width to the right before the set starts, so neither shows at
        // its final position for a frame before sliding in.
        setTranslationX(getWidth());
        ((Activity) getContext()).findViewById(R.id.language_view).setTranslationX(getWidth());

        slideInAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                appCompatActivity.findViewById(R.id.lock_container).setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                appCompatActivity.findViewById(R.id.lock_container).setVisibility(GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // lock_container is visible while the slide-in runs and is set to GONE again on
                // either end or cancel.
                appCompatActivity.findViewById(R.id.lock_container).setVisibility(VISIBLE);
            }
        });

        slideInAnimatorSet.start();
    }

    /**
     * Reloads the cropped bitmap in place, with no animation or margin change. The posted
     * imageWasUpdated(true) runs after the new bitmap has been set.
     */
    public void updateImageAndResetBounds() {
        Bitmap croppedBitmap = CurrentBitmap.getCroppedBitmap(getContext(), true);
        previewImage.setImageBitmap(croppedBitmap);
        previewImageContainer.post(() -> boundsView.imageWasUpdated(true));
    }

}
