/*
 * Opens the code-picking screen for one distribution line, waits for the stock list it fetches,
 * then ticks a whole shelf and one code of a second shelf and checks the running piece count and
 * quantity. It then clicks one code of the first shelf again and submits. The result intent is
 * read back to check the returned line's pieces, quantity and picked codes. The waiting loop
 * advances the main looper's clock and also sleeps the test thread, so the fetch made off the main
 * thread has real time to finish.
 */
package com.project.buxiaosheng.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.distribution.SelectCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Picking stock codes for a distribution line: shelf and code ticks add up, and the picked codes go back.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCodeTest extends HomeTestBase {
    @Test
    public void tickedShelfAndCodeAreCountedAndReturned() throws Exception {
        // The line goes in under the "productInfo" extra; its colour id 31 is later checked in the
        // request the screen sends.
        DistributionDetailEntity line = new DistributionDetailEntity();
        line.setHouseId(1);
        line.setProductId(3);
        line.setProductColorId(31);
        // setup() runs the lifecycle through resume and visible() shows the window, so the list
        // exists before its adapter is asked for child views.
        SelectCodeActivity screen = Robolectric.buildActivity(SelectCodeActivity.class,
                new Intent().putExtra("productInfo", line)).setup().visible().get();
        ExpandableListView list = screen.findViewById(R.id.rv_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Polls at most 1000 rounds of 100 ms looper time plus 20 ms real sleep, and stops at the
        // first group. A list that never loads ends the loop after about 20 s, and the assertions
        // below then fail.
        for (int i = 0; i < 1000 && adapter.getGroupCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The first request to the stock endpoint must carry the line's colour id, sent as the
        // string "31".
        assertEquals("31", backend.requests("distribution/stock_product_val.do").get(0).field("productColorId"));
        assertEquals("3", ((TextView) screen.findViewById(R.id.tv_inventory_row)).getText().toString());

        // A fresh child view (null convertView) of group 0, child 0; its click listeners act on
        // the adapter's data even though the view is never added to the list.
        View firstShelf = adapter.getChildView(0, 0, false, null, list);
        firstShelf.findViewById(R.id.cb_shelves).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Second shelf of the same group, built with isLastChild true.
        View secondShelf = adapter.getChildView(0, 1, true, null, list);
        ((LinearLayout) secondShelf.findViewById(R.id.ll_values)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Whole first shelf plus one code of the second: 3 pieces, 45.5 in quantity.
        assertEquals("3", ((TextView) screen.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("45.5", ((TextView) screen.findViewById(R.id.tv_count)).getText().toString());

        ((LinearLayout) adapter.getChildView(0, 0, false, null, list).findViewById(R.id.ll_values)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Submit sets RESULT_OK and returns the line under the same "productInfo" key it came in
        // with.
        screen.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        DistributionDetailEntity picked = (DistributionDetailEntity) shadowOf(screen).getResultIntent().getSerializableExtra("productInfo");
        assertEquals(2, picked.getTotal());
        assertEquals("25.5", picked.getNumber());
        // Both remaining codes sit in the number list of the first batch.
        assertEquals(2, picked.getBatchJson().get(0).getNumberJson().size());
    }
}
