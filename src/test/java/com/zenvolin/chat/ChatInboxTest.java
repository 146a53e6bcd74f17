/*
 * Tests the recent-chats list of ChatHomeActivity as Alice, while Bob and Carol act through the
 * ChatTestCase ApiCall helpers. Each UI action is a long press on a row, then a tap on an item of
 * the dialog that opens, plus a confirmation for destructive items; await then polls until the
 * list or the server reflects the change. The first test covers ordering, pinning, blocking,
 * search and one-sided deletion. The second covers spam reports, which block a one-to-one sender
 * and take Alice out of a group.
 */
package com.zenvolin.chat;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.ChatHomeActivity;
import com.zenvolin.network.apicall.GetChatInboxApiCall;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The chat inbox lists the user's chats and acts on them from the long-press menu.
 */
public class ChatInboxTest extends ChatTestCase {

    @Test
    public void inboxListsPinsBlocksSearchesAndDeletesChats() {
        String bob = signedInUser("9000000002", "Bob");
        String carol = signedInUser("9000000003", "Carol");
        // Alice signs in last, so the screens below run as her.
        String alice = signedInUser("9000000001", "Alice");
        sendOk(bob, alice, "Hi Alice");
        sendOk(carol, alice, "Lunch?");

        ChatHomeActivity home = Robolectric.buildActivity(ChatHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recent_char_recycler_view);
        // Not in Alice's contacts: shown by number, latest first.
        await("both chats", () -> texts(list, R.id.chatter_name).equals(Arrays.asList("9000000003", "9000000002")));
        assertEquals("Lunch?", text(row(list, 0), R.id.file_type_text));
        // Carol's one message is unread, so the badge on her row reads 1.
        assertEquals("1", text(row(list, 0), R.id.tv_badge_chat));

        // Row 1 is Bob's older chat; pinning lifts it above the newer one.
        row(list, 1).performLongClick();
        clickInDialog(R.id.layout_pinning);
        await("Bob pinned on top", () -> texts(list, R.id.chatter_name).equals(Arrays.asList("9000000002", "9000000003"))
                && row(list, 0).findViewById(R.id.iv_pin_unpin).getVisibility() == View.VISIBLE);

        row(list, 1).performLongClick();
        clickInDialog(R.id.layout_block);
        await("Carol blocked", () -> {
            // Alice's inbox is fetched again; index 1 is expected to be Carol's entry, below the
            // pinned Bob.
            GetChatInboxApiCall inbox = new GetChatInboxApiCall(context, alice, "", "", "", 0);
            run(inbox);
            return inbox.getValue().get(1).getBlock();
        });
        // The block holds on the server too: a direct send from Alice is refused with this
        // message.
        assertEquals("Unblock Carol to send a message", send(alice, carol, "0", "Are you there?", "0").getError());

        home.findViewById(R.id.toolbar_search).performClick();
        ((EditText) home.findViewById(R.id.et_search)).setText("carol");
        await("search result", () -> texts(list, R.id.chatter_name).equals(Arrays.asList("9000000003")));
        home.findViewById(R.id.toolbar_search).performClick();
        await("search closed", () -> list.getAdapter().getItemCount() == 2);

        row(list, 0).performLongClick();
        clickInDialog(R.id.layout_delete);
        confirm();
        await("Bob's chat gone", () -> texts(list, R.id.chatter_name).equals(Arrays.asList("9000000003")));
        // Deleting clears the chat only on Alice's side; Bob's fetch still holds the message.
        assertEquals(0, fetch(alice, bob, "0").getValue().size());
        assertEquals("Bob keeps his copy", 1, fetch(bob, alice, "0").getValue().size());
    }

    @Test
    public void reportingSpamBlocksTheSenderOrLeavesTheGroup() {
        String bob = signedInUser("9000000002", "Bob");
        String carol = signedInUser("9000000003", "Carol");
        String alice = signedInUser("9000000001", "Alice");
        sendOk(carol, alice, "Buy cheap watches");
        String team = chatGroup(bob, "Team", alice);
        assertNull(send(bob, "0", team, "Welcome", "0").getError());

        ChatHomeActivity home = Robolectric.buildActivity(ChatHomeActivity.class).setup().get();
        RecyclerView recent = home.findViewById(R.id.recent_char_recycler_view);
        await("chats", () -> texts(recent, R.id.chatter_name).containsAll(Arrays.asList("9000000003", "Team")));
        // The row is found by name, because the order of Carol's chat and the group is not fixed
        // by the test.
        row(recent, texts(recent, R.id.chatter_name).indexOf("9000000003")).performLongClick();
        clickInDialog(R.id.layout_report_spam);
        confirm();
        await("reported", () -> "Successfully Reported as Spam".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, fetch(alice, carol, "0").getValue().size());
        assertEquals("Unblock Carol to send a message", send(alice, carol, "0", "Stop it", "0").getError());
        sendOk(carol, alice, "Last chance offer");
        // The report also blocks Carol: her new message is accepted by the server but never
        // appears for Alice.
        assertEquals("Carol's messages no longer reach Alice", 0, fetch(alice, carol, "0").getValue().size());

        ViewPager tabs = home.findViewById(R.id.chat_view_pager);
        tabs.setCurrentItem(1);
        RecyclerView groups = home.findViewById(R.id.group_recycler_view);
        // The groups tab shows two rows with Team at index 1.
        await("groups", () -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2
                && "Team".equals(text(row(groups, 1), R.id.chatter_name)));
        row(groups, 1).performLongClick();
        clickInDialog(R.id.layout_report_spam);
        confirm();
        // Once Alice has left, her sends to the group fail while Bob can still post, and her fetch
        // holds none of the group's messages.
        await("left the group", () -> send(alice, "0", team, "Bye", "0").getError() != null);
        assertNull(send(bob, "0", team, "Still here?", "0").getError());
        assertEquals(0, fetch(alice, "0", team).getValue().size());
    }
}
