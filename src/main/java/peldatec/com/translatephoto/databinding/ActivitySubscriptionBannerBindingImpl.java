/*
 * Implements the banner binding. It maps the root CoordinatorLayout and the two included layouts,
 * and on each rebind it shows the start or offer include according to the model's
 * currentBannerState and passes the model down to both. Changes are kept as bits in mDirtyFlags,
 * written under the object lock. Setting the model, a change in the observed state field or a
 * change in either include sets a bit and schedules a rebind. executeBindings then takes and
 * clears the flags and applies only the updates those bits call for.
 */
package peldatec.com.translatephoto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel;

public class ActivitySubscriptionBannerBindingImpl extends ActivitySubscriptionBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: index 0 is the root, 1 the start include and 2 the offer include,
        // matching the casts in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"activity_subscription_banner_start", "activity_subscription_banner_offer"},
            new int[] {1, 2},
            new int[] {R.layout.activity_subscription_banner_start, R.layout.activity_subscription_banner_offer});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CoordinatorLayout coordinatorLayout;

    public ActivitySubscriptionBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySubscriptionBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (ActivitySubscriptionBannerOfferBinding) bindings[2]
            , (ActivitySubscriptionBannerStartBinding) bindings[1]
            );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setContainedBinding(this.offer);
        setContainedBinding(this.start);
        setRootTag(root);
        // Sets the all bit so the first executeBindings applies every update.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces earlier bits instead of adding to them; 0x10 alone
                // still passes both checks in executeBindings, since 0x10 & 0x1a and 0x10 & 0x18
                // are both nonzero.
                mDirtyFlags = 0x10L;
        }
        start.invalidateAll();
        offer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means this binding has dirty bits or either include still has its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (start.hasPendingBindings()) {
            return true;
        }
        if (offer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((SubscriptionBannerViewModel) variable);
        }
        else {
            // Any variable id other than 1 is left alone and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SubscriptionBannerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 marks the model as changed, which satisfies both the visibility check (0x1a)
            // and the check that passes the model to the includes (0x18).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.start.setLifecycleOwner(lifecycleOwner);
        this.offer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 1 is the state field registered in executeBindings, and 0 and 2 are the
        // includes; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeOffer((ActivitySubscriptionBannerOfferBinding) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentBannerState((ObservableField<SubscriptionBannerViewModel.BannerState>) object, fieldId);
            case 2 :
                return onChangeStart((ActivitySubscriptionBannerStartBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOffer(ActivitySubscriptionBannerOfferBinding Offer, int fieldId) {
        // Only field id 0 marks the include dirty; any other field id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentBannerState(ObservableField<SubscriptionBannerViewModel.BannerState> ViewModelCurrentBannerState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStart(ActivitySubscriptionBannerStartBinding Start, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during
            // binding set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<SubscriptionBannerViewModel.BannerState> viewModelCurrentBannerState = null;
        SubscriptionBannerViewModel.BannerState viewModelCurrentBannerStateGet = null;
        boolean viewModelBannerStateSTART = false;
        boolean viewModelBannerStateOFFER = false;
        SubscriptionBannerViewModel viewModel = mViewModel;
        int ViewModelBannerStateSTARTViewVISIBLEViewGONE = 0;
        int ViewModelBannerStateOFFERViewVISIBLEViewGONE = 0;

        // 0x1a is the state field, model and all bits (0x2 | 0x8 | 0x10), so a state change alone
        // gives 0x2 & 0x1a = 0x2 and the visibilities are recomputed, while an include change (0x1
        // or 0x4) does not.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentBannerState
                    viewModelCurrentBannerState = viewModel.getCurrentBannerState();
                }
                // Points slot 1 at the current state field, or at nothing when the model is null,
                // so later changes to that field reach onFieldChange.
                updateRegistration(1, viewModelCurrentBannerState);


                if (viewModelCurrentBannerState != null) {
                    // read viewModel.currentBannerState.get()
                    viewModelCurrentBannerStateGet = viewModelCurrentBannerState.get();
                }


                // read viewModel.currentBannerState.get() == ViewModel.BannerState.START
                viewModelBannerStateSTART = viewModelCurrentBannerStateGet == SubscriptionBannerViewModel.BannerState.START;
                // read viewModel.currentBannerState.get() == ViewModel.BannerState.OFFER
                viewModelBannerStateOFFER = viewModelCurrentBannerStateGet == SubscriptionBannerViewModel.BannerState.OFFER;
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelBannerStateSTART) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelBannerStateOFFER) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // read (viewModel.currentBannerState.get() == ViewModel.BannerState.START) ? (View.VISIBLE) : (View.GONE)
            ViewModelBannerStateSTARTViewVISIBLEViewGONE = (viewModelBannerStateSTART) ? (View.VISIBLE) : (View.GONE);
            // read (viewModel.currentBannerState.get() == ViewModel.BannerState.OFFER) ? (View.VISIBLE) : (View.GONE)
            ViewModelBannerStateOFFERViewVISIBLEViewGONE = (viewModelBannerStateOFFER) ? (View.VISIBLE) : (View.GONE);
        }

        if ((dirtyFlags & 0x1aL) != 0) {

            this.offer.getRoot().setVisibility(ViewModelBannerStateOFFERViewVISIBLEViewGONE);
            this.start.getRoot().setVisibility(ViewModelBannerStateSTARTViewVISIBLEViewGONE);
        }
        // 0x18 is the model and all bits, so a state change on its own doesn't pass the model to
        // the includes again.
        if ((dirtyFlags & 0x18L) != 0) {

                this.offer.setViewModel(viewModel);
                this.start.setViewModel(viewModel);
        }
        // The includes rebind after this binding has set their visibility and model.
        executeBindingsOn(start);
        executeBindingsOn(offer);
    }
    // dirty flags: 0x1 offer, 0x2 viewModel.currentBannerState, 0x4 start, 0x8 viewModel, 0x10 all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
