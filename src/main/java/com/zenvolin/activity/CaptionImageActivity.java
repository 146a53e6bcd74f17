/*
 * Shows a picked image or video file with a caption box and an optional self-delete timer, then
 * hands the choices back to the caller through setResult and finishes. Intent extras are read in
 * initialiseListener, which also sets up the toolbar, so it must run before setData, which loads
 * the toolbar avatar and the preview. When the type extra is GEO, onCreate checks Google Play
 * services and, with location permission, builds a GoogleApiClient whose callbacks stream fused
 * location fixes into latitude, longitude and a geocoded address. In that mode sending also
 * returns the coordinates and address, and only once a fix has arrived; onStop stops the updates.
 */
package com.zenvolin.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.zenvolin.R;
import com.zenvolin.util.Constants;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.L;
import com.zenvolin.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click handler and as connection and location listener, so every location
 * callback writes into the fields of this same instance.
 */
public class CaptionImageActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private String imageFilePath;
    private String targetUserName;
    private String fileType;
    private String fileName;
    private String profilePic;
    /**
     * Mirrors the visibility of the timer radio layout; onClick flips the flag and the visibility
     * together, so the two must always change as a pair.
     */
    private boolean isTimerLayoutVisible = false;
    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private ImageView searchImage;
    private CircleImageView profileImage;
    private ImageView captionImage;
    private ImageView timerImage;
    private ImageView sendCaptionImage;
    private LinearLayout radioLayout;
    private RadioButton radioButtonMin;
    private RadioGroup timerRadioGroup;
    private EditText captionText;
    /**
     * Stays empty unless the launching intent has a type extra; the value GEO switches on the
     * location setup in onCreate and the location result in onClick.
     */
    private String type = "";
    private DisplayImageOptions options;
    private ImageView videoIconImage;

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        captionImage = findViewById(R.id.caption_image);
        timerImage = findViewById(R.id.timer_caption);
        sendCaptionImage = findViewById(R.id.send_cation_image);
        radioLayout = findViewById(R.id.caption_timer_radio_layout);
        timerRadioGroup = findViewById(R.id.cation_timer_radio_group);
        captionText = findViewById(R.id.caption_edit_text);
        videoIconImage = findViewById(R.id.iv_video_play);
    }

    @Override
    public void initialiseListener() {
        // Each extra is read with getStringExtra, so a missing one stays null; imageFilePath,
        // fileType and fileName are later passed back unchanged on send.
        imageFilePath = getIntent().getStringExtra("imagePath");
        targetUserName = getIntent().getStringExtra("name");
        fileType = getIntent().getStringExtra("FILE_TYPE");
        fileName = getIntent().getStringExtra("FILE_NAME");
        profilePic = getIntent().getStringExtra("profilePic");

        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }

        timerImage.setOnClickListener(this);
        sendCaptionImage.setOnClickListener(this);
        // setUpToolbar is where profileImage is looked up, so setData, which loads the avatar into
        // it, depends on this call having run first.
        setUpToolbar();
        // Preview options: no memory or disk cache, so each open reads the file afresh; EXIF
        // orientation is applied; RGB_565 uses two bytes per pixel instead of four for ARGB_8888;
        // the category placeholder shows while loading and on failure.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnFail(R.drawable.category_placeholder)
                .showImageOnLoading(R.drawable.category_placeholder)
                .build();

    }

    @Override
    public void setData() {
        // A targetGroupId of "0", or no such extra, is treated as a one-to-one chat and loads a
        // profile avatar; any other id loads a group avatar from the same profilePic extra.
        if (getIntent().hasExtra("targetGroupId")) {
            if (getIntent().getStringExtra("targetGroupId").equals("0")) {
                ImageLoaderUtils.loadProfileImage(profilePic, profileImage);
            } else {
                ImageLoaderUtils.loadGroupImage(profilePic, profileImage);
            }
        } else {
            ImageLoaderUtils.loadProfileImage(profilePic, profileImage);
        }

        try {

            ImageLoader.getInstance().displayImage("file://" + imageFilePath, captionImage, options);
            if (fileType.equals("3")) {
                videoIconImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caption_image);

        // type is "" until initialiseListener reads the extra, so the GEO setup here runs only if
        // that method has already run.
        if (!type.isEmpty() && type.equals("GEO")) {
            // The result of this first call is not used; per the note below it raises the
            // permission prompt when needed, while the second call decides whether the client can
            // be built now.
            if (Build.VERSION.SDK_INT >= 23) {
                Utils.checkLocationPermission(this);
            }

            // Without Play services there is no fused location, so the screen closes rather than
            // offering a send that could never get coordinates.
            if (!checkGooglePlayServices()) {
                L.d("onCreate", "Finishing test case since Google Play Services are not available");
                finish();
            } else {
                L.d("onCreate", "Google Play Services available.");

                // From API 23 location is a runtime permission, so the client is built here only if
                // it is granted already, else once the prompt grants it. Below 23 it is granted at
                // install and the client is built directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (Utils.checkLocationPermission(this)) {
                        buildGoogleApiClient();
                    }
                } else {
                    buildGoogleApiClient();
                }
            }
        }
    }

    /**
     * Avatar shown, search hidden, and the title built as "SEND TO " followed by the name extra;
     * the navigation arrow behaves like the back button.
     */
    private void setUpToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        profileImage = findViewById(R.id.toolbar_profile);
        searchImage = findViewById(R.id.toolbar_search);
        profileImage.setVisibility(View.VISIBLE);
        searchImage.setVisibility(View.GONE);
        toolbarTitle.setText("SEND TO " + targetUserName);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timer_caption:
                // Each tap toggles the radio layout; a checked radio stays checked while the
                // layout is hidden, so getMessageDeleteTime still reads it.
                if (isTimerLayoutVisible) {
                    radioLayout.setVisibility(View.GONE);
                    isTimerLayoutVisible = false;
                } else {
                    radioLayout.setVisibility(View.VISIBLE);
                    isTimerLayoutVisible = true;
                }
                break;
            case R.id.send_cation_image:
                Utils.hideSoftKeyboard(this);

                if (!type.isEmpty() && type.equals("GEO")) {
                    // A coordinate of exactly 0.0 counts as no fix yet, so in GEO mode the tap
                    // does nothing until onLocationChanged has run; coordinates go out as strings,
                    // e.g. 12.5 becomes "12.5".
                    if (latitude != 0.0 && longitude != 0.0) {
                        Intent intent = new Intent();
                        intent.putExtra("latitude", "" + latitude);
                        intent.putExtra("longitude", "" + longitude);
                        intent.putExtra("address", address);
                        intent.putExtra("captionText", captionText.getText().toString().trim());
                        intent.putExtra("imagePath", imageFilePath);
                        String messageDeleteTime = getMessageDeleteTime();
                        intent.putExtra("timeDelete", messageDeleteTime);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // Outside GEO mode the result carries the file path, type and name, the
                    // trimmed caption and the delete time, with no location.
                    Intent intent = new Intent();
                    intent.putExtra("imagePath", imageFilePath);
                    intent.putExtra("FILE_TYPE", fileType);
                    String messageDeleteTime = getMessageDeleteTime();
                    intent.putExtra("timeDelete", messageDeleteTime);
                    intent.putExtra("FILE_NAME", fileName);
                    intent.putExtra("captionText", captionText.getText().toString().trim());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                break;
        }
    }

    /**
     * Maps the checked timer radio to a delete-time string from Constants; with nothing checked,
     * getCheckedRadioButtonId returns -1, which falls to the default "0".
     */
    private String getMessageDeleteTime() {

        int selectedId = timerRadioGroup.getCheckedRadioButtonId();
        String messageDeleteTime;
        switch (selectedId) {
            case R.id.rb_delete_3sec:
                messageDeleteTime = Constants.sec3;
                break;
            case R.id.rb_delete_time_30sec:
                messageDeleteTime = Constants.sec30;
                break;
            case R.id.rb_delete_time_9min:
                messageDeleteTime = Constants.min9;
                break;
            case R.id.rb_delete_na:
                messageDeleteTime = Constants.sec0;
                break;
            case R.id.rb_delete_time_12hr:
                messageDeleteTime = Constants.hr12;
                break;
            default:
                messageDeleteTime = "0";
                break;
        }

        return messageDeleteTime;
    }

    /*Location*/

    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    /**
     * Latest fix written by onLocationChanged; both stay 0.0 until the first one arrives, which
     * onClick reads as no location.
     */
    private double latitude;
    private double longitude;
    /**
     * Address line of the latest fix, or "" when geocoding found nothing or threw.
     */
    private String address = "";

    /**
     * Returns true only on SUCCESS; for an error the user can resolve it also shows the system
     * dialog, yet still returns false, so onCreate finishes either way.
     */
    private boolean checkGooglePlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                googleApiAvailability.getErrorDialog(this, resultCode, 0).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Builds and connects the client with this activity for every callback; connect is
     * asynchronous and updates start only in onConnected. Once set, mGoogleApiClient is non-null,
     * which stops onRequestPermissionsResult from building a second client and lets onStop remove
     * updates.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Asks for a fix about every 1000 ms at balanced power accuracy; permission is checked
        // again because requestLocationUpdates fails without it and it may have changed since the
        // client was built.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        if (Utils.checkLocationPermission(this)) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Only logged; latitude, longitude and address keep their last values.
        Log.e("Connection suspend", "" + i);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e("Connection failed", "" + connectionResult);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix overwrites the previous one, so the send button returns the most recent
        // position together with its freshly geocoded address.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        address = getAddress();
        Log.d("Location", "Lat- " + latitude + " long- " + longitude + " location- " + address);
    }

    /**
     * Reverse-geocodes the current latitude and longitude, asking for at most one match, and
     * returns its first address line; an empty list or an IOException leaves the result as "".
     */
    private String getAddress() {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses.size() > 0) {
                strAdd = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return strAdd;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 11 is the location request of Utils.checkLocationPermission, made only in the GEO flow.
        if (requestCode == 11 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && mGoogleApiClient == null) {
            // The null check keeps a client already built in onCreate from being replaced by a
            // second one.
            buildGoogleApiClient();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // mGoogleApiClient is null outside the GEO flow or before permission was granted, so there
        // are no updates to remove then.
        if (mGoogleApiClient != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            L.d("onLocationChanged", "Removing Location Updates");
        }
    }
/* Location End*/
}
