/*
 * Lists ServiceModel entries through the data-binding base adapter and pushes display options
 * fixed at construction into every row. These are two amount-view flags, an image-height flag, a
 * marker set only for caller type 2, the row index and this adapter as click handler. A click on
 * the remove view is reported by position to an optional OnRemoveListener, which leaves any change
 * to the list to the caller.
 */
package com.zenvolin.ninjaservice.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.interfaces.OnRemoveListener;
import com.zenvolin.ninjaservice.model.ServiceModel;

import java.util.ArrayList;

public class SelectedServicesAdapter extends MyBaseAdapter implements ItemPositionClickListener {

    private boolean bottomAmtViewShow;
    private boolean topAmtViewShow;
    private boolean isBigImgHeight;
    /**
     * Only the value 2 affects binding, by setting variable 27 to true. Any other value leaves
     * that variable untouched.
     */
    private int callerType;

    private ArrayList<ServiceModel> serviceList;
    private OnRemoveListener removeListener;

    public SelectedServicesAdapter(ArrayList<ServiceModel> serviceList,
                                   boolean bottomAmtViewShow,
                                   boolean topAmtViewShow,
                                   boolean isBigImgHeight,
                                   int callerType,
                                   OnRemoveListener removeListener) {
        this.bottomAmtViewShow = bottomAmtViewShow;
        this.topAmtViewShow = topAmtViewShow;
        this.isBigImgHeight = isBigImgHeight;
        this.callerType = callerType;
        // The caller's list is stored by reference, so onRemove positions refer to entries in that
        // same list.
        this.serviceList = serviceList;
        this.removeListener = removeListener;
    }

    @Override
    protected Object getObjForPosition(int pos) {
        return serviceList.get(pos);
    }

    @Override
    public int getItemCount() {
        return serviceList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(getObjForPosition(position));
        // Variable 5 receives this adapter and variable 29 receives the row index, so that a
        // remove click arrives in onItemClick with its position.
        holder.getBinding().setVariable(5, this);
        holder.getBinding().setVariable(29, position);
        holder.getBinding().setVariable(13, bottomAmtViewShow);
        holder.getBinding().setVariable(7, topAmtViewShow);
        holder.getBinding().setVariable(18, isBigImgHeight);
        // Variable 27 is only ever set here, always to true, and only when callerType is 2.
        // RequestAcceptedPendingAdapter constructs this adapter that way.
        if (callerType == 2)
            holder.getBinding().setVariable(27, true);
    }

    @Override
    public void onItemClick(@NonNull View view, int position) {
        // Only tv_remove is handled. Any other clicked id falls through the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_remove:
                if (removeListener != null) {
                    // The bound row position is passed rather than an id, so the listener has to
                    // index into the same list this adapter displays.
                    removeListener.onRemove(position);
                }
                break;
        }

    }

    @Override
    protected int getLayoutIdForPosition(int pos) {
        return R.layout.row_seleccted_services;
    }
}
