/*
 * Lists identity entries whose rows receive an editable flag through the binding, and passes every
 * row click straight to the given listener. Changing the flag with setEditable rebinds all rows at
 * once.
 */
package com.zenvolin.ninjaservice.adapter;

import android.view.View;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninjaservice.model.PojoModel;

import java.util.ArrayList;

public class IdentityAdapter extends MyBaseAdapter implements ItemPositionClickListener{

	private ArrayList<PojoModel> arrayList;
	private boolean isEditable = false;
	private ItemPositionClickListener listener;

	public IdentityAdapter(ArrayList<PojoModel> arrayList, boolean isEditable, ItemPositionClickListener listener){
		this.arrayList = arrayList;
		this.isEditable = isEditable;
		this.listener = listener;
	}

	/**
	 * Rebinds every row so each one sees the new flag, and it still redraws when the value is
	 * unchanged.
	 */
	public void setEditable(boolean isEditable){
		this.isEditable = isEditable;
		notifyDataSetChanged();
	}

	@Override
	protected Object getObjForPosition(int position) {
		return arrayList.get(position);
	}

	@Override
	protected int getLayoutIdForPosition(int position) {
		return R.layout.row_identity;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		holder.bind(getObjForPosition(position));
		holder.getBinding().setVariable(5,this);
		holder.getBinding().setVariable(29,position);
		holder.getBinding().setVariable(8,isEditable);
	}

	@Override
	public int getItemCount() {
		return arrayList.size();
	}

	@Override
	public void onItemClick(View view, int position) {
		// No filtering by view id happens here; the outer listener gets every click with its
		// position and must tell the views apart itself.
		listener.onItemClick(view,position);
	}
}
