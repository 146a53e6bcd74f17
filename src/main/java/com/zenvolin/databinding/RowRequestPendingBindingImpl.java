/*
 * Binds one pending-request row from a ServiceLogModel: it maps the layout's twelve views, shows
 * the booking ID, distance, gender, address and time, colours the gender text and shows or hides
 * the action area. It also routes four click sources to the listener. Each setter ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings takes that mask and clears it under the
 * instance lock, then updates only the views whose inputs changed. Position and listener changes
 * update no view, because the click handler reads those fields when the click happens.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;

/**
 * Implements the click-dispatch interface so that four callback objects, created with source IDs 1
 * to 4, report back to _internalCallbackOnClick.
 */
public class RowRequestPendingBindingImpl extends RowRequestPendingBinding implements com.zenvolin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an ID but no binding expression: tv_booking_id_label and
        // iv_location go to slots 10 and 11 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_booking_id_label, 10);
        sViewsWithIds.put(R.id.iv_location, 11);
    }
    /**
     * Created once in the constructor, and the numbers in the names do not match source IDs:
     * mCallback28 is ID 1 (mainLayout), 29 is 2 (rvServices), 30 is 3 (layoutReject) and 31 is 4
     * (layoutAccept).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public RowRequestPendingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 12-slot array, indices 0 to 11, which the private
        // constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RowRequestPendingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the view tags that mapBindings used to find these views; ivLocation and
        // tvBookingIdLabel were found by ID and are skipped.
        this.layoutAccept.setTag(null);
        this.layoutAction.setTag(null);
        this.layoutReject.setTag(null);
        this.mainLayout.setTag(null);
        this.rvServices.setTag(null);
        this.tvBookingId.setTag(null);
        this.tvDistance.setTag(null);
        this.tvGender.setTag(null);
        this.tvLocation.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new com.zenvolin.generated.callback.OnClickListener(this, 2);
        mCallback30 = new com.zenvolin.generated.callback.OnClickListener(this, 3);
        mCallback28 = new com.zenvolin.generated.callback.OnClickListener(this, 1);
        mCallback31 = new com.zenvolin.generated.callback.OnClickListener(this, 4);
        // mDirtyFlags starts as all ones and is replaced here with 0x10. That bit meets the 0x14,
        // 0x18 and 0x10 masks, so the first pass fills every view. With no variables set,
        // tvBookingId shows "#null" and layoutAction is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone already reaches every view block, so
                // the variable bits are not needed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means some setter or invalidateAll has run since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The IDs 29, 5, 25 and 6 match what each setter passes to notifyPropertyChanged. Any
        // other ID returns false, telling the caller this layout has no such variable.
        if (29 == variableId) {
            // The casts throw ClassCastException if a value of the wrong type is passed for a
            // known ID.
            setPosition((Integer) variable);
        }
        else if (5 == variableId) {
            setListener((com.zenvolin.interfaces.ItemPositionClickListener) variable);
        }
        else if (25 == variableId) {
            setObj((com.zenvolin.ninjaservice.model.ServiceLogModel) variable);
        }
        else if (6 == variableId) {
            setIsPendingCaller((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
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
    public void setObj(@Nullable com.zenvolin.ninjaservice.model.ServiceLogModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setIsPendingCaller(@Nullable Boolean IsPendingCaller) {
        this.mIsPendingCaller = IsPendingCaller;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a setter running during this pass sets
        // bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        java.lang.String objStartDate = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsPendingCaller = false;
        int isPendingCallerViewVISIBLEViewGONE = 0;
        boolean objGenderEqualsMaleEqualsTrue = false;
        com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
        java.lang.Boolean isPendingCaller = mIsPendingCaller;
        java.lang.String objGender = null;
        java.lang.String objBookingId = null;
        com.zenvolin.ninjaservice.model.ServiceLogModel obj = mObj;
        java.lang.String objDistance = null;
        int objGenderEqualsMaleColorNinjaBlueColorPinkColorPrimary = 0;
        java.lang.String objEndDate = null;
        java.lang.String objAddress = null;
        java.lang.String stringFormatBookingIdObjBookingId = null;
        java.lang.String objStartEndDate = null;

        // Runs when obj changed (0x4) or after invalidateAll (0x10). If obj is null, every field
        // read below stays null.
        if ((dirtyFlags & 0x14L) != 0) {



                if (obj != null) {
                    // read obj.startDateTime
                    objStartDate = obj.getStartDateTime();
                    // read obj.gender
                    objGender = obj.getGender();
                    // read obj.bookingId
                    objBookingId = obj.getBookingId();
                    // read obj.distance
                    objDistance = obj.getDistance();
                    // read obj.endDateTime
                    objEndDate = obj.getEndDateTime();
                    // read obj.address
                    objAddress = obj.getAddress();
                }


                // read obj.gender.equalsIgnoreCase("Male")
                objGenderEqualsMaleEqualsTrue = false;
                // The match ignores case, so "male" and "MALE" count. A null or any other value
                // selects the other colour.
                if (objGender != null) {
                    // read obj.gender.equalsIgnoreCase("Male")
                    objGenderEqualsMaleEqualsTrue = objGender.equalsIgnoreCase("Male");
                }
            // Bits 0x100 and 0x80 are set only on the local copy and are not read later in this
            // method.
            if((dirtyFlags & 0x14L) != 0) {
                if(objGenderEqualsMaleEqualsTrue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read ("#"+obj.bookingId)
                stringFormatBookingIdObjBookingId = ("#"+objBookingId);
                // read obj.gender.equalsIgnoreCase("Male") ? @color/ninja_blue : @color/pinkColorPrimary
                objGenderEqualsMaleColorNinjaBlueColorPinkColorPrimary = ((objGenderEqualsMaleEqualsTrue) ? (getColorFromResource(tvGender, R.color.ninja_blue)) : (getColorFromResource(tvGender, R.color.pinkColorPrimary)));
                // read com.zenvolin.util.StringUtil.setStartEndDateTime(obj.startDateTime, obj.endDateTime)
                objStartEndDate = com.zenvolin.util.StringUtil.setStartEndDateTime(objStartDate, objEndDate);
        }
        // Runs when isPendingCaller changed (0x8) or after invalidateAll (0x10).
        if ((dirtyFlags & 0x18L) != 0) {



            // read androidx.databinding.ViewDataBinding.safeUnbox(isPendingCaller)
            androidxDatabindingViewDataBindingSafeUnboxIsPendingCaller = androidx.databinding.ViewDataBinding.safeUnbox(isPendingCaller);
            if((dirtyFlags & 0x18L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsPendingCaller) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isPendingCaller) ? View.VISIBLE : View.GONE
                isPendingCallerViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsPendingCaller) ? (0) : (8));
        }
        // batch finished

        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on the 0x10 pass, because the callback objects never change and the
            // handler reads position and listener live.
            this.layoutAccept.setOnClickListener(mCallback31);
            this.layoutReject.setOnClickListener(mCallback30);
            this.mainLayout.setOnClickListener(mCallback28);
            this.rvServices.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // GONE removes layoutAction from layout entirely rather than leaving blank space.
            this.layoutAction.setVisibility(isPendingCallerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookingId, stringFormatBookingIdObjBookingId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistance, objDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGender, objGender);
            // Applied after the text so the colour chosen for this obj goes with its gender
            // string.
            this.tvGender.setTextColor(objGenderEqualsMaleColorNinjaBlueColorPinkColorPrimary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, objAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, objStartEndDate);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All four sources run the same code: they read the current position and listener, then
        // call onItemClick with the clicked view. The listener can tell accept, reject, list and
        // row clicks apart only through the view argument.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // position
                java.lang.Integer position = mPosition;
                // listener
                com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
                // listener.onItemClick(v, position)
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // A null listener makes the click do nothing, and a null position is passed on
                // unchanged.
                if (listenerJavaLangObjectNull) {
                    // listener.onItemClick(v, position)
                    listener.onItemClick(callbackArg_0, position);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // position
                java.lang.Integer position = mPosition;
                // listener
                com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
                // listener.onItemClick(v, position)
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // listener.onItemClick(v, position)
                    listener.onItemClick(callbackArg_0, position);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // position
                java.lang.Integer position = mPosition;
                // listener
                com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
                // listener.onItemClick(v, position)
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // listener.onItemClick(v, position)
                    listener.onItemClick(callbackArg_0, position);
                }
                break;
            }
            // Source 4 is layoutAccept; as in the other cases, it relies on the listener checking
            // the view.
            case 4: {
                // localize variables for thread safety
                // position
                java.lang.Integer position = mPosition;
                // listener
                com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
                // listener.onItemClick(v, position)
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // listener.onItemClick(v, position)
                    listener.onItemClick(callbackArg_0, position);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): listener
        flag 2 (0x4L): obj
        flag 3 (0x8L): isPendingCaller
        flag 4 (0x10L): null
    flag mapping end*/
}
