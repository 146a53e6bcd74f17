/*
 * Holds typed, non-null references to the views of the activity_ninja_time_slot layout, so screen
 * code can reach them without id lookups. The static inflate and bind methods pass the work to
 * ViewDataBinding, which inflates the layout or attaches to an existing view and returns the
 * concrete binding for that layout. The constructor only stores the views it is handed. The
 * toolbar is held as its own nested ToolbarSilverBinding and registered as a contained binding, so
 * its binding work runs together with this one.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;

import sun.bob.mcalendarview.MCalendarView;

public abstract class ActivityNinjaTimeSlotBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout arrowLayout;

  @NonNull
  public final Button btnAddTimeSlot;

  @NonNull
  public final CheckBox cbNotAvailable;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final ImageView ivMonthNext;

  @NonNull
  public final ImageView ivMonthPrev;

  @NonNull
  public final ConstraintLayout layoutFromDate;

  @NonNull
  public final ConstraintLayout layoutFromTime;

  @NonNull
  public final ConstraintLayout layoutToDate;

  @NonNull
  public final ConstraintLayout layoutToTime;

  /**
   * Calendar view from the sun.bob.mcalendarview library; month navigation sits in the separate
   * ivMonthPrev, ivMonthNext and tvCalMonthName views beside it.
   */
  @NonNull
  public final MCalendarView mCalenderView;

  /**
   * This is the binding of an included toolbar layout rather than a plain view, so its own child
   * views are reached through this object.
   */
  @NonNull
  public final ToolbarSilverBinding mToolbar;

  /**
   * The concrete binding fills this from slot 0, the top view of the layout, which is also the
   * view the toolbar include is declared inside.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView tvCalMonthName;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvFromDateTitle;

  @NonNull
  public final TextView tvFromTime;

  @NonNull
  public final TextView tvFromTimeTitle;

  @NonNull
  public final TextView tvToDate;

  @NonNull
  public final TextView tvToDateTitle;

  @NonNull
  public final TextView tvToTime;

  @NonNull
  public final TextView tvToTimeTitle;

  /**
   * _localFieldCount tells ViewDataBinding how many observable members this binding tracks. The
   * concrete binding passes 1, for the toolbar.
   */
  protected ActivityNinjaTimeSlotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout arrowLayout, Button btnAddTimeSlot, CheckBox cbNotAvailable,
      LinearLayout dateLayout, ImageView ivMonthNext, ImageView ivMonthPrev,
      ConstraintLayout layoutFromDate, ConstraintLayout layoutFromTime,
      ConstraintLayout layoutToDate, ConstraintLayout layoutToTime, MCalendarView mCalenderView,
      ToolbarSilverBinding mToolbar, LinearLayout root, LinearLayout timeLayout,
      TextView tvCalMonthName, TextView tvFromDate, TextView tvFromDateTitle, TextView tvFromTime,
      TextView tvFromTimeTitle, TextView tvToDate, TextView tvToDateTitle, TextView tvToTime,
      TextView tvToTimeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowLayout = arrowLayout;
    this.btnAddTimeSlot = btnAddTimeSlot;
    this.cbNotAvailable = cbNotAvailable;
    this.dateLayout = dateLayout;
    this.ivMonthNext = ivMonthNext;
    this.ivMonthPrev = ivMonthPrev;
    this.layoutFromDate = layoutFromDate;
    this.layoutFromTime = layoutFromTime;
    this.layoutToDate = layoutToDate;
    this.layoutToTime = layoutToTime;
    this.mCalenderView = mCalenderView;
    this.mToolbar = mToolbar;
    // Registers the toolbar binding as contained in this one, so its rebinds are driven through
    // this binding. It has to come after the assignment because it is handed the field.
    setContainedBinding(this.mToolbar);
    this.root = root;
    this.timeLayout = timeLayout;
    this.tvCalMonthName = tvCalMonthName;
    this.tvFromDate = tvFromDate;
    this.tvFromDateTitle = tvFromDateTitle;
    this.tvFromTime = tvFromTime;
    this.tvFromTimeTitle = tvFromTimeTitle;
    this.tvToDate = tvToDate;
    this.tvToDateTitle = tvToDateTitle;
    this.tvToTime = tvToTime;
    this.tvToTimeTitle = tvToTimeTitle;
  }

  /**
   * Uses the default binding component; otherwise the same as the four-argument overload.
   */
  @NonNull
  public static ActivityNinjaTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNinjaTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_ninja_time_slot. A non-null root supplies layout params, and
    // attachToRoot decides whether the new view is also added to that parent.
    return ViewDataBinding.<ActivityNinjaTimeSlotBinding>inflateInternal(inflater, R.layout.activity_ninja_time_slot, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is not attached and no parent layout params are applied.
   */
  @NonNull
  public static ActivityNinjaTimeSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNinjaTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNinjaTimeSlotBinding>inflateInternal(inflater, R.layout.activity_ninja_time_slot, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_ninja_time_slot, instead of inflating a
   * new one.
   */
  public static ActivityNinjaTimeSlotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNinjaTimeSlotBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (ActivityNinjaTimeSlotBinding)bind(component, view, R.layout.activity_ninja_time_slot);
  }
}
