/*
 * Lists MeetingInfoModel meeting-history rows in one of two modes chosen by type. For "active",
 * each row shows an online icon and the distance from the device's stored location to the meeting,
 * and tapping the row opens TrackLocationActivity with the meeting. For "in_active", each row
 * shows a delete icon that asks for confirmation, sends a delete request and, on success, removes
 * the row from the shared list. The user id sent with deletes is read from SharedPreference once
 * at construction.
 */
package com.zenvolin.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.TrackLocationActivity;
import com.zenvolin.model.MeetingInfoModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.DeleteInActiveMeetingApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class RVHistoryActiveInActiveAdapter extends RecyclerView.Adapter<RVHistoryActiveInActiveAdapter.ViewHolder> {

    private Context context;
    private ArrayList<MeetingInfoModel> arrayList;
    private final String type;
    /**
     * Read once in the constructor under the key "userId"; a later change to the stored preference
     * is not picked up by this adapter.
     */
    private String userId;


    public RVHistoryActiveInActiveAdapter(Context context, ArrayList<MeetingInfoModel> arrayList, String type) {
        this.context = context;
        this.arrayList = arrayList;
        this.type = type;
        this.userId=SharedPreference.getStringPreference(context,"userId");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_active_in_active, parent, false);
        return new RVHistoryActiveInActiveAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MeetingInfoModel model = arrayList.get(position);


        // The match is exact and case-sensitive; any other type value skips both the active and
        // in_active styling.
        if (type.equals("active")) {
            holder.tvDistance.setCompoundDrawablesWithIntrinsicBounds(R.drawable.online, 0, 0, 0);

            // These 0,0 defaults are used when a stored coordinate is empty. The two parses run in
            // turn, so a valid latitude followed by an unparseable longitude keeps the parsed
            // latitude and a longitude of 0.
            Double userLatitude = Double.valueOf(0);
            Double userLongitude = Double.valueOf(0);

            try {
                if (!Utils.getLatitude(context).isEmpty()) {
                    userLatitude = Double.parseDouble(Utils.getLatitude(context));
                }
                if (!Utils.getLongitude(context).isEmpty()) {
                    userLongitude = Double.parseDouble(Utils.getLongitude(context));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Formatting the distance text is left to Utils; this passes the device position first
            // and the meeting position second.
            holder.tvDistance.setText(Utils.getDistanceBetweenTwoLatLang(context, userLatitude, userLongitude, model.getLatitude(), model.getLongitude()));
        } else if (type.equals("in_active")) {
            // inactive meetings show the delete icon and a grey dot
            holder.ivDeleteMeeting.setVisibility(View.VISIBLE);
            holder.tvDistance.setCompoundDrawablesWithIntrinsicBounds(R.drawable.grey_dot, 0, 0, 0);

        }

        ImageLoaderUtils.loadProfileImage(model.getProfilePic(), holder.ivProfilePic);

        // show the name for contacts, otherwise the mobile number
        if (model.getIsInContact().equals("1")) {
            // Contacts are shown by name.
            holder.tvName.setText(model.getName());
        } else {
            holder.tvName.setText(model.getMobileNumber());
        }
        // The meeting's location text is set for both modes.
        holder.tvAddress.setText(model.getLocation());


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tvName;
        private final TextView tvAddress;
        private final ImageView ivProfilePic;
        private final TextView tvDistance;
        /**
         * Not final like the others, but only assigned here in the constructor.
         */
        private ImageView ivDeleteMeeting;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            ivProfilePic = view.findViewById(R.id.iv_profile_pic);
            tvDistance = view.findViewById(R.id.tv_distance);
            tvAddress = view.findViewById(R.id.tv_address);
            ivDeleteMeeting = view.findViewById(R.id.iv_delete_meeting);
            if (view != null) {
                view.setOnClickListener(this);
            }

            // The delete listener is attached for every row. Binding only makes the icon visible
            // in in_active mode.
            ivDeleteMeeting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // DELETE runs the first Runnable and CANCEL the empty second one.
                    DialogUtils.showCustomAlert(context, "Delete Meeting", " Are you sure want to delete Meeting?", "DELETE", "CANCEL", new Runnable() {
                        @Override
                        public void run() {
                            //call api to delete Meeting
                            deleteInActiveMeeting(arrayList.get(getAdapterPosition()).getMeetingId(),getAdapterPosition());
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {

                        }
                    }, true);
                }
            });

        }

        /**
         * Only active meetings can be tracked; any other type just shows the not-active message.
         */
        @Override
        public void onClick(View view) {

            if (type.equals("active")) {

                Intent i = new Intent(context, TrackLocationActivity.class);
                // MeetingInfoModel must implement Parcelable for this cast to succeed.
                i.putExtra("tracking_data", (Parcelable) arrayList.get(getAdapterPosition()));
                i.putExtra("type", "History");
                i.putExtra("title", context.getString(R.string.rvs));
                // Coordinates and location also go in a separate bundle. Its longitude key is
                // spelt "logitude", so readers must use that exact spelling.
                Bundle bundle = new Bundle();
                bundle.putDouble("latitude", arrayList.get(getAdapterPosition()).getLatitude());
                bundle.putDouble("logitude", arrayList.get(getAdapterPosition()).getLongitude());
                bundle.putString("location", arrayList.get(getAdapterPosition()).getLocation());
                i.putExtras(bundle);
                context.startActivity(i);
            } else {
                DialogUtils.showAlert(context, context.getString(R.string.str_meeting_not_active));
            }

        }


        //api call to delete meeting
        private void deleteInActiveMeeting(String meetingId,int position) {

            // Sends the user id stored at construction with the meeting id.
            final DeleteInActiveMeetingApiCall deleteMeetingApiCall = new DeleteInActiveMeetingApiCall(context, userId,meetingId);
            final ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
            progressDialog.show();
            HttpRequestHandler.getInstance(context).executeRequest(deleteMeetingApiCall, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(Exception e) {
                    DialogUtils.hideProgressDialog(progressDialog);

                    if (e == null) {

                        if (deleteMeetingApiCall.getError() != null) {
                            System.out.print("error code " + deleteMeetingApiCall.getError());

                            DialogUtils.showAlert(context, deleteMeetingApiCall.getError(), new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        } else {

                           // When the value is false, no message is shown and the row stays in the
                           // list.
                           if(deleteMeetingApiCall.getValue()){
                               Utils.showToast(context, "Meeting deleted successfully");
                               // The position captured when DELETE was tapped selects the item to
                               // drop, and the whole list is then redrawn.
                               arrayList.remove(position);
                               notifyDataSetChanged();

                           }

                        }

                    } else {
                        Utils.handleError(e, context, new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        e.printStackTrace();
                    }
                }
            }, false);

        }

    }

    /**
     * Converts radians to degrees, for example PI maps to 180.
     */
    private double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }

    /**
     * Converts degrees to radians, for example 180 maps to PI.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }
}
