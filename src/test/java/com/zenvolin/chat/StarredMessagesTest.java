/*
 * Checks that messages starred in a chat appear on the starred screen reached from the profile,
 * with the sender's number and a working text search. Two of Bob's three messages are starred on
 * Alice's chat screen first. Then ViewProfileActivity is built, and StarredMessageActivity is
 * built from the intent the profile starts.
 */
package com.zenvolin.chat;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.ChatActivity;
import com.zenvolin.activity.StarredMessageActivity;
import com.zenvolin.activity.ViewProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * The starred messages, from the user's profile.
 */
public class StarredMessagesTest extends ChatTestCase {

    @Test
    public void profileOpensStarredMessagesAndSearchesThem() {
        String bob = signedInUser("9000000002", "Bob");
        String alice = signedInUser("9000000001", "Alice");
        sendOk(bob, alice, "Meet at 5");
        sendOk(bob, alice, "Bring snacks");
        sendOk(bob, alice, "Not this one");

        ChatActivity chat = openChat(bob, "Bob", "9000000002");
        RecyclerView list = chat.findViewById(R.id.chat_recycler_view);
        await("Bob's messages", () -> list.getAdapter().getItemCount() == 3);
        // Positions 1 and 2 hold Bring snacks and Meet at 5, since the newest, Not this one, is at
        // 0. Each star is awaited before the next long-press.
        for (int position : new int[]{1, 2}) {
            row(list, position).performLongClick();
            clickInDialog(R.id.layout_star_message);
            await("star " + position, () -> row(list, position).findViewById(R.id.starred_chat_star_image).getVisibility() == android.view.View.VISIBLE);
        }

        ViewProfileActivity profile = Robolectric.buildActivity(ViewProfileActivity.class).setup().get();
        profile.findViewById(R.id.starred_message_layout).performClick();
        StarredMessageActivity starred = Robolectric.buildActivity(StarredMessageActivity.class,
                nextScreen(profile, StarredMessageActivity.class)).setup().get();
        RecyclerView rows = starred.findViewById(R.id.starred_message_recycler_view);
        await("starred", () -> texts(rows, R.id.chat_text_view).containsAll(Arrays.asList("Meet at 5", "Bring snacks"))
                && rows.getAdapter().getItemCount() == 2);
        // The sender column shows Bob's number rather than his name.
        assertEquals("9000000002", text(row(rows, 0), R.id.sender_name));

        // The search field must be opened before typing; snack then narrows the rows to the one
        // match.
        starred.findViewById(R.id.toolbar_search).performClick();
        ((EditText) starred.findViewById(R.id.et_search)).setText("snack");
        await("search", () -> texts(rows, R.id.chat_text_view).equals(Arrays.asList("Bring snacks")));
    }
}
