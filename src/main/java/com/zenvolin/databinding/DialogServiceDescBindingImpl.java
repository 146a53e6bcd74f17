/*
 * Fills a service description dialog from a ServiceModel, showing its image, name, tag and
 * formatted rate. It also chooses the visibility of the tag and the price from the globally
 * selected service type. setObj marks bit 0x1 and requests a rebind, and invalidateAll sets bit
 * 0x2. executeBindings refreshes the model-driven text and image on either bit. It reads
 * Constants.selectedServiceType only on the full-rebind bit, so visibility follows that static
 * value as it stood at the last full rebind.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvolin.R;
import com.zenvolin.util.StringUtil;

public class DialogServiceDescBindingImpl extends DialogServiceDescBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 9 hold views that have ids but no expressions. Slots 1 to 4 are the
        // expression-bound image and text views, and slot 0 is the root.
        sViewsWithIds.put(R.id.card_service, 5);
        sViewsWithIds.put(R.id.layout_price, 6);
        sViewsWithIds.put(R.id.tv_title_desc, 7);
        sViewsWithIds.put(R.id.tv_desc, 8);
        sViewsWithIds.put(R.id.tv_cancel, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    @NonNull
    private final android.widget.ImageView boundView1;

    public DialogServiceDescBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 10 slots, matching the highest slot index 9 plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogServiceDescBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. For example,
        // tvCancel is slot 9 but the third argument.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.codesgood.views.JustifiedTextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.ImageView) bindings[1];
        this.boundView1.setTag(null);
        this.tvPrice.setTag(null);
        this.tvServiceName.setTag(null);
        this.tvServiceTag.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so that both the model fields and the visibility settings
        // are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit, and it drives the service-type visibility block
                // in executeBindings.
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
        // Only property id 25 (obj) is accepted. Any other id returns false.
        if (25 == variableId) {
            setObj((com.zenvolin.ninjaservice.model.ServiceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.zenvolin.ninjaservice.model.ServiceModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x1 refreshes the image and text only. Visibility stays as the last full rebind
            // left it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvolin.ninjaservice.model.ServiceModel mObj = this.mObj;
        int serviceTagVisibility = 0;
        int priceVisibility = 0;
        boolean isPinkService = false;
        boolean isSilverService = false;
        java.lang.String serviceChargeText = null;
        java.lang.String chargeRateType = null;
        java.lang.String replace1 = null;
        java.lang.String replace2 = null;
        float amount1 = 0f;
        java.lang.String replace3 = null;
        java.lang.String name = null;

        // Mask 0x3 covers obj (0x1) and full rebind (0x2). A setObj call gives 0x1 & 0x3, which is
        // nonzero, so the text refreshes, and 0x1 & 0x2, which is zero, so visibility is
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null obj, amount1 stays 0f and the rate type stays null. Both are still
                // passed to setServiceRate, and the image and the text views receive null.
                if(mObj != null) {
                    // read obj.image
                    serviceChargeText = mObj.getImage();
                    // read obj.chargeRateType
                    chargeRateType = mObj.getChargeRateType();
                    // read obj.tag
                    replace2 = mObj.getTag();
                    // read obj.amount
                    amount1 = mObj.getAmount();
                    // read obj.name
                    replace3 = mObj.getName();
                }


                // read StringUtil.setServiceRate(obj.amount, obj.chargeRateType)
                replace1 = StringUtil.setServiceRate(amount1, chargeRateType);
            name = replace3;
        }
        // The service type comes from a static field rather than from the model. Changing it after
        // the dialog is bound has no effect until invalidateAll runs again.
        if ((dirtyFlags & 0x2L) != 0) {

                int selectedServiceType = com.zenvolin.util.Constants.selectedServiceType;
                // read Constants.selectedServiceType == Constants.ServiceType.PINK.getType()
                isPinkService = selectedServiceType == com.zenvolin.util.Constants.ServiceType.PINK.getType();
                // read Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()
                isSilverService = selectedServiceType == com.zenvolin.util.Constants.ServiceType.SILVER.getType();
            if((dirtyFlags & 0x2L) != 0) {
                if(isPinkService) {
                        // Bits 0x8/0x4 and 0x20/0x10 mark which branch each test took. They are
                        // not read after this point.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x2L) != 0) {
                if(isSilverService) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // The tag is VISIBLE only for the PINK type and GONE otherwise, so it takes no layout
            // space.
            serviceTagVisibility = isPinkService ? android.view.View.VISIBLE : android.view.View.GONE;
            // The price is VISIBLE only for the SILVER type. A type that is neither PINK nor
            // SILVER hides both the tag and the price.
            priceVisibility = isSilverService ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The image value of obj is loaded into the ImageView through the project's
            // BindAdapter.
            com.zenvolin.ninjaservice.util.BindAdapter.loadImageUrl(this.boundView1, serviceChargeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, replace1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceName, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceTag, replace2);
        }
        // Visibility is set only on a full rebind, separately from the text updates above.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvPrice.setVisibility(priceVisibility);
            this.tvServiceTag.setVisibility(serviceTagVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }
    // dirty flags: 0x1 obj, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
