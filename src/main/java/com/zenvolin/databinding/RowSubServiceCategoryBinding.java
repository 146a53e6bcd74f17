/*
 * Declares the checkbox and "add" text view of the sub-service category row, plus two bindable
 * variables, a ServiceCategory and a caller-type Integer, that subclass setters assign. The static
 * inflate and bind factories create or wrap row_sub_service_category through ViewDataBinding. When
 * no component is given, they use DataBindingUtil's default component.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;
import com.zenvolin.ninjaservice.model.ServiceCategory;

public abstract class RowSubServiceCategoryBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbServiceCategory;

  @NonNull
  public final TextView tvAdd;

  /**
   * Both variables stay null until their setters run, and the getters return them as stored.
   */
  @Bindable
  protected ServiceCategory mObj;

  @Bindable
  protected Integer mCallerType;

  /**
   * The two views are supplied by the subclass's slot mapping, and _localFieldCount is the number
   * of observable fields it watches.
   */
  protected RowSubServiceCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbServiceCategory, TextView tvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbServiceCategory = cbServiceCategory;
    this.tvAdd = tvAdd;
  }

  public abstract void setObj(@Nullable ServiceCategory Obj);

  @Nullable
  public ServiceCategory getObj() {
    return mObj;
  }

  public abstract void setCallerType(@Nullable Integer CallerType);

  @Nullable
  public Integer getCallerType() {
    return mCallerType;
  }

  @NonNull
  public static RowSubServiceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSubServiceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout and attaches it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<RowSubServiceCategoryBinding>inflateInternal(inflater, R.layout.row_sub_service_category, root, attachToRoot, component);
  }

  @NonNull
  public static RowSubServiceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSubServiceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the row detached.
    return ViewDataBinding.<RowSubServiceCategoryBinding>inflateInternal(inflater, R.layout.row_sub_service_category, null, false, component);
  }

  public static RowSubServiceCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSubServiceCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from row_sub_service_category instead of inflating a new one.
    return (RowSubServiceCategoryBinding)bind(component, view, R.layout.row_sub_service_category);
  }
}
