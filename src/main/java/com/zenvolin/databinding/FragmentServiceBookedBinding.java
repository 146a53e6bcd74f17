/*
 * Gathers the views of the booking-confirmation screen into final public fields, so the fragment
 * can read and write them without looking them up. It also declares two bindable inputs, a click
 * listener and the screen's view model, whose setters a subclass supplies. The constructor only
 * copies references. The fields hold exactly the views the layout inflated, and nothing is bound
 * until that subclass schedules a pass.
 */
package com.zenvolin.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.interfaces.ItemClickListener;
import com.zenvolin.ninjaservice.viewmodel.CustomerServiceBookedFragViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for the fragment_service_booked layout: the booked ninja, date and time, the services,
 * the payment split and the charges. The charge views and the tax rows are filled by the fragment.
 */
public abstract class FragmentServiceBookedBinding extends ViewDataBinding {
  @NonNull
  public final Button btnHome;

  /**
   * Guidelines are invisible ConstraintLayout helpers that only position other views; they are
   * never drawn and carry no data.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivCod;

  @NonNull
  public final ImageView ivSuccess;

  /**
   * A circular image view from an external library, so the user's picture is clipped to a circle.
   */
  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final ConstraintLayout layoutCard;

  @NonNull
  public final ConstraintLayout layoutCash;

  @NonNull
  public final ConstraintLayout layoutWallet;

  /**
   * A RecyclerView shows no rows until code sets its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvServiceList;

  /**
   * Being a LinearLayout, it can stack any number of child rows in one direction.
   */
  @NonNull
  public final LinearLayout taxLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvAmountCollect;

  @NonNull
  public final TextView tvBookingStatus;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvFinalAmount;

  @NonNull
  public final TextView tvFinalAmountLabel;

  @NonNull
  public final TextView tvNewNinja;

  @NonNull
  public final TextView tvPayModeLabel;

  @NonNull
  public final TextView tvProductCharge;

  @NonNull
  public final TextView tvProductChargeLabel;

  @NonNull
  public final TextView tvServiceCharge;

  @NonNull
  public final TextView tvServiceChargeLabel;

  @NonNull
  public final TextView tvServiceTax;

  @NonNull
  public final TextView tvServiceTaxLabel;

  @NonNull
  public final TextView tvTimeSlot;

  @NonNull
  public final TextView tvTimeSlotLabel;

  @NonNull
  public final TextView tvTotalServiceCount;

  @NonNull
  public final TextView tvUserDistance;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserRating;

  /**
   * Typed only as View, so only base View methods such as setVisibility can be used without a
   * cast.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @NonNull
  public final View v7;

  /**
   * Both inputs start null and stay null until a subclass setter assigns them.
   */
  @Bindable
  protected ItemClickListener mListener;

  @Bindable
  protected CustomerServiceBookedFragViewModel mViewModel;

  /**
   * The parameter order must match the order in which the subclass passes the views it took from
   * the layout. Swapping two arguments of the same type, such as two TextViews, still compiles but
   * ties the wrong view to the field.
   */
  protected FragmentServiceBookedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnHome, Guideline guidelineLeft, Guideline guidelineRight, ImageView ivCard,
      ImageView ivCod, ImageView ivSuccess, CircleImageView ivUser, ImageView ivWallet,
      ConstraintLayout layoutCard, ConstraintLayout layoutCash, ConstraintLayout layoutWallet,
      RecyclerView rvServiceList, LinearLayout taxLayout, TextView tvAddress,
      TextView tvAddressLabel, TextView tvAmountCollect, TextView tvBookingStatus,
      TextView tvCardTitle, TextView tvDate, TextView tvDateLabel, TextView tvFinalAmount,
      TextView tvFinalAmountLabel, TextView tvNewNinja, TextView tvPayModeLabel,
      TextView tvProductCharge, TextView tvProductChargeLabel, TextView tvServiceCharge,
      TextView tvServiceChargeLabel, TextView tvServiceTax, TextView tvServiceTaxLabel,
      TextView tvTimeSlot, TextView tvTimeSlotLabel, TextView tvTotalServiceCount,
      TextView tvUserDistance, TextView tvUserName, TextView tvUserRating, View v1, View v3,
      View v4, View v7) {
    // The base class is built first, as Java requires super to run before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHome = btnHome;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivCard = ivCard;
    this.ivCod = ivCod;
    this.ivSuccess = ivSuccess;
    this.ivUser = ivUser;
    this.ivWallet = ivWallet;
    this.layoutCard = layoutCard;
    this.layoutCash = layoutCash;
    this.layoutWallet = layoutWallet;
    this.rvServiceList = rvServiceList;
    this.taxLayout = taxLayout;
    this.tvAddress = tvAddress;
    this.tvAddressLabel = tvAddressLabel;
    this.tvAmountCollect = tvAmountCollect;
    this.tvBookingStatus = tvBookingStatus;
    this.tvCardTitle = tvCardTitle;
    this.tvDate = tvDate;
    this.tvDateLabel = tvDateLabel;
    this.tvFinalAmount = tvFinalAmount;
    this.tvFinalAmountLabel = tvFinalAmountLabel;
    this.tvNewNinja = tvNewNinja;
    this.tvPayModeLabel = tvPayModeLabel;
    this.tvProductCharge = tvProductCharge;
    this.tvProductChargeLabel = tvProductChargeLabel;
    this.tvServiceCharge = tvServiceCharge;
    this.tvServiceChargeLabel = tvServiceChargeLabel;
    this.tvServiceTax = tvServiceTax;
    this.tvServiceTaxLabel = tvServiceTaxLabel;
    this.tvTimeSlot = tvTimeSlot;
    this.tvTimeSlotLabel = tvTimeSlotLabel;
    this.tvTotalServiceCount = tvTotalServiceCount;
    this.tvUserDistance = tvUserDistance;
    this.tvUserName = tvUserName;
    this.tvUserRating = tvUserRating;
    this.v1 = v1;
    this.v3 = v3;
    this.v4 = v4;
    this.v7 = v7;
  }

  public abstract void setListener(@Nullable ItemClickListener listener);

  /**
   * Declared here so that callers holding the base type can set the view model without knowing the
   * concrete subclass.
   */
  public abstract void setViewModel(@Nullable CustomerServiceBookedFragViewModel viewModel);
}
