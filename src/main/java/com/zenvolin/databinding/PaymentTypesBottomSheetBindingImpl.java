/*
 * Binds a bottom sheet of payment filters to a WalletViewModel. Four radio buttons show which
 * filter the view model's flag LiveData holds, the radio group reports changes back through
 * onSplitTypeChanged, a header image calls changeState on click, and the scroll view receives the
 * view model's bottomSheetBehaviorState. Each change sets a bit in mDirtyFlags (0x1 for the flag
 * value, 0x2 for the view model, 0x4 for a full refresh) and requests a rebind. executeBindings
 * later takes and clears those bits and updates only the views they cover. The flag LiveData and
 * the view model are observed as local fields 0 and 1, so their notifications come back through
 * onFieldChange.
 */
package com.zenvolin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.util.Constants;

/**
 * Implements the generated click-listener callback so the image click built in the constructor is
 * routed back into _internalCallbackOnClick.
 */
public class PaymentTypesBottomSheetBindingImpl extends PaymentTypesBottomSheetBinding implements com.zenvolin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null: there are no included layouts, and all seven views are found
        // through their binding tags rather than by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.RadioGroup mboundView2;
    // variables
    private com.zenvolin.databinding.PaymentTypesBottomSheetBindingImpl.OnCheckedChangeListenerImpl mViewModelOnSplitTypeChangedAndroidWidgetRadioGroupOnCheckedChangeListener;
    /**
     * All bits start set, but invalidateAll in the constructor replaces them with 0x4 before any
     * binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PaymentTypesBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root's seven views into an array indexed by binding slot, then hands that array
        // to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PaymentTypesBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of locally observed fields: the flag LiveData (0) and the view model (1).
        // Slot 0 is the scroll view and slots 3 to 6 are the radio buttons.
        super(bindingComponent, root, 2
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Tags are cleared after mapping so the views no longer carry binding markers; setRootTag
        // then ties this binding to the root.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RadioGroup) bindings[2];
        this.mboundView2.setTag(null);
        this.nestedScrollView.setTag(null);
        this.rbAdd.setTag(null);
        this.rbAll.setTag(null);
        this.rbPaid.setTag(null);
        this.rbReceived.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.zenvolin.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, so the click listener, radio listener, scroll state and
        // checked states are all applied at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 on its own passes every mask that
                // executeBindings tests (0x4, 0x6 and 0x7), so it forces every view to be rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including one set while a bind is in progress.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the only variable id this layout accepts; any other id returns false and changes
        // nothing. A value of the wrong type fails at the cast.
        if (28 == variableId) {
            setViewModel((com.zenvolin.ninja.viewmodels.WalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenvolin.ninja.viewmodels.WalletViewModel ViewModel) {
        // Moves observation to the new view model as local field 1, so its own change
        // notifications later reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 selects both the listener and scroll-state block and the radio checks in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the registrations made in executeBindings (0) and setViewModel (1);
        // returning true signals that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlag((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.zenvolin.ninja.viewmodels.WalletViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFlag(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFlag, int fieldId) {
        // Only field id 0 is acted on; any other id returns false and sets no bit. Bit 0x1
        // re-evaluates only the radio checks, not the listener or the scroll state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenvolin.ninja.viewmodels.WalletViewModel ViewModel, int fieldId) {
        // A notification from the view model itself sets 0x2, the same bit as replacing it, so the
        // listener, scroll state and checks are all recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the bits are taken and cleared under the lock, a change that arrives during
            // this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the view model or the flag value is null: no radio
        // listener, state 0, and every radio button unchecked.
        java.lang.String viewModelFlagGetValue = null;
        boolean viewModelFlagGetValueEqualsFilterREFUNDSGetType = false;
        com.zenvolin.ninja.viewmodels.WalletViewModel viewModel = mViewModel;
        boolean viewModelFlagGetValueEqualsFilterALLGetType = false;
        int viewModelBottomSheetBehaviorState = 0;
        boolean viewModelFlagGetValueEqualsFilterPAIDGetType = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFlag = null;
        com.zenvolin.databinding.PaymentTypesBottomSheetBindingImpl.OnCheckedChangeListenerImpl viewModelOnSplitTypeChangedAndroidWidgetRadioGroupOnCheckedChangeListener = null;
        boolean viewModelFlagGetValueEqualsFilterADDEDGetType = false;

        if ((dirtyFlags & 0x7L) != 0) {


            // The listener and scroll state depend only on the view model, so a change to the flag
            // alone (0x1) skips this block.
            if ((dirtyFlags & 0x6L) != 0) {

                // setValue returns the cached listener bound to this view model. With no view
                // model the local stays null and the group gets no listener.
                if (viewModel != null) {
                    // read viewModel::onSplitTypeChanged
                    viewModelOnSplitTypeChangedAndroidWidgetRadioGroupOnCheckedChangeListener = (((mViewModelOnSplitTypeChangedAndroidWidgetRadioGroupOnCheckedChangeListener == null) ? (mViewModelOnSplitTypeChangedAndroidWidgetRadioGroupOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mViewModelOnSplitTypeChangedAndroidWidgetRadioGroupOnCheckedChangeListener).setValue(viewModel));
                    // read viewModel.bottomSheetBehaviorState
                    viewModelBottomSheetBehaviorState = viewModel.bottomSheetBehaviorState;
                }
            }

                if (viewModel != null) {
                    // read viewModel.flag
                    viewModelFlag = viewModel.flag;
                }


                // Re-registers observation on whichever flag LiveData the current view model
                // holds, so its later value changes reach onChangeViewModelFlag as local field 0.
                updateLiveDataRegistration(0, viewModelFlag);


                if (viewModelFlag != null) {
                    // read viewModel.flag.getValue()
                    viewModelFlagGetValue = viewModelFlag.getValue();
                }


                // Each check compares the flag value with one filter type. For example, a value
                // equal to ALL's type makes the ALL result true, and the others false if the types
                // are distinct. A null value leaves all four false.
                if (viewModelFlagGetValue != null) {
                    // read viewModel.flag.getValue().equals(Constants.FILTER.REFUNDS.getType())
                    viewModelFlagGetValueEqualsFilterREFUNDSGetType = viewModelFlagGetValue.equals(Constants.FILTER.REFUNDS.getType());
                    // read viewModel.flag.getValue().equals(Constants.FILTER.ALL.getType())
                    viewModelFlagGetValueEqualsFilterALLGetType = viewModelFlagGetValue.equals(Constants.FILTER.ALL.getType());
                    // read viewModel.flag.getValue().equals(Constants.FILTER.PAID.getType())
                    viewModelFlagGetValueEqualsFilterPAIDGetType = viewModelFlagGetValue.equals(Constants.FILTER.PAID.getType());
                    // read viewModel.flag.getValue().equals(Constants.FILTER.ADDED.getType())
                    viewModelFlagGetValueEqualsFilterADDEDGetType = viewModelFlagGetValue.equals(Constants.FILTER.ADDED.getType());
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelFlagGetValueEqualsFilterREFUNDSGetType) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelFlagGetValueEqualsFilterALLGetType) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelFlagGetValueEqualsFilterPAIDGetType) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelFlagGetValueEqualsFilterADDEDGetType) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        // Only a full refresh attaches the click listener, because mCallback never changes after
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Null is passed as the inverse listener, so checking a radio button does not write
            // back into flag; the view model learns of the change only through onSplitTypeChanged.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.mboundView2, viewModelOnSplitTypeChangedAndroidWidgetRadioGroupOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            // A static method on the view model receives the scroll view and the state read above,
            // which is 0 when there is no view model.
            com.zenvolin.ninja.viewmodels.WalletViewModel.setState(this.nestedScrollView, viewModelBottomSheetBehaviorState);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // rbAdd follows the ADDED comparison, rbAll follows ALL, rbPaid follows PAID, and
            // rbReceived follows REFUNDS.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbAdd, viewModelFlagGetValueEqualsFilterADDEDGetType);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbAll, viewModelFlagGetValueEqualsFilterALLGetType);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbPaid, viewModelFlagGetValueEqualsFilterPAIDGetType);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbReceived, viewModelFlagGetValueEqualsFilterREFUNDSGetType);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenvolin.ninja.viewmodels.WalletViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so a concurrent setViewModel cannot null it
        // between the check and the call. sourceId is not consulted, since only one callback is
        // created.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.changeState();
        }
    }
    /**
     * Forwards each radio group change to the view model's onSplitTypeChanged, passing the group
     * and the checked id.
     */
    public static class OnCheckedChangeListenerImpl implements android.widget.RadioGroup.OnCheckedChangeListener{
        private com.zenvolin.ninja.viewmodels.WalletViewModel value;
        public com.zenvolin.databinding.PaymentTypesBottomSheetBindingImpl.OnCheckedChangeListenerImpl setValue(com.zenvolin.ninja.viewmodels.WalletViewModel value) {
            this.value = value;
            // Returns null when given null, so executeBindings detaches the listener instead of
            // attaching one whose value would be null at click time.
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.RadioGroup arg0, int arg1) {
            this.value.onSplitTypeChanged(arg0, arg1); 
        }
    }

}
