/*
 * Abstract binding for the row_ninja_address layout. It exposes nine views of an address row and
 * four bindable values: the AddressModel, the row's position, the selected position and a click
 * listener. Each value lives in a protected field that a subclass fills through the abstract
 * setters, and the getters read those fields back. The views are passed into the constructor once
 * and stay fixed. inflate builds the row from the layout and bind wraps an existing view; both
 * delegate to ViewDataBinding with the layout id.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninja.models.AddressModel;

public abstract class RowNinjaAddressBinding extends ViewDataBinding {
  /**
   * Takes all nine views in a fixed order and stores each in the matching final field. Seven of
   * them are TextViews, so passing them in a different order would swap views silently, with no
   * cast error.
   */
  protected RowNinjaAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout layoutEdit, android.widget.RadioButton rbAddress, android.widget.TextView tvAddress,
       android.widget.TextView tvAddressEdit, android.widget.TextView tvAddressRemove,
       android.widget.TextView tvLocationType, android.widget.TextView tvMobileNo,
       android.widget.TextView tvMobileTitle, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEdit = layoutEdit;
    this.rbAddress = rbAddress;
    this.tvAddress = tvAddress;
    this.tvAddressEdit = tvAddressEdit;
    this.tvAddressRemove = tvAddressRemove;
    this.tvLocationType = tvLocationType;
    this.tvMobileNo = tvMobileNo;
    this.tvMobileTitle = tvMobileTitle;
    this.tvName = tvName;
  }

  @Nullable
  public AddressModel getObj() {
    return mObj;
  }

  /**
   * Both position getters return boxed Integers that stay null until set. Unboxing a null value
   * throws NullPointerException, so callers must check for null first.
   */
  @Nullable
  public Integer getSelectedPosition() {
    return mSelectedPosition;
  }

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Returns whatever listener is stored in mListener, or null if none has been set.
   */
  @Nullable
  public ItemPositionClickListener getListener() {
    return mListener;
  }

  /**
   * Each setter below is left to the subclass, which must store into the matching protected field
   * so that the getters above see the value.
   */
  public abstract void setObj(@Nullable AddressModel obj);

  public abstract void setSelectedPosition(@Nullable Integer selectedPosition);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setListener(@Nullable ItemPositionClickListener listener);

  @Bindable
  protected AddressModel mObj;
  @Bindable
  protected Integer mSelectedPosition;
  @Bindable
  protected Integer mPosition;
  @Bindable
  protected ItemPositionClickListener mListener;

  /**
   * The view references below are public and final, fixed at construction, so code holding the
   * binding can reach them directly.
   */
  @NonNull
    public final android.widget.LinearLayout layoutEdit;
  @NonNull
    public final android.widget.RadioButton rbAddress;
  @NonNull
    public final android.widget.TextView tvAddress;
  @NonNull
    public final android.widget.TextView tvAddressEdit;
  @NonNull
    public final android.widget.TextView tvAddressRemove;
  @NonNull
    public final android.widget.TextView tvLocationType;
  @NonNull
    public final android.widget.TextView tvMobileNo;
  @NonNull
    public final android.widget.TextView tvMobileTitle;
  @NonNull
    public final android.widget.TextView tvName;
  @NonNull
  public static RowNinjaAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowNinjaAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowNinjaAddressBinding>inflateInternal(inflater, R.layout.row_ninja_address, root, attachToRoot, component);
  }

  @NonNull
  public static RowNinjaAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowNinjaAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the row comes back detached and no parent layout
    // parameters are applied.
    return ViewDataBinding.<RowNinjaAddressBinding>inflateInternal(inflater, R.layout.row_ninja_address, null, false, component);
  }

  public static RowNinjaAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowNinjaAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from row_ninja_address instead of inflating a new
    // one.
    return (RowNinjaAddressBinding)bind(component, view, R.layout.row_ninja_address);
  }
}
