/*
 * Lets the user pick contacts and a meeting place, then sends a meeting request and closes with
 * RESULT_OK when the server answers "success". Contacts come from the server, or from a stored
 * copy when offline, and are kept whole in tempList while a debounced toolbar search filters them
 * into the adapter's list. The place comes either from typed text, debounced into suggestions
 * whose pick is resolved to coordinates, or from fused location updates that are reverse-geocoded
 * on one background thread. The isCurrentLocation flag decides which source may write lat, lng and
 * selectedLocation, and a lat of 0.0 means no place is set yet, which blocks sending.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.zenvolin.R;
import com.zenvolin.adapter.CreateGroupRecyclerAdapter;
import com.zenvolin.adapter.SearchPlacesAdapter;
import com.zenvolin.interfaces.MemberSelectorListener;
import com.zenvolin.model.AutoCompletePlaceModel;
import com.zenvolin.model.ContactModel;
import com.zenvolin.model.MeetingInfoModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetDeviceContactsApiCall;
import com.zenvolin.network.apicall.RequestMeetingRvApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.GooglePlaceApi;
import com.zenvolin.util.GooglePlaceDetailsApi;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.L;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RVSelectMemberActivity extends BaseActivity implements View.OnClickListener, MemberSelectorListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private static final String LOG = RVSelectMemberActivity.class.getSimpleName();
    private Toolbar mToolbar;
    private TextView mTitle;
    private ImageView mToolbarSearch, ivProfilePic;
    private RecyclerView rvRequestRecycler, rvLocationSuggestions;
    private LocationRequest mLocationRequest;
    public RelativeLayout rlShowProfile;
    private EditText etLocation,etSearch;
    private Button btSend, addLocationBtn,locationAdd, myLocationBtn;
    /**
     * Suggestions from the last place search; updateTextOnPlacesClick indexes into it with the
     * adapter position, so it must stay the list the adapter was built with.
     */
    private ArrayList<AutoCompletePlaceModel> placesArrayList = new ArrayList<>();
    private SearchPlacesAdapter searchPlacesAdapter;
    /**
     * Holds a reference to contactDetailsModelArrayList, so filtering that list in place and
     * calling notifyDataSetChanged is enough to redraw.
     */
    private CreateGroupRecyclerAdapter receivedRequestAdapter;
    /**
     * selectedLocation is the place text sent with the request: either a suggestion's description
     * or the geocoded address of the current fix.
     */
    private String userId, deviceId, selectedLocation;
    /**
     * Set just before setText on etLocation so the watcher skips the search that the programmatic
     * change would start. The watcher then clears it, so it lasts for one change only.
     */
    private boolean isTextUpdatedOnClick = false;
    /**
     * contactDetailsModelArrayList is the shown and filtered list, and tempList is the full
     * unfiltered copy that doSearch filters from and restores.
     */
    private ArrayList<ContactModel> contactDetailsModelArrayList = new ArrayList<>(),tempList=new ArrayList<>();
    private ArrayList<ContactModel> selectedMemberList;
    /**
     * Shared by the place watcher and the contact search watcher, so cancelling it in either one
     * also drops a task that the other has scheduled.
     */
    private Timer timer;
    /**
     * 0.0 serves as "no place chosen". Every mode switch resets both values to it, and send
     * refuses while lat is still 0.0.
     */
    private Double lat = 0.0, lng = 0.0;
    private TextView noContactListText,tvLocation;
    private LinearLayout btnLayout;
    private boolean isSearch=false;
    private GoogleApiClient mGoogleApiClient;
    /**
     * True in "my location" mode. Location fixes write coordinates only while it is true, and
     * place-detail results are dropped while it is true.
     */
    private boolean isCurrentLocation=false;
    /**
     * A single worker runs the reverse-geocoding lookups one at a time, in the order the fixes
     * arrive.
     */
    private final ExecutorService geocodeExecutor = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rv_select_memeber);
        // Attaches the contact search watcher to etSearch once the layout is set.
        setUpSearch();
    }


    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        mTitle = findViewById(R.id.toolbar_title);
        mToolbarSearch = findViewById(R.id.toolbar_search);
        ivProfilePic = findViewById(R.id.iv_profile_pic);
        rvRequestRecycler = findViewById(R.id.rv_request);
        rlShowProfile = findViewById(R.id.rl_show_profile);
        etLocation = findViewById(R.id.et_location);
        btSend = findViewById(R.id.bt_send);
        rvLocationSuggestions = findViewById(R.id.rv_location_suggestion);
        addLocationBtn = findViewById(R.id.btn_add_location_btn);
        noContactListText = findViewById(R.id.no_contact_list_text);
        etSearch = findViewById(R.id.et_search);
        btnLayout = findViewById(R.id.btn_layout);
        locationAdd = findViewById(R.id.add_location_btn);
        myLocationBtn = findViewById(R.id.my_location_btn);
        tvLocation = findViewById(R.id.tv_location);
    }

    @Override
    public void initialiseListener() {
        // Reads the stored profile picture, user id and device id. The two ids are later sent with
        // the contact fetch and the meeting request.
        ImageLoaderUtils.loadProfileImage(SharedPreference.getStringPreference(this, "profilePic"), ivProfilePic);
        userId = SharedPreference.getStringPreference(this, "userId");
        deviceId = SharedPreference.getStringPreference(this, "device_id");
        selectedMemberList = new ArrayList<>();
        btSend.setOnClickListener(this);
        addLocationBtn.setOnClickListener(this);
        mToolbarSearch.setOnClickListener(this);
        rlShowProfile.setOnClickListener(this);
        locationAdd.setOnClickListener(this);
        myLocationBtn.setOnClickListener(this);

        etLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new keystroke cancels the pending place search, so only the last pause in
                // typing triggers a request.
                if (timer != null) {
                    timer.cancel();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isTextUpdatedOnClick) {
                    // Searches start at three characters. For example, "Pa" does nothing, while
                    // "Par" schedules a place lookup 500 ms later unless another key comes first.
                    if (s.length() >= 3) {
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                GooglePlaceApi googlePlaceTask = new GooglePlaceApi(RVSelectMemberActivity.this, s.toString().trim(), new GooglePlaceApi.GooglePlaceApiInterface() {
                                    @Override
                                    public void onPlaceFetch(ArrayList<AutoCompletePlaceModel> places) {
                                        // Replaces the list and rebuilds the adapter. The send
                                        // button is hidden while suggestions are shown and
                                        // reappears when the search returns none.
                                        placesArrayList = places;
                                        rvLocationSuggestions.setVisibility(View.VISIBLE);
                                        setGooglePlaceApiAdapter();
                                        if (placesArrayList.size() > 0) {
                                            btSend.setVisibility(View.GONE);
                                        } else {
                                            btSend.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                                googlePlaceTask.execute();
                            }
                        }, 500);
                    }
                } else {
                    // This branch handles the change made by updateTextOnPlacesClick and consumes
                    // the flag, so later typing searches again.
                    isTextUpdatedOnClick = false;
                }
            }
        });
    }

    /**
     * Called with the position of a tapped suggestion. It fills the field without starting a new
     * search, hides the list, and fetches the place details to get coordinates.
     */
    public void updateTextOnPlacesClick(int i) {
        isTextUpdatedOnClick = true;
        selectedLocation = placesArrayList.get(i).getDescription();
        etLocation.setText(selectedLocation);
        rvLocationSuggestions.setVisibility(View.GONE);
        btSend.setVisibility(View.VISIBLE);
        // Snapshot of the chosen text, used to tell whether the user has changed anything before
        // the detail lookup returns.
        final String picked = etLocation.getText().toString();
        GooglePlaceDetailsApi googlePlaceDetailsTask = new GooglePlaceDetailsApi(this, placesArrayList.get(i).getReference(), new GooglePlaceDetailsApi.GooglePlaceDetailsApiInterface() {
            @Override
            public void onPlaceDetailsFetch(MeetingInfoModel meetingInfoModel) {
                // Drops a late result if the user has switched to current location or edited the
                // field since the pick. For example, after picking "Paris, France" and typing
                // more, the old coordinates are not applied.
                if (isCurrentLocation || !etLocation.getText().toString().equals(picked)) {
                    return;
                }
                lat = meetingInfoModel.getLatitude();
                lng = meetingInfoModel.getLongitude();
            }
        });
        googlePlaceDetailsTask.execute();
    }

    @Override
    public void onMemberSelected(ArrayList<ContactModel> membersList) {
        // The add-location button appears only while at least one member is selected. The list is
        // then copied, so later changes to the caller's list do not affect what is sent.
        if (membersList.size() > 0) {
            addLocationBtn.setVisibility(View.VISIBLE);
        } else {
            addLocationBtn.setVisibility(View.GONE);
        }
        selectedMemberList.clear();
        selectedMemberList.addAll(membersList);
    }

    private void setGooglePlaceApiAdapter() {
        searchPlacesAdapter = new SearchPlacesAdapter(this, placesArrayList);
        rvLocationSuggestions.setLayoutManager(new LinearLayoutManager(this));
        rvLocationSuggestions.setAdapter(searchPlacesAdapter);
    }

    @Override
    public void setData() {
        mTitle.setText(getString(R.string.rvs));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The adapter must exist before the contact fetch, because both result paths call
        // notifyDataSetChanged on it.
        setAdapter();
        getContactApiCall();
    }

    private void setAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The adapter is handed the same list that doSearch and getContactApiCall change in place.
        receivedRequestAdapter = new CreateGroupRecyclerAdapter(this, contactDetailsModelArrayList, this, 1, new ArrayList<ContactModel>());
        rvRequestRecycler.setLayoutManager(linearLayoutManager);
        rvRequestRecycler.setAdapter(receivedRequestAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Utils.hideSoftKeyboard(this);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_location_btn:
                rlShowProfile.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_send:
                rlShowProfile.setVisibility(View.GONE);
                // Joins the member ids with commas, with no leading comma. For example, ids 4, 9
                // and 12 become "4,9,12". With no members the string stays empty.
                String selectedIds = "";
                for (int i = 0; i < selectedMemberList.size(); i++) {
                    if (i == 0) {
                        selectedIds = selectedMemberList.get(i).getUserId();
                    } else {
                        selectedIds = selectedIds + "," + selectedMemberList.get(i).getUserId();
                    }
                }
                // lat is still 0.0 when no suggestion has been resolved and no fix has been
                // geocoded, so the request is only sent once a place exists.
                if (!lat.equals(0.0)) {
                    sendMeetingRequestApiCall(selectedIds);
                } else {
                    Toast.makeText(this, "Location not found", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.toolbar_search:
                Utils.hideSoftKeyboard(this);
                // Toggles search mode. Closing it clears etSearch, and the search watcher then
                // restores the full list after its delay.
                if (!isSearch) {
                    etSearch.setVisibility(View.VISIBLE);
                    mTitle.setVisibility(View.GONE);
                    mToolbarSearch.setImageResource(R.drawable.cross_member_big);
                    etSearch.requestFocus();
                    isSearch=true;
                } else {
                    etSearch.setVisibility(View.GONE);
                    mTitle.setVisibility(View.VISIBLE);
                    mToolbarSearch.setImageResource(R.drawable.search);
                    etSearch.setText("");
                    isSearch=false;
                }
                break;
            case R.id.rl_show_profile:
                // Tapping the overlay dismisses the location panel and resets it to its first
                // state: no place, no coordinates, both choice buttons shown and send hidden.
                rlShowProfile.setVisibility(View.GONE);
                etLocation.setText("");
                lat=0.0;
                lng=0.0;
                rvLocationSuggestions.setVisibility(View.GONE);
                myLocationBtn.setVisibility(View.VISIBLE);
                locationAdd.setVisibility(View.VISIBLE);
                findViewById(R.id.location_ll).setVisibility(View.GONE);
                findViewById(R.id.view_location).setVisibility(View.GONE);
                btSend.setVisibility(View.GONE);
                break;
            case R.id.my_location_btn:
                myLocationBtn.setVisibility(View.GONE);
                tvLocation.setVisibility(View.VISIBLE);
                locationAdd.setVisibility(View.VISIBLE);
                findViewById(R.id.view_location).setVisibility(View.VISIBLE);
                findViewById(R.id.location_ll).setVisibility(View.VISIBLE);
                // Enters current-location mode. The manual field and suggestions are cleared, and
                // lat stays 0.0 until the first fix has been geocoded.
                tvLocation.setText("");
                lat=0.0;
                lng=0.0;
                etLocation.setVisibility(View.GONE);
                rvLocationSuggestions.setVisibility(View.GONE);
                if(placesArrayList!=null){
                    placesArrayList.clear();
                    if(searchPlacesAdapter!=null){
                        searchPlacesAdapter.notifyDataSetChanged();
                    }
                }
                btSend.setVisibility(View.VISIBLE);
                // This is set before the client is built, so the first fix that arrives is
                // accepted by onLocationChanged.
                isCurrentLocation=true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Utils.checkLocationPermission(RVSelectMemberActivity.this);
                }
                if (!checkGooglePlayServices()) {
                    L.d("MyLocation", "Finishing test case since Google Play Services are not available");
                    Toast.makeText(this,"Google Play Services are not available",Toast.LENGTH_SHORT).show();
                }else {
                    L.d("MyLocation", "Google Play Services available.");
                    // On API 23 and above the client is built only when the permission check
                    // passes. On older versions it is built directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (Utils.checkLocationPermission(RVSelectMemberActivity.this)) {
                            buildGoogleApiClient();
                        }
                    }else{
                        buildGoogleApiClient();
                    }
                }
                break;
            // Enters manual mode. isCurrentLocation is cleared so pending geocode results no
            // longer overwrite the typed place.
            case R.id.add_location_btn:
                findViewById(R.id.location_ll).setVisibility(View.VISIBLE);
                findViewById(R.id.view_location).setVisibility(View.VISIBLE);
                etLocation.setText("");
                lat=0.0;
                lng=0.0;
                etLocation.setVisibility(View.VISIBLE);
                tvLocation.setVisibility(View.GONE);
                rvLocationSuggestions.setVisibility(View.VISIBLE);

                btSend.setVisibility(View.VISIBLE);
                myLocationBtn.setVisibility(View.VISIBLE);
                locationAdd.setVisibility(View.GONE);
                isCurrentLocation=false;
                if(placesArrayList!=null){
                    placesArrayList.clear();
                    if(searchPlacesAdapter!=null){
                        searchPlacesAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    private void setUpSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (timer != null) {
                    timer.cancel();
                }
                // Each change restarts a 300 ms wait. The filter runs on the UI thread because the
                // TimerTask runs on the Timer's own thread and doSearch updates the adapter.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                doSearch(s.toString().toLowerCase());
                            }
                        });

                    }
                }, 300);
            }
        });
    }

    /**
     * Gets a lowercased query. An empty query restores every contact from tempList. Otherwise it
     * keeps the contacts whose lowercased name contains the query, so "an" matches both "Anna" and
     * "Dan".
     */
    private void doSearch(String contactSearch) {
        if (contactSearch.isEmpty()) {
            contactDetailsModelArrayList.clear();
            contactDetailsModelArrayList.addAll(tempList);
            receivedRequestAdapter.notifyDataSetChanged();
        } else {
            contactDetailsModelArrayList.clear();
            for (int i = 0; i < tempList.size(); i++) {
                ContactModel appUser = tempList.get(i);
                if (appUser.getName().toLowerCase().contains(contactSearch)) {
                    contactDetailsModelArrayList.add(tempList.get(i));
                }
            }
            receivedRequestAdapter.notifyDataSetChanged();
        }
    }

    private void sendMeetingRequestApiCall(String chatContacts) {
        // The coordinates are sent as decimal strings built from the Double fields, together with
        // the place text and the comma-joined member ids.
        final RequestMeetingRvApiCall meetingRequestRvApiCall = new RequestMeetingRvApiCall(this, userId, "" + lat, "" + lng, selectedLocation, chatContacts);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(meetingRequestRvApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                // The dialog is hidden first, on both the error path and the success path.
                DialogUtils.hideProgressDialog(progressDialog);
                if (e != null) {
                    Utils.handleError(e, RVSelectMemberActivity.this, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    e.printStackTrace();
                } else {
                    if (meetingRequestRvApiCall.getError() != null) {
                        System.out.print("error code " + meetingRequestRvApiCall.getError());
                        DialogUtils.showAlert(RVSelectMemberActivity.this, meetingRequestRvApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                    } else {
                        String s = meetingRequestRvApiCall.getValues();
                        Log.d(LOG, s);
                        // The activity closes and returns the status only when the value is
                        // exactly "success". Any other value leaves the screen open.
                        if (s.equals("success")) {
                            Intent intent = new Intent();
                            intent.putExtra("status", s);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            }
        }, false);
    }

    private void getContactApiCall() {
        // With a network, contacts are fetched and the stored copy is refreshed. Without one, the
        // stored copy is loaded and shown instead.
        if (Utils.isNetworkAvailable(this)) {
            final GetDeviceContactsApiCall getContactsApiCAll = new GetDeviceContactsApiCall(this, userId, deviceId);
            final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
            progressDialog.show();
            HttpRequestHandler.getInstance(this).executeRequest(getContactsApiCAll, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(Exception e) {
                    DialogUtils.hideProgressDialog(progressDialog);
                    if (e != null) {
                        Utils.handleError(e, RVSelectMemberActivity.this, new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        e.printStackTrace();
                    } else {
                        if (getContactsApiCAll.getError() != null) {
                            System.out.print("error code " + getContactsApiCAll.getError());
                            DialogUtils.showAlert(RVSelectMemberActivity.this, getContactsApiCAll.getError(), new Runnable() {
                                @Override
                                public void run() {
                                }
                            });

                        } else {
                            contactDetailsModelArrayList.clear();
                            contactDetailsModelArrayList.addAll(getContactsApiCAll.getValue());
                            // tempList is refilled after the shown list so that an empty search
                            // restores this exact set.
                            tempList.clear();
                            tempList.addAll(contactDetailsModelArrayList);
                            SharedPreference.saveContacts(RVSelectMemberActivity.this,contactDetailsModelArrayList);
                            receivedRequestAdapter.notifyDataSetChanged();
                            // The empty-list message is shown only when the loaded set has no
                            // contacts.
                            if (contactDetailsModelArrayList.size() > 0) {
                                noContactListText.setVisibility(View.GONE);
                            } else {
                                noContactListText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }, false);
        } else {
            contactDetailsModelArrayList.clear();
            contactDetailsModelArrayList.addAll(SharedPreference.getContacts(this));
            tempList.clear();
            tempList.addAll(contactDetailsModelArrayList);
            SharedPreference.saveContacts(RVSelectMemberActivity.this,contactDetailsModelArrayList);
            receivedRequestAdapter.notifyDataSetChanged();
            if (contactDetailsModelArrayList.size() > 0) {
                noContactListText.setVisibility(View.GONE);
            } else {
                noContactListText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the location panel is open, Back closes it and clears the selected members instead
        // of leaving the activity.
        if (rlShowProfile.getVisibility() == View.VISIBLE) {
            rlShowProfile.setVisibility(View.GONE);
            selectedMemberList.clear();
        } else {
            super.onBackPressed();
        }

    }
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    private boolean checkGooglePlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // Any status other than SUCCESS returns false. When the problem can be resolved by the
        // user, a dialog is also shown, with request code 0.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, 0).show();

            }
            return false;
        }
        return true;
    }
    /**
     * Repeated taps on the my-location button call this again. Any earlier client has its updates
     * removed and is disconnected, so location listeners do not pile up.
     */
    protected synchronized void buildGoogleApiClient() {
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
            mGoogleApiClient.disconnect();
        }
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Asks for an update about every second at balanced power. Updates are requested only if
        // location permission is granted at this point.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000L);
        mLocationRequest.setFastestInterval(1000L);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        if (Utils.checkLocationPermission(this))
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e("Connection suspend", i + "");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e("Connection failed", connectionResult + "");
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each update, once its address is looked up, overwrites lat, lng and the address
        // together, so send uses the latest fix received.
        if (!isCurrentLocation) {
            return;
        }
        // Copies the coordinates so the background lookup works on this fix's values.
        final double fixLat = location.getLatitude(), fixLng = location.getLongitude();
        geocodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final String address = getAddress(fixLat, fixLng);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread because the user may have switched to
                        // manual mode while the lookup was running.
                        if (isCurrentLocation) {
                            lat = fixLat;
                            lng = fixLng;
                            selectedLocation = address;
                            tvLocation.setText(selectedLocation);
                        }
                    }
                });
            }
        });
    }

    /**
     * Asks for at most one result and returns its first address line. It returns "" when nothing
     * is found or the lookup throws IOException.
     */
    private String getAddress(Double lat, Double lng){
        Geocoder gcd = new Geocoder(this, Locale.getDefault());
        try {

            // Geocoder performs a blocking lookup on the calling thread. Here that is a background
            // worker started from the location callback.
            List<Address> addresses = gcd.getFromLocation(lat,lng,1);
            if (addresses.size() > 0){
                String address = addresses.get(0).getAddressLine(0);
                return address;
            }

        } catch (IOException e) {
            e.printStackTrace();

        }

        return "";
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the updates when the activity leaves the screen. The client stays connected until
        // onDestroy or the next rebuild.
        if (mGoogleApiClient != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            L.d("onLocationChanged", "Removing Location Updates");
        }
    }

    @Override
    protected void onDestroy() {
        // Disconnects the client, stops the geocode worker from taking new work, and cancels any
        // pending debounced search.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        geocodeExecutor.shutdown();
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
