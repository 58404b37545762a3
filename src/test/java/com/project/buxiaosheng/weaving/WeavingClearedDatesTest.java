/*
 * Opens the purchase order list and clears its date range in the picker popup, then checks two
 * things: the list is fetched again without a start date, and the date label falls back to its
 * placeholder.
 */
package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.PurchaseOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The purchase order list whose date range is cleared shows its placeholder, not today's date. */
@RunWith(RobolectricTestRunner.class)
public class WeavingClearedDatesTest extends WeavingTestBase {
    @Test
    public void clearedPurchaseOrderDatesShowThePlaceholder() throws Exception {
        String path = "production/appoint_list.do";
        PurchaseOrderActivity orders = Robolectric.buildActivity(PurchaseOrderActivity.class).setup().get();
        // Requests made while the screen opens are counted first, so the index asked points at the
        // first request after the clear.
        int asked = backend.requests(path).size();
        click(orders.findViewById(R.id.ll_selectDate));
        click(popup().findViewById(R.id.pop_daterange_clear));
        assertTrue(waitFor(() -> backend.requests(path).size() > asked));
        // A cleared range sends no startDate field at all.
        assertEquals(null, backend.requests(path).get(asked).field("startDate"));
        assertEquals("可筛选时间", text(orders, R.id.tv_date));
    }
}
