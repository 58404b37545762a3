/*
 * Drives the warehouse follow-up flow under Robolectric: each test registers JSON replies for
 * backend endpoints, builds the screens, clicks through rows and dialogs, then checks what the
 * screens show and which fields the recorded requests carried. setUp registers a two-order
 * follow-up list. followUp waits for both orders to appear. receipt opens a fresh follow-up
 * screen, taps a row's receipt button and builds the screen from the very Intent the list started,
 * so ids put into that Intent reach the receipt page. Row 0 is order 31 (purchaseType 1) and row 1
 * is order 32 (purchaseType 0). The class and buyId assertions throughout depend on that order.
 */
package com.project.buxiaosheng.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.FinishProcurementActivity;
import com.project.buxiaosheng.View.activity.warehouse.ProcessInquiryActivity;
import com.project.buxiaosheng.View.activity.warehouse.ProcessingReceiptActivity;
import com.project.buxiaosheng.View.activity.warehouse.ProcurementListActivity;
import com.project.buxiaosheng.View.activity.warehouse.ProcurementProcessActivity;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseInquiryActivity;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseReceiptActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/**
 * Purchase and processing orders in follow-up: their inquiry, product list and processing receipt screens.
 */
@RunWith(RobolectricTestRunner.class)
public class WarehouseProcurementTest extends WarehouseTestBase {
    /**
     * Order 31 opens the processing screens and order 32 the purchase screens. Tests expect the
     * sent buyId to equal the row's id, so reordering or renumbering these entries breaks several
     * assertions.
     */
    private static final String ORDERS = "{\"code\":200,\"data\":[{\"id\":31,\"purchaseType\":1,\"initiatorName\":\"王五\",\"factoryName\":\"华丰印染\","
            + "\"productName\":\"雪纺\",\"number\":\"100\"},{\"id\":32,\"purchaseType\":0,\"initiatorName\":\"李四\",\"factoryName\":\"鑫源\","
            + "\"productName\":\"棉布\",\"number\":\"50\"}]}";
    /**
     * A processing order with factoryId 6 and one color row (productColorId 5, number 100); the
     * receipt test expects both ids back in the saved request.
     */
    private static final String PROCESS_ORDER = "{\"code\":200,\"data\":{\"factoryId\":6,\"factoryName\":\"华丰印染\",\"contactName\":\"王五\","
            + "\"mobile\":\"138\",\"productId\":21,\"productName\":\"雪纺\",\"unitName\":\"米\",\"storageType\":0,"
            + "\"itemList\":[{\"productColorId\":5,\"productColorName\":\"红\",\"number\":\"100\"}]}}";

    @Before
    public void setUp() {
        // Registered for every test, because followUp waits for exactly two rows; the
        // finished-list test also expects two rows and buyId 31, matching these entries.
        backend.put("purchase/handle_list.do", ORDERS);
    }

    /** The follow-up list, once its orders show. */
    private static RecyclerView followUp(Activity page) throws InterruptedException {
        RecyclerView list = page.findViewById(R.id.rv_procurement);
        // The cast assumes a BaseQuickAdapter; a timed-out wait fails the assertion here instead
        // of clicking into an empty list later.
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2));
        return list;
    }

    /** The receipt screen that row i's 确认收货 of the follow-up list opens. */
    private static <T extends Activity> T receipt(int i, Class<T> screen) throws InterruptedException {
        // A new follow-up screen per call, so getNextStartedActivity sees only the Intent started
        // by this click.
        ProcurementProcessActivity follow = Robolectric.buildActivity(ProcurementProcessActivity.class).setup().get();
        click(row(followUp(follow), i).findViewById(R.id.qrsh));
        Intent receipt = shadowOf(follow).getNextStartedActivity();
        // Checking the target class before building gives a clear failure on wrong routing rather
        // than a missing view later.
        assertEquals(screen.getName(), receipt.getComponent().getClassName());
        // Built from the started Intent itself, which is how the row's order id reaches the
        // receipt screen (asserted later as buyId 31 or 32).
        return Robolectric.buildActivity(screen, receipt).setup().get();
    }

    @Test
    public void finishedProcessingOrderOpensItsProductList() throws Exception {
        // One product line whose name, color, number 12 and unit feed the row text checked below.
        backend.put("purchase/buy_product_detail.do", "{\"code\":200,\"data\":[{\"productName\":\"雪纺\",\"productColorName\":\"红\","
                + "\"number\":\"12\",\"unitName\":\"米\"}]}");
        Intent open = new Intent("com.buxiaosheng.warehouse.FINISH_PROCUREMENT");
        // The class is given directly; the action only travels in the Intent.
        FinishProcurementActivity list = Robolectric.buildActivity(FinishProcurementActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvFinish);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 2));
        // Row 0 is order 31, the id asserted in the detail request below.
        click(row(rows, 0));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ProcurementListActivity.class.getName(), detail.getComponent().getClassName());

        ProcurementListActivity page = Robolectric.buildActivity(ProcurementListActivity.class, detail).setup().get();
        // The line joins product and color with spaces and puts the unit right after the number:
        // "12" plus "米" gives "12米".
        assertTrue(waitFor(() -> "雪纺 红 12米".equals(text(page.getWindow().getDecorView(), R.id.tv_items))));
        // The processing title shows the screen treats row 0 as a processing order.
        assertEquals("加工单", text(page.getWindow().getDecorView(), R.id.tv_title));
        BackendStandIn.Request asked = backend.requests("purchase/buy_product_detail.do").get(0);
        assertEquals("31", asked.field("buyId"));
        // The type sent is checked separately from the buyId, as the string "0".
        assertEquals("0", asked.field("type"));
    }

    @Test
    public void inquiriesOfAProcessingAndAPurchaseOrderLoadTheOrderByItsBuyId() throws Exception {
        // One reply serves both inquiry screens, so only the request fields tell them apart.
        backend.put("purchase/handle_detail.do", "{\"code\":200,\"data\":{\"factoryName\":\"华丰印染\",\"contactName\":\"王五\",\"mobile\":\"138\","
                + "\"productName\":\"雪纺\",\"itemList\":[{\"productColorName\":\"红\",\"number\":\"100\"}]}}");
        ProcurementProcessActivity page = Robolectric.buildActivity(ProcurementProcessActivity.class).setup().get();
        RecyclerView list = followUp(page);

        // Row 0 (purchaseType 1) is expected to route to the processing inquiry.
        click(row(list, 0).findViewById(R.id.resh));
        Intent process = shadowOf(page).getNextStartedActivity();
        assertEquals(ProcessInquiryActivity.class.getName(), process.getComponent().getClassName());
        ProcessInquiryActivity processInquiry = Robolectric.buildActivity(ProcessInquiryActivity.class, process).setup().get();
        View root = processInquiry.getWindow().getDecorView();
        // Contact name and mobile are shown joined by one space.
        assertTrue(waitFor(() -> "王五 138".equals(text(root, R.id.tv_contact))));
        assertEquals("31", backend.requests("purchase/handle_detail.do").get(0).field("buyId"));
        assertEquals("红", text(row(processInquiry.findViewById(R.id.rv_list), 0), R.id.colorText));

        // The same follow-up page is reused; getNextStartedActivity now returns the Intent started
        // by this second click.
        click(row(list, 1).findViewById(R.id.resh));
        Intent purchase = shadowOf(page).getNextStartedActivity();
        assertEquals(PurchaseInquiryActivity.class.getName(), purchase.getComponent().getClassName());
        PurchaseInquiryActivity purchaseInquiry = Robolectric.buildActivity(PurchaseInquiryActivity.class, purchase).setup().get();
        // Waiting for the second request as well makes index 1 exist below; the factory text alone
        // could also come from the same reply.
        assertTrue(waitFor(() -> backend.requests("purchase/handle_detail.do").size() == 2
                && "华丰印染".equals(text(purchaseInquiry.getWindow().getDecorView(), R.id.tv_factory))));
        assertEquals("32", backend.requests("purchase/handle_detail.do").get(1).field("buyId"));
        // The purchase inquiry shows the row's number 100 in its handle-number column.
        assertEquals("100", text(row(purchaseInquiry.findViewById(R.id.rv_list), 0), R.id.txt_handle_number_all));
    }

    @Test
    public void processingReceiptLoadsTheOrderAndSubmitsTheReceivedRowsWithTheChosenApprover() throws Exception {
        // Each endpoint the processing receipt calls gets a reply: order detail, warehouses, units
        // and approvers.
        backend.put("purchase/handle_detail.do", PROCESS_ORDER);
        backend.put("house/house_list.do", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"成品仓\"}]}");
        backend.put("product/product_item_list.do", "{\"code\":200,\"data\":[{\"id\":2,\"name\":\"米\"}]}");
        backend.put("approval/approvers.do", "{\"code\":200,\"data\":[{\"id\":9,\"memberName\":\"李四\"}]}");
        // Row 0, order 31, is expected to open the processing receipt.
        ProcessingReceiptActivity page = receipt(0, ProcessingReceiptActivity.class);
        View root = page.getWindow().getDecorView();
        RecyclerView rows = page.findViewById(R.id.rv_list);
        // Waiting until the unit and warehouse lists have been requested means the pick dialogs
        // below have options.
        assertTrue(waitFor(() -> "华丰印染".equals(text(root, R.id.tv_process_name)) && rows.getAdapter().getItemCount() == 1
                && !backend.requests("product/product_item_list.do").isEmpty() && !backend.requests("house/house_list.do").isEmpty()));
        assertEquals("31", backend.requests("purchase/handle_detail.do").get(0).field("buyId"));
        // Confirming before any code is typed runs the validation without sending anything.
        click(page.findViewById(R.id.tv_comfirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The message counts rows from 1, so the first row is named "第1个".
        assertEquals("请输入第1个产品细码信息", ShadowToast.getTextOfLatestToast());

        // Code value 50 with a piece count of 2 on the only row.
        View first = row(rows, 0);
        ((EditText) first.findViewById(R.id.et_item_code)).setText("50");
        ((EditText) first.findViewById(R.id.et_item_total)).setText("2");
        // Idling the main looper lets the text watchers update the total.
        shadowOf(Looper.getMainLooper()).idle();
        // The total follows the code value 50, not code times pieces (100).
        assertEquals("总数量：50", text(root, R.id.tv_total_num));
        click(first.findViewById(R.id.ll_item_unit));
        // The only unit offered has id 2, expected as unitId in the saved items.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        click(page.findViewById(R.id.ll_storage));
        // The only warehouse has id 4, expected as houseId.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        click(page.findViewById(R.id.tv_comfirm));
        // With codes, unit and warehouse filled, the second confirm passes validation and asks for
        // approvers.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The request only shows the approvers were asked for; the answer may not be on screen
        // yet.
        assertTrue(waitFor(() -> !backend.requests("approval/approvers.do").isEmpty()));
        // the request is seen before its answer reaches the screen: wait for the approvers' list to show
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.list_view) != null));
        // Picking approver 9 is what sends the save.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));

        BackendStandIn.Request save = sent("purchase/add_purchase.do");
        assertEquals("31", save.field("buyId"));
        // factoryId 6 comes from the order detail, not from the follow-up row.
        assertEquals("6", save.field("factoryId"));
        assertEquals("4", save.field("houseId"));
        assertEquals("9", save.field("approverId"));
        // purchaseType 1 matches order 31 in the follow-up list.
        assertEquals("1", save.field("purchaseType"));
        String items = save.field("productItems");
        // productItems is a JSON string, so the check matches fragments and prints the whole
        // string on failure.
        assertTrue(items, items.contains("\"productColorId\":5") && items.contains("\"unitId\":2") && items.contains("\"value\":\"50\""));
        assertTrue(waitFor(() -> page.isFinishing()));
        // The screen finishes with result code 2.
        assertEquals(2, shadowOf(page).getResultCode());
    }

    @Test
    public void processingReceiptApprovalSavesTheEditedOrderThenStoresItsCodes() throws Exception {
        // Payable 500, paid 100 and trim 0; bankId 3 and purchaserId 7 must reappear in the update
        // and inbound requests.
        backend.put("purchase/purchase_detail.do", "{\"code\":200,\"data\":{\"orderNo\":\"JG21\",\"copewithPrice\":\"500\",\"realpayPrice\":\"100\","
                + "\"bankId\":3,\"houseId\":4,\"houseName\":\"成品仓\",\"purchaserId\":7,\"factoryId\":6,\"factoryName\":\"华丰印染\",\"trimPrice\":\"0\"}}");
        // One row carrying buyOrderItemId 77 and one code 50 with a piece count of 2, loaded
        // rather than typed.
        backend.put("purchase/product_items.do", "{\"code\":200,\"data\":[{\"productId\":21,\"productColorId\":5,\"productName\":\"雪纺\",\"storageType\":0,"
                + "\"unitId\":2,\"buyOrderItemId\":77,\"receivableAmount\":\"500\",\"itemList\":[{\"value\":\"50\",\"total\":2}]}]}");
        // Approval mode is opened directly with order 21 and approval 10, without the follow-up
        // list.
        Intent approval = new Intent().putExtra("id", 21L).putExtra("isApproval", true).putExtra("approvalId", 10);
        ProcessingReceiptActivity page = Robolectric.buildActivity(ProcessingReceiptActivity.class, approval).setup().get();
        View root = page.getWindow().getDecorView();
        RecyclerView rows = page.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 1 && "成品仓".equals(text(root, R.id.tv_ware_house))));
        // In this mode the detail is fetched by buyOrderId, not buyId.
        assertEquals("21", backend.requests("purchase/purchase_detail.do").get(0).field("buyOrderId"));
        // arrears = payable − paid + trim
        assertEquals("400", text(root, R.id.tv_arears));
        click(page.findViewById(R.id.tv_comfirm));
        // No approver is picked in approval mode; this confirm alone leads to both requests below.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        BackendStandIn.Request update = sent("purchase/update_purchase.do");
        assertEquals("21", update.field("buyOrderId"));
        // bankId 3 is carried over from the loaded detail.
        assertEquals("3", update.field("bankId"));
        BackendStandIn.Request store = sent("purchase/approve_inbound.do");
        assertEquals("JG21", store.field("orderNo"));
        assertEquals("10", store.field("approvalId"));
        assertEquals("7", store.field("purchaserId"));
        // The stored arrears equal the 400 shown on screen.
        assertEquals("400", store.field("arrearsPrice"));
        String items = store.field("productItems");
        // The loaded code, its piece count and buyOrderItemId 77 all travel in productItems.
        assertTrue(items, items.contains("\"value\":\"50\"") && items.contains("\"total\":2") && items.contains("77"));
        assertTrue(waitFor(() -> page.isFinishing()));
    }

    @Test
    public void purchaseReceiptOfTwoProductsReachesItsConfirmAndSendsTheTypedQuantities() throws Exception {
        // Two colors, 7 and 9, for product 22, the purchase order behind row 1.
        backend.put("purchase/handle_detail.do", "{\"code\":200,\"data\":{\"factoryId\":8,\"factoryName\":\"鑫源\",\"productId\":22,\"productName\":\"棉布\","
                + "\"unitName\":\"米\",\"storageType\":0,\"itemList\":[{\"productColorId\":7,\"productColorName\":\"白\",\"number\":\"30\"},"
                + "{\"productColorId\":9,\"productColorName\":\"蓝\",\"number\":\"20\"}]}}");
        backend.put("house/house_list.do", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"成品仓\"},{\"id\":5,\"name\":\"二号仓\"}]}");
        backend.put("product/product_item_list.do", "{\"code\":200,\"data\":[{\"id\":2,\"name\":\"米\"},{\"id\":3,\"name\":\"码\"}]}");
        // The purchase screen asks a different approvers endpoint than the processing one, so that
        // path gets its own reply.
        backend.put("approval/approver_list.do", "{\"code\":200,\"data\":[{\"id\":9,\"memberName\":\"李四\"},{\"id\":10,\"memberName\":\"王五\"}]}");
        // Row 1, order 32, is expected to open the purchase receipt.
        PurchaseReceiptActivity page = receipt(1, PurchaseReceiptActivity.class);
        RecyclerView rows = page.findViewById(R.id.rv_list);
        // Unit options are read through the screen's getter and warehouse options through a
        // reflective field read; both must be loaded before the pick dialogs open.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 2 && page.getUnitOptions().size() == 2
                && !((java.util.List<?>) field(page, "warehouseOptions")).isEmpty()));
        assertEquals("32", backend.requests("purchase/handle_detail.do").get(0).field("buyId"));
        for (int i = 0; i < 2; i++) {
            View line = row(rows, i);
            ((EditText) line.findViewById(R.id.item_buy_edt_quantity)).setText(i == 0 ? "30" : "18.5");
            click(line.findViewById(R.id.item_buy_ll_unit));
            // Each row takes the first unit, id 2.
            click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        }
        click(page.findViewById(R.id.ll_store_house));
        // The second warehouse, id 5, is chosen so houseId proves the pick was used rather than a
        // default first entry.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 1));
        // with the two rows bound, the confirm is still on the 1080x1920 screen or reached by scrolling
        View confirm = page.findViewById(R.id.tv_comfirm);
        // Fails the test if the confirm cannot be reached on screen.
        assertTrue(reachable(page, confirm));
        click(confirm);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Both the approvers request and the approvers list dialog are awaited before tapping a
        // row.
        assertTrue(waitFor(() -> !backend.requests("approval/approver_list.do").isEmpty()
                && ShadowDialog.getLatestDialog().findViewById(R.id.list_view) != null));
        // Approver 9 is the first entry; picking it sends the save.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));

        BackendStandIn.Request save = sent("purchase/add_buy_order.do");
        assertEquals("32", save.field("buyId"));
        assertEquals("5", save.field("houseId"));
        assertEquals("9", save.field("approverId"));
        String items = save.field("productItems");
        // The second row's color 9 and typed 18.5 appear in productItems with the picked unit 2.
        assertTrue(items, items.contains("\"productColorId\":9") && items.contains("\"value\":\"18.5\"") && items.contains("\"unitId\":2"));
    }
}
