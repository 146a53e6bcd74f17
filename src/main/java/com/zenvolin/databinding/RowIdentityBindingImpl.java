/*
 * Binds one identity row: the data object's image and name go into the image and text views, a
 * second text view is hidden when isEditable is true, and a tap on that view is sent to the row's
 * listener with its position. Setters store their value, set a bit in mDirtyFlags and request a
 * rebind; executeBindings takes and clears the bits and updates only the views whose inputs
 * changed. Position and listener changes update no view, because both are read when the view is
 * tapped.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RowIdentityBindingImpl extends RowIdentityBinding implements com.zenvolin.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView3;
  @Nullable
  private final android.view.View.OnClickListener mCallback16;

  public RowIdentityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four view slots are mapped: 0 the ConstraintLayout, 1 the image, 2 the name and 3 the
    // tappable text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RowIdentityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.ivIdentity.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.tvIdentityName.setTag(null);
    setRootTag(root);
    // listeners
    mCallback16 = new com.zenvolin.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the 0x10 full-refresh bit, which every mask in executeBindings includes, so
        // visibility, image, name and the click listener are all redone.
        mDirtyFlags = 0x10L;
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
    // Routes the numeric variable ids to the typed setters and returns false for an id this layout
    // does not declare.
    boolean variableSet = true;
    // 29: position, 8: isEditable, 25: obj, 5: listener
    if (29 == variableId) {
      setPosition((Integer) variable);
    }
    else if (8 == variableId) {
      setIsEditable((Boolean) variable);
    }
    else if (25 == variableId) {
      setObj((com.zenvolin.ninjaservice.model.PojoModel) variable);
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
  public void setPosition(@Nullable Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  @Override
  public void setIsEditable(@Nullable Boolean IsEditable) {
    this.mIsEditable = IsEditable;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Override
  public void setObj(@Nullable com.zenvolin.ninjaservice.model.PojoModel Obj) {
    this.mObj = Obj;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
  @Override
  public void setListener(@Nullable com.zenvolin.interfaces.ItemPositionClickListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and cleared under one lock, so a setter racing with this pass leaves
      // its bit for the next one.
      mDirtyFlags = 0;
    }
    java.lang.Integer position = mPosition;
    java.lang.Boolean isEditable = mIsEditable;
    com.zenvolin.ninjaservice.model.PojoModel obj = mObj;
    com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
    boolean ifIsEditable = false;
    int ifIsEditableMboundView3AndroidViewViewGONEMboundView3AndroidViewVisible = 0;
    java.lang.String objImage = null;
    java.lang.String objName = null;

    // 0x12 is the isEditable bit 0x2 plus the full-refresh bit 0x10. After setIsEditable(true) the
    // flags are 0x2, which passes this mask, so safeUnbox yields true and the view becomes GONE;
    // 0x2 & 0x14 is 0, so image and name stay untouched. A null isEditable unboxes to false, which
    // leaves the view VISIBLE.
    if ((dirtyFlags & 0x12L) != 0) {
        // read ViewDataBinding.safeUnbox(isEditable)
        ifIsEditable = androidx.databinding.ViewDataBinding.safeUnbox(isEditable);
        if((dirtyFlags & 0x12L) != 0) {
            if(ifIsEditable) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }


        // read ViewDataBinding.safeUnbox(isEditable) ? View.GONE : View.VISIBLE
        ifIsEditableMboundView3AndroidViewViewGONEMboundView3AndroidViewVisible = ((ifIsEditable) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // 0x14 is the obj bit 0x4 plus the full-refresh bit 0x10, so the image and name are recomputed
    // only when obj changes or on a full refresh.
    if ((dirtyFlags & 0x14L) != 0) {



        // With a null obj both image and name stay null, and null is what goes to the image loader
        // and the name view.
        if (obj != null) {
          // read obj.image
          objImage = obj.getImage();
          // read obj.name
          objName = obj.getName();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x14L) != 0) {

        com.zenvolin.ninjaservice.util.BindAdapter.loadImageUrl(this.ivIdentity, objImage);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIdentityName, objName);
    }
    // The click listener is attached only on a full refresh, because it reads mListener and
    // mPosition afresh at each tap.
    if ((dirtyFlags & 0x10L) != 0) {

        this.mboundView3.setOnClickListener(mCallback16);
    }
    if ((dirtyFlags & 0x12L) != 0) {

        this.mboundView3.setVisibility(ifIsEditableMboundView3AndroidViewViewGONEMboundView3AndroidViewVisible);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // listener
    com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
    // position
    java.lang.Integer position = mPosition;
    // listener.onItemClick(callbackArg_0, position)
    boolean listenerJavaLangObjectNull = false;
    // listener != null
    listenerJavaLangObjectNull = (listener) != (null);
    // sourceId is not consulted, as this row has only the one callback; a null listener makes the
    // tap do nothing.
    if (listenerJavaLangObjectNull) {




        listener.onItemClick(callbackArg_0, position);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): position
      flag 1 (0x2L): isEditable
      flag 2 (0x4L): obj
      flag 3 (0x8L): listener
      flag 4 (0x10L): null
      flag 5 (0x20L): isEditable ? View.GONE : View.VISIBLE
      flag 6 (0x40L): isEditable ? View.GONE : View.VISIBLE
    flag mapping end*/
}
