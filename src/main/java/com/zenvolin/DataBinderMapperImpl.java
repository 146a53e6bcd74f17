/*
 * Picks the binding class to build for an inflated layout. An Android layout resource id is first
 * turned into a small internal index through INTERNAL_LAYOUT_ID_LOOKUP, and that index selects one
 * switch case. The case checks the root view's tag string before constructing the matching
 * BindingImpl with the caller's component and view. The reverse direction, from a tag string back
 * to a resource id, goes through the InnerLayoutIdLookup holder, and binding variable ids are
 * turned into names through InnerBrLookup. Unknown layout ids give null rather than an error,
 * while a known id with a missing or wrong tag throws; collectDependencies hands back one further
 * mapper from the androidx base adapters library.
 */
package com.zenvolin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.databinding.ActivityAddMoneyBindingImpl;
import com.zenvolin.databinding.ActivityAddNewKinRegistrationBindingImpl;
import com.zenvolin.databinding.ActivityCustomerAddressBindingImpl;
import com.zenvolin.databinding.ActivityCustomerChooseNinjaBindingImpl;
import com.zenvolin.databinding.ActivityCustomerKinListBindingImpl;
import com.zenvolin.databinding.ActivityCustomerRatingBindingImpl;
import com.zenvolin.databinding.ActivityCustomerRegistrationBindingImpl;
import com.zenvolin.databinding.ActivityLogbookBindingImpl;
import com.zenvolin.databinding.ActivityNinjaCustomerCompleteBookingBindingImpl;
import com.zenvolin.databinding.ActivityNinjaCustomerNinjaDetailsBindingImpl;
import com.zenvolin.databinding.ActivityNinjaCustomerServiceCategoryBindingImpl;
import com.zenvolin.databinding.ActivityNinjaCustomerServiceListBindingImpl;
import com.zenvolin.databinding.ActivityNinjaCustomerSettingBindingImpl;
import com.zenvolin.databinding.ActivityNinjaHistoryBindingImpl;
import com.zenvolin.databinding.ActivityNinjaRatingBindingImpl;
import com.zenvolin.databinding.ActivityNinjaRegistrationBindingImpl;
import com.zenvolin.databinding.ActivityNinjaTimeSlotBindingImpl;
import com.zenvolin.databinding.ActivityNinjaViewProfileBindingImpl;
import com.zenvolin.databinding.ActivityScheduleAppointmentBindingImpl;
import com.zenvolin.databinding.ActivityServiceBookingDetailsBindingImpl;
import com.zenvolin.databinding.ActivityServiceHomeBindingImpl;
import com.zenvolin.databinding.ActivityServiceRequestBindingImpl;
import com.zenvolin.databinding.ActivityServiceTypeSelectBindingImpl;
import com.zenvolin.databinding.ActivityWalletBindingImpl;
import com.zenvolin.databinding.DialogApplyCouponCodeBottomSheetBindingImpl;
import com.zenvolin.databinding.DialogFragmentAddAreaExpertiseBindingImpl;
import com.zenvolin.databinding.DialogFragmentAddressVerificationBindingImpl;
import com.zenvolin.databinding.DialogInfoBindingImpl;
import com.zenvolin.databinding.DialogInfoServiceBindingImpl;
import com.zenvolin.databinding.DialogServiceDescBindingImpl;
import com.zenvolin.databinding.FragmentNinjaCustomerHistoryBindingImpl;
import com.zenvolin.databinding.FragmentNinjaCustomerUpcomingBindingImpl;
import com.zenvolin.databinding.FragmentRequestAcceptedBindingImpl;
import com.zenvolin.databinding.FragmentRequestPendiingBindingImpl;
import com.zenvolin.databinding.FragmentServiceBookedBindingImpl;
import com.zenvolin.databinding.FragmentServiceLogHistoryDetailsBindingImpl;
import com.zenvolin.databinding.FragmentServiceRequestDetailsBindingImpl;
import com.zenvolin.databinding.PaymentTypesBottomSheetBindingImpl;
import com.zenvolin.databinding.RowAddressBindingImpl;
import com.zenvolin.databinding.RowBestCouponBindingImpl;
import com.zenvolin.databinding.RowChooseNinjaBindingImpl;
import com.zenvolin.databinding.RowCustomerKinBindingImpl;
import com.zenvolin.databinding.RowExpertiesAreaBindingImpl;
import com.zenvolin.databinding.RowFilterBindingImpl;
import com.zenvolin.databinding.RowIdentityBindingImpl;
import com.zenvolin.databinding.RowKinForNinjaBindingImpl;
import com.zenvolin.databinding.RowKinRelationBindingImpl;
import com.zenvolin.databinding.RowLanguageBindingImpl;
import com.zenvolin.databinding.RowNinjaAddressBindingImpl;
import com.zenvolin.databinding.RowNinjaHistoryBindingImpl;
import com.zenvolin.databinding.RowRequestPendingBindingImpl;
import com.zenvolin.databinding.RowReviewBindingImpl;
import com.zenvolin.databinding.RowSelecctedServicesBindingImpl;
import com.zenvolin.databinding.RowServiceBindingImpl;
import com.zenvolin.databinding.RowServiceCategoryBindingImpl;
import com.zenvolin.databinding.RowSubServiceCategoryBindingImpl;
import com.zenvolin.databinding.RowSuperServiceCategoryBindingImpl;
import com.zenvolin.databinding.RowUpcomingBindingImpl;
import com.zenvolin.databinding.ToolbarSilverBindingImpl;
import com.zenvolin.databinding.WalletHistoryRowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids, tag strings and binding variable ids to one another for the bindings
 * in com.zenvolin.databinding. All tables are static and filled once when the class is loaded.
 * After that, every method only reads them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal indices run from 1 to 60 with no gaps, one per layout. 0 is never used because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats any result of 0 or
   * below as an unknown layout. A new layout needs four things: a new distinct positive index
   * here, a put in the static block below, a case in the switch of getDataBinder and a tag entry
   * in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYADDMONEY = 1;

  private static final int LAYOUT_ACTIVITYADDNEWKINREGISTRATION = 2;

  private static final int LAYOUT_ACTIVITYCUSTOMERADDRESS = 3;

  private static final int LAYOUT_ACTIVITYCUSTOMERCHOOSENINJA = 4;

  private static final int LAYOUT_ACTIVITYCUSTOMERKINLIST = 5;

  private static final int LAYOUT_ACTIVITYCUSTOMERRATING = 6;

  private static final int LAYOUT_ACTIVITYCUSTOMERREGISTRATION = 7;

  private static final int LAYOUT_ACTIVITYLOGBOOK = 8;

  private static final int LAYOUT_ACTIVITYNINJACUSTOMERCOMPLETEBOOKING = 9;

  private static final int LAYOUT_ACTIVITYNINJACUSTOMERNINJADETAILS = 10;

  private static final int LAYOUT_ACTIVITYNINJACUSTOMERSERVICECATEGORY = 11;

  private static final int LAYOUT_ACTIVITYNINJACUSTOMERSERVICELIST = 12;

  private static final int LAYOUT_ACTIVITYNINJACUSTOMERSETTING = 13;

  private static final int LAYOUT_ACTIVITYNINJAHISTORY = 14;

  private static final int LAYOUT_ACTIVITYNINJARATING = 15;

  private static final int LAYOUT_ACTIVITYNINJAREGISTRATION = 16;

  private static final int LAYOUT_ACTIVITYNINJATIMESLOT = 17;

  private static final int LAYOUT_ACTIVITYNINJAVIEWPROFILE = 18;

  private static final int LAYOUT_ACTIVITYSCHEDULEAPPOINTMENT = 19;

  private static final int LAYOUT_ACTIVITYSERVICEBOOKINGDETAILS = 20;

  private static final int LAYOUT_ACTIVITYSERVICEHOME = 21;

  private static final int LAYOUT_ACTIVITYSERVICEREQUEST = 22;

  private static final int LAYOUT_ACTIVITYSERVICETYPESELECT = 23;

  private static final int LAYOUT_ACTIVITYWALLET = 24;

  private static final int LAYOUT_DIALOGAPPLYCOUPONCODEBOTTOMSHEET = 25;

  private static final int LAYOUT_DIALOGFRAGMENTADDAREAEXPERTISE = 26;

  private static final int LAYOUT_DIALOGFRAGMENTADDRESSVERIFICATION = 27;

  private static final int LAYOUT_DIALOGINFO = 28;

  private static final int LAYOUT_DIALOGINFOSERVICE = 29;

  private static final int LAYOUT_DIALOGSERVICEDESC = 30;

  private static final int LAYOUT_FRAGMENTNINJACUSTOMERHISTORY = 31;

  private static final int LAYOUT_FRAGMENTNINJACUSTOMERUPCOMING = 32;

  private static final int LAYOUT_FRAGMENTREQUESTACCEPTED = 33;

  private static final int LAYOUT_FRAGMENTREQUESTPENDIING = 34;

  private static final int LAYOUT_FRAGMENTSERVICEBOOKED = 35;

  private static final int LAYOUT_FRAGMENTSERVICELOGHISTORYDETAILS = 36;

  private static final int LAYOUT_FRAGMENTSERVICEREQUESTDETAILS = 37;

  private static final int LAYOUT_PAYMENTTYPESBOTTOMSHEET = 38;

  private static final int LAYOUT_ROWADDRESS = 39;

  private static final int LAYOUT_ROWBESTCOUPON = 40;

  private static final int LAYOUT_ROWCHOOSENINJA = 41;

  private static final int LAYOUT_ROWCUSTOMERKIN = 42;

  private static final int LAYOUT_ROWEXPERTIESAREA = 43;

  private static final int LAYOUT_ROWFILTER = 44;

  private static final int LAYOUT_ROWIDENTITY = 45;

  private static final int LAYOUT_ROWKINFORNINJA = 46;

  private static final int LAYOUT_ROWKINRELATION = 47;

  private static final int LAYOUT_ROWLANGUAGE = 48;

  private static final int LAYOUT_ROWNINJAADDRESS = 49;

  private static final int LAYOUT_ROWNINJAHISTORY = 50;

  private static final int LAYOUT_ROWREQUESTPENDING = 51;

  private static final int LAYOUT_ROWREVIEW = 52;

  private static final int LAYOUT_ROWSELECCTEDSERVICES = 53;

  private static final int LAYOUT_ROWSERVICE = 54;

  private static final int LAYOUT_ROWSERVICECATEGORY = 55;

  private static final int LAYOUT_ROWSUBSERVICECATEGORY = 56;

  private static final int LAYOUT_ROWSUPERSERVICECATEGORY = 57;

  private static final int LAYOUT_ROWUPCOMING = 58;

  private static final int LAYOUT_TOOLBARSILVER = 59;

  /**
   * Highest index; 60 equals the number of puts in the static block below and the initial capacity
   * handed to INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_WALLETHISTORYROW = 60;

  /**
   * Keyed by R.layout resource id and valued by the internal index above. SparseIntArray keeps int
   * keys unboxed, and its get(key) returns 0 for keys that were never stored, which is how unknown
   * layouts are detected.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(60);

  static {
    // Runs once during class initialization, so the table is complete before any method of this
    // class can read it. Each resource id is put once; a second put on the same key would replace
    // the earlier index and leave the earlier case unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_money, LAYOUT_ACTIVITYADDMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_new_kin_registration, LAYOUT_ACTIVITYADDNEWKINREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_address, LAYOUT_ACTIVITYCUSTOMERADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_choose_ninja, LAYOUT_ACTIVITYCUSTOMERCHOOSENINJA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_kin_list, LAYOUT_ACTIVITYCUSTOMERKINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_rating, LAYOUT_ACTIVITYCUSTOMERRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_registration, LAYOUT_ACTIVITYCUSTOMERREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logbook, LAYOUT_ACTIVITYLOGBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ninja_customer_complete_booking, LAYOUT_ACTIVITYNINJACUSTOMERCOMPLETEBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ninja_customer_ninja_details, LAYOUT_ACTIVITYNINJACUSTOMERNINJADETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ninja_customer_service_category, LAYOUT_ACTIVITYNINJACUSTOMERSERVICECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ninja_customer_service_list, LAYOUT_ACTIVITYNINJACUSTOMERSERVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ninja_customer_setting, LAYOUT_ACTIVITYNINJACUSTOMERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ninja_history, LAYOUT_ACTIVITYNINJAHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ninja_rating, LAYOUT_ACTIVITYNINJARATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ninja_registration, LAYOUT_ACTIVITYNINJAREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ninja_time_slot, LAYOUT_ACTIVITYNINJATIMESLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ninja_view_profile, LAYOUT_ACTIVITYNINJAVIEWPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_schedule_appointment, LAYOUT_ACTIVITYSCHEDULEAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_booking_details, LAYOUT_ACTIVITYSERVICEBOOKINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_home, LAYOUT_ACTIVITYSERVICEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_request, LAYOUT_ACTIVITYSERVICEREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_type_select, LAYOUT_ACTIVITYSERVICETYPESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_apply_coupon_code_bottom_sheet, LAYOUT_DIALOGAPPLYCOUPONCODEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_add_area_expertise, LAYOUT_DIALOGFRAGMENTADDAREAEXPERTISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_address_verification, LAYOUT_DIALOGFRAGMENTADDRESSVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_info, LAYOUT_DIALOGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_info_service, LAYOUT_DIALOGINFOSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_service_desc, LAYOUT_DIALOGSERVICEDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ninja_customer_history, LAYOUT_FRAGMENTNINJACUSTOMERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ninja_customer_upcoming, LAYOUT_FRAGMENTNINJACUSTOMERUPCOMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_accepted, LAYOUT_FRAGMENTREQUESTACCEPTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_pendiing, LAYOUT_FRAGMENTREQUESTPENDIING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_booked, LAYOUT_FRAGMENTSERVICEBOOKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_log_history_details, LAYOUT_FRAGMENTSERVICELOGHISTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_request_details, LAYOUT_FRAGMENTSERVICEREQUESTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_types_bottom_sheet, LAYOUT_PAYMENTTYPESBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_address, LAYOUT_ROWADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_best_coupon, LAYOUT_ROWBESTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_choose_ninja, LAYOUT_ROWCHOOSENINJA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_customer_kin, LAYOUT_ROWCUSTOMERKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_experties_area, LAYOUT_ROWEXPERTIESAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_filter, LAYOUT_ROWFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_identity, LAYOUT_ROWIDENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_kin_for_ninja, LAYOUT_ROWKINFORNINJA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_kin_relation, LAYOUT_ROWKINRELATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_language, LAYOUT_ROWLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_ninja_address, LAYOUT_ROWNINJAADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_ninja_history, LAYOUT_ROWNINJAHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_request_pending, LAYOUT_ROWREQUESTPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_review, LAYOUT_ROWREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_seleccted_services, LAYOUT_ROWSELECCTEDSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_service, LAYOUT_ROWSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_service_category, LAYOUT_ROWSERVICECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sub_service_category, LAYOUT_ROWSUBSERVICECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_super_service_category, LAYOUT_ROWSUPERSERVICECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_upcoming, LAYOUT_ROWUPCOMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_silver, LAYOUT_TOOLBARSILVER);
    // The order of puts does not matter, because SparseIntArray keeps its keys sorted internally
    // and finds them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_history_row, LAYOUT_WALLETHISTORYROW);
  }

  /**
   * Builds the binding for one root view. The caller passes the resource id the view was inflated
   * from; that id is translated to an internal index, and the index picks the one binding class
   * whose expected tag must equal the view's tag. Returns null for any layout id not in the table.
   * Throws when the layout is known but the view carries no tag or a different one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_wallet yields 24 (LAYOUT_ACTIVITYWALLET), while an id never put
    // in the table yields SparseIntArray's default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Tests the index rather than the raw id. A result of 0 means the id is not one of the 60
    // layouts, and control goes straight to the final return null without touching the view.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of other layouts are never
      // inspected. It is held as an Object and compared below without a cast, so a tag of any type
      // gets through this step.
      final Object tag = view.getTag();
      // A known layout whose root has no tag counts as an error rather than a miss: it throws a
      // plain RuntimeException, whereas an unknown layout id returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: the layout name wrapped as layout/<name>_0, the same
      // string InnerLayoutIdLookup maps back to that layout's resource id. There is no default
      // branch. Every index put in the table has a case here, so a positive index always ends in a
      // return or a throw inside the switch.
      switch(localizedLayoutId) {
        // Worked case: R.layout.activity_add_money maps to 1. A root tagged
        // "layout/activity_add_money_0" yields a new ActivityAddMoneyBindingImpl, and any other
        // non-null tag throws.
        case  LAYOUT_ACTIVITYADDMONEY: {
          // The literal is the receiver of equals. A tag that is not a String, or a String with
          // different text, therefore compares false and reaches the throw instead of raising a
          // ClassCastException.
          if ("layout/activity_add_money_0".equals(tag)) {
            // A new binding object is built on every matching call; nothing is kept in this class,
            // so two calls for the same view give two separate bindings.
            return new ActivityAddMoneyBindingImpl(component, view);
          }
          // The message includes the received tag through string concatenation, which calls its
          // toString. Example: a root tagged "layout/activity_add_money_1" produces "The tag for
          // activity_add_money is invalid. Received: layout/activity_add_money_1".
          throw new IllegalArgumentException("The tag for activity_add_money is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDNEWKINREGISTRATION: {
          if ("layout/activity_add_new_kin_registration_0".equals(tag)) {
            return new ActivityAddNewKinRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_new_kin_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERADDRESS: {
          if ("layout/activity_customer_address_0".equals(tag)) {
            return new ActivityCustomerAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERCHOOSENINJA: {
          if ("layout/activity_customer_choose_ninja_0".equals(tag)) {
            return new ActivityCustomerChooseNinjaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_choose_ninja is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERKINLIST: {
          if ("layout/activity_customer_kin_list_0".equals(tag)) {
            return new ActivityCustomerKinListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_kin_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERRATING: {
          if ("layout/activity_customer_rating_0".equals(tag)) {
            return new ActivityCustomerRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERREGISTRATION: {
          if ("layout/activity_customer_registration_0".equals(tag)) {
            return new ActivityCustomerRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGBOOK: {
          if ("layout/activity_logbook_0".equals(tag)) {
            return new ActivityLogbookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logbook is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNINJACUSTOMERCOMPLETEBOOKING: {
          if ("layout/activity_ninja_customer_complete_booking_0".equals(tag)) {
            return new ActivityNinjaCustomerCompleteBookingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ninja_customer_complete_booking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNINJACUSTOMERNINJADETAILS: {
          if ("layout/activity_ninja_customer_ninja_details_0".equals(tag)) {
            return new ActivityNinjaCustomerNinjaDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ninja_customer_ninja_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNINJACUSTOMERSERVICECATEGORY: {
          if ("layout/activity_ninja_customer_service_category_0".equals(tag)) {
            return new ActivityNinjaCustomerServiceCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ninja_customer_service_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNINJACUSTOMERSERVICELIST: {
          if ("layout/activity_ninja_customer_service_list_0".equals(tag)) {
            return new ActivityNinjaCustomerServiceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ninja_customer_service_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNINJACUSTOMERSETTING: {
          if ("layout/activity_ninja_customer_setting_0".equals(tag)) {
            return new ActivityNinjaCustomerSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ninja_customer_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNINJAHISTORY: {
          if ("layout/activity_ninja_history_0".equals(tag)) {
            return new ActivityNinjaHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ninja_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNINJARATING: {
          if ("layout/activity_ninja_rating_0".equals(tag)) {
            return new ActivityNinjaRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ninja_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNINJAREGISTRATION: {
          if ("layout/activity_ninja_registration_0".equals(tag)) {
            return new ActivityNinjaRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ninja_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNINJATIMESLOT: {
          if ("layout/activity_ninja_time_slot_0".equals(tag)) {
            return new ActivityNinjaTimeSlotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ninja_time_slot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNINJAVIEWPROFILE: {
          if ("layout/activity_ninja_view_profile_0".equals(tag)) {
            return new ActivityNinjaViewProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ninja_view_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHEDULEAPPOINTMENT: {
          if ("layout/activity_schedule_appointment_0".equals(tag)) {
            return new ActivityScheduleAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_schedule_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEBOOKINGDETAILS: {
          if ("layout/activity_service_booking_details_0".equals(tag)) {
            return new ActivityServiceBookingDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_booking_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEHOME: {
          if ("layout/activity_service_home_0".equals(tag)) {
            return new ActivityServiceHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEREQUEST: {
          if ("layout/activity_service_request_0".equals(tag)) {
            return new ActivityServiceRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICETYPESELECT: {
          if ("layout/activity_service_type_select_0".equals(tag)) {
            return new ActivityServiceTypeSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_type_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLET: {
          if ("layout/activity_wallet_0".equals(tag)) {
            return new ActivityWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPPLYCOUPONCODEBOTTOMSHEET: {
          if ("layout/dialog_apply_coupon_code_bottom_sheet_0".equals(tag)) {
            return new DialogApplyCouponCodeBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_apply_coupon_code_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTADDAREAEXPERTISE: {
          if ("layout/dialog_fragment_add_area_expertise_0".equals(tag)) {
            return new DialogFragmentAddAreaExpertiseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_add_area_expertise is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTADDRESSVERIFICATION: {
          if ("layout/dialog_fragment_address_verification_0".equals(tag)) {
            return new DialogFragmentAddressVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_address_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINFO: {
          if ("layout/dialog_info_0".equals(tag)) {
            return new DialogInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINFOSERVICE: {
          if ("layout/dialog_info_service_0".equals(tag)) {
            return new DialogInfoServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_info_service is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSERVICEDESC: {
          if ("layout/dialog_service_desc_0".equals(tag)) {
            return new DialogServiceDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_service_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNINJACUSTOMERHISTORY: {
          if ("layout/fragment_ninja_customer_history_0".equals(tag)) {
            return new FragmentNinjaCustomerHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ninja_customer_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNINJACUSTOMERUPCOMING: {
          if ("layout/fragment_ninja_customer_upcoming_0".equals(tag)) {
            return new FragmentNinjaCustomerUpcomingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ninja_customer_upcoming is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUESTACCEPTED: {
          if ("layout/fragment_request_accepted_0".equals(tag)) {
            return new FragmentRequestAcceptedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request_accepted is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUESTPENDIING: {
          // The tag literal must stay in step with both the resource name and the
          // InnerLayoutIdLookup key. Renaming only one of them makes this case throw for every
          // view inflated from that layout.
          if ("layout/fragment_request_pendiing_0".equals(tag)) {
            return new FragmentRequestPendiingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request_pendiing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEBOOKED: {
          if ("layout/fragment_service_booked_0".equals(tag)) {
            return new FragmentServiceBookedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_booked is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICELOGHISTORYDETAILS: {
          if ("layout/fragment_service_log_history_details_0".equals(tag)) {
            return new FragmentServiceLogHistoryDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_log_history_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEREQUESTDETAILS: {
          if ("layout/fragment_service_request_details_0".equals(tag)) {
            return new FragmentServiceRequestDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_request_details is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTTYPESBOTTOMSHEET: {
          if ("layout/payment_types_bottom_sheet_0".equals(tag)) {
            return new PaymentTypesBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_types_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWADDRESS: {
          if ("layout/row_address_0".equals(tag)) {
            return new RowAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWBESTCOUPON: {
          if ("layout/row_best_coupon_0".equals(tag)) {
            return new RowBestCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_best_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCHOOSENINJA: {
          if ("layout/row_choose_ninja_0".equals(tag)) {
            return new RowChooseNinjaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_choose_ninja is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCUSTOMERKIN: {
          if ("layout/row_customer_kin_0".equals(tag)) {
            return new RowCustomerKinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_customer_kin is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWEXPERTIESAREA: {
          if ("layout/row_experties_area_0".equals(tag)) {
            return new RowExpertiesAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_experties_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFILTER: {
          if ("layout/row_filter_0".equals(tag)) {
            return new RowFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWIDENTITY: {
          if ("layout/row_identity_0".equals(tag)) {
            return new RowIdentityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_identity is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWKINFORNINJA: {
          if ("layout/row_kin_for_ninja_0".equals(tag)) {
            return new RowKinForNinjaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_kin_for_ninja is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWKINRELATION: {
          if ("layout/row_kin_relation_0".equals(tag)) {
            return new RowKinRelationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_kin_relation is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLANGUAGE: {
          if ("layout/row_language_0".equals(tag)) {
            return new RowLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWNINJAADDRESS: {
          if ("layout/row_ninja_address_0".equals(tag)) {
            return new RowNinjaAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_ninja_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWNINJAHISTORY: {
          if ("layout/row_ninja_history_0".equals(tag)) {
            return new RowNinjaHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_ninja_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWREQUESTPENDING: {
          if ("layout/row_request_pending_0".equals(tag)) {
            return new RowRequestPendingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_request_pending is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWREVIEW: {
          if ("layout/row_review_0".equals(tag)) {
            return new RowReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSELECCTEDSERVICES: {
          if ("layout/row_seleccted_services_0".equals(tag)) {
            return new RowSelecctedServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_seleccted_services is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSERVICE: {
          if ("layout/row_service_0".equals(tag)) {
            return new RowServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSERVICECATEGORY: {
          if ("layout/row_service_category_0".equals(tag)) {
            return new RowServiceCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_service_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSUBSERVICECATEGORY: {
          if ("layout/row_sub_service_category_0".equals(tag)) {
            return new RowSubServiceCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_sub_service_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSUPERSERVICECATEGORY: {
          if ("layout/row_super_service_category_0".equals(tag)) {
            return new RowSuperServiceCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_super_service_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWUPCOMING: {
          if ("layout/row_upcoming_0".equals(tag)) {
            return new RowUpcomingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_upcoming is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARSILVER: {
          if ("layout/toolbar_silver_0".equals(tag)) {
            return new ToolbarSilverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_silver is invalid. Received: " + tag);
        }
        // Last of the 60 cases, matching the highest index. From here the switch has no exit other
        // than the returns and throws inside its cases.
        case  LAYOUT_WALLETHISTORYROW: {
          if ("layout/wallet_history_row_0".equals(tag)) {
            return new WalletHistoryRowBindingImpl(component, view);
          }
          // As in every case, a wrong tag ends the whole lookup. No other layout is tried, even if
          // the tag would match one.
          throw new IllegalArgumentException("The tag for wallet_history_row is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in INTERNAL_LAYOUT_ID_LOOKUP; a known id always
    // leaves earlier through a return or a throw.
    return null;
  }

  /**
   * Variant for a layout whose inflation produced several root views. It reads the tag of the
   * first view only and applies the same known/unknown test as the single-view method. The switch
   * below lists no layouts, so this method returns null for every layout id unless the missing-tag
   * check throws first.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Check for failure in generated code.
    if (views == null || views.length == 0) {
      // A null or empty array gives null before any lookup, so views[0] below is never read out of
      // bounds.
      return null;
    }
    // Same translation as in the single-view method: an unknown id gives 0 and skips to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is taken; tags on views[1] and later are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Thrown for any known layout whose first root has no tag, even though no case below could
        // produce a binding.
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case here, so every known index falls out of the switch to the return null
      // below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id. Returns 0 both for a null tag and for a
   * tag not in the table, so callers must read 0 as not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gets 0 here directly, the same result a miss gives further down.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup triggers its class initialization, which fills
    // sKeys. The JVM runs that initializer once and makes its writes visible to every thread that
    // then reads the map. Example: "layout/row_review_0" yields R.layout.row_review, which
    // INTERNAL_LAYOUT_ID_LOOKUP maps to 52, and case 52 accepts that same tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss becomes 0 before the
    // value is returned as an int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name using InnerBrLookup. Ids 0 through 31 are present;
   * any other id returns null, because SparseArray.get returns null for missing keys. Example: 28
   * gives "viewModel", and 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the tag table, the first call initializes InnerBrLookup and fills its 32 entries;
    // later calls only read.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on. Each call builds a new one-element list holding a
   * new instance of the androidx base adapters mapper, so callers never share a list or an
   * instance from here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The name is fully qualified because that mapper has the same simple name as this class,
    // DataBinderMapperImpl, and an import would clash with it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table of binding variables. As a nested static class, it is
   * initialized only when sKeys is first touched in convertBrIdToString, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys run from 0 to 31 with no gaps, and each name appears once.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(33);

    static {
      // In the androidx data binding library, id 0 named "_all" stands for all properties at once.
      // So convertBrIdToString(0) returns "_all" rather than null.
      sKeys.put(0, "_all");
      sKeys.put(1, "serviceType");
      sKeys.put(2, "activity");
      sKeys.put(3, "log");
      sKeys.put(4, "subServiceCategoryAdapter");
      sKeys.put(5, "listener");
      sKeys.put(6, "isPendingCaller");
      sKeys.put(7, "topAmtViewShow");
      sKeys.put(8, "isEditable");
      sKeys.put(9, "addressModel");
      sKeys.put(10, "callerType");
      sKeys.put(11, "isNewNinjaVisible");
      sKeys.put(12, "nodataVisible");
      sKeys.put(13, "bottomAmtViewShow");
      sKeys.put(14, "amount");
      sKeys.put(15, "visibleKin");
      sKeys.put(16, "manager");
      sKeys.put(17, "walletActivity");
      sKeys.put(18, "isBigImgHeight");
      sKeys.put(19, "isFeedbackAdded");
      sKeys.put(20, "serviceSelectedType");
      sKeys.put(21, "walletAmount");
      sKeys.put(22, "serviceChargeVisible");
      sKeys.put(23, "selectedPosition");
      sKeys.put(24, "feedbackVisibity");
      sKeys.put(25, "obj");
      sKeys.put(26, "background");
      sKeys.put(27, "showServiceTag");
      sKeys.put(28, "viewModel");
      sKeys.put(29, "position");
      sKeys.put(30, "citySpinnerAdapter");
      // Last entry, id 31; any larger or negative id gets null from convertBrIdToString.
      sKeys.put(31, "serviceCallerType");
    }
  }

  /**
   * Holder for the tag-to-resource-id table used by getLayoutId. Like InnerBrLookup, it is
   * initialized only on the first access to sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the full tag string, including the layout/ prefix and the _0 suffix. A tag without
     * them, such as "row_review", is a miss, and getLayoutId returns 0. HashMap compares String
     * keys with equals, so case and spelling must match exactly.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(60);

    static {
      // Each key is the same literal that the matching getDataBinder case compares against. Each
      // value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to that case, which keeps the
      // two directions in step.
      sKeys.put("layout/activity_add_money_0", R.layout.activity_add_money);
      sKeys.put("layout/activity_add_new_kin_registration_0", R.layout.activity_add_new_kin_registration);
      sKeys.put("layout/activity_customer_address_0", R.layout.activity_customer_address);
      sKeys.put("layout/activity_customer_choose_ninja_0", R.layout.activity_customer_choose_ninja);
      sKeys.put("layout/activity_customer_kin_list_0", R.layout.activity_customer_kin_list);
      sKeys.put("layout/activity_customer_rating_0", R.layout.activity_customer_rating);
      sKeys.put("layout/activity_customer_registration_0", R.layout.activity_customer_registration);
      sKeys.put("layout/activity_logbook_0", R.layout.activity_logbook);
      sKeys.put("layout/activity_ninja_customer_complete_booking_0", R.layout.activity_ninja_customer_complete_booking);
      sKeys.put("layout/activity_ninja_customer_ninja_details_0", R.layout.activity_ninja_customer_ninja_details);
      sKeys.put("layout/activity_ninja_customer_service_category_0", R.layout.activity_ninja_customer_service_category);
      sKeys.put("layout/activity_ninja_customer_service_list_0", R.layout.activity_ninja_customer_service_list);
      sKeys.put("layout/activity_ninja_customer_setting_0", R.layout.activity_ninja_customer_setting);
      sKeys.put("layout/activity_ninja_history_0", R.layout.activity_ninja_history);
      sKeys.put("layout/activity_ninja_rating_0", R.layout.activity_ninja_rating);
      sKeys.put("layout/activity_ninja_registration_0", R.layout.activity_ninja_registration);
      sKeys.put("layout/activity_ninja_time_slot_0", R.layout.activity_ninja_time_slot);
      sKeys.put("layout/activity_ninja_view_profile_0", R.layout.activity_ninja_view_profile);
      sKeys.put("layout/activity_schedule_appointment_0", R.layout.activity_schedule_appointment);
      sKeys.put("layout/activity_service_booking_details_0", R.layout.activity_service_booking_details);
      sKeys.put("layout/activity_service_home_0", R.layout.activity_service_home);
      sKeys.put("layout/activity_service_request_0", R.layout.activity_service_request);
      sKeys.put("layout/activity_service_type_select_0", R.layout.activity_service_type_select);
      sKeys.put("layout/activity_wallet_0", R.layout.activity_wallet);
      sKeys.put("layout/dialog_apply_coupon_code_bottom_sheet_0", R.layout.dialog_apply_coupon_code_bottom_sheet);
      sKeys.put("layout/dialog_fragment_add_area_expertise_0", R.layout.dialog_fragment_add_area_expertise);
      sKeys.put("layout/dialog_fragment_address_verification_0", R.layout.dialog_fragment_address_verification);
      sKeys.put("layout/dialog_info_0", R.layout.dialog_info);
      sKeys.put("layout/dialog_info_service_0", R.layout.dialog_info_service);
      sKeys.put("layout/dialog_service_desc_0", R.layout.dialog_service_desc);
      sKeys.put("layout/fragment_ninja_customer_history_0", R.layout.fragment_ninja_customer_history);
      sKeys.put("layout/fragment_ninja_customer_upcoming_0", R.layout.fragment_ninja_customer_upcoming);
      sKeys.put("layout/fragment_request_accepted_0", R.layout.fragment_request_accepted);
      sKeys.put("layout/fragment_request_pendiing_0", R.layout.fragment_request_pendiing);
      sKeys.put("layout/fragment_service_booked_0", R.layout.fragment_service_booked);
      sKeys.put("layout/fragment_service_log_history_details_0", R.layout.fragment_service_log_history_details);
      sKeys.put("layout/fragment_service_request_details_0", R.layout.fragment_service_request_details);
      sKeys.put("layout/payment_types_bottom_sheet_0", R.layout.payment_types_bottom_sheet);
      sKeys.put("layout/row_address_0", R.layout.row_address);
      sKeys.put("layout/row_best_coupon_0", R.layout.row_best_coupon);
      sKeys.put("layout/row_choose_ninja_0", R.layout.row_choose_ninja);
      sKeys.put("layout/row_customer_kin_0", R.layout.row_customer_kin);
      sKeys.put("layout/row_experties_area_0", R.layout.row_experties_area);
      sKeys.put("layout/row_filter_0", R.layout.row_filter);
      sKeys.put("layout/row_identity_0", R.layout.row_identity);
      sKeys.put("layout/row_kin_for_ninja_0", R.layout.row_kin_for_ninja);
      sKeys.put("layout/row_kin_relation_0", R.layout.row_kin_relation);
      sKeys.put("layout/row_language_0", R.layout.row_language);
      sKeys.put("layout/row_ninja_address_0", R.layout.row_ninja_address);
      sKeys.put("layout/row_ninja_history_0", R.layout.row_ninja_history);
      sKeys.put("layout/row_request_pending_0", R.layout.row_request_pending);
      sKeys.put("layout/row_review_0", R.layout.row_review);
      sKeys.put("layout/row_seleccted_services_0", R.layout.row_seleccted_services);
      sKeys.put("layout/row_service_0", R.layout.row_service);
      sKeys.put("layout/row_service_category_0", R.layout.row_service_category);
      sKeys.put("layout/row_sub_service_category_0", R.layout.row_sub_service_category);
      sKeys.put("layout/row_super_service_category_0", R.layout.row_super_service_category);
      sKeys.put("layout/row_upcoming_0", R.layout.row_upcoming);
      sKeys.put("layout/toolbar_silver_0", R.layout.toolbar_silver);
      // Last of 60 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. A layout added there
      // without a key here can still be bound by getDataBinder, but getLayoutId will not find it.
      sKeys.put("layout/wallet_history_row_0", R.layout.wallet_history_row);
    }
  }
}
