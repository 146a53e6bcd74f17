/*
 * Concrete binding for the customer kin row: it locates fourteen views, copies six KinModel
 * strings into text views, and routes three clickable views to one listener. Each setter records a
 * dirty bit under the object lock and requests a rebind. executeBindings consumes those bits and
 * rewrites the texts only when the model has changed or a full invalidate is pending. Clicks on
 * the row, the remove label and the edit label all end in the same onItemClick call with the
 * clicked view and the current position, so the listener tells them apart by the view.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvolin.R;

public class RowCustomerKinBindingImpl extends RowCustomerKinBinding implements com.zenvolin.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Five views carry only an id, so they are mapped by id to slots 9 to 13, while slots 0 to 8
    // are filled from binding tags.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_email_title, 9);
    sViewsWithIds.put(R.id.tv_mobile_title, 10);
    sViewsWithIds.put(R.id.layout_edit, 11);
    sViewsWithIds.put(R.id.guideline_left, 12);
    sViewsWithIds.put(R.id.guideline_right, 13);
  }
  /**
   * Source ids: mCallback4 is 1 on the root layout, mCallback5 is 2 on tvRemove, and mCallback6 is
   * 3 on tvEdit, as wired in executeBindings.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback6;
  @Nullable
  private final android.view.View.OnClickListener mCallback4;
  @Nullable
  private final android.view.View.OnClickListener mCallback5;

  public RowCustomerKinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots, which is the highest id slot, 13, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private RowCustomerKinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[12]
        , (androidx.constraintlayout.widget.Guideline) bindings[13]
        , (android.widget.LinearLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[7]
        );
    // Only the tag-located views have their tag cleared; the id-mapped guidelines, edit container
    // and title labels are left as they are.
    this.mainLayout.setTag(null);
    this.tvAddress.setTag(null);
    this.tvEdit.setTag(null);
    this.tvEmail.setTag(null);
    this.tvGenderType.setTag(null);
    this.tvMobileNo.setTag(null);
    this.tvRelation.setTag(null);
    this.tvRelativeName.setTag(null);
    this.tvRemove.setTag(null);
    setRootTag(root);
    // listeners
    mCallback6 = new com.zenvolin.generated.callback.OnClickListener(this, 3);
    mCallback4 = new com.zenvolin.generated.callback.OnClickListener(this, 1);
    mCallback5 = new com.zenvolin.generated.callback.OnClickListener(this, 2);
    // Full invalidate, so the first pass sets all texts and attaches the three click adapters.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the all-fields bit; together with the model bit 0x4 it forms the mask 0xc used
        // for the text branch.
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
    boolean variableSet = true;
      // An unknown variable id returns false and changes nothing; a value of the wrong type fails
      // its cast.
      if (29 == variableId) {
          setPosition((Integer) variable);
      }
      else if (5 == variableId) {
          setListener((com.zenvolin.interfaces.ItemPositionClickListener) variable);
      }
      else if (25 == variableId) {
          setObj((com.zenvolin.ninjaservice.model.KinModel) variable);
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
        // The position bit (0x1) and listener bit (0x2) drive no view update; they matter only
        // when a click reads these values.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  @Override
  public void setListener(@Nullable com.zenvolin.interfaces.ItemPositionClickListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public void setObj(@Nullable com.zenvolin.ninjaservice.model.KinModel Obj) {
    this.mObj = Obj;
    synchronized(this) {
        // Bit 0x4 triggers the text branch on the next rebind.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags in one locked step means a bit set by a concurrent setter
    // survives for the next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Integer position = mPosition;
    com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
    com.zenvolin.ninjaservice.model.KinModel obj = mObj;
    java.lang.String objEmail = null;
    java.lang.String objName = null;
    java.lang.String objGender = null;
    java.lang.String objMobile = null;
    java.lang.String objAddress = null;
    java.lang.String objRelation = null;

    if ((dirtyFlags & 0xcL) != 0) {



        // A null model leaves all six strings null, so every text view is given null text instead
        // of keeping its old value.
        if (obj != null) {
            // read obj.email
            objEmail = obj.getEmail();
            // read obj.name
            objName = obj.getName();
            // read obj.gender
            objGender = obj.getGender();
            // read obj.mobile
            objMobile = obj.getMobile();
            // read obj.address
            objAddress = obj.getAddress();
            // read obj.relation
            objRelation = obj.getRelation();
        }
    }
    // batch finished

    if ((dirtyFlags & 0x8L) != 0) {

        // Listeners are set only on a full invalidate, because the three adapters are final and
        // never replaced.
        this.mainLayout.setOnClickListener(mCallback4);
        this.tvEdit.setOnClickListener(mCallback6);
        this.tvRemove.setOnClickListener(mCallback5);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, objAddress);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmail, objEmail);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGenderType, objGender);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMobileNo, objMobile);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRelation, objRelation);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRelativeName, objName);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // position
    java.lang.Integer position = mPosition;

    // All three cases do the same thing, and sourceId only picks the branch; a null listener makes
    // any of these clicks do nothing.
    switch(sourceId) {
      case 3: {
        // listener
        com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            listener.onItemClick(callbackArg_0, position);
        }
        break;
      }
      case 1: {
        // listener
        com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            listener.onItemClick(callbackArg_0, position);
        }
        break;
      }
      case 2: {
        // listener
        com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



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
}
