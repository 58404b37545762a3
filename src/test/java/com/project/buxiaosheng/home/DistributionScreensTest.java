/*
 * Follows the distribution screens through intents, building each activity from the intent the
 * previous one started. The success screen opens the detail of order 5, which opens advance order
 * 12 with its link button hidden. The correlation picker opens the same advance order for a
 * result, gets its id back once it is linked, and returns the order number and customer. The
 * history list asks for two order statuses at once and opens a row by its id.
 */
package com.project.buxiaosheng.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.distribution.AddDistributionSuccessActivity;
import com.project.buxiaosheng.View.activity.distribution.BeforehandOrderDetailsActivity;
import com.project.buxiaosheng.View.activity.distribution.CorrelationOrderNumActivity;
import com.project.buxiaosheng.View.activity.distribution.DistributionDetailsActivity;
import com.project.buxiaosheng.View.activity.distribution.DistributionHistoryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A saved distribution is opened from the success screen, and an advance order is linked to a distribution.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionScreensTest extends HomeTestBase {
    @Test
    public void savedDistributionOpensItsDetailAndItsAdvanceOrder() throws Exception {
        // The id is passed as the string 5.0, which is how the edit screen hands it over after
        // saving.
        AddDistributionSuccessActivity success = Robolectric.buildActivity(AddDistributionSuccessActivity.class, new Intent()
                .putExtra("orderNo", "YX20201201").putExtra("id", "5.0").putExtra("customerId", 8)).setup().get();
        success.findViewById(R.id.tv_detail).performClick();
        Intent detailIntent = shadowOf(success).getNextStartedActivity();
        // The detail button turns that string id into the int 5 that DistributionDetailsActivity
        // reads.
        assertEquals(5, detailIntent.getIntExtra("id", 0));

        DistributionDetailsActivity detail = Robolectric.buildActivity(DistributionDetailsActivity.class, detailIntent).setup().get();
        // A filled order number shows that the detail answer has been bound, so the fields below
        // are only checked after that.
        waitUntil(() -> !text(detail, R.id.tvOrderNo).isEmpty());
        assertEquals("5", backend.requests("distribution/distribution_detail.do").get(0).field("id"));
        assertEquals("预先开单", text(detail, R.id.tvOrderType));
        assertEquals("1", text(detail, R.id.tvHouseNum));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rvList)).getAdapter().getItemCount());

        // This button opens the linked advance order; idling the main looper lets a posted start
        // run before the started intent is read.
        detail.findViewById(R.id.tvDistributionDemand).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent advance = shadowOf(detail).getNextStartedActivity();
        // 12 is the orderId in the detail answer, passed on as a long.
        assertEquals(12L, advance.getLongExtra("id", 0));
        BeforehandOrderDetailsActivity order = Robolectric.buildActivity(BeforehandOrderDetailsActivity.class, advance).setup().get();
        waitUntil(() -> !text(order, R.id.tv_order_no).isEmpty());
        assertEquals("华美布行", text(order, R.id.tv_customer_name));
        // Opened from a distribution detail, the advance order hides its correlation button,
        // unlike the picker route in the next test.
        assertEquals(View.GONE, order.findViewById(R.id.tv_correlation).getVisibility());
    }

    @Test
    public void advanceOrderLinkedFromItsDetailGoesBackWithTheRowsCustomer() throws Exception {
        CorrelationOrderNumActivity pick = Robolectric.buildActivity(CorrelationOrderNumActivity.class).setup().visible().get();
        RecyclerView rows = pick.findViewById(R.id.rvList);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        // Tapping the row starts the advance order for a result rather than finishing the picker
        // straight away.
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent advance = shadowOf(pick).getNextStartedActivityForResult().intent;

        BeforehandOrderDetailsActivity order = Robolectric.buildActivity(BeforehandOrderDetailsActivity.class, advance).setup().get();
        waitUntil(() -> !text(order, R.id.tv_order_no).isEmpty());
        order.findViewById(R.id.tv_correlation).performClick();
        // Clicking the correlation button finishes the advance order at once, returning its id
        // under orderId.
        assertTrue(order.isFinishing());
        Intent linked = shadowOf(order).getResultIntent();
        assertEquals(12L, linked.getLongExtra("orderId", 0));

        // The linked result is handed back to the picker, which then finishes with the picked
        // row's order number and customer; by then a request to the shipped list path has also
        // been made.
        shadowOf(pick).receiveResult(advance, Activity.RESULT_OK, linked);
        shadowOf(Looper.getMainLooper()).idle();
        Intent back = shadowOf(pick).getResultIntent();
        assertEquals("YX20201201", back.getStringExtra("orderNo"));
        assertEquals(8L, back.getLongExtra("customerId", 0));
        assertEquals("华美布行", back.getStringExtra("customerName"));
        assertFalse(backend.requests("order/shipped_list.do").isEmpty());
    }
    @Test
    public void historyShowsFinishedAndRevokedOrdersWithTwoLinesEachAndOpensOne() throws Exception {
        DistributionHistoryListActivity history = Robolectric.buildActivity(DistributionHistoryListActivity.class).setup().visible().get();
        RecyclerView rows = history.findViewById(R.id.rvList);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        // Both status values are asked for in one comma-separated orderStatus field.
        assertEquals("-1,1", backend.requests("distribution/distribution_list.do").get(0).field("orderStatus"));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        View row = rows.getChildAt(0);
        // The single row shows a revoked status and lists two product lines in its nested list.
        assertEquals("已撤销", ((TextView) row.findViewById(R.id.user_states_tv)).getText().toString());
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.distribution_product_recycler_list)).getAdapter().getItemCount());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A tap on the row opens the distribution detail by its int id 5.
        assertEquals(5, shadowOf(history).getNextStartedActivity().getIntExtra("id", 0));
    }
}
