/*
 * Binds the service home screen layout to three variables: a caller type, a selected service type
 * and a new-ninja visibility flag. The caller-type and selected-type setters store a value, set a
 * bit in mDirtyFlags and request a rebind. executeBindings later copies and clears those bits
 * under the object lock. From the two types it picks strings, drawables, a visibility and a
 * background colour, pushes them to the views, and then runs the included toolbar binding. The
 * toolbar include is watched as local field 0, so its changes and its invalidation flow through
 * the same flags and pending checks.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityServiceHomeBindingImpl extends ActivityServiceHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 24 slots are indexes 0 to 23 of the bindings array; slot 0 is the root, and its
        // included toolbar_silver layout is placed at index 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_silver"},
            new int[] {8},
            new int[] {com.zenvolin.R.layout.toolbar_silver});
        // Views with ids are mapped to slots 9 to 23; slots 1 to 7 are not listed here and are
        // found through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenvolin.R.id.main_frame, 9);
        sViewsWithIds.put(com.zenvolin.R.id.banner_frame_layout, 10);
        sViewsWithIds.put(com.zenvolin.R.id.viewPager, 11);
        sViewsWithIds.put(com.zenvolin.R.id.slide_indicator, 12);
        sViewsWithIds.put(com.zenvolin.R.id.iv_user, 13);
        sViewsWithIds.put(com.zenvolin.R.id.tv_user_rating, 14);
        sViewsWithIds.put(com.zenvolin.R.id.tv_new_ninja, 15);
        sViewsWithIds.put(com.zenvolin.R.id.tv_name, 16);
        sViewsWithIds.put(com.zenvolin.R.id.service_card, 17);
        sViewsWithIds.put(com.zenvolin.R.id.tv_service_count, 18);
        sViewsWithIds.put(com.zenvolin.R.id.iv_service, 19);
        sViewsWithIds.put(com.zenvolin.R.id.log_book_card, 20);
        sViewsWithIds.put(com.zenvolin.R.id.setting_card, 21);
        sViewsWithIds.put(com.zenvolin.R.id.guideline_start, 22);
        sViewsWithIds.put(com.zenvolin.R.id.guideline_end, 23);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public ActivityServiceHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 24-entry array of views and
        // bindings that the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityServiceHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the only one is the toolbar binding at
        // index 8, handled as local field 0 in onFieldChange. Each cast must match the view type
        // at that index in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[20]
            , (com.zenvolin.databinding.ToolbarSilverBinding) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[17]
            , (com.google.android.material.card.MaterialCardView) bindings[21]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        // These views were located by their binding tags during mapBindings; the tags are cleared
        // once the references are held.
        this.ivLogBook.setTag(null);
        this.ivSetting.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvLogBook.setTag(null);
        this.tvService.setTag(null);
        this.tvSetting.setTag(null);
        // setRootTag stores this binding on the root view so a later lookup on that view finds it;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 marks a full rebind and lies inside both masks used in executeBindings,
                // 0x12 and 0x14, so every computed view value is refreshed; before this call the
                // field still holds all ones from its initializer.
                mDirtyFlags = 0x10L;
        }
        // The toolbar keeps its own flags, so it must be invalidated separately for its views to
        // refresh as well.
        mToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any of this binding's bits is set, or if the included toolbar
            // still has bindings to run; the toolbar check is made outside the lock.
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
        if (31 == variableId) {
            setServiceCallerType((Integer) variable);
        }
        else if (20 == variableId) {
            setServiceSelectedType((Integer) variable);
        }
        else if (11 == variableId) {
            setIsNewNinjaVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setServiceCallerType(@Nullable Integer ServiceCallerType) {
        this.mServiceCallerType = ServiceCallerType;
        synchronized(this) {
            // Bit 0x2 falls only inside mask 0x12: 0x2 & 0x12 is nonzero while 0x2 & 0x14 is zero,
            // so only the caller-type block runs and the background colour is not recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setServiceSelectedType(@Nullable Integer ServiceSelectedType) {
        this.mServiceSelectedType = ServiceSelectedType;
        synchronized(this) {
            // Bit 0x4 falls only inside mask 0x14, so only the background of mboundView2 is
            // recomputed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setIsNewNinjaVisible(@Nullable Boolean IsNewNinjaVisible) {
        this.mIsNewNinjaVisible = IsNewNinjaVisible;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner on to the included toolbar binding as well as to this one.
        super.setLifecycleOwner(lifecycleOwner);
        mToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included toolbar; any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeMToolbar((com.zenvolin.databinding.ToolbarSilverBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMToolbar(com.zenvolin.databinding.ToolbarSilverBinding MToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 is handled as a change to the toolbar binding; bit 0x1 is set and true is
            // returned, so the library schedules a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a setter that runs
            // while bindings execute sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so one pass works with a single consistent pair
        // of values.
        java.lang.Integer serviceCallerType = mServiceCallerType;
        java.lang.Integer serviceSelectedType = mServiceSelectedType;
        android.graphics.drawable.Drawable ivLogBookAndroidDrawable = null;
        android.graphics.drawable.Drawable ivSettingAndroidDrawable = null;
        java.lang.String tvLogBookAndroidString = null;
        boolean isServiceCallerTypeCUSTOMER = false;
        boolean isServiceCallerTypeNINJA = false;
        boolean isServiceSelectedTypePINK = false;
        java.lang.String tvSettingAndroidStringSlotManagementTvSettingAndroidStringStrSetting = null;
        int mboundView1Visibility = 0;
        java.lang.String tvServiceAndroidStringStrRequestTvServiceAndroidStringStrService = null;
        int mboundView2Color = 0;
        // 0x12: caller type changed or full rebind
        if ((dirtyFlags & 0x12L) != 0) {
            // safeUnbox reads a null caller type as 0 before it is compared with the CUSTOMER and
            // NINJA type codes; anything that is not CUSTOMER, including NINJA, takes the
            // non-customer branch below.
            isServiceCallerTypeCUSTOMER = safeUnbox(serviceCallerType) == com.zenvolin.util.Constants.ServiceCallerType.CUSTOMER.getType();
            isServiceCallerTypeNINJA = safeUnbox(serviceCallerType) == com.zenvolin.util.Constants.ServiceCallerType.NINJA.getType();
            if(isServiceCallerTypeCUSTOMER) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
            }
            if(isServiceCallerTypeNINJA) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            // A customer caller gets the log book, settings and service resources; every other
            // caller type gets history, slot management and request resources. For example, a
            // NINJA caller shows str_request on tvService.
            if(isServiceCallerTypeCUSTOMER) {
                tvLogBookAndroidString = tvLogBook.getResources().getString(com.zenvolin.R.string.str_logbook);
                ivSettingAndroidDrawable = getDrawableFromResource(ivSetting, com.zenvolin.R.drawable.ic_settings);
                ivLogBookAndroidDrawable = getDrawableFromResource(ivLogBook, com.zenvolin.R.drawable.ic_log_book);
                tvSettingAndroidStringSlotManagementTvSettingAndroidStringStrSetting = tvSetting.getResources().getString(com.zenvolin.R.string.str_setting);
                tvServiceAndroidStringStrRequestTvServiceAndroidStringStrService = tvService.getResources().getString(com.zenvolin.R.string.str_service);
            }
            else {
                tvLogBookAndroidString = tvLogBook.getResources().getString(com.zenvolin.R.string.str_history);
                ivSettingAndroidDrawable = getDrawableFromResource(ivSetting, com.zenvolin.R.drawable.ic_slot_management);
                ivLogBookAndroidDrawable = getDrawableFromResource(ivLogBook, com.zenvolin.R.drawable.ic_ninja_history);
                tvSettingAndroidStringSlotManagementTvSettingAndroidStringStrSetting = tvSetting.getResources().getString(com.zenvolin.R.string.str_slot_management);
                tvServiceAndroidStringStrRequestTvServiceAndroidStringStrService = tvService.getResources().getString(com.zenvolin.R.string.str_request);
            }
            // mboundView1 is VISIBLE only for the NINJA type and GONE otherwise, so it takes no
            // layout space for customers or other values.
            mboundView1Visibility = isServiceCallerTypeNINJA ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0x14: selected type changed or full rebind
        if ((dirtyFlags & 0x14L) != 0) {
            // Only the PINK type gets the pink background; any other value gets silver, and that
            // includes null, which is read as 0 unless 0 equals PINK's code.
            isServiceSelectedTypePINK = safeUnbox(serviceSelectedType) == com.zenvolin.util.Constants.ServiceType.PINK.getType();
            if(isServiceSelectedTypePINK) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            if(isServiceSelectedTypePINK) {
                mboundView2Color = getColorFromResource(mboundView2, com.zenvolin.R.color.color_bg_pink);
            }
            else {
                mboundView2Color = getColorFromResource(mboundView2, com.zenvolin.R.color.color_bg_silver);
            }
        }
        // Views are written only under the same mask that computed their values, so a pass
        // triggered by 0x4 alone never writes the null defaults held in the locals onto the image
        // and text views.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivLogBook, ivLogBookAndroidDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSetting, ivSettingAndroidDrawable);
            this.mboundView1.setVisibility(mboundView1Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogBook, tvLogBookAndroidString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvService, tvServiceAndroidStringStrRequestTvServiceAndroidStringStrService);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSetting, tvSettingAndroidStringSlotManagementTvSettingAndroidStringStrSetting);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The colour int is wrapped as a drawable because setBackground takes a Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView2Color));
        }
        // The included toolbar is bound last in the same pass, so its views are current when this
        // method returns.
        executeBindingsOn(mToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
