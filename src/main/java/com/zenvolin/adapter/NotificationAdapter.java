/*
 * Shows a feed of notifications. Each row has a profile image, a sentence with the sender in bold
 * chosen by notification type, a formatted date, and a tint for unread items. Tapping a row marks
 * it read, recomputes the app badge count across the whole list, opens the screen for its type,
 * and rebinds. Rows and clicks share the one notification list, and the read flag is changed on
 * the model in place. The rebind after a click therefore clears the unread tint.
 */
package com.zenvolin.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.AlertActivity;
import com.zenvolin.activity.RVActivity;
import com.zenvolin.model.NotificationModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.NinjaDialog;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private Context context;
    /**
     * Reference to the caller's list itself, so read-status changes made here are visible to the
     * caller.
     */
    private ArrayList<NotificationModel> notificationList;
    private String userId;

    public NotificationAdapter(Context context, ArrayList<NotificationModel> notificationList, String userId) {
        this.context = context;
        this.userId = userId;
        this.notificationList = notificationList;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_notification, parent, false);
        NotificationViewHolder notificationViewHolder = new NotificationViewHolder(view);
        return notificationViewHolder;
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        // The image is loaded into the row's ImageView by ImageLoaderUtils for each bind.
        ImageLoaderUtils.loadProfileImage(notificationList.get(position).getProfilePic(), holder.profileImage);

        String str;
        // Shows the contact name only when getIsInContact is "1". Any other value, "0" included,
        // shows the mobile number instead.
        if (notificationList.get(position).getIsInContact().equals("1")) {
            str = notificationList.get(position).getName();
        } else {
            str = notificationList.get(position).getMobileNumber();
        }

        // Each known type adds a fixed phrase after the bold sender, and Html.fromHtml renders the
        // <b> tags. For example, sender X with ALERT_RECEIVE becomes "<b>X</b> has sent alert".
        // NINJA_HD uses the app name instead of the sender, and unknown types show the bold sender
        // alone.
        if (notificationList.get(position).getNotificationType().equals(Constants.NotificationType.ALERT_RECEIVE.getNotificationStrValue())) {
            str = "<b>" + str + "</b>" + " has sent alert";
            holder.name.setText(Html.fromHtml(str));
        } else if (notificationList.get(position).getNotificationType().equals(Constants.NotificationType.RV_REQUEST.getNotificationStrValue())) {
            str = "<b>" + str + "</b>" + " has sent meeting request";
            holder.name.setText(Html.fromHtml(str));
        } else if (notificationList.get(position).getNotificationType().equals(Constants.NotificationType.RV_ACCEPT.getNotificationStrValue())) {
            str = "<b>" + str + "</b>" + " has accepted meeting request";
            holder.name.setText(Html.fromHtml(str));
        } else if (notificationList.get(position).getNotificationType().equals(Constants.NotificationType.RV_REJECT.getNotificationStrValue())) {
            str = "<b>" + str + "</b>" + " has rejected meeting request";
            holder.name.setText(Html.fromHtml(str));
        } else if (notificationList.get(position).getNotificationType().equals(Constants.NotificationType.NINJA_HD.getNotificationStrValue())) {
            str = "<b>" + context.getResources().getString(R.string.app_name) + "</b>" + " has sent notification";
            holder.name.setText(Html.fromHtml(str));
        } else {
            holder.name.setText(Html.fromHtml("<b>" + str + "</b>"));
        }

        holder.date.setText(Utils.getDateTime(notificationList.get(position).getTimeStamp()));

        // Unread rows get transparent_select_color, except NINJA_HD, which stays white like every
        // read row.
        if (notificationList.get(position).getReadStatus().equals("0")) {
            if (notificationList.get(position).getNotificationType().equals(Constants.NotificationType.NINJA_HD.getNotificationStrValue())) {
                holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent_select_color));
            }
        } else {
            holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {
        ImageView profileImage;
        TextView name;
        TextView date;
        RelativeLayout mainLayout;

        public NotificationViewHolder(View view) {
            super(view);

            profileImage = view.findViewById(R.id.sender_image);
            name = view.findViewById(R.id.contact_name);
            date = view.findViewById(R.id.date);
            mainLayout = view.findViewById(R.id.main_layout);

            // Updates state first, then navigates, then rebinds.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The notification id is only forwarded for unread items. It is taken before
                    // the status is set to "1", and already-read items pass an empty string.
                    String notificationId = "";
                    if (notificationList.get(getAdapterPosition()).getReadStatus().equals("0"))
                        notificationId = notificationList.get(getAdapterPosition()).getNotificationId();

                    // The item is marked read before counting, so the badge total no longer
                    // includes it.
                    notificationList.get(getAdapterPosition()).setReadStatus("1");
                    checkNotificationReadCount();

                    Intent intent = null;
                    if (notificationList.get(getAdapterPosition()).getNotificationType().equals(Constants.NotificationType.ALERT_RECEIVE.getNotificationStrValue())) {
                        intent = new Intent(context, AlertActivity.class);
                        intent.putExtra("isAlert", true);
                        intent.putExtra("notification_id", notificationId);
                    } else if (notificationList.get(getAdapterPosition()).getNotificationType().equals(Constants.NotificationType.RV_REQUEST.getNotificationStrValue())) {
                        intent = new Intent(context, RVActivity.class);
                        intent.putExtra("notification_id", notificationId);
                        intent.putExtra("notification_type", Constants.NotificationType.RV_REQUEST.getNotificationStrValue());
                    } else if (notificationList.get(getAdapterPosition()).getNotificationType().equals(Constants.NotificationType.RV_ACCEPT.getNotificationStrValue())) {
                        intent = new Intent(context, RVActivity.class);
                        intent.putExtra("notification_id", notificationId);
                        intent.putExtra("notification_type", Constants.NotificationType.RV_ACCEPT.getNotificationStrValue());
                    } else if (notificationList.get(getAdapterPosition()).getNotificationType().equals(Constants.NotificationType.RV_REJECT.getNotificationStrValue())) {
                        intent = new Intent(context, RVActivity.class);
                        intent.putExtra("notification_id", notificationId);
                        intent.putExtra("notification_type", Constants.NotificationType.RV_REJECT.getNotificationStrValue());
                    } else if (notificationList.get(getAdapterPosition()).getNotificationType().equals(Constants.NotificationType.NINJA_HD.getNotificationStrValue())) {
                        // For NINJA_HD, the Intent comes from NinjaDialog.getInstance, built from
                        // the notification's message and header.
                        intent = NinjaDialog.getInstance(context, notificationList.get(getAdapterPosition()).getMessage(), notificationList.get(getAdapterPosition()).getHeader());
                    }

                    // Unknown types leave intent null, so no screen opens, but the read status,
                    // badge and rebind still happen.
                    if (intent != null) {
                        context.startActivity(intent);
                    }

                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Counts every item whose status is not "1", so "0" and any other value count as unread. For
     * statuses "1", "0", "0" the count is 2. The count is sent as the string "2" under
     * "badge_count" through Utils.sendNotificationBadge.
     */
    private void checkNotificationReadCount() {
        int count = 0;
        for (int i = 0; i < notificationList.size(); i++) {
            if (!notificationList.get(i).getReadStatus().equals("1"))
                count++;
        }

        Bundle bundle = new Bundle();
        bundle.putString("badge_count", count + "");
        Utils.sendNotificationBadge(context, bundle);
    }
}
