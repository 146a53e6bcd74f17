/*
 * Lists booking requests (ServiceLogModel) through the data-binding base adapter. Each row embeds
 * a nested list of that booking's services, rendered by SelectedServicesAdapter. Clicks from bound
 * views come back to onItemClick, which either opens the booking details or hands the booking id
 * to the accept or reject listener supplied by the caller. isPendingCaller is passed unchanged
 * into every row.
 */
package com.zenvolin.ninjaservice.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninjaservice.activity.ServiceDetailsActivity;
import com.zenvolin.ninjaservice.model.ServiceLogModel;

import java.util.ArrayList;

public class RequestAcceptedPendingAdapter extends MyBaseAdapter implements ItemPositionClickListener {

    private Context context;
    /**
     * This value is passed into every row as binding variable 6 and is not read anywhere else in
     * this adapter.
     */
    private boolean isPendingCaller;
    private ArrayList<ServiceLogModel> serviceRequestList;
    /**
     * Either listener may be null, and onItemClick then ignores the matching accept or reject
     * click.
     */
    private OnAcceptListener acceptListener;
    private OnRejectListener rejectListener;

    public RequestAcceptedPendingAdapter(Context context, boolean isPendingCaller,
                                         ArrayList<ServiceLogModel> serviceRequestList,
                                         OnAcceptListener acceptListener,
                                         OnRejectListener rejectListener) {
        this.context = context;
        this.isPendingCaller = isPendingCaller;
        this.serviceRequestList = serviceRequestList;
        this.rejectListener = rejectListener;
        this.acceptListener = acceptListener;
    }


    @Override
    protected Object getObjForPosition(int pos) {
        return serviceRequestList.get(pos);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.bind(getObjForPosition(position));
        // Binding variables 29 and 5 carry the row index and this adapter, which is how a click
        // reaches onItemClick with the correct position.
        holder.getBinding().setVariable(29, position);
        holder.getBinding().setVariable(6, isPendingCaller);
        holder.getBinding().setVariable(5, this);
        // The nested list gets a new SelectedServicesAdapter on every bind, so a recycled row
        // shows the services of its current booking. The arguments are bottomAmtViewShow false,
        // topAmtViewShow true, isBigImgHeight false, callerType 2 and no remove listener, so
        // remove clicks inside it do nothing.
        RecyclerView rvService = holder.getBinding().getRoot().findViewById(R.id.rv_services);
        rvService.setAdapter(new SelectedServicesAdapter(serviceRequestList.get(position).getServiceList(),
                false,
                true,
                false,
                2, null));
    }

    @Override
    public int getItemCount() {
        return serviceRequestList.size();
    }

    @Override
    public void onItemClick(@NonNull View view, int position) {
        // main_layout and rv_services share one case, which opens ServiceDetailsActivity with 3
        // and the row's booking id. Clicks on any id not listed are ignored.
        switch (view.getId()) {
            case R.id.main_layout:
            case R.id.rv_services:
                context.startActivity(ServiceDetailsActivity.getInstance(context, 3,
                        serviceRequestList.get(position).getBookingId()));
                break;
            case R.id.layout_accept:
                if (acceptListener != null) acceptListener.onAccept(serviceRequestList.get(position).getBookingId());
                break;
            case R.id.layout_reject:
                if (rejectListener != null) rejectListener.onReject(serviceRequestList.get(position).getBookingId());
                break;
        }
    }

    @Override
    protected int getLayoutIdForPosition(int pos) {
        return R.layout.row_request_pending;
    }

    public interface OnRejectListener {
        void onReject(String bookingId);
    }

    public interface OnAcceptListener {
        void onAccept(String bookingId);
    }
}
