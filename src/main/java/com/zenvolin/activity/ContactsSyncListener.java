/*
 * Handles the outcome of one contacts-sync request started by HomeActivity. It hides the progress
 * dialog if that request showed one. A server-side error is shown in an alert. Returned values
 * mark the device as synchronised and turn the switch on, while a transport exception turns the
 * switch off and goes to the shared error handler. Each listener holds its own activity, dialog
 * and call, so it serves exactly one request.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.zenvolin.R;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.SyncDeviceContactsApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

class ContactsSyncListener implements ApiCall.OnApiCallCompleteListener{
    final HomeActivity activity;
    final boolean showAlert;
    final ProgressDialog progressDialog;
    final SyncDeviceContactsApiCall syncApiCall;

    ContactsSyncListener(HomeActivity activity, boolean showAlert, ProgressDialog progressDialog, SyncDeviceContactsApiCall syncApiCall){
        this.activity = activity;
        this.showAlert = showAlert;
        this.progressDialog = progressDialog;
        this.syncApiCall = syncApiCall;
    }

    @Override
    public void onComplete(Exception exception) {
        // The dialog is only shown by the caller when showAlert is true, so it is only hidden in
        // that case.
        if(showAlert){
            DialogUtils.hideProgressDialog(progressDialog);
        }
        if (exception == null) {
            if (syncApiCall.getError() != null) {
                System.out.print("error code "+ syncApiCall.getError());
                DialogUtils.showAlert(activity, syncApiCall.getError(), new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            } else {
                // Success needs returned values: with neither an error nor values, the preference
                // and switch are left unchanged and no toast appears.
                if (syncApiCall.getValues() != null) {
                    SharedPreference.setStringPreference(activity, "synchronised", "true");
                    activity.rmSwitch.setChecked(true);
                    if(showAlert)
                        Toast.makeText(activity, activity.getString(R.string.str_sync_contact_success), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // A failed request leaves the switch off so it does not claim a sync that never
            // happened.
            activity.rmSwitch.setChecked(false);
            Utils.handleError(exception, activity, new Runnable() {
                @Override
                public void run() {

                }
            });
            exception.printStackTrace();
        }
    }//end of onComplete
}
