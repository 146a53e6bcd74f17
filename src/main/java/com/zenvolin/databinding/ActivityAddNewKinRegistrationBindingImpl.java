/*
 * Keeps the kin registration form and AddNewKinViewModel in step through a dirty-flag mask.
 * Setting the view model, or a change in any of the five text LiveData values, sets a bit.
 * executeBindings later copies the flagged values into the EditTexts and moves LiveData
 * observation to the current objects. Typing flows back through the TextChanged listeners into the
 * same LiveData. Gender changes and next taps reach the view model through the numbered callbacks.
 * A full rebind, started by invalidateAll, also attaches the watchers and listeners and rebinds
 * the included toolbar.
 */
package com.zenvolin.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.zenvolin.R;
import com.zenvolin.ninjaservice.viewmodel.AddNewKinViewModel;

/**
 * Binds the kin registration form to AddNewKinViewModel. Name, mobile, email, address and
 * relation are two-way text fields; gender changes and taps on next go to the view model.
 */
public class ActivityAddNewKinRegistrationBindingImpl extends ActivityAddNewKinRegistrationBinding implements com.zenvolin.generated.callback.OnCheckedChangeListener.Listener, com.zenvolin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 to 7 are tagged views, 8 is the included toolbar and 9 to 18 are
        // id-only views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // The root layout (slot 0) includes toolbar_silver, whose nested binding is stored in slot
        // 8.
        sIncludes.setIncludes(0,
            new String[] {"toolbar_silver"},
            new int[] {8},
            new int[] {R.layout.toolbar_silver});
        // Views that have ids but no binding expressions. mapBindings places them at these slots
        // so the superclass fields can expose them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_name, 9);
        sViewsWithIds.put(R.id.title_gender, 10);
        sViewsWithIds.put(R.id.radio_male, 11);
        sViewsWithIds.put(R.id.radio_female, 12);
        sViewsWithIds.put(R.id.title_mobile, 13);
        sViewsWithIds.put(R.id.title_email, 14);
        sViewsWithIds.put(R.id.title_address, 15);
        sViewsWithIds.put(R.id.title_relation, 16);
        sViewsWithIds.put(R.id.guideline_left, 17);
        sViewsWithIds.put(R.id.guideline_right, 18);
    }
    /** Local field ids (LiveData slots) of the five text fields, in dirty-flag order. */
    private static final int NAME = 0;
    private static final int MOBILE = 1;
    private static final int EMAIL = 2;
    private static final int ADDRESS = 3;
    private static final int RELATION = 4;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private final androidx.databinding.InverseBindingListener etNameandroidTextAttrChanged = new TextChanged(NAME);
    private final androidx.databinding.InverseBindingListener etMobileandroidTextAttrChanged = new TextChanged(MOBILE);
    private final androidx.databinding.InverseBindingListener etEmailandroidTextAttrChanged = new TextChanged(EMAIL);
    private final androidx.databinding.InverseBindingListener etAddressandroidTextAttrChanged = new TextChanged(ADDRESS);
    private final androidx.databinding.InverseBindingListener etRelationandroidTextAttrChanged = new TextChanged(RELATION);

    public ActivityAddNewKinRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 19-slot array from the view tags, the
        // include and the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The slot read for each superclass argument fixes which view that field holds, and the casts
     * require the matching widget types.
     */
    private ActivityAddNewKinRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed slots: the LiveData of the five text fields.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (com.zenvolin.databinding.ToolbarSilverBinding) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the layout tags mapBindings used to find these views, so none carries a leftover
        // binding tag.
        this.etAddress.setTag(null);
        this.etEmail.setTag(null);
        this.etMobile.setTag(null);
        this.etName.setTag(null);
        this.etRelation.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.radioGroupGender.setTag(null);
        // Links the root view to this binding, so the binding can be found from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenvolin.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback2 = new com.zenvolin.generated.callback.OnClickListener(this, 2);
        // Queues the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask of executeBindings.
                mDirtyFlags = 0x40L;
        }
        // The included toolbar keeps its own flags, so it is invalidated separately.
        mToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if either this binding or the toolbar binding has dirty flags.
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
        // Any other id returns false, telling the caller this layout has no such variable.
        boolean variableSet = true;
        // 28 is the variable id of viewModel
        if (28 == variableId) {
            setViewModel((com.zenvolin.ninjaservice.viewmodel.AddNewKinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenvolin.ninjaservice.viewmodel.AddNewKinViewModel ViewModel) {
        // Stored before the flag is set, so the rebind reads the new model.
        // notifyPropertyChanged(28) tells observers of this binding about the change.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 makes the next executeBindings read all five fields from the new model and move
            // each LiveData registration to it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on to the include too, so the toolbar's LiveData observation follows the same
        // lifecycle.
        mToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n is the LiveData of text field n, and its dirty bit is 1 << n.
        if (localFieldId >= NAME && localFieldId <= RELATION && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    /** The LiveData behind text field `field` of viewModel, or null. */
    @Nullable
    private static MutableLiveData<String> liveData(@Nullable AddNewKinViewModel viewModel, int field) {
        // Without a view model every field maps to null, so executeBindings clears that text and
        // drops the slot's registration.
        if (viewModel == null) {
            return null;
        }
        switch (field) {
            case NAME:
                return viewModel.name;
            case MOBILE:
                return viewModel.mobile;
            case EMAIL:
                return viewModel.email;
            case ADDRESS:
                return viewModel.address;
            default:
                // The default branch serves RELATION.
                return viewModel.relation;
        }
    }

    private EditText editText(int field) {
        switch (field) {
            case NAME:
                return etName;
            case MOBILE:
                return etMobile;
            case EMAIL:
                return etEmail;
            case ADDRESS:
                return etAddress;
            default:
                return etRelation;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock. A change that arrives while binding
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddNewKinViewModel viewModel = mViewModel;

        // A field is re-read when its LiveData changed (its bit), the view model changed (0x20)
        // or on a full rebind (0x40).
        for (int field = NAME; field <= RELATION; field++) {
            // Example: dirtyFlags 0x2 (mobile changed) passes only for field 1, since 0x2 & (0x2 |
            // 0x60) is non-zero. With 0x20 or 0x40 set, all five fields pass.
            if ((dirtyFlags & ((1L << field) | 0x60L)) != 0) {
                MutableLiveData<String> value = liveData(viewModel, field);
                // Points slot field at the current LiveData, so observation follows a replaced
                // view model. A null value stops observing.
                updateLiveDataRegistration(field, value);
                // The library's setText leaves the EditText untouched when the text is already
                // equal. The value just typed and copied back therefore neither resets the cursor
                // nor loops.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(editText(field), value != null ? value.getValue() : null);
            }
        }
        // The watchers and listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMobileandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRelation, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRelationandroidTextAttrChanged);
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroupGender, mCallback1, (androidx.databinding.InverseBindingListener)null);
            this.next.setOnClickListener(mCallback2);
        }
        // Runs any pending bindings of the included toolbar after this layout's own.
        executeBindingsOn(mToolbar);
    }

    /** Copies a text field's text into its LiveData; does nothing without a view model. */
    private class TextChanged implements androidx.databinding.InverseBindingListener {
        private final int field;

        TextChanged(int field) {
            this.field = field;
        }

        @Override
        public void onChange() {
            // Runs after each text edit, looking up the LiveData of the current view model at that
            // moment.
            MutableLiveData<String> value = liveData(mViewModel, field);
            if (value != null) {
                // Setting the value sets this field's bit through onFieldChange. The rebind that
                // follows finds the same text and leaves the view as it is.
                value.setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText(field)));
            }
        }
    }
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        AddNewKinViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onGenderChanged(callbackArg_0, callbackArg_1);
        }
    }
    /**
     * Only callback 2, the next button, reports clicks. The tapped view is passed to callSave.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        AddNewKinViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.callSave(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.mobile
        flag 2 (0x4L): viewModel.email
        flag 3 (0x8L): viewModel.address
        flag 4 (0x10L): viewModel.relation
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
