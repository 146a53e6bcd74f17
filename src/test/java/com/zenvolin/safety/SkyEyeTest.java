/*
 * Checks the Sky Eye screen against users placed on the test server. Each test places other users,
 * signs in the device's user, sets the device fix through the shared helpers and builds the
 * screen, which lists nearby users nearest first and mirrors them on the radar. The first test
 * follows a radar tap to a chat, the second narrows the list by radius and then by search and
 * checks that calling a blocked user is refused, and the third opens the screen without setting a
 * fix and expects an alert and an empty list.
 */
package com.zenvolin.safety;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.ChatActivity;
import com.zenvolin.activity.SkyEyeActivity;
import com.zenvolin.network.apicall.ChatBlockUnblockGroupApi;
import com.zenvolin.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sky Eye shows the users near the device on its radar and list; a tap opens a chat.
 */
public class SkyEyeTest extends SafetyTestCase {

    @Test
    public void nearbyUsersShowNearestFirstAndOpenAChat() {
        String bob = signedInUser("9000000601", "Bob Mehta");
        placeUser(bob, 28.6229, 77.2090, "Janpath");
        String carl = signedInUser("9000000602", "Carl Dsouza");
        // Sonipat is about 0.286 degrees of latitude, some 32 km, north of the device, so Carl is
        // expected to be left off the list of two.
        placeUser(carl, 28.9000, 77.2090, "Sonipat");
        String dina = signedInUser("9000000603", "Dina Roy");
        placeUser(dina, 28.6166, 77.2090, "Barakhamba");
        signedInUser("9000000600", "Asha Rao");
        // On the same longitude Dina is 0.0027 degrees north, about 0.3 km at roughly 111 km a
        // degree, and Bob 0.009 degrees, about 1.0 km, which gives the order and distances
        // asserted below.
        deviceAt(28.6139, 77.2090, "Connaught Place");

        SkyEyeActivity sky = Robolectric.buildActivity(SkyEyeActivity.class).setup().get();
        RecyclerView list = sky.findViewById(R.id.sky_List_view_recycler_view);
        awaitRows(list, 2);
        assertEquals("Dina Roy", text(row(list, 0), R.id.list_user_name));
        assertEquals("\u2022 0.3 KM", text(row(list, 0), R.id.list_user_distance));
        assertEquals("Bob Mehta", text(row(list, 1), R.id.list_user_name));
        assertEquals("1.0 KM", text(sky.findViewById(R.id.linear2), R.id.text_distance_2));
        // With only two users listed, the third radar slot stays hidden.
        assertEquals(View.GONE, sky.findViewById(R.id.linear_3).getVisibility());

        sky.findViewById(R.id.linear2).performClick();
        // Tapping a radar slot opens a popup for that user rather than leaving the screen.
        assertEquals(View.VISIBLE, sky.findViewById(R.id.radar_item_popup_layout).getVisibility());
        assertEquals("Bob Mehta", text(sky.findViewById(R.id.radar_item_popup_layout), R.id.user_name_popup));
        sky.findViewById(R.id.chat_image_popup).performClick();
        Intent chat = nextScreen(sky, ChatActivity.class);
        assertEquals(bob, chat.getStringExtra("targetUserId"));
        assertEquals("0", chat.getStringExtra("targetGroupId"));
        assertEquals(Constants.fromContactsChat, chat.getIntExtra("type", -1));
        // The default true for isBlock makes this check fail if the extra is missing, not only if
        // it is true.
        assertFalse(chat.getBooleanExtra("isBlock", true));
    }

    /**
     * The radar's radius and the toolbar search narrow the users; a user the device's user
     * blocked is listed but cannot be called.
     */
    @Test
    public void radiusAndSearchNarrowTheUsersAndBlockedOnesCannotBeCalled() {
        String bob = signedInUser("9000000611", "Bob Mehta");
        placeUser(bob, 28.6229, 77.2090, "Janpath");
        String dina = signedInUser("9000000612", "Dina Roy");
        placeUser(dina, 28.6166, 77.2090, "Barakhamba");
        signedInUser("9000000610", "Asha Rao");
        // Runs after Asha signs in, so the block is hers; Bob is still listed below.
        ChatBlockUnblockGroupApi block = new ChatBlockUnblockGroupApi(context, bob, "0");
        assertNull(run(block));
        deviceAt(28.6139, 77.2090, "Connaught Place");

        SkyEyeActivity sky = Robolectric.buildActivity(SkyEyeActivity.class).setup().get();
        RecyclerView list = sky.findViewById(R.id.sky_List_view_recycler_view);
        awaitRows(list, 2);
        SeekBar radius = sky.findViewById(R.id.seek_bar);
        radius.setProgress(500);
        // Robolectric's setProgress does not call onStopTrackingTouch, so the listener's callback
        // is invoked by hand to make the screen apply the 500 m radius.
        shadowOf(radius).getOnSeekBarChangeListener().onStopTrackingTouch(radius);
        // Dina at about 0.3 km stays within 500 m while Bob at about 1.0 km drops out.
        await("the users within 500 m", () -> list.getAdapter().getItemCount() == 1
                && text(row(list, 0), R.id.list_user_name).equals("Dina Roy"));

        sky.findViewById(R.id.toolbar_search).performClick();
        ((EditText) sky.findViewById(R.id.et_search)).setText("bob");
        // Searching brings Bob back though he lies beyond 500 m; the view holder check avoids
        // reading a row before it is laid out.
        await("the search result", () -> list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null
                && text(row(list, 0), R.id.list_user_name).equals("Bob Mehta"));
        row(list, 0).findViewById(R.id.list_user_call_image).performClick();
        assertEquals("User is bloked", alertMessage());
        // No activity was started, so the refused call went no further than the alert.
        assertNull(shadowOf(sky).getNextStartedActivity());
    }

    @Test
    public void withoutAnyFixTheServersAnswerIsShown() {
        // This test sets no device fix before the screen opens.
        signedInUser("9000000620", "Asha Rao");

        SkyEyeActivity sky = Robolectric.buildActivity(SkyEyeActivity.class).setup().get();
        assertEquals("Your location is not known yet. Turn on location and try again", alertMessage());
        assertEquals(0, ((RecyclerView) sky.findViewById(R.id.sky_List_view_recycler_view)).getAdapter().getItemCount());
    }
}
