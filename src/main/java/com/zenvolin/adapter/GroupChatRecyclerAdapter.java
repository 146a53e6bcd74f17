/*
 * Shows a list of group chats: position 0 is a fixed row that opens group creation, and every
 * later position binds one ChatInboxModel with its image, name, date, unread badge, last-message
 * preview and pin marker. Long-pressing a chat row stores its position in selectedPosition, which
 * highlights the row and opens a menu dialog. Taps in that menu read selectedPosition to run a
 * pin/unpin, delete-history or spam-report request through HttpRequestHandler. Each request shows
 * a progress dialog while it runs, and a successful reply sets Constants.isNewGroupAvailable.
 * After that, it either calls the PinUnpinInterface listener or edits the list item and the local
 * database and redraws. Dismissing the dialog resets selectedPosition to -1 and clears the
 * highlight.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.ChatActivity;
import com.zenvolin.activity.CreateGroupActivity;
import com.zenvolin.activity.ImageViewActivity;
import com.zenvolin.database.RithmDatabaseHelper;
import com.zenvolin.model.ChatInboxModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.ChatDeleteHistoryApiCall;
import com.zenvolin.network.apicall.ChatPinUnpinMessageApiCall;
import com.zenvolin.network.apicall.ChatSpamReportApi;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

/**
 * Uses two view types: type 0 is the create-group row and type 1 is a chat row, as chosen by
 * getItemViewType.
 */
public class GroupChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This is the caller's own list object, not a copy, so edits made here and edits made by the
     * caller share the same items. Index 0 is counted by getItemCount but is never read for
     * binding.
     */
    private ArrayList<ChatInboxModel> groupChatList;
    private final RithmDatabaseHelper rithmDatabaseHelper;
    /**
     * Called after a pin/unpin request returns without an error; the adapter leaves pinned state
     * in the list to whoever implements it.
     */
    private PinUnpinInterface pinUnpinInterface;

    public GroupChatRecyclerAdapter(
            Context context, ArrayList<ChatInboxModel> groupChatList,
            PinUnpinInterface mPinUnpinInterface) {

        this.context = context;
        this.groupChatList = groupChatList;
        this.pinUnpinInterface = mPinUnpinInterface;
        // The same helper is used by the delete and spam callbacks to remove a group's stored
        // history.
        rithmDatabaseHelper = RithmDatabaseHelper.getInstance(context);

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType 0 only comes from position 0 in getItemViewType; any other value inflates a
        // chat row.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.create_group_single_row, parent, false);
            return new CreateChatViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.recent_chat_single_row, parent, false);
            return new GroupChatViewHolder(view);
        }
    }

    /**
     * -1 means no row is highlighted. A long press sets it, and the dialog's dismiss listener puts
     * it back. Besides driving the highlight in onBindViewHolder, it is the position the menu
     * actions in GroupChatViewHolder.onClick work on.
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Position 0 is the create row, which has nothing to bind; its click handler is set once
        // in CreateChatViewHolder.
        if (position > 0) {

            final ChatInboxModel model
                    = groupChatList.get(position);

            String groupImage = groupChatList.get(position).getGroupImage();

            GroupChatViewHolder groupChatViewHolder = (GroupChatViewHolder) holder;

            ImageLoaderUtils.loadGroupImage(groupImage,
                    groupChatViewHolder.chatterProfileImage);

            groupChatViewHolder.chatterName.setText(groupChatList.get(position).getGroupName());

            groupChatViewHolder.sentMessageOn.setText(Utils.
                    getChatterDateTime(groupChatList.get(position).getGroupCreatedOn()));

            // The badge is trimmed before testing. For example, " 3 " shows "3" and colours the
            // date with colorPrimary, while "" or "0" hides the badge and uses the normal text
            // colour.
            if (!model.getBadge().trim().isEmpty() && !model.getBadge().trim().equals("0")) {
                groupChatViewHolder.tvBadge.setText(model.getBadge().trim());
                groupChatViewHolder.tvBadge.setVisibility(View.VISIBLE);
                // Context.getColor(int) needs API 23. On older devices the date keeps whatever
                // colour it already has.
                if (Build.VERSION.SDK_INT >= 23)
                    groupChatViewHolder.sentMessageOn.setTextColor(
                            context.getColor(R.color.colorPrimary));
            } else {
                groupChatViewHolder.tvBadge.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= 23)
                    groupChatViewHolder.sentMessageOn.setTextColor(
                            context.getColor(R.color.text_color));
            }

            // Only read in the FILE branch, where it is compared as a string against the numeric
            // FileType values.
            String fileType = model.getFileType();

            if (holder instanceof GroupChatViewHolder) {

                // "0" is also the value that a successful delete or spam report writes into
                // messageType, so a cleared chat shows an empty preview with no icon.
                if (model.getMessageType().equalsIgnoreCase("0")) {

                    groupChatViewHolder.fileTypeImage.setVisibility(View.GONE);
                    groupChatViewHolder.fileTypeText.setText("");

                } else if (model.getMessageType().equalsIgnoreCase(Constants.MessageType.TEXT.getValue())) {

                    groupChatViewHolder.fileTypeImage.setVisibility(View.GONE);
                    groupChatViewHolder.fileTypeText.setText(groupChatList.get(position).getMessage());

                } else if (model.getMessageType().equalsIgnoreCase(Constants.MessageType.FILE.getValue())) {

                    // A file type other than image, video or audio leaves the icon and preview
                    // text as they were.
                    if (fileType.equalsIgnoreCase(String.valueOf(Constants.FileType.IMAGE.getValue()))) {

                        groupChatViewHolder.fileTypeImage.setImageResource(R.drawable.camera_grey);
                        groupChatViewHolder.fileTypeText.setText("Photo");
                        groupChatViewHolder.fileTypeImage.setVisibility(View.VISIBLE);

                    } else if (fileType.equalsIgnoreCase(String.valueOf(Constants.FileType.VIDEO.getValue()))) {

                        groupChatViewHolder.fileTypeImage.setImageResource(R.drawable.video_call_grey);
                        groupChatViewHolder.fileTypeText.setText("Video");
                        groupChatViewHolder.fileTypeImage.setVisibility(View.VISIBLE);


                    } else if (fileType.equalsIgnoreCase(String.valueOf(Constants.FileType.AUDIO.getValue()))) {

                        groupChatViewHolder.fileTypeImage.setImageResource(R.drawable.audiocall_grey);
                        groupChatViewHolder.fileTypeText.setText("Audio");
                        groupChatViewHolder.fileTypeImage.setVisibility(View.VISIBLE);

                    }
                } else if (
                        model.getMessageType().equalsIgnoreCase(Constants.MessageType.LOCATION.getValue())
                                || model.getMessageType().equalsIgnoreCase(Constants.MessageType.GIOFILTER.getValue())) {

                    // Location and GIOFILTER messages share the location icon and show the model's
                    // location text instead of the message.
                    groupChatViewHolder.fileTypeImage.setVisibility(View.VISIBLE);
                    groupChatViewHolder.fileTypeImage.setImageResource(R.drawable.location_grey);
                    groupChatViewHolder.fileTypeText.setText(model.getLocation());

                }

                // Only the exact string "0" hides the pin icon; any other value shows it.
                if (groupChatList.get(position).getIsPinned().equals("0")) {
                    groupChatViewHolder.ivPinUnpin.setVisibility(View.GONE);
                } else {
                    groupChatViewHolder.ivPinUnpin.setVisibility(View.VISIBLE);
                }

            }

            // Only the long-pressed row gets the grey background while its menu dialog is open.
            // Every row is rebound on notifyDataSetChanged, so the old row goes back to white.
            if (selectedPosition == position) {
                groupChatViewHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
            } else {
                groupChatViewHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }

    }


    @Override
    public int getItemCount() {
        // Includes the entry at index 0 that stands for the create row.
        return groupChatList.size();
    }

    /**
     * Runs only when the context argument is non-null, although the dialog itself is built on the
     * adapter's own context. Confirming sends the delete request for adapterPosition, and
     * cancelling does nothing. The position is passed in as a value, so resetting selectedPosition
     * later does not change it.
     */
    public void showDeleteChatAlert(final Context context, String message,
                                    String positiveBtnTxt, String negativeBtnTxt,
                                    final boolean isCommitting, final int adapterPosition) {
        if (context != null) {
            DialogUtils.showCustomAlert(this.context, "Message", message,
                    positiveBtnTxt, negativeBtnTxt, new Runnable() {
                        @Override
                        public void run() {
                            callApiDeleteChat(adapterPosition);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, true);
        }
    }

    /**
     * Works out the request's user and group ids from the row. For a group row with chatGroupId
     * "15", it sends user "0" and group "15". For a row with chatGroupId "0" and userId "42", it
     * sends user "42" and group "0". The list is not changed here; a reply without an error always
     * ends in pinUnpinInterface.onPinUnpin, whatever getStatus returns.
     */
    private void callApiPinUnpinMessage(final int adapterPosition) {

        final ChatInboxModel selectedData = groupChatList.get(adapterPosition);
        final ChatPinUnpinMessageApiCall pinUnpinMessageApiCall =
                new ChatPinUnpinMessageApiCall(context,
                        selectedData.getChatGroupId().equals("0") ? selectedData.getUserId()
                                : "0", selectedData.getChatGroupId());

        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
        // The progress dialog is hidden first thing in the completion callback, for success, API
        // error and exception alike.
        progressDialog.show();
        HttpRequestHandler.getInstance(context).executeRequest(pinUnpinMessageApiCall,
                new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception exp) {
                        DialogUtils.hideProgressDialog(progressDialog);
                        if (exp == null) {
                            // A non-null getError means the server answered with an error message.
                            // It is shown in an alert, and the listener is not called.
                            if (pinUnpinMessageApiCall.getError() != null) {
                                System.out.print(" " + pinUnpinMessageApiCall.getError());
                                DialogUtils.showAlert(context,
                                        pinUnpinMessageApiCall.getError(), new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        });
                            } else {

                                // Set for every reply that carries no error, before the status is
                                // checked.
                                Constants.isNewGroupAvailable = true;
                                if (pinUnpinMessageApiCall.getStatus()) {
                                    pinUnpinInterface.onPinUnpin();
                                } else {
                                    pinUnpinInterface.onPinUnpin();

                                }
                            }
                        } else {
                            // A transport or parsing exception goes to Utils.handleError instead
                            // of the API error alert.
                            Utils.handleError(exp, context, new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            exp.printStackTrace();
                        }
                    }
                }, false);
    }

    /**
     * Always sends user id "0" with the row's group id. The callback reuses adapterPosition to
     * find the item it changes, so it relies on the list order staying the same until the reply
     * arrives.
     */
    private void callApiDeleteChat(final int adapterPosition) {

        final ChatInboxModel selectedData = groupChatList.get(adapterPosition);
        final ChatDeleteHistoryApiCall chatDeleteHistoryApiCall = new ChatDeleteHistoryApiCall(context,
                "0", selectedData.getChatGroupId());

        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
        progressDialog.show();
        HttpRequestHandler.getInstance(context).executeRequest(chatDeleteHistoryApiCall,
                new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception exp) {
                        DialogUtils.hideProgressDialog(progressDialog);
                        if (exp == null) {
                            if (chatDeleteHistoryApiCall.getError() != null) {
                                System.out.print(" " + chatDeleteHistoryApiCall.getError());
                                DialogUtils.showAlert(context,
                                        chatDeleteHistoryApiCall.getError(), new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        });
                            } else {
                                Constants.isNewGroupAvailable = true;
                                // When getStatus is false nothing in the list changes, but
                                // Constants.isNewGroupAvailable has already been set.
                                if (chatDeleteHistoryApiCall.getStatus()) {

                                    // Clearing the message and setting both types to "0" makes
                                    // onBindViewHolder take its "0" branch and show an empty
                                    // preview.
                                    groupChatList.get(adapterPosition).setMessage("");
                                    groupChatList.get(adapterPosition).setMessageType("0");
                                    groupChatList.get(adapterPosition).setFileType("0");

                                    // Removes the group's stored history locally so it matches the
                                    // server, then redraws every row.
                                    rithmDatabaseHelper.deleteGroupChatHistoryFormDB(groupChatList.get(adapterPosition).getChatGroupId());

                                    notifyDataSetChanged();
                                }
                            }
                        } else {
                            Utils.handleError(exp, context, new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            exp.printStackTrace();
                        }
                    }
                }, false);
    }

    /**
     * Sends user id "0" with the row's group id. The block flag it sets is what the row's click
     * handler later passes to ChatActivity as "isBlock".
     */
    private void callApiSpamReport(final int adapterPosition) {

        final ChatInboxModel selectedData = groupChatList.get(adapterPosition);
        final ChatSpamReportApi chatSpamReportApi =
                new ChatSpamReportApi(context, "0", selectedData.getChatGroupId());

        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
        progressDialog.show();
        HttpRequestHandler.getInstance(context).executeRequest(chatSpamReportApi,
                new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception exp) {
                        DialogUtils.hideProgressDialog(progressDialog);
                        if (exp == null) {
                            if (chatSpamReportApi.getError() != null) {
                                System.out.print(" " + chatSpamReportApi.getError());
                                DialogUtils.showAlert(context,
                                        chatSpamReportApi.getError(), new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        });
                            } else {
                                Constants.isNewGroupAvailable = true;
                                // A true status clears the preview and local history exactly as
                                // delete does, then marks the chat blocked. A false status only
                                // clears the block flag. In both cases a toast is shown and the
                                // list is redrawn.
                                if (chatSpamReportApi.getStatus()) {

                                    groupChatList.get(adapterPosition).setMessage("");
                                    groupChatList.get(adapterPosition).setMessageType("0");
                                    groupChatList.get(adapterPosition).setFileType("0");

                                    rithmDatabaseHelper.deleteGroupChatHistoryFormDB(selectedData.getChatGroupId());

                                    groupChatList.get(adapterPosition).setBlock(true);
                                    Toast.makeText(context, "Successfully Reported as Spam",
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "Successfully UnReported as Spam",
                                            Toast.LENGTH_SHORT).show();
                                    groupChatList.get(adapterPosition).setBlock(false);
                                }

                                notifyDataSetChanged();
                            }
                        } else {
                            Utils.handleError(exp, context, new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            exp.printStackTrace();
                        }
                    }
                }, false);
    }

    /**
     * The create row's only action is opening CreateGroupActivity; onBindViewHolder never touches
     * it.
     */
    class CreateChatViewHolder extends RecyclerView.ViewHolder {
        public CreateChatViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CreateGroupActivity.class);
                    context.startActivity(intent);
                }
            });

        }
    }

    /**
     * Besides holding the row's views, this holder also serves as the click listener for the four
     * entries of the long-press menu it builds.
     */
    class GroupChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView chatterProfileImage;
        TextView chatterName;
        LinearLayout fileTypeLayout;
        ImageView fileTypeImage;
        TextView fileTypeText;
        TextView sentMessageOn;
        private final ImageView ivPinUnpin;
        TextView tvBadge;
        /**
         * The menu most recently shown from this holder. onClick dismisses it before acting on the
         * chosen entry.
         */
        AlertDialog alertDialog;

        private RelativeLayout mainLayout;

        public GroupChatViewHolder(@NonNull View view) {

            super(view);

            chatterProfileImage = view.findViewById(R.id.chatter_profile);
            chatterName = view.findViewById(R.id.chatter_name);
            fileTypeLayout = view.findViewById(R.id.file_type_layout);
            fileTypeImage = view.findViewById(R.id.file_type_image);
            fileTypeText = view.findViewById(R.id.file_type_text);
            sentMessageOn = view.findViewById(R.id.created_on_text);
            ivPinUnpin = view.findViewById(R.id.iv_pin_unpin);
            tvBadge = view.findViewById(R.id.tv_badge_chat);
            mainLayout = view.findViewById(R.id.main_layout);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The row's position is read again with getAdapterPosition when it is tapped,
                    // not taken from bind time, so it follows moves in the list.
                    Intent intent = new Intent(context, ChatActivity.class);

                    intent.putExtra("name", groupChatList.get(getAdapterPosition()).getGroupName());
                    intent.putExtra("profilePic", groupChatList.get(getAdapterPosition()).getGroupImage());
                    intent.putExtra("targetUserId", groupChatList.get(getAdapterPosition()).getUserId());
                    intent.putExtra("targetGroupId", groupChatList.get(getAdapterPosition()).getChatGroupId());
                    intent.putExtra("isBlock", groupChatList.get(getAdapterPosition()).getBlock());
                    intent.putExtra("isInContactList", groupChatList.get(getAdapterPosition()).getIsInContact());
                    intent.putExtra("isMemberOfGroup", groupChatList.get(getAdapterPosition()).getIsMemberOfGroup());
                    intent.putExtra("type", Constants.fromGroupChat);
                    // The unread count is reset before ChatActivity opens, so the badge is hidden
                    // when the list is shown again.
                    groupChatList.get(getAdapterPosition()).setBadge("0");
                    notifyDataSetChanged();

                    context.startActivity(intent);
                }
            });

            // Tapping the group image opens a full-screen preview of the group image URL instead
            // of the chat.
            chatterProfileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userImageUrl = groupChatList.get(getAdapterPosition()).getGroupImage();

                    Intent intent = new Intent(context, ImageViewActivity.class);
                    intent.putExtra("ImageUrl", userImageUrl);
                    intent.putExtra("Title", "PreView");
                    intent.putExtra("type", "GROUP_IMAGE");

                    context.startActivity(intent);
                    Utils.hideSoftKeyboard(context);
                }
            });

            // showAlertDialog reads the row from the position it is given, and selectedPosition is
            // set right after so menu taps and the highlight use the same row. Returning true
            // consumes the press, so the row's normal click does not also start ChatActivity.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showAlertDialog(ivPinUnpin, getAdapterPosition());
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    return true;
                }
            });
        }


        /**
         * Builds the long-press menu from alert_recent_chat. The pin label follows the row's
         * isPinned value, the block entry and its divider are always hidden, and the spam entry is
         * always shown.
         */
        private void showAlertDialog(ImageView ivPinUnpin, int position1) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final View view = layoutInflater.inflate(R.layout.alert_recent_chat, null);
            alertDialogBuilder.setView(view);
            LinearLayout layoutPinning = view.findViewById(R.id.layout_pinning);
            LinearLayout layoutBlock = view.findViewById(R.id.layout_block);
            LinearLayout layoutDelete = view.findViewById(R.id.layout_delete);
            LinearLayout layoutSpam = view.findViewById(R.id.layout_report_spam);
            TextView tvPinUnpin = view.findViewById(R.id.tv_pin_unpin);
            View viewBlock = view.findViewById(R.id.view_block);
            View viewPinning = view.findViewById(R.id.view_pin_unpin);
            View viewSpam = view.findViewById(R.id.view_report_spam);

            if (groupChatList.get(position1).getIsPinned().equals("0")) {
                tvPinUnpin.setText("Pinning Chat");
            } else {
                tvPinUnpin.setText("Unpinning Chat");
            }
            layoutBlock.setVisibility(View.GONE);
            viewBlock.setVisibility(View.GONE);
            layoutSpam.setVisibility(View.VISIBLE);
            viewSpam.setVisibility(View.VISIBLE);

            // All four entries route to this holder's onClick, which picks the action by view id.
            layoutPinning.setOnClickListener(this);
            layoutBlock.setOnClickListener(this);
            layoutDelete.setOnClickListener(this);
            layoutSpam.setOnClickListener(this);
            alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            // The width is 65% of the screen, cast down to an int. For example, a 1080 px wide
            // screen gives 702 px, with the height wrapping the content.
            alertDialog.getWindow().setLayout(
                    (int) (context.getResources().getDisplayMetrics().widthPixels * 0.65),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // This is the only place that puts selectedPosition back to -1 and clears the row
            // highlight.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    selectedPosition = -1;
                    notifyDataSetChanged();
                }
            });
        }


        @Override
        public void onClick(View view) {
            // Each branch first dismisses the menu and then uses selectedPosition.
            switch (view.getId()) {
                case R.id.layout_pinning:
                    alertDialog.dismiss();
                    callApiPinUnpinMessage(selectedPosition);
                    break;
                // Hidden in showAlertDialog, so this branch only closes the menu.
                case R.id.layout_block:
                    alertDialog.dismiss();
                    break;
                case R.id.layout_delete:
                    alertDialog.dismiss();
                    showDeleteChatAlert(context,
                            context.getString(R.string.are_you_sure_want_to_delete_chat_history),
                            context.getString(R.string.str_delete), context.getString(R.string.cancel),
                            true, selectedPosition);
                    break;
                case R.id.layout_report_spam:
                    alertDialog.dismiss();
                    // Copied into a final local because the confirm Runnable only runs after the
                    // user answers. By then the dismiss listener has already set selectedPosition
                    // back to -1.
                    final int spamPosition = selectedPosition;
                    String msg1, msg2;
                    // A group row (chatGroupId not "0") gets the report-and-leave wording, and a
                    // row with chatGroupId "0" gets the report-and-spam wording. Passing null as
                    // the cancel action means cancelling does nothing.
                    if (!groupChatList.get(spamPosition).getChatGroupId().equals("0")) {
                        msg1 = context.getString(R.string.report_and_leave);
                        msg2 = context.getString(R.string.report_grp_msg);
                    } else {
                        msg1 = context.getString(R.string.report_and_spam);
                        msg2 = context.getString(R.string.report_msg);
                    }
                    DialogUtils.showAlertWithCancel(context,
                            msg1, msg2, new Runnable() {
                                @Override
                                public void run() {
                                    // The position is the one stored when the menu was tapped,
                                    // not read again when the user confirms.
                                    callApiSpamReport(spamPosition);
                                }
                            }, null);
                    break;
                default:
                    break;

            }
        }
    }

    // Position 0 is the "create group" row, every other position is a group chat row.
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        else
            return 1;
    }

    /**
     * Implemented by the screen that owns this adapter. It is told after each pin/unpin reply that
     * has no error, whether or not the status is true.
     */
    public interface PinUnpinInterface {
        void onPinUnpin();
    }
}
