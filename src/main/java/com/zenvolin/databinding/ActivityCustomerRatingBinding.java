/*
 * Declares the typed view holder for the activity_customer_rating layout. It exposes the rating
 * bar, comment field, user image, submit button, the amount and tax text views with their labels,
 * and the included toolbar binding as final fields. It declares no layout variables, so callers
 * fill and read these views directly. Instances come from the static inflate factories, which
 * inflate the layout by its resource id, or from bind, which attaches to a view already inflated
 * from that layout.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityCustomerRatingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final ToolbarSilverBinding mToolbar;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final LinearLayout taxLayout;

  @NonNull
  public final TextView tvFinalAmount;

  @NonNull
  public final TextView tvFinalAmountLabel;

  @NonNull
  public final TextView tvName;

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
  public final View v4;

  /**
   * Takes every view the subclass has already found, in the order the fields are declared;
   * _localFieldCount is the number of observed fields the subclass tracks.
   */
  protected ActivityCustomerRatingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, EditText etComment, CircleImageView ivUser,
      ToolbarSilverBinding mToolbar, RatingBar ratingbar, LinearLayout taxLayout,
      TextView tvFinalAmount, TextView tvFinalAmountLabel, TextView tvName,
      TextView tvServiceCharge, TextView tvServiceChargeLabel, TextView tvServiceTax,
      TextView tvServiceTaxLabel, TextView tvTotalAmount, TextView tvTotalAmountLabel, View v4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etComment = etComment;
    this.ivUser = ivUser;
    this.mToolbar = mToolbar;
    // Links the included toolbar binding as a child, so its pending bindings run as part of this
    // binding's passes.
    setContainedBinding(this.mToolbar);
    this.ratingbar = ratingbar;
    this.taxLayout = taxLayout;
    this.tvFinalAmount = tvFinalAmount;
    this.tvFinalAmountLabel = tvFinalAmountLabel;
    this.tvName = tvName;
    this.tvServiceCharge = tvServiceCharge;
    this.tvServiceChargeLabel = tvServiceChargeLabel;
    this.tvServiceTax = tvServiceTax;
    this.tvServiceTaxLabel = tvServiceTaxLabel;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountLabel = tvTotalAmountLabel;
    this.v4 = v4;
  }

  @NonNull
  public static ActivityCustomerRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is false, root supplies only layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerRatingBinding>inflateInternal(inflater, R.layout.activity_customer_rating, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityCustomerRatingBinding>inflateInternal(inflater, R.layout.activity_customer_rating, null, false, component);
  }

  public static ActivityCustomerRatingBinding bind(@NonNull View view) {
    // Binds through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerRatingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an activity_customer_rating layout; the base bind returns the
    // binding for it.
    return (ActivityCustomerRatingBinding)bind(component, view, R.layout.activity_customer_rating);
  }
}
