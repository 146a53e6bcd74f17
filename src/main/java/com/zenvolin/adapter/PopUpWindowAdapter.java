/*
 * Lists plain strings, one row per string. Tapping anywhere on a row reports that row's adapter
 * position to the OnPopUpItemSelectionListener given at construction. The position indexes the
 * same popUpValues list the rows were bound from.
 */
package com.zenvolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;

import java.util.ArrayList;

public class PopUpWindowAdapter extends RecyclerView.Adapter<PopUpWindowAdapter.ViewHolder> {

    private Context gContext;
    private ArrayList<String> popUpValues;
    /**
     * Called without a null check, so it must be supplied.
     */
    private OnPopUpItemSelectionListener selectionListener;

    public PopUpWindowAdapter(Context gContext, ArrayList<String> popUpValues, OnPopUpItemSelectionListener selectionListener) {
        this.gContext = gContext;
        this.popUpValues = popUpValues;
        this.selectionListener = selectionListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(gContext).inflate(R.layout.row_popup_window, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.tvItem.setText(popUpValues.get(i));
    }

    @Override
    public int getItemCount() {
        return popUpValues.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvItem;
        public ViewHolder(View itemView) {
            super(itemView);

            tvItem = itemView.findViewById(R.id.tv_pop_up_item);

            // The click listener is attached to the whole row view, not only to its text.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position is read at click time rather than bind time, so it reflects any
                    // later inserts or removals.
                    selectionListener.onPopUpItemSelected(getAdapterPosition());
                }
            });

        }
    }

    public interface OnPopUpItemSelectionListener{
        void onPopUpItemSelected(int position);
    }
}
