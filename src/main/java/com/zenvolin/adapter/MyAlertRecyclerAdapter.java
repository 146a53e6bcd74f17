/*
 * Shows the user's alerts as a list. Each row shows the alert's message and either a send action
 * or a sent marker. The user can send an alert, or delete it from a menu opened by a long press.
 * The adapter draws rows from the list it is given. The view holder wires the clicks and runs the
 * network calls through HttpRequestHandler, then updates the shared list or the row views when a
 * call completes. selectedItemId is shared state: a long press sets it to tint that row, and
 * closing the menu resets it to -1.
 */
package com.zenvolin.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.model.AlertModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.AlertSendAlertApiCall;
import com.zenvolin.network.apicall.DeleteAlertApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class MyAlertRecyclerAdapter extends RecyclerView.Adapter<MyAlertRecyclerAdapter.MyAlertViewHolder> {
    /**
     * Position of the row highlighted while its long-press menu is open. Positions start at 0, so
     * -1 means no row is highlighted.
     */
    private int selectedItemId = -1;
    private Context context;
    private ArrayList<AlertModel> alertModelArrayList;
    /**
     * Holds the most recently built long-press menu, so the delete option's click handler can
     * dismiss it.
     */
    private AlertDialog alertDialog;
    /**
     * User id passed to the delete request. The send request does not take it.
     */
    private String userId;

    /**
     * Stores the caller's list reference itself, so removals made here after a delete are seen by
     * the caller, and changes the caller makes show here after a rebind.
     */
    public MyAlertRecyclerAdapter(Context context, ArrayList<AlertModel> alertModelArrayList, String userId) {
        this.context = context;
        this.alertModelArrayList = alertModelArrayList;
        this.userId = userId;
    }

    @Override
    public MyAlertViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // RecyclerView while leaving attachment to it.
        View myAlertView = LayoutInflater.from(context).inflate(R.layout.single_my_alert_row, viewGroup, false);
        MyAlertViewHolder myAlertViewHolder = new MyAlertViewHolder(myAlertView);
        return myAlertViewHolder;
    }

    @Override
    public void onBindViewHolder(MyAlertViewHolder myAlertViewHolder, int i) {
        AlertModel alertModel = alertModelArrayList.get(i);
        myAlertViewHolder.alertTitleText.setText(alertModel.getMessage());

        // Exactly one of the two labels is visible: send for unsent alerts, sent for alerts
        // already sent. Both branches set both views because recycled holders may still carry the
        // other state from an earlier row.
        if (alertModel.isHasBeenSent()) {
            myAlertViewHolder.alertSendText.setVisibility(View.GONE);
            myAlertViewHolder.alertSentText.setVisibility(View.VISIBLE);
        } else {
            myAlertViewHolder.alertSendText.setVisibility(View.VISIBLE);
            myAlertViewHolder.alertSentText.setVisibility(View.GONE);
        }

        // Only the row matching selectedItemId is tinted gray. Every other row is set back to
        // white, so a recycled holder does not keep the gray.
        if (selectedItemId == i)
            myAlertViewHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
        else
            myAlertViewHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));

    }

    @Override
    public int getItemCount() {
        return alertModelArrayList.size();
    }


    /**
     * Non-static inner class, so it can read the adapter's list, context and selectedItemId and
     * call notifyDataSetChanged.
     */
    class MyAlertViewHolder extends RecyclerView.ViewHolder {
        private TextView alertSendText;
        private TextView alertSentText;
        private TextView alertTitleText;
        private LinearLayout mainLayout;

        public MyAlertViewHolder(View view) {
            super(view);
            alertSendText = view.findViewById(R.id.alert_send_text);
            alertSentText = view.findViewById(R.id.alert_sent_text);
            alertTitleText = view.findViewById(R.id.alert_title_text);
            mainLayout = view.findViewById(R.id.main_linear_layout);

            // The position is read when the tap happens, so it reflects the row's place after
            // earlier deletions. The sent flag is checked again so that tapping an already-sent
            // alert makes no request.
            alertSendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!alertModelArrayList.get(getAdapterPosition()).isHasBeenSent()) {
                        callApiSendAlert(alertModelArrayList.get(getAdapterPosition()), alertSendText);
                    }
                }
            });

            // Opens the menu, then marks this row selected and rebinds all rows so the gray tint
            // appears. Returning false leaves the long click unconsumed by this listener.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showAlertDialog(getAdapterPosition());
                    selectedItemId = getAdapterPosition();
                    notifyDataSetChanged();
                    return false;
                }
            });
        }

        /**
         * Sends the alert by id, with empty strings for the last three request arguments. An API
         * error is shown in a dialog, and a transport exception goes to Utils.handleError. A
         * status of "success" (case ignored) updates the model and both labels in place, without
         * rebinding the list.
         */
        private void callApiSendAlert(final AlertModel alertModel, final TextView alertSendText) {
            final AlertSendAlertApiCall sendAlertApiCall = new AlertSendAlertApiCall(context, alertModel.getAlertId(), "", "", "");
            final ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
            // The progress dialog is shown before the request and hidden first in the callback,
            // whichever branch then runs.
            progressDialog.show();
            HttpRequestHandler.getInstance(context).executeRequest(sendAlertApiCall, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(Exception error) {
                    DialogUtils.hideProgressDialog(progressDialog);
                    if (error == null) {
                        if (sendAlertApiCall.getError() != null) {
                            System.out.print("error code " + sendAlertApiCall.getError());
                            DialogUtils.showAlert(context, sendAlertApiCall.getError(), new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        } else if (sendAlertApiCall.getStatus().equalsIgnoreCase("success")) {
                            // Setting the flag on the model keeps the row in its sent state when
                            // it is rebound later, for example after scrolling away and back.
                            alertModel.setHasBeenSent(true);
                            alertSendText.setVisibility(View.GONE);
                            alertSentText.setVisibility(View.VISIBLE);

                        }
                    } else {
                        Utils.handleError(error, context, new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        error.printStackTrace();
                    }

                }
            }, false);

        }

        /**
         * Builds the long-press menu from a shared layout by hiding three of its options and
         * relabelling the remaining one as "Delete Alert". The position is captured when the menu
         * opens, so the delete acts on the row that was long-pressed.
         */
        private void showAlertDialog(final int position) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.alert_admin_group, null);
            builder.setView(dialogView);
            dialogView.findViewById(R.id.layout_remove_user).setVisibility(View.GONE);
            dialogView.findViewById(R.id.remove_view).setVisibility(View.GONE);
            dialogView.findViewById(R.id.layout_add_to_contact).setVisibility(View.GONE);
            ((TextView) dialogView.findViewById(R.id.make_admin_text)).setText("Delete Alert");

            LinearLayout layoutRemove = dialogView.findViewById(R.id.layout_make_admin_group);
            layoutRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    deleteAlertApiCall(alertModelArrayList.get(position).getAlertId(), position);
                }
            });
            // alertDialog is assigned before the option can be tapped, so the dismiss call in its
            // handler targets this dialog.
            alertDialog = builder.create();
            alertDialog.show();
            // Sets the dialog width to 65% of the screen width. On a 1080-pixel-wide screen, 1080
            // × 0.65 gives 702 pixels. The size is applied after show.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.65);
            alertDialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Runs whether the menu closes through the delete option or by being cancelled. It
            // clears the highlight and rebinds all rows.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    selectedItemId = -1;
                    notifyDataSetChanged();
                }
            });

        }

        /**
         * Asks the server to delete the alert for this user. Only when no API error is set and
         * getValue returns true does it remove the item at the captured position and rebind the
         * list.
         */
        private void deleteAlertApiCall(String alertId, final int position) {
            final DeleteAlertApiCall deleteAlertApiCall = new DeleteAlertApiCall(context, userId, alertId);
            final ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
            progressDialog.show();
            HttpRequestHandler.getInstance(context).executeRequest(deleteAlertApiCall, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(Exception error) {
                    DialogUtils.hideProgressDialog(progressDialog);
                    if (error == null) {
                        if (deleteAlertApiCall.getError() != null) {
                            System.out.print("error code " + deleteAlertApiCall.getError());
                            DialogUtils.showAlert(context, deleteAlertApiCall.getError(), new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        } else if (deleteAlertApiCall.getValue()) {
                            Utils.showToast(context, "Alert deleted successfully");
                            // Removing the item shifts every later item down by one. The full
                            // rebind then makes the displayed rows match the list again.
                            alertModelArrayList.remove(position);
                            notifyDataSetChanged();
                        }
                    } else {
                        Utils.handleError(error, context, new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        error.printStackTrace();
                    }

                }
            }, false);

        }
    }
}
