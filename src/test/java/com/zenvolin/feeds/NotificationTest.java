/*
 * Tests the notification tab on Home: the unread badge, the label and target screen of each row
 * type, and the clear dialog. A sender signs up first, then the recipient is signed in last, which
 * makes the recipient the device's user. Notices are placed straight on the stub server, with a
 * type code, header, message and optional sender. The server is then read back through the app's
 * ApiCalls, for both the unread count and what is left stored after clearing.
 */
package com.zenvolin.feeds;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenvolin.R;
import com.zenvolin.activity.AlertActivity;
import com.zenvolin.activity.HomeActivity;
import com.zenvolin.activity.RVActivity;
import com.zenvolin.network.apicall.GetNotificationApiCall;
import com.zenvolin.network.apicall.GetNotificationBadgeApiCall;
import com.zenvolin.network.apicall.ReadNotificationApiCall;
import com.zenvolin.stub.server.TestNotifications;
import com.zenvolin.util.NinjaDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The notification list on Home's fourth tab, its rows, the unread badge and clearing.
 */
public class NotificationTest extends FeedsTestCase {

    @Test
    public void alertNoticeIsReadFromTheListAndTheListCleared() {
        String senderId = signedInUser("9000000502", "Vikram Sen");
        String userId = signedInUser("9000000501", "Tara Paul");
        // A type "7" notice from Vikram, followed by a type "13" notice with no sender.
        String alertId = TestNotifications.add(server, userId, "7", "Alert", "Vikram needs help", senderId);
        TestNotifications.add(server, userId, "13", "Ninja service", "Your booking is confirmed", null);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tablayout);
        TextView badge = tabs.getTabAt(3).getCustomView().findViewById(R.id.tv_badge_tab);
        // Of the two notices, the badge on tab 3 waits for exactly "1".
        await("the badge", () -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("1"));

        tabs.getTabAt(3).select();
        RecyclerView list = home.findViewById(R.id.notification_recycler);
        awaitRows(list, 2);
        // The last added notice is row 0. With no sender it is labelled with the app name; the
        // alert is labelled with the sender's number.
        assertEquals(context.getString(R.string.app_name) + " has sent notification", text(row(list, 0), R.id.contact_name));
        assertEquals("9000000502 has sent alert", text(row(list, 1), R.id.contact_name));

        row(list, 1).performClick();
        Intent alertScreen = nextScreen(home, AlertActivity.class);
        // The alert row opens AlertActivity with isAlert set and the notice's id, and the tab
        // badge hides.
        assertTrue(alertScreen.getBooleanExtra("isAlert", false));
        assertEquals(alertId, alertScreen.getStringExtra("notification_id"));
        await("the badge to go", () -> badge.getVisibility() != View.VISIBLE);
        // Building the alert screen is what marks the notice read, so the server's unread count
        // drops to "0".
        Robolectric.buildActivity(AlertActivity.class, alertScreen).setup();
        await("the notice to be read", () -> serverBadge(userId).equals("0"));

        Dialog clear = clearDialog(home);
        // Ticking delete-all before Yes removes every notice, read or not.
        clear.findViewById(R.id.chk_delete_all).performClick();
        clear.findViewById(R.id.btnYes).performClick();
        await("the cleared list", () -> list.getAdapter().getItemCount() == 0
                && home.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        GetNotificationApiCall stored = new GetNotificationApiCall(context, userId, "", "", "new");
        assertNull(run(stored));
        assertTrue(stored.getValue().isEmpty());
    }

    /**
     * Meeting rows open the RV screen with their type, and the id only while unread; a ninja
     * notice opens its dialog; clearing read notices keeps the unread ones.
     */
    @Test
    public void rowsOpenTheirScreensAndClearingReadKeepsUnread() {
        String senderId = signedInUser("9000000504", "Omar Ali");
        String userId = signedInUser("9000000503", "Rina Bose");
        // Two type "8" and "9" meeting notices and a ninja notice; the type "9" one is marked read
        // before Home opens.
        String request = TestNotifications.add(server, userId, "8", "RV", "Meet at the cafe", senderId);
        String accepted = TestNotifications.add(server, userId, "9", "RV", "Accepted", senderId);
        TestNotifications.add(server, userId, "13", "Ninja service", "Your booking is confirmed", null);
        assertNull(run(new ReadNotificationApiCall(context, userId, accepted)));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(3).select();
        RecyclerView list = home.findViewById(R.id.notification_recycler);
        awaitRows(list, 3);
        // The first added notice, the meeting request, is at row 2.
        assertEquals("9000000504 has sent meeting request", text(row(list, 2), R.id.contact_name));

        row(list, 2).performClick();
        Intent rv = nextScreen(home, RVActivity.class);
        // The unread request passes its own id to the RV screen.
        assertEquals(request, rv.getStringExtra("notification_id"));
        assertEquals("8", rv.getStringExtra("notification_type"));
        row(list, 1).performClick();
        rv = nextScreen(home, RVActivity.class);
        // The read "Accepted" notice passes an empty id, with its type still "9".
        assertEquals("", rv.getStringExtra("notification_id"));
        assertEquals("9", rv.getStringExtra("notification_type"));
        row(list, 0).performClick();
        // The ninja row opens NinjaDialog, with the notice's message and header as extras.
        Intent ninja = nextScreen(home, NinjaDialog.class);
        assertEquals("Your booking is confirmed", ninja.getStringExtra("NINJA_MESSAGE"));
        assertEquals("Ninja service", ninja.getStringExtra("NINJA_HEADER"));

        Dialog clear = clearDialog(home);
        // With keep-starred ticked, clearing leaves only the unread request, which still counts
        // once on the server.
        clear.findViewById(R.id.chk_keep_starred).performClick();
        clear.findViewById(R.id.btnYes).performClick();
        awaitRows(list, 1);
        assertEquals("9000000504 has sent meeting request", text(row(list, 0), R.id.contact_name));
        assertEquals("1", serverBadge(userId));
    }

    /**
     * Taps the toolbar's clear icon and returns the dialog it opens.
     */
    private static Dialog clearDialog(HomeActivity home) {
        // Earlier dialogs stay in the shown list, so the clear dialog is found as one that is
        // still showing and has a Yes button.
        home.findViewById(R.id.iv_delete_file).performClick();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btnYes) != null) {
                return dialog;
            }
        }
        throw new AssertionError("No clear dialog");
    }

    /**
     * The server's unread count, returned as the string the badge call gives.
     */
    private String serverBadge(String userId) {
        GetNotificationBadgeApiCall badge = new GetNotificationBadgeApiCall(context, userId);
        assertNull(run(badge));
        return badge.getValue();
    }
}
