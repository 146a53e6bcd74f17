package com.zenvolin.feeds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.model.NewsModel;
import com.zenvolin.network.apicall.AddCategoriesForUserApiCall;
import com.zenvolin.network.apicall.GetCategoriesApiCall;
import com.zenvolin.network.apicall.GetNewsApiCall;
import com.zenvolin.testing.ServerTestCase;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Acting on the feed screens as a user: rows of lists, the next screen, alerts.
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

    /**
     * Waits until the list shows that many rows.
     */
    static void awaitRows(RecyclerView list, int count) {
        await(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(0) != null);
    }

    /**
     * The row at the position, scrolled into view if it is not laid out.
     */
    static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the activity starts another screen, checks which, and returns its intent.
     */
    static Intent nextScreen(Activity activity, Class<? extends Activity> expected) {
        await(expected.getSimpleName(), () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Waits for an alert (other than a progress dialog) and returns it.
     */
    static AlertDialog alert() {
        await("an alert", () -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && !(dialog instanceof android.app.ProgressDialog);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
