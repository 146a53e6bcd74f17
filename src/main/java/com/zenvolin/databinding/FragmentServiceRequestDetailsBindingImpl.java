/*
 * Connects a service-request details layout to a view model's LiveData fields and sends clicks on
 * four views to one item-click listener. The constructor puts the layout's views into a 53-slot
 * array, clears their tags, creates the click callbacks and calls invalidateAll, which schedules
 * the first executeBindings pass. Setters and LiveData change notifications set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings takes and clears those
 * bits, re-registers the LiveData it reads, derives texts, colors and visibilities, and writes
 * only the views whose input bits were set. Clicks go through _internalCallbackOnClick, which
 * reads the current listener when the click happens.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvolin.R;

/**
 * The class implements OnClickListener.Listener because each callback object made in the
 * constructor is given this instance and a source id from 1 to 4. _internalCallbackOnClick
 * switches on that id.
 */
public class FragmentServiceRequestDetailsBindingImpl extends FragmentServiceRequestDetailsBinding implements com.zenvolin.generated.callback.OnClickListener.Listener {

    /**
     * Null means this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 22 to 52, after slots 0 to 21,
        // which hold the bound views. Each index must be unique and below the 53 passed to
        // mapBindings. A new view needs the next free index and a larger count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v1, 22);
        sViewsWithIds.put(R.id.tv_address_label, 23);
        sViewsWithIds.put(R.id.iv_locate, 24);
        sViewsWithIds.put(R.id.v2, 25);
        sViewsWithIds.put(R.id.tv_gender_lable, 26);
        sViewsWithIds.put(R.id.v10, 27);
        sViewsWithIds.put(R.id.tv_date_label, 28);
        sViewsWithIds.put(R.id.tv_time_slot_label, 29);
        sViewsWithIds.put(R.id.v3, 30);
        sViewsWithIds.put(R.id.v5, 31);
        sViewsWithIds.put(R.id.tv_pay_mode_label, 32);
        sViewsWithIds.put(R.id.iv_wallet, 33);
        sViewsWithIds.put(R.id.iv_card, 34);
        sViewsWithIds.put(R.id.tv_card_title, 35);
        sViewsWithIds.put(R.id.iv_cod, 36);
        sViewsWithIds.put(R.id.v6, 37);
        sViewsWithIds.put(R.id.tv_product_charge_label, 38);
        sViewsWithIds.put(R.id.tv_product_charge, 39);
        sViewsWithIds.put(R.id.tv_service_charge_label, 40);
        sViewsWithIds.put(R.id.tv_service_charge, 41);
        sViewsWithIds.put(R.id.tax_layout, 42);
        sViewsWithIds.put(R.id.tv_service_tax_label, 43);
        sViewsWithIds.put(R.id.tv_service_tax, 44);
        sViewsWithIds.put(R.id.v7, 45);
        sViewsWithIds.put(R.id.tv_final_amount_label, 46);
        sViewsWithIds.put(R.id.tv_final_amount, 47);
        sViewsWithIds.put(R.id.v8, 48);
        sViewsWithIds.put(R.id.tv_kin_detail, 49);
        sViewsWithIds.put(R.id.v9, 50);
        sViewsWithIds.put(R.id.guideline_left, 51);
        sViewsWithIds.put(R.id.guideline_right, 52);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The mboundView fields hold bound views the superclass does not expose: the root ScrollView
     * (slot 0), the wallet and cash amount TextViews (slots 12 and 16), and the Group whose
     * visibility follows kinVisible (slot 18).
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView18;
    /**
     * The four callback fields are assigned once in the constructor and never replaced. Each is
     * attached to its view only when the 0x4000 bit is processed.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    /**
     * Public entry point. It maps the inflated root into an array of 53 views and hands that array
     * to the private constructor.
     */
    public FragmentServiceRequestDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 53 is one more than the highest slot index used, 52 for guideline_right. A smaller count
        // would leave mapped views outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private FragmentServiceRequestDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of LiveData slots. It matches onFieldChange cases 0 to 10 and dirty
        // bits 0x1 to 0x400. The casts must follow the superclass constructor's parameter order,
        // and each one picks a view by its slot index.
        super(bindingComponent, root, 11
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[51]
            , (androidx.constraintlayout.widget.Guideline) bindings[52]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[50]
            );
        // Clears the tags the views carried from the layout, so their tag slot is free once
        // mapBindings has found them.
        this.btnReachedAccept.setTag(null);
        this.btnStartService.setTag(null);
        this.layoutCard.setTag(null);
        this.layoutCash.setTag(null);
        this.layoutWallet.setTag(null);
        // The root and the three extra TextView/Group fields are taken straight from the array,
        // since the superclass constructor does not receive them.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (androidx.constraintlayout.widget.Group) bindings[18];
        this.mboundView18.setTag(null);
        this.rvKinList.setTag(null);
        this.rvServiceList.setTag(null);
        this.tvAddress.setTag(null);
        this.tvAmountCollect.setTag(null);
        this.tvBookingId.setTag(null);
        this.tvCall.setTag(null);
        this.tvCancelReject.setTag(null);
        this.tvCardAmount.setTag(null);
        this.tvDate.setTag(null);
        this.tvGender.setTag(null);
        this.tvTimeSlot.setTag(null);
        this.tvTotalServiceCount.setTag(null);
        this.v4.setTag(null);
        // Stores this binding on the root view's tag so the binding can later be found from the
        // view.
        setRootTag(root);
        // listeners
        mCallback25 = new com.zenvolin.generated.callback.OnClickListener(this, 3);
        // Source ids: 1 is tvCall (mCallback23), 2 is tvCancelReject (mCallback24), 3 is
        // btnReachedAccept (mCallback25), 4 is btnStartService (mCallback26). All four end up at
        // the same listener call.
        mCallback26 = new com.zenvolin.generated.callback.OnClickListener(this, 4);
        mCallback23 = new com.zenvolin.generated.callback.OnClickListener(this, 1);
        mCallback24 = new com.zenvolin.generated.callback.OnClickListener(this, 2);
        // Called last, so every field and callback exists before the first executeBindings pass
        // uses them.
        invalidateAll();
    }

    /**
     * Bit layout of mDirtyFlags: 0x1 to 0x400 are LiveData slots 0 to 10 in onFieldChange order,
     * 0x800 is the listener, 0x2000 is the view model and 0x4000 is a full refresh. Higher bits
     * appear only in the local copy inside executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so exactly one bit is left. Every update mask in
                // executeBindings includes 0x4000, so this bit alone refreshes every view. It is
                // also the only bit that attaches the click listeners.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * True from any setter or LiveData change until executeBindings clears the field. Branch bits
     * are never stored back into the field, so they cannot keep this true.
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
     * Dispatches by variable id and returns false for any id this layout does not declare. A value
     * of the wrong type fails at the cast with ClassCastException, while null passes through to
     * the setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setListener((com.zenvolin.interfaces.ItemClickListener) variable);
        }
        else if (1 == variableId) {
            setServiceType((java.lang.Integer) variable);
        }
        else if (28 == variableId) {
            setViewModel((com.zenvolin.ninjaservice.viewmodel.NinjaServiceRequestDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x800 and requests a rebind, but no update block tests 0x800 (the outer mask 0x67ff
     * leaves it out), so that pass writes no view. A new listener still takes effect because the
     * click callbacks read mListener when fired.
     */
    public void setListener(@Nullable com.zenvolin.interfaces.ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Uses the same id, 5, that setVariable dispatches to this setter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setServiceType(@Nullable java.lang.Integer ServiceType) {
        this.mServiceType = ServiceType;
    }
    /**
     * Bit 0x2000 is in every view-model mask (0x6001 through 0x6400, plus 0x6000). The next pass
     * therefore re-reads every LiveData and adapter from the new view model and moves each
     * observation to it. A null view model makes every read null, so texts clear, amounts fall
     * back to 0 and optional views hide.
     */
    public void setViewModel(@Nullable com.zenvolin.ninjaservice.viewmodel.NinjaServiceRequestDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number executeBindings passed to updateLiveDataRegistration for
     * that LiveData, so the cases must stay in the same order as those calls.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBookingStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelWalletAmount((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeViewModelBookingId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTotalAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCardAmount((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 5 :
                return onChangeViewModelTimeSlot((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelKinVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelTotalServices((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelCustomerDetail((androidx.lifecycle.MutableLiveData<com.zenvolin.ninjaservice.model.CustomerModel>) object, fieldId);
            case 10 :
                return onChangeViewModelCashAmount((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        // A slot outside 0 to 10 is reported as not handled and marks nothing dirty.
        return false;
    }
    /**
     * Only fieldId 0 marks the slot. Any other id returns false and leaves the flags alone. Slot 0
     * maps to bit 0x1, which the booking-status mask 0x6001 tests.
     */
    private boolean onChangeViewModelBookingStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBookingStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 maps to bit 0x2, which the wallet mask 0x6002 tests.
     */
    private boolean onChangeViewModelWalletAmount(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelWalletAmount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 maps to bit 0x4, which the booking-id mask 0x6004 tests.
     */
    private boolean onChangeViewModelBookingId(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBookingId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 maps to bit 0x8, which the total-amount mask 0x6008 tests.
     */
    private boolean onChangeViewModelTotalAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTotalAmount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 maps to bit 0x10, which the card mask 0x6010 tests.
     */
    private boolean onChangeViewModelCardAmount(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelCardAmount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 maps to bit 0x20, which the time-slot mask 0x6020 tests.
     */
    private boolean onChangeViewModelTimeSlot(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTimeSlot, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 maps to bit 0x40, which the kin Group mask 0x6040 tests.
     */
    private boolean onChangeViewModelKinVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelKinVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 maps to bit 0x80, which the date mask 0x6080 tests.
     */
    private boolean onChangeViewModelDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8 maps to bit 0x100, which the total-services mask 0x6100 tests.
     */
    private boolean onChangeViewModelTotalServices(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTotalServices, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9 maps to bit 0x200, which the customer mask 0x6200 tests. A change updates the
     * address, the gender text and the gender color together.
     */
    private boolean onChangeViewModelCustomerDetail(androidx.lifecycle.MutableLiveData<com.zenvolin.ninjaservice.model.CustomerModel> ViewModelCustomerDetail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10 maps to bit 0x400, which the cash mask 0x6400 tests.
     */
    private boolean onChangeViewModelCashAmount(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelCashAmount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs in two phases. First it computes values only for the inputs whose bits are set, adding
     * branch bits to the local copy so later comparisons run only when an earlier one left the
     * answer open. Then it writes each view under the same mask that computed its value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives mid-pass sets fresh bits
        // and requests another rebind instead of being wiped by this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvolin.interfaces.ItemClickListener listener = mListener;
        // Reads the view model field once, so the whole pass uses one consistent object even if
        // setViewModel runs meanwhile.
        com.zenvolin.ninjaservice.viewmodel.NinjaServiceRequestDetailsViewModel viewModel = mViewModel;
        // These defaults stay when their block is skipped. They are never written in that case,
        // because each view is written only under the mask that computed its value.
        int viewModelBookingStatusGetValue = 0;
        boolean viewModelBookingStatusInt1 = false;
        boolean viewModelBookingStatusInt2 = false;
        boolean viewModelBookingStatusInt3 = false;
        boolean viewModelBookingStatusInt4 = false;
        boolean viewModelBookingStatusInt5 = false;
        boolean viewModelBookingStatusInt6 = false;
        boolean viewModelBookingStatusInt7 = false;
        boolean viewModelBookingStatusInt8 = false;
        // Each combined boolean is a short-circuit OR. A later status comparison is evaluated only
        // when the earlier ones in its chain were all false.
        boolean viewModelBookingStatusInt1Int2 = false;
        boolean viewModelBookingStatusInt6Int7 = false;
        boolean viewModelBookingStatusInt1Int3 = false;
        boolean viewModelBookingStatusInt1Int2Int7 = false;
        boolean viewModelBookingStatusInt1Int3Int4 = false;
        boolean viewModelBookingStatusInt1Int3Int4Int5 = false;
        boolean viewModelBookingStatusInt1Int3Int4Int5Int8 = false;
        java.lang.String tvCancelRejectText = null;
        java.lang.String btnReachedAcceptText = null;
        int btnReachedAcceptVisibility = 0;
        int btnStartServiceVisibility = 0;
        int tvCancelRejectVisibility = 0;
        int tvCallVisibility = 0;
        java.lang.String walletAmountText = null;
        int walletVisibility = 0;
        java.lang.String viewModelBookingIdGetValue = null;
        java.lang.String viewModelTotalAmountGetValue = null;
        com.zenvolin.ninjaservice.adapter.SelectedServicesAdapter viewModelServicesAdapter = null;
        com.zenvolin.ninjaservice.adapter.KinListAdapter viewModelKinListAdapter = null;
        java.lang.String cardAmountText = null;
        int cardVisibility = 0;
        java.lang.String viewModelTimeSlotGetValue = null;
        int kinVisibility = 0;
        java.lang.String viewModelDateGetValue = null;
        java.lang.String viewModelTotalServicesGetValue = null;
        java.lang.String viewModelCustomerDetailGetValueGender = null;
        java.lang.String viewModelCustomerDetailGetValueAddress = null;
        int genderTextColor = 0;
        java.lang.String cashAmountText = null;
        int cashVisibility = 0;

        // 0x67ff covers bits 0x1 to 0x400, 0x2000 and 0x4000, which is every input except the
        // listener bit 0x800. A listener-only change skips all value computation.
        if ((dirtyFlags & 0x67ffL) != 0) {


            if ((dirtyFlags & 0x6001L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBookingStatus = null;

                    if (viewModel != null) {
                        // read viewModel.bookingStatus
                        viewModelBookingStatus = viewModel.bookingStatus;
                    }
                    // Points slot 0 at the current bookingStatus LiveData, or at nothing when the
                    // view model is null, so its changes reach onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelBookingStatus);


                    // read viewModel.bookingStatus.getValue()
                    viewModelBookingStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBookingStatus != null ? viewModelBookingStatus.getValue() : null);


                    // read viewModel.bookingStatus.getValue() == 1
                    viewModelBookingStatusInt1 = viewModelBookingStatusGetValue == 1;
                    // read viewModel.bookingStatus.getValue() == 6
                    viewModelBookingStatusInt6 = viewModelBookingStatusGetValue == 6;
                // safeUnbox turns a null status into 0, which matches none of the tested values 1
                // to 8. A missing status therefore hides reached/accept, start-service and
                // cancel/reject, shows the call view, and uses the cancel and reached texts.
                if((dirtyFlags & 0x6001L) != 0) {
                    // Records which way status == 1 went. When it is false, bits 0x80000 and
                    // 0x2000000000000 make the passes below test == 2 and == 3. When it is true
                    // those tests are skipped, because the ORs they feed are already true.
                    if(viewModelBookingStatusInt1) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x4000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x2000000000000L;
                    }
                }
                // When the status is not 6, bit 0x200000000000 makes the pass below test == 7 for
                // the 6-or-7 start-service rule.
                if((dirtyFlags & 0x6001L) != 0) {
                    if(viewModelBookingStatusInt6) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }
                    // read viewModel.bookingStatus.getValue() == 1 ? tvCancelReject.getResources().getString(R.string.str_reject) : tvCancelReject.getResources().getString(R.string.str_cancel)
                    tvCancelRejectText = viewModelBookingStatusInt1 ? this.tvCancelReject.getResources().getString(R.string.str_reject) : this.tvCancelReject.getResources().getString(R.string.str_cancel);
                    // read viewModel.bookingStatus.getValue() == 1 ? btnReachedAccept.getResources().getString(R.string.accept) : btnReachedAccept.getResources().getString(R.string.str_reached)
                    btnReachedAcceptText = viewModelBookingStatusInt1 ? this.btnReachedAccept.getResources().getString(R.string.accept) : this.btnReachedAccept.getResources().getString(R.string.str_reached);
            }

            // A null LiveData or value unboxes to 0, and only an amount above 0 shows
            // layoutWallet. The text is formatted by StringUtil.setRSAmount even when the layout
            // is hidden. A negative amount or NaN also fails > 0 and hides the layout.
            if ((dirtyFlags & 0x6002L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelWalletAmount = null;

                    if (viewModel != null) {
                        // read viewModel.walletAmount
                        viewModelWalletAmount = viewModel.walletAmount;
                    }
                    updateLiveDataRegistration(1, viewModelWalletAmount);


                    // read viewModel.walletAmount.getValue()
                    float viewModelWalletAmountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWalletAmount != null ? viewModelWalletAmount.getValue() : null);


                    // read viewModel.walletAmount.getValue() > 0
                    boolean viewModelWalletAmountInt0 = viewModelWalletAmountGetValue > 0.0F;
                    // read StringUtil.setRSAmount(viewModel.walletAmount.getValue())
                    walletAmountText = com.zenvolin.util.StringUtil.setRSAmount(viewModelWalletAmountGetValue);
                if((dirtyFlags & 0x6002L) != 0) {
                    if(viewModelWalletAmountInt0) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }
                    // read viewModel.walletAmount.getValue() > 0 ? View.VISIBLE : View.GONE
                    walletVisibility = viewModelWalletAmountInt0 ? View.VISIBLE : View.GONE;
            }

            // The booking id text stays null when the view model, the LiveData or its value is
            // null.
            if ((dirtyFlags & 0x6004L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBookingId = null;

                    if (viewModel != null) {
                        // read viewModel.bookingId
                        viewModelBookingId = viewModel.bookingId;
                    }
                    updateLiveDataRegistration(2, viewModelBookingId);


                    if (viewModelBookingId != null) {
                        // read viewModel.bookingId.getValue()
                        viewModelBookingIdGetValue = viewModelBookingId.getValue();
                    }
            }

            // The total amount is already a String and goes to tvAmountCollect unformatted, unlike
            // the Float amounts, which pass through setRSAmount.
            if ((dirtyFlags & 0x6008L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTotalAmount = null;

                    if (viewModel != null) {
                        // read viewModel.totalAmount
                        viewModelTotalAmount = viewModel.totalAmount;
                    }
                    updateLiveDataRegistration(3, viewModelTotalAmount);


                    if (viewModelTotalAmount != null) {
                        // read viewModel.totalAmount.getValue()
                        viewModelTotalAmountGetValue = viewModelTotalAmount.getValue();
                    }
            }

            // The adapters are plain fields, not LiveData, so they are read only when the view
            // model is replaced or all bindings are invalidated. A new adapter object on the same
            // view model does not appear until then.
            if ((dirtyFlags & 0x6000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.servicesAdapter
                        viewModelServicesAdapter = viewModel.servicesAdapter;
                        // read viewModel.kinListAdapter
                        viewModelKinListAdapter = viewModel.kinListAdapter;
                    }
            }

            // Same rule as the wallet. For example, 150.5 shows layoutCard with its formatted
            // text, while 0 or null hides it.
            if ((dirtyFlags & 0x6010L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelCardAmount = null;

                    if (viewModel != null) {
                        // read viewModel.cardAmount
                        viewModelCardAmount = viewModel.cardAmount;
                    }
                    updateLiveDataRegistration(4, viewModelCardAmount);


                    // read viewModel.cardAmount.getValue()
                    float viewModelCardAmountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardAmount != null ? viewModelCardAmount.getValue() : null);


                    // read viewModel.cardAmount.getValue() > 0
                    boolean viewModelCardAmountInt0 = viewModelCardAmountGetValue > 0.0F;
                    // read StringUtil.setRSAmount(viewModel.cardAmount.getValue())
                    cardAmountText = com.zenvolin.util.StringUtil.setRSAmount(viewModelCardAmountGetValue);
                if((dirtyFlags & 0x6010L) != 0) {
                    if(viewModelCardAmountInt0) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                    // read viewModel.cardAmount.getValue() > 0 ? View.VISIBLE : View.GONE
                    cardVisibility = viewModelCardAmountInt0 ? View.VISIBLE : View.GONE;
            }

            // The time slot text stays null when the view model, the LiveData or its value is
            // null.
            if ((dirtyFlags & 0x6020L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTimeSlot = null;

                    if (viewModel != null) {
                        // read viewModel.timeSlot
                        viewModelTimeSlot = viewModel.timeSlot;
                    }
                    updateLiveDataRegistration(5, viewModelTimeSlot);


                    if (viewModelTimeSlot != null) {
                        // read viewModel.timeSlot.getValue()
                        viewModelTimeSlotGetValue = viewModelTimeSlot.getValue();
                    }
            }

            // A null Boolean unboxes to false, so the kin Group starts hidden until kinVisible
            // holds true.
            if ((dirtyFlags & 0x6040L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelKinVisible = null;

                    if (viewModel != null) {
                        // read viewModel.kinVisible
                        viewModelKinVisible = viewModel.kinVisible;
                    }
                    updateLiveDataRegistration(6, viewModelKinVisible);


                    // read viewModel.kinVisible.getValue()
                    boolean viewModelKinVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelKinVisible != null ? viewModelKinVisible.getValue() : null);
                if((dirtyFlags & 0x6040L) != 0) {
                    if(viewModelKinVisibleGetValue) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                    // read viewModel.kinVisible.getValue() ? View.VISIBLE : View.GONE
                    kinVisibility = viewModelKinVisibleGetValue ? View.VISIBLE : View.GONE;
            }

            // The date text stays null when the view model, the LiveData or its value is null.
            if ((dirtyFlags & 0x6080L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDate = null;

                    if (viewModel != null) {
                        // read viewModel.date
                        viewModelDate = viewModel.date;
                    }
                    updateLiveDataRegistration(7, viewModelDate);


                    if (viewModelDate != null) {
                        // read viewModel.date.getValue()
                        viewModelDateGetValue = viewModelDate.getValue();
                    }
            }

            // The total-services text stays null when the view model, the LiveData or its value is
            // null.
            if ((dirtyFlags & 0x6100L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTotalServices = null;

                    if (viewModel != null) {
                        // read viewModel.totalServices
                        viewModelTotalServices = viewModel.totalServices;
                    }
                    updateLiveDataRegistration(8, viewModelTotalServices);


                    if (viewModelTotalServices != null) {
                        // read viewModel.totalServices.getValue()
                        viewModelTotalServicesGetValue = viewModelTotalServices.getValue();
                    }
            }

            // Address and gender stay null when the LiveData or its value is null, so both
            // TextViews clear together.
            if ((dirtyFlags & 0x6200L) != 0) {
                    androidx.lifecycle.MutableLiveData<com.zenvolin.ninjaservice.model.CustomerModel> viewModelCustomerDetail = null;
                    com.zenvolin.ninjaservice.model.CustomerModel viewModelCustomerDetailGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.customerDetail
                        viewModelCustomerDetail = viewModel.customerDetail;
                    }
                    updateLiveDataRegistration(9, viewModelCustomerDetail);


                    if (viewModelCustomerDetail != null) {
                        // read viewModel.customerDetail.getValue()
                        viewModelCustomerDetailGetValue = viewModelCustomerDetail.getValue();
                    }


                    if (viewModelCustomerDetailGetValue != null) {
                        // read viewModel.customerDetail.getValue().getGender()
                        viewModelCustomerDetailGetValueGender = viewModelCustomerDetailGetValue.getGender();
                        // read viewModel.customerDetail.getValue().getAddress()
                        viewModelCustomerDetailGetValueAddress = viewModelCustomerDetailGetValue.getAddress();
                    }


                    // read viewModel.customerDetail.getValue().getGender().equalsIgnoreCase("Male")
                    boolean genderIsMale = viewModelCustomerDetailGetValueGender != null ? viewModelCustomerDetailGetValueGender.equalsIgnoreCase("Male") : false;
                // The match ignores case, so "male" or "MALE" gives ninja_blue. Any other value,
                // including null, gives pinkColorPrimary. getColorFromResource resolves the color
                // through tvGender's context.
                if((dirtyFlags & 0x6200L) != 0) {
                    if(genderIsMale) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read viewModel.customerDetail.getValue().getGender().equalsIgnoreCase("Male") ? R.color.ninja_blue : R.color.pinkColorPrimary
                    genderTextColor = genderIsMale ? getColorFromResource(this.tvGender, R.color.ninja_blue) : getColorFromResource(this.tvGender, R.color.pinkColorPrimary);
            }

            // Same rule as the wallet. The order of the text and the boolean here has no effect,
            // since neither depends on the other.
            if ((dirtyFlags & 0x6400L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelCashAmount = null;

                    if (viewModel != null) {
                        // read viewModel.cashAmount
                        viewModelCashAmount = viewModel.cashAmount;
                    }
                    updateLiveDataRegistration(10, viewModelCashAmount);


                    // read viewModel.cashAmount.getValue()
                    float viewModelCashAmountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCashAmount != null ? viewModelCashAmount.getValue() : null);


                    // read StringUtil.setRSAmount(viewModel.cashAmount.getValue())
                    cashAmountText = com.zenvolin.util.StringUtil.setRSAmount(viewModelCashAmountGetValue);


                    // read viewModel.cashAmount.getValue() > 0
                    boolean viewModelCashAmountInt0 = viewModelCashAmountGetValue > 0.0F;
                if((dirtyFlags & 0x6400L) != 0) {
                    if(viewModelCashAmountInt0) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                    // read viewModel.cashAmount.getValue() > 0 ? View.VISIBLE : View.GONE
                    cashVisibility = viewModelCashAmountInt0 ? View.VISIBLE : View.GONE;
            }
        }

        // Runs only when the status is not 6 (bit 0x200000000000), filling in the second half of
        // the 6-or-7 test.
        if ((dirtyFlags & 0x200000000000L) != 0) {
            // read viewModel.bookingStatus.getValue() == 7
            viewModelBookingStatusInt7 = viewModelBookingStatusGetValue == 7;
        }

        // Runs only when the status is not 1, completing the 1-or-2 test.
        if ((dirtyFlags & 0x80000L) != 0) {
            // read viewModel.bookingStatus.getValue() == 2
            viewModelBookingStatusInt2 = viewModelBookingStatusGetValue == 2;
        }

        // Runs only when the status is not 1, completing the 1-or-3 test.
        if ((dirtyFlags & 0x2000000000000L) != 0) {
            // read viewModel.bookingStatus.getValue() == 3
            viewModelBookingStatusInt3 = viewModelBookingStatusGetValue == 3;
        }
        // Reached/accept shows for status 1 or 2, and start-service shows for 6 or 7. For status
        // 7, the first is false, so the button is GONE, and the second is true, so start-service
        // is VISIBLE.
        if ((dirtyFlags & 0x6001L) != 0) {
                // read viewModel.bookingStatus.getValue() == 1 ? true : viewModel.bookingStatus.getValue() == 2
                viewModelBookingStatusInt1Int2 = viewModelBookingStatusInt1 ? true : viewModelBookingStatusInt2;
                // read viewModel.bookingStatus.getValue() == 6 ? true : viewModel.bookingStatus.getValue() == 7
                viewModelBookingStatusInt6Int7 = viewModelBookingStatusInt6 ? true : viewModelBookingStatusInt7;
                // read viewModel.bookingStatus.getValue() == 1 ? true : viewModel.bookingStatus.getValue() == 3
                viewModelBookingStatusInt1Int3 = viewModelBookingStatusInt1 ? true : viewModelBookingStatusInt3;
            // When neither 1 nor 2 holds, bit 0x800000000000 makes the pass below evaluate == 7
            // for the cancel/reject chain. It may already have been set at the earlier == 7 test,
            // with the same result.
            if((dirtyFlags & 0x6001L) != 0) {
                if(viewModelBookingStatusInt1Int2) {
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x800000000000L;
                }
            }
            if((dirtyFlags & 0x6001L) != 0) {
                if(viewModelBookingStatusInt6Int7) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
            // When neither 1 nor 3 holds, bit 0x200000 makes the pass below test == 4.
            if((dirtyFlags & 0x6001L) != 0) {
                if(viewModelBookingStatusInt1Int3) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
                // With status 2, Int1Int2 is true and Int6Int7 is false. Reached/accept is VISIBLE
                // with the reached text, and start-service is GONE.
                btnReachedAcceptVisibility = viewModelBookingStatusInt1Int2 ? View.VISIBLE : View.GONE;
                btnStartServiceVisibility = viewModelBookingStatusInt6Int7 ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x800000000000L) != 0) {
            // read viewModel.bookingStatus.getValue() == 7
            viewModelBookingStatusInt7 = viewModelBookingStatusGetValue == 7;
        }

        // Runs only when the status is neither 1 nor 3, so the 1, 3, 4 chain needs this value.
        if ((dirtyFlags & 0x200000L) != 0) {
            // read viewModel.bookingStatus.getValue() == 4
            viewModelBookingStatusInt4 = viewModelBookingStatusGetValue == 4;
        }
        if ((dirtyFlags & 0x6001L) != 0) {
                viewModelBookingStatusInt1Int3Int4 = viewModelBookingStatusInt1Int3 ? true : viewModelBookingStatusInt4;
                // Cancel/reject is visible for status 1, 2 or 7. Status 1 gives the reject text,
                // and 2 or 7 gives the cancel text.
                viewModelBookingStatusInt1Int2Int7 = viewModelBookingStatusInt1Int2 ? true : viewModelBookingStatusInt7;
            // When 1, 3 and 4 all fail, bit 0x800000000 makes the pass below test == 5.
            if((dirtyFlags & 0x6001L) != 0) {
                if(viewModelBookingStatusInt1Int3Int4) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
            if((dirtyFlags & 0x6001L) != 0) {
                if(viewModelBookingStatusInt1Int2Int7) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
                // Status 6 or 3 leaves the 1, 2, 7 chain false, so cancel/reject is GONE.
                tvCancelRejectVisibility = viewModelBookingStatusInt1Int2Int7 ? View.VISIBLE : View.GONE;
        }

        // Reached only when the status is not 1, 3 or 4.
        if ((dirtyFlags & 0x800000000L) != 0) {
            // read viewModel.bookingStatus.getValue() == 5
            viewModelBookingStatusInt5 = viewModelBookingStatusGetValue == 5;
        }
        // Extends the chain with 5. When this is false, bit 0x800000 makes the pass below test ==
        // 8.
        if ((dirtyFlags & 0x6001L) != 0) {
                viewModelBookingStatusInt1Int3Int4Int5 = viewModelBookingStatusInt1Int3Int4 ? true : viewModelBookingStatusInt5;
            if((dirtyFlags & 0x6001L) != 0) {
                if(viewModelBookingStatusInt1Int3Int4Int5) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }

        // Reached only when the status is not 1, 3, 4 or 5.
        if ((dirtyFlags & 0x800000L) != 0) {
            // read viewModel.bookingStatus.getValue() == 8
            viewModelBookingStatusInt8 = viewModelBookingStatusGetValue == 8;
        }
        // Status 2 fails every test in this chain, so the call view stays VISIBLE. Status 4 stops
        // the chain at the == 4 step, so == 5 and == 8 are never evaluated.
        if ((dirtyFlags & 0x6001L) != 0) {
                viewModelBookingStatusInt1Int3Int4Int5Int8 = viewModelBookingStatusInt1Int3Int4Int5 ? true : viewModelBookingStatusInt8;
            if((dirtyFlags & 0x6001L) != 0) {
                if(viewModelBookingStatusInt1Int3Int4Int5Int8) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                // the call option is hidden for statuses 1, 3, 4, 5 and 8
                tvCallVisibility = viewModelBookingStatusInt1Int3Int4Int5Int8 ? View.GONE : View.VISIBLE;
        }

        // All status-driven writes share mask 0x6001, so a status change updates text and
        // visibility of all four controls and v4 in one step.
        if ((dirtyFlags & 0x6001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnReachedAccept, btnReachedAcceptText);
            this.btnReachedAccept.setVisibility(btnReachedAcceptVisibility);
            this.btnStartService.setVisibility(btnStartServiceVisibility);
            this.tvCall.setVisibility(tvCallVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCancelReject, tvCancelRejectText);
            this.tvCancelReject.setVisibility(tvCancelRejectVisibility);
            // v4 uses tvCall's visibility, so it hides and shows together with the call view.
            this.v4.setVisibility(tvCallVisibility);
        }
        // The listeners are attached only on the full-refresh bit. Later view-model or LiveData
        // changes do not reattach them, and they need not, since the callback objects never
        // change.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.btnReachedAccept.setOnClickListener(mCallback25);
            this.btnStartService.setOnClickListener(mCallback26);
            this.tvCall.setOnClickListener(mCallback23);
            this.tvCancelReject.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            this.layoutCard.setVisibility(cardVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardAmount, cardAmountText);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            this.layoutCash.setVisibility(cashVisibility);
            // The cash amount text goes to mboundView16, inside the cash layout whose visibility
            // is set just above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, cashAmountText);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            this.layoutWallet.setVisibility(walletVisibility);
            // The wallet amount text goes to mboundView12, inside the wallet layout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, walletAmountText);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // Setting the Group's visibility applies it to the views the Group references in the
            // layout.
            this.mboundView18.setVisibility(kinVisibility);
        }
        // A null view model sets both adapters to null, leaving both lists without an adapter.
        if ((dirtyFlags & 0x6000L) != 0) {

            this.rvKinList.setAdapter(viewModelKinListAdapter);
            this.rvServiceList.setAdapter(viewModelServicesAdapter);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, viewModelCustomerDetailGetValueAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGender, viewModelCustomerDetailGetValueGender);
            // The color is set together with the gender text, so the two always reflect the same
            // customer value.
            this.tvGender.setTextColor(genderTextColor);
        }
        // tvAmountCollect shows the total amount String exactly as the view model holds it.
        if ((dirtyFlags & 0x6008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmountCollect, viewModelTotalAmountGetValue);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookingId, viewModelBookingIdGetValue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, viewModelDateGetValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeSlot, viewModelTimeSlotGetValue);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalServiceCount, viewModelTotalServicesGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Stays false when no listener is set. The click is then dropped without an error.
        boolean listenerNotNull = false;

        // All four source ids behave the same way and pass the clicked view to the listener, so
        // the receiver can tell the controls apart by that view. An id outside 1 to 4 does
        // nothing.
        switch(sourceId) {
            case 1: {
                // Read when the click happens, not at bind time, so a listener set after binding
                // is used without reattaching callbacks.
                com.zenvolin.interfaces.ItemClickListener listener1 = mListener;
                listenerNotNull = (listener1) != (null);
                if (listenerNotNull) {
                    listener1.onItemClick(callbackArg_0);
                }

                break;
            }
            case 2: {
                // Cancel/reject clicks (id 2) follow the same null-checked path as id 1.
                com.zenvolin.interfaces.ItemClickListener listener2 = mListener;
                listenerNotNull = (listener2) != (null);
                if (listenerNotNull) {
                    listener2.onItemClick(callbackArg_0);
                }

                break;
            }
            case 3: {
                // Reached/accept clicks (id 3) follow the same null-checked path.
                com.zenvolin.interfaces.ItemClickListener listener3 = mListener;
                listenerNotNull = (listener3) != (null);
                if (listenerNotNull) {
                    listener3.onItemClick(callbackArg_0);
                }

                break;
            }
            case 4: {
                // Start-service clicks (id 4) follow the same null-checked path.
                com.zenvolin.interfaces.ItemClickListener listener4 = mListener;
                listenerNotNull = (listener4) != (null);
                if (listenerNotNull) {
                    listener4.onItemClick(callbackArg_0);
                }

                break;
            }
        }
    }
}
