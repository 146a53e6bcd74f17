/*
 * Drives HomeActivity's second tab and CommentActivity against the test server from FeedsTestCase,
 * after creating users and their followed categories. The first test likes, shares and comments on
 * the top news row, then reads the stored news back to confirm the counts. The second types into
 * the toolbar search and checks that the list narrows, empties and returns. The third checks the
 * comment screen's rules, after posting one comment as another user through CommentOnNewsApiCall.
 * Server-driven view changes are waited for with await and awaitRows rather than asserted at once.
 */
package com.zenvolin.feeds;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenvolin.R;
import com.zenvolin.activity.CommentActivity;
import com.zenvolin.activity.HomeActivity;
import com.zenvolin.model.NewsModel;
import com.zenvolin.network.apicall.CommentOnNewsApiCall;
import com.zenvolin.network.apicall.GetCommentOfNewsApiCall;
import com.zenvolin.util.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Read the news of the followed categories on Home's second tab; like, share, comment.
 */
public class TrendingNewsTest extends FeedsTestCase {

    @Test
    public void followedNewsCanBeLikedSharedAndCommented() {
        String userId = signedInUser("9000000101", "Ravi Kumar");
        chooseCategories(userId, "Sports", "Weather");
        SharedPreference.setFirstTimePref(context, false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(1).select();

        RecyclerView list = home.findViewById(R.id.treding_recyclerview);
        // Following Sports and Weather yields four rows; the first two are checked by headline and
        // category.
        awaitRows(list, 4);
        assertEquals("Local club wins the regional football final", text(row(list, 0), R.id.news_headline_text));
        assertEquals("Sports", text(row(list, 0), R.id.tv_news_category_name));
        assertEquals("Heavy rain expected over the weekend", text(row(list, 1), R.id.news_headline_text));

        row(list, 0).findViewById(R.id.news_like_layout).performClick();
        // The like goes through a server call, so the counter is awaited rather than asserted
        // right after the click.
        await("the like", () -> text(row(list, 0), R.id.news_like_counter_text).equals("1"));

        row(list, 0).findViewById(R.id.news_share_layout).performClick();
        // Sharing launches a chooser; the wrapped send intent in EXTRA_INTENT carries text ending
        // in the news link.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://news.example/sports/regional-final"));

        row(list, 0).findViewById(R.id.news_comment_layout).performClick();
        // The comment screen is built from the intent Home started, so it receives the same extras
        // Home supplied.
        Intent commentScreen = nextScreen(home, CommentActivity.class);
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, commentScreen).setup().get();
        ((EditText) comments.findViewById(R.id.comment_edit_text)).setText("What a finish!");
        comments.findViewById(R.id.send_comment_image).performClick();
        RecyclerView commentList = comments.findViewById(R.id.comment_recycler_view);
        awaitRows(commentList, 1);
        assertEquals("What a finish!", text(row(commentList, 0), R.id.comment_text));
        assertEquals("Ravi Kumar", text(row(commentList, 0), R.id.comment_user_name_text));
        // After back, the result that CommentActivity set is passed to Home with receiveResult,
        // since it is not delivered between activities here; Home then shows 1 on the row's
        // comment counter.
        comments.onBackPressed();
        shadowOf(home).receiveResult(commentScreen, Activity.RESULT_OK, shadowOf(comments).getResultIntent());
        await("the comment count", () -> text(row(list, 0), R.id.news_comment_counter_text).equals("1"));

        // Reading the stored news confirms that the like and the comment were saved, not only
        // displayed.
        NewsModel stored = news(userId, R.string.trending_news).get(0);
        assertEquals("1", stored.getIsLike());
        assertEquals("1", stored.getNumberOfLike());
        assertEquals("1", stored.getNumberOfComment());
    }

    @Test
    public void searchNarrowsTheFeedUntilItIsClosed() {
        String userId = signedInUser("9000000102", "Mira Das");
        chooseCategories(userId, "Sports", "Weather");
        SharedPreference.setFirstTimePref(context, false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(1).select();
        RecyclerView list = home.findViewById(R.id.treding_recyclerview);
        awaitRows(list, 4);

        // The first click opens the search field; the second click further down closes it and
        // brings back all four rows.
        home.findViewById(R.id.toolbar_search).performClick();
        ((EditText) home.findViewById(R.id.et_search)).setText("Rain");
        // "Rain" finds "Heavy rain expected over the weekend", so the match ignores case.
        awaitRows(list, 1);
        assertEquals("Heavy rain expected over the weekend", text(row(list, 0), R.id.news_headline_text));

        ((EditText) home.findViewById(R.id.et_search)).setText("cricket");
        // With no match, the list is empty and the no-results view is visible.
        await("the empty feed", () -> list.getAdapter().getItemCount() == 0
                && home.findViewById(R.id.tv_no_notification_found).getVisibility() == View.VISIBLE);

        home.findViewById(R.id.toolbar_search).performClick();
        awaitRows(list, 4);
    }

    /**
     * Empty comments are refused on the screen; comments posted within one second all show; other
     * users' comments can be reported and the report taken back, one's own cannot.
     */
    @Test
    public void commentScreenRules() {
        String otherId = signedInUser("9000000103", "Kiran Shah");
        String userId = signedInUser("9000000104", "Asha Rao");
        chooseCategories(userId, "Sports");
        String newsId = news(userId, R.string.trending_news).get(0).getNewsId();
        String type = context.getString(R.string.trending_news);
        // Posting through the API as otherId puts one comment on the screen that is not the
        // viewer's; run returning null means the call succeeded.
        assertNull(run(new CommentOnNewsApiCall(context, otherId, newsId, "First!", type)));

        Intent start = new Intent(context, CommentActivity.class)
                .putExtra("news_id", newsId).putExtra("type", type).putExtra("posi", 0);
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, start).setup().get();
        RecyclerView list = comments.findViewById(R.id.comment_recycler_view);
        awaitRows(list, 1);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.report_image).getVisibility());

        // Sending with an empty field is refused on the screen with an alert, before any request.
        comments.findViewById(R.id.send_comment_image).performClick();
        assertEquals("Please enter comment !", alertMessage());
        alert().dismiss();

        EditText input = comments.findViewById(R.id.comment_edit_text);
        input.setText("Great game");
        comments.findViewById(R.id.send_comment_image).performClick();
        // Two comments sent back to back both arrive, newest first: "Agreed" is row 0, "Great
        // game" row 1, and the other user's comment moves to row 2.
        awaitRows(list, 2);
        input.setText("Agreed");
        comments.findViewById(R.id.send_comment_image).performClick();
        awaitRows(list, 3);
        assertEquals("Agreed", text(row(list, 0), R.id.comment_text));
        assertEquals("Great game", text(row(list, 1), R.id.comment_text));
        // The viewer's own comment shows no report icon.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.report_image).getVisibility());

        // The report icon toggles: a confirmed click turns it red and the server stores "1"; a
        // second confirmed click turns it gray and stores "0".
        ImageView report = row(list, 2).findViewById(R.id.report_image);
        report.performClick();
        confirm();
        await("the report", () -> shadowOf(report.getDrawable()).getCreatedFromResId() == R.drawable.report_red);
        assertEquals("1", reportedBy(userId, newsId));
        report.performClick();
        confirm();
        await("the report taken back", () -> shadowOf(report.getDrawable()).getCreatedFromResId() == R.drawable.report_gray);
        assertEquals("0", reportedBy(userId, newsId));
    }

    /**
     * Whether the user has reported the oldest comment of the news.
     */
    private String reportedBy(String userId, String newsId) {
        // Fetches with "old" and reads the last element of the list, which here is otherId's
        // comment.
        GetCommentOfNewsApiCall comments = new GetCommentOfNewsApiCall(context, userId, newsId, "", "old",
                context.getString(R.string.trending_news));
        assertNull(run(comments));
        return comments.getValue().get(comments.getValue().size() - 1).getIsReported();
    }
}
