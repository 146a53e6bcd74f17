/*
 * Lists ServiceLogModel entries from a booking history. Each row receives its item, its index,
 * this adapter as click handler and a flag for showing a feedback view, all through data binding.
 * Clicks that come back through onItemClick open either the service details screen or the rating
 * screen for that row's booking id.
 */
package com.zenvolin.ninjaservice.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninjaservice.activity.NinjaRatingActivity;
import com.zenvolin.ninjaservice.activity.ServiceDetailsActivity;
import com.zenvolin.ninjaservice.model.ServiceLogModel;

import java.util.ArrayList;

public class NinjaHistoryAdapter extends MyBaseAdapter implements ItemPositionClickListener {

    private Context context;
    private ArrayList<ServiceLogModel> historyList;

    public NinjaHistoryAdapter(Context context, ArrayList<ServiceLogModel> historyList) {
        this.context = context;
        this.historyList = historyList;
    }


    @Override
    protected Object getObjForPosition(int pos) {
        return historyList.get(pos);
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(getObjForPosition(position));
        // Binding variable 29 receives the row index and variable 5 receives this adapter.
        // onItemClick then uses that index to find the booking in historyList.
        holder.getBinding().setVariable(29, position);
        holder.getBinding().setVariable(5, this);
        // The flag is true only when getIsFeedbackAdded() equals the string "0" and the booking
        // status is 3. For example, status 3 with "0" gives true, while status 3 with "1", or
        // status 2 with "0", gives false.
        boolean showFeedbackBtn = historyList.get(position).getIsFeedbackAdded().equals("0")
                && historyList.get(position).getBookingStatus() == 3;
        holder.getBinding().setVariable(19, showFeedbackBtn);
    }

    @Override
    public void onItemClick(@NonNull View view, int pos) {
        // The action depends on the clicked view's id. main_container opens ServiceDetailsActivity
        // with 4 and the booking id, tv_feedback opens NinjaRatingActivity with the booking id,
        // and any other id does nothing.
        switch (view.getId()) {
            case R.id.main_container:
                context.startActivity(ServiceDetailsActivity.getInstance(context, 4,
                        historyList.get(pos).getBookingId()));
                break;
            case R.id.tv_feedback:
                context.startActivity(NinjaRatingActivity.getInstance(context,
                        historyList.get(pos).getBookingId()));
                break;
        }
    }


    @Override
    protected int getLayoutIdForPosition(int pos) {
        return R.layout.row_ninja_history;
    }
}
