/*
 * Binds an add-money screen to an AddWalletMoneyViewModel and two plain values: a wallet amount
 * string shown as text, and a background number that selects which of four preset tiles is
 * highlighted. The view model's observable amount is kept in two-way sync with an EditText.
 * Setters and the observed amount field record what changed as bits in mDirtyFlags and ask for a
 * rebind, and executeBindings later takes and clears those bits and updates only the views they
 * cover. Taps on the four tiles and the button go through numbered OnClickListener callbacks into
 * _internalCallbackOnClick, which forwards them to the view model. The constructor must end with
 * invalidateAll so that the first pass sets every view and attaches the listeners.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvolin.R;

/**
 * Implements the callback listener interface so that each OnClickListener built in the constructor
 * can route its numbered click back to _internalCallbackOnClick.
 */
public class ActivityAddMoneyBindingImpl extends ActivityAddMoneyBinding implements com.zenvolin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression are found by id; the toolbar goes to index 20 of the
        // bindings array, the last of the 21 slots that mapBindings fills.
        sViewsWithIds.put(com.zenvolin.R.id.toolbar, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.Button mboundView19;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    /**
     * Bit set of pending changes, guarded by synchronized(this): 0x1 means the amount field
     * changed, 0x2 the wallet amount, 0x4 the background, 0x10 the view model, and 0x20
     * everything. Starting at -1L marks every bit until invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddMoneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated layout into a 21-slot array, indexed by the numbers that
        // the views are cast from below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityAddMoneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observed field slot, the view model's amount at
        // local id 0, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[20]
            );
        // Tags are cleared once the views are mapped; setRootTag below records this binding on the
        // root view.
        this.etMoney.setTag(null);
        this.linearLayout100.setTag(null);
        this.linearLayout1000.setTag(null);
        this.linearLayout200.setTag(null);
        this.linearLayout500.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.Button) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.zenvolin.generated.callback.OnClickListener(this, 3);
        mCallback17 = new com.zenvolin.generated.callback.OnClickListener(this, 1);
        mCallback21 = new com.zenvolin.generated.callback.OnClickListener(this, 5);
        mCallback20 = new com.zenvolin.generated.callback.OnClickListener(this, 4);
        mCallback18 = new com.zenvolin.generated.callback.OnClickListener(this, 2);
        // Forces a full first pass so every view is set. The click listeners and the text watcher
        // are attached only under bit 0x20, so this is what installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x20 rather than ORing it in, because every mask tested in
                // executeBindings includes this bit and so no narrower bit is needed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet processed means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id so callers can tell the variable does not belong to this
        // layout. Each known id casts to its setter's type, so a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (21 == variableId) {
            setWalletAmount((String) variable);
        }
        else if (26 == variableId) {
            setBackground((Integer) variable);
        }
        else if (14 == variableId) {
            setAmount((String) variable);
        }
        else if (28 == variableId) {
            setViewModel((com.zenvolin.ninja.viewmodels.AddWalletMoneyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWalletAmount(@Nullable String WalletAmount) {
        // Each setter stores the value, marks its own dirty bit, notifies observers of the
        // property id and schedules a rebind. The views themselves change later, in
        // executeBindings, not here.
        this.mWalletAmount = WalletAmount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setBackground(@Nullable Integer Background) {
        this.mBackground = Background;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setAmount(@Nullable String Amount) {
        this.mAmount = Amount;
    }
    public void setViewModel(@Nullable com.zenvolin.ninja.viewmodels.AddWalletMoneyViewModel ViewModel) {
        // A new view model sets 0x10, which the 0x31 mask picks up, so the amount field is read
        // again from the new view model and registered again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered amount observable, is watched; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAmount(androidx.databinding.ObservableField<java.lang.String> ViewModelAmount, int fieldId) {
        // Only a whole-object notification (BR._all) marks 0x1. A notification for any other field
        // id returns false and schedules nothing.
        if (fieldId == com.zenvolin.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the bits in one locked step. A setter that runs during this pass then
        // marks bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are copied to locals once so the whole pass works from one consistent snapshot,
        // even if setters run in the meantime.
        java.lang.String walletAmount = mWalletAmount;
        java.lang.Integer background = mBackground;
        com.zenvolin.ninja.viewmodels.AddWalletMoneyViewModel viewModel = mViewModel;
        java.lang.String viewModelAmountGet = null;
        java.lang.String walletMoneyWalletAmount = null;
        boolean viewModelBackgroundJavaLangInteger4 = false;
        boolean viewModelBackgroundJavaLangInteger3 = false;
        boolean viewModelBackgroundJavaLangInteger2 = false;
        boolean viewModelBackgroundJavaLangInteger1 = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelAmount = null;
        int mboundView4Color = 0;
        int mboundView5Color = 0;
        int mboundView6Color = 0;
        int mboundView8Color = 0;
        int mboundView9Color = 0;
        int mboundView10Color = 0;
        int mboundView12Color = 0;
        int mboundView13Color = 0;
        int mboundView14Color = 0;
        int mboundView16Color = 0;
        int mboundView17Color = 0;
        int mboundView18Color = 0;
        android.graphics.drawable.Drawable linearLayout100Background = null;
        android.graphics.drawable.Drawable linearLayout200Background = null;
        android.graphics.drawable.Drawable linearLayout500Background = null;
        android.graphics.drawable.Drawable linearLayout1000Background = null;

        // Mask 0x22 means the wallet amount changed or a full pass is due.
        if ((dirtyFlags & 0x22L) != 0) {
            walletMoneyWalletAmount = com.zenvolin.util.StringUtil.walletMoney(walletAmount);
        }
        if ((dirtyFlags & 0x24L) != 0) {

                // safeUnbox turns a null background into 0, which matches none of the four values,
                // so every tile stays grey. Each flag picks out one tile: with background 3, only
                // the 500 flag is true.
                viewModelBackgroundJavaLangInteger4 = androidx.databinding.ViewDataBinding.safeUnbox(background) == 4;
                viewModelBackgroundJavaLangInteger3 = androidx.databinding.ViewDataBinding.safeUnbox(background) == 3;
                viewModelBackgroundJavaLangInteger2 = androidx.databinding.ViewDataBinding.safeUnbox(background) == 2;
                viewModelBackgroundJavaLangInteger1 = androidx.databinding.ViewDataBinding.safeUnbox(background) == 1;
            if((dirtyFlags & 0x24L) != 0) {
                if(viewModelBackgroundJavaLangInteger4) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x10000000L;
                }
            }
            if((dirtyFlags & 0x24L) != 0) {
                if(viewModelBackgroundJavaLangInteger3) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x100000000L;
                }
            }
            if((dirtyFlags & 0x24L) != 0) {
                if(viewModelBackgroundJavaLangInteger2) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000000L;
                }
            }
            if((dirtyFlags & 0x24L) != 0) {
                if(viewModelBackgroundJavaLangInteger1) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x1000000000L;
                }
            }
                // background == 4 highlights the 1000 option
                mboundView16Color = getColorFromResource(mboundView16, viewModelBackgroundJavaLangInteger4?R.color.white:R.color.colorNinjaUIText);
                mboundView17Color = getColorFromResource(mboundView17, viewModelBackgroundJavaLangInteger4?R.color.white:R.color.colorNinjaUIText);
                mboundView18Color = getColorFromResource(mboundView18, viewModelBackgroundJavaLangInteger4?R.color.white:R.color.colorNinjaUIText);
                // Worked case: with background 4 the 1000 tile gets green_rectangular_corner and
                // views 16, 17 and 18 resolve to white. With any other value the tile gets
                // grey_rectangular_corner_background and those views get colorNinjaUIText. The
                // other three tiles follow the same rule for values 3, 2 and 1.
                linearLayout1000Background = getDrawableFromResource(linearLayout1000, viewModelBackgroundJavaLangInteger4?R.drawable.green_rectangular_corner:R.drawable.grey_rectangular_corner_background);
                // background == 3 highlights the 500 option
                mboundView14Color = getColorFromResource(mboundView14, viewModelBackgroundJavaLangInteger3?R.color.white:R.color.colorNinjaUIText);
                mboundView13Color = getColorFromResource(mboundView13, viewModelBackgroundJavaLangInteger3?R.color.white:R.color.colorNinjaUIText);
                linearLayout500Background = getDrawableFromResource(linearLayout500, viewModelBackgroundJavaLangInteger3?R.drawable.green_rectangular_corner:R.drawable.grey_rectangular_corner_background);
                // Colors and drawables are only resolved here; they are applied in the 0x24 block
                // further down.
                mboundView12Color = getColorFromResource(mboundView12, viewModelBackgroundJavaLangInteger3?R.color.white:R.color.colorNinjaUIText);
                // background == 2 highlights the 200 option
                mboundView10Color = getColorFromResource(mboundView10, viewModelBackgroundJavaLangInteger2?R.color.white:R.color.colorNinjaUIText);
                linearLayout200Background = getDrawableFromResource(linearLayout200, viewModelBackgroundJavaLangInteger2?R.drawable.green_rectangular_corner:R.drawable.grey_rectangular_corner_background);
                mboundView8Color = getColorFromResource(mboundView8, viewModelBackgroundJavaLangInteger2?R.color.white:R.color.colorNinjaUIText);
                mboundView9Color = getColorFromResource(mboundView9, viewModelBackgroundJavaLangInteger2?R.color.white:R.color.colorNinjaUIText);
                // background == 1 highlights the 100 option
                mboundView4Color = getColorFromResource(mboundView4, viewModelBackgroundJavaLangInteger1?R.color.white:R.color.colorNinjaUIText);
                linearLayout100Background = getDrawableFromResource(linearLayout100, viewModelBackgroundJavaLangInteger1?R.drawable.green_rectangular_corner:R.drawable.grey_rectangular_corner_background);
                mboundView6Color = getColorFromResource(mboundView6, viewModelBackgroundJavaLangInteger1?R.color.white:R.color.colorNinjaUIText);
                mboundView5Color = getColorFromResource(mboundView5, viewModelBackgroundJavaLangInteger1?R.color.white:R.color.colorNinjaUIText);
        }

        // Mask 0x31 covers an amount change, a new view model or a full pass, and each of these
        // needs the amount field read again from the current view model.
        if (((dirtyFlags & 0x31L) != 0)) {

                // read viewModel.amount.get()
                viewModelAmount = null;
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.amount
                        viewModelAmount = viewModel.amount;
                    }
                    // Registering slot 0 here is what lets later set() calls on the amount field
                    // reach onFieldChange. When the view model or its field is absent, null is
                    // passed and nothing is observed for the field.
                    updateRegistration(0, viewModelAmount);

                    // With no view model or no field, viewModelAmountGet stays null, and null is
                    // what gets passed to setText below.
                    if (viewModelAmount != null) {
                        // read viewModel.amount.get()
                        viewModelAmountGet = viewModelAmount.get();
                    }
                }
        }
        // batch finished
        if ((0x31L & dirtyFlags) != 0) {

            // When the user types, etMoneyandroidTextAttrChanged writes into viewModel.amount.
            // That marks 0x1 through onFieldChange and brings the text back through this call.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMoney, viewModelAmountGet);
        }
        if ((0x20L & dirtyFlags) != 0) {

            // Only the full-pass bit attaches the watcher and listeners, so they are installed
            // after invalidateAll rather than on every value change. The watcher's only non-null
            // part is the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMoney, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMoneyandroidTextAttrChanged);
            // Tiles map to callback ids as follows: 100 to 1, 200 to 2, 500 to 3, 1000 to 4, and
            // the button mboundView19 to 5.
            this.linearLayout100.setOnClickListener(mCallback17);
            this.linearLayout1000.setOnClickListener(mCallback20);
            this.linearLayout200.setOnClickListener(mCallback18);
            this.linearLayout500.setOnClickListener(mCallback19);
            this.mboundView19.setOnClickListener(mCallback21);
        }
        // Applies the backgrounds and colors computed above: text views take plain text colors,
        // while image views are tinted.
        if ((0x24L & dirtyFlags) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.linearLayout100, linearLayout100Background);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.linearLayout1000, linearLayout1000Background);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.linearLayout200, linearLayout200Background);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.linearLayout500, linearLayout500Background);
            this.mboundView10.setTextColor(mboundView10Color);
            this.mboundView14.setTextColor(mboundView14Color);
            this.mboundView18.setTextColor(mboundView18Color);
            this.mboundView6.setTextColor(mboundView6Color);
            // setImageTintList exists only from API 21. On older devices the icons keep their
            // untinted look, while text colors and backgrounds still change.
            if(getBuildSdkInt() >= 21) {

                this.mboundView12.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(mboundView12Color));
                this.mboundView13.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(mboundView13Color));
                this.mboundView16.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(mboundView16Color));
                this.mboundView17.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(mboundView17Color));
                this.mboundView4.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(mboundView4Color));
                this.mboundView5.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(mboundView5Color));
                this.mboundView8.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(mboundView8Color));
                this.mboundView9.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(mboundView9Color));
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // Shows the wallet amount after it has been formatted by StringUtil.walletMoney.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, walletMoneyWalletAmount);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.zenvolin.ninja.viewmodels.AddWalletMoneyViewModel viewModel = mViewModel;
        // Reads mViewModel once so that a concurrent setViewModel cannot swap it between the null
        // check and the call. With no view model, every click is ignored.
        boolean viewModelJavaLangObjectNull = false;

        // Ids 1 to 4 pass the preset amount together with its tile number, the same number
        // executeBindings compares background against; for example, id 2 calls setAmount("200",
        // 2). Id 5 calls addWalletAmount, and unknown ids do nothing.
        switch(sourceId) {
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.addWalletAmount();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setAmount("1000", 4);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setAmount("500", 3);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setAmount("200", 2);
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setAmount("100", 1);
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etMoneyandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etMoney's text changes and copies the current text into viewModel.amount. If
        // the view model or its amount field is null, the typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.amount.get()
            //         is viewModel.amount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etMoney);
            // localize variables for thread safety
            // viewModelAmount
            androidx.databinding.ObservableField<java.lang.String> viewModelAmount = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zenvolin.ninja.viewmodels.AddWalletMoneyViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // read viewModel.amount
                viewModelAmount = viewModel.amount;
                // viewModel.amount != null
                boolean viewModelAmountJavaLangObjectNull = false;

                viewModelAmountJavaLangObjectNull = (viewModelAmount) != (null);
                if (viewModelAmountJavaLangObjectNull) {

                    // set() notifies the field's observers, including this binding through slot 0,
                    // so executeBindings then writes the same text back into etMoney.
                    viewModelAmount.set(((java.lang.String) callbackArg0));
                }
            }
        }
    };
}
