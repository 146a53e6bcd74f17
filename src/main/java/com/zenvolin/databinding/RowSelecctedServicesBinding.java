/*
 * Declares the typed binding for the row_seleccted_services row layout. The constructor stores
 * five laid-out views as public final fields. Seven nullable protected variables carry a row's
 * state: a ServiceModel, its list position, a click listener and four Boolean display switches.
 * The getters only read those fields, and the setters are abstract, so a concrete subclass decides
 * how each change reaches the views. The static inflate and bind factories all resolve to
 * row_seleccted_services; the shorter overloads fill in the default binding component from
 * DataBindingUtil.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninjaservice.model.ServiceModel;

public abstract class RowSelecctedServicesBinding extends ViewDataBinding {
  @NonNull
  public final Group bottomAmountGroup;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final TextView tvChargeRate;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final View v1;

  @Bindable
  protected Boolean mBottomAmtViewShow;

  @Bindable
  protected Boolean mIsBigImgHeight;

  @Bindable
  protected ItemPositionClickListener mListener;

  @Bindable
  protected ServiceModel mObj;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected Boolean mShowServiceTag;

  @Bindable
  protected Boolean mTopAmtViewShow;

  /**
   * Views arrive already located by the caller, so each public view field is fixed for the life of
   * the binding.
   */
  protected RowSelecctedServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group bottomAmountGroup, ImageView ivService, TextView tvChargeRate, TextView tvRemove,
      View v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomAmountGroup = bottomAmountGroup;
    this.ivService = ivService;
    this.tvChargeRate = tvChargeRate;
    this.tvRemove = tvRemove;
    this.v1 = v1;
  }

  /**
   * Abstract so the implementing class can both store the value and schedule a rebind; the other
   * six setters follow the same pattern.
   */
  public abstract void setBottomAmtViewShow(@Nullable Boolean bottomAmtViewShow);

  @Nullable
  public Boolean getBottomAmtViewShow() {
    return mBottomAmtViewShow;
  }

  public abstract void setIsBigImgHeight(@Nullable Boolean isBigImgHeight);

  @Nullable
  public Boolean getIsBigImgHeight() {
    return mIsBigImgHeight;
  }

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

  public abstract void setShowServiceTag(@Nullable Boolean showServiceTag);

  @Nullable
  public Boolean getShowServiceTag() {
    return mShowServiceTag;
  }

  public abstract void setTopAmtViewShow(@Nullable Boolean topAmtViewShow);

  @Nullable
  public Boolean getTopAmtViewShow() {
    return mTopAmtViewShow;
  }

  /**
   * Inflates a fresh row; pass attachToRoot false when a list adapter will add the view to its
   * parent itself.
   */
  @NonNull
  public static RowSelecctedServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSelecctedServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for it, cast here to this row
    // type.
    return ViewDataBinding.<RowSelecctedServicesBinding>inflateInternal(inflater, R.layout.row_seleccted_services, root, attachToRoot, component);
  }

  @NonNull
  public static RowSelecctedServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSelecctedServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row gets no layout params from a container.
    return ViewDataBinding.<RowSelecctedServicesBinding>inflateInternal(inflater, R.layout.row_seleccted_services, null, false, component);
  }

  /**
   * Wraps an already inflated row view instead of inflating a new one.
   */
  public static RowSelecctedServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSelecctedServicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from row_seleccted_services.
    return (RowSelecctedServicesBinding)bind(component, view, R.layout.row_seleccted_services);
  }
}
