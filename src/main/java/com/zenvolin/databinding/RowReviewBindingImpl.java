/*
 * Fills a review row from a UserDetailsModel. The image goes through BindAdapter.loadImageUrl, the
 * description, date and name become text, and the rating goes to a RatingBar. setObj sets dirty
 * bit 0x1 and invalidateAll sets 0x2. Either bit makes executeBindings update all five views after
 * it takes and clears the mask under the lock.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RowReviewBindingImpl extends RowReviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by ID alone, so all six slots come from the view tags that
        // mapBindings reads.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The description view has no public field, so it is kept here at slot 5.
     */
    @NonNull
    private final android.widget.TextView mboundView5;

    public RowReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array, indices 0 to 5, that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RowReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RatingBar) bindings[4]
            );
        this.ivProfile.setTag(null);
        // Slot 0 is the root ConstraintLayout; its tag is cleared like the others after mapping.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvDate.setTag(null);
        this.tvName.setTag(null);
        this.userRating.setTag(null);
        setRootTag(root);
        // Sets mask 0x2 so the first pass binds every view, even if obj is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25 matches the ID that setObj passes to notifyPropertyChanged; any other ID returns
        // false.
        if (25 == variableId) {
            setObj((com.zenvolin.ninjaservice.model.UserDetailsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.zenvolin.ninjaservice.model.UserDetailsModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable fields are registered, so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock keeps a concurrent setObj from being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Float objRating = null;
        com.zenvolin.ninjaservice.model.UserDetailsModel obj = mObj;
        java.lang.String objDescription = null;
        java.lang.String objName = null;
        java.lang.String objImage = null;
        java.lang.String objCreatedOn = null;
        float androidxDatabindingViewDataBindingSafeUnboxObjRating = 0f;

        // Mask 0x3 covers both an obj change and a full invalidate.
        if ((dirtyFlags & 0x3L) != 0) {
                if (obj != null) {
                    // read obj.rating
                    objRating = obj.getRating();
                    // read obj.description
                    objDescription = obj.getDescription();
                    // read obj.name
                    objName = obj.getName();
                    // read obj.image
                    objImage = obj.getImage();
                    // read obj.createdOn
                    objCreatedOn = obj.getCreatedOn();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(obj.rating)
                androidxDatabindingViewDataBindingSafeUnboxObjRating = androidx.databinding.ViewDataBinding.safeUnbox(objRating);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Receives a null URL when obj or its image is null; what happens then depends on
            // BindAdapter.loadImageUrl.
            com.zenvolin.ninjaservice.util.BindAdapter.loadImageUrl(this.ivProfile, objImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, objDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, objCreatedOn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, objName);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.userRating, androidxDatabindingViewDataBindingSafeUnboxObjRating);
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
