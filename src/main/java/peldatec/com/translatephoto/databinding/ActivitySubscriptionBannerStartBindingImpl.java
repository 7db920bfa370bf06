/*
 * Binds the subscription start banner layout to a SubscriptionBannerViewModel. It captures the
 * views, routes six clicks to view-model actions, swaps a buy label and a spinner on the loading
 * observable, and fills the price, hint and sale texts from plain getters. Pending work is kept as
 * bits in mDirtyFlags: 0x1 for loading, 0x2 for a new view model and 0x4 for full invalidation.
 * After requestRebind, executeBindings clears these bits and redoes only the matching work. Price,
 * hint and save percentage are not observed, so they refresh only on a new view model or full
 * invalidation.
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
public class ActivitySubscriptionBannerStartBindingImpl extends ActivitySubscriptionBannerStartBinding implements peldatec.com.translatephoto.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that need no binding logic are located by id and stored at indexes 13 to 16, which
        // the casts in the private constructor rely on.
        sViewsWithIds.put(R.id.customAutoFitTextView, 13);
        sViewsWithIds.put(R.id.textView6, 14);
        sViewsWithIds.put(R.id.constraintLayout, 15);
        sViewsWithIds.put(R.id.linearLayout2, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySubscriptionBannerStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 17-slot array, indexes 0 to 16; index 0 is the root
        // ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivitySubscriptionBannerStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is a single observable slot, used only for isLoading. Each cast must follow the
        // superclass constructor's parameter order.
        super(bindingComponent, root, 1
            , (peldatec.com.roundbackground.RoundBackgroundLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (peldatec.com.translatephoto.customviews.CustomAutoFitTextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (peldatec.com.translatephoto.customviews.CustomAutoFitTextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (peldatec.com.roundbackground.RoundBackgroundLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            );
        // Views at indexes 0 to 12 were located through their layout tags, and the tags are
        // cleared once the views are captured.
        this.buyProVersion.setTag(null);
        this.closeButton.setTag(null);
        this.constraintLayout2.setTag(null);
        this.eula.setTag(null);
        this.getNow.setTag(null);
        this.hintTextView.setTag(null);
        this.loading.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceForYear.setTag(null);
        this.privacy.setTag(null);
        this.restore.setTag(null);
        this.saleContainer.setTag(null);
        this.saleTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new peldatec.com.translatephoto.generated.callback.OnClickListener(this, 5);
        // Match each listener to a case in _internalCallbackOnClick by its second argument rather
        // than its field name. The ids are 1 restore, 2 close, 3 constraintLayout2, 4
        // buyProVersion, 5 privacy and 6 EULA.
        mCallback8 = new peldatec.com.translatephoto.generated.callback.OnClickListener(this, 2);
        mCallback12 = new peldatec.com.translatephoto.generated.callback.OnClickListener(this, 6);
        mCallback10 = new peldatec.com.translatephoto.generated.callback.OnClickListener(this, 4);
        mCallback9 = new peldatec.com.translatephoto.generated.callback.OnClickListener(this, 3);
        mCallback7 = new peldatec.com.translatephoto.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value with 0x4, so the first pass attaches the listeners and
        // reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 7 and 6 masks, so it alone drives a complete pass, and
                // it is the only bit that reattaches the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // 0x2 re-reads isLoading under mask 7 and the price, hint and percentage under mask 6.
            // It leaves the listeners alone, since they read mViewModel on each click.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its viewModel property, id 1, changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the isLoading observable. There are no other slots, so any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableBoolean reports. The 0x1 bit set here
        // only reaches the mask-7 work, not the texts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that lands during this pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSaleText = null;
        int viewModelIsLoadingViewINVISIBLEViewVISIBLE = 0;
        peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel viewModel = mViewModel;
        int viewModelStartBannerSavePercentageInt0ViewVISIBLEViewGONE = 0;
        java.lang.String viewModelHintText = null;
        java.lang.String viewModelProductPrice = null;
        android.content.res.Resources saleTextViewAndroidResourcesGetViewModelStartBannerSavePercentage = null;
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        android.content.res.Resources hintTextViewAndroidResourcesGetViewModelMonthlySubscriptionPrice = null;
        int viewModelIsLoadingViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelStartBannerSavePercentageInt0 = false;
        boolean viewModelIsLoadingGet = false;
        com.android.billingclient.api.SkuDetails viewModelStartBannerProduct = null;
        int viewModelStartBannerSavePercentage = 0;
        java.lang.String viewModelMonthlySubscriptionPrice = null;

        // Mask 7 covers every trigger, so isLoading is re-read on any pass; with no view model it
        // stays false.
        if ((dirtyFlags & 7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    // Called even with a null observable, so slot 0 always follows the current
                    // view model's isLoading; its changes return through onFieldChange.
                    updateRegistration(0, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
                if((dirtyFlags & 7L) != 0) {
                    if(viewModelIsLoadingGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.isLoading.get() ? View.INVISIBLE : View.VISIBLE
                    viewModelIsLoadingViewINVISIBLEViewVISIBLE = ((viewModelIsLoadingGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read viewModel.isLoading.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelIsLoadingViewVISIBLEViewINVISIBLE = ((viewModelIsLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // 6 = 0x2 | 0x4. These values come from ordinary getters, not observables, so a
                // loading change alone skips this block and the texts keep their values from the
                // last full or view-model pass.
                if ((dirtyFlags & 6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getMonthlySubscriptionPrice()
                            viewModelMonthlySubscriptionPrice = viewModel.getMonthlySubscriptionPrice();
                            // read viewModel.startBannerProduct
                            viewModelStartBannerProduct = viewModel.getStartBannerProduct();
                            // read viewModel.startBannerSavePercentage
                            viewModelStartBannerSavePercentage = viewModel.getStartBannerSavePercentage();
                        }


                        // The hint and sale strings are formatted through each target view's own
                        // Resources, filling the subscription_hint and save_percentage resources
                        // with the price and the percentage.
                        hintTextViewAndroidResourcesGetViewModelMonthlySubscriptionPrice = hintTextView.getResources();
                        saleTextViewAndroidResourcesGetViewModelStartBannerSavePercentage = saleTextView.getResources();

                        // read monthlySubscriptionPrice
                        viewModelHintText = hintTextViewAndroidResourcesGetViewModelMonthlySubscriptionPrice.getString(R.string.subscription_hint, viewModelMonthlySubscriptionPrice);
                        // read startBannerSavePercentage
                        viewModelSaleText = saleTextViewAndroidResourcesGetViewModelStartBannerSavePercentage.getString(R.string.save_percentage, Integer.valueOf(viewModelStartBannerSavePercentage));
                        // read viewModel.startBannerSavePercentage > 0
                        viewModelStartBannerSavePercentageInt0 = viewModelStartBannerSavePercentage > 0;
                    if((dirtyFlags & 6L) != 0) {
                        if(viewModelStartBannerSavePercentageInt0) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }

                        // With no product the price stays null, and that null is what priceForYear
                        // receives.
                        if (viewModelStartBannerProduct != null) {
                            // read viewModel.startBannerProduct.getPrice()
                            viewModelProductPrice = viewModelStartBannerProduct.getPrice();
                        }
                        // read viewModel.startBannerSavePercentage > 0 ? View.VISIBLE : View.GONE
                        viewModelStartBannerSavePercentageInt0ViewVISIBLEViewGONE = viewModelStartBannerSavePercentageInt0 ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }
        // batch finished
        if ((dirtyFlags & 4L) != 0) {

            // buyProVersion and constraintLayout2 reach the same getNowClick through source ids 4
            // and 3. All six listeners are attached only on the 0x4 pass.
            this.buyProVersion.setOnClickListener(mCallback10);
            this.closeButton.setOnClickListener(mCallback8);
            this.constraintLayout2.setOnClickListener(mCallback9);
            this.eula.setOnClickListener(mCallback12);
            this.privacy.setOnClickListener(mCallback11);
            this.restore.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 7L) != 0) {

            // Visibilities are opposite. When loading is true, the spinner shows and getNow
            // becomes INVISIBLE, keeping its space; when false, the reverse. With no view model,
            // getNow shows and the spinner is hidden.
            this.getNow.setVisibility(viewModelIsLoadingViewINVISIBLEViewVISIBLE);
            this.loading.setVisibility(viewModelIsLoadingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintTextView, viewModelHintText);
            // hintTextView's visibility follows the save percentage, not the hint text. For
            // example, a percentage of 25 shows both it and saleContainer, while 0 or a negative
            // value hides both with GONE, freeing their space.
            this.hintTextView.setVisibility(viewModelStartBannerSavePercentageInt0ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceForYear, viewModelProductPrice);
            this.saleContainer.setVisibility(viewModelStartBannerSavePercentageInt0ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saleTextView, viewModelSaleText);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with. Every case copies mViewModel into a
        // local first, so the check and the call use the same reference; with no view model the
        // click is dropped.
        switch(sourceId) {
            // Cases 3 and 4 run the same action, so the buy button and constraintLayout2 behave
            // alike.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.getNowClick();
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

                    viewModel.getNowClick();
                }
                break;
            }
            case 6: {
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
            case 5: {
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
