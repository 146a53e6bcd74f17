/*
 * Runs a timed walking session that counts steps from a Google Fit cumulative step sensor, turns
 * them into a distance and a reward amount, and submits the result to the server. A start tap
 * first needs a Google account: a stored one or one from the account picker builds a
 * GoogleApiClient for Fitness sensors and fused location, and onConnected then looks up a step
 * data source and requests location updates. A successful sensor registration marks the session
 * started and runs the chronometer, while each step reading is measured against the first reading
 * of the session. Pause unregisters the listener and saves the elapsed time, and resume registers
 * again and rebases the chronometer on that time. Stop checks for at least two minutes and a
 * positive step count, then sends the metres and the chronometer text through
 * ParticipatesInWhamApiCall.
 */
package com.zenvolin.activity;

import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.ConnectionResult;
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

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The activity itself is the data point, connection, click and fused location listener, so each
 * API gets `this`, and removing by `this` removes that same registration.
 */
public class WhamStartActivity4 extends BaseActivity implements OnDataPointListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, LocationListener {

    private RelativeLayout startLayout, pauseLayout;
    private Chronometer chronometer;
    private TextView resumeText, stopText, topicName;
    private TextView tvTotalDistance, amountTextView;
    /**
     * Reward per metre, set from the per-kilometre extra divided by 1000; stays 0 when the extra
     * is missing or empty, so every amount shown is then 0.
     */
    private float amountPerMeter = 0;
    /**
     * durationUntillPaused holds session milliseconds saved at pause or stop and used to rebase
     * the chronometer on resume; stepsUntilPaused holds steps since the session baseline and is
     * rewritten by each reading.
     */
    private long durationUntillPaused = 0, stepsUntilPaused = 0;
    /**
     * Raw value of the first cumulative reading taken while isFirst is set. Later readings
     * subtract it, so a baseline of 5000 and a reading of 5262 give 262 session steps.
     */
    private int stepsOffsetFromGoogleFIT = 0;
    /**
     * isFirst tells setStepCounterText to take a new baseline; isAccountSelect becomes true in
     * onConnected and moves start taps from account handling to session control.
     */
    private boolean isFirst = true, isAccountSelect = false;
    /**
     * isStarted is set only after a sensor registration succeeds, and is cleared after a
     * successful submit or after a stop with zero steps.
     */
    private boolean isStarted = false, isPaused = false;
    private String whamId, whamTitle, whamName;
    private String userId;
    /**
     * Replaced by the extra whenever extras exist, which gives null if that key is absent.
     */
    private String whamGroupId = "0";

    /**
     * Stays null until an account name reaches buildFitnessClient, which replaces it on each call.
     */
    private GoogleApiClient mApiClient = null;
    private String timeTaken = "00:00:00";
    /**
     * Request codes that onActivityResult uses to tell account picker results from connection
     * resolution results.
     */
    private static final int REQ_ACCPICK = 987;
    private static final int REQUEST_OAUTH = 1;
    /**
     * Stops a second resolution from starting while one is open; cleared when its result comes
     * back or when launching it throws.
     */
    private boolean authInProgress = false;

    private LocationRequest mLocationRequest;
    /**
     * Last fix received; each new fix adds its straight-line distance from this point.
     */
    private Location startLocation;
    /**
     * Set once step readings take over the display; onLocationChanged clears it, and onRestart
     * re-requests location only while it is clear.
     */
    private boolean isLocationListenerRemoved = false;
    private String whamSponsorName;
    private TextView tvSponsorName;

    /**
     * The window flags keep the screen on and show it over the lock screen, so the timer and
     * distance stay visible during a walk.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_wham_3);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        Utils.checkWriteExternalStoragePermission(this);
    }

    /**
     * Reads the intent extras before binding views, because setData and initialiseListener use
     * both.
     */
    @Override
    public void initUI() {
        getBundleData();

        chronometer = findViewById(R.id.chronometer);

        resumeText = findViewById(R.id.resume_run_text);
        stopText = findViewById(R.id.stop_run_text);
        topicName = findViewById(R.id.topic_name);
        tvTotalDistance = findViewById(R.id.tv_total_distance);
        amountTextView = findViewById(R.id.amount_meter_text_view);
        tvSponsorName = findViewById(R.id.tv_sponsor_name);
        startLayout = findViewById(R.id.start_layout);
        pauseLayout = findViewById(R.id.pause_lauout);
    }

    /**
     * With no extras, whamGroupId stays "0" and the other wham fields stay null.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            whamId = bundle.getString("wham_id");
            whamTitle = bundle.getString("wham_title");
            whamName = bundle.getString("wham_name");
            whamGroupId = bundle.getString("wham_group_id");
            whamSponsorName = bundle.getString("wham_sponsor_name");
        }
    }

    /**
     * Wires both buttons to onClick, loads the user id sent with the submit call and derives
     * amountPerMeter: an extra of "50" per km gives 0.05 per metre.
     */
    @Override
    public void initialiseListener() {
        startLayout.setOnClickListener(this);
        pauseLayout.setOnClickListener(this);
        userId = SharedPreference.getStringPreference(this, "userId");

        setRipple(startLayout, R.drawable.btn_rounded_dark_green, R.color.colorDark);
        setRipple(pauseLayout, R.drawable.btn_rounded_light_orange, R.color.orangeDark);

        String whamAmountPerKM = getIntent().getStringExtra("wham_amount_per_km");
        if (whamAmountPerKM != null && !whamAmountPerKM.isEmpty()) {
            // A non-numeric extra makes parseFloat throw NumberFormatException here.
            float whamAMountPerKm = Float.parseFloat(whamAmountPerKM);
            amountPerMeter = whamAMountPerKm / 1000;
        }
    }

    @Override
    public void setData() {
        topicName.setText(whamName);
        tvSponsorName.setText(whamSponsorName);
    }

    /**
     * The start button has three modes: with no connected account it picks or reuses one, after
     * connection and before a start it registers the step listener, and once started it stops and
     * submits. The pause button switches between pause and resume.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_layout:
                if (isAccountSelect) {
                    if (!isStarted) {

                        if (Utils.isNetworkAvailable(this)) {
                            if (Utils.checkLocationPermission(this)) {
                                if (Utils.checkLocationProvider(this)) {
                                    // A client that exists but is disconnected is reconnected, and
                                    // onConnected then calls setDataSourceRequest; a connected
                                    // client goes straight to the data source lookup.
                                    if (mApiClient != null && !mApiClient.isConnected()) {
                                        mApiClient.connect();
                                    } else {
                                        setDataSourceRequest();
                                    }
                                } else {
                                    Toast.makeText(this, getString(R.string.str_no_location_permission), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                DialogUtils.showAlert(this, getString(R.string.alert_no_network));
                            }
                        }
                    } else {
                        // The chronometer base already includes earlier segments (see setBase in
                        // registerFitnessDataListener), so this is the total session time in
                        // milliseconds. While paused, the time saved at the pause is the total.
                        durationUntillPaused = isPaused ? durationUntillPaused : SystemClock.elapsedRealtime() - chronometer.getBase();
                        // Stop needs two whole minutes: 119999 ms gives 1 minute after integer
                        // division, so the walk_2_min alert shows and the session keeps running.
                        if (((durationUntillPaused / 1000) / 60) >= 2) {

                            if (Utils.isNetworkAvailable(this)) {
                                if (Utils.checkLocationPermission(this)) {
                                    if (Utils.checkLocationProvider(this)) {
                                        // Positive steps lead to submission; zero steps reset the
                                        // screen instead.
                                        if (stepsUntilPaused > 0) {
                                            // Roughly 1312 steps per kilometre
                                            float distance = (float) stepsUntilPaused / 1312;
                                            // Example: 656 steps give 656 / 1312 = 0.5 km, which
                                            // is 500 metres.
                                            int distanceInMeter = (int) (distance * 1000.0);
                                            // Stopping first freezes the display, so the text read
                                            // next is the final elapsed time that gets sent.
                                            chronometer.stop();
                                            String timeTaken = chronometer.getText().toString();
                                            unregisterFitnessDataListener();

                                            // Whole minutes and metres go to Utils.checkDistance;
                                            // when it returns false, the dialog's OK finishes the
                                            // activity and the counters are zeroed.
                                            if (Utils.checkDistance((int) ((durationUntillPaused / 1000) / 60), distanceInMeter)) {
                                                participateInWhamApiCall(((distanceInMeter)), distance, timeTaken);
                                            } else {
                                                DialogUtils.showAlertNoCancel(this, "Message", "You are recording more than 1 KM in 3 minutes, this" +
                                                        "is not an average speed`for a person. Your" +
                                                        "WHAM session is closing, please restart " +
                                                        "WHAM again and walk or jog or run. Note, this " +
                                                        "is a charity feature and not a competition.", "OK", new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        finish();
                                                    }
                                                });
                                                stepsUntilPaused = 0;
                                                durationUntillPaused = 0;
                                            }
                                        } else {
                                            // With no steps, flags and UI go back to the pre-start
                                            // state, and isFirst is reset, so the next start takes
                                            // a fresh baseline.
                                            stepsUntilPaused = 0;
                                            durationUntillPaused = 0;
                                            stopText.setText(getString(R.string.str_start));
                                            startLayout.setBackground(getResources().getDrawable(R.drawable.btn_rounded_dark_green));
                                            setRipple(startLayout, R.drawable.btn_rounded_dark_green, R.color.colorDark);
                                            unregisterFitnessDataListener();
                                            isPaused = false;
                                            resumeText.setText(getString(R.string.str_pause));
                                            isStarted = false;
                                            isFirst = true;
                                            DialogUtils.showAlert(this, getString(R.string.str_unable_to_find_km));
                                            tvTotalDistance.setText("0.000");
                                            chronometer.stop();
                                        }
                                    }
                                } else {
                                    Toast.makeText(this, getString(R.string.str_no_location_permission), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Without a network the session is paused instead of stopped, so
                                // durationUntillPaused is kept and resume continues the timer.
                                isPaused = true;
                                resumeText.setText(getString(R.string.str_resume));
                                unregisterFitnessDataListener();
                                chronometer.stop();
                                DialogUtils.showAlert(this, getString(R.string.alert_no_network));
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
                    if (Utils.isNetworkAvailable(this)) {
                        if (Utils.checkLocationPermission(this)) {
                            if (Utils.checkLocationProvider(this)) {
                                // An empty stored account sends the user to the account picker.
                                // The stored value is cleared on picker or sign-in cancel and on
                                // connection suspend, so the next start asks again.
                                String mailId = SharedPreference.getStringPreference(this, "mail_id").trim();
                                if (mailId != null && !mailId.isEmpty()) {
                                    buildFitnessClient(mailId);
                                } else {
                                    openAccountPicker();
                                }
                            } else {
                                Toast.makeText(this, getString(R.string.str_no_location_permission), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            DialogUtils.showAlert(this, getString(R.string.alert_no_network));
                        }
                    }
                }
                break;
            case R.id.pause_lauout:
                // Pausing before the session has started only shows the start_first alert.
                if (isStarted) {
                    if (!isPaused) {
                        isPaused = true;
                        unregisterFitnessDataListener();
                        // Saved before stopping, so that registerFitnessDataListener can set base
                        // = now minus this value and the timer goes on from the paused time.
                        durationUntillPaused = SystemClock.elapsedRealtime() - chronometer.getBase();
                        chronometer.stop();
                        resumeText.setText(getString(R.string.str_resume));
                    } else {
                        if (Utils.isNetworkAvailable(this)) {
                            if (Utils.checkLocationPermission(this)) {
                                if (Utils.checkLocationProvider(this)) {
                                    isPaused = false;
                                    // Resume repeats the full data source lookup; the timer
                                    // restarts only when the new registration succeeds. isFirst
                                    // stays false, so the old step baseline is kept.
                                    setDataSourceRequest();
                                    resumeText.setText(getString(R.string.str_pause));
                                } else {
                                    Toast.makeText(this, getString(R.string.str_no_location_permission), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                DialogUtils.showAlert(this, getString(R.string.alert_no_network));
                            }
                        }
                    }
                } else {
                    DialogUtils.showAlert(this, getString(R.string.start_first));
                }
                break;
        }
    }

    @Override
    public void onDataPoint(final DataPoint dataPoint) {
        for (Field field : dataPoint.getDataType().getFields()) {
            Value val = dataPoint.getValue(field);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setStepCounterText(val);
                }
            });
        }
    }

    /**
     * Trace: the first reading of 5000 sets the baseline and shows 0.000; a later 6968 gives 1968
     * steps and shows 1.500 km.
     */
    private void setStepCounterText(Value val) {

        try {
            if (isFirst) {
                stepsOffsetFromGoogleFIT = val.asInt();
                isFirst = false;
            }
            stepsUntilPaused = val.asInt() - stepsOffsetFromGoogleFIT;
            // stepsUntilPaused is already updated when a non-positive raw reading returns here, so
            // only the display is skipped.
            if (val.asInt() <= 0) return;

            try {
                // The first positive step reading stops fused location updates, and from then on
                // distance comes only from steps.
                if (!isFirst && !isLocationListenerRemoved) {
                    removeLocationListener();
                    isLocationListenerRemoved = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            float distance = (float) stepsUntilPaused / 1312;
            // Three decimals for the step-based distance, while getDistance shows two.
            tvTotalDistance.setText(String.format(Locale.getDefault(), "%.3f", distance));
            int distanceInMeter = (int) (distance * 1000.0);

            try {
                // The amount is cut to a whole number: 0.05 per metre times 1499 m gives 74.95,
                // shown as 74.
                int totalAmount = (int) (amountPerMeter * distanceInMeter);
                amountTextView.setText(String.format(Locale.getDefault(), "₹%d", totalAmount));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One client serves both the Fitness sensors and fused location under the given account, with
     * the fitness activity write scope; connect results arrive at onConnected or
     * onConnectionFailed.
     */
    private void buildFitnessClient(String accountName) {
        mApiClient = new GoogleApiClient.Builder(this)
                .addApi(Fitness.SENSORS_API)
                .addApi(LocationServices.API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .setAccountName(accountName)
                .build();
        mApiClient.connect();
    }

    /**
     * Asynchronous. A listener is registered for the first derived cumulative step source found
     * only, as all readings share one step baseline.
     */
    private void setDataSourceRequest() {
        // Asks for both delta and cumulative step types among derived sources, but only a
        // cumulative source is picked below.
        DataSourcesRequest dataSourceRequest = new DataSourcesRequest.Builder()
                .setDataTypes(DataType.TYPE_STEP_COUNT_DELTA, DataType.TYPE_STEP_COUNT_CUMULATIVE)
                .setDataSourceTypes(DataSource.TYPE_DERIVED)
                .build();

        ResultCallback<DataSourcesResult> dataSourcesResultCallback = new ResultCallback<DataSourcesResult>() {
            @Override
            public void onResult(DataSourcesResult dataSourcesResult) {
                boolean isCumulativeFit = false;
                for (DataSource dataSource : dataSourcesResult.getDataSources()) {
                    if (DataType.TYPE_STEP_COUNT_CUMULATIVE.equals(dataSource.getDataType())) {
                        registerFitnessDataListener(dataSource, DataType.TYPE_STEP_COUNT_CUMULATIVE);
                        isCumulativeFit = true;
                        break;
                    }
                }
                // Fall back to raw sources when no derived cumulative source exists
                if (!isCumulativeFit) {
                    makeNewDataSource();
                }
            }
        };
        Fitness.SensorsApi.findDataSources(mApiClient, dataSourceRequest).setResultCallback(dataSourcesResultCallback);
    }

    /**
     * Raw cumulative sources are the fallback. Only the first match is registered, for the same
     * reason.
     */
    private void makeNewDataSource() {
        DataSourcesRequest dataSourceRequest = new DataSourcesRequest.Builder()
                .setDataTypes(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                .setDataSourceTypes(DataSource.TYPE_RAW)
                .build();

        ResultCallback<DataSourcesResult> dataSourcesResultCallback = new ResultCallback<DataSourcesResult>() {
            @Override
            public void onResult(DataSourcesResult dataSourcesResult) {
                int s = dataSourcesResult.getDataSources().size();

                // If no raw cumulative source exists either, nothing is registered and isStarted
                // stays false.
                for (DataSource dataSource : dataSourcesResult.getDataSources()) {
                    if (DataType.TYPE_STEP_COUNT_CUMULATIVE.equals(dataSource.getDataType())) {
                        registerFitnessDataListener(dataSource, DataType.TYPE_STEP_COUNT_CUMULATIVE);
                        break;
                    }
                }
            }
        };
        Fitness.SensorsApi.findDataSources(mApiClient, dataSourceRequest).setResultCallback(dataSourcesResultCallback);
    }

    /**
     * Samples the source every 5 seconds; on success the start button turns into the red stop
     * button and the chronometer runs.
     */
    private void registerFitnessDataListener(DataSource dataSource, DataType dataType) {
        SensorRequest request = new SensorRequest.Builder()
                .setDataSource(dataSource)
                .setDataType(dataType)
                .setSamplingRate(5, TimeUnit.SECONDS)
                .build();

        Fitness.SensorsApi.add(mApiClient, request, this)
                .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        if (status.isSuccess()) {
                            // The session counts as started only after a registration succeeds.
                            isStarted = true;
                            stopText.setText(getString(R.string.str_stop));
                            startLayout.setBackground(getResources().getDrawable(R.drawable.btn_rounded_red));
                            setRipple(startLayout, R.drawable.btn_rounded_red, R.color.redDark);

                            // Example: paused after 90000 ms, the base is set 90 s in the past and
                            // the display goes on from 01:30; on a first start the value is 0 and
                            // it shows 00:00.
                            chronometer.setBase(SystemClock.elapsedRealtime() - durationUntillPaused);
                            chronometer.start();
                        }
                    }
                });
    }

    private void unregisterFitnessDataListener() {
        // Removes every sensor registration made with this listener; the status is read and not
        // acted on.
        Fitness.SensorsApi.remove(mApiClient, this).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                status.isSuccess();
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        getDistance(location);
        isLocationListenerRemoved = false;
    }

    /**
     * Metres summed from consecutive fused location fixes by getDistance; nothing resets it.
     */
    private double distanceCoveredUntilNow = 0;

    /**
     * The first fix only becomes the start point. Example: later moves of 12 m and 8 m total 20 m,
     * shown as 0.02 km with an amount of 1 at 0.05 per metre.
     */
    private void getDistance(Location location) {
        if (startLocation != null) {
            double newDistance = startLocation.distanceTo(location);

            double distanceInKm;
            distanceCoveredUntilNow = distanceCoveredUntilNow + newDistance;

            distanceInKm = distanceCoveredUntilNow / 1000;
            tvTotalDistance.setText(String.format(Locale.getDefault(), "%.2f", distanceInKm));
            int totalAmount = (int) (amountPerMeter * distanceCoveredUntilNow);
            amountTextView.setText(String.format(Locale.getDefault(), "₹%d", totalAmount));
        }
        startLocation = location;
    }

    @Override
    protected void onStop() {
        super.onStop();
        removeLocationListener();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mApiClient != null && !isLocationListenerRemoved) {
            setLocationRequest();
        }
    }

    /**
     * Removal is done only on a connected client; otherwise nothing happens.
     */
    private void removeLocationListener() {
        if (mApiClient != null && mApiClient.isConnected()){
            LocationServices.FusedLocationApi.removeLocationUpdates(mApiClient, this);
        }
    }

    @Override
    public void onBackPressed() {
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
     * Removes the step listener and location updates, then disconnects, and only after that calls
     * the base back handling to actually leave. With no connected client it just leaves.
     */
    private void stopExit() {
        if (mApiClient != null && mApiClient.isConnected()) {
            Fitness.SensorsApi.remove(mApiClient, this);
            removeLocationListener();
            mApiClient.disconnect();
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_ACCPICK) {
                String email = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                SharedPreference.setStringPreference(this, "mail_id", email);
                buildFitnessClient(email);
            } else if (requestCode == REQUEST_OAUTH) {
                authInProgress = false;
                if (!mApiClient.isConnecting() && !mApiClient.isConnected()) {
                    mApiClient.connect();
                }
            }
        } else if (requestCode == REQ_ACCPICK || requestCode == REQUEST_OAUTH) {
            authInProgress = false;
            Toast.makeText(this, "Google Authentication failed", Toast.LENGTH_SHORT).show();
            SharedPreference.setStringPreference(this, "mail_id", "");
        }
    }

    /**
     * Lists only Google accounts, and the true argument makes the picker prompt even when a single
     * account exists.
     */
    private void openAccountPicker() {
        Intent googlePicker = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"},
                true, null, null, null, null);
        startActivityForResult(googlePicker, REQ_ACCPICK);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 11: {

                // Only the first grant result is checked; an empty result array shows nothing.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Snackbar.make(findViewById(R.id.main_layout_view), "Request permission denied.", Snackbar.LENGTH_INDEFINITE)
                            .setAction("Setting", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //Open Settings Activity
                                    Intent i = new Intent();
                                    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    i.setData(Uri.fromParts("package", "com.zenvolin", null));
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                }
                            }).show();
                }
                break;
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        isAccountSelect = true;
        setDataSourceRequest();
        setLocationRequest();

    }

    /**
     * Requests one-second, high-accuracy fixes, but only when location permission is held and the
     * client is connected.
     */
    private void setLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (Utils.checkLocationPermission(this) && mApiClient.isConnected()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Toast.makeText(this, "Connection Suspend", Toast.LENGTH_SHORT).show();
        SharedPreference.setStringPreference(this, "mail_id", "");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(this, "Connection Failed", Toast.LENGTH_SHORT).show();
        if (!authInProgress) {
            try {
                authInProgress = true;
                connectionResult.startResolutionForResult(
                        this, REQUEST_OAUTH);
            } catch (IntentSender.SendIntentException e) {
                authInProgress = false;
                e.printStackTrace();
                mApiClient.connect();
            }
        }
    }

    /**
     * Sends user, wham, group, chronometer text and whole metres as a string; withUnit is used
     * only for the kilometre text in the success message.
     */
    private void participateInWhamApiCall(int distance, double withUnit, String timeTaken) {

        final ParticipatesInWhamApiCall participatesInWhamApiCall = new ParticipatesInWhamApiCall(this, userId, whamId, timeTaken, distance + "", whamGroupId);

        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(participatesInWhamApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                DialogUtils.hideProgressDialog(progressDialog);
                // A null exception means the request ran: a server error is shown, a "success"
                // value resets the session to idle, and any other value shows
                // failure_to_participate. Except on success the flags stay as they are, so another
                // stop tap submits again.
                if (e == null) {
                    if (participatesInWhamApiCall.getError() != null) {
                        DialogUtils.showAlert(WhamStartActivity4.this, participatesInWhamApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else if (participatesInWhamApiCall.getValue().equals("success")) {
                        stopText.setText(getString(R.string.str_start));
                        startLayout.setBackground(getResources().getDrawable(R.drawable.btn_rounded_dark_green));
                        setRipple(startLayout, R.drawable.btn_rounded_dark_green, R.color.colorDark);

                        isPaused = false;
                        resumeText.setText(getString(R.string.str_pause));
                        isStarted = false;
                        isFirst = true;

                        String msgMeter = "";
                        // Example: 1500 m with withUnit 1.5 gives "Your 1.50 Km", while 800 m
                        // gives "Your 800 Meter".
                        if (distance > 999) {
                            msgMeter = "Your " + String.format(Locale.getDefault(), "%.2f", withUnit) + " Km ";
                        } else {
                            msgMeter = "Your " + distance + " Meter ";
                        }
                        Utils.isWhamRefresh = false;
                        DialogUtils.showAlert(WhamStartActivity4.this, msgMeter + getString(R.string.str_you_covered) + " " + whamName, new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(WhamStartActivity4.this, WhamUserProfileActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        // Zeroed after success, so the next session starts its timer from 00:00.
                        stepsUntilPaused = 0;
                        durationUntillPaused = 0;
                    } else {
                        DialogUtils.showAlert(WhamStartActivity4.this, getString(R.string.failed_to_participate), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                } else {
                    Utils.handleError(e, WhamStartActivity4.this, new Runnable() {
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
     * Runs only on API 21 and above; below that the view keeps its existing background.
     */
    private void setRipple(ViewGroup viewWithRipple, int shape, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = getResources().getDrawable(shape);
            viewWithRipple.setBackground(Utils.getBackgroundDrawable(getResources().getColor(colorRes), drawable));
        }
    }
}
