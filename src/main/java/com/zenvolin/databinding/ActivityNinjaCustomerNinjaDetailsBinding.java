/*
 * Declares the abstract binding for the ninja-details screen layout. It holds public final
 * references to the layout's views and the bindable view-model field, and offers static factories.
 * The inflate overloads inflate R.layout.activity_ninja_customer_ninja_details through
 * inflateInternal, and bind attaches to an already inflated view. Overloads without a component
 * argument fall back to DataBindingUtil's default component. A subclass supplies setViewModel and
 * passes the views to the constructor.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvolin.R;
import com.zenvolin.ninjaservice.viewmodel.CustomerNinjaDetailsViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityNinjaCustomerNinjaDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RecyclerView rvReview;

  @NonNull
  public final RecyclerView rvServiceCategory;

  @NonNull
  public final RecyclerView rvServiceList;

  @NonNull
  public final TextView tvBio;

  @NonNull
  public final TextView tvBioHeading;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewNinja;

  @NonNull
  public final TextView tvNinjaCharge;

  @NonNull
  public final TextView tvOtherServices;

  @NonNull
  public final TextView tvQualification;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvUserRating;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View vReviews;

  /**
   * Protected so the subclass's setViewModel can store into it. getViewModel returns it, and it is
   * null until a model is set.
   */
  @Bindable
  protected CustomerNinjaDetailsViewModel mViewModel;

  protected ActivityNinjaCustomerNinjaDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, Button btnPay, Guideline guidelineLeft,
      Guideline guidelineRight, CircleImageView ivUser, Toolbar mToolbar, RecyclerView rvReview,
      RecyclerView rvServiceCategory, RecyclerView rvServiceList, TextView tvBio,
      TextView tvBioHeading, TextView tvDistance, TextView tvExperience, TextView tvGender,
      TextView tvHelp, TextView tvName, TextView tvNewNinja, TextView tvNinjaCharge,
      TextView tvOtherServices, TextView tvQualification, TextView tvReview, TextView tvUserRating,
      View v1, View v2, View vReviews) {
    // _localFieldCount goes to ViewDataBinding, which sizes its table of observed slots from it.
    // The views are only stored, so a subclass must pass them in this exact parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnPay = btnPay;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivUser = ivUser;
    this.mToolbar = mToolbar;
    this.rvReview = rvReview;
    this.rvServiceCategory = rvServiceCategory;
    this.rvServiceList = rvServiceList;
    this.tvBio = tvBio;
    this.tvBioHeading = tvBioHeading;
    this.tvDistance = tvDistance;
    this.tvExperience = tvExperience;
    this.tvGender = tvGender;
    this.tvHelp = tvHelp;
    this.tvName = tvName;
    this.tvNewNinja = tvNewNinja;
    this.tvNinjaCharge = tvNinjaCharge;
    this.tvOtherServices = tvOtherServices;
    this.tvQualification = tvQualification;
    this.tvReview = tvReview;
    this.tvUserRating = tvUserRating;
    this.v1 = v1;
    this.v2 = v2;
    this.vReviews = vReviews;
  }

  /**
   * Implemented by the concrete subclass, which decides how a new or null model is applied to the
   * views.
   */
  public abstract void setViewModel(@Nullable CustomerNinjaDetailsViewModel viewModel);

  @Nullable
  public CustomerNinjaDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNinjaCustomerNinjaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is not attached to any parent: the root is null and attachToRoot is false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNinjaCustomerNinjaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNinjaCustomerNinjaDetailsBinding>inflateInternal(inflater, R.layout.activity_ninja_customer_ninja_details, null, false, component);
  }

  @NonNull
  public static ActivityNinjaCustomerNinjaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, the layout parameters come from root. attachToRoot decides whether the
    // inflated view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNinjaCustomerNinjaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNinjaCustomerNinjaDetailsBinding>inflateInternal(inflater, R.layout.activity_ninja_customer_ninja_details, root, attachToRoot, component);
  }

  public static ActivityNinjaCustomerNinjaDetailsBinding bind(@NonNull View view) {
    // The view must be the root view of activity_ninja_customer_ninja_details. The layout id is
    // passed along so the base class can build the binding for that layout, and the result is cast
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNinjaCustomerNinjaDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityNinjaCustomerNinjaDetailsBinding)bind(component, view, R.layout.activity_ninja_customer_ninja_details);
  }
}
