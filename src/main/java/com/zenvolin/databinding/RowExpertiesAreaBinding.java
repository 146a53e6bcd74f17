/*
 * Declares the typed binding for the row_experties_area layout. It exposes the edit container and
 * the edit and remove text views, holds the row's data object, position and click listener, and
 * offers static factories that inflate the layout or attach to a view already inflated from it.
 * The bindable fields are written only through the abstract setters, which a concrete subclass
 * implements to record the change and schedule a rebind; the getters just read them back.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninjaservice.model.PojoModel;

public abstract class RowExpertiesAreaBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvRemove;

  @Bindable
  protected PojoModel mObj;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected ItemPositionClickListener mListener;

  /**
   * Receives the three views the subclass has already picked out of the inflated hierarchy; they
   * are final, so they stay fixed for the binding's lifetime.
   */
  protected RowExpertiesAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutEdit, TextView tvEdit, TextView tvRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEdit = layoutEdit;
    this.tvEdit = tvEdit;
    this.tvRemove = tvRemove;
  }

  public abstract void setObj(@Nullable PojoModel obj);

  @Nullable
  public PojoModel getObj() {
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
   * Inflates with the default component, which the overload below passes to the shared inflation
   * routine together with this layout's resource id.
   */
  @NonNull
  public static RowExpertiesAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowExpertiesAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowExpertiesAreaBinding>inflateInternal(inflater, R.layout.row_experties_area, root, attachToRoot, component);
  }

  @NonNull
  public static RowExpertiesAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowExpertiesAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowExpertiesAreaBinding>inflateInternal(inflater, R.layout.row_experties_area, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static RowExpertiesAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowExpertiesAreaBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowExpertiesAreaBinding)bind(component, view, R.layout.row_experties_area);
  }
}
