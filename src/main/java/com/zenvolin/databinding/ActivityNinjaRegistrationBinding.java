/*
 * Holds typed references to the views of the ninja registration layout, plus two bindable
 * variables: an item click listener and the registration view model. Static inflate and bind
 * factories build instances through ViewDataBinding, either by inflating
 * R.layout.activity_ninja_registration or by wrapping a view that already exists. The constructor
 * only stores the views it is handed and registers the toolbar as a nested binding. The abstract
 * setters are left to a concrete subclass, which records the variables in the protected fields
 * that the getters read.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemClickListener;
import com.zenvolin.ninjaservice.viewmodel.NinjaRegistrationViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Callers should create this through inflate or bind rather than a constructor, since the variable
 * setters have no body at this level.
 */
public abstract class ActivityNinjaRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final TextView addNewAreaExpertise;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etBio;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etQualification;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivAddIdentity;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final FrameLayout layoutProfile;

  /**
   * Unlike the other fields, this is a whole binding for the toolbar layout rather than a single
   * view, so its own views are reached through it.
   */
  @NonNull
  public final ToolbarSilverBinding mToolbar;

  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioGroup radioGroupGender;

  @NonNull
  public final RadioButton radioMale;

  @NonNull
  public final RecyclerView rvAreaExpertise;

  @NonNull
  public final RecyclerView rvIdentity;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final RecyclerView rvServiceCategory;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleAddress;

  @NonNull
  public final TextView titleAreaExperties;

  @NonNull
  public final TextView titleBio;

  @NonNull
  public final TextView titleDob;

  @NonNull
  public final TextView titleGender;

  @NonNull
  public final TextView titleLanguage;

  @NonNull
  public final TextView titleMobile;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView titleQualification;

  @NonNull
  public final TextView titleServiceCategory;

  @NonNull
  public final TextView titleUploadId;

  @NonNull
  public final TextView tvAddNewIdentity;

  @NonNull
  public final TextView tvClearAll;

  @NonNull
  public final TextView tvDob;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  /**
   * Protected so the subclass's setListener can store the value; it stays null until a listener is
   * set.
   */
  @Bindable
  protected ItemClickListener mListener;

  /**
   * Written by the subclass's setViewModel and returned as is by getViewModel, so it is null until
   * set.
   */
  @Bindable
  protected NinjaRegistrationViewModel mViewModel;

  /**
   * The superclass receives _localFieldCount; every later argument is kept as a final field in the
   * same order it arrives.
   */
  protected ActivityNinjaRegistrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addNewAreaExpertise, ConstraintLayout constraintLayout,
      EditText etAddress, EditText etBio, EditText etMobile, EditText etName,
      EditText etQualification, Guideline guidelineLeft, Guideline guidelineRight,
      ImageView ivAddIdentity, CircleImageView ivProfile, FrameLayout layoutProfile,
      ToolbarSilverBinding mToolbar, RadioButton radioFemale, RadioGroup radioGroupGender,
      RadioButton radioMale, RecyclerView rvAreaExpertise, RecyclerView rvIdentity,
      RecyclerView rvLanguage, RecyclerView rvServiceCategory, ScrollView scrollView,
      TextView titleAddress, TextView titleAreaExperties, TextView titleBio, TextView titleDob,
      TextView titleGender, TextView titleLanguage, TextView titleMobile, TextView titleName,
      TextView titleQualification, TextView titleServiceCategory, TextView titleUploadId,
      TextView tvAddNewIdentity, TextView tvClearAll, TextView tvDob, TextView tvDone, View v1,
      View v2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewAreaExpertise = addNewAreaExpertise;
    this.constraintLayout = constraintLayout;
    this.etAddress = etAddress;
    this.etBio = etBio;
    this.etMobile = etMobile;
    this.etName = etName;
    this.etQualification = etQualification;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivAddIdentity = ivAddIdentity;
    this.ivProfile = ivProfile;
    this.layoutProfile = layoutProfile;
    this.mToolbar = mToolbar;
    // This must follow the assignment above, because it passes the field itself. It marks the
    // toolbar binding as contained in this one so the superclass manages it as nested.
    setContainedBinding(this.mToolbar);
    this.radioFemale = radioFemale;
    this.radioGroupGender = radioGroupGender;
    this.radioMale = radioMale;
    this.rvAreaExpertise = rvAreaExpertise;
    this.rvIdentity = rvIdentity;
    this.rvLanguage = rvLanguage;
    this.rvServiceCategory = rvServiceCategory;
    this.scrollView = scrollView;
    this.titleAddress = titleAddress;
    this.titleAreaExperties = titleAreaExperties;
    this.titleBio = titleBio;
    this.titleDob = titleDob;
    this.titleGender = titleGender;
    this.titleLanguage = titleLanguage;
    this.titleMobile = titleMobile;
    this.titleName = titleName;
    this.titleQualification = titleQualification;
    this.titleServiceCategory = titleServiceCategory;
    this.titleUploadId = titleUploadId;
    this.tvAddNewIdentity = tvAddNewIdentity;
    this.tvClearAll = tvClearAll;
    this.tvDob = tvDob;
    this.tvDone = tvDone;
    this.v1 = v1;
    this.v2 = v2;
  }

  /**
   * The concrete subclass has to store the listener in mListener and, as usual for bindable
   * variables, schedule a rebind so layout expressions see it.
   */
  public abstract void setListener(@Nullable ItemClickListener listener);

  @Nullable
  public ItemClickListener getListener() {
    // Returns whatever was last set, including null, without checking it.
    return mListener;
  }

  public abstract void setViewModel(@Nullable NinjaRegistrationViewModel viewModel);

  @Nullable
  public NinjaRegistrationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component, so the non-deprecated overloads behave the same as passing
   * that component explicitly.
   */
  @NonNull
  public static ActivityNinjaRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNinjaRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With false, root is used only
    // for layout parameters, and the caller must add the returned root view.
    return ViewDataBinding.<ActivityNinjaRegistrationBinding>inflateInternal(inflater, R.layout.activity_ninja_registration, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNinjaRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent group, so the layout's root element gets no layout parameters from
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNinjaRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The fixed null root and false flag mean the result is always detached, and the caller must
    // attach it to a window or container.
    return ViewDataBinding.<ActivityNinjaRegistrationBinding>inflateInternal(inflater, R.layout.activity_ninja_registration, null, false, component);
  }

  /**
   * For a view that was already inflated from the registration layout, this builds the binding on
   * it instead of inflating again.
   */
  public static ActivityNinjaRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNinjaRegistrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass looks up the binding for the given layout id. The cast holds only when the
    // view came from R.layout.activity_ninja_registration.
    return (ActivityNinjaRegistrationBinding)bind(component, view, R.layout.activity_ninja_registration);
  }
}
