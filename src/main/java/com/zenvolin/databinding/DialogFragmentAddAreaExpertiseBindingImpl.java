/*
 * Builds the add-expertise dialog's binding from a five-slot array that has no include: the root
 * and four views found by id. setVariable and setViewModel store a view model and set a dirty bit.
 * executeBindings consumes the two bits without touching any view, so pending state is the only
 * effect of a change.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvolin.R;

/**
 * Holds the dialog's views. The viewModel variable is stored but no view reads it: the dialog
 * fragment fills and reads the views itself, so a binding pass changes nothing.
 */
public class DialogFragmentAddAreaExpertiseBindingImpl extends DialogFragmentAddAreaExpertiseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include in this layout, so mapBindings gets a null includes table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 hold et_describe, year_spinner, month_spinner and tv_save. The constructor
        // passes bindings[3] before bindings[2], so slot order and argument order differ here and
        // must be kept in step.
        sViewsWithIds.put(R.id.et_describe, 1);
        sViewsWithIds.put(R.id.year_spinner, 2);
        sViewsWithIds.put(R.id.month_spinner, 3);
        sViewsWithIds.put(R.id.tv_save, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogFragmentAddAreaExpertiseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogFragmentAddAreaExpertiseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no LiveData or Observable fields.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Spinner) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's marker tag is cleared, and setRootTag then registers this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. It replaces the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass, and again after each setViewModel.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 28 returns false, telling the caller this layout has no such variable.
        boolean variableSet = true;
        // 28 is the variable id of viewModel
        if (28 == variableId) {
            setViewModel((com.zenvolin.ninjaservice.viewmodel.AddAreaExpertiseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenvolin.ninjaservice.viewmodel.AddAreaExpertiseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x1 and notifies listeners of property 28. The pass it schedules only
            // clears the bit, because nothing reads the view model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Both bits are cleared, and there are no view updates to make.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
