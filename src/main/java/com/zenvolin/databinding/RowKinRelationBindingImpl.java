/*
 * Concrete binding for the relation row: it maps the LinearLayout root and the CheckBox, and on
 * each rebind writes the model's relation string as the CheckBox label. setObj sets bit 0x1,
 * invalidateAll sets 0x2, and executeBindings reads and clears the mask under the object's lock
 * before it touches the view. The CheckBox's checked state is never written here.
 */
package com.zenvolin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RowKinRelationBindingImpl extends RowKinRelationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowKinRelationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the array: slot 0 holds the root LinearLayout and slot 1 the CheckBox
        // that goes to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowKinRelationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            );
        // The superclass constructor has already assigned cbRelation, so its tag can be cleared
        // straight away.
        this.cbRelation.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass. With no model set, that pass gives the CheckBox a null label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 25 is recognised; any other id leaves the binding untouched and returns false.
        if (25 == variableId) {
            setObj((com.zenvolin.ninjaservice.model.KinModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.zenvolin.ninjaservice.model.KinModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both bits stay set until the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the mask is cleared inside the same lock, a setObj that runs concurrently
            // sets a new bit afterwards and triggers another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvolin.ninjaservice.model.KinModel obj = mObj;
        java.lang.String objRelation = null;

        if ((dirtyFlags & 0x3L) != 0) {
                    if (obj != null) {
                        // read obj.relation
                        objRelation = obj.getRelation();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for either bit. For example, the constructor's mask gives 0x2 & 0x3 = 0x2,
            // which is nonzero.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cbRelation, objRelation);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
