/*
 * Keeps the views of a service-log details screen in step with a ServiceLogHistoryDetailsViewModel
 * and forwards three button clicks to an ItemClickListener. setViewModel, setListener and changes
 * in the ten observed MutableLiveData fields each set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object lock, re-reads only the
 * values whose bits are set, derives texts and visibilities, and writes them into the views.
 * Booking status drives the status icon, text and colour, and which of the call, cancel and start
 * buttons are visible; the wallet, card and cash rows show only for amounts above zero. Clicks
 * reach _internalCallbackOnClick through three callback objects built in the constructor.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvolin.R;

/**
 * Implementing the callback Listener interface lets each click proxy built in the constructor hand
 * its source id back to _internalCallbackOnClick on this instance.
 */
public class FragmentServiceLogHistoryDetailsBindingImpl extends FragmentServiceLogHistoryDetailsBinding implements com.zenvolin.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no nested bindings
     * to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are kept as fields but carry no
     * bound expression; these take slots 23 to 46, after the bound views in slots 0 to 22.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs a resource id with a fixed array slot, and the constructor casts each
        // slot to a view type, so a slot here must agree with the cast applied to it there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_status_booking, 23);
        sViewsWithIds.put(R.id.v5, 24);
        sViewsWithIds.put(R.id.tv_address_label, 25);
        sViewsWithIds.put(R.id.v1, 26);
        sViewsWithIds.put(R.id.tv_date_label, 27);
        sViewsWithIds.put(R.id.tv_time_slot_label, 28);
        sViewsWithIds.put(R.id.tv_pay_mode_label, 29);
        sViewsWithIds.put(R.id.iv_wallet, 30);
        sViewsWithIds.put(R.id.iv_card, 31);
        sViewsWithIds.put(R.id.tv_card_title, 32);
        sViewsWithIds.put(R.id.iv_cod, 33);
        sViewsWithIds.put(R.id.v3, 34);
        sViewsWithIds.put(R.id.tv_product_charge_label, 35);
        sViewsWithIds.put(R.id.tv_product_charge, 36);
        sViewsWithIds.put(R.id.tv_service_charge_label, 37);
        sViewsWithIds.put(R.id.tv_service_charge, 38);
        sViewsWithIds.put(R.id.tax_layout, 39);
        sViewsWithIds.put(R.id.tv_service_tax_label, 40);
        sViewsWithIds.put(R.id.tv_service_tax, 41);
        sViewsWithIds.put(R.id.v4, 42);
        sViewsWithIds.put(R.id.tv_final_amount_label, 43);
        sViewsWithIds.put(R.id.tv_final_amount, 44);
        sViewsWithIds.put(R.id.guideline_left, 45);
        sViewsWithIds.put(R.id.guideline_right, 46);
    }
    // dirty flag bits for pending bindings
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Views at slots 16, 20, 6 and 7 have bound expressions but no field in the base class, so
     * they are held here: wallet text, cash text, status image, and status text and colour.
     */
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    /**
     * mCallback38 carries source id 1 and goes on tvCall, mCallback39 id 2 on tvCancel,
     * mCallback40 id 3 on btnStartService; the id picks the case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;

    /**
     * Public entry point: scans the inflated root view and hands the resulting view array to the
     * private constructor.
     */
    public FragmentServiceLogHistoryDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is the size of the bindings array, enough for slots 0 to 46, the highest slot any
        // view uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    /**
     * Takes ownership of the views found by mapBindings and wires them to the base-class fields
     * and the local fields.
     */
    private FragmentServiceLogHistoryDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the count of observable local fields, matching registration ids 0 to 9 used in
        // executeBindings. The casts must follow the base constructor's parameter order, or views
        // land in the wrong fields.
        super(bindingComponent, root, 10
            , (android.widget.Button) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[45]
            , (androidx.constraintlayout.widget.Guideline) bindings[46]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[33]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[24]
            );
        // Clears the tag each bound view carried from the layout, now that the view is held in a
        // field and the tag is no longer needed.
        this.btnStartService.setTag(null);
        this.ivUser.setTag(null);
        this.layoutCard.setTag(null);
        this.layoutCash.setTag(null);
        this.layoutWallet.setTag(null);
        // Slot 0 is the root ConstraintLayout, held locally because only this class refers to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rvServiceList.setTag(null);
        this.tvAddress.setTag(null);
        this.tvAmountCollect.setTag(null);
        this.tvCall.setTag(null);
        this.tvCancel.setTag(null);
        this.tvCardAmount.setTag(null);
        this.tvDate.setTag(null);
        this.tvNewNinja.setTag(null);
        this.tvTimeSlot.setTag(null);
        this.tvTotalServiceCount.setTag(null);
        this.tvUserDistance.setTag(null);
        this.tvUserName.setTag(null);
        this.tvUserRating.setTag(null);
        // Ties the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback39 = new com.zenvolin.generated.callback.OnClickListener(this, 2);
        mCallback40 = new com.zenvolin.generated.callback.OnClickListener(this, 3);
        mCallback38 = new com.zenvolin.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with the single 0x1000 bit and
        // schedules the first bind, which then computes every view.
        invalidateAll();
    }

    /**
     * Forces a full recompute: bit 0x1000 is part of every mask tested in executeBindings, so each
     * section runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any other pending bits are dropped, which is harmless
                // because 0x1000 already covers them all.
                mDirtyFlags = 0x1000L;
        }
        // Schedules executeBindings rather than running it inline, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    /**
     * Reports whether any bit is set; it reads the flags under the same lock the setters and
     * executeBindings use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a layout variable by its numeric id and returns false for an id this layout does not
     * use. A value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts as true and is cleared only in the final else, so the result reports whether the
        // id was one of the two known ones.
        boolean variableSet = true;
        // 5: listener, 28: viewModel
        if (5 == variableId) {
            // Passing null is allowed; clicks are then ignored in _internalCallbackOnClick.
            setListener((com.zenvolin.interfaces.ItemClickListener) variable);
        }
        else if (28 == variableId) {
            // Passing null is allowed; every value read from the view model then falls back to
            // null, zero or false.
            setViewModel((com.zenvolin.ninjaservice.viewmodel.ServiceLogHistoryDetailsViewModel) variable);
        }
        else {
            // Unknown ids leave all state unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the click target and marks bit 0x400 dirty. No mask in executeBindings includes
     * 0x400, so a new listener changes no view; the listener is read when a click arrives.
     */
    @Override
    public void setListener(@Nullable com.zenvolin.interfaces.ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The lock guards mDirtyFlags, since observers and setters may run on different
            // threads from the bind pass.
            mDirtyFlags |= 0x400L;
        }
        // Lets observers of property id 5 on this binding know the variable changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Stores the view model and marks bit 0x800, which every section of executeBindings tests, so
     * all values and LiveData registrations are refreshed from the new model.
     */
    @Override
    public void setViewModel(@Nullable com.zenvolin.ninjaservice.viewmodel.ServiceLogHistoryDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting 0x800 also makes executeBindings move the ten LiveData registrations from
            // the old model's fields to the new one's.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData changes. localFieldId is the registration index given to
     * updateLiveDataRegistration, and each case casts the object to that index's LiveData type.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is bookingStatus; the case order must match the registration ids in
                // executeBindings, or a change would mark the wrong bit.
                return onChangeViewModelBookingStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelWalletAmount((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCardAmount((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 4 :
                return onChangeViewModelNinjaDetails((androidx.lifecycle.MutableLiveData<com.zenvolin.ninjaservice.model.NinjaModel>) object, fieldId);
            case 5 :
                return onChangeViewModelTimeSlot((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelTotalServices((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelIsNewNinja((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelCashAmount((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        // An unknown index reports no change, so no rebind is requested.
        return false;
    }
    /**
     * Bits 0x1 to 0x200 stand for registration ids 0 to 9 in order, so bookingStatus is 0x1 and
     * cashAmount is 0x200; this one method sets 0x1.
     */
    private boolean onChangeViewModelBookingStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBookingStatus, int fieldId) {
        // Only field id 0, a change of the whole value, marks the bit; any other id returns false
        // and asks for no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which makes executeBindings rebuild the wallet text and row visibility.
     */
    private boolean onChangeViewModelWalletAmount(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelWalletAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which makes executeBindings re-read the total amount text for tvAmountCollect.
     */
    private boolean onChangeViewModelTotalAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTotalAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which makes executeBindings rebuild the card text and row visibility.
     */
    private boolean onChangeViewModelCardAmount(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelCardAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, which makes executeBindings refresh the picture, name, address, distance and
     * rating.
     */
    private boolean onChangeViewModelNinjaDetails(androidx.lifecycle.MutableLiveData<com.zenvolin.ninjaservice.model.NinjaModel> ViewModelNinjaDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, which makes executeBindings re-read the time slot text.
     */
    private boolean onChangeViewModelTimeSlot(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTimeSlot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40, which makes executeBindings re-read the date text.
     */
    private boolean onChangeViewModelDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x80, which makes executeBindings re-read the total services text.
     */
    private boolean onChangeViewModelTotalServices(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTotalServices, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x100, which makes executeBindings recompute the new-ninja label and rating visibility.
     */
    private boolean onChangeViewModelIsNewNinja(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsNewNinja, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x200, which makes executeBindings rebuild the cash text and row visibility.
     */
    private boolean onChangeViewModelCashAmount(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelCashAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pending work in two phases: first it reads and derives values for each dirty group,
     * then it writes to the views only for groups whose mask matches the flags taken at the start.
     */
    @Override
    protected void executeBindings() {
        // Works on a local copy so the lock is held only for the swap, not while views are
        // touched.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing here means a change that arrives during this pass sets fresh bits and
            // triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one model even if setViewModel runs in the meantime.
        com.zenvolin.ninjaservice.viewmodel.ServiceLogHistoryDetailsViewModel viewModel = mViewModel;
        // Defaults apply when the model or a LiveData value is null: zero status, null text, and
        // 0, which is View.VISIBLE, for unread visibilities.
        int viewModelValueBookingStatus = 0;
        int viewModelBookingStatusStatusColor = 0;
        boolean viewModelValueBookingPending = false;
        boolean viewModelValueOrderCancelled = false;
        boolean viewModelValueBookingAssigned = false;
        boolean viewModelValueStartService = false;
        java.lang.String viewModelBookingStatusStatusText = null;
        int viewModelBookingStatusStatusDrawable = 0;
        java.lang.String viewModelWalletAmountText = null;
        int viewModelWalletAmountViewVISIBLEViewGONE = 0;
        java.lang.String viewModelTotalAmountValue = null;
        com.zenvolin.ninjaservice.adapter.SelectedServicesAdapter viewModelServicesAdapter = null;
        java.lang.String viewModelCardAmountText = null;
        int viewModelCardAmountViewVISIBLEViewGONE = 0;
        java.lang.String viewModelNinjaDetailsName = null;
        java.lang.String viewModelNinjaDetailsProfilePic = null;
        java.lang.String viewModelNinjaDetailsAddress = null;
        java.lang.String viewModelNinjaDetailsDistance = null;
        java.lang.String stringUtilSetRatingViewModelNinjaDetailsRating = null;
        java.lang.String viewModelTimeSlotValue = null;
        java.lang.String viewModelDateValue = null;
        java.lang.String viewModelTotalServicesValue = null;
        int viewModelIsNewNinjaViewVISIBLEViewGONE = 0;
        int viewModelIsNewNinjaViewINVISIBLEViewVISIBLE = 0;
        java.lang.String viewModelCashAmountText = null;
        int viewModelCashAmountViewVISIBLEViewGONE = 0;
        int viewModelCancelVisibility = 0;
        int viewModelStartServiceVisibility = 0;
        int viewModelCallVisibility = 0;

        // 0x1bff covers every bit from 0x1 to 0x1000 except the listener bit 0x400, so a
        // listener-only change skips all reads.
        if ((dirtyFlags & 0x1bffL) != 0) {


            // 0x1801 is the full-refresh bit, the view model bit and the bookingStatus bit;
            // status-driven values are rebuilt when any of them is set.
            if ((dirtyFlags & 0x1801L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBookingStatus = null;
                    java.lang.Integer viewModelBookingStatusValue = null;
                    if (viewModel != null) {
                        // read viewModel.bookingStatus
                        viewModelBookingStatus = viewModel.bookingStatus;
                    }
                    // Registers registration id 0 on the current LiveData, or drops the old
                    // registration when it is null, so later value changes reach onFieldChange
                    // case 0.
                    updateLiveDataRegistration(0, viewModelBookingStatus);
                    if (viewModelBookingStatus != null) {
                        // read viewModel.bookingStatus.getValue()
                        viewModelBookingStatusValue = viewModelBookingStatus.getValue();
                    }
                    // read ViewDataBinding.safeUnbox(viewModel.bookingStatus.getValue())
                    viewModelValueBookingStatus = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBookingStatusValue);
                    // read Constants.Status.getColor(safeUnbox(viewModel.bookingStatus.getValue()))
                    viewModelBookingStatusStatusColor = com.zenvolin.util.Constants.Status.getColor(viewModelValueBookingStatus);
                    // read safeUnbox(viewModel.bookingStatus.getValue()) == 1
                    viewModelValueBookingPending = (viewModelValueBookingStatus) == (1);
                    // read safeUnbox(viewModel.bookingStatus.getValue()) == 7
                    viewModelValueOrderCancelled = (viewModelValueBookingStatus) == (7);
                    // read Constants.Status.getStatus(safeUnbox(viewModel.bookingStatus.getValue()))
                    viewModelBookingStatusStatusText = com.zenvolin.util.Constants.Status.getStatus(viewModelValueBookingStatus);
                    // read safeUnbox(viewModel.bookingStatus.getValue()) == 2
                    viewModelValueBookingAssigned = (viewModelValueBookingStatus) == (2);
                    // read Constants.Status.getDrawable(safeUnbox(viewModel.bookingStatus.getValue()))
                    viewModelBookingStatusStatusDrawable = com.zenvolin.util.Constants.Status.getDrawable(viewModelValueBookingStatus);
                // Bits above 0x1000 are set only on the local copy and record which branch was
                // taken; they never reach mDirtyFlags. One of each pair is always set whenever
                // 0x1801 matches.
                if((dirtyFlags & 0x1801L) != 0) {
                    if(viewModelValueBookingPending) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x1801L) != 0) {
                    if(viewModelValueOrderCancelled) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                if((dirtyFlags & 0x1801L) != 0) {
                    if(viewModelValueBookingAssigned) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            // 0x1802 adds the walletAmount bit 0x2 to the full-refresh and view model bits.
            if ((dirtyFlags & 0x1802L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelWalletAmount = null;
                java.lang.Float viewModelWalletAmountFloat = null;
                if (viewModel != null) {
                    // read viewModel.walletAmount
                    viewModelWalletAmount = viewModel.walletAmount;
                }
            // Registration id 1 follows walletAmount; a null model unregisters it.
            updateLiveDataRegistration(1, viewModelWalletAmount);
                    if (viewModelWalletAmount != null) {
                        // read viewModel.walletAmount.getValue()
                        viewModelWalletAmountFloat = viewModelWalletAmount.getValue();
                    }
                    // read ViewDataBinding.safeUnbox(viewModel.walletAmount.getValue())
                    float viewModelValueWalletAmount = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWalletAmountFloat);
                    // read safeUnbox(viewModel.walletAmount.getValue()) > 0
                    boolean viewModelShowWalletAmount = (viewModelValueWalletAmount) > (0);
                    // read StringUtil.setRSAmount(safeUnbox(viewModel.walletAmount.getValue()))
                    viewModelWalletAmountText = com.zenvolin.util.StringUtil.setRSAmount(viewModelValueWalletAmount);
                // Records whether the wallet amount is above zero; with no value, safeUnbox gives
                // 0 and the row is hidden.
                if((dirtyFlags & 0x1802L) != 0) {
                    if(viewModelShowWalletAmount) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    // read safeUnbox(viewModel.walletAmount.getValue()) > 0 ? View.VISIBLE : View.GONE
                    viewModelWalletAmountViewVISIBLEViewGONE = (viewModelShowWalletAmount) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
            // The total amount is shown as the LiveData string as it is, with no formatting.
            if ((dirtyFlags & 0x1804L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTotalAmount = null;
                        if (viewModel != null) {
                            // read viewModel.totalAmount
                            viewModelTotalAmount = viewModel.totalAmount;
                        }
                    // Registration id 2 follows totalAmount.
                    updateLiveDataRegistration(2, viewModelTotalAmount);
                        if (viewModelTotalAmount != null) {
                            // read viewModel.totalAmount.getValue()
                            viewModelTotalAmountValue = viewModelTotalAmount.getValue();
                        }
            }
            // servicesAdapter is a plain field, not LiveData, so it is re-read only when the model
            // changes or a full refresh runs, never on its own.
            if ((dirtyFlags & 0x1800L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.servicesAdapter
                            viewModelServicesAdapter = viewModel.servicesAdapter;
                        }
            }
            // Same pattern as the wallet: the card row is visible only for an amount above zero,
            // and the text is always built, even for 0.
            if ((dirtyFlags & 0x1808L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelCardAmount = null;
                    java.lang.Float viewModelCardAmountFloat = null;
                    if (viewModel != null) {
                        // read viewModel.cardAmount
                        viewModelCardAmount = viewModel.cardAmount;
                    }
                // Registration id 3 follows cardAmount.
                updateLiveDataRegistration(3, viewModelCardAmount);
                    if (viewModelCardAmount != null) {
                        // read viewModel.cardAmount.getValue()
                        viewModelCardAmountFloat = viewModelCardAmount.getValue();
                    }
                    // read ViewDataBinding.safeUnbox(viewModel.cardAmount.getValue())
                    float viewModelValueCardAmount = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardAmountFloat);
                    // read safeUnbox(viewModel.cardAmount.getValue()) > 0
                    boolean viewModelShowCardAmount = (viewModelValueCardAmount) > (0);
                    // read StringUtil.setRSAmount(safeUnbox(viewModel.cardAmount.getValue()))
                    viewModelCardAmountText = com.zenvolin.util.StringUtil.setRSAmount(viewModelValueCardAmount);
                // Example: a card amount of 250.0 gives true, sets local bit 0x400000 and makes
                // the row VISIBLE; 0 or null gives GONE.
                if((dirtyFlags & 0x1808L) != 0) {
                    if(viewModelShowCardAmount) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read safeUnbox(viewModel.cardAmount.getValue()) > 0 ? View.VISIBLE : View.GONE
                    viewModelCardAmountViewVISIBLEViewGONE = (viewModelShowCardAmount) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // Reads the NinjaModel once and takes its fields from that one value.
            if ((dirtyFlags & 0x1810L) != 0) {
                    androidx.lifecycle.MutableLiveData<com.zenvolin.ninjaservice.model.NinjaModel> viewModelNinjaDetails = null;
                    com.zenvolin.ninjaservice.model.NinjaModel viewModelNinjaDetailsValue = null;
                    double viewModelNinjaDetailsRating = 0.0;
                    if (viewModel != null) {
                        // read viewModel.ninjaDetails
                        viewModelNinjaDetails = viewModel.ninjaDetails;
                    }
                // Registration id 4 follows ninjaDetails.
                updateLiveDataRegistration(4, viewModelNinjaDetails);
                    if (viewModelNinjaDetails != null) {
                        // read viewModel.ninjaDetails.getValue()
                        viewModelNinjaDetailsValue = viewModelNinjaDetails.getValue();
                    }




                        // With no NinjaModel, the text fields stay null and the rating stays 0.0.
                        if (viewModelNinjaDetailsValue != null) {
                            // read viewModel.ninjaDetails.getValue().getRating()
                            viewModelNinjaDetailsRating = viewModelNinjaDetailsValue.getRating();
                            // read viewModel.ninjaDetails.getValue().getProfilePic()
                            viewModelNinjaDetailsProfilePic = viewModelNinjaDetailsValue.getProfilePic();
                            // read viewModel.ninjaDetails.getValue().getAddress()
                            viewModelNinjaDetailsAddress = viewModelNinjaDetailsValue.getAddress();
                            // read viewModel.ninjaDetails.getValue().getDistance()
                            viewModelNinjaDetailsDistance = viewModelNinjaDetailsValue.getDistance();
                            // read viewModel.ninjaDetails.getValue().getName()
                            viewModelNinjaDetailsName = viewModelNinjaDetailsValue.getName();
                        }
                            // read StringUtil.setRating(viewModel.ninjaDetails.getValue().getRating())
                            stringUtilSetRatingViewModelNinjaDetailsRating = com.zenvolin.util.StringUtil.setRating(viewModelNinjaDetailsRating);
            }
            // The time slot string is shown as it is.
            if ((dirtyFlags & 0x1820L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTimeSlot = null;
                        if (viewModel != null) {
                            // read viewModel.timeSlot
                            viewModelTimeSlot = viewModel.timeSlot;
                        }
                    // Registration id 5 follows timeSlot.
                    updateLiveDataRegistration(5, viewModelTimeSlot);
                        if (viewModelTimeSlot != null) {
                            // read viewModel.timeSlot.getValue()
                            viewModelTimeSlotValue = viewModelTimeSlot.getValue();
                        }
            }
            // The date string is shown as it is.
            if ((dirtyFlags & 0x1840L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDate = null;
                        if (viewModel != null) {
                            // read viewModel.date
                            viewModelDate = viewModel.date;
                        }
                    // Registration id 6 follows date.
                    updateLiveDataRegistration(6, viewModelDate);
                        if (viewModelDate != null) {
                            // read viewModel.date.getValue()
                            viewModelDateValue = viewModelDate.getValue();
                        }
            }
            // The total services string is shown as it is.
            if ((dirtyFlags & 0x1880L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTotalServices = null;
                        if (viewModel != null) {
                            // read viewModel.totalServices
                            viewModelTotalServices = viewModel.totalServices;
                        }
                    // Registration id 7 follows totalServices.
                    updateLiveDataRegistration(7, viewModelTotalServices);
                        if (viewModelTotalServices != null) {
                            // read viewModel.totalServices.getValue()
                            viewModelTotalServicesValue = viewModelTotalServices.getValue();
                        }
            }
            // A null isNewNinja unboxes to false, which hides the new label and shows the rating.
            if ((dirtyFlags & 0x1900L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsNewNinja = null;
                    java.lang.Boolean viewModelIsNewNinjaValue = null;
                    if (viewModel != null) {
                        // read viewModel.isNewNinja
                        viewModelIsNewNinja = viewModel.isNewNinja;
                    }
                // Registration id 8 follows isNewNinja.
                updateLiveDataRegistration(8, viewModelIsNewNinja);
                    if (viewModelIsNewNinja != null) {
                        // read viewModel.isNewNinja.getValue()
                        viewModelIsNewNinjaValue = viewModelIsNewNinja.getValue();
                    }
                    // read ViewDataBinding.safeUnbox(viewModel.isNewNinja.getValue())
                    boolean safeUnboxViewModelIsNewNinja = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNewNinjaValue);
                // Both pairs of local bits follow the same boolean, because one value drives two
                // opposite visibilities.
                if((dirtyFlags & 0x1900L) != 0) {
                    if(safeUnboxViewModelIsNewNinja) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x200000000L;
                    }
                }


                    // read safeUnbox(viewModel.isNewNinja.getValue()) ? View.INVISIBLE : View.VISIBLE
                    viewModelIsNewNinjaViewINVISIBLEViewVISIBLE = (safeUnboxViewModelIsNewNinja) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
                    // read safeUnbox(viewModel.isNewNinja.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsNewNinjaViewVISIBLEViewGONE = (safeUnboxViewModelIsNewNinja) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // 0x1a00 adds the cashAmount bit 0x200 to the full-refresh and view model bits.
            if ((dirtyFlags & 0x1a00L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelCashAmount = null;
                    java.lang.Float viewModelCashAmountFloat = null;
                    if (viewModel != null) {
                        // read viewModel.cashAmount
                        viewModelCashAmount = viewModel.cashAmount;
                    }
                // Registration id 9 follows cashAmount.
                updateLiveDataRegistration(9, viewModelCashAmount);
                    if (viewModelCashAmount != null) {
                        // read viewModel.cashAmount.getValue()
                        viewModelCashAmountFloat = viewModelCashAmount.getValue();
                    }




                        // read ViewDataBinding.safeUnbox(viewModel.cashAmount.getValue())
                        float safeUnboxViewModelCashAmount = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCashAmountFloat);
                        // read StringUtil.setRSAmount(safeUnbox(viewModel.cashAmount.getValue()))
                        viewModelCashAmountText = com.zenvolin.util.StringUtil.setRSAmount(safeUnboxViewModelCashAmount);
                        // read safeUnbox(viewModel.cashAmount.getValue()) > 0
                        boolean viewModelShowCashAmount = (safeUnboxViewModelCashAmount) > (0);
                    // Like the other amounts, the cash row is visible only above zero, so a
                    // negative amount also hides it.
                    if((dirtyFlags & 0x1a00L) != 0) {
                        if(viewModelShowCashAmount) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }


                        // read safeUnbox(viewModel.cashAmount.getValue()) > 0 ? View.VISIBLE : View.GONE
                        viewModelCashAmountViewVISIBLEViewGONE = (viewModelShowCashAmount) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }

        }
        // Cancel shows for pending or assigned bookings: a status of 1 or 2 makes it VISIBLE; any
        // other status, including 0 from a missing value, makes it GONE.
        if ((dirtyFlags & 0x1801L) != 0) {

                // read bookingStatus == 1 ? true : bookingStatus == 2
                boolean viewModelShowCancel = (viewModelValueBookingPending) ? (true) : (viewModelValueBookingAssigned);
            if((dirtyFlags & 0x1801L) != 0) {
                if(viewModelShowCancel) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }


                // read (bookingStatus == 1 || bookingStatus == 2) ? View.VISIBLE : View.GONE
                viewModelCancelVisibility = (viewModelShowCancel) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Tests the local bits for not cancelled (0x800000000) and not assigned (0x2000). Any
        // status other than 2 sets the second, and status 2 sets the first, so the status-6 test
        // runs whenever the status group is refreshed.
        if ((dirtyFlags & 0x800002000L) != 0) {
                // read safeUnbox(viewModel.bookingStatus.getValue()) == 6
                viewModelValueStartService = (viewModelValueBookingStatus) == (6);
        }
        // Declared outside the next block because the call-visibility block further down reads it
        // as well.
        boolean viewModelShowStatusCallCl = false;
        // Example with status 6: assigned is false and start is true, so showStatusCallCl is true,
        // and start-service is true, so btnStartService becomes VISIBLE.
        if ((dirtyFlags & 0x1801L) != 0) {

                // read bookingStatus == 2 ? true : bookingStatus == 6
                viewModelShowStatusCallCl = (viewModelValueBookingAssigned) ? (true) : (viewModelValueStartService);
                // read bookingStatus == 6 ? true : bookingStatus == 7
                boolean viewModelShowStatusStartService = (viewModelValueStartService) ? (true) : (viewModelValueOrderCancelled);
            if((dirtyFlags & 0x1801L) != 0) {
                if(viewModelShowStatusCallCl) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if((dirtyFlags & 0x1801L) != 0) {
                if(viewModelShowStatusStartService) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read (bookingStatus == 6 || bookingStatus == 7) ? View.VISIBLE : View.GONE
                viewModelStartServiceVisibility = (viewModelShowStatusStartService) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Full trace for the three buttons: status 1 shows only cancel; 2 shows cancel and call; 6
        // and 7 show call and start; any other value hides all three.
        if ((dirtyFlags & 0x1801L) != 0) {

                // read bookingStatus == 7 ? true : (bookingStatus == 2 || bookingStatus == 6)
                boolean viewModelShowCall = (viewModelValueOrderCancelled) ? (true) : (viewModelShowStatusCallCl);
            if((dirtyFlags & 0x1801L) != 0) {
                if(viewModelShowCall) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }


                // read (bookingStatus == 2 || bookingStatus == 6 || bookingStatus == 7) ? View.VISIBLE : View.GONE
                viewModelCallVisibility = (viewModelShowCall) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Click callbacks are attached only on a full refresh, since they never change after
        // construction.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.btnStartService.setOnClickListener(mCallback40);
            this.tvCall.setOnClickListener(mCallback38);
            this.tvCancel.setOnClickListener(mCallback39);
        }
        // The status image, status text, text colour and the three button visibilities all come
        // from the one booking status value.
        if ((dirtyFlags & 0x1801L) != 0) {

            this.btnStartService.setVisibility(viewModelStartServiceVisibility);
            // The drawable id comes from Constants.Status.getDrawable, and the view model supplies
            // the status code.
            com.zenvolin.ninjaservice.util.BindAdapter.setImageResource(this.mboundView6, viewModelBookingStatusStatusDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelBookingStatusStatusText);
            this.mboundView7.setTextColor(viewModelBookingStatusStatusColor);
            this.tvCall.setVisibility(viewModelCallVisibility);
            this.tvCancel.setVisibility(viewModelCancelVisibility);
        }
        // Runs on a full refresh, a model change or a ninjaDetails change; null texts are passed
        // on to setText as they are.
        if ((dirtyFlags & 0x1810L) != 0) {

            // The profile picture URL may be null when no NinjaModel is present.
            com.zenvolin.ninjaservice.util.BindAdapter.loadImageUrl(this.ivUser, viewModelNinjaDetailsProfilePic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, viewModelNinjaDetailsAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserDistance, viewModelNinjaDetailsDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, viewModelNinjaDetailsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserRating, stringUtilSetRatingViewModelNinjaDetailsRating);
        }
        // The card row visibility and its amount text are updated together so they stay
        // consistent.
        if ((dirtyFlags & 0x1808L) != 0) {

            this.layoutCard.setVisibility(viewModelCardAmountViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardAmount, viewModelCardAmountText);
        }
        // Cash row visibility and text use the same rule as the card and wallet rows.
        if ((dirtyFlags & 0x1a00L) != 0) {

            this.layoutCash.setVisibility(viewModelCashAmountViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, viewModelCashAmountText);
        }
        // Wallet row visibility and text, driven by bit 0x2 together with the full-refresh and
        // model bits.
        if ((dirtyFlags & 0x1802L) != 0) {

            this.layoutWallet.setVisibility(viewModelWalletAmountViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelWalletAmountText);
        }
        // Setting a null adapter, as with no view model, leaves the list empty.
        if ((dirtyFlags & 0x1800L) != 0) {

            this.rvServiceList.setAdapter(viewModelServicesAdapter);
        }
        // Writes the total amount string.
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmountCollect, viewModelTotalAmountValue);
        }
        // Writes the date string.
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, viewModelDateValue);
        }
        // The new label is GONE when false, but the rating becomes INVISIBLE when true, so the
        // rating keeps its space in the layout.
        if ((dirtyFlags & 0x1900L) != 0) {

            this.tvNewNinja.setVisibility(viewModelIsNewNinjaViewVISIBLEViewGONE);
            this.tvUserRating.setVisibility(viewModelIsNewNinjaViewINVISIBLEViewVISIBLE);
        }
        // Writes the time slot string.
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeSlot, viewModelTimeSlotValue);
        }
        // Writes the total services string.
        if ((dirtyFlags & 0x1880L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalServiceCount, viewModelTotalServicesValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.zenvolin.interfaces.ItemClickListener listener = mListener;



        // Source ids 1, 2 and 3 come from tvCall, tvCancel and btnStartService; each case reads
        // the listener copied above, so a listener swapped during the click is not seen half way.
        switch(sourceId) {
            // Id 2 is the cancel click.
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    // Every case passes only the clicked view, so the listener must tell the three
                    // buttons apart by that view.
                    listener.onItemClick(callbackArg_0);
                }
                break;
            }
            // Id 3 is the start-service click; like the others, it does nothing when no listener
            // is set.
            case 3: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onItemClick(callbackArg_0);
                }
                break;
            }
            // Id 1 is the call click.
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onItemClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
