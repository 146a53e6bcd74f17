/*
 * Declares the binding for the new-kin registration layout. It holds final references to the name,
 * relation, mobile, email and address fields, the gender radio buttons, the labels, the
 * guidelines, a next text and an included toolbar binding, plus a view model slot. Subclasses
 * supply setViewModel. The static inflate and bind methods create or attach an instance for
 * R.layout.activity_add_new_kin_registration, using the default DataBindingComponent unless one is
 * passed in.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;
import com.zenvolin.ninjaservice.viewmodel.AddNewKinViewModel;

public abstract class ActivityAddNewKinRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etRelation;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ToolbarSilverBinding mToolbar;

  @NonNull
  public final TextView next;

  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioGroup radioGroupGender;

  @NonNull
  public final RadioButton radioMale;

  @NonNull
  public final TextView titleAddress;

  @NonNull
  public final TextView titleEmail;

  @NonNull
  public final TextView titleGender;

  @NonNull
  public final TextView titleMobile;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView titleRelation;

  /**
   * Kept for subclasses to read while binding; getViewModel returns it, and it is null until a
   * value is assigned.
   */
  @Bindable
  protected AddNewKinViewModel mViewModel;

  protected ActivityAddNewKinRegistrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etAddress, EditText etEmail, EditText etMobile, EditText etName,
      EditText etRelation, Guideline guidelineLeft, Guideline guidelineRight,
      ToolbarSilverBinding mToolbar, TextView next, RadioButton radioFemale,
      RadioGroup radioGroupGender, RadioButton radioMale, TextView titleAddress,
      TextView titleEmail, TextView titleGender, TextView titleMobile, TextView titleName,
      TextView titleRelation) {
    // _localFieldCount tells the base class how many observed field slots the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddress = etAddress;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.etName = etName;
    this.etRelation = etRelation;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.mToolbar = mToolbar;
    // Marks the toolbar binding as contained in this one, so it is handled as part of this binding
    // rather than as an independent root.
    setContainedBinding(this.mToolbar);
    this.next = next;
    this.radioFemale = radioFemale;
    this.radioGroupGender = radioGroupGender;
    this.radioMale = radioMale;
    this.titleAddress = titleAddress;
    this.titleEmail = titleEmail;
    this.titleGender = titleGender;
    this.titleMobile = titleMobile;
    this.titleName = titleName;
    this.titleRelation = titleRelation;
  }

  /**
   * Left to the concrete subclass; getViewModel reads only what that implementation stores in
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable AddNewKinViewModel viewModel);

  @Nullable
  public AddNewKinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddNewKinRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // These convenience overloads fill in DataBindingUtil's default component and all end in
    // inflateInternal with this layout's id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityAddNewKinRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddNewKinRegistrationBinding>inflateInternal(inflater, R.layout.activity_add_new_kin_registration, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddNewKinRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityAddNewKinRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated without being attached to any
    // parent.
    return ViewDataBinding.<ActivityAddNewKinRegistrationBinding>inflateInternal(inflater, R.layout.activity_add_new_kin_registration, null, false, component);
  }

  public static ActivityAddNewKinRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent typed as Object.
   */
  @Deprecated
  public static ActivityAddNewKinRegistrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast relies on that view having been inflated
    // from this layout.
    return (ActivityAddNewKinRegistrationBinding)bind(component, view, R.layout.activity_add_new_kin_registration);
  }
}
