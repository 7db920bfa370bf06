/*
 * Declares the typed binding for the alert_dialog_gdpr layout. It exposes three views as final
 * fields and holds the GdprAlertViewModel that a concrete subclass must accept through
 * setViewModel. Every static inflate and bind method ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.alert_dialog_gdpr, and the result is cast to this type. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package peldatec.com.translatephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.ads.gdpr.GdprAlertViewModel;

public abstract class AlertDialogGdprBinding extends ViewDataBinding {
  @NonNull
  public final TextView adsFreeButton;

  @NonNull
  public final AppCompatTextView body;

  @NonNull
  public final TextView confirmButton;

  /**
   * Only subclasses write this field. getViewModel returns it unchanged, so it stays null until
   * setViewModel has run.
   */
  @Bindable
  protected GdprAlertViewModel mViewModel;

  protected AlertDialogGdprBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adsFreeButton, AppCompatTextView body, TextView confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsFreeButton = adsFreeButton;
    this.body = body;
    this.confirmButton = confirmButton;
  }

  /**
   * Implementations must store the model in mViewModel and schedule a rebind so views and click
   * handlers see it.
   */
  public abstract void setViewModel(@Nullable GdprAlertViewModel viewModel);

  @Nullable
  public GdprAlertViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AlertDialogGdprBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertDialogGdprBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertDialogGdprBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only uses root for its
    // layout parameters.
    return ViewDataBinding.<AlertDialogGdprBinding>inflateInternal(inflater, R.layout.alert_dialog_gdpr, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AlertDialogGdprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated view is neither attached nor given parent layout
    // parameters.
    return ViewDataBinding.<AlertDialogGdprBinding>inflateInternal(inflater, R.layout.alert_dialog_gdpr, null, false, component);
  }

  public static AlertDialogGdprBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertDialogGdprBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an alert_dialog_gdpr layout, because the result is cast to this
    // binding type.
    return (AlertDialogGdprBinding)bind(component, view, R.layout.alert_dialog_gdpr);
  }
}
