/*
 * Declares the typed view handle for one row of the row_customer_kin layout. It exposes fourteen
 * views and three bindable variables: a position, a click listener and the KinModel whose fields
 * fill the row. The setters are abstract, so a subclass must record each change and schedule a
 * rebind. The getters return the stored fields, which stay null until set. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with the same layout resource,
 * and the shorter ones supply DataBindingUtil's default component.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninjaservice.model.KinModel;

/**
 * The public view fields include both bound text views and purely structural views such as the
 * guidelines, the edit container and the title labels, so callers can reach any of them without
 * findViewById.
 */
public abstract class RowCustomerKinBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineLeft;
  @NonNull
  public final Guideline guidelineRight;
  @NonNull
  public final LinearLayout layoutEdit;
  @NonNull
  public final ConstraintLayout mainLayout;
  @NonNull
  public final TextView tvAddress;
  @NonNull
  public final TextView tvEdit;
  @NonNull
  public final TextView tvEmail;
  @NonNull
  public final TextView tvEmailTitle;
  @NonNull
  public final TextView tvGenderType;
  @NonNull
  public final TextView tvMobileNo;
  @NonNull
  public final TextView tvMobileTitle;
  @NonNull
  public final TextView tvRelation;
  @NonNull
  public final TextView tvRelativeName;
  @NonNull
  public final TextView tvRemove;
  /**
   * Position is kept so a click can report which item the row belongs to; it is not shown in any
   * view.
   */
  @Bindable
  protected Integer mPosition;
  @Bindable
  protected ItemPositionClickListener mListener;
  @Bindable
  protected KinModel mObj;

  /**
   * Only assigns views the subclass has already located, in the order it passes them; swapping two
   * arguments of the same type would compile but wire the wrong views.
   */
  protected RowCustomerKinBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Guideline guidelineLeft, Guideline guidelineRight, LinearLayout layoutEdit,
                                  ConstraintLayout mainLayout, TextView tvAddress, TextView tvEdit, TextView tvEmail,
                                  TextView tvEmailTitle, TextView tvGenderType, TextView tvMobileNo,
                                  TextView tvMobileTitle, TextView tvRelation, TextView tvRelativeName,
                                  TextView tvRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.layoutEdit = layoutEdit;
    this.mainLayout = mainLayout;
    this.tvAddress = tvAddress;
    this.tvEdit = tvEdit;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvGenderType = tvGenderType;
    this.tvMobileNo = tvMobileNo;
    this.tvMobileTitle = tvMobileTitle;
    this.tvRelation = tvRelation;
    this.tvRelativeName = tvRelativeName;
    this.tvRemove = tvRemove;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setListener(@Nullable ItemPositionClickListener listener);

  @Nullable
  public ItemPositionClickListener getListener() {
    return mListener;
  }

  public abstract void setObj(@Nullable KinModel obj);

  @Nullable
  public KinModel getObj() {
    return mObj;
  }

  /**
   * Shortcut for the four-argument inflate that uses the default binding component.
   */
  @NonNull
  public static RowCustomerKinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowCustomerKinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowCustomerKinBinding>inflateInternal(inflater, R.layout.row_customer_kin, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and attachToRoot false.
   */
  @NonNull
  public static RowCustomerKinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowCustomerKinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RowCustomerKinBinding>inflateInternal(inflater, R.layout.row_customer_kin, null, false, component);
  }

  /**
   * Binds an existing view; the cast in the component form expects that view to have been inflated
   * from row_customer_kin.
   */
  public static RowCustomerKinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowCustomerKinBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowCustomerKinBinding)bind(component, view, R.layout.row_customer_kin);
  }
}
