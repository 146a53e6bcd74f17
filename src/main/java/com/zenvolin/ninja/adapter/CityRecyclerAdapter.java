/*
 * Shows a list of cities as single-text rows in a RecyclerView and reports a tapped row back to
 * the caller through OnCitySelectedListener. The adapter reads the list it was given on every bind
 * and click, so the rows and ids always come from that same list.
 */
package com.zenvolin.ninja.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.ninja.models.CityModel;

import java.util.ArrayList;

public class CityRecyclerAdapter extends RecyclerView.Adapter<CityRecyclerAdapter.CityViewHolder> {
    private Context context;
    private ArrayList<CityModel> list;
    private OnCitySelectedListener listener;

    public CityRecyclerAdapter(Context context, ArrayList<CityModel> list, OnCitySelectedListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(context).inflate(R.layout.row_city_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        // Only the city name is shown here; the id is read later, at click time, from the same
        // list position.
        holder.tvCityName.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        TextView tvCityName;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);

            tvCityName = itemView.findViewById(R.id.tv_city_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null listener, taps do nothing.
                    if(listener!=null){
                        // getAdapterPosition is read at click time, so the reported index and id
                        // match the row's current place in the list rather than where it was when
                        // this holder was created.
                        listener.citySelected(getAdapterPosition(),list.get(getAdapterPosition()).getId());
                    }
                }
            });
        }
    }

    /**
     * Implemented by the caller to receive the tapped row's index and the city id taken from that
     * row's model.
     */
    public interface OnCitySelectedListener{
        void citySelected(int position, String cityId);
    }
}
