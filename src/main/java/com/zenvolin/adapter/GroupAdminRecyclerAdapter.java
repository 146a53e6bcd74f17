/*
 * Backs the participant list on the group-admin screen, showing each member's name or number,
 * photo, admin badge and a highlight for the row being acted on. When the viewer is a group admin,
 * row 0 is an extra "add participants" row that opens the group-creation screen in add mode.
 * Long-pressing a member row opens a small dialog whose options (make admin, remove, add to
 * contacts) depend on the viewer's and the member's status. Choosing make admin or remove sends a
 * network request; on success the member is changed or removed in the shared list and the whole
 * list is redrawn.
 */
package com.zenvolin.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.CreateGroupActivity;
import com.zenvolin.activity.GroupAdminActivity;
import com.zenvolin.model.ContactModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.AddGroupAdminApiCall;
import com.zenvolin.network.apicall.ChatAddRemoveMemberFromGroupApi;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class GroupAdminRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ContactModel> groupInfoArrayList;
    private Boolean isGroupAdmin;
    private String userId;
    private String chatGroupId;
    private AlertDialog alertDialog;
    /**
     * Index of the row whose dialog is open, or -1 when none. Bind shows the selector view only on
     * this row, and the dialog's dismiss listener resets it to -1.
     */
    private int selectedPosition = -1;
    private int PICK_CONTACT = 20;
    public GroupAdminRecyclerAdapter(Context context, ArrayList<ContactModel> groupInfoArrayList, Boolean isGroupAdmin, String chatGroupId) {
        this.context = context;
        this.groupInfoArrayList = groupInfoArrayList;
        this.isGroupAdmin = isGroupAdmin;
        this.chatGroupId = chatGroupId;
        // For an admin, element 0 is copied in at index 0, so the list must not be empty. That
        // copy is only a placeholder under the add-participants row; real members start at index
        // 1. The insert goes into the caller's own list object.
        userId = SharedPreference.getStringPreference(context,"userId");

        // Admins get an extra first row used for the "add participants" entry
        if (isGroupAdmin)
            this.groupInfoArrayList.add(0, groupInfoArrayList.get(0));
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 comes only from getItemViewType for an admin's position 0; every other row
        // gets the member layout.
        if (viewType == 0){
            View view = LayoutInflater.from(context).inflate(R.layout.create_group_single_row, parent, false);
            return  new AddParticipantViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.single_group_admin_participants_item, parent, false);
            return new GroupAdminViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only member rows are bound here; the add-participants holder sets its own text and click
        // handler when it is created.
        if (holder instanceof GroupAdminViewHolder){
            try{
                if (isGroupAdmin){
                   // For an admin, row 0 is the placeholder copy, so it is never bound as a
                   // member.
                   if (position != 0){
                       ContactModel groupInfoModel = groupInfoArrayList.get(position);
                       // Members marked "1" are in the viewer's contacts and show their name. Any
                       // other value falls back to the mobile number.
                       if ("1".equals(groupInfoModel.getIsInContact())){
                           ((GroupAdminViewHolder) holder).tvParticipantName.setText(groupInfoModel.getName());
                       }else {
                           ((GroupAdminViewHolder) holder).tvParticipantName.setText(groupInfoModel.getMobileNumber());
                       }
                       ImageLoaderUtils.loadProfileImage(groupInfoModel.getProfilePic(), ((GroupAdminViewHolder) holder).ivParticipantProfilePic);
                      if (Boolean.TRUE.equals(groupInfoModel.getGroupAdmin())){
                          ((GroupAdminViewHolder) holder).tvGroupAdmin.setVisibility(View.VISIBLE);
                      }else {
                          ((GroupAdminViewHolder) holder).tvGroupAdmin.setVisibility(View.GONE);
                      }
                      // Only the row whose dialog is open shows the selector; every other row
                      // hides it, so recycled views do not keep a stale highlight.
                      if (selectedPosition == position)
                          ((GroupAdminViewHolder) holder).selectorView.setVisibility(View.VISIBLE);
                      else ((GroupAdminViewHolder) holder).selectorView.setVisibility(View.GONE);
                   }
                } else {
                    ContactModel groupInfoModel = groupInfoArrayList.get(position);
                    if ("1".equals(groupInfoModel.getIsInContact())){
                        ((GroupAdminViewHolder) holder).tvParticipantName.setText(groupInfoModel.getName());
                    }else {
                        ((GroupAdminViewHolder) holder).tvParticipantName.setText(groupInfoModel.getMobileNumber());
                    }
                    ImageLoaderUtils.loadProfileImage(groupInfoModel.getProfilePic(), ((GroupAdminViewHolder) holder).ivParticipantProfilePic);
                    if (Boolean.TRUE.equals(groupInfoModel.getGroupAdmin())){
                        ((GroupAdminViewHolder) holder).tvGroupAdmin.setVisibility(View.VISIBLE);
                    }else {
                        ((GroupAdminViewHolder) holder).tvGroupAdmin.setVisibility(View.GONE);
                    }
                    if (selectedPosition == position)
                        ((GroupAdminViewHolder) holder).selectorView.setVisibility(View.VISIBLE);
                    else ((GroupAdminViewHolder) holder).selectorView.setVisibility(View.GONE);

                }
            }catch (Exception e){
                // An error while binding one row is printed and stops there, so the adapter does
                // not crash on a bad entry.
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getItemCount() {
        // For an admin this count includes the placeholder row, so it is one more than the number
        // of members.
        return groupInfoArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an admin with 3 members has 4 items, of types 0, 1, 1, 1. A non-admin with 3
        // members has 3 items, all of type 1.
        if (isGroupAdmin) {
            if (position == 0)
                return 0;
            else
                return 1;
        } else {
          return 1;
        }
    }

    class GroupAdminViewHolder extends RecyclerView.ViewHolder{
        private final TextView tvParticipantName;
        private final ImageView ivParticipantProfilePic;
        private final TextView tvGroupAdmin;
        private View selectorView;
        public GroupAdminViewHolder(@NonNull View itemView) {
            super(itemView);
            tvParticipantName = itemView.findViewById(R.id.participant_name);
            ivParticipantProfilePic = itemView.findViewById(R.id.participant_profile);
            tvGroupAdmin = itemView.findViewById(R.id.tv_group_admin);
             selectorView = itemView.findViewById(R.id.selector_view);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The dialog never opens for the viewer's own row. Admins can open it for any
                    // other member. Non-admins can open it only for members not in contacts ("0"),
                    // and for them only the add-to-contact option stays visible. The dialog is
                    // shown first, and then the row is marked selected and the list redrawn so the
                    // highlight appears.
                    if (!groupInfoArrayList.get(getAdapterPosition()).getUserId().equals(userId) && (isGroupAdmin || groupInfoArrayList.get(getAdapterPosition()).getIsInContact().equals("0"))) {
                        showAlertDialog(getAdapterPosition());
                        selectedPosition = getAdapterPosition();
                        notifyDataSetChanged();
                    }
                    // Returning false leaves the long press unconsumed, so other handlers on the
                    // view may still react.
                    return false;
                }
            });

        }
    }

    class AddParticipantViewHolder extends RecyclerView.ViewHolder{

        public AddParticipantViewHolder(@NonNull View itemView) {
            super(itemView);
            TextView tvAddParticipants = itemView.findViewById(R.id.create_group_text);
            // Reuses the group-creation row layout with its divider line shown, so it reads as an
            // action rather than a member.
            tvAddParticipants.setText("Add New Participants");
            itemView.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the group-creation screen in ADD_PARTICIPANT mode with the group id
                    // and the current list, placeholder included. The result comes back to the
                    // hosting activity under request code 14. The context must be a
                    // GroupAdminActivity for this cast.
                    Intent intent = new Intent(context, CreateGroupActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "ADD_PARTICIPANT");
                    bundle.putString("targetGroupId", chatGroupId);
                    bundle.putParcelableArrayList("ARRAY_LIST", groupInfoArrayList);
                    intent.putExtras(bundle);
                    ((GroupAdminActivity)context).startActivityForResult(intent, 14);
                }
            });
        }
    }

    /**
     * Removes one member from the group on the server, using the list index captured when the
     * dialog was opened. The progress dialog is hidden before any outcome is handled.
     */
    private void callApiRemoveParticipant(String userId, int adapterPosition){
        ChatAddRemoveMemberFromGroupApi chatRemoveMemberFromGroupApi = new ChatAddRemoveMemberFromGroupApi(context, chatGroupId, userId);
        ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
        progressDialog.show();
        HttpRequestHandler.getInstance(context).executeRequest(chatRemoveMemberFromGroupApi, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (e == null) {
                    // A server error message takes precedence and is shown in an alert. If there
                    // is no error and the status is false, nothing changes.
                    if (chatRemoveMemberFromGroupApi.getError() != null) {
                        System.out.print("error code " + chatRemoveMemberFromGroupApi.getError());
                        DialogUtils.showAlert(context, chatRemoveMemberFromGroupApi.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        } );
                    }
                    else if (chatRemoveMemberFromGroupApi.getStatus()) {
                        Utils.showToast(context, "Participant removed successfully");
                        // After removal the list still holds the admin placeholder row, so the
                        // count passed on is size minus one. Example: 5 entries (placeholder plus
                        // 4 members) become 4, and the count shown is 3. The remove option is only
                        // visible to admins, so the placeholder is always present here.
                        groupInfoArrayList.remove(adapterPosition);
                        notifyDataSetChanged();
                        if (context instanceof GroupAdminActivity)
                        ((GroupAdminActivity)context).setParticipantCount(groupInfoArrayList.size() - 1);
                    }
                } else {
                     // A transport or parsing failure is passed to the shared error handler with
                     // no follow-up action.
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

    /**
     * Builds the per-member action dialog for the list entry at position. Each option's handler
     * reads the alertDialog field to dismiss it, so the field must hold this dialog before any
     * option is tapped.
     */
    private void showAlertDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater  = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        View alert_dialog = inflater.inflate(R.layout.alert_admin_group, null);
        builder.setView(alert_dialog);
        LinearLayout layout_make_admin = alert_dialog.findViewById(R.id.layout_make_admin_group);
        TextView tvParticipantName = alert_dialog.findViewById(R.id.remove_participate_text);
        LinearLayout layoutRemoveParticipant = alert_dialog.findViewById(R.id.layout_remove_user);
        LinearLayout layout_add_to_contact = alert_dialog.findViewById(R.id.layout_add_to_contact);
      // Members who are already admins cannot be promoted again, so that option is hidden.
      if (groupInfoArrayList.get(position).getGroupAdmin()) {
          layout_make_admin.setVisibility(View.GONE);
      }
        // Non-admins may neither remove members nor make admins; only the add-to-contact option
        // can remain for them.
        if (!isGroupAdmin) {
            layoutRemoveParticipant.setVisibility(View.GONE);
            layout_make_admin.setVisibility(View.GONE);
        }
        if (groupInfoArrayList.get(position).getIsInContact().equals("1")){
            tvParticipantName.setText("Remove "+ groupInfoArrayList.get(position).getName());
        } else {
            tvParticipantName.setText("Remove "+ groupInfoArrayList.get(position).getMobileNumber());
        }

      // Members already in contacts need no add-to-contact option.
      if (groupInfoArrayList.get(position).getIsInContact().equals("1")) {
          layout_add_to_contact.setVisibility(View.GONE);
      }
        layout_make_admin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                addGroupAdminApiCall(groupInfoArrayList.get(position).getUserId(), chatGroupId, position);

            }
        });

        layoutRemoveParticipant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Removal needs a second confirmation; only the OK action calls the API, and
                // cancel does nothing.
                DialogUtils.showCustomAlert(context,context.getString(R.string.str_remove_participant),context.getString(R.string.are_you_sure_want_to_remove_this_participant_from_group),context.getString(R.string.ok),context.getString(R.string.cancel), new Runnable() {
                    @Override
                    public void run() {
                        callApiRemoveParticipant(groupInfoArrayList.get(position).getUserId(), position);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {

                    }
                },true);
            }
        });

        layout_add_to_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // The contact-adding flow lives in the hosting activity and receives the member's
                // id and mobile number.
                if (context instanceof GroupAdminActivity)
                    ((GroupAdminActivity)context).callAddContactIntent(groupInfoArrayList.get(position).getUserId(), groupInfoArrayList.get(position).getMobileNumber());
                }
        });
        alertDialog = builder.create();
        alertDialog.show();
        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The dialog width is 65% of the screen width, truncated to int. Example: 1080 px gives
        // 702 px. The size is set after show(), once the window exists.
        int dialogWindowWidth = (int) (displayWidth * 0.65);
        alertDialog.getWindow().setLayout(dialogWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every way of closing the dialog, whether by an option or by backing out, clears the
        // highlight and redraws the list.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                selectedPosition = -1;
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Promotes the member at position to group admin on the server, then updates the local model
     * so the admin badge appears on the next bind.
     */
    private void addGroupAdminApiCall(String userId, String groupId, int position) {

        AddGroupAdminApiCall apiCall = new AddGroupAdminApiCall(context, userId,groupId);
        ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
        progressDialog.show();
        HttpRequestHandler.getInstance(context).executeRequest(apiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (e == null) {
                    // As with removal, an error message is shown first; a false status with no
                    // error leaves the list unchanged.
                    if (apiCall.getError() != null) {
                        System.out.print(" " + apiCall.getError());
                        DialogUtils.showAlert(context, apiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        } );
                    }
                    else if (apiCall.getStatus()) {
                        // The position is the one captured when the dialog opened, so the list
                        // must not have been reordered while the request was running.
                        groupInfoArrayList.get(position).setGroupAdmin(true);
                        notifyDataSetChanged();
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
