/*
 * Binds the customer registration screen to a CustomerRegistrationViewModel. Five of its
 * MutableLiveData string fields fill the name, mobile, address, city and date-of-birth views, and
 * edits in the three EditTexts flow back into name, mobile and address. One bit set in mDirtyFlags
 * records what changed: LiveData observers, the setters and invalidateAll set bits, and
 * requestRebind schedules executeBindings. executeBindings takes and clears the bits under the
 * lock and updates only the views whose bits are set. The isEditable variable switches the
 * visibility of the address and city rows, gender and Next events go to the view model, and the
 * included toolbar binding is invalidated, checked and executed along with this one.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

/**
 * Implements both callback listener interfaces so the radio group and Next button listener objects
 * built in the constructor can route their events back into the two _internalCallback methods at
 * the end of the class.
 */
public class ActivityCustomerRegistrationBindingImpl extends ActivityCustomerRegistrationBinding implements com.zenvolin.generated.callback.OnCheckedChangeListener.Listener, com.zenvolin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view tree has 21 binding slots in total; slot 0 is the root layout, which includes
        // toolbar_silver, and that included binding lands in slot 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_silver"},
            new int[] {11},
            new int[] {com.zenvolin.R.layout.toolbar_silver});
        // These views are found by id, each mapped to a fixed slot from 12 to 20; the private
        // constructor reads the same slot numbers, so the two must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenvolin.R.id.title_name, 12);
        sViewsWithIds.put(com.zenvolin.R.id.title_gender, 13);
        sViewsWithIds.put(com.zenvolin.R.id.radio_male, 14);
        sViewsWithIds.put(com.zenvolin.R.id.radio_female, 15);
        sViewsWithIds.put(com.zenvolin.R.id.title_mobile, 16);
        sViewsWithIds.put(com.zenvolin.R.id.title_dob, 17);
        sViewsWithIds.put(com.zenvolin.R.id.v1, 18);
        sViewsWithIds.put(com.zenvolin.R.id.guideline_left, 19);
        sViewsWithIds.put(com.zenvolin.R.id.guideline_right, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback7;
    /**
     * Forwards Next clicks to _internalCallbackOnClick with source id 2; it and the checked-change
     * listener above are made once in the constructor and attached only during a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener addressChangedListener = new androidx.databinding.InverseBindingListener() {
        // Runs when etAddress text changes and copies the text into viewModel.address; when the
        // view model or its address LiveData is null the edit is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.address.getValue()
            String addressGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAddress);
            // viewModel
            com.zenvolin.ninjaservice.viewmodel.CustomerRegistrationViewModel viewModel = mViewModel;
            // viewModel.address != null
            boolean viewModelAddressJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.address
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAddress = viewModel.address;

                viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressJavaLangObjectNull) {




                    // This notifies the address observer, which sets bit 0x4 and leads to setText
                    // on etAddress with the same text, closing the round trip.
                    viewModelAddress.setValue(((java.lang.String) (addressGetValue)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mobileChangedListener = new androidx.databinding.InverseBindingListener() {
        // Same pattern as the address listener, for etMobile and viewModel.mobile; the resulting
        // LiveData change sets dirty bit 0x2.
        @Override
        public void onChange() {
            // Inverse of viewModel.mobile.getValue()
            String mobileGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etMobile);
            // viewModel
            com.zenvolin.ninjaservice.viewmodel.CustomerRegistrationViewModel viewModel = mViewModel;
            // viewModel.mobile != null
            boolean viewModelMobileJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mobile
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMobile = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMobile = viewModel.mobile;

                viewModelMobileJavaLangObjectNull = (viewModelMobile) != (null);
                if (viewModelMobileJavaLangObjectNull) {




                    viewModelMobile.setValue(((java.lang.String) (mobileGetValue)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener nameChangedListener = new androidx.databinding.InverseBindingListener() {
        // Same pattern again, for etName and viewModel.name; the resulting LiveData change sets
        // dirty bit 0x20.
        @Override
        public void onChange() {
            // Inverse of viewModel.name.getValue()
            String nameGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
            // viewModel
            com.zenvolin.ninjaservice.viewmodel.CustomerRegistrationViewModel viewModel = mViewModel;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.name
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelName = viewModel.name;

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {




                    viewModelName.setValue(((java.lang.String) (nameGetValue)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x200. Bits:
     * 0x1 localityName, 0x2 mobile, 0x4 address, 0x8 dob, 0x10 toolbar, 0x20 name, 0x80
     * isEditable, 0x100 viewModel, 0x200 full refresh.
     */
    private long mDirtyFlags = -1L;

    public ActivityCustomerRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and fills a 21-slot array using sIncludes and
        // sViewsWithIds; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, matching ids 0 to 5 in onFieldChange; the
        // casts must follow the parameter order of the parent constructor.
        super(bindingComponent, root, 6
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (com.zenvolin.databinding.ToolbarSilverBinding) bindings[11]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[9]
            );
        // Clears the tags on views that carry bindings; setRootTag then tags the root with this
        // binding so it can be found from the view later.
        this.etAddress.setTag(null);
        this.etMobile.setTag(null);
        this.etName.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioGroupGender.setTag(null);
        this.titleAddress.setTag(null);
        this.titleCity.setTag(null);
        this.tvCity.setTag(null);
        this.tvDob.setTag(null);
        this.tvNext.setTag(null);
        this.v2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.zenvolin.generated.callback.OnCheckedChangeListener(this, 1);
        // Source ids 1 and 2 come back as sourceId in the callback methods; both listeners exist
        // before invalidateAll schedules the first pass that attaches them.
        mCallback8 = new com.zenvolin.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x200 alone is enough: every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x200L;
        }
        // The toolbar binding keeps its own flags, so it is invalidated separately before the
        // rebind request.
        mToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits under the lock first, then asks the included toolbar.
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
        boolean variableSet = true;
        // Ids 30, 8 and 28 match the ids the setters pass to notifyPropertyChanged. An unknown id
        // returns false and changes nothing; a value of the wrong type throws ClassCastException
        // from the cast.
        if (30 == variableId) {
            setCitySpinnerAdapter((android.widget.ArrayAdapter) variable);
        }
        else if (8 == variableId) {
            setIsEditable((java.lang.Boolean) variable);
        }
        else if (28 == variableId) {
            setViewModel((com.zenvolin.ninjaservice.viewmodel.CustomerRegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCitySpinnerAdapter(@Nullable android.widget.ArrayAdapter CitySpinnerAdapter) {
        this.mCitySpinnerAdapter = CitySpinnerAdapter;
    }
    public void setIsEditable(@Nullable java.lang.Boolean IsEditable) {
        // null is allowed; executeBindings unboxes it with safeUnbox, so null acts as false and
        // shows the address and city rows.
        this.mIsEditable = IsEditable;
        synchronized(this) {
            // Bit 0x80 selects only the visibility block in executeBindings.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.zenvolin.ninjaservice.viewmodel.CustomerRegistrationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every LiveData mask (0x301 to 0x320), so a new view model re-reads
            // and re-registers all five fields, but visibility and listeners are left alone.
            // Example: setViewModel(null) registers null in all five slots and clears the five
            // texts.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included toolbar binding is given the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        mToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 localityName, 1 mobile,
        // 2 address, 3 dob, 5 name; slot 4 is the toolbar binding. Returning true asks the base
        // class to rebind, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLocalityName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMobile((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDob((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeMToolbar((com.zenvolin.databinding.ToolbarSilverBinding) object, fieldId);
            case 5 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLocalityName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLocalityName, int fieldId) {
        // fieldId 0 means the whole LiveData value changed; any other id sets no bit and returns
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMobile(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDob(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDob, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMToolbar(com.zenvolin.databinding.ToolbarSilverBinding MToolbar, int fieldId) {
        // No mask in executeBindings includes 0x10, so a toolbar change leads to a pass that only
        // runs executeBindingsOn(mToolbar).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            // Taking and clearing the bits under the lock means changes that arrive while views
            // are being updated set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEditable = mIsEditable;
        int isEditableViewGONEViewVISIBLE = 0;
        com.zenvolin.ninjaservice.viewmodel.CustomerRegistrationViewModel viewModel = mViewModel;
        java.lang.String localityNameGetValue = null;
        java.lang.String mobileGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress = null;
        java.lang.Boolean androidDatabindingViewDataBindingSafeUnboxIsEditable = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDob = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLocalityName = null;
        java.lang.String addressGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMobile = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        java.lang.String dobGetValue = null;
        java.lang.String nameGetValue = null;

        // Example: setIsEditable(true) sets 0x80, and 0x80 & 0x280 is non-zero, so the address and
        // city rows become View.GONE; false or null gives View.VISIBLE.
        if ((dirtyFlags & 0x280L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isEditable)
                androidDatabindingViewDataBindingSafeUnboxIsEditable = androidx.databinding.ViewDataBinding.safeUnbox(isEditable);
            if((dirtyFlags & 0x280L) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxIsEditable) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isEditable) ? View.GONE : View.VISIBLE
                isEditableViewGONEViewVISIBLE = (androidDatabindingViewDataBindingSafeUnboxIsEditable) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // 0x32f is the union of the five LiveData masks; each inner block reads its field only
        // when that field's bit, the view model bit 0x100 or the full-refresh bit 0x200 is set.
        if ((dirtyFlags & 0x32fL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.localityName
                    viewModelLocalityName = viewModel.localityName;
                }
                // This is called even with null, so the slot stops observing its previous LiveData
                // when the view model or field is replaced or cleared; the value then stays null.
                updateLiveDataRegistration(0, viewModelLocalityName);

                if (viewModelLocalityName != null) {
                    // read viewModel.localityName.getValue()
                    localityNameGetValue = viewModelLocalityName.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mobile
                    viewModelMobile = viewModel.mobile;
                }
                updateLiveDataRegistration(1, viewModelMobile);

                if (viewModelMobile != null) {
                    // read viewModel.mobile.getValue()
                    mobileGetValue = viewModelMobile.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                if (viewModel != null) {
                    // read viewModel.address
                    viewModelAddress = viewModel.address;
                }
                updateLiveDataRegistration(2, viewModelAddress);

                if (viewModelAddress != null) {
                    // read viewModel.address.getValue()
                    addressGetValue = viewModelAddress.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                if (viewModel != null) {
                    // read viewModel.dob
                    viewModelDob = viewModel.dob;
                }
                updateLiveDataRegistration(3, viewModelDob);

                if (viewModelDob != null) {
                    // read viewModel.dob.getValue()
                    dobGetValue = viewModelDob.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
                updateLiveDataRegistration(5, viewModelName);

                if (viewModelName != null) {
                    // read viewModel.name.getValue()
                    nameGetValue = viewModelName.getValue();
                }
            }
        }
        // View writes follow all the reads, and each uses the same mask as its read block, so a
        // value is only written after being read in this pass.
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddress, addressGetValue);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            this.etAddress.setVisibility(isEditableViewGONEViewVISIBLE);
            this.titleAddress.setVisibility(isEditableViewGONEViewVISIBLE);
            this.titleCity.setVisibility(isEditableViewGONEViewVISIBLE);
            this.tvCity.setVisibility(isEditableViewGONEViewVISIBLE);
            this.v2.setVisibility(isEditableViewGONEViewVISIBLE);
        }
        // Only a full refresh (0x200 from invalidateAll) attaches the three text watchers, the
        // radio group listener and the click listener; later passes leave them in place.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressChangedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileChangedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameChangedListener);
            // The null inverse listener means the checked id is not written back into any
            // LiveData; gender changes reach the view model only through mCallback7.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroupGender, mCallback7, (androidx.databinding.InverseBindingListener)null);
            this.tvNext.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMobile, mobileGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, nameGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCity, localityNameGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDob, dobGetValue);
        }
        // On every pass, whatever bits are set, the toolbar's own pending bindings run after this
        // binding's views are updated.
        executeBindingsOn(mToolbar);
    }
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.zenvolin.ninjaservice.viewmodel.CustomerRegistrationViewModel viewModel = mViewModel;



        // sourceId is not checked because mCallback7 is the only checked-change source; with no
        // view model the event is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onGenderChanged(callbackArg_0, callbackArg_1);
        }
    }
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        com.zenvolin.ninjaservice.viewmodel.CustomerRegistrationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // As with the gender callback, sourceId is not checked and a click made with no view model
        // is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onNextClick(callbackArg_0);
        }
    }
}
