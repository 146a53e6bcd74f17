/*
 * Shows a selectable list of contacts or groups for building a group, keeping each row's selected
 * and blocked flags on the shared ContactModel objects. A tap toggles selection and pushes the
 * current selection list to the MemberSelectorListener, with a cap that depends on the hosting
 * activity. A long press on a blocked row highlights it and opens a small dialog whose single
 * action sends an unblock request. The API result then rewrites the row's block flag and the whole
 * list is redrawn. The highlight index and the dialog are shared between the view holders, the
 * dialog and the binding code.
 */
package com.zenvolin.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.RVSelectMemberActivity;
import com.zenvolin.interfaces.MemberSelectorListener;
import com.zenvolin.model.ContactModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.ChatBlockUnblockGroupApi;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class CreateGroupRecyclerAdapter extends RecyclerView.Adapter<CreateGroupRecyclerAdapter.CreateGroupViewHolder> {

    /**
     * The caller's list itself, not a copy, so the selected and block flags set here are visible
     * to the caller too.
     */
    private ArrayList<ContactModel> createGroupList;
    private MemberSelectorListener memberSelectorListener;
    private Context context;
    private ArrayList<ContactModel> alreadySelectedMemberList;
    /**
     * Running selection sent to the listener; it starts with the entries passed in as already
     * selected.
     */
    private ArrayList<ContactModel> selectedMemberList;
    /**
     * Zero picks the contact-or-group binding; any other value picks the member binding with
     * "already added" handling.
     */
    private int callerType;
    /**
     * Index of the row highlighted while the unblock dialog is open; -1 means no row is
     * highlighted.
     */
    private int selectedPosition = -1;
    /**
     * The unblock dialog currently shown, kept so its action can dismiss it.
     */
    private AlertDialog alertDialog;

    public CreateGroupRecyclerAdapter(Context context, ArrayList<ContactModel> userList,
                                      MemberSelectorListener memberSelectorListener,
                                      int callerType,
                                      ArrayList<ContactModel>alreadySelectedMemberList) {
        this.context = context;
        this.createGroupList = userList;

        this.memberSelectorListener = memberSelectorListener;
        selectedMemberList = new ArrayList<>();
        // alreadySelectedMemberList must not be null, since size() is called on it directly.
        if(alreadySelectedMemberList.size()>0) {
            selectedMemberList.addAll(alreadySelectedMemberList);
        }
        this.callerType = callerType;

    }

    @Override
    public CreateGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactItemLayoutView = LayoutInflater.from(context).inflate(R.layout.contacts_single_row, parent, false);
        return new CreateGroupViewHolder(contactItemLayoutView);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(CreateGroupViewHolder holder, int position) {
        ContactModel contact = createGroupList.get(position);

        // In both branches, selection and block state are re-applied on every bind, because
        // recycled holders still carry the last row's visibility, colours and enabled state.
        if (callerType == 0) {
            if (createGroupList.get(position).isSelected()) {
                holder.selectImage.setVisibility(View.VISIBLE);
                // The first value is the selected-row background and the second is the unselected
                // one; the click handler uses the same pair.
                holder.rlParent.setBackgroundColor(268435456);
            } else {
                holder.selectImage.setVisibility(View.GONE);
                holder.rlParent.setBackgroundColor(16777215);
            }

            if (createGroupList.get(position).getBlock()) {
                holder.memberNameText.setTextColor(Color.GRAY);
                holder.tvAlreadyAddedContact.setText("Tap and hold to unblock");
                holder.tvAlreadyAddedContact.setVisibility(View.VISIBLE);
                holder.tvAlreadyAddedContact.setTextColor(Color.GRAY);

            } else {

                holder.tvAlreadyAddedContact.setVisibility(View.GONE);
                holder.tvAlreadyAddedContact.setTextColor(Color.BLACK);
                holder.memberNameText.setTextColor(Color.BLACK);
                holder.rlParent.setEnabled(true);

            }


            // Rows with chat group id "0" show the name only when getIsInContact() is "1", else
            // the mobile number, and load a profile image; other rows show the name with a group
            // image. Both getters must be non-null, because equals is called on them.
            if (contact.getChatGroupId().equals("0")) {
                if (contact.getIsInContact().equals("1")) {
                    holder.memberNameText.setText(contact.getName());
                } else {
                    holder.memberNameText.setText(contact.getMobileNumber());
                }
                ImageLoaderUtils.loadProfileImage(contact.getProfilePic(), holder.contactProfileImage);
            } else {
                holder.memberNameText.setText(contact.getName());
                ImageLoaderUtils.loadGroupImage(contact.getProfilePic(), holder.contactProfileImage);
            }
        } else {

            // Records the row's current adapter position as its local ID on each bind.
            createGroupList.get(position).setLocalID(String.valueOf(position));
            if (createGroupList.get(position).isSelected()) {
                holder.selectImage.setVisibility(View.VISIBLE);
                holder.rlParent.setBackgroundColor(268435456);
            } else {
                holder.selectImage.setVisibility(View.GONE);
                // Unselected rows are also taken out of the running selection; List.remove drops
                // the first element that equals the contact and does nothing if none does.
                selectedMemberList.remove(createGroupList.get(position));
                holder.rlParent.setBackgroundColor(16777215);
            }


            // Blocked rows stay enabled so the long press can reach them, while rows already in
            // the group are disabled; both show the grey hint line.
            if (contact.isContactAlreadyAddedToGroup() || createGroupList.get(position).getBlock()) {
                if (createGroupList.get(position).getBlock()) {
                    holder.memberNameText.setTextColor(Color.GRAY);
                    holder.tvAlreadyAddedContact.setText("Tap and hold to unblock");
                    holder.rlParent.setEnabled(true);

                } else {
                    holder.tvAlreadyAddedContact.setText(context.getString(R.string.str_already_added_group));
                    holder.memberNameText.setTextColor(Color.BLACK);
                    holder.rlParent.setEnabled(false);

                }
                holder.tvAlreadyAddedContact.setVisibility(View.VISIBLE);
                holder.tvAlreadyAddedContact.setTextColor(Color.GRAY);

            } else {

                holder.tvAlreadyAddedContact.setVisibility(View.GONE);
                holder.tvAlreadyAddedContact.setTextColor(Color.BLACK);
                holder.memberNameText.setTextColor(Color.BLACK);
                holder.rlParent.setEnabled(true);
            }

            ImageLoaderUtils.loadProfileImage(contact.getProfilePic(), holder.contactProfileImage);
            holder.memberNameText.setText(contact.getName());
        }

        // While a row is highlighted for unblocking, this overrides every row's background,
        // including selected ones, until the dialog's dismiss listener resets the index to -1.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                holder.rlParent.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
            } else {
                holder.rlParent.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }


    }

    @Override
    public int getItemCount() {
        return createGroupList.size();
    }

    /**
     * Inner (non-static) class, so its listeners read and change the adapter's list, selection,
     * highlight index and dialog directly.
     */
    class CreateGroupViewHolder extends RecyclerView.ViewHolder {

        private ImageView selectImage, contactProfileImage;
        private TextView memberNameText, tvAlreadyAddedContact;
        private final RelativeLayout rlParent;

        public CreateGroupViewHolder(View itemView) {
            super(itemView);

            rlParent = itemView.findViewById(R.id.rl_parent);
            selectImage = itemView.findViewById(R.id.select_member_image);
            contactProfileImage = itemView.findViewById(R.id.contact_profile);
            memberNameText = itemView.findViewById(R.id.contact_name);
            tvAlreadyAddedContact = itemView.findViewById(R.id.already_added_contact);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Clicks that arrive after the row has left the adapter, or before its layout
                    // has run, have no position and are ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Taps on blocked rows do nothing; they can only be unblocked through the long
                    // press.
                    if (!createGroupList.get(getAdapterPosition()).getBlock()) {
                        if (createGroupList.get(getAdapterPosition()).isSelected()) {
                            createGroupList.get(getAdapterPosition()).setSelected(false);
                            selectedMemberList.remove(createGroupList.get(getAdapterPosition()));

                            selectImage.setVisibility(View.GONE);
                            // Deselecting updates this holder's views in place and notifies the
                            // listener, without a full refresh.
                            memberSelectorListener.onMemberSelected(selectedMemberList);
                            rlParent.setBackgroundColor(16777215);

                        } else {
                            if (context instanceof RVSelectMemberActivity) {
                                // The cap is checked before adding, so the list ends at 5 members
                                // at most here; for example, with 4 selected, a tap adds the fifth
                                // and the next tap only shows the toast.
                                if (selectedMemberList.size() < 5) {
                                    createGroupList.get(getAdapterPosition()).setSelected(true);
                                    selectImage.setVisibility(View.VISIBLE);

                                    selectedMemberList.add(createGroupList.get(getAdapterPosition()));
                                    memberSelectorListener.onMemberSelected(selectedMemberList);
                                    rlParent.setBackgroundColor(268435456);

                                } else {

                                    Toast.makeText(context, "You can't add more than 5 contacts", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                // Any other host allows up to 500 members under the same
                                // check-then-add rule.
                                if (selectedMemberList.size() < 500) {
                                    createGroupList.get(getAdapterPosition()).setSelected(true);
                                    selectImage.setVisibility(View.VISIBLE);

                                    selectedMemberList.add(createGroupList.get(getAdapterPosition()));
                                    memberSelectorListener.onMemberSelected(selectedMemberList);
                                    rlParent.setBackgroundColor(268435456);

                                } else {

                                    Toast.makeText(context, "You can't add more than 500 contacts", Toast.LENGTH_SHORT).show();
                                }

                            }

                            // Runs after the select attempt, whether or not the cap stopped it.
                            notifyDataSetChanged();
                        }

                    }


                }
            });


            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false means the long press is not reported as consumed; rows
                    // without a position are skipped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    if (createGroupList.get(getAdapterPosition()).getBlock()) {
                        showAlertDialog(getAdapterPosition());
                        // The highlight index is set after the dialog opens, and the refresh then
                        // paints that row light gray and every other row white.
                        selectedPosition = getAdapterPosition();
                        notifyDataSetChanged();

                    }
                    return false;
                }
            });

        }

        /**
         * Reuses the shared chat-action layout with the pin and delete entries hidden, so only the
         * block row, relabelled "Unblock", is offered.
         */
        private void showAlertDialog(final int adapterPosition) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.alert_recent_chat, null);
            builder.setView(view);
            LinearLayout layoutBlock = view.findViewById(R.id.layout_block);
            view.findViewById(R.id.layout_pinning).setVisibility(View.GONE);
            view.findViewById(R.id.view_pin_unpin).setVisibility(View.GONE);
            view.findViewById(R.id.layout_delete).setVisibility(View.GONE);


            TextView blockUnblock = view.findViewById(R.id.tv_block);
            blockUnblock.setText("Unblock");

            layoutBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing first fires the dismiss listener, which clears the highlight
                    // before the request starts.
                    alertDialog.dismiss();

                    // adapterPosition was captured when the dialog opened, and the same index is
                    // used again when the response arrives.
                    callApiBlockUnBlock(createGroupList.get(adapterPosition).getUserId(), adapterPosition);

                }
            });

            alertDialog = builder.create();
            alertDialog.show();
            // The width is set after show(), when the window exists, to 65% of the screen width: a
            // 1080-pixel-wide display gives (int) 702.0 = 702 pixels.
            alertDialog.getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.65), WindowManager.LayoutParams.WRAP_CONTENT);
            // Every way of closing the dialog, whether the action, back, or a tap outside, clears
            // the highlight and redraws the list.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    selectedPosition = -1;
                    notifyDataSetChanged();
                }
            });

        }

        private void callApiBlockUnBlock(String id, final int position) {

            final ChatBlockUnblockGroupApi blockUnblockGroupApi = new ChatBlockUnblockGroupApi(context,id,"0");
            // The progress dialog blocks the screen from just before the request until the
            // completion callback hides it, which it does before checking any outcome.
            final ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
            progressDialog.show();
            HttpRequestHandler.getInstance(context).executeRequest(blockUnblockGroupApi, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(final Exception ex) {
                    DialogUtils.hideProgressDialog(progressDialog);
                    // Three outcomes: an exception, meaning the request itself failed; a non-null
                    // API error shown as an alert; or success, where the server status decides the
                    // flag.
                    if (ex == null) {
                        if (blockUnblockGroupApi.getError() != null) {
                            System.out.print(""+" "+blockUnblockGroupApi.getError());
                            DialogUtils.showAlert(context, blockUnblockGroupApi.getError(), new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        } else {

                            // The row's block flag takes the returned status, so a successful
                            // unblock that reports false clears the grey styling and makes the row
                            // selectable again after the redraw.
                            if(blockUnblockGroupApi.getStatus()){
                                createGroupList.get(position).setBlock(true);
                            }else {
                                createGroupList.get(position).setBlock(false);
                            }
                            notifyDataSetChanged();

                        }
                    } else {
                        // Request failures go to the shared error handler with a no-op callback,
                        // and the row's block state is left unchanged.
                        Utils.handleError(ex, context, new Runnable() {
                            @Override
                            public void run() {


                            }
                        });
                        ex.printStackTrace();
                    }
                }
            },false);
        }
    }
}
