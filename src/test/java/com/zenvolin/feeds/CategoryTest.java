/*
 * Checks that following a news category from the drawer's Category screen adds that category's
 * news to the trending feed, and that unfollowing removes it. The button text, the follower count
 * and the server's feed are each checked after every change.
 */
package com.zenvolin.feeds;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.CategoryActivity;
import com.zenvolin.activity.HomeActivity;
import com.zenvolin.model.NewsModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Follow and unfollow news categories from the drawer's Category screen.
 */
public class CategoryTest extends FeedsTestCase {

    @Test
    public void followingACategoryBringsItsNewsIntoTheFeed() {
        String userId = signedInUser("9000000201", "Neha Iyer");
        // Only Weather is chosen, so Sports starts unfollowed with no followers.
        chooseCategories(userId, "Weather");
        SharedPreference.setFirstTimePref(context, false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The drawer's category item opens the Category screen; nextScreen then hands over the
        // intent it started.
        home.findViewById(R.id.category_drawer_layout).performClick();
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class,
                nextScreen(home, CategoryActivity.class)).setup().get();
        RecyclerView list = categories.findViewById(R.id.official_account_recycler_view);
        // All 20 categories are listed, with Art & Culture first.
        awaitRows(list, 20);
        assertEquals("Art & Culture", text(row(list, 0), R.id.tv_category_name));

        categories.findViewById(R.id.toolbar_search).performClick();
        ((EditText) categories.findViewById(R.id.et_search)).setText("spor");
        awaitRows(list, 1);
        assertEquals("Sports", text(row(list, 0), R.id.tv_category_name));
        assertEquals(context.getString(R.string.str_follow), text(row(list, 0), R.id.follow_button));

        row(list, 0).findViewById(R.id.follow_button).performClick();
        await("the follow", () -> text(row(list, 0), R.id.follow_button).equals(context.getString(R.string.str_unfollow)));
        // Neha is then Sports' only follower.
        assertEquals("1", text(row(list, 0), R.id.tv_total_users));
        // The follow also raises Utils.isNewsFollowChanged.
        assertTrue(Utils.isNewsFollowChanged);
        // After the follow the first page of trending news has four items, led by Sports.
        List<NewsModel> feed = news(userId, R.string.trending_news);
        assertEquals(4, feed.size());
        assertEquals("Sports", feed.get(0).getCategoryName());

        // Unfollowing resets the count to 0 and drops every Sports item from the feed.
        row(list, 0).findViewById(R.id.follow_button).performClick();
        await("the unfollow", () -> text(row(list, 0), R.id.follow_button).equals(context.getString(R.string.str_follow)));
        assertEquals("0", text(row(list, 0), R.id.tv_total_users));
        for (NewsModel item : news(userId, R.string.trending_news)) {
            assertFalse(item.getCategoryName().equals("Sports"));
        }
    }
}
