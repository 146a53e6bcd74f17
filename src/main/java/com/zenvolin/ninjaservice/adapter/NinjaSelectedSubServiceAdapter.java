/*
 * Displays the names of ServiceCategory entries with a plain ViewHolder instead of the
 * data-binding base adapter. NinjaSelectedSuperServiceAdapter builds one of these for each parent
 * row to show that category's sub-services in a nested list.
 */
package com.zenvolin.ninjaservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.ninjaservice.model.ServiceCategory;

import java.util.ArrayList;

public class NinjaSelectedSubServiceAdapter extends RecyclerView.Adapter<NinjaSelectedSubServiceAdapter.NinjaSubServiceViewHolder> {

    private Context context;
    private ArrayList<ServiceCategory> subServiceList;

    public NinjaSelectedSubServiceAdapter(Context context,
                                          ArrayList<ServiceCategory> subServiceList) {
        this.context = context;
        this.subServiceList = subServiceList;
    }

    @NonNull
    @Override
    public NinjaSubServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the context given at construction, not the parent's. attachToRoot is
        // false because the RecyclerView adds the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_ninja_sub_service, parent, false);
        return new NinjaSubServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NinjaSubServiceViewHolder holder, int position) {
        // Only the name text changes per bind, so a recycled row simply overwrites the previous
        // name.
        holder.tvName.setText(subServiceList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return subServiceList.size();
    }

    /**
     * Holds the tv_name view, found once when the row is created, so each bind can set text
     * without a further lookup.
     */
    class NinjaSubServiceViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;

        public NinjaSubServiceViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
