/*
 * Declares the typed holder for the fragment_ninja_customer_history layout. It exposes the history
 * list, its swipe-refresh wrapper and the empty-state text. Its static inflate and bind methods
 * create or attach an instance through ViewDataBinding, optionally with an explicit binding
 * component. It declares no bindable variables, so the holder only gives access to views.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;

/**
 * Callers use this type, while a concrete subclass maps each view from the inflated tree.
 */
public abstract class FragmentNinjaCustomerHistoryBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvHistory;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView tvNoData;
    /**
     * The subclass passes views that are already cast. The local field count is forwarded
     * unchanged to ViewDataBinding.
     */
    protected FragmentNinjaCustomerHistoryBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView rvHistory, SwipeRefreshLayout swipeRefresh,
        TextView tvNoData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvHistory = rvHistory;
        this.swipeRefresh = swipeRefresh;
        this.tvNoData = tvNoData;
    }
    @NonNull
    public static FragmentNinjaCustomerHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNinjaCustomerHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the resource maps to this binding type. If attachToRoot is false,
        // root only supplies layout parameters.
        return (FragmentNinjaCustomerHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ninja_customer_history, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNinjaCustomerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNinjaCustomerHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates without a parent, so the result is detached.
        return (FragmentNinjaCustomerHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ninja_customer_history, null, false, bindingComponent);
    }
    public static FragmentNinjaCustomerHistoryBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated from this layout, using the default binding
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNinjaCustomerHistoryBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds to an existing view that must come from fragment_ninja_customer_history.
        return (FragmentNinjaCustomerHistoryBinding)bind(bindingComponent, view, R.layout.fragment_ninja_customer_history);
    }
}
