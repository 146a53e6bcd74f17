/*
 * Abstract binding for the row_kin_relation layout that exposes its CheckBox as cbRelation and
 * holds one KinModel as its bindable value. The subclass finds the CheckBox and passes it through
 * this constructor, so the field is set before any binding runs. inflate creates the tree from the
 * layout, and bind wraps an existing view. Both delegate to ViewDataBinding with the same layout
 * id.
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

public abstract class RowKinRelationBinding extends ViewDataBinding {
  protected RowKinRelationBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.CheckBox cbRelation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbRelation = cbRelation;
  }

  /**
   * Implementations store the value in mObj, which getObj returns; null is accepted.
   */
  public abstract void setObj(@Nullable KinModel obj);

  @Nullable
  public KinModel getObj() {
    return mObj;
  }

  @Bindable
  protected KinModel mObj;

  /**
   * A final reference set once from the constructor. The binding writes only its text, so code
   * holding the binding can handle its checked state.
   */
  @NonNull
    public final android.widget.CheckBox cbRelation;
  @NonNull
  public static RowKinRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowKinRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowKinRelationBinding>inflateInternal(inflater, R.layout.row_kin_relation, root, attachToRoot, component);
  }

  @NonNull
  public static RowKinRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowKinRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row is returned unattached and no parent layout parameters are applied.
    return ViewDataBinding.<RowKinRelationBinding>inflateInternal(inflater, R.layout.row_kin_relation, null, false, component);
  }

  public static RowKinRelationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowKinRelationBinding bind(@NonNull View view, @Nullable Object component) {
    // The component argument lets a caller bind with an explicit component instead of the default
    // one.
    return (RowKinRelationBinding)bind(component, view, R.layout.row_kin_relation);
  }
}
