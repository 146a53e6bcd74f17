/*
 * Hands push payloads to the messaging service through ServerTestCase.push and checks, for each
 * notification_type, one of three outcomes: the screen that the posted notification's content
 * intent opens, an activity started at once, or the in-app broadcast the observer receives. setUp
 * registers one observer with five receiver registrations, so every broadcast lands in the shared
 * broadcasts list in arrival order. The local push cancels all notifications before delivering and
 * then idles the main looper, so posted() and opens() see the latest push's notification at index
 * 0. The single test depends on its order: the first push runs before any userId preference
 * exists, and the broadcast positions rely on where the list is cleared.
 */
package com.zenvolin.feeds;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zenvolin.activity.AlertActivity;
import com.zenvolin.activity.ChatActivity;
import com.zenvolin.activity.HomeActivity;
import com.zenvolin.activity.RVActivity;
import com.zenvolin.activity.VideoCallingActivity;
import com.zenvolin.activity.VoiceCallingActivity;
import com.zenvolin.ninjaservice.activity.CustomerLogBookActivity;
import com.zenvolin.ninjaservice.activity.NinjaHistoryActivity;
import com.zenvolin.ninjaservice.activity.NinjaServiceRequestActivity;
import com.zenvolin.receiver.NotificationBroadcastReceiver;
import com.zenvolin.testing.ServerTestCase;
import com.zenvolin.util.Constants;
import com.zenvolin.util.NinjaDialog;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push routing rule of MyFirebaseMessagingService: which notification_type opens which screen
 * (through a posted notification or at once) or sends which in-app broadcast. Firebase delivers no
 * messages here, so they are handed to onMessageReceived.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {

    /**
     * config_data payloads for service(): the user_type inside user_detail picks the screen for
     * the same type, e.g. type 15 opens CustomerLogBookActivity for customer and
     * NinjaHistoryActivity for ninja.
     */
    private static final String CUSTOMER = "{\"user_detail\":{\"user_type\":\"customer\"}}";
    private static final String NINJA = "{\"user_detail\":{\"user_type\":\"ninja\"}}";

    /**
     * The Robolectric application, which supplies the notification and activity managers and the
     * preferences that the routing reads.
     */
    private Application app;
    /**
     * Filled by the observer in delivery order; broadcast(index) reads positions in it, so the
     * clear() call in the test fixes which index each later broadcast gets.
     */
    private final List<Intent> broadcasts = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // One appending observer is shared by all registrations, so broadcasts of every kind can
        // be checked by position in a single list.
        NotificationBroadcastReceiver.NotificationObserver observer = broadcasts::add;
        Utils.registerNotificationReceiver(observer, app);
        Utils.registerMessageNotificationReceiver(observer, app);
        Utils.registerRecentNotificationReceiver(observer, app);
        Utils.registerMessageDeliveredReceiver(observer, app);
        Utils.registerMessageReadReceiver(observer, app);
    }

    @Test
    public void eachTypeOpensItsScreenOrSendsItsBroadcast() {
        // No userId preference is stored yet, and the alert is dropped; this must run before the
        // preference is set below.
        push("notification_type", "7", "user_id", "12", "notification_id", "41", "body", "Help");
        assertNull("no user signed in: dropped", posted());

        // Every later push runs with this stored user id.
        SharedPreference.setStringPreference(app, "userId", "3");
        push("notification_type", "7", "user_id", "12", "notification_id", "41", "body", "Help");
        // Type 7 posts an alert whose tap opens AlertActivity with isAlert set and the push's
        // notification_id.
        Intent alert = opens(AlertActivity.class);
        assertTrue(alert.getBooleanExtra("isAlert", false));
        assertEquals("41", alert.getStringExtra("notification_id"));
        // Calls ServerTestCase.push directly rather than the local push, so the first alert is not
        // cancelled first; two shown notifications prove that alerts from users 12 and 13 do not
        // replace each other.
        ServerTestCase.push("notification_type", "7", "user_id", "13", "notification_id", "42", "body", "Help");
        ShadowLooper.idleMainLooper();
        assertEquals("alerts from two users both stay", 2, notifications().size());

        // Types 8, 9 and 10 all open RVActivity; notification_id is built as "4" + type (e.g. "48"
        // for type 8), so each check shows the extras came from that very push.
        for (String type : new String[]{"8", "9", "10"}) {
            push("notification_type", type, "user_id", "12", "meeting_id", "5", "notification_id", "4" + type, "body", "RV");
            Intent rv = opens(RVActivity.class);
            assertEquals("4" + type, rv.getStringExtra("notification_id"));
            assertEquals(type, rv.getStringExtra("notification_type"));
        }

        // chat_group_id "0" makes type 5 a one-to-one chat: it opens with type fromContactsChat,
        // the sender as targetUserId, and sends a message broadcast followed by a recent
        // broadcast.
        push("notification_type", "5", "user_id", "12", "chat_group_id", "0", "name", "Kiran", "image", "",
                "mobile_number", "9000000001", "is_in_contact_list", "1", "message_id", "9", "body", "Hi");
        Intent chat = opens(ChatActivity.class);
        assertEquals(Constants.fromContactsChat, chat.getIntExtra("type", 0));
        assertEquals("12", chat.getStringExtra("targetUserId"));
        assertEquals(NotificationBroadcastReceiver.ACTION_MESSAGE, broadcast(0).getAction());
        assertEquals(NotificationBroadcastReceiver.ACTION_RECENT, broadcast(1).getAction());
        // The same type with a nonzero chat_group_id (7) opens the chat as a group chat instead.
        push("notification_type", "5", "user_id", "12", "chat_group_id", "7", "name", "Team", "image", "",
                "mobile_number", "9000000001", "is_in_contact_list", "1", "message_id", "10", "body", "Hi all");
        assertEquals(Constants.fromGroupChat, opens(ChatActivity.class).getIntExtra("type", 0));
        // Type 6 opens the chat for the group, taking targetGroupId from chat_group_id and name
        // from chat_group_name.
        push("notification_type", "6", "user_id", "12", "chat_group_id", "7", "chat_group_name", "Team",
                "name", "Kiran", "image", "", "body", "You were added");
        chat = opens(ChatActivity.class);
        assertEquals("7", chat.getStringExtra("targetGroupId"));
        assertEquals("Team", chat.getStringExtra("name"));
        // Clearing here puts the four broadcasts from the next pushes at indices 0 to 3.
        broadcasts.clear();

        // Types 2, 4, 11 and 12 are checked only through the broadcasts they send: a call with
        // callId "77", the isGroupCall flag, a delivered broadcast whose last_delivered_message_id
        // arrives as the int extra last_message_is (9), and a read broadcast.
        push("notification_type", "2", "user_id", "12", "call_id", "77");
        push("notification_type", "4", "user_id", "12", "call_id", "77", "is_group_call", "1");
        push("notification_type", "11", "user_id", "12", "last_delivered_message_id", "9");
        push("notification_type", "12", "user_id", "12", "last_read_message_id", "10", "message_read_on", "2026-01-01 10:00:00");
        assertEquals(NotificationBroadcastReceiver.ACTION_CALL, broadcast(0).getAction());
        assertEquals("77", broadcast(0).getStringExtra("callId"));
        assertTrue(broadcast(1).getBooleanExtra("isGroupCall", false));
        assertEquals(NotificationBroadcastReceiver.ACTION_MESSAGE_DELIVERED, broadcast(2).getAction());
        assertEquals(9, broadcast(2).getIntExtra("last_message_is", 0));
        assertEquals(NotificationBroadcastReceiver.ACTION_MESSAGE_READ, broadcast(3).getAction());

        // Type 1 starts a call screen directly, without a notification: call_type 1 selects
        // VoiceCallingActivity and call_type 2 selects VideoCallingActivity.
        push("notification_type", "1", "call_type", "1", "call_id", "78", "caller_user_id", "12", "caller_name", "Kiran",
                "caller_profile_pic", "", "is_group_call", "0", "mobile_number", "9000000001", "is_in_contact_list", "1");
        assertEquals(VoiceCallingActivity.class.getName(), started().getComponent().getClassName());
        push("notification_type", "1", "call_type", "2", "call_id", "79", "caller_user_id", "12", "caller_name", "Kiran",
                "caller_profile_pic", "", "is_group_call", "0", "mobile_number", "9000000001", "is_in_contact_list", "1");
        assertEquals(VideoCallingActivity.class.getName(), started().getComponent().getClassName());

        // With the default process list, type 13 starts NinjaDialog at once and passes push_text
        // as NINJA_MESSAGE.
        push("notification_type", "13", "push_text", "Booking confirmed", "push_header", "Ninja");
        Intent dialog = started();
        assertEquals(NinjaDialog.class.getName(), dialog.getComponent().getClassName());
        assertEquals("Booking confirmed", dialog.getStringExtra("NINJA_MESSAGE"));
        // Emptying the running process list turns the same push into a notification that opens
        // HomeActivity with both NINJA_MESSAGE and NINJA_HEADER.
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setProcesses(Collections.emptyList());
        push("notification_type", "13", "push_text", "Booking confirmed", "push_header", "Ninja");
        Intent home = opens(HomeActivity.class);
        assertEquals("Booking confirmed", home.getStringExtra("NINJA_MESSAGE"));
        assertEquals("Ninja", home.getStringExtra("NINJA_HEADER"));

        // Types 14 to 20 route by type and user_type; for type 14 the notification_id "61" that
        // service() sends comes through on the opened screen.
        assertEquals("61", service("14", CUSTOMER, NinjaServiceRequestActivity.class).getStringExtra("notification_id"));
        service("15", CUSTOMER, CustomerLogBookActivity.class);
        service("15", NINJA, NinjaHistoryActivity.class);
        service("16", CUSTOMER, CustomerLogBookActivity.class);
        service("17", CUSTOMER, CustomerLogBookActivity.class);
        service("17", NINJA, NinjaHistoryActivity.class);
        service("18", CUSTOMER, CustomerLogBookActivity.class);
        service("19", CUSTOMER, CustomerLogBookActivity.class);
        service("19", NINJA, NinjaServiceRequestActivity.class);
        service("20", CUSTOMER, CustomerLogBookActivity.class);
    }

    /**
     * A service booking push for the user of config_data opens the expected screen.
     */
    private Intent service(String type, String config, Class<?> screen) {
        // Every booking push shares the user, id, title and body, so only notification_type and
        // config_data differ between calls.
        push("notification_type", type, "user_id", "12", "notification_id", "61", "title", "Booking",
                "body", "Update", "config_data", config);
        return opens(screen);
    }

    /**
     * Cancelling first clears earlier notifications, so index 0 in posted() belongs to this push;
     * idling the main looper afterwards runs work the service queued there before anything is
     * asserted.
     */
    private void push(String... keysAndValues) {
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        ServerTestCase.push(keysAndValues);
        ShadowLooper.idleMainLooper();
    }

    private Notification posted() {
        List<Notification> shown = notifications();
        // Returns null instead of failing when nothing is shown, which the check on the dropped
        // first push relies on.
        return shown.isEmpty() ? null : shown.get(0);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * The screen the posted notification opens, checked against the expected one.
     */
    private Intent opens(Class<?> screen) {
        Notification notification = posted();
        // Reads the intent saved in the PendingIntent through its shadow, so the screen is
        // identified without being launched.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Intent started() {
        // Each call takes the next recorded launch, so successive calls read the started
        // activities in order.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent broadcast(int index) {
        return broadcasts.get(index);
    }
}
