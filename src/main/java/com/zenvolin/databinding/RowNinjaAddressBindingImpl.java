/*
 * Binds one address row: a radio button that is checked when this row's position equals the
 * selected position, two text views filled from the address model, and three click targets (the
 * whole row, an edit view and a remove view) that all report to one position listener. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the lock and updates only the views whose inputs changed. The bit
 * 0x10, set by invalidateAll, makes every section run, and that is how the constructor performs
 * the first full bind and attaches the click listeners once.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvolin.R;

/**
 * Implementing Listener lets the three OnClickListener objects created in the constructor send
 * each click back into _internalCallbackOnClick, together with their source id.
 */
public class RowNinjaAddressBindingImpl extends RowNinjaAddressBinding implements com.zenvolin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have an id but no binding expression. They go to slots 6 to 9 of the
        // bindings array and are exposed as base-class fields, but nothing here updates them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_mobile_title, 7);
        sViewsWithIds.put(R.id.tv_mobile_no, 8);
        sViewsWithIds.put(R.id.layout_edit, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;

    public RowNinjaAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view into an array of 10 slots. Slots 0 to 5 hold the views
        // that receive bound values and slots 6 to 9 hold the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RowNinjaAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here means no observable fields are tracked, and onFieldChange below
        // likewise never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The bound views have their tags cleared after lookup, and setRootTag links the root view
        // back to this binding.
        this.mboundView0.setTag(null);
        this.rbAddress.setTag(null);
        this.tvAddress.setTag(null);
        this.tvAddressEdit.setTag(null);
        this.tvAddressRemove.setTag(null);
        this.tvLocationType.setTag(null);
        setRootTag(root);
        // listeners
        mCallback58 = new com.zenvolin.generated.callback.OnClickListener(this, 2);
        mCallback59 = new com.zenvolin.generated.callback.OnClickListener(this, 3);
        mCallback57 = new com.zenvolin.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x10, so the first
        // executeBindings runs every section, including listener attachment.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 alone already selects every section
                // in executeBindings, so no pending bit needs to be kept.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter. An unknown id returns false and changes
        // nothing, while a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // position
        if (29 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        // selectedPosition
        else if (23 == variableId) {
            setSelectedPosition((java.lang.Integer) variable);
        }
        // obj
        else if (25 == variableId) {
            setObj((com.zenvolin.ninja.models.AddressModel) variable);
        }
        // listener
        else if (5 == variableId) {
            setListener((com.zenvolin.interfaces.ItemPositionClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Every setter follows the same order: store the value, mark its bit under the lock,
        // notify observers of the property id, then schedule a rebind. The bits are 0x1 for
        // position, 0x2 for selected position, 0x4 for obj and 0x8 for listener.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setSelectedPosition(@Nullable java.lang.Integer SelectedPosition) {
        this.mSelectedPosition = SelectedPosition;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setObj(@Nullable com.zenvolin.ninja.models.AddressModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.zenvolin.interfaces.ItemPositionClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No section of executeBindings tests bit 0x8. Clicks read mListener at the moment
            // they happen, so a new listener takes effect without any view update.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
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
            // Copying and zeroing the flags inside the lock means a setter that runs during this
            // pass leaves its bit set for the next pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        java.lang.Integer selectedPosition = mSelectedPosition;
        com.zenvolin.ninja.models.AddressModel obj = mObj;
        java.lang.String objAddressType = null;
        java.lang.String objAddress = null;
        boolean selectedPositionObjBoolean = false;
        com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;

        // Mask 0x13 covers position (0x1), selected position (0x2) and full rebind (0x10). The
        // comparison uses equals rather than ==, so boxed values compare by value: position 200
        // and selected 200 give true even as distinct Integer objects, null and null give true,
        // and null and 0 give false.
        if ((dirtyFlags & 0x13L) != 0) {
                // read position == selectedPosition
                selectedPositionObjBoolean = (position == null) ? (selectedPosition == null) : position.equals(selectedPosition);
            if((dirtyFlags & 0x13L) != 0) {
                if(selectedPositionObjBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Mask 0x14 covers obj (0x4) or a full rebind. When obj is null, both address texts are
        // set from null values.
        if ((dirtyFlags & 0x14L) != 0) {

                if (obj != null) {
                    // read obj.address
                    objAddress = obj.getAddress();
                    // read obj.addressType
                    objAddressType = obj.getAddressType();
                }
        }

        // Listeners are attached only on a full rebind, because the callback objects are final and
        // never change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback57);
            this.tvAddressEdit.setOnClickListener(mCallback59);
            this.tvAddressRemove.setOnClickListener(mCallback58);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbAddress, selectedPositionObjBoolean);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, objAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocationType, objAddressType);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
        // callbackArg_0
        android.view.View callbackArg0 = callbackArg_0;
        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        // Position is read when the click happens, so it reflects the latest setPosition even if
        // no rebind has run yet.
        java.lang.Integer position = mPosition;

        // All three sources call onItemClick with the clicked view and the current position, so
        // the listener tells row, remove and edit apart by the view it receives. When no listener
        // is set, the click is ignored.
        switch(sourceId) {
            case 1: {
                // is listener != null
                if (listenerJavaLangObjectNull) {



                    listener.onItemClick(callbackArg0, position);
                }
                break;
            }
            case 2: {
                // is listener != null
                if (listenerJavaLangObjectNull) {



                    listener.onItemClick(callbackArg0, position);
                }
                break;
            }
            case 3: {
                // is listener != null
                if (listenerJavaLangObjectNull) {



                    listener.onItemClick(callbackArg0, position);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
