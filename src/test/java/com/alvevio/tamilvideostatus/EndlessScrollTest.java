/*
 * Tests Endless_Scroll, a scroll listener that calls onLoadMore as the last visible rows near the
 * end of the list. show attaches a bare adapter whose size is the items field, and scrollTo jumps
 * and lays the list out by hand at 300 by 1000 px. Loads are recorded as "page/total" strings, so
 * each test can assert the exact sequence of calls.
 */
package com.alvevio.tamilvideostatus;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EndlessScrollTest {

    /**
     * getItemCount reads this field, so tests change it and then call notifyDataSetChanged.
     */
    private int items;
    private final List<String> loads = new ArrayList<>();
    /**
     * The list has no window, so nothing lays it out except scrollTo.
     */
    private final RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());

    /** Rows 100 px high in a list 1000 px high: ten rows show at a time. */
    private void show(RecyclerView.LayoutManager manager, Endless_Scroll scroll) {
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return items;
            }
        });
        list.addOnScrollListener(scroll);
    }

    private void scrollTo(int position) {
        // scrollToPosition only requests the jump. The manual measure and layout carry it out, and
        // that layout pass is what makes RecyclerView call the listener's onScrolled, since no
        // real scroll happens.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 1000);
    }

    private Endless_Scroll recorder(LinearLayoutManager manager) {
        return new Endless_Scroll(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loads.add(page + "/" + totalItemsCount);
            }
        };
    }

    @Test
    public void loadsTheNextPageNearTheEndOnlyAfterTheListGrew() {
        LinearLayoutManager manager = new LinearLayoutManager(list.getContext());
        show(manager, recorder(manager));
        items = 30;
        // An initial layout gives the list rows to anchor against before the jumps that follow.
        scrollTo(0);
        scrollTo(24);
        // With 24 as the last visible row of 30 items, the end is not yet close enough to load.
        assertEquals(List.of(), loads);
        scrollTo(26);
        scrollTo(29);
        // Reaching 29 after 26 still gives a single load, because the total has not grown since
        // the first one.
        assertEquals(List.of("1/30"), loads);

        items = 60;
        list.getAdapter().notifyDataSetChanged();
        scrollTo(56);
        // Once the list has grown to 60 items, reaching row 56 loads page 2.
        assertEquals(List.of("1/30", "2/60"), loads);

        items = 20;
        list.getAdapter().notifyDataSetChanged();
        scrollTo(19);
        items = 40;
        list.getAdapter().notifyDataSetChanged();
        scrollTo(39);
        // Shrinking to 20 items records nothing but resets the count. Growing to 40 then loads
        // page 1 again.
        assertEquals(List.of("1/30", "2/60", "1/40"), loads);
    }

    @Test
    public void gridThresholdCountsEverySpan() {
        // Three spans put three items in each 100 px row, so 30 items show at a time.
        GridLayoutManager manager = new GridLayoutManager(list.getContext(), 3);
        show(manager, new Endless_Scroll(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loads.add(page + "/" + totalItemsCount);
            }
        });
        items = 90;
        scrollTo(0);
        scrollTo(74);
        assertEquals(List.of(), loads);
        scrollTo(77);
        // The threshold grows with the span count: in a 90-item grid, position 74 loads nothing
        // and 77 loads page 1.
        assertEquals(List.of("1/90"), loads);
    }
}
