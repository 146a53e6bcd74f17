/*
 * Exercises voice and video call screens and the call history against the server and a real
 * OpenTok session. Each test creates the other party with signUp and the device user with user. It
 * then starts or answers a call through the API calls or the call screens, and checks the screen
 * text, toasts, history statuses and, for a live call, which streams the OtherParty client
 * receives. The @Before step grants the camera, audio and storage permissions the screens ask for.
 * It also resets the static Constants.callRunningStatus, which would otherwise carry over from an
 * earlier test.
 */
package com.zenvolin.contacts;

import android.Manifest;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.zenvolin.R;
import com.zenvolin.activity.CallHistoryActivity;
import com.zenvolin.activity.ChatHomeActivity;
import com.zenvolin.activity.VideoCallingActivity;
import com.zenvolin.activity.VoiceCallingActivity;
import com.zenvolin.model.ContactModel;
import com.zenvolin.network.apicall.CallAcceptOrRejectOrStopApiCall;
import com.zenvolin.network.apicall.CallGetCallHistoryApi;
import com.zenvolin.network.apicall.CallIsStillLiveApiCall;
import com.zenvolin.network.apicall.ChatBlockUnblockGroupApi;
import com.zenvolin.network.apicall.StartCallingApiCall;
import com.zenvolin.network.apicall.SyncDeviceContactsApiCall;
import com.zenvolin.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Voice and video calls, and the call history.
 */
public class CallsTest extends ContactsTestCase {

    @Before
    public void device() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Constants.callRunningStatus = 0;
    }

    @Test
    public void anIncomingVoiceCallIsAnsweredAndHungUp() {
        String alice = signUp("9000000001", "Alice", "pass-a");
        String me = user("9000000002", "Bob");
        // Alice calls Bob through the API. Its session id and token let OtherParty join the same
        // session as her app would.
        StartCallingApiCall start = as(alice, () -> new StartCallingApiCall(context, me, "0", "1"));
        assertNull(start.getErrorMessage());
        // Stream names have the form prefix###userId: Alice publishes as 1###id, and Bob's stream
        // is expected at her side as 0###id.
        OtherParty aliceApp = new OtherParty(start.getSessionId(), start.getTokenId(), "1###" + alice);

        // The push of the incoming call opens the call screen.
        VoiceCallingActivity screen = Robolectric.buildActivity(VoiceCallingActivity.class,
                VoiceCallingActivity.getReceiverIntent(context, "Alice", "", false, alice, start.getCallID(),
                        "1", "0", "9000000001", "1")).setup().get();
        assertEquals("Alice", text(screen, R.id.tv_person_name));
        assertEquals("Incoming Call", text(screen, R.id.tv_call_status));

        // Slide to answer, at once.
        screen.findViewById(R.id.accept_call).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10000, 10, 0));
        await("the call connected", () -> "In Call".equals(text(screen, R.id.tv_call_status)));
        await("Bob's voice at Alice's", () -> aliceApp.received.contains("0###" + me));
        // The history is newest first, so index 0 is this call.
        assertEquals("2", history().get(0).getCallStatus());

        // Hanging up closes the screen and drops Bob's stream at Alice's, emptying received. The
        // server then reports the call as ended.
        screen.findViewById(R.id.iv_stop_call).performClick();
        await("the screen closed", screen::isFinishing);
        await("Bob gone at Alice's", () -> aliceApp.received.isEmpty());
        CallIsStillLiveApiCall live = as(alice, () -> new CallIsStillLiveApiCall(context, start.getCallID()));
        assertEquals("ended", live.getStatus());
    }

    @Test
    public void anOutgoingVideoCallRejectedByTheCalleeClosesAsBusy() {
        String alice = signUp("9000000001", "Alice", "pass-a");
        String me = user("9000000002", "Bob");
        VideoCallingActivity screen = Robolectric.buildActivity(VideoCallingActivity.class,
                VideoCallingActivity.getIntent(context, "Alice", "", true, alice, "0")).setup().get();
        // The screen starts the call itself, so the call id is read from the server log; the group
        // captures its digits.
        String pushedCall = "Push to user " + alice + ": type 1, call (\\d+)";
        await("the call's push", () -> fromServerLog(pushedCall) != null);
        String callId = fromServerLog(pushedCall);

        // Alice rejects through the API, but Bob's device only learns of it from the push below,
        // which the test sends by hand.
        CallAcceptOrRejectOrStopApiCall reject = as(alice, () -> new CallAcceptOrRejectOrStopApiCall(context, "2", callId));
        assertNull(reject.getError());
        // The push of the rejection, as the server sends it to Bob's device.
        push("notification_type", "3", "call_id", callId, "user_id", alice, "is_group_call", "0");
        await("the screen closed", screen::isFinishing);
        // A rejection closes the screen with the busy toast. Bob's history and Alice's record
        // different statuses for the same call.
        assertEquals(context.getString(R.string.str_user_busy), ShadowToast.getTextOfLatestToast());
        assertEquals("1", history().get(0).getCallStatus());
        assertEquals("3", as(alice, () -> new CallGetCallHistoryApi(context, "new", "", "")).getResult().get(0).getCallStatus());
    }

    @Test
    public void callingSomeoneWhoBlockedYouFailsWithTheServersMessage() {
        String alice = signUp("9000000001", "Alice", "pass-a");
        String me = user("9000000002", "Bob");
        // Alice blocks Bob, so his call is refused. The screen shows the server's text as a toast,
        // closes, and leaves no history entry.
        assertNull(as(alice, () -> new ChatBlockUnblockGroupApi(context, me, "0")).getError());

        VoiceCallingActivity screen = Robolectric.buildActivity(VoiceCallingActivity.class,
                VoiceCallingActivity.getInstance(context, "Alice", "", true, alice, "0")).setup().get();
        await("the screen closed", screen::isFinishing);
        assertEquals("Alice is not available", ShadowToast.getTextOfLatestToast());
        assertTrue(history().isEmpty());
    }

    @Test
    public void theCallHistoryShowsTheCallsCallsBackAndIsCleared() {
        String bob = signUp("9000000002", "Bob", "pass-b");
        String carol = signUp("9000000003", "Carol", "pass-c");
        String me = user("9000000001", "Alice");
        // Only Bob is synced into Alice's contacts, so he shows by name in the history while Carol
        // shows by her number.
        assertNull(run(new SyncDeviceContactsApiCall(context, "", me, "+919000000002")));
        StartCallingApiCall toBob = as(me, () -> new StartCallingApiCall(context, bob, "0", "1"));
        // Each call is ended at once through the API by its caller: toBob is outgoing for Alice,
        // and fromCarol is incoming.
        as(me, () -> new CallAcceptOrRejectOrStopApiCall(context, "3", toBob.getCallID()));
        StartCallingApiCall fromCarol = as(carol, () -> new StartCallingApiCall(context, me, "0", "2"));
        as(carol, () -> new CallAcceptOrRejectOrStopApiCall(context, "3", fromCarol.getCallID()));

        ChatHomeActivity home = Robolectric.buildActivity(ChatHomeActivity.class).setup().get();
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        // The toolbar menu fills in after setup, so the test waits before taking the first item,
        // which must be Call history.
        await("the chat menu", () -> menu.size() > 0);
        MenuItem callHistory = menu.getItem(0);
        assertEquals(context.getString(R.string.str_call_history), callHistory.getTitle().toString());
        ((MenuBuilder) menu).performItemAction(callHistory, 0);
        CallHistoryActivity calls = Robolectric.buildActivity(CallHistoryActivity.class,
                nextScreen(home, CallHistoryActivity.class)).setup().get();

        RecyclerView list = calls.findViewById(R.id.call_history_recycler_view);
        awaitRows(list, 2);
        // Newest first; Carol is not in the phone book, so her number shows.
        assertEquals("9000000003", text(row(list, 0), R.id.call_history_name));
        // The arrow gives the direction: Carol's incoming, unanswered call shows the missed-call
        // down arrow, and Bob's outgoing one shows the up arrow.
        assertEquals(R.drawable.misscall_history_arrow_down, drawable(row(list, 0), R.id.call_type_arrow));
        assertEquals("Bob", text(row(list, 1), R.id.call_history_name));
        assertEquals(R.drawable.call_history_arrow_up, drawable(row(list, 1), R.id.call_type_arrow));

        // The call button on Bob's row starts VoiceCallingActivity with his id as targetUserId.
        row(list, 1).findViewById(R.id.iv_call_history_call).performClick();
        Intent callBack = nextScreen(calls, VoiceCallingActivity.class);
        assertEquals(bob, callBack.getStringExtra("targetUserId"));

        // Clearing from the menu and confirming empties the list and the server history, and shows
        // the empty-state text.
        shadowOf(calls).clickMenuItem(R.id.clear_chat_option_id);
        confirm();
        awaitRows(list, 0);
        assertEquals(View.VISIBLE, calls.findViewById(R.id.tv_no_call_history_found).getVisibility());
        assertTrue(history().isEmpty());
    }

    /** The device user's call history, as the history screen fetches it. */
    private List<ContactModel> history() {
        // Both run's return and getError are asserted null, so a failed fetch stops the test here
        // instead of passing as an empty history.
        CallGetCallHistoryApi history = new CallGetCallHistoryApi(context, "new", "", "");
        assertNull(run(history));
        assertNull(history.getError());
        return history.getResult();
    }

    /**
     * The other party's app in the call: it joins the OpenTok session and publishes its stream
     * under the name its app gives it; received holds the names of the streams it receives.
     */
    private static class OtherParty implements Session.SessionListener {
        /**
         * received is filled and emptied from the session callbacks; tests poll it with await.
         */
        final List<String> received = new ArrayList<>();
        private final Session session;
        private final String streamName;

        /**
         * The constructor blocks until onConnected has published a stream, so callers get a party
         * that is already in the call.
         */
        OtherParty(String sessionId, String token, String streamName) {
            this.streamName = streamName;
            session = new Session.Builder(RuntimeEnvironment.getApplication(), "key", sessionId).build();
            session.setSessionListener(this);
            session.connect(token);
            await("the other party published", () -> !published.isEmpty());
        }

        /**
         * Declared after the constructor, but as a field initializer it is set before the
         * constructor body runs, so the await there can read it.
         */
        private final List<Stream> published = new ArrayList<>();

        @Override
        public void onConnected(Session session) {
            // The publisher carries streamName, so the device sees this party's stream under that
            // name.
            Publisher publisher = new Publisher(RuntimeEnvironment.getApplication(), streamName, true, false);
            publisher.setPublisherListener(new com.opentok.android.PublisherKit.PublisherListener() {
                @Override
                public void onStreamCreated(com.opentok.android.PublisherKit kit, Stream stream) {
                    published.add(stream);
                }

                @Override
                public void onStreamDestroyed(com.opentok.android.PublisherKit kit, Stream stream) {
                }

                @Override
                public void onError(com.opentok.android.PublisherKit kit, OpentokError error) {
                }
            });
            session.publish(publisher);
        }

        @Override
        public void onDisconnected(Session session) {
        }

        @Override
        public void onStreamReceived(Session session, Stream stream) {
            received.add(stream.getName());
        }

        @Override
        public void onStreamDropped(Session session, Stream stream) {
            // Names are removed by value, so a dropped stream clears its one entry.
            received.remove(stream.getName());
        }

        @Override
        public void onError(Session session, OpentokError error) {
            // Any session error becomes an AssertionError.
            throw new AssertionError(error.getMessage());
        }
    }
}
