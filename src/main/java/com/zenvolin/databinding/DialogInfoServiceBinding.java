/*
 * Holds the service-charge dialog's views as final fields, assigned once in the constructor and
 * fixed for the life of the binding. It also declares two bindable inputs, the listener and the
 * service model, whose setters a concrete subclass must implement.
 */
package com.zenvolin.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninjaservice.model.ServiceModel;

/**
 * Binding for the dialog_info_service layout: the charges of one ServiceModel and a cancel view
 * whose tap goes to the listener.
 */
public abstract class DialogInfoServiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvExtraHourCharge;

  @NonNull
  public final TextView tvExtraHourChargeLabel;

  @NonNull
  public final TextView tvFirstHourCharge;

  @NonNull
  public final TextView tvServiceTitle;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  /**
   * Both inputs start null, and stay null until the subclass setter assigns them.
   */
  @Bindable
  protected ItemPositionClickListener mListener;

  @Bindable
  protected ServiceModel mObj;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The remaining
   * arguments are the views found in the inflated layout, passed in the order the fields list
   * them.
   */
  protected DialogInfoServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvExtraHourCharge, TextView tvExtraHourChargeLabel,
      TextView tvFirstHourCharge, TextView tvServiceTitle, View v1, View v2, View v3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvExtraHourCharge = tvExtraHourCharge;
    this.tvExtraHourChargeLabel = tvExtraHourChargeLabel;
    this.tvFirstHourCharge = tvFirstHourCharge;
    this.tvServiceTitle = tvServiceTitle;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
  }

  public abstract void setListener(@Nullable ItemPositionClickListener listener);

  public abstract void setObj(@Nullable ServiceModel obj);
}
