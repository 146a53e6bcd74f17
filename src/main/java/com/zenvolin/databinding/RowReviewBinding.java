/*
 * Binds the row_review layout to one UserDetailsModel, holding its profile image, date, name and
 * rating views. The subclass implements setObj to store the model and schedule a rebind. The
 * static inflate and bind overloads pass the row_review layout ID to ViewDataBinding. The
 * overloads without a component use the default component.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;
import com.zenvolin.ninjaservice.model.UserDetailsModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowReviewBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RatingBar userRating;

  /**
   * May be null; the subclass then binds null text and null image values and a rating of zero.
   */
  @Bindable
  protected UserDetailsModel mObj;

  /**
   * The argument order must match the subclass's casts of bindings slots 1, 3, 2 and 4.
   */
  protected RowReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivProfile, TextView tvDate, TextView tvName, RatingBar userRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfile = ivProfile;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.userRating = userRating;
  }

  /**
   * Abstract so the subclass can set its dirty bit and request a rebind along with storing the
   * value.
   */
  public abstract void setObj(@Nullable UserDetailsModel obj);

  @Nullable
  public UserDetailsModel getObj() {
    return mObj;
  }

  @NonNull
  public static RowReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowReviewBinding>inflateInternal(inflater, R.layout.row_review, root, attachToRoot, component);
  }

  @NonNull
  public static RowReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, leaving the caller to add the view.
    return ViewDataBinding.<RowReviewBinding>inflateInternal(inflater, R.layout.row_review, null, false, component);
  }

  public static RowReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a row_review layout.
    return (RowReviewBinding)bind(component, view, R.layout.row_review);
  }
}
