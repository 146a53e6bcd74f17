/*
 * Binds a ServiceModel and a click listener into a dialog layout that shows a first-hour charge,
 * an optional extra-hour charge and a cancel button. The constructor pulls each view out of the
 * inflated tree, creates the cancel-click callback and calls invalidateAll. Setters OR a bit into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, formats text through StringUtil and pushes it to the views. A cancel click goes through
 * _internalCallbackOnClick, which forwards to the current listener with position 0.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvolin.R;
import com.zenvolin.util.StringUtil;

/**
 * Also acts as the listener for its own click callback, so every click arrives in
 * _internalCallbackOnClick tagged with the source id given when the callback was created.
 */
public class DialogInfoServiceBindingImpl extends DialogInfoServiceBinding implements com.zenvolin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids of views that have no binding expression to their slot in the array
        // filled by mapBindings. Slots 0 to 6 hold the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_service_title, 7);
        sViewsWithIds.put(R.id.v1, 8);
        sViewsWithIds.put(R.id.v2, 9);
        sViewsWithIds.put(R.id.v3, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    @NonNull
    private final android.widget.TextView boundView1;
    @NonNull
    private final androidx.constraintlayout.widget.Group boundView5;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public DialogInfoServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots, one more than the highest slot used (10).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogInfoServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the parameter order of the parent constructor. Slot
        // 7 is the title and slots 8 to 10 are the plain views v1 to v3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the layout marker that mapBindings used to find this view, so
        // the tag is free for other use after binding.
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.TextView) bindings[1];
        this.boundView1.setTag(null);
        this.boundView5 = (androidx.constraintlayout.widget.Group) bindings[5];
        this.boundView5.setTag(null);
        this.tvCancel.setTag(null);
        this.tvExtraHourCharge.setTag(null);
        this.tvExtraHourChargeLabel.setTag(null);
        this.tvFirstHourCharge.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.zenvolin.generated.callback.OnClickListener(this, 1);
        // Ensures the first executeBindings fills every view and attaches the click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-rebind bit. It replaces any pending bits because a full pass
                // covers them all.
                mDirtyFlags = 0x4L;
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
        // Ids 5 and 25 are the property ids that the setters also pass to notifyPropertyChanged.
        // Any other id returns false so the caller knows the variable was not taken.
        if (5 == variableId) {
            setListener((com.zenvolin.interfaces.ItemPositionClickListener) variable);
        }
        else if (25 == variableId) {
            setObj((com.zenvolin.ninjaservice.model.ServiceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.zenvolin.interfaces.ItemPositionClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings. The click callback reads mListener when
            // a click happens, so a new listener takes effect without any view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setObj(@Nullable com.zenvolin.ninjaservice.model.ServiceModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvolin.interfaces.ItemPositionClickListener mListener = this.mListener;
        com.zenvolin.ninjaservice.model.ServiceModel mObj = this.mObj;
        java.lang.String serviceChargeText1 = null;
        java.lang.String chargeRateType = null;
        float firstHourCharge = 0f;
        java.lang.String extraHourChargeMessage = null;
        float extraHourCharge = 0f;
        java.lang.String replace = null;
        java.lang.String replace1 = null;
        boolean describeContents = false;

        // Mask 0x6 covers obj (0x2) and full rebind (0x4). For example, after setObj alone the
        // flags are 0x2, so 0x2 & 0x6 is nonzero and the texts refresh, but 0x2 & 0x4 is zero, so
        // the click listener is not set again.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null obj both amounts stay 0f and the message and rate type stay null, and
            // those defaults are still passed to StringUtil below.
            if(mObj != null) {
                // read obj.getAmount()
                firstHourCharge = mObj.getAmount();
                // read obj.getExtraChargeMessage()
                extraHourChargeMessage = mObj.getExtraChargeMessage();
                // read obj.getChargeRateType()
                chargeRateType = mObj.getChargeRateType();
                // read obj.getExtraCharge()
                extraHourCharge = mObj.getExtraCharge();
            }


            // read StringUtil.isNotNull(obj.getExtraChargeMessage())
            describeContents = StringUtil.isNotNull(extraHourChargeMessage);


            // read StringUtil.isServiceFixed(obj.getChargeRateType())
            replace = StringUtil.isServiceFixed(chargeRateType);
            if((dirtyFlags & 0x6L) != 0) {
                // Bits 0x10 and 0x8 record which branch the message test took. No check below
                // reads them.
                if(describeContents) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read StringUtil.setRSAmount(obj.getExtraCharge())
            serviceChargeText1 = StringUtil.setRSAmount(extraHourCharge);


            // read StringUtil.setRSAmount(obj.getAmount())
            replace1 = StringUtil.setRSAmount(firstHourCharge);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView1, replace);
            // The Group shows or hides its member views together, so the extra-charge row appears
            // only when the message is not null per StringUtil.isNotNull.
            this.boundView5.setVisibility(((describeContents) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExtraHourCharge, serviceChargeText1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExtraHourChargeLabel, extraHourChargeMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirstHourCharge, replace1);
        }
        // The callback object never changes, so it is attached only on a full rebind, not on every
        // obj change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvCancel.setOnClickListener(mCallback14);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Listener != null
        boolean Listener1 = false;
        // Listener
        com.zenvolin.interfaces.ItemPositionClickListener Listener = mListener;



        Listener1 = (Listener) != (null);
        if (Listener1) {
            // The position is always 0, because this dialog has no list position to report.
            Listener.onItemClick(callbackArg_0, 0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }
    // dirty flags: 0x1 listener, 0x2 obj, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
