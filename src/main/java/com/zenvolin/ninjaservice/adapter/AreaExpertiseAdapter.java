/*
 * Shows a list of PojoModel rows in one layout and turns clicks inside a row into edit or remove
 * calls on an OnAddressClickListener. Each row's binding receives the item, its position and this
 * adapter, so views in the row can call onItemClick with that position.
 */
package com.zenvolin.ninjaservice.adapter;

import android.view.View;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninja.interfaces.OnAddressClickListener;
import com.zenvolin.ninjaservice.model.PojoModel;

import java.util.ArrayList;

public class AreaExpertiseAdapter extends MyBaseAdapter implements ItemPositionClickListener {

	private ArrayList<PojoModel> arrayList;
	private OnAddressClickListener listener;

	public AreaExpertiseAdapter(ArrayList<PojoModel> arrayList, OnAddressClickListener listener){
		this.arrayList = arrayList;
		this.listener = listener;
	}

	@Override
	protected Object getObjForPosition(int position) {
		return arrayList.get(position);
	}

	@Override
	public int getItemCount() {
		return arrayList.size();
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		holder.bind(getObjForPosition(position));
		// Binding variables 29 and 5 receive the row position and this adapter, and onItemClick
		// depends on getting that position back from the row.
		holder.getBinding().setVariable(29,position);
		holder.getBinding().setVariable(5,this);
	}

	@Override
	public void onItemClick(View view, int position) {
		switch (view.getId()){
			case R.id.tv_edit:
				// Edit passes the list position, while remove passes the item's id; clicks on any
				// other view id do nothing.
				listener.onAddressEdit(position);
				break;
			case R.id.tv_remove:
				listener.onAddressRemove(arrayList.get(position).getId());
				break;
		}
	}

	@Override
	protected int getLayoutIdForPosition(int position) {
		return R.layout.row_experties_area;
	}
}
