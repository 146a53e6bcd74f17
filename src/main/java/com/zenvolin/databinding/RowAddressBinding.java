/*
 * Abstract binding for the address row layout: it holds typed references to its six views and the
 * bound AddressModel, and offers static factories that inflate or bind row_address through the
 * data binding library. The concrete subclass supplies setAddressModel and writes the model's
 * fields into the views.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;
import com.zenvolin.ninja.models.AddressModel;

public abstract class RowAddressBinding extends ViewDataBinding {
    @Bindable
    protected AddressModel mAddressModel;
    @NonNull
    public final ImageView ivLocation;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvLocationType;
    @NonNull
    public final TextView tvMobileNo;
    @NonNull
    public final TextView tvMobileTitle;
    @NonNull
    public final TextView tvName;
    /**
     * _localFieldCount is the number of observables the subclass tracks; the view arguments come
     * from the subclass's mapped bindings array.
     */
    protected RowAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLocation,
            TextView tvAddress, TextView tvLocationType, TextView tvMobileNo, TextView tvMobileTitle,
            TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLocation = ivLocation;
        this.tvAddress = tvAddress;
        this.tvLocationType = tvLocationType;
        this.tvMobileNo = tvMobileNo;
        this.tvMobileTitle = tvMobileTitle;
        this.tvName = tvName;
    }
    public abstract void setAddressModel(@Nullable AddressModel addressModel);
    @Nullable
    public AddressModel getAddressModel() {
        return mAddressModel;
    }
    @NonNull
    public static RowAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component and delegates to the four-argument overload, which
        // does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowAddressBinding>inflateInternal(inflater, R.layout.row_address, root, attachToRoot, component);
    }
    @NonNull
    public static RowAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller has to add the returned
        // root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The null parent with attachToRoot false means the layout's root parameters are not
        // resolved against any container.
        return ViewDataBinding.<RowAddressBinding>inflateInternal(inflater, R.layout.row_address, null, false, component);
    }
    public static RowAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowAddressBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the library finds or creates for row_address on this view; the
        // view is expected to be the root of that layout.
        return (RowAddressBinding)bind(component, view, R.layout.row_address);
    }
}
