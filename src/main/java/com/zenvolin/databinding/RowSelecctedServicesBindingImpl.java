/*
 * Fills the selected-service row from its bound variables. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits, and
 * refreshes only the views whose inputs changed. Bit 0x80 stands for a full refresh: it makes
 * every view block run and is the only bit that attaches the remove click listener. A click on
 * tvRemove goes through mCallback64 into _internalCallbackOnClick. That method reads the listener
 * and position as they are at click time, so changing either one needs no view update.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvolin.R;

/**
 * Implementing the callback Listener interface lets mCallback64 forward clicks back into this
 * object.
 */
public class RowSelecctedServicesBindingImpl extends RowSelecctedServicesBinding implements com.zenvolin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the view with id v1 at slot 8 of the bindings array, which the private constructor
        // passes to the superclass as v1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v1, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView2 is the top amount area shown or hidden by topAmtViewShow; mboundView3 shows the
     * formatted amount and mboundView4 shows the service name with its optional left drawable.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback64;

    public RowSelecctedServicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are mapped (indices 0 to 8); the private constructor reads each one by fixed
        // index, so the slot order must match the casts there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RowSelecctedServicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            );
        this.bottomAmountGroup.setTag(null);
        this.ivService.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvChargeRate.setTag(null);
        this.tvRemove.setTag(null);
        // Links the root view to this binding so bind(view) on the same root can find it again.
        setRootTag(root);
        // listeners
        mCallback64 = new com.zenvolin.generated.callback.OnClickListener(this, 1);
        // Called last, after mCallback64 exists, so the first executeBindings has a listener to
        // attach to tvRemove.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending bits are replaced by 0x80, which every view
                // block in executeBindings tests, so nothing is lost.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial all-ones value, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (7 == variableId) {
            setTopAmtViewShow((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setBottomAmtViewShow((java.lang.Boolean) variable);
        }
        else if (18 == variableId) {
            setIsBigImgHeight((java.lang.Boolean) variable);
        }
        else if (5 == variableId) {
            setListener((com.zenvolin.interfaces.ItemPositionClickListener) variable);
        }
        else if (27 == variableId) {
            setShowServiceTag((java.lang.Boolean) variable);
        }
        else if (25 == variableId) {
            setObj((com.zenvolin.ninjaservice.model.ServiceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, but executeBindings has no view block for that bit alone; the position only
     * matters when _internalCallbackOnClick reads mPosition.
     */
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setTopAmtViewShow(@Nullable java.lang.Boolean TopAmtViewShow) {
        this.mTopAmtViewShow = TopAmtViewShow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setBottomAmtViewShow(@Nullable java.lang.Boolean BottomAmtViewShow) {
        this.mBottomAmtViewShow = BottomAmtViewShow;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setIsBigImgHeight(@Nullable java.lang.Boolean IsBigImgHeight) {
        this.mIsBigImgHeight = IsBigImgHeight;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.zenvolin.interfaces.ItemPositionClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setShowServiceTag(@Nullable java.lang.Boolean ShowServiceTag) {
        this.mShowServiceTag = ShowServiceTag;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setObj(@Nullable com.zenvolin.ninjaservice.model.ServiceModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits, and those bits are picked up by the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        java.lang.Boolean topAmtViewShow = mTopAmtViewShow;
        int bottomAmtViewShowViewVISIBLEViewGONE = 0;
        com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
        float isBigImgHeightMarginFloat150DimensionMarginFloat100Dimension = 0;
        int topAmtViewShowViewVISIBLEViewGONE = 0;
        java.lang.Boolean bottomAmtViewShow = mBottomAmtViewShow;
        boolean topAmtViewShowJavaLangBooleanFalseBoolean = false;
        java.lang.Boolean isBigImgHeight = mIsBigImgHeight;
        java.lang.Boolean showServiceTag = mShowServiceTag;
        float objAmountFloat = 0;
        java.lang.String objName = null;
        boolean showServiceTagJavaLangBooleanFalseBoolean = false;
        int showServiceTagRDrawableIcServiceTag0 = 0;
        com.zenvolin.ninjaservice.model.ServiceModel obj = mObj;
        java.lang.String objImage = null;
        java.lang.String objAmountSetAmount = null;
        boolean bottomAmtViewShowJavaLangBooleanFalseBoolean = false;
        boolean isBigImgHeightJavaLangBooleanFalseBoolean = false;

        if ((dirtyFlags & 0x82L) != 0) {



                // read topAmtViewShow
                topAmtViewShowJavaLangBooleanFalseBoolean = androidx.databinding.ViewDataBinding.safeUnbox(topAmtViewShow);
            // Repeats the outer test, so it is always true here; it only records the true or false
            // outcome in the local flags.
            if((dirtyFlags & 0x82L) != 0) {
                if(topAmtViewShowJavaLangBooleanFalseBoolean) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read topAmtViewShow ? View.VISIBLE : View.GONE
                topAmtViewShowViewVISIBLEViewGONE = ((topAmtViewShowJavaLangBooleanFalseBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same pattern as the top block: a true bottomAmtViewShow gives VISIBLE, while false or
        // null gives GONE for the whole bottomAmountGroup.
        if ((dirtyFlags & 0x84L) != 0) {



                // read bottomAmtViewShow
                bottomAmtViewShowJavaLangBooleanFalseBoolean = androidx.databinding.ViewDataBinding.safeUnbox(bottomAmtViewShow);
            if((dirtyFlags & 0x84L) != 0) {
                if(bottomAmtViewShowJavaLangBooleanFalseBoolean) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read bottomAmtViewShow ? View.VISIBLE : View.GONE
                bottomAmtViewShowViewVISIBLEViewGONE = ((bottomAmtViewShowJavaLangBooleanFalseBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // getDimension returns pixels for the current density, so a true isBigImgHeight selects
        // margin_150 and a false or null value selects margin_100.
        if ((dirtyFlags & 0x88L) != 0) {



                // read isBigImgHeight
                isBigImgHeightJavaLangBooleanFalseBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isBigImgHeight);
            if((dirtyFlags & 0x88L) != 0) {
                if(isBigImgHeightJavaLangBooleanFalseBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read isBigImgHeight ? @dimen/margin_150Dimension : @dimen/margin_100Dimension
                isBigImgHeightMarginFloat150DimensionMarginFloat100Dimension = ((isBigImgHeightJavaLangBooleanFalseBoolean) ? (ivService.getResources().getDimension(R.dimen.margin_150)) : (ivService.getResources().getDimension(R.dimen.margin_100)));
        }
        // A false or null showServiceTag yields resource id 0, and that 0 is passed to
        // setDrawableLeft as is.
        if ((dirtyFlags & 0xa0L) != 0) {



                // read showServiceTag
                showServiceTagJavaLangBooleanFalseBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showServiceTag);
            if((dirtyFlags & 0xa0L) != 0) {
                if(showServiceTagJavaLangBooleanFalseBoolean) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read showServiceTag ? @drawable/ic_service_tag : 0
                showServiceTagRDrawableIcServiceTag0 = ((showServiceTagJavaLangBooleanFalseBoolean) ? (R.drawable.ic_service_tag) : (0));
        }
        if ((dirtyFlags & 0xc0L) != 0) {



                // With a null obj, the image and name stay null and the amount stays 0, so
                // setAmount still runs and formats 0 for both amount texts.
                if (obj != null) {
                    // read obj.image
                    objImage = obj.getImage();
                    // read obj.amount
                    objAmountFloat = obj.getAmount();
                    // read obj.name
                    objName = obj.getName();
                }


                // read StringUtil.setAmount(obj.amount)
                objAmountSetAmount = com.zenvolin.util.StringUtil.setAmount(objAmountFloat);
        }
        // batch finished
        if ((dirtyFlags & 0x84L) != 0) {

            // Bottom visibility is applied to the Group as a whole, so every view referenced by
            // that group changes together.
            this.bottomAmountGroup.setVisibility(bottomAmtViewShowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The same formatted amount string goes into both mboundView3 and tvChargeRate.
            com.zenvolin.ninjaservice.util.BindAdapter.loadImageUrl(this.ivService, objImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, objAmountSetAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, objName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChargeRate, objAmountSetAmount);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // Height comes from the pixel value chosen in the 0x88 block above.
            com.zenvolin.ninjaservice.util.BindAdapter.setLayoutHeight(this.ivService, isBigImgHeightMarginFloat150DimensionMarginFloat100Dimension);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.mboundView2.setVisibility(topAmtViewShowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Run only when showServiceTag or a full refresh is dirty, so changing obj alone keeps
            // the current drawable.
            com.zenvolin.ninjaservice.util.BindAdapter.setDrawableLeft(this.mboundView4, showServiceTagRDrawableIcServiceTag0);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Attached only on a full refresh, because the callback itself never changes.
            this.tvRemove.setOnClickListener(mCallback64);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        java.lang.Integer position = mPosition;
        // listener
        com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;



        // Listener and position were copied to locals above, so a setter running on another thread
        // cannot null them between the check and the call.
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        // With no listener the click is dropped; sourceId is not checked because mCallback64,
        // created with id 1, is the only callback routed here.
        if (listenerJavaLangObjectNull) {





            // position may still be null if setPosition was never called, and it is passed on as
            // is.
            listener.onItemClick(callbackArg_0, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): topAmtViewShow
        flag 2 (0x4L): bottomAmtViewShow
        flag 3 (0x8L): isBigImgHeight
        flag 4 (0x10L): listener
        flag 5 (0x20L): showServiceTag
        flag 6 (0x40L): obj
        flag 7 (0x80L): null
        flag 8 (0x100L): isBigImgHeight false
        flag 9 (0x200L): isBigImgHeight true
        flag 10 (0x400L): showServiceTag false
        flag 11 (0x800L): showServiceTag true
        flag 12 (0x1000L): bottomAmtViewShow false
        flag 13 (0x2000L): bottomAmtViewShow true
        flag 14 (0x4000L): topAmtViewShow false
        flag 15 (0x8000L): topAmtViewShow true
    flag mapping end*/
}
