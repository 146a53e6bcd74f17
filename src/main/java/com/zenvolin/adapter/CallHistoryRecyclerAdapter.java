/*
 * Renders call-log rows and starts a new call from a row's call icon. A row counts as a group when
 * its chat group ID is non-empty and not "0"; such rows show the group name and group image. Other
 * rows show the contact name or the mobile number. Call type "1" picks the voice icon and
 * VoiceCallingActivity, and any other value picks video. The call icon checks the network first,
 * then builds the display name with the same rule as the row before starting the call screen.
 */
package com.zenvolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.VideoCallingActivity;
import com.zenvolin.activity.VoiceCallingActivity;
import com.zenvolin.model.ContactModel;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class CallHistoryRecyclerAdapter extends RecyclerView.Adapter<CallHistoryRecyclerAdapter.CallHistoryViewHolder> {

    private ArrayList<ContactModel> contactModelArrayList;
    private Context context;

    public CallHistoryRecyclerAdapter(Context context,ArrayList<ContactModel> contactModelArrayList) {
        this.context = context;
        this.contactModelArrayList= contactModelArrayList;
    }

    @Override
    public CallHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_call_history_row,parent,false);
       return new CallHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CallHistoryViewHolder holder, int position) {
        ContactModel model = contactModelArrayList.get(position);

        // Group test: "12" is a group, while "" or "0" is a one-to-one call. getChatGroupId must
        // not return null here, because isEmpty is called on it.
        if(!model.getChatGroupId().isEmpty() && !model.getChatGroupId().equals("0")){
            holder.tvProfileName.setText(model.getName());
            ImageLoaderUtils.loadGroupImage(model.getProfilePic(),holder.ivProfile);
        }
        else {
            ImageLoaderUtils.loadProfileImage(model.getProfilePic(),holder.ivProfile);
            // The in-contact flag is a string; only "1" shows the saved name, and any other value
            // shows the number.
            if(model.getIsInContact().equals("1")){
                holder.tvProfileName.setText(model.getName());
            }
            else {
                holder.tvProfileName.setText(model.getMobileNumber());
            }
        }
        holder.tvTime.setText(Utils.getDateTime(model.getCreatedOn()));
        // Only "1" gives the voice icon; every other call type value gives the video icon.
        if(model.getCallType().equals("1")){
            holder.ivCall.setImageResource(R.drawable.call_green);
        }else {
            holder.ivCall.setImageResource(R.drawable.videocall_green);
        }
        // Status "1" gets the up arrow, "2" and "3" share the down arrow, and "4" gets the
        // missed-call arrow. For any other value the arrow image is not set in this method.
        if(model.getCallStatus().equals("1")){
            holder.callTypeArrow.setImageResource(R.drawable.call_history_arrow_up);
        }else if(model.getCallStatus().equals("2")){
            holder.callTypeArrow.setImageResource(R.drawable.call_history_arrow_down);

        }
        else if(model.getCallStatus().equals("3")){
            holder.callTypeArrow.setImageResource(R.drawable.call_history_arrow_down);

        }
        else if(model.getCallStatus().equals("4")){
            holder.callTypeArrow.setImageResource(R.drawable.misscall_history_arrow_down);
        }
    }

    @Override
    public int getItemCount() {
        return contactModelArrayList.size();
    }

    class CallHistoryViewHolder extends RecyclerView.ViewHolder{
        private final ImageView ivProfile;
        private final TextView tvProfileName;
        private final TextView tvTime;
        private final ImageView ivCall;
        private ImageView callTypeArrow;


        public CallHistoryViewHolder(View view) {
            super(view);

            ivProfile = view.findViewById(R.id.call_history_profile);
            tvProfileName = view.findViewById(R.id.call_history_name);
            tvTime = view.findViewById(R.id.tv_call_history_time);
            ivCall = view.findViewById(R.id.iv_call_history_call);
            callTypeArrow = view.findViewById(R.id.call_type_arrow);

            ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The call screen opens only when a network is available; otherwise a
                    // no-network alert is shown.
                    if(Utils.isNetworkAvailable(context)) {
                        openCallingScreen();
                    }
                    else {
                        DialogUtils.showAlert(context,
                                context.getString(R.string.alert_no_network));
                    }
                }
            });
        }

        /**
         * Repeats the naming rule from onBindViewHolder so the call screen shows the same label as
         * the tapped row.
         */
        private void openCallingScreen() {
            String userName;
            if(!contactModelArrayList.get(getAdapterPosition()).getChatGroupId().isEmpty() && !contactModelArrayList.get(getAdapterPosition()).getChatGroupId().equals("0")){
                userName = contactModelArrayList.get(getAdapterPosition()).getName();
            }
            else {
                if(contactModelArrayList.get(getAdapterPosition()).getIsInContact().equals("1")){
                    userName = contactModelArrayList.get(getAdapterPosition()).getName();
                }
                else {
                    userName = contactModelArrayList.get(getAdapterPosition()).getMobileNumber();
                }
            }
            // Both branches pass the row's chat group ID, which is "0" or empty for one-to-one
            // calls, as the last argument.
            if(contactModelArrayList.get(getAdapterPosition()).getCallType().equals("1")){
                context.startActivity(VoiceCallingActivity.getInstance(context,
                        userName,
                        contactModelArrayList.get(getAdapterPosition()).getProfilePic(),
                        true,
                        contactModelArrayList.get(getAdapterPosition()).getUserId(),
                        contactModelArrayList.get(getAdapterPosition()).getChatGroupId()));
            }
            else {
                context.startActivity(VideoCallingActivity.getIntent(context,
                        userName,
                        contactModelArrayList.get(getAdapterPosition()).getProfilePic(),
                        true,
                        contactModelArrayList.get(getAdapterPosition()).getUserId(),
                        contactModelArrayList.get(getAdapterPosition()).getChatGroupId()));
            }
        }
    }

}
