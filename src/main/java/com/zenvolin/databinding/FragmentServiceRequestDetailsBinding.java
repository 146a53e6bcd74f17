/*
 * Gives typed access to the views of the fragment_service_request_details layout, plus three
 * bindable variables: a NinjaServiceRequestDetailsViewModel, an Integer service type and an
 * ItemClickListener. A binding is created by inflating through an inflate overload, or by wrapping
 * an existing view tree with bind. Both routes go through ViewDataBinding with
 * R.layout.fragment_service_request_details. Once it is created, the fragment calls the three
 * abstract setters, whose bodies a subclass provides, and uses the final view fields directly, for
 * example to fill the two RecyclerViews.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemClickListener;
import com.zenvolin.ninjaservice.viewmodel.NinjaServiceRequestDetailsViewModel;

/**
 * The class is abstract; the static inflate and bind methods are the only way shown to obtain an
 * instance, and they return a subclass matched to this layout id.
 */
public abstract class FragmentServiceRequestDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnReachedAccept;

  @NonNull
  public final Button btnStartService;

  /**
   * A Guideline is an invisible ConstraintLayout helper that other views anchor to; it has no
   * content of its own.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivCod;

  @NonNull
  public final ImageView ivLocate;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final ConstraintLayout layoutCard;

  @NonNull
  public final ConstraintLayout layoutCash;

  @NonNull
  public final ConstraintLayout layoutWallet;

  /**
   * rvKinList and rvServiceList are separate lists, each needing its own adapter and layout
   * manager before it shows anything.
   */
  @NonNull
  public final RecyclerView rvKinList;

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
  public final TextView tvBookingId;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCancelReject;

  @NonNull
  public final TextView tvCardAmount;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvFinalAmount;

  @NonNull
  public final TextView tvFinalAmountLabel;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderLable;

  @NonNull
  public final TextView tvKinDetail;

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
  public final View v1;

  @NonNull
  public final View v10;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @NonNull
  public final View v5;

  @NonNull
  public final View v6;

  @NonNull
  public final View v7;

  @NonNull
  public final View v8;

  @NonNull
  public final View v9;

  @Bindable
  protected NinjaServiceRequestDetailsViewModel mViewModel;

  /**
   * This is a boxed Integer, not int, so an unset service type is null rather than 0. A caller
   * that unboxes getServiceType() without a null check gets a NullPointerException.
   */
  @Bindable
  protected Integer mServiceType;

  /**
   * This holds the click listener the layout can reach; it is null until setListener has been
   * given one.
   */
  @Bindable
  protected ItemClickListener mListener;

  /**
   * The first three arguments go to ViewDataBinding, where _localFieldCount sizes the set of
   * observed fields. The remaining view arguments follow the same order as the field declarations,
   * so any change to the field list must change this list in step.
   */
  protected FragmentServiceRequestDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnReachedAccept, Button btnStartService,
      Guideline guidelineLeft, Guideline guidelineRight, ImageView ivCard, ImageView ivCod,
      ImageView ivLocate, ImageView ivWallet, ConstraintLayout layoutCard,
      ConstraintLayout layoutCash, ConstraintLayout layoutWallet, RecyclerView rvKinList,
      RecyclerView rvServiceList, LinearLayout taxLayout, TextView tvAddress,
      TextView tvAddressLabel, TextView tvAmountCollect, TextView tvBookingId, TextView tvCall,
      TextView tvCancelReject, TextView tvCardAmount, TextView tvCardTitle, TextView tvDate,
      TextView tvDateLabel, TextView tvFinalAmount, TextView tvFinalAmountLabel, TextView tvGender,
      TextView tvGenderLable, TextView tvKinDetail, TextView tvPayModeLabel,
      TextView tvProductCharge, TextView tvProductChargeLabel, TextView tvServiceCharge,
      TextView tvServiceChargeLabel, TextView tvServiceTax, TextView tvServiceTaxLabel,
      TextView tvTimeSlot, TextView tvTimeSlotLabel, TextView tvTotalServiceCount, View v1, View v10,
      View v2, View v3, View v4, View v5, View v6, View v7, View v8, View v9) {
    // The super call must come first; ViewDataBinding stores the root view returned later by
    // getRoot.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReachedAccept = btnReachedAccept;
    this.btnStartService = btnStartService;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivCard = ivCard;
    this.ivCod = ivCod;
    this.ivLocate = ivLocate;
    this.ivWallet = ivWallet;
    this.layoutCard = layoutCard;
    this.layoutCash = layoutCash;
    this.layoutWallet = layoutWallet;
    this.rvKinList = rvKinList;
    this.rvServiceList = rvServiceList;
    this.taxLayout = taxLayout;
    this.tvAddress = tvAddress;
    this.tvAddressLabel = tvAddressLabel;
    this.tvAmountCollect = tvAmountCollect;
    this.tvBookingId = tvBookingId;
    this.tvCall = tvCall;
    this.tvCancelReject = tvCancelReject;
    this.tvCardAmount = tvCardAmount;
    this.tvCardTitle = tvCardTitle;
    this.tvDate = tvDate;
    this.tvDateLabel = tvDateLabel;
    this.tvFinalAmount = tvFinalAmount;
    this.tvFinalAmountLabel = tvFinalAmountLabel;
    this.tvGender = tvGender;
    this.tvGenderLable = tvGenderLable;
    this.tvKinDetail = tvKinDetail;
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
    this.v1 = v1;
    this.v10 = v10;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.v5 = v5;
    this.v6 = v6;
    this.v7 = v7;
    this.v8 = v8;
    this.v9 = v9;
  }

  public abstract void setViewModel(@Nullable NinjaServiceRequestDetailsViewModel viewModel);

  @Nullable
  public NinjaServiceRequestDetailsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract like the other setters; a null argument is allowed, which is why the getter's Integer
   * can come back null.
   */
  public abstract void setServiceType(@Nullable Integer serviceType);

  /**
   * Returns the field unchanged, so a caller sees null until a service type is set.
   */
  @Nullable
  public Integer getServiceType() {
    return mServiceType;
  }

  public abstract void setListener(@Nullable ItemClickListener listener);

  /**
   * Returns mListener with no fallback, so a caller must handle null before a listener is set.
   */
  @Nullable
  public ItemClickListener getListener() {
    return mListener;
  }

  /**
   * root provides layout parameters, and attachToRoot decides whether the new view is added to it.
   * The call delegates with DataBindingUtil.getDefaultComponent(), which is null when none has
   * been set.
   */
  @NonNull
  public static FragmentServiceRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id and the given component to ViewDataBinding.inflateInternal, which
   * inflates the layout and returns its binding.
   */
  @Deprecated
  @NonNull
  public static FragmentServiceRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceRequestDetailsBinding>inflateInternal(inflater, R.layout.fragment_service_request_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and carries no parent layout parameters;
   * the caller attaches getRoot() itself.
   */
  @NonNull
  public static FragmentServiceRequestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentServiceRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag here are what keep the returned view tree detached.
    return ViewDataBinding.<FragmentServiceRequestDetailsBinding>inflateInternal(inflater, R.layout.fragment_service_request_details, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout rather than inflating again, filling in the
   * default component.
   */
  public static FragmentServiceRequestDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServiceRequestDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This call resolves to ViewDataBinding's static bind(Object, View, int), and the cast holds
    // because the layout id selects this binding class.
    return (FragmentServiceRequestDetailsBinding)bind(component, view, R.layout.fragment_service_request_details);
  }
}
