/*
 * Exercises ChatActivity for one-to-one and group chats, with Alice as the screen user and Bob or
 * Carol acting through the ChatTestCase helpers. Alice's app is handed what would arrive as pushes
 * through push: notification_type 12 carries a read receipt and 5 a new message, each with the
 * fields the test passes. Ticks are checked through the drawable on chat_read_status. Server-side
 * delivery is checked through statuses, where 0 is sent, 1 delivered and 2 read. The timer tests
 * sleep in real time, because the server removes timed messages by elapsed time.
 */
package com.zenvolin.chat;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.ChatActivity;
import com.zenvolin.activity.ChatHomeActivity;
import com.zenvolin.model.ChatMessageModel;
import com.zenvolin.network.apicall.ChatBlockUnblockGroupApi;
import com.zenvolin.network.apicall.ChatMarkMessageWithFileAsRead;
import com.zenvolin.network.apicall.GetChatInboxApiCall;
import com.zenvolin.network.apicall.GetChatMessageApiCall;
import com.zenvolin.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * One-to-one and group conversations, with their ticks, timers and blocks.
 */
public class ChatMessagingTest extends ChatTestCase {

    @Test
    public void sendsReceivesAndShowsTicksAndLastSeen() {
        String bob = signedInUser("9000000002", "Bob");
        String alice = signedInUser("9000000001", "Alice");
        // Bob's message is on the server before Alice opens the home screen, so it is in the first
        // inbox load.
        sendOk(bob, alice, "Hi Alice");

        ChatHomeActivity home = Robolectric.buildActivity(ChatHomeActivity.class).setup().get();
        RecyclerView inbox = home.findViewById(R.id.recent_char_recycler_view);
        awaitRows(inbox, 1);
        row(inbox, 0).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, nextScreen(home, ChatActivity.class)).setup().get();
        RecyclerView list = chat.findViewById(R.id.chat_recycler_view);
        await("Bob's message", () -> texts(list, R.id.chat_text_view).equals(Arrays.asList("Hi Alice")));
        TextView lastSeen = chat.findViewById(R.id.tv_last_seen);
        // The last-seen line starts hidden and is polled until it shows Online.
        await("last seen", () -> lastSeen.getVisibility() == View.VISIBLE && "Online".equals(lastSeen.getText().toString()));

        ((EditText) chat.findViewById(R.id.et_message)).setText("Hello Bob");
        chat.findViewById(R.id.iv_send).performClick();
        // The chat list is newest first, so the sent text sits above Bob's.
        await("sent", () -> texts(list, R.id.chat_text_view).equals(Arrays.asList("Hello Bob", "Hi Alice")));
        // Right after sending, Alice's row shows the delivered icon, not yet the read one.
        assertEquals(R.drawable.deliverd_icon, drawable(row(list, 0), R.id.chat_read_status));

        // Bob opens the chat: he reads it, and his app tells Alice's.
        GetChatMessageApiCall bobReads = fetch(bob, alice, "0");
        // The fetched conversation runs oldest first, so index 1 is Alice's reply after Bob's
        // opening message.
        ChatMessageModel hello = bobReads.getValue().get(1);
        // The stored text is decoded with the sender's id, Alice's, and the message's createdOn.
        assertEquals("Hello Bob", Utils.decodeAESCryptC(alice, hello.getMessage(), hello.getCreatedOn()));
        // The receipt names the last message Bob read and when he read it; the app turns this into
        // the read tick on Alice's row.
        push("notification_type", "12", "user_id", bob, "last_read_message_id", "" + hello.getMessageId(),
                "message_read_on", hello.getCreatedOn());
        await("read tick", () -> drawable(row(list, 0), R.id.chat_read_status) == R.drawable.read_chat_icon);

        int fine = sendOk(bob, alice, "Fine, thanks");
        // The push body is only "New message", yet the row shows the real text, so the app loads
        // it from the server.
        push("notification_type", "5", "user_id", bob, "message_id", "" + fine, "mobile_number", "9000000002",
                "is_in_contact_list", "0", "name", "Bob", "image", "", "chat_group_id", "0", "body", "New message");
        await("Bob's reply", () -> texts(list, R.id.chat_text_view).equals(Arrays.asList("Fine, thanks", "Hello Bob", "Hi Alice")));
    }

    @Test
    public void ticksFollowDeliveryReadingAndDownloads() {
        String bob = signedInUser("9000000002", "Bob");
        String carol = signedInUser("9000000003", "Carol");
        String alice = signedInUser("9000000001", "Alice");
        int text = sendOk(alice, bob, "Hello");
        int photo = sendFile(alice, bob, "0", jpeg("photo.jpg"), "1", "").getValue().getMessageId();
        // Bob has fetched nothing yet, so both messages are still 0.
        assertEquals(Arrays.asList("0", "0"), statuses(alice, bob, text, photo));

        // Bob loading his inbox is what moves both messages to delivered.
        assertNull(run(new GetChatInboxApiCall(context, bob, "", "", "", 0)));
        assertEquals(Arrays.asList("1", "1"), statuses(alice, bob, text, photo));

        fetch(bob, alice, "0");
        assertEquals("a file counts read once downloaded", Arrays.asList("2", "1"), statuses(alice, bob, text, photo));
        // Bob's app reports the photo as read, which moves it from 1 to 2.
        assertNull(run(new ChatMarkMessageWithFileAsRead(context, bob, "" + photo, "")));
        assertEquals(Arrays.asList("2", "2"), statuses(alice, bob, text, photo));

        // Carol blocked Alice: Alice's messages reach her no more.
        sendOk(carol, alice, "Bye");
        // ChatBlockUnblockGroupApi takes the user from the preferences, so asUser runs it as Carol
        // blocking Alice.
        asUser(carol, () -> assertNull(run(new ChatBlockUnblockGroupApi(context, alice, "0"))));
        int unseen = sendOk(alice, carol, "Still there?");
        // Carol's conversation still holds only the earlier "Bye"; the new message never reached
        // her.
        assertEquals(1, fetch(carol, alice, "0").getValue().size());
        assertEquals(Arrays.asList("0"), statuses(alice, carol, unseen));
    }

    @Test
    public void timedMessagesGoAfterTheirTimer() throws Exception {
        String bob = signedInUser("9000000002", "Bob");
        String alice = signedInUser("9000000001", "Alice");
        ChatActivity chat = openChat(bob, "Bob", "9000000002");
        RecyclerView list = chat.findViewById(R.id.chat_recycler_view);
        chat.findViewById(R.id.iv_timer).performClick();
        // The three-second timer is chosen before typing, so the send carries it; the fetch below
        // shows 3.
        chat.findViewById(R.id.rb_delete_3sec).performClick();
        ((EditText) chat.findViewById(R.id.et_message)).setText("Burn after reading");
        chat.findViewById(R.id.iv_send).performClick();
        await("sent", () -> texts(list, R.id.chat_text_view).equals(Arrays.asList("Burn after reading")));

        // After more than three seconds with nothing read, the message is still fetched, which
        // shows the countdown has not started yet.
        Thread.sleep(3500);
        // One-to-one: the countdown starts when Bob reads it.
        ChatMessageModel timed = fetch(bob, alice, "0").getValue().get(0);
        assertEquals(3, timed.getTimeToDeleteAfter());
        push("notification_type", "12", "user_id", bob, "last_read_message_id", "" + timed.getMessageId(),
                "message_read_on", timed.getMessageReadOn());
        await("read time", () -> drawable(row(list, 0), R.id.chat_read_status) == R.drawable.read_chat_icon);
        // Alice's own copy leaves her screen once the timer runs from the read time; the main
        // looper is idled on each poll so the app's delayed removal can run.
        await("gone from Alice's screen", () -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return list.getAdapter().getItemCount() == 0;
        });
        // The read time is now more than three seconds past, so both sides' server copies are
        // gone.
        Thread.sleep(3200);
        assertEquals(0, fetch(bob, alice, "0").getValue().size());
        assertEquals(0, fetch(alice, bob, "0").getValue().size());

        // Group: the countdown starts when it is sent, read or not.
        String team = chatGroup(alice, "Team", bob);
        assertNull(send(bob, "0", team, "Quick one", "3").getError());
        // No one fetches the group message, yet it is gone after 3.2 seconds.
        Thread.sleep(3200);
        assertEquals(0, fetch(alice, "0", team).getValue().size());
    }

    @Test
    public void blockedChatRefusesToSendUntilUnblocked() {
        String bob = signedInUser("9000000002", "Bob");
        String alice = signedInUser("9000000001", "Alice");
        // Alice, the signed-in user, blocks Bob before the chat opens; the intent still passes
        // isBlock false, yet the send below is refused with an alert.
        assertNull(run(new ChatBlockUnblockGroupApi(context, bob, "0")));
        ChatActivity chat = openChat(bob, "Bob", "9000000002");
        RecyclerView list = chat.findViewById(R.id.chat_recycler_view);
        ((EditText) chat.findViewById(R.id.et_message)).setText("Hi");
        chat.findViewById(R.id.iv_send).performClick();
        alert("Unblock Bob to send a message");

        // Success of this menu action is judged by the toast and by the next send going through.
        shadowOf(chat).clickMenuItem(android.view.Menu.FIRST + 4);
        await("unblocked", () -> "Chat unblocked".equals(ShadowToast.getTextOfLatestToast()));
        // The typed "Hi" is still in the field, so this click sends it now.
        chat.findViewById(R.id.iv_send).performClick();
        await("sent after unblocking", () -> texts(list, R.id.chat_text_view).equals(Arrays.asList("Hi")));
        assertEquals(1, fetch(bob, alice, "0").getValue().size());
    }

    @Test
    public void groupChatShowsSendersAndReachesEveryMember() {
        String bob = signedInUser("9000000002", "Bob");
        String carol = signedInUser("9000000003", "Carol");
        String alice = signedInUser("9000000001", "Alice");
        // Alice creates Team with Bob and Carol; the groups tab then lists two rows, with Team at
        // index 1.
        String team = chatGroup(alice, "Team", bob, carol);
        assertNull(send(bob, "0", team, "Hi team", "0").getError());

        ChatHomeActivity home = Robolectric.buildActivity(ChatHomeActivity.class).setup().get();
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.chat_view_pager)).setCurrentItem(1);
        RecyclerView groups = home.findViewById(R.id.group_recycler_view);
        await("the group", () -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2
                && "Hi team".equals(text(row(groups, 1), R.id.file_type_text)));
        row(groups, 1).performClick();
        Intent open = nextScreen(home, ChatActivity.class);
        assertEquals(team, open.getStringExtra("targetGroupId"));

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        RecyclerView list = chat.findViewById(R.id.chat_recycler_view);
        await("Bob's message", () -> texts(list, R.id.chat_text_view).equals(Arrays.asList("Hi team")));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_sender_name).getVisibility());
        // Group rows from other members show the sender, here Bob's number, because he is not in
        // Alice's contacts.
        assertEquals("9000000002", text(row(list, 0), R.id.tv_sender_name));

        ((EditText) chat.findViewById(R.id.et_message)).setText("Hello all");
        chat.findViewById(R.id.iv_send).performClick();
        await("sent", () -> texts(list, R.id.chat_text_view).equals(Arrays.asList("Hello all", "Hi team")));
        for (String member : new String[]{bob, carol}) {
            // Each member's fetch runs oldest first, so index 1 is Alice's message after Bob's.
            ChatMessageModel hello = fetch(member, "0", team).getValue().get(1);
            assertEquals("Hello all", Utils.decodeAESCryptC(alice, hello.getMessage(), hello.getCreatedOn()));
        }
    }
}
