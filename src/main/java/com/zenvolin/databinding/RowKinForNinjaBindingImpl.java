/*
 * Concrete binding for the kin row: it maps four views out of the inflated tree and copies the
 * KinModel's name, gender and relation into three TextViews. Changes flow through a bit mask:
 * setObj sets 0x1, invalidateAll sets 0x2, and each setter only requests a rebind. The copy
 * happens later in executeBindings, which reads and clears the mask under the object's lock. The
 * lock guards only mDirtyFlags, and the model field is written outside it.
 */
package com.zenvolin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RowKinForNinjaBindingImpl extends RowKinForNinjaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public RowKinForNinjaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks up 4 views under root and returns them in the order the constructor
        // below expects: slot 0 is the CardView root and slots 1 to 3 are the TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowKinForNinjaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Each tag is cleared once its view has been mapped into the array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Records this binding on the root view so that later lookups from that view return this
        // instance.
        setRootTag(root);
        // Sets the mask to 0x2, so the first pass fills all three TextViews even if setObj is
        // never called; with no model they are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x2 alone already matches the 0x3 mask
                // tested in executeBindings.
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
        // Only variable id 25 is accepted. Any other id returns false and changes nothing, and a
        // value of the wrong type fails the cast with ClassCastException.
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
            // Bit 0x1 marks the model as changed. The same id 25 is then sent to property
            // listeners before a rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass gets a local field count of 0, so no field is observed here and no field
        // change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setObj that arrives during the copy
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxObjGender = null;
        java.lang.String objName = null;
        java.lang.String objRelation = null;
        com.zenvolin.ninjaservice.model.KinModel obj = mObj;

        // Example: after setObj the mask is 0x1, and 0x1 & 0x3 = 0x1, so the block runs; a null
        // model leaves all three strings null.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (obj != null) {
                        // read obj.gender
                        androidxDatabindingViewDataBindingSafeUnboxObjGender = obj.getGender();
                        // read obj.name
                        objName = obj.getName();
                        // read obj.relation
                        objRelation = obj.getRelation();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every dirty pass rewrites all three TextViews, whichever bit caused it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, objName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxObjGender);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, objRelation);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
