/*
 * Opens the rework receipt detail screen with an order number and checks the header and product
 * rows it builds from the backend reply. The product label joins the name and the unit, so "府绸"
 * with unit "米" shows as "府绸(米)".
 */
package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rework receipt detail the warehouse dynamics, receipt list and approvals open. */
@RunWith(RobolectricTestRunner.class)
public class ReworkReceiptDetailTest extends WeavingTestBase {
    @Test
    public void detailLoadsByOrderNumberAndListsEachProduct() throws Exception {
        backend.put("production/rework_receipt_detail.do", "{\"code\":200,\"data\":{\"orderNo\":\"FG1\",\"factoryName\":\"华纺\","
                + "\"collectJson\":[{\"productName\":\"府绸\",\"unitName\":\"米\",\"inTotal\":\"3\",\"total\":\"3\"}]}}");
        ReworkReceiptDetailActivity screen = Robolectric.buildActivity(ReworkReceiptDetailActivity.class,
                new Intent().putExtra("orderNo", "FG1")).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        // The adapter is filled only after the reply arrives, so the test waits for data before it
        // reads any view.
        waitFor(() -> !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        // The detail request must carry the order number passed in the intent extra.
        assertEquals("FG1", backend.requests("production/rework_receipt_detail.do").get(0).field("orderNo"));
        assertEquals("华纺", ((TextView) screen.findViewById(R.id.tv_factory_name)).getText().toString());
        // RecyclerView creates its child views only during layout, so without measure and layout
        // getChildAt(0) would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        assertEquals("府绸(米)", ((TextView) rows.getChildAt(0).findViewById(R.id.product)).getText().toString());
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.inTotal)).getText().toString().contains("3"));
    }
}
