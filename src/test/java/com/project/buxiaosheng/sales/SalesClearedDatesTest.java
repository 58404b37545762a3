/*
 * Opens order tracking through its intent action and waits for the first out-storage list request.
 * It then clears the date range from the date popup. The refetch must send no start date, and the
 * time label must fall back to its prompt text.
 */
package com.project.buxiaosheng.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.OrderTrackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Order tracking whose date range is cleared shows its choose-a-time text, not today's date. */
@RunWith(RobolectricTestRunner.class)
public class SalesClearedDatesTest extends SalesTestBase {
    @Test
    public void clearedOrderTrackDatesAskToChooseATime() throws Exception {
        String path = "order/out_storage_list.do";
        OrderTrackActivity track = Robolectric.buildActivity(OrderTrackActivity.class, new Intent("com.buxiaosheng.sales.ORDER_TRACK")).setup().get();
        assertTrue(waitFor(() -> !backend.requests(path).isEmpty()));
        // Counting requests before the clear gives the index of the request the clear triggers, so
        // the check below reads that request and not the initial load.
        int asked = backend.requests(path).size();
        click(track.findViewById(R.id.tv_time));
        // The clear button is in the latest popup window opened by the time label click, not in
        // the activity's own view tree.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_daterange_clear));
        assertTrue(waitFor(() -> backend.requests(path).size() > asked));
        assertEquals(null, backend.requests(path).get(asked).field("startDate"));
        assertEquals("点击选择时间", text(track, R.id.tv_time));
    }
}
