/*
 * Renders one subscription offer row from an ItemOfferViewModel and reports taps on the row back
 * to it. setViewModel marks bit 0x2, a change of the model's isLoading ObservableBoolean marks 0x1
 * through onFieldChange, and invalidateAll sets 0x4. executeBindings snapshots these bits and
 * recomputes only what depends on them. Texts, visibilities and the background are refreshed on
 * 0x6, the background layout's alpha on any bit of 0x7, and the click listener only on 0x4. Each
 * pass re-registers isLoading through updateRegistration, so a later set on it schedules another
 * pass.
 */
package peldatec.com.translatephoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import peldatec.com.translatephoto.R;

public class ItemBannerOfferBindingImpl extends ItemBannerOfferBinding implements peldatec.com.translatephoto.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is used; every slot of the 11-entry bindings array is filled by mapBindings
        // without one.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback6;

    public ItemBannerOfferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemBannerOfferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, is reserved for viewModel.isLoading.
        super(bindingComponent, root, 1
            , (peldatec.com.roundbackground.RoundBackgroundLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.customBackgroundLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.saleContainer.setTag(null);
        this.saleTextView.setTag(null);
        this.subscriptionRowGetNow.setTag(null);
        this.subscriptionRowPeriod.setTag(null);
        this.subscriptionRowPerionNumber.setTag(null);
        this.subscriptionRowPrice.setTag(null);
        this.subscriptionRowPricePerMonth.setTag(null);
        this.view8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new peldatec.com.translatephoto.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside both masks 0x6 and 0x7, so a full invalidation recomputes
                // every view and also attaches the click listener.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: viewModel
        if (1 == variableId) {
            setViewModel((peldatec.com.translatephoto.activities.banner.offers.ItemOfferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable peldatec.com.translatephoto.activities.banner.offers.ItemOfferViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 refreshes every model-derived view and the alpha, but not the click
            // listener.
            mDirtyFlags |= 0x2L;
        }
        // Property id 1 is viewModel, the same id setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one executeBindings registers with updateRegistration(0, ...). No other
        // slot exists.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        // field id 0: any property of the observable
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
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelGetBackground = 0;
        java.lang.String viewModelGetPricePerMonth = null;
        boolean viewModelIsLoadingGet = false;
        int viewModelHasTwoPricesVisibility = 0;
        android.graphics.drawable.Drawable viewModelBackgroundDrawable = null;
        java.lang.String stringValueOfViewModelGetPeriodNumber = null;
        peldatec.com.translatephoto.activities.banner.offers.ItemOfferViewModel viewModel = mViewModel;
        int viewModelGetPeriodLabel = 0;
        java.lang.String viewModelHasFreeTrialText = null;
        int saleContainerVisibility = 0;
        float customBackgroundLayoutAlpha = 0;
        java.lang.String subscriptionRowPriceText = null;
        java.lang.String subscriptionRowPricePerMonthText = null;
        boolean viewModelHasTwoPrices = false;
        int viewModelGetPeriodNumber = 0;
        boolean viewModelHasFreeTrial = false;
        java.lang.String saleText = null;
        boolean isOnSale = false;
        int viewModelGetSavePercentage = 0;
        java.lang.String viewModelGetPrice = null;
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;

        // 0x7 covers isLoading, viewModel and full invalidation. Any of them recomputes at least
        // the alpha.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                // With a null model the getters are skipped and the defaults above remain: 0, null
                // and false.
                if (viewModel != null) {
                    // read viewModel.periodNumber
                    viewModelGetPeriodNumber = viewModel.getPeriodNumber();
                    // read viewModel.background
                    viewModelGetBackground = viewModel.getBackground();
                    // read viewModel.pricePerMonth
                    viewModelGetPricePerMonth = viewModel.getPricePerMonth();
                    // read viewModel.periodLabel
                    viewModelGetPeriodLabel = viewModel.getPeriodLabel();
                    // read viewModel.savePercentage
                    viewModelGetSavePercentage = viewModel.getSavePercentage();
                    // read viewModel.price
                    viewModelGetPrice = viewModel.getPrice();
                    // read viewModel.hasTwoPrices
                    viewModelHasTwoPrices = viewModel.getHasTwoPrices();
                    // read viewModel.hasFreeTrial
                    viewModelHasFreeTrial = viewModel.getHasFreeTrial();
                }
                // Bits 0x40 and 0x20 record which branch of hasTwoPrices was taken, following the
                // flag mapping at the end of the class.
                if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelHasTwoPrices) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelHasFreeTrial) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read String.valueOf(viewModel.periodNumber)
                stringValueOfViewModelGetPeriodNumber = java.lang.String.valueOf(viewModelGetPeriodNumber);

                // read ContextCompat.getDrawable(context, viewModel.background)
                viewModelBackgroundDrawable = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), viewModelGetBackground);

                // read viewModel.pricePerMonth + '\n'
                viewModelGetPricePerMonth = viewModelGetPricePerMonth + '\n';

                // read viewModel.savePercentage > 0
                isOnSale = viewModelGetSavePercentage > 0;

                // read context.getString(R.string.save_percentage, viewModel.savePercentage)
                saleText = saleTextView.getResources().getString(R.string.save_percentage, viewModelGetSavePercentage);

                // read viewModel.price + '\n'
                viewModelGetPrice = viewModelGetPrice + '\n';

                // read (viewModel.hasTwoPrices) ? (View.VISIBLE) : (View.GONE)
                viewModelHasTwoPricesVisibility = ((viewModelHasTwoPrices) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read (viewModel.hasFreeTrial) ? (context.getString(R.string.three_days_free)) : (context.getString(R.string.get_now))
                viewModelHasFreeTrialText = ((viewModelHasFreeTrial) ? (subscriptionRowGetNow.getResources().getString(R.string.three_days_free)) : (subscriptionRowGetNow.getResources().getString(R.string.get_now)));
                if ((dirtyFlags & 0x6L) != 0) {
                    if(isOnSale) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read viewModel.pricePerMonth + '\n' + '/'
                viewModelGetPricePerMonth = viewModelGetPricePerMonth + '/';
                // read (viewModel.savePercentage > 0) ? (View.VISIBLE) : (View.GONE)
                saleContainerVisibility = ((isOnSale) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.price + '\n' + '/'
                viewModelGetPrice = viewModelGetPrice + '/';
                // read viewModel.pricePerMonth + '\n' + '/' + context.getString(R.string.month)
                subscriptionRowPricePerMonthText = viewModelGetPricePerMonth + getRoot().getContext().getString(R.string.month);
                // read viewModel.price + '\n' + '/' + String.valueOf(viewModel.periodNumber) + context.getString(R.string.months)
                subscriptionRowPriceText = viewModelGetPrice + stringValueOfViewModelGetPeriodNumber + getRoot().getContext().getString(R.string.months);
            }

            // This read sits outside the 0x6 block, so a pass caused only by bit 0x1 (isLoading
            // toggled) still updates the alpha.
            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.isLoading();
            }
            // Registers the current observable in slot 0 and stops listening to a previously
            // registered one. A null model leaves nothing to observe.
            updateRegistration(0, viewModelIsLoading);

            if (viewModelIsLoading != null) {
                // read viewModel.isLoading.get()
                viewModelIsLoadingGet = viewModelIsLoading.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // Bits 0x400 and 0x200 record the branch. A loading model gives alpha 0.5 and an
                // idle one 1.
                if(viewModelIsLoadingGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            // read (viewModel.isLoading.get()) ? (0.5f) : (1f)
            customBackgroundLayoutAlpha = ((viewModelIsLoadingGet) ? (0.5f) : (1f));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // setAlpha is applied only when the build SDK level is 11 or higher.
            if(getBuildSdkInt() >= 11) {
                this.customBackgroundLayout.setAlpha(customBackgroundLayoutAlpha);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is set only on full invalidation, so a new model reuses the existing
            // listener.
            this.mboundView0.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // All model-derived values are applied together, using the values computed in the 0x6
            // block above.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, viewModelBackgroundDrawable);
            this.saleContainer.setVisibility(saleContainerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saleTextView, saleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionRowGetNow, viewModelHasFreeTrialText);
            // periodLabel is passed to the int overload of setText, so it must be a string
            // resource id.
            this.subscriptionRowPeriod.setText(viewModelGetPeriodLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionRowPerionNumber, stringValueOfViewModelGetPeriodNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionRowPrice, subscriptionRowPriceText);
            this.subscriptionRowPrice.setVisibility(viewModelHasTwoPricesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionRowPricePerMonth, subscriptionRowPricePerMonthText);
            this.view8.setVisibility(viewModelHasTwoPricesVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        peldatec.com.translatephoto.activities.banner.offers.ItemOfferViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Called without arguments; which offer was chosen is left to the model bound to this
            // row.
            viewModel.onOfferSelected();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): (viewModel.savePercentage > 0) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): (viewModel.savePercentage > 0) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.hasTwoPrices ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.hasTwoPrices ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.hasFreeTrial ? context.getString(R.string.three_days_free) : context.getString(R.string.get_now)
        flag 8 (0x100L): viewModel.hasFreeTrial ? context.getString(R.string.three_days_free) : context.getString(R.string.get_now)
        flag 9 (0x200L): viewModel.isLoading.get() ? 0.5f : 1f
        flag 10 (0x400L): viewModel.isLoading.get() ? 0.5f : 1f
    flag mapping end*/
}
