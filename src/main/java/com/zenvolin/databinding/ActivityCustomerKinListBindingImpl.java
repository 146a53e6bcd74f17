/*
 * Concrete binding for the kin list layout that turns a CustomerKinListViewModel into view state.
 * The model's adapter goes to the RecyclerView, its visibleNextBtn LiveData shows or hides the
 * next button, and its showEmpty LiveData sets the visibility of an empty-state text view.
 * setViewModel and the LiveData change callbacks set bits in mDirtyFlags. executeBindings reads
 * and clears those bits, recomputes only the expressions whose input bits are set, writes the
 * affected views and finally runs the included toolbar's bindings. The two LiveData values are
 * observed as local fields 0 and 2, and the toolbar as field 1.
 */
package com.zenvolin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.BR;
import com.zenvolin.R;

public class ActivityCustomerKinListBindingImpl extends ActivityCustomerKinListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 root, 1 the list, 2 the next button, 3 the empty-state text, 4 the included
        // toolbar_silver and 5 the add-new-kin text. Only slot 5 is in the id table; mapBindings
        // locates slots 1 to 3 through their binding tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_silver"},
            new int[] {4},
            new int[] {R.layout.toolbar_silver});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_add_new_kin, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityCustomerKinListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerKinListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 visibleNextBtn, 1 the toolbar and 2 showEmpty, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[2]
            , (com.zenvolin.databinding.ToolbarSilverBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the layout tags on these views once their binding slots have been filled.
        this.btnNext.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rvKinList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit. It is part of every mask tested in
                // executeBindings, so the next pass recomputes every expression.
                mDirtyFlags = 0x10L;
        }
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
        if (mToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the variable id of viewModel
        if (28 == variableId) {
            // A variable of another type fails here with a ClassCastException.
            setViewModel((com.zenvolin.ninjaservice.viewmodel.CustomerKinListViewModel) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenvolin.ninjaservice.viewmodel.CustomerKinListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 marks a new model; it is in masks 0x18, 0x19 and 0x1c, so the adapter,
            // next-button and empty-state expressions are all recomputed.
            mDirtyFlags |= 0x8L;
        }
        // Notifies property observers of variable id 28 before scheduling the rebind.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the indexes passed to updateLiveDataRegistration and the
        // constructor's count of 3; unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibleNextBtn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMToolbar((com.zenvolin.databinding.ToolbarSilverBinding) object, fieldId);
            case 2 :
                return onChangeViewModelShowEmpty((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibleNextBtn(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibleNextBtn, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1. That bit is in masks 0x1d and 0x19
        // only, so only the next button is recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMToolbar(com.zenvolin.databinding.ToolbarSilverBinding Mtoolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowEmpty(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelShowEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 is only in masks 0x1d and 0x1c, so a showEmpty change rereads just
                    // the empty-state visibility.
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
            // Takes a snapshot of the bits and clears them under the lock, so a change arriving
            // mid-pass schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelShowEmpty = null;
        com.zenvolin.ninjaservice.adapter.CustomerKinRecyclerAdapter viewModelAdapter = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisibleNextBtn = null;
        com.zenvolin.ninjaservice.viewmodel.CustomerKinListViewModel viewModel = mViewModel;
        int viewModelVisibleNextBtnJavaLangObjectNullVisibleViewVISIBLE = 0;
        java.lang.Boolean viewModelVisibleNextBtnGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleNextBtnGetValue = false;
        int viewModelShowEmptyJavaLangObjectNull3 = 0;
        java.lang.Integer viewModelShowEmptyGetValue = null;

        // 0x1d joins the visibleNextBtn, showEmpty, model and invalidate bits; for example, a pure
        // toolbar change (0x2) skips every model read.
        if ((dirtyFlags & 0x1dL) != 0) {


            // The adapter is reread only for a new model (0x8) or full invalidation (0x10). A null
            // model leaves it null, which later clears the list's adapter.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibleNextBtn
                        viewModelVisibleNextBtn = viewModel.visibleNextBtn;
                    }
                    // Re-points observed field 0 at the current LiveData, or drops the observation
                    // when it is null, so later changes call onChangeViewModelVisibleNextBtn.
                    updateLiveDataRegistration(0, viewModelVisibleNextBtn);


                    if (viewModelVisibleNextBtn != null) {
                        // read viewModel.visibleNextBtn.getValue()
                        viewModelVisibleNextBtnGetValue = viewModelVisibleNextBtn.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibleNextBtn.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleNextBtnGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibleNextBtnGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleNextBtnGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // safeUnbox turns a null value into false, so a missing model, missing
                    // LiveData or unset value all give View.GONE; only true gives View.VISIBLE.
                    viewModelVisibleNextBtnJavaLangObjectNullVisibleViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleNextBtnGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showEmpty
                        viewModelShowEmpty = viewModel.showEmpty;
                    }
                    // Tracks the showEmpty LiveData as field 2 in the same way, so its changes
                    // call onChangeViewModelShowEmpty.
                    updateLiveDataRegistration(2, viewModelShowEmpty);


                    if (viewModelShowEmpty != null) {
                        // read viewModel.showEmpty.getValue()
                        viewModelShowEmptyGetValue = viewModelShowEmpty.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showEmpty.getValue())
                    viewModelShowEmptyJavaLangObjectNull3 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowEmptyGetValue);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.btnNext.setVisibility(viewModelVisibleNextBtnJavaLangObjectNullVisibleViewVISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The integer goes straight to setVisibility and is used as a View visibility
            // constant; a null value unboxes to 0, which is View.VISIBLE.
            this.mboundView3.setVisibility(viewModelShowEmptyJavaLangObjectNull3);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs only on a new model or full invalidation, so LiveData updates never reset the
            // list's adapter.
            this.rvKinList.setAdapter(viewModelAdapter);
        }
        // The toolbar's own pending bindings run last, after this layout's views are written.
        executeBindingsOn(mToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.visibleNextBtn
        flag 1 (0x2L): Mtoolbar
        flag 2 (0x4L): viewModel.showEmpty
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.visibleNextBtn is false, View.GONE
        flag 6 (0x40L): viewModel.visibleNextBtn is true, View.VISIBLE
    flag mapping end*/
}
