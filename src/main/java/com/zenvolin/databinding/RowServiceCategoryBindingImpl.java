/*
 * Binds one service category card. The obj, position and listener setters each set a bit in
 * mDirtyFlags and request a rebind, and executeBindings later puts the model's image and name into
 * the card's image and text views. The card and the info icon each get a click handler that passes
 * the clicked view and the current position to the listener. Bit 0x8, set by invalidateAll, makes
 * the first bind apply both the listeners and the content.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RowServiceCategoryBindingImpl extends RowServiceCategoryBinding implements com.zenvolin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so every one of the four mapped
        // slots carries a binding.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Bit 0x1 is obj, 0x2 is position, 0x4 is listener and 0x8 is a full rebind. The value stays
     * -1L until the constructor's invalidateAll sets it to 8.
     */
    private long mDirtyFlags = -1L;

    public RowServiceCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are 0 for the card, 1 for the image, 2 for the info icon and 3 for the
        // name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowServiceCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.ivInfo.setTag(null);
        this.mainCard.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new com.zenvolin.generated.callback.OnClickListener(this, 1);
        mCallback37 = new com.zenvolin.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits with 0x8, which both masks in executeBindings
                // include, so everything is rebound.
                mDirtyFlags = 8L;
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
        // Ids 25, 29 and 5 select obj, position and listener. Any other id returns false.
        if (25 == variableId) {
            setObj((com.zenvolin.ninja.models.NinjaServiceModel) variable);
        }
        else if (29 == variableId) {
            setPosition((Integer) variable);
        }
        else if (5 == variableId) {
            setListener((com.zenvolin.interfaces.ItemPositionClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.zenvolin.ninja.models.NinjaServiceModel Obj) {
        // Each setter stores its value, sets its bit under the lock, notifies observers and
        // requests a rebind. The views are touched only in executeBindings.
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.zenvolin.interfaces.ItemPositionClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets changes made during the bind
            // trigger a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvolin.ninja.models.NinjaServiceModel obj = mObj;
        java.lang.Integer position = mPosition;
        com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
        java.lang.String objImage = null;
        java.lang.String objName = null;

        // Mask 0x9 means an obj change or a full rebind. A change to position or listener alone
        // updates no view, because those values are read only when a click happens.
        if ((dirtyFlags & 0x9L) != 0) {
                // A null obj leaves the image and name null, and those nulls are still passed on,
                // which resets the views.
                if (obj != null) {
                    // read obj.image
                    objImage = obj.getImage();
                    // read obj.name
                    objName = obj.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind. The handlers read the listener and position when
            // clicked, so setting them later needs no reattachment.
            this.ivInfo.setOnClickListener(mCallback37);
            this.mainCard.setOnClickListener(mCallback36);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            com.zenvolin.ninjaservice.util.BindAdapter.loadImageUrl(this.mboundView1, objImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, objName);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback37;

    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both ids act the same way: a null listener makes the click do nothing, otherwise
        // onItemClick gets the clicked view and the position, which may be null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // position
                java.lang.Integer position = mPosition;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemClick(callbackArg_0, position);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // position
                java.lang.Integer position = mPosition;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemClick(callbackArg_0, position);
                }
                break;
            }
        }
    }
}
