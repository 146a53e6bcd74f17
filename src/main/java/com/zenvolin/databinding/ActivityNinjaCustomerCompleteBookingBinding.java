/*
 * Holds typed references to the views of the booking-completion layout, plus a nested toolbar
 * binding, so screen code can reach them without looking each one up by id. The protected
 * constructor receives every view and stores it in a final field, and links the toolbar binding as
 * a child of this one. The static inflate and bind methods are the entry points: they inflate or
 * attach to the activity_ninja_customer_complete_booking layout and return an instance of a
 * concrete subclass. The screen's view model and item click listener sit in two @Bindable fields
 * that the abstract setters fill and the getters read back.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemClickListener;
import com.zenvolin.ninjaservice.viewmodel.CustomerServiceBookedViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract because setViewModel and setListener have no body here. A concrete subclass must supply
 * them, and that subclass is what the static factories return.
 */
public abstract class ActivityNinjaCustomerCompleteBookingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPay;

  @NonNull
  public final AppCompatCheckBox cbWallet;

  @NonNull
  public final TextView etCouponCode;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivCash;

  @NonNull
  public final ImageView ivCouponCodeLabel;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final ConstraintLayout layoutCard;

  @NonNull
  public final ConstraintLayout layoutCash;

  @NonNull
  public final ConstraintLayout layoutCouponCode;

  @NonNull
  public final ConstraintLayout layoutWallet;

  /**
   * This is a binding object rather than a plain view, so the toolbar's own fields are reached
   * through it, for example mToolbar.getRoot() for its top view.
   */
  @NonNull
  public final ToolbarSilverBinding mToolbar;

  @NonNull
  public final RadioButton radioCard;

  @NonNull
  public final RadioButton radioCash;

  @NonNull
  public final RecyclerView rvServiceList;

  @NonNull
  public final LinearLayout taxLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvAmountCollect;

  @NonNull
  public final TextView tvCouponCodeLabel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final TextView tvDiscountLabel;

  @NonNull
  public final TextView tvFinalAmount;

  @NonNull
  public final TextView tvFinalAmountLabel;

  @NonNull
  public final TextView tvNewNinja;

  @NonNull
  public final TextView tvPartialPayLabel;

  @NonNull
  public final TextView tvPayModeLabel;

  @NonNull
  public final TextView tvProductCharge;

  @NonNull
  public final TextView tvProductChargeLabel;

  @NonNull
  public final TextView tvServiceCharge;

  @NonNull
  public final TextView tvServiceChargeLabel;

  @NonNull
  public final TextView tvServiceTax;

  @NonNull
  public final TextView tvServiceTaxLabel;

  @NonNull
  public final TextView tvTimeSlot;

  @NonNull
  public final TextView tvTimeSlotLabel;

  @NonNull
  public final TextView tvTotalServiceCount;

  @NonNull
  public final TextView tvUserDistance;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserRating;

  /**
   * The names v1 through v7 skip v5 and v6. Each is typed only as View, so callers get no
   * widget-specific methods without a cast.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @NonNull
  public final View v7;

  @Bindable
  protected CustomerServiceBookedViewModel mViewModel;

  /**
   * Same rule as mViewModel. getListener returns null until a listener has been set.
   */
  @Bindable
  protected ItemClickListener mListener;

  /**
   * The constructor takes its arguments in a fixed order, with views after the three base
   * parameters. Swapping two arguments of the same type, such as two TextViews, would still
   * compile but would bind the wrong widget to a field.
   */
  protected ActivityNinjaCustomerCompleteBookingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPay, AppCompatCheckBox cbWallet, TextView etCouponCode,
      Guideline guidelineLeft, Guideline guidelineRight, ImageView ivCard, ImageView ivCash,
      ImageView ivCouponCodeLabel, CircleImageView ivUser, ImageView ivWallet,
      ConstraintLayout layoutCard, ConstraintLayout layoutCash, ConstraintLayout layoutCouponCode,
      ConstraintLayout layoutWallet, ToolbarSilverBinding mToolbar, RadioButton radioCard,
      RadioButton radioCash, RecyclerView rvServiceList, LinearLayout taxLayout, TextView tvAddress,
      TextView tvAddressLabel, TextView tvAmountCollect, TextView tvCouponCodeLabel, TextView tvDate,
      TextView tvDateLabel, TextView tvDiscountAmount, TextView tvDiscountLabel,
      TextView tvFinalAmount, TextView tvFinalAmountLabel, TextView tvNewNinja,
      TextView tvPartialPayLabel, TextView tvPayModeLabel, TextView tvProductCharge,
      TextView tvProductChargeLabel, TextView tvServiceCharge, TextView tvServiceChargeLabel,
      TextView tvServiceTax, TextView tvServiceTaxLabel, TextView tvTimeSlot, TextView tvTimeSlotLabel,
      TextView tvTotalServiceCount, TextView tvUserDistance, TextView tvUserName, TextView tvUserRating,
      View v1, View v2, View v3, View v4, View v7) {
    // _localFieldCount is handed to ViewDataBinding so it can size its tracking of observed
    // fields. The base must be set up before any field here is used.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.cbWallet = cbWallet;
    this.etCouponCode = etCouponCode;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivCard = ivCard;
    this.ivCash = ivCash;
    this.ivCouponCodeLabel = ivCouponCodeLabel;
    this.ivUser = ivUser;
    this.ivWallet = ivWallet;
    this.layoutCard = layoutCard;
    this.layoutCash = layoutCash;
    this.layoutCouponCode = layoutCouponCode;
    this.layoutWallet = layoutWallet;
    this.mToolbar = mToolbar;
    // Registers the toolbar's binding as contained in this one so the library treats it as part of
    // this parent. Without this call the nested binding is not linked to the parent.
    setContainedBinding(this.mToolbar);
    this.radioCard = radioCard;
    this.radioCash = radioCash;
    this.rvServiceList = rvServiceList;
    this.taxLayout = taxLayout;
    this.tvAddress = tvAddress;
    this.tvAddressLabel = tvAddressLabel;
    this.tvAmountCollect = tvAmountCollect;
    this.tvCouponCodeLabel = tvCouponCodeLabel;
    this.tvDate = tvDate;
    this.tvDateLabel = tvDateLabel;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvDiscountLabel = tvDiscountLabel;
    this.tvFinalAmount = tvFinalAmount;
    this.tvFinalAmountLabel = tvFinalAmountLabel;
    this.tvNewNinja = tvNewNinja;
    this.tvPartialPayLabel = tvPartialPayLabel;
    this.tvPayModeLabel = tvPayModeLabel;
    this.tvProductCharge = tvProductCharge;
    this.tvProductChargeLabel = tvProductChargeLabel;
    this.tvServiceCharge = tvServiceCharge;
    this.tvServiceChargeLabel = tvServiceChargeLabel;
    this.tvServiceTax = tvServiceTax;
    this.tvServiceTaxLabel = tvServiceTaxLabel;
    this.tvTimeSlot = tvTimeSlot;
    this.tvTimeSlotLabel = tvTimeSlotLabel;
    this.tvTotalServiceCount = tvTotalServiceCount;
    this.tvUserDistance = tvUserDistance;
    this.tvUserName = tvUserName;
    this.tvUserRating = tvUserRating;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.v7 = v7;
  }

  public abstract void setViewModel(@Nullable CustomerServiceBookedViewModel viewModel);

  /**
   * Plain read of the field with no copying. It reflects the last value stored, or null.
   */
  @Nullable
  public CustomerServiceBookedViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setListener(@Nullable ItemClickListener listener);

  @Nullable
  public ItemClickListener getListener() {
    return mListener;
  }

  /**
   * Uses the process-wide default binding component. For example, inflate(inflater, parent, false)
   * inflates the layout with parent's layout params but does not add it. Passing true adds the
   * inflated root to parent.
   */
  @NonNull
  public static ActivityNinjaCustomerCompleteBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNinjaCustomerCompleteBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id named here and builds the binding for it. The
    // concrete class comes from how the library maps this layout, not from this abstract type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ninja_customer_complete_booking, root, attachToRoot, component);
  }

  /**
   * Trace: inflate(inflater) calls inflate(inflater, defaultComponent), which calls
   * inflateInternal with a null root and attachToRoot false. The result is detached and has no
   * parent layout params.
   */
  @NonNull
  public static ActivityNinjaCustomerCompleteBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNinjaCustomerCompleteBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ninja_customer_complete_booking, null, false, component);
  }

  /**
   * Used when the layout's views already exist, for example after setContentView. No new views are
   * inflated; the existing tree is wrapped instead.
   */
  public static ActivityNinjaCustomerCompleteBookingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNinjaCustomerCompleteBookingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding built for this layout id being a subtype of this class. Any
    // other result would throw ClassCastException here.
    return (ActivityNinjaCustomerCompleteBookingBinding)bind(component, view, R.layout.activity_ninja_customer_complete_booking);
  }
}
