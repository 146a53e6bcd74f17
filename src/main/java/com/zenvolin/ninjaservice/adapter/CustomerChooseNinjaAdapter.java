/*
 * Lists ninjas for the customer to pick from, highlights the row last tapped, and forwards each
 * tap to the given ItemPositionClickListener. Row appearance also depends on the global service
 * config from Constants. Whether getShowNinjaCharge is "1" goes into the binding. Whether
 * getShowChooseNinjaType is "1" decides if the avatar border is colored by ninja category.
 */
package com.zenvolin.ninjaservice.adapter;

import android.content.Context;
import android.view.View;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninjaservice.model.NinjaModel;
import com.zenvolin.util.Constants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CustomerChooseNinjaAdapter extends MyBaseAdapter implements ItemPositionClickListener {

	private Context context;
	private ArrayList<NinjaModel> ninjaList;
	private int selectedPosition = -1;
	private ItemPositionClickListener itemPositionClickListener;

	public CustomerChooseNinjaAdapter(Context context, ArrayList<NinjaModel> ninjaList,ItemPositionClickListener itemPositionClickListener) {
		this.context = context;
		this.ninjaList = ninjaList;
		this.itemPositionClickListener = itemPositionClickListener;
	}

	@Override
	protected Object getObjForPosition(int position) {
		return ninjaList.get(position);
	}

	@Override
	public int getItemCount() {
		return ninjaList.size();
	}

	@Override
	protected int getLayoutIdForPosition(int position) {
		return R.layout.row_choose_ninja;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		holder.bind(getObjForPosition(position));
		holder.getBinding().setVariable(5,this);
		holder.getBinding().setVariable(29, position);
		// Config flags and isNew are strings, compared with "1" and "0" and turned into booleans
		// before binding; a null value in any of them would throw here.
		holder.getBinding().setVariable(22, Constants.getServiceConfig().getShowNinjaCharge().equals("1"));
		holder.getBinding().setVariable(11, ninjaList.get(position).getIsNew().equals("0"));
		// The selected state is set in both branches because holders are recycled; otherwise a
		// reused row could stay selected.
		if(selectedPosition==position){
			holder.getBinding().getRoot().findViewById(R.id.main_layout).setSelected(true);
		}else {
			holder.getBinding().getRoot().findViewById(R.id.main_layout).setSelected(false);
		}
		// The category is checked for both null and the literal text "null". With the type flag
		// on, category "1" gives a gray border and any other value gives gold; otherwise the
		// border is white.
		if (Constants.getServiceConfig().getShowChooseNinjaType().equals("1") && ninjaList.get(position).getNinjaCategory() != null && !ninjaList.get(position).getNinjaCategory().equals("null")) {
			if (ninjaList.get(position).getNinjaCategory().equals("1")) {
				((CircleImageView) holder.getBinding().getRoot().findViewById(R.id.iv_ninja)).setBorderColor(context.getResources().getColor(R.color.gray));
			} else {
				((CircleImageView) holder.getBinding().getRoot().findViewById(R.id.iv_ninja)).setBorderColor(context.getResources().getColor(R.color.gold));
			}
		} else {
			((CircleImageView) holder.getBinding().getRoot().findViewById(R.id.iv_ninja)).setBorderColor(context.getResources().getColor(R.color.white));
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		// The listener is told before the redraw, and notifyDataSetChanged then rebinds every row
		// so only the new position shows as selected.
		selectedPosition = position;
		itemPositionClickListener.onItemClick(view,position);
		notifyDataSetChanged();
	}

}
