/*
 * Binds alert models into list rows showing the sender, message, time, location and profile
 * picture, and wires three gestures per row. A tap opens TrackLocationActivity with the alert's
 * coordinates, and the call icon starts a voice call unless the sender is blocked. A long press
 * shows a one-action dialog whose "Delete Alert" entry calls DeleteAlertApiCall and, on success,
 * removes the row. The shared field selectedItemId grays the long-pressed row while that dialog is
 * open, and alertDialog lets the delete entry dismiss the dialog that contains it.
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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.TrackLocationActivity;
import com.zenvolin.activity.VoiceCallingActivity;
import com.zenvolin.model.AlertModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.DeleteAlertApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class AlertsForMeRecyclerAdapter extends RecyclerView.Adapter<AlertsForMeRecyclerAdapter.AlertForMeViewHolder> {

    /**
     * The initializer is replaced in the constructor by the caller's list reference, so removals
     * after a delete also change the list the caller holds.
     */
    private ArrayList<AlertModel> alertsForMeModelArrayList = new ArrayList<>();
    private Context context;
    /**
     * Holds the most recently built dialog; the delete row's click listener dismisses the dialog
     * through this field.
     */
    private AlertDialog alertDialog;
    private String userId;
    /**
     * Adapter position drawn with a gray background, or -1 for none. It is set on long press and
     * reset to -1 when the dialog is dismissed.
     */
    private int selectedItemId=-1;

    public AlertsForMeRecyclerAdapter(Context context, ArrayList<AlertModel> alertsForMeModelArrayList, String userId) {
        this.context = context;
        this.alertsForMeModelArrayList = alertsForMeModelArrayList;
        this.userId = userId;
    }

    @Override
    public AlertForMeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.single_alert_for_me_row, parent, false);

        return new AlertForMeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlertForMeViewHolder holder, int position) {

        AlertModel alertModel = alertsForMeModelArrayList.get(position);

        // Senders saved in the contacts show their name; others show their mobile number.
        if (alertModel.isInContact()) {
            holder.tvName.setText(alertModel.getName());
        } else {
            holder.tvName.setText(alertModel.getMobileNumber());
        }
        holder.tvAlertMessage.setText(alertModel.getMessage());

        holder.tvTime.setText(Utils.getDateTime(alertModel.getReceivedOn()));
        holder.tvLocation.setText(alertModel.getLocation());

        ImageLoaderUtils.loadProfileImage(alertModel.getProfilePic(), holder.ivProfilePic);

        // Every bind sets one of two colors, so a recycled row view never keeps the gray from an
        // earlier position.
        if (selectedItemId == position) {
            holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
        } else {
            holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return alertsForMeModelArrayList.size();
    }

    class AlertForMeViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final TextView tvAlertMessage;
        private final TextView tvTime;
        private final TextView tvLocation;
        private final ImageView ivProfilePic;
        private final ImageView ivCall;

        LinearLayout mainLayout;

        public AlertForMeViewHolder(View view) {
            super(view);

            tvName = view.findViewById(R.id.tv_name);
            tvAlertMessage = view.findViewById(R.id.tv_alert_message);
            tvTime = view.findViewById(R.id.tv_time);
            tvLocation = view.findViewById(R.id.tv_location);
            ivProfilePic = view.findViewById(R.id.iv_profile_pic);
            ivCall = view.findViewById(R.id.iv_call);
            mainLayout=view.findViewById(R.id.main_linear_layout);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, TrackLocationActivity.class);
                    intent.putExtra("type", "ALERT");
                    intent.putExtra("title", context.getString(R.string.location));

                    // The bundle keys, including "logitude", are sent exactly as written, so the
                    // receiving side must read the same spellings.
                    Bundle bundle = new Bundle();
                    bundle.putString("latitude",alertsForMeModelArrayList.get(getAdapterPosition()).getLatitude());
                    bundle.putString("logitude",alertsForMeModelArrayList.get(getAdapterPosition()).getLongitude());
                    bundle.putString("profilePic",alertsForMeModelArrayList.get(getAdapterPosition()).getProfilePic());


                    intent.putExtras(bundle);

                    context.startActivity(intent);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // The dialog opens first, then the row is marked and the list redrawn so the
                    // pressed row shows gray behind it. Returning true consumes the long press,
                    // so releasing the finger does not also fire the row's click listener.
                    showAlertDialog(getAdapterPosition());
                    selectedItemId = getAdapterPosition();
                    notifyDataSetChanged();
                    return true;
                }
            });

            ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A blocked sender gets an alert instead of a call screen.
                    if (alertsForMeModelArrayList.get(getAdapterPosition()).isBlock()) {
                        DialogUtils.showAlert(context, "User is bloked");
                    } else {
                        openCallingScreen();
                    }

                }
            });
        }

        private void openCallingScreen() {
            // Opens the voice call screen for this row's user with the literal true and "0";
            // CallHistoryRecyclerAdapter passes a chat group ID in that last slot.
            context.startActivity(VoiceCallingActivity.getInstance(context,
                    alertsForMeModelArrayList.get(getAdapterPosition()).getName(),
                    alertsForMeModelArrayList.get(getAdapterPosition()).getProfilePic(),
                    true,
                    alertsForMeModelArrayList.get(getAdapterPosition()).getUserID(), "0"));
        }

        /**
         * The position is captured when the long press happens and is used later for the delete,
         * after the dialog closes.
         */
        private void showAlertDialog(final int position) {

            AlertDialog.Builder builder;
            final TextView makeAdminText;

            builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.alert_admin_group, null);
            builder.setView(dialogView);

            // Reuses the admin-group dialog layout, hiding its remove, divider and add-to-contact
            // entries and relabelling the make-admin entry as the only action.
            dialogView.findViewById(R.id.layout_remove_user).setVisibility(View.GONE);
            dialogView.findViewById(R.id.remove_view).setVisibility(View.GONE);
            dialogView.findViewById(R.id.layout_add_to_contact).setVisibility(View.GONE);
            makeAdminText = dialogView.findViewById(R.id.make_admin_text);
            makeAdminText.setText("Delete Alert");
            final LinearLayout makeAdminLinearLayout = dialogView.findViewById(R.id.layout_make_admin_group);
            makeAdminLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing first fires the dismiss listener, which clears the highlight
                    // before the network call starts.
                    alertDialog.dismiss();

                    // Call Delete Alert Api
                    deleteAlertApiCall(alertsForMeModelArrayList.get(position).getAlertId(),position);
                }
            });

            alertDialog = builder.create();
            alertDialog.show();
            // The dialog is 65% of the screen width; for example, 1080 px gives (int) 702.0 = 702
            // px.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            alertDialog.getWindow().setLayout((int) (width * 0.65), ViewGroup.LayoutParams.WRAP_CONTENT);

            // Every way the dialog closes, whether by choosing delete or cancelling, runs this
            // listener and clears the gray row.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    selectedItemId = -1;
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Shows a progress dialog, runs the request, and hides it in the callback. An exception
         * goes to Utils.handleError and a server error string to an alert. Only a true getValue
         * removes the row; false changes nothing.
         */
        private void deleteAlertApiCall(String alertId,int position) {
            DeleteAlertApiCall deleteAlertApiCall = new DeleteAlertApiCall(context,userId,alertId);
            final ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
            progressDialog.show();
            HttpRequestHandler.getInstance(context).executeRequest(deleteAlertApiCall, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(Exception e) {
                    DialogUtils.hideProgressDialog(progressDialog);
                    if (e == null) {
                        if (deleteAlertApiCall.getError() != null){
                            System.out.print("error code "+ deleteAlertApiCall.getError());
                            DialogUtils.showAlert(context, deleteAlertApiCall.getError(), new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }else{
                            if (deleteAlertApiCall.getValue()){
                                Utils.showToast(context,"Alert deleted successfully");
                                // Removes by the position captured at long press and redraws every
                                // row, since later positions shift down by one.
                                alertsForMeModelArrayList.remove(position);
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
}
