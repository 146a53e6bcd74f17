/*
 * Concrete logbook binding that maps a four-slot view tree (root LinearLayout, included toolbar,
 * tab layout, view pager) and keeps only the toolbar in sync. Its one observed field is the
 * toolbar binding: a change there sets bit 0x1 and invalidateAll sets 0x8. executeBindings clears
 * the bits and then only runs the toolbar's bindings. setManager and setActivity just store their
 * values, with no dirty bit or rebind.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.zenvolin.R;

public class ActivityLogbookBindingImpl extends ActivityLogbookBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 holds the toolbar binding included into the root, and 2 and
        // 3 are found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_silver"},
            new int[] {1},
            new int[] {R.layout.toolbar_silver});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityLogbookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLogbookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the toolbar, which onFieldChange receives as localFieldId 0.
        super(bindingComponent, root, 1
            , (com.zenvolin.databinding.ToolbarSilverBinding) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which runs the toolbar's bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full refresh; the toolbar keeps its own flags, so it is invalidated
                // separately.
                mDirtyFlags = 0x8L;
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
        if (mToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 16 and 2 select manager and activity; any other id returns false, and a value of the
        // wrong type throws ClassCastException.
        if (16 == variableId) {
            setManager((androidx.fragment.app.FragmentManager) variable);
        }
        else if (2 == variableId) {
            setActivity((com.zenvolin.ninjaservice.activity.CustomerLogBookActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setManager(@Nullable androidx.fragment.app.FragmentManager Manager) {
        this.mManager = Manager;
    }
    public void setActivity(@Nullable com.zenvolin.ninjaservice.activity.CustomerLogBookActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The toolbar binding gets the same lifecycle owner as this one.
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
        // fieldId 0 is a whole-object change of the toolbar binding; returning true asks for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are cleared under the lock, but none of them selects work here: each pass
            // just runs the toolbar's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mToolbar);
    }
}
