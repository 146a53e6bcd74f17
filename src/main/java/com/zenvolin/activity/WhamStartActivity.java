/*
 * Runs a timed walk for one challenge: the user picks a Google account, a Fitness client
 * subscribes to step-count recording, and a one-second handler tick updates the elapsed-time
 * display. At each tick where the seconds reach 0, 20 or 40, a background task reads the
 * aggregated step history for the elapsed window and shows it as kilometres. Pausing moves the
 * elapsed time into TimeBuff and unsubscribes; resuming restarts the clock and subscribes again.
 * Stopping after at least two minutes runs a final read, asks the user to confirm the distance in
 * metres, and posts it to the server, opening the leaderboard on success. The isStart, isPause and
 * isOnPause flags, plus the Minutes and Seconds fields shared by the timer and the queries, decide
 * what each tap or callback does next.
 */
package com.zenvolin.activity;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessStatusCodes;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;
import com.zenvolin.R;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.ParticipatesInWhamApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class WhamStartActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "BasicSensorsApi";
    /**
     * Request code for the location permission request; onRequestPermissionsResult opens the
     * account picker only when this code comes back granted.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    /**
     * Request code for the account chooser; onActivityResult acts only when this code returns with
     * RESULT_OK.
     */
    private static final int REQ_ACCPICK = 987;
    /**
     * Stays null until an account is picked while fine location is granted, and is set back to
     * null on connection failure so that the next pick builds a new client.
     */
    private GoogleApiClient mClient = null;
    private LinearLayout runLayout;
    private TextView resumeText, stopText, tvTimeCount, tvTotalDistance;
    /**
     * StartTime is the uptime at the latest start or resume, MillisecondTime the time since then,
     * TimeBuff the total of earlier segments ended by a pause, and UpdateTime their sum.
     * uptimeMillis does not advance during deep sleep.
     */
    private long MillisecondTime, StartTime, TimeBuff, UpdateTime = 0L;
    /**
     * Written on every tick and read later by the stop check and by queryFitnessData to size the
     * history window; Seconds holds only the part within the current minute.
     */
    private int Seconds, Minutes, MilliSeconds;
    private Handler handler;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * isStart is set by startTimer and cleared by stop, reset, subscribe failure or connection
     * loss; isPause marks a paused run; isOnPause is set in onPause.
     */
    private boolean isStart = false;
    private boolean isPause = false;
    private boolean isOnPause = false;
    private boolean restartFor2Min = false;
    /**
     * Step sum filled in by printData on the task's background thread and set to 0 at the start of
     * each read task.
     */
    private float totalStep = 0;
    private AlertDialog alertDialog;
    /**
     * userId comes from shared preferences and the rest from intent extras; userId and whamId are
     * sent in the participation request.
     */
    private String whamId, whamTitle, whamPic, userId, whamName;
    private ImageView ivWhamPic;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_wham);
        // These window flags turn the screen on, keep it on and show the activity over the lock
        // screen while a walk is timed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    @Override
    public void initUI() {
        runLayout = findViewById(R.id.run_layout);
        resumeText = findViewById(R.id.resume_run_text);
        stopText = findViewById(R.id.stop_run_text);
        tvTimeCount = findViewById(R.id.tv_time_count);
        tvTotalDistance = findViewById(R.id.tv_total_distance);
    }

    @Override
    public void initialiseListener() {
        resumeText.setOnClickListener(this);
        stopText.setOnClickListener(this);
        userId = SharedPreference.getStringPreference(this, "userId");
        whamId = getIntent().getStringExtra("wham_id");
        whamTitle = getIntent().getStringExtra("wham_title");
        whamName = getIntent().getStringExtra("wham_name");
        // A Handler built with no looper argument binds to the calling thread, which here is the
        // main thread, so every timer post runs on the UI thread; clicks depend on this field
        // being set.
        handler = new Handler();
    }

    @Override
    public void setData() {
        // The run controls stay hidden behind the challenge dialog and appear when the 300 ms post
        // dismisses it.
        runLayout.setVisibility(View.GONE);
        alertDialog = Utils.customProgressDialog(this, whamName, whamTitle);
        alertDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    runLayout.setVisibility(View.VISIBLE);
                }
            }
        }, 300);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resume_run_text) {
            // The pause/resume button does nothing at all without a network; no message is shown.
            if (Utils.isNetworkAvailable(this)) {
                if (isStart) {
                    if (!isPause) {
                        isPause = true;
                        resumeText.setText(getString(R.string.str_resume));
                        // Banks the current segment. For example, a first segment paused at 1:10
                        // makes TimeBuff 70000; after resuming, 15 more seconds display as 1:25.
                        TimeBuff += MillisecondTime;
                        // Removing the tick freezes the display and also stops the periodic step
                        // reads.
                        handler.removeCallbacks(runnable);
                        if (mClient != null) {
                            if (mClient.isConnected())
                                cancelSubscription();
                        }
                    } else if (isPause) {
                        isPause = false;
                        resumeText.setText(getString(R.string.str_pause));
                        // A fresh StartTime keeps the paused gap out of the elapsed time.
                        StartTime = SystemClock.uptimeMillis();
                        handler.postDelayed(runnable, 0);
                        if (mClient != null) {
                            if (mClient.isConnected())
                                subscribe();
                        }
                    }
                } else {
                    DialogUtils.showAlert(this, getString(R.string.start_first));
                }
            }
        } else if (id == R.id.stop_run_text) {
            if (Utils.isNetworkAvailable(this)) {
                if (Utils.checkLocationPermission(this)) {
                    if (Utils.checkLocationProvider(this)) {
                        // The button label, not the isStart field, decides: a label equal to the
                        // start string, ignoring case, means no run is active.
                        if (stopText.getText().toString().equalsIgnoreCase(getString(R.string.str_start))) {
                            isStart = false;
                        } else {
                            isStart = true;
                        }
                        if (!isStart) {
                            isOnPause = false;
                            // Starting goes through the account picker, onActivityResult,
                            // buildFitnessClient and subscribe; only a successful subscribe calls
                            // startTimer, which sets isStart and the stop label.
                            openAccountPicker();
                        } else {
                            if (isStart) {
                                // Minutes comes from the last tick, so a run stopped at 1:59 has
                                // Minutes 1 and is refused, and the timer keeps going.
                                if (Minutes < 2) {
                                    DialogUtils.showAlert(this, getString(R.string.walk_2_min), new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                                } else if (Minutes >= 2) {
                                    // The tick is removed but Minutes and Seconds are kept, so
                                    // VerifyDataTask1 can size its window and pass its own
                                    // two-minute check.
                                    isStart = false;
                                    isPause = false;
                                    handler.removeCallbacks(runnable);
                                    stopText.setText(getString(R.string.str_start));
                                    new VerifyDataTask1().execute();
                                }
                            }
                        }
                    }
                } else {
                    // A missing location permission only shows a toast; no permission request is
                    // made from here.
                    Toast.makeText(this, getString(R.string.str_no_location_permission), Toast.LENGTH_SHORT).show();
                }
            } else {
                DialogUtils.showAlert(this, getString(R.string.alert_no_network));
            }
        }
    }

    private void participateInWhamApiCall(String totalDistance) {
        // The elapsed-time text is captured when this call object is built, before resetValues
        // clears the display in the completion handler.
        ParticipatesInWhamApiCall participatesInWhamApiCall = new ParticipatesInWhamApiCall(this, userId, whamId, tvTimeCount.getText().toString().trim(), totalDistance, "0");
        ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(participatesInWhamApiCall,
                new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception e) {
                        DialogUtils.hideProgressDialog(progressDialog);
                        // resetValues runs on every completion before the result is checked, so
                        // counters are cleared and the subscription cancelled whether or not the
                        // server accepted the entry.
                        resetValues();
                        if (e == null) {
                            // A non-null error string from the call is shown as-is in an alert
                            // whose callback does nothing.
                            if (participatesInWhamApiCall.getError() != null) {
                                System.out.print("error code " + participatesInWhamApiCall.getError());
                                DialogUtils.showAlert(WhamStartActivity.this, participatesInWhamApiCall.getError(), new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            } else {
                                // Only the exact value "success" opens the leaderboard for this
                                // challenge and closes this screen; any other value shows the
                                // failure alert.
                                if (participatesInWhamApiCall.getValue().equals("success")) {
                                    Intent i = new Intent(WhamStartActivity.this, LeaderBoardActivity.class);
                                    i.putExtra("wham_id", whamId);
                                    startActivity(i);
                                    finish();
                                } else {
                                    DialogUtils.showAlert(WhamStartActivity.this, getString(R.string.failed_to_participate), new Runnable() {
                                        @Override
                                        public void run() {
                                            resetValues();
                                        }
                                    });
                                }
                            }
                        } else {
                            // Transport or parsing exceptions go to the shared error handler, then
                            // the stack trace is printed.
                            Utils.handleError(e, WhamStartActivity.this, new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            e.printStackTrace();
                        }
                    }
                }, false);
    }

    private void openAccountPicker() {
        // The chooser is limited to the "com.google" account type, and the true flag asks it to
        // prompt even when only one such account exists.
        Intent intent = AccountPicker.newChooseAccountIntent(null, null,
                new String[]{"com.google"}, true, null,
                null, null, null);
        startActivityForResult(intent, REQ_ACCPICK);
    }

    private void buildFitnessClient(String email) {
        // A new client is built only when none exists and fine location is granted; if neither
        // branch matches, the picked account is silently ignored.
        if (mClient == null && checkPermissions()) {
            // enableAutoManage connects the client automatically and ties it to this activity's
            // lifecycle, which is why onConnected fires without an explicit connect call.
            mClient = new GoogleApiClient.Builder(this)
                    .addApi(Fitness.RECORDING_API)
                    .addApi(Fitness.HISTORY_API)
                    .addScope(new Scope(Scopes.FITNESS_LOCATION_READ))
                    .addScope(new Scope(Scopes.FITNESS_ACTIVITY_READ_WRITE))
                    .setAccountName(email)
                    .addConnectionCallbacks(
                            new GoogleApiClient.ConnectionCallbacks() {

                                @Override
                                public void onConnected(Bundle bundle) {
                                    // Subscribing here, not starting the timer, means counting
                                    // begins only once the recording subscription is confirmed.
                                    WhamStartActivity.this.subscribe();
                                    Log.i(TAG, "Connected!!!");
                                    Utils.showToast(WhamStartActivity.this, getString(R.string.str_connect));
                                }

                                @Override
                                public void onConnectionSuspended(int i) {
                                    // Both named causes also clear isPause; every cause clears
                                    // isStart, but the button label is left unchanged.
                                    if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
                                        Log.i(TAG, "Connection lost.  Cause: Network Lost.");
                                        isStart = false;
                                        isPause = false;
                                        Utils.showToast(WhamStartActivity.this,
                                                getString(R.string.str_connection_lost_due_to_network));
                                    } else if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
                                        Log.i(TAG, "Connection lost.  Reason: Service Disconnected");
                                        Utils.showToast(WhamStartActivity.this, getString(R.string.str_disconnect_due_to_service));
                                        isStart = false;
                                        isPause = false;
                                    }
                                    isStart = false;
                                }
                            }
                    )
                    .enableAutoManage(this, 0, new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult result) {
                            Log.i(TAG, "Google Play services connection failed. Cause: " + result.toString());
                            // Clearing the client lets the next account pick reach the builder
                            // branch again.
                            mClient = null;
                            isStart = false;
                            isPause = false;
                            Utils.showToast(WhamStartActivity.this,
                                    getString(R.string.str_exception_google_connect) + result.getErrorMessage());
                        }
                    })
                    .build();
        } else if (mClient != null && mClient.isConnected()) {
            // An already connected client is reused: isStart stays false until the new subscribe
            // result calls startTimer.
            isStart = false;
            subscribe();
        }
    }

    private void readData() {
        // Without a network the periodic read is skipped and the distance display keeps its last
        // value.
        if (Utils.isNetworkAvailable(this)) {
            new VerifyDataTask().execute();
        }
    }

    public void subscribe() {
        // Each caller here passes a non-null client: the click handlers and buildFitnessClient
        // check it first, and onConnected fires only after the client is built.
        Fitness.RecordingApi.subscribe(mClient, DataType.TYPE_STEP_COUNT_DELTA)
                .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        System.out.println("Status:-" + status.getStatusMessage() + "\n" + status.getStatusCode());
                        if (status.isSuccess()) {
                            // An existing subscription still counts as success, and either kind
                            // of subscription clears isOnPause before starting the timer.
                            if (status.getStatusCode() == FitnessStatusCodes.SUCCESS_ALREADY_SUBSCRIBED) {
                                Log.i(TAG, "Existing subscription for activity detected.");
                                Utils.showToast(WhamStartActivity.this, getString(R.string.str_subscribe_exist));
                                isOnPause = false;
                                startTimer();
                            } else {
                                Log.i(TAG, "Successfully subscribed!");
                                Utils.showToast(WhamStartActivity.this, getString(R.string.str_subscribe_sucess));
                                isOnPause = false;
                                startTimer();
                            }
                        } else {
                            // On failure the start label comes back, so the next tap on that
                            // button opens the account picker again.
                            isStart = false;
                            stopText.setText(getString(R.string.str_start));
                            //code to handle status is not success.
                            DialogUtils.showAlert(WhamStartActivity.this, getString(R.string.str_problem_to_subscribe) + status.getStatusMessage() + ". Please try again later");
                            Log.i(TAG, "There was a problem subscribing." + status.getStatusMessage());
                        }
                    }
                });
    }

    /**
     * Sets the running state and the stop label even when isOnPause is set; in that case no tick
     * is posted.
     */
    private void startTimer() {
        isStart = true;
        stopText.setText(getString(R.string.str_stop));
        if (!isOnPause) {
            // The resume click has already posted a tick before its subscribe result arrives, so
            // removing first keeps only one tick chain running.
            handler.removeCallbacks(runnable);
            // Both branches restart from a fresh StartTime while keeping TimeBuff. When Seconds is
            // 0, as after resetValues or on a first start, the time and distance displays are also
            // zeroed.
            if (Seconds != 0) {
                StartTime = SystemClock.uptimeMillis();
                handler.postDelayed(runnable, 0);
            } else {
                tvTimeCount.setText("0.0");
                tvTotalDistance.setText("0.00");
                StartTime = SystemClock.uptimeMillis();
                handler.postDelayed(runnable, 0);
            }
        }
    }

    public Runnable runnable = new Runnable() {
        public void run() {
            // Example: TimeBuff 65000 and 10500 ms since StartTime give UpdateTime 75500, so
            // Seconds 75 becomes Minutes 1 and Seconds 15, and the display shows "1:15".
            MillisecondTime = SystemClock.uptimeMillis() - StartTime;
            UpdateTime = TimeBuff + MillisecondTime;
            Seconds = (int) (UpdateTime / 1000);
            Minutes = Seconds / 60;
            Seconds = Seconds % 60;
            MilliSeconds = (int) (UpdateTime % 1000);
            tvTimeCount.setText("" + Minutes + ":" + String.format("%02d", Seconds));
            // A read starts on ticks showing :00, :20 or :40. At 0:00 and 0:20 queryFitnessData
            // returns null, so the first real read is at 0:40.
            if (Seconds % 20 == 0) {
                readData();
            }
            // The runnable reschedules itself every second; handler.removeCallbacks is the only
            // thing that stops it.
            handler.postDelayed(this, 1000);
        }
    };

    private void cancelSubscription() {
        // Unsubscribe from a data type and stop getting data in the background.
        final String dataTypeStr = DataType.TYPE_STEP_COUNT_DELTA.toString();
        Log.i(TAG, "Unsubscribing from data type: " + dataTypeStr);
        // The unsubscribe result is only logged; none of the activity's flags depend on it.
        Fitness.RecordingApi.unsubscribe(mClient, DataType.TYPE_STEP_COUNT_DELTA)
                .setResultCallback(new ResultCallback<com.google.android.gms.common.api.Status>() {
                    @Override
                    public void onResult(Status status) {
                        if (status.isSuccess()) {
                            Log.i(TAG, "Successfully unsubscribed for data type: " + dataTypeStr);
                        } else {
                            // Subscription not removed
                            Log.i(TAG, "Failed to unsubscribe for data type: " + dataTypeStr);
                        }
                    }
                });
    }

    private boolean checkPermissions() {
        // Only fine location is checked; this alone decides whether buildFitnessClient builds a
        // client.
        int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);

        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" check box.
        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");
        } else {
            Log.i(TAG, "Requesting permission");
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the request
            // previously with "Don't ask again".
            ActivityCompat.requestPermissions(
                    this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Clears counters and displays but not StartTime, MillisecondTime, the handler or the button
     * label; every caller that ends a run removes the tick itself first.
     */
    private void resetValues() {
        tvTotalDistance.setText("0.00");
        tvTimeCount.setText("0.0");
        totalStep = 0;
        Minutes = 0;
        Seconds = 0;
        TimeBuff = 0L;
        isStart = false;
        isPause = false;
        if (mClient!= null && mClient.isConnected())
        cancelSubscription();

    }

    /**
     * Aggregated results arrive as time buckets. A 2:40 window split into 30 s buckets gives up to
     * six, and each bucket's data set value is added, so buckets of 35 and 12 steps give totalStep
     * 47.
     */
    private void printData(DataReadResult dataReadResult) {
        Log.e("BasicSensorsApi", "buckets size: " + dataReadResult.getBuckets().size());
        if (dataReadResult.getBuckets().size() > 0) {
            for (Bucket bucket : dataReadResult.getBuckets()) {
                List<DataSet> dataSets = bucket.getDataSets();
                Log.e("BasicSensorsApi", "Bucket Dataset size: " + dataSets.size());
                for (DataSet dataSet : dataSets) {
                    float step = dumpDataSet(dataSet);
                    // totalStep is changed on the background thread here; each read sets it to 0
                    // first and keeps the sum as its own.
                    totalStep += step;
                    Log.e("BasicSensorsApi", "total step " + totalStep);
                }
            }
        } else if (dataReadResult.getDataSets().size() > 0) {
            Log.e("BasicSensorsApi", "Number of returned DataSets is: " + dataReadResult.getDataSets().size());
            Log.e("BasicSensorsApi", "Dataset size: " + dataReadResult.getDataSets());
            for (DataSet dataSet : dataReadResult.getDataSets()) {
                dumpDataSet(dataSet);
            }
            Log.d("Start get Data", "Stop");
        }
    }

    /**
     * step is overwritten for each field of each point, so the returned value is the last one
     * parsed; a data set with no points returns 0.
     */
    private float dumpDataSet(DataSet dataSet) {
        Log.i(TAG, "Data Point size " + dataSet.getDataPoints().size());
        float step = 0;
        for (DataPoint dp : dataSet.getDataPoints()) {
            Log.e("BasicSensorsApi", "Data point:");
            Log.e("BasicSensorsApi", "\tType: " + dp.getDataType().getName());
            Log.e("BasicSensorsApi", "\tStart: " + dateFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS)));
            Log.e("BasicSensorsApi", "\tEnd: " + dateFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS)));
            for (Field field : dp.getDataType().getFields()) {
                Log.e("BasicSensorsApi", "\tField: " + field.getName() + " Value: " + dp.getValue(field));
                step = Float.parseFloat(String.valueOf(dp.getValue(field)));
            }
        }
        return step;
    }

    private DataReadRequest queryFitnessData() {
        // The range covers the elapsed walking time up to this moment.
        Calendar cal = Calendar.getInstance();
        // The calendar and time zone only shape the log text; the millisecond range sent in the
        // request does not depend on the zone.
        TimeZone timeZone = cal.getTimeZone();
        Log.e("Time zone: ", timeZone.getDisplayName());
        cal.setTime(new Date());
        long endTime = cal.getTimeInMillis();
        // The range reaches back by the whole elapsed time. At 2:40 elapsed it covers the last 2
        // minutes and 40 seconds. Under 30 s there is no query.
        if (Minutes != 0) {
            cal.add(Calendar.SECOND, -(Minutes * 60 + Seconds));
        } else {
            if (Seconds >= 30) {
                // With Minutes at 0, the window is only the seconds, so 0:45 queries the last 45
                // seconds.
                cal.add(Calendar.SECOND, -(Seconds));
            } else if (Seconds < 30) {
                return null;
            }
        }
        long startTime = cal.getTimeInMillis();

        dateFormat.setTimeZone(timeZone);
        Log.e("History", "Range Start: " + dateFormat.format(startTime));
        Log.e("History", "Range End: " + dateFormat.format(endTime));

        // Steps are aggregated into 30-second buckets over the window, which printData then sums.
        return new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .bucketByTime(30, TimeUnit.SECONDS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * The periodic read started from the tick; it changes the distance display only when it finds
     * steps.
     */
    private class VerifyDataTask extends AsyncTask<Void, Void, Void> {
        // This read's own total; reads run one after another, so each starts totalStep from 0.
        private float steps;

        protected Void doInBackground(Void... params) {
            Log.i("BasicSensorsApi", "step count");
            totalStep = 0;

            // Begin by creating the query.
            DataReadRequest readRequest = queryFitnessData();
            if (readRequest != null) {
                DataReadResult dataReadResult =
                        Fitness.HistoryApi.readData(mClient, readRequest).await(1, TimeUnit.MINUTES);
                Log.d("Start get Data", "Start");
                printData(dataReadResult);
            }
            steps = totalStep;
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A read that finds no steps leaves the previous distance on screen rather than
            // showing 0.
            if (steps != 0) {
                // The step total is converted at 1312 steps per km. For example, 2624 steps gives
                // 2.00.
                double distanceInkm = steps / 1312;
                tvTotalDistance.setText("" + String.format("%.2f", distanceInkm));
            }
        }
    }

    /**
     * The final read started by the stop tap; its result decides whether the participation dialog
     * appears.
     */
    private class VerifyDataTask1 extends AsyncTask<Void, Void, Void> {
        private float steps;

        protected Void doInBackground(Void... params) {
            Log.i("BasicSensorsApi", "step count");
            totalStep = 0;

            // Begin by creating the query.
            DataReadRequest readRequest = queryFitnessData();
            if (readRequest != null) {
                DataReadResult dataReadResult =
                        Fitness.HistoryApi.readData(mClient, readRequest).await(1, TimeUnit.MINUTES);
                printData(dataReadResult);
            }
            steps = totalStep;
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Minutes still holds the value from the last tick, because stopping removes the tick
            // without resetting the counters.
            if (Minutes >= 2) {
                // there is need to check here that user walked for 2 min or not

                if (steps != 0) {
                    // This uses 1320 steps per km while the periodic display uses 1312. For 2640
                    // steps this shows 2.00 km, where the periodic task would show 2.01.
                    float distanceInkm = steps / 1320;
                    double d = (double) (steps / 1320);
                    tvTotalDistance.setText("" + String.format("%.2f", d));
                    // The cast truncates: 2640 steps give 2000 m, and 1000 steps give 0.7575 km,
                    // which becomes 757 m.
                    final int totalMeter = (int) ((distanceInkm) * 1000);
                    DialogUtils.showAlertWithCancel(WhamStartActivity.this, getString(R.string.ok), getString(R.string.str_you_covered) + " " + (totalMeter) + " Meter" + getString(R.string.are_you_sure_want_to_participate), new Runnable() {
                        @Override
                        public void run() {
                            // Confirming sends the metre count as a string; cancelling only resets
                            // the counters.
                            participateInWhamApiCall("" + totalMeter);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            resetValues();
                        }
                    });
                } else {
                    // Zero steps sends no request: the user sees an alert and the run is reset.
                    DialogUtils.showAlert(WhamStartActivity.this, getString(R.string.str_unable_to_find_km));
                    resetValues();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            // Only the first result is checked; a denial does nothing, and the picker stays
            // closed.
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAccountPicker();
            }
        }
    }

    @Override
    protected void onPause() {
        // This flag keeps startTimer() from running after the activity has been paused. A start
        // tap or a successful subscription clears it.
        isOnPause = true;
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Leaving needs confirmation; the cancel runnable is empty, so declining keeps the run
        // going.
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
        // The tick and the subscription are stopped before leaving so that neither runs after the
        // screen closes.
        handler.removeCallbacks(runnable);
        if (mClient != null) {
            if (mClient.isConnected())
                cancelSubscription();
        }
        // Calling the superclass directly skips the confirmation dialog in the override and does
        // the default back action.
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser leaves every flag and the start label unchanged.
        if (resultCode == RESULT_OK && requestCode == REQ_ACCPICK) {
            // The picked account is used to connect to the Google Fit API
            String mAccountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            buildFitnessClient(mAccountName);
        }
    }
}
