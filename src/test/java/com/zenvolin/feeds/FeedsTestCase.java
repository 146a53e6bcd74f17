package com.zenvolin.feeds;

import com.zenvolin.R;
import com.zenvolin.model.NewsModel;
import com.zenvolin.network.apicall.AddCategoriesForUserApiCall;
import com.zenvolin.network.apicall.GetCategoriesApiCall;
import com.zenvolin.network.apicall.GetNewsApiCall;
import com.zenvolin.testing.ServerTestCase;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNull;

/**
 * Feed tests: the user's categories and news as the app fetches them.
 */
abstract class FeedsTestCase extends ServerTestCase {

    /**
     * Sets the user's categories as the sign-up interests screen does.
     */
    void chooseCategories(String userId, String... names) {
        List<String> ids = new ArrayList<>();
        for (String name : names) {
            GetCategoriesApiCall search = new GetCategoriesApiCall(context, userId, "0", name,
                    context.getString(R.string.category), "");
            assertNull(run(search));
            ids.add(search.getValue().get(0).getCategoryId());
        }
        AddCategoriesForUserApiCall add = new AddCategoriesForUserApiCall(context, userId, String.join(",", ids));
        assertNull(run(add));
        assertNull(add.getError());
    }

    /**
     * The first page of the user's news, or of the news of the official accounts the user follows.
     */
    List<NewsModel> news(String userId, int type) {
        GetNewsApiCall feed = new GetNewsApiCall(context, userId, "", "", context.getString(type), "new");
        assertNull(run(feed));
        assertNull(feed.getError());
        return feed.getValue();
    }
}
