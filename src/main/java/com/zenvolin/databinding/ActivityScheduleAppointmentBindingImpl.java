/*
 * Keeps the appointment scheduling views in step with a CustomerScheduleAppointmentViewModel and
 * passes radio group changes back to it. Each observed source (fifteen LiveData fields of the view
 * model plus the included toolbar and address bindings) owns one bit of the shared mDirtyFlags
 * mask. Change callbacks only set that bit under the object lock and let a rebind be scheduled.
 * executeBindings later takes and clears the mask, reads only the view-model fields whose bits are
 * set, turns them into text or visibility values, and writes them into the views before running
 * the two included bindings. Two more bits mark a newly set view model (0x20000) and a full
 * refresh (0x40000); every block that reads the view model tests both, so either one repaints the
 * whole screen.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvolin.R;

/**
 * Implementing the Listener interface lets the radio group listener built in the constructor call
 * back into _internalCallbackOnCheckedChanged on this same object, where the current view model is
 * looked up at click time.
 */
public class ActivityScheduleAppointmentBindingImpl extends ActivityScheduleAppointmentBinding implements com.zenvolin.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Describes which layouts are included and where their bindings go in the array that
     * mapBindings fills. The constructor reads that array back by slot number, so the slots here
     * must match the casts there.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots for views that have ids but no bound expressions, so the base
     * class can still hand them out as fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 45 here must equal the slot count passed to mapBindings in the public constructor.
        // Both must grow together when a view is added, or the highest slot index will fall
        // outside the array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(45);
        // The root layout (slot 0) contains the toolbar_silver include. Its binding object is
        // stored in slot 20 and reaches the parent class as the toolbar binding through the super
        // call.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_silver"},
            new int[] {20},
            new int[] {R.layout.toolbar_silver});
        // The view in slot 1 (kept as mboundView1) contains the row_address include. Its binding
        // goes to slot 21 and becomes the address binding whose root visibility and model
        // executeBindings set.
        sIncludes.setIncludes(1, 
            new String[] {"row_address"},
            new int[] {21},
            new int[] {R.layout.row_address});
        // Slots 0 to 21 are taken by tagged, expression-bound views and the two includes. The
        // plain id-only views below fill 22 to 44 in order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v1, 22);
        sViewsWithIds.put(R.id.tv_booking_for_title, 23);
        sViewsWithIds.put(R.id.radio_self, 24);
        sViewsWithIds.put(R.id.radio_other, 25);
        sViewsWithIds.put(R.id.tv_date_title, 26);
        sViewsWithIds.put(R.id.tv_time_title, 27);
        sViewsWithIds.put(R.id.time_spinner, 28);
        sViewsWithIds.put(R.id.v6, 29);
        sViewsWithIds.put(R.id.layout_from_time, 30);
        sViewsWithIds.put(R.id.tv_from_time_title, 31);
        sViewsWithIds.put(R.id.layout_to_time, 32);
        sViewsWithIds.put(R.id.tv_to_time_title, 33);
        sViewsWithIds.put(R.id.tv_title_select_kin, 34);
        sViewsWithIds.put(R.id.v2, 35);
        sViewsWithIds.put(R.id.v3, 36);
        sViewsWithIds.put(R.id.v4, 37);
        sViewsWithIds.put(R.id.tv_change_address, 38);
        sViewsWithIds.put(R.id.v5, 39);
        sViewsWithIds.put(R.id.iv_things, 40);
        sViewsWithIds.put(R.id.layout_things_to_know, 41);
        sViewsWithIds.put(R.id.guideline_left, 42);
        sViewsWithIds.put(R.id.guideline_right, 43);
        // hide_for_pink takes the last slot, 44. A new id-only view would need slot 45 and a
        // larger array size in both places that use 45.
        sViewsWithIds.put(R.id.hide_for_pink, 44);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * These six Groups are held only in this class because nothing outside needs them.
     * executeBindings changes only their visibility, and a ConstraintLayout Group applies that
     * visibility to every view it references.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView11;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView13;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView18;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView19;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView6;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView8;
    // listeners
    @Nullable
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback22;

    /**
     * mapBindings walks the inflated view tree once. It puts tagged views and include bindings
     * into their slots, and uses the id table for the rest, so the private constructor can pick
     * each view out of the array by index.
     */
    public ActivityScheduleAppointmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private ActivityScheduleAppointmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 17 is the number of local observable slots. It matches the onFieldChange cases 0 to
        // 16, and each slot later holds one LiveData or include binding. The casts below assume
        // the layout has exactly these view types in these slots; a different view type in a slot
        // would make the cast throw ClassCastException.
        super(bindingComponent, root, 17
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (androidx.constraintlayout.widget.Group) bindings[44]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zenvolin.databinding.RowAddressBinding) bindings[21]
            , (com.zenvolin.databinding.ToolbarSilverBinding) bindings[20]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.Spinner) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[33]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[29]
            );
        // Clears the tags mapBindings used to find the expression-bound views, so the tag slot of
        // each view is left empty once the binding holds a direct reference.
        this.ivService.setTag(null);
        this.kinRecycler.setTag(null);
        this.linearLayout.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (androidx.constraintlayout.widget.Group) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (androidx.constraintlayout.widget.Group) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView18 = (androidx.constraintlayout.widget.Group) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (androidx.constraintlayout.widget.Group) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.Group) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.Group) bindings[8];
        this.mboundView8.setTag(null);
        this.radioGroup.setTag(null);
        this.tvDate.setTag(null);
        this.tvExtraCharge.setTag(null);
        this.tvExtraChargeLabel.setTag(null);
        this.tvFromTime.setTag(null);
        this.tvServiceCharge.setTag(null);
        this.tvServiceChargeLabel.setTag(null);
        this.tvServiceDescription.setTag(null);
        this.tvServiceName.setTag(null);
        this.tvToTime.setTag(null);
        // Stores this binding on the root view so that the binding can later be found again from
        // the view alone.
        setRootTag(root);
        // listeners
        mCallback22 = new com.zenvolin.generated.callback.OnCheckedChangeListener(this, 1);
        // Must run last: it needs the included bindings and the radio listener to exist already.
        // The full-refresh bit it sets is the only one that installs the listener, and it makes
        // the first executeBindings pass fill every view.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x40000. That drops any pending bits, but none are lost in effect,
     * because 0x40000 is part of every block mask in executeBindings. Example: pending 0x800
     * (date) becomes 0x40000, and the date block still runs since 0x60800 & 0x40000 is non-zero.
     * Both includes are invalidated too, so their views also repaint on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        mToolbar.invalidateAll();
        mAddress.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work when this binding or either include has any bit set. The lock covers only the
     * read of this object's own mask; each include guards its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mToolbar.hasPendingBindings()) {
            return true;
        }
        if (mAddress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 28 is accepted and routed to setViewModel, which uses the same id for its
     * change notice. Any other id returns false so a caller can tell the layout has no such
     * variable. The object is cast without a type check, so a value of the wrong type for id 28
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setViewModel((com.zenvolin.ninjaservice.viewmodel.CustomerScheduleAppointmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting bit 0x20000 makes the next pass reread every view-model field and re-register each
     * LiveData slot against the new model, so a swapped model also stops driving the views from
     * the old model's LiveData. A null model is allowed: every read then yields null or false and
     * the views are cleared or hidden.
     */
    @Override
    public void setViewModel(@Nullable com.zenvolin.ninjaservice.viewmodel.CustomerScheduleAppointmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Passes the same owner to both includes so their LiveData observations follow the same
     * lifecycle as this binding. The base class needs an owner before LiveData changes can reach
     * onFieldChange.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mToolbar.setLifecycleOwner(lifecycleOwner);
        mAddress.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot number given when a source was registered, and slot n sets bit 1 <<
     * n. Example: slot 11 (date) sets 0x800, and that bit selects only the date block and the
     * tvDate write. Returning true marks the change as accepted so the base class schedules a
     * rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelToTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisibleServiceAmount((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelServiceDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelVisibleTimeSlot((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeMAddress((com.zenvolin.databinding.RowAddressBinding) object, fieldId);
            case 5 :
                return onChangeViewModelServiceChargeRateType((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelVisibleBookingFor((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelServiceChargeAmount((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 8 :
                return onChangeViewModelExtraChargeAmount((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 9 :
                return onChangeViewModelVisibleKin((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelServiceImageUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelExtraChargeMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelServiceName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelFromTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeMToolbar((com.zenvolin.databinding.ToolbarSilverBinding) object, fieldId);
            case 16 :
                return onChangeViewModelAddressModelLive((androidx.lifecycle.MutableLiveData<com.zenvolin.ninja.models.AddressModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below marks its slot only for fieldId 0. Any other fieldId returns false and
     * leaves the dirty mask and the views as they are.
     */
    private boolean onChangeViewModelToTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelToTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibleServiceAmount(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibleServiceAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServiceDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelServiceDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibleTimeSlot(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibleTimeSlot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The address include marks bit 0x10. Its own views are refreshed at the end of every pass by
     * executeBindingsOn, not by a block in this class.
     */
    private boolean onChangeMAddress(com.zenvolin.databinding.RowAddressBinding MAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServiceChargeRateType(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelServiceChargeRateType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibleBookingFor(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibleBookingFor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServiceChargeAmount(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelServiceChargeAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExtraChargeAmount(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelExtraChargeAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibleKin(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibleKin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServiceImageUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelServiceImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExtraChargeMsg(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExtraChargeMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServiceName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelServiceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFromTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFromTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The toolbar include marks bit 0x8000. Like the address include, its views are redrawn by
     * executeBindingsOn at the end of each pass.
     */
    private boolean onChangeMToolbar(com.zenvolin.databinding.ToolbarSilverBinding MToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 sets 0x10000, the bit that together with the two shared bits forms the 0x70000 mask
     * of the address block.
     */
    private boolean onChangeViewModelAddressModelLive(androidx.lifecycle.MutableLiveData<com.zenvolin.ninja.models.AddressModel> ViewModelAddressModelLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. It first computes every needed value from the view model into locals,
     * then writes them into views, each write guarded by the same mask as its compute block. A
     * value whose block was skipped keeps its default of null, false or 0, but its write is
     * skipped in exactly the same case.
     */
    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock. A change that arrives after the clear sets a
        // fresh bit and causes another pass instead of being lost, and the rest of this method
        // reads only the local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelToTimeGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelToTime = null;
        int viewModelVisibleServiceAmountViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelVisibleServiceAmountGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisibleServiceAmount = null;
        java.lang.String viewModelServiceDescriptionGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelServiceDescription = null;
        java.lang.String viewModelServiceChargeRateTypeGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelServiceChargeRateType = null;
        java.lang.String stringUtilIsServiceFixedViewModelServiceChargeRateTypeGet = null;
        java.lang.String stringUtilSetRSAmountViewModelServiceChargeAmountGet = null;
        int viewModelVisibleTimeSlotViewVISIBLEViewGONE = 0;
        int viewModelVisibleTimeSlotViewGONEViewVISIBLE = 0;
        java.lang.Boolean viewModelVisibleTimeSlotGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisibleTimeSlot = null;
        boolean viewModelVisibleBookingForGetValue = false;
        int viewModelVisibleBookingForViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelVisibleBookingForGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisibleBookingFor = null;
        com.zenvolin.ninjaservice.adapter.KinRelationAdapter viewModelKinRelationAdapter = null;
        java.lang.String stringUtilSetRSAmountViewModelExtraChargeAmountGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelExtraChargeAmount = null;
        boolean viewModelVisibleKinGetValue = false;
        int viewModelVisibleKinViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelVisibleKinGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisibleKin = null;
        java.lang.String viewModelServiceImageUrlGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelServiceImageUrl = null;
        java.lang.String viewModelDateGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDate = null;
        boolean stringUtilIsNotNullViewModelExtraChargeMsg = false;
        int stringUtilIsNotNullViewModelExtraChargeMsgViewVISIBLEViewGONE = 0;
        java.lang.String viewModelExtraChargeMsgGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExtraChargeMsg = null;
        java.lang.String viewModelServiceNameGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelServiceName = null;
        java.lang.String viewModelFromTimeGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFromTime = null;
        boolean addressModelNull = false;
        com.zenvolin.ninja.models.AddressModel viewModelAddressModelLiveGetValue = null;
        androidx.lifecycle.MutableLiveData<com.zenvolin.ninja.models.AddressModel> viewModelAddressModelLive = null;
        int addressModelNullViewGONEViewVISIBLE = 0;
        java.lang.Float viewModelServiceChargeAmountGet = null;
        java.lang.Float viewModelExtraChargeAmountGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelServiceChargeAmount = null;
        boolean viewModelVisibleTimeSlotGetValue = false;

        // Reads mViewModel once, so the whole pass works from one model even if setViewModel runs
        // during it.
        com.zenvolin.ninjaservice.viewmodel.CustomerScheduleAppointmentViewModel viewModel = mViewModel;

        // 0x60001 is 0x40000 (full refresh) | 0x20000 (new model) | 0x1 (toTime). After only
        // toTime changes the local mask is 0x1, so this block and the tvToTime write are the only
        // view-model work done.
        if ((dirtyFlags & 0x60001L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.toTime
                    viewModelToTime = viewModel.toTime;
                }
                // Points observable slot 0 at the current toTime LiveData. With no view model it
                // receives null, which drops the previous observation, so a cleared model stops
                // pushing updates.
                updateLiveDataRegistration(0, viewModelToTime);
                if (viewModelToTime != null) {
                    // read ViewModel.toTime.getValue()
                    viewModelToTimeGet = viewModelToTime.getValue();
                }
        }
        if ((dirtyFlags & 0x60002L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.visibleServiceAmount
                    viewModelVisibleServiceAmount = viewModel.visibleServiceAmount;
                }
                updateLiveDataRegistration(1, viewModelVisibleServiceAmount);
                if (viewModelVisibleServiceAmount != null) {
                    // read ViewModel.visibleServiceAmount.getValue()
                    viewModelVisibleServiceAmountGet = viewModelVisibleServiceAmount.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a LiveData with no value yet hides
                // the service amount group rather than failing on unboxing.
                boolean viewModelVisibleServiceAmountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibleServiceAmountGet);

                // The bits set here record which branch of the visibility choice was taken. They
                // go into the local copy only; mDirtyFlags is not touched.
                if((dirtyFlags & 0x60002L) != 0) {
                    if(viewModelVisibleServiceAmountGetValue) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
            // read ViewModel.visibleServiceAmount.getValue() ? View.VISIBLE : View.GONE
            viewModelVisibleServiceAmountViewVISIBLEViewGONE = ((viewModelVisibleServiceAmountGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x60004L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.serviceDescription
                    viewModelServiceDescription = viewModel.serviceDescription;
                }
                updateLiveDataRegistration(2, viewModelServiceDescription);
                if (viewModelServiceDescription != null) {
                    // read ViewModel.serviceDescription.getValue()
                    viewModelServiceDescriptionGet = viewModelServiceDescription.getValue();
                }
        }
        if ((dirtyFlags & 0x60008L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.visibleTimeSlot
                    viewModelVisibleTimeSlot = viewModel.visibleTimeSlot;
                }
                updateLiveDataRegistration(3, viewModelVisibleTimeSlot);
                if (viewModelVisibleTimeSlot != null) {
                    // read ViewModel.visibleTimeSlot.getValue()
                    viewModelVisibleTimeSlotGet = viewModelVisibleTimeSlot.getValue();
                }
                // One boolean drives two opposite visibilities. true gives mboundView8 VISIBLE and
                // mboundView11 GONE; false or null gives mboundView8 GONE and mboundView11
                // VISIBLE, so only one of the two groups shows.
                viewModelVisibleTimeSlotGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibleTimeSlotGet);

                if((dirtyFlags & 0x60008L) != 0) {
                    if(viewModelVisibleTimeSlotGetValue) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }
            // read ViewModel.visibleTimeSlot.getValue() ? View.VISIBLE : View.GONE
            viewModelVisibleTimeSlotViewVISIBLEViewGONE = ((viewModelVisibleTimeSlotGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read ViewModel.visibleTimeSlot.getValue() ? View.GONE : View.VISIBLE
            viewModelVisibleTimeSlotViewGONEViewVISIBLE = ((viewModelVisibleTimeSlotGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The rate type may be null when the model or its value is missing. That null is still
        // passed to StringUtil.isServiceFixed, whose String result becomes the service charge
        // label text.
        if ((dirtyFlags & 0x60020L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.serviceChargeRateType
                    viewModelServiceChargeRateType = viewModel.serviceChargeRateType;
                }
                updateLiveDataRegistration(5, viewModelServiceChargeRateType);
                if (viewModelServiceChargeRateType != null) {
                    // read ViewModel.serviceChargeRateType.getValue()
                    viewModelServiceChargeRateTypeGet = viewModelServiceChargeRateType.getValue();
                }

                // read StringUtil.isServiceFixed(ViewModel.serviceChargeRateType.getValue())
                stringUtilIsServiceFixedViewModelServiceChargeRateTypeGet = com.zenvolin.util.StringUtil.isServiceFixed(viewModelServiceChargeRateTypeGet);
        }
        // A null or false value hides the booking-for group, mboundView6; only true shows it.
        if ((dirtyFlags & 0x60040L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.visibleBookingFor
                    viewModelVisibleBookingFor = viewModel.visibleBookingFor;
                }
                updateLiveDataRegistration(6, viewModelVisibleBookingFor);
                if (viewModelVisibleBookingFor != null) {
                    // read ViewModel.visibleBookingFor.getValue()
                    viewModelVisibleBookingForGet = viewModelVisibleBookingFor.getValue();
                }
                viewModelVisibleBookingForGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibleBookingForGet);

                if((dirtyFlags & 0x60040L) != 0) {
                    if(viewModelVisibleBookingForGetValue) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
            // read ViewModel.visibleBookingFor.getValue() ? View.VISIBLE : View.GONE
            viewModelVisibleBookingForViewVISIBLEViewGONE = ((viewModelVisibleBookingForGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A null Float is unboxed to 0f before StringUtil.setRSAmount, so an unset amount still
        // produces the text that method gives for zero.
        if ((dirtyFlags & 0x60080L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.serviceChargeAmount
                    viewModelServiceChargeAmount = viewModel.serviceChargeAmount;
                }
                updateLiveDataRegistration(7, viewModelServiceChargeAmount);
                if (viewModelServiceChargeAmount != null) {
                    // read ViewModel.serviceChargeAmount.getValue()
                    viewModelServiceChargeAmountGet = viewModelServiceChargeAmount.getValue();
                }

                // read StringUtil.setRSAmount(ViewModel.serviceChargeAmount.getValue())
                stringUtilSetRSAmountViewModelServiceChargeAmountGet = com.zenvolin.util.StringUtil.setRSAmount(androidx.databinding.ViewDataBinding.safeUnbox(viewModelServiceChargeAmountGet));
        }
        // kinRelationAdapter is read as a plain field, not a LiveData. It has no observable slot,
        // so it is read again only on a new model or a full refresh, and replacing it inside the
        // model alone does not reach the RecyclerView.
        if ((dirtyFlags & 0x60000L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.kinRelationAdapter
                    viewModelKinRelationAdapter = viewModel.kinRelationAdapter;
                }
        }
        // Handled like the service charge. A null extra charge is shown as the formatted text for
        // 0f.
        if ((dirtyFlags & 0x60100L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.extraChargeAmount
                    viewModelExtraChargeAmount = viewModel.extraChargeAmount;
                }
                updateLiveDataRegistration(8, viewModelExtraChargeAmount);
                if (viewModelExtraChargeAmount != null) {
                    // read ViewModel.extraChargeAmount.getValue()
                    viewModelExtraChargeAmountGet = viewModelExtraChargeAmount.getValue();
                }

                // read StringUtil.setRSAmount(ViewModel.extraChargeAmount.getValue())
                stringUtilSetRSAmountViewModelExtraChargeAmountGet = com.zenvolin.util.StringUtil.setRSAmount(androidx.databinding.ViewDataBinding.safeUnbox(viewModelExtraChargeAmountGet));
        }
        // A null or false value hides the kin group, mboundView13; only true shows it.
        if ((dirtyFlags & 0x60200L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.visibleKin
                    viewModelVisibleKin = viewModel.visibleKin;
                }
                updateLiveDataRegistration(9, viewModelVisibleKin);
                if (viewModelVisibleKin != null) {
                    // read ViewModel.visibleKin.getValue()
                    viewModelVisibleKinGet = viewModelVisibleKin.getValue();
                }
                viewModelVisibleKinGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibleKinGet);

                if((dirtyFlags & 0x60200L) != 0) {
                    if(viewModelVisibleKinGetValue) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
            // read ViewModel.visibleKin.getValue() ? View.VISIBLE : View.GONE
            viewModelVisibleKinViewVISIBLEViewGONE = ((viewModelVisibleKinGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The URL string is passed on as read, null included, to the image loader in the write
        // phase.
        if ((dirtyFlags & 0x60400L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.serviceImageUrl
                    viewModelServiceImageUrl = viewModel.serviceImageUrl;
                }
                updateLiveDataRegistration(10, viewModelServiceImageUrl);
                if (viewModelServiceImageUrl != null) {
                    // read ViewModel.serviceImageUrl.getValue()
                    viewModelServiceImageUrlGet = viewModelServiceImageUrl.getValue();
                }
        }
        if ((dirtyFlags & 0x60800L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.date
                    viewModelDate = viewModel.date;
                }
                updateLiveDataRegistration(11, viewModelDate);
                if (viewModelDate != null) {
                    // read ViewModel.date.getValue()
                    viewModelDateGet = viewModelDate.getValue();
                }
        }
        // One value drives two views. StringUtil.isNotNull of the message picks VISIBLE or GONE
        // for the mboundView19 group, and the raw message becomes the extra charge label text.
        if ((dirtyFlags & 0x61000L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.extraChargeMsg
                    viewModelExtraChargeMsg = viewModel.extraChargeMsg;
                }
                updateLiveDataRegistration(12, viewModelExtraChargeMsg);
                if (viewModelExtraChargeMsg != null) {
                    // read ViewModel.extraChargeMsg.getValue()
                    viewModelExtraChargeMsgGet = viewModelExtraChargeMsg.getValue();
                }

                // read StringUtil.isNotNull(ViewModel.extraChargeMsg.getValue())
                stringUtilIsNotNullViewModelExtraChargeMsg = com.zenvolin.util.StringUtil.isNotNull(viewModelExtraChargeMsgGet);

                if((dirtyFlags & 0x61000L) != 0) {
                    if(stringUtilIsNotNullViewModelExtraChargeMsg) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            // read StringUtil.isNotNull(ViewModel.extraChargeMsg.getValue()) ? View.VISIBLE : View.GONE
            stringUtilIsNotNullViewModelExtraChargeMsgViewVISIBLEViewGONE = ((stringUtilIsNotNullViewModelExtraChargeMsg) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x62000L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.serviceName
                    viewModelServiceName = viewModel.serviceName;
                }
                updateLiveDataRegistration(13, viewModelServiceName);
                if (viewModelServiceName != null) {
                    // read ViewModel.serviceName.getValue()
                    viewModelServiceNameGet = viewModelServiceName.getValue();
                }
        }
        if ((dirtyFlags & 0x64000L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.fromTime
                    viewModelFromTime = viewModel.fromTime;
                }
                updateLiveDataRegistration(14, viewModelFromTime);
                if (viewModelFromTime != null) {
                    // read ViewModel.fromTime.getValue()
                    viewModelFromTimeGet = viewModelFromTime.getValue();
                }
        }
        // Example: when addressModelLive holds null, addressModelNull is true and the included
        // address row is set to GONE. Any non-null AddressModel makes it VISIBLE and is handed to
        // the include.
        if ((dirtyFlags & 0x70000L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.addressModelLive
                    viewModelAddressModelLive = viewModel.addressModelLive;
                }
                updateLiveDataRegistration(16, viewModelAddressModelLive);
                if (viewModelAddressModelLive != null) {
                    // read ViewModel.addressModelLive.getValue()
                    viewModelAddressModelLiveGetValue = viewModelAddressModelLive.getValue();
                }

                // read ViewModel.addressModelLive.getValue() == null
                addressModelNull = (viewModelAddressModelLiveGetValue) == (null);

                if((dirtyFlags & 0x70000L) != 0) {
                    if(addressModelNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            // read ViewModel.addressModelLive.getValue() == null ? View.GONE : View.VISIBLE
            addressModelNullViewGONEViewVISIBLE = ((addressModelNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The image is loaded only when the URL slot, the model or a full refresh is dirty, so
        // unrelated LiveData changes do not reload it.
        if ((dirtyFlags & 0x60400L) != 0) {

            com.zenvolin.ninjaservice.util.BindAdapter.loadImageUrl(this.ivService, viewModelServiceImageUrlGet);
        }
        if ((dirtyFlags & 0x60000L) != 0) {

            // With no view model the adapter is null, which leaves the kin list with no adapter.
            this.kinRecycler.setAdapter(viewModelKinRelationAdapter);
        }
        if ((dirtyFlags & 0x70000L) != 0) {

            // Sets the visibility of the include root, then gives the address model to the
            // include. The include shows that model when executeBindingsOn runs at the end of this
            // pass.
            this.mAddress.getRoot().setVisibility(addressModelNullViewGONEViewVISIBLE);
            this.mAddress.setAddressModel(viewModelAddressModelLiveGetValue);
        }
        if ((dirtyFlags & 0x60008L) != 0) {

            this.mboundView11.setVisibility(viewModelVisibleTimeSlotViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(viewModelVisibleTimeSlotViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60200L) != 0) {

            this.mboundView13.setVisibility(viewModelVisibleKinViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60002L) != 0) {

            this.mboundView18.setVisibility(viewModelVisibleServiceAmountViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61000L) != 0) {

            this.mboundView19.setVisibility(stringUtilIsNotNullViewModelExtraChargeMsgViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExtraChargeLabel, viewModelExtraChargeMsgGet);
        }
        if ((dirtyFlags & 0x60040L) != 0) {

            this.mboundView6.setVisibility(viewModelVisibleBookingForViewVISIBLEViewGONE);
        }
        // Runs only on a full refresh, because mCallback22 is final and never changes. The null
        // inverse listener means the checked id is not written back to any LiveData; changes reach
        // the model only through the callback.
        if ((dirtyFlags & 0x40000L) != 0) {

            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroup, mCallback22, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x60800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, viewModelDateGet);
        }
        if ((dirtyFlags & 0x60100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExtraCharge, stringUtilSetRSAmountViewModelExtraChargeAmountGet);
        }
        if ((dirtyFlags & 0x64000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFromTime, viewModelFromTimeGet);
        }
        if ((dirtyFlags & 0x60080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceCharge, stringUtilSetRSAmountViewModelServiceChargeAmountGet);
        }
        if ((dirtyFlags & 0x60020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceChargeLabel, stringUtilIsServiceFixedViewModelServiceChargeRateTypeGet);
        }
        if ((dirtyFlags & 0x60004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceDescription, viewModelServiceDescriptionGet);
        }
        if ((dirtyFlags & 0x62000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceName, viewModelServiceNameGet);
        }
        if ((dirtyFlags & 0x60001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvToTime, viewModelToTimeGet);
        }
        // The includes run after this binding's writes, so the address row already has the model
        // set earlier in the same pass when it binds its own views.
        executeBindingsOn(mToolbar);
        executeBindingsOn(mAddress);
    }
    /**
     * Only one callback exists here, created with source id 1, so sourceId is not examined. The
     * group and the checked id are passed through unchanged.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety

        com.zenvolin.ninjaservice.viewmodel.CustomerScheduleAppointmentViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        // Holds true when a view model is present at click time. A check with no model attached is
        // ignored instead of causing a NullPointerException.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onBookingChanged(callbackArg_0, callbackArg_1);
        }
    }

}
