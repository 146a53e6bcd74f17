/*
 * Binds one service history row: service name, booking id, date range, amount, status text and
 * icon, a rating shown only for one status value, and a feedback view shown or hidden by a flag.
 * The setters mark bits in mDirtyFlags (0x1 position, 0x2 feedback flag, 0x4 listener, 0x8 model)
 * and request a rebind. executeBindings takes and clears those bits and recomputes only the
 * sections they touch; 0x10 from invalidateAll runs all of them. Display strings and the status
 * icon come from StringUtil and Constants.Status helpers. Two click targets, the whole row and the
 * feedback view, forward to the listener with the row's position.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvolin.R;

/**
 * Implementing Listener lets the OnClickListener callbacks created below send each click here,
 * with the source id they were built with.
 */
public class RowNinjaHistoryBindingImpl extends RowNinjaHistoryBinding implements com.zenvolin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have an id but no binding expression: the booking id label, the amount
        // layout and both guidelines. They take slots 9 to 12 and are never updated here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_booking_id_label, 9);
        sViewsWithIds.put(R.id.layout_amount, 10);
        sViewsWithIds.put(R.id.guideline_left, 11);
        sViewsWithIds.put(R.id.guideline_right, 12);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public RowNinjaHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 13 slots: 0 to 8 are bound views and 9 to 12 are the id-only views.
        // Slot 6 (amount text) and slot 7 (status image) have no base-class field, so they are
        // kept here as mboundView6 and mboundView7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RowNinjaHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root container. It is passed as mainContainer, so it is both the
        // row's root and the row click target.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mainContainer.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvBookingId.setTag(null);
        this.tvBookingStatus.setTag(null);
        this.tvDate.setTag(null);
        this.tvFeedback.setTag(null);
        this.tvServiceName.setTag(null);
        this.tvUserRating.setTag(null);
        // Clears the tags of bound views after lookup, then links the root view back to this
        // binding.
        setRootTag(root);
        // listeners
        mCallback2 = new com.zenvolin.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.zenvolin.generated.callback.OnClickListener(this, 2);
        // Sets the flags to 0x10 so the first pass runs every section and attaches both click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 already selects every section in
                // executeBindings.
                mDirtyFlags = 0x10L;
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
        // Routes a variable id to its typed setter. An unknown id returns false and changes
        // nothing, and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        // position
        if (29 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        // isFeedbackAdded
        else if (19 == variableId) {
            setIsFeedbackAdded((java.lang.Boolean) variable);
        }
        // listener
        else if (5 == variableId) {
            setListener((com.zenvolin.interfaces.ItemPositionClickListener) variable);
        }
        // obj
        else if (25 == variableId) {
            setObj((com.zenvolin.ninjaservice.model.ServiceLogModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Each setter stores the value, sets its bit under the lock, notifies observers of the
        // property id and then schedules a rebind, in that order.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setIsFeedbackAdded(@Nullable java.lang.Boolean IsFeedbackAdded) {
        this.mIsFeedbackAdded = IsFeedbackAdded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.zenvolin.interfaces.ItemPositionClickListener Listener) {
        // No section of executeBindings tests bit 0x4. Clicks read mListener when they happen, so
        // swapping the listener needs no view update.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setObj(@Nullable com.zenvolin.ninjaservice.model.ServiceLogModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock keeps the bits of a setter that runs
        // mid-pass for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        java.lang.Boolean isFeedbackAdded = mIsFeedbackAdded;
        com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
        com.zenvolin.ninjaservice.model.ServiceLogModel obj = mObj;
        java.lang.String stringSetAmountValueObjTotalAmountFloat = null;
        java.lang.String stringSetStartEndDateTimeObjStartDateTimeObjEndDateTime = null;
        int bookingStatusDrawableObjBookingStatusInt = 0;
        java.lang.String bookingStatusStatusObjBookingStatusObjNameString = null;
        java.lang.String stringFormatIdString = null;
        java.lang.String stringSetRatingObjRatingFloat = null;
        float objTotalAmountFloat = 0f;
        boolean isFeedbackAdded1 = false;
        int isFeedbackAddedViewGONEViewVISIBLE = 0;
        java.lang.String objStartDateTime = null;
        int objRatingViewGONEViewVISIBLE = 0;
        float objRatingFloat = 0f;
        java.lang.String objId = null;
        java.lang.String objServiceName = null;
        int objBookingStatusInt = 0;
        java.lang.String objEndDateTime = null;
        boolean objBookingStatusObjBoolean = false;
        java.lang.String objName = null;

        // Mask 0x12 covers the feedback flag or a full rebind. safeUnbox turns null into false, so
        // true gives VISIBLE for tvFeedback while false or an unset flag gives GONE.
        if ((dirtyFlags & 0x12L) != 0) {


            // read ViewDataBinding.safeUnbox(isFeedbackAdded)
            isFeedbackAdded1 = androidx.databinding.ViewDataBinding.safeUnbox(isFeedbackAdded);
            if((dirtyFlags & 0x12L) != 0) {
                if(isFeedbackAdded1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


            // read ViewDataBinding.safeUnbox(isFeedbackAdded) ? View.VISIBLE : View.GONE
            isFeedbackAddedViewGONEViewVISIBLE = ((isFeedbackAdded1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x18 covers the model or a full rebind. With obj null, every read keeps its default
        // (amount and rating 0f, status 0, strings null), and the StringUtil and Constants.Status
        // helpers are still called with those defaults.
        if ((dirtyFlags & 0x18L) != 0) {



                if (obj != null) {
                    // read obj.totalAmount
                    objTotalAmountFloat = obj.getTotalAmount();
                    // read obj.startDateTime
                    objStartDateTime = obj.getStartDateTime();
                    // read obj.rating
                    objRatingFloat = obj.getRating();
                    // read obj.bookingId
                    objId = obj.getBookingId();
                    // read obj.serviceName
                    objServiceName = obj.getServiceName();
                    // read obj.bookingStatus
                    objBookingStatusInt = obj.getBookingStatus();
                    // read obj.endDateTime
                    objEndDateTime = obj.getEndDateTime();
                    // read obj.name
                    objName = obj.getName();
                }


                // read StringUtil.setAmountValue(obj.totalAmount)
                stringSetAmountValueObjTotalAmountFloat = com.zenvolin.util.StringUtil.setAmountValue(objTotalAmountFloat);
                // read StringUtil.setRating(obj.rating)
                stringSetRatingObjRatingFloat = com.zenvolin.util.StringUtil.setRating(objRatingFloat);
                // read "#" + obj.bookingId
                stringFormatIdString = "#" + objId;
                // read obj.bookingStatus == 3
                objBookingStatusObjBoolean = (objBookingStatusInt) == (3);
                // read Constants.Status.getDrawable(obj.bookingStatus)
                bookingStatusDrawableObjBookingStatusInt = com.zenvolin.util.Constants.Status.getDrawable(objBookingStatusInt);
                // read StringUtil.setStartEndDateTime(obj.startDateTime, obj.endDateTime)
                stringSetStartEndDateTimeObjStartDateTimeObjEndDateTime = com.zenvolin.util.StringUtil.setStartEndDateTime(objStartDateTime, objEndDateTime);
                // read Constants.Status.getStatus(obj.bookingStatus, obj.name)
                bookingStatusStatusObjBookingStatusObjNameString = com.zenvolin.util.Constants.Status.getStatus(objBookingStatusInt, objName);
            if((dirtyFlags & 0x18L) != 0) {
                if(objBookingStatusObjBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read obj.bookingStatus == 3 ? View.VISIBLE : View.GONE
                objRatingViewGONEViewVISIBLE = ((objBookingStatusObjBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Both click listeners are attached only on a full rebind, because the callback objects
        // are final.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mainContainer.setOnClickListener(mCallback2);
            this.tvFeedback.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, stringSetAmountValueObjTotalAmountFloat);
            // The status icon is set from the resource id that Constants.Status.getDrawable
            // returns for the booking status.
            com.zenvolin.ninjaservice.util.BindAdapter.setImageResource(this.mboundView7, bookingStatusDrawableObjBookingStatusInt);
            // The booking id is prefixed with "#", so booking id "A12" shows as "#A12".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookingId, stringFormatIdString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookingStatus, bookingStatusStatusObjBookingStatusObjNameString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, stringSetStartEndDateTimeObjStartDateTimeObjEndDateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceName, objServiceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserRating, stringSetRatingObjRatingFloat);
            // The rating text is set even when the view ends up hidden, so it is already current
            // once the status becomes 3. Status 3 gives VISIBLE, while status 2, or 0 from a
            // missing model, gives GONE.
            this.tvUserRating.setVisibility(objRatingViewGONEViewVISIBLE);
        }
        // Feedback visibility depends only on the feedback flag, so a model change alone leaves it
        // as it was.
        if ((dirtyFlags & 0x12L) != 0) {
            this.tvFeedback.setVisibility(isFeedbackAddedViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = (listener) != (null);
        // callbackArg_0
        android.view.View callbackArg0 = callbackArg_0;
        // position
        java.lang.Integer position = mPosition;

        // Both sources pass the clicked view and the position read at click time, so the listener
        // tells the row from the feedback view by the view it receives. When no listener is set,
        // the click does nothing.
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
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
