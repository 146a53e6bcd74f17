/*
 * Keeps the customer's ninja-details screen in step with a CustomerNinjaDetailsViewModel, using
 * the AndroidX data binding library. The constructor takes the 28 views found in the inflated
 * layout, clears their tags and asks for a full bind. After that, each LiveData change or each new
 * view model sets one bit in mDirtyFlags, through onFieldChange or setViewModel. executeBindings
 * takes and clears those bits under the lock. It re-reads only the values whose mask was hit,
 * re-registers observers on LiveData slots 0 to 5, and writes text, adapters, the profile image
 * and visibility to the views. Text typed into tvReview flows back into the view model's review
 * through the inverse listener, and a click on tvReview reaches reviewsClick.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvolin.BR;
import com.zenvolin.R;

/**
 * Implementing the click Listener lets the shared callback object mCallback15 route a click back
 * to _internalCallbackOnClick, together with the id it was created with.
 */
public class ActivityNinjaCustomerNinjaDetailsBindingImpl extends ActivityNinjaCustomerNinjaDetailsBinding implements com.zenvolin.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts that need a binding of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that carry no bound expression to slots 17 to 27 of the
     * bindings array; the 17 views with expressions fill slots 0 to 16.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings uses this table to put each view in a fixed slot, so the constructor can
        // cast bindings[n] by position; changing a slot number here without changing the matching
        // cast breaks the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 17);
        sViewsWithIds.put(R.id.m_toolbar, 18);
        sViewsWithIds.put(R.id.tv_help, 19);
        sViewsWithIds.put(R.id.v1, 20);
        sViewsWithIds.put(R.id.tv_bio_heading, 21);
        sViewsWithIds.put(R.id.v2, 22);
        sViewsWithIds.put(R.id.tv_other_services, 23);
        sViewsWithIds.put(R.id.v_reviews, 24);
        sViewsWithIds.put(R.id.guideline_left, 25);
        sViewsWithIds.put(R.id.guideline_right, 26);
        sViewsWithIds.put(R.id.btn_pay, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The two Groups in slots 15 and 16 are kept here, not in the base class, because only their
     * visibility is ever set: slot 15 follows the silver service check and slot 16 follows
     * reviewVisible.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView15;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView16;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener tvReviewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called after each text change in tvReview, once setTextWatcher attaches this listener
        // during the first full bind.
        @Override
        public void onChange() {
            // Reads the current text of tvReview as a String before touching the view model.
            String viewModelReviewGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvReview);
            // localize variables for thread safety
            com.zenvolin.ninjaservice.viewmodel.CustomerNinjaDetailsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.review
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReview = null;
            // viewModel.review != null
            boolean viewModelReviewJavaLangObjectNull = false;



            // If the view model or its review LiveData is null, the typed text is dropped and no
            // error is raised.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelReview = viewModel.getReview();

                viewModelReviewJavaLangObjectNull = (viewModelReview) != (null);
                if (viewModelReviewJavaLangObjectNull) {




                    // Writing the value triggers onChangeViewModelReview, which sets bit 0x8; the
                    // next pass then sets the same string back into tvReview.
                    viewModelReview.setValue(((java.lang.String) (viewModelReviewGetValue)));
                }
            }
        }
    };
    // State variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills a 28-slot array; the slot numbers match
     * sViewsWithIds and the bound views of the layout.
     */
    public ActivityNinjaCustomerNinjaDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityNinjaCustomerNinjaDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields, matching LiveData slots 0 to 5 in
        // onFieldChange and updateLiveDataRegistration; each cast must match the type of the view
        // in that slot.
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[17]
            , (android.widget.Button) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[24]
            );
        // Each view that carries an expression has its tag cleared once it is in the array, and
        // setRootTag then links root to this binding.
        this.ivUser.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (androidx.constraintlayout.widget.Group) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.constraintlayout.widget.Group) bindings[16];
        this.mboundView16.setTag(null);
        this.rvReview.setTag(null);
        this.rvServiceCategory.setTag(null);
        this.rvServiceList.setTag(null);
        this.tvBio.setTag(null);
        this.tvDistance.setTag(null);
        this.tvExperience.setTag(null);
        this.tvGender.setTag(null);
        this.tvName.setTag(null);
        this.tvNewNinja.setTag(null);
        this.tvNinjaCharge.setTag(null);
        this.tvQualification.setTag(null);
        this.tvReview.setTag(null);
        this.tvUserRating.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.zenvolin.generated.callback.OnClickListener(this, 1);
        // mCallback15 is built with id 1, the only source id _internalCallbackOnClick gets.
        // invalidateAll must stay last, because the first bind uses every view field and the
        // callback set above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind bit, and every mask tested in executeBindings includes
                // it. Assigning it, rather than OR-ing it in, also replaces the initial value of
                // -1.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is set; bits are cleared only at the start of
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
        // 28 is the only variable id this binding accepts. Any other id returns false so the
        // caller knows nothing was set. Passing an object of another type under id 28 fails the
        // cast with a ClassCastException.
        if (28 == variableId) {
            setViewModel((com.zenvolin.ninjaservice.viewmodel.CustomerNinjaDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenvolin.ninjaservice.viewmodel.CustomerNinjaDetailsViewModel ViewModel) {
        // The field is stored before the flag is raised, so the next pass reads the new model. Bit
        // 0x40 is in every mask that depends on the model (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0 and
        // the adapters' 0xc0), so every LiveData is read again and re-registered against the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Listeners on this binding are told that property 28 changed, then executeBindings is
        // scheduled.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, and each slot owns
        // one dirty bit: 0 is reviewListVisible (0x1), 1 is visibleNinjaCharge (0x2), 2 is
        // isNewNinja (0x4), 3 is review (0x8), 4 is reviewVisible (0x10) and 5 is ninjaDetails
        // (0x20). Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReviewListVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelVisibleNinjaCharge((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsNewNinja((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelReview((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelReviewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelNinjaDetails((androidx.lifecycle.MutableLiveData<com.zenvolin.ninjaservice.model.NinjaModel>) object, fieldId);
        }
        return false;
    }
    /**
     * This handler and the five after it share one rule. Only a BR._all change sets the slot's bit
     * and returns true, which makes the base class schedule a rebind; any other fieldId leaves the
     * flags alone and returns false.
     */
    private boolean onChangeViewModelReviewListVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelReviewListVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibleNinjaCharge(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibleNinjaCharge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNewNinja(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsNewNinja, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReview(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReview, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReviewVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelReviewVisible, int fieldId) {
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
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // therefore sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at a default of 0, false or null, which is written to the view
        // whenever its source is null. For example, a null review LiveData means setText(tvReview,
        // null).
        int viewModelIsNewNinjaGetValueTvUserRatingGoneTvUserRatingVISIBLE = 0;
        int viewModelGetIsSilverGroupGoneGroupVISIBLE = 0;
        boolean viewModelVisibleNinjaChargeGetValue = false;
        java.lang.String viewModelNinjaDetailsGetValueBio = null;
        java.lang.String viewModelNinjaDetailsGetValueProfilePic = null;
        float viewModelNinjaDetailsGetValueServiceChargeAmount = 0f;
        int viewModelIsNewNinjaGetValueTvNewNinjaVISIBLETvNewNinjaGONE = 0;
        boolean viewModelReviewListVisibleGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelReviewVisible = null;
        int viewModelReviewVisibleGetValueViewModelReviewVisibleGetValueGroupVISIBLEGroupGONE = 0;
        java.lang.String viewModelReviewGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReview = null;
        com.zenvolin.ninjaservice.adapter.SuperServiceCategoryAdapter viewModelSuperServiceCategoryAdapter = null;
        com.zenvolin.ninjaservice.model.NinjaModel viewModelNinjaDetailsGetValue = null;
        boolean viewModelIsNewNinjaGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsNewNinja = null;
        // The view model is read once into a local, so the whole pass uses one model even if
        // setViewModel runs at the same time.
        com.zenvolin.ninjaservice.viewmodel.CustomerNinjaDetailsViewModel viewModel = mViewModel;
        java.lang.String viewModelNinjaDetailsGetValueName = null;
        boolean viewModelReviewVisibleGetValue = false;
        boolean viewModelGetIsSilver = false;
        java.lang.String viewModelNinjaDetailsGetValueQualification = null;
        java.lang.String viewModelNinjaDetailsGetValueDistance = null;
        com.zenvolin.ninjaservice.adapter.SelectedServicesAdapter viewModelSelectedServicesAdapter = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelReviewListVisible = null;
        int viewModelReviewListVisibleGetValueViewModelReviewListVisibleGetValueGroupVISIBLEGroupGONE = 0;
        com.zenvolin.ninjaservice.adapter.NinjaReviewAdapter viewModelReviewAdapter = null;
        androidx.lifecycle.MutableLiveData<com.zenvolin.ninjaservice.model.NinjaModel> viewModelNinjaDetails = null;
        int viewModelVisibleNinjaChargeGetValueViewModelVisibleNinjaChargeGetValueGroupVISIBLEGroupGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisibleNinjaCharge = null;
        java.lang.String viewModelNinjaDetailsGetValueSkills = null;
        java.lang.String viewModelNinjaDetailsGetValueGender = null;
        java.lang.String viewModelNinjaDetailsGetValueDob = null;
        double viewModelNinjaDetailsGetValueRating = 0.0;
        java.lang.String viewModelNinjaDetailsGetValueRatingCom = null;
        java.lang.String viewModelNinjaDetailsGetValueServiceChargeAmountComZenvolinUtilStringUtilSetAmountValue = null;
        java.lang.String viewModelNinjaDetailsGetValueDobComZenvolinUtilStringUtilSetDOBGender = null;

        // The static Constants.selectedServiceType is read only on a full rebind (0x80), not after
        // setViewModel or a LiveData change. A silver type makes mboundView15 GONE; any other type
        // makes it VISIBLE.
        if ((dirtyFlags & 0x80L) != 0) {

                // read Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()
                viewModelGetIsSilver = (com.zenvolin.util.Constants.selectedServiceType) == (com.zenvolin.util.Constants.ServiceType.SILVER.getType());
            // Bits from 0x100 upward record which branch was taken; no later test in this method
            // reads them.
            if((dirtyFlags & 0x80L) != 0) {
                if(viewModelGetIsSilver) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read Constants.selectedServiceType == Constants.ServiceType.SILVER.getType() ? View.GONE : View.VISIBLE
                viewModelGetIsSilverGroupGoneGroupVISIBLE = ((viewModelGetIsSilver) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xff covers the six LiveData bits, the view-model bit and the full bit. If none of them
        // is set, there is nothing to read.
        if ((dirtyFlags & 0xffL) != 0) {


            // The mask 0xc1 is the full bit 0x80, the model bit 0x40 and reviewListVisible 0x1.
            // For example, if only reviewListVisible changed, dirtyFlags is 0x1: this block runs,
            // while the adapter block (0xc0) and the ninjaDetails block (0xe0) are skipped.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // read viewModel != null ? viewModel.reviewListVisible : null
                    viewModelReviewListVisible = viewModel != null ? viewModel.reviewListVisible : null;

                    // Points observer slot 0 at the current LiveData, or clears it when null, so
                    // later changes reach case 0 of onFieldChange.
                    updateLiveDataRegistration(0, viewModelReviewListVisible);


                    // read viewModel.reviewListVisible.getValue()
                    viewModelReviewListVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelReviewListVisible != null ? viewModelReviewListVisible.getValue() : null);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelReviewListVisibleGetValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // read viewModel.reviewListVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelReviewListVisibleGetValueViewModelReviewListVisibleGetValueGroupVISIBLEGroupGONE = ((viewModelReviewListVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The three adapters are plain fields, not LiveData, so they are read again only for a
            // new model or a full rebind. Replacing one inside the model without calling
            // setViewModel does not reach the RecyclerViews.
            if ((dirtyFlags & 0xc0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.srevicesAdapter
                    viewModelSelectedServicesAdapter = viewModel.srevicesAdapter;
                    // read viewModel.reviewAdapter
                    viewModelReviewAdapter = viewModel.reviewAdapter;
                    // read viewModel.superServiceCategoryAdapter
                    viewModelSuperServiceCategoryAdapter = viewModel.superServiceCategoryAdapter;
                }
            }
            // Slot 1 follows the same pattern under mask 0xc2 and drives only the visibility of
            // tvNinjaCharge.
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read viewModel != null ? viewModel.visibleNinjaCharge : null
                    viewModelVisibleNinjaCharge = viewModel != null ? viewModel.visibleNinjaCharge : null;

                    updateLiveDataRegistration(1, viewModelVisibleNinjaCharge);


                    // read viewModel.visibleNinjaCharge.getValue()
                    viewModelVisibleNinjaChargeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibleNinjaCharge != null ? viewModelVisibleNinjaCharge.getValue() : null);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelVisibleNinjaChargeGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read viewModel.visibleNinjaCharge.getValue() ? View.VISIBLE : View.GONE
                    viewModelVisibleNinjaChargeGetValueViewModelVisibleNinjaChargeGetValueGroupVISIBLEGroupGONE = ((viewModelVisibleNinjaChargeGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // isNewNinja drives two opposite visibilities: true shows tvNewNinja and hides
            // tvUserRating, and false does the reverse.
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read viewModel != null ? viewModel.isNewNinja : null
                    viewModelIsNewNinja = viewModel != null ? viewModel.isNewNinja : null;

                    updateLiveDataRegistration(2, viewModelIsNewNinja);


                    // read viewModel.isNewNinja.getValue()
                    viewModelIsNewNinjaGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNewNinja != null ? viewModelIsNewNinja.getValue() : null);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelIsNewNinjaGetValue) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read viewModel.isNewNinja.getValue() ? View.GONE : View.VISIBLE
                    viewModelIsNewNinjaGetValueTvUserRatingGoneTvUserRatingVISIBLE = ((viewModelIsNewNinjaGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.isNewNinja.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsNewNinjaGetValueTvNewNinjaVISIBLETvNewNinjaGONE = ((viewModelIsNewNinjaGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // review is read through getReview() instead of a field. Its value stays null when
            // either the model or the LiveData is null.
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.review
                    viewModelReview = viewModel.getReview();
                }

                updateLiveDataRegistration(3, viewModelReview);


                if (viewModelReview != null) {
                    // read viewModel.review.getValue()
                    viewModelReviewGetValue = viewModelReview.getValue();
                }
            }
            // Slot 4 under mask 0xd0 (0x80, 0x40 and 0x10) sets the visibility of the mboundView16
            // group.
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read viewModel != null ? viewModel.reviewVisible : null
                    viewModelReviewVisible = viewModel != null ? viewModel.reviewVisible : null;

                    updateLiveDataRegistration(4, viewModelReviewVisible);


                    // read viewModel.reviewVisible.getValue()
                    viewModelReviewVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelReviewVisible != null ? viewModelReviewVisible.getValue() : null);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelReviewVisibleGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read viewModel.reviewVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelReviewVisibleGetValueViewModelReviewVisibleGetValueGroupVISIBLEGroupGONE = ((viewModelReviewVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Every field of the NinjaModel is re-read when slot 5 changes, when the model is
            // replaced or on a full rebind, because they all come from one LiveData value.
            if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ninjaDetails
                    viewModelNinjaDetails = viewModel.ninjaDetails;
                }

                updateLiveDataRegistration(5, viewModelNinjaDetails);


                if (viewModelNinjaDetails != null) {
                    // read viewModel.ninjaDetails.getValue()
                    viewModelNinjaDetailsGetValue = viewModelNinjaDetails.getValue();
                }


                // With a null NinjaModel the fields keep their defaults: rating 0.0, charge 0f and
                // null strings. The StringUtil helpers that follow still run on those defaults, so
                // rating and charge text come from setRating(0.0) and setAmountValue(0f).
                if (viewModelNinjaDetailsGetValue != null) {
                    // read viewModel.ninjaDetails.getValue().getRating()
                    viewModelNinjaDetailsGetValueRating = viewModelNinjaDetailsGetValue.getRating();
                    // read viewModel.ninjaDetails.getValue().getQualification()
                    viewModelNinjaDetailsGetValueQualification = viewModelNinjaDetailsGetValue.getQualification();
                    // read viewModel.ninjaDetails.getValue().getBIO()
                    viewModelNinjaDetailsGetValueBio = viewModelNinjaDetailsGetValue.getBIO();
                    // read viewModel.ninjaDetails.getValue().getServiceChargeAmount()
                    viewModelNinjaDetailsGetValueServiceChargeAmount = viewModelNinjaDetailsGetValue.getServiceChargeAmount();
                    // read viewModel.ninjaDetails.getValue().getSkills()
                    viewModelNinjaDetailsGetValueSkills = viewModelNinjaDetailsGetValue.getSkills();
                    // read viewModel.ninjaDetails.getValue().getProfilePic()
                    viewModelNinjaDetailsGetValueProfilePic = viewModelNinjaDetailsGetValue.getProfilePic();
                    // read viewModel.ninjaDetails.getValue().getGender()
                    viewModelNinjaDetailsGetValueGender = viewModelNinjaDetailsGetValue.getGender();
                    // read viewModel.ninjaDetails.getValue().getDistance()
                    viewModelNinjaDetailsGetValueDistance = viewModelNinjaDetailsGetValue.getDistance();
                    // read viewModel.ninjaDetails.getValue().getName()
                    viewModelNinjaDetailsGetValueName = viewModelNinjaDetailsGetValue.getName();
                    // read viewModel.ninjaDetails.getValue().getDob()
                    viewModelNinjaDetailsGetValueDob = viewModelNinjaDetailsGetValue.getDob();
                }


                // read com.zenvolin.util.StringUtil.setRating(viewModel.ninjaDetails.getValue().getRating())
                viewModelNinjaDetailsGetValueRatingCom = com.zenvolin.util.StringUtil.setRating(viewModelNinjaDetailsGetValueRating);
                // read com.zenvolin.util.StringUtil.setAmountValue(viewModel.ninjaDetails.getValue().getServiceChargeAmount())
                viewModelNinjaDetailsGetValueServiceChargeAmountComZenvolinUtilStringUtilSetAmountValue = com.zenvolin.util.StringUtil.setAmountValue(viewModelNinjaDetailsGetValueServiceChargeAmount);
                // read com.zenvolin.util.StringUtil.setDOBGender(viewModel.ninjaDetails.getValue().getDob(),viewModel.ninjaDetails.getValue().getGender())
                viewModelNinjaDetailsGetValueDobComZenvolinUtilStringUtilSetDOBGender = com.zenvolin.util.StringUtil.setDOBGender(viewModelNinjaDetailsGetValueDob, viewModelNinjaDetailsGetValueGender);
            }
        }

        // The write phase tests the same masks as the read phase, so a view is only written when
        // its value was read in this pass. For example, bit 0x8 alone updates only the text of
        // tvReview.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.rvReview.setAdapter(viewModelReviewAdapter);
            this.rvServiceCategory.setAdapter(viewModelSuperServiceCategoryAdapter);
            this.rvServiceList.setAdapter(viewModelSelectedServicesAdapter);
        }
        // The silver visibility, the click listener and the inverse text watcher are set only on a
        // full rebind, because none of them depends on a LiveData value.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView15.setVisibility(viewModelGetIsSilverGroupGoneGroupVISIBLE);
            this.tvReview.setOnClickListener(mCallback15);
            // The before, on and after hooks are null; only the inverse listener is passed, so
            // each edit is pushed into the view model's review.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvReview, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvReviewandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.mboundView16.setVisibility(viewModelReviewVisibleGetValueViewModelReviewVisibleGetValueGroupVISIBLEGroupGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.rvReview.setVisibility(viewModelReviewListVisibleGetValueViewModelReviewListVisibleGetValueGroupVISIBLEGroupGONE);
        }
        // The profile picture goes through the app's BindAdapter.loadImageUrl, possibly with a
        // null url. The other eight views get plain or StringUtil-formatted text.
        if ((dirtyFlags & 0xe0L) != 0) {

            com.zenvolin.ninjaservice.util.BindAdapter.loadImageUrl(this.ivUser, viewModelNinjaDetailsGetValueProfilePic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBio, viewModelNinjaDetailsGetValueBio);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistance, viewModelNinjaDetailsGetValueDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExperience, viewModelNinjaDetailsGetValueSkills);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGender, viewModelNinjaDetailsGetValueDobComZenvolinUtilStringUtilSetDOBGender);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelNinjaDetailsGetValueName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNinjaCharge, viewModelNinjaDetailsGetValueServiceChargeAmountComZenvolinUtilStringUtilSetAmountValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQualification, viewModelNinjaDetailsGetValueQualification);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserRating, viewModelNinjaDetailsGetValueRatingCom);
        }
        // tvUserRating gets its text under 0xe0 and its visibility under 0xc4, so its rating text
        // can change while it is hidden.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.tvNewNinja.setVisibility(viewModelIsNewNinjaGetValueTvNewNinjaVISIBLETvNewNinjaGONE);
            this.tvUserRating.setVisibility(viewModelIsNewNinjaGetValueTvUserRatingGoneTvUserRatingVISIBLE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.tvNinjaCharge.setVisibility(viewModelVisibleNinjaChargeGetValueViewModelVisibleNinjaChargeGetValueGroupVISIBLEGroupGONE);
        }
        // Setting this text can fire the inverse listener, which writes the same string back into
        // review.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReview, viewModelReviewGetValue);
        }
    }

    /**
     * Gets clicks from mCallback15, which is attached to tvReview. Neither sourceId nor the
     * clicked view is checked, and with no view model the click is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenvolin.ninjaservice.viewmodel.CustomerNinjaDetailsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.reviewsClick();
        }
    }
}
