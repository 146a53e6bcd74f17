/*
 * Runs the meeting-request screens against the test server: the requester picks a contact and a
 * searched place and sends, and the invitee accepts, rejects, or finds a cancelled request
 * refused. Screens are built one at a time, so a picker's result is passed back with
 * receiveResult. The acting user is switched with actAs before each side's screens are opened.
 * Paging is checked by scrolling the sent and received lists past a first page of ten. The last
 * test wraps four list handlers of the stub server so their replies are held until the screen has
 * been destroyed.
 */
package com.zenvolin.safety;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.activity.RVActivity;
import com.zenvolin.activity.RVSelectMemberActivity;
import com.zenvolin.activity.RvsRequestViewMore;
import com.zenvolin.model.NotificationModel;
import com.zenvolin.network.apicall.GetReceivedMeetingRVApiCall;
import com.zenvolin.stub.server.StubServer;
import com.zenvolin.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A meeting request to chosen contacts at a place found by name; the invitee accepts,
 * rejects, or the requester cancels.
 */
public class MeetingRequestTest extends SafetyTestCase {

    @Test
    public void aRequestAtASearchedPlaceIsAcceptedByTheContact() throws InterruptedException {
        // The last user created sends. Both others are in the sender's phone book, but only the
        // first is chosen.
        String bob = signedInUser("9000000901", "Bob Mehta");
        signedInUser("9000000902", "Carl Dsouza");
        String asha = signedInUser("9000000900", "Asha Rao");
        phoneBook(asha, "9000000901", "9000000902");

        RVActivity rv = Robolectric.buildActivity(RVActivity.class).setup().get();
        rv.findViewById(R.id.fab_send_request).performClick();
        Intent selectScreen = nextScreen(rv, RVSelectMemberActivity.class);
        RVSelectMemberActivity select = Robolectric.buildActivity(RVSelectMemberActivity.class, selectScreen).setup().get();
        RecyclerView contacts = select.findViewById(R.id.rv_request);
        awaitRows(contacts, 2);
        assertEquals("Bob Mehta", text(row(contacts, 0), R.id.contact_name));
        row(contacts, 0).performClick();
        select.findViewById(R.id.btn_add_location_btn).performClick();
        // Typing a place name fills the suggestion list; two matches are awaited, and the first,
        // INDIA_GATE, is chosen.
        select.findViewById(R.id.add_location_btn).performClick();
        ((EditText) select.findViewById(R.id.et_location)).setText("india gate");
        RecyclerView places = select.findViewById(R.id.rv_location_suggestion);
        awaitRows(places, 2);
        assertEquals(INDIA_GATE, text(row(places, 0), R.id.tv_title));
        assertEquals("Gateway of India, Apollo Bandar, Colaba, Mumbai, Maharashtra 400001, India", text(row(places, 1), R.id.tv_title));
        row(places, 0).performClick();
        // Choosing a suggestion fetches its details in a background task, which is waited for here
        // before sending.
        placeDetailsFetched();
        select.findViewById(R.id.bt_send).performClick();
        // The select screen finishes once the server answers, with status success in its result,
        // which is then handed to the request screen.
        await("the request to be sent", select::isFinishing);
        assertEquals("success", shadowOf(select).getResultIntent().getStringExtra("status"));
        shadowOf(rv).receiveResult(selectScreen, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        RecyclerView sent = rv.findViewById(R.id.rv_sent);
        awaitRows(sent, 1);
        // The sent row names the invitee, and the count shows one.
        assertEquals("Request to Bob Mehta Request has been sent", text(row(sent, 0), R.id.tv_name));
        assertEquals("Sent (1)", text(rv, R.id.sent_text_count));

        actAs("9000000901");
        // A push is imitated by an intent carrying the RV_REQUEST notification type. The received
        // row then shows the requester's phone number and the chosen place.
        Intent push = new Intent(context, RVActivity.class)
                .putExtra("notification_type", Constants.NotificationType.RV_REQUEST.getNotificationStrValue());
        RVActivity forBob = Robolectric.buildActivity(RVActivity.class, push).setup().get();
        RecyclerView received = forBob.findViewById(R.id.rv_received);
        awaitRows(received, 1);
        assertEquals("9000000900 Want to meet you", text(row(received, 0), R.id.tv_name));
        assertEquals(INDIA_GATE, text(row(received, 0), R.id.tv_address));
        // Accepting removes the row, and with none left the empty text shows.
        row(received, 0).findViewById(R.id.tv_accept_meeting_request).performClick();
        awaitRows(received, 0);
        assertEquals(View.VISIBLE, forBob.findViewById(R.id.no_received_text).getVisibility());

        // Back as the requester, the single notification is an RV_ACCEPT whose user id is the
        // invitee's.
        actAs("9000000900");
        List<NotificationModel> notices = notifications(asha);
        assertEquals(1, notices.size());
        assertEquals(Constants.NotificationType.RV_ACCEPT.getNotificationStrValue(), notices.get(0).getNotificationType());
        assertEquals(bob, notices.get(0).getUserId());
    }

    /**
     * A rejection reaches the requester; a cancelled request leaves both lists, and answering it
     * from a list loaded before shows the server's refusal.
     */
    @Test
    public void rejectedAndCancelledRequestsLeaveTheLists() {
        String bob = signedInUser("9000000911", "Bob Mehta");
        String carl = signedInUser("9000000912", "Carl Dsouza");
        String asha = signedInUser("9000000910", "Asha Rao");
        phoneBook(asha, "9000000911", "9000000912");
        // One request goes to two invitees at once, their ids joined with a comma.
        requestMeeting(asha, bob + "," + carl);

        actAs("9000000911");
        RVActivity forBob = Robolectric.buildActivity(RVActivity.class).setup().get();
        RecyclerView bobsRequests = forBob.findViewById(R.id.rv_received);
        awaitRows(bobsRequests, 1);
        // The sent list's reply sets up both lists again, so it is awaited before a row is used.
        await("the sent list", () -> !((SwipeRefreshLayout) forBob.findViewById(R.id.swipe_refresh2)).isRefreshing());
        // Rejecting asks for confirmation, and after it the row leaves the rejecting invitee's
        // list.
        row(bobsRequests, 0).findViewById(R.id.tv_reject_meeting_request).performClick();
        confirm();
        awaitRows(bobsRequests, 0);

        actAs("9000000912");
        // The second invitee's screen is opened now and kept, so its row is older than the cancel
        // below.
        RVActivity forCarl = Robolectric.buildActivity(RVActivity.class).setup().get();
        RecyclerView carlsRequests = forCarl.findViewById(R.id.rv_received);
        awaitRows(carlsRequests, 1);

        actAs("9000000910");
        // The newest notification, at index 0, is the rejection.
        assertEquals(Constants.NotificationType.RV_REJECT.getNotificationStrValue(),
                notifications(asha).get(0).getNotificationType());
        RVActivity rv = Robolectric.buildActivity(RVActivity.class).setup().get();
        RecyclerView sent = rv.findViewById(R.id.rv_sent);
        awaitRows(sent, 1);
        // The sent row now names only the invitee who did not reject; cancelling it, once
        // confirmed, empties the list.
        assertEquals("Request to Carl Dsouza Request has been sent", text(row(sent, 0), R.id.tv_name));
        row(sent, 0).findViewById(R.id.tv_cancel_meeting).performClick();
        confirm();
        awaitRows(sent, 0);

        actAs("9000000912");
        // Accepting on the stale row from before the cancel shows the server's refusal. The server
        // then reports zero open requests for that invitee.
        row(carlsRequests, 0).findViewById(R.id.tv_accept_meeting_request).performClick();
        assertEquals("This request is no longer open", alertMessage());
        GetReceivedMeetingRVApiCall left = new GetReceivedMeetingRVApiCall(context, carl, "", "new", "");
        assertNull(run(left));
        assertEquals("0", left.getNumberOfRequest());
    }

    /**
     * "View more" lists the sent requests a page at a time as the list scrolls, and returns OK;
     * the invitee's list of received requests pages the same way.
     */
    @Test
    public void viewMorePagesThroughTheSentRequests() {
        // Two requests are sent, then ten more after nextSecond, twelve in all. The first page
        // shows ten rows while the count shows all twelve.
        String bob = signedInUser("9000000921", "Bob Mehta");
        String asha = signedInUser("9000000920", "Asha Rao");
        phoneBook(asha, "9000000921");
        requestMeeting(asha, bob);
        requestMeeting(asha, bob);
        nextSecond();
        for (int i = 0; i < 10; i++) {
            requestMeeting(asha, bob);
        }

        RVActivity rv = Robolectric.buildActivity(RVActivity.class).setup().get();
        awaitRows(rv.findViewById(R.id.rv_sent), 10);
        assertEquals("Sent (12)", text(rv, R.id.sent_text_count));
        rv.findViewById(R.id.sent_view_more_text).performClick();
        Intent moreScreen = nextScreen(rv, RvsRequestViewMore.class);
        assertEquals("2", moreScreen.getStringExtra("rv_type"));
        RvsRequestViewMore more = Robolectric.buildActivity(RvsRequestViewMore.class, moreScreen).setup().get();
        RecyclerView list = more.findViewById(R.id.rvs_request_recycler_view);
        awaitRows(list, 10);
        // One scroll loads the remaining two. A second scroll, with the looper advanced a second,
        // must not load them again.
        list.scrollBy(0, 3000);
        await("the older page", () -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, 3000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(12, list.getAdapter().getItemCount());

        // Going back sets RESULT_OK and finishes the screen.
        more.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
        assertTrue(more.isFinishing());

        actAs("9000000921");
        // The invitee's received list pages the same way: ten rows first, then twelve after a
        // scroll.
        RecyclerView received = Robolectric.buildActivity(RVActivity.class).setup().get().findViewById(R.id.rv_received);
        awaitRows(received, 10);
        received.scrollBy(0, 3000);
        await("the older received page", () -> received.getAdapter().getItemCount() == 12);
    }

    /**
     * The screen is closed while its request and history lists are still on their way; their
     * replies then find no screen and are dropped.
     */
    @Test
    public void leavingBeforeTheListsArriveIsQuiet() throws InterruptedException {
        signedInUser("9000000930", "Asha Rao");
        // The stub server's private handlers map is read by reflection, so each original handler
        // can be kept before it is replaced.
        Map<String, StubServer.Handler> handlers = ReflectionHelpers.getField(server, "handlers");
        CountDownLatch left = new CountDownLatch(1);
        for (String list : new String[]{"MEETING_GET_RECIEVED_MEETING_REQUESTS", "MEETING_GET_SENT_MEETING_REQUESTS",
                "MEETING_GET_ACTIVE_MEETINGS", "MEETING_GET_INACTIVE_MEETINGS"}) {
            // The original handler is taken before register replaces it. The wrapper blocks on the
            // latch and then delegates to it, so the reply itself is unchanged and never recurses
            // into the wrapper.
            StubServer.Handler handler = handlers.get(list);
            server.register(list, request -> {
                try {
                    left.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return handler.handle(request);
            });
        }
        // The screen goes through its whole life while all four requests are held, so their
        // replies can only arrive after destroy.
        Robolectric.buildActivity(RVActivity.class).setup().pause().stop().destroy();
        left.countDown();
        // Threads named HttpRequestHandler are joined, so every held request has replied before
        // the main looper runs. The final idle delivers those replies to the destroyed screen, and
        // the test passes if none of them throws.
        for (Thread request : Thread.getAllStackTraces().keySet()) {
            if (request.getName().equals("HttpRequestHandler")) {
                request.join();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits until the place-details task queued on AsyncTask's serial executor has delivered.
     */
    private static void placeDetailsFetched() throws InterruptedException {
        // The serial executor runs tasks one at a time in the order they were submitted, so this
        // runnable runs only after the place-details task queued earlier. The latch proves that
        // within ten seconds, and idling the main looper then runs the result that the task posted
        // to the main thread.
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        assertTrue(drained.await(10, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
    }
}
