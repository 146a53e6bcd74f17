/*
 * Binds one row of the experties area list: the description and an experience string built from
 * year and month fill two text views, and taps on the edit and remove views go to the row's
 * listener with its position. Each setter stores its value, sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings then takes and clears those bits and updates only the views whose
 * inputs changed. The position and listener bits cause no view work, because both values are read
 * at tap time in _internalCallbackOnClick.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;
import com.zenvolin.util.StringUtil;

public class RowExpertiesAreaBindingImpl extends RowExpertiesAreaBinding implements com.zenvolin.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Only layout_edit is looked up by id, into slot 5 of the six slots passed to mapBindings;
    // mapBindings fills the other slots itself.
    sViewsWithIds.put(R.id.layout_edit, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @Nullable
  private final android.view.View.OnClickListener mCallback63;
  @Nullable
  private final android.view.View.OnClickListener mCallback62;

  public RowExpertiesAreaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  /**
   * Slot 5 becomes layoutEdit, slot 4 tvEdit and slot 3 tvRemove; slot 0 is the root, and slots 1
   * and 2 are the text views that receive the description and the experience string.
   */
  private RowExpertiesAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.tvEdit.setTag(null);
    this.tvRemove.setTag(null);
    setRootTag(root);
    // listeners
    mCallback63 = new com.zenvolin.generated.callback.OnClickListener(this, 2);
    mCallback62 = new com.zenvolin.generated.callback.OnClickListener(this, 1);
    // Ends with a full refresh, so the first bind attaches the click listeners and fills the text
    // from whatever obj is set by then.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the 0x8 full-refresh bit; every mask in executeBindings includes 0x8, so this
        // still redoes both the text and the listener work.
        mDirtyFlags = 0x8L;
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
    // Routes the numeric variable ids to the typed setters and returns false for any id this
    // layout does not declare, leaving all state unchanged.
    boolean variableSet = true;
    // 29: position, 25: obj, 5: listener
    if (29 == variableId) {
      setPosition((Integer) variable);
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
  public void setObj(@Nullable com.zenvolin.ninjaservice.model.PojoModel Obj) {
    this.mObj = Obj;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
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
      // Reading and clearing the flags in one locked step means a setter called while the views
      // are being updated marks a bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer position = mPosition;
    com.zenvolin.ninjaservice.model.PojoModel obj = mObj;
    com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
    java.lang.String stringTextViewBindingAdapterSetTextObj = null;
    java.lang.String objYear = null;
    java.lang.String objMonth = null;
    java.lang.String objDescription = null;

    // 0xa is the obj bit 0x2 plus the full-refresh bit 0x8. After setObj alone the flags are 0x2,
    // and 0x2 & 0xa is nonzero, so the text is recomputed; after setPosition alone, 0x1 & 0xa is 0
    // and this block is skipped.
    if ((dirtyFlags & 0xaL) != 0) {



        // With a null obj the three reads are skipped, so the description text becomes null and
        // StringUtil.setExperience still runs with two null arguments.
        if (obj != null) {
          // read obj.year
          objYear = obj.getYear();
          // read obj.month
          objMonth = obj.getMonth();
          // read obj.description
          objDescription = obj.getDescription();
        }
        // read StringUtil.setExperience(obj.year, obj.month)
        stringTextViewBindingAdapterSetTextObj = StringUtil.setExperience(objYear, objMonth);
    }
    // batch finished
    if ((dirtyFlags & 0xaL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, objDescription);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringTextViewBindingAdapterSetTextObj);
    }
    // Listeners are attached only on a full refresh; they need no update later because they read
    // mListener and mPosition when tapped.
    if ((dirtyFlags & 0x8L) != 0) {

        this.tvEdit.setOnClickListener(mCallback63);
        this.tvRemove.setOnClickListener(mCallback62);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Both branches do the same thing; the listener can tell edit from remove by the clicked view
    // it receives, and a null listener makes the tap do nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // listener
        com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
        // position
        java.lang.Integer position = mPosition;
        // listener.onItemClick(callbackArg_0, position)
        boolean listenerJavaLangObjectNull = false;
        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


          listener.onItemClick(callbackArg_0, position);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // listener
        com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
        // position
        java.lang.Integer position = mPosition;
        // listener.onItemClick(callbackArg_0, position)
        boolean listenerJavaLangObjectNull = false;
        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


          listener.onItemClick(callbackArg_0, position);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): position
      flag 1 (0x2L): obj
      flag 2 (0x4L): listener
      flag 3 (0x8L): null
    flag mapping end*/
}
