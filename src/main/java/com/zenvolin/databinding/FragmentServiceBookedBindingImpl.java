/*
 * Binds a booking-confirmation screen to a CustomerServiceBookedFragViewModel and an
 * ItemClickListener. Ten MutableLiveData fields of the view model sit in observation slots 0–9,
 * and each slot owns one bit of mDirtyFlags. Setters and LiveData change callbacks only set bits
 * and ask for a rebind. executeBindings later takes and clears all bits at once, reads only the
 * values whose bits are set, and writes only the views that depend on them. Bit 0x800 (view model
 * replaced) and bit 0x1000 (full invalidate) are part of every view mask, so either one refreshes
 * everything; bit 0x400 (listener) is part of none of them.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvolin.BR;
import com.zenvolin.R;
import com.zenvolin.util.StringUtil;

/**
 * The click listener is not pushed into any view; the home button's callback reads mListener when
 * the click happens, so a listener set at any point still takes effect.
 */
public class FragmentServiceBookedBindingImpl extends FragmentServiceBookedBinding implements com.zenvolin.generated.callback.OnClickListener.Listener {

    /**
     * Always null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 21–44 of the bindings array; these views have no expressions,
        // so the base class reads them only as plain references.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_success, 21);
        sViewsWithIds.put(R.id.tv_address_label, 22);
        sViewsWithIds.put(R.id.v1, 23);
        sViewsWithIds.put(R.id.tv_date_label, 24);
        sViewsWithIds.put(R.id.tv_time_slot_label, 25);
        sViewsWithIds.put(R.id.v7, 26);
        sViewsWithIds.put(R.id.tv_pay_mode_label, 27);
        sViewsWithIds.put(R.id.iv_wallet, 28);
        sViewsWithIds.put(R.id.iv_card, 29);
        sViewsWithIds.put(R.id.tv_card_title, 30);
        sViewsWithIds.put(R.id.iv_cod, 31);
        sViewsWithIds.put(R.id.v3, 32);
        sViewsWithIds.put(R.id.tv_product_charge_label, 33);
        sViewsWithIds.put(R.id.tv_product_charge, 34);
        sViewsWithIds.put(R.id.tv_service_charge_label, 35);
        sViewsWithIds.put(R.id.tv_service_charge, 36);
        sViewsWithIds.put(R.id.tax_layout, 37);
        sViewsWithIds.put(R.id.tv_service_tax_label, 38);
        sViewsWithIds.put(R.id.tv_service_tax, 39);
        sViewsWithIds.put(R.id.v4, 40);
        sViewsWithIds.put(R.id.tv_final_amount_label, 41);
        sViewsWithIds.put(R.id.tv_final_amount, 42);
        sViewsWithIds.put(R.id.guideline_left, 43);
        sViewsWithIds.put(R.id.guideline_right, 44);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.widget.TextView tvWalletAmount;
    @NonNull
    private final android.widget.TextView tvCardAmount;
    @NonNull
    private final android.widget.TextView tvCashAmount;
    @NonNull
    private final android.widget.TextView tvCashLabel;
    // click callback of the home button
    @Nullable
    private final android.view.View.OnClickListener mHomeClickListener;

    /**
     * One bit per input: 0x1–0x200 for LiveData slots 0–9, 0x400 listener, 0x800 view model,
     * 0x1000 full invalidate. The starting value -1 marks every bit pending until the
     * constructor's invalidateAll narrows it to 0x1000.
     */
    private long mDirtyFlags = -1L;

    public FragmentServiceBookedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 45 entries: slots 0–20 hold views that carry bound expressions and slots
        // 21–44 hold the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private FragmentServiceBookedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observation slots and must match the cases 0–9 in onFieldChange.
        // The remaining arguments are handed to the superclass in the order of its constructor, so
        // any change to this list must keep that order.
        super(bindingComponent, root, 10
            , (android.widget.Button) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[21]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[26]
            );
        // Clearing the tags that mapBindings used to find these bound views stops them from being
        // found again later.
        this.btnHome.setTag(null);
        this.ivUser.setTag(null);
        this.layoutCard.setTag(null);
        this.layoutCash.setTag(null);
        this.layoutWallet.setTag(null);
        // The root layout and these four text views appear only here, not in the superclass, so
        // they are kept as private fields.
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvWalletAmount = (android.widget.TextView) bindings[15];
        this.tvWalletAmount.setTag(null);
        this.tvCardAmount = (android.widget.TextView) bindings[17];
        this.tvCardAmount.setTag(null);
        this.tvCashAmount = (android.widget.TextView) bindings[19];
        this.tvCashAmount.setTag(null);
        this.tvCashLabel = (android.widget.TextView) bindings[7];
        this.tvCashLabel.setTag(null);
        this.rvServiceList.setTag(null);
        this.tvAddress.setTag(null);
        this.tvAmountCollect.setTag(null);
        this.tvBookingStatus.setTag(null);
        this.tvDate.setTag(null);
        this.tvNewNinja.setTag(null);
        this.tvTimeSlot.setTag(null);
        this.tvTotalServiceCount.setTag(null);
        this.tvUserDistance.setTag(null);
        this.tvUserName.setTag(null);
        this.tvUserRating.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mHomeClickListener = new com.zenvolin.generated.callback.OnClickListener(this, 1);
        // Ensures the first executeBindings pass fills every view and attaches the home click
        // listener.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the pending bits with 0x1000. Every view mask contains 0x1000, so
     * the next pass rebinds everything and overwrites any partial bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is pending, for example 0x1000 right after construction.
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
     * The ids 5 and 28 are the same ones the two setters notify. Any other id, or an id this
     * layout does not use, returns false so the caller can tell that nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setListener((com.zenvolin.interfaces.ItemClickListener) variable);
        }
        else if (28 == variableId) {
            setViewModel((com.zenvolin.ninjaservice.viewmodel.CustomerServiceBookedFragViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with this id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.zenvolin.interfaces.ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x400 is left out of executeBindings' outer mask 0x1bff, so changing the
            // listener alone rebinds no views.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(5);
        // Schedules executeBindings; the rebind itself runs later, not inside this call.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zenvolin.ninjaservice.viewmodel.CustomerServiceBookedFragViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x800 is part of every view mask: swapping the view model re-reads all ten
            // LiveData fields, moves their observers and rewrites every bound view.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(28);

        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the slot that
     * updateLiveDataRegistration gave that LiveData in executeBindings, so the two numberings must
     * stay in step. Returning true asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWalletAmount((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCardAmount((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 3 :
                return onChangeViewModelNinjaDetails((androidx.lifecycle.MutableLiveData<com.zenvolin.ninjaservice.model.NinjaModel>) object, fieldId);
            case 4 :
                return onChangeViewModelTimeSlot((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelTotalServices((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelIsNewNinja((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelCashAmount((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 9 :
                return onChangeViewModelOrderStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        // Any other slot number belongs to no observed field, so no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelWalletAmount(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelWalletAmount, int fieldId) {
        // Only a whole-value change (BR._all) marks wallet bit 0x1. Any other fieldId returns
        // false and asks for no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, which drives only the amount-to-collect text.
     */
    private boolean onChangeViewModelTotalAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTotalAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, which drives the card row's visibility and amount.
     */
    private boolean onChangeViewModelCardAmount(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelCardAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8, which drives the photo, address, distance, name and rating text all at once.
     */
    private boolean onChangeViewModelNinjaDetails(androidx.lifecycle.MutableLiveData<com.zenvolin.ninjaservice.model.NinjaModel> ViewModelNinjaDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x10, which drives the time slot text.
     */
    private boolean onChangeViewModelTimeSlot(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTimeSlot, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x20, which drives the date text.
     */
    private boolean onChangeViewModelDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x40, which drives the total service count text.
     */
    private boolean onChangeViewModelTotalServices(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTotalServices, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x80, which drives the new-badge and rating visibility together.
     */
    private boolean onChangeViewModelIsNewNinja(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsNewNinja, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x100, which drives the cash row, cash label and cash amount.
     */
    private boolean onChangeViewModelCashAmount(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelCashAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x200, which drives the booking status text.
     */
    private boolean onChangeViewModelOrderStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOrderStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it computes values for every dirty group, then it writes to the
     * views. Each group's mask is its own bit ORed with 0x1800, so a view model swap or a full
     * invalidate recomputes every group.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the same lock means a change that arrives during this
        // pass sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals so the whole pass uses one view model even if a setter
        // runs at the same time.
        com.zenvolin.interfaces.ItemClickListener listener = mListener;
        com.zenvolin.ninjaservice.viewmodel.CustomerServiceBookedFragViewModel viewModel = mViewModel;
        java.lang.String viewModelWalletAmountText = null;
        int viewModelWalletAmountVisibility = 0;
        java.lang.String viewModelTotalAmountValue = null;
        com.zenvolin.ninjaservice.adapter.SelectedServicesAdapter viewModelServicesAdapter = null;
        java.lang.String viewModelCardAmountText = null;
        int viewModelCardAmountVisibility = 0;
        java.lang.String viewModelNinjaDetailsValueNinjaModelProfilePic = null;
        java.lang.String viewModelNinjaDetailsValueNinjaModelAddress = null;
        java.lang.String viewModelNinjaDetailsValueNinjaModelDistance = null;
        java.lang.String viewModelNinjaDetailsValueNinjaModelName = null;
        java.lang.String viewModelNinjaDetailsValueStringUtilSetRatingNinjaModelRating = null;
        java.lang.String viewModelTimeSlotValue = null;
        java.lang.String viewModelDateValue = null;
        java.lang.String viewModelTotalServicesValue = null;
        int viewModelIsNewNinjaVisibility = 0;
        int viewModelUserRatingVisibility = 0;
        java.lang.String viewModelCashAmountText = null;
        int viewModelCashAmountVisibility = 0;
        java.lang.String viewModelBookingStatusText = null;

        // 0x1bff covers every bit except 0x400 (listener). When only the listener changed, all
        // reads are skipped and the view writes below are skipped too.
        if ((dirtyFlags & 0x1bffL) != 0) {

            // Example: when the view model is swapped, the bits are 0x800; 0x800 & 0x1801 is
            // non-zero, so the wallet group runs even though its LiveData bit 0x1 is clear.
            if ((dirtyFlags & 0x1801L) != 0) {
                // read viewModel != null ? viewModel.walletAmount : null
                androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelWalletAmount = viewModel != null ? viewModel.walletAmount : null;
                // Moves slot 0's observer to the current view model's walletAmount. With a null
                // view model the slot is cleared and nothing is observed.
                updateLiveDataRegistration(0, viewModelWalletAmount);
                // read safeUnbox(viewModel.walletAmount.getValue())
                float viewModelWalletAmountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWalletAmount != null ? viewModelWalletAmount.getValue() : null);
                // The test is strictly greater than zero. For example, 0.0f gives GONE, while
                // 150.5f gives VISIBLE with the text from StringUtil.setRSAmount(150.5f).
                boolean viewModelWalletAmountGetValueFloat0 = viewModelWalletAmountGetValue > 0.0f;
                viewModelWalletAmountText = StringUtil.setRSAmount(viewModelWalletAmountGetValue);
                if ((dirtyFlags & 0x1801L) != 0) {
                    // These high bits are set only on the local copy, which is dropped at the end
                    // of the pass, so they never carry over to the next pass.
                    dirtyFlags |= viewModelWalletAmountGetValueFloat0 ? 0x400000L : 0x200000L;
                }
                viewModelWalletAmountVisibility = viewModelWalletAmountGetValueFloat0 ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // The total amount is a String and is shown exactly as stored; there is no formatting
            // here.
            if ((dirtyFlags & 0x1802L) != 0) {
                // read viewModel != null ? viewModel.totalAmount : null
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTotalAmount = viewModel != null ? viewModel.totalAmount : null;
                updateLiveDataRegistration(1, viewModelTotalAmount);
                // read viewModel.totalAmount.getValue()
                viewModelTotalAmountValue = viewModelTotalAmount != null ? viewModelTotalAmount.getValue() : null;
            }

            // servicesAdapter is read as a plain field, not observed. A new adapter shows up only
            // after a view model swap or a full invalidate (0x1800).
            if ((dirtyFlags & 0x1800L) != 0) {
                // read viewModel != null ? viewModel.servicesAdapter : null
                viewModelServicesAdapter = viewModel != null ? viewModel.servicesAdapter : null;
            }

            // Same rule as the wallet: the card row is shown only when cardAmount is greater than
            // 0, and a null value counts as 0.
            if ((dirtyFlags & 0x1804L) != 0) {
                // read viewModel != null ? viewModel.cardAmount : null
                androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelCardAmount = viewModel != null ? viewModel.cardAmount : null;
                updateLiveDataRegistration(2, viewModelCardAmount);
                // read safeUnbox(viewModel.cardAmount.getValue())
                float viewModelCardAmountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardAmount != null ? viewModelCardAmount.getValue() : null);
                boolean viewModelCardAmountGetValueFloat0 = viewModelCardAmountGetValue > 0.0f;
                viewModelCardAmountText = StringUtil.setRSAmount(viewModelCardAmountGetValue);
                if ((dirtyFlags & 0x1804L) != 0) {
                    dirtyFlags |= viewModelCardAmountGetValueFloat0 ? 0x10000L : 0x8000L;
                }
                viewModelCardAmountVisibility = viewModelCardAmountGetValueFloat0 ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // All five profile fields come from a single NinjaModel, so any change to ninjaDetails
            // rewrites all five views.
            if ((dirtyFlags & 0x1808L) != 0) {
                // read viewModel != null ? viewModel.ninjaDetails : null
                androidx.lifecycle.MutableLiveData<com.zenvolin.ninjaservice.model.NinjaModel> viewModelNinjaDetails = viewModel != null ? viewModel.ninjaDetails : null;
                updateLiveDataRegistration(3, viewModelNinjaDetails);
                // read viewModel.ninjaDetails.getValue()
                com.zenvolin.ninjaservice.model.NinjaModel viewModelNinjaDetailsValue = viewModelNinjaDetails != null ? viewModelNinjaDetails.getValue() : null;
                // When the NinjaModel is null, the rating stays 0.0 and still goes through
                // StringUtil.setRating, while the four strings stay null.
                double viewModelNinjaDetailsValueNinjaModelRating = 0.0;
                if (viewModelNinjaDetailsValue != null) {
                    viewModelNinjaDetailsValueNinjaModelRating = viewModelNinjaDetailsValue.getRating();
                    viewModelNinjaDetailsValueNinjaModelProfilePic = viewModelNinjaDetailsValue.getProfilePic();
                    viewModelNinjaDetailsValueNinjaModelAddress = viewModelNinjaDetailsValue.getAddress();
                    viewModelNinjaDetailsValueNinjaModelDistance = viewModelNinjaDetailsValue.getDistance();
                    viewModelNinjaDetailsValueNinjaModelName = viewModelNinjaDetailsValue.getName();
                }
                // read StringUtil.setRating(viewModel.ninjaDetails.getValue().getRating())
                viewModelNinjaDetailsValueStringUtilSetRatingNinjaModelRating = StringUtil.setRating(viewModelNinjaDetailsValueNinjaModelRating);
            }

            // The time slot, date and total services groups below each observe one String and show
            // its value unchanged.
            if ((dirtyFlags & 0x1810L) != 0) {
                // read viewModel != null ? viewModel.timeSlot : null
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTimeSlot = viewModel != null ? viewModel.timeSlot : null;
                updateLiveDataRegistration(4, viewModelTimeSlot);
                // read viewModel.timeSlot.getValue()
                viewModelTimeSlotValue = viewModelTimeSlot != null ? viewModelTimeSlot.getValue() : null;
            }

            if ((dirtyFlags & 0x1820L) != 0) {
                // read viewModel != null ? viewModel.date : null
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDate = viewModel != null ? viewModel.date : null;
                updateLiveDataRegistration(5, viewModelDate);
                // read viewModel.date.getValue()
                viewModelDateValue = viewModelDate != null ? viewModelDate.getValue() : null;
            }

            if ((dirtyFlags & 0x1840L) != 0) {
                // read viewModel != null ? viewModel.totalServices : null
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTotalServices = viewModel != null ? viewModel.totalServices : null;
                updateLiveDataRegistration(6, viewModelTotalServices);
                // read viewModel.totalServices.getValue()
                viewModelTotalServicesValue = viewModelTotalServices != null ? viewModelTotalServices.getValue() : null;
            }

            // safeUnbox maps a null Boolean to false, so an unknown value shows the rating and
            // hides the badge.
            if ((dirtyFlags & 0x1880L) != 0) {
                // read viewModel != null ? viewModel.isNewNinja : null
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsNewNinja = viewModel != null ? viewModel.isNewNinja : null;
                updateLiveDataRegistration(7, viewModelIsNewNinja);
                // read safeUnbox(viewModel.isNewNinja.getValue())
                boolean viewModelIsNewNinjaGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNewNinja != null ? viewModelIsNewNinja.getValue() : null);
                if ((dirtyFlags & 0x1880L) != 0) {
                    if (viewModelIsNewNinjaGetValue) {
                            dirtyFlags |= 0x4000L | 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L | 0x800000L;
                    }
                }
                // a new ninja has no rating yet: show the "new" badge and hide the rating
                viewModelUserRatingVisibility = viewModelIsNewNinjaGetValue ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                // The rating uses INVISIBLE, which keeps its layout space, while the badge uses
                // GONE. A new ninja therefore shows the badge and leaves an empty rating area, and
                // any other ninja shows the rating with no badge taking up space.
                viewModelIsNewNinjaVisibility = viewModelIsNewNinjaGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // Cash uses the same greater-than-zero rule; later, the single visibility value
            // computed here is applied to both the cash row and its label.
            if ((dirtyFlags & 0x1900L) != 0) {
                // read viewModel != null ? viewModel.cashAmount : null
                androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelCashAmount = viewModel != null ? viewModel.cashAmount : null;
                updateLiveDataRegistration(8, viewModelCashAmount);
                // read safeUnbox(viewModel.cashAmount.getValue())
                float viewModelCashAmountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCashAmount != null ? viewModelCashAmount.getValue() : null);
                viewModelCashAmountText = StringUtil.setRSAmount(viewModelCashAmountGetValue);
                boolean viewModelCashAmountGetValueFloat0 = viewModelCashAmountGetValue > 0.0f;
                if ((dirtyFlags & 0x1900L) != 0) {
                    dirtyFlags |= viewModelCashAmountGetValueFloat0 ? 0x40000L : 0x20000L;
                }
                viewModelCashAmountVisibility = viewModelCashAmountGetValueFloat0 ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // Only the status value 8 gives the failed text. Every other value, including null
            // (unboxed to 0), gives the requested/submitted text.
            if ((dirtyFlags & 0x1a00L) != 0) {
                // read viewModel != null ? viewModel.orderStatus : null
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOrderStatus = viewModel != null ? viewModel.orderStatus : null;
                updateLiveDataRegistration(9, viewModelOrderStatus);
                // read safeUnbox(viewModel.orderStatus.getValue()) == 8
                boolean viewModelOrderStatusGetValueInt8 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOrderStatus != null ? viewModelOrderStatus.getValue() : null) == 8;
                if ((dirtyFlags & 0x1a00L) != 0) {
                    dirtyFlags |= viewModelOrderStatusGetValueInt8 ? 0x100000L : 0x80000L;
                }
                // The strings are loaded from the text view's own resources, so they follow the
                // configuration and locale of that view.
                viewModelBookingStatusText = viewModelOrderStatusGetValueInt8
                        ? tvBookingStatus.getResources().getString(R.string.str_booking_failed)
                        : tvBookingStatus.getResources().getString(R.string.str_booking_requested_sumbitted);
            }
        }
        // Only bit 0x1000 attaches the home button's listener, i.e. the first pass and any
        // invalidateAll. The same listener object is reused each time.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.btnHome.setOnClickListener(mHomeClickListener);
        }
        // The profile image URL goes through BindAdapter.loadImageUrl, not a plain setter, and the
        // four texts are written in the same step so they always come from one NinjaModel.
        if ((dirtyFlags & 0x1808L) != 0) {
            com.zenvolin.ninjaservice.util.BindAdapter.loadImageUrl(this.ivUser, viewModelNinjaDetailsValueNinjaModelProfilePic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, viewModelNinjaDetailsValueNinjaModelAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserDistance, viewModelNinjaDetailsValueNinjaModelDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, viewModelNinjaDetailsValueNinjaModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserRating, viewModelNinjaDetailsValueStringUtilSetRatingNinjaModelRating);
        }
        // Visibility and text are written together, so a hidden card row still holds its last
        // computed amount text.
        if ((dirtyFlags & 0x1804L) != 0) {
            this.layoutCard.setVisibility(viewModelCardAmountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardAmount, viewModelCardAmountText);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            this.layoutCash.setVisibility(viewModelCashAmountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCashAmount, viewModelCashAmountText);
            // The cash label sits outside layoutCash, so it needs its own visibility call to hide
            // along with the row.
            this.tvCashLabel.setVisibility(viewModelCashAmountVisibility);
        }
        // Writes the wallet row from the values computed in the first phase, guarded by the same
        // mask so views are never written from values that were not recomputed.
        if ((dirtyFlags & 0x1801L) != 0) {
            this.layoutWallet.setVisibility(viewModelWalletAmountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWalletAmount, viewModelWalletAmountText);
        }
        // When the view model is null the adapter is set to null, which empties the service list.
        if ((dirtyFlags & 0x1800L) != 0) {
            this.rvServiceList.setAdapter(viewModelServicesAdapter);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmountCollect, viewModelTotalAmountValue);
        }
        // This mask holds only the status bit plus 0x1800, so only changes to the booking status,
        // or a full refresh, rewrite this text.
        if ((dirtyFlags & 0x1a00L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookingStatus, viewModelBookingStatusText);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, viewModelDateValue);
        }
        // The badge and rating visibility are applied together so they always match the same
        // isNewNinja value.
        if ((dirtyFlags & 0x1880L) != 0) {
            this.tvNewNinja.setVisibility(viewModelIsNewNinjaVisibility);
            this.tvUserRating.setVisibility(viewModelUserRatingVisibility);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeSlot, viewModelTimeSlotValue);
        }
        // The total service count text changes only on bit 0x40 or a full refresh.
        if ((dirtyFlags & 0x1840L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalServiceCount, viewModelTotalServicesValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenvolin.interfaces.ItemClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // sourceId is not checked because the home button is the only click source wired to this
        // callback (id 1).
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            // The clicked view is passed straight on; with no listener set, the click is simply
            // ignored.
            listener.onItemClick(callbackArg_0);
        }
    }
}
