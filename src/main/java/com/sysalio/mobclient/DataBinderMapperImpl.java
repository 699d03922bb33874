/*
 * Builds data-binding objects for this module's layouts and answers the name and ID lookups that
 * go with them. A layout resource ID is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a small
 * local index from 1 to 24. A switch on that index then checks the root view's tag string and
 * builds the matching binding class. getLayoutId runs the other way, from tag string to resource
 * ID through InnerLayoutIdLookup. convertBrIdToString turns a binding-variable index into its name
 * through InnerBrLookup. All tables are static and filled once when their class is initialised, so
 * instances share them and hold no state of their own.
 */
package com.sysalio.mobclient;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sysalio.mobclient.databinding.ActivityConsumptionListBindingImpl;
import com.sysalio.mobclient.databinding.ActivityExchangePasswordBindingImpl;
import com.sysalio.mobclient.databinding.ActivityHeadSelectBindingImpl;
import com.sysalio.mobclient.databinding.ActivityMainNewBindingImpl;
import com.sysalio.mobclient.databinding.ActivityPayconfirm62BindingImpl;
import com.sysalio.mobclient.databinding.AdapterCardbagListFragmentItemBindingImpl;
import com.sysalio.mobclient.databinding.AdapterConsumptionListActivityItemBindingImpl;
import com.sysalio.mobclient.databinding.AdapterVoucherbagListFragmentItemBindingImpl;
import com.sysalio.mobclient.databinding.FragmentAladuiBindingImpl;
import com.sysalio.mobclient.databinding.FragmentCardBindingImpl;
import com.sysalio.mobclient.databinding.FragmentHomeBindingImpl;
import com.sysalio.mobclient.databinding.FragmentStoreBindingImpl;
import com.sysalio.mobclient.databinding.FragmentUsercenterBindingImpl;
import com.sysalio.mobclient.databinding.FragmentVoucherBindingImpl;
import com.sysalio.mobclient.databinding.FragmentsDynamicBindingImpl;
import com.sysalio.mobclient.databinding.HomeBannerItemBindingImpl;
import com.sysalio.mobclient.databinding.HomeDynamicItemBindingImpl;
import com.sysalio.mobclient.databinding.HomeMenuItemBindingImpl;
import com.sysalio.mobclient.databinding.LayoutToolbarBindingImpl;
import com.sysalio.mobclient.databinding.LayoutView4menuBindingImpl;
import com.sysalio.mobclient.databinding.LayoutViewItemBindingImpl;
import com.sysalio.mobclient.databinding.LayoutViewPersonalLoginBindingImpl;
import com.sysalio.mobclient.databinding.MainTablayoutTabitemViewBindingImpl;
import com.sysalio.mobclient.databinding.TitleBarWithoutLogoNewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 and not 0 because SparseIntArray.get returns 0 for an absent key. 0
   * therefore means "not a layout of this module", and the check in getDataBinder relies on no
   * real index being 0.
   */
  private static final int LAYOUT_ACTIVITYCONSUMPTIONLIST = 1;

  private static final int LAYOUT_ACTIVITYEXCHANGEPASSWORD = 2;

  private static final int LAYOUT_ACTIVITYHEADSELECT = 3;

  private static final int LAYOUT_ACTIVITYMAINNEW = 4;

  private static final int LAYOUT_ACTIVITYPAYCONFIRM62 = 5;

  private static final int LAYOUT_ADAPTERCARDBAGLISTFRAGMENTITEM = 6;

  private static final int LAYOUT_ADAPTERCONSUMPTIONLISTACTIVITYITEM = 7;

  private static final int LAYOUT_ADAPTERVOUCHERBAGLISTFRAGMENTITEM = 8;

  private static final int LAYOUT_FRAGMENTALADUI = 9;

  private static final int LAYOUT_FRAGMENTCARD = 10;

  private static final int LAYOUT_FRAGMENTHOME = 11;

  private static final int LAYOUT_FRAGMENTSTORE = 12;

  private static final int LAYOUT_FRAGMENTUSERCENTER = 13;

  private static final int LAYOUT_FRAGMENTVOUCHER = 14;

  private static final int LAYOUT_FRAGMENTSDYNAMIC = 15;

  private static final int LAYOUT_HOMEBANNERITEM = 16;

  private static final int LAYOUT_HOMEDYNAMICITEM = 17;

  private static final int LAYOUT_HOMEMENUITEM = 18;

  private static final int LAYOUT_LAYOUTTOOLBAR = 19;

  private static final int LAYOUT_LAYOUTVIEW4MENU = 20;

  private static final int LAYOUT_LAYOUTVIEWITEM = 21;

  private static final int LAYOUT_LAYOUTVIEWPERSONALLOGIN = 22;

  private static final int LAYOUT_MAINTABLAYOUTTABITEMVIEW = 23;

  private static final int LAYOUT_TITLEBARWITHOUTLOGONEW = 24;

  /**
   * Keys are R.layout resource IDs and values are the local LAYOUT_ constants above. The capacity
   * of 24 is the number of layouts listed, so the array need not grow while the static block fills
   * it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Each resource ID has exactly one entry, and the order of these puts does not matter. A new
    // layout needs a line here, a case in the single-view switch and a tag entry in
    // InnerLayoutIdLookup, or it will be treated as unknown.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consumption_list, LAYOUT_ACTIVITYCONSUMPTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange_password, LAYOUT_ACTIVITYEXCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_head_select, LAYOUT_ACTIVITYHEADSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_new, LAYOUT_ACTIVITYMAINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payconfirm62, LAYOUT_ACTIVITYPAYCONFIRM62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_cardbag_list_fragment_item, LAYOUT_ADAPTERCARDBAGLISTFRAGMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_consumption_list_activity_item, LAYOUT_ADAPTERCONSUMPTIONLISTACTIVITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_voucherbag_list_fragment_item, LAYOUT_ADAPTERVOUCHERBAGLISTFRAGMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_aladui, LAYOUT_FRAGMENTALADUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card, LAYOUT_FRAGMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store, LAYOUT_FRAGMENTSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_usercenter, LAYOUT_FRAGMENTUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voucher, LAYOUT_FRAGMENTVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragments_dynamic, LAYOUT_FRAGMENTSDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_banner_item, LAYOUT_HOMEBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_dynamic_item, LAYOUT_HOMEDYNAMICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_menu_item, LAYOUT_HOMEMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_view_4menu, LAYOUT_LAYOUTVIEW4MENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_view_item, LAYOUT_LAYOUTVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_view_personal_login, LAYOUT_LAYOUTVIEWPERSONALLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tablayout_tabitem_view, LAYOUT_MAINTABLAYOUTTABITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar_without_logo_new, LAYOUT_TITLEBARWITHOUTLOGONEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout ID from another module is missing from the table and yields 0. For example, a
    // base-module layout skips the whole block and the method returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The binding is chosen by the root view's tag, which names the layout and its variant in
      // the form "layout/<name>_0". A view without a tag cannot be matched, so a null tag fails at
      // once with a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one exact tag string. Any other tag, such as a tag from a different
      // variant of the same layout, ends in an IllegalArgumentException that names the layout and
      // shows the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONSUMPTIONLIST: {
          // The literal is the receiver of equals, so a tag of any type can be compared. A
          // non-String tag fails the match and reaches the throw below. For example, a
          // fragment_home view tagged "layout/fragment_home_0" reaches the case for index 11 and
          // gets a FragmentHomeBindingImpl.
          if ("layout/activity_consumption_list_0".equals(tag)) {
            return new ActivityConsumptionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consumption_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCHANGEPASSWORD: {
          if ("layout/activity_exchange_password_0".equals(tag)) {
            return new ActivityExchangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exchange_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEADSELECT: {
          if ("layout/activity_head_select_0".equals(tag)) {
            return new ActivityHeadSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_head_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINNEW: {
          if ("layout/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYCONFIRM62: {
          if ("layout/activity_payconfirm62_0".equals(tag)) {
            return new ActivityPayconfirm62BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payconfirm62 is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCARDBAGLISTFRAGMENTITEM: {
          if ("layout/adapter_cardbag_list_fragment_item_0".equals(tag)) {
            return new AdapterCardbagListFragmentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_cardbag_list_fragment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCONSUMPTIONLISTACTIVITYITEM: {
          if ("layout/adapter_consumption_list_activity_item_0".equals(tag)) {
            return new AdapterConsumptionListActivityItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_consumption_list_activity_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERVOUCHERBAGLISTFRAGMENTITEM: {
          if ("layout/adapter_voucherbag_list_fragment_item_0".equals(tag)) {
            return new AdapterVoucherbagListFragmentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_voucherbag_list_fragment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALADUI: {
          if ("layout/fragment_aladui_0".equals(tag)) {
            return new FragmentAladuiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_aladui is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARD: {
          if ("layout/fragment_card_0".equals(tag)) {
            return new FragmentCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORE: {
          if ("layout/fragment_store_0".equals(tag)) {
            return new FragmentStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERCENTER: {
          if ("layout/fragment_usercenter_0".equals(tag)) {
            return new FragmentUsercenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_usercenter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOUCHER: {
          if ("layout/fragment_voucher_0".equals(tag)) {
            return new FragmentVoucherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voucher is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSDYNAMIC: {
          if ("layout/fragments_dynamic_0".equals(tag)) {
            return new FragmentsDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragments_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEBANNERITEM: {
          if ("layout/home_banner_item_0".equals(tag)) {
            return new HomeBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDYNAMICITEM: {
          if ("layout/home_dynamic_item_0".equals(tag)) {
            return new HomeDynamicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_dynamic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEMENUITEM: {
          if ("layout/home_menu_item_0".equals(tag)) {
            return new HomeMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBAR: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            return new LayoutToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIEW4MENU: {
          if ("layout/layout_view_4menu_0".equals(tag)) {
            return new LayoutView4menuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_view_4menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIEWITEM: {
          if ("layout/layout_view_item_0".equals(tag)) {
            return new LayoutViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIEWPERSONALLOGIN: {
          if ("layout/layout_view_personal_login_0".equals(tag)) {
            return new LayoutViewPersonalLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_view_personal_login is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABLAYOUTTABITEMVIEW: {
          if ("layout/main_tablayout_tabitem_view_0".equals(tag)) {
            return new MainTablayoutTabitemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tablayout_tabitem_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEBARWITHOUTLOGONEW: {
          if ("layout/title_bar_without_logo_new_0".equals(tag)) {
            return new TitleBarWithoutLogoNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar_without_logo_new is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout ID is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked for null. The tags of the other views are
      // not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. Any input that gets past the tag check falls through to the null
      // return, whatever the layout.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag, so callers need only one "not
    // found" check.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers. The null check comes before unboxing, so an unknown tag
    // returns 0 instead of throwing a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Valid indices are 0 to 27. SparseArray.get returns null for any other value, and that null
    // is passed straight back to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added. These are the base-adapters mapper from the
    // data-binding library and the base module's mapper, so layouts and variables defined there
    // can be resolved outside this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sysalio.base_module.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so the Java runtime fills this table only the first time
   * convertBrIdToString touches sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Maps binding-variable indices to variable names. The 28 entries use keys 0 to 27 with no
     * gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(28);

    static {
      // Index 0 is the "_all" entry. Every other name keeps the index assigned below, so a name
      // moved to a different index would be reported under the wrong number.
      sKeys.put(0, "_all");
      sKeys.put(1, "ConsumptionBean");
      sKeys.put(2, "GiftTypeBean");
      sKeys.put(3, "PersonalCenterItemBean");
      sKeys.put(4, "adPicUrl");
      sKeys.put(5, "adapter");
      sKeys.put(6, "adbean");
      sKeys.put(7, "birthDay");
      sKeys.put(8, "content");
      sKeys.put(9, "dataList");
      sKeys.put(10, "email");
      sKeys.put(11, "iDCardNumber");
      sKeys.put(12, "image");
      sKeys.put(13, "imgUrl");
      sKeys.put(14, "isFreeRateVoucherUser");
      sKeys.put(15, "menubean");
      sKeys.put(16, "mobile");
      sKeys.put(17, "name");
      sKeys.put(18, "password");
      sKeys.put(19, "plus");
      sKeys.put(20, "realityName");
      sKeys.put(21, "sex");
      sKeys.put(22, "show");
      sKeys.put(23, "test");
      sKeys.put(24, "title");
      sKeys.put(25, "totalPrice");
      sKeys.put(26, "userBean");
      sKeys.put(27, "userID");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: tag string to R.layout resource ID. Each tag here
   * must match the string in the corresponding case exactly, or getLayoutId and getDataBinder will
   * disagree about the same view.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 24 matches the 24 layouts, the same count as INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Only the "_0" variant of each layout is listed, so any other variant suffix makes
      // getLayoutId return 0.
      sKeys.put("layout/activity_consumption_list_0", R.layout.activity_consumption_list);
      sKeys.put("layout/activity_exchange_password_0", R.layout.activity_exchange_password);
      sKeys.put("layout/activity_head_select_0", R.layout.activity_head_select);
      sKeys.put("layout/activity_main_new_0", R.layout.activity_main_new);
      sKeys.put("layout/activity_payconfirm62_0", R.layout.activity_payconfirm62);
      sKeys.put("layout/adapter_cardbag_list_fragment_item_0", R.layout.adapter_cardbag_list_fragment_item);
      sKeys.put("layout/adapter_consumption_list_activity_item_0", R.layout.adapter_consumption_list_activity_item);
      sKeys.put("layout/adapter_voucherbag_list_fragment_item_0", R.layout.adapter_voucherbag_list_fragment_item);
      sKeys.put("layout/fragment_aladui_0", R.layout.fragment_aladui);
      sKeys.put("layout/fragment_card_0", R.layout.fragment_card);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_store_0", R.layout.fragment_store);
      sKeys.put("layout/fragment_usercenter_0", R.layout.fragment_usercenter);
      sKeys.put("layout/fragment_voucher_0", R.layout.fragment_voucher);
      sKeys.put("layout/fragments_dynamic_0", R.layout.fragments_dynamic);
      sKeys.put("layout/home_banner_item_0", R.layout.home_banner_item);
      sKeys.put("layout/home_dynamic_item_0", R.layout.home_dynamic_item);
      sKeys.put("layout/home_menu_item_0", R.layout.home_menu_item);
      sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
      sKeys.put("layout/layout_view_4menu_0", R.layout.layout_view_4menu);
      sKeys.put("layout/layout_view_item_0", R.layout.layout_view_item);
      sKeys.put("layout/layout_view_personal_login_0", R.layout.layout_view_personal_login);
      sKeys.put("layout/main_tablayout_tabitem_view_0", R.layout.main_tablayout_tabitem_view);
      sKeys.put("layout/title_bar_without_logo_new_0", R.layout.title_bar_without_logo_new);
    }
  }
}
