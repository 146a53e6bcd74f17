package com.zenvolin.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding for the fragment_request_accepted layout: a pull-to-refresh list of accepted requests
 * and its empty text. It declares no variables.
 */
public abstract class FragmentRequestAcceptedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAccepted;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNoData;

  protected FragmentRequestAcceptedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAccepted, SwipeRefreshLayout swipeRefresh,
      TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAccepted = rvAccepted;
    this.swipeRefresh = swipeRefresh;
    this.tvNoData = tvNoData;
  }
}
