/*
 * Binds each ServiceCategory in a list to a row_sub_service_category row through the data-binding
 * base adapter. The row controls write straight into the list the caller passed in. The checkbox
 * sets the item's selected flag. The add label toggles that flag, recolors itself, and reports a
 * deselection to the OnRemoveListener. The constructor keeps the caller's list reference, so
 * anything else holding that list sees these selection changes without a callback.
 */
package com.zenvolin.ninjaservice.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenvolin.R;
import com.zenvolin.interfaces.OnRemoveListener;
import com.zenvolin.ninjaservice.model.ServiceCategory;

import java.util.ArrayList;

public class SubServiceCategoryAdapter extends MyBaseAdapter {

    private ArrayList<ServiceCategory> serviceCategoryArrayList;
    private int callerType;
    private OnRemoveListener removeListener;

    public SubServiceCategoryAdapter(ArrayList<ServiceCategory> serviceCategoryArrayList, int callerType, OnRemoveListener removeListener) {
        this.serviceCategoryArrayList = serviceCategoryArrayList;
        this.callerType = callerType;
        this.removeListener = removeListener;
    }

    @Override
    protected Object getObjForPosition(int position) {
        return serviceCategoryArrayList.get(position);
    }

    @Override
    protected int getLayoutIdForPosition(int position) {
        return R.layout.row_sub_service_category;
    }

    @Override
    public int getItemCount() {
        return serviceCategoryArrayList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.bind(getObjForPosition(position));
        // Hands callerType to the row layout through binding variable 10, after the item itself is
        // bound.
        holder.getBinding().setVariable(10, callerType);
        ((CheckBox) holder.getBinding().getRoot().findViewById(R.id.cb_service_category)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the position captured at bind time. The listener is replaced each time the
                // row is rebound.
                serviceCategoryArrayList.get(position).setSelected(isChecked);
            }
        });
        final TextView tvAdd = holder.getBinding().getRoot().findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the stored flag, then styles the label from the new value. Selected gives
                // white text and the selected state. Cleared gives the pink color and calls
                // onRemove. removeListener is called only on the clearing path and without a null
                // check, so callers must pass one.
                serviceCategoryArrayList.get(position).setSelected(!serviceCategoryArrayList.get(position).isSelected());
                if (serviceCategoryArrayList.get(position).isSelected()) {
                    tvAdd.setTextColor(tvAdd.getContext().getResources().getColor(R.color.white));
                    tvAdd.setSelected(true);
                } else {
                    tvAdd.setTextColor(tvAdd.getContext().getResources().getColor(R.color.pinkColorPrimary));
                    tvAdd.setSelected(false);
                    removeListener.onRemove(position);
                }
            }
        });
    }
}
