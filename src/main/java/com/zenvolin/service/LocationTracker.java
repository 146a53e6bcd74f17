package com.zenvolin.service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.UpdateLocationApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.List;
import java.util.Locale;

//Service that receives location updates and reports the resolved address
public class LocationTracker extends Service implements
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks,LocationListener {


    /**
     * Both intervals are 60 000 ms, so fused updates arrive at most about once a minute.
     */
    private static final long INTERVAL = 1000 * 60;
    private static final long FASTEST_INTERVAL = 1000 * 60;

    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;

    private String address;


    private String userId;

    public LocationTracker() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("service","onCreate");
        // Read once per service instance; every location API call in this instance sends this
        // value.
        userId = SharedPreference.getStringPreference(this, "userId");
        buildGoogleApiClient();
        createLocationRequest();
    }


    @Override
    public    int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("Service","onStartCommand");


        // A repeated start on the running service does not reconnect; updates begin only from
        // onConnected.
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }




        // Asks the system to recreate the service after it is killed; onCreate then reads userId
        // and rebuilds the client again.
        return START_STICKY;
    }

    // GoogleApiClient instance
    protected synchronized void  buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addOnConnectionFailedListener(this)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .build();
    }

    // Containing location properties like  interval, priority, etc.
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }



    //Will receive latitude and longitude
    private Location mLastLocation;

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Updates are requested on every (re)connection, because onConnected is the only place
        // they start.
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationChanged(Location location) {
        mLastLocation = location;


        if (mLastLocation != null) {
            checkDisplacement();

            Log.d("Sonu service",mLastLocation.getLatitude()+"   "+mLastLocation.getLongitude());
            Utils.latitude=""+mLastLocation.getLatitude();
            Utils.longitude=""+mLastLocation.getLongitude();

        }

    }

    //Starts requesting location updates
    private void startLocationUpdates() {
        // Without fine location permission no updates are requested and the service stays idle.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }


    /**
     * With no saved coordinates, every fix is geocoded. Otherwise a fix is geocoded only when it
     * differs from the saved one by more than 0 metres.
     */
    private void checkDisplacement() {
        Location lastSavedLocation = new Location("last_location");
        Location currentLocation = new Location("current_location");

        String curr_latitude = SharedPreference.getStringPreference(this, "KEY_CURRENT_LATITUDE");
        String curr_longitude = SharedPreference.getStringPreference(this, "KEY_CURRENT_LONGITUDE");

        String foreground_lat = String.valueOf(mLastLocation.getLatitude());
        String foreground_lon = String.valueOf(mLastLocation.getLongitude());

        if (!TextUtils.isEmpty(foreground_lat) && !TextUtils.isEmpty(foreground_lon)) {

            // The saved coordinates are written only after a non-empty address comes back. Until
            // then, every fix takes this first-time branch.
            if (!TextUtils.isEmpty(curr_latitude) && !TextUtils.isEmpty(curr_longitude)) {
                lastSavedLocation.setLatitude(Double.parseDouble(curr_latitude));
                lastSavedLocation.setLongitude(Double.parseDouble(curr_longitude));

                currentLocation.setLatitude(mLastLocation.getLatitude());
                currentLocation.setLongitude(mLastLocation.getLongitude());

                if (lastSavedLocation.distanceTo(currentLocation) > 0) {
                    Log.d("Sonu service","distance is greater than 0");

                    String save_latitude = String.valueOf(currentLocation.getLatitude());
                    String save_longitude = String.valueOf(currentLocation.getLongitude());

                    if (!TextUtils.isEmpty(save_latitude) && !TextUtils.isEmpty(save_longitude)) {

                        new GetLocationTask(LocationTracker.this).execute(mLastLocation);

                    }
                }
                Log.d("Sonu service distance",""+lastSavedLocation.distanceTo(currentLocation));
            } else {
                new GetLocationTask(LocationTracker.this).execute(mLastLocation);
            }

        }
    }

    /**
     * Runs the geocoder lookup off the main thread and delivers the address back on it.
     */
    class GetLocationTask extends AsyncTask<Location, Void, String> {

        Context mContext;

        public GetLocationTask(Context context) {
            super();
            mContext = context;
        }

        @Override
        protected String doInBackground(Location... params) {

            // Only the first location passed to execute is used.
            Location loc = params[0];
            String address = getAddressFromLatLng(mContext,
                    loc.getLatitude(), loc.getLongitude());
            return address;
        }

        @Override
        protected void onPostExecute(String address) {
            Utils.location=address;
            LocationTracker.this.address = address;
            Log.d("Address",""+LocationTracker.this.address);

            // An empty address means no coordinates are saved and no API call is made.
            if (!LocationTracker.this.address.isEmpty()) {
                // The coordinates sent are those of mLastLocation when the task finishes. This can
                // be a newer fix than the one that was geocoded.
                saveAndCallLocationApi(""+mLastLocation.getLatitude(),""+mLastLocation.getLongitude(),LocationTracker.this.address);
            }
        }

        /**
         * Returns "" when no Geocoder is present, no address matches, or the lookup throws.
         */
        private String getAddressFromLatLng(Context context,Double latitude, Double longitude) {
            String currentLocATion = "";
            try {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                if (Geocoder.isPresent() && context != null && !TextUtils.isEmpty("" + latitude) && !TextUtils.isEmpty("" + longitude)) {
                    try {
                        String city = "";
                        String state = "";
                        // Only the best match is requested, and only its first address line is
                        // returned.
                        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        if (addresses != null && addresses.size() > 0) {
                            city = addresses.get(0).getLocality();
                            state = addresses.get(0).getAdminArea();
                            String address = addresses.get(0).getAddressLine(0);
                            currentLocATion = address;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return currentLocATion;
        }
    }


    /**
     * Method to save location in preference and call api
     * @param latitude
     * @param longitude
     * @param address
     */
    private void saveAndCallLocationApi(String latitude, String longitude, String address) {
        // Coordinates are stored before the network check. When offline, this position still
        // becomes the displacement baseline, and the next API call waits until the device moves.
        SharedPreference.setStringPreference(this, "KEY_CURRENT_LATITUDE", latitude);
        SharedPreference.setStringPreference(this, "KEY_CURRENT_LONGITUDE", longitude);
        SharedPreference.setStringPreference(this, "KEY_LOCATION_ADDRESS", address);

        if(Utils.isNetworkAvailable(this)){
            updateLocationApiCall(latitude, longitude, address);
        }

    }


    // Stopping location updates
    protected void stopLocationUpdates() {
        if(mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }


    private void updateLocationApiCall(String latitude, String longitude,String location){
        final UpdateLocationApiCall apiCall=new UpdateLocationApiCall(this,userId,latitude,longitude,location);
        HttpRequestHandler.getInstance(this).executeRequest(apiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                // A non-null exception means the request itself failed. Otherwise the response may
                // still carry an error.
                if(e==null){
                    if(apiCall.getError()!=null){
                        System.out.print("error code "+apiCall.getError());
                        // The alert's action does nothing, so the service takes no further step on
                        // an error.
                        DialogUtils.showAlert(LocationTracker.this,apiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }else{
                        if(apiCall.getValue().equals("success")){
                            Log.d("Update Location service","success");
                        }

                    }

                }else{
                    e.printStackTrace();
                }
            }
        },false);

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("sonu service","onDestroy");

        // stopLocationUpdates removes updates only while the client is connected.
        if(mGoogleApiClient!=null){
            stopLocationUpdates();
            mGoogleApiClient.disconnect();
        }




    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
