package com.zenvolin.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding for the fragment_request_pendiing layout (the name keeps the resource's spelling): a
 * pull-to-refresh list of pending requests and its empty text. It declares no variables.
 */
public abstract class FragmentRequestPendiingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPending;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNoData;

  protected FragmentRequestPendiingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvPending, SwipeRefreshLayout swipeRefresh,
      TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPending = rvPending;
    this.swipeRefresh = swipeRefresh;
    this.tvNoData = tvNoData;
  }
}
