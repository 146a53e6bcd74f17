/*
 * Runs a timed walk or run session for a "wham": it reads step counts from the Google Fit sensor
 * API and GPS fixes from the fused location API, turns them into a distance and a money figure,
 * and reports the result to a server when the user stops. A start click walks a chain of checks
 * (network, location permission, provider, account), builds and connects a GoogleApiClient, and on
 * connect registers a cumulative step listener and location updates. A successful listener
 * registration marks the session started and starts a one-second timer runnable that rebuilds
 * elapsed time from startTime plus time banked by earlier pauses. Pause and resume tear down and
 * rebuild the listeners while keeping step and time baselines in fields. Each notable event is
 * appended to a text log on external storage.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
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
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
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

/**
 * The activity is itself the step listener, the client callbacks, the click handler and the
 * location listener, so registrations and removals all pass `this`. The sensor registration or
 * removal must match the same instance.
 */
public class WhamStartActivity1 extends BaseActivity implements OnDataPointListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, LocationListener {
    /**
     * Stays null until an account is known and buildFitnessClient runs. Methods that dereference
     * it without a null check, such as setLocationRequest and setDataSourceRequest, need that to
     * have happened.
     */
    private GoogleApiClient mApiClient = null;
    /**
     * Request code shared by the Fit resolution flow in onConnectionFailed and its result handling
     * in onActivityResult.
     */
    private static final int REQUEST_OAUTH = 1;
    /**
     * Set while a connection-resolution screen is showing, so further connection failures do not
     * launch a second one.
     */
    private boolean authInProgress = false;
    private static final int REQ_ACCPICK = 987;
    /**
     * timeTaken is rebuilt by the timer runnable on each tick and is the duration sent to the
     * server. whamGroupId's default of "0" is replaced by whatever the launching intent carries,
     * when it carries extras.
     */
    private String whamId, whamName, userId, whamTitle, whamGroupId = "0", whamSponsorName, timeTaken = "00:00:00";
    private ImageView ivWhamPic;
    private TextView topicName, tvTimeCount, tvTotalDistance, stopText, resumeText, amountTextView, tvSponsorName;
    private RelativeLayout startLayout, pauseLayout;
    /**
     * Steps counted in this session across pauses, relative to the first sensor value seen after
     * each (re)registration.
     */
    private Long totalStepCount = 0L;
    boolean isStarted = false, isPauseed = false;

    /**
     * startTime is reset each time a sensor listener registers, so millisecondTime measures only
     * the current running stretch. timeBuff holds the sum of earlier stretches ended by pauses.
     */
    private long startTime;
    private long millisecondTime;
    private long updateTime = 0L;
    private long timeBuff;
    private int seconds;
    private int minutes;
    private int hour = 0;
    private Handler handler;
    private File backupPath;
    /**
     * Money per metre, derived from the per-km amount extra. It stays 0 when that extra is missing
     * or empty, so every displayed amount is then 0.
     */
    private Float amountPerMeter = 0.0F;
    /**
     * bufferDistance is the raw cumulative sensor value taken as zero for the current stretch.
     * bufferCount is the step total carried over from before the last pause.
     */
    private Long bufferDistance = 0L, bufferCount = 0L;
    /**
     * isFirst makes the next sensor value become the new baseline. isAccountSelect becomes true
     * once the client has connected, which lets later start clicks skip the account step.
     */
    private boolean isFirst = true, isAccountSelect = false;
    /**
     * Set once steps start arriving and the location listener is dropped. Cleared again by any
     * location fix. onRestart checks it to decide whether to re-request location updates.
     */
    private boolean isLocationListenerRemoved = false;

    private LocationRequest mLocationRequest;
    /**
     * Previous GPS fix used as the start of the next distance segment. It is null at the beginning
     * and after a pause, so the first fix after either adds no distance.
     */
    private Location startLocation;

    private static final int REQ_PERMISSION = 11;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_wham);
        // These flags keep the screen on and let the activity show over the lock screen, so the
        // timer stays visible during a session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        Utils.checkWriteExternalStoragePermission(WhamStartActivity1.this);
        writeToLogcat("<-------------------------------->");
        writeToLogcat("onCreate");
    }

    /**
     * Appends one timestamped line to WhamLogFile/logcat.txt under external storage. It reads the
     * whole existing file into memory and rewrites it with the new message added, so each call
     * costs time in proportion to the log's size. The new message is written without a trailing
     * newline; the next call's readLine loop adds one. Any exception is printed and swallowed, so
     * logging never interrupts the caller.
     */
    private void writeToLogcat(String message) {
        try {
            // The folder is created on first use. mkdirs' result is not checked, so a failure
            // shows up only as the exception caught below.
            backupPath = Environment.getExternalStorageDirectory();
            File gpxfolder = new File(backupPath.getAbsolutePath() + File.separator + "WhamLogFile");
            if (!gpxfolder.exists()) {
                gpxfolder.mkdirs();
            }
            File gpxfile = new File(gpxfolder, "logcat.txt");
            String line = "";
            StringBuilder text = new StringBuilder();
            // A missing file just starts an empty log. A read error keeps whatever lines were read
            // before it, and the rewrite below then drops the rest.
            if (gpxfile.exists()) {
                try {
                    BufferedReader br = new BufferedReader(new FileReader(gpxfile));
                    while ((line = br.readLine()) != null) {
                        text.append(line);
                        text.append('\n');
                    }
                    br.close();
                } catch (IOException e) {
                }
            }
            // The same timestamped line also goes to standard output.
            Date time = Calendar.getInstance().getTime();
            text.append(time + "-> " + message);
            System.out.println(time + "-> " + message);
            String data = new String(text.toString());
            // Opening the stream without append mode truncates the file. This is why the old
            // content was read into `text` first.
            FileOutputStream fileoutputstream = new FileOutputStream(gpxfile);
            OutputStreamWriter outputwriter = new OutputStreamWriter(fileoutputstream);
            outputwriter.write(data);
            outputwriter.flush();
            outputwriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initUI() {
        // Intent extras are read before the views are looked up. setData later shows whamName and
        // whamSponsorName from them.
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

    /**
     * Copies the wham's identifiers from the launching intent. Without extras the fields keep
     * their defaults: null for strings, "0" for the group id.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            whamId = bundle.getString("wham_id");
            whamTitle = bundle.getString("wham_title");
            whamName = bundle.getString("wham_name");
            // A present bundle without this key sets whamGroupId to null, replacing the "0"
            // default.
            whamGroupId = bundle.getString("wham_group_id");
            whamSponsorName = bundle.getString("wham_sponsor_name");
        }
    }

    @Override
    public void initialiseListener() {
        startLayout.setOnClickListener(this);
        pauseLayout.setOnClickListener(this);
        userId = SharedPreference.getStringPreference(this, "userId");
        String amount = getIntent().getStringExtra("wham_amount_per_km");
        if (amount != null && !amount.isEmpty()) {
            // Converts the per-km amount to per-metre. For example, an extra of "50" gives 0.05
            // per metre, so 1,200 m shows as 60. A non-numeric string throws NumberFormatException
            // here.
            amountPerMeter = Float.parseFloat(amount) / 1000;
            Log.e("Amount", amount + " and " + amountPerMeter);
        }
        // The Handler binds to the looper of the thread running this method. The timer runnable is
        // posted on it.
        handler = new Handler();

    }

    @Override
    public void setData() {
        topicName.setText(whamName);
        tvSponsorName.setText(whamSponsorName);
    }

    /**
     * The start button is a toggle: before a session it starts, during one it stops and submits.
     * The pause button toggles between pause and resume, but only after a session has started.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_layout:
                // The button's current label ("start" or "stop") is logged, which records which
                // action this click means.
                writeToLogcat(stopText.getText().toString() + " click");
                if (Utils.isNetworkAvailable(this)) {
                    if (Utils.checkLocationPermission(this)) {
                        if (Utils.checkLocationProvider(this)) {
                            // Without a connected account, the stored mail id is tried first and
                            // the account picker is used as a fallback (the else branch further
                            // down). A successful connect then arrives in onConnected.
                            if (isAccountSelect) {
                                if (!isStarted) {
                                    // If a client exists but has dropped its connection,
                                    // reconnecting lets onConnected set up the requests. Otherwise
                                    // both requests are issued directly on the current client.
                                    if (mApiClient != null && !mApiClient.isConnected()) {
                                        mApiClient.connect();
                                    } else {
                                        setDataSourceRequest();
                                        setLocationRequest();
                                    }
                                } else {
                                    // A stop click counts only once the timer's minute count
                                    // reaches 2. Before that, the walk_2_min alert is shown and
                                    // the session keeps running.
                                    if (minutes >= 2) {
                                        // With no steps and no GPS distance, the session is reset
                                        // to its idle state with no server call, and the
                                        // unable-to-find alert is shown.
                                        if ((totalStepCount <= 0) && !(distByLocationMeter > 0)) {
                                            stopText.setText(getString(R.string.str_start));
                                            startLayout.setBackground(getResources().getDrawable(R.drawable.btn_rounded_dark_green));
                                            unregisterFitnessDataListener();
                                            handler.removeCallbacks(runnable);
                                            isPauseed = false;
                                            resumeText.setText(getString(R.string.str_pause));
                                            isStarted = false;
                                            // Clearing the time bank, the step carry-over and the
                                            // baseline flag makes the next start count from zero.
                                            timeBuff = 0;
                                            bufferCount = 0L;
                                            isFirst = true;
                                            DialogUtils.showAlert(this, getString(R.string.str_unable_to_find_km));
                                            tvTotalDistance.setText("0.00");
                                            tvTimeCount.setText("0.0");
                                        } else {
                                            // call api
                                            double dist = totalStepCount / 1312F;
                                            double distKm = dist + (distByLocationMeter / 1000);
                                            int amount = (int) (1000 * distKm);
                                            unregisterFitnessDataListener();
                                            handler.removeCallbacks(runnable);
                                            // Utils.checkDistance decides from the elapsed minutes
                                            // and the metre count whether the result is submitted.
                                            // Otherwise the user must acknowledge the message, and
                                            // the activity then closes.
                                            if (Utils.checkDistance(minutes, amount)) {
                                                participateInWhamApiCall(amount, distKm);
                                            } else {
                                                DialogUtils.showAlertNoCancel(WhamStartActivity1.this, "Message", "You are recording more than 1 KM in 3 minutes, this" +
                                                                "is not an average speed`for a person. Your" +
                                                                "WHAM session is closing, please restart WHAM again and walk or jog or run. Note, this is a charity feature and not a competition.",
                                                        "OK", new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                finish();
                                                            }
                                                        });
                                            }
                                        }
                                        // Location updates are removed in both the reset and the
                                        // submit paths, so no more fixes change the distance after
                                        // a stop.
                                        removeLocationListener();

                                    } else {
                                        DialogUtils.showAlert(this, getString(R.string.walk_2_min), new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        });
                                    }
                                }
                            } else {
                                // Stored by onActivityResult after the account picker.
                                // onActivityResult and the connection callbacks clear it when
                                // authentication is cancelled or the connection is suspended,
                                // which forces the picker again.
                                String mailId = SharedPreference.getStringPreference(this, "mail_id").trim();
                                if (mailId != null && !mailId.isEmpty()) {
                                    buildFitnessClient(mailId);
                                } else {
                                    openAccountPicker();
                                }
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

            // Pausing is refused until a sensor listener has registered and set isStarted.
            case R.id.pause_lauout:
                writeToLogcat(resumeText.getText().toString() + " Click");
                if (isStarted) {
                    if (!isPauseed) {
                        isPauseed = true;
                        unregisterFitnessDataListener();
                        removeLocationListener();
                        handler.removeCallbacks(runnable);
                        // Banks the running stretch's elapsed time before the timer stops. The
                        // next registration resets startTime, and the runnable adds timeBuff back.
                        timeBuff += millisecondTime;
                        resumeText.setText(getString(R.string.str_resume));
                        // Keeps the steps counted so far. After resume, setStepCounterText adds
                        // new steps on top of this value.
                        bufferCount = totalStepCount;
                        // Dropping the last fix keeps the distance walked during the pause out of
                        // the GPS total.
                        startLocation = null;
                    } else {
                        // Resume re-runs the source lookup. The timer restarts only if a sensor
                        // listener registers again, because that callback resets startTime and
                        // posts the runnable.
                        isPauseed = false;
                        setDataSourceRequest();
                        setLocationRequest();
                        resumeText.setText(getString(R.string.str_pause));
                    }
                } else {
                    DialogUtils.showAlert(this, getString(R.string.start_first));
                }
                break;
        }
    }

    /**
     * Submits the session's time and distance for this wham and group under the stored user id,
     * with a progress dialog covering the request. The callback handles three outcomes: the API
     * call reports an error text, returns a value other than "success", or the request throws.
     */
    private void participateInWhamApiCall(final int distanceInMeters, final double distanceInKm) {
        final ParticipatesInWhamApiCall participatesInWhamApiCall = new ParticipatesInWhamApiCall(this, userId,
                whamId, timeTaken, "" + distanceInMeters, whamGroupId);
        // The progress dialog is hidden at the start of the completion callback, before any
        // outcome is handled.
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(participatesInWhamApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (e == null) {
                    // An error text from the API call is shown as is, and the session state is
                    // left unchanged, so the user can press stop again to retry.
                    if (participatesInWhamApiCall.getError() != null) {
                        System.out.print("error code " + participatesInWhamApiCall.getError());
                        DialogUtils.showAlert(WhamStartActivity1.this, participatesInWhamApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                    } else if (participatesInWhamApiCall.getValue().equals("success")) {
                        // On success, every session field is reset so a new start begins from
                        // zero. The user then sees the covered distance and is sent to the profile
                        // screen.
                        totalStepCount = 0L;
                        distByLocationMeter = 0;
                        stopText.setText(getString(R.string.str_start));
                        startLayout.setBackground(getResources().getDrawable(R.drawable.btn_rounded_dark_green));
                        isPauseed = false;
                        resumeText.setText(getString(R.string.str_pause));
                        isStarted = false;
                        timeBuff = 0;
                        bufferCount = 0L;
                        isFirst = true;
                        String message = "";
                        // Values of 1,000 m or more are shown in km with two decimals. For
                        // example, 1,500 m with 1.5 km shows "Your 1.50 Km", and 800 m shows "Your
                        // 800 Meter".
                        if (distanceInMeters > 999) {
                            message = "Your " + String.format("%.2f", distanceInKm) + " Km ";
                        } else {
                            message = "Your " + distanceInMeters + " Meter ";
                        }
                        Utils.isWhamRefresh = false;
                        DialogUtils.showAlert(WhamStartActivity1.this, message + getString(R.string.str_you_covered) + " " +
                                whamName, new Runnable() {
                            @Override
                            public void run() {
                                // Opens the profile screen and closes this one once the success
                                // alert is dismissed.
                                Intent intent = new Intent(WhamStartActivity1.this, WhamUserProfileActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else {
                        // Any value other than "success" shows the generic failure alert, and the
                        // session state is left as it was.
                        DialogUtils.showAlert(WhamStartActivity1.this, getString(R.string.failed_to_participate), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                } else {
                    // A request exception is passed to the shared error handler with an empty
                    // follow-up action.
                    Utils.handleError(e, WhamStartActivity1.this, new Runnable() {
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
     * Offers only Google-type accounts, with the picker always shown. The chosen name returns to
     * onActivityResult under REQ_ACCPICK.
     */
    private void openAccountPicker() {
        Intent intent = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"},
                true, null, null, null, null);
        startActivityForResult(intent, REQ_ACCPICK);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array means the permission dialog was dismissed without a choice, so
        // that case is only logged.
        if (requestCode == REQ_PERMISSION) {
            if (grantResults.length <= 0) {
                Log.i("StepCounterActivity", "User interaction was cancel");
                writeToLogcat("StepCounterActivity User interaction was cancel");
            } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // On denial, a snackbar that stays until dismissed offers a shortcut to this app's
                // system settings page, where the permission can be granted manually.
                Snackbar snackbar = Snackbar.make(findViewById(R.id.main_layout_view), "request permission denied", Snackbar.LENGTH_INDEFINITE).setAction("Setting", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", "com.zenvolin", null);
                        intent.setData(uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

                snackbar.show();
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
        // Leaving needs confirmation. The confirm action tears down the listeners through
        // stopExit, and the cancel action does nothing.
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

    /**
     * Sensor and location listeners are removed only while the client is connected, and the client
     * is then disconnected.
     */
    private void stopExit() {
        if (mApiClient != null) {
            if (mApiClient.isConnected()) {
                Fitness.SensorsApi.remove(mApiClient, this);
                removeLocationListener();
                mApiClient.disconnect();
            }
        }
        // Calls the superclass back handling directly, which skips this class's confirmation
        // override and closes the activity.
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The OAuth branch runs on any result code, so both its success and cancel paths below are
        // reached. The account-picker branch runs only when the result is OK.
        if (resultCode == RESULT_OK || requestCode == REQUEST_OAUTH) {
            if (requestCode == REQ_ACCPICK) {
                // The picked account name is saved before building the client, so later sessions
                // can skip the picker.
                String name = data.getStringExtra("authAccount");
                SharedPreference.setStringPreference(this, "mail_id", name);
                buildFitnessClient(name);
            } else if (requestCode == REQUEST_OAUTH) {
                // Clears the guard so that a later connection failure can launch a new resolution.
                authInProgress = false;
                if (resultCode == RESULT_OK) {
                    // Make sure the app is not already connected or attempting to connect
                    if (!mApiClient.isConnecting() && !mApiClient.isConnected()) {
                        mApiClient.connect();
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    Log.e("GoogleFit", "RESULT_CANCELED");
                    Toast.makeText(this, "Google Authentication failed", Toast.LENGTH_SHORT).show();
                    // Clearing the saved account makes the next start click open the picker again.
                    SharedPreference.setStringPreference(this, "mail_id", "");
                }
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Marking the account as selected is what sends later start clicks down the start/stop
        // path instead of the account path.
        isAccountSelect = true;
        setDataSourceRequest();
        setLocationRequest();
        writeToLogcat("ApiClient onConnected");
    }

    private void setLocationRequest() {
        // Requests a high-accuracy fix every 10 seconds at most and at least. Each fix goes to
        // onLocationChanged.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(10000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Updates are requested only with location permission and a connected client. Otherwise
        // the request is built and nothing more happens.
        if (Utils.checkLocationPermission(this) && mApiClient.isConnected()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Toast.makeText(this, "Connection Suspend", Toast.LENGTH_SHORT).show();
        // A suspended connection clears the saved account, so the next start click rebuilds the
        // client from the picker.
        SharedPreference.setStringPreference(this, "mail_id", "");
        writeToLogcat("Error-> Connection Suspend");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(this, "Connection Failed", Toast.LENGTH_SHORT).show();
        // Only one resolution runs at a time. If the resolution intent cannot be sent, the guard
        // is cleared and a plain reconnect is tried.
        if (!authInProgress) {
            try {
                authInProgress = true;
                connectionResult.startResolutionForResult(this, REQUEST_OAUTH);
            } catch (IntentSender.SendIntentException e) {
                authInProgress = false;
                writeToLogcat("Error-> Resolution failed " + e);
                mApiClient.connect();
            }
        } else {
            Log.e("GoogleFit", "authInProgress");
        }
        Log.d("ApiClient", "ConnectionFailed " + connectionResult);
        writeToLogcat("Error-> ConnectionFailed " + connectionResult);
    }

    @Override
    public void onDataPoint(DataPoint dataPoint) {
        writeToLogcat("DataPoint-> " + dataPoint);
        // Each field of the point's data type is posted to the UI thread separately. For a
        // cumulative step source this is the single step count field.
        for (final Field field : dataPoint.getDataType().getFields()) {
            final Value value = dataPoint.getValue(field);

            // Step values are handled on the UI thread because setStepCounterText updates views
            // and the session fields shared with click handling.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setStepCounterText(value);
                }
            });
        }
    }

    /**
     * Turns a raw cumulative step value into the session step total and refreshes the distance and
     * amount views. Any parse or view error is caught and logged.
     */
    private void setStepCounterText(Value value) {
        writeToLogcat("Value-> " + value);
        try {
            // The first value after a (re)registration becomes the zero point. Sensor totals from
            // before the session, or from during a pause, are therefore not counted.
            if (isFirst) {
                bufferDistance = Long.parseLong(value + "");
                isFirst = false;
                writeToLogcat("isFirst-> false");
            }
            // For example, with 300 steps before a pause and a new baseline of 5,000, a reading of
            // 5,120 gives 300 + 120 = 420 steps.
            totalStepCount = bufferCount + (Long.parseLong(value + "") - bufferDistance);
            if (totalStepCount > 0 && !isFirst) {
                try {
                    if (totalStepCount > 0 && !isFirst) {
                        // Once steps are counting, GPS updates are dropped. From then on, distance
                        // grows only from steps, plus the GPS metres already gathered.
                        if (!isLocationListenerRemoved) {
                            removeLocationListener();
                            writeToLogcat("LocationListener Removed");
                            isLocationListenerRemoved = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    writeToLogcat("Exception-> " + e);
                }
                // The display combines both sources. For example, 1,312 steps plus 250 GPS metres
                // shows "1.25". The amount uses the truncated metre count times the per-metre
                // rate.
                double dist = totalStepCount / 1312F;
                dist = dist + (distByLocationMeter / 1000);
                tvTotalDistance.setText("" + String.format("%.2f", dist));
                int amountMeter = (int) (dist * 1000);
                amountMeter = (int) (amountMeter * amountPerMeter);
                Log.e("amtMeter", (int) (dist * 1000) + " and " + amountPerMeter);
                amountTextView.setText("₹" + amountMeter);

                writeToLogcat("dist-> " + dist + " " + String.format("%.2f", dist));
                System.out.println("dist-> " + dist + " " + String.format("%.2f", dist));

            }
            writeToLogcat(" totalStepCount-> "+totalStepCount+" bufferCount-> "+bufferCount+" " +
                    "DistByLocation->"+distByLocationMeter);
            System.out.println(" totalStepCount-> "+totalStepCount+" bufferCount-> "+bufferCount+" " +
                    "DistByLocation->"+distByLocationMeter);
        } catch (Exception e) {
            e.printStackTrace();
            writeToLogcat("Exception->" + e);
        }
    }

    /**
     * Builds a client for the Fit sensors and fused location APIs that signs in with the given
     * account name and asks for the Fit activity read/write scope. It connects at once, and the
     * result arrives in onConnected or onConnectionFailed.
     */
    private void buildFitnessClient(String mailId) {
        mApiClient = new GoogleApiClient.Builder(this)
                .addApi(Fitness.SENSORS_API)
                .addApi(LocationServices.API)
                .addScope(new Scope(Scopes.FITNESS_ACTIVITY_READ_WRITE))
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).setAccountName(mailId)
                .build();
        mApiClient.connect();
    }

    private void setDataSourceRequest() {
        // Searches derived sources that provide either step deltas or cumulative steps, but
        // registers listeners only on cumulative ones.
        DataSourcesRequest dataSourcesRequest = new DataSourcesRequest.Builder()
                .setDataTypes(DataType.TYPE_STEP_COUNT_DELTA, DataType.TYPE_STEP_COUNT_CUMULATIVE)
                .setDataSourceTypes(DataSource.TYPE_DERIVED)
                .build();


        ResultCallback<DataSourcesResult> dataSourcesResultCallback = new ResultCallback<DataSourcesResult>() {
            @Override
            public void onResult(DataSourcesResult dataSourcesResult) {
                Log.e("GoogleFit", "dataSourcesResult- " + dataSourcesResult);
                boolean isSpecific = false;

                // Every cumulative source found gets its own registration. Each registration that
                // succeeds resets startTime and posts the timer again.
                for (DataSource dataSource : dataSourcesResult.getDataSources()) {
                    Log.e("GoogleFit", "dataSource- " + dataSource.getDataType());
                    if (DataType.TYPE_STEP_COUNT_CUMULATIVE.equals(dataSource.getDataType())) {
                        registerFitnessDataListener(dataSource, DataType.TYPE_STEP_COUNT_CUMULATIVE);
                        isSpecific = true;
                        Log.d("Registerd", "TYPE_STEP_COUNT_CUMULATIVE");
                    }
                }

                // No cumulative step source found, fall back to a raw one
                if (!isSpecific) {
                    makeNewDataSource();
                }
            }
        };

        Fitness.SensorsApi.findDataSources(mApiClient, dataSourcesRequest)
                .setResultCallback(dataSourcesResultCallback);
    }


    private void makeNewDataSource() {
        // Second lookup, restricted to raw sensor sources that provide cumulative steps. If none
        // are found, nothing is registered and the session does not start.
        DataSourcesRequest dataSourcesRequest = new DataSourcesRequest.Builder()

                .setDataTypes(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                .setDataSourceTypes(DataSource.TYPE_RAW)
                .build();


        ResultCallback<DataSourcesResult> dataSourcesResultCallback = new ResultCallback<DataSourcesResult>() {
            @Override
            public void onResult(DataSourcesResult dataSourcesResult) {
                dataSourcesResult.getDataSources().size();
                Log.e("GoogleFit2", "dataSourcesResult- " + dataSourcesResult);


                // Matching raw sources are registered the same way as derived ones, but an empty
                // result here leads to no further fallback.
                for (DataSource dataSource : dataSourcesResult.getDataSources()) {
                    Log.e("GoogleFit", "dataSource- " + dataSource.getDataType());
                    if (DataType.TYPE_STEP_COUNT_CUMULATIVE.equals(dataSource.getDataType())) {
                        registerFitnessDataListener(dataSource, DataType.TYPE_STEP_COUNT_CUMULATIVE);
                        Log.d("Registerd", "TYPE_STEP_COUNT_CUMULATIVE2");
                    }
                }

            }
        };

        Fitness.SensorsApi.findDataSources(mApiClient, dataSourcesRequest)
                .setResultCallback(dataSourcesResultCallback);
    }


    /**
     * Subscribes this activity to the source's values every 3 seconds. Only a successful
     * registration marks the session as started, switches the button to "stop" and starts the
     * timer.
     */
    private void registerFitnessDataListener(DataSource dataSource, DataType dataType) {
        SensorRequest request = new SensorRequest.Builder()
                .setDataSource(dataSource)
                .setDataType(dataType)
                .setSamplingRate(3l, TimeUnit.SECONDS)
                .build();

        Fitness.SensorsApi.add(mApiClient, request, this)
                .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        if (status.isSuccess()) {
                            Log.e("GoogleFit", "SensorApi successfully added");
                            writeToLogcat("GoogleFit Listener added(Connected)");
                            Toast.makeText(WhamStartActivity1.this, "Connected", Toast.LENGTH_SHORT).show();
                            isStarted = true;
                            stopText.setText(getString(R.string.str_stop));
                            startLayout.setBackground(getResources().getDrawable(R.drawable.btn_rounded_red));
                            // startTime restarts at every registration, including a resume. The
                            // time before the pause is kept in timeBuff instead.
                            startTime = System.currentTimeMillis();
                            // Forces the next sensor value to become the step baseline for this
                            // stretch.
                            isFirst = true;
                            // Start the timer
                            handler.postDelayed(runnable, 0);

                        } else {
                            Toast.makeText(WhamStartActivity1.this, "Sensor Api failed " + status, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


    private void unregisterFitnessDataListener() {
        // Removes this activity's sensor listener from every source it was registered on. The
        // outcome is only reported, and the session fields are not changed here.
        Fitness.SensorsApi.remove(mApiClient, this)
                .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        if (status.isSuccess()) {
                            Log.i("GoogleFit", "Listener was removed!");
                            writeToLogcat("GoogleFit Listener removed");
                        } else {
                            Log.i("GoogleFit", "Listener was not removed.");
                            Toast.makeText(WhamStartActivity1.this, "Sensor Api failed  ", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }


    /**
     * Timer tick. It derives the displayed time from wall-clock differences rather than counting
     * ticks, so delayed or missed ticks do not shift the total. It reschedules itself every second
     * until its callbacks are removed.
     */
    public Runnable runnable = new Runnable() {

        public void run() {

            millisecondTime = System.currentTimeMillis() - startTime;
            writeToLogcat("minute-> " + minutes + " second-> " + seconds + "  startTime " + startTime + " MillisecondTime->" + millisecondTime + " UpdateTime-> " + updateTime);
            // Adds the banked paused-before time to the current stretch. For example, timeBuff
            // 60,000 ms plus 65,000 ms gives 125,000 ms, which is 2 minutes 5 seconds.
            updateTime = timeBuff + millisecondTime;
            seconds = (int) (updateTime / 1000);
            minutes = seconds / 60;
            seconds = seconds % 60;
            // For example, 3,725,000 ms gives 3,725 s, which is hour 1, minutes 62 (shown as 62 %
            // 60 = 02) and seconds 5. The display is "1:02:05", and timeTaken gets the same value.
            hour = ((int) (updateTime / 1000)) / (60 * 60);
            if (hour > 0) {
                tvTimeCount.setText(hour + ":"
                        + String.format("%02d", minutes % 60) + ":"
                        + String.format("%02d", seconds));
                timeTaken = hour + ":"
                        + String.format("%02d", minutes % 60) + ":"
                        + String.format("%02d", seconds);
            } else {
                tvTimeCount.setText(minutes % 60
                        + ":" + String.format("%02d", seconds));
                // Under an hour, the display drops the hour ("2:05") while timeTaken keeps a "00:"
                // prefix ("00:02:05").
                timeTaken = "00:" + String
                        .format("%02d",
                        minutes % 60)
                        + ":" + String.format("%02d", seconds);
                writeToLogcat(minutes % 60
                        + ":" + String.format("%02d", seconds));
            }
            // Reposting from inside the runnable keeps one tick per second. removeCallbacks with
            // this same runnable stops the loop.
            handler.postDelayed(this, 1000);
        }

    };

    @Override
    public void onLocationChanged(Location location) {
        // Every fix clears the removed flag, so onRestart re-requests location updates after a fix
        // has arrived.
        getDistance(location);
        isLocationListenerRemoved = false;
    }

    /**
     * Running total of straight-line metres between successive GPS fixes in the session. It is
     * reset only after a successful submission.
     */
    private double distByLocationMeter=0.0;
    private void getDistance(Location newLocation) {
        double dist = 0;
        Double startLat = 0.0, startLongi = 0.0, endLat, endLongi;
        // Without a previous fix, there is no segment to measure. The first fix only becomes the
        // start point.
        if (startLocation != null) {

            // For example, three fixes 40 m and then 35 m apart bring the total to 75 m, which
            // shows as "0.07" km.
            dist = startLocation.distanceTo(newLocation);
            startLat = startLocation.getLatitude();
            startLongi = startLocation.getLongitude();
            distByLocationMeter = distByLocationMeter + dist;
            double distKm = distByLocationMeter / 1000;
            tvTotalDistance.setText("" + String.format("%.2f", distKm));
            // The amount shown here comes from GPS metres alone, without any step distance.
            double amb = amountPerMeter * distByLocationMeter;
            Log.e("Location Meter", distByLocationMeter + " and Km" + distKm);
            writeToLogcat("Location Meter-> "+distByLocationMeter + " and Km" + distKm);
            amountTextView.setText("₹" + (int) (amb));
        }
        endLat = newLocation.getLatitude();
        endLongi = newLocation.getLongitude();
        System.out.println("Start Location-> " + startLat + "," + startLongi + " End Location-> " + endLat + "," + endLongi + " DistanceMt-> " + dist + " " +
                "TotalDistanceMt-> " + distByLocationMeter);
        writeToLogcat("Start Location-> " + startLat + "," + startLongi + " End Location-> " + endLat + "," + endLongi + " DistanceMt-> " + dist + " " +
                "TotalDistanceMt-> " + distByLocationMeter);

        // Each fix becomes the start of the next segment.
        this.startLocation = newLocation;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to a running, unpaused session restarts the timer. Because elapsed time comes
        // from startTime, time spent in the background is included. Location updates come back
        // only if steps had not yet taken over.
        if (isStarted && !isPauseed) {
            if (!isLocationListenerRemoved) {
                setLocationRequest();
            }
            // onStop removed this runnable, so reposting it here does not start a second tick
            // loop.
            handler.postDelayed(runnable, 0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location updates and the timer stop whenever the activity leaves the screen. The sensor
        // listener is not removed here and keeps delivering steps.
        removeLocationListener();
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Removal needs a connected client. With no client or a disconnected one, this does nothing.
     */
    private void removeLocationListener() {
        if (mApiClient != null) {
            if (mApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mApiClient, this);
            }
        }
    }
}
