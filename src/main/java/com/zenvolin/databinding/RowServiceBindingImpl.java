/*
 * Binds one service row. It keeps a position, a click listener and a ServiceModel, records each
 * change as a bit in mDirtyFlags, and on rebind copies the model's image, name, tag, description,
 * price text and extra-charge message into the row's views. The visibility of the info icon, the
 * price and two tagged text views depends on Constants.selectedServiceType. That value is read
 * only when bit 0x8 is set, which happens after invalidateAll. Click handlers on the book layout,
 * the info icon and the description all pass the clicked view and the current position to the
 * listener.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvolin.R;
import com.zenvolin.util.Constants;
import com.zenvolin.util.StringUtil;

public class RowServiceBindingImpl extends RowServiceBinding 
        implements
            com.zenvolin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots in the 14-element
        // bindings array: layout_price goes to 11 and the two guidelines to 12 and 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_price, 11);
        sViewsWithIds.put(R.id.guideline_left, 12);
        sViewsWithIds.put(R.id.guideline_right, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * Bit 0x1 is position, 0x2 is listener, 0x4 is obj and 0x8 is a full rebind. The value starts
     * at -1L, with all bits set, until the constructor's invalidateAll replaces it with 8. Bits
     * 0x10 and above are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public RowServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns 14 views indexed by slot, and the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RowServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the slots passed to super decides which view lands in each public field.
        // The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        // Each bound view's tag is cleared after mapping. setRootTag then links root to this
        // binding so that a later bind on the same view finds it.
        this.ivInfo.setTag(null);
        this.ivService.setTag(null);
        this.layoutBook.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvAdditionalPrice.setTag(null);
        this.tvDescription.setTag(null);
        this.tvPrice.setTag(null);
        this.tvServiceName.setTag(null);
        this.tvServiceTag.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new com.zenvolin.generated.callback.OnClickListener(this, 2);
        mCallback46 = new com.zenvolin.generated.callback.OnClickListener(this, 3);
        mCallback44 = new com.zenvolin.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, so service-type visibility, listeners and model content
        // are all applied once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending bits are replaced by 0x8 alone. Every
                // block in executeBindings tests a mask that includes 0x8, so all views are still
                // rebound.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true while any bit is set, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 29, 5 and 25 are the binding ids for position, listener and obj. Any other id
        // returns false to show the variable does not belong to this layout. A value of the wrong
        // type fails at the cast.
        if (29 == variableId) {
            setPosition((Integer) variable);
        }
        else if (5 == variableId) {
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
    public void setPosition(@Nullable Integer Position) {
        // Each setter stores its value, sets its own dirty bit under the lock, notifies observers
        // of the property id and asks for a rebind. The view work happens later in
        // executeBindings.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.zenvolin.interfaces.ItemPositionClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setObj(@Nullable com.zenvolin.ninjaservice.model.ServiceModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change made during the bind
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so a setter running during the bind cannot mix old
        // and new values.
        java.lang.Integer position = mPosition;
        com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
        com.zenvolin.ninjaservice.model.ServiceModel obj = mObj;
        boolean isRrithm = false;
        boolean isPink = false;
        boolean isSilver = false;
        int ivInfoVisibility = 0;
        int pinkVisibility = 0;
        int silverVisibility = 0;
        java.lang.String objExtraChargeMessage = null;
        java.lang.String objChargeRateType = null;
        java.lang.String objTag = null;
        java.lang.String objImage = null;
        java.lang.String objDescription = null;
        java.lang.String objName = null;
        float objAmount = 0f;
        boolean objExtraChargeMessageNotNull = false;
        java.lang.String serviceRate = null;
        int tvAdditionalPriceVisibility = 0;

        // The service type is read only on a full rebind. A later change to
        // Constants.selectedServiceType shows up only after invalidateAll is called again.
        if ((dirtyFlags & 0x8L) != 0) {
            int selectedServiceType = Constants.selectedServiceType;
            isRrithm = selectedServiceType == Constants.ServiceType.RRITHM.getType();
            isPink = selectedServiceType == Constants.ServiceType.PINK.getType();
            isSilver = selectedServiceType == Constants.ServiceType.SILVER.getType();
                if ((dirtyFlags & 0x8L) != 0) {
                    // These bits (0x10 to 0x200) go only into the local copy, and nothing later in
                    // this method reads them.
                    dirtyFlags |= isRrithm ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0x8L) != 0) {
                    dirtyFlags |= isPink ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x8L) != 0) {
                    dirtyFlags |= isSilver ? 0x200L : 0x100L;
                }
            // the info icon is hidden for RRITHM services
            ivInfoVisibility = ((isRrithm) ? (View.GONE) : (View.VISIBLE));
            // Example: if selectedServiceType equals PINK's type, mboundView5 and tvServiceTag are
            // shown while mboundView4 and tvPrice are GONE. If it matches no listed type, all four
            // are GONE and ivInfo stays VISIBLE.
            pinkVisibility = ((isPink) ? (View.VISIBLE) : (View.GONE));
            silverVisibility = ((isSilver) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0xc covers an obj change (0x4) or a full rebind (0x8). A change to position or
        // listener alone skips this block.
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null obj the strings stay null and the amount stays 0f. The helpers below
            // still run with those defaults, so the views are reset rather than left showing an
            // earlier model.
            if(obj != null) {
                // read obj.extraChargeMessage
                objExtraChargeMessage = obj.getExtraChargeMessage();
                // read obj.chargeRateType
                objChargeRateType = obj.getChargeRateType();
                // read obj.tag
                objTag = obj.getTag();
                // read obj.image
                objImage = obj.getImage();
                // read obj.description
                objDescription = obj.getDescription();
                // read obj.name
                objName = obj.getName();
                // read obj.amount
                objAmount = obj.getAmount();
            }
            // read StringUtil.isNotNull(obj.extraChargeMessage)
            objExtraChargeMessageNotNull = StringUtil.isNotNull(objExtraChargeMessage);
            // read StringUtil.setServiceRate(obj.amount, obj.chargeRateType)
            serviceRate = StringUtil.setServiceRate(objAmount, objChargeRateType);
                if ((dirtyFlags & 0xcL) != 0) {
                    dirtyFlags |= objExtraChargeMessageNotNull ? 0x800L : 0x400L;
                }
            // The additional-price line is shown only when StringUtil.isNotNull accepts the
            // extra-charge message.
            tvAdditionalPriceVisibility = ((objExtraChargeMessageNotNull) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are attached only on a full rebind. They read mListener and mPosition at
            // click time, so later setListener or setPosition calls need no reattachment.
            this.ivInfo.setOnClickListener(mCallback45);
            this.ivInfo.setVisibility(ivInfoVisibility);
            this.layoutBook.setOnClickListener(mCallback44);
            this.mboundView4.setVisibility(silverVisibility);
            this.mboundView5.setVisibility(pinkVisibility);
            this.tvDescription.setOnClickListener(mCallback46);
            this.tvPrice.setVisibility(silverVisibility);
            this.tvServiceTag.setVisibility(pinkVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The image and the description go through BindAdapter helpers, while the plain texts
            // go through TextViewBindingAdapter.setText.
            com.zenvolin.ninjaservice.util.BindAdapter.loadImageUrl(this.ivService, objImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdditionalPrice, objExtraChargeMessage);
            this.tvAdditionalPrice.setVisibility(tvAdditionalPriceVisibility);
            com.zenvolin.ninjaservice.util.BindAdapter.setMessageInText(this.tvDescription, objDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, serviceRate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceName, objName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceTag, objTag);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback46;
    private final android.view.View.OnClickListener mCallback44;

    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All three ids act the same way: they read the current listener and position and call
        // onItemClick with the clicked view. A click is ignored while the listener is null, and
        // position is passed as null if it was never set.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // position
                java.lang.Integer position = mPosition;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);

                if (listenerJavaLangObjectNull) {
                    listener.onItemClick(callbackArg_0, position);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // position
                java.lang.Integer position = mPosition;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);

                if (listenerJavaLangObjectNull) {
                    listener.onItemClick(callbackArg_0, position);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // position
                java.lang.Integer position = mPosition;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemClick(callbackArg_0, position);
                }
                break;
            }
        }
    }
}
