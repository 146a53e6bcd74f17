package com.zenvolin.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the activity_ninja_customer_service_list layout: the filter row and the services of
 * one category. It holds the views with ids and declares no variables.
 */
public abstract class ActivityNinjaCustomerServiceListBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarSilverBinding mToolbar;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final RecyclerView rvServiceList;

  @NonNull
  public final TextView tvNoData;

  protected ActivityNinjaCustomerServiceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarSilverBinding mToolbar, RecyclerView rvFilter,
      RecyclerView rvServiceList, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mToolbar = mToolbar;
    // Routes the toolbar's rebind requests through this binding.
    setContainedBinding(this.mToolbar);
    this.rvFilter = rvFilter;
    this.rvServiceList = rvServiceList;
    this.tvNoData = tvNoData;
  }
}
