/*
 * Maps layout resource ids and root-view tags to the data binding classes for five layouts.
 * getDataBinder translates a layout id through INTERNAL_LAYOUT_ID_LOOKUP into a private constant.
 * It then checks that the root view's tag equals the expected "layout/<name>_0" string before
 * building the matching binding. getLayoutId does the reverse lookup from a tag through
 * InnerLayoutIdLookup. convertBrIdToString names the binding-variable ids, and collectDependencies
 * adds the base adapters mapper so its lookups are also available.
 */
package peldatec.com.translatephoto;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import peldatec.com.translatephoto.databinding.ActivitySubscriptionBannerBindingImpl;
import peldatec.com.translatephoto.databinding.ActivitySubscriptionBannerOfferBindingImpl;
import peldatec.com.translatephoto.databinding.ActivitySubscriptionBannerStartBindingImpl;
import peldatec.com.translatephoto.databinding.AlertDialogGdprBindingImpl;
import peldatec.com.translatephoto.databinding.ItemBannerOfferBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private constants start at 1 because SparseIntArray.get returns 0 for a missing key, so
   * the "> 0" test in getDataBinder means "one of these five layouts".
   */
  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONBANNER = 1;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONBANNEROFFER = 2;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONBANNERSTART = 3;

  private static final int LAYOUT_ALERTDIALOGGDPR = 4;

  private static final int LAYOUT_ITEMBANNEROFFER = 5;

  /**
   * Keyed by R.layout id, with a capacity of 5, one slot per layout, so getDataBinder can switch
   * on small constants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_banner, LAYOUT_ACTIVITYSUBSCRIPTIONBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_banner_offer, LAYOUT_ACTIVITYSUBSCRIPTIONBANNEROFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_banner_start, LAYOUT_ACTIVITYSUBSCRIPTIONBANNERSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_dialog_gdpr, LAYOUT_ALERTDIALOGGDPR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_offer, LAYOUT_ITEMBANNEROFFER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0 here, which skips the switch and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is rejected with an exception rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSUBSCRIPTIONBANNER: {
          // The tag must match exactly, for example "layout/activity_subscription_banner_0"; any
          // other tag for this layout throws IllegalArgumentException.
          if ("layout/activity_subscription_banner_0".equals(tag)) {
            return new ActivitySubscriptionBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTIONBANNEROFFER: {
          if ("layout/activity_subscription_banner_offer_0".equals(tag)) {
            return new ActivitySubscriptionBannerOfferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription_banner_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTIONBANNERSTART: {
          if ("layout/activity_subscription_banner_start_0".equals(tag)) {
            return new ActivitySubscriptionBannerStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription_banner_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTDIALOGGDPR: {
          if ("layout/alert_dialog_gdpr_0".equals(tag)) {
            return new AlertDialogGdprBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_dialog_gdpr is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNEROFFER: {
          if ("layout/item_banner_offer_0".equals(tag)) {
            return new ItemBannerOfferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner_offer is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Even for a known layout, this method returns null
      // once the tag is present.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and a tag missing from InnerLayoutIdLookup give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  /**
   * Nested holder class whose static block fills sKeys the first time convertBrIdToString touches
   * it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Holds the tag-to-layout map used only by getLayoutId, filled on first access.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_subscription_banner_0", R.layout.activity_subscription_banner);
      sKeys.put("layout/activity_subscription_banner_offer_0", R.layout.activity_subscription_banner_offer);
      sKeys.put("layout/activity_subscription_banner_start_0", R.layout.activity_subscription_banner_start);
      sKeys.put("layout/alert_dialog_gdpr_0", R.layout.alert_dialog_gdpr);
      sKeys.put("layout/item_banner_offer_0", R.layout.item_banner_offer);
    }
  }
}
