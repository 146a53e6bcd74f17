/*
 * Binds the row_request_pending layout to four variables: a position, an
 * ItemPositionClickListener, a ServiceLogModel and a pending-caller flag. The abstract class holds
 * the bound views and the variable fields. The subclass setters store a value and schedule a
 * rebind, while the getters here only return the stored field. The static inflate and bind methods
 * pass the row_request_pending layout ID to ViewDataBinding. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninjaservice.model.ServiceLogModel;

public abstract class RowRequestPendingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout layoutAccept;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final LinearLayout layoutReject;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final TextView tvBookingId;

  @NonNull
  public final TextView tvBookingIdLabel;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTime;

  /**
   * The subclass's click handler hands this to the listener together with the clicked view; it
   * stays null until setPosition is called.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected ItemPositionClickListener mListener;

  @Bindable
  protected ServiceLogModel mObj;

  /**
   * When the subclass binds, a null value unboxes to false, so layoutAction is hidden.
   */
  @Bindable
  protected Boolean mIsPendingCaller;

  /**
   * Receives views the subclass has already looked up and cast, so the argument order must match
   * the casts on the subclass's bindings array.
   */
  protected RowRequestPendingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLocation, LinearLayout layoutAccept, LinearLayout layoutAction,
      LinearLayout layoutReject, ConstraintLayout mainLayout, RecyclerView rvServices,
      TextView tvBookingId, TextView tvBookingIdLabel, TextView tvDistance, TextView tvGender,
      TextView tvLocation, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLocation = ivLocation;
    this.layoutAccept = layoutAccept;
    this.layoutAction = layoutAction;
    this.layoutReject = layoutReject;
    this.mainLayout = mainLayout;
    this.rvServices = rvServices;
    this.tvBookingId = tvBookingId;
    this.tvBookingIdLabel = tvBookingIdLabel;
    this.tvDistance = tvDistance;
    this.tvGender = tvGender;
    this.tvLocation = tvLocation;
    this.tvTime = tvTime;
  }

  /**
   * Declared abstract so the subclass can mark its own dirty bit and request a rebind; assigning
   * mPosition directly would skip both steps.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setListener(@Nullable ItemPositionClickListener listener);

  @Nullable
  public ItemPositionClickListener getListener() {
    return mListener;
  }

  public abstract void setObj(@Nullable ServiceLogModel obj);

  @Nullable
  public ServiceLogModel getObj() {
    return mObj;
  }

  public abstract void setIsPendingCaller(@Nullable Boolean isPendingCaller);

  @Nullable
  public Boolean getIsPendingCaller() {
    return mIsPendingCaller;
  }

  /**
   * With attachToRoot false, the row is inflated against root but not added to it, which is the
   * usual case for list adapters.
   */
  @NonNull
  public static RowRequestPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowRequestPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowRequestPendingBinding>inflateInternal(inflater, R.layout.row_request_pending, root, attachToRoot, component);
  }

  @NonNull
  public static RowRequestPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowRequestPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached and receives no parent
    // layout params.
    return ViewDataBinding.<RowRequestPendingBinding>inflateInternal(inflater, R.layout.row_request_pending, null, false, component);
  }

  public static RowRequestPendingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowRequestPendingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a row_request_pending layout.
    return (RowRequestPendingBinding)bind(component, view, R.layout.row_request_pending);
  }
}
