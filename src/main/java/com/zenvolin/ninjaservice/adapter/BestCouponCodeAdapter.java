/*
 * Lists coupons, showing each code in a green bordered box next to an Apply button. Apply is
 * enabled only when the cart amount given at construction reaches the coupon's minimum amount.
 * Tapping Apply hands the coupon to a CouponApplyListener, if one was given. The cart amount has
 * no setter, so a changed cart needs a new adapter.
 */
package com.zenvolin.ninjaservice.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.zenvolin.R;
import com.zenvolin.ninja.models.CouponModel;

import java.util.ArrayList;

public class BestCouponCodeAdapter extends MyBaseAdapter {

	private Context context;
	private CouponApplyListener listener;
	private ArrayList<CouponModel> couponList;
	/**
	 * Cart total compared with each coupon's minimum; it is set once in the constructor and never
	 * updated.
	 */
	private float cartAmountValue;

	public BestCouponCodeAdapter(Context context, ArrayList<CouponModel> couponList, float cartAmountValue, CouponApplyListener listener) {
		this.context = context;
		this.couponList = couponList;
		this.cartAmountValue = cartAmountValue;
		this.listener = listener;
	}

	@Override
	protected Object getObjForPosition(int position) {
		return couponList.get(position);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		holder.bind(getObjForPosition(position));
		TextView tvCouponCode = holder.getBinding().getRoot().findViewById(R.id.tv_coupon_code);
		// The border and fill colors are read from resources on each bind and wrapped in a new
		// drawable for every row.
		tvCouponCode.setBackground(getBorderDrawable(context.getResources().getColor(R.color.approved_color),context.getResources().getColor(R.color.bg_approved_color)));
		tvCouponCode.setTextColor(context.getResources().getColor(R.color.approved_color));
		TextView tvApply = ((TextView)holder.getBinding().getRoot().findViewById(R.id.tv_apply));
		tvApply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onCouponSelected(couponList.get(position));
				}
			}
		});
		// A minimum amount that fails to parse is logged, and Apply is shown disabled.
		try {
			float amount = Float.parseFloat(couponList.get(position).getMinAmount());
			// Equal amounts qualify: with a cart of 500 and a minimum of 500, Apply is enabled,
			// but with a minimum of 500.5 it is not.
			if(cartAmountValue>=amount){
				tvApply.setTextColor(context.getResources().getColor(R.color.pinkColorPrimary));
				tvApply.setEnabled(true);
			}else{
				tvApply.setTextColor(context.getResources().getColor(R.color.transparent_pink_color));
				tvApply.setEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
			tvApply.setTextColor(context.getResources().getColor(R.color.transparent_pink_color));
			tvApply.setEnabled(false);
		}

	}

	/**
	 * Builds a rectangle filled with fillColor and outlined by a 1-pixel stroke of borderColor.
	 */
	private Drawable getBorderDrawable(int borderColor, int fillColor) {
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(fillColor);
		shape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		shape.setShape(GradientDrawable.RECTANGLE);
		shape.setStroke(1, borderColor);
		return shape;
	}

	@Override
	public int getItemCount() {
		return couponList.size();
	}

	@Override
	protected int getLayoutIdForPosition(int position) {
		return R.layout.row_best_coupon;
	}

	/**
	 * Called on the Apply tap with the CouponModel at that row's position.
	 */
	public interface CouponApplyListener{
		void onCouponSelected(CouponModel coupon);
	}
}
