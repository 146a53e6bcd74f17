/*
 * Drives the alert screens against the test server: one user writes an alert, picks two phone-book
 * contacts, saves it and sends it, and a recipient opens it from an imitated push and follows it
 * to the sender's place. Each activity is built on its own, so every result one screen returns is
 * handed to the screen that asked with receiveResult. Server replies arrive asynchronously, so the
 * tests wait on await and awaitRows. The other two tests fill the server directly through
 * sendAlerts and createAlert, then check paging of received alerts and deletion from both lists.
 */
package com.zenvolin.safety;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenvolin.R;
import com.zenvolin.activity.AddContactActivity;
import com.zenvolin.activity.AlertActivity;
import com.zenvolin.activity.CreateAlertActivity;
import com.zenvolin.activity.TrackLocationActivity;
import com.zenvolin.model.AlertModel;
import com.zenvolin.model.NotificationModel;
import com.zenvolin.network.apicall.AlertSendAlertApiCall;
import com.zenvolin.network.apicall.CreateAlertsApiCall;
import com.zenvolin.network.apicall.DeleteAlertApiCall;
import com.zenvolin.network.apicall.GetAlertsForMeApiCall;
import com.zenvolin.network.apicall.GetMyAlertsApiCall;
import com.zenvolin.util.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An alert is written for chosen contacts, sent with where the sender is, and seen by them.
 */
public class AlertTest extends SafetyTestCase {

    @Test
    public void anAlertForTwoContactsReachesThemWithTheSendersPlace() {
        // Three users are created, and the one created last is the sender, as the notification
        // check below confirms. The other two are then put in the sender's phone book.
        String bob = signedInUser("9000000801", "Bob Mehta");
        signedInUser("9000000802", "Carl Dsouza");
        String asha = signedInUser("9000000800", "Asha Rao");
        phoneBook(asha, "9000000801", "9000000802");
        // The place name set here is what the recipient's row shows later, and its coordinates are
        // what the tracking screen receives.
        deviceAt(28.6139, 77.2090, "Connaught Place");

        AlertActivity alerts = Robolectric.buildActivity(AlertActivity.class).setup().get();
        View empty = alerts.findViewById(R.id.create_alert_layout);
        // With no alerts yet, the screen shows its create layout; this is awaited because the list
        // arrives asynchronously.
        await("the empty list", () -> empty.getVisibility() == View.VISIBLE);
        alerts.findViewById(R.id.btn_create_alert).performClick();
        // This intent is used to build the create screen and is also the request that the create
        // screen's result is matched to further on.
        Intent createScreen = nextScreen(alerts, CreateAlertActivity.class);
        CreateAlertActivity create = Robolectric.buildActivity(CreateAlertActivity.class, createScreen).setup().get();
        ((EditText) create.findViewById(R.id.create_alert_edit_text)).setText("I am stuck in a lift");

        create.findViewById(R.id.alert_add_contact).performClick();
        Intent pickScreen = nextScreen(create, AddContactActivity.class);
        assertEquals("CreateAlert", pickScreen.getStringExtra("type"));
        AddContactActivity pick = Robolectric.buildActivity(AddContactActivity.class, pickScreen).setup().get();
        RecyclerView contacts = pick.findViewById(R.id.add_contacts_recycler_view);
        // Both phone-book contacts appear as rows because they were registered as users above; the
        // first row carries the first contact's name.
        awaitRows(contacts, 2);
        assertEquals("Bob Mehta", text(row(contacts, 0), R.id.contact_name));
        // Tapping both rows selects them. Done must then finish with RESULT_OK, and its result
        // intent is fed to the create screen, because separately built activities do not pass
        // results to each other.
        row(contacts, 0).performClick();
        row(contacts, 1).performClick();
        pick.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        shadowOf(create).receiveResult(pickScreen, Activity.RESULT_OK, shadowOf(pick).getResultIntent());

        RecyclerView recipients = create.findViewById(R.id.create_alert_recycler_view);
        awaitRows(recipients, 2);
        // The second recipient row is the second contact picked, so the order of picking is kept.
        assertEquals("Carl Dsouza", text(row(recipients, 1), R.id.alert_contact_name));
        create.findViewById(R.id.btn_done).performClick();
        // Saving waits on the server; the create screen finishing marks the reply, after which its
        // result goes back to the list screen.
        await("the alert to be saved", create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        shadowOf(alerts).receiveResult(createScreen, Activity.RESULT_OK, shadowOf(create).getResultIntent());

        RecyclerView mine = alerts.findViewById(R.id.my_alert_recycler_view);
        // After the result, the list screen shows the one alert with its list layout visible.
        awaitRows(mine, 1);
        assertEquals("I am stuck in a lift", text(row(mine, 0), R.id.alert_title_text));
        assertEquals(View.VISIBLE, alerts.findViewById(R.id.alert_list_layout).getVisibility());
        View send = row(mine, 0).findViewById(R.id.alert_send_text);
        send.performClick();
        View sent = row(mine, 0).findViewById(R.id.alert_sent_text);
        // Sending swaps the row's send label for its sent label once the server replies. Both
        // visibilities are awaited together, so a half-updated row does not pass.
        await("the alert to be sent", () -> sent.getVisibility() == View.VISIBLE && send.getVisibility() == View.GONE);

        // From here the calls run as the first contact, who must hold exactly one notification
        // whose user id is the sender's.
        actAs("9000000801");
        List<NotificationModel> received = notifications(bob);
        assertEquals(1, received.size());
        assertEquals("7", received.get(0).getNotificationType());
        assertEquals(asha, received.get(0).getUserId());

        // A push is imitated by an intent carrying isAlert and the notification's id; the screen
        // then opens on page 1 of its pager.
        Intent push = new Intent(context, AlertActivity.class).putExtra("isAlert", true)
                .putExtra("notification_id", received.get(0).getNotificationId());
        AlertActivity forBob = Robolectric.buildActivity(AlertActivity.class, push).setup().get();
        RecyclerView forMe = forBob.findViewById(R.id.alerts_for_me_recycler_view);
        awaitRows(forMe, 1);
        assertEquals(1, ((ViewPager) forBob.findViewById(R.id.alert_view_pager)).getCurrentItem());
        // The sender shows by phone number rather than by name, next to the message and the place
        // name given to deviceAt.
        assertEquals("9000000800", text(row(forMe, 0), R.id.tv_name));
        assertEquals("I am stuck in a lift", text(row(forMe, 0), R.id.tv_alert_message));
        assertEquals("Connaught Place", text(row(forMe, 0), R.id.tv_location));
        row(forMe, 0).performClick();
        // Tapping the row opens the tracking screen with the coordinates as strings. The longitude
        // given as 77.2090 is expected as 77.209, the form a double takes when printed.
        Intent track = nextScreen(forBob, TrackLocationActivity.class);
        assertEquals("ALERT", track.getStringExtra("type"));
        assertEquals("28.6139", track.getStringExtra("latitude"));
        assertEquals("77.209", track.getStringExtra("logitude"));
        TrackLocationActivity where = Robolectric.buildActivity(TrackLocationActivity.class, track).setup().get();
        ListView place = where.findViewById(R.id.track_location_list);
        // The tracking list's first item holds a label on one line and the two coordinates on the
        // next.
        assertEquals("Location\n28.6139, 77.209", place.getItemAtPosition(0).toString());
    }

    /**
     * Scrolling the alerts sent to the user loads the older ones after the first page, once each.
     */
    @Test
    public void alertsForMeLoadOlderPagesOnScroll() {
        // Two older alerts are sent, then ten newer ones after nextSecond. The check on row 0
        // shows that the first page of ten holds only the newer ones, newest first.
        String bob = signedInUser("9000000811", "Bob Mehta");
        signedInUser("9000000810", "Asha Rao");
        deviceAt(28.6139, 77.2090, "Connaught Place");
        sendAlerts(bob, "Older alert ", 2);
        nextSecond();
        sendAlerts(bob, "Newer alert ", 10);

        actAs("9000000811");
        AlertActivity alerts = Robolectric.buildActivity(AlertActivity.class,
                new Intent(context, AlertActivity.class).putExtra("isAlert", true)).setup().get();
        RecyclerView forMe = alerts.findViewById(R.id.alerts_for_me_recycler_view);
        awaitRows(forMe, 10);
        assertEquals("Newer alert 10", text(row(forMe, 0), R.id.tv_alert_message));
        // Scrolling past the loaded rows brings the next page, so at least twelve rows are
        // awaited.
        forMe.scrollBy(0, 2000);
        await("the older page", () -> forMe.getAdapter().getItemCount() >= 12);
        // The last row is scrolled into view first so that its view exists to be read; as the
        // oldest alert, it must be the first older one.
        forMe.scrollToPosition(11);
        assertEquals("Older alert 1", text(row(forMe, 11), R.id.tv_alert_message));
        // A second scroll, with the main looper advanced a second to run any posted load, must
        // leave the count at twelve: no page is fetched twice, and nothing follows the last.
        forMe.scrollBy(0, 2000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(12, forMe.getAdapter().getItemCount());
    }

    /**
     * A long press deletes an alert from either list; an alert deleted meanwhile (on another
     * device) cannot be sent, and the server's answer is shown.
     */
    @Test
    public void alertsAreDeletedByLongPressAndADeletedOneIsNotSent() {
        // The second user first sends one alert to the first user. The first user is then acted as
        // and writes two alerts for the second; the first of these is kept so it can be deleted
        // from outside the screen later.
        String bob = signedInUser("9000000821", "Bob Mehta");
        String asha = signedInUser("9000000820", "Asha Rao");
        sendAlerts(bob, "Alert ", 1);
        actAs("9000000821");
        CreateAlertsApiCall first = createAlert("Call me back", asha);
        createAlert("Meet me at the gate", asha);

        AlertActivity alerts = Robolectric.buildActivity(AlertActivity.class).setup().get();
        RecyclerView mine = alerts.findViewById(R.id.my_alert_recycler_view);
        awaitRows(mine, 2);
        // The list is newest first, so row 0 is the second alert written.
        assertEquals("Meet me at the gate", text(row(mine, 0), R.id.alert_title_text));
        // A long press opens a dialog reading Delete Alert. Clicking layout_make_admin_group in it
        // deletes the alert, which the server's own list of one then confirms.
        row(mine, 0).performLongClick();
        assertEquals("Delete Alert", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.make_admin_text));
        clickInDialog(R.id.layout_make_admin_group);
        awaitRows(mine, 1);
        assertEquals(1, myAlerts().size());

        // Deleting the remaining alert through the API, as another device would, leaves the
        // screen's row stale. Sending from that row must show the server's message and keep the
        // send label visible.
        DeleteAlertApiCall elsewhere = new DeleteAlertApiCall(context, bob, first.getValue().getAlertId());
        assertNull(run(elsewhere));
        row(mine, 0).findViewById(R.id.alert_send_text).performClick();
        assertEquals("This alert has been deleted", alertMessage());
        assertEquals(View.VISIBLE, row(mine, 0).findViewById(R.id.alert_send_text).getVisibility());

        ((ViewPager) alerts.findViewById(R.id.alert_view_pager)).setCurrentItem(1);
        // Page 1 lists the alert received at the start. It is deleted by long press the same way,
        // after which the server's list for this user is empty.
        RecyclerView forMe = alerts.findViewById(R.id.alerts_for_me_recycler_view);
        awaitRows(forMe, 1);
        row(forMe, 0).performLongClick();
        clickInDialog(R.id.layout_make_admin_group);
        awaitRows(forMe, 0);
        GetAlertsForMeApiCall left = new GetAlertsForMeApiCall(context, "", "new", "");
        assertNull(run(left));
        assertTrue(left.getValue().isEmpty());
    }

    /**
     * The signed-in user writes count alerts (message + number) for the recipient and sends them.
     */
    private void sendAlerts(String recipientId, String message, int count) {
        // Numbering starts at 1, so with message "Newer alert " and count 10 the last alert is
        // "Newer alert 10". Each alert is created, then sent by its id, and the send must report
        // success.
        for (int i = 1; i <= count; i++) {
            AlertSendAlertApiCall send = new AlertSendAlertApiCall(context,
                    createAlert(message + i, recipientId).getValue().getAlertId(), "", "", "");
            assertNull(run(send));
            assertEquals("success", send.getStatus());
        }
    }

    /**
     * Both run's result and getError are asserted null, so a failed create stops the test here
     * instead of at the later lookup of its id.
     */
    private CreateAlertsApiCall createAlert(String message, String recipientId) {
        CreateAlertsApiCall create = new CreateAlertsApiCall(context, message, recipientId);
        assertNull(run(create));
        assertNull(create.getError());
        return create;
    }

    private List<AlertModel> myAlerts() {
        // The user id comes from the stored preference rather than from an argument, so the list
        // is for whichever user that preference holds at the time.
        GetMyAlertsApiCall mine = new GetMyAlertsApiCall(context, SharedPreference.getStringPreference(context, "userId"), "", "new");
        assertNull(run(mine));
        return mine.getValue();
    }
}
