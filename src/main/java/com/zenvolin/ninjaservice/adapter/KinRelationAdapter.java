/*
 * Displays KinModel rows that each have a relation checkbox, and writes every checkbox change
 * straight into the stored list. The caller's ArrayList reference is kept rather than copied, so
 * the caller can read each item's selected flag from the same list it passed in.
 */
package com.zenvolin.ninjaservice.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.zenvolin.R;
import com.zenvolin.ninjaservice.model.KinModel;

import java.util.ArrayList;

public class KinRelationAdapter extends MyBaseAdapter {

    private ArrayList<KinModel> kinList;

    public KinRelationAdapter(ArrayList<KinModel> kinList) {
        this.kinList = kinList;
    }

    @Override
    protected Object getObjForPosition(int pos) {
        return kinList.get(pos);
    }

    @Override
    public int getItemCount() {
        return kinList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The item is bound first, and then a new listener replaces any earlier one on this reused
        // checkbox. The new listener stores isChecked on the KinModel at the position captured for
        // this bind.
        holder.bind(getObjForPosition(position));
        CheckBox checkBox = holder.getBinding().getRoot().findViewById(R.id.cb_relation);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                kinList.get(position).setSelected(isChecked);
            }
        });
    }

    @Override
    protected int getLayoutIdForPosition(int pos) {
        return R.layout.row_kin_relation;
    }
}
