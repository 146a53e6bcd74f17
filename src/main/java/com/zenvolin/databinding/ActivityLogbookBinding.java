/*
 * Declares the fields and static factories of the logbook screen binding: the included toolbar
 * binding, a TabLayout, a ViewPager, and bindable FragmentManager and CustomerLogBookActivity
 * variables whose setters subclasses supply. Every inflate overload inflates
 * R.layout.activity_logbook, and the overloads without a component use DataBindingUtil's default
 * component. bind attaches to a view already inflated from that layout.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvolin.R;
import com.zenvolin.ninjaservice.activity.CustomerLogBookActivity;

public abstract class ActivityLogbookBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarSilverBinding mToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected FragmentManager mManager;

  @Bindable
  protected CustomerLogBookActivity mActivity;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the views arrive
   * already located in the inflated tree.
   */
  protected ActivityLogbookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarSilverBinding mToolbar, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mToolbar = mToolbar;
    // Marks the toolbar binding as contained in this one, so it is handled as part of this binding
    // rather than as a separate root.
    setContainedBinding(this.mToolbar);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Subclasses store the value, and getManager returns whatever was last set.
   */
  public abstract void setManager(@Nullable FragmentManager manager);

  @Nullable
  public FragmentManager getManager() {
    return mManager;
  }

  public abstract void setActivity(@Nullable CustomerLogBookActivity activity);

  @Nullable
  public CustomerLogBookActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityLogbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root.
    return (ActivityLogbookBinding)ViewDataBinding.<ActivityLogbookBinding>inflateInternal(inflater, R.layout.activity_logbook, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent view and without attaching.
    return (ActivityLogbookBinding)ViewDataBinding.<ActivityLogbookBinding>inflateInternal(inflater, R.layout.activity_logbook, null, false, component);
  }

  public static ActivityLogbookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogbookBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the existing view as the activity_logbook layout and casts the result to this type.
    return (ActivityLogbookBinding)bind(component, view, R.layout.activity_logbook);
  }
}
