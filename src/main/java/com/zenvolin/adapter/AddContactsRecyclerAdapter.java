/*
 * Shows a selectable list of contacts, each row with name, photo and a status line. Tapping a row
 * that is not blocked toggles the model's selected flag and adds it to or removes it from
 * tempContactList, capped at selectionSize, and every change hands that same list to
 * OnContactSelected. Long-pressing a blocked row highlights it through selectedPosition and opens
 * an unblock dialog; confirming calls ChatBlockUnblockGroupApi and writes the returned status into
 * the model's block flag. Each change ends with notifyDataSetChanged, so onBindViewHolder redraws
 * every row from the model flags.
 */
package com.zenvolin.adapter;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.interfaces.OnContactSelected;
import com.zenvolin.model.ContactModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.ChatBlockUnblockGroupApi;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class AddContactsRecyclerAdapter extends RecyclerView.Adapter<AddContactsRecyclerAdapter.AddContactsViewHolder> {
    private Context context;
    private OnContactSelected selectListener;
    /**
     * The caller's list itself, not a copy, so selection and block flags set here change the
     * caller's models.
     */
    private ArrayList<ContactModel> arrayList;
    /**
     * Contacts picked in this adapter, in pick order; it starts empty even when a passed model is
     * already flagged selected, so such models do not count toward selectionSize.
     */
    private ArrayList<ContactModel> tempContactList = new ArrayList<>();
    /**
     * Position of the blocked row whose unblock dialog is open, or NO_POSITION when none is.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * Upper bound on the size of tempContactList, checked before each add.
     */
    private int selectionSize;

    public AddContactsRecyclerAdapter(Context context, OnContactSelected selectListener, ArrayList<ContactModel> arrayList, int selectionSize) {
        this.context = context;
        this.selectListener = selectListener;
        this.arrayList = arrayList;
        tempContactList.clear();
        this.selectionSize = selectionSize;

    }

    @NonNull
    @Override
    public AddContactsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.contacts_single_row, viewGroup, false);
        return new AddContactsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AddContactsViewHolder holder, final int position) {
        ContactModel contactModel = arrayList.get(position);

        holder.contactNameText.setText(arrayList.get(position).getName());

        ImageLoaderUtils.loadProfileImage(contactModel.getProfilePic(), holder.profileImage);

        // The background set here is provisional: the selectedPosition check at the end can
        // replace it.
        if (arrayList.get(position).isSelected()) {
            holder.rlParent.setBackgroundColor(Color.parseColor("#10000000"));
            holder.selectMemberImage.setVisibility(View.VISIBLE);
        } else {
            holder.rlParent.setBackgroundColor(0x00FFFFFF);
            holder.selectMemberImage.setVisibility(View.GONE);

        }
        // Blocked rows stay enabled so the long press can reach them, while rows already in the
        // group are disabled and marked as added; a row that is both shows only the blocked hint.
        if (arrayList.get(position).isContactAlreadyAddedToGroup() || arrayList.get(position).getBlock()) {
            if (arrayList.get(position).getBlock()) {
                holder.contactNameText.setTextColor(Color.GRAY);
                holder.tvAlreadyAddedContact.setText("Tap and hold to unblock");
                holder.rlParent.setEnabled(true);
            } else {
                holder.tvAlreadyAddedContact.setText("Already added");
                holder.contactNameText.setTextColor(Color.BLACK);
                holder.rlParent.setEnabled(false);
            }
            holder.tvAlreadyAddedContact.setVisibility(View.VISIBLE);
            holder.tvAlreadyAddedContact.setTextColor(Color.GRAY);
        } else {
            holder.tvAlreadyAddedContact.setVisibility(View.GONE);
            holder.tvAlreadyAddedContact.setTextColor(Color.BLACK);
            holder.contactNameText.setTextColor(Color.BLACK);
            holder.rlParent.setEnabled(true);

        }

        // Runs last, so it decides the background: the row with an open dialog gets light gray,
        // unselected rows get white, and selected rows keep their tint.
        if (selectedPosition == position) {
            holder.rlParent.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
        } else if (!arrayList.get(position).isSelected()) {
            holder.rlParent.setBackgroundColor(context.getResources().getColor(R.color.white));

        }

    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class AddContactsViewHolder extends RecyclerView.ViewHolder {
        TextView contactNameText;
        ImageView profileImage;
        TextView tvAlreadyAddedContact;
        private ImageView selectMemberImage;
        private final RelativeLayout rlParent;
        private AlertDialog alertDialog;

        public AddContactsViewHolder(View itemView) {
            super(itemView);
            tvAlreadyAddedContact = itemView.findViewById(R.id.already_added_contact);
            rlParent = itemView.findViewById(R.id.rl_parent);
            contactNameText = itemView.findViewById(R.id.contact_name);
            profileImage = itemView.findViewById(R.id.contact_profile);
            selectMemberImage = itemView.findViewById(R.id.select_member_image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The holder may be unbound or pending removal, and then there is no row to
                    // act on.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Taps on blocked rows do nothing; those rows respond only to the long press.
                    if (!arrayList.get(getAdapterPosition()).getBlock()) {
                        if (arrayList.size() > 0) {
                            if (!arrayList.get(getAdapterPosition()).isSelected()) {
                                // With selectionSize 5 and four contacts picked, 4 < 5 allows a
                                // fifth; the sixth tap only shows the toast.
                                if (tempContactList.size() < selectionSize) {
                                    selectMemberImage.setVisibility(View.VISIBLE);
                                    tempContactList.add(arrayList.get(getAdapterPosition()));
                                    // The listener receives the same list object each time, not a
                                    // snapshot.
                                    selectListener.onContactSelect(tempContactList);
                                    rlParent.setBackgroundColor(Color.parseColor("#10000000"));
                                    arrayList.get(getAdapterPosition()).setSelected(true);
                                } else {
                                    Toast.makeText(context, "You can't add more than 5 contacts", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                selectMemberImage.setVisibility(View.GONE);
                                // remove(Object) finds the model because the same instance was
                                // added on selection.
                                tempContactList.remove(arrayList.get(getAdapterPosition()));
                                selectListener.onContactSelect(tempContactList);
                                rlParent.setBackgroundColor(0x00FFFFFF);
                                arrayList.get(getAdapterPosition()).setSelected(false);
                            }
                            // Rebinding all rows redraws the direct view changes above from the
                            // model flags.
                            notifyDataSetChanged();
                        }
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only blocked rows react; returning false leaves the long press unconsumed.
                    if (arrayList.get(getAdapterPosition()).getBlock()) {
                        showAlertDialog(getAdapterPosition());
                        // Set before the rebind so the pressed row is drawn light gray while the
                        // dialog is open.
                        selectedPosition = getAdapterPosition();
                        notifyDataSetChanged();


                    }
                    return false;
                }
            });
        }

        /**
         * Reuses the recent-chat action layout with the pin action, its divider and delete hidden,
         * leaving one Unblock action. The position is fixed when the dialog opens and used when
         * the action is tapped.
         */
        private void showAlertDialog(final int position) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View alertView = inflater.inflate(R.layout.alert_recent_chat, null);
            builder.setView(alertView);
            LinearLayout blockLay = alertView.findViewById(R.id.layout_block);
            alertView.findViewById(R.id.layout_pinning).setVisibility(View.GONE);
            alertView.findViewById(R.id.view_pin_unpin).setVisibility(View.GONE);
            alertView.findViewById(R.id.layout_delete).setVisibility(View.GONE);
            TextView blockText = alertView.findViewById(R.id.tv_block);
            blockText.setText("Unblock");
            blockLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first also fires the dismiss listener below, which clears the
                    // highlight before the request starts.
                    alertDialog.dismiss();
                    callApiBlockUnBlock(getOuterAdapter().arrayList.get(position).getUserId(), position);
                }
            });
            alertDialog = builder.create();
            alertDialog.show();
            // The width is 65% of the screen, truncated to whole pixels: a 1080 px screen gives
            // 702 px.
            double width = context.getResources().getDisplayMetrics().widthPixels * .65;
            int widthPercentage = (int) width;
            alertDialog.getWindow().setLayout(widthPercentage, (WindowManager.LayoutParams.WRAP_CONTENT));

            // Any dismissal, by the action or otherwise, clears selectedPosition and rebinds so no
            // row stays gray.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    selectedPosition = RecyclerView.NO_POSITION;
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Gives the dialog's click handler the enclosing adapter; it reads the same arrayList as
         * the outer field.
         */
        final AddContactsRecyclerAdapter getOuterAdapter() {
            return AddContactsRecyclerAdapter.this;
        }

        /**
         * Sends the block request for one user and shows a progress dialog until it completes.
         */
        private void callApiBlockUnBlock(final String userId, final int position) {
            final ChatBlockUnblockGroupApi blockUnblockGroupApi = new ChatBlockUnblockGroupApi(context, userId, "0");
            final ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
            progressDialog.show();
            HttpRequestHandler.getInstance(context).executeRequest(blockUnblockGroupApi, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(Exception exception) {
                    // Hidden first, so the dialog closes on every outcome.
                    DialogUtils.hideProgressDialog(progressDialog);
                    if (exception == null) {
                        // A reply carrying an error message only shows an alert; the block flag
                        // stays as it was.
                        if (blockUnblockGroupApi.getError() != null) {

                            System.out.print(" " + blockUnblockGroupApi.getError());
                            DialogUtils.showAlert(context, blockUnblockGroupApi.getError(), new Runnable() {
                                @Override
                                public void run() {

                                }
                            });

                        } else {
                            // The block flag takes the returned status: true keeps the row blocked
                            // and gray, false makes it selectable after the rebind below.
                            if (blockUnblockGroupApi.getStatus()){
                                arrayList.get(position).setBlock(true);
                            }else {
                                arrayList.get(position).setBlock(false);
                            }

                            notifyDataSetChanged();
                        }
                    } else {
                        // Exceptions from the request go to Utils.handleError with a follow-up
                        // that does nothing.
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


    }
}
