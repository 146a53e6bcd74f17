/*
 * Declares the row binding for a parent service category. It holds the checkbox, the nested
 * RecyclerView and the name TextView, plus three bindable inputs whose setters are left to a
 * subclass that writes them into the views. The static inflate and bind methods load or attach the
 * row_super_service_category layout and return its binding. The shorter overloads pass
 * DataBindingUtil's default component.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.ninjaservice.adapter.SubServiceCategoryAdapter;
import com.zenvolin.ninjaservice.model.ServiceCategory;

/**
 * Every view field is final and set once by the constructor, so a caller can read it straight
 * after inflate or bind returns.
 */
public abstract class RowSuperServiceCategoryBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbServiceCategory;
    @NonNull
    public final RecyclerView rvServiceSubCategory;
    @NonNull
    public final TextView tvName;
    /**
     * The three inputs are written only by the subclass setters. Each getter returns the last
     * stored value, or null if its setter has not run.
     */
    @Bindable
    protected SubServiceCategoryAdapter mSubServiceCategoryAdapter;
    @Bindable
    protected ServiceCategory mObj;
    @Bindable
    protected Integer mCallerType;

    /**
     * The views arrive already located by the subclass; this constructor only stores them.
     */
    protected RowSuperServiceCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox cbServiceCategory, RecyclerView rvServiceSubCategory, TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbServiceCategory = cbServiceCategory;
        this.rvServiceSubCategory = rvServiceSubCategory;
        this.tvName = tvName;
    }
    /**
     * The implementation stores the adapter, sets its dirty bit and requests a rebind, so the
     * RecyclerView gets it only on the next binding pass.
     */
    public abstract void setSubServiceCategoryAdapter(@Nullable SubServiceCategoryAdapter subServiceCategoryAdapter);
    @Nullable
    public SubServiceCategoryAdapter getSubServiceCategoryAdapter() {
        return mSubServiceCategoryAdapter;
    }
    public abstract void setObj(@Nullable ServiceCategory Obj);
    @Nullable
    public ServiceCategory getObj() {
        return mObj;
    }
    public abstract void setCallerType(@Nullable Integer CallerType);
    @Nullable
    public Integer getCallerType() {
        return mCallerType;
    }
    @NonNull
    public static RowSuperServiceCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSuperServiceCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the row is not added
        // to it.
        return ViewDataBinding.<RowSuperServiceCategoryBinding>inflateInternal(inflater, com.zenvolin.R.layout.row_super_service_category, root, attachToRoot, component);
    }
    @NonNull
    public static RowSuperServiceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowSuperServiceCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row is inflated detached and without parent layout
        // parameters.
        return ViewDataBinding.<RowSuperServiceCategoryBinding>inflateInternal(inflater, com.zenvolin.R.layout.row_super_service_category, null, false, component);
    }
    public static RowSuperServiceCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowSuperServiceCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view that is already inflated; the cast assumes the view came from
        // row_super_service_category.
        return (RowSuperServiceCategoryBinding)bind(component, view, com.zenvolin.R.layout.row_super_service_category);
    }
}
