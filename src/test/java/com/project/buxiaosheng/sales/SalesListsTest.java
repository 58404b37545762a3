/*
 * Checks the sales list screens and the screens their rows open, each fed canned replies through
 * backend.put and driven through Robolectric, by asserting the intent extras a tap produces and
 * the fields of the requests sent. Detail tests build the next activity from the intent the list
 * started, so an extra lost on the way shows up as a wrong request field. Approval tests share
 * chooseApprover, which waits for the approver request and dialog, fills the remark where the
 * dialog has one and picks the first approver, id 21 from APPROVERS. Table-driven tests loop over
 * lists of the same shape to check paging, date and filter reloads.
 */
package com.project.buxiaosheng.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.FinanceReturnOrderDetailActivity;
import com.project.buxiaosheng.View.activity.finance.ReconciliationSaleDetailActivity;
import com.project.buxiaosheng.View.activity.sales.ChargeBackListActivity;
import com.project.buxiaosheng.View.activity.sales.ColorCardListActivity;
import com.project.buxiaosheng.View.activity.sales.DirectBillingActivity;
import com.project.buxiaosheng.View.activity.sales.DirectBillingCompeleteActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderInfoActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderListActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderReceiveDetailActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderReceiveListActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicVirtualOrderActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicVirtualOrderListActivity;
import com.project.buxiaosheng.View.activity.sales.OrderDetailActivity;
import com.project.buxiaosheng.View.activity.sales.OrderSaleListActivity;
import com.project.buxiaosheng.View.activity.sales.OrderTrackActivity;
import com.project.buxiaosheng.View.activity.sales.OutStockDetailActivity;
import com.project.buxiaosheng.View.activity.sales.PurchaseInfoActivity;
import com.project.buxiaosheng.View.activity.sales.SalesStatisticalActivity;
import com.project.buxiaosheng.View.activity.sales.VirtualOrderDetailActivity;
import com.project.buxiaosheng.View.activity.sales.VirtualOrderListActivity;
import com.project.buxiaosheng.View.activity.sales.VisitingListActivity;
import com.project.buxiaosheng.View.fragment.OutStorageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

/**
 * Sales order lists and the details their rows open, each started with its caller's extras.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesListsTest extends SalesTestBase {
    /**
     * A single approver, id 21, so the first row chooseApprover picks is always this one and each
     * approval test expects approverId 21.
     */
    private static final String APPROVERS = "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":21,\"memberName\":\"王经理\"}]}";

    /** Waits for the list's rows, lays them out and returns row i. */
    private static View row(Activity activity, int listId, int i) throws InterruptedException {
        return row((RecyclerView) activity.findViewById(listId), i);
    }

    /** Picks the first approver in the approver dialog that opens, with a remark where it asks for one. */
    private void chooseApprover(int listId) throws InterruptedException {
        // The approver dialog is looked for only once the approver list has been requested.
        assertTrue(waitFor(() -> !backend.requests("approval/approver_list.do").isEmpty()));
        // The approval dialogs differ in their list id, list_operation or list_view, so a dialog
        // counts only when it holds the one asked for.
        Dialog dialog = waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(listId) != null
                ? ShadowDialog.getLatestDialog() : null);
        // edit_count is the remark field where a dialog has one; the text set here comes back as
        // approvalRemark in the tests that check it.
        EditText remark = dialog.findViewById(R.id.edit_count);
        if (remark != null) remark.setText("开错了");
        click(row((RecyclerView) dialog.findViewById(listId), 0));
    }

    /**
     * Clicks, runs the main looper so the click's work finishes, and returns the next intent the
     * given activity started, or null if none was started.
     */
    private static Intent open(Activity from, View row) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /** The lists open on the stand-in's shipped data (empty lists) without a crash. */
    @Test
    public void listsOpenOnTheShippedData() throws Exception {
        // Each list opens on whatever backend answers without a put here; the test only checks
        // that the screen sends a request and is still running afterwards.
        Class<?>[] lists = {ChargeBackListActivity.class, DirectBillingCompeleteActivity.class, ElectronicOrderReceiveListActivity.class,
                VirtualOrderListActivity.class, ElectronicVirtualOrderListActivity.class, OrderSaleListActivity.class, OrderTrackActivity.class};
        for (Class<?> screen : lists) {
            // The count taken before the build lets the wait below see this screen's own first
            // request.
            @SuppressWarnings("unchecked")
            int before = backend.requests().size();
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
            assertTrue(screen.getSimpleName(), waitFor(() -> backend.requests().size() > before));
            // Five rounds of 100 ms looper time plus 20 ms real sleep give replies time to arrive
            // and be handled before the finishing check.
            for (int i = 0; i < 5; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertTrue(screen.getSimpleName(), !activity.isFinishing());
        }
    }

    @Test
    public void chargeBackListOpensTheRefund() throws Exception {
        // refundyId 33 must reach the detail as the long extra refundId.
        backend.put("order/refund_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"refundyId\":33,\"orderNo\":\"TH1\",\"customerName\":\"华美纺织\","
                + "\"drawerName\":\"张三\",\"productName\":\"雪纺\",\"number\":\"5\",\"price\":\"50\",\"orderStatus\":1}]}");
        ChargeBackListActivity list = Robolectric.buildActivity(ChargeBackListActivity.class).setup().get();
        View row = row(list, R.id.rv_list, 0);
        assertEquals("华美纺织", ((TextView) row.findViewById(R.id.tv_company_name)).getText().toString());
        Intent detail = open(list, row);
        assertEquals(FinanceReturnOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(33L, detail.getLongExtra("refundId", 0));
    }

    /** A completed direct bill whose change was approved (6) reopens for editing; others open their detail. */
    @Test
    public void completedDirectBillsOpenForEditingOrDetail() throws Exception {
        // Row 0 has status 6 and opens for editing; row 1 has status 1 and opens its detail. The
        // four-character drawer name of row 0 is shown as its first three characters.
        backend.put("order/direct_billing_completed_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":["
                + "{\"id\":61,\"orderNo\":\"ZJ1\",\"orderStatus\":6,\"customerName\":\"华美纺织\",\"drawerName\":\"张三丰收\",\"newType\":\"1\",\"productName\":\"雪纺\",\"number\":\"5\",\"price\":\"50\"},"
                + "{\"id\":62,\"orderNo\":\"ZJ2\",\"orderStatus\":1,\"customerName\":\"锦绣布行\",\"drawerName\":\"李四\",\"newType\":\"1\",\"productName\":\"棉布\",\"number\":\"3\",\"price\":\"30\"}]}");
        DirectBillingCompeleteActivity list = Robolectric.buildActivity(DirectBillingCompeleteActivity.class).setup().get();
        View first = row(list, R.id.rv_order_list, 0);
        assertEquals("张三丰", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // The completed direct list asks with electronicOrder 0; the electronic advance list
        // further down asks with 1.
        assertEquals("0", sent("order/direct_billing_completed_list.do").field("electronicOrder"));

        Intent edit = open(list, first);
        assertEquals(DirectBillingActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen gets the order id as a long extra, while the detail below gets it as an
        // int extra next to the order number in the string extra id.
        assertEquals(61L, edit.getLongExtra("orderId", 0));
        Intent detail = open(list, row(list, R.id.rv_order_list, 1));
        assertEquals(ReconciliationSaleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ZJ2", detail.getStringExtra("id"));
        assertEquals(62, detail.getIntExtra("orderId", 0));
    }

    @Test
    public void receiptListOfTheBankOpensTheReceipt() throws Exception {
        // A one-page receipt list for the bank id 5 that the screen is opened with.
        backend.put("order/electronic_receive_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"totalPage\":1,\"list\":["
                + "{\"receiptId\":71,\"bankName\":\"民生银行\",\"amount\":\"300\",\"status\":1,\"approvalStatus\":1,\"createTime\":0}]}}");
        ElectronicOrderReceiveListActivity list = Robolectric.buildActivity(ElectronicOrderReceiveListActivity.class,
                new Intent().putExtra("bankId", 5)).setup().get();
        View row = row(list, R.id.rv_list, 0);
        assertEquals("5", sent("order/electronic_receive_list.do").field("bankId"));
        // The list shows the amount with a plus sign and currency sign; the detail below shows it
        // without the plus.
        assertEquals("+￥300", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());

        Intent open = open(list, row);
        assertEquals(ElectronicOrderReceiveDetailActivity.class.getName(), open.getComponent().getClassName());
        // Registered after the list is open and before the detail is built, so the detail's
        // request gets this reply.
        backend.put("finance/receipt_detail.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"type\":3,\"bankName\":\"民生银行\",\"amount\":\"300\",\"fee\":\"1.5\","
                + "\"operatorName\":\"张三\",\"approverName\":\"李四\",\"remark\":\"\",\"status\":2,\"createTime\":0,\"tallyTime\":0}}");
        Activity detail = Robolectric.buildActivity(ElectronicOrderReceiveDetailActivity.class, open).setup().get();
        // Type 3 must show as its own order type label, and the empty remark must show as a dash.
        assertTrue(waitFor(() -> "￥300".equals(text(detail, R.id.tv_money))));
        assertEquals("电子码单到账单", text(detail, R.id.tv_orderType));
        assertEquals("-", text(detail, R.id.tv_remark));
        // The receipt id 71 of the list row reaches the detail request through the intent.
        assertEquals("71", sent("finance/receipt_detail.do").field("id"));
    }

    /** A receipt of a short bank name shows its customer in the customer field. */
    @Test
    public void receiptDetailShowsTheCustomer() throws Exception {
        backend.put("finance/receipt_detail.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"type\":3,\"bankName\":\"工行\",\"customerName\":\"华美纺织\","
                + "\"amount\":\"300\",\"fee\":\"0\",\"status\":2,\"createTime\":0,\"tallyTime\":0}}");
        // Opened directly with an int id extra instead of through the list.
        Activity detail = Robolectric.buildActivity(ElectronicOrderReceiveDetailActivity.class, new Intent().putExtra("id", 71)).setup().get();
        assertTrue(waitFor(() -> "工行".equals(text(detail, R.id.tv_bank))));
        assertEquals("华美纺织", text(detail, R.id.tv_customerName));
    }

    /** A search term typed into the receipt list is sent with its reload. */
    @Test
    public void receiptListSearchSendsTheTerm() throws Exception {
        Activity list = Robolectric.buildActivity(ElectronicOrderReceiveListActivity.class, new Intent().putExtra("bankId", 5)).setup().get();
        assertTrue(waitFor(() -> !backend.requests("order/electronic_receive_list.do").isEmpty()));
        ((EditText) list.findViewById(R.id.et_search)).setText("民生");
        assertTrue(waitFor(() -> backend.requests("order/electronic_receive_list.do").stream().anyMatch(r -> "民生".equals(r.field("search")))));
    }

    @Test
    public void advanceOrderListOpensTheOrderDetail() throws Exception {
        // number and price are JSON numbers here, not strings as in the other lists.
        backend.put("order/order_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":81,\"orderNo\":\"YX1\",\"orderStatus\":1,"
                + "\"customerName\":\"华美纺织\",\"drawerName\":\"张三\",\"productName\":\"雪纺\",\"number\":5,\"price\":50}]}");
        VirtualOrderListActivity list = Robolectric.buildActivity(VirtualOrderListActivity.class).setup().get();
        View row = row(list, R.id.rv_order_list, 0);
        assertEquals("华美纺织", ((TextView) row.findViewById(R.id.tv_customer_name)).getText().toString());
        Intent open = open(list, row);
        assertEquals(VirtualOrderDetailActivity.class.getName(), open.getComponent().getClassName());

        backend.put("order/virtual_order_detail.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"customerName\":\"华美纺织\",\"orderNo\":\"YX1\","
                + "\"deposit\":\"100\",\"total\":\"2\",\"number\":\"5\",\"imgs\":\"\",\"productDtoList\":[{\"name\":\"雪纺\",\"number\":\"5\",\"itemList\":[]}]}}");
        VirtualOrderDetailActivity detail = Robolectric.buildActivity(VirtualOrderDetailActivity.class, open).setup().get();
        assertTrue(waitFor(() -> "华美纺织".equals(text(detail, R.id.tv_customer))));
        // The detail is built from the list's intent, so id 81 of the row must come back as
        // orderId.
        assertEquals("81", sent("order/virtual_order_detail.do").field("orderId"));
        assertEquals("5", text(detail, R.id.tv_number));
        // The product row prefixes the product name with its label.
        assertEquals("品名：雪纺", ((TextView) row(detail, R.id.rv_list, 0).findViewById(R.id.name_tv)).getText().toString());
    }

    /** The electronic advance list shows the period's sums; an approved-change order (6) reopens for editing. */
    @Test
    public void electronicAdvanceListTotalsAndReopening() throws Exception {
        // totalAccount feeds tv_money, notAccount tv_unreceived and toNumber tv_total; toAccount
        // is not checked.
        backend.put("order/electronic_order_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"totalAccount\":\"500\",\"toAccount\":\"300\","
                + "\"notAccount\":\"200\",\"toNumber\":2,\"totalPage\":1,\"list\":[{\"id\":91,\"orderNo\":\"DY1\",\"orderStatus\":6,"
                + "\"customerName\":\"华美纺织\",\"productName\":\"雪纺\",\"number\":\"5\",\"price\":\"50\"}]}}");
        ElectronicVirtualOrderListActivity list = Robolectric.buildActivity(ElectronicVirtualOrderListActivity.class).setup().get();
        View row = row(list, R.id.rv_list, 0);
        assertEquals("1", sent("order/electronic_order_list.do").field("electronicOrder"));
        // startsWith, because the shown text may carry more after the sum.
        assertTrue(text(list, R.id.tv_money).startsWith("￥500"));
        assertTrue(text(list, R.id.tv_unreceived).startsWith("￥200"));
        assertEquals("2", text(list, R.id.tv_total));
        assertEquals("华美纺织", ((TextView) row.findViewById(R.id.tv_customer_name)).getText().toString());

        Intent edit = open(list, row);
        assertEquals(ElectronicVirtualOrderActivity.class.getName(), edit.getComponent().getClassName());
        // Status 6 opens the electronic advance order for editing, with the id as a long extra.
        assertEquals(91L, edit.getLongExtra("id", 0));
    }

    /** Order tracking's sales list (type 0, as the demand screen opens it) opens the printable order detail. */
    @Test
    public void saleOrderListOpensTheOrderDetail() throws Exception {
        backend.put("order/sale_order_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":101,\"orderNo\":\"XS9\",\"customerName\":\"华美纺织\","
                + "\"drawerName\":\"张三\",\"productName\":\"雪纺\",\"number\":\"5\",\"price\":\"50\",\"orderStatus\":1}]}");
        // Type 0 selects the sales order list, its title and sale_order_list.do; type 1 in a later
        // test selects the completed list.
        OrderSaleListActivity list = Robolectric.buildActivity(OrderSaleListActivity.class, new Intent().putExtra("type", 0)).setup().get();
        assertEquals("销售订单列表", text(list, R.id.tv_title));
        Intent open = open(list, row(list, R.id.rv_order_list, 0));
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());

        backend.put("order/order_detail.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"customerName\":\"华美纺织\",\"orderNo\":\"XS9\",\"deposit\":\"100\","
                + "\"customerId\":3,\"imgs\":\"\",\"itemList\":[{\"productName\":\"雪纺\",\"productColorName\":\"红\",\"number\":\"5\",\"price\":\"10\",\"unitName\":\"米\"}]}}");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        assertTrue(waitFor(() -> "华美纺织".equals(text(detail, R.id.tv_customer))));
        assertEquals("101", sent("order/order_detail.do").field("orderId"));
        assertEquals("雪纺", ((TextView) row(detail, R.id.rv_list, 0).findViewById(R.id.tv_name_text)).getText().toString());
        // iv_search is the print entry of the order detail, shown when it is opened from this
        // list.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_search).getVisibility());
    }

    /** An order opened by its number with printing shown prints that number, not order id 0. */
    @Test
    public void orderOpenedByNumberPrintsThatOrder() throws Exception {
        // Opened by order number rather than id, so the detail is fetched through
        // need_detail_orderno.do.
        backend.put("sale/need_detail_orderno.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"customerName\":\"华美纺织\",\"orderNo\":\"YS3\","
                + "\"customerId\":3,\"itemList\":[]}}");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderNo", "YS3").putExtra("showPrint", true)).setup().get();
        assertTrue(waitFor(() -> "华美纺织".equals(text(detail, R.id.tv_customer))));
        // The print tap must pass the order number and type 1; getIntExtra defaults to 0, so 1
        // shows the extra was set.
        Intent print = open(detail, detail.findViewById(R.id.iv_search));
        assertEquals("YS3", print.getStringExtra("orderNo"));
        assertEquals(1, print.getIntExtra("type", 0));
    }

    /** The warehouse's shipped order: customer first, then its products and their sums. */
    @Test
    public void outStockDetailShowsTheCustomerThenTheProductsAndSums() throws Exception {
        // Customer and products come from two requests; the products total 2 + 1 = 3 pieces and
        // 12.5 + 3 = 15.5 in number, the values checked below.
        backend.put("order/customer_info.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"customerName\":\"华美纺织\",\"orderNo\":\"CK1\",\"createTime\":0}}");
        backend.put("order/product_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"productName\":\"雪纺\",\"number\":\"12.5\",\"total\":2,\"colorList\":[]},"
                + "{\"productName\":\"棉布\",\"number\":\"3\",\"total\":1,\"colorList\":[]}]}");
        OutStockDetailActivity detail = Robolectric.buildActivity(OutStockDetailActivity.class, new Intent().putExtra("orderNo", "CK1")).setup().get();
        // Waiting on the piece total means the products are shown; the customer name is checked
        // after that.
        assertTrue(waitFor(() -> "3".equals(text(detail, R.id.tv_total))));
        assertEquals("华美纺织", text(detail, R.id.tv_name));
        assertEquals("15.5", text(detail, R.id.tv_total_num));
        assertEquals("CK1", sent("order/product_list.do").field("orderNo"));
    }

    /** Order tracking's own orders (type 1) come from the completed list and open the sale's reconciliation detail. */
    @Test
    public void myOrdersOpenTheSalesDetail() throws Exception {
        backend.put("order/completed_order_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":102,\"orderNo\":\"XS10\",\"customerName\":\"华美纺织\","
                + "\"drawerName\":\"张三\",\"productName\":\"雪纺\",\"number\":\"5\",\"price\":\"50\",\"orderStatus\":1}]}");
        // Type 1 lists the user's own orders from completed_order_list.do.
        OrderSaleListActivity list = Robolectric.buildActivity(OrderSaleListActivity.class, new Intent().putExtra("type", 1)).setup().get();
        assertEquals("我的订单", text(list, R.id.tv_title));
        Intent open = open(list, row(list, R.id.rv_order_list, 0));
        assertEquals(ReconciliationSaleDetailActivity.class.getName(), open.getComponent().getClassName());
        // The reconciliation detail gets the order number, not the id, in its string extra id.
        assertEquals("XS10", open.getStringExtra("id"));
    }

    /** A completed direct bill (status 5) is sent for revoking to the chosen approver. */
    @Test
    public void completedDirectBillRevokeGoesToTheChosenApprover() throws Exception {
        // Status 5 is the completed state whose row offers the cashcancel button tapped below.
        backend.put("order/direct_billing_completed_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":63,\"orderNo\":\"ZJ3\",\"orderStatus\":5,"
                + "\"newType\":\"1\",\"customerName\":\"华美纺织\",\"drawerName\":\"张三\",\"productName\":\"雪纺\",\"number\":\"5\",\"price\":\"50\"}]}");
        backend.put("approval/approver_list.do", APPROVERS);
        DirectBillingCompeleteActivity list = Robolectric.buildActivity(DirectBillingCompeleteActivity.class).setup().get();
        click(row(list, R.id.rv_order_list, 0).findViewById(R.id.cashcancel));
        chooseApprover(R.id.list_operation);
        // The revoke goes to submit_order_approval.do with subType 0 and the remark chooseApprover
        // typed.
        BackendStandIn.Request revoke = sent("order/submit_order_approval.do");
        assertEquals("63", revoke.field("orderId"));
        assertEquals("21", revoke.field("approverId"));
        assertEquals("0", revoke.field("subType"));
        assertEquals("开错了", revoke.field("approvalRemark"));
    }

    /** The advance order's menu sends it for revoking (first entry) to the chosen approver. */
    @Test
    public void advanceOrderDetailMenuRevokesThroughAnApprover() throws Exception {
        backend.put("approval/approver_list.do", APPROVERS);
        // Opened with a long id extra; the menu is used only after the detail request has gone
        // out.
        VirtualOrderDetailActivity detail = Robolectric.buildActivity(VirtualOrderDetailActivity.class,
                new Intent().putExtra("id", 81L)).setup().get();
        assertTrue(waitFor(() -> !backend.requests("order/virtual_order_detail.do").isEmpty()));
        click(detail.findViewById(R.id.iv_more));
        // The popup menu's options are children of its container; child 0 is the revoke entry.
        android.view.ViewGroup menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popOptionList_container);
        click(menu.getChildAt(0));
        chooseApprover(R.id.list_operation);
        BackendStandIn.Request revoke = sent("order/apply_revoke_order.do");
        assertEquals("81", revoke.field("orderId"));
        assertEquals("21", revoke.field("approverId"));
        // Only the revoke request may be sent, not the modify one.
        assertTrue(backend.requests("order/apply_modify_order.do").isEmpty());
    }

    /** A receipt of the electronic orders is cancelled through the chosen approver. */
    @Test
    public void receiptCancelGoesToTheChosenApprover() throws Exception {
        backend.put("order/electronic_receive_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"totalPage\":1,\"list\":["
                + "{\"receiptId\":72,\"bankName\":\"民生银行\",\"amount\":\"300\",\"status\":1,\"approvalStatus\":1,\"createTime\":0}]}}");
        backend.put("approval/approver_list.do", APPROVERS);
        ElectronicOrderReceiveListActivity list = Robolectric.buildActivity(ElectronicOrderReceiveListActivity.class,
                new Intent().putExtra("bankId", 5)).setup().get();
        // The receipt row's cancel button; its approver dialog uses list_view rather than
        // list_operation.
        click(row(list, R.id.rv_list, 0).findViewById(R.id.tv_cancel));
        chooseApprover(R.id.list_view);
        BackendStandIn.Request cancel = sent("finance/submit_income.do");
        assertEquals("72", cancel.field("id"));
        assertEquals("21", cancel.field("approverId"));
    }

    /** A pending advance order (buy and order status 0) is sent for approval to the chosen approver. */
    @Test
    public void pendingAdvanceOrderGoesForApproval() throws Exception {
        // Both orderStatus and buyStatus are 0, the pending case whose row offers tv_examine.
        backend.put("order/order_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":82,\"orderNo\":\"YX2\",\"orderStatus\":0,\"buyStatus\":0,"
                + "\"customerName\":\"华美纺织\",\"productName\":\"雪纺\",\"number\":5,\"price\":50}]}");
        backend.put("approval/approver_list.do", APPROVERS);
        VirtualOrderListActivity list = Robolectric.buildActivity(VirtualOrderListActivity.class).setup().get();
        click(row(list, R.id.rv_order_list, 0).findViewById(R.id.tv_examine));
        chooseApprover(R.id.list_operation);
        BackendStandIn.Request approval = sent("order/submit_approval.do");
        assertEquals("82", approval.field("orderId"));
        assertEquals("21", approval.field("approverId"));
        assertEquals("开错了", approval.field("approvalRemark"));
    }

    /** The electronic advance list's edit button sends the order for approval to the chosen approver. */
    @Test
    public void electronicAdvanceOrderGoesForApproval() throws Exception {
        backend.put("order/electronic_order_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"totalAccount\":\"0\",\"toAccount\":\"0\","
                + "\"notAccount\":\"0\",\"toNumber\":1,\"totalPage\":1,\"list\":[{\"id\":92,\"orderNo\":\"DY2\",\"orderStatus\":0,\"customerName\":\"华美纺织\"}]}}");
        backend.put("approval/approver_list.do", APPROVERS);
        ElectronicVirtualOrderListActivity list = Robolectric.buildActivity(ElectronicVirtualOrderListActivity.class).setup().get();
        // tv_cancel on this list is the edit button named in the test's comment and sends the
        // order to submit_approval.do.
        click(row(list, R.id.rv_list, 0).findViewById(R.id.tv_cancel));
        chooseApprover(R.id.list_operation);
        BackendStandIn.Request approval = sent("order/submit_approval.do");
        assertEquals("92", approval.field("orderId"));
        assertEquals("21", approval.field("approverId"));
    }

    /** A sales order of the tracking list is sent for approval to the chosen approver. */
    @Test
    public void saleOrderGoesForApproval() throws Exception {
        // An order with status 0; tv_chengdan sends it to submit_order_approval.do.
        backend.put("order/sale_order_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":103,\"orderNo\":\"XS11\",\"customerName\":\"华美纺织\",\"orderStatus\":0}]}");
        backend.put("approval/approver_list.do", APPROVERS);
        OrderSaleListActivity list = Robolectric.buildActivity(OrderSaleListActivity.class, new Intent().putExtra("type", 0)).setup().get();
        click(row(list, R.id.rv_order_list, 0).findViewById(R.id.tv_chengdan));
        chooseApprover(R.id.list_operation);
        BackendStandIn.Request approval = sent("order/submit_order_approval.do");
        assertEquals("103", approval.field("orderId"));
        assertEquals("21", approval.field("approverId"));
        assertEquals("开错了", approval.field("approvalRemark"));
    }

    /** Order tracking (hub) lists the orders awaiting shipment: a row opens its order detail, its purchase link the purchase info. */
    @Test
    public void orderTrackingOpensTheOrderAndItsPurchases() throws Exception {
        backend.put("order/out_storage_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":111,\"customerName\":\"华美纺织\","
                + "\"productName\":\"雪纺\",\"number\":\"5\",\"buyStatus\":1,\"drawerName\":\"张三\",\"createTime\":0}]}");
        OrderTrackActivity track = Robolectric.buildActivity(OrderTrackActivity.class, new Intent("com.buxiaosheng.sales.ORDER_TRACK")).setup().get();
        // The out-storage fragment's list is found through the fragment manager; waitFor keeps
        // polling while the lambda returns null because the fragment has no view yet.
        RecyclerView list = waitFor(() -> track.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof OutStorageFragment && f.getView() != null)
                .map(f -> (RecyclerView) f.getView().findViewById(R.id.rv_order_list)).findFirst().orElse(null));
        View row = row(list, 0);
        // The fragment starts its screens through the tracking activity, so open reads the intent
        // from track.
        Intent detail = open(track, row);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Both the row and its purchase link pass order id 111 as the long extra id.
        assertEquals(111L, detail.getLongExtra("id", 0));
        Intent purchases = open(track, row.findViewById(R.id.purchase_info));
        assertEquals(PurchaseInfoActivity.class.getName(), purchases.getComponent().getClassName());
        assertEquals(111L, purchases.getLongExtra("id", 0));
    }

    /** Order tracking paged on, then filtered by dates: the new range is asked for from its first page. */
    @Test
    public void orderTrackingFilteredAfterPagingAsksForTheFirstPage() throws Exception {
        String path = "order/out_storage_list.do";
        backend.put(path, "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":111,\"customerName\":\"华美纺织\",\"productName\":\"雪纺\",\"number\":\"5\",\"createTime\":0}]}");
        // Page 1 has one row; the key with the pageNo=2 suffix gives page 2 its own empty reply.
        backend.put(path + "/pageNo=2", "{\"code\":200,\"message\":\"ok\",\"data\":[]}");
        OrderTrackActivity track = Robolectric.buildActivity(OrderTrackActivity.class, new Intent("com.buxiaosheng.sales.ORDER_TRACK")).setup().get();
        RecyclerView list = waitFor(() -> track.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof OutStorageFragment && f.getView() != null)
                .map(f -> (RecyclerView) f.getView().findViewById(R.id.rv_order_list)).findFirst().orElse(null));
        row(list, 0);
        // The one-row list goes on to ask for page 2 after its layout; the test waits for that
        // before filtering.
        assertTrue(waitFor(() -> backend.requests(path).stream().anyMatch(r -> "2".equals(r.field("pageNo")))));
        // The first request after this index is the one the date filter sends.
        int asked = backend.requests(path).size();
        click(track.findViewById(R.id.tv_time));
        // The month option sets a date range and reloads the list.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_daterange_month));
        BackendStandIn.Request filtered = waitFor(() -> backend.requests(path).size() > asked ? backend.requests(path).get(asked) : null);
        assertTrue(filtered.field("startDate") != null);
        // The filtered reload starts from page 1 again, not from page 2 where paging left off.
        assertEquals("1", filtered.field("pageNo"));
    }

    /** A list without a date filter says "全部": when it opens without one, and when the dates are cleared. */
    @Test
    public void listsWithoutDatesSayAll() throws Exception {
        // Each row: screen, the view that opens its date popup, the list path and the reply data;
        // the statistics list needs an object with itemList instead of an array.
        Object[][] lists = {
                {ChargeBackListActivity.class, R.id.iv_search, "order/refund_list.do", "[]"},
                {OrderSaleListActivity.class, R.id.iv_search, "order/sale_order_list.do", "[]"},
                {VisitingListActivity.class, R.id.ll_time, "visit/visiting_list.do", "[]"},
                {SalesStatisticalActivity.class, R.id.ll_time, "order/order_sale_list.do", "{\"itemList\":[]}"}};
        for (Object[] list : lists) {
            String path = (String) list[2];
            backend.put(path, "{\"code\":200,\"message\":\"ok\",\"data\":" + list[3] + "}");
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) list[0]).setup().get();
            assertTrue(waitFor(() -> !backend.requests(path).isEmpty()));
            int asked = backend.requests(path).size();
            // Opening the date popup and pressing clear must reload without startDate and show the
            // all label in tv_time.
            click(screen.findViewById((int) list[1]));
            click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_daterange_clear));
            // The first request after the count is the reload that clearing the dates sent.
            BackendStandIn.Request reload = waitFor(() -> backend.requests(path).size() > asked ? backend.requests(path).get(asked) : null);
            assertEquals(path, null, reload.field("startDate"));
            assertEquals(path, "全部", text(screen, R.id.tv_time));
        }
        // The receipt list is checked as it opens, with no clear tap, since it starts without a
        // date range.
        backend.put("order/electronic_receive_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"totalPage\":1,\"list\":[]}}");
        Activity receipts = Robolectric.buildActivity(ElectronicOrderReceiveListActivity.class, new Intent().putExtra("bankId", 5)).setup().get();
        assertEquals(null, sent("order/electronic_receive_list.do").field("startDate"));
        assertEquals("全部", text(receipts, R.id.tv_time));
    }

    /** A later page that the server refuses: its load-more row says so, and a tap asks for that same page again. */
    @Test
    public void refusedNextPageIsShownAndAskedAgain() throws Exception {
        // Code 500 with null data is the refused reply given to page 2.
        String refused = "{\"code\":500,\"message\":\"busy\",\"data\":null}";
        // One row carries the fields of every list kind at once, so the same JSON fits each screen
        // in the table.
        String row = "{\"id\":81,\"refundyId\":33,\"receiptId\":71,\"orderNo\":\"YX1\",\"orderStatus\":1,\"status\":1,\"approvalStatus\":1,\"createTime\":0,"
                + "\"customerName\":\"华美纺织\",\"drawerName\":\"张三\",\"productName\":\"雪纺\",\"number\":\"5\",\"price\":\"50\",\"amount\":\"300\",\"bankName\":\"民生银行\",\"fee\":\"1.5\",\"payStatus\":0,\"newType\":0,\"type\":0}";
        // Each row: screen, list view id, path and page 1 data; the paged lists report totalPage 3
        // so a further page exists.
        Object[][] lists = {
                {ChargeBackListActivity.class, R.id.rv_list, "order/refund_list.do", "[" + row + "]"},
                {VirtualOrderListActivity.class, R.id.rv_order_list, "order/order_list.do", "[" + row + "]"},
                {OrderSaleListActivity.class, R.id.rv_order_list, "order/sale_order_list.do", "[" + row + "]"},
                {ElectronicOrderReceiveListActivity.class, R.id.rv_list, "order/electronic_receive_list.do", "{\"totalPage\":3,\"list\":[" + row + "]}"},
                {ElectronicVirtualOrderListActivity.class, R.id.rv_list, "order/electronic_order_list.do", "{\"totalPage\":3,\"list\":[" + row + "]}"},
                {ElectronicOrderListActivity.class, R.id.rv_list, "order/electronic_completed_list.do", "{\"list\":[" + row + "]}"},
                {ElectronicOrderInfoActivity.class, R.id.rv_list, "sale/account_detail_list.do", "{\"totalPage\":3,\"list\":[" + row + "]}"},
                {ColorCardListActivity.class, R.id.rv_list, "order/color_card_list.do", "[" + row + "]"},
                {SalesStatisticalActivity.class, R.id.rv_list, "order/order_sale_list.do", "{\"totalNumber\":\"5\",\"totalAmount\":\"50\",\"totalAll\":\"1\",\"itemList\":[" + row + "]}"}};
        for (Object[] list : lists) {
            String path = (String) list[2];
            backend.put(path, "{\"code\":200,\"message\":\"ok\",\"data\":" + list[3] + "}");
            backend.put(path + "/pageNo=2", refused);
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) list[0]).setup().get();
            RecyclerView rows = screen.findViewById((int) list[1]);
            row(rows, 0);
            assertTrue(path, waitFor(() -> backend.requests(path).stream().anyMatch(r -> "2".equals(r.field("pageNo")))));
            // Lays out again on each poll, because the footer changes only after the refused reply
            // is handled; the last child is the load-more row and counts only once it shows the
            // retry text.
            TextView loadMore = waitFor(() -> {
                rows.measure(0, 0);
                rows.layout(0, 0, 1080, 3000);
                TextView last = (TextView) rows.getChildAt(rows.getChildCount() - 1);
                return "加载失败，点击重试".equals(last.getText().toString()) ? last : null;
            });
            assertTrue(path, loadMore != null);
            // The tap must send one more request, and it must ask for page 2 again, not page 3.
            int asked = backend.requests(path).size();
            click(loadMore);
            BackendStandIn.Request again = waitFor(() -> backend.requests(path).size() > asked ? backend.requests(path).get(asked) : null);
            assertEquals(path, "2", again.field("pageNo"));
            // Both replies of this path are set back to null before the next screen.
            backend.put(path, null);
            backend.put(path + "/pageNo=2", null);
        }
    }

    /** Each list's filter popup: the first option picked and confirmed reloads the list with it. */
    @Test
    public void listFiltersReloadWithTheChosenOption() throws Exception {
        // Each row: screen, filter button, popup list, confirm button, path, the field the first
        // option sets and its expected value; the electronic advance list's first option sends
        // payType 1, the others send 0.
        Object[][] lists = {
                {ChargeBackListActivity.class, R.id.filter_status, R.id.rv_filter, R.id.tv_confirm, "order/refund_list.do", "printStatus", "0"},
                {DirectBillingCompeleteActivity.class, R.id.iv_filter, R.id.first_filter_recycler, R.id.confirm_button, "order/direct_billing_completed_list.do", "singleType", "0"},
                {VirtualOrderListActivity.class, R.id.iv_filter, R.id.recycler_view, R.id.tv_confirm, "order/order_list.do", "printStatus", "0"},
                {ElectronicVirtualOrderListActivity.class, R.id.tv_filter, R.id.filter_list, R.id.tv_confirm, "order/electronic_order_list.do", "payType", "1"}};
        for (Object[] list : lists) {
            String path = (String) list[4];
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) list[0]).setup().get();
            assertTrue(waitFor(() -> !backend.requests(path).isEmpty()));
            click(screen.findViewById((int) list[1]));
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // Option 0 is picked, and takes effect only on the confirm tap after it.
            click(row((RecyclerView) popup.findViewById((int) list[2]), 0));
            click(popup.findViewById((int) list[3]));
            // Any request of the path with the field at the expected value passes, so the reload
            // need not be the next request.
            assertTrue(path, waitFor(() -> backend.requests(path).stream().anyMatch(r -> list[6].equals(r.field((String) list[5])))));
        }
    }

    /** Each list's date popup: "today" reloads the list for that one day. */
    @Test
    public void listDatesReloadForTheChosenDay() throws Exception {
        // Each row: screen, the view opening its date popup, and the list path.
        Object[][] lists = {
                {ChargeBackListActivity.class, R.id.iv_search, "order/refund_list.do"},
                {DirectBillingCompeleteActivity.class, R.id.iv_search, "order/direct_billing_completed_list.do"},
                {ElectronicOrderReceiveListActivity.class, R.id.rl_time, "order/electronic_receive_list.do"},
                {VirtualOrderListActivity.class, R.id.iv_search, "order/order_list.do"},
                {ElectronicVirtualOrderListActivity.class, R.id.ll_select_time, "order/electronic_order_list.do"},
                {OrderSaleListActivity.class, R.id.iv_search, "order/sale_order_list.do"}};
        for (Object[] list : lists) {
            String path = (String) list[2];
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) list[0]).setup().get();
            assertTrue(waitFor(() -> !backend.requests(path).isEmpty()));
            click(screen.findViewById((int) list[1]));
            click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_daterange_today));
            // The first request that carries a startDate is taken as the reload for today.
            BackendStandIn.Request day = waitFor(() -> backend.requests(path).stream().filter(r -> r.field("startDate") != null).findFirst().orElse(null));
            // Today is a single day, so startDate and endDate must match, and tv_time must show
            // that same date.
            assertTrue(path, day != null && day.field("startDate").equals(day.field("endDate")));
            assertEquals(path, day.field("startDate"), text(screen, R.id.tv_time));
        }
    }
}
