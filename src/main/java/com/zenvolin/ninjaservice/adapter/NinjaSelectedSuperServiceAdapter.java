/*
 * Displays ServiceCategory entries as rows that each hold the category name and a horizontal
 * nested list of that category's sub-service categories. The nested list is rendered by
 * NinjaSelectedSubServiceAdapter. The stored context is used for inflating rows, for the nested
 * layout managers and for the nested adapters.
 */
package com.zenvolin.ninjaservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.ninjaservice.model.ServiceCategory;

import java.util.ArrayList;

public class NinjaSelectedSuperServiceAdapter extends RecyclerView.Adapter<NinjaSelectedSuperServiceAdapter.ServiceSuperViewHolder> {

    private Context context;
    private ArrayList<ServiceCategory> serviceCategories;

    public NinjaSelectedSuperServiceAdapter(Context context,
                                       ArrayList<ServiceCategory> serviceCategories) {
        this.context = context;
        this.serviceCategories = serviceCategories;
    }

    @NonNull
    @Override
    public ServiceSuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_ninja_super_service, parent, false);
        return new ServiceSuperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceSuperViewHolder holder, int position) {
        holder.tvName.setText(serviceCategories.get(position).getName());
        // A new horizontal LinearLayoutManager and a new sub-adapter are created on every bind. A
        // recycled row therefore shows the sub-list of the category now at this position, not the
        // one it showed before. The trade-off is extra allocations while scrolling.
        holder.subServiceRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // getSubServiceCategory() is handed over without a copy, so the nested adapter displays
        // that category's own list.
        NinjaSelectedSubServiceAdapter ninjaSubServiceAdapter = new NinjaSelectedSubServiceAdapter(context, serviceCategories.get(position).getSubServiceCategory());
        holder.subServiceRecyclerView.setAdapter(ninjaSubServiceAdapter);
    }

    @Override
    public int getItemCount() {
        return serviceCategories.size();
    }

    /**
     * Holds the name view and the nested list found by id ninja_view_sub_service_adapter. Both are
     * looked up once per inflated row.
     */
    class ServiceSuperViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        RecyclerView subServiceRecyclerView;

        public ServiceSuperViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            subServiceRecyclerView = itemView.findViewById(R.id.ninja_view_sub_service_adapter);

        }
    }
}
