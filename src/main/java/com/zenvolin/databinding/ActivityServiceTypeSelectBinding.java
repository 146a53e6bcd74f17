/*
 * Declares the binding for the service type selection layout as a holder of four views: a customer
 * frame and a ninja frame, each with a checked-state image. It has no bindable variables, so
 * callers only use the view references. The static inflate and bind factories pass the
 * activity_service_type_select layout id to ViewDataBinding and use the default binding component
 * when none is supplied.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;

public abstract class ActivityServiceTypeSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCustomerChecked;

  @NonNull
  public final ImageView ivNinjaChecked;

  @NonNull
  public final FrameLayout layoutCustomer;

  @NonNull
  public final FrameLayout layoutNinja;

  protected ActivityServiceTypeSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCustomerChecked, ImageView ivNinjaChecked,
      FrameLayout layoutCustomer, FrameLayout layoutNinja) {
    // Each view reference is final and assigned once here, in the order the subclass constructor
    // passes them.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCustomerChecked = ivCustomerChecked;
    this.ivNinjaChecked = ivNinjaChecked;
    this.layoutCustomer = layoutCustomer;
    this.layoutNinja = layoutNinja;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static ActivityServiceTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityServiceTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_service_type_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityServiceTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated detached and gets no layout params from a parent.
    return ViewDataBinding.<ActivityServiceTypeSelectBinding>inflateInternal(inflater, R.layout.activity_service_type_select, null, false, component);
  }

  /**
   * Wraps a view already inflated elsewhere; the cast assumes it came from the
   * activity_service_type_select layout.
   */
  public static ActivityServiceTypeSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityServiceTypeSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityServiceTypeSelectBinding)bind(component, view, R.layout.activity_service_type_select);
  }
}
