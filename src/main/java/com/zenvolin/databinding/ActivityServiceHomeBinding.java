/*
 * Backs the service home screen: it holds typed references to its cards, banner pager, user header
 * and counters, plus three bindable values. These are the caller type, the selected type and
 * whether the new-ninja text is visible. Each value is set through an abstract setter that a
 * subclass implements, and it is read back through a plain getter on the shared protected field.
 * Static inflate and bind factories create the binding from the activity_service_home layout, or
 * attach it to a tree already inflated from that layout. The included toolbar's binding is
 * registered as a child so it refreshes together with this one.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.zenvolin.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract: the object returned by inflate or bind is a subclass that implements the three setters
 * and the dirty-flag logic.
 */
public abstract class ActivityServiceHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerFrameLayout;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivLogBook;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivSetting;

  /**
   * A CircleImageView from the de.hdodenhof library, typed as such so callers can use its own
   * methods without casting.
   */
  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final MaterialCardView logBookCard;

  /**
   * A boxed Integer, so null is a legal state distinct from 0. Code that unboxes it without a null
   * check would throw.
   */
  @Bindable
  protected Integer mServiceCallerType;

  /**
   * Like mServiceCallerType, it is null until setServiceSelectedType is called, and null is
   * allowed as an explicit argument.
   */
  @Bindable
  protected Integer mServiceSelectedType;

  /**
   * A boxed Boolean: null, true and false are three separate states. Unboxing null throws
   * NullPointerException.
   */
  @Bindable
  protected Boolean mIsNewNinjaVisible;

  /**
   * The toolbar is an included layout, so this field is its binding object and not a View.
   */
  @NonNull
  public final ToolbarSilverBinding mToolbar;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final MaterialCardView serviceCard;

  @NonNull
  public final MaterialCardView settingCard;

  @NonNull
  public final LinearLayout slideIndicator;

  @NonNull
  public final TextView tvLogBook;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewNinja;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvServiceCount;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvUserRating;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount sizes the observable-field slots in ViewDataBinding. The subclass supplies
   * the views in exactly this parameter order.
   */
  protected ActivityServiceHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerFrameLayout, Guideline guidelineEnd, Guideline guidelineStart,
      ImageView ivLogBook, ImageView ivService, ImageView ivSetting, CircleImageView ivUser,
      MaterialCardView logBookCard, ToolbarSilverBinding mToolbar, FrameLayout mainFrame,
      MaterialCardView serviceCard, MaterialCardView settingCard, LinearLayout slideIndicator,
      TextView tvLogBook, TextView tvName, TextView tvNewNinja, TextView tvService,
      TextView tvServiceCount, TextView tvSetting, TextView tvUserRating, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerFrameLayout = bannerFrameLayout;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivLogBook = ivLogBook;
    this.ivService = ivService;
    this.ivSetting = ivSetting;
    this.ivUser = ivUser;
    this.logBookCard = logBookCard;
    this.mToolbar = mToolbar;
    // Registers the toolbar binding as a child so executing or invalidating this binding reaches
    // it. It must come after the assignment it reads.
    setContainedBinding(this.mToolbar);
    this.mainFrame = mainFrame;
    this.serviceCard = serviceCard;
    this.settingCard = settingCard;
    this.slideIndicator = slideIndicator;
    this.tvLogBook = tvLogBook;
    this.tvName = tvName;
    this.tvNewNinja = tvNewNinja;
    this.tvService = tvService;
    this.tvServiceCount = tvServiceCount;
    this.tvSetting = tvSetting;
    this.tvUserRating = tvUserRating;
    this.viewPager = viewPager;
  }

  /**
   * Implemented by the subclass, which stores the value in mServiceCallerType and requests a
   * rebind.
   */
  public abstract void setServiceCallerType(@Nullable Integer serviceCallerType);

  /**
   * Returns whatever was last passed to setServiceCallerType, which may be null.
   */
  @Nullable
  public Integer getServiceCallerType() {
    return mServiceCallerType;
  }

  public abstract void setServiceSelectedType(@Nullable Integer serviceSelectedType);

  @Nullable
  public Integer getServiceSelectedType() {
    return mServiceSelectedType;
  }

  /**
   * The subclass stores the value in mIsNewNinjaVisible and requests a rebind. null is accepted.
   */
  public abstract void setIsNewNinjaVisible(@Nullable Boolean isNewNinjaVisible);

  @Nullable
  public Boolean getIsNewNinjaVisible() {
    return mIsNewNinjaVisible;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil. With attachToRoot false, root only
   * supplies layout parameters and the tree comes back unattached.
   */
  @NonNull
  public static ActivityServiceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceHomeBinding>inflateInternal(inflater, R.layout.activity_service_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root's layout_* attributes are not
   * applied against any container.
   */
  @NonNull
  @Deprecated
  public static ActivityServiceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceHomeBinding>inflateInternal(inflater, R.layout.activity_service_home, null, false, component);
  }

  /**
   * Attaches to an existing tree inflated from activity_service_home. The overload below casts the
   * base result to this type.
   */
  public static ActivityServiceHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityServiceHomeBinding)bind(component, view, R.layout.activity_service_home);
  }
}
