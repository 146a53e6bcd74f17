/*
 * Shows delivery time slots grouped under date header rows. Both kinds of row live in the same
 * TimeSlotModel list and are told apart by isHeader. Slot rows show the from time, the to time and
 * a formatted date, and are drawn green with a tick when their position equals selectedPosition. A
 * tap on a slot paints that row as selected at once and reports its position through
 * OnTimeSelectListener. selectedPosition itself is set only through the constructor.
 */
package com.zenvolin.ninja.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.ninja.models.TimeSlotModel;
import com.zenvolin.ninja.utils.NinjaUtils;

import java.util.ArrayList;

public class DeliveryTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnTimeSelectListener listener;
    private ArrayList<TimeSlotModel> timeSlotList;
    /**
     * A position in timeSlotList, with header rows counted; -1 matches no row.
     */
    private int selectedPosition = -1;

    public DeliveryTimeAdapter(Context context, OnTimeSelectListener listener, ArrayList<TimeSlotModel> timeSlotList, int selectedPosition) {
        this.context = context;
        this.listener = listener;
        this.timeSlotList = timeSlotList;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The type comes from getItemViewType: 1 builds a header holder, and any other value
        // builds a slot holder.
        if (viewType == 1) {
            View header = LayoutInflater.from(context).inflate(R.layout.row_delivery_header, parent, false);
            return new VHeader(header);
        }
        return new DeliveryTimeViewHolder(LayoutInflater.from(context).inflate(R.layout.row_delivery_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // instanceof picks the binding path to match the holder type chosen in onCreateViewHolder.
        if (holder instanceof DeliveryTimeViewHolder) {
            DeliveryTimeViewHolder timeHolder = (DeliveryTimeViewHolder) holder;
            timeHolder.tvTime.setText(timeSlotList.get(position).getTime());

            // Both branches set visibility, colour and icon because a recycled holder may still
            // show a previous row's selected look.
            if (selectedPosition == position) {
                timeHolder.ivSelected.setVisibility(View.VISIBLE);
                // The text joins the from time, the to time and the date reformatted by
                // NinjaUtils.getDateFromDate, separated by two spaces.
                timeHolder.tvTime.setText(timeSlotList.get(position).getFromTime() + "  " + timeSlotList.get(position).getToTime() + "  " + NinjaUtils.getDateFromDate(timeSlotList.get(position).getDate()));
                timeHolder.tvTime.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                timeHolder.ivTime.setImageDrawable(context.getResources().getDrawable(R.drawable.green_time));
            } else {
                timeHolder.ivSelected.setVisibility(View.GONE);
                timeHolder.tvTime.setText(timeSlotList.get(position).getFromTime() + "  " + timeSlotList.get(position).getToTime() + "  " + NinjaUtils.getDateFromDate(timeSlotList.get(position).getDate()));
                timeHolder.tvTime.setTextColor(context.getResources().getColor(R.color.colorNinjaUIText));
                timeHolder.ivTime.setImageDrawable(context.getResources().getDrawable(R.drawable.time));
            }
        }
        else if(holder instanceof VHeader){
            ((VHeader) holder).tvHeader.setText(NinjaUtils.getDateFromDate(timeSlotList.get(position).getDate()));
        }
    }

    @Override
    public int getItemCount() {
        // Counts headers and slots together, since they share one list.
        return timeSlotList.size();
    }

    // 1: date header row, 2: time slot row
    @Override
    public int getItemViewType(int position) {
        // Header entries map to 1; for example, a list of [header, slot, slot] yields types 1, 2,
        // 2.
        if(timeSlotList.get(position).isHeader()){
            return 1;
        }
        return 2;
    }

    class DeliveryTimeViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTime;
        TextView tvTime;
        ImageView ivSelected;

        public DeliveryTimeViewHolder(@NonNull View itemView) {
            super(itemView);

            ivTime = itemView.findViewById(R.id.iv_time);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivSelected = itemView.findViewById(R.id.iv_selected);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped row is repainted directly rather than through a rebind, so the
                    // other rows keep their current look until the adapter next rebinds them.
                    tvTime.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    ivSelected.setVisibility(View.VISIBLE);
                    ivTime.setImageDrawable(context.getResources().getDrawable(R.drawable.green_time));
                    // The listener is called without a null check, so a non-null one must be
                    // supplied.
                    listener.onTimeSelect(getAdapterPosition());
                }
            });
        }
    }



    /**
     * Receives the tapped position within the combined list, so the index counts header rows.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(int position);
    }


    class VHeader extends RecyclerView.ViewHolder {
        /**
         * Shows the header entry's date, formatted by the same helper the slot rows use.
         */
        private TextView tvHeader;

        public VHeader(@NonNull View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tv_slot_header);

        }
    }
}
