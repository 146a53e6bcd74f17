package com.zenvolin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.ninjaservice.viewmodel.CustomerSettingViewModel;

/**
 * Binding for the activity_ninja_customer_setting layout: the customer's saved addresses (shown
 * or folded by the view model) and the kin, FAQ and privacy entries.
 */
public abstract class ActivityNinjaCustomerSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddressIndicator;

  @NonNull
  public final ToolbarSilverBinding mToolbar;

  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final TextView tvAddNewAddress;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvKin;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @Bindable
  protected CustomerSettingViewModel mViewModel;

  /**
   * Whether the kin entry is shown; null hides it.
   */
  @Bindable
  protected Boolean mVisibleKin;

  protected ActivityNinjaCustomerSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAddressIndicator, ToolbarSilverBinding mToolbar,
      RecyclerView rvAddress, TextView tvAddNewAddress, TextView tvFaq, TextView tvKin,
      TextView tvPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddressIndicator = ivAddressIndicator;
    this.mToolbar = mToolbar;
    // Routes the toolbar's rebind requests through this binding.
    setContainedBinding(this.mToolbar);
    this.rvAddress = rvAddress;
    this.tvAddNewAddress = tvAddNewAddress;
    this.tvFaq = tvFaq;
    this.tvKin = tvKin;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  public abstract void setViewModel(@Nullable CustomerSettingViewModel viewModel);

  public abstract void setVisibleKin(@Nullable Boolean visibleKin);
}
