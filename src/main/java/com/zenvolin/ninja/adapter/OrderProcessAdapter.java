/*
 * Binds a list of placed orders to rows showing order id, status with its icon, item count, total,
 * payment mode and timestamps, and opens the order details screen for the tapped order. The type
 * passed in decides which timestamps appear. Type 1 shows creation time and the scheduled delivery
 * date and time; any other type shows creation time and, only for delivered orders, the delivery
 * time. Labels are built as HTML so that their captions render bold, and dates are reformatted
 * through NinjaUtils.formatDate.
 */
package com.zenvolin.ninja.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.ninja.activity.OrderDetailsActivity;
import com.zenvolin.ninja.models.MyOrderModel;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.ninja.utils.NinjaUtils;

import java.util.ArrayList;

/**
 * Adapter Class for handle placed order details
 *
 */
public class OrderProcessAdapter extends RecyclerView.Adapter<OrderProcessAdapter.ViewHolder> {

    private Context context;
    private ArrayList<MyOrderModel> myOrderList;
    /**
     * 1 selects the scheduled-delivery layout; any other value selects the created/delivered
     * layout.
     */
    private int type;

    public OrderProcessAdapter(Context context, ArrayList<MyOrderModel> myOrderList, int type) {
        this.context = context;
        this.myOrderList = myOrderList;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_order_process, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // In this branch the scheduled date uses the inputFormat/outputFormat pair, not the
        // date-time pair used for creation time, and the delivery time text is appended after a
        // space.
        if (type == 1) {
            holder.tvDeliveredTime.setVisibility(View.VISIBLE);
            holder.tvCreateTime.setText(Html.fromHtml("<b>Created at- </b>" + NinjaUtils.formatDate(myOrderList.get(position).getCreatedAt(), NinjaUtils.inputDateFormat, NinjaUtils.outputDateFormat)));
            holder.tvDeliveredTime.setText(Html.fromHtml("<b>Delivery Scheduled For- </b>" + NinjaUtils.formatDate(myOrderList.get(position).getDeliveryByDate(), NinjaUtils.inputFormat, NinjaUtils.outputFormat) + " " + myOrderList.get(position).getDeliveryByTime()));
        } else {
            // The status is compared as a string with the Delivered status id.
            if (myOrderList.get(position).getStatusOfOrder().equals(NinjaConstant.OrderStatus.Delivered.getId())) {
                holder.tvDeliveredTime.setVisibility(View.VISIBLE);
                holder.tvDeliveredTime.setText(Html.fromHtml("<b>Delivered at- </b>" + NinjaUtils.formatDate(myOrderList.get(position).getDeliveredAt(), NinjaUtils.inputDateFormat, NinjaUtils.outputDateFormat)));
            } else {
                // Set explicitly because a recycled holder may still be VISIBLE from a delivered
                // order bound earlier.
                holder.tvDeliveredTime.setVisibility(View.GONE);
            }

            holder.tvCreateTime.setText(Html.fromHtml("<b>Created at- </b>" + NinjaUtils.formatDate(myOrderList.get(position).getCreatedAt(), NinjaUtils.inputDateFormat, NinjaUtils.outputDateFormat)));
        }

        // The order's payment mode id is turned into display text by NinjaConstant.PaymentMode.
        holder.tvPaymentMode.setText(Html.fromHtml("<b>Payment Mode- </b>" + NinjaConstant.PaymentMode.getModeById(myOrderList.get(position).getPaymentMode(), 1)));
        holder.tvOrderId.setText("Order " + myOrderList.get(position).getOrderId());
        holder.tvOrderStatus.setText(NinjaConstant.OrderStatus.getStatusById(myOrderList.get(position).getStatusOfOrder()));
        holder.tvTotalItem.setText("Items- " + myOrderList.get(position).getTotalItem());
        // The amount string is shown as received, with no number formatting.
        holder.tvTotalAmount.setText("Total- Rs " + myOrderList.get(position).getTotalAmount());
        // The status icon goes on the left; zeros mean no drawable on the other three sides.
        holder.tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(NinjaConstant.OrderStatus.getDrawableByStatusId(myOrderList.get(position).getStatusOfOrder()), 0, 0, 0);
    }

    @Override
    public int getItemCount() {
        return myOrderList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderStatus, tvOrderId, tvTotalItem, tvTotalAmount, tvPaymentMode;
        TextView tvCreateTime, tvDeliveredTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCreateTime = itemView.findViewById(R.id.tv_created_time);
            tvDeliveredTime = itemView.findViewById(R.id.tv_delivered_time);
            tvOrderId = itemView.findViewById(R.id.tv_order_id);
            tvOrderStatus = itemView.findViewById(R.id.tv_order_status);
            tvTotalItem = itemView.findViewById(R.id.tv_total_item);
            tvTotalAmount = itemView.findViewById(R.id.tv_total_amount);
            tvPaymentMode = itemView.findViewById(R.id.tv_payment_mode);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    // The order id is passed under the key "ORDER_ID", read at click time for the
                    // row currently bound to this holder.
                    intent.putExtra("ORDER_ID", myOrderList.get(getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });
        }
    }
}
