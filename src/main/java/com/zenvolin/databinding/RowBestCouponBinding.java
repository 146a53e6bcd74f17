/*
 * Abstract binding for the best-coupon row: it holds the row's three text views and the bound
 * CouponModel, and provides static factories that inflate or bind row_best_coupon through the data
 * binding library. The concrete subclass supplies setObj.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;
import com.zenvolin.ninja.models.CouponModel;

public abstract class RowBestCouponBinding extends ViewDataBinding {
    @Bindable
    protected CouponModel mObj;
    @NonNull
    public final TextView tvApply;
    @NonNull
    public final TextView tvCouponCode;
    @NonNull
    public final TextView tvCouponInfo;
    /**
     * The view arguments arrive from the subclass's mapped bindings array; _localFieldCount is the
     * number of observables the subclass tracks.
     */
    protected RowBestCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvApply, TextView tvCouponCode, TextView tvCouponInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvApply = tvApply;
        this.tvCouponCode = tvCouponCode;
        this.tvCouponInfo = tvCouponInfo;
    }
    public abstract void setObj(@Nullable CouponModel obj);
    @Nullable
    public CouponModel getObj() {
        return mObj;
    }
    @NonNull
    public static RowBestCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component to the overload that does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowBestCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowBestCouponBinding>inflateInternal(inflater, R.layout.row_best_coupon, root, attachToRoot, component);
    }
    @NonNull
    public static RowBestCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates with no parent, so the caller must attach the
        // returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowBestCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // attachToRoot is false and there is no parent, so the root's layout parameters are not
        // resolved against a container.
        return ViewDataBinding.<RowBestCouponBinding>inflateInternal(inflater, R.layout.row_best_coupon, null, false, component);
    }
    public static RowBestCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowBestCouponBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding the library returns for row_best_coupon; the view is expected to be
        // that layout's root.
        return (RowBestCouponBinding)bind(component, view, R.layout.row_best_coupon);
    }
}
