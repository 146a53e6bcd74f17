/*
 * Declares the typed view holder for the activity_ninja_rating layout. The layout holds a button,
 * two text inputs, a rating bar, two guidelines, four plain views, many text labels and a nested
 * binding for an included toolbar. Alongside the views it holds one layout variable, serviceType,
 * which subclasses set through the abstract setServiceType and callers read with getServiceType.
 * The static inflate and bind factories work as in the other bindings: overloads without a
 * component pass DataBindingUtil's default component to overloads that call inflateInternal or
 * bind with the activity_ninja_rating resource id. The protected constructor stores every view
 * once and registers the toolbar binding as a contained child.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;

public abstract class ActivityNinjaRatingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final EditText etReport;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * This is a child binding, not a View; its root is the included toolbar layout, and the subclass
   * observes it as local field 0.
   */
  @NonNull
  public final ToolbarSilverBinding mToolbar;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final LinearLayout taxLayout;

  @NonNull
  public final TextView tvBookingId;

  @NonNull
  public final TextView tvCompulsary;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvFinalAmount;

  @NonNull
  public final TextView tvFinalAmountLabel;

  @NonNull
  public final TextView tvKinReportTitle;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvServiceCharge;

  @NonNull
  public final TextView tvServiceChargeLabel;

  @NonNull
  public final TextView tvServiceTax;

  @NonNull
  public final TextView tvServiceTaxLabel;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalAmountLabel;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @Bindable
  protected Integer mServiceType;

  /**
   * The subclass passes _localFieldCount as 1, which counts the observed toolbar binding.
   */
  protected ActivityNinjaRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, EditText etComment, EditText etReport, Guideline guidelineLeft,
      Guideline guidelineRight, ToolbarSilverBinding mToolbar, RatingBar ratingbar,
      LinearLayout taxLayout, TextView tvBookingId, TextView tvCompulsary, TextView tvCustomerName,
      TextView tvFinalAmount, TextView tvFinalAmountLabel, TextView tvKinReportTitle,
      TextView tvRating, TextView tvReport, TextView tvServiceCharge,
      TextView tvServiceChargeLabel, TextView tvServiceTax, TextView tvServiceTaxLabel,
      TextView tvTotalAmount, TextView tvTotalAmountLabel, View v1, View v2, View v3, View v4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etComment = etComment;
    this.etReport = etReport;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.mToolbar = mToolbar;
    // Registers the toolbar binding as contained in this one, so it is handled as part of this
    // binding rather than standing alone.
    setContainedBinding(this.mToolbar);
    this.ratingbar = ratingbar;
    this.taxLayout = taxLayout;
    this.tvBookingId = tvBookingId;
    this.tvCompulsary = tvCompulsary;
    this.tvCustomerName = tvCustomerName;
    this.tvFinalAmount = tvFinalAmount;
    this.tvFinalAmountLabel = tvFinalAmountLabel;
    this.tvKinReportTitle = tvKinReportTitle;
    this.tvRating = tvRating;
    this.tvReport = tvReport;
    this.tvServiceCharge = tvServiceCharge;
    this.tvServiceChargeLabel = tvServiceChargeLabel;
    this.tvServiceTax = tvServiceTax;
    this.tvServiceTaxLabel = tvServiceTaxLabel;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountLabel = tvTotalAmountLabel;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
  }

  /**
   * The subclass implements this; setVariable with variable id 1 also ends here.
   */
  public abstract void setServiceType(@Nullable Integer serviceType);

  @Nullable
  public Integer getServiceType() {
    // Returns null if no service type has been set.
    return mServiceType;
  }

  @NonNull
  public static ActivityNinjaRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   */
  @Deprecated
  @NonNull
  public static ActivityNinjaRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_ninja_rating, including its toolbar layout, under root, and attaches it
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityNinjaRatingBinding>inflateInternal(inflater, R.layout.activity_ninja_rating, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNinjaRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   */
  @Deprecated
  @NonNull
  public static ActivityNinjaRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the views come back detached for the caller to place.
    return ViewDataBinding.<ActivityNinjaRatingBinding>inflateInternal(inflater, R.layout.activity_ninja_rating, null, false, component);
  }

  public static ActivityNinjaRatingBinding bind(@NonNull View view) {
    // Binds to an already-inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
   */
  @Deprecated
  public static ActivityNinjaRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class's bind result to this type.
    return (ActivityNinjaRatingBinding)bind(component, view, R.layout.activity_ninja_rating);
  }
}
