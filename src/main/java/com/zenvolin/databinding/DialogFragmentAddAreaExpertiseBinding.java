/*
 * Declares the typed binding for the add-area-of-expertise dialog layout. It exposes the
 * description field, month and year spinners and save button as final fields, plus one bindable
 * view model. Callers create it through inflate or bind, which target
 * dialog_fragment_add_area_expertise and fall back to the default binding component. The setter is
 * left to a subclass, and the getter returns whatever was last set, or null.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;
import com.zenvolin.ninjaservice.viewmodel.AddAreaExpertiseViewModel;

public abstract class DialogFragmentAddAreaExpertiseBinding extends ViewDataBinding {
  @NonNull
  public final EditText etDescribe;

  @NonNull
  public final Spinner monthSpinner;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final Spinner yearSpinner;

  /**
   * Null until setViewModel is called; the subclass setter is expected to store it here.
   */
  @Bindable
  protected AddAreaExpertiseViewModel mViewModel;

  /**
   * The four views arrive already found in the inflated hierarchy and are stored as given.
   */
  protected DialogFragmentAddAreaExpertiseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etDescribe, Spinner monthSpinner, TextView tvSave,
      Spinner yearSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDescribe = etDescribe;
    this.monthSpinner = monthSpinner;
    this.tvSave = tvSave;
    this.yearSpinner = yearSpinner;
  }

  public abstract void setViewModel(@Nullable AddAreaExpertiseViewModel viewModel);

  @Nullable
  public AddAreaExpertiseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogFragmentAddAreaExpertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; pass one explicitly only through the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentAddAreaExpertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentAddAreaExpertiseBinding>inflateInternal(inflater, R.layout.dialog_fragment_add_area_expertise, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentAddAreaExpertiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentAddAreaExpertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the root detached for the caller to add.
    return ViewDataBinding.<DialogFragmentAddAreaExpertiseBinding>inflateInternal(inflater, R.layout.dialog_fragment_add_area_expertise, null, false, component);
  }

  public static DialogFragmentAddAreaExpertiseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentAddAreaExpertiseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_fragment_add_area_expertise.
    return (DialogFragmentAddAreaExpertiseBinding)bind(component, view, R.layout.dialog_fragment_add_area_expertise);
  }
}
