/*
 * Abstract binding for the row_kin_for_ninja layout that holds one KinModel as its bindable value.
 * Callers get an instance in one of two ways: inflate builds the view tree from the layout, and
 * bind wraps a view that already exists. Both hand the work to ViewDataBinding with the same
 * layout id. The subclass supplies setObj, which decides how the model reaches the views.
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

import com.zenvolin.R;
import com.zenvolin.ninjaservice.model.KinModel;

public abstract class RowKinForNinjaBinding extends ViewDataBinding {
  protected RowKinForNinjaBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must keep the value in mObj, because getObj reads that field directly.
   */
  public abstract void setObj(@Nullable KinModel obj);

  @Nullable
  public KinModel getObj() {
    return mObj;
  }

  @Bindable
  protected KinModel mObj;

  @NonNull
  public static RowKinForNinjaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowKinForNinjaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowKinForNinjaBinding>inflateInternal(inflater, R.layout.row_kin_for_ninja, root, attachToRoot, component);
  }

  @NonNull
  public static RowKinForNinjaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowKinForNinjaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the row stays unattached and no parent layout
    // parameters are applied to its root.
    return ViewDataBinding.<RowKinForNinjaBinding>inflateInternal(inflater, R.layout.row_kin_for_ninja, null, false, component);
  }

  public static RowKinForNinjaBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from row_kin_for_ninja instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowKinForNinjaBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowKinForNinjaBinding)bind(component, view, R.layout.row_kin_for_ninja);
  }
}
