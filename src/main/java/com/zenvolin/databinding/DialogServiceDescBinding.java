/*
 * Declares the typed holder for the dialog_service_desc layout. It exposes each view that has an
 * id as a final field, along with the bound ServiceModel. Its static inflate and bind methods
 * create or attach an instance through ViewDataBinding, with or without an explicit binding
 * component. Setting the model is left to a subclass, which decides how obj reaches the views.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.codesgood.views.JustifiedTextView;
import com.google.android.material.card.MaterialCardView;
import com.zenvolin.R;
import com.zenvolin.ninjaservice.model.ServiceModel;

/**
 * Callers use this type, while the concrete subclass holds the dirty-flag logic.
 */
public abstract class DialogServiceDescBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardService;
    @NonNull
    public final LinearLayout layoutPrice;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final JustifiedTextView tvDesc;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvServiceName;
    @NonNull
    public final TextView tvServiceTag;
    @NonNull
    public final TextView tvTitleDesc;
    @Bindable
    protected ServiceModel mObj;
    /**
     * Only subclasses call this, after they have pulled each view out of the inflated tree. The
     * views arrive here already cast.
     */
    protected DialogServiceDescBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView cardService, LinearLayout layoutPrice, TextView tvCancel
        , JustifiedTextView tvDesc, TextView tvPrice, TextView tvServiceName, TextView tvServiceTag
        , TextView tvTitleDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardService = cardService;
        this.layoutPrice = layoutPrice;
        this.tvCancel = tvCancel;
        this.tvDesc = tvDesc;
        this.tvPrice = tvPrice;
        this.tvServiceName = tvServiceName;
        this.tvServiceTag = tvServiceTag;
        this.tvTitleDesc = tvTitleDesc;
    }
    /**
     * A subclass stores the model, marks it dirty and schedules a rebind. getObj then returns
     * whatever was last set, which can be null.
     */
    public abstract void setObj(@Nullable ServiceModel obj);
    @Nullable
    public ServiceModel getObj() {
        return mObj;
    }
    @NonNull
    public static DialogServiceDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogServiceDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the layout resource maps to this binding type. With attachToRoot
        // false, root only supplies layout parameters.
        return (DialogServiceDescBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_service_desc, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogServiceDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogServiceDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the new view is created detached and without parent layout
        // parameters.
        return (DialogServiceDescBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_service_desc, null, false, bindingComponent);
    }
    public static DialogServiceDescBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogServiceDescBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds to a view that is already inflated from dialog_service_desc instead of inflating a
        // new one.
        return (DialogServiceDescBinding)bind(bindingComponent, view, R.layout.dialog_service_desc);
    }
}
