/*
 * Concrete binding for the choose-ninja row: it finds seven views by their binding tags, keeps the
 * five bound variables, and pushes model data into the views on each rebind. Every setter stores
 * its value, sets one bit in mDirtyFlags under the object lock, announces the property id and
 * requests a rebind. executeBindings then takes and clears those bits and updates only the views
 * whose inputs changed. Position and listener never touch the views; they are read when the root
 * layout is clicked and passed to the listener.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RowChooseNinjaBindingImpl extends RowChooseNinjaBinding implements com.zenvolin.generated.callback.OnClickListener.Listener {

  /**
   * Both lookup tables are null because every bound view is found by its binding tag rather than
   * by id.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.TextView mboundView3;
  /**
   * Single click adapter created with source id 1; it calls back into _internalCallbackOnClick on
   * this object.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback55;

  public RowChooseNinjaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: indices 0 to 6 hold the root layout and the six tagged child views, which the
    // private constructor casts in a fixed order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private RowChooseNinjaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    // Clearing the binding tags after lookup frees each view's tag slot, while setRootTag puts the
    // binding on the root so it can be found from that view.
    this.ivNinja.setTag(null);
    this.mainLayout.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.tvChargeAmount.setTag(null);
    this.tvName.setTag(null);
    this.tvNewNinja.setTag(null);
    this.tvUserRating.setTag(null);
    setRootTag(root);
    // listeners
    mCallback55 = new com.zenvolin.generated.callback.OnClickListener(this, 1);
    // Marks everything dirty so the first rebind fills all views and attaches the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is the all-fields bit, and every mask tested in executeBindings (0x20, 0x24, 0x28,
        // 0x30) includes it, so this forces every branch to run.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while a setter or invalidateAll has flagged work that executeBindings has not yet
        // consumed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Maps each variable id to the setter that broadcasts the same id; an unknown id returns
      // false and changes nothing, and a value of the wrong type fails the cast with
      // ClassCastException.
      if (29 == variableId) {
          setPosition((Integer) variable);
      }
      else if (5 == variableId) {
          setListener((com.zenvolin.interfaces.ItemPositionClickListener) variable);
      }
      else if (22 == variableId) {
          setServiceChargeVisible((Boolean) variable);
      }
      else if (11 == variableId) {
          setIsNewNinjaVisible((Boolean) variable);
      }
      else if (25 == variableId) {
          setObj((com.zenvolin.ninjaservice.model.NinjaModel) variable);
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
        // No branch in executeBindings tests bit 0x1, so changing only the position updates no
        // view; the new value is used at the next click.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  @Override
  public void setListener(@Nullable com.zenvolin.interfaces.ItemPositionClickListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
        // Like position, the listener bit 0x2 drives no view update; clicks read mListener
        // directly.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public void setServiceChargeVisible(@Nullable Boolean ServiceChargeVisible) {
    this.mServiceChargeVisible = ServiceChargeVisible;
    synchronized(this) {
        // Bit 0x4 selects the charge-visibility branch through mask 0x24.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  @Override
  public void setIsNewNinjaVisible(@Nullable Boolean IsNewNinjaVisible) {
    this.mIsNewNinjaVisible = IsNewNinjaVisible;
    synchronized(this) {
        // Bit 0x8 selects the new-ninja branch through mask 0x28.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  @Override
  public void setObj(@Nullable com.zenvolin.ninjaservice.model.NinjaModel Obj) {
    this.mObj = Obj;
    synchronized(this) {
        // Bit 0x10 selects the model branch through mask 0x30, which rewrites all text and the
        // image.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Reading and resetting the flags in one locked step means a setter that runs during this pass
    // sets its bit again for the next pass, and that work is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Integer position = mPosition;
    java.lang.String objDistance = null;
    double objRating = 0.0;
    boolean serviceChargeVisible = false;
    java.lang.String objProfilePic = null;
    boolean isNewNinjaVisible = false;
    java.lang.String objName = null;
    java.lang.String objServiceChargeAmountProdRsSymbol = null;
    float objServiceChargeAmount = 0.0f;
    int tvChargeAmountAndroidVisibilityServiceChargeVisible = 0;
    java.lang.Boolean isNewNinjaVisibleJavaLangBooleanFalse = null;
    int isNewNinjaVisibleAndroidVisibilityVISIBLEAndroidVisibilityGONE = 0;
    int isNewNinjaVisibleJavaLangBooleanTrueAndroidVisibilityVISIBLEAndroidVisibilityGONE = 0;
    com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
    com.zenvolin.ninjaservice.model.NinjaModel obj = mObj;
    java.lang.String objRating1 = null;

    if ((dirtyFlags & 0x24L) != 0) {



      // safeUnbox turns a null Boolean into false, so an unset flag hides the charge amount (GONE)
      // instead of throwing.
      serviceChargeVisible = androidx.databinding.ViewDataBinding.safeUnbox(mServiceChargeVisible);
      if((dirtyFlags & 0x24L) != 0) {
        if(serviceChargeVisible) {
            dirtyFlags |= 0x800L;
        }
        else {
            dirtyFlags |= 0x400L;
        }
      }


        // read serviceChargeVisible ? View.VISIBLE : View.GONE
        tvChargeAmountAndroidVisibilityServiceChargeVisible = ((serviceChargeVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x28L) != 0) {



      // Example: TRUE gives tvNewNinja VISIBLE and tvUserRating GONE, while FALSE or null gives
      // the reverse, so exactly one of the badge and the rating is shown.
      isNewNinjaVisible = androidx.databinding.ViewDataBinding.safeUnbox(mIsNewNinjaVisible);
      if((dirtyFlags & 0x28L) != 0) {
        if(isNewNinjaVisible) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
      if((dirtyFlags & 0x28L) != 0) {
        if(isNewNinjaVisible) {
            dirtyFlags |= 0x200L;
        }
        else {
            dirtyFlags |= 0x100L;
        }
      }
      // read !isNewNinjaVisible
      isNewNinjaVisibleJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isNewNinjaVisible)?false:true;


        // read isNewNinjaVisible ? View.VISIBLE : View.GONE
        isNewNinjaVisibleAndroidVisibilityVISIBLEAndroidVisibilityGONE = ((isNewNinjaVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read !isNewNinjaVisible ? View.VISIBLE : View.GONE
        isNewNinjaVisibleJavaLangBooleanTrueAndroidVisibilityVISIBLEAndroidVisibilityGONE = ((isNewNinjaVisibleJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x30L) != 0) {



        // With a null model the locals keep their defaults (null strings, rating 0.0, amount
        // 0.0f), and the two StringUtil formatters below still run on those zeros.
        if (obj != null) {
            // read obj.distance
            objDistance = obj.getDistance();
            // read (obj.rating)
            objRating = obj.getRating();
            // read obj.profilePic
            objProfilePic = obj.getProfilePic();
            // read obj.name
            objName = obj.getName();
            // read obj.serviceChargeAmount
            objServiceChargeAmount = obj.getServiceChargeAmount();
        }


        // read StringUtil.setAmountValue(obj.serviceChargeAmount)
        objServiceChargeAmountProdRsSymbol = com.zenvolin.util.StringUtil.setAmountValue(objServiceChargeAmount);
        // read StringUtil.setRating((obj.rating))
        objRating1 = com.zenvolin.util.StringUtil.setRating(objRating);
    }
    // batch finished

    if ((dirtyFlags & 0x20L) != 0) {

        // The click adapter is attached only on a full invalidate, because it never changes after
        // construction.
        this.mainLayout.setOnClickListener(mCallback55);
    }
    if ((dirtyFlags & 0x24L) != 0) {

        this.tvChargeAmount.setVisibility(tvChargeAmountAndroidVisibilityServiceChargeVisible);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        // With a null model, loadImageUrl receives a null URL and the text views are given null
        // text.
        com.zenvolin.ninjaservice.util.BindAdapter.loadImageUrl(this.ivNinja, objProfilePic);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, objDistance);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChargeAmount, objServiceChargeAmountProdRsSymbol);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, objName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserRating, objRating1);
    }
    if ((dirtyFlags & 0x28L) != 0) {

        this.tvNewNinja.setVisibility(isNewNinjaVisibleAndroidVisibilityVISIBLEAndroidVisibilityGONE);
        // tvUserRating uses the negated flag, so its visibility is always the inverse of
        // tvNewNinja's.
        this.tvUserRating.setVisibility(isNewNinjaVisibleJavaLangBooleanTrueAndroidVisibilityVISIBLEAndroidVisibilityGONE);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // position
    java.lang.Integer position = mPosition;
    // listener
    com.zenvolin.interfaces.ItemPositionClickListener listener = mListener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;



    // Position and listener are read at click time, so the listener gets the latest values even if
    // no rebind has run yet; a null listener makes the click do nothing, and a null position is
    // passed through unchanged.
    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {



        listener.onItemClick(callbackArg_0, position);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
