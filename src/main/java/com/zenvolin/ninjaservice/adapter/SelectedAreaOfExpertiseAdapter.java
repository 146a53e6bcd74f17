/*
 * Renders PojoModel entries as rows showing a description and a year-and-month duration. It uses a
 * plain ViewHolder that looks up both TextViews once when the row is created.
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
import com.zenvolin.ninjaservice.model.PojoModel;

import java.util.ArrayList;

public class SelectedAreaOfExpertiseAdapter extends RecyclerView.Adapter<SelectedAreaOfExpertiseAdapter.AreaViewHolder> {

    private Context context;
    private ArrayList<PojoModel> arrayList;

    public SelectedAreaOfExpertiseAdapter(Context context, ArrayList<PojoModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public AreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with the stored context and is not attached to the parent,
        // because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_selected_area_expertise, parent, false);
        return new AreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AreaViewHolder holder, int position) {
        holder.tvDescription.setText(arrayList.get(position).getDescription());
        // The text is built by concatenating getYear() and getMonth() around fixed words. For
        // example, year 2 and month 5 give "2 Year, 5 Month", and year 0 and month 0 give "0 Year,
        // 0 Month". The unit words never change with the numbers.
        holder.tvTime.setText(arrayList.get(position).getYear() + " Year, " + arrayList.get(position).getMonth() + " Month");
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Caches tv_description and tv_time so that each bind only sets text.
     */
    class AreaViewHolder extends RecyclerView.ViewHolder {

        TextView tvDescription;
        TextView tvTime;

        public AreaViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDescription = itemView.findViewById(R.id.tv_description);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
