/*
 * Builds the time-slot binding by walking the inflated view tree once with mapBindings. Static
 * tables map each id'd view and the toolbar include to a fixed slot index, and the slots are cast
 * and passed up to the abstract binding. The layout declares no variables, so all remaining work
 * is dirty-flag bookkeeping that keeps the nested toolbar binding in step. invalidateAll marks
 * this binding and the toolbar dirty and schedules a rebind. onFieldChange sets flag 0x1 when the
 * toolbar reports a change. executeBindings clears the flags and runs the toolbar's bindings.
 * mDirtyFlags is read and written only while holding the instance lock.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;

public class ActivityNinjaTimeSlotBindingImpl extends ActivityNinjaTimeSlotBinding  {

    /**
     * Describes 23 slots: 0 is the top view, 1 is the toolbar include, and 2 to 22 are the views
     * listed in sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // The include named toolbar_silver sits inside the view in slot 0. Its binding is inflated
        // from R.layout.toolbar_silver and stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_silver"},
            new int[] {1},
            new int[] {R.layout.toolbar_silver});
        // Each id maps to the slot the private constructor reads back and casts. For example,
        // R.id.btn_add_time_slot goes to slot 22 and is cast to Button, so changing an index here
        // without changing the matching cast breaks construction.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.arrow_layout, 2);
        sViewsWithIds.put(R.id.iv_month_prev, 3);
        sViewsWithIds.put(R.id.tv_cal_month_name, 4);
        sViewsWithIds.put(R.id.iv_month_next, 5);
        sViewsWithIds.put(R.id.m_calender_view, 6);
        sViewsWithIds.put(R.id.date_layout, 7);
        sViewsWithIds.put(R.id.layout_from_date, 8);
        sViewsWithIds.put(R.id.tv_from_date_title, 9);
        sViewsWithIds.put(R.id.tv_from_date, 10);
        sViewsWithIds.put(R.id.layout_to_date, 11);
        sViewsWithIds.put(R.id.tv_to_date_title, 12);
        sViewsWithIds.put(R.id.tv_to_date, 13);
        sViewsWithIds.put(R.id.time_layout, 14);
        sViewsWithIds.put(R.id.layout_from_time, 15);
        sViewsWithIds.put(R.id.tv_from_time_title, 16);
        sViewsWithIds.put(R.id.tv_from_time, 17);
        sViewsWithIds.put(R.id.layout_to_time, 18);
        sViewsWithIds.put(R.id.tv_to_time_title, 19);
        sViewsWithIds.put(R.id.tv_to_time, 20);
        sViewsWithIds.put(R.id.cb_not_available, 21);
        sViewsWithIds.put(R.id.btn_add_time_slot, 22);
    }

    public ActivityNinjaTimeSlotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 23 must equal the number of slots described by sIncludes and sViewsWithIds, or
        // the bindings array is too short for the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityNinjaTimeSlotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 1 is the local field count; the toolbar becomes local field 0, which is the
        // case handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[22]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (sun.bob.mcalendarview.MCalendarView) bindings[6]
            , (com.zenvolin.databinding.ToolbarSilverBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the tag on the top layout view. setRootTag then tags the root so the binding can
        // be found again from its view.
        this.root.setTag(null);
        setRootTag(root);
        // Marks everything dirty at construction so the first pass runs the toolbar's bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns flag 1 (0x2) rather than ORing, so any earlier 0x1 is replaced. Any
                // non-zero value is enough to make hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        // The toolbar binding keeps its own flags, so it is invalidated separately.
        mToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding's own flags are non-zero or if the toolbar still has work. The
        // toolbar is checked outside the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so nothing is stored and true is returned for
        // every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner on to the nested toolbar binding.
        super.setLifecycleOwner(lifecycleOwner);
        mToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is tracked; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMToolbar((com.zenvolin.databinding.ToolbarSilverBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMToolbar(com.zenvolin.databinding.ToolbarSilverBinding MToolbar, int fieldId) {
        // Only fieldId 0 marks the toolbar flag and reports a change; other field ids return
        // false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // ORing keeps any flags that are already set, such as 0x2 from
                        // invalidateAll.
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
        // Taking a copy and clearing under the lock means a change that arrives while bindings run
        // sets fresh flags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout has no expressions of its own, so running the nested toolbar binding is the
        // whole pass.
        executeBindingsOn(mToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
