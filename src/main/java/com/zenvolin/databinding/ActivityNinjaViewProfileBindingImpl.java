/*
 * Builds the profile binding from one mapBindings pass over the inflated tree. sIncludes and
 * sViewsWithIds assign each id'd view and the toolbar include a fixed slot, which the private
 * constructor casts and passes up. Unlike the time-slot binding, the top LinearLayout is kept in a
 * private field here. There are no layout variables, so the remaining logic keeps dirty flags and
 * forwards invalidation, lifecycle and execution to the nested toolbar binding. mDirtyFlags is
 * accessed under the instance lock.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;

public class ActivityNinjaViewProfileBindingImpl extends ActivityNinjaViewProfileBinding  {

    /**
     * Describes 16 slots: 0 is the top view, 1 is the toolbar include, and 2 to 15 are the id'd
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The toolbar_silver include is declared inside the view in slot 0, and its binding goes
        // to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_silver"},
            new int[] {1},
            new int[] {R.layout.toolbar_silver});
        // The slot numbers here must match the casts in the private constructor. For example,
        // R.id.tv_user_rating goes to slot 3 and is passed as the TextView tvUserRating.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_profile, 2);
        sViewsWithIds.put(R.id.tv_user_rating, 3);
        sViewsWithIds.put(R.id.tv_new_ninja, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_gender, 6);
        sViewsWithIds.put(R.id.tv_contact_no, 7);
        sViewsWithIds.put(R.id.tv_dob, 8);
        sViewsWithIds.put(R.id.tv_address, 9);
        sViewsWithIds.put(R.id.lang_recycler_view, 10);
        sViewsWithIds.put(R.id.id_proof_recycler_view, 11);
        sViewsWithIds.put(R.id.area_expertise_recycler_view, 12);
        sViewsWithIds.put(R.id.ninja_view_super_service_adapter, 13);
        sViewsWithIds.put(R.id.tv_bio, 14);
        sViewsWithIds.put(R.id.tv_qualification, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNinjaViewProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 must equal the number of slots the tables describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityNinjaViewProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 1 is the local field count, with the toolbar as local field 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.zenvolin.databinding.ToolbarSilverBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            );
        // The top view in slot 0 has no public field, so it is kept here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings may have read from the top view; setRootTag then tags the
        // root so the binding can be found from its view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty at construction so the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 1 (0x2) rather than ORing, replacing any earlier value; any
                // non-zero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        // The toolbar keeps separate flags, so it must be invalidated on its own.
        mToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding's flags are non-zero or the toolbar still has work.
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
        // With no variables declared, nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives the nested toolbar binding the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        mToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is handled; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeMToolbar((com.zenvolin.databinding.ToolbarSilverBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMToolbar(com.zenvolin.databinding.ToolbarSilverBinding MToolbar, int fieldId) {
        // Only fieldId 0 sets the toolbar flag and reports a change.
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
        // Copying and clearing under the lock lets changes made during the pass set fresh flags
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no expressions of its own, running the toolbar's bindings is the entire pass.
        executeBindingsOn(mToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
