/*
 * Declares the data binding for the offer screen of the subscription banner. It exposes thirteen
 * views of that layout as final fields and carries a SubscriptionBannerViewModel variable. The
 * constructor sets the fields once from the mapped views, and getViewModel returns the model last
 * stored through the abstract setViewModel. The static inflate and bind methods end in a
 * ViewDataBinding call with the activity_subscription_banner_offer layout id, supplying
 * DataBindingUtil's default component when none is given. The banner binding includes this one,
 * passes its model down on rebind and switches its root between visible and gone.
 */
package peldatec.com.translatephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

import peldatec.com.roundbackground.RoundBackgroundLayout;
import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel;
import peldatec.com.translatephoto.customviews.CustomAutoFitTextView;

public abstract class ActivitySubscriptionBannerOfferBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CustomAutoFitTextView customAutoFitTextView;

  @NonNull
  public final TextView eula;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RoundBackgroundLayout getMoreScansLayout;

  @NonNull
  public final CustomAutoFitTextView getMoreScansTextView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final SpinKitView loading;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView restore;

  @NonNull
  public final RecyclerView scrollView;

  /**
   * Null until a model is set; the parent banner binding fills it on rebind whenever its own model
   * changes or all bindings are invalidated.
   */
  @Bindable
  protected SubscriptionBannerViewModel mViewModel;

  /**
   * Every view argument comes from mapping the inflated layout and is stored unchanged in a final
   * field, so these references never change for the binding's lifetime.
   */
  protected ActivitySubscriptionBannerOfferBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, ConstraintLayout constraintLayout,
      CustomAutoFitTextView customAutoFitTextView, TextView eula, FrameLayout frameLayout,
      RoundBackgroundLayout getMoreScansLayout, CustomAutoFitTextView getMoreScansTextView,
      TextView hintTextView, LinearLayout linearLayout2, SpinKitView loading, TextView privacy,
      TextView restore, RecyclerView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.constraintLayout = constraintLayout;
    this.customAutoFitTextView = customAutoFitTextView;
    this.eula = eula;
    this.frameLayout = frameLayout;
    this.getMoreScansLayout = getMoreScansLayout;
    this.getMoreScansTextView = getMoreScansTextView;
    this.hintTextView = hintTextView;
    this.linearLayout2 = linearLayout2;
    this.loading = loading;
    this.privacy = privacy;
    this.restore = restore;
    this.scrollView = scrollView;
  }

  public abstract void setViewModel(@Nullable SubscriptionBannerViewModel viewModel);

  @Nullable
  public SubscriptionBannerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySubscriptionBannerOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shorter overload that fills in DataBindingUtil's default component and forwards to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubscriptionBannerOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubscriptionBannerOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubscriptionBannerOfferBinding>inflateInternal(inflater, R.layout.activity_subscription_banner_offer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubscriptionBannerOfferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubscriptionBannerOfferBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding mapped for the offer layout id, so the view has to be the root of that
    // layout.
    return (ActivitySubscriptionBannerOfferBinding)bind(component, view, R.layout.activity_subscription_banner_offer);
  }

  @Deprecated
  @NonNull
  public static ActivitySubscriptionBannerOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is created detached and the caller has to attach it.
    return ViewDataBinding.<ActivitySubscriptionBannerOfferBinding>inflateInternal(inflater, R.layout.activity_subscription_banner_offer, null, false, component);
  }
}
