/*
 * Runs are posted straight to the server through ParticipatesInWhamApiCall, then the app's screens
 * are opened in Robolectric and read back to check the sums they show. The first test goes from
 * the wham list to its leaderboard, whose pager holds a runners tab and a groups tab. It then
 * opens the leaderboard for an id the server rejects. The second test opens the user's profile
 * from the wham list and, from there, the list of past workouts. Each screen is built from the
 * Intent the previous one started, so the extras it reads are the ones the app passes on.
 */
package com.zenvolin.wham;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenvolin.R;
import com.zenvolin.activity.PastWorkOutActivity;
import com.zenvolin.activity.WhamActivity;
import com.zenvolin.activity.WhamLeaderboardActivity;
import com.zenvolin.activity.WhamUserProfileActivity;
import com.zenvolin.network.apicall.ParticipatesInWhamApiCall;
import com.zenvolin.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * What runs have raised, per runner and per group, and the user's own record.
 */
public class WhamResultsTest extends ServerTestCase {

    @Test
    public void leaderboardRanksRunnersAndGroupsByAmountRaised() {
        String asha = signedInUser("9000000011", "Asha");
        String vikram = signedInUser("9000000012", "Vikram");
        // Wham 1 pays 10 per km. These runs give Asha 0.5 + 0.3 = 0.8 km, Rs. 8, both in group 2,
        // and Vikram 2 km, Rs. 20, under group 0, the id a solo run carries.
        participate(asha, "1", 500, "04:10", "2");
        participate(vikram, "1", 2000, "15:00", "0");
        participate(asha, "1", 300, "03:00", "2");
        // Zoya runs nothing, and the runners tab below still lists only two rows.
        signedInUser("9000000013", "Zoya");

        WhamActivity whams = Robolectric.buildActivity(WhamActivity.class).setup().get();
        RecyclerView list = whams.findViewById(R.id.wham_recycler_view);
        awaitRows(list, 3);
        row(list, 0).findViewById(R.id.leaderboard_image).performClick();
        Intent open = nextScreen(whams, WhamLeaderboardActivity.class);
        assertEquals("1", open.getStringExtra("wham_id"));
        // The collected total is 500 + 2000 + 300 = 2800 m at 10 per km, so 2.8 km gives 28.00.
        assertEquals("28.00", open.getStringExtra("AMOUNT_COLLECTED"));

        WhamLeaderboardActivity board = Robolectric.buildActivity(WhamLeaderboardActivity.class, open).setup().get();
        // Tab 0 of the pager ranks runners, highest amount first, so Vikram at Rs. 20 leads Asha
        // at Rs. 8.
        RecyclerView runners = ((ViewPager) board.findViewById(R.id.view_pager)).getChildAt(0)
                .findViewById(R.id.individual_recycler);
        awaitRows(runners, 2);
        assertEquals("Vikram", text(row(runners, 0), R.id.contact_name));
        assertEquals("Rs. 20", text(row(runners, 0), R.id.tv_travel_count));
        assertEquals("Asha", text(row(runners, 1), R.id.contact_name));
        assertEquals("Rs. 8", text(row(runners, 1), R.id.tv_travel_count));
        RecyclerView groups = ((ViewPager) board.findViewById(R.id.view_pager)).getChildAt(1)
                .findViewById(R.id.individual_recycler);
        // Only Asha's runs carried a real group, so a single group row is listed.
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals("Office Striders", text(row(groups, 0), R.id.contact_name));

        // A wham the server does not know: the error is shown and the screen closes.
        WhamLeaderboardActivity unknown = Robolectric.buildActivity(WhamLeaderboardActivity.class,
                new Intent(context, WhamLeaderboardActivity.class).putExtra("wham_id", "99")).setup().get();
        // Confirming the error dialog is what closes the screen; idling the looper lets anything
        // the click posted run before isFinishing is checked.
        alert("No such wham").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void profileTotalsTheUsersRunsAndListsThemByDate() {
        String userId = signedInUser("9000000014", "Farah");
        // Wham 1 at 10 per km gives 2 km, Rs. 20. Wham 2's 0.5 km must add Rs. 2 to reach the
        // Rs.22 below, so it pays 4 per km.
        participate(userId, "1", 2000, "12:30", "0");
        participate(userId, "2", 500, "06:00", "0");

        WhamActivity whams = Robolectric.buildActivity(WhamActivity.class).setup().get();
        await("the whams", () -> ((RecyclerView) whams.findViewById(R.id.wham_recycler_view)).getAdapter().getItemCount() == 3);
        assertEquals("Rs.22", text(whams, R.id.total_particiapted_amount));
        whams.findViewById(R.id.wham_user_profile).performClick();
        WhamUserProfileActivity profile = Robolectric.buildActivity(WhamUserProfileActivity.class,
                nextScreen(whams, WhamUserProfileActivity.class)).setup().get();
        await("the totals", () -> text(profile, R.id.tv_total_participanted).equals("2"));
        assertEquals("Farah", text(profile, R.id.wham_user_name));
        assertEquals("Rs. 22", text(profile, R.id.tv_earn_amount));
        // 2 km plus 0.5 km, formatted with the default locale so the expected text matches where
        // the decimal sign is a comma.
        assertEquals(String.format("%.2f", 2.5), text(profile, R.id.tv_total_distance));
        assertEquals("Level 5", text(profile, R.id.level_txt));

        profile.findViewById(R.id.see_past_btn).performClick();
        PastWorkOutActivity workouts = Robolectric.buildActivity(PastWorkOutActivity.class,
                nextScreen(profile, PastWorkOutActivity.class)).setup().get();
        RecyclerView rows = workouts.findViewById(R.id.past_workout_recycler_view);
        awaitRows(rows, 2);
        // The run posted second, on wham 2 with its time 06:00, comes first. Both runs fall on the
        // same day, so only the first row shows the date header.
        assertEquals("Walk for Books", text(row(rows, 0), R.id.wham_name));
        assertEquals("6 min", text(row(rows, 0), R.id.time_taken));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.record_date_layout).getVisibility());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.record_date_layout).getVisibility());
        assertEquals(View.GONE, workouts.findViewById(R.id.tv_no_past_workout).getVisibility());
    }

    /** A run as the run screen reports it. */
    private void participate(String userId, String whamId, int meters, String time, String groupId) {
        // The constructor takes the time before the distance, unlike this helper, and the distance
        // as a string of meters.
        ParticipatesInWhamApiCall call = new ParticipatesInWhamApiCall(context, userId, whamId, time, String.valueOf(meters), groupId);
        // The run must come back with nothing from run, no error on the call and the value
        // "success" before any screen is checked.
        assertNull(run(call));
        assertNull(call.getError());
        assertEquals("success", call.getValue());
    }
}
