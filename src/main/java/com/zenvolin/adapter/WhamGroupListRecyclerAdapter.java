/*
 * Shows wham groups as plain rows that hold only the group name from the row_group_list layout.
 */
package com.zenvolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.model.WhamGroupModel;

import java.util.ArrayList;

public class WhamGroupListRecyclerAdapter extends RecyclerView.Adapter<WhamGroupListRecyclerAdapter.GroupViewHolder> {

    private Context context;
    private ArrayList<WhamGroupModel> whamGroupModelArrayList;

    private WhamGroupListRecyclerAdapter(Context context, ArrayList<WhamGroupModel> whamGroupModelArrayList) {
        this.context = context;
        // The list is kept by reference, not copied, so a change the caller makes to it shows on
        // the next bind.
        this.whamGroupModelArrayList = whamGroupModelArrayList;
    }

    @Override
    public WhamGroupListRecyclerAdapter.GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, but the row is not attached to
        // it, which RecyclerView requires.
        return new WhamGroupListRecyclerAdapter.GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.row_group_list, parent, false));
    }

    @Override
    public void onBindViewHolder(WhamGroupListRecyclerAdapter.GroupViewHolder holder, int position) {

        // Only the group name is bound. It is read by position from the list held by reference.
        holder.tvGroupName.setText(whamGroupModelArrayList.get(position).getGroupName());
    }

    @Override
    public int getItemCount() {
        return whamGroupModelArrayList.size();
    }

    /**
     * Looks up the name view once, and the holder registers itself as the click listener for the
     * whole row.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvGroupName;

        GroupViewHolder(View itemView) {
            super(itemView);
            tvGroupName = itemView.findViewById(R.id.tv_group_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
