/*
 * Declares the typed view handle for one row of the row_choose_ninja layout. It exposes six public
 * view references, five bindable variables with getters, and static factories that inflate or bind
 * that layout. The setters are abstract, so a concrete subclass must store each value, mark it
 * dirty and schedule a rebind. The getters here only return the stored fields. Every factory ends
 * in ViewDataBinding.inflateInternal or bind with the same layout resource, and the shorter
 * overloads only fill in DataBindingUtil's default component.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninjaservice.model.NinjaModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The view fields are final and assigned once in the constructor, so they stay tied to the views
 * of the layout instance this binding was created for.
 */
public abstract class RowChooseNinjaBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivNinja;
  @NonNull
  public final ConstraintLayout mainLayout;
  @NonNull
  public final TextView tvChargeAmount;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvNewNinja;
  @NonNull
  public final TextView tvUserRating;
  /**
   * The five protected variables start null and are written only through the subclass setters;
   * getters return them unchanged, so callers must treat null as a normal value.
   */
  @Bindable
  protected Integer mPosition;
  @Bindable
  protected ItemPositionClickListener mListener;
  @Bindable
  protected Boolean mServiceChargeVisible;
  @Bindable
  protected Boolean mIsNewNinjaVisible;
  @Bindable
  protected NinjaModel mObj;

  /**
   * Receives the views the subclass has already located in the inflated hierarchy and only stores
   * them; the local field count is handed straight to the base class.
   */
  protected RowChooseNinjaBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  CircleImageView ivNinja, ConstraintLayout mainLayout,
                                  TextView tvChargeAmount, TextView tvName, TextView tvNewNinja, TextView tvUserRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNinja = ivNinja;
    this.mainLayout = mainLayout;
    this.tvChargeAmount = tvChargeAmount;
    this.tvName = tvName;
    this.tvNewNinja = tvNewNinja;
    this.tvUserRating = tvUserRating;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setListener(@Nullable ItemPositionClickListener listener);

  @Nullable
  public Boolean getServiceChargeVisible() {
    return mServiceChargeVisible;
  }

  public abstract void setServiceChargeVisible(@Nullable Boolean isServiceChargeVisible);

  @Nullable
  public Boolean getIsNewNinjaVisible() {
    return mIsNewNinjaVisible;
  }

  public abstract void setIsNewNinjaVisible(@Nullable Boolean isNewNinjaVisible);

  @Nullable
  public ItemPositionClickListener getListener() {
    return mListener;
  }

  @Nullable
  public NinjaModel getObj() {
    return mObj;
  }

  public abstract void setObj(@Nullable NinjaModel obj);

  /**
   * Shortcut for the four-argument form that uses the default binding component.
   */
  @NonNull
  public static RowChooseNinjaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowChooseNinjaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowChooseNinjaBinding>inflateInternal(inflater, R.layout.row_choose_ninja, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the row's root view comes back detached.
   */
  @NonNull
  public static RowChooseNinjaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowChooseNinjaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RowChooseNinjaBinding>inflateInternal(inflater, R.layout.row_choose_ninja, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast in the two-argument form expects that view to
   * come from row_choose_ninja.
   */
  public static RowChooseNinjaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowChooseNinjaBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowChooseNinjaBinding)bind(component, view, R.layout.row_choose_ninja);
  }
}
