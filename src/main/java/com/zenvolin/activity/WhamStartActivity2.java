/*
 * Runs one timed walking session for a charity event. It connects a Google Fit client for a chosen
 * Google account and registers a live sensor listener, for derived distance or else for step
 * count, then shows the running distance, the money earned and the elapsed time. The Start button
 * runs a chain of checks; a successful listener registration sets isStarted, stamps StartTime and
 * starts the once-a-second timer runnable, while Pause removes the listener and banks elapsed time
 * in TimeBuff. Readings arrive in onDataPoint, move to the UI thread and are summed in
 * totalStepCount. Stopping after at least two minutes converts the sum to meters and uploads it
 * with the elapsed time through ParticipatesInWhamApiCall.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.fitness.request.DataSourcesRequest;
import com.google.android.gms.fitness.request.OnDataPointListener;
import com.google.android.gms.fitness.request.SensorRequest;
import com.google.android.gms.fitness.result.DataSourcesResult;
import com.google.android.material.snackbar.Snackbar;
import com.zenvolin.R;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.ParticipatesInWhamApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class WhamStartActivity2 extends BaseActivity implements OnDataPointListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {
    /**
     * Null until buildFitnessClient runs, and each call there replaces it with a client bound to
     * the given account; sensor lookups, registrations and removals all go through it.
     */
    private GoogleApiClient mApiClient = null;
    /**
     * Request code for the Google resolution screen launched in onConnectionFailed;
     * onActivityResult matches it either to reconnect or to forget the stored account.
     */
    private static final int REQUEST_OAUTH = 1;

    /**
     * Set just before a resolution screen is launched and cleared when its result returns, so
     * repeated connection failures do not stack resolution screens.
     */
    private boolean authInProgress = false;
    /**
     * Running sum of every reading since the session began, carried across pauses. It holds meters
     * when a distance source is registered and steps under the fallback, and it is zeroed when a
     * session with readings is stopped.
     */
    private Long totalStepCount = 0L;
    // True while the step count fallback is registered: totalStepCount then counts steps, 1312 to
    // a km as in the other sessions, and not meters.
    private boolean countsSteps = false;
    private TextView topicName, resumeText, stopText, tvTimeCount, tvTotalDistance, amountTextView, tvSponsorName;

    /**
     * Becomes true only when a sensor listener registers successfully. It goes back to false after
     * a stop with no readings or after a successful upload, and it decides whether the Start
     * button starts or stops and whether Pause acts at all.
     */
    boolean isStarted = false;
    /**
     * True between a Pause click and the next Resume click; it flips the meaning of the pause
     * button.
     */
    boolean isPauseed = false;
    /**
     * Created in initialiseListener, so it must exist before any click or registration callback
     * posts the timer runnable.
     */
    private Handler handler;
    /**
     * MillisecondTime is the time since StartTime, which is the last successful registration.
     * TimeBuff banks the earlier running spans at each pause, and UpdateTime is their sum. For
     * example, 90000 ms banked plus 30000 ms since resume give 120000 ms.
     */
    private long MillisecondTime, StartTime, TimeBuff, UpdateTime = 0L;
    /**
     * Minutes counts whole minutes of total running time without wrapping at 60, which is what the
     * two-minute stop check reads; Seconds is the remainder within the minute.
     */
    private int Seconds, Minutes, Hour = 0;
    private String whamId, whamTitle, whamName, whamSponsorName;
    private RelativeLayout startLayout, pauseLayout;
    private String userId;
    /**
     * Money per meter, derived from the per-km amount in the extras; it stays 0 when no amount is
     * passed, so the screen shows 0.
     */
    private Float amountPerMeter = 0.0f;
    /**
     * Copy of the total taken at each pause, used only in the log file; it is reset to 0 when a
     * session ends.
     */
    private Long bufferCount = 0L;
    /**
     * Request code for the account picker, answered in onActivityResult.
     */
    private static final int REQ_ACCPICK = 987;
    /**
     * Set once the fitness client connects. Until then a Start click builds and connects a client,
     * and the session starts from onConnected instead of from the click.
     */
    private boolean isAccountSelect = false;
    /**
     * whamGroupId is overwritten from the launch extras whenever extras exist. timeTaken is the
     * elapsed time in the form sent to the server, rewritten on each timer tick, for example
     * 00:02:05.
     */
    private String whamGroupId = "0", timeTaken = "00:00:00";
    private File backupPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_wham);
        // keep the screen on and show the activity over the lock screen
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Storage write permission is checked before the first log write. writeToLogcat catches
        // every exception, so log entries are simply lost if the file cannot be written.
        Utils.checkWriteExternalStoragePermission(this);
        writeToLogcat("<-------------------------------->");
        writeToLogcat("onCreate");
    }

    //Appends a timestamped message to the log file on external storage.
    private void writeToLogcat(String logMessage) {
        try {
            // Each call rereads the whole log file into memory and writes it back with the new
            // entry appended, so the cost of a call grows with the file; every failure is caught
            // and only printed.
            backupPath = Environment.getExternalStorageDirectory();
            File file = new File(backupPath.getAbsolutePath() + File.separator + "WhamLogFile");
            if (!file.exists()) {
                file.mkdirs();
            }

            file = new File(file, "logcat.txt");
            StringBuilder text = new StringBuilder();
            if (file.exists()) {
                // A read error is ignored, and the rewrite below starts from whatever was read up
                // to that point, dropping the rest of the old contents.
                try {
                    BufferedReader br = new BufferedReader(new FileReader(file));
                    String line;
                    while ((line = br.readLine()) != null) {
                        text.append(line);
                        text.append('\n');
                    }
                    br.close();

                } catch (IOException e) {
                }
            }
            Date currentTime = Calendar.getInstance().getTime();

            // The new entry gets no trailing newline; the next call's readLine loop adds one, so
            // entries still end up one per line.
            text.append(currentTime + "-> " + logMessage);
            System.out.println(currentTime + "-> " + logMessage);

            String newLog = new String(text.toString());
            FileOutputStream fos = new FileOutputStream(file);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fos);
            myOutWriter.write(newLog);
            myOutWriter.flush();
            myOutWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initUI() {
        // Loads the launch extras into the wham fields, then looks up the views that the click
        // handlers, the timer and the reading updates write to.
        getBundleData();
        resumeText = findViewById(R.id.resume_run_text);
        stopText = findViewById(R.id.stop_run_text);
        topicName = findViewById(R.id.topic_name);
        tvTimeCount = findViewById(R.id.tv_time_count);
        tvTotalDistance = findViewById(R.id.tv_total_distance);
        amountTextView = findViewById(R.id.amount_meter_text_view);
        tvSponsorName = findViewById(R.id.tv_sponsor_name);
        startLayout = findViewById(R.id.start_layout);
        pauseLayout = findViewById(R.id.pause_lauout);
    }

    private void getBundleData() {
        Bundle extras = getIntent().getExtras();
        // With no extras the fields keep their values, so whamGroupId stays "0". With extras, a
        // missing key makes getString return null, and that null overwrites the default.
        if (extras != null) {
            whamId = extras.getString("wham_id");
            whamTitle = extras.getString("wham_title");
            whamName = extras.getString("wham_name");
            whamGroupId = extras.getString("wham_group_id");
            whamSponsorName = extras.getString("wham_sponsor_name");
        }
    }

    @Override
    public void initialiseListener() {
        startLayout.setOnClickListener(this);
        pauseLayout.setOnClickListener(this);
        userId = SharedPreference.getStringPreference(this, "userId");
        String whamAmountKm = getIntent().getStringExtra("wham_amount_per_km");
        if (whamAmountKm != null && !whamAmountKm.isEmpty()) {
            // Converts the per-km amount to per meter; for example "50" gives 0.05, so 1500 meters
            // earn 75. Text that is not a number makes parseFloat throw here.
            amountPerMeter = Float.parseFloat(whamAmountKm) / 1000;
            Log.e("Amount", whamAmountKm + " and " + amountPerMeter);
        }
        handler = new Handler();
    }

    @Override
    public void setData() {
        // Fills the header with the wham and sponsor names from the extras; a null name leaves the
        // TextView empty.
        topicName.setText(whamName);
        tvSponsorName.setText(whamSponsorName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pause_lauout: {  // pause click
                writeToLogcat(resumeText.getText().toString() + " Click");
                // Pause acts only after a listener has registered; before that it just shows the
                // start-first alert.
                if (isStarted) {
                    if (!isPauseed) {
                        isPauseed = true;
                        unregisterFitnessDataListener();
                        handler.removeCallbacks(runnable);
                        // Banks the span just run, so the timer resumes from the total: the next
                        // registration resets StartTime, and the runnable adds TimeBuff back in.
                        TimeBuff += MillisecondTime;
                        resumeText.setText(getString(R.string.str_resume));
                        // Saves the total so far for the log; readings after resume are added
                        // to totalStepCount itself, see setStepCounterText.
                        bufferCount = totalStepCount;

                    } else {
                        isPauseed = false;
                        // Resuming searches for data sources again. The timer restarts only when
                        // that registration succeeds, in registerFitnessDataListener.
                        setDataSourceRequest();
                        resumeText.setText(getString(R.string.str_pause));
                    }
                } else
                    DialogUtils.showAlert(this, getString(R.string.start_first));
                break;
            }
            case R.id.start_layout: {  // start click
                writeToLogcat(stopText.getText().toString() + " click");
                // Start and Stop share this button. The checks run in order: network, location
                // permission, location provider, then a connected account, before isStarted picks
                // the action. When the provider check fails, this method does nothing further.
                if (Utils.isNetworkAvailable(this)) {
                    if (Utils.checkLocationPermission(this)) {
                        if (Utils.checkLocationProvider(this)) {
                            if (isAccountSelect) {
                                if (!isStarted) {
                                    // A built but unconnected client connects first, and
                                    // onConnected then requests the sources; otherwise the sources
                                    // are requested at once.
                                    if (mApiClient != null && !mApiClient.isConnected())
                                        mApiClient.connect();
                                    else
                                        setDataSourceRequest();
                                } else {
                                    // Stopping needs at least two whole minutes of running time.
                                    // For example, 1 minute 59 seconds gives Minutes 1, and only
                                    // the reminder is shown.
                                    if (Minutes >= 2) {
                                        if (totalStepCount > 0) {

                                            // Remove Listeners
                                            double dist = totalStepCount / (countsSteps ? 1312f : 1000f);
                                            // Converts the total to km, then to whole meters. For
                                            // example, 2624 steps give 2.0 km and 2000 m, and 2500
                                            // meters of distance readings give 2.5 km and 2500 m.
                                            final int distanceInMeters = (int) (dist * 1000);
                                            // The total is zeroed and the listener and timer are
                                            // stopped before the upload, but isStarted stays true
                                            // until the server reports success.
                                            // Utils.checkDistance, given the minutes and meters,
                                            // decides between uploading and closing the activity
                                            // with a warning.
                                            totalStepCount = 0L;
                                            unregisterFitnessDataListener();
                                            handler.removeCallbacks(runnable);
                                            // post Distance Result
                                            if (Utils.checkDistance(Minutes, distanceInMeters))
                                                participateInWhamApiCall(distanceInMeters, dist);
                                            else
                                                DialogUtils.showAlertNoCancel(this, "Message", "You are recording more than 1 KM in 3 minutes, this" +
                                                        "is not an average speed`for a person. Your" +
                                                        "WHAM session is closing, please restart WHAM again and walk or jog or run. Note, this is a charity feature and not a competition.", "OK", new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        finish();
                                                    }
                                                });
                                        } else {
                                            // No reading arrived in the session, so everything
                                            // goes back to a fresh, unstarted state and nothing is
                                            // uploaded.
                                            stopText.setText(getString(R.string.str_start));
                                            startLayout.setBackground(getResources().getDrawable(R.drawable.btn_rounded_dark_green));
                                            // Remove Listeners
                                            unregisterFitnessDataListener();
                                            handler.removeCallbacks(runnable);
                                            isPauseed = false;
                                            resumeText.setText(getString(R.string.str_pause));
                                            isStarted = false;
                                            TimeBuff = 0L;
                                            bufferCount = 0L;
                                            DialogUtils.showAlert(this, getString(R.string.str_unable_to_find_km));
                                            tvTotalDistance.setText("0.00");
                                            tvTimeCount.setText("0.0");
                                        }
                                    } else {
                                        DialogUtils.showAlert(this, getString(R.string.walk_2_min), new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        });
                                    }
                                }
                            } else {
                                // A stored account skips the picker. The stored value is cleared
                                // on a cancelled sign-in or a suspended connection, which sends
                                // the next Start back to the picker.
                                String email = SharedPreference.getStringPreference(this, "mail_id").trim();
                                if (email != null && !email.isEmpty())
                                    buildFitnessClient(email);
                                else openAccountPicker();

                            }
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.str_no_location_permission), Toast.LENGTH_SHORT).show();
                        writeToLogcat(getString(R.string.str_no_location_permission));
                    }
                } else {
                    DialogUtils.showAlert(this, getString(R.string.alert_no_network));
                }
                break;
            }
        }
    }

    private void participateInWhamApiCall(final int distanceInMeters, final double distKm) {
        // The server receives the elapsed time as text such as "00:02:05" and the meters as a
        // decimal string; distKm is used only for the message.
        final ParticipatesInWhamApiCall participatesInWhamApiCall = new ParticipatesInWhamApiCall(this, userId, whamId, timeTaken, distanceInMeters + "", whamGroupId);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        // The request completes asynchronously through the listener below, and the progress dialog
        // stays up until then.
        HttpRequestHandler.getInstance(this).executeRequest(participatesInWhamApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (exception == null) {
                    // There are three outcomes: a server error text is shown as is, the value
                    // "success" resets the session and leads to the profile screen, and anything
                    // else shows a generic failure. The first and last leave the session fields
                    // untouched.
                    if (participatesInWhamApiCall.getError() != null) {
                        System.out.print("error code " + participatesInWhamApiCall.getError());
                        DialogUtils.showAlert(WhamStartActivity2.this, participatesInWhamApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                    } else if (participatesInWhamApiCall.getValue().equals("success")) {
                        stopText.setText(getString(R.string.str_start));
                        startLayout.setBackground(getResources().getDrawable(R.drawable.btn_rounded_dark_green));
                        isPauseed = false;
                        resumeText.setText(getString(R.string.str_pause));
                        isStarted = false;
                        TimeBuff = 0L;
                        bufferCount = 0L;
                        String msg;
                        // Distances of 1000 m or more are shown in km with two decimals, for
                        // example 1250 m as "Your 1.25 Km ". Shorter ones are shown in whole
                        // meters, for example "Your 850 Meter ".
                        if (distanceInMeters > 999) {
                            msg = "Your " + String.format("%.2f", distKm) + " Km ";
                        } else {
                            msg = "Your " + distanceInMeters + " Meter ";
                        }
                        // Clears the shared Utils.isWhamRefresh flag before the dialog. The
                        // profile screen opens, and this activity finishes, only when the dialog's
                        // action runs.
                        Utils.isWhamRefresh = false;
                        DialogUtils.showAlert(WhamStartActivity2.this, msg + getString(R.string.str_you_covered) + " " + whamName, new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(WhamStartActivity2.this, WhamUserProfileActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else
                        DialogUtils.showAlert(WhamStartActivity2.this, getString(R.string.failed_to_participate), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                } else {
                    // Transport failures go to Utils.handleError, and the session fields are left
                    // as they were.
                    Utils.handleError(exception, WhamStartActivity2.this, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    exception.printStackTrace();
                }

            }
        }, false);
    }

    private void openAccountPicker() {
        // Offers only Google accounts and always shows the chooser, even when just one account
        // exists; the choice comes back to onActivityResult under REQ_ACCPICK.
        Intent accountPickerIntent = AccountPicker.newChooseAccountIntent(null,
                null, new String[]{"com.google"}, true, null,
                null, null, null);
        startActivityForResult(accountPickerIntent, REQ_ACCPICK);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull final int[] grantResults) {
        // Handles only request code 11 and looks only at the first result; a grant needs no action
        // here.
        if (requestCode == 11) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i("StepCounterActivity", "User interaction was cancel");
                writeToLogcat("StepCounterActivity User interaction was cancel");
            } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Permission request was denied.
                Snackbar.make(findViewById(R.id.main_layout_view), "request permission denied", Snackbar.LENGTH_INDEFINITE)
                        .setAction("Setting", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // Opens the system app-details page for the com.zenvolin package,
                                // where the permission can be granted by hand.
                                Uri uri = Uri.fromParts("package", "com.zenvolin", null);
                                intent.setData(uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }).show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        writeToLogcat("onPause");
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first. The OK action leaves through stopExit, and Cancel does
        // nothing.
        DialogUtils.showAlertWithCancel(this, getString(R.string.ok), getString(R.string.str_do_you_want_exit), new Runnable() {
            @Override
            public void run() {
                stopExit();
            }
        }, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private void stopExit() {
        if (mApiClient != null && mApiClient.isConnected())
            mApiClient.disconnect();
        // super.onBackPressed calls the inherited handler, not this class's override, so the
        // confirmation dialog is not shown a second time.
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Account-picker results get through only with RESULT_OK, but every REQUEST_OAUTH result
        // gets through whatever its code, which lets the cancel branch below run.
        if (resultCode == RESULT_OK || requestCode == REQUEST_OAUTH) {
            if (requestCode == REQ_ACCPICK) {
                // When user has selected an account to create cookie
                String email = data.getStringExtra("authAccount");
                SharedPreference.setStringPreference(this, "mail_id", email);
                buildFitnessClient(email);

            } else if (requestCode == REQUEST_OAUTH) {
                // Clearing the flag lets a later connection failure launch the resolution again.
                // The client reconnects only if it is neither connecting nor connected.
                authInProgress = false;
                if (resultCode == RESULT_OK) {
                    if (!mApiClient.isConnecting() && !mApiClient.isConnected()) {
                        mApiClient.connect();
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    Log.e("GoogleFit", "RESULT_CANCELED");
                    Toast.makeText(WhamStartActivity2.this, "Google Authentication failed", Toast.LENGTH_SHORT).show();
                    // Forgetting the account makes the next Start open the picker again.
                    SharedPreference.setStringPreference(this, "mail_id", "");
                }
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Marks the account as usable, so later Start clicks take the start/stop path. Sources are
        // requested right away, so a connection begun from Start goes on to start the session.
        isAccountSelect = true;
        setDataSourceRequest();
        writeToLogcat("ApiClient onConnected");

    }

    @Override
    public void onConnectionSuspended(int i) {
        // Called whenever the API client connection is suspended
        Toast.makeText(WhamStartActivity2.this, "Connection Suspend", Toast.LENGTH_SHORT).show();

        // The stored account is forgotten, but isAccountSelect stays true.
        SharedPreference.setStringPreference(this, "mail_id", "");
        writeToLogcat("Error-> Connection Suspend");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        Toast.makeText(WhamStartActivity2.this, "Connection Failed", Toast.LENGTH_SHORT).show();
        // Error while connecting. Try to resolve using the pending intent returned.
        if (!authInProgress) {
            try {
                authInProgress = true;
                result.startResolutionForResult(WhamStartActivity2.this, REQUEST_OAUTH);
            } catch (IntentSender.SendIntentException e) {
            }
        } else {
            Log.e("GoogleFit", "authInProgress");
        }
        Log.d("ApiClient", "ConnectionFailed " + result);
        writeToLogcat("Error-> ConnectionFailed " + result);
    }

    @Override
    public void onDataPoint(@NonNull DataPoint point) {
        writeToLogcat("DataPoint-> " + point);
        for (Field field : point.getDataType().getFields()) {
            final Value value = point.getValue(field);
            Log.d("VAlue", point.getStartTime(TimeUnit.SECONDS) + " " + point.getEndTime(TimeUnit.SECONDS) + value);
            // This comparison only picks a log message; it does not filter readings.
            if (point.getStartTime(TimeUnit.MILLISECONDS) < System.currentTimeMillis()) {
                Log.d("VAlue", "less " + value);
            } else {
                Log.d("VAlue", "greater " + value);
            }
            // Views may only be changed on the UI thread, so each update is posted there. The
            // value's text is parsed as a float and cut to a whole number, so a distance reading
            // of 12.7 m counts as 12.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setStepCounterText(Float.valueOf(Float.parseFloat(value.toString())).longValue());
                }
            });
        }
    }

    private void setStepCounterText(long stepCount) {
        try {

            // Each reading is a delta and is added to the running total, which carries across
            // pauses. For example, 800 before a pause and a reading of 300 after resume gives 1100.
            totalStepCount = totalStepCount + stepCount;
            // Nothing is shown while the total is zero, so the display keeps its last text.
            if (totalStepCount > 0) {
                // Shown as km with two decimals. For example, 1500 meters show "1.50", and 1500
                // steps "1.14".
                double dist = totalStepCount / (countsSteps ? 1312f : 1000f);
                tvTotalDistance.setText("" + String.format("%.2f", dist));
                int meter = (int) (dist * 1000);
                // Money is truncated to whole units: 1500 m at 0.05 per meter gives 75 and shows
                // "₹75". With steps, meters are the km figure times 1000, so 1968 steps give 1.5
                // km and 1500 m.
                int amount = (int) (amountPerMeter * meter);
                Log.e("amtMeter", meter + " and " + amountPerMeter);
                amountTextView.setText("\u20b9" + amount);
                writeToLogcat("dist-> " + dist + " " + String.format("%.2f", dist));
                System.out.println("dist-> " + dist + " " + String.format("%.2f", dist));
            }
            writeToLogcat(" totalStepCount-> " + totalStepCount + " bufferCount-> " + bufferCount);
            System.out.println(" totalStepCount-> " + totalStepCount + " bufferCount-> " + bufferCount);
        } catch (Exception e) {
            e.printStackTrace();
            writeToLogcat("Exception->" + e);
        }
    }

    /**
     * Builds a client for the given account with the Sessions, History, Recording and Sensors APIs
     * and read scopes for location, activity and body data; each call discards any previous
     * client.
     */
    private void buildFitnessClient(String email) {

        // Create the Google API Client
        mApiClient = new GoogleApiClient.Builder(this)
                .addApi(Fitness.SESSIONS_API)
                .addApi(Fitness.HISTORY_API)
                .addApi(Fitness.RECORDING_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.location.read"))
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.read"))
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.body.read"))
                .addApi(Fitness.SENSORS_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .setAccountName(email)
                .build();

        // connect returns at once. The outcome arrives later in onConnected or onConnectionFailed,
        // because this activity is registered as both callbacks.
        mApiClient.connect();

    }

    private void setDataSourceRequest() {
        // Searches for derived distance sources. Only sources whose stream is named
        // live_distance_from_location are registered, and the search result arrives asynchronously
        // in the callback.
        DataSourcesRequest dataSourceRequest = new DataSourcesRequest.Builder()
                .setDataTypes(DataType.TYPE_DISTANCE_DELTA, DataType.AGGREGATE_DISTANCE_DELTA)
                .setDataSourceTypes(DataSource.TYPE_DERIVED)
                .build();

        ResultCallback<DataSourcesResult> dataSourcesResultCallback = new ResultCallback<DataSourcesResult>() {
            @Override
            public void onResult(DataSourcesResult dataSourcesResult) {
                boolean isAdded = false;
                Log.e("GoogleFit", "dataSourcesResult- " + dataSourcesResult);
                for (DataSource dataSource : dataSourcesResult.getDataSources()) {
                    Log.e("GoogleFit", "dataSource- " + dataSource.getDataType());
                    // Each matching source gets a listener registration of its own.
                    if ("live_distance_from_location".equals(dataSource.getStreamName())) {
                        registerFitnessDataListener(dataSource, dataSource.getDataType());
                        isAdded = true;
                        Log.d("Registerd", "TYPE_DISTANCE_DELTA");
                    }
                }
                // fall back to step count when no live distance source exists
                if (!isAdded) {
                    makeNewDataSource();
                }
            }
        };

        // findDataSources needs a built client, and the callback runs once the search completes.
        PendingResult<DataSourcesResult> pendingResult =
                Fitness.SensorsApi.findDataSources(mApiClient, dataSourceRequest);
        pendingResult.setResultCallback(dataSourcesResultCallback);
    }

    private void makeNewDataSource() {
        // Fallback search for derived step-count sources. If none is found, no listener is
        // registered, isStarted stays false and the session does not start.
        DataSourcesRequest dataSourceRequest1 = new DataSourcesRequest.Builder()
                .setDataTypes(DataType.TYPE_STEP_COUNT_DELTA)
                .setDataSourceTypes(DataSource.TYPE_DERIVED)
                .build();

        ResultCallback<DataSourcesResult> test = new ResultCallback<DataSourcesResult>() {
            @Override
            public void onResult(DataSourcesResult dataSourcesResult) {
                dataSourcesResult.getDataSources().size();
                Log.e("GoogleFit2", "dataSourcesResult- " + dataSourcesResult);
                for (DataSource dataSource : dataSourcesResult.getDataSources()) {
                    Log.e("GoogleFit", "dataSource- " + dataSource.getDataType());
                    // Each step-count source found is registered.
                    if (DataType.TYPE_STEP_COUNT_DELTA.equals(dataSource.getDataType())) {
                        registerFitnessDataListener(dataSource, dataSource.getDataType());
                        Log.d("Registerd", "TYPE_STEP_COUNT_DELTA");
                    }
                }
            }
        };

        PendingResult<DataSourcesResult> pendingResult1 =
                Fitness.SensorsApi.findDataSources(mApiClient, dataSourceRequest1);
        pendingResult1.setResultCallback(test);
    }

    private void registerFitnessDataListener(DataSource dataSource, DataType dataType) {
        // Set before registering, so that readings from this source are divided by the right
        // factor: 1312 for steps, 1000 for meters.
        countsSteps = DataType.TYPE_STEP_COUNT_DELTA.equals(dataType);

        SensorRequest request = new SensorRequest.Builder()
                .setDataSource(dataSource)
                .setDataType(dataType)
                .setSamplingRate(2, TimeUnit.SECONDS)
                .build();

        Fitness.SensorsApi.add(mApiClient, request, this)
                .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        if (status.isSuccess()) {
                            Log.e("GoogleFit", "SensorApi successfully added");
                            writeToLogcat("GoogleFit Listener added(Connected)");
                            Toast.makeText(WhamStartActivity2.this, "Connected", Toast.LENGTH_SHORT).show();
                            // Each successful registration, including the one after a resume,
                            // marks the session started, resets StartTime and posts the timer at
                            // once; earlier running time survives in TimeBuff.
                            isStarted = true;
                            stopText.setText(getString(R.string.str_stop));
                            startLayout.setBackground(getResources().getDrawable(R.drawable.btn_rounded_red));
                            StartTime = System.currentTimeMillis();
                            handler.postDelayed(runnable, 0);
                        } else {
                            Toast.makeText(WhamStartActivity2.this, "Sensor Api failed " + status, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void unregisterFitnessDataListener() {
        // Removes the sensor registrations made with this activity as the listener; the outcome
        // only leads to a log entry or a toast.
        Fitness.SensorsApi.remove(mApiClient, this).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(@NonNull Status status) {
                if (status.isSuccess()) {
                    Log.i("GoogleFit", "Listener was removed!");
                    writeToLogcat("GoogleFit Listener removed");
                } else {
                    Log.i("GoogleFit", "Listener was not removed.");
                    Toast.makeText(WhamStartActivity2.this, "Sensor Api failed  ", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Updates the elapsed time display once per second
    public Runnable runnable = new Runnable() {

        // Recomputes the total running time from the clock on each tick instead of counting ticks,
        // so late ticks cause no drift. For example, 3725000 ms give 1:02:05 on screen and as
        // timeTaken. 125000 ms give "2:05" on screen and "00:02:05" as timeTaken.
        public void run() {
            MillisecondTime = System.currentTimeMillis() - StartTime;
            // This log line prints the values from the previous tick, because it runs before they
            // are recomputed.
            writeToLogcat("minute-> " + Minutes + " second-> " + Seconds + "  startTime " + StartTime + " MillisecondTime->" + MillisecondTime + " UpdateTime-> " + UpdateTime);
            UpdateTime = TimeBuff + MillisecondTime;
            Seconds = (int) (UpdateTime / 1000);
            Minutes = Seconds / 60;
            Seconds = Seconds % 60;
            Hour = (int) (UpdateTime / 1000) / 3600;
            if (Hour > 0) {
                tvTimeCount.setText(Hour + ":" + String.format("%02d", Minutes % 60) + ":"
                        + String.format("%02d", Seconds));
                timeTaken = Hour + ":" + String.format("%02d", Minutes % 60) + ":"
                        + String.format("%02d", Seconds);
            } else {
                tvTimeCount.setText((Minutes % 60) + ":" + String.format("%02d", Seconds));
                timeTaken = "00:" + String.format("%02d", Minutes % 60) + ":"
                        + String.format("%02d", Seconds);

                writeToLogcat((Minutes % 60) + ":" + String.format("%02d", Seconds));
            }
            // Reschedules itself. The loop ends only through removeCallbacks in pause, stop and
            // onStop.
            handler.postDelayed(this, 1000);
        }

    };

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground stops the timer and the sensor listener. Unlike a pause, this
        // does not add the running span to TimeBuff.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        if (mApiClient != null) {
            unregisterFitnessDataListener();
        }
    }

    double totalDistance = 0;

    double lat1 = 0f, longitude1 = 0f, lat2 = 0f, longitude2 = 0f;

    private double getDistance(double lat1, double lon1, double lat2, double lon2) {

        Location locationA = new Location("point A");
        locationA.setLatitude(lat1);
        locationA.setLongitude(lon1);
        Location locationB = new Location("point B");
        locationB.setLatitude(lat2);
        locationB.setLongitude(lon2);
        // Returns the distance in meters between two coordinates as Location.distanceTo measures
        // it on the WGS84 ellipsoid, with the float result widened to double.
        return locationA.distanceTo(locationB);
    }

}
