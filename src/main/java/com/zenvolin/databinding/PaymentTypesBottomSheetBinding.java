/*
 * Exposes the views of the payment_types_bottom_sheet layout, which are a NestedScrollView and
 * four RadioButtons, together with a bindable WalletViewModel. Callers obtain it through an
 * inflate overload, or through bind on an existing view. Each ends in ViewDataBinding with
 * R.layout.payment_types_bottom_sheet, and the caller then calls the abstract setViewModel.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;
import com.zenvolin.ninja.viewmodels.WalletViewModel;

/**
 * The class is abstract; the static factories return the subclass the data binding library pairs
 * with this layout.
 */
public abstract class PaymentTypesBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RadioButton rbAdd;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbPaid;

  @NonNull
  public final RadioButton rbReceived;

  /**
   * getViewModel reads this and gets null until a view model is assigned.
   */
  @Bindable
  protected WalletViewModel mViewModel;

  /**
   * _localFieldCount sizes the observed-field set kept by ViewDataBinding; the views follow the
   * field order.
   */
  protected PaymentTypesBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView nestedScrollView, RadioButton rbAdd, RadioButton rbAll,
      RadioButton rbPaid, RadioButton rbReceived) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nestedScrollView = nestedScrollView;
    this.rbAdd = rbAdd;
    this.rbAll = rbAll;
    this.rbPaid = rbPaid;
    this.rbReceived = rbReceived;
  }

  /**
   * Abstract; a subclass supplies the body, and null is an allowed argument.
   */
  public abstract void setViewModel(@Nullable WalletViewModel viewModel);

  @Nullable
  public WalletViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the inflated view joins root; the default component passed on may
   * be null.
   */
  @NonNull
  public static PaymentTypesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentTypesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentTypesBottomSheetBinding>inflateInternal(inflater, R.layout.payment_types_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentTypesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentTypesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PaymentTypesBottomSheetBinding>inflateInternal(inflater, R.layout.payment_types_bottom_sheet, null, false, component);
  }

  /**
   * Wraps an already inflated view from this layout using the default component.
   */
  public static PaymentTypesBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentTypesBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // This resolves to ViewDataBinding's static bind(Object, View, int); the layout id is what
    // makes the cast valid.
    return (PaymentTypesBottomSheetBinding)bind(component, view, R.layout.payment_types_bottom_sheet);
  }
}
