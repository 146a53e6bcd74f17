/*
 * Shows a history of wham records, each with a name, time in minutes, distance, amount and a date
 * header. Parsed fields are reset first and then filled inside one try block, so a parse failure
 * leaves the fields after it blank and the header hidden. A date header appears only on the first
 * row of each run of equal dates.
 */
package com.zenvolin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.model.WhamModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class WhamRecordRecyclerAdapter extends RecyclerView.Adapter<WhamRecordRecyclerAdapter.RecordViewHolder> {

    private Context context;
    private ArrayList<WhamModel> whamWorkHistoryList;

    public WhamRecordRecyclerAdapter(Context context, ArrayList<WhamModel> whamWorkHistoryList) {
        this.context = context;
        this.whamWorkHistoryList = whamWorkHistoryList;
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.wham_record_single_row, parent, false);
        return new RecordViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        holder.whamName.setText(whamWorkHistoryList.get(position).getName());
        // Utils.getMinute converts the stored time, and " min" is appended to the result.
        holder.timeTaken.setText(Utils.getMinute(whamWorkHistoryList.get(position).getTimeTaken()) + " min");
        // Resetting these first keeps a recycled row from showing the previous record's values if
        // a parse below throws.
        holder.distanceText.setText("");
        holder.amountText.setText("");
        holder.dateText.setText("");
        holder.dateLayout.setVisibility(View.GONE);

        try {
            // The distance must parse as a float. For example, "3.456" is shown as "3.46" followed
            // by the km label. The formatting uses the default locale.
            float distance = Float.parseFloat(whamWorkHistoryList.get(position).getDistanceCovered());
            String distanceString = String.format("%.2f", distance);
            holder.distanceText.setText(distanceString + " " + context.getString(R.string.str_km));

            // Keeps only the part before the first dot, with no rounding. For example, "125.90" is
            // shown as "125" after the currency label.
            String amount = whamWorkHistoryList.get(position).getTotalAmount().split("\\.")[0];
            holder.amountText.setText(context.getString(R.string.str_rs) + " " + amount);
            // The stored date is reformatted from the yyyy-MM-dd pattern to the dd MMM yyyy
            // pattern.
            holder.dateText.setText(Utils.getDateFormatted(whamWorkHistoryList.get(position).getCreatedOn(), "yyyy-MM-dd", "dd MMM yyyy"));

            // The header is hidden when this row's date equals the date of the item above it in the list.
            if (position > 0 && TextUtils.equals(whamWorkHistoryList.get(position - 1).getCreatedOn(), whamWorkHistoryList.get(position).getCreatedOn())) {
                // The raw createdOn strings are compared, so rows group under one header only when
                // equal dates sit next to each other in the list.
                holder.dateLayout.setVisibility(View.GONE);
            } else {
                // The first row always shows its header once parsing has succeeded.
                holder.dateLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any parse or format failure is logged, and the row keeps the blank values set above.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return whamWorkHistoryList.size();
    }

    /**
     * Looks up each row view once. onBindViewHolder sets every field on every bind.
     */
    class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView distanceText;
        TextView amountText;
        TextView dateText;
        LinearLayout dateLayout;
        TextView whamName, timeTaken;


        public RecordViewHolder(View itemView) {
            super(itemView);
            distanceText = itemView.findViewById(R.id.distance_text);
            amountText = itemView.findViewById(R.id.earn_amount_text);
            dateText = itemView.findViewById(R.id.date_text);
            dateLayout = itemView.findViewById(R.id.record_date_layout);
            whamName = itemView.findViewById(R.id.wham_name);
            timeTaken = itemView.findViewById(R.id.time_taken);

        }
    }

}
