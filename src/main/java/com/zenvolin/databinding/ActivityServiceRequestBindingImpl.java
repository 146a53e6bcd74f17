/*
 * Concrete binding for the service request layout that maps its four views and watches only the
 * included toolbar. The fragment manager and activity setters store their values without setting
 * dirty bits. executeBindings has no views of its own to update, so each pass clears the flags and
 * forwards to the toolbar binding. invalidateAll and hasPendingBindings both reach into the
 * toolbar, so the two bindings refresh together.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityServiceRequestBindingImpl extends ActivityServiceRequestBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root LinearLayout, 1 the included toolbar_silver layout, and 2 and
        // 3 the tab layout and view pager, found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_silver"},
            new int[] {1},
            new int[] {com.zenvolin.R.layout.toolbar_silver});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenvolin.R.id.tab_layout, 2);
        sViewsWithIds.put(com.zenvolin.R.id.view_pager, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityServiceRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityServiceRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the toolbar at index 1, which onFieldChange handles as
        // local field 0.
        super(bindingComponent, root, 1
            , (com.zenvolin.databinding.ToolbarSilverBinding) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root was located by its binding tag; the tag is cleared once the reference is kept.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; 0x1 is the bit for a toolbar change.
                mDirtyFlags = 0x8L;
        }
        mToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any of this binding's bits is set, or while the toolbar still has
            // bindings to run.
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
        // Ids 16 and 2 route to setManager and setActivity; any other id returns false and stores
        // nothing.
        boolean variableSet = true;
        if (16 == variableId) {
            setManager((androidx.fragment.app.FragmentManager) variable);
        }
        else if (2 == variableId) {
            setActivity((com.zenvolin.ninjaservice.activity.NinjaServiceRequestActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setManager(@Nullable androidx.fragment.app.FragmentManager Manager) {
        // Only the field is written; no dirty bit is set and no rebind is requested.
        this.mManager = Manager;
    }
    @Override
    public void setActivity(@Nullable com.zenvolin.ninjaservice.activity.NinjaServiceRequestActivity Activity) {
        this.mActivity = Activity;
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
                // Local field 0 is the toolbar; a change with field id 0 sets bit 0x1 and returns
                // true, so a rebind is scheduled.
                return onChangeMToolbar((com.zenvolin.databinding.ToolbarSilverBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMToolbar(com.zenvolin.databinding.ToolbarSilverBinding MToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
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
        synchronized(this) {
            // Clearing under the lock lets a change that arrives during this pass set bits for the
            // next pass; the toolbar is then bound in this same pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
