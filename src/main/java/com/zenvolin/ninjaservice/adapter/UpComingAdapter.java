/*
 * Lists booking log entries in row_upcoming rows and routes taps on them. Each bind passes the
 * entry, its position and this adapter, as click handler, into the binding. It then sets a boolean
 * flag from callerType, feedback state and booking status, tints the status badge, and shows or
 * hides the feedback label. onItemClick chooses by view id: cancel through OnRemoveListener, open
 * the rating screen, or open the details screen for the entry's booking id.
 */
package com.zenvolin.ninjaservice.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.interfaces.OnRemoveListener;
import com.zenvolin.ninjaservice.activity.CustomerRatingActivity;
import com.zenvolin.ninjaservice.activity.ServiceDetailsActivity;
import com.zenvolin.ninjaservice.model.ServiceLogModel;
import com.zenvolin.util.Constants;

import java.util.ArrayList;

public class UpComingAdapter extends MyBaseAdapter implements ItemPositionClickListener {

    private Context context;
    private ArrayList<ServiceLogModel> serviceLogList;
    private int callerType;
    private OnRemoveListener removeListener;

    public UpComingAdapter(Context context, ArrayList<ServiceLogModel> serviceLogList, int callerType, OnRemoveListener removeListener) {
        this.context = context;
        this.serviceLogList = serviceLogList;
        this.callerType = callerType;
        this.removeListener = removeListener;
    }

    @Override
    protected Object getObjForPosition(int position) {
        return serviceLogList.get(position);
    }

    @Override
    protected int getLayoutIdForPosition(int position) {
        return R.layout.row_upcoming;
    }

    @Override
    public int getItemCount() {
        return serviceLogList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(getObjForPosition(position));
        holder.getBinding().setVariable(29, position);
        holder.getBinding().setVariable(5, this);
        // Flag 24 is true only when callerType is 2 and isFeedbackAdded is "0". The next check
        // forces it false for status 4 or 5. Example: callerType 2, feedback "0" and status 5
        // gives false. getIsFeedbackAdded must not return null.
        if (callerType == 2 && serviceLogList.get(position).getIsFeedbackAdded().equals("0"))
            holder.getBinding().setVariable(24, true);
        else
            holder.getBinding().setVariable(24, false);
        if (serviceLogList.get(position).getBookingStatus() == 4 || serviceLogList.get(position).getBookingStatus() == 5)
            holder.getBinding().setVariable(24, false);
        holder.getBinding().setVariable(10, callerType);

        // mutate gives this row its own copy of the background state. Changing the stroke and fill
        // here then does not recolor other rows that share the same drawable.
        GradientDrawable drawable = (GradientDrawable) holder.getBinding().getRoot().findViewById(R.id.layout_status_booking).getBackground().mutate();
        drawable.setStroke(1, Constants.Status.getColor(serviceLogList.get(position).getBookingStatus()));
        drawable.setColor(Constants.Status.getBgColor(serviceLogList.get(position).getBookingStatus()));

        // Rows with status 4 or 5 hide the feedback label outright, in line with the flag cleared
        // above.
        if (serviceLogList.get(position).getBookingStatus() == 4 || serviceLogList.get(position).getBookingStatus() == 5) {
            holder.itemView.findViewById(R.id.tv_feedback).setVisibility(View.GONE);
        } else
            holder.itemView.findViewById(R.id.tv_feedback).setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (removeListener != null)
                    removeListener.onRemove(position);
                break;
            case R.id.tv_feedback:
                context.startActivity(CustomerRatingActivity.getInstance(context, serviceLogList.get(position).getBookingId()));
                break;
            // Any view other than cancel and feedback opens the details screen for this booking.
            default:
                context.startActivity(ServiceDetailsActivity.getInstance(context, 2, serviceLogList.get(position).getBookingId()));
        }
    }
}
