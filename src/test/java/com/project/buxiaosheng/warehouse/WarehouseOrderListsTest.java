/*
 * Warehouse order lists are opened from hub actions or built directly, and their first data row is
 * read once it has loaded. Clicks on a row or its buttons must start the right screen with the
 * right extras, or post the right fields. Rows are found through firstRow, which skips any view
 * type other than data rows. Dialog lists are measured and laid out so getChildAt returns rows.
 * One test drives a pull gesture by dispatching raw touch events to the window and checks that
 * page 1 is asked for again.
 */
package com.project.buxiaosheng.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.AssignDeliveryListActivity;
import com.project.buxiaosheng.View.activity.warehouse.DocumentaryActivity;
import com.project.buxiaosheng.View.activity.warehouse.MyOrderActivity;
import com.project.buxiaosheng.View.activity.warehouse.FinishProcurementActivity;
import com.project.buxiaosheng.View.activity.warehouse.DirectStorageActivity;
import com.project.buxiaosheng.View.activity.warehouse.AssignDeliveryActivity;
import com.project.buxiaosheng.View.activity.warehouse.CompeleteOutOrderActivity;
import com.project.buxiaosheng.View.activity.warehouse.DirectStorageListActivity;
import com.project.buxiaosheng.View.activity.warehouse.InStorageDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

/**
 * The warehouse order lists: what they show, which screen a row opens, and what their actions post.
 */
@RunWith(RobolectricTestRunner.class)
public class WarehouseOrderListsTest extends WarehouseTestBase {

    /** Waits until the list has its first data row, lays it out and returns it. */
    private static View firstRow(Activity page, int listId) throws InterruptedException {
        // Waits until the adapter holds a data row at position 0; view type 0 is what these lists
        // use for data, so a loading or empty view is never returned.
        RecyclerView list = page.findViewById(listId);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1 && list.getAdapter().getItemViewType(0) == 0));
        return row(list, 0);
    }

    /**
     * One finished order (id 12) is assigned to the only deliverer (id 21), and the assigned list
     * is opened after.
     */
    @Test
    public void assignDeliverySendsTheTickedOrdersToThePickedDelivererAndListsTheAssigned() throws Exception {
        backend.put("order/already_storage_list.do", "{\"code\":200,\"data\":[{\"id\":12,\"drawerName\":\"王五\",\"customerName\":\"华丰\","
                + "\"productName\":\"雪纺\",\"needTotal\":\"30\",\"number\":\"20\",\"createTime\":1700000000000}]}");
        // The member list holds one group with one member, id 21, who is picked from the dialog.
        backend.put("member/member_list.do", "{\"code\":200,\"data\":[{\"name\":\"仓库\",\"itemList\":[{\"id\":21,\"name\":\"李四\"}]}]}");
        Activity page = open("com.buxiaosheng.warehouse.ASSIGN_DELIVERY", AssignDeliveryActivity.class);
        View row = firstRow(page, R.id.rv_list);
        assertEquals("客户：华丰", text(row, R.id.tv_assign_delivery_custom_name));
        // The deliverer popup is built from the member list, so confirm is pressed only once
        // memberPop exists.
        assertTrue(waitFor(() -> field(page, "memberPop") != null));
        // Clicking the row ticks order 12 for assignment.
        click(row);
        click(page.findViewById(R.id.tv_comfirm));
        RecyclerView members = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        members.measure(0, 0);
        members.layout(0, 0, 1080, 2000);
        click(members.getChildAt(0));
        BackendStandIn.Request assign = sent("order/assign_delivery.do");
        // The ticked order ids go as orderIds, the picked member's id as delivererId.
        assertEquals("12", assign.field("orderIds"));
        assertEquals("21", assign.field("delivererId"));

        // iv_search opens the list of orders already assigned.
        click(page.findViewById(R.id.iv_search));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AssignDeliveryListActivity.class.getName(), next.getComponent().getClassName());
        backend.put("order/already_shipped_list.do", "{\"code\":200,\"data\":[{\"delivererName\":\"李四\",\"customerName\":\"华丰\","
                + "\"productName\":\"雪纺\",\"needTotal\":\"30\",\"number\":\"20\",\"createTime\":1700000000000}]}");
        AssignDeliveryListActivity list = Robolectric.buildActivity(AssignDeliveryListActivity.class, next).setup().get();
        // The assigned row shows the deliverer under "指派人".
        assertEquals("指派人：李四", text(firstRow(list, R.id.rv_list), R.id.tv_blue_money));
    }

    /**
     * A completed out order opens the sale detail and can ask an approver to revoke it.
     */
    @Test
    public void completedOutOrdersOpenTheSaleDetailAndAskForRevocation() throws Exception {
        backend.put("order/complete_out_order_list.do", "{\"code\":200,\"data\":[{\"id\":31,\"orderNo\":\"XS31\",\"orderDetailId\":4,"
                + "\"customerName\":\"华丰\",\"productName\":\"雪纺\",\"number\":\"20\",\"price\":\"300\",\"createTime\":1700000000000}]}");
        backend.put("approval/approver_list.do", "{\"code\":200,\"data\":[{\"id\":5,\"memberName\":\"张三\"}]}");
        // Built without an intent; the list loads from its own request.
        CompeleteOutOrderActivity page = Robolectric.buildActivity(CompeleteOutOrderActivity.class).setup().get();
        View row = firstRow(page, R.id.rv_list);
        assertEquals("华丰", text(row, R.id.tv_company_name));
        click(row);
        Intent detail = shadowOf(page).getNextStartedActivity();
        // The order number goes as "id", the numeric id 31 as orderId and the detail id as a long
        // orderDetailId.
        assertEquals("XS31", detail.getStringExtra("id"));
        assertEquals(31, detail.getIntExtra("orderId", -1));
        assertEquals(4L, detail.getLongExtra("orderDetailId", -1));
        assertEquals("com.project.buxiaosheng.View.activity.finance.ReconciliationSaleDetailActivity", detail.getComponent().getClassName());

        // tv_chengdan opens the approver dialog; it appears after the approvers load, hence the
        // wait.
        click(row.findViewById(R.id.tv_chengdan));
        RecyclerView approvers = waitFor(() -> ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.list_operation));
        approvers.measure(0, 0);
        approvers.layout(0, 0, 1080, 2000);
        click(approvers.getChildAt(0));
        BackendStandIn.Request revoke = sent("order/apply_revoke_order.do");
        assertEquals("31", revoke.field("orderId"));
        assertEquals("5", revoke.field("approverId"));
        // subType "0" is what revocation sends from this list.
        assertEquals("0", revoke.field("subType"));
    }

    /**
     * Direct storage opens its list, whose row asks for revocation and opens the processing
     * receipt detail.
     */
    @Test
    public void directStorageListOpensTheProcessingReceiptDetailAndSendsARevocation() throws Exception {
        Activity storage = open("com.buxiaosheng.warehouse.DIRECT_STORAGE", DirectStorageActivity.class);
        // iv_search on the direct storage screen opens its list.
        click(storage.findViewById(R.id.iv_search));
        Intent toList = shadowOf(storage).getNextStartedActivity();
        assertEquals(DirectStorageListActivity.class.getName(), toList.getComponent().getClassName());

        // purchaseType 1 marks the row as processing, and status 0 leaves its cancel button
        // usable.
        backend.put("order/direct_storage_list.do", "{\"code\":200,\"data\":[{\"buyId\":15,\"orderNo\":\"RK15\",\"purchaseType\":1,\"status\":0,"
                + "\"initiatorName\":\"王五\",\"productName\":\"雪纺\",\"houseNum\":\"40\",\"houseName\":\"一号仓\",\"createTime\":1700000000000}]}");
        backend.put("approval/approver_list.do", "{\"code\":200,\"data\":[{\"id\":5,\"memberName\":\"张三\"}]}");
        DirectStorageListActivity list = Robolectric.buildActivity(DirectStorageListActivity.class, toList).setup().get();
        View row = firstRow(list, R.id.rv_list);
        assertEquals("入库仓：一号仓", text(row, R.id.receipts_tv));
        // purchaseType 1 is shown as "加工".
        assertEquals("加工", text(row, R.id.style_tv));
        click(row.findViewById(R.id.cancel_tv));
        RecyclerView approvers = waitFor(() -> ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.list_operation));
        approvers.measure(0, 0);
        approvers.layout(0, 0, 1080, 2000);
        click(approvers.getChildAt(0));
        BackendStandIn.Request revoke = sent("order/submit_approval.do");
        assertEquals("15", revoke.field("orderId"));
        // Revocation from this list posts to submit_approval with subType "-1", unlike the
        // completed orders' "0".
        assertEquals("-1", revoke.field("subType"));

        click(row);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        // The row click marks the detail as processing, which sets the detail's title and the
        // paths it reads.
        assertTrue(toDetail.getBooleanExtra("isProcess", false));
        backend.put("purchase/purchase_detail.do", "{\"code\":200,\"data\":{\"orderNo\":\"RK15\",\"factoryName\":\"华丰\",\"houseName\":\"一号仓\",\"realpayPrice\":\"100\",\"arrearsPrice\":\"20\"}}");
        backend.put("purchase/product_items.do", "{\"code\":200,\"data\":[{\"productName\":\"雪纺\",\"productColorName\":\"红\",\"batchNumber\":\"B1\",\"number\":\"40\",\"unitName\":\"米\"}]}");
        InStorageDetailActivity detail = Robolectric.buildActivity(InStorageDetailActivity.class, toDetail).setup().get();
        // Title and fields are read from the decor view, so views outside the content frame are
        // found too.
        View shown = detail.getWindow().getDecorView();
        assertTrue(waitFor(() -> text(shown, R.id.tv_items).length() > 0 && "华丰".equals(text(shown, R.id.tv_factory))));
        // With isProcess set, the title is "加工入库详情".
        assertEquals("加工入库详情", text(shown, R.id.tv_title));
        // The product items are asked for with the row's order number.
        assertEquals("RK15", sent("purchase/product_items.do").field("orderNo"));
    }

    /**
     * A finished procurement row passes buyId as a long and isProcess true to the procurement
     * list.
     */
    @Test
    public void finishedProcurementRowOpensItsProcurementList() throws Exception {
        backend.put("purchase/handle_list.do", "{\"code\":200,\"data\":[{\"id\":44,\"purchaseType\":1,\"factoryName\":\"华丰\","
                + "\"initiatorName\":\"王五\",\"productName\":\"雪纺\",\"number\":\"60\",\"createTime\":1700000000000}]}");
        Activity page = open("com.buxiaosheng.warehouse.FINISH_PROCUREMENT", FinishProcurementActivity.class);
        View row = firstRow(page, R.id.rvFinish);
        assertEquals("华丰", text(row, R.id.factory_name));
        click(row);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("com.project.buxiaosheng.View.activity.warehouse.ProcurementListActivity", next.getComponent().getClassName());
        assertEquals(44L, next.getLongExtra("buyId", -1));
        assertTrue(next.getBooleanExtra("isProcess", false));
    }

    /**
     * A row of my orders opens the sales out-stock detail by order number, with hide true.
     */
    @Test
    public void myOrderRowOpensTheOutStockDetail() throws Exception {
        backend.put("order/already_storage_list.do", "{\"code\":200,\"data\":[{\"id\":12,\"orderNo\":\"XS12\",\"drawerName\":\"王五\",\"customerName\":\"华丰\","
                + "\"productName\":\"雪纺\",\"needTotal\":\"30\",\"number\":\"20\",\"createTime\":1700000000000}]}");
        Activity page = open("com.buxiaosheng.warehouse.MY_ORDER", MyOrderActivity.class);
        View row = firstRow(page, R.id.rv_order);
        assertEquals("华丰", text(row, R.id.tv_customer_name));
        click(row);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("com.project.buxiaosheng.View.activity.sales.OutStockDetailActivity", next.getComponent().getClassName());
        assertEquals("XS12", next.getStringExtra("orderNo"));
        assertTrue(next.getBooleanExtra("hide", false));
    }

    /**
     * A pull-down on my orders asks for page 1 again, and both orders remain listed after the
     * refresh.
     */
    @Test
    public void aPullOnMyOrdersAsksForPageOneAgainAndKeepsBothOrders() throws Exception {
        String path = "order/already_storage_list.do";
        // Replies keyed by pageNo: page 1 returns two orders and page 2 returns none.
        backend.put(path + "/pageNo=1", "{\"code\":200,\"data\":["
                + "{\"id\":12,\"drawerName\":\"王五\",\"customerName\":\"华丰\",\"productName\":\"雪纺\",\"needTotal\":\"30\",\"number\":\"20\",\"createTime\":1700000000000},"
                + "{\"id\":13,\"drawerName\":\"赵六\",\"customerName\":\"永盛\",\"productName\":\"真丝\",\"needTotal\":\"40\",\"number\":\"10\",\"createTime\":1700000000000}]}");
        backend.put(path + "/pageNo=2", "{\"code\":200,\"data\":[]}");
        Activity page = open("com.buxiaosheng.warehouse.MY_ORDER", MyOrderActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_order);
        // Waits until both data rows are in the adapter, the second being a data row and not a
        // footer.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() >= 2 && list.getAdapter().getItemViewType(1) == 0));
        // the list asks for page 2 by itself when its end shows; the finger pulls once that has answered
        assertTrue(waitFor(() -> "没有更多数据了".equals(((TextView) row(list, 2)).getText().toString())));
        // The list must be reachable by touch, or the dispatched events would not get to it.
        assertTrue(reachable(page, list));
        // More than half of a 1920 px height, so the start point a quarter down lies well inside
        // the list.
        assertTrue("the list takes the height left", list.getHeight() > 1920 / 2);
        // Requests so far; the first one after this count is the refresh.
        int asked = backend.requests(path).size();
        // a finger pulls the list 480 px down from its upper half
        View window = page.getWindow().getDecorView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The touch starts 300 px right of the list's left edge and a quarter of its height down.
        float x = at[0] + 300, y = at[1] + list.getHeight() / 4f;
        long t = SystemClock.uptimeMillis();
        // Down, six moves of 80 px every 20 ms, then up at 480 px after 140 ms: one steady
        // downward pull.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * 80, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 140, MotionEvent.ACTION_UP, x, y + 480, 0));
        BackendStandIn.Request again = waitFor(() -> backend.requests(path).size() > asked ? backend.requests(path).get(asked) : null);
        // The refresh asks for page 1 again, not page 3.
        assertEquals("1", again.field("pageNo"));
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() >= 2 && list.getAdapter().getItemViewType(1) == 0));
        // The second order (id 13) is still in row 1 after the refresh.
        assertEquals("永盛", text(row(list, 1), R.id.tv_customer_name));
    }

    /**
     * The documentary screen is titled "跟单", and its procurement button opens the procurement
     * process.
     */
    @Test
    public void documentaryOpensTheProcurementProcess() {
        Activity page = open("com.buxiaosheng.warehouse.DOCUMENTARY", DocumentaryActivity.class);
        assertEquals("跟单", text(page.getWindow().getDecorView(), R.id.tv_title));
        click(page.findViewById(R.id.btn_procurement));
        assertEquals("com.project.buxiaosheng.View.activity.warehouse.ProcurementProcessActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The member list answers code 500, so no deliverers load; confirm must leave the screen open.
     */
    @Test
    public void assignDeliveryConfirmBeforeTheDeliverersHaveLoadedKeepsTheScreen() throws Exception {
        backend.put("member/member_list.do", "{\"code\":500,\"message\":\"忙\"}");
        Activity page = open("com.buxiaosheng.warehouse.ASSIGN_DELIVERY", AssignDeliveryActivity.class);
        // Confirm is pressed only after the member request was sent, so the failed answer is the
        // state being tested.
        assertTrue(waitFor(() -> !backend.requests("member/member_list.do").isEmpty()));
        click(page.findViewById(R.id.tv_comfirm));
        assertTrue(!page.isFinishing());
    }
}
