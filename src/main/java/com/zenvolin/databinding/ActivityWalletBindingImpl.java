/*
 * Implements the wallet binding. The static tables give the toolbar and recycler view slots 7 and
 * 6 and place the included payment types bottom sheet in slot 5, and the constructor pulls all
 * eight slots from the view tree and marks everything invalid. Each setter stores its value, sets
 * one bit in mDirtyFlags and requests a rebind, and changes to the view model or its fromDate and
 * toDate fields arrive through onFieldChange, which sets bits as well. executeBindings takes and
 * clears the bits under the lock, updates only the views whose inputs changed, then runs the
 * included sheet's bindings.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWalletBindingImpl extends ActivityWalletBinding implements com.zenvolin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots in total, matching the count passed to mapBindings; only the root (index 0)
        // contains an include, and it lands in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"payment_types_bottom_sheet"},
            new int[] {5},
            new int[] {com.zenvolin.R.layout.payment_types_bottom_sheet});
        // Views with ids but no binding expression still get slots so the base class can hand them
        // to the public fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenvolin.R.id.toolbar, 6);
        sViewsWithIds.put(com.zenvolin.R.id.recycler_view, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @Nullable
    private final com.zenvolin.databinding.PaymentTypesBottomSheetBinding mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    public ActivityWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once, filling an 8-element array with the tagged views,
        // the id-mapped views and the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed slots: toDate is 0, fromDate is 1 and the view model itself is 2, the same
        // ids used by updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        this.mboundView0 = (com.zenvolin.databinding.PaymentTypesBottomSheetBinding) bindings[5];
        // Registering the include lets the base class treat it as part of this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the tag that marked this view for mapping, once the view has been captured in a
        // field.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.top.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new com.zenvolin.generated.callback.OnClickListener(this, 2);
        mCallback42 = new com.zenvolin.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x40 means rebind everything; it is assigned rather than ORed in, and every mask
            // tested in executeBindings contains 0x40, so each block runs.
            mDirtyFlags = 0x40L;
        }
        // The included sheet keeps its own flags, so it is invalidated separately.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included sheet counts as pending for this binding too.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell the variable does not belong to this
        // layout; a known id with a value of the wrong type fails in the cast.
        if (12 == variableId) {
            setNodataVisible((Boolean) variable);
        }
        else if (21 == variableId) {
            setWalletAmount((String) variable);
        }
        else if (17 == variableId) {
            setWalletActivity((com.zenvolin.activity.WalletActivity) variable);
        }
        else if (28 == variableId) {
            setViewModel((com.zenvolin.ninja.viewmodels.WalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNodataVisible(@Nullable Boolean NodataVisible) {
        this.mNodataVisible = NodataVisible;
        synchronized(this) {
            // Bit 0x8 selects only the visibility block, masked with 0x48.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setWalletAmount(@Nullable String WalletAmount) {
        this.mWalletAmount = WalletAmount;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setWalletActivity(@Nullable com.zenvolin.activity.WalletActivity WalletActivity) {
        this.mWalletActivity = WalletActivity;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zenvolin.ninja.viewmodels.WalletViewModel ViewModel) {
        // Puts the new view model in observed slot 2 so its change notifications reach
        // onFieldChange, replacing whatever was registered in that slot.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 appears in the masks 0x45, 0x46 and 0x44, so a new view model refreshes both
            // date texts and the included sheet.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included sheet follows the same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelToDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFromDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.zenvolin.ninja.viewmodels.WalletViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelToDate(androidx.databinding.ObservableField<java.lang.String> ViewModelToDate, int fieldId) {
        // Only fieldId 0 sets the toDate bit; any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFromDate(androidx.databinding.ObservableField<java.lang.String> ViewModelFromDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenvolin.ninja.viewmodels.WalletViewModel ViewModel, int fieldId) {
        // On the view model, only fieldId 0 is acted on; notifications carrying any other property
        // id are ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and clearing under the lock means a setter that runs during this pass
            // sets fresh bits for the next pass rather than losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean nodataVisible = mNodataVisible;
        java.lang.String walletAmount = mWalletAmount;
        androidx.databinding.ObservableField<java.lang.String> viewModelToDate = null;
        com.zenvolin.activity.WalletActivity walletActivity = mWalletActivity;
        androidx.databinding.ObservableField<java.lang.String> viewModelFromDate = null;
        com.zenvolin.ninja.viewmodels.WalletViewModel viewModel = mViewModel;
        int viewModelNodataGoneViewVISIBLEViewGONE = 0;
        java.lang.String stringUtilWalletMoneyWalletAmount = null;
        java.lang.String viewModelFromDateGet = null;
        java.lang.String viewModelToDateGet = null;

        if ((dirtyFlags & 0x48L) != 0) {
                // safeUnbox turns null into false, so an unset nodataVisible hides the view: null
                // gives false, which gives View.GONE.
                boolean androidxDatabindingViewDataBindingSafeUnboxNodataVisible = androidx.databinding.ViewDataBinding.safeUnbox(nodataVisible);
            // Bits 0x100 and 0x80 record which branch was taken, and they are set only on the
            // local copy.
            if((dirtyFlags & 0x48L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxNodataVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read nodataVisible ? View.VISIBLE : View.GONE
                viewModelNodataGoneViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxNodataVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Formatted here and written to mboundView1 further down under the same 0x50 mask.
        if ((dirtyFlags & 0x50L) != 0) {

                // read StringUtil.walletMoney(walletAmount)
                stringUtilWalletMoneyWalletAmount = com.zenvolin.util.StringUtil.walletMoney(walletAmount);
        }
        // 0x47 covers the toDate, fromDate and view model bits plus the rebind-all bit, so a view
        // model change re-reads both dates.
        if ((dirtyFlags & 0x47L) != 0) {

            if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toDate
                        viewModelToDate = viewModel.toDate;
                    }
                    // Runs even when viewModelToDate is null, so clearing the view model also
                    // stops observing the old field.
                    updateRegistration(0, viewModelToDate);

                    if (viewModelToDate != null) {
                        // read viewModel.toDate.get()
                        viewModelToDateGet = viewModelToDate.get();
                    }
            }
            if ((dirtyFlags & 0x46L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fromDate
                        viewModelFromDate = viewModel.fromDate;
                    }
                    // Same pattern as toDate, using observed slot 1; a null view model or field
                    // leaves the text null.
                    updateRegistration(1, viewModelFromDate);

                    if (viewModelFromDate != null) {
                        // read viewModel.fromDate.get()
                        viewModelFromDateGet = viewModelFromDate.get();
                    }
            }
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // Hands the same view model to the included sheet whenever it changes.
            this.mboundView0.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringUtilWalletMoneyWalletAmount);
        }
        // The click listeners depend only on the rebind-all bit, so they are attached after
        // invalidateAll; the callbacks read mWalletActivity at click time, so a later
        // setWalletActivity still takes effect.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView2.setOnClickListener(mCallback42);
            this.mboundView3.setOnClickListener(mCallback43);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelFromDateGet);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelToDateGet);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // true gives View.VISIBLE; false or null gives View.GONE.
            this.mboundView4.setVisibility(viewModelNodataGoneViewVISIBLEViewGONE);
        }
        // Runs the included sheet's pending bindings after this layout's own.
        executeBindingsOn(mboundView0);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mWalletActivity to a local before the null check, so a concurrent
        // setter cannot clear it between the check and the call; a click before the activity is
        // set does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // walletActivity
                com.zenvolin.activity.WalletActivity walletActivity = mWalletActivity;
                // walletActivity != null
                boolean walletActivityJavaLangObjectNull = false;

                walletActivityJavaLangObjectNull = (walletActivity) != (null);
                if (walletActivityJavaLangObjectNull) {

                    // Passes 2, the id of the callback on the view showing toDate.
                    walletActivity.showDatePicker(2);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // walletActivity != null
                boolean walletActivityJavaLangObjectNull = false;
                // walletActivity
                com.zenvolin.activity.WalletActivity walletActivity = mWalletActivity;

                walletActivityJavaLangObjectNull = (walletActivity) != (null);
                if (walletActivityJavaLangObjectNull) {

                    // Passes 1, the id of the callback on the view showing fromDate.
                    walletActivity.showDatePicker(1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.toDate
        flag 1 (0x2L): viewModel.fromDate
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): nodataVisible
        flag 4 (0x10L): walletAmount
        flag 5 (0x20L): walletActivity
        flag 6 (0x40L): null
        flag 7 (0x80L): nodataVisible ? View.VISIBLE : View.GONE
        flag 8 (0x100L): nodataVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
