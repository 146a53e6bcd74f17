/*
 * Concrete binding for the language row: on each rebind it sets the CheckBox label to the
 * CityModel's name and the checked state to isSelected. setObj and invalidateAll only set bits and
 * request a rebind. executeBindings later reads and clears the mask under the object's lock before
 * writing. The checked state is taken from the model on every pass, so a tap that toggles the box
 * is overwritten the next time the row rebinds unless the model was updated too.
 */
package com.zenvolin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RowLanguageBindingImpl extends RowLanguageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RowLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 2 views: slot 0 is the ConstraintLayout root and slot 1 is the
        // CheckBox passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            );
        this.cbLanguage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with mask 0x2, so the first pass runs even before a model is supplied.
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
        // Accepts only id 25 and casts the value to CityModel; any other id returns false.
        if (25 == variableId) {
            setObj((com.zenvolin.ninja.models.CityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.zenvolin.ninja.models.CityModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both reasons survive until the next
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvolin.ninja.models.CityModel obj = mObj;
        java.lang.String objName = null;
        // These defaults apply when the model is null: no label and not checked.
        boolean objIsSelected = false;

        if ((dirtyFlags & 0x3L) != 0) {
                    if (obj != null) {
                        // read obj.name
                        objName = obj.getName();
                        // read obj.isSelected
                        objIsSelected = obj.isSelected();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cbLanguage, objName);
            // Example: setObj(null) gives mask 0x1, and 0x1 & 0x3 is nonzero, so the CheckBox gets
            // a null label and is unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbLanguage, objIsSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
