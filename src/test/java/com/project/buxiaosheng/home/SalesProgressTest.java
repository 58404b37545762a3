/*
 * Checks the sales progress list, an order's progress detail, the progress edit screen and the
 * list's filter button against backend responses. Tests about one kind of order give
 * sale_order/info.do their own JSON before building the detail screen. They then wait for the text
 * that response produces and tap an operator button to see which screen starts and with which
 * extras. The @Before method signs in before each test, and the filter test signs in again with
 * role type 1.
 */
package com.project.buxiaosheng.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.distribution.AddDistributionActivity;
import com.project.buxiaosheng.View.activity.distribution.DistributionDetailsActivity;
import com.project.buxiaosheng.View.activity.sales.CustomerBillingActivity;
import com.project.buxiaosheng.View.activity.salesprogress.EditSalesProgressActivity;
import com.project.buxiaosheng.View.activity.salesprogress.SalesProgressActivity;
import com.project.buxiaosheng.View.activity.salesprogress.SalesProgressDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

/**
 * Sales progress: the list from the stand-in opens an order's progress, which shows where the order stands.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesProgressTest extends HomeTestBase {
    /**
     * Runs before every test, so each one starts signed in; a test can still sign in again with
     * other user data.
     */
    @Before
    public void signedIn() {
        signIn();
    }

    @Test
    public void billedAndDistributedAdvanceOrderShowsBothStepsDone() throws Exception {
        SalesProgressActivity list = Robolectric.buildActivity(SalesProgressActivity.class).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // Waits on the adapter's data rather than on its item count, because a BaseQuickAdapter
        // can count header or empty views as items.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        // RecyclerView creates row views only when laid out, and the 1080×4000 box leaves room for
        // the row to be bound.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        assertEquals("预先开单-已开单", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_order_type)).getText().toString());
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent the list starts is read from the list's shadow and then used to build the
        // detail screen, so orderId 12 is carried across as the real tap would carry it.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(12, open.getIntExtra("orderId", 0));

        SalesProgressDetailActivity detail = Robolectric.buildActivity(SalesProgressDetailActivity.class, open).setup().visible().get();
        TextView order = detail.findViewById(R.id.tv_order);
        waitUntil(() -> order.getText().length() > 0);
        // The detail's first info request must name this order's type, 3.
        assertEquals("3", backend.requests("sale_order/info.do").get(0).field("saleOrderType"));
        assertEquals("预先开单", ((TextView) detail.findViewById(R.id.tv_order_title)).getText().toString());
        assertEquals("已开单", order.getText().toString());
        assertEquals("已配货", ((TextView) detail.findViewById(R.id.tv_distribution)).getText().toString());
        // Once the order is distributed, the distribution operator opens that distribution's
        // details, here with id 5.
        detail.findViewById(R.id.tv_distribution_operator).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent distribution = shadowOf(detail).getNextStartedActivity();
        assertEquals(DistributionDetailsActivity.class.getName(), distribution.getComponent().getClassName());
        assertEquals(5, distribution.getIntExtra("id", 0));
    }
    /** A distributed direct order opens its own distribution's details. */
    @Test
    public void distributedDirectOrderOpensItsDistribution() throws Exception {
        // This order has orderStatus 5 and importId 9, and the tap is expected to open id 9, so
        // the distribution id comes from importId.
        backend.put("sale_order/info.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"orderSaleLogList\":[],\"productInfo\":{\"proCount\":\"1\",\"total\":\"2\",\"number\":\"5\"},"
                + "\"saleOrderInfo\":{\"orderNo\":\"ZJ1\",\"orderId\":13,\"orderType\":2,\"orderStatus\":5,\"importId\":9,\"electronicOrder\":0,\"customerName\":\"华美布行\",\"createTime\":0}}}");
        SalesProgressDetailActivity detail = Robolectric.buildActivity(SalesProgressDetailActivity.class, new Intent()
                .putExtra("orderId", 13).putExtra("saleOrderType", 2)).setup().visible().get();
        TextView distributed = detail.findViewById(R.id.tv_distribution);
        // Waiting for the distributed label makes sure the response has been applied before the
        // button is tapped.
        waitUntil(() -> "已配货".equals(distributed.getText().toString()));
        detail.findViewById(R.id.tv_distribution_operator).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, shadowOf(detail).getNextStartedActivity().getIntExtra("id", 0));
    }

    /** An undistributed direct order opens distribution with its own customer. */
    @Test
    public void directOrderGoesToDistributionWithItsCustomer() throws Exception {
        // With orderStatus 0 and importId 0 the button should offer distribution, and the new
        // distribution must carry customerId 21.
        backend.put("sale_order/info.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"orderSaleLogList\":[],\"productInfo\":{\"proCount\":\"1\",\"total\":\"2\",\"number\":\"5\"},"
                + "\"saleOrderInfo\":{\"orderNo\":\"ZJ2\",\"orderId\":14,\"orderType\":2,\"orderStatus\":0,\"importId\":0,\"electronicOrder\":0,\"customerId\":21,\"customerName\":\"华美布行\",\"createTime\":0}}}");
        SalesProgressDetailActivity detail = Robolectric.buildActivity(SalesProgressDetailActivity.class, new Intent()
                .putExtra("orderId", 14).putExtra("saleOrderType", 2)).setup().visible().get();
        TextView go = detail.findViewById(R.id.tv_distribution_operator);
        waitUntil(() -> "去配货".equals(go.getText().toString()));
        go.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent distribution = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddDistributionActivity.class.getName(), distribution.getComponent().getClassName());
        assertEquals(21, distribution.getIntExtra("customerId", 0));
    }

    /** A paid, unbilled electronic direct order opens billing as an electronic order. */
    @Test
    public void electronicDirectOrderOpensBillingAsElectronic() throws Exception {
        // This is the previous order shape with payStatus 1 and electronicOrder 1 added, so
        // billing is expected to be offered and opened as electronic.
        backend.put("sale_order/info.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"orderSaleLogList\":[],\"productInfo\":{\"proCount\":\"1\",\"total\":\"2\",\"number\":\"5\"},"
                + "\"saleOrderInfo\":{\"orderNo\":\"DZ2\",\"orderId\":15,\"orderType\":2,\"orderStatus\":0,\"payStatus\":1,\"importId\":0,\"electronicOrder\":1,\"customerName\":\"华美布行\",\"createTime\":0}}}");
        SalesProgressDetailActivity detail = Robolectric.buildActivity(SalesProgressDetailActivity.class, new Intent()
                .putExtra("orderId", 15).putExtra("saleOrderType", 2)).setup().visible().get();
        // Billing goes through tv_order_operator, not the distribution button used in the tests
        // above.
        TextView bill = detail.findViewById(R.id.tv_order_operator);
        waitUntil(() -> "去开单".equals(bill.getText().toString()));
        bill.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent billing = shadowOf(detail).getNextStartedActivity();
        assertEquals(CustomerBillingActivity.class.getName(), billing.getComponent().getClassName());
        assertEquals(true, billing.getBooleanExtra("isElectronic", false));
    }

    @Test
    public void progressEditKeepsTheOrdersTagDelivererAndNotice() throws Exception {
        // The drawerId 1 given in the intent is the value the saved request must send back.
        EditSalesProgressActivity edit = Robolectric.buildActivity(EditSalesProgressActivity.class, new Intent()
                .putExtra("orderId", 12).putExtra("orderNo", "YX20201201").putExtra("drawerId", 1)).setup().visible().get();
        TextView deliverer = edit.findViewById(R.id.tv_delivery);
        waitUntil(() -> deliverer.getText().length() > 0);
        assertEquals("李四", deliverer.getText().toString());
        // the saved tag is selected once the tag list has come too
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> tags = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView) edit.findViewById(R.id.rv_tab)).getAdapter();
        // The tag list and the saved log load separately, so the test waits until some tag is
        // selected before saving and the request reflects that selection.
        waitUntil(() -> tags.getData().stream().anyMatch(t -> ((com.project.buxiaosheng.Entity.SaleOrderButtonListEntity) t).isSelect()));
        edit.findViewById(R.id.tv_save).performClick();
        // Saving sends its request asynchronously, so the test waits for it to be recorded before
        // reading get(0).
        waitUntil(() -> !backend.requests("sale_order/add_sale_log.do").isEmpty());
        BackendStandIn.Request saved = backend.requests("sale_order/add_sale_log.do").get(0);
        // The expected saleButtonId 2 and delivererId 4 come from the loaded data, and orderId 12
        // comes from the intent.
        assertEquals("2", saved.field("saleButtonId"));
        assertEquals("12", saved.field("orderId"));
        assertEquals("4", saved.field("delivererId"));
        assertEquals("the notice switch follows the log", "1", saved.field("drawerId"));
    }

    /** Filters all cleared on the filter screen (store back to 0) leave the filter button unmarked. */
    @Test
    public void clearedFiltersUnmarkTheFilterButton() throws Exception {
        signIn("{\"userId\":7,\"roleType\":1,\"token\":\"t\",\"companyId\":1,\"pwdResetStaus\":1}");
        SalesProgressActivity list = Robolectric.buildActivity(SalesProgressActivity.class).setup().visible().get();
        // The tap only yields the filter intent; the result is then handed back as the filter
        // screen would send it, without running that screen.
        list.findViewById(R.id.tv_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent filter = shadowOf(list).getNextStartedActivity();
        // A value of -1 for every id and 0 for the store means nothing is chosen, so tv_filter
        // must end up unselected.
        shadowOf(list).receiveResult(filter, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("typeId", -1).putExtra("statusId", -1).putExtra("orderStatusId", -1)
                .putExtra("operatorId", -1).putExtra("deliveryId", -1).putExtra("storeId", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, list.findViewById(R.id.tv_filter).isSelected());
    }
}
