/*
 * Binds one filter row: the filter model's name fills the only text view, and a tap on that same
 * view is passed to the row's listener with the row's position. Setters store their value, set a
 * bit in mDirtyFlags and request a rebind; executeBindings takes and clears the bits and touches
 * only what changed. A position or listener change updates no view, since both are read when the
 * view is tapped.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RowFilterBindingImpl extends RowFilterBinding implements com.zenvolin.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @Nullable
  private final android.view.View.OnClickListener mCallback41;

  public RowFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Only one view slot is mapped, and it fills tvFilterName.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private RowFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[0]
        );
    this.tvFilterName.setTag(null);
    setRootTag(root);
    // listeners
    mCallback41 = new com.zenvolin.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the 0x8 full-refresh bit, which both masks in executeBindings include, so the
        // click listener and the name text are both redone.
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
    // Routes the numeric variable ids to the typed setters and returns false for an id this layout
    // does not declare.
    boolean variableSet = true;
    // 25: obj, 29: position, 5: listener
    if (25 == variableId) {
      setObj((com.zenvolin.ninjaservice.model.ServiceFilterModel) variable);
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
  public void setObj(@Nullable com.zenvolin.ninjaservice.model.ServiceFilterModel Obj) {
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
      dirtyFlags = mDirtyFlags;
      // The flags are copied and cleared under one lock, so a setter racing with this pass leaves
      // its bit for the next one.
      mDirtyFlags = 0;
    }
    com.zenvolin.ninjaservice.model.ServiceFilterModel obj = mObj;
    java.lang.Integer position = mPosition;
    com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
    java.lang.String tvFilterNameAndroidStringObjName = null;

    // 0x9 is the obj bit 0x1 plus the full-refresh bit 0x8. With flags 0x1 after setObj, 0x1 & 0x9
    // is nonzero and the name is read; with flags 0x2 after setPosition, the result is 0 and the
    // text is left alone.
    if ((dirtyFlags & 0x9L) != 0) {



        // A null obj leaves the name null, so the text view is set to null text.
        if (obj != null) {
          // read obj.name
          tvFilterNameAndroidStringObjName = obj.getName();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x8L) != 0) {

        // The click listener is attached only on a full refresh, because it reads mListener and
        // mPosition afresh at each tap.
        this.tvFilterName.setOnClickListener(mCallback41);
    }
    if ((dirtyFlags & 0x9L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFilterName, tvFilterNameAndroidStringObjName);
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
      flag 0 (0x1L): obj
      flag 1 (0x2L): position
      flag 2 (0x4L): listener
      flag 3 (0x8L): null
    flag mapping end*/
}
