/*
 * Shows the chosen contacts, each with a name, a profile picture and a cross icon. A tap hands the
 * row's position to a MemberRemoveListener. The adapter never edits its list. Removing the entry
 * and notifying the adapter are left to the listener, which normally owns the same list instance
 * passed in here.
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
import com.zenvolin.interfaces.MemberRemoveListener;
import com.zenvolin.model.ContactModel;
import com.zenvolin.util.ImageLoaderUtils;

import java.util.ArrayList;

public class SelectedMemberRecyclerAdapter extends RecyclerView.Adapter<SelectedMemberRecyclerAdapter.SelectedMemberViewHolder> {
    private Context context;
    /**
     * The caller's list, read on each bind; after a removal the listener must call a notify
     * method, or rows and data fall out of step.
     */
    private ArrayList<ContactModel> arrayList;
    private MemberRemoveListener memberRemoveListener;
    private int fromWhichActivity;

    public SelectedMemberRecyclerAdapter(Context context, ArrayList<ContactModel> arrayList,
                                         MemberRemoveListener memberRemoveListener, int fromWhichActivity) {
        this.context = context;
        this.arrayList = arrayList;
        this.memberRemoveListener = memberRemoveListener;
        this.fromWhichActivity = fromWhichActivity;
    }

    @NonNull
    @Override
    public SelectedMemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's stored context rather than the parent's, so the row uses
        // that context's theme.
        View view = LayoutInflater.from(context).inflate(R.layout.select_member_single_row, parent, false);
        return new SelectedMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedMemberViewHolder holder, int position) {
        // Only the name and picture are bound; the cross icon's state is fixed when the holder is
        // created.
        holder.selectedMemberNameText.setText(arrayList.get(position).getName());
        ImageLoaderUtils.loadProfileImage(arrayList.get(position).getProfilePic(), holder.profileImage);
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class SelectedMemberViewHolder extends RecyclerView.ViewHolder {

        ImageView profileImage;
        TextView selectedMemberNameText;
        ImageView crossImage;

        public SelectedMemberViewHolder(@NonNull View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.profile_image);
            selectedMemberNameText = itemView.findViewById(R.id.selected_member_name);
            crossImage = itemView.findViewById(R.id.cross_image);
            // Set once per holder, so every row shows the cross whatever the layout's default
            // visibility is.
            crossImage.setVisibility(View.VISIBLE);

            // The whole row is the click target, so tapping the name or picture removes the member
            // just as tapping the cross does.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the adapter position as it is when tapped, so the listener indexes
                    // its list by the row's current place.
                    memberRemoveListener.onRemove(getAdapterPosition());

                }
            });
        }
    }
}
