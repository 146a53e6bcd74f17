/*
 * Lists localities with their city name. On a tap it hands the caller a display string plus the
 * locality's id, city, state and pin code through OnLocationSelectedListener. Binding uses only
 * the name and the city; the other fields are read from the model at tap time.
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
import com.zenvolin.ninja.models.LocalityModel;

import java.util.ArrayList;

public class LocalityRecyclerAdapter extends RecyclerView.Adapter<LocalityRecyclerAdapter.LocationViewHolder> {
    private Context context;
    private ArrayList<LocalityModel> localityList;
    private OnLocationSelectedListener listener;

    public LocalityRecyclerAdapter(Context context, ArrayList<LocalityModel> localityList, OnLocationSelectedListener listener) {
        this.context = context;
        this.localityList = localityList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocationViewHolder(LayoutInflater.from(context).inflate(R.layout.row_rv_locality, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, int position) {
        // The locality name and the city go to separate text views here but are joined into one
        // string for the listener.
        holder.tvLocalityAddress.setText(localityList.get(position).getLocalityName());
        holder.tvCityName.setText(localityList.get(position).getCityName());
    }

    @Override
    public int getItemCount() {
        return localityList.size();
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder {

        TextView tvCityName, tvLocalityAddress;

        public LocationViewHolder(@NonNull View itemView) {
            super(itemView);

            tvCityName = itemView.findViewById(R.id.tv_city_name);
            tvLocalityAddress = itemView.findViewById(R.id.tv_locality_address);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null listener, taps do nothing.
                    if(listener!=null){
                        // The model is read once at the current adapter position, so every value
                        // passed on comes from the same row.
                        LocalityModel localityModel = localityList.get(getAdapterPosition());
                        // fullName joins locality and city with a single space; for example,
                        // "Baner" and "Pune" give "Baner Pune".
                        listener.locationSelected(getAdapterPosition(), localityModel.getLocalityName()+" "+localityModel.getCityName(), localityModel.getId(), localityModel.getCityName(),localityModel.getState(),localityModel.getPinCode());
                    }
                }
            });
        }
    }

    /**
     * Every parameter after position is copied out of the LocalityModel, so the caller gets the
     * values without reading the adapter's list.
     */
    public interface OnLocationSelectedListener{
        void locationSelected(int position, String fullName, String id, String cityName, String state, String pinCode);
    }
}
