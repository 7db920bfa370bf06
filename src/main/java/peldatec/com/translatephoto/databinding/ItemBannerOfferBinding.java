/*
 * Declares the typed binding for the item_banner_offer layout. It exposes nine views of an offer
 * row as final fields and holds the ItemOfferViewModel that a concrete subclass fills them from.
 * The static inflate and bind methods all resolve to R.layout.item_banner_offer and use
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package peldatec.com.translatephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import peldatec.com.roundbackground.RoundBackgroundLayout;
import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.activities.banner.offers.ItemOfferViewModel;

public abstract class ItemBannerOfferBinding extends ViewDataBinding {
  /**
   * Its alpha is lowered while the model reports loading.
   */
  @NonNull
  public final RoundBackgroundLayout customBackgroundLayout;

  /**
   * Shown only when the model's savePercentage is above zero.
   */
  @NonNull
  public final FrameLayout saleContainer;

  @NonNull
  public final TextView saleTextView;

  @NonNull
  public final TextView subscriptionRowGetNow;

  @NonNull
  public final TextView subscriptionRowPeriod;

  /**
   * Receives the model's period number converted to text.
   */
  @NonNull
  public final TextView subscriptionRowPerionNumber;

  /**
   * Shown only when the model reports two prices; view8 always gets the same visibility.
   */
  @NonNull
  public final AppCompatTextView subscriptionRowPrice;

  @NonNull
  public final TextView subscriptionRowPricePerMonth;

  @NonNull
  public final View view8;

  /**
   * Subclasses write this field. It is null until setViewModel runs, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected ItemOfferViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register. The
   * implementation passes 1, for the model's isLoading flag.
   */
  protected ItemBannerOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundBackgroundLayout customBackgroundLayout, FrameLayout saleContainer, TextView saleTextView,
      TextView subscriptionRowGetNow, TextView subscriptionRowPeriod,
      TextView subscriptionRowPerionNumber, AppCompatTextView subscriptionRowPrice,
      TextView subscriptionRowPricePerMonth, View view8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customBackgroundLayout = customBackgroundLayout;
    this.saleContainer = saleContainer;
    this.saleTextView = saleTextView;
    this.subscriptionRowGetNow = subscriptionRowGetNow;
    this.subscriptionRowPeriod = subscriptionRowPeriod;
    this.subscriptionRowPerionNumber = subscriptionRowPerionNumber;
    this.subscriptionRowPrice = subscriptionRowPrice;
    this.subscriptionRowPricePerMonth = subscriptionRowPricePerMonth;
    this.view8 = view8;
  }

  /**
   * Implementations must store the model and mark it dirty so every model-derived view is
   * recomputed.
   */
  public abstract void setViewModel(@Nullable ItemOfferViewModel viewModel);

  @Nullable
  public ItemOfferViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemBannerOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBannerOfferBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannerOfferBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new row is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<ItemBannerOfferBinding>inflateInternal(inflater, R.layout.item_banner_offer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBannerOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row is not attached and gets no parent layout parameters.
    return ViewDataBinding.<ItemBannerOfferBinding>inflateInternal(inflater, R.layout.item_banner_offer, null, false, component);
  }

  public static ItemBannerOfferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBannerOfferBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_banner_offer layout; the result is cast to this binding
    // type.
    return (ItemBannerOfferBinding)bind(component, view, R.layout.item_banner_offer);
  }
}
