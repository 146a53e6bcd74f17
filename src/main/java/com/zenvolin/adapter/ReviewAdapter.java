/*
 * Shows exactly three review rows from a fixed layout, and binding sets only the visibility of
 * each row's separator.
 */
package com.zenvolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ViewHolder> {
    private Context context;

    public ReviewAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.review_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With a count of three, positions 0 and 1 show the separator and position 2 hides it. The
        // VISIBLE branch restores a recycled last-row view.
        if (position == getItemCount() - 1) {
            holder.seprator.setVisibility(View.GONE);
        } else {
            holder.seprator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View seprator;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            seprator = itemView.findViewById(R.id.seprator);
        }
    }
}
