/*
 * Drives the customer settings screen from a CustomerSettingViewModel and a nullable Boolean. Each
 * setter ORs in a dirty bit and requests a rebind. executeBindings then takes and clears the bits
 * and updates only the views whose inputs changed. It puts viewModel.addressAdapter on the address
 * list and turns viewModel.addressVisibility into VISIBLE or GONE, observing that LiveData in
 * local slot 0. A value posted to that LiveData comes back through onFieldChange as bit 0x1. The
 * single click callback lasts for the life of the binding and looks up the view model only when
 * tapped.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.zenvolin.R;

/**
 * Binds the customer settings screen to CustomerSettingViewModel: the address list takes the view
 * model's adapter and follows addressVisibility, a tap on the indicator goes to onViewClick, and
 * visibleKin shows or hides the kin entry.
 */
public class ActivityNinjaCustomerSettingBindingImpl extends ActivityNinjaCustomerSettingBinding implements com.zenvolin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 to 3 are tagged views, 4 is the included toolbar and 5 to 7 are
        // id-only views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The root (parent index 0) holds one include, toolbar_silver, whose binding is stored in
        // slot 4.
        sIncludes.setIncludes(0,
            new String[] {"toolbar_silver"},
            new int[] {4},
            new int[] {R.layout.toolbar_silver});
        // These three views are found by id into slots 5 to 7, and no binding expression touches
        // them. They reach the parent only as plain fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_add_new_address, 5);
        sViewsWithIds.put(R.id.tv_faq, 6);
        sViewsWithIds.put(R.id.tv_privacy_policy, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityNinjaCustomerSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNinjaCustomerSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed slot: viewModel.addressVisibility.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.zenvolin.databinding.ToolbarSilverBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Marker tags are cleared on every view that was located by tag: slots 1 to 3 and the
        // root.
        this.ivAddressIndicator.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvAddress.setTag(null);
        this.tvKin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenvolin.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone reaches every branch of executeBindings, because each mask there (0x8,
                // 0xa, 0xb, 0xc) includes it.
                mDirtyFlags = 0x8L;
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
        // 28 goes to setViewModel and 15 to setVisibleKin. Any other id returns false and changes
        // nothing. A value of the wrong type fails its cast with ClassCastException.
        if (28 == variableId) {
            setViewModel((com.zenvolin.ninjaservice.viewmodel.CustomerSettingViewModel) variable);
        }
        else if (15 == variableId) {
            setVisibleKin((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenvolin.ninjaservice.viewmodel.CustomerSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is caught by masks 0xa and 0xb, so a new view model resets both the adapter
            // and the LiveData registration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setVisibleKin(@Nullable java.lang.Boolean VisibleKin) {
        this.mVisibleKin = VisibleKin;
        synchronized(this) {
            // Bit 0x4 is caught only by mask 0xc, so just tvKin's visibility is recomputed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner goes to the toolbar. The base class needs an owner to observe the
        // addressVisibility LiveData registered in executeBindings.
        mToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the addressVisibility LiveData. A change sets 0x1, so the next pass recomputes
        // the list's visibility but not its adapter. Returning true asks the base class to
        // schedule that pass.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step. A setter that runs during the
            // pass adds fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvolin.ninjaservice.viewmodel.CustomerSettingViewModel viewModel = mViewModel;
        com.zenvolin.ninjaservice.adapter.CustomerSettingAddressAdapter viewModelAddressAdapter = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAddressVisibility = null;
        int viewModelAddressVisibilityVisibleViewGONE = 0;
        int visibleKinViewVISIBLEViewGONE = 0;

        // Runs for a new view model or a full rebind. With a null view model the adapter stays
        // null and the list is given no adapter.
        if ((dirtyFlags & 0xaL) != 0) {
            if (viewModel != null) {
                // read viewModel.addressAdapter
                viewModelAddressAdapter = viewModel.addressAdapter;
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.addressVisibility
                viewModelAddressVisibility = viewModel.addressVisibility;
            }
            // Points slot 0 at the current LiveData and drops the observer on any earlier one.
            // Passing null, when there is no view model, just unregisters.
            updateLiveDataRegistration(0, viewModelAddressVisibility);
            // read viewModel.addressVisibility.getValue() ? View.VISIBLE : View.GONE
            viewModelAddressVisibilityVisibleViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAddressVisibility != null ? viewModelAddressVisibility.getValue() : null) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Example: setVisibleKin(null) leaves dirty bits of 0x4. safeUnbox(null) gives false, so
        // tvKin goes GONE and the address list is left alone.
        if ((dirtyFlags & 0xcL) != 0) {
            // read visibleKin ? View.VISIBLE : View.GONE
            visibleKinViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(mVisibleKin) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The callback never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivAddressIndicator.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.rvAddress.setAdapter(viewModelAddressAdapter);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: the LiveData posts false and onFieldChange sets 0x1. 0x1 & 0xb is non-zero,
            // so the list becomes GONE. 0x1 & 0xa is zero, so setAdapter is skipped.
            this.rvAddress.setVisibility(viewModelAddressVisibilityVisibleViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.tvKin.setVisibility(visibleKinViewVISIBLEViewGONE);
        }
        // The toolbar's pending bindings run as part of this same pass.
        executeBindingsOn(mToolbar);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A tap with no view model set does nothing.
        com.zenvolin.ninjaservice.viewmodel.CustomerSettingViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // sourceId is not checked because there is only one callback. The tapped view is
            // passed on so onViewClick can tell which view was tapped.
            viewModel.onViewClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.addressVisibility
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): visibleKin
        flag 3 (0x8L): null
    flag mapping end*/
}
