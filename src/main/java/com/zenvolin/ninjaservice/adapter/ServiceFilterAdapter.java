/*
 * Shows ServiceFilterModel entries as filter chips, with one position highlighted at a time,
 * starting at 0. A click moves the highlight, sends the chosen filter to OnFilterSelectListener,
 * and redraws all rows so the old and new chips swap styles.
 */
package com.zenvolin.ninjaservice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninjaservice.model.ServiceFilterModel;

import java.util.ArrayList;

public class ServiceFilterAdapter extends MyBaseAdapter implements ItemPositionClickListener {

    private Context context;
    private ArrayList<ServiceFilterModel> filterList;
    /**
     * Index of the highlighted chip. It starts at 0, so the first entry is highlighted before any
     * click.
     */
    private int selectedPosition = 0;
    private OnFilterSelectListener filterSelectListener;

    public ServiceFilterAdapter(Context context,
                                ArrayList<ServiceFilterModel> filterList,
                                OnFilterSelectListener filterSelectListener) {
        this.context = context;
        this.filterList = filterList;
        this.filterSelectListener = filterSelectListener;
    }

    @Override
    protected Object getObjForPosition(int pos) {
        return filterList.get(pos);
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Variables 5 and 29 receive this adapter and the row index, so that a chip click comes
        // back to onItemClick with its position.
        holder.getBinding().setVariable(5, this);
        holder.getBinding().setVariable(29, position);
        holder.bind(getObjForPosition(position));
        TextView textView = holder.getBinding().getRoot().findViewById(R.id.tv_filter_name);
        // The style depends only on selectedPosition: filled background with white text when
        // selected, and grey border with grey text otherwise. Both branches set both properties,
        // so a recycled row never keeps the other style.
        if (selectedPosition == position) {
            textView.setBackground(context.getResources().getDrawable(R.drawable.bg_round_corner_filled));
            textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            textView.setBackground(context.getResources().getDrawable(R.drawable.bg_round_corner_border_grey));
            textView.setTextColor(context.getResources().getColor(R.color.gray));
        }
    }

    @Override
    public void onItemClick(@NonNull View view, int position) {
        // Clicking the chip that is already selected, or clicking anything when no listener was
        // given, changes nothing. For example, with 0 selected, clicking 2 calls onFilter with
        // item 2's id, and notifyDataSetChanged then rebinds every row so row 0 turns grey and row
        // 2 turns filled.
        if (selectedPosition != position && filterSelectListener != null) {
            selectedPosition = position;
            // position 0 clears the filter
            if (selectedPosition == 0) {
                // Position 0 sends an empty string instead of that entry's id, so the first list
                // entry's own id is never passed to the listener.
                filterSelectListener.onFilter("");
            } else {
                filterSelectListener.onFilter(filterList.get(selectedPosition).getId());
            }
            notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutIdForPosition(int pos) {
        return R.layout.row_filter;
    }

    public interface OnFilterSelectListener {
        void onFilter(String filterText);
    }
}
