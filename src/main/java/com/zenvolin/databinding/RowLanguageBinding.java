/*
 * Abstract binding for the row_language layout. Its single exposed view is a CheckBox, and its
 * bindable value is a CityModel. The subclass passes the CheckBox into the constructor and
 * implements setObj. inflate builds the view from the layout, bind wraps an existing one, and both
 * reach ViewDataBinding with the layout id.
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
import com.zenvolin.ninja.models.CityModel;

public abstract class RowLanguageBinding extends ViewDataBinding {
  protected RowLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.CheckBox cbLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbLanguage = cbLanguage;
  }

  /**
   * Implementations keep the value in mObj for getObj; null is allowed and means no city.
   */
  public abstract void setObj(@Nullable CityModel obj);

  @Nullable
  public CityModel getObj() {
    return mObj;
  }

  @Bindable
  protected CityModel mObj;

  @NonNull
    public final android.widget.CheckBox cbLanguage;
  @NonNull
  public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowLanguageBinding>inflateInternal(inflater, R.layout.row_language, root, attachToRoot, component);
  }

  @NonNull
  public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the row comes back detached and no parent layout
    // parameters are applied.
    return ViewDataBinding.<RowLanguageBinding>inflateInternal(inflater, R.layout.row_language, null, false, component);
  }

  public static RowLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from row_language.
    return (RowLanguageBinding)bind(component, view, R.layout.row_language);
  }
}
