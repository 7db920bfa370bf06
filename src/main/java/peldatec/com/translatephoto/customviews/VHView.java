/*
 * Wraps a bottom sheet that holds caller-supplied content, an optional language bar and an ad
 * slot, and animates them as the sheet slides. The type attribute read from XML chooses history
 * mode (value 2), which has a computed peek height and can't be hidden, or any other mode, which
 * peeks at zero and turns collapse into hidden. State changes toggle a lock overlay in the
 * activity, stop speech output, ask the shared state list for ads and report open or close to an
 * OpenClose callback. show and hide move the sheet, and showAd fills the ad slot with the
 * subscription banner on the first opening and with a native ad afterwards.
 */
package peldatec.com.translatephoto.customviews;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.activities.MainActivity;
import peldatec.com.translatephoto.ads.legacy.AdsUtils;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainVHViewState;
import peldatec.com.translatephoto.newbottombar.NewBottomBar;
import peldatec.com.translatephoto.utils.Utils;
import peldatec.com.translatephoto.utils.VoiceOutput;

public class VHView extends LinearLayout {


    /**
     * Type value that selects history mode; any other value, including the default 0, is treated
     * as non-history.
     */
    private static final int HISTORY = 2;

    BottomSheetBehavior bottomSheetBehavior;
    private LinearLayout mContentView;

    private NewBottomBar languageBar;
    private FrameLayout adContainer;

    /**
     * Read once in initView; the constructor without attributes leaves it at 0.
     */
    private int type;

    /**
     * Optional listener for open and close; it may stay null, and each call site checks for that.
     */
    OpenClose openClose;

    public VHView(Context context) {
        super(context);
        initView(null);
    }

    public VHView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public VHView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.VHView);

            // Use ta to get your attribute values
            type = ta.getInt(0, 0);
            ta.recycle();
        }


        // Inflation runs before mContentView is assigned, so the layout's own children pass
        // through addView while mContentView is null and land directly in this view.
        LayoutInflater.from(getContext()).inflate(R.layout.v_h_view_layout, this);


        mContentView = findViewById(R.id.v_h_view_container);
        languageBar = findViewById(R.id.bottom_bar);
        adContainer = findViewById(R.id.adContainer);

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet_layout));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The lock overlay shows while the sheet moves and hides when the sheet settles in
                // any state except half-expanded, where it is left as it was.
                if (newState == BottomSheetBehavior.STATE_SETTLING || newState == BottomSheetBehavior.STATE_DRAGGING) {
                    ((AppCompatActivity) getContext()).findViewById(R.id.lock_container).setVisibility(VISIBLE);
                } else if (newState != BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    ((AppCompatActivity) getContext()).findViewById(R.id.lock_container).setVisibility(GONE);
                }

                // On every state change, history mode turns fitToContents back on after initView
                // turned it off.
                if (type == HISTORY) {
                    bottomSheetBehavior.setFitToContents(true);
                }

                // Non-history sheets have no peek, so a collapse becomes hidden at once, and the
                // STATE_HIDDEN branch then reports close.
                if (type != HISTORY && newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }

                if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    VoiceOutput.stopTextToSpeech();
                }

                switch (newState) {
                    // Only history mode reports close on collapse; other modes report it when the
                    // follow-up hidden state arrives.
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        if (type == HISTORY) {
                            if (openClose != null) {
                                openClose.close();
                            }
                        }
                        break;
                    }
                    case BottomSheetBehavior.STATE_DRAGGING: {
                        // Dragging the sheet that the state list records as opened first asks the
                        // list to show that state's ad.
                        if (AdsUtils.isEnable()) {
                            MainVHViewState firstOpenedVHViewState = MainStatesListPerformer.getMainStateList(getContext()).getFirstOpenedVHViewState();
                            if (firstOpenedVHViewState != null && VHView.this.equals(firstOpenedVHViewState.getVhView())) {
                                MainStatesListPerformer.getMainStateList(getContext()).showAd(firstOpenedVHViewState);
                            }
                        }
                        break;
                    }
                    case BottomSheetBehavior.STATE_HIDDEN: {
                        if (openClose != null) {
                            openClose.close();
                        }
                        break;
                    }
                    case BottomSheetBehavior.STATE_EXPANDED: {
                        if (openClose != null) {
                            openClose.open();
                        }
                        break;
                    }
                }


            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // slideOffset is 0 at the collapsed position and 1 when fully expanded, so at 1
                // the language bar is pushed down by its full height.
                translateAd(bottomSheet.getHeight(), slideOffset);
                int height = languageBar.getHeight();
                languageBar.setTranslationY(height * slideOffset);
                // The first child of the content container must be a ViewGroup; each of its
                // children fades with alpha from getCurrentMeasure between 0.3 and 1.
                ViewGroup group = (ViewGroup) mContentView.getChildAt(0);

                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);

                    float a = Utils.getCurrentMeasure(slideOffset, 0.3f, 1f);

                    child.setAlpha(a);

                    // Children tagged "flag" get a square size from getCurrentMeasure between 10dp
                    // and 36dp, and drop to 0 when the offset is under 0.05.
                    if (child.getTag() != null && child.getTag().equals("flag")) {
                        child.getLayoutParams().height =
                                slideOffset < 0.05f ? 0 : (int) Utils.getCurrentMeasure(slideOffset, Utils.dpToPx(10), Utils.dpToPx(36));
                        child.getLayoutParams().width =
                                slideOffset < 0.05f ? 0 : (int) Utils.getCurrentMeasure(slideOffset, Utils.dpToPx(10), Utils.dpToPx(36));
                    } else {
                        // Every other child is re-measured. Text views keep their measured size,
                        // and other views size from getCurrentMeasure between 10dp and their
                        // measured size, dropping to 0 below offset 0.05.
                        child.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (child instanceof TextView) {
                            child.getLayoutParams().height = child.getMeasuredHeight();
                        } else {
                            child.getLayoutParams().height =
                                    slideOffset < 0.05f ? 0 : (int) Utils.getCurrentMeasure(slideOffset, Utils.dpToPx(10), child.getMeasuredHeight());
                        }

                        if (child instanceof TextView) {
                            child.getLayoutParams().width = child.getMeasuredWidth();
                        } else {
                            child.getLayoutParams().width =
                                    slideOffset < 0.05f ? 0 : (int) Utils.getCurrentMeasure(slideOffset, Utils.dpToPx(10), child.getMeasuredWidth());
                        }

                    }

                }

                // A single layout request after all children are changed applies the new layout
                // params together.
                group.requestLayout();

                // The swipe handle widens from 100dp to 134dp and its 10dp downward shift shrinks
                // to 0 as the offset goes from 0 to 1; at offset 0.5 it is 117dp wide and 5dp
                // down.
                findViewById(R.id.swipe_button).getLayoutParams().width = (int) (Utils.dpToPx(100) + Utils.dpToPx(34) * slideOffset);
                findViewById(R.id.swipe_button).setTranslationY(Utils.dpToPx(10) - Utils.dpToPx(10) * slideOffset);

                // In history mode two extra views rise in the same way, from 5dp and 10dp down to
                // 0.
                if (type == HISTORY) {
                    findViewById(R.id.view4).setTranslationY(Utils.dpToPx(5) - Utils.dpToPx(5) * slideOffset);
                    findViewById(R.id.view5).setTranslationY(Utils.dpToPx(10) - Utils.dpToPx(10) * slideOffset);
                }

                LanguageView languageView = (LanguageView) ((Activity) getContext()).findViewById(R.id.language_view);
                // The language view fades with this sheet only while the state list reports no
                // sheet state as already opened.
                if (!MainStatesListPerformer.getMainStateList(getContext()).isVHViewStateOpened())
                    languageView.setAlpha(slideOffset);

            }
        });
        // Hiding is allowed only outside history mode, which matches the collapse-to-hidden step
        // in the callback.
        bottomSheetBehavior.setHideable(type != HISTORY);
        // With fitToContents off, the behavior supports the half-expanded state that the callback
        // checks for.
        bottomSheetBehavior.setFitToContents(false);

        if (type == HISTORY) {
            languageBar.setVisibility(VISIBLE);
        } else {
            languageBar.setVisibility(GONE);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Recomputed on every layout pass. History mode peeks at the content height minus its
        // second child's height plus the language bar height, so a 300 px container with a 200 px
        // second child and a 56 px bar peeks 156 px. The container needs at least two children
        // here.
        if (type == HISTORY) {
            bottomSheetBehavior.setPeekHeight(mContentView.getHeight() -
                    mContentView.getChildAt(1).getHeight() + languageBar.getHeight(), true);
        } else {
            bottomSheetBehavior.setPeekHeight(0);
        }
    }

    public int getPeekHeight() {
        return bottomSheetBehavior.getPeekHeight();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children added before mContentView exists, meaning the inflated layout, go to this view;
        // later ones, such as children declared inside a VHView in XML, are redirected into the
        // content container.
        if (mContentView == null) {
            super.addView(child, index, params);
        } else {
            mContentView.addView(child, index, params);
        }
    }

    /**
     * This only collapses the sheet; in non-history mode the callback then turns the collapse into
     * hidden.
     */
    public void hide() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void show() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        if (AdsUtils.isEnable()) {
            MainStatesListPerformer mainStateList = MainStatesListPerformer.getMainStateList(getContext());
            // An ad is placed only while the state list has no first-opened sheet. The
            // post-increment makes only the first such opening pass true, which shows the
            // subscription banner, and every later one passes false, which shows the native ad.
            if (mainStateList.getFirstOpenedVHViewState() == null) {
                showAd(mainStateList.numberOfOpeningsVHView++ == 0);
            }
        }
    }

    public boolean isShow() {
        return bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED ;
    }

    public boolean isHalf() {
        return bottomSheetBehavior.getState() ==  BottomSheetBehavior.STATE_HALF_EXPANDED;
    }

    public boolean isDraggingOrIsShow() {
        return bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_DRAGGING ||
                bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    /**
     * Base listener whose open and close do nothing; callers override the ones they need.
     */
    public static class OpenClose {
        public void open(){}
        public void close(){}
    }

    public void setOpenClose(OpenClose openClose) {
        this.openClose = openClose;
    }

    public void showAd(boolean isFirst){
        // The slot is cleared first so it never holds more than one ad view.
        if (adContainer.getChildCount() != 0)
            adContainer.removeAllViews();

        if (isFirst){
            // getInstance detaches the shared banner from any earlier container, so it can be
            // added here even if another sheet showed it. The context must be a MainActivity for
            // this cast.
            adContainer.addView(
                    SmallSubscriptionBanner.getInstance((MainActivity) getContext())
            );
        } else {
            // When ads are disabled the slot stays empty after the clear above.
            if (AdsUtils.isEnable()){
                adContainer.addView(AdsUtils.getInstance().getNativeView());
            }
        }


    }

    /**
     * Pushes the ad slot down by 1.2 times the sheet height at offset 0, easing to 0 at offset 1;
     * a 1000 px sheet at offset 0.5 gives 600 px. An empty slot is not moved.
     */
    public void translateAd(int height, float slideOffset){
        if (adContainer.getChildCount() != 0){
            adContainer.setTranslationY(height * 1.2f * (1 - slideOffset));
        }
    }
}
