/*
 * Backs the recent-chats list: binds each ChatInboxModel row to show who the chat is with, a
 * preview of the last message, its time, the unread badge and a pin marker. A chat group id of "0"
 * marks a direct chat with one user, and any other value marks a group; nearly every branch here
 * switches on that. Tapping a row opens ChatActivity, tapping the avatar opens ImageViewActivity,
 * and a long press highlights the row and opens an action dialog for pin, block, spam report and
 * delete. Each action sends a request through HttpRequestHandler and then either edits the shared
 * list in place and redraws, or asks the owner to reload through PinUnpinInterface. The
 * selectedPosition field links the long press, the dialog buttons and the row highlight.
 */
package com.zenvolin.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.ChatActivity;
import com.zenvolin.activity.ImageViewActivity;
import com.zenvolin.database.RithmDatabaseHelper;
import com.zenvolin.model.ChatInboxModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.ChatBlockUnblockGroupApi;
import com.zenvolin.network.apicall.ChatDeleteHistoryApiCall;
import com.zenvolin.network.apicall.ChatPinUnpinMessageApiCall;
import com.zenvolin.network.apicall.ChatSpamReportApi;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * All rows share one list, one selected index and one database helper, so any change to them
 * redraws the whole list through notifyDataSetChanged rather than a single item.
 */
public class RecentChatRecyclerAdapter extends RecyclerView.Adapter<RecentChatRecyclerAdapter.RecentChatViewHolder> {
    /**
     * Used to inflate rows and dialogs, read colors and strings, and start activities, so it must
     * be able to start an activity and show a dialog.
     */
    private Context context;
    /**
     * Stored as passed, so the caller and this adapter see the same list; the click handlers and
     * API callbacks change its items in place.
     */
    private ArrayList<ChatInboxModel> chatInboxList;
    /**
     * Owner callback run after a pin/unpin or a delete succeeds, so the owner can rebuild the
     * list.
     */
    private PinUnpinInterface pinUnpinInterface;
    /**
     * Index of the long-pressed row, or -1 when no row is selected; it drives the gray highlight
     * and tells the dialog buttons which chat to act on.
     */
    private int selectedPosition = -1;
    private RithmDatabaseHelper rithmDatabaseHelper;

    public RecentChatRecyclerAdapter(Context context, ArrayList<ChatInboxModel> chatInboxList, PinUnpinInterface pinUnpinInterface) {
        this.context = context;
        this.chatInboxList = chatInboxList;
        this.pinUnpinInterface = pinUnpinInterface;
        // The helper is obtained once here and used only to clear local chat history after a
        // delete or spam report.
        rithmDatabaseHelper = RithmDatabaseHelper.getInstance(context);
    }

    @Override
    public RecentChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent but not attached, because RecyclerView attaches it
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.recent_chat_single_row, parent, false);
        RecentChatViewHolder viewHolder = new RecentChatViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecentChatViewHolder holder, int position) {

        // Every view is set on every bind, because holders are recycled and would otherwise keep
        // the previous chat's badge, colors or pin icon.
        ChatInboxModel chatInboxModel = chatInboxList.get(position);
        // The formatted time is trimmed and all periods are removed; for example, if the formatter
        // returned "10:30 a.m." the row would show "10:30 am".
        holder.sentMessageOn.setText(Utils.getChatterDateTime(chatInboxList.get(position).getMessageSentOn()).trim().replace(".", ""));

        // A badge counts as unread only when it is non-empty and not "0" after trimming; for
        // example, " 3 " shows "3" and turns the time text the primary color, while "" or "0"
        // hides the badge.
        if(!chatInboxModel.getBadge().trim().isEmpty() && !chatInboxModel.getBadge().trim().equals("0")) {
            holder.tvBadge.setText(chatInboxModel.getBadge().trim());
            holder.tvBadge.setVisibility(View.VISIBLE);
            // Context.getColor(int) needs API 23, so on older devices the time keeps the color it
            // already had.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.sentMessageOn.setTextColor(context.getColor(R.color.colorPrimary));
            }
        } else {
            holder.tvBadge.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.sentMessageOn.setTextColor(context.getColor(R.color.text_color));
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only direct chats show presence: the avatar border turns orange when the last
            // activity time formats to "Online", and groups always get a white border.
            if (chatInboxModel.getChatGroupId().equals("0")) {
                if (Utils.getStatusDateTime(chatInboxModel.getLastActivityTime()).equals("Online"))
                    holder.chatterProfileImage.setBorderColor(context.getColor(R.color.orange));
                else
                    holder.chatterProfileImage.setBorderColor(context.getColor(R.color.white));
            } else {
                holder.chatterProfileImage.setBorderColor(context.getColor(R.color.white));
            }
        }

        // Read before the type check because only the file branch below uses it.
        String fileType = chatInboxList.get(position).getFileType();

        // Type "0" is also what a spam report writes into the row, so a reported chat takes this
        // branch and shows its now-empty message with no icon.
        if (chatInboxModel.getMessageType().equalsIgnoreCase("0")) {
            holder.fileTypeImage.setVisibility(View.GONE);
            holder.fileTypeText.setText(chatInboxList.get(position).getMessage());

        } else if (chatInboxModel.getMessageType().equalsIgnoreCase(Constants.MessageType.TEXT.getValue())) {
            holder.fileTypeImage.setVisibility(View.GONE);
            holder.fileTypeText.setText(chatInboxList.get(position).getMessage());
        } else if (chatInboxModel.getMessageType().equalsIgnoreCase(Constants.MessageType.FILE.getValue())) {
            // File messages are labelled by kind rather than by content; the file type is compared
            // as a string against each FileType value.
            if (fileType.equalsIgnoreCase(String.valueOf(Constants.FileType.IMAGE.getValue()))) {
                holder.fileTypeImage.setImageResource(R.drawable.camera_grey);
                holder.fileTypeText.setText("Photo");
            } else if (fileType.equalsIgnoreCase(String.valueOf(Constants.FileType.VIDEO.getValue()))) {
                holder.fileTypeImage.setImageResource(R.drawable.video_call_grey);
                holder.fileTypeText.setText("Video");
            } else if (fileType.equalsIgnoreCase(String.valueOf(Constants.FileType.AUDIO.getValue()))) {
                holder.fileTypeImage.setImageResource(R.drawable.audiocall_grey);
                holder.fileTypeText.setText("Audio");
            }
            // The icon is made visible for any file message, once the matching drawable has been
            // set above.
            holder.fileTypeImage.setVisibility(View.VISIBLE);
        } else if (chatInboxModel.getMessageType().equalsIgnoreCase(Constants.MessageType.LOCATION.getValue())
                || chatInboxModel.getMessageType().equalsIgnoreCase(Constants.MessageType.GIOFILTER.getValue())) {
            // Location and geofilter messages share one icon and show the location text instead of
            // the message.
            holder.fileTypeImage.setVisibility(View.VISIBLE);
            holder.fileTypeImage.setImageResource(R.drawable.location_grey);
            holder.fileTypeText.setText(chatInboxList.get(position).getLocation());
        }

        // Direct chats show the contact name only when the user is marked as in contact ("1");
        // otherwise the mobile number is shown. Groups show the group name and image.
        if (chatInboxList.get(position).getChatGroupId().equals("0")){
            if(chatInboxList.get(position).getIsInContact().equals("1")){
                holder.chatterName.setText(chatInboxList.get(position).getName());
            } else {
                holder.chatterName.setText(chatInboxList.get(position).getMobileNum());
            }
            ImageLoaderUtils.loadProfileImage(chatInboxList.get(position).getProfilePic(), holder.chatterProfileImage);
        } else {
            holder.chatterName.setText(chatInboxList.get(position).getGroupName());
            ImageLoaderUtils.loadGroupImage(chatInboxList.get(position).getGroupImage(), holder.chatterProfileImage);
        }

        // Only "0" means unpinned; any other value shows the pin icon.
        if (chatInboxList.get(position).getIsPinned().equals("0")) {
            holder.ivPinUnpin.setVisibility(View.GONE);
        } else {
            holder.ivPinUnpin.setVisibility(View.VISIBLE);
        }

        // Highlights only the row whose index matches the long-pressed position; every other row
        // is reset to white.
        if (selectedPosition == position) {
            holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
        } else {
            holder.mainLayout.setBackgroundColor(context.getResources().getColor( R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return chatInboxList.size();
    }

    /**
     * Besides its views, the holder is the click listener for the action dialog's rows and keeps
     * that dialog so a button press can dismiss it.
     */
    class RecentChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircleImageView chatterProfileImage;
        private TextView chatterName;
        private LinearLayout fileTypeLayout;
        private ImageView fileTypeImage, ivPinUnpin;
        private TextView fileTypeText;
        private TextView sentMessageOn, tvBadge;
        private RelativeLayout mainLayout;
        /**
         * The last dialog opened from this holder, kept so onClick can dismiss it before starting
         * the chosen action.
         */
        private AlertDialog alertDialog;

        public RecentChatViewHolder(View itemView) {
            super(itemView);
            chatterProfileImage = itemView.findViewById(R.id.chatter_profile);
            chatterName = itemView.findViewById(R.id.chatter_name);
            fileTypeLayout = itemView.findViewById(R.id.file_type_layout);
            fileTypeImage = itemView.findViewById(R.id.file_type_image);
            fileTypeText = itemView.findViewById(R.id.file_type_text);
            sentMessageOn = itemView.findViewById(R.id.created_on_text);
            ivPinUnpin = itemView.findViewById(R.id.iv_pin_unpin);
            tvBadge = itemView.findViewById(R.id.tv_badge_chat);
            mainLayout = itemView.findViewById(R.id.main_layout);

            // Opens the chat for the tapped row, first clearing its unread badge so the list
            // redraws without it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ChatActivity.class);
                    // An empty list skips the tap entirely; any exception while building the
                    // intent is printed and the chat is not opened.
                    if (chatInboxList.size() > 0) {
                        try {
                            // The badge is reset to "0" and the whole list is saved to shared
                            // preferences, so the cleared count survives a reload of the recent
                            // chats.
                            if (!chatInboxList.get(getAdapterPosition()).getBadge().trim().isEmpty() && !chatInboxList.get(getAdapterPosition()).getBadge().trim().equals("0")) {
                                chatInboxList.get(getAdapterPosition()).setBadge("0");
                                SharedPreference.saveRecentChats(context, chatInboxList);
                            }

                            // Direct chats pass the person's name, picture and number with
                            // Constants.fromRecentChat; groups pass the group name, image and
                            // membership with Constants.fromGroupChat.
                            if (chatInboxList.get(getAdapterPosition()).getChatGroupId().equals("0")) {
                                intent.putExtra("name", chatInboxList.get(getAdapterPosition()).getName());
                                intent.putExtra("profilePic", chatInboxList.get(getAdapterPosition()).getProfilePic());
                                intent.putExtra("mobNo", chatInboxList.get(getAdapterPosition()).getMobileNum());
                                intent.putExtra("type", Constants.fromRecentChat);
                            } else {
                                intent.putExtra("name", chatInboxList.get(getAdapterPosition()).getGroupName());
                                intent.putExtra("profilePic", chatInboxList.get(getAdapterPosition()).getGroupImage());
                                intent.putExtra("isMemberOfGroup", chatInboxList.get(getAdapterPosition()).getIsMemberOfGroup());
                                intent.putExtra("type", Constants.fromGroupChat);
                            }

                            // These extras are sent for both chat kinds; for a direct chat the
                            // target group id is "0".
                            intent.putExtra("isInContactList", chatInboxList.get(getAdapterPosition()).getIsInContact());
                            intent.putExtra("isBlock", chatInboxList.get(getAdapterPosition()).getBlock());
                            intent.putExtra("targetUserId", chatInboxList.get(getAdapterPosition()).getUserId());
                            intent.putExtra("targetGroupId", chatInboxList.get(getAdapterPosition()).getChatGroupId());
                            // The position goes as a string built by concatenation, not as an int
                            // extra.
                            intent.putExtra("POSITION",""+getAdapterPosition());
                            context.startActivity(intent);

                            // Redraws after the activity is started so the cleared badge
                            // disappears from the row.
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Opens the action dialog for this row, records it as selected and redraws so the row
            // turns gray; returning true consumes the press so no normal click follows.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The dialog is shown before selectedPosition is set; its buttons read the
                    // field only when tapped, after this handler has finished.
                    showAlertDialog(ivPinUnpin, getAdapterPosition());
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    return true;
                }
            });

            chatterProfileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String file_url = "";
                    String type = "";

                    // Shows a direct chat's profile picture or a group's image full screen,
                    // tagging the request "profilePic" or "GROUP_IMAGE" so the viewer knows which
                    // it is.
                    if(chatInboxList.get(getAdapterPosition()).getChatGroupId().equals("0")){
                        file_url=chatInboxList.get(getAdapterPosition()).getProfilePic();
                        type="profilePic";
                    }
                    else {
                        file_url=chatInboxList.get(getAdapterPosition()).getGroupImage();
                        type= "GROUP_IMAGE";
                    }
                    Intent intent = new Intent(context, ImageViewActivity.class);
                    intent.putExtra("ImageUrl", file_url);
                    intent.putExtra("Title", "PreView");
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                    // The keyboard is hidden after the viewer activity has been started.
                    Utils.hideSoftKeyboard(context);
                }
            });
        }

        /**
         * Builds the pin, block, spam and delete menu for the chat at recentPosition; the buttons
         * route to this holder's onClick, which reads selectedPosition rather than this argument.
         */
        private void showAlertDialog(ImageView view, int recentPosition) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View reportView = layoutInflater.inflate(R.layout.alert_recent_chat, null);
            alertDialogBuilder.setView(reportView);

            LinearLayout layoutPinning = reportView.findViewById(R.id.layout_pinning);
            LinearLayout layoutBlock = reportView.findViewById(R.id.layout_block);
            LinearLayout layoutReportSpam = reportView.findViewById(R.id.layout_report_spam);
            LinearLayout layoutDelete = reportView.findViewById(R.id.layout_delete);

            TextView tvPinUnpin = reportView.findViewById(R.id.tv_pin_unpin);
            TextView tvBlock = reportView.findViewById(R.id.tv_block);

            View viewBlock = reportView.findViewById(R.id.view_block);
            View viewReportSpam = reportView.findViewById(R.id.view_report_spam);

            // Groups cannot be blocked, so the block row and its divider are hidden; spam
            // reporting is offered for both chat kinds.
            if (!chatInboxList.get(recentPosition).getChatGroupId().equals("0")) {
                layoutBlock.setVisibility(View.GONE);
                viewBlock.setVisibility(View.GONE);
                layoutReportSpam.setVisibility(View.VISIBLE);
                viewReportSpam.setVisibility(View.VISIBLE);
            } else {
                layoutBlock.setVisibility(View.VISIBLE);
                viewBlock.setVisibility(View.VISIBLE);
                layoutReportSpam.setVisibility(View.VISIBLE);
                viewReportSpam.setVisibility(View.VISIBLE);
            }

            // Labels follow the current state: an unpinned chat ("0") offers pinning and a blocked
            // one offers unblocking.
            if (chatInboxList.get(recentPosition).getIsPinned().equals("0")) {
                tvPinUnpin.setText("Pinning Chat");
            } else {
                tvPinUnpin.setText("Unpinning Chat");
            }


            if (!chatInboxList.get(recentPosition).getBlock()) {
                tvBlock.setText("Block");
            } else {
                tvBlock.setText("Unblock");
            }

            // All four rows share one listener, the holder, which tells them apart by view id.
            layoutPinning.setOnClickListener(this);
            layoutBlock.setOnClickListener(this);
            layoutReportSpam.setOnClickListener(this);
            layoutDelete.setOnClickListener(this);

            alertDialog = alertDialogBuilder.create();
            alertDialog.show();

            // The dialog is 65% of the screen width; on a 1080-pixel-wide screen that is 702
            // pixels.
            int width = (int)(context.getResources().getDisplayMetrics().widthPixels*0.65);

            // The size is set on the window after show(), so getWindow() is used on the dialog
            // that is already showing.
            alertDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Any dismissal, whether by a button or by tapping outside, clears the selection and
            // redraws so the highlight goes away.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    selectedPosition = -1;
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Each action closes the menu first and then uses selectedPosition, which still holds the
         * long-pressed row at this point.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_pinning:
                    alertDialog.dismiss();
                    // selectedPosition is passed as an argument here, so the request targets the
                    // right chat even after the dismiss listener resets the field to -1.
                    callApiPinUnpinMessage(selectedPosition);
                    break;

                case R.id.layout_block:
                    alertDialog.dismiss();
                    callApiBlockUnBlock(selectedPosition);
                    break;

                case R.id.layout_report_spam:

                    alertDialog.dismiss();
                    try {
                        // Copied into a local first because the confirmation runs later, after
                        // dismissal has reset selectedPosition to -1; the callback must use the
                        // copy.
                        int position = selectedPosition;
                        String title, description;
                        // Groups get the report-and-leave wording, and direct chats get the
                        // report-as-spam wording.
                        if (!chatInboxList.get(position).getChatGroupId().equals("0")) {
                            title = context.getString(R.string.report_and_leave);
                            description = context.getString(R.string.report_grp_msg);
                        } else {
                            title = context.getString(R.string.report_and_spam);
                            description = context.getString(R.string.report_msg);
                        }

                        // The spam report is sent only if the user confirms; cancelling does
                        // nothing.
                        DialogUtils.showAlertWithCancel(context, title, description, new Runnable() {
                            @Override
                            public void run() {
                                callApiSpamReport(position);
                            }
                        }, null);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case R.id.layout_delete:

                    alertDialog.dismiss();
                    // The position is captured as a parameter for the same reason: the delete runs
                    // on confirmation, after the selection has been cleared.
                    showDeleteChatAlert(context,
                            context.getString(R.string.are_you_sure_want_to_delete_chat_history),
                            context.getString(R.string.str_delete),
                            context.getString(R.string.cancel),
                            true,
                            selectedPosition);
                    break;
            }
        }
    }

    /**
     * Deletes the server-side history of one chat, then on a true status removes the matching
     * local history and asks the owner to reload the list.
     */
    private void callApiDeleteChat(int adapterPosition, Boolean isLeaveGroup) {
        ChatInboxModel chatInboxModel = chatInboxList.get(adapterPosition);
        String targetGroupId = chatInboxModel.getChatGroupId();
        // The server call names one target: a direct chat sends the user id with group "0", and a
        // group sends user "0" with its group id.
        String targetUserId = targetGroupId.equals("0") ? chatInboxModel.getUserId() : "0";
        ChatDeleteHistoryApiCall pinUnpinMessageApiCall = new ChatDeleteHistoryApiCall(context, targetUserId, targetGroupId);

        final String finalTargetChatGroupId = targetGroupId;
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
        progressDialog.show();
        // Every completion path hides the progress dialog first; a transport exception goes to
        // Utils.handleError, an API error message is shown in an alert, and only when neither
        // occurred is the response treated as success.
        HttpRequestHandler.getInstance(context).executeRequest(pinUnpinMessageApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (exception == null) { // Base Response
                    if (pinUnpinMessageApiCall.getError() != null) {// API error
                        System.out.print(" " + pinUnpinMessageApiCall.getError());
                        DialogUtils.showAlert(context, pinUnpinMessageApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else { // API success


                        // The shared flag is raised whenever the server accepted the request,
                        // before the status value is checked.
                        Constants.isNewRecentChatAvailable = true;

                        if (pinUnpinMessageApiCall.getStatus()) {

                            // Local history is cleared between the signed-in user (read from the
                            // "userId" preference) and the other user for direct chats, or by
                            // group id for groups.
                            if (finalTargetChatGroupId.equals("0"))
                                rithmDatabaseHelper.deleteChatHistoryFormDB(SharedPreference.getStringPreference(context, "userId"), chatInboxModel.getUserId());
                            else {
                                rithmDatabaseHelper.deleteGroupChatHistoryFormDB(finalTargetChatGroupId);
                            }
                            // The row itself is not changed here; the owner is expected to rebuild
                            // the list through this callback.
                            pinUnpinInterface.onPinUnpin();

                        }
                    }
                } else {
                    Utils.handleError(exception, context, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    exception.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * Toggles blocking for a chat and stores the server's answer on the row: a true status marks
     * the chat blocked, false marks it unblocked.
     */
    private void callApiBlockUnBlock(int adapterPosition) {
        final ChatInboxModel chatInboxModel = chatInboxList.get(adapterPosition);
        // Both the user id and the group id are sent as stored; the menu offers blocking only for
        // direct chats, whose group id is "0".
        final ChatBlockUnblockGroupApi apiCall = new ChatBlockUnblockGroupApi(context, chatInboxModel.getUserId(), chatInboxModel.getChatGroupId());
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
        progressDialog.show();

        HttpRequestHandler.getInstance(context).executeRequest(apiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (exception == null) { // Base Response
                    if (apiCall.getError() != null) {// API error
                        System.out.print(" " + apiCall.getError());
                        DialogUtils.showAlert(context, apiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else { // API success


                        Constants.isNewRecentChatAvailable = true;

                        // The row's block flag is taken from the returned status rather than
                        // flipped locally, so the label in the next menu matches the server.
                        if (apiCall.getStatus()) {
                            chatInboxList.get(adapterPosition).setBlock(true);
                        } else {
                            chatInboxList.get(adapterPosition).setBlock(false);
                        }

                        notifyDataSetChanged();
                    }
                } else {
                    Utils.handleError(exception, context, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    exception.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * Reports a chat as spam; on success it clears the row's preview and badge, and when the
     * status is true it also deletes the local history and marks the chat blocked.
     */
    private void callApiSpamReport(int position) {

        ChatInboxModel chatInboxModel = chatInboxList.get(position);
        String targetUserId, targetGroupId;
        // As in the delete call, only one target is real: a direct chat sends the user id with
        // group "0", and a group sends user "0".
        if (chatInboxModel.getChatGroupId().equals("0")) {
            targetUserId = chatInboxModel.getUserId();
            targetGroupId = "0";

        } else {
            targetUserId = "0";
            targetGroupId = chatInboxModel.getChatGroupId();
        }
        final ChatSpamReportApi apiCall = new ChatSpamReportApi(context, targetUserId, targetGroupId);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
        progressDialog.show();

        final String finalTargetUserId = targetUserId;
        final String finalTargetGroupId = targetGroupId;
        HttpRequestHandler.getInstance(context).executeRequest(apiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (exception == null) { // Base Response
                    if (apiCall.getError() != null) {// API error
                        System.out.print(" " + apiCall.getError());
                        DialogUtils.showAlert(context, apiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else { // API success


                        Constants.isNewRecentChatAvailable = true;

                        // A true status deletes local history by the same user or group key that
                        // was sent, marks the row blocked and shows a confirmation; false marks it
                        // unblocked with a different message.
                        if (apiCall.getStatus()) {
                            if (chatInboxModel.getChatGroupId().equals("0")) {
                                rithmDatabaseHelper.deleteChatHistoryFormDB(SharedPreference.getStringPreference(context, "userId"), finalTargetUserId);
                            } else {
                                rithmDatabaseHelper.deleteGroupChatHistoryFormDB(finalTargetGroupId);
                            }

                            chatInboxList.get(position).setBlock(true);
                            Toast.makeText(context, "Successfully Reported as Spam", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "Successfully UnReported as Spam", Toast.LENGTH_SHORT).show();
                            chatInboxList.get(position).setBlock(false);
                        }
                        // The preview is blanked on either status: message type "0" with an empty
                        // message makes the row show an empty preview, and badge "0" hides the
                        // unread count.
                        chatInboxList.get(position).setMessage("");
                        chatInboxList.get(position).setMessageType("0");
                        chatInboxList.get(position).setFileType("0");
                        chatInboxList.get(position).setBadge("0");
                        chatInboxList.get(position).setMessageSentOn("");
                        notifyDataSetChanged();

                    }
                } else {
                    Utils.handleError(exception, context, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    exception.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * Asks the server to toggle pinning for a chat; the new pin state is not written to the row,
     * so the list changes only when the owner reloads it.
     */
    private void callApiPinUnpinMessage(final int position) {

        final ChatInboxModel chatInboxModel = chatInboxList.get(position);
        // Groups send user "0"; the group id is sent as stored, which is "0" for direct chats.
        String targetUserId = chatInboxModel.getChatGroupId().equals("0") ? chatInboxModel.getUserId() : "0";
        final ChatPinUnpinMessageApiCall apiCall = new ChatPinUnpinMessageApiCall(context, targetUserId, chatInboxModel.getChatGroupId());
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
        progressDialog.show();

        HttpRequestHandler.getInstance(context).executeRequest(apiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (exception == null) { // Base Response
                    if (apiCall.getError() != null) {// API error
                        System.out.print(" " + apiCall.getError());
                        DialogUtils.showAlert(context, apiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else { // API success


                        Constants.isNewRecentChatAvailable = true;

                        // The owner is asked to reload on either status value, since the server
                        // now holds the pin order.
                        if (apiCall.getStatus()) {
                            pinUnpinInterface.onPinUnpin();
                        } else {
                            pinUnpinInterface.onPinUnpin();
                        }
                    }
                } else {
                    Utils.handleError(exception, context, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    exception.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * Shows a confirm dialog whose positive button deletes the chat at adapterPos; nothing is
     * shown when the passed context is null, though the dialog itself is built on this adapter's
     * own context.
     */
    public void showDeleteChatAlert(Context context, String message, String thisString, String cancel, boolean b, final int adapterPos) {

        if (context != null) {

            // The cancel action is empty, so declining only closes the dialog and the chat is
            // kept.
            DialogUtils.showCustomAlert(this.context, "Message", message, thisString, cancel, new Runnable() {
                @Override
                public void run() {
                    callApiDeleteChat(adapterPos, false);
                }
            }, new Runnable() {
                @Override
                public void run() {

                }
            }, true);

        }
    }

    /**
     * Implemented by the list's owner and called after a pin/unpin or delete succeeds, so the
     * owner can fetch and rebuild the recent chats.
     */
    public interface PinUnpinInterface {
        void onPinUnpin();
    }


    }
