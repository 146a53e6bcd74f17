/*
 * Shows kin entries, keeps one row selected, and routes edit, remove and select clicks from rows
 * to an OnAddressClickListener. Rows receive this adapter and their position through binding
 * variables 5 and 29 and call back into onItemClick.
 */
package com.zenvolin.ninjaservice.adapter;

import android.view.View;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninja.interfaces.OnAddressClickListener;
import com.zenvolin.ninjaservice.model.KinModel;

import java.util.ArrayList;

public class CustomerKinRecyclerAdapter extends MyBaseAdapter implements ItemPositionClickListener {

	private ArrayList<KinModel> kinList;
	private OnAddressClickListener listener;
	/**
	 * Selected row index; it stays -1 until the first selection tap, so no row starts highlighted.
	 */
	private int selectedPosition = -1;

	public CustomerKinRecyclerAdapter(ArrayList<KinModel> kinList, OnAddressClickListener listener){
		this.kinList = kinList;
		this.listener = listener;
	}
	@Override
	protected Object getObjForPosition(int position) {
		return kinList.get(position);
	}

	@Override
	public int getItemCount() {
		return kinList.size();
	}

	@Override
	protected int getLayoutIdForPosition(int position) {
		return R.layout.row_customer_kin;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		holder.bind(getObjForPosition(position));
		holder.getBinding().setVariable(5,this);
		holder.getBinding().setVariable(29,position);
		if(position==selectedPosition){
			holder.getBinding().getRoot().findViewById(R.id.main_layout).setSelected(true);
		}else {
			holder.getBinding().getRoot().findViewById(R.id.main_layout).setSelected(false);
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		switch (view.getId()) {
			case R.id.tv_edit:
				listener.onAddressEdit(position);
				break;
			case R.id.tv_remove:
				// Remove passes the entry's id, while edit and select pass the position.
				listener.onAddressRemove(kinList.get(position).getId());
				break;
			// Any view id other than edit and remove counts as selecting the row. The listener is
			// notified first, then every row is rebound with the new highlight.
			case R.id.main_layout:
			default:
				listener.onAddressSelected(position);
				selectedPosition = position;
				notifyDataSetChanged();
				break;
		}
	}
}
