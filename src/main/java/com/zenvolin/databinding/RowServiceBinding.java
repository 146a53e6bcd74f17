/*
 * Declares the typed binding for the row_service layout. The constructor takes eleven already
 * located views, including guidelines, images, the booking and price containers, and several text
 * views, and keeps them as public final fields. Three nullable @Bindable variables hold a row's
 * state: a ServiceModel, its position and an ItemPositionClickListener. Their setters are
 * abstract, so a concrete subclass handles both storing values and updating views. The static
 * inflate and bind factories resolve to row_service, and the shorter overloads use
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninjaservice.model.ServiceModel;

public abstract class RowServiceBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ConstraintLayout layoutBook;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final TextView tvAdditionalPrice;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvServiceTag;

  /**
   * Written only through the abstract setters; each may be null until a caller sets it, so getter
   * callers must handle null.
   */
  @Bindable
  protected ItemPositionClickListener mListener;

  @Bindable
  protected ServiceModel mObj;

  @Bindable
  protected Integer mPosition;

  /**
   * The argument order must match the order the subclass passes the located views in, or fields
   * would get views of the wrong kind.
   */
  protected RowServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineLeft, Guideline guidelineRight, ImageView ivInfo, ImageView ivService,
      ConstraintLayout layoutBook, LinearLayout layoutPrice, TextView tvAdditionalPrice,
      TextView tvDescription, TextView tvPrice, TextView tvServiceName, TextView tvServiceTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivInfo = ivInfo;
    this.ivService = ivService;
    this.layoutBook = layoutBook;
    this.layoutPrice = layoutPrice;
    this.tvAdditionalPrice = tvAdditionalPrice;
    this.tvDescription = tvDescription;
    this.tvPrice = tvPrice;
    this.tvServiceName = tvServiceName;
    this.tvServiceTag = tvServiceTag;
  }

  /**
   * Left abstract so the subclass can pair storing the value with scheduling a rebind of the
   * affected views.
   */
  public abstract void setListener(@Nullable ItemPositionClickListener listener);

  @Nullable
  public ItemPositionClickListener getListener() {
    return mListener;
  }

  public abstract void setObj(@Nullable ServiceModel obj);

  @Nullable
  public ServiceModel getObj() {
    return mObj;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Use attachToRoot false from a list adapter, which adds the row to its parent itself.
   */
  @NonNull
  public static RowServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates row_service and returns the matching binding object cast to this
    // type.
    return ViewDataBinding.<RowServiceBinding>inflateInternal(inflater, R.layout.row_service, root, attachToRoot, component);
  }

  @NonNull
  public static RowServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout params are applied to the row root.
    return ViewDataBinding.<RowServiceBinding>inflateInternal(inflater, R.layout.row_service, null, false, component);
  }

  /**
   * Builds the binding for an existing row view rather than inflating a new one.
   */
  public static RowServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from row_service.
    return (RowServiceBinding)bind(component, view, R.layout.row_service);
  }
}
