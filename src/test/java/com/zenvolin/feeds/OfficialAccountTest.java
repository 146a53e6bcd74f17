/*
 * Tests official accounts: following one turns the account list into that account's news, and its
 * news can then be liked and commented on. Following another from the follow-more screen adds its
 * news too. The FOLLOW_COUNT preference is checked after each follow, and the news list after each
 * result, which is handed back to the accounts screen by hand.
 */
package com.zenvolin.feeds;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.CommentActivity;
import com.zenvolin.activity.OfficialAccountActivity;
import com.zenvolin.activity.OfficialAccountFollowActivity;
import com.zenvolin.util.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Follow official accounts, then read, like and comment on their news; follow more.
 */
public class OfficialAccountTest extends FeedsTestCase {

    @Test
    public void followedAccountsNewsCanBeReadLikedAndCommented() {
        String userId = signedInUser("9000000301", "Farah Khan");
        // A new user starts with FOLLOW_COUNT "0".
        assertEquals("0", SharedPreference.getStringPreference(context, "FOLLOW_COUNT"));
        OfficialAccountActivity accounts = Robolectric.buildActivity(OfficialAccountActivity.class).setup().get();
        RecyclerView list = accounts.findViewById(R.id.official_account_recycler_view);
        // With nothing followed, the screen lists the five accounts.
        awaitRows(list, 5);
        assertEquals("City Transit Authority", text(row(list, 0), R.id.tv_category_name));

        row(list, 0).findViewById(R.id.follow_button).performClick();
        // After the first follow the same list shows that account's two news items, and the
        // follow-more link appears.
        awaitRows(list, 2);
        assertEquals("1", SharedPreference.getStringPreference(context, "FOLLOW_COUNT"));
        assertEquals(View.VISIBLE, accounts.findViewById(R.id.tv_follow_more).getVisibility());
        assertEquals("Metro line 2 extends service to midnight", text(row(list, 0), R.id.news_headline_text));
        assertEquals("City Transit Authority", text(row(list, 0), R.id.tv_news_category_name));

        // A like shows on the item's counter as "1".
        row(list, 0).findViewById(R.id.news_like_layout).performClick();
        await("the like", () -> text(row(list, 0), R.id.news_like_counter_text).equals("1"));

        row(list, 1).findViewById(R.id.news_comment_layout).performClick();
        Intent commentScreen = nextScreen(accounts, CommentActivity.class);
        // The comment screen is opened with the official account type.
        assertEquals(context.getString(R.string.official_account), commentScreen.getStringExtra("type"));
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, commentScreen).setup().get();
        ((EditText) comments.findViewById(R.id.comment_edit_text)).setText("Thanks for the notice");
        comments.findViewById(R.id.send_comment_image).performClick();
        awaitRows((RecyclerView) comments.findViewById(R.id.comment_recycler_view), 1);
        // Going back finishes the comment screen; its result is delivered by hand so the item's
        // comment count updates.
        comments.onBackPressed();
        shadowOf(accounts).receiveResult(commentScreen, Activity.RESULT_OK, shadowOf(comments).getResultIntent());
        await("the comment count", () -> text(row(list, 1), R.id.news_comment_counter_text).equals("1"));

        accounts.findViewById(R.id.tv_follow_more).performClick();
        Intent followScreen = nextScreen(accounts, OfficialAccountFollowActivity.class);
        OfficialAccountFollowActivity followMore = Robolectric.buildActivity(OfficialAccountFollowActivity.class,
                followScreen).setup().get();
        RecyclerView all = followMore.findViewById(R.id.official_account_recycler_view);
        awaitRows(all, 5);
        // The follow-more list shows all five accounts, with the followed one already offering
        // unfollow.
        assertEquals(context.getString(R.string.str_unfollow), text(row(all, 0), R.id.follow_button));
        assertEquals("Public Health Desk", text(row(all, 1), R.id.tv_category_name));
        row(all, 1).findViewById(R.id.follow_button).performClick();
        await("the follow", () -> text(row(all, 1), R.id.follow_button).equals(context.getString(R.string.str_unfollow)));
        // Back from the follow-more screen finishes it with RESULT_OK.
        followMore.onBackPressed();
        assertTrue(followMore.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(followMore).getResultCode());

        // The result carries no data; receiving it reloads the list with the news of both followed
        // accounts.
        shadowOf(accounts).receiveResult(followScreen, Activity.RESULT_OK, null);
        awaitRows(list, 4);
        assertEquals("2", SharedPreference.getStringPreference(context, "FOLLOW_COUNT"));
        // The server's official-account feed agrees, with four items.
        assertEquals(4, news(userId, R.string.official_account).size());
    }
}
