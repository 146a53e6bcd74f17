/*
 * Drives a run through the app's screens in Robolectric: the wham list, the solo or group choice,
 * the group list and the run screen WhamStartActivity4. It then checks the server's record with
 * GetWhamApiCall. Google Play services are absent, so the tests play their part by hand: they
 * answer the account picker, call onConnected and onLocationChanged on the run screen, and feed
 * step counts through Fitness.feed. Time passes only by idling the main looper, which is how the
 * tests reach the seven-minute run or the five-minute pause. Location permission, an enabled GPS
 * provider and visible windows are set before the run screen is built, and the @After method
 * resets the window property for later tests.
 */
package com.zenvolin.wham;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataType;
import com.zenvolin.R;
import com.zenvolin.activity.CreateWhamGroupActivity;
import com.zenvolin.activity.WhamActivity;
import com.zenvolin.activity.WhamDescriptionActivity;
import com.zenvolin.activity.WhamGroupListActivity;
import com.zenvolin.activity.WhamStartActivity4;
import com.zenvolin.activity.WhamUserProfileActivity;
import com.zenvolin.model.WhamModel;
import com.zenvolin.network.apicall.GetWhamApiCall;
import com.zenvolin.testing.ServerTestCase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user picks a wham, runs it alone with Google Fit counting steps, and the run earns the
 * wham's rate for its distance.
 */
public class WhamRunTest extends ServerTestCase {

    @Test
    public void soloRunIsCountedAndEarnsTheRatePerKm() {
        String userId = signedInUser("9000000001", "Ravi");
        // The run screen needs location permission and an enabled GPS provider to track the run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        WhamActivity whams = Robolectric.buildActivity(WhamActivity.class).setup().get();
        RecyclerView list = whams.findViewById(R.id.wham_recycler_view);
        awaitRows(list, 3);
        row(list, 0).findViewById(R.id.wham_start).performClick();
        // Item 0 of the dialog is the solo run; it opens the run screen with group 0, while item 1
        // leads to the group list.
        shadowOf(alert()).clickOnItem(0);
        Intent start = nextScreen(whams, WhamStartActivity4.class);
        assertEquals("1", start.getStringExtra("wham_id"));
        assertEquals("0", start.getStringExtra("wham_group_id"));
        // The rate per km travels as a string extra; the amount shown later is distance times this
        // rate.
        assertEquals("10", start.getStringExtra("wham_amount_per_km"));

        // The run's timer ticks only in a window the user sees.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        // The visibility property must already be set when the activity is built, so that its
        // window counts as visible.
        WhamStartActivity4 run = Robolectric.buildActivity(WhamStartActivity4.class, start).setup().get();
        run.findViewById(R.id.start_layout).performClick();
        // The Google account picker answers with the chosen account.
        Intent picker = shadowOf(run).getNextStartedActivityForResult().intent;
        shadowOf(run).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "ravi@example.com"));
        // Robolectric's device has no Google Play services: their client reports the connection
        // as they would, and the fused location provider its fixes.
        run.onConnected(null);
        ShadowLooper.idleMainLooper();
        // Once connected, the start button has turned into the stop button.
        assertEquals(run.getString(R.string.str_stop), text(run, R.id.stop_run_text));
        // The two fixes differ by 0.009 degrees of latitude. At about 111 km per degree that is
        // close to 1 km, shown as 1.00.
        run.onLocationChanged(fix(12.9716, 77.5946));
        run.onLocationChanged(fix(12.9806, 77.5946));
        assertEquals(String.format("%.2f", 1.0), text(run, R.id.tv_total_distance));

        // The step counter reads 5000 at the start and 7624 after 7 minutes: 2624 steps, 2 km.
        long now = System.currentTimeMillis();
        Fitness.feed(DataType.TYPE_STEP_COUNT_CUMULATIVE, now, now, 5000);
        // Seven minutes pass on the looper before the second reading, more than the two minutes a
        // run must last before it can be stopped.
        ShadowLooper.idleMainLooper(7, TimeUnit.MINUTES);
        Fitness.feed(DataType.TYPE_STEP_COUNT_CUMULATIVE, now, now + 420000, 7624);
        ShadowLooper.idleMainLooper();
        // The step distance replaces the GPS kilometre rather than adding to it, and is shown with
        // three decimals; the amount is 2 km at 10 per km.
        assertEquals("2.000", text(run, R.id.tv_total_distance));
        assertEquals("₹20", text(run, R.id.amount_meter_text_view));

        // The same button now stops the run; the confirmation names the distance and the wham.
        run.findViewById(R.id.start_layout).performClick();
        alert("Your 2.00 Km You covered Run for Clean Water").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextScreen(run, WhamUserProfileActivity.class);

        // Reads wham 1 back from the server by name to check the run was stored: 2 km at 10 per km
        // makes 20.00, from one participant, which is also all this user has given.
        GetWhamApiCall whamsNow = new GetWhamApiCall(context, userId, "", "Clean Water");
        assertNull(run(whamsNow));
        WhamModel wham = whamsNow.getValue().get(0);
        assertEquals("20.00", wham.getAmountCollected());
        assertEquals("1", wham.getNumberOfParticipants());
        assertEquals("20.00", whamsNow.getTotalParticipateAmount());
    }

    @Test
    public void groupRunsStartFromTheGroupListAndNewGroupsAreRequested() {
        signedInUser("9000000002", "Neha");
        WhamActivity whams = Robolectric.buildActivity(WhamActivity.class).setup().get();
        RecyclerView list = whams.findViewById(R.id.wham_recycler_view);
        awaitRows(list, 3);

        // A closed wham takes no runs.
        row(list, 2).findViewById(R.id.wham_start).performClick();
        // Even choosing a solo run is refused: the message appears and no run screen starts.
        shadowOf(alert()).clickOnItem(0);
        assertEquals("This wham is not active", alertMessage());
        assertNull(shadowOf(whams).getNextStartedActivity());

        // The wham's page offers the same choice.
        row(list, 0).findViewById(R.id.wham_layout).performClick();
        // Tapping the body of the row opens the wham's description page, built from the Intent the
        // list started.
        WhamDescriptionActivity page = Robolectric.buildActivity(WhamDescriptionActivity.class,
                nextScreen(whams, WhamDescriptionActivity.class)).setup().get();
        assertEquals("AquaTrust", text(page, R.id.wham_sponser_name_tv));
        assertEquals("10 Rs.", text(page, R.id.tv_amount_per_km));
        page.findViewById(R.id.wham_start).performClick();
        // Item 1 is the group run, which goes to the group list instead of the run screen.
        shadowOf(alert()).clickOnItem(1);
        WhamGroupListActivity groups = Robolectric.buildActivity(WhamGroupListActivity.class,
                nextScreen(page, WhamGroupListActivity.class)).setup().get();
        RecyclerView groupRows = groups.findViewById(R.id.recycler_view);
        awaitRows(groupRows, 3);
        // Row 1 is group 2, which the run screen receives as wham_group_id.
        row(groupRows, 1).performClick();
        Intent run = nextScreen(groups, WhamStartActivity4.class);
        assertEquals("1", run.getStringExtra("wham_id"));
        assertEquals("2", run.getStringExtra("wham_group_id"));

        groups.findViewById(R.id.btn_request_group).performClick();
        CreateWhamGroupActivity request = Robolectric.buildActivity(CreateWhamGroupActivity.class,
                nextScreen(groups, CreateWhamGroupActivity.class)).setup().get();
        // An empty group name is the first thing the form refuses.
        request.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter group name", alertMessage());
        ((TextView) request.findViewById(R.id.et_group_name)).setText("office striders");
        ((TextView) request.findViewById(R.id.et_description)).setText("Lunch walks on Fridays");
        ((TextView) request.findViewById(R.id.et_email_id)).setText("neha@example.com");
        // This name differs only in case from the existing Office Striders, and is still refused.
        request.findViewById(R.id.btn_submit).performClick();
        alert("There is already a group called Office Striders");
        ((TextView) request.findViewById(R.id.et_group_name)).setText("Friday Walkers");
        request.findViewById(R.id.btn_submit).performClick();
        // Confirming the success dialog closes the form, and the server log shows that the request
        // arrived.
        alert("We will contact you soon.").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(request.isFinishing());
        assertTrue(serverLog.toString().contains("Wham group request from user"));
    }

    @Test
    public void timePausedDoesNotCountTowardsTheTwoMinutes() {
        signedInUser("9000000003", "Sara");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        // Built straight from an Intent with wham 1's extras, without going through the wham list.
        WhamStartActivity4 run = Robolectric.buildActivity(WhamStartActivity4.class, new Intent(context, WhamStartActivity4.class)
                .putExtra("wham_id", "1").putExtra("wham_group_id", "0").putExtra("wham_amount_per_km", "10")).setup().get();
        run.findViewById(R.id.start_layout).performClick();
        Intent picker = shadowOf(run).getNextStartedActivityForResult().intent;
        shadowOf(run).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "sara@example.com"));
        // Connecting starts the run and its timer.
        run.onConnected(null);

        // One minute walked, five paused: the stop is refused.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        // Pausing stops the timer, so the five minutes that follow add nothing.
        run.findViewById(R.id.pause_lauout).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        run.findViewById(R.id.start_layout).performClick();
        // Only one of the six minutes counted, under the two needed, so stopping shows this
        // warning instead of the confirmation.
        assertEquals(run.getString(R.string.walk_2_min), alertMessage());
    }

    @After
    public void windowsBackToDefault() {
        // Clearing the property keeps later tests in the same JVM from getting visible windows.
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    private static Location fix(double latitude, double longitude) {
        // The provider name "fused" matches the fixes the fused location provider would hand the
        // run screen.
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }
}
