/*
 * Declares the typed view holder for the activity_customer_kin_list layout. It exposes the next
 * button, the kin list, the add-new-kin text and the included toolbar binding, plus one bindable
 * CustomerKinListViewModel variable. The subclass implements setViewModel and the expression
 * updates. Callers get an instance through inflate or bind and then assign the view model, which
 * drives the layout's bound visibility and adapter.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.ninjaservice.viewmodel.CustomerKinListViewModel;

public abstract class ActivityCustomerKinListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ToolbarSilverBinding mToolbar;

  @NonNull
  public final RecyclerView rvKinList;

  @NonNull
  public final TextView tvAddNewKin;

  /**
   * Holds the layout variable; it stays null until setViewModel runs, and the subclass reads it
   * during each binding pass.
   */
  @Bindable
  protected CustomerKinListViewModel mViewModel;

  protected ActivityCustomerKinListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, ToolbarSilverBinding mToolbar,
      RecyclerView rvKinList, TextView tvAddNewKin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.mToolbar = mToolbar;
    // Makes the included toolbar a child binding, so its updates run inside this binding's cycle.
    setContainedBinding(this.mToolbar);
    this.rvKinList = rvKinList;
    this.tvAddNewKin = tvAddNewKin;
  }

  /**
   * Implementations store the model and schedule a rebind; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable CustomerKinListViewModel viewModel);

  @Nullable
  public CustomerKinListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCustomerKinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; attachToRoot decides whether the inflated root
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerKinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerKinListBinding>inflateInternal(inflater, R.layout.activity_customer_kin_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerKinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerKinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent container.
    return ViewDataBinding.<ActivityCustomerKinListBinding>inflateInternal(inflater, R.layout.activity_customer_kin_list, null, false, component);
  }

  public static ActivityCustomerKinListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerKinListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an activity_customer_kin_list layout; the base bind looks up or
    // creates its binding.
    return (ActivityCustomerKinListBinding)bind(component, view, R.layout.activity_customer_kin_list);
  }
}
