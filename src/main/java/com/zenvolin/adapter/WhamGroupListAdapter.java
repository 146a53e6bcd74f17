/*
 * Lists wham groups, each with a name and an HTML-formatted description, and opens
 * WhamStartActivity4 for the tapped group. Every row shares the Bundle from the constructor. Each
 * tap writes the group id into it under "wham_group_id" and attaches it to the intent, so any
 * extras the caller already put there are passed along too.
 */
package com.zenvolin.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.WhamStartActivity4;
import com.zenvolin.model.WhamGroupModel;

import java.util.ArrayList;

/**
 * WhamGroupListAdapter for showing list of avaliable groups in wham section
 */
public class WhamGroupListAdapter extends RecyclerView.Adapter<WhamGroupListAdapter.WhamGroupListViewHolder> {

    private Context mContext;
    private ArrayList<WhamGroupModel> whamGroupList;
    /**
     * The same Bundle object serves every tap. The group id key is overwritten on each tap, and
     * the Bundle keeps the last id set.
     */
    private Bundle bundle;

    public WhamGroupListAdapter(Context context, ArrayList<WhamGroupModel> groupModelArrayList, Bundle bundle) {
        this.mContext = context;
        this.whamGroupList = groupModelArrayList;
        this.bundle = bundle;
    }


    @Override
    public WhamGroupListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.row_wham_group_list, parent, false);
        return new WhamGroupListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WhamGroupListViewHolder holder, int position) {

        holder.groupName.setText(whamGroupList.get(position).getGroupName());

        Spanned result = null;
        // The flags overload of Html.fromHtml is used from API 24, and the single-argument form on
        // older releases.
        if (Build.VERSION.SDK_INT >= 24) {
            result = Html.fromHtml(whamGroupList.get(position).getDescription(), Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(whamGroupList.get(position).getDescription());
        }

        // When parsing gives null or setText throws, the description is blanked so a recycled row
        // does not keep the previous group's text.
        if (result != null) {
            try {
                holder.groupDesc.setText(result);
            } catch (Exception e) {
                e.printStackTrace();
                holder.groupDesc.setText("");
            }

        } else {
            holder.groupDesc.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return whamGroupList.size();
    }

    class WhamGroupListViewHolder extends RecyclerView.ViewHolder {

        private TextView groupName;
        private TextView groupDesc;

        public WhamGroupListViewHolder(View itemView) {
            super(itemView);
            groupDesc = itemView.findViewById(R.id.group_desc);
            groupName = itemView.findViewById(R.id.group_name);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group is looked up by the holder's adapter position at tap time, not by
                    // the position it was bound at.
                    Intent i = new Intent(mContext, WhamStartActivity4.class);
                    bundle.putString("wham_group_id", whamGroupList.get(getAdapterPosition()).getGroupId());
                    i.putExtras(bundle);
                    mContext.startActivity(i);
                }
            });

        }
    }


}
