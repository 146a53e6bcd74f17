/*
 * Lists saved delivery addresses. In selectable mode (callerType 1) one chosen row is highlighted
 * with a green border and a checked radio button. A row tap stores its position in
 * selectedPosition, reports it to OnAddressClickListener and rebinds every row so the old
 * highlight clears. Edit taps pass the position on. Remove first goes through a confirmation
 * dialog and then passes the address id. Outside selectable mode the radio button is hidden and
 * bind leaves the borders alone.
 */
package com.zenvolin.ninja.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.ninja.interfaces.OnAddressClickListener;
import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.util.DialogUtils;

import java.util.ArrayList;

public class DeliveryAddressRecyclerAdapter extends RecyclerView.Adapter<DeliveryAddressRecyclerAdapter.DeliveryAddressViewHolder> {
    private Context mContext;
    private ArrayList<AddressModel>  addressList;
    private OnAddressClickListener listener;
    /**
     * Index of the highlighted row; -1 matches no position, so no row is highlighted.
     */
    private int selectedPosition = -1;
    /**
     * Only the value 1 changes behaviour: it keeps the radio button and turns on the selection
     * borders.
     */
    private int callerType;

    public DeliveryAddressRecyclerAdapter(Context mContext, ArrayList<AddressModel> addressList, OnAddressClickListener listener, int selectedPosition, int callerType) {
        this.mContext = mContext;
        this.addressList = addressList;
        this.listener = listener;
        this.selectedPosition = selectedPosition;
        this.callerType = callerType;
    }

    /**
     * Changes only the stored index, with no notify call, so the caller must refresh the list for
     * the highlight to move.
     */
    public void setDefaultPosi(int selectedPosition) {

        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public DeliveryAddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeliveryAddressViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_delivery_address , parent , false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeliveryAddressViewHolder holder, int position) {
        // caller type 1 shows a selectable list
        if(callerType == 1){
            // Compares against the bound position, so each rebind after a tap moves the green
            // border and checked state to the new row and resets all others.
            if(selectedPosition==position){
                holder.cardView.setBackground(mContext.getResources().getDrawable(R.drawable.btn_rounded_green_border));
                holder.radioButton.setChecked(true);
            }
            else {
                holder.cardView.setBackground(mContext.getResources().getDrawable(R.drawable.btn_rounded_light_gray_border));
                holder.radioButton.setChecked(false);
            }
        }
        // The default flag is text: "1" appends " (Default)" to the name, and any other value
        // shows the name alone; a null flag would throw here.
        if(addressList.get(position).getIsDefault().equals("1")) {
            holder.tvName.setText(addressList.get(position).getName() + " (Default)");
        }else {
            holder.tvName.setText(addressList.get(position).getName());
        }

        holder.tvAddressType.setText(addressList.get(position).getAddressType());

        // Builds one line such as "Flat 4, Springfield, State - 123456" from the address, city,
        // state and pin code.
        holder.tvAddress.setText(addressList.get(position).getAddress() +", "+addressList.get(position).getCity()+", "+addressList.get(position).getState()+" - "+addressList.get(position).getPinCode());

        holder.tvMobile.setText(addressList.get(position).getContactNo());
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    class DeliveryAddressViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private RadioButton radioButton;
        private TextView tvName, tvAddressType, tvAddress, tvMobile, tvAddressRemove, tvAddressEdit;

        public DeliveryAddressViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.main_card_view);
            radioButton = itemView.findViewById(R.id.rb_address);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAddressType = itemView.findViewById(R.id.tv_address_type);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvMobile  = itemView.findViewById(R.id.tv_address_mobile);
            tvAddressRemove = itemView.findViewById(R.id.tv_address_remove);
            tvAddressEdit = itemView.findViewById(R.id.tv_address_edit);

            // Decided once per holder at creation, which holds because callerType never changes
            // after construction.
            if(callerType != 1){
                radioButton.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Stored before notifying, so the rebind below already sees the new selection;
                    // outside selectable mode the value has no visible effect.
                    selectedPosition = getAdapterPosition();
                    if(listener!=null){
                        listener.onAddressSelected(selectedPosition);
                    }
                    // Rebinds every row, not just the old and new ones, and that full rebind is
                    // what clears the previous highlight.
                    notifyDataSetChanged();
                }
            });

            tvAddressEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(listener!=null){
                        listener.onAddressEdit(getAdapterPosition());
                    }
                }
            });

            tvAddressRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        // The removal callback is wrapped in a Runnable handed to the dialog
                        // helper, so the listener hears of a removal only through the dialog.
                        DialogUtils.showAlertWithCancel(mContext, "Yes", "Are you sure you want to remove?", new Runnable() {
                            @Override
                            public void run() {
                                // The position is read when the Runnable runs, so the id comes
                                // from whatever row sits at this holder's position at that moment.
                                // The listener receives the address id, not the index.
                                listener.onAddressRemove(addressList.get(getAdapterPosition()).getAddressId());
                            }
                        }, null);
                    }
                }
            });
        }
    }
}
