/*
 * Drives the chat screen's long-press menu from end to end. Each test signs users in, sends
 * messages between them, and opens Alice's chat with Bob. It then long-presses rows, picks menu
 * entries, and checks both what the list shows and what the server returns for each side. The
 * helper act joins a long-press to a dialog choice, and plain turns a stored message back into its
 * text so copies can be compared. Order matters inside each test: the newest message sits at
 * position 0, so each reply or delete shifts the positions that later steps use.
 */
package com.zenvolin.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.ChatActivity;
import com.zenvolin.activity.ChatForwardMessageActivity;
import com.zenvolin.activity.ReplyMessageThreadActivity;
import com.zenvolin.model.ChatMessageModel;
import com.zenvolin.network.apicall.ChatAddRemoveMemberFromGroupApi;
import com.zenvolin.network.apicall.ChatForwardMessageApiCall;
import com.zenvolin.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The long-press actions on a message.
 */
public class MessageActionsTest extends ChatTestCase {

    /**
     * Passes the message's user id as a string, the stored message and its creation time to
     * Utils.decodeAESCryptC. The empty-string concatenation only turns the numeric id into a
     * String. Forwarded copies are compared through this, not through getMessage directly.
     */
    private static String plain(ChatMessageModel model) {
        return Utils.decodeAESCryptC("" + model.getUserId(), model.getMessage(), model.getCreatedOn());
    }

    /** Long-presses the row and picks the action. */
    private static void act(RecyclerView list, int position, int action) {
        // The long-press opens the action dialog and clickInDialog then picks the entry by view
        // id, so the two must run in this order. The row at that position must already be laid
        // out.
        row(list, position).performLongClick();
        clickInDialog(action);
    }

    @Test
    public void starsRepliesThreadsForwardsAndDeletes() {
        // Alice is signed in last and the screen opened below is hers; Bob, Carol and Dave are the
        // other parties.
        String bob = signedInUser("9000000002", "Bob");
        String carol = signedInUser("9000000003", "Carol");
        String dave = signedInUser("9000000004", "Dave");
        String alice = signedInUser("9000000001", "Alice");
        // Carol's message gives Alice a chat with Carol, and Carol later appears in the forward
        // picker by her number. The group Team with Dave gives the picker a group recipient too.
        sendOk(carol, alice, "Hey");
        String team = chatGroup(alice, "Team", dave);
        // meet keeps the id of Bob's message so that the reply's repliedTo link can be checked
        // against it.
        int meet = sendOk(bob, alice, "Meet at 5");

        ChatActivity chat = openChat(bob, "Bob", "9000000002");
        RecyclerView list = chat.findViewById(R.id.chat_recycler_view);
        // Only Bob's message may show; Carol's Hey belongs to another conversation.
        await("Bob's message", () -> texts(list, R.id.chat_text_view).equals(Arrays.asList("Meet at 5")));

        // Starring shows the star icon on the row and sets isStarred to 1 on the copy fetched for
        // Alice.
        act(list, 0, R.id.layout_star_message);
        await("star", () -> row(list, 0).findViewById(R.id.starred_chat_star_image).getVisibility() == View.VISIBLE);
        assertEquals(1, fetch(alice, bob, "0").getValue().get(0).getIsStarred());

        // Reply opens the reply bar. Sending OK then puts the reply at position 0 as the newest
        // row, with a preview of the quoted text in its reply layout.
        act(list, 0, R.id.layout_reply);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_reply_layout).getVisibility());
        ((EditText) chat.findViewById(R.id.et_message)).setText("OK");
        chat.findViewById(R.id.iv_send).performClick();
        await("reply", () -> texts(list, R.id.chat_text_view).equals(Arrays.asList("OK", "Meet at 5"))
                && row(list, 0).findViewById(R.id.ll_reply_layout).getVisibility() == View.VISIBLE);
        assertEquals("Meet at 5", text(row(list, 0), R.id.tv_reply_message));
        // In Bob's fetched list the reply is at index 1, and its repliedTo id must equal meet.
        assertEquals(meet, fetch(bob, alice, "0").getValue().get(1).getRepliedTo().getMessageId());

        // After the reply, Bob's original is at position 1. The started thread intent is captured
        // and built into an activity by the test, because Robolectric does not launch started
        // activities itself. The thread lists the original before the reply.
        act(list, 1, R.id.layout_reply_thread);
        ReplyMessageThreadActivity thread = Robolectric.buildActivity(ReplyMessageThreadActivity.class,
                nextScreen(chat, ReplyMessageThreadActivity.class)).setup().get();
        RecyclerView replies = thread.findViewById(R.id.recycler_view);
        await("thread", () -> texts(replies, R.id.chat_text_view).equals(Arrays.asList("Meet at 5", "OK")));

        // toForward is kept so that the picker's result can be handed back to the chat after the
        // picker finishes.
        act(list, 1, R.id.layout_forward);
        Intent toForward = nextScreen(chat, ChatForwardMessageActivity.class);
        ChatForwardMessageActivity forward = Robolectric.buildActivity(ChatForwardMessageActivity.class, toForward).setup().get();
        RecyclerView picker = forward.findViewById(R.id.rv_request);
        await("recipients", () -> texts(picker, R.id.contact_name).containsAll(Arrays.asList("Team", "9000000003")));
        // names is a snapshot of the picker rows, so indexOf gives each recipient's position. Both
        // Carol's number and Team are selected before btn_add_location_btn sends the forward.
        ArrayList<String> names = texts(picker, R.id.contact_name);
        row(picker, names.indexOf("9000000003")).performClick();
        row(picker, names.indexOf("Team")).performClick();
        forward.findViewById(R.id.btn_add_location_btn).performClick();
        // The picker finishing with RESULT_OK marks a successful forward. The result is then
        // delivered to the chat by hand, since Robolectric does not route it.
        await("forwarded", forward::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(forward).getResultCode());
        shadowOf(chat).receiveResult(toForward, Activity.RESULT_OK, null);

        // Index 1 of Carol's list with Alice is the forwarded copy, after her Hey. It decrypts to
        // the original text and names Bob as the first sender.
        ChatMessageModel toCarol = fetch(carol, alice, "0").getValue().get(1);
        assertEquals("Meet at 5", plain(toCarol));
        assertEquals(Integer.parseInt(bob), toCarol.getForwardMessageModel().getForwardUserId());
        // A group message is fetched with "0" in the user slot and the group id last; Dave sees
        // the forward as the group's first message.
        ChatMessageModel toTeam = fetch(dave, "0", team).getValue().get(0);
        assertEquals("Meet at 5", plain(toTeam));

        // Deleting the reply at position 0 removes it only for Alice: her server list drops to one
        // message while Bob's still holds both.
        act(list, 0, R.id.layout_delete);
        await("deleted for Alice", () -> texts(list, R.id.chat_text_view).equals(Arrays.asList("Meet at 5")));
        assertEquals(1, fetch(alice, bob, "0").getValue().size());
        assertEquals(2, fetch(bob, alice, "0").getValue().size());
    }

    @Test
    public void downloadedPhotoCanBeShared() {
        String bob = signedInUser("9000000002", "Bob");
        String alice = signedInUser("9000000001", "Alice");
        // photo keeps the id of the sent JPEG, captioned Sunset, for the status check at the end.
        int photo = sendFile(bob, alice, "0", jpeg("sunset.jpg"), "1", "Sunset").getValue().getMessageId();

        ChatActivity chat = openChat(bob, "Bob", "9000000002");
        RecyclerView list = chat.findViewById(R.id.chat_recycler_view);
        await("photo row", () -> texts(list, R.id.chat_text_view).equals(Arrays.asList("Sunset")));
        // The download icon shows until the file is fetched. The wait needs both the icon and the
        // progress bar gone, so the share action below has a local file to offer.
        View download = row(list, 0).findViewById(R.id.iv_download_video);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        await("downloaded", () -> download.getVisibility() == View.GONE && row(list, 0).findViewById(R.id.progress_bar).getVisibility() == View.GONE);

        // Sharing starts a chooser whose EXTRA_INTENT is the ACTION_SEND intent. Its stream must
        // be a content URI under the com.zenvolin.provider authority, not a file path.
        act(list, 0, R.id.layout_share_file);
        Intent chooser = shadowOf(chat).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        assertTrue(stream.toString(), stream.toString().startsWith("content://com.zenvolin.provider/"));
        // Downloading it counted as reading it.
        assertEquals(Arrays.asList("2"), statuses(bob, alice, photo));
    }

    @Test
    public void forwardingIsAllOrNothingKeepsTheFirstSenderAndSkipsTimedMessages() {
        String bob = signedInUser("9000000002", "Bob");
        String carol = signedInUser("9000000003", "Carol");
        String dave = signedInUser("9000000004", "Dave");
        String alice = signedInUser("9000000001", "Alice");
        sendOk(carol, alice, "Hey");
        String team = chatGroup(alice, "Team", dave);
        // Alice is removed from Team right after creating it, so the later forward to Team must be
        // refused.
        assertNull(run(new ChatAddRemoveMemberFromGroupApi(context, team, alice)));
        sendOk(bob, alice, "Meet at 5");

        ChatActivity chat = openChat(bob, "Bob", "9000000002");
        RecyclerView list = chat.findViewById(R.id.chat_recycler_view);
        // Only one message is expected, so the row count is enough to wait on.
        await("Bob's message", () -> list.getAdapter().getItemCount() == 1);
        act(list, 0, R.id.layout_forward);
        ChatForwardMessageActivity forward = Robolectric.buildActivity(ChatForwardMessageActivity.class,
                nextScreen(chat, ChatForwardMessageActivity.class)).setup().get();
        RecyclerView picker = forward.findViewById(R.id.rv_request);
        await("recipients", () -> texts(picker, R.id.contact_name).containsAll(Arrays.asList("Team", "9000000003")));
        ArrayList<String> names = texts(picker, R.id.contact_name);
        row(picker, names.indexOf("9000000003")).performClick();
        row(picker, names.indexOf("Team")).performClick();
        forward.findViewById(R.id.btn_add_location_btn).performClick();
        // The refusal for Team comes as an alert and the picker stays open. Carol's list still
        // holds only her Hey, so neither recipient got the message.
        alert("You are no longer a member of Team");
        assertFalse(forward.isFinishing());
        assertEquals("nothing reached Carol either", 1, fetch(carol, alice, "0").getValue().size());

        // Clicking Team again deselects it, leaving only Carol, and the same send now goes
        // through.
        row(picker, names.indexOf("Team")).performClick();
        forward.findViewById(R.id.btn_add_location_btn).performClick();
        await("forwarded", forward::isFinishing);
        // Carol passes it on to Dave: it is hers now, and still Bob's at first.
        ChatMessageModel toCarol = fetch(carol, alice, "0").getValue().get(1);
        // asUser makes Carol the caller; she forwards her own copy's id to Dave, with "0" for no
        // group.
        asUser(carol, () -> assertNull(run(new ChatForwardMessageApiCall(context, dave, "0", toCarol.getMessageId()))));
        ChatMessageModel toDave = fetch(dave, carol, "0").getValue().get(0);
        assertEquals("Meet at 5", plain(toDave));
        // The new copy's sender is Carol, while forwardUserId still points to Bob as the first
        // sender.
        assertEquals(Integer.parseInt(carol), toDave.getUserId());
        assertEquals(Integer.parseInt(bob), toDave.getForwardMessageModel().getForwardUserId());

        // Bob's self-destructing message is refused for forwarding, with the server's error text
        // on the call object.
        int secret = send(bob, alice, "0", "Self-destructs", "30").getValue().getMessageId();
        ChatForwardMessageApiCall timed = new ChatForwardMessageApiCall(context, carol, "0", secret);
        assertNull(run(timed));
        assertEquals("A self-destructing message cannot be forwarded", timed.getError());
        // The simulated new-message push is what makes the open chat pick up the timed message
        // without reopening.
        push("notification_type", "5", "user_id", bob, "message_id", "" + secret, "mobile_number", "9000000002",
                "is_in_contact_list", "0", "name", "Bob", "image", "", "chat_group_id", "0", "body", "New message");
        await("timed message", () -> texts(list, R.id.chat_text_view).contains("Self-destructs"));
        row(list, texts(list, R.id.chat_text_view).indexOf("Self-destructs")).performLongClick();
        // For a timed message the menu hides forward and star but keeps delete.
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, menu.findViewById(R.id.layout_forward).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.layout_star_message).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.layout_delete).getVisibility());
    }

    @Test
    public void clearingTheChatKeepsStarredMessagesUnlessAsked() {
        String bob = signedInUser("9000000002", "Bob");
        String alice = signedInUser("9000000001", "Alice");
        // Keep this is sent first, so it sits at position 1, below Noise.
        sendOk(bob, alice, "Keep this");
        sendOk(bob, alice, "Noise");
        ChatActivity chat = openChat(bob, "Bob", "9000000002");
        RecyclerView list = chat.findViewById(R.id.chat_recycler_view);
        await("messages", () -> texts(list, R.id.chat_text_view).equals(Arrays.asList("Noise", "Keep this")));
        act(list, 1, R.id.layout_star_message);
        await("star", () -> row(list, 1).findViewById(R.id.starred_chat_star_image).getVisibility() == View.VISIBLE);

        // Menu.FIRST + 3 is the chat's clear option. With the dialog's checkbox left unticked,
        // confirming keeps the starred message on screen and in Alice's server list.
        shadowOf(chat).clickMenuItem(android.view.Menu.FIRST + 3);
        confirm();
        await("cleared but the starred", () -> texts(list, R.id.chat_text_view).equals(Arrays.asList("Keep this")));
        assertEquals(1, fetch(alice, bob, "0").getValue().size());

        shadowOf(chat).clickMenuItem(android.view.Menu.FIRST + 3);
        // The second clear ticks the checkbox found in the dialog's view tree, which also drops
        // starred messages. Alice's list empties while Bob's side still has both.
        checkBoxIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setChecked(true);
        confirm();
        await("cleared", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, fetch(alice, bob, "0").getValue().size());
        assertEquals("Bob keeps his copy", 2, fetch(bob, alice, "0").getValue().size());
    }

    /**
     * Searches depth-first through children in index order and returns the first CheckBox, which
     * may be view itself. Returns null when the tree holds none.
     */
    private static CheckBox checkBoxIn(View view) {
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = checkBoxIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
