/*
 * Declares the bound views and the three bindable variables of the service category row. The
 * static inflate and bind factories reach ViewDataBinding with R.layout.row_service_category.
 * Subclasses implement the setters, and the getters return the protected fields as stored.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninja.models.NinjaServiceModel;

public abstract class RowServiceCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final CardView mainCard;

  /**
   * These fields are written by the subclass setters and read during rebinds and clicks. Each
   * stays null until its setter is called.
   */
  @Bindable
  protected NinjaServiceModel mObj;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected ItemPositionClickListener mListener;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The two views come
   * from the subclass's slot mapping.
   */
  protected RowServiceCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivInfo, CardView mainCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInfo = ivInfo;
    this.mainCard = mainCard;
  }

  public abstract void setObj(@Nullable NinjaServiceModel Obj);

  @Nullable
  public NinjaServiceModel getObj() {
    return mObj;
  }

  public abstract void setPosition(@Nullable Integer Position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setListener(@Nullable ItemPositionClickListener Listener);

  @Nullable
  public ItemPositionClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static RowServiceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without an explicit component, the default DataBindingComponent from DataBindingUtil is
    // used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowServiceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout and returns its binding. When attachToRoot is true,
    // the row is also added to root.
    return ViewDataBinding.<RowServiceCategoryBinding>inflateInternal(inflater, R.layout.row_service_category, root, attachToRoot, component);
  }

  @NonNull
  public static RowServiceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowServiceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row starts detached from any view group.
    return ViewDataBinding.<RowServiceCategoryBinding>inflateInternal(inflater, R.layout.row_service_category, null, false, component);
  }

  public static RowServiceCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowServiceCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from row_service_category in its binding instead of
    // inflating a new one.
    return (RowServiceCategoryBinding)bind(component, view, R.layout.row_service_category);
  }
}
