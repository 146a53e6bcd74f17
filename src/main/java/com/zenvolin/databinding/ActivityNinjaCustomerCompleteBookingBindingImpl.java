/*
 * Binds the views of a booking-completion screen to a CustomerServiceBookedViewModel and an
 * ItemClickListener. The constructor maps the inflated view tree into a 51-slot array, hands the
 * views to the superclass and creates three click callbacks. Setters and LiveData change hooks OR
 * bits into mDirtyFlags and request a rebind. executeBindings then takes and clears those bits,
 * reads only the view-model values whose bits are set, and writes them into the views. Clicks on
 * the pay button, the coupon layout and the discount text all reach the current listener through
 * _internalCallbackOnClick. The included toolbar binding is invalidated, given the lifecycle owner
 * and executed together with this one.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvolin.BR;

/**
 * Implements the callback Listener so that each OnClickListener created with a source id of 1, 2
 * or 3 calls back into _internalCallbackOnClick with that id and the clicked view.
 */
public class ActivityNinjaCustomerCompleteBookingBindingImpl extends ActivityNinjaCustomerCompleteBookingBinding implements com.zenvolin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size of 51 must match the slot count passed to mapBindings. Slot 0, the root,
        // includes the toolbar_silver layout into slot 14, which the constructor casts to
        // ToolbarSilverBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(51);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_silver"},
            new int[] {14},
            new int[] {com.zenvolin.R.layout.toolbar_silver});
        // Maps view ids that carry no binding expression to fixed slots 15 to 50 of the bindings
        // array. The constructor casts by these slot numbers, so a view added here needs a
        // matching cast at the same index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenvolin.R.id.tv_address_label, 15);
        sViewsWithIds.put(com.zenvolin.R.id.v1, 16);
        sViewsWithIds.put(com.zenvolin.R.id.tv_date_label, 17);
        sViewsWithIds.put(com.zenvolin.R.id.tv_date, 18);
        sViewsWithIds.put(com.zenvolin.R.id.tv_time_slot_label, 19);
        sViewsWithIds.put(com.zenvolin.R.id.tv_time_slot, 20);
        sViewsWithIds.put(com.zenvolin.R.id.v7, 21);
        sViewsWithIds.put(com.zenvolin.R.id.tv_coupon_code_label, 22);
        sViewsWithIds.put(com.zenvolin.R.id.iv_coupon_code_label, 23);
        sViewsWithIds.put(com.zenvolin.R.id.et_coupon_code, 24);
        sViewsWithIds.put(com.zenvolin.R.id.v2, 25);
        sViewsWithIds.put(com.zenvolin.R.id.tv_pay_mode_label, 26);
        sViewsWithIds.put(com.zenvolin.R.id.cb_wallet, 27);
        sViewsWithIds.put(com.zenvolin.R.id.layout_wallet, 28);
        sViewsWithIds.put(com.zenvolin.R.id.iv_wallet, 29);
        sViewsWithIds.put(com.zenvolin.R.id.tv_partial_pay_label, 30);
        sViewsWithIds.put(com.zenvolin.R.id.radio_cash, 31);
        sViewsWithIds.put(com.zenvolin.R.id.layout_cash, 32);
        sViewsWithIds.put(com.zenvolin.R.id.iv_cash, 33);
        sViewsWithIds.put(com.zenvolin.R.id.radio_card, 34);
        sViewsWithIds.put(com.zenvolin.R.id.layout_card, 35);
        sViewsWithIds.put(com.zenvolin.R.id.iv_card, 36);
        sViewsWithIds.put(com.zenvolin.R.id.v3, 37);
        sViewsWithIds.put(com.zenvolin.R.id.tv_product_charge_label, 38);
        sViewsWithIds.put(com.zenvolin.R.id.tv_product_charge, 39);
        sViewsWithIds.put(com.zenvolin.R.id.tv_service_charge_label, 40);
        sViewsWithIds.put(com.zenvolin.R.id.tv_service_charge, 41);
        sViewsWithIds.put(com.zenvolin.R.id.tv_discount_label, 42);
        sViewsWithIds.put(com.zenvolin.R.id.tax_layout, 43);
        sViewsWithIds.put(com.zenvolin.R.id.tv_service_tax_label, 44);
        sViewsWithIds.put(com.zenvolin.R.id.tv_service_tax, 45);
        sViewsWithIds.put(com.zenvolin.R.id.v4, 46);
        sViewsWithIds.put(com.zenvolin.R.id.tv_final_amount_label, 47);
        sViewsWithIds.put(com.zenvolin.R.id.tv_final_amount, 48);
        sViewsWithIds.put(com.zenvolin.R.id.guideline_left, 49);
        sViewsWithIds.put(com.zenvolin.R.id.guideline_right, 50);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The TextView in slot 11 that shows the formatted wallet balance. It is held here because the
     * superclass constructor receives no parameter for it.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;

    public ActivityNinjaCustomerCompleteBookingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 51-element array. It uses sIncludes for the
        // toolbar and sViewsWithIds for plain views with ids. The private constructor then reads
        // that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private ActivityNinjaCustomerCompleteBookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the local field count. It covers observable slots 0 to 5: four view-model
        // LiveData fields at 0 to 3, the toolbar at 4 and ninjaDetails at 5, matching the cases in
        // onFieldChange. Each cast relies on the slot number chosen in the static block or on the
        // view's own position in the layout.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[13]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[49]
            , (androidx.constraintlayout.widget.Guideline) bindings[50]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[23]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.zenvolin.databinding.ToolbarSilverBinding) bindings[14]
            , (android.widget.RadioButton) bindings[34]
            , (android.widget.RadioButton) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[21]
            );
        // Clears the tag on each view that has a binding expression, once mapBindings has located
        // it, so the marker tags do not stay on the views.
        this.btnPay.setTag(null);
        this.ivUser.setTag(null);
        this.layoutCouponCode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.rvServiceList.setTag(null);
        this.tvAddress.setTag(null);
        this.tvAmountCollect.setTag(null);
        this.tvDiscountAmount.setTag(null);
        this.tvNewNinja.setTag(null);
        this.tvTotalServiceCount.setTag(null);
        this.tvUserDistance.setTag(null);
        this.tvUserName.setTag(null);
        this.tvUserRating.setTag(null);
        // Records this binding on the root view, so a later lookup of the binding from that root
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback47 = new com.zenvolin.generated.callback.OnClickListener(this, 1);
        mCallback48 = new com.zenvolin.generated.callback.OnClickListener(this, 2);
        mCallback49 = new com.zenvolin.generated.callback.OnClickListener(this, 3);
        // Sets the full-invalidate bit, so the first executeBindings pass reads every value and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, replacing the all-ones starting value with bit 8 (0x100) alone.
        // Every mask in executeBindings includes 0x100: for example 0x100 & 0x181 is nonzero, so
        // each read and write group runs.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        mToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is any set bit in this binding or pending work in the included toolbar
        // binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by binding variable id. It returns false for any id other than 5 or 28, so a
        // caller can tell that the variable does not belong to this layout.
        boolean variableSet = true;
        // 5: listener
        if (5 == variableId) {
            setListener((com.zenvolin.interfaces.ItemClickListener) variable);
        }
        // 28: viewModel
        else if (28 == variableId) {
            setViewModel((com.zenvolin.ninjaservice.viewmodel.CustomerServiceBookedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.zenvolin.interfaces.ItemClickListener Listener) {
        // Bit 0x40 appears in no executeBindings mask, so setting a listener changes no view.
        // Click callbacks read mListener at the moment of the click, so the new listener applies
        // to the next click.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zenvolin.ninjaservice.viewmodel.CustomerServiceBookedViewModel ViewModel) {
        // Bit 0x80 is part of every view-model mask (0x181, 0x182, 0x184, 0x188, 0x180, 0x1a0). A
        // new model therefore rereads all its fields and re-registers each LiveData slot against
        // the new model's objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the included toolbar binding as well, so its own LiveData
        // bindings can observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateLiveDataRegistration (0 to 3 and 5) or the
        // toolbar slot 4. A true return means a dirty bit was set and a rebind should follow;
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTotalServices((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsNewNinja((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelWalletAmount((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 3 :
                return onChangeViewModelTotalAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeMToolbar((com.zenvolin.databinding.ToolbarSilverBinding) object, fieldId);
            case 5 :
                return onChangeViewModelNinjaDetails((androidx.lifecycle.MutableLiveData<com.zenvolin.ninjaservice.model.NinjaModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTotalServices(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTotalServices, int fieldId) {
        // Marks the binding dirty only when the whole object changed (BR._all); any other fieldId
        // is ignored and returns false. Slot 0 maps to bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNewNinja(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsNewNinja, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWalletAmount(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelWalletAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTotalAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMToolbar(com.zenvolin.databinding.ToolbarSilverBinding MToolbar, int fieldId) {
        // Bit 0x10 is in no mask of executeBindings. The toolbar's own changes are applied by
        // executeBindingsOn at the end of each pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNinjaDetails(androidx.lifecycle.MutableLiveData<com.zenvolin.ninjaservice.model.NinjaModel> ViewModelNinjaDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the flags and clears them under the lock. Changes that arrive while
        // binding is in progress then set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTotalServices = null;
        com.zenvolin.interfaces.ItemClickListener listener = mListener;
        java.lang.String viewModelTotalServicesGetValue = null;
        java.lang.Float viewModelWalletAmountGetValue = null;
        com.zenvolin.ninjaservice.adapter.SelectedServicesAdapter viewModelServicesAdapter = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelWalletAmount = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsNewNinja = null;
        com.zenvolin.ninjaservice.viewmodel.CustomerServiceBookedViewModel viewModel = mViewModel;
        java.lang.String viewModelTotalAmountGetValue = null;
        java.lang.String viewModelNinjaDetailsRating = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTotalAmount = null;
        androidx.lifecycle.MutableLiveData<com.zenvolin.ninjaservice.model.NinjaModel> viewModelNinjaDetails = null;
        int viewModelIsNewNinjaGetValueViewINVISIBLEViewVISIBLE = 0;
        float viewModelWalletAmountGetValueJavaLangObjectNull = 0f;
        int viewModelIsNewNinjaGetValueViewVISIBLEViewGONE = 0;
        boolean viewModelIsNewNinjaGetValueJavaLangObjectNull = false;
        double viewModelNinjaDetailsRatingValue = 0.0;
        java.lang.String viewModelNinjaDetailsDistance = null;
        java.lang.String viewModelNinjaDetailsProfilePic = null;
        java.lang.String viewModelNinjaDetailsName = null;
        java.lang.String viewModelNinjaDetailsAddress = null;
        com.zenvolin.ninjaservice.model.NinjaModel viewModelNinjaDetailsGetValue = null;
        java.lang.Boolean viewModelIsNewNinjaGetValue = null;

        // 0x1af is the union of every LiveData bit except the toolbar's, plus the view-model bit
        // and the invalidate bit. Only values are read in this block; views are written further
        // down.
        if ((dirtyFlags & 0x1afL) != 0) {

            // 0x181 is totalServices (0x1), viewModel (0x80) and invalidate (0x100). A change to
            // totalServices alone, with flags of 0x1, still enters this block.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalServices
                        viewModelTotalServices = viewModel.totalServices;
                    }
                // Points observer slot 0 at the current LiveData, or drops the observation when
                // the view model is null and the value stays null.
                updateLiveDataRegistration(0, viewModelTotalServices);

                    if (viewModelTotalServices != null) {
                        // read viewModel.totalServices.getValue()
                        viewModelTotalServicesGetValue = viewModelTotalServices.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isNewNinja
                    viewModelIsNewNinja = viewModel.isNewNinja;
                }
            updateLiveDataRegistration(1, viewModelIsNewNinja);

                    if (viewModelIsNewNinja != null) {
                        // read viewModel.isNewNinja.getValue()
                        viewModelIsNewNinjaGetValue = viewModelIsNewNinja.getValue();
                    }

                    // read ViewDataBinding.safeUnbox(viewModel.isNewNinja.getValue())
                    viewModelIsNewNinjaGetValueJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNewNinjaGetValue);
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelIsNewNinjaGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                    }
                }

                    // read viewModel.isNewNinja.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsNewNinjaGetValueViewVISIBLEViewGONE = ((viewModelIsNewNinjaGetValueJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.isNewNinja.getValue() ? View.INVISIBLE : View.VISIBLE
                    viewModelIsNewNinjaGetValueViewINVISIBLEViewVISIBLE = ((viewModelIsNewNinjaGetValueJavaLangObjectNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.walletAmount
                        viewModelWalletAmount = viewModel.walletAmount;
                    }
                updateLiveDataRegistration(2, viewModelWalletAmount);

                    if (viewModelWalletAmount != null) {
                        // read viewModel.walletAmount.getValue()
                        viewModelWalletAmountGetValue = viewModelWalletAmount.getValue();
                    }

                    // read ViewDataBinding.safeUnbox(viewModel.walletAmount.getValue())
                    viewModelWalletAmountGetValueJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWalletAmountGetValue);
            }
            if ((dirtyFlags & 0x188L) != 0) {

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
            // servicesAdapter is a plain field, not LiveData, so only setViewModel (0x80) or
            // invalidateAll (0x100) refresh it. Replacing the adapter on the same model does not
            // reach the RecyclerView until one of those runs.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.servicesAdapter
                        viewModelServicesAdapter = viewModel.servicesAdapter;
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ninjaDetails
                        viewModelNinjaDetails = viewModel.ninjaDetails;
                    }
                updateLiveDataRegistration(5, viewModelNinjaDetails);

                    if (viewModelNinjaDetails != null) {
                        // read viewModel.ninjaDetails.getValue()
                        viewModelNinjaDetailsGetValue = viewModelNinjaDetails.getValue();
                    }

                    // When ninjaDetails holds null, the strings stay null and the rating stays
                    // 0.0. The views then get null text, and setRating is called with 0.0.
                    if (viewModelNinjaDetailsGetValue != null) {
                        // read viewModel.ninjaDetails.getValue().rating
                        viewModelNinjaDetailsRatingValue = viewModelNinjaDetailsGetValue.getRating();
                        // read viewModel.ninjaDetails.getValue().profilePic
                        viewModelNinjaDetailsProfilePic = viewModelNinjaDetailsGetValue.getProfilePic();
                        // read viewModel.ninjaDetails.getValue().distance
                        viewModelNinjaDetailsDistance = viewModelNinjaDetailsGetValue.getDistance();
                        // read viewModel.ninjaDetails.getValue().getName()
                        viewModelNinjaDetailsName = viewModelNinjaDetailsGetValue.getName();
                        // read viewModel.ninjaDetails.getValue().address
                        viewModelNinjaDetailsAddress = viewModelNinjaDetailsGetValue.getAddress();
                    }

                    // read StringUtil.setRating(viewModel.ninjaDetails.getValue().rating)
                    viewModelNinjaDetailsRating = com.zenvolin.util.StringUtil.setRating(viewModelNinjaDetailsRatingValue);
            }
        }
        // The callbacks are fixed objects, so they are attached only on a full invalidate rather
        // than on every pass.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnPay.setOnClickListener(mCallback49);
            this.layoutCouponCode.setOnClickListener(mCallback47);
            this.tvDiscountAmount.setOnClickListener(mCallback48);
        }
        // Each write group uses the same mask as its read group above, so the values it sets were
        // computed in this same pass.
        if ((dirtyFlags & 0x1a0L) != 0) {

            com.zenvolin.ninjaservice.util.BindAdapter.loadImageUrl(this.ivUser, viewModelNinjaDetailsProfilePic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, viewModelNinjaDetailsAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserDistance, viewModelNinjaDetailsDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, viewModelNinjaDetailsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserRating, viewModelNinjaDetailsRating);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, com.zenvolin.util.StringUtil.setWalletBalance(viewModelWalletAmountGetValueJavaLangObjectNull));
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.rvServiceList.setAdapter(viewModelServicesAdapter);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmountCollect, viewModelTotalAmountGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.tvNewNinja.setVisibility(viewModelIsNewNinjaGetValueViewVISIBLEViewGONE);
            this.tvUserRating.setVisibility(viewModelIsNewNinjaGetValueViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalServiceCount, viewModelTotalServicesGetValue);
        }
        // Runs the included toolbar binding's pending work as part of this binding's pass.
        executeBindingsOn(mToolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.zenvolin.interfaces.ItemClickListener listener = mListener;

        // mListener is read once into a local before this switch, so a concurrent setListener
        // cannot change it between the null check and the call. All three sources call onItemClick
        // with the clicked view, so the listener tells them apart by the view. A null listener or
        // an unknown sourceId does nothing.
        switch(sourceId) {
            case 1: {
                // listener.onItemClick(callbackArg_0)
                if (listener != null) {
                    listener.onItemClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // listener.onItemClick(callbackArg_0)
                if (listener != null) {
                    listener.onItemClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // listener.onItemClick(callbackArg_0)
                if (listener != null) {
                    listener.onItemClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.totalServices
        flag 1 (0x2L): viewModel.isNewNinja
        flag 2 (0x4L): viewModel.walletAmount
        flag 3 (0x8L): viewModel.totalAmount
        flag 4 (0x10L): mToolbar
        flag 5 (0x20L): viewModel.ninjaDetails
        flag 6 (0x40L): listener
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
