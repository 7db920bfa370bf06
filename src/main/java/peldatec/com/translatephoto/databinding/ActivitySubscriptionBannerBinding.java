/*
 * Declares the data binding for the subscription banner activity layout. It exposes the included
 * start and offer screen bindings and carries one SubscriptionBannerViewModel variable. Every
 * static inflate and bind method ends in a ViewDataBinding call with the
 * activity_subscription_banner layout id. The shorter overloads supply DataBindingUtil's default
 * component. setViewModel is abstract; the implementing binding stores the model in mViewModel and
 * schedules a rebind.
 */
package peldatec.com.translatephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel;

public abstract class ActivitySubscriptionBannerBinding extends ViewDataBinding {
  @NonNull
  public final ActivitySubscriptionBannerOfferBinding offer;

  @NonNull
  public final ActivitySubscriptionBannerStartBinding start;

  /**
   * Written only through setViewModel, so getViewModel returns null until a model has been set.
   */
  @Bindable
  protected SubscriptionBannerViewModel mViewModel;

  /**
   * The two include bindings arrive already mapped from the layout, and the field count tells the
   * base class how many observable slots to track.
   */
  protected ActivitySubscriptionBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActivitySubscriptionBannerOfferBinding offer,
      ActivitySubscriptionBannerStartBinding start) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offer = offer;
    this.start = start;
  }

  public abstract void setViewModel(@Nullable SubscriptionBannerViewModel viewModel);

  @Nullable
  public SubscriptionBannerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySubscriptionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubscriptionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubscriptionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubscriptionBannerBinding>inflateInternal(inflater, R.layout.activity_subscription_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubscriptionBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubscriptionBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding mapped for this layout id, so the view has to be the root of
    // activity_subscription_banner.
    return (ActivitySubscriptionBannerBinding)bind(component, view, R.layout.activity_subscription_banner);
  }

  @Deprecated
  @NonNull
  public static ActivitySubscriptionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is created detached and gets no layout params from
    // a container.
    return ViewDataBinding.<ActivitySubscriptionBannerBinding>inflateInternal(inflater, R.layout.activity_subscription_banner, null, false, component);
  }
}
