/*
 * A settings list of addresses with one row marked as selected; edit, remove and select are routed
 * to an OnAddressClickListener. Each row's binding receives its own position and the selected
 * index (variable 23), along with this adapter as click handler.
 */
package com.zenvolin.ninjaservice.adapter;

import android.view.View;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninja.interfaces.OnAddressClickListener;
import com.zenvolin.ninja.models.AddressModel;

import java.util.ArrayList;

public class CustomerSettingAddressAdapter extends MyBaseAdapter implements ItemPositionClickListener {

	private ArrayList<AddressModel> addressList;
	private int selectedPosition = -1;
	private OnAddressClickListener listener;

	public CustomerSettingAddressAdapter(ArrayList<AddressModel> addressList,OnAddressClickListener listener){
		this.addressList = addressList;
		this.listener = listener;
	}

	/**
	 * Stores the index without refreshing, so call it before the list is bound or refresh
	 * afterwards.
	 */
	public void setDefaultPosition(int addressPosition) {
		selectedPosition = addressPosition;
	}

	@Override
	protected Object getObjForPosition(int position) {
		return addressList.get(position);
	}

	@Override
	public int getItemCount() {
		return addressList.size();
	}

	@Override
	protected int getLayoutIdForPosition(int position) {
		return R.layout.row_ninja_address;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		holder.bind(getObjForPosition(position));
		holder.getBinding().setVariable(29,position);
		holder.getBinding().setVariable(5,this);
		holder.getBinding().setVariable(23,selectedPosition);
	}

	@Override
	public void onItemClick(View view, int position) {
		switch (view.getId()) {
			case R.id.tv_address_remove:
				// Remove passes the address id, while edit and select pass the position.
				listener.onAddressRemove(addressList.get(position).getAddressId());
				break;
			case R.id.tv_address_edit:
				listener.onAddressEdit(position);
				break;
			// Any other view id, including the row itself, selects the row. The listener is told
			// first, then all rows rebind with the new index.
			case R.id.main_layout:
			default:
				listener.onAddressSelected(position);
				selectedPosition = position;
				notifyDataSetChanged();
				break;
		}
	}
}
