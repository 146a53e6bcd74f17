/*
 * Shows the user's contacts in a RecyclerView, one row per ContactModel in a list shared with the
 * caller, with blocked contacts greyed out and given a "Tap and hold to unblock" hint. Tapping a
 * row opens ChatActivity for that contact, and tapping its picture opens ImageViewActivity. A long
 * press highlights the row through selectedPosition and opens a dialog offering block/unblock and
 * report-as-spam. Each action goes to the server through HttpRequestHandler, and on success the
 * contact's block flag is set in the shared list and the whole list is redrawn. Dismissing the
 * dialog by any path clears the highlight.
 */
package com.zenvolin.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import com.zenvolin.model.ContactModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.ChatBlockUnblockGroupApi;
import com.zenvolin.network.apicall.ChatSpamReportApi;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class ContactsRecyclerAdapter extends RecyclerView.Adapter<ContactsRecyclerAdapter.ContactsViewHolder> {

    /**
     * Fetched once as a singleton. It is used only after a successful spam report, to delete local
     * chat history.
     */
    private final RithmDatabaseHelper rithmDatabaseHelper;
    private Context context;
    private ArrayList<ContactModel> contactDetailsModelArrayList;
    /**
     * Adapter position of the row whose long-press dialog is open, or -1 for none. The long-click
     * listener sets it, the dialog's dismiss listener resets it, and onBindViewHolder compares
     * each bound position against it.
     */
    private int selectedPosition = -1 ;

    public ContactsRecyclerAdapter(Context context, ArrayList<ContactModel> contactDetailsModel) {
        this.context = context;
        this.contactDetailsModelArrayList = contactDetailsModel;
        rithmDatabaseHelper = RithmDatabaseHelper.getInstance(context);
    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View viewSingleRow = layoutInflater.inflate(R.layout.contacts_single_row, parent, false);
        return new ContactsViewHolder(viewSingleRow);
    }

    @Override
    public void onBindViewHolder(ContactsViewHolder holder, int position) {

        // The caller's list is read directly, so changes made to it appear only after one of the
        // notifyDataSetChanged calls below.
        ContactModel model = contactDetailsModelArrayList.get(position);

        holder.contactName.setText(model.getName());
        ImageLoaderUtils.loadProfileImage(model.getProfilePic(), holder.contactProfile);

        // Both branches set the background because holders are recycled. Without the white branch,
        // a reused row could keep the grey highlight of an earlier position.
        if (selectedPosition == position) {
            holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
        }else{
            holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }


        // For the same recycling reason, unblocked rows reset the subtitle visibility and both
        // text colours instead of leaving them as they are.
        if(model.getBlock()){
            holder.contactName.setTextColor(Color.GRAY);
            holder.subTitle.setText("Tap and hold to unblock");
            holder.subTitle.setVisibility(View.VISIBLE);
            holder.subTitle.setTextColor(Color.GRAY);
        }else{
            holder.subTitle.setVisibility(View.GONE);
            holder.subTitle.setTextColor(Color.BLACK);
            holder.contactName.setTextColor(Color.BLACK);
        }

    }

    @Override
    public int getItemCount() {
        return contactDetailsModelArrayList.size();
    }

    class ContactsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView contactProfile;
        private final TextView contactName;
        private TextView subTitle;
        private RelativeLayout mainLayout;
        /**
         * Kept on the holder so the click listeners built inside showAlertDialog can dismiss it.
         * Each long press replaces it with a new dialog.
         */
        private AlertDialog alertDialog;

        public ContactsViewHolder(View itemView) {
            super(itemView);
            subTitle = itemView.findViewById(R.id.already_added_contact);
            contactProfile = itemView.findViewById(R.id.contact_profile);
            contactName = itemView.findViewById(R.id.contact_name);
            mainLayout = itemView.findViewById(R.id.rl_parent);
            itemView.setOnClickListener(this);

            contactProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at click time, not bind time, so the picture opened
                    // matches the row's current place in the list.
                    String imagePath = contactDetailsModelArrayList.get(getAdapterPosition()).getProfilePic();
                    Intent intent = new Intent(context, ImageViewActivity.class);
                    intent.putExtra("ImageUrl", imagePath);
                    intent.putExtra("Title", "PreView");
                    intent.putExtra("type", "profilePic");
                    context.startActivity(intent);
                    Utils.hideSoftKeyboard(context);
                }
            });
            // Returning true consumes the long press, so the row's onClick does not also open the
            // chat. notifyDataSetChanged rebinds every row so the new selectedPosition is painted.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showAlertDialog(getAdapterPosition());
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    return true;
                }
            });

        }

        @Override
        public void onClick(View view) {
            // Passes the contact's id, picture, name, number and block state, read from the
            // current position, with the group id fixed at "0".
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("type", Constants.fromContactsChat);
            intent.putExtra("targetGroupId", "0");
            intent.putExtra("targetUserId", contactDetailsModelArrayList.get(getAdapterPosition()).getUserId());
            intent.putExtra("profilePic", contactDetailsModelArrayList.get(getAdapterPosition()).getProfilePic());
            intent.putExtra("name", contactDetailsModelArrayList.get(getAdapterPosition()).getName());
            intent.putExtra("mobNo", contactDetailsModelArrayList.get(getAdapterPosition()).getMobileNumber());
            intent.putExtra("isBlock", contactDetailsModelArrayList.get(getAdapterPosition()).getBlock());
            context.startActivity(intent);
        }

        /**
         * Reuses the alert_recent_chat layout, hiding its pin/unpin and delete sections and
         * showing the report-spam row. adapterPosition is captured once, so both actions act on
         * the row that was long-pressed.
         */
        private void showAlertDialog( final int adapterPosition) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater)context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View promptsView = inflater.inflate(R.layout.alert_recent_chat, null);
            builder.setView(promptsView);
            View pinLayout = promptsView.findViewById(R.id.layout_pinning);
            LinearLayout block = promptsView.findViewById(R.id.layout_block);
            pinLayout.setVisibility(View.GONE);
            promptsView.findViewById(R.id.view_pin_unpin).setVisibility(View.GONE);
            promptsView.findViewById(R.id.layout_delete).setVisibility(View.GONE);
            TextView tvBlock = promptsView.findViewById(R.id.tv_block);
            View reportAndSpamView = promptsView.findViewById(R.id.view_report_spam);
            LinearLayout reportAndSpamLayout = promptsView.findViewById(R.id.layout_report_spam);
            reportAndSpamView.setVisibility(View.VISIBLE);
            reportAndSpamLayout.setVisibility(View.VISIBLE);

            // The label follows the stored flag. An unblocked contact shows "Block" and a blocked
            // one shows "Unblock". The same API call serves both cases.
            if(!contactDetailsModelArrayList.get(adapterPosition).getBlock())
            {
                tvBlock.setText("Block");
            }
            else
            {
                tvBlock.setText("Unblock");
            }
            block.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first fires the dismiss listener, which clears the highlight
                    // before the request and its progress dialog start.
                    alertDialog.dismiss();
                    final String userId = contactDetailsModelArrayList.get(adapterPosition).getUserId();
                    callApiBlockUnBlock(userId, adapterPosition);
                }
            });

            reportAndSpamLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // A second confirmation dialog guards the report. The Runnable runs the API
                    // call on confirm, and no action is given for cancel.
                    DialogUtils.showAlertWithCancel(context,
                            context.getString(R.string.report_and_spam),
                            context.getString(R.string.report_msg),
                            new Runnable() {
                                @Override
                                public void run() {
                                    // The user id is read when the user confirms, using the
                                    // position captured when the long-press dialog was built.
                                    final String userId = contactDetailsModelArrayList.get(adapterPosition).getUserId();
                                    callApiSpamReport(userId,adapterPosition);
                                }
                            }, null);
                }
            });

            // The width is set only after show(). On a 1080-pixel-wide screen, 1080 × 0.65 gives a
            // 702-pixel dialog, while the height wraps its content.
            alertDialog = builder.create();
            alertDialog.show();

            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.65);
            alertDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // This fires for every way the dialog closes: the block row, the report row, back
            // press or a touch outside. So the row highlight never outlives the dialog.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    selectedPosition = -1;
                    notifyDataSetChanged();
                }
            });

        }

        /**
         * Shows a progress dialog and runs the request through HttpRequestHandler. The completion
         * callback hides the progress dialog before looking at the outcome, so it closes on
         * success, server error and exception alike.
         */
        private void callApiBlockUnBlock(String userId, final int position) {
            final ChatBlockUnblockGroupApi blockUnblockGroupApi = new ChatBlockUnblockGroupApi(context,userId,"0");
            final ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
            progressDialog.show();
            HttpRequestHandler httpRequestHandler = HttpRequestHandler.getInstance(context);
            httpRequestHandler.executeRequest(blockUnblockGroupApi, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(Exception exception) {
                    DialogUtils.hideProgressDialog(progressDialog);
                    if(exception == null) {
                        // A server-reported error is shown in an alert and leaves the contact's
                        // flag unchanged.
                        if(blockUnblockGroupApi.getError()!=null){
                            System.out.print(" "+blockUnblockGroupApi.getError());
                            DialogUtils.showAlert(context, blockUnblockGroupApi.getError(), new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }else{
                            // The raises the shared Constants.isNewContactAvailable flag, then
                            // copies the returned status into the model. For example, a status of
                            // true sets block to true, and after the rebind the row turns grey
                            // with the unblock hint.
                            Constants.isNewContactAvailable = true;
                            if(blockUnblockGroupApi.getStatus()){
                                contactDetailsModelArrayList.get(position).setBlock(true);
                            }else{
                                contactDetailsModelArrayList.get(position).setBlock(false);
                            }
                            notifyDataSetChanged();
                        }
                    }
                    else {
                        // A transport failure goes to Utils.handleError with an empty callback,
                        // and the list is not touched.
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
         * Follows the same progress, error and exception flow as callApiBlockUnBlock, but sends a
         * spam report for the contact.
         */
        private void callApiSpamReport(final String userId, final int adapterPosition) {
            final ChatSpamReportApi chatSpamReportApi = new ChatSpamReportApi(context,userId,"0");
            final ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
            progressDialog.show();
            HttpRequestHandler httpRequestHandler = HttpRequestHandler.getInstance(context);
            httpRequestHandler.executeRequest(chatSpamReportApi, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(Exception exception) {
                    DialogUtils.hideProgressDialog(progressDialog);
                    if(exception == null) {
                        if(chatSpamReportApi.getError()!=null){
                            System.out.print(" "+chatSpamReportApi.getError());
                            DialogUtils.showAlert(context, chatSpamReportApi.getError(), new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }else{
                            Constants.isNewContactAvailable = true;
                            if(chatSpamReportApi.getStatus()){
                                // A successful report deletes the local chat history between the
                                // signed-in user, whose id comes from the "userId" preference, and
                                // this contact. It then marks the contact blocked.
                                rithmDatabaseHelper.deleteChatHistoryFormDB(SharedPreference.getStringPreference(context,"userId"),userId);
                                contactDetailsModelArrayList.get(adapterPosition).setBlock(true);
                                Toast.makeText(context, "Successfully Reported as Spam", Toast.LENGTH_SHORT).show();
                            }else{
                                // A false status marks the contact unblocked and keeps its chat
                                // history.
                                Toast.makeText(context, "Successfully UnReported as Spam", Toast.LENGTH_SHORT).show();
                                contactDetailsModelArrayList.get(adapterPosition).setBlock(false);
                            }
                            notifyDataSetChanged();
                        }
                    }
                    else {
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
