/*
 * Shows one or more positions as list rows and as a Google Static Maps image. setData chooses the
 * mode from the type extra. Any type other than "History" shows one alert point, and its address
 * is looked up on a worker thread and added to the row. In History mode the meeting place comes
 * from intent extras and the members from GetMeetingMemberLocation replies. pollRunnable makes
 * that call at once on resume and then every POLL_INTERVAL, and onPause stops it. Both modes
 * refill the shared locationRows list, notify locationAdapter and rebuild the map URL from a
 * marker array.
 */
package com.zenvolin.activity;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.zenvolin.R;
import com.zenvolin.model.MeetingInfoModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetMeetingMemberLocation;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows where people are, as text rows and a static map image. Type "ALERT": the sender of an
 * alert at the given point. Type "History": an active meeting; while the screen is visible it
 * sends the device's fix and reloads the members' last positions every few seconds.
 */
public class TrackLocationActivity extends BaseActivity {

    /**
     * 10 * 1000 milliseconds, so ten seconds pass between member-location requests.
     */
    private static final long POLL_INTERVAL = 10 * 1000;

    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private ImageView toolbarProfile, mapImage;
    private ListView locationListView;

    private ArrayAdapter<String> locationAdapter;
    private ArrayList<String> locationRows = new ArrayList<>();

    private String userId, type;
    private MeetingInfoModel meetingInfoModel;

    /**
     * Created along with the activity on the main thread, so posted runs execute on the main
     * looper, where they can touch views.
     */
    private Handler handler = new Handler();
    /**
     * Each run sends one request and queues the next run. The loop continues until onPause removes
     * the pending run, and a failed or skipped request still schedules the next one.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            getMeetingMemberLocationApiCall();
            handler.postDelayed(this, POLL_INTERVAL);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_location);
    }

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarProfile = findViewById(R.id.toolbar_profile);
        mapImage = findViewById(R.id.track_map_image);
        locationListView = findViewById(R.id.track_location_list);
    }

    @Override
    public void initialiseListener() {
        userId = SharedPreference.getStringPreference(this, "userId");
        type = getIntent().getStringExtra("type");
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapter wraps locationRows itself. Later methods therefore edit that list and call
        // notifyDataSetChanged rather than building a new adapter.
        locationAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, locationRows);
        locationListView.setAdapter(locationAdapter);
    }

    @Override
    public void setData() {
        // Draws the meeting place with no members first, so the screen has content before the
        // first poll reply arrives.
        if ("History".equals(type)) {
            meetingInfoModel = getIntent().getParcelableExtra("tracking_data");
            showMeeting(new ArrayList<MeetingInfoModel>());
        } else {
            // The alert sender's point arrives as text; the longitude key is spelled "logitude".
            String latitude = getIntent().getStringExtra("latitude");
            String longitude = getIntent().getStringExtra("logitude");
            // The sender's profile picture in the toolbar is shown only in alert mode.
            toolbarProfile.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadProfileImage(getIntent().getStringExtra("profilePic"), toolbarProfile);
            // Missing coordinates become empty strings. The row then shows ", ", and getAddress
            // fails to parse them and returns "", so no address line is added.
            showAlertPoint(latitude == null ? "" : latitude, longitude == null ? "" : longitude);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // post, not postDelayed, so the first request goes out immediately instead of after a full
        // interval. Other types never poll.
        if ("History".equals(type)) {
            handler.post(pollRunnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the queued run so nothing new is sent while the screen is hidden. A request
        // already in flight can still complete.
        handler.removeCallbacks(pollRunnable);
    }

    private void showAlertPoint(final String latitude, final String longitude) {
        final String title = getIntent().getStringExtra("title");
        // The list holds exactly one row: the title, then "latitude, longitude". The map gets a
        // single marker labelled A.
        locationRows.clear();
        locationRows.add(title + "\n" + latitude + ", " + longitude);
        locationAdapter.notifyDataSetChanged();
        loadMap(new String[][]{{"A", latitude, longitude}});

        // The address is looked up off the main thread, since Geocoder blocks.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String address = getAddress(latitude, longitude);
                // An empty result means the lookup failed or found nothing, so the row keeps its
                // first text.
                if (!address.isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replaces the row rather than adding a second one.
                            locationRows.clear();
                            locationRows.add(title + "\n" + latitude + ", " + longitude + "\n" + address);
                            locationAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Asks for at most one result and uses its first address line. Any exception, such as an
     * unparsable number or a geocoder I/O failure, is printed and becomes "".
     */
    private String getAddress(String latitude, String longitude) {
        try {
            List<Address> addresses = new Geocoder(this, Locale.getDefault())
                    .getFromLocation(Double.parseDouble(latitude), Double.parseDouble(longitude), 1);
            if (addresses != null && addresses.size() > 0 && addresses.get(0).getAddressLine(0) != null) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The meeting place (marker M) followed by the members (markers A, B, ...).
     */
    private void showMeeting(ArrayList<MeetingInfoModel> members) {
        // Both default to 0 when the extras are missing, so the meeting place then reads 0.0, 0.0.
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("logitude", 0);
        String location = getIntent().getStringExtra("location");

        // One slot for the meeting place plus at most 26 members, one per letter A to Z. For
        // example, 3 members give length 4 (M, A, B, C). With 30 members only the first 26 are
        // mapped and listed.
        String[][] markers = new String[Math.min(members.size(), 26) + 1][];
        markers[0] = new String[]{"M", "" + latitude, "" + longitude};
        locationRows.clear();
        locationRows.add(getString(R.string.track_meeting_place) + "\n" + latitude + ", " + longitude
                + (location == null || location.isEmpty() ? "" : "\n" + location));
        for (int i = 0; i < markers.length - 1; i++) {
            MeetingInfoModel member = members.get(i);
            // Letter from the index: i = 2 gives 'A' + 2 = 'C'.
            String label = String.valueOf((char) ('A' + i));
            markers[i + 1] = new String[]{label, "" + member.getLatitude(), "" + member.getLongitude()};
            String row = label + ": " + member.getName() + "\n" + member.getLatitude() + ", " + member.getLongitude();
            if (member.getLocation() != null && !member.getLocation().isEmpty()) {
                row += "\n" + member.getLocation();
            }
            // The update time is added only when createdOn is non-empty, formatted by
            // Utils.getDateTime.
            if (member.getCreatedOn() != null && !member.getCreatedOn().isEmpty()) {
                row += "\n" + getString(R.string.track_updated, Utils.getDateTime(member.getCreatedOn()));
            }
            locationRows.add(row);
        }
        locationAdapter.notifyDataSetChanged();
        loadMap(markers);
    }

    /**
     * Google Static Maps image with one labelled marker per {label, latitude, longitude}; without a
     * zoom the map fits all markers.
     */
    private void loadMap(String[][] markers) {
        // The fixed part asks for a 600x300 roadmap. Each marker adds
        // markers=color:...|label:...|lat,lng, with the pipe written as %7C. The meeting place (M)
        // is red and everything else blue. For example, {"A", "12.9", "77.6"} adds
        // "&markers=color:blue%7Clabel:A%7C12.9,77.6".
        StringBuilder url = new StringBuilder("https://maps.googleapis.com/maps/api/staticmap?size=600x300&maptype=roadmap");
        for (String[] marker : markers) {
            url.append("&markers=color:").append(marker[0].equals("M") ? "red" : "blue")
                    .append("%7Clabel:").append(marker[0]).append("%7C").append(marker[1]).append(",").append(marker[2]);
        }
        // The API key comes from a string resource and is appended after all markers.
        url.append("&key=").append(getString(R.string.google_api_key));
        ImageLoaderUtils.loadRectImage(url.toString(), mapImage);
    }

    private void getMeetingMemberLocationApiCall() {
        // With no meeting or no network this round is skipped silently, and the poll loop still
        // queues the next one.
        if (meetingInfoModel == null || !Utils.isNetworkAvailable(this)) {
            return;
        }
        // Sends the device fix held in Utils with the request, so each poll both reports this
        // user's position and fetches the others'.
        final GetMeetingMemberLocation memberLocationApiCall = new GetMeetingMemberLocation(this, userId,
                meetingInfoModel.getMeetingId(), Utils.latitude, Utils.longitude, Utils.location);
        HttpRequestHandler.getInstance(this).executeRequest(memberLocationApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                if (e == null) {
                    // A server error is only printed, and the list keeps its previous rows.
                    // isFinishing keeps a closing screen from being redrawn.
                    if (memberLocationApiCall.getError() != null) {
                        System.out.print("error code " + memberLocationApiCall.getError());
                    } else if (!isFinishing()) {
                        showMeeting(memberLocationApiCall.getValues());
                    }
                } else {
                    e.printStackTrace();
                }
            }
        }, false);
    }
}
