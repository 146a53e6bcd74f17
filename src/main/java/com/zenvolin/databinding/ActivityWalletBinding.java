/*
 * Declares the typed view binding for the wallet screen layout. It holds the recycler view,
 * toolbar and root coordinator layout that the subclass resolves from the layout, plus four
 * bindable variables that the subclass setters store and push into the views. Callers get an
 * instance through the static inflate or bind methods. Each of these resolves to the
 * activity_wallet layout and uses the default binding component unless one is passed. The getters
 * return the last value set and are null until the matching setter runs.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.WalletActivity;
import com.zenvolin.ninja.viewmodels.WalletViewModel;

/**
 * Abstract because the setters must flag dirty state and request a rebind, and those steps live in
 * ActivityWalletBindingImpl.
 */
public abstract class ActivityWalletBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CoordinatorLayout top;

  /**
   * Last value given to setNodataVisible; the subclass unboxes it when bindings run, so null
   * behaves like false.
   */
  @Bindable
  protected Boolean mNodataVisible;

  @Bindable
  protected String mWalletAmount;

  @Bindable
  protected WalletActivity mWalletActivity;

  @Bindable
  protected WalletViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the three views
   * arrive already found in the inflated hierarchy.
   */
  protected ActivityWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar, CoordinatorLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.top = top;
  }

  public abstract void setNodataVisible(@Nullable Boolean nodataVisible);

  @Nullable
  public Boolean getNodataVisible() {
    return mNodataVisible;
  }

  public abstract void setWalletAmount(@Nullable String walletAmount);

  @Nullable
  public String getWalletAmount() {
    return mWalletAmount;
  }

  public abstract void setWalletActivity(@Nullable WalletActivity walletActivity);

  @Nullable
  public WalletActivity getWalletActivity() {
    return mWalletActivity;
  }

  public abstract void setViewModel(@Nullable WalletViewModel viewModel);

  @Nullable
  public WalletViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the four-argument form is only needed to supply a
    // different component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates a detached hierarchy; the caller must attach
    // the root view itself.
    return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, null, false, component);
  }

  public static ActivityWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_wallet, the layout id passed to
    // the base bind.
    return (ActivityWalletBinding)bind(component, view, R.layout.activity_wallet);
  }
}
