/*
 * Exposes the info dialog's three text views as final fields fixed at construction, and leaves the
 * listener setter to a concrete subclass, which stores mListener and schedules a rebind.
 */
package com.zenvolin.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.interfaces.ItemPositionClickListener;

/**
 * Binding for the dialog_info layout: a title, a message and an OK view whose tap goes to the
 * listener.
 */
public abstract class DialogInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read by the subclass when tvOk is tapped; it stays null until setListener runs.
   */
  @Bindable
  protected ItemPositionClickListener mListener;

  protected DialogInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMessage, TextView tvOk, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  public abstract void setListener(@Nullable ItemPositionClickListener listener);
}
