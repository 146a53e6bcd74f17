/*
 * Holds the view references for the customer service-category screen and the static ways to get
 * them. The inflate overloads build the layout through ViewDataBinding.inflateInternal with
 * R.layout.activity_ninja_customer_service_category, and bind wraps a view that was already
 * inflated. Overloads without a component pass DataBindingUtil.getDefaultComponent(). Being
 * abstract, the class only stores the views its constructor is given.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;

public abstract class ActivityNinjaCustomerServiceCategoryBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guidelineLeft;
    @NonNull
    public final Guideline guidelineRight;
    /**
     * Not a plain view but the binding object of the included toolbar layout.
     */
    @NonNull
    public final ToolbarSilverBinding mToolbar;
    @NonNull
    public final RecyclerView rvServiceCategory;
    @NonNull
    public final TextView tvNoData;
    protected ActivityNinjaCustomerServiceCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guidelineLeft, Guideline guidelineRight, ToolbarSilverBinding mToolbar, RecyclerView rvServiceCategory, TextView tvNoData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.mToolbar = mToolbar;
        // Links the toolbar binding to this one as its container; it must run after the field is
        // assigned, since it takes that field.
        setContainedBinding(this.mToolbar);
        this.rvServiceCategory = rvServiceCategory;
        this.tvNoData = tvNoData;
    }

    @NonNull
    public static ActivityNinjaCustomerServiceCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNinjaCustomerServiceCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityNinjaCustomerServiceCategoryBinding>inflateInternal(inflater, R.layout.activity_ninja_customer_service_category, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityNinjaCustomerServiceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNinjaCustomerServiceCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the new root is not attached, and its layout parameters are
        // not resolved against any parent.
        return ViewDataBinding.<ActivityNinjaCustomerServiceCategoryBinding>inflateInternal(inflater, R.layout.activity_ninja_customer_service_category, null, false, component);
    }
    public static ActivityNinjaCustomerServiceCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNinjaCustomerServiceCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must be the root of this layout.
        return (ActivityNinjaCustomerServiceCategoryBinding)bind(component, view, R.layout.activity_ninja_customer_service_category);
    }
}
