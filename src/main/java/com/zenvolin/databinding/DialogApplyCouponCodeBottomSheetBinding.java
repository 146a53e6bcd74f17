/*
 * Declares the typed binding for the apply-coupon bottom sheet layout. Six views found in the
 * layout are held as public final fields, and one bindable ItemClickListener is stored by the
 * subclass setter and read when a click occurs. The static inflate and bind overloads all target
 * dialog_apply_coupon_code_bottom_sheet and use the default binding component unless one is given.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemClickListener;

public abstract class DialogApplyCouponCodeBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCouponCodeLabel;

  @NonNull
  public final LinearLayout layCoupon;

  @NonNull
  public final RecyclerView rvBestCoupon;

  @NonNull
  public final TextView tvApplyCouponCodeLable;

  @NonNull
  public final TextView tvBestCouponLabel;

  @NonNull
  public final TextView tvCancel;

  /**
   * Null until setListener runs; with no listener, the subclass ignores the cancel click.
   */
  @Bindable
  protected ItemClickListener mListener;

  /**
   * The views arrive already found in the hierarchy, so callers use these fields instead of
   * searching by id.
   */
  protected DialogApplyCouponCodeBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCouponCodeLabel, LinearLayout layCoupon,
      RecyclerView rvBestCoupon, TextView tvApplyCouponCodeLable, TextView tvBestCouponLabel,
      TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCouponCodeLabel = ivCouponCodeLabel;
    this.layCoupon = layCoupon;
    this.rvBestCoupon = rvBestCoupon;
    this.tvApplyCouponCodeLable = tvApplyCouponCodeLable;
    this.tvBestCouponLabel = tvBestCouponLabel;
    this.tvCancel = tvCancel;
  }

  public abstract void setListener(@Nullable ItemClickListener listener);

  @Nullable
  public ItemClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static DialogApplyCouponCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; the deprecated overload below is only for supplying another
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogApplyCouponCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogApplyCouponCodeBottomSheetBinding>inflateInternal(inflater, R.layout.dialog_apply_coupon_code_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static DialogApplyCouponCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogApplyCouponCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root view.
    return ViewDataBinding.<DialogApplyCouponCodeBottomSheetBinding>inflateInternal(inflater, R.layout.dialog_apply_coupon_code_bottom_sheet, null, false, component);
  }

  public static DialogApplyCouponCodeBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogApplyCouponCodeBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_apply_coupon_code_bottom_sheet.
    return (DialogApplyCouponCodeBottomSheetBinding)bind(component, view, R.layout.dialog_apply_coupon_code_bottom_sheet);
  }
}
