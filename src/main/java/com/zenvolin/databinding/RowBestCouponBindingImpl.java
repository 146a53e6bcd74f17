/*
 * Writes a CouponModel's code and description into the coupon row's two text views. setObj and
 * invalidateAll set dirty bits 0x1 and 0x2 respectively and request a rebind, and executeBindings
 * consumes them. Because no field is observed, changes made inside the model appear only after
 * setObj or invalidateAll is called again.
 */
package com.zenvolin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;

public class RowBestCouponBindingImpl extends RowBestCouponBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_apply has an id but no bound value, so it is found by id in slot 3; slots 1 and 2
        // come from binding tags.
        sViewsWithIds.put(R.id.tv_apply, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowBestCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of slots: the root and three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowBestCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed and onFieldChange never has a case to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCouponCode.setTag(null);
        this.tvCouponInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 mask, so a full refresh rewrites both texts even when no
                // coupon has been set.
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
        // 25 is the only accepted variable id; any other id returns false and changes nothing.
        if (25 == variableId) {
            setObj((com.zenvolin.ninja.models.CouponModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.zenvolin.ninja.models.CouponModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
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
            // Clearing the bits under the lock lets a setObj that arrives during this pass
            // schedule a fresh one.
            mDirtyFlags = 0;
        }
        com.zenvolin.ninja.models.CouponModel obj = mObj;
        java.lang.String objCouponDesc = null;
        java.lang.String objCouponCode = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null coupon leaves both strings null, so both text views are emptied.
                if (obj != null) {
                    // read obj.couponDesc
                    objCouponDesc = obj.getCouponDesc();
                    // read obj.couponCode
                    objCouponCode = obj.getCouponCode();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // couponCode goes to tvCouponCode and couponDesc to tvCouponInfo; tvApply is never
            // written here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponCode, objCouponCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponInfo, objCouponDesc);
        }
    }
}
