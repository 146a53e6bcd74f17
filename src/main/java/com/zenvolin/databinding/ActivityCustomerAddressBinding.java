package com.zenvolin.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for the activity_customer_address layout: the address list screen. It holds the views
 * with ids and declares no variables.
 */
public abstract class ActivityCustomerAddressBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView addressRecyclerView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final FloatingActionButton fabAddress;

  @NonNull
  public final ToolbarSilverBinding mToolbar;

  @NonNull
  public final TextView tvNoData;

  protected ActivityCustomerAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView addressRecyclerView, Button btnOk,
      FloatingActionButton fabAddress, ToolbarSilverBinding mToolbar, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressRecyclerView = addressRecyclerView;
    this.btnOk = btnOk;
    this.fabAddress = fabAddress;
    this.mToolbar = mToolbar;
    // Routes the toolbar's rebind requests through this binding.
    setContainedBinding(this.mToolbar);
    this.tvNoData = tvNoData;
  }
}
