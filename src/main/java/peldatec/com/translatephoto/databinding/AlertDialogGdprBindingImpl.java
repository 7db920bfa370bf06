/*
 * Connects the GDPR alert layout to a GdprAlertViewModel by wiring two click listeners and
 * forwarding their clicks to the model. The constructor fills a five-slot bindings array, passes
 * three of those views to the parent and keeps the root FrameLayout and the CardView itself. It
 * then calls invalidateAll, so the first executeBindings attaches the listeners. Clicks arrive in
 * _internalCallbackOnClick with source id 1 for the card or 2 for the confirm button. mDirtyFlags
 * is guarded by synchronized(this) and records which bindings still need to run.
 */
package peldatec.com.translatephoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import peldatec.com.translatephoto.R;

public class AlertDialogGdprBindingImpl extends AlertDialogGdprBinding implements peldatec.com.translatephoto.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array: body goes to slot 3 and adsFreeButton to
        // slot 4, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.body, 3);
        sViewsWithIds.put(R.id.adsFreeButton, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback13;

    public AlertDialogGdprBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size. Slots 0 to 4 are each read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AlertDialogGdprBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags on the mapped views are reset to null once the views have been taken from the
        // bindings array.
        this.confirmButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new peldatec.com.translatephoto.generated.callback.OnClickListener(this, 2);
        mCallback13 = new peldatec.com.translatephoto.generated.callback.OnClickListener(this, 1);
        // Runs after both listeners exist, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs bit 0x2, the only bit that makes executeBindings attach
                // listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pending pass. This binding has no included child bindings to
            // check.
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
            setViewModel((peldatec.com.translatephoto.ads.gdpr.GdprAlertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable peldatec.com.translatephoto.ads.gdpr.GdprAlertViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 changes no view in executeBindings. The click handlers read mViewModel at
            // click time, so a new model takes effect without rebinding listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent is given zero local fields, so no observable is ever registered here and
        // there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so bits set while this pass runs
            // are kept for the next one.
            mDirtyFlags = 0;
        }
        peldatec.com.translatephoto.ads.gdpr.GdprAlertViewModel viewModel = mViewModel;
        // Listeners are attached only after invalidateAll; setViewModel alone sets 0x1 and does
        // not reattach them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirmButton.setOnClickListener(mCallback14);
            this.mboundView1.setOnClickListener(mCallback13);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is the card view mboundView1 and source 2 is confirmButton. Any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                peldatec.com.translatephoto.ads.gdpr.GdprAlertViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // A tap on the card passes true.
                    viewModel.onGdprOptionSelected(true);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                peldatec.com.translatephoto.ads.gdpr.GdprAlertViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // A tap on confirmButton passes false.
                    viewModel.onGdprOptionSelected(false);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
