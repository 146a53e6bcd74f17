package com.zenvolin.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zenvolin.R;
import com.zenvolin.activity.LoginSignupActivity;
import com.zenvolin.adapter.WhamRecyclerAdapter;
import com.zenvolin.database.RithmDatabaseHelper;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.LogoutApiCall;
import com.zenvolin.ninjaservice.model.ConfigModel;

import java.lang.ref.WeakReference;

/**
 * Alerts, progress dialogs and the dialog-driven flows (logout, wham choice, help). A dialog is
 * only shown for an Activity context that is not finishing; otherwise the call does nothing.
 */
public class DialogUtils {

    private static final String TAG = "DialogUtils";

    /**
     * The alert last shown by showAlert1.
     */
    private static WeakReference<AlertDialog> singleAlert;

    /**
     * The Activity behind a context, looking through ContextWrappers; null when there is none.
     */
    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * True when the context belongs to an Activity that is not finishing.
     */
    static boolean canShow(Context context) {
        Activity activity = findActivity(context);
        return activity != null && !activity.isFinishing();
    }

    private static void run(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Message with an OK button.
     */
    public static void showAlert(Context context, String message) {
        showAlert(context, message, null);
    }

    /**
     * Message with an OK button; onOk runs when the alert is closed in any way.
     */
    public static void showAlert(Context context, String message, final Runnable onOk) {
        if (canShow(context)) {
            okAlert(context, message, onOk);
        }
    }

    /**
     * Like showAlert, but while an alert from this method is on screen no second one is stacked
     * on it (screens call it again on every resume or refresh while offline).
     */
    public static void showAlert1(Context context, String message, final Runnable onOk) {
        AlertDialog shown = singleAlert == null ? null : singleAlert.get();
        if (shown != null && shown.isShowing() || !canShow(context)) {
            return;
        }
        singleAlert = new WeakReference<>(okAlert(context, message, onOk));
    }

    private static AlertDialog okAlert(Context context, String message, final Runnable onOk) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .setOnDismissListener(dialog -> run(onOk))
                .show();
    }

    /**
     * Message with a positive button and Cancel; each runs its Runnable (either may be null).
     */
    public static void showAlertWithCancel(Context context, String positiveText, String message,
                                           final Runnable onPositive, final Runnable onCancel) {
        if (canShow(context)) {
            showCustomAlert(context, null, message, positiveText, context.getString(R.string.cancel), onPositive,
                    onCancel, false);
        }
    }

    /**
     * Title, message and two buttons.
     */
    public static void showCustomAlert(Context context, String title, String message, String positiveText,
                                       String negativeText, final Runnable onPositive, final Runnable onNegative,
                                       boolean cancelable) {
        if (!canShow(context)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> run(onPositive))
                .setNegativeButton(negativeText, (dialog, which) -> run(onNegative))
                .setCancelable(cancelable)
                .show();
    }

    /**
     * Title, message and one button; it cannot be dismissed any other way.
     */
    public static void showAlertNoCancel(Context context, String title, String message, String buttonText,
                                         final Runnable onOk) {
        if (!canShow(context)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, (dialog, which) -> run(onOk))
                .setCancelable(false)
                .show();
    }

    /**
     * A non-cancelable "please wait" dialog, not yet shown.
     */
    public static ProgressDialog getProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.util_please_wait));
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public static void hideProgressDialog(ProgressDialog progressDialog) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // the window has already gone with its activity
            Log.d(TAG, "Progress dialog already detached");
        }
    }

    /**
     * Solo or group participation in a wham: the listener gets 0 for solo, 1 for group.
     */
    public static void showWhamParticipantChoiceDialog(Context context,
                                                       final WhamRecyclerAdapter.WhamDialogSelection listener) {
        if (!canShow(context)) {
            return;
        }
        String[] choices = {context.getString(R.string.util_wham_solo), context.getString(R.string.util_wham_group)};
        new AlertDialog.Builder(context)
                .setTitle(R.string.util_wham_choice_title)
                .setItems(choices, (dialog, which) -> listener.onWhamDialogSelected(which))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Message with an OK button that must be pressed; onOk then runs.
     */
    public static void showApprovalPendingDialog(Context context, String message, final Runnable onOk) {
        if (canShow(context)) {
            showAlertNoCancel(context, context.getString(R.string.util_approval_pending), message,
                    context.getString(R.string.ok), onOk);
        }
    }

    /**
     * Contact details of the ninja service admin from the service configuration, with buttons to
     * call or mail them.
     */
    public static void showHelpDialog(final Context context) {
        if (!canShow(context)) {
            return;
        }
        ConfigModel config = Constants.getServiceConfig();
        final String phone = config == null || config.getAdminContact() == null ? "" : config.getAdminContact();
        final String email = config == null || config.getAdminEmail() == null ? "" : config.getAdminEmail();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.help)
                .setMessage(phone.isEmpty() && email.isEmpty()
                        ? context.getString(R.string.util_help_none)
                        : context.getString(R.string.util_help_message, phone, email))
                .setNeutralButton(R.string.str_close, null);
        if (!phone.isEmpty()) {
            builder.setPositiveButton(R.string.call, (dialog, which) ->
                    context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))));
        }
        if (!email.isEmpty()) {
            builder.setNegativeButton(R.string.util_email, (dialog, which) ->
                    context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))));
        }
        builder.show();
    }

    /**
     * Asks for confirmation, signs out on the server (USER_SIGN_OUT), then clears the stored
     * session, the local chat database and the notifications and opens the login screen as a new
     * task. When the request fails the user stays signed in.
     */
    public static void logout(final Activity activity) {
        showAlertWithCancel(activity, activity.getString(R.string.util_logout),
                activity.getString(R.string.util_logout_confirm), new Runnable() {
                    @Override
                    public void run() {
                        if (!Utils.isNetworkAvailable(activity)) {
                            showAlert(activity, activity.getString(R.string.alert_no_network));
                            return;
                        }
                        final LogoutApiCall logoutApiCall = new LogoutApiCall(activity);
                        HttpRequestHandler.getInstance(activity).executeRequest(logoutApiCall,
                                new ApiCall.OnApiCallCompleteListener() {
                                    @Override
                                    public void onComplete(Exception e) {
                                        if (e != null) {
                                            Utils.handleError(e, activity, null);
                                        } else {
                                            clearSessionAndOpenLogin(activity);
                                        }
                                    }
                                }, true);
                    }
                }, null);
    }

    private static void clearSessionAndOpenLogin(Activity activity) {
        activity.getSharedPreferences(SharedPreference.PREF_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        RithmDatabaseHelper.getInstance(activity).deleteChat();
        NotificationManager notificationManager =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        Utils.setBadge(activity, 0);
        Constants.selectedServiceType = -1;
        Constants.userDetailsModel = null;
        Constants.setServiceConfig(null);
        Intent intent = new Intent(activity, LoginSignupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
