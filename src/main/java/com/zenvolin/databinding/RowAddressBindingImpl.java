/*
 * Fills an address row from an AddressModel. The name, passed through StringUtil.setAddressName
 * together with the default marker, goes into one text view, and the address, address type and
 * contact number each go into their own. Nothing inside the model is observed, so the row
 * refreshes only when setAddressModel or invalidateAll is called. These set dirty bits 0x1 and 0x2
 * respectively and request a rebind, and executeBindings consumes the bits.
 */
package com.zenvolin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;

public class RowAddressBindingImpl extends RowAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // iv_location and tv_mobile_title have ids but no bound values, so they are found by id in
        // slots 5 and 6; slots 1 to 4 come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_location, 5);
        sViewsWithIds.put(R.id.tv_mobile_title, 6);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    /**
     * This start value is overwritten with 0x2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RowAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is ever registered, which is why onFieldChange has
        // no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Only views that receive bound values get their tags cleared; ivLocation and
        // tvMobileTitle were found by id.
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        this.tvLocationType.setTag(null);
        this.tvMobileNo.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 mask, so a full refresh rewrites all four texts even when no
                // model has been set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the only accepted variable id; any other id returns false and has no effect.
        if (9 == variableId) {
            setAddressModel((com.zenvolin.ninja.models.AddressModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddressModel(@Nullable com.zenvolin.ninja.models.AddressModel AddressModel) {
        this.mAddressModel = AddressModel;
        synchronized(this) {
            // 0x1 is the only bit a new model sets; together with 0x2 it forms the single mask 0x3
            // that executeBindings checks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock lets a model set during this pass
            // schedule another pass.
            mDirtyFlags = 0;
        }
        java.lang.String addressModelName = null;
        java.lang.String addressModelContactNo = null;
        java.lang.String addressModelAddress = null;
        com.zenvolin.ninja.models.AddressModel addressModel = mAddressModel;
        java.lang.String addressNameAddressModelGetNameAddressModelGetIsDefault = null;
        java.lang.String addressModelAddressType = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, every text stays null and setAddressName is called with a
                // null name and a null default flag, so the row is emptied rather than skipped.
                if (addressModel != null) {
                    // read addressModel.name
                    addressModelName = addressModel.getName();
                    // read addressModel.contactNo
                    addressModelContactNo = addressModel.getContactNo();
                    // read addressModel.address
                    addressModelAddress = addressModel.getAddress();
                    // read addressModel.addressType
                    addressModelAddressType = addressModel.getAddressType();
                }
                // read setAddressName(addressModel.name, addressModel.isDefault)
                addressNameAddressModelGetNameAddressModelGetIsDefault = com.zenvolin.util.StringUtil.setAddressName(addressModelName, (addressModel != null) ? addressModel.getIsDefault() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, addressModelAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocationType, addressModelAddressType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMobileNo, addressModelContactNo);
            // tvName shows the result of setAddressName, not the raw name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, addressNameAddressModelGetNameAddressModelGetIsDefault);
        }
    }
}
