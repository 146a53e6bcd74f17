/*
 * Binds one booking row from a ServiceLogModel to its views and sends three different clicks back
 * to a position listener. Each setter stores its variable, sets that variable's dirty bit under
 * the object lock and requests a rebind. executeBindings then takes and clears those bits, works
 * out display values only for the groups whose bits are set, and writes them to the views. Clicks
 * on the row, the feedback text and the cancel text all pass through _internalCallbackOnClick,
 * which reads the current listener and position at the moment of the click.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvolin.R;

public class RowUpcomingBindingImpl extends RowUpcomingBinding implements com.zenvolin.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 11–16 of the bindings array; these views carry no expressions and
        // are found by id, while slots 0–10 hold the views that have bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_tag, 11);
        sViewsWithIds.put(R.id.tv_booking_id_label, 12);
        sViewsWithIds.put(R.id.tv_duration_title, 13);
        sViewsWithIds.put(R.id.layout_status_booking, 14);
        sViewsWithIds.put(R.id.guideline_left, 15);
        sViewsWithIds.put(R.id.guideline_right, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * Collects the layout's 17 views (slots 0–16) into an array and hands it to the private
     * constructor.
     */
    public RowUpcomingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the id-only and named views to the base class in the order of its fields, then keeps
     * the unnamed bound views (slots 0, 2, 3, 7, 8) as private fields.
     */
    private RowUpcomingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is cleared on every bound view once mapBindings has collected the views into the
        // array.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvBookingId.setTag(null);
        this.tvCancel.setTag(null);
        this.tvDate.setTag(null);
        this.tvDuration.setTag(null);
        this.tvFeedback.setTag(null);
        this.tvServiceName.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback9 = new com.zenvolin.generated.callback.OnClickListener(this, 3);
        mCallback8 = new com.zenvolin.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.zenvolin.generated.callback.OnClickListener(this, 1);
        // Starts with a full pass so that every view is filled on the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x20 alone is enough because every group test in
                // executeBindings (0x22, 0x30, 0x20) includes it, so one pass rewrites all views
                // and reattaches the click listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids map as listed below; an unlisted id returns false and stores nothing, and a
        // value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // variable ids: 5 listener, 24 feedbackVisibity, 29 position, 10 callerType, 25 obj
        if (5 == variableId) {
            setListener((com.zenvolin.interfaces.ItemPositionClickListener) variable);
        }
        else if (24 == variableId) {
            setFeedbackVisibity((java.lang.Boolean) variable);
        }
        else if (29 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (10 == variableId) {
            setCallerType((java.lang.Integer) variable);
        }
        else if (25 == variableId) {
            setObj((com.zenvolin.ninjaservice.model.ServiceLogModel) variable);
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
            // Sets bit 0x1 and requests a rebind, yet executeBindings tests no mask that only this
            // bit satisfies; the click callbacks read mListener when a click happens, so a new
            // listener takes effect without any view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setFeedbackVisibity(@Nullable java.lang.Boolean FeedbackVisibity) {
        this.mFeedbackVisibity = FeedbackVisibity;
        synchronized(this) {
            // Bit 0x2 lies inside mask 0x22, so the next pass recomputes only the feedback text's
            // visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Like the listener, the position is read at click time; bit 0x4 appears in no mask of
            // executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setCallerType(@Nullable java.lang.Integer CallerType) {
        // Only stores the value; executeBindings never reads mCallerType, so no dirty bit or
        // rebind follows.
        this.mCallerType = CallerType;
    }
    @Override
    public void setObj(@Nullable com.zenvolin.ninjaservice.model.ServiceLogModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x10 falls inside mask 0x30, so the next pass recomputes every text, image,
            // color and cancel visibility taken from obj; it misses 0x22 and 0x20, so feedback
            // visibility and the click listeners stay as they were.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step, so a setter called during this pass
            // sets fresh bits that the next pass handles.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
        java.lang.Boolean feedbackVisibity = mFeedbackVisibity;
        int feedbackVisibityViewGONEViewVISIBLE = 0;
        java.lang.Integer position = mPosition;
        com.zenvolin.ninjaservice.model.ServiceLogModel obj = mObj;

        // Entered on a feedbackVisibity change or a full invalidate.
        if ((dirtyFlags & 0x22L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(feedbackVisibity)
            boolean feedbackVisibityUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(feedbackVisibity);
            if((dirtyFlags & 0x22L) != 0) {
                if(feedbackVisibityUnboxed) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read safeUnbox(feedbackVisibity) ? View.VISIBLE : View.GONE
                feedbackVisibityViewGONEViewVISIBLE = ((feedbackVisibityUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        java.lang.String objServiceName = null;
        java.lang.String objBookingIdText = null;
        java.lang.String objPaymentMode = null;
        java.lang.String objPaymentModeText = null;
        java.lang.String objBookingId = null;
        float objTotalAmount = 0f;
        java.lang.String objTotalAmountText = null;
        java.lang.String objEndDateTime = null;
        java.lang.String objStartDateTime = null;
        int objBookingStatus = 0;
        int objBookingStatusColor = 0;
        int objBookingStatusDrawable = 0;
        java.lang.String objBookingStatusText = null;
        boolean objBookingStatusInt1 = false;
        java.lang.String objStartEndDateTime = null;
        java.lang.String objTimeDuration = null;

        // Entered when obj has changed or on a full invalidate.
        if ((dirtyFlags & 0x30L) != 0) {
                // With a null obj each value keeps its default from above (amount 0f, strings
                // null, status 0), and the formatting calls below still run on those defaults.
                if (obj != null) {
                    // read obj.totalAmount
                    objTotalAmount = obj.getTotalAmount();
                    // read obj.paymentMode
                    objPaymentMode = obj.getPaymentMode();
                    // read obj.bookingId
                    objBookingId = obj.getBookingId();
                    // read obj.serviceName
                    objServiceName = obj.getServiceName();
                    // read obj.bookingStatus
                    objBookingStatus = obj.getBookingStatus();
                    // read obj.endDateTime
                    objEndDateTime = obj.getEndDateTime();
                    // read obj.startDateTime
                    objStartDateTime = obj.getStartDateTime();
                }

                // read com.zenvolin.util.StringUtil.setAmountValue(obj.totalAmount)
                java.lang.String objTotalAmountValue = com.zenvolin.util.StringUtil.setAmountValue(objTotalAmount);
                // read com.zenvolin.util.StringUtil.setPaymentMode(obj.paymentMode)
                objPaymentModeText = com.zenvolin.util.StringUtil.setPaymentMode(objPaymentMode);
                // read ("#") + (obj.bookingId)
                objBookingIdText = ("#") + (objBookingId);
                // read com.zenvolin.util.Constants.Status.getColor(obj.bookingStatus)
                objBookingStatusColor = com.zenvolin.util.Constants.Status.getColor(objBookingStatus);
                // read (obj.bookingStatus) == (1)
                objBookingStatusInt1 = (objBookingStatus) == (1);
                // read com.zenvolin.util.Constants.Status.getDrawable(obj.bookingStatus)
                objBookingStatusDrawable = com.zenvolin.util.Constants.Status.getDrawable(objBookingStatus);
                // read com.zenvolin.util.Constants.Status.getStatus(obj.bookingStatus)
                objBookingStatusText = com.zenvolin.util.Constants.Status.getStatus(objBookingStatus);
                // read com.zenvolin.util.StringUtil.setStartEndDateTime(obj.startDateTime,obj.endDateTime)
                objStartEndDateTime = com.zenvolin.util.StringUtil.setStartEndDateTime(objStartDateTime,objEndDateTime);
                // read com.zenvolin.util.StringUtil.setTimeDuration(obj.startDateTime,obj.endDateTime)
                objTimeDuration = com.zenvolin.util.StringUtil.setTimeDuration(objStartDateTime,objEndDateTime);
            // The status == 1 result sets either 0x800 or 0x400, and 0x400 is what allows the
            // status == 2 test below to run.
            if((dirtyFlags & 0x30L) != 0) {
                if(objBookingStatusInt1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read (" ") + (setAmountValue(obj.totalAmount))
                objTotalAmountText = (" ") + (objTotalAmountValue);
        }
        // read (obj.bookingStatus) == (2), only evaluated when status is not 1
        boolean objBookingStatusInt2 = false;
        // Reached only when the status is not 1, since 0x400 is set only in that branch; for
        // example status 2 sets 0x400, leaves objBookingStatusInt1 false and makes
        // objBookingStatusInt2 true.
        if ((dirtyFlags & 0x400L) != 0) {
                objBookingStatusInt2 = (objBookingStatus) == (2);
        }
        int tvCancelVisibility = 0;
        // Cancel shows for status 1 or 2: status 1 gives VISIBLE without the second test; status 2
        // sets 0x400, then objBookingStatusInt2 is true and the result is VISIBLE; status 3, or a
        // null obj (status 0), gives GONE.
        if ((dirtyFlags & 0x30L) != 0) {
                // read (obj.bookingStatus) == (1) ? true : (obj.bookingStatus) == (2)
                boolean showCancel = ((objBookingStatusInt1) ? (true) : (objBookingStatusInt2));
            if((dirtyFlags & 0x30L) != 0) {
                if(showCancel) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                tvCancelVisibility = ((showCancel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
                // Listeners are attached only on a full invalidate (0x20); the callback objects
                // never change and read their data at click time, so other changes leave them
                // alone.
                this.mboundView0.setOnClickListener(mCallback7);
                this.tvCancel.setOnClickListener(mCallback9);
                this.tvFeedback.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // All obj-derived values are applied together, so a change to any obj field
                // rewrites every one of these views.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, objPaymentModeText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, objTotalAmountText);
                com.zenvolin.ninjaservice.util.BindAdapter.setImageResource(this.mboundView7, objBookingStatusDrawable);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, objBookingStatusText);
                // The status label, its text color and the status image all come from
                // Constants.Status, keyed by the same bookingStatus int.
                this.mboundView8.setTextColor(objBookingStatusColor);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookingId, objBookingIdText);
                this.tvCancel.setVisibility(tvCancelVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, objStartEndDateTime);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, objTimeDuration);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceName, objServiceName);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                // Uses the value from the 0x22 block above; when that block was skipped this bit
                // is clear too, so the default 0 is never written.
                this.tvFeedback.setVisibility(feedbackVisibityViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @SuppressWarnings("unchecked")
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the listener and position to locals before the null check, so a setter
        // on another thread cannot change the listener between check and call; all three cases
        // make the same onItemClick call, and the listener can tell them apart only by the view
        // passed in.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // position
                java.lang.Integer Position = mPosition;
                // listener
                com.zenvolin.interfaces.ItemPositionClickListener Listener = mListener;
                // listener != null
                boolean ListenerJavaLangObjectNull = false;
                ListenerJavaLangObjectNull = (Listener) != (null);
                if (ListenerJavaLangObjectNull) {
                    Listener.onItemClick(callbackArg_0, Position);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // position
                java.lang.Integer Position = mPosition;
                // listener
                com.zenvolin.interfaces.ItemPositionClickListener Listener = mListener;
                // listener != null
                boolean ListenerJavaLangObjectNull = false;
                ListenerJavaLangObjectNull = (Listener) != (null);
                if (ListenerJavaLangObjectNull) {
                    Listener.onItemClick(callbackArg_0, Position);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // position
                java.lang.Integer Position = mPosition;
                // listener
                com.zenvolin.interfaces.ItemPositionClickListener Listener = mListener;
                // listener != null
                boolean ListenerJavaLangObjectNull = false;
                ListenerJavaLangObjectNull = (Listener) != (null);
                if (ListenerJavaLangObjectNull) {
                    Listener.onItemClick(callbackArg_0, Position);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: listener
        0x2L: feedbackVisibity
        0x4L: position
        0x10L: obj
        0x20L: null
        0x40L / 0x80L: cancel visibility false / true
        0x100L / 0x200L: safeUnbox(feedbackVisibity) false / true
        0x400L / 0x800L: (obj.bookingStatus) == (1) false / true
    flag mapping end*/
}
