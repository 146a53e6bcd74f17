/*
 * Data-binding base class for the activity_add_money layout. It holds the views the layout exposes
 * and four bindable variables. Concrete setters come from a subclass; this class only stores the
 * values and returns them through getters. The static inflate and bind methods create or attach a
 * binding to that layout, either with the default binding component or with one passed in.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;
import com.zenvolin.ninja.viewmodels.AddWalletMoneyViewModel;

/**
 * Abstract because the setters are left to an implementing subclass, which is what inflateInternal
 * and bind return.
 */
public abstract class ActivityAddMoneyBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so they point at the same views for
   * the binding's whole life.
   */
  @NonNull
  public final EditText etMoney;

  @NonNull
  public final LinearLayout linearLayout100;

  @NonNull
  public final LinearLayout linearLayout1000;

  @NonNull
  public final LinearLayout linearLayout200;

  @NonNull
  public final LinearLayout linearLayout500;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The bindable fields are protected so the subclass's setters can write them. Each getter
   * returns null until its setter has been called.
   */
  @Bindable
  protected AddWalletMoneyViewModel mViewModel;

  @Bindable
  protected String mAmount;

  @Bindable
  protected String mWalletAmount;

  @Bindable
  protected Integer mBackground;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which uses it to track observable
   * fields; the view arguments are stored in order.
   */
  protected ActivityAddMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etMoney, LinearLayout linearLayout100, LinearLayout linearLayout1000,
      LinearLayout linearLayout200, LinearLayout linearLayout500, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMoney = etMoney;
    this.linearLayout100 = linearLayout100;
    this.linearLayout1000 = linearLayout1000;
    this.linearLayout200 = linearLayout200;
    this.linearLayout500 = linearLayout500;
    this.toolbar = toolbar;
  }

  /**
   * Declared abstract, so the value only reaches mViewModel through the subclass's implementation.
   */
  public abstract void setViewModel(@Nullable AddWalletMoneyViewModel viewModel);

  @Nullable
  public AddWalletMoneyViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAmount(@Nullable String amount);

  @Nullable
  public String getAmount() {
    return mAmount;
  }

  public abstract void setWalletAmount(@Nullable String walletAmount);

  @Nullable
  public String getWalletAmount() {
    return mWalletAmount;
  }

  public abstract void setBackground(@Nullable Integer background);

  @Nullable
  public Integer getBackground() {
    return mBackground;
  }

  /**
   * Same as the four-argument form, with the default component supplied by DataBindingUtil.
   */
  @NonNull
  public static ActivityAddMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_add_money under root and attaches it there only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityAddMoneyBinding>inflateInternal(inflater, R.layout.activity_add_money, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the resulting root view is not attached anywhere.
   */
  @NonNull
  public static ActivityAddMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot is false, so the caller must add the returned binding's root
    // view itself.
    return ViewDataBinding.<ActivityAddMoneyBinding>inflateInternal(inflater, R.layout.activity_add_money, null, false, component);
  }

  /**
   * Binds a view that has already been inflated from activity_add_money, using the default
   * component.
   */
  public static ActivityAddMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must have come from this layout for the call to
    // return this binding.
    return (ActivityAddMoneyBinding)bind(component, view, R.layout.activity_add_money);
  }
}
