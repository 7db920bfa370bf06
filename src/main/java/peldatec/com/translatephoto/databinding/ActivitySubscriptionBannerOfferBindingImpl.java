/*
 * Binds the subscription offer banner layout to a SubscriptionBannerViewModel. It captures the
 * layout's views once, wires five click listeners that forward to view-model actions, and keeps
 * the recycler content and the reward frame's visibility in step with two observables on the view
 * model. Pending work is kept as bits in mDirtyFlags: 0x1 for the recycler list, 0x2 for the
 * reward flag, 0x4 for a new view model and 0x8 for a full invalidation. After requestRebind,
 * executeBindings clears these bits and redoes only the work they select. Until a view model is
 * set, clicks do nothing, the frame stays invisible and the recycler receives a null list.
 */
package peldatec.com.translatephoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import peldatec.com.translatephoto.R;

/**
 * Implements the Listener callback so that the click listeners it creates call back into
 * _internalCallbackOnClick with their source id.
 */
public class ActivitySubscriptionBannerOfferBindingImpl extends ActivitySubscriptionBannerOfferBinding implements peldatec.com.translatephoto.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that need no binding logic are located by id and stored at binding indexes 8 to
        // 13, so those slots must stay in step with the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 8);
        sViewsWithIds.put(R.id.customAutoFitTextView, 9);
        sViewsWithIds.put(R.id.hintTextView, 10);
        sViewsWithIds.put(R.id.getMoreScansTextView, 11);
        sViewsWithIds.put(R.id.loading, 12);
        sViewsWithIds.put(R.id.linearLayout2, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySubscriptionBannerOfferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array, indexes 0 to 13, from the root view; index 0 is the
        // root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySubscriptionBannerOfferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for the recycler list and slot 1 for the
        // reward flag, matching the cases in onFieldChange. Each cast picks a fixed slot in the
        // parameter order the superclass constructor expects.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (peldatec.com.translatephoto.customviews.CustomAutoFitTextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (peldatec.com.roundbackground.RoundBackgroundLayout) bindings[5]
            , (peldatec.com.translatephoto.customviews.CustomAutoFitTextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Views at indexes 0 to 7 were located through their layout tags, and the tags are cleared
        // once the views are captured.
        this.closeButton.setTag(null);
        this.eula.setTag(null);
        this.frameLayout.setTag(null);
        this.getMoreScansLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.privacy.setTag(null);
        this.restore.setTag(null);
        this.scrollView.setTag(null);
        // Links this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback4 = new peldatec.com.translatephoto.generated.callback.OnClickListener(this, 4);
        // Match each listener to a case in _internalCallbackOnClick by its second argument: 1
        // restore, 2 close, 3 get more scans, 4 privacy, 5 EULA.
        mCallback2 = new peldatec.com.translatephoto.generated.callback.OnClickListener(this, 2);
        mCallback5 = new peldatec.com.translatephoto.generated.callback.OnClickListener(this, 5);
        mCallback3 = new peldatec.com.translatephoto.generated.callback.OnClickListener(this, 3);
        mCallback1 = new peldatec.com.translatephoto.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value with just 0x8, so the first pass attaches the
        // listeners and reads both observables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 lies inside both the 0xd and 0xe masks and
                // so already implies every other part of the pass; only this bit reattaches the
                // listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including one set while a pass was running, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in both the 0xd and 0xe masks, so a new view model re-reads both
            // observables. It does not fall in the 0x8 listener bit, since each listener reads
            // mViewModel at click time.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that its viewModel property, id 1, changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for recyclerList, 1 for
        // hasVideoReward. Returning true means a dirty bit was set and a rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRecyclerList((androidx.databinding.ObservableField<java.util.List<peldatec.com.translatephoto.adapters.RecyclerViewItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelHasVideoReward((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRecyclerList(androidx.databinding.ObservableField<java.util.List<peldatec.com.translatephoto.adapters.RecyclerViewItem>> ViewModelRecyclerList, int fieldId) {
        // fieldId 0 is the whole-value change these observables report; any other id leaves the
        // flags untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasVideoReward(androidx.databinding.ObservableBoolean ViewModelHasVideoReward, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that lands while this pass runs
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelHasVideoRewardViewVISIBLEViewINVISIBLE = 0;
        java.util.List<peldatec.com.translatephoto.adapters.RecyclerViewItem> viewModelRecyclerListGet = null;
        peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelHasVideoReward = null;
        androidx.databinding.ObservableField<java.util.List<peldatec.com.translatephoto.adapters.RecyclerViewItem>> viewModelRecyclerList = null;
        boolean viewModelHasVideoRewardGet = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1 | 0x4 | 0x8. The list is re-read when it changes, on a new view model or
            // on full invalidation, but not when only the reward flag changed. For example, a
            // reward change alone leaves dirtyFlags at 0x2, and 0x2 & 0xd is 0, so the recycler is
            // not touched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recyclerList
                        viewModelRecyclerList = viewModel.getRecyclerList();
                    }
                    // Called even when the observable is null, so slot 0 always follows the
                    // current view model's list; its later changes come back through
                    // onFieldChange.
                    updateRegistration(0, viewModelRecyclerList);


                    if (viewModelRecyclerList != null) {
                        // read viewModel.recyclerList.get()
                        viewModelRecyclerListGet = viewModelRecyclerList.get();
                    }
            }
            // 0xe = 0x2 | 0x4 | 0x8, the same pattern for the reward flag in slot 1.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasVideoReward
                        viewModelHasVideoReward = viewModel.getHasVideoReward();
                    }
                    updateRegistration(1, viewModelHasVideoReward);


                    if (viewModelHasVideoReward != null) {
                        // read viewModel.hasVideoReward.get()
                        viewModelHasVideoRewardGet = viewModelHasVideoReward.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelHasVideoRewardGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.hasVideoReward.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelHasVideoRewardViewVISIBLEViewINVISIBLE = viewModelHasVideoRewardGet ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are attached only on the 0x8 pass; because each reads mViewModel when
            // clicked, a later setViewModel needs no reattachment.
            this.closeButton.setOnClickListener(mCallback2);
            this.eula.setOnClickListener(mCallback5);
            this.getMoreScansLayout.setOnClickListener(mCallback3);
            this.privacy.setOnClickListener(mCallback4);
            this.restore.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // INVISIBLE rather than GONE keeps the frame's space in the layout when there is no
            // reward. With no view model the flag stays false, so the frame is hidden.
            this.frameLayout.setVisibility(viewModelHasVideoRewardViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // When the view model or its list is absent, the null list is passed on to
            // setRecyclerViewItems as it is.
            peldatec.com.translatephoto.utils.BindingAdapters.setRecyclerViewItems(this.scrollView, viewModelRecyclerListGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with. Every case copies mViewModel into a
        // local first, so the null check and the call use the same reference even if setViewModel
        // runs meanwhile. With no view model the click is dropped.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.eulaClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.closeBannerClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.privacyPolicyClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.getMoreScans();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.restorePurchaseClick();
                }
                break;
            }
        }
    }

}
