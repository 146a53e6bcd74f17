/*
 * Gives typed access to a booking-details screen made of an included toolbar and one FrameLayout.
 * Static factories inflate the layout or bind to an existing tree. The layout declares no bindable
 * variables, so there is nothing to set here.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;

/**
 * Abstract because the instance produced by inflate or bind is the subclass that holds the
 * dirty-flag logic.
 */
public abstract class ActivityServiceBookingDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarSilverBinding mToolbar;

  @NonNull
  public final FrameLayout mainFrame;

  protected ActivityServiceBookingDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarSilverBinding mToolbar, FrameLayout mainFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mToolbar = mToolbar;
    // Makes the toolbar binding a child of this one, so rebinding and lifecycle changes propagate
    // to it. It runs after the field is stored because it takes that reference.
    setContainedBinding(this.mToolbar);
    this.mainFrame = mainFrame;
  }

  /**
   * Passes the default DataBindingComponent, normally null unless one was installed app-wide. The
   * root and attachToRoot arguments follow the usual LayoutInflater meaning.
   */
  @NonNull
  public static ActivityServiceBookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceBookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceBookingDetailsBinding>inflateInternal(inflater, R.layout.activity_service_booking_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceBookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the tree is returned detached and the root's layout_*
   * attributes are ignored.
   */
  @NonNull
  @Deprecated
  public static ActivityServiceBookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceBookingDetailsBinding>inflateInternal(inflater, R.layout.activity_service_booking_details, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_service_booking_details. The layout id in the
   * overload below picks the binding class.
   */
  public static ActivityServiceBookingDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceBookingDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityServiceBookingDetailsBinding)bind(component, view, R.layout.activity_service_booking_details);
  }
}
