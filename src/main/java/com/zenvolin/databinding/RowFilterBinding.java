/*
 * Declares the typed binding for the row_filter layout, whose single exposed view is the filter
 * name text view. It holds the row's filter model, position and click listener in bindable fields
 * that only the abstract setters write, and the getters return them unchanged. The static
 * factories either inflate the layout, optionally into a parent, or attach to a view already
 * inflated from it, using the default component unless one is given.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninjaservice.model.ServiceFilterModel;

public abstract class RowFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFilterName;

  @Bindable
  protected ServiceFilterModel mObj;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected ItemPositionClickListener mListener;

  /**
   * Takes the name text view already found by the subclass; the final field keeps it fixed for the
   * binding's lifetime.
   */
  protected RowFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFilterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFilterName = tvFilterName;
  }

  public abstract void setObj(@Nullable ServiceFilterModel obj);

  @Nullable
  public ServiceFilterModel getObj() {
    return mObj;
  }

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

  /**
   * Inflates with the default component, which the overload below passes on together with the
   * row_filter resource id.
   */
  @NonNull
  public static RowFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowFilterBinding>inflateInternal(inflater, R.layout.row_filter, root, attachToRoot, component);
  }

  @NonNull
  public static RowFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowFilterBinding>inflateInternal(inflater, R.layout.row_filter, null, false, component);
  }

  /**
   * Attaches to a view already inflated from row_filter rather than inflating a new one.
   */
  public static RowFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowFilterBinding)bind(component, view, R.layout.row_filter);
  }
}
