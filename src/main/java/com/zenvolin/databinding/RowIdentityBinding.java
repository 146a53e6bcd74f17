/*
 * Declares the typed binding for the row_identity layout, exposing the identity image view and
 * name text view. It holds four bindable inputs, the row position, the data object, the click
 * listener and an editable flag, each written only by an abstract setter that the concrete
 * subclass implements and read back by a plain getter. The static factories either inflate the
 * layout, optionally into a parent, or attach to a view already inflated from it.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninjaservice.model.PojoModel;

public abstract class RowIdentityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIdentity;

  @NonNull
  public final TextView tvIdentityName;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected PojoModel mObj;

  @Bindable
  protected ItemPositionClickListener mListener;

  /**
   * A Boolean rather than a boolean, so it can be null until a value is bound.
   */
  @Bindable
  protected Boolean mIsEditable;

  /**
   * Takes the image and name views already found by the subclass; the final fields keep them fixed
   * for the binding's lifetime.
   */
  protected RowIdentityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIdentity, TextView tvIdentityName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIdentity = ivIdentity;
    this.tvIdentityName = tvIdentityName;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setObj(@Nullable PojoModel obj);

  @Nullable
  public PojoModel getObj() {
    return mObj;
  }

  public abstract void setListener(@Nullable ItemPositionClickListener listener);

  @Nullable
  public ItemPositionClickListener getListener() {
    return mListener;
  }

  public abstract void setIsEditable(@Nullable Boolean isEditable);

  @Nullable
  public Boolean getIsEditable() {
    return mIsEditable;
  }

  /**
   * Inflates with the default component, which the overload below passes on together with the
   * row_identity resource id.
   */
  @NonNull
  public static RowIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowIdentityBinding>inflateInternal(inflater, R.layout.row_identity, root, attachToRoot, component);
  }

  @NonNull
  public static RowIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowIdentityBinding>inflateInternal(inflater, R.layout.row_identity, null, false, component);
  }

  /**
   * Attaches to a view already inflated from row_identity rather than inflating a new one.
   */
  public static RowIdentityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowIdentityBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowIdentityBinding)bind(component, view, R.layout.row_identity);
  }
}
