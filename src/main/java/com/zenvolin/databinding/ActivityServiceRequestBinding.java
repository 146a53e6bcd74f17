/*
 * Declares the binding type for the service request layout. It holds the included toolbar binding,
 * the tab layout and the view pager, plus two bindable variables, the request activity and a
 * fragment manager, whose setters are left to a subclass. Every static inflate and bind factory
 * ends in ViewDataBinding.inflateInternal or bind with the activity_service_request layout id,
 * using the default binding component when none is given.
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
import com.zenvolin.ninjaservice.activity.NinjaServiceRequestActivity;

public abstract class ActivityServiceRequestBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarSilverBinding mToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected NinjaServiceRequestActivity mActivity;

  @Bindable
  protected FragmentManager mManager;

  protected ActivityServiceRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarSilverBinding mToolbar, TabLayout tabLayout,
      ViewPager viewPager) {
    // setContainedBinding links the toolbar binding to this one as its container, so the two are
    // handled as one binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.mToolbar = mToolbar;
    setContainedBinding(this.mToolbar);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * The subclass decides what setting the activity triggers; getActivity only returns the stored
   * field.
   */
  public abstract void setActivity(@Nullable NinjaServiceRequestActivity activity);

  @Nullable
  public NinjaServiceRequestActivity getActivity() {
    return mActivity;
  }

  public abstract void setManager(@Nullable FragmentManager manager);

  @Nullable
  public FragmentManager getManager() {
    return mManager;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the new view is not added to it.
   */
  @NonNull
  public static ActivityServiceRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityServiceRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_service_request, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityServiceRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a parent and is attached
    // nowhere.
    return ViewDataBinding.<ActivityServiceRequestBinding>inflateInternal(inflater, R.layout.activity_service_request, null, false, component);
  }

  /**
   * Binds a view already inflated elsewhere; the cast assumes it came from the
   * activity_service_request layout.
   */
  public static ActivityServiceRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityServiceRequestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityServiceRequestBinding)bind(component, view, R.layout.activity_service_request);
  }
}
