/*
 * Keeps a parent service-category row in step with three inputs: the sub-category adapter, a
 * ServiceCategory and an Integer caller type. Each setter stores its value, sets its own bit in
 * mDirtyFlags under the lock and requests a rebind. executeBindings then takes and clears the bits
 * and, mask by mask, writes the name texts, the visibilities or the RecyclerView adapter. The
 * constructor maps five tagged views and calls invalidateAll, whose single bit 0x8 appears in
 * every mask, so the first pass sets everything.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RowSuperServiceCategoryBindingImpl extends RowSuperServiceCategoryBinding {

    /**
     * Both stay null: there are no included layouts and no views found by id alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A plain View whose visibility follows the checkbox, so it is shown only for caller type 1.
     */
    @NonNull
    private final android.view.View mboundView4;

    public RowSuperServiceCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One walk of root collects the five bound views into an array indexed 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowSuperServiceCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is the checkbox, 3 the RecyclerView and 2 the name TextView. Index 0 is the root
        // layout and index 4 is the plain view kept below. A local field count of 0 means nothing
        // is observed.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Each mapped view has its tag cleared once it has been found.
        this.cbServiceCategory.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.rvServiceSubCategory.setTag(null);
        this.tvName.setTag(null);
        // The full pass is queued only after all five views are assigned, since executeBindings
        // touches each of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 0x8, which masks 0xa, 0xc and 0x9 all contain, so the next pass
                // redoes the texts, the visibilities and the adapter.
                mDirtyFlags = 0x8L;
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
        // Id 4 routes to the adapter setter, 25 to setObj and 10 to setCallerType. Any other id
        // returns false and changes nothing.
        if (4 == variableId) {
            setSubServiceCategoryAdapter((com.zenvolin.ninjaservice.adapter.SubServiceCategoryAdapter) variable);
        }
        else if (25 == variableId) {
            setObj((com.zenvolin.ninjaservice.model.ServiceCategory) variable);
        }
        else if (10 == variableId) {
            setCallerType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubServiceCategoryAdapter(@Nullable com.zenvolin.ninjaservice.adapter.SubServiceCategoryAdapter SubServiceCategoryAdapter) {
        // Stores the adapter, sets bit 0x1, notifies with id 4 and requests a rebind. The
        // RecyclerView receives the adapter only during executeBindings.
        this.mSubServiceCategoryAdapter = SubServiceCategoryAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setObj(@Nullable com.zenvolin.ninjaservice.model.ServiceCategory Obj) {
        // Uses bit 0x2 and notify id 25; only the two name texts depend on this input.
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setCallerType(@Nullable java.lang.Integer CallerType) {
        // Uses bit 0x4 and notify id 10; a null value is later unboxed to 0.
        this.mCallerType = CallerType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes 0 local fields, so
        // there is never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits in one locked step, so bits set during the pass start a
        // new pass rather than vanish.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvolin.ninjaservice.adapter.SubServiceCategoryAdapter subServiceCategoryAdapter = mSubServiceCategoryAdapter;
        com.zenvolin.ninjaservice.model.ServiceCategory obj = mObj;
        java.lang.Integer callerType = mCallerType;
        java.lang.String objName = null;
        boolean javalangIntegerCallerTypeEquals1 = false;
        boolean javalangIntegerCallerTypeEquals2 = false;
        int CallerTypeIsNormalViewVISIBLE = 0;
        int CallerTypeIsTextViewVISIBLEViewGone = 0;

        // Mask 0xa means obj (0x2) or full invalidate (0x8). setObj alone gives 0x2, which hits
        // 0xa but misses 0xc (0x2 & 0xc = 0) and 0x9, so the adapter is not set again.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null obj leaves objName null, which clears both texts.
                if (obj != null) {
                    // read obj.name
                    objName = obj.getName();
                }
        }
        // Mask 0xc means callerType (0x4) or 0x8. safeUnbox maps null to 0, so a null caller type
        // matches neither 1 nor 2.
        if ((dirtyFlags & 0xcL) != 0) {



                // read safeUnbox(callerType)
                javalangIntegerCallerTypeEquals1 = androidx.databinding.ViewDataBinding.safeUnbox(callerType) == 1;
                // read safeUnbox(callerType)
                javalangIntegerCallerTypeEquals2 = androidx.databinding.ViewDataBinding.safeUnbox(callerType) == 2;
            if((dirtyFlags & 0xcL) != 0) {
                if(javalangIntegerCallerTypeEquals1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(javalangIntegerCallerTypeEquals2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read safeUnbox(callerType) == 1 ? View.VISIBLE : View.GONE
                CallerTypeIsNormalViewVISIBLE = (javalangIntegerCallerTypeEquals1) ? (View.VISIBLE) : (View.GONE);
                // read safeUnbox(callerType) == 2 ? View.VISIBLE : View.GONE
                CallerTypeIsTextViewVISIBLEViewGone = (javalangIntegerCallerTypeEquals2) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The name goes on both the checkbox label and tvName; which of them is seen depends
            // on the caller type below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cbServiceCategory, objName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, objName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Caller type 1 shows the checkbox and mboundView4 and hides tvName. Type 2 shows only
            // tvName. Any other value hides all three. The RecyclerView's visibility is never
            // changed here.
            this.cbServiceCategory.setVisibility(CallerTypeIsNormalViewVISIBLE);
            this.mboundView4.setVisibility(CallerTypeIsNormalViewVISIBLE);
            this.tvName.setVisibility(CallerTypeIsTextViewVISIBLEViewGone);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Runs on mask 0x9, meaning a new adapter (0x1) or a full invalidate (0x8). A null
            // adapter is passed on unchanged.
            this.rvServiceSubCategory.setAdapter(subServiceCategoryAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subServiceCategoryAdapter
        flag 1 (0x2L): obj
        flag 2 (0x4L): callerType
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(callerType) == 2 is false
        flag 5 (0x20L): safeUnbox(callerType) == 2 is true
        flag 6 (0x40L): safeUnbox(callerType) == 1 is false
        flag 7 (0x80L): safeUnbox(callerType) == 1 is true
    flag mapping end*/
}
