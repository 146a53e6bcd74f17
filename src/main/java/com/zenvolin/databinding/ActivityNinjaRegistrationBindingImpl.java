/*
 * Connects a registration screen's views to a registration view model and a click listener, in
 * both directions. Setters and LiveData change notifications set bits in one dirty-flag word under
 * a lock. executeBindings later takes and clears that word and touches only the views whose bits
 * are set. Text typed into the five EditText fields flows back through inverse listeners into the
 * view model's MutableLiveData, while clicks and gender changes travel through numbered callback
 * objects into the two _internalCallback methods. An included toolbar binding is invalidated,
 * checked, given the lifecycle owner and executed alongside this one.
 */
package com.zenvolin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.zenvolin.R;
import com.zenvolin.generated.callback.OnCheckedChangeListener;
import com.zenvolin.generated.callback.OnClickListener;

/**
 * Implements both callback listener interfaces so each numbered callback object built in the
 * constructor can hand its event back here with its source id. Ids 1, 3, 4 and 5 are clicks and id
 * 2 is the gender radio group.
 */
public class ActivityNinjaRegistrationBindingImpl extends ActivityNinjaRegistrationBinding implements OnClickListener.Listener, OnCheckedChangeListener.Listener {

    /**
     * Include table for the binding array; setIncludes(0, ...) says the root view in slot 0
     * contains the toolbar_silver layout, whose binding lands in slot 16.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 17 to 38 for views found by id only; they carry no bound
     * expressions, so executeBindings never updates them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 39 to match the binding array that mapBindings fills, slots 0 to 38.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        sIncludes.setIncludes(0
            , new String[] {"toolbar_silver"}
            , new int[] {16}
            , new int[] {R.layout.toolbar_silver});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 17);
        sViewsWithIds.put(R.id.constraint_layout, 18);
        sViewsWithIds.put(R.id.layout_profile, 19);
        sViewsWithIds.put(R.id.title_name, 20);
        sViewsWithIds.put(R.id.title_gender, 21);
        sViewsWithIds.put(R.id.radio_male, 22);
        sViewsWithIds.put(R.id.radio_female, 23);
        sViewsWithIds.put(R.id.title_dob, 24);
        sViewsWithIds.put(R.id.v1, 25);
        sViewsWithIds.put(R.id.title_mobile, 26);
        sViewsWithIds.put(R.id.title_address, 27);
        sViewsWithIds.put(R.id.title_language, 28);
        sViewsWithIds.put(R.id.title_upload_id, 29);
        sViewsWithIds.put(R.id.v2, 30);
        sViewsWithIds.put(R.id.tv_add_new_identity, 31);
        sViewsWithIds.put(R.id.title_area_experties, 32);
        sViewsWithIds.put(R.id.title_service_category, 33);
        sViewsWithIds.put(R.id.tv_clear_all, 34);
        sViewsWithIds.put(R.id.title_bio, 35);
        sViewsWithIds.put(R.id.title_qualification, 36);
        sViewsWithIds.put(R.id.guideline_left, 37);
        sViewsWithIds.put(R.id.guideline_right, 38);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    /**
     * Gender radio group callback, source id 2; it goes to _internalCallbackOnCheckedChanged
     * rather than the click path.
     */
    @Nullable
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    /**
     * Field numbers do not follow source ids: mCallback54 carries id 5 (tvDone) and mCallback53
     * carries id 4 (addNewAreaExpertise), as the constructor shows.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etAddressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in etAddress once setTextWatcher has installed this listener,
        // copying the current text into viewModel.address. If the view model or its address
        // LiveData is null, the text is dropped and nothing is stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.address.value
            //         is viewModel.address.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etAddress);
            // localize variables for thread safety
            // viewModel
            com.zenvolin.ninjaservice.viewmodel.NinjaRegistrationViewModel viewModel = mViewModel;
            // viewModel.address
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.address != null
            boolean viewModelAddressJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The field is read from mViewModel when the change happens, so after setViewModel
                // the new view model receives edits at once, even before the next rebind.
                viewModelAddress = viewModel.address;

                viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressJavaLangObjectNull) {




                    // setValue notifies the observer registered under local field 2, which sets
                    // 0x4 and rebinds etAddress with the same text; the
                    // TextViewBindingAdapter.setText adapter skips text equal to what is shown,
                    // which ends the round trip. LiveData.setValue must run on the main thread,
                    // where the text watcher fires.
                    viewModelAddress.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the address listener, for etBio into viewModel.bio, which is local field 1
     * and bit 0x2.
     */
    private androidx.databinding.InverseBindingListener etBioandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.bio.value
            //         is viewModel.bio.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etBio);
            // localize variables for thread safety
            // viewModel
            com.zenvolin.ninjaservice.viewmodel.NinjaRegistrationViewModel viewModel = mViewModel;
            // viewModel.bio
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBio = null;
            // viewModel.bio != null
            boolean viewModelBioJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBio = viewModel.bio;

                viewModelBioJavaLangObjectNull = (viewModelBio) != (null);
                if (viewModelBioJavaLangObjectNull) {




                    viewModelBio.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern, for etMobile into viewModel.mobile, which is local field 0 and bit 0x1.
     */
    private androidx.databinding.InverseBindingListener etMobileandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mobile.value
            //         is viewModel.mobile.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etMobile);
            // localize variables for thread safety
            // viewModel
            com.zenvolin.ninjaservice.viewmodel.NinjaRegistrationViewModel viewModel = mViewModel;
            // viewModel.mobile != null
            boolean viewModelMobileJavaLangObjectNull = false;
            // viewModel.mobile
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMobile = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMobile = viewModel.mobile;

                viewModelMobileJavaLangObjectNull = (viewModelMobile) != (null);
                if (viewModelMobileJavaLangObjectNull) {




                    viewModelMobile.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern, for etName into viewModel.name, which is local field 6 and bit 0x40.
     */
    private androidx.databinding.InverseBindingListener etNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.value
            //         is viewModel.name.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etName);
            // localize variables for thread safety
            // viewModel
            com.zenvolin.ninjaservice.viewmodel.NinjaRegistrationViewModel viewModel = mViewModel;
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




                    viewModelName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern, for etQualification into viewModel.qualification, local field 5 and bit 0x20.
     * tvDob has no such listener, so the date of birth only flows from the view model to the view.
     */
    private androidx.databinding.InverseBindingListener etQualificationandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.qualification.value
            //         is viewModel.qualification.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etQualification);
            // localize variables for thread safety
            // viewModel
            com.zenvolin.ninjaservice.viewmodel.NinjaRegistrationViewModel viewModel = mViewModel;
            // viewModel.qualification != null
            boolean viewModelQualificationJavaLangObjectNull = false;
            // viewModel.qualification
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelQualification = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelQualification = viewModel.qualification;

                viewModelQualificationJavaLangObjectNull = (viewModelQualification) != (null);
                if (viewModelQualificationJavaLangObjectNull) {




                    viewModelQualification.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * One bit per input: 0x1 mobile, 0x2 bio, 0x4 address, 0x8 dob, 0x10 toolbar, 0x20
     * qualification, 0x40 name, 0x80 listener, 0x100 viewModel and 0x200 full rebind. Starting at
     * -1 sets every bit. Each read and write of this field happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;


    public ActivityNinjaRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills a 39-slot array from tagged
        // views, the include table and sViewsWithIds; the private constructor then casts each slot
        // into its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityNinjaRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of observable local fields, ids 0 to 6, which are the cases handled
        // by onFieldChange. Each cast must match the layout's view type, or a ClassCastException
        // is thrown here.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , (android.widget.ImageView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[19]
            , (com.zenvolin.databinding.ToolbarSilverBinding) bindings[16]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ScrollView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[30]
            );
        // Bound views carry binding tags that mapBindings used to find them; clearing them frees
        // the tag for other use, and setRootTag then links the root view to this binding.
        this.addNewAreaExpertise.setTag(null);
        this.etAddress.setTag(null);
        this.etBio.setTag(null);
        this.etMobile.setTag(null);
        this.etName.setTag(null);
        this.etQualification.setTag(null);
        this.ivAddIdentity.setTag(null);
        this.ivProfile.setTag(null);
        // The root ConstraintLayout in slot 0 is held only by this class and, like the other bound
        // views, has its tag cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioGroupGender.setTag(null);
        this.rvAreaExpertise.setTag(null);
        this.rvIdentity.setTag(null);
        this.rvLanguage.setTag(null);
        this.rvServiceCategory.setTag(null);
        this.tvDob.setTag(null);
        this.tvDone.setTag(null);
        setRootTag(root);
        // listeners
        mCallback50 = new com.zenvolin.generated.callback.OnClickListener(this, 1);
        // Each callback keeps this binding and a source id, and the id is what the switch
        // statements in the _internalCallback methods dispatch on.
        mCallback51 = new com.zenvolin.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback52 = new com.zenvolin.generated.callback.OnClickListener(this, 3);
        // Created in the order 5 then 4, which does not matter since each callback is told apart
        // by its id, not by creation order.
        mCallback54 = new com.zenvolin.generated.callback.OnClickListener(this, 5);
        mCallback53 = new com.zenvolin.generated.callback.OnClickListener(this, 4);
        // The listeners must exist before this call, because the first executeBindings pass, under
        // bit 0x200, attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x200 is in every mask tested in executeBindings, so the next
        // pass rebinds all of this layout's text, adapters and listeners whatever other bits were
        // pending.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // The included toolbar keeps its own dirty flags, so it is invalidated separately;
        // requestRebind then schedules one pass that also runs the toolbar through
        // executeBindingsOn.
        mToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this binding too, even when
        // no bit is set here.
        if (mToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by variable id: 5 sets the listener and 28 sets the view model. Any other id
     * returns false, so callers learn the variable is not part of this layout. A value of the
     * wrong type throws ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setListener((com.zenvolin.interfaces.ItemClickListener) variable);
        }
        else if (28 == variableId) {
            setViewModel((com.zenvolin.ninjaservice.viewmodel.NinjaRegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.zenvolin.interfaces.ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x80 is in none of the masks in executeBindings, because the click callbacks
            // read mListener when a click happens; for this bit alone the rebind updates no view
            // of this layout.
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that the variable changed, under the same id that
        // setVariable dispatches on.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is in every read mask, so a new view model re-reads all six LiveData fields and
     * re-registers their observers against its own LiveData objects. It also resets the four
     * RecyclerView adapters. Passing null unregisters those observers and binds null text and null
     * adapters.
     */
    public void setViewModel(@Nullable com.zenvolin.ninjaservice.viewmodel.NinjaRegistrationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * LiveData observers deliver changes only while a lifecycle owner is set; passing the owner on
     * keeps the included toolbar observing under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable changes, with the local field id that was given to
     * updateLiveDataRegistration; id 4 is the toolbar case. Returning true asks for a rebind, and
     * an unknown id returns false so nothing happens.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMobile((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBio((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDob((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeMToolbar((com.zenvolin.databinding.ToolbarSilverBinding) object, fieldId);
            case 5 :
                return onChangeViewModelQualification((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMobile(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMobile, int fieldId) {
        // LiveData changes arrive with field id 0, meaning the whole value changed. Bit 0x1 makes
        // the next pass re-read viewModel.mobile and reset etMobile's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBio(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBio, int fieldId) {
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
    /**
     * Bit 0x10 is tested by none of the blocks in executeBindings; the toolbar's views are
     * refreshed by the executeBindingsOn call that ends every pass.
     */
    private boolean onChangeMToolbar(com.zenvolin.databinding.ToolbarSilverBinding MToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQualification(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelQualification, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the flags under the lock, then works on the local copy without it, so a
     * change arriving mid-pass sets fresh bits for another pass instead of being lost. For
     * example, after only viewModel.name changes the copy is 0x40: among the read blocks only the
     * name block runs, and among the view updates only etName.setText.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAddressValue = null;
        com.zenvolin.interfaces.ItemClickListener listener = mListener;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelQualification = null;
        java.lang.String viewModelMobileValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMobile = null;
        java.lang.String viewModelQualificationValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDob = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBio = null;
        java.lang.String viewModelDobValue = null;
        com.zenvolin.ninjaservice.viewmodel.NinjaRegistrationViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        com.zenvolin.ninjaservice.adapter.LanguageAdapter viewModelLanguageAdapter = null;
        java.lang.String viewModelBioValue = null;
        com.zenvolin.ninjaservice.adapter.IdentityAdapter viewModelIdentityAdapter = null;
        java.lang.String viewModelNameValue = null;
        com.zenvolin.ninjaservice.adapter.AreaExpertiseAdapter viewModelAreaExpertiseAdapter = null;
        com.zenvolin.ninjaservice.adapter.SuperServiceCategoryAdapter viewModelSuperServiceCategoryAdapter = null;

        // 0x36f is the union of every bit a read block needs: the six LiveData bits plus 0x100 and
        // 0x200. It leaves out 0x10 and 0x80, so a toolbar or listener change skips all view model
        // reads.
        if ((dirtyFlags & 0x36fL) != 0) {


            // Each block tests its own bit plus 0x300, so it runs on its own LiveData change, on a
            // new view model or on a full rebind.
            if ((dirtyFlags & 0x301L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mobile
                        viewModelMobile = viewModel.mobile;
                    }
                    // Ties local field 0 to the current LiveData, replacing any observer on a
                    // previous one or removing it when the value is null. The text value stays
                    // null when either the view model or the LiveData is null.
                    updateLiveDataRegistration(0, viewModelMobile);


                    if (viewModelMobile != null) {
                        // read viewModel.mobile.value
                        viewModelMobileValue = viewModelMobile.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bio
                        viewModelBio = viewModel.bio;
                    }
                    updateLiveDataRegistration(1, viewModelBio);


                    if (viewModelBio != null) {
                        // read viewModel.bio.value
                        viewModelBioValue = viewModelBio.getValue();
                    }
            }
            // The four adapters are plain fields, not LiveData, so they are read only under 0x100
            // or 0x200. A new adapter assigned inside the view model reaches the screen only after
            // setViewModel or invalidateAll.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.languageAdapter
                        viewModelLanguageAdapter = viewModel.languageAdapter;
                        // read viewModel.identityAdapter
                        viewModelIdentityAdapter = viewModel.identityAdapter;
                        // read viewModel.areaExpertiseAdapter
                        viewModelAreaExpertiseAdapter = viewModel.areaExpertiseAdapter;
                        // read viewModel.superServiceCategoryAdapter
                        viewModelSuperServiceCategoryAdapter = viewModel.superServiceCategoryAdapter;
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.address;
                    }
                    updateLiveDataRegistration(2, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.value
                        viewModelAddressValue = viewModelAddress.getValue();
                    }
            }
            // dob is observed and read like the editable fields, but since there is no inverse
            // listener its value only fills tvDob.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dob
                        viewModelDob = viewModel.dob;
                    }
                    updateLiveDataRegistration(3, viewModelDob);


                    if (viewModelDob != null) {
                        // read viewModel.dob.value
                        viewModelDobValue = viewModelDob.getValue();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.qualification
                        viewModelQualification = viewModel.qualification;
                    }
                    updateLiveDataRegistration(5, viewModelQualification);


                    if (viewModelQualification != null) {
                        // read viewModel.qualification.value
                        viewModelQualificationValue = viewModelQualification.getValue();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                    updateLiveDataRegistration(6, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.value
                        viewModelNameValue = viewModelName.getValue();
                    }
            }
        }
        // Listener and text-watcher setup runs only on a full rebind, which the constructor's
        // invalidateAll triggers. setViewModel and setListener need not reattach them, because
        // each callback reads the current view model or listener when it fires.
        if ((dirtyFlags & 0x200L) != 0) {
            this.addNewAreaExpertise.setOnClickListener(mCallback53);
            // With the before, on and after handlers null, only the inverse listener runs on each
            // edit, pushing the text into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBio, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBioandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMobileandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etQualification, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etQualificationandroidTextAttrChanged);
            this.ivAddIdentity.setOnClickListener(mCallback52);
            this.ivProfile.setOnClickListener(mCallback50);
            // With the inverse listener null, the checked id is not written back by inverse
            // binding; gender changes reach the view model only through mCallback51.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroupGender, mCallback51, (androidx.databinding.InverseBindingListener)null);
            this.tvDone.setOnClickListener(mCallback54);
        }
        // Each setText uses the value computed under the same mask above, so a view is touched
        // only when its field's read block ran; a null value shows empty text.
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddress, viewModelAddressValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBio, viewModelBioValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMobile, viewModelMobileValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, viewModelNameValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etQualification, viewModelQualificationValue);
        }
        // A null adapter, which comes from a null view model, detaches the list's current adapter.
        if ((dirtyFlags & 0x300L) != 0) {

            this.rvAreaExpertise.setAdapter(viewModelAreaExpertiseAdapter);
            this.rvIdentity.setAdapter(viewModelIdentityAdapter);
            this.rvLanguage.setAdapter(viewModelLanguageAdapter);
            this.rvServiceCategory.setAdapter(viewModelSuperServiceCategoryAdapter);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDob, viewModelDobValue);
        }
        // Runs the included toolbar's own pending bindings on every pass, whatever bits were set
        // here.
        androidx.databinding.ViewDataBinding.executeBindingsOn(mToolbar);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.zenvolin.interfaces.ItemClickListener listener = mListener;



        // Source ids 1, 3, 4 and 5 belong to ivProfile, ivAddIdentity, addNewAreaExpertise and
        // tvDone. All four call the same onItemClick with the clicked view, so the listener tells
        // them apart by that view. Nothing happens when no listener is set or for any other id.
        switch(sourceId) {
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onItemClick(callbackArg_0);
                }
                break;
            }
            case 3: {

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onItemClick(callbackArg_0);
                }
                break;
            }
            case 4: {

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onItemClick(callbackArg_0);
                }
                break;
            }
            case 5: {

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onItemClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Only source id 2 reaches this method, so sourceId is not checked. The group and the newly
     * checked button id go to viewModel.onGenderChanged, and the event is dropped when no view
     * model is set.
     */
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.zenvolin.ninjaservice.viewmodel.NinjaRegistrationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onGenderChanged(callbackArg_0, callbackArg_1);
        }
    }
}
