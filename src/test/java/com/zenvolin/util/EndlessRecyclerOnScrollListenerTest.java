/*
 * Drives EndlessRecyclerOnScrollListener through a scripted run by overriding the layout manager's
 * item count and last visible position and calling onScrolled directly, without a RecyclerView.
 * The pages it expects show the listener asking once per page when scrolling down near the end,
 * ignoring upward scrolls and scrolls while a page is loading, and counting again from page 2 once
 * the item count drops.
 */
package com.zenvolin.util;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EndlessRecyclerOnScrollListenerTest {

    /**
     * The overridden layout manager reads these on each onScrolled call, so changing them between
     * calls acts as a page arriving or the list being refreshed.
     */
    private int items;
    private int lastVisible;

    @Test
    public void asksForEachPageOnceAndRestartsAfterARefresh() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(RuntimeEnvironment.getApplication()) {
            @Override
            public int getItemCount() {
                return items;
            }

            @Override
            public int findLastVisibleItemPosition() {
                return lastVisible;
            }
        };
        List<Integer> pages = new ArrayList<>();
        EndlessRecyclerOnScrollListener listener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                pages.add(page);
            }
        };

        items = 20;
        lastVisible = 5;
        listener.onScrolled(null, 0, 10);   // first page arrives, end still far
        lastVisible = 16;
        listener.onScrolled(null, 0, -10);  // near the end, but scrolling up
        listener.onScrolled(null, 0, 10);   // near the end: page 2
        listener.onScrolled(null, 0, 10);   // still loading: nothing more
        items = 40;
        lastVisible = 36;
        listener.onScrolled(null, 0, 10);   // page 2 arrived, end reached again: page 3
        items = 10;
        lastVisible = 8;
        listener.onScrolled(null, 0, 10);   // list refreshed from the top: page 2 again

        // Page 1 is never asked for: the first request after each start or refresh is page 2.
        assertEquals(Arrays.asList(2, 3, 2), pages);
    }
}
