/*
 * Lists the contacts picked for an alert, one row per ContactModel showing name, mobile number and
 * profile picture. Tapping a row's remove icon passes that row's current adapter position to the
 * OnRemoveListener. The adapter never changes contactList itself, so the listener must edit the
 * list and notify the adapter.
 */
package com.zenvolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.interfaces.OnRemoveListener;
import com.zenvolin.model.ContactModel;
import com.zenvolin.util.ImageLoaderUtils;

import java.util.ArrayList;

public class CreateAlertContactRecyclerAdapter extends RecyclerView.Adapter<CreateAlertContactRecyclerAdapter.CreateAlertContactViewHolder> {

    private Context context;
    /**
     * The caller's list is shared, so getItemCount and binding always reflect its current
     * contents.
     */
    private ArrayList<ContactModel> contactList;
    private OnRemoveListener listener;

    public CreateAlertContactRecyclerAdapter(Context context, OnRemoveListener listener, ArrayList<ContactModel> contactList) {
        this.context = context;
        this.contactList = contactList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CreateAlertContactRecyclerAdapter.CreateAlertContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_create_alert_contact, parent, false);
        return new CreateAlertContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CreateAlertContactRecyclerAdapter.CreateAlertContactViewHolder holder, int position) {
        ContactModel model = contactList.get(position);
        // Any exception while filling the row is printed and swallowed. The row may then be left
        // partly bound instead of crashing the list.
        try {
            holder.contactName.setText(model.getName());
            holder.mobileText.setText(model.getMobileNumber());
            ImageLoaderUtils.loadProfileImage(model.getProfilePic(), holder.profileImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    class CreateAlertContactViewHolder extends RecyclerView.ViewHolder {
        TextView contactName;
        ImageView profileImage, removeContactImage;
        TextView mobileText;

        public CreateAlertContactViewHolder(View view) {
            super(view);
            this.contactName = view.findViewById(R.id.alert_contact_name);
            this.profileImage = view.findViewById(R.id.contact_profile);
            this.mobileText = view.findViewById(R.id.contact_mobile_text);
            this.removeContactImage = view.findViewById(R.id.remove_contact_image);

            this.removeContactImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays correct after earlier rows
                    // have been removed and the adapter notified.
                    listener.onRemove(getAdapterPosition());
                }
            });
        }
    }
}
