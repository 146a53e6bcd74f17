/*
 * Shows wallet payment history through data binding. setList copies the given PaymentLogs into the
 * adapter's own list and refreshes it, and each row binds one log to the wallet_history_row
 * layout.
 */
package com.zenvolin.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.model.PaymentLogs;

import java.util.ArrayList;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.ViewHolder> {
    public static final String TAG = WalletAdapter.class.getName();

    /**
     * The adapter owns this list. Later changes to the caller's list do not show until setList is
     * called again.
     */
    private ArrayList<PaymentLogs> paymentLogs = new ArrayList<>();

    /**
     * A null list is ignored and the current rows stay on screen. An empty list clears them.
     */
    public void setList(ArrayList<PaymentLogs> list) {
        if (list != null) {
            this.paymentLogs.clear();
            this.paymentLogs.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.wallet_history_row, parent, false);
        return new ViewHolder(viewDataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(paymentLogs.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default view type, so every row uses the one binding layout.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return paymentLogs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ViewDataBinding viewDataBinding;

        public ViewHolder(@NonNull ViewDataBinding viewDataBinding) {
            super(viewDataBinding.getRoot());
            this.viewDataBinding = viewDataBinding;
        }

        public void bind(PaymentLogs logs) {
            // 3 is the generated binding variable id for the payment log
            this.viewDataBinding.setVariable(3, logs);
            // Applies the new variable at once, so a recycled row does not briefly show the
            // previous log.
            this.viewDataBinding.executePendingBindings();
        }
    }
}
