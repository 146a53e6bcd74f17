/*
 * Checks that opening home starts the location and status services, and that a device fix handed
 * to the tracker is geocoded, stored and reaches another user's radar. It also checks that the
 * status service leaves a last-activity time and that a new push token is stored on the server.
 * The activity only records the service starts; the recorded intents are taken from its shadow and
 * used to build and start each service by hand. Effects on the server arrive asynchronously, so
 * each one is polled with await.
 */
package com.zenvolin.safety;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.zenvolin.activity.HomeActivity;
import com.zenvolin.model.RadarLocationModel;
import com.zenvolin.network.apicall.GetRadarLocationApiCall;
import com.zenvolin.network.apicall.GetUserLastStatusActivityApiCall;
import com.zenvolin.service.LocationTracker;
import com.zenvolin.service.MyFirebaseMessagingService;
import com.zenvolin.service.StatusService;
import com.zenvolin.stub.server.TestUsers;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home starts the services that share the device's place and online status; a new push
 * token reaches the server.
 */
@Config(shadows = BackgroundSharingTest.StreetGeocoder.class)
public class BackgroundSharingTest extends SafetyTestCase {

    /**
     * The device's geocoder: every point is on one street.
     */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {

        /**
         * Reporting the geocoder as present lets code that checks Geocoder.isPresent go on to look
         * up addresses.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The one address echoes the coordinates asked for under a fixed street line, the text
            // the test later expects in the stored preference.
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "Janpath, New Delhi");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    @Test
    public void homeSharesTheFixTheStatusAndTheToken() {
        String ravi = signedInUser("9000000701", "Ravi Kumar");
        String asha = signedInUser("9000000700", "Asha Rao");
        Application app = (Application) context;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<String> started = new ArrayList<>();
        List<Intent> intents = new ArrayList<>();
        // Each call pops the next recorded start until none remain. Intents without a component
        // are skipped, so started and intents stay index-aligned for the indexOf lookups below.
        for (Intent intent; (intent = shadowOf(home).getNextStartedService()) != null; ) {
            if (intent.getComponent() != null) {
                started.add(intent.getComponent().getClassName());
                intents.add(intent);
            }
        }
        assertTrue(started.toString(), started.contains(LocationTracker.class.getName()));
        assertTrue(started.toString(), started.contains(StatusService.class.getName()));

        // Play services' fused provider does not connect here; the device's own fix (GPS) is
        // handed to the tracker's listener as the fused provider would hand it.
        ServiceController<LocationTracker> tracker = Robolectric.buildService(LocationTracker.class,
                intents.get(started.indexOf(LocationTracker.class.getName()))).create().startCommand(0, 1);
        // The fix is put into the shadow location manager and read back as the last known GPS
        // location before it is handed to the listener.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(28.6229);
        gps.setLongitude(77.2090);
        gps.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(gps);
        tracker.get().onLocationChanged(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        // The stored address matches the geocoder's line only after the fix has been geocoded, so
        // this wait covers the lookup too.
        await("the saved fix", () -> "Janpath, New Delhi".equals(
                SharedPreference.getStringPreference(context, "KEY_LOCATION_ADDRESS")));
        assertEquals("28.6229", Utils.latitude);
        // The fix lies 0.009 degrees of latitude north of the queried point on the same longitude,
        // about 1001 m along a meridian, which is the distance expected for the signed-in user.
        GetRadarLocationApiCall radar = new GetRadarLocationApiCall(context, ravi, "28.6139", "77.2090", "",
                "", "", "5000");
        // The call runs again on each poll until the uploaded fix shows up; a failed run fails the
        // test at once.
        await("Asha on Ravi's radar", () -> {
            assertNull(run(radar));
            List<RadarLocationModel> users = radar.getValue();
            return users.size() == 1 && users.get(0).getUserId().equals(asha) && users.get(0).getDistance() == 1001;
        });

        // The status service is built from its recorded intent the same way; the other user's
        // last-activity time must come back non-empty.
        ServiceController<StatusService> status = Robolectric.buildService(StatusService.class,
                intents.get(started.indexOf(StatusService.class.getName()))).create().startCommand(0, 1);
        GetUserLastStatusActivityApiCall lastSeen = new GetUserLastStatusActivityApiCall(context, ravi, asha);
        await("Asha's last activity", () -> {
            assertNull(run(lastSeen));
            return lastSeen.getLastStatusTime() != null && !lastSeen.getLastStatusTime().isEmpty();
        });
        status.destroy();
        tracker.destroy();

        // setupService creates the messaging service, and a new token passed to it must end up
        // among the device tokens the server holds for the signed-in user.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-token-new");
        await("the new token", () -> TestUsers.deviceTokens(server, asha).contains("fcm-token-new"));
    }
}
