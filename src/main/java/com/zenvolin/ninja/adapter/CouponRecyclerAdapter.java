/*
 * Lists available coupons with their code and description. Each row's Apply label is enabled only
 * when the cart amount passed at construction meets that coupon's minimum amount. Tapping Apply
 * hands the whole CouponModel to CouponApplyListener. The cart amount has no setter, so
 * eligibility can only reflect a different cart total if a new adapter is built with it.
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
import com.zenvolin.ninja.models.CouponModel;

import java.util.ArrayList;

public class CouponRecyclerAdapter extends RecyclerView.Adapter<CouponRecyclerAdapter.CouponViewHolder> {

    private Context mContext;
    private ArrayList<CouponModel> mCouponList;
    private CouponApplyListener listener;
    /**
     * Cart total that onBindViewHolder compares against each coupon's minimum amount; it is set
     * once, in the constructor.
     */
    private float cartAmountValue;


    public CouponRecyclerAdapter(Context mContext,
                                 ArrayList<CouponModel> mCouponList,
                                 CouponApplyListener listener,
                                 float cartAmountValue) {
        this.mContext = mContext;
        this.mCouponList = mCouponList;
        this.listener = listener;
        this.cartAmountValue = cartAmountValue;
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_coupon_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        holder.tvCouponCode.setText(mCouponList.get(position).getCouponCode());
        holder.tvDescription.setText(mCouponList.get(position).getCouponDesc());
        try {
            // The minimum is stored as text and parsed here. For example, a cart of 450.0 with a
            // minimum of "500" disables Apply, while a minimum of "400" enables it.
            float minAmount = Float.parseFloat(mCouponList.get(position).getMinAmount());
            if(cartAmountValue >= minAmount){
                holder.tvApply.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.tvApply.setEnabled(true);
            }
            else {
                holder.tvApply.setTextColor(mContext.getResources().getColor(R.color.transparent_select_color));
                holder.tvApply.setEnabled(false);
            }
        }
        catch (Exception e){
            e.printStackTrace();
            holder.tvApply.setTextColor(mContext.getResources().getColor(R.color.transparent_select_color));
            holder.tvApply.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return mCouponList.size();
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView tvCouponCode, tvApply, tvDescription;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);

            tvCouponCode = itemView.findViewById(R.id.tv_coupon_code);
            tvApply = itemView.findViewById(R.id.tv_apply);
            tvDescription = itemView.findViewById(R.id.tv_coupon_description);

            // Only the Apply label is clickable, and a disabled label delivers no clicks, so
            // ineligible coupons cannot be chosen from this list.
            tvApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCouponSelected(mCouponList.get(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * Receives the tapped row's CouponModel itself rather than its index.
     */
    public interface CouponApplyListener {
        void onCouponSelected(CouponModel coupon);
    }
}
