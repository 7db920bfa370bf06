/*
 * Declares the view fields and the view-model slot for the subscription start banner layout. It
 * also provides static inflate and bind factories that build a binding for the
 * activity_subscription_banner_start layout resource. A subclass supplies the views through the
 * constructor and implements setViewModel. The fields are final, so each refers to the same view
 * for the binding's whole life. Callers inflate a new view tree or bind an existing one, then set
 * the view model so the layout's expressions and click handlers can reach it.
 */
package peldatec.com.translatephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySubscriptionBannerStartBinding extends ViewDataBinding {
    @NonNull
    public final peldatec.com.roundbackground.RoundBackgroundLayout buyProVersion;
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout2;
    @NonNull
    public final peldatec.com.translatephoto.customviews.CustomAutoFitTextView customAutoFitTextView;
    @NonNull
    public final android.widget.TextView eula;
    @NonNull
    public final peldatec.com.translatephoto.customviews.CustomAutoFitTextView getNow;
    @NonNull
    public final android.widget.TextView hintTextView;
    @NonNull
    public final android.widget.LinearLayout linearLayout2;
    @NonNull
    public final com.github.ybq.android.spinkit.SpinKitView loading;
    @NonNull
    public final android.widget.TextView priceForYear;
    @NonNull
    public final android.widget.TextView privacy;
    @NonNull
    public final android.widget.TextView restore;
    @NonNull
    public final peldatec.com.roundbackground.RoundBackgroundLayout saleContainer;
    @NonNull
    public final android.widget.TextView saleTextView;
    @NonNull
    public final android.widget.TextView textView6;
    @Bindable
    protected peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel mViewModel;
    protected ActivitySubscriptionBannerStartBinding(Object _bindingComponent, View _root,
            int _localFieldCount, peldatec.com.roundbackground.RoundBackgroundLayout buyProVersion,
            android.widget.ImageView closeButton, androidx.constraintlayout.widget.ConstraintLayout constraintLayout,
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout2, peldatec.com.translatephoto.customviews.CustomAutoFitTextView customAutoFitTextView,
            android.widget.TextView eula, peldatec.com.translatephoto.customviews.CustomAutoFitTextView getNow, android.widget.TextView hintTextView,
            android.widget.LinearLayout linearLayout2, com.github.ybq.android.spinkit.SpinKitView loading,
            android.widget.TextView priceForYear, android.widget.TextView privacy, android.widget.TextView restore,
            peldatec.com.roundbackground.RoundBackgroundLayout saleContainer, android.widget.TextView saleTextView,
            android.widget.TextView textView6) {
        // _localFieldCount is how many observables the subclass may register; ViewDataBinding
        // sizes its tracking of registered observables from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.buyProVersion = buyProVersion;
        this.closeButton = closeButton;
        this.constraintLayout = constraintLayout;
        this.constraintLayout2 = constraintLayout2;
        this.customAutoFitTextView = customAutoFitTextView;
        this.eula = eula;
        this.getNow = getNow;
        this.hintTextView = hintTextView;
        this.linearLayout2 = linearLayout2;
        this.loading = loading;
        this.priceForYear = priceForYear;
        this.privacy = privacy;
        this.restore = restore;
        this.saleContainer = saleContainer;
        this.saleTextView = saleTextView;
        this.textView6 = textView6;
    }

    /**
     * Left to the subclass, which must store the value in mViewModel so that getViewModel reports
     * the current view model.
     */
    public abstract void setViewModel(
            @Nullable peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel viewModel);

    @Nullable
    public peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySubscriptionBannerStartBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySubscriptionBannerStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater rules: when true, the inflated tree is added to
        // root; either way, root supplies the layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySubscriptionBannerStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and creates its binding. The type parameter
        // fixes the return type, so the layout must map to this class.
        return ViewDataBinding.<ActivitySubscriptionBannerStartBinding>inflateInternal(
                inflater, peldatec.com.translatephoto.R.layout.activity_subscription_banner_start, root, attachToRoot,
                component);
    }

    @Deprecated
    @NonNull
    public static ActivitySubscriptionBannerStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with no parent and attachToRoot false, so the new tree
        // gets no layout params from a parent.
        return ViewDataBinding.<ActivitySubscriptionBannerStartBinding>inflateInternal(
                inflater, peldatec.com.translatephoto.R.layout.activity_subscription_banner_start, null, false, component);
    }

    /**
     * For a view tree already inflated from this layout, such as one set with setContentView.
     */
    public static ActivitySubscriptionBannerStartBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySubscriptionBannerStartBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The result is cast to this type, so the view must come from the
        // activity_subscription_banner_start layout.
        return (ActivitySubscriptionBannerStartBinding)bind(component, view, peldatec.com.translatephoto.R.layout.activity_subscription_banner_start);
    }
}
