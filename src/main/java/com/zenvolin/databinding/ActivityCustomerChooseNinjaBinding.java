/*
 * Declares the typed view holder for the activity_customer_choose_ninja layout. It exposes the
 * layout's next button, list, text views, mark layout and included toolbar binding as final
 * fields. Its static factories either inflate that layout or attach to a view already inflated
 * from it. A concrete subclass supplies the views through the protected constructor. Callers only
 * use inflate or bind, which pass the layout resource id to the ViewDataBinding helpers.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;

public abstract class ActivityCustomerChooseNinjaBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ToolbarSilverBinding mToolbar;

  @NonNull
  public final LinearLayout ninjaMarkLayout;

  @NonNull
  public final RecyclerView rvChooseNinja;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSilver;

  /**
   * Receives views the subclass has already located; _localFieldCount tells the base class how
   * many observed fields the subclass tracks.
   */
  protected ActivityCustomerChooseNinjaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, ToolbarSilverBinding mToolbar,
      LinearLayout ninjaMarkLayout, RecyclerView rvChooseNinja, TextView tvGold, TextView tvNoData,
      TextView tvSilver) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.mToolbar = mToolbar;
    // Registers the included toolbar binding as a child, so its pending changes are driven through
    // this binding's rebind cycle.
    setContainedBinding(this.mToolbar);
    this.ninjaMarkLayout = ninjaMarkLayout;
    this.rvChooseNinja = rvChooseNinja;
    this.tvGold = tvGold;
    this.tvNoData = tvNoData;
    this.tvSilver = tvSilver;
  }

  @NonNull
  public static ActivityCustomerChooseNinjaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component; when attachToRoot is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerChooseNinjaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerChooseNinjaBinding>inflateInternal(inflater, R.layout.activity_customer_choose_ninja, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerChooseNinjaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerChooseNinjaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is attached nowhere and gets no layout
    // parameters from a container.
    return ViewDataBinding.<ActivityCustomerChooseNinjaBinding>inflateInternal(inflater, R.layout.activity_customer_choose_ninja, null, false, component);
  }

  public static ActivityCustomerChooseNinjaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerChooseNinjaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an activity_customer_choose_ninja layout; the base bind looks up or
    // creates the binding for it.
    return (ActivityCustomerChooseNinjaBinding)bind(component, view, R.layout.activity_customer_choose_ninja);
  }
}
