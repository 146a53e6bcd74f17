/*
 * Shows delivery addresses, with a radio button and card border marking one selected row, plus
 * edit and remove actions. It inflates its rows itself and wires click listeners once per view
 * holder, reading the current position through getAdapterPosition at click time. The constructor
 * and setDefaultPosi set selectedPosition, and a row tap changes it. Every tap rebinds the whole
 * list, so only one card shows as checked. Remove first asks for confirmation and then passes the
 * address id, not the position, to the listener.
 */
package com.zenvolin.ninjaservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.ninja.interfaces.OnAddressClickListener;
import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.util.DialogUtils;

import java.util.ArrayList;

public class CustomerAddressAdapter extends RecyclerView.Adapter<CustomerAddressAdapter.AddressViewHolder> {

	private Context mContext;
	private ArrayList<AddressModel> addressList;
	private OnAddressClickListener listener;
	/**
	 * Index of the highlighted row; with -1 no row matches, so every card gets the gray border.
	 */
	private int selectedPosition = -1;

	public CustomerAddressAdapter(Context mContext, ArrayList<AddressModel> addressList, OnAddressClickListener listener, int selectedPosition) {
		this.mContext = mContext;
		this.addressList = addressList;
		this.listener = listener;
		this.selectedPosition = selectedPosition;
	}

	/**
	 * Only stores the index; the list must be refreshed by the caller for the change to show.
	 */
	public void setDefaultPosi(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.row_delivery_address,parent,false);
		return new AddressViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {

		// Both branches set the background and the checked state, so a recycled holder never keeps
		// the look of its previous row.
		if(selectedPosition==position){
			holder.cardView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_rounded_green_border));
			holder.radioButton.setChecked(true);
		}else {
			holder.cardView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_rounded_light_gray_border));
			holder.radioButton.setChecked(false);
		}

		// isDefault must be non-null, and only the exact string "1" adds the " (Default)" suffix.
		if (addressList.get(position).getIsDefault().equals("1")) {
			holder.tvName.setText(addressList.get(position).getName()+" (Default)");
		} else {
			holder.tvName.setText(addressList.get(position).getName());
		}
		holder.tvAddressType.setText(addressList.get(position).getAddressType());
		holder.tvAddress.setText(addressList.get(position).getAddress());
		holder.tvMobile.setText(addressList.get(position).getContactNo());
	}

	@Override
	public int getItemCount() {
		return addressList.size();
	}

	class AddressViewHolder extends RecyclerView.ViewHolder {
		private TextView tvName, tvAddress, tvMobile, tvAddressType, tvAddressEdit, tvAddressRemove;
		private RadioButton radioButton;
		private CardView cardView;
		public AddressViewHolder(View itemView) {
			super(itemView);
			cardView = itemView.findViewById(R.id.main_card_view);
			radioButton = itemView.findViewById(R.id.rb_address);
			tvName = itemView.findViewById(R.id.tv_name);
			tvAddressType = itemView.findViewById(R.id.tv_address_type);
			tvAddress = itemView.findViewById(R.id.tv_address);
			tvMobile = itemView.findViewById(R.id.tv_address_mobile);
			tvAddressRemove = itemView.findViewById(R.id.tv_address_remove);
			tvAddressEdit = itemView.findViewById(R.id.tv_address_edit);
			// Tapping anywhere on the row records the holder's current adapter position and
			// reports it. It then redraws all rows so the old selection loses its highlight.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedPosition = getAdapterPosition();
					if(listener!=null){
						listener.onAddressSelected(selectedPosition);
					}
					notifyDataSetChanged();
				}
			});
			tvAddressEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener!=null){
						// The position is read at click time, so it reflects rows inserted or
						// removed after this holder was bound.
						listener.onAddressEdit(getAdapterPosition());
					}
				}
			});
			tvAddressRemove.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener!=null){
						// The listener is checked before the dialog opens. The address is looked
						// up only when the user confirms, using the position at that moment.
						DialogUtils.showAlertWithCancel(mContext, "Yes", "Are you sure you want to remove?", new Runnable() {
							@Override
							public void run() {
								listener.onAddressRemove(addressList.get(getAdapterPosition()).getAddressId());
							}
						}, null);

					}
				}
			});
		}
	}
}
