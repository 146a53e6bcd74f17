/*
 * Keeps one sub-category row in step with a ServiceCategory and an Integer caller type. Each
 * setter stores its value, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits, reads only the inputs they cover, and writes the checkbox state and
 * texts or the visibilities. The constructor maps the five tagged views once, then calls
 * invalidateAll so the first pass fills every view. mDirtyFlags is shared by the setters and the
 * binding pass, and every access to it after construction happens under the object's lock.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RowSubServiceCategoryBindingImpl extends RowSubServiceCategoryBinding {

    /**
     * Both stay null: the row has no included layouts and no views found by id alone, so
     * mapBindings has nothing to resolve beyond the tagged views.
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
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView2 and mboundView3 are held only in this class, while the checkbox and tvAdd come
     * from the parent class. The pair shows the name and the amount and is visible only when the
     * caller type is 2.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Collects the five bound views in one walk of root into an array indexed 0 to 4, then hands
     * it to the private constructor.
     */
    public RowSubServiceCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Index 1 becomes the checkbox and index 4 becomes tvAdd in the parent. The 0 passed as the
     * local field count means no observable fields are watched, which is why onFieldChange has
     * nothing to handle.
     */
    private RowSubServiceCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Each mapped view has its tag cleared once it has been found, so the marker used to
        // locate it does not stay on the view.
        this.cbServiceCategory.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvAdd.setTag(null);
        // setRootTag ties this binding to the root view before invalidateAll queues the first full
        // pass. That pass must come after every view field above is assigned, since
        // executeBindings writes to all of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: any pending bits are dropped and only bit 0x4 is left.
                // That is enough, because 0x4 lies in both masks 0x5 and 0x6 that executeBindings
                // tests, so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 25 and 10 route to setObj and setCallerType. The casts throw ClassCastException if
        // the value has another type.
        if (25 == variableId) {
            setObj((com.zenvolin.ninjaservice.model.ServiceCategory) variable);
        }
        else if (10 == variableId) {
            setCallerType((java.lang.Integer) variable);
        }
        else {
            // An unknown id changes nothing and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.zenvolin.ninjaservice.model.ServiceCategory Obj) {
        // Stores the value, sets bit 0x1 under the lock, notifies listeners with id 25 and asks
        // for a rebind. Bits from several setters called in a row accumulate and can be handled by
        // a single executeBindings pass.
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setCallerType(@Nullable java.lang.Integer CallerType) {
        // Same sequence as setObj, with bit 0x2 and notify id 10. A null Integer is accepted and
        // is later treated as 0.
        this.mCallerType = CallerType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step. A setter that runs during the pass
        // therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvolin.ninjaservice.model.ServiceCategory obj = mObj;
        java.lang.Integer callerType = mCallerType;
        java.lang.String objName = null;
        boolean objIsSelected = false;
        int CallerTypeIsTextViewVISIBLEViewGone = 0;
        java.lang.String objAmount = null;
        int CallerTypeIsNormalViewVISIBLE = 0;
        boolean javalangIntegerCallerTypeEquals1 = false;
        boolean javalangIntegerCallerTypeEquals2 = false;

        // Mask 0x5 means bit 0x1 (obj) or 0x4 (full invalidate). After only setObj the flags are
        // 0x1: 0x1 & 0x5 = 0x1, so the texts update, while 0x1 & 0x6 = 0, so the visibilities are
        // left alone.
        if ((dirtyFlags & 0x5L) != 0) {



                // When obj is null the defaults stay, so both texts are set to null and the
                // checkbox is unchecked.
                if (obj != null) {
                    // read obj.name
                    objName = obj.getName();
                    // read obj.amount
                    objAmount = obj.getAmount();
                    // read obj.isSelected()
                    objIsSelected = obj.isSelected();
                }
        }
        // Mask 0x6 means bit 0x2 (callerType) or 0x4. safeUnbox turns a null callerType into 0, so
        // null behaves like any value other than 1 or 2.
        if ((dirtyFlags & 0x6L) != 0) {



                // read safeUnbox(callerType)
                javalangIntegerCallerTypeEquals1 = androidx.databinding.ViewDataBinding.safeUnbox(callerType) == 1;
                // read safeUnbox(callerType)
                javalangIntegerCallerTypeEquals2 = androidx.databinding.ViewDataBinding.safeUnbox(callerType) == 2;
            if((dirtyFlags & 0x6L) != 0) {
                if(javalangIntegerCallerTypeEquals1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(javalangIntegerCallerTypeEquals2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read safeUnbox(callerType) == 2 ? View.VISIBLE : View.GONE
                CallerTypeIsTextViewVISIBLEViewGone = (javalangIntegerCallerTypeEquals2) ? (View.VISIBLE) : (View.GONE);
                // read safeUnbox(callerType) == 1 ? View.VISIBLE : View.GONE
                CallerTypeIsNormalViewVISIBLE = (javalangIntegerCallerTypeEquals1) ? (View.VISIBLE) : (View.GONE);
        }
        // The checkbox shows the name as its own label as well as its checked state, and
        // mboundView2 repeats the same name.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbServiceCategory, objIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cbServiceCategory, objName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, objName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, objAmount);
        }
        // Caller type 1 shows only the checkbox and hides the other three views. Type 2 hides the
        // checkbox and shows mboundView2, mboundView3 and tvAdd. Any other value, null included,
        // sets all four to GONE.
        if ((dirtyFlags & 0x6L) != 0) {

            this.cbServiceCategory.setVisibility(CallerTypeIsNormalViewVISIBLE);
            this.mboundView2.setVisibility(CallerTypeIsTextViewVISIBLEViewGone);
            this.mboundView3.setVisibility(CallerTypeIsTextViewVISIBLEViewGone);
            this.tvAdd.setVisibility(CallerTypeIsTextViewVISIBLEViewGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): callerType
        flag 2 (0x4L): null
        flag 3 (0x8L): safeUnbox(callerType) == 2 is false
        flag 4 (0x10L): safeUnbox(callerType) == 2 is true
        flag 5 (0x20L): safeUnbox(callerType) == 1 is false
        flag 6 (0x40L): safeUnbox(callerType) == 1 is true
    flag mapping end*/
}
