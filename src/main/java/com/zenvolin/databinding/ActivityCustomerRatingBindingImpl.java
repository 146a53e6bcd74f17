/*
 * Binds the customer rating screen's views, resolving each id-bearing view and one included
 * toolbar into indexed slots and passing them to the parent binding's constructor. The static
 * tables tell mapBindings which slot each view lands in; the constructor then tags the root and
 * schedules a first pass. This layout binds no variables of its own, so dirty tracking, pending
 * checks, lifecycle ownership and binding execution all forward to the toolbar binding.
 */
package com.zenvolin.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;

public class ActivityCustomerRatingBindingImpl extends ActivityCustomerRatingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 records a change reported by the toolbar and 0x2 a full invalidation; starting at -1
     * sets every bit, so the first pass counts as fully dirty.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // 17 slots in total: the root at 0, the toolbar include at 1, and the fifteen id views at
        // 2 through 16, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include sits inside slot 0, the root, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_silver"},
            new int[] {1},
            new int[] {R.layout.toolbar_silver});
        // The casts in the private constructor rely on these exact indices; for example,
        // btn_submit maps to slot 16 and becomes the Button argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_user, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.ratingbar, 4);
        sViewsWithIds.put(R.id.et_comment, 5);
        sViewsWithIds.put(R.id.tv_total_amount_label, 6);
        sViewsWithIds.put(R.id.tv_total_amount, 7);
        sViewsWithIds.put(R.id.tv_service_charge_label, 8);
        sViewsWithIds.put(R.id.tv_service_charge, 9);
        sViewsWithIds.put(R.id.tax_layout, 10);
        sViewsWithIds.put(R.id.tv_service_tax_label, 11);
        sViewsWithIds.put(R.id.tv_service_tax, 12);
        sViewsWithIds.put(R.id.v4, 13);
        sViewsWithIds.put(R.id.tv_final_amount_label, 14);
        sViewsWithIds.put(R.id.tv_final_amount, 15);
        sViewsWithIds.put(R.id.btn_submit, 16);
    }

    public ActivityCustomerRatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, which onFieldChange handles as slot
        // 0 for the toolbar.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[16]
            , (android.widget.EditText) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (com.zenvolin.databinding.ToolbarSilverBinding) bindings[1]
            , (android.widget.RatingBar) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests the first rebind, which also binds the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any pending toolbar bit with the full-invalidation bit;
                // either bit means a rebind is due.
                mDirtyFlags = 0x2L;
        }
        mToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are clear.
        if (mToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as accepted and nothing is
        // stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMToolbar((com.zenvolin.databinding.ToolbarSilverBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMToolbar(com.zenvolin.databinding.ToolbarSilverBinding MToolbar, int fieldId) {
        switch (fieldId) {
            // any change of the included toolbar
            case 0: {
                // OR keeps any full-invalidation bit already set; returning true asks for a
                // rebind.
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change arriving during this pass sets
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the toolbar has bindings to run; this layout evaluates no expressions of its own.
        executeBindingsOn(mToolbar);
    }
}
