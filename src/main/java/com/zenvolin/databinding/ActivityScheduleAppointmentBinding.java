/*
 * Holds typed references to the views of the appointment-scheduling layout and a bindable
 * view-model slot, and offers static factories that either inflate that layout or attach to a view
 * tree already inflated from it. The inflate and bind methods pass the layout id to
 * ViewDataBinding, which builds the concrete subclass instance. That subclass supplies
 * setViewModel, while getViewModel reads the shared mViewModel field. The constructor stores each
 * view and registers the two included layouts' bindings as children, so they are refreshed
 * together with this one.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.ninjaservice.viewmodel.CustomerScheduleAppointmentViewModel;

/**
 * Kept abstract: callers hold this type, and the instance that inflation returns is a subclass
 * that implements setViewModel and the binding logic.
 */
public abstract class ActivityScheduleAppointmentBinding extends ViewDataBinding {
  /**
   * Each view reference is final and set once in the constructor, so it stays the same object for
   * the life of the binding.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * A ConstraintLayout Group applies its own visibility and elevation to every view it references,
   * so toggling this one field shows or hides a whole set of views at once.
   */
  @NonNull
  public final Group hideForPink;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivThings;

  @NonNull
  public final RecyclerView kinRecycler;

  @NonNull
  public final ConstraintLayout layoutFromTime;

  @NonNull
  public final LinearLayout layoutThingsToKnow;

  @NonNull
  public final ConstraintLayout layoutToTime;

  @NonNull
  public final ConstraintLayout linearLayout;

  @Bindable
  protected CustomerScheduleAppointmentViewModel mViewModel;

  /**
   * A binding for an included row layout rather than a View. The row's own views are reached
   * through this object's fields.
   */
  @NonNull
  public final RowAddressBinding mAddress;

  /**
   * Binding of the included toolbar layout, registered as a child binding in the constructor like
   * mAddress.
   */
  @NonNull
  public final ToolbarSilverBinding mToolbar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioOther;

  @NonNull
  public final RadioButton radioSelf;

  @NonNull
  public final Spinner timeSpinner;

  @NonNull
  public final TextView tvBookingForTitle;

  @NonNull
  public final TextView tvChangeAddress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvExtraCharge;

  @NonNull
  public final TextView tvExtraChargeLabel;

  @NonNull
  public final TextView tvFromTime;

  @NonNull
  public final TextView tvFromTimeTitle;

  @NonNull
  public final TextView tvServiceCharge;

  @NonNull
  public final TextView tvServiceChargeLabel;

  @NonNull
  public final TextView tvServiceDescription;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTitleSelectKin;

  @NonNull
  public final TextView tvToTime;

  @NonNull
  public final TextView tvToTimeTitle;

  @NonNull
  public final View v1;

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

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for change
   * listeners. The subclass calls this constructor with the views in exactly this parameter order,
   * so reordering parameters would wire the wrong views.
   */
  protected ActivityScheduleAppointmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineLeft, Guideline guidelineRight, Group hideForPink,
      ImageView ivService, ImageView ivThings, RecyclerView kinRecycler,
      ConstraintLayout layoutFromTime, LinearLayout layoutThingsToKnow,
      ConstraintLayout layoutToTime, ConstraintLayout linearLayout, RowAddressBinding mAddress,
      ToolbarSilverBinding mToolbar, RadioGroup radioGroup, RadioButton radioOther,
      RadioButton radioSelf, Spinner timeSpinner, TextView tvBookingForTitle,
      TextView tvChangeAddress, TextView tvDate, TextView tvDateTitle, TextView tvExtraCharge,
      TextView tvExtraChargeLabel, TextView tvFromTime, TextView tvFromTimeTitle,
      TextView tvServiceCharge, TextView tvServiceChargeLabel, TextView tvServiceDescription,
      TextView tvServiceName, TextView tvTimeTitle, TextView tvTitleSelectKin, TextView tvToTime,
      TextView tvToTimeTitle, View v1, View v2, View v3, View v4, View v5, View v6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.hideForPink = hideForPink;
    this.ivService = ivService;
    this.ivThings = ivThings;
    this.kinRecycler = kinRecycler;
    this.layoutFromTime = layoutFromTime;
    this.layoutThingsToKnow = layoutThingsToKnow;
    this.layoutToTime = layoutToTime;
    this.linearLayout = linearLayout;
    this.mAddress = mAddress;
    // Registering the included binding makes it a child of this one, so pending bindings and
    // lifecycle owners reach it. The field is assigned first because this call uses the stored
    // reference.
    setContainedBinding(this.mAddress);
    this.mToolbar = mToolbar;
    setContainedBinding(this.mToolbar);
    this.radioGroup = radioGroup;
    this.radioOther = radioOther;
    this.radioSelf = radioSelf;
    this.timeSpinner = timeSpinner;
    this.tvBookingForTitle = tvBookingForTitle;
    this.tvChangeAddress = tvChangeAddress;
    this.tvDate = tvDate;
    this.tvDateTitle = tvDateTitle;
    this.tvExtraCharge = tvExtraCharge;
    this.tvExtraChargeLabel = tvExtraChargeLabel;
    this.tvFromTime = tvFromTime;
    this.tvFromTimeTitle = tvFromTimeTitle;
    this.tvServiceCharge = tvServiceCharge;
    this.tvServiceChargeLabel = tvServiceChargeLabel;
    this.tvServiceDescription = tvServiceDescription;
    this.tvServiceName = tvServiceName;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTitleSelectKin = tvTitleSelectKin;
    this.tvToTime = tvToTime;
    this.tvToTimeTitle = tvToTimeTitle;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.v5 = v5;
    this.v6 = v6;
  }

  /**
   * Implemented by the subclass, which stores the value in mViewModel and schedules a rebind.
   * Passing null clears the view model.
   */
  public abstract void setViewModel(@Nullable CustomerScheduleAppointmentViewModel viewModel);

  @Nullable
  public CustomerScheduleAppointmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the app-wide default DataBindingComponent, which is null unless one was installed through
   * DataBindingUtil. With attachToRoot true the inflated tree is added to root; with false, root
   * only supplies layout parameters.
   */
  @NonNull
  public static ActivityScheduleAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is forwarded to ViewDataBinding.inflateInternal together with this
   * layout's resource id, and the typed result comes back without a cast.
   */
  @NonNull
  @Deprecated
  public static ActivityScheduleAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScheduleAppointmentBinding>inflateInternal(inflater, R.layout.activity_schedule_appointment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the XML root are not resolved against a
   * container.
   */
  @NonNull
  public static ActivityScheduleAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScheduleAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScheduleAppointmentBinding>inflateInternal(inflater, R.layout.activity_schedule_appointment, null, false, component);
  }

  /**
   * Attaches to a view tree that was already inflated from activity_schedule_appointment instead
   * of inflating a new one; the view passed in should be that layout's root.
   */
  public static ActivityScheduleAppointmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScheduleAppointmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the cast is needed. The layout id decides
    // which binding class is built.
    return (ActivityScheduleAppointmentBinding)bind(component, view, R.layout.activity_schedule_appointment);
  }
}
