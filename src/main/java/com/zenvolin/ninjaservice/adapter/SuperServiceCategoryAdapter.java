/*
 * Binds top-level service categories to row_super_service_category rows, each holding a nested
 * list of its sub categories. Every bind builds a fresh SubServiceCategoryAdapter over that
 * category's sub list and passes it into the row binding. It carries the same callerType and
 * removeListener. The row checkbox pushes its state down to the sub items and then refreshes the
 * nested adapter, so both levels stay in step.
 */
package com.zenvolin.ninjaservice.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zenvolin.R;
import com.zenvolin.interfaces.OnRemoveListener;
import com.zenvolin.ninjaservice.model.ServiceCategory;

import java.util.ArrayList;

public class SuperServiceCategoryAdapter extends MyBaseAdapter {

    private Context context;
    private ArrayList<ServiceCategory> serviceCategoryArrayList;
    private int callerType;
    private OnRemoveListener removeListener;

    public SuperServiceCategoryAdapter(Context context, ArrayList<ServiceCategory> serviceCategoryArrayList, int callerType, OnRemoveListener removeListener) {
        this.context = context;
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
        return R.layout.row_super_service_category;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.bind(getObjForPosition(position));
        holder.getBinding().setVariable(10, callerType);
        // A new nested adapter is made on each bind. The checkbox listener below keeps a reference
        // to this one, so it refreshes the list now shown in the row.
        final SubServiceCategoryAdapter subServiceCategoryAdapter =
                new SubServiceCategoryAdapter(serviceCategoryArrayList.get(position).getSubServiceCategory(),
                        callerType, removeListener);
        holder.getBinding().setVariable(4, subServiceCategoryAdapter);
        ((CheckBox) holder.getBinding().getRoot().findViewById(R.id.cb_service_category)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking a category selects or clears all of its sub categories
                serviceCategoryArrayList.get(position).setSelected(isChecked);
                // getSubServiceCategory must return a non-null list. An empty list only sets the
                // parent flag.
                for (int i = 0; i < serviceCategoryArrayList.get(position).getSubServiceCategory().size(); i++) {
                    serviceCategoryArrayList.get(position).getSubServiceCategory().get(i).setSelected(isChecked);
                }
                // Without this refresh, the nested checkboxes keep showing their old state even
                // though the models have changed.
                subServiceCategoryAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return serviceCategoryArrayList.size();
    }
}
