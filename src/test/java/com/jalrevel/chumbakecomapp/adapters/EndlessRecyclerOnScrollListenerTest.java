/*
 * Checks EndlessRecyclerOnScrollListener on a plain RecyclerView of 100-pixel rows in an 800-pixel
 * window, recording every page number onLoadMore receives. A scroll far from the end asks for
 * nothing; reaching the end of 30 rows asks once and no more while nothing new has arrived.
 * Growing the adapter to 60 rows and scrolling to its end then yields pages 2 and 3.
 */
package com.jalrevel.chumbakecomapp.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EndlessRecyclerOnScrollListenerTest {
    /**
     * The adapter reads this on every getItemCount call, so changing it and notifying acts as a
     * page arriving.
     */
    private int count = 30;

    @Test
    public void asksForTheNextPageOnceNearTheEndUntilItArrives() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // 30 rows of 100 pixels make 3000 pixels of content, so the scroll range is 2200.
                row.setHeight(100);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return count;
            }
        };
        list.setAdapter(adapter);
        final List<Integer> pages = new ArrayList<>();
        list.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage, int visibleItemCount) {
                pages.add(currentPage);
            }
        });
        activity.setContentView(list);
        list.layout(0, 0, 480, 800);

        // At 500 pixels rows 5 to 12 are visible, far from row 29, so no page is asked for.
        list.scrollBy(0, 500);
        assertEquals(0, pages.size());
        // This scroll is clamped at the end of the range, and the next one moves nothing, so only
        // one request is made.
        list.scrollBy(0, 2000);
        list.scrollBy(0, 100);
        assertEquals("once near the end, not again while loading", 1, pages.size());

        count = 60;
        adapter.notifyDataSetChanged();
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, 3000);
        assertEquals(List.of(2, 3), pages);
    }
}
