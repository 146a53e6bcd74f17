/*
 * Base binding for the wallet_history_row layout, holding one bindable variable, a PaymentLogs
 * log. setLog is left to a subclass, and getLog returns whatever mLog holds. The static inflate
 * and bind overloads create or attach the binding for that layout, using the default
 * DataBindingComponent unless one is passed in.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;
import com.zenvolin.model.PaymentLogs;

@SuppressWarnings("unchecked")
public abstract class WalletHistoryRowBinding extends ViewDataBinding {

    @Bindable
    protected PaymentLogs mLog;

    protected WalletHistoryRowBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // No views are passed up, so this class exposes no view fields.
        super(_bindingComponent, _root, _localFieldCount);
    }
    //getters & setters
    public abstract void setLog(@Nullable PaymentLogs Log);

    @Nullable
    public PaymentLogs getLog() { return mLog; }

    @NonNull
    public static WalletHistoryRowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent from DataBindingUtil to the overload below.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WalletHistoryRowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated row is added to root.
        return (WalletHistoryRowBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wallet_history_row, root, attachToRoot, component);
    }
    @NonNull
    public static WalletHistoryRowBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WalletHistoryRowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root is not attached to any view.
        return (WalletHistoryRowBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wallet_history_row, null, false, component);
    }
    public static WalletHistoryRowBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WalletHistoryRowBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view that was already inflated from wallet_history_row.
        return (WalletHistoryRowBinding)bind(component, view, R.layout.wallet_history_row);
    }
}
