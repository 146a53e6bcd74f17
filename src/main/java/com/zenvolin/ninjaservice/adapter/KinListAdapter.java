/*
 * Displays KinModel items in rows inflated from row_kin_for_ninja, leaving inflation and binding
 * of each item to MyBaseAdapter and MyViewHolder.
 */
package com.zenvolin.ninjaservice.adapter;

import com.zenvolin.R;
import com.zenvolin.ninjaservice.model.KinModel;

import java.util.ArrayList;

public class KinListAdapter extends MyBaseAdapter {

    private ArrayList<KinModel> kinList;

    public KinListAdapter(ArrayList<KinModel> kinList) {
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
    protected int getLayoutIdForPosition(int pos) {
        // Every position returns this layout, so all rows share one view type and the base adapter
        // inflates this layout for each.
        return R.layout.row_kin_for_ninja;
    }
}
