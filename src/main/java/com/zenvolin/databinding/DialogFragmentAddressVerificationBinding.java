/*
 * Declares the address verification dialog's binding. It has seven view fields, set once by the
 * constructor, and two bindable inputs: an AddressModel and an ItemClickListener. Subclasses
 * implement both setters to store the value and schedule a rebind.
 */
package com.zenvolin.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.interfaces.ItemClickListener;
import com.zenvolin.ninja.models.AddressModel;

/**
 * Binding for the dialog_fragment_address_verification layout: the address to verify, a date and
 * a time slot. Taps on the cross, change-address, date and continue views go to the listener.
 */
public abstract class DialogFragmentAddressVerificationBinding extends ViewDataBinding {
  @NonNull
  public final Spinner timeSpinner;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvChangeAddress;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvCross;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  /**
   * Source of the name and address text. When it is null, the implementation sets both TextViews
   * to null text.
   */
  @Bindable
  protected AddressModel mAddressModel;

  /**
   * Read at tap time rather than during binding, so a new listener takes effect on the next tap.
   * When it is null, taps do nothing.
   */
  @Bindable
  protected ItemClickListener mListener;

  /**
   * The layout has no include, so unlike the toolbar screens no contained binding is registered
   * here.
   */
  protected DialogFragmentAddressVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Spinner timeSpinner, TextView tvAddress, TextView tvChangeAddress,
      TextView tvContinue, TextView tvCross, TextView tvDate, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeSpinner = timeSpinner;
    this.tvAddress = tvAddress;
    this.tvChangeAddress = tvChangeAddress;
    this.tvContinue = tvContinue;
    this.tvCross = tvCross;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  /**
   * Setting this refreshes tvName and tvAddress on the next pass.
   */
  public abstract void setAddressModel(@Nullable AddressModel addressModel);

  public abstract void setListener(@Nullable ItemClickListener listener);
}
