/*
 * Declares the typed view holder for the activity_ninja_history layout. Each view in the layout is
 * exposed as a public final field: the app bar, toolbar, title, help, total-earning, from and to
 * date labels, the RecyclerView and the no-data label. Instances come from the static inflate and
 * bind factories. The overloads without a component fill in DataBindingUtil's default component
 * and forward to the deprecated overloads, which call ViewDataBinding's inflateInternal or bind
 * with this layout's resource id. The fields are set only through the protected constructor, which
 * the concrete subclass calls with the views it has located.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvolin.R;

/**
 * Each field is assigned once by the constructor and annotated non-null, so the subclass must
 * supply every view from the inflated layout.
 */
public abstract class ActivityNinjaHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RecyclerView rvNinjaHistory;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToDate;

  @NonNull
  public final TextView tvTotalEarning;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observed fields; the subclass
   * passes 0 because this layout observes nothing.
   */
  protected ActivityNinjaHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, Toolbar mToolbar, RecyclerView rvNinjaHistory, TextView tvFromDate,
      TextView tvHelp, TextView tvNoData, TextView tvTitle, TextView tvToDate,
      TextView tvTotalEarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.mToolbar = mToolbar;
    this.rvNinjaHistory = rvNinjaHistory;
    this.tvFromDate = tvFromDate;
    this.tvHelp = tvHelp;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
    this.tvToDate = tvToDate;
    this.tvTotalEarning = tvTotalEarning;
  }

  @NonNull
  public static ActivityNinjaHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers that never set one get the same
    // result as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   */
  @Deprecated
  @NonNull
  public static ActivityNinjaHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot true the new
    // views are added to root.
    return ViewDataBinding.<ActivityNinjaHistoryBinding>inflateInternal(inflater, R.layout.activity_ninja_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNinjaHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   */
  @Deprecated
  @NonNull
  public static ActivityNinjaHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated views have no parent until the caller adds
    // them somewhere.
    return ViewDataBinding.<ActivityNinjaHistoryBinding>inflateInternal(inflater, R.layout.activity_ninja_history, null, false, component);
  }

  public static ActivityNinjaHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
   */
  @Deprecated
  public static ActivityNinjaHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already-inflated view of this layout through the base class and
    // casts the result to this type.
    return (ActivityNinjaHistoryBinding)bind(component, view, R.layout.activity_ninja_history);
  }
}
