/*
 * Holds typed references to the views of the fragment_service_log_history_details layout, plus two
 * bindable variables: a ServiceLogHistoryDetailsViewModel and an ItemClickListener. A caller gets
 * an instance in one of two ways. It can inflate the layout through an inflate overload, or it can
 * attach to a view that is already inflated through bind. Each path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_service_log_history_details. The caller then sets the variables through
 * setViewModel and setListener, whose bodies come from a subclass, and reads views straight from
 * the public final fields.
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
import com.zenvolin.ninjaservice.viewmodel.ServiceLogHistoryDetailsViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The class is abstract, so instances come only from the static factories below, which hand back a
 * concrete subclass that the data binding library picks for this layout id.
 */
public abstract class FragmentServiceLogHistoryDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStartService;

  /**
   * A ConstraintLayout Guideline draws nothing; it only gives other views in the layout a line to
   * constrain to.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivCod;

  /**
   * ivUser is typed as CircleImageView from the imported circleimageview library rather than
   * ImageView, so image loading code can target that type directly.
   */
  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final ConstraintLayout layoutCard;

  @NonNull
  public final ConstraintLayout layoutCash;

  @NonNull
  public final LinearLayout layoutStatusBooking;

  @NonNull
  public final ConstraintLayout layoutWallet;

  /**
   * rvServiceList shows no rows until code gives it a layout manager and an adapter; the binding
   * only exposes the view.
   */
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
  public final TextView tvCall;

  @NonNull
  public final TextView tvCancel;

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
  public final TextView tvNewNinja;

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

  @NonNull
  public final View v1;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @NonNull
  public final View v5;

  @Bindable
  protected ItemClickListener mListener;

  /**
   * This is read by getViewModel and is null until a view model has been assigned through
   * setViewModel.
   */
  @Bindable
  protected ServiceLogHistoryDetailsViewModel mViewModel;

  /**
   * _bindingComponent and _root go to ViewDataBinding, and _localFieldCount sizes the set of
   * observable fields the superclass tracks. The view arguments arrive in the same order as the
   * fields.
   */
  protected FragmentServiceLogHistoryDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnStartService, Guideline guidelineLeft,
      Guideline guidelineRight, ImageView ivCard, ImageView ivCod, CircleImageView ivUser,
      ImageView ivWallet, ConstraintLayout layoutCard, ConstraintLayout layoutCash,
      LinearLayout layoutStatusBooking, ConstraintLayout layoutWallet, RecyclerView rvServiceList,
      LinearLayout taxLayout, TextView tvAddress, TextView tvAddressLabel, TextView tvAmountCollect,
      TextView tvCall, TextView tvCancel, TextView tvCardAmount, TextView tvCardTitle,
      TextView tvDate, TextView tvDateLabel, TextView tvFinalAmount, TextView tvFinalAmountLabel,
      TextView tvNewNinja, TextView tvPayModeLabel, TextView tvProductCharge,
      TextView tvProductChargeLabel, TextView tvServiceCharge, TextView tvServiceChargeLabel,
      TextView tvServiceTax, TextView tvServiceTaxLabel, TextView tvTimeSlot,
      TextView tvTimeSlotLabel, TextView tvTotalServiceCount, TextView tvUserDistance,
      TextView tvUserName, TextView tvUserRating, View v1, View v3, View v4, View v5) {
    // Java requires the super call first; ViewDataBinding keeps the root view that getRoot later
    // returns, before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartService = btnStartService;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivCard = ivCard;
    this.ivCod = ivCod;
    this.ivUser = ivUser;
    this.ivWallet = ivWallet;
    this.layoutCard = layoutCard;
    this.layoutCash = layoutCash;
    this.layoutStatusBooking = layoutStatusBooking;
    this.layoutWallet = layoutWallet;
    this.rvServiceList = rvServiceList;
    this.taxLayout = taxLayout;
    this.tvAddress = tvAddress;
    this.tvAddressLabel = tvAddressLabel;
    this.tvAmountCollect = tvAmountCollect;
    this.tvCall = tvCall;
    this.tvCancel = tvCancel;
    this.tvCardAmount = tvCardAmount;
    this.tvCardTitle = tvCardTitle;
    this.tvDate = tvDate;
    this.tvDateLabel = tvDateLabel;
    this.tvFinalAmount = tvFinalAmount;
    this.tvFinalAmountLabel = tvFinalAmountLabel;
    this.tvNewNinja = tvNewNinja;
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
    this.v3 = v3;
    this.v4 = v4;
    this.v5 = v5;
  }

  public abstract void setListener(@Nullable ItemClickListener listener);

  /**
   * Returns mListener as is, with no default, so the result is null before any listener is set.
   */
  @Nullable
  public ItemClickListener getListener() {
    return mListener;
  }

  /**
   * This is abstract like setListener; null is an allowed argument, and getViewModel then reports
   * whatever mViewModel holds.
   */
  public abstract void setViewModel(@Nullable ServiceLogHistoryDetailsViewModel viewModel);

  @Nullable
  public ServiceLogHistoryDetailsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout parameters, and when attachToRoot is true the inflated view is also added
   * to it. The call delegates with DataBindingUtil.getDefaultComponent(), which is null unless a
   * default component was set.
   */
  @NonNull
  public static FragmentServiceLogHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the layout id and the caller's component straight to ViewDataBinding.inflateInternal,
   * which inflates the layout and returns the binding created for it.
   */
  @Deprecated
  @NonNull
  public static FragmentServiceLogHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceLogHistoryDetailsBinding>inflateInternal(inflater, R.layout.fragment_service_log_history_details, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated root gets no layout parameters from one and is not attached; the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentServiceLogHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentServiceLogHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The fixed null parent and false attach flag are what make this path return a detached view
    // tree.
    return ViewDataBinding.<FragmentServiceLogHistoryDetailsBinding>inflateInternal(inflater, R.layout.fragment_service_log_history_details, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one; the
   * default component is filled in.
   */
  public static FragmentServiceLogHistoryDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServiceLogHistoryDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This three-argument call resolves to ViewDataBinding's static bind(Object, View, int), not
    // to an overload here, and the cast holds because the layout id picks this binding type.
    return (FragmentServiceLogHistoryDetailsBinding)bind(component, view, R.layout.fragment_service_log_history_details);
  }
}
