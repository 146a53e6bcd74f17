/*
 * Drives the meeting screens end to end against the test server. Each test signs in two users,
 * puts Bob's number in Asha's phone book, has Asha request a meeting and lets Bob answer through
 * the shared answer helper, then opens the meeting list screen and checks what it shows. An
 * accepted meeting sits in the active list and opens a tracking screen whose rows follow Bob's
 * reported position. A declined one sits in the in-active list, refuses tracking and can be
 * deleted, after which the server no longer returns it.
 */
package com.zenvolin.safety;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenvolin.R;
import com.zenvolin.activity.RVActivity;
import com.zenvolin.activity.TrackLocationActivity;
import com.zenvolin.model.MeetingInfoModel;
import com.zenvolin.network.apicall.AcceptOrRejectMeetingRequestApiCall;
import com.zenvolin.network.apicall.GetMeetingMemberLocation;
import com.zenvolin.network.apicall.GetRVInActiveHistoryApiCall;
import com.zenvolin.network.apicall.GetReceivedMeetingRVApiCall;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Accepted meetings are listed as active and their members tracked; answered-out ones are
 * in-active and can be deleted.
 */
public class MeetingTrackingTest extends SafetyTestCase {

    @Test
    public void anActiveMeetingShowsWhereTheMembersAre() {
        // Bob is signed in before Asha, and the screens below list Bob as the other member of
        // Asha's meeting.
        String bob = signedInUser("9000001001", "Bob Mehta");
        String asha = signedInUser("9000001000", "Asha Rao");
        phoneBook(asha, "9000001001");
        requestMeeting(asha, bob);
        String meetingId = answer(bob, "1");
        // Bob's fix is sent to the server, while the device fix is only set locally in the shared
        // Utils fields.
        placeUser(bob, 28.6200, 77.2250, "Rajpath");
        deviceAt(28.6139, 77.2090, "Connaught Place");

        RVActivity rv = Robolectric.buildActivity(RVActivity.class).setup().get();
        ((ViewPager) rv.findViewById(R.id.rv_view_pager)).setCurrentItem(1);
        // The pager was moved to page 1 first, where the active and in-active lists live.
        RecyclerView active = rv.findViewById(R.id.rv_active_recycler);
        awaitRows(active, 1);
        assertEquals("Bob Mehta", text(row(active, 0), R.id.tv_name));
        // The address column shows the meeting place sent by requestMeeting, not Bob's position.
        assertEquals(INDIA_GATE, text(row(active, 0), R.id.tv_address));
        row(active, 0).performClick();
        Intent trackScreen = nextScreen(rv, TrackLocationActivity.class);
        assertEquals("History", trackScreen.getStringExtra("type"));
        assertEquals(meetingId, ((MeetingInfoModel) trackScreen.getParcelableExtra("tracking_data")).getMeetingId());
        // 28.6129 is the latitude requestMeeting sends, so the tracking screen starts at the
        // meeting place; the 1e-9 delta only absorbs double rounding.
        assertEquals(28.6129, trackScreen.getDoubleExtra("latitude", 0), 1e-9);

        TrackLocationActivity track = Robolectric.buildActivity(TrackLocationActivity.class, trackScreen).setup().get();
        ListView rows = track.findViewById(R.id.track_location_list);
        // Row 0 is the meeting place and row 1 Bob's fix; "" + 28.6200 and "" + 77.2250 print as
        // 28.62 and 77.225, hence the shorter forms expected.
        await("Bob's position", () -> rows.getCount() == 2
                && rows.getItemAtPosition(1).toString().startsWith("A: Bob Mehta\n28.62, 77.225\nRajpath\n"));
        assertTrue(rows.getItemAtPosition(0).toString().endsWith(INDIA_GATE));
        // Reading the same meeting as Bob shows Connaught Place, the device fix, so opening the
        // tracking screen reported it to the server.
        GetMeetingMemberLocation seenByBob = new GetMeetingMemberLocation(context, bob, meetingId, "", "", "");
        assertNull(run(seenByBob));
        assertEquals("Connaught Place", seenByBob.getValues().get(0).getLocation());

        placeUser(bob, 28.6150, 77.2200, "Janpath");
        // Advancing the main looper by ten seconds lets the screen's delayed refresh run and fetch
        // Bob's new fix; without it row 1 would keep Rajpath.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        await("Bob's new position", () -> rows.getItemAtPosition(1).toString().startsWith("A: Bob Mehta\n28.615, 77.22\nJanpath\n"));
    }

    /**
     * A meeting every invitee declined is in-active: it opens no tracking and can be deleted.
     */
    @Test
    public void aDeclinedMeetingIsInActiveAndDeleted() {
        String bob = signedInUser("9000001011", "Bob Mehta");
        String asha = signedInUser("9000001010", "Asha Rao");
        phoneBook(asha, "9000001011");
        requestMeeting(asha, bob);
        // "2" rejects the request, so the meeting has no accepted invitee.
        answer(bob, "2");

        RVActivity rv = Robolectric.buildActivity(RVActivity.class).setup().get();
        ((ViewPager) rv.findViewById(R.id.rv_view_pager)).setCurrentItem(1);
        RecyclerView inActive = rv.findViewById(R.id.rv_in_active_recycler);
        awaitRows(inActive, 1);
        // The active list must be empty as well, which shows as its placeholder text.
        await("the empty active list", () -> rv.findViewById(R.id.no_active_request_text).getVisibility() == View.VISIBLE);
        row(inActive, 0).performClick();
        assertEquals(context.getString(R.string.str_meeting_not_active), alertMessage());
        // The alert is closed so the row beneath it can take the next clicks.
        alert().dismiss();

        View delete = row(inActive, 0).findViewById(R.id.iv_delete_meeting);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // The row leaves the list only after the confirmation dialog is accepted.
        confirm();
        awaitRows(inActive, 0);
        // Asha's in-active history is read straight from the server to prove the delete reached
        // it, not just the list.
        GetRVInActiveHistoryApiCall left = new GetRVInActiveHistoryApiCall(context, asha, "", "", "", "", "", "new");
        assertNull(run(left));
        assertTrue(left.getValues().isEmpty());
    }

    /**
     * The invitee accepts ("1") or rejects ("2") the request; returns the meeting id.
     */
    private String answer(String inviteeId, String action) {
        // Each test uses fresh phone numbers, so index 0 is taken as the meeting just requested.
        GetReceivedMeetingRVApiCall received = new GetReceivedMeetingRVApiCall(context, inviteeId, "", "new", "");
        assertNull(run(received));
        String meetingId = received.getValues().get(0).getMeetingId();
        AcceptOrRejectMeetingRequestApiCall answer = new AcceptOrRejectMeetingRequestApiCall(context, inviteeId, meetingId, action);
        assertNull(run(answer));
        // The answer counts only when both run's result and the call's own error are null.
        assertNull(answer.getError());
        return meetingId;
    }
}
