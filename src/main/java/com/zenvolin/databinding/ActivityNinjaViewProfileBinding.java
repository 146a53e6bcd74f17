/*
 * Holds typed, non-null references to the views of the activity_ninja_view_profile layout: a
 * CircleImageView, several RecyclerViews, text views, and the toolbar as a nested
 * ToolbarSilverBinding. The static inflate and bind methods pass the work to ViewDataBinding,
 * which returns the concrete binding for that layout. The constructor only stores what it is given
 * and registers the toolbar binding as contained, so the toolbar's bindings run with this one.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityNinjaViewProfileBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView areaExpertiseRecyclerView;

  @NonNull
  public final RecyclerView idProofRecyclerView;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final RecyclerView langRecyclerView;

  /**
   * This is the binding of an included toolbar layout; its child views are reached through this
   * object.
   */
  @NonNull
  public final ToolbarSilverBinding mToolbar;

  /**
   * Despite its name, this field holds a RecyclerView, like the three lists above it.
   */
  @NonNull
  public final RecyclerView ninjaViewSuperServiceAdapter;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBio;

  @NonNull
  public final TextView tvContactNo;

  @NonNull
  public final TextView tvDob;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewNinja;

  @NonNull
  public final TextView tvQualification;

  @NonNull
  public final TextView tvUserRating;

  /**
   * _localFieldCount is the number of observable members tracked; the concrete binding passes 1,
   * for the toolbar.
   */
  protected ActivityNinjaViewProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView areaExpertiseRecyclerView,
      RecyclerView idProofRecyclerView, CircleImageView ivProfile, RecyclerView langRecyclerView,
      ToolbarSilverBinding mToolbar, RecyclerView ninjaViewSuperServiceAdapter, TextView tvAddress,
      TextView tvBio, TextView tvContactNo, TextView tvDob, TextView tvGender, TextView tvName,
      TextView tvNewNinja, TextView tvQualification, TextView tvUserRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaExpertiseRecyclerView = areaExpertiseRecyclerView;
    this.idProofRecyclerView = idProofRecyclerView;
    this.ivProfile = ivProfile;
    this.langRecyclerView = langRecyclerView;
    this.mToolbar = mToolbar;
    // Registers the toolbar as a contained binding so its rebinds are driven through this one. It
    // has to come after the field is assigned.
    setContainedBinding(this.mToolbar);
    this.ninjaViewSuperServiceAdapter = ninjaViewSuperServiceAdapter;
    this.tvAddress = tvAddress;
    this.tvBio = tvBio;
    this.tvContactNo = tvContactNo;
    this.tvDob = tvDob;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvNewNinja = tvNewNinja;
    this.tvQualification = tvQualification;
    this.tvUserRating = tvUserRating;
  }

  @NonNull
  public static ActivityNinjaViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNinjaViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_ninja_view_profile. A non-null root supplies layout params, and
    // attachToRoot decides whether the view is also added to it.
    return ViewDataBinding.<ActivityNinjaViewProfileBinding>inflateInternal(inflater, R.layout.activity_ninja_view_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNinjaViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNinjaViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching it.
    return ViewDataBinding.<ActivityNinjaViewProfileBinding>inflateInternal(inflater, R.layout.activity_ninja_view_profile, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_ninja_view_profile.
   */
  public static ActivityNinjaViewProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNinjaViewProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base bind.
    return (ActivityNinjaViewProfileBinding)bind(component, view, R.layout.activity_ninja_view_profile);
  }
}
