/*
 * Drives each sales entry screen the way a user would and checks what the screen sends to the
 * backend. Every test first sets backend replies keyed by endpoint path, because most screens
 * fetch data as soon as they are set up. It then opens the screen, either through `hub`, which
 * also checks the manifest, or with a built intent for edit screens. Fields are filled through the
 * `pick`, `pickColour` and `confirm` helpers and the base class's `click`, `row`, `text` and
 * `waitFor`. Finally `sent` fetches the recorded request, and the test asserts its string fields.
 * Ids in the canned replies are what link the inputs to the asserted fields.
 */
package com.project.buxiaosheng.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.View.activity.sales.AddClientActivity;
import com.project.buxiaosheng.View.activity.sales.ClientManageActivity;
import com.project.buxiaosheng.View.activity.sales.ClientSearchActivity;
import com.project.buxiaosheng.View.activity.sales.ColorCardActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicVirtualOrderActivity;
import com.project.buxiaosheng.View.activity.sales.HistoryPriceActivity;
import com.project.buxiaosheng.View.activity.sales.PrintSelectActivity;
import com.project.buxiaosheng.View.activity.sales.PrintSuccessActivity;
import com.project.buxiaosheng.View.activity.sales.SalesDemandActivity;
import com.project.buxiaosheng.View.activity.sales.VirtualOrderActivity;
import com.project.buxiaosheng.View.activity.sales.VirtualOrderDetailActivity;
import com.project.buxiaosheng.View.activity.sales.VisitingActivity;
import com.project.buxiaosheng.View.activity.sales.VisitingListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import standin.BackendStandIn;

/**
 * The sales hub's entry screens (customers, colour card, visit, history price, print, demand and
 * electronic advance order), each opened by its hub action, filled in and saved against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesEntryTest extends SalesTestBase {
    /**
     * One product with id 5 and shear price "10". Tests expect 5 back as productId and 10 as the
     * filled-in unit price.
     */
    private static final String PRODUCTS = "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":5,\"name\":\"雪纺\",\"shearPrice\":\"10\"}]}";
    /**
     * One colour with id 6. Picking the first colour row makes the saved request carry "6" as the
     * colour id.
     */
    private static final String COLORS = "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":6,\"name\":\"红\"}]}";

    /** Opens the screen the hub's action resolves to. */
    private static <T extends Activity> T hub(Class<T> screen, String action) {
        // Resolving the action through the package manager fails the test here if the manifest
        // stops mapping the hub action to this screen. `setup()` then runs the activity through
        // create, start and resume.
        Intent intent = new Intent(action);
        assertEquals(screen.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Types into a server-searched suggestion field and picks the first suggestion, as the dropdown does. */
    private void pick(AutoCompleteTextView field, String name, String searchPath) throws InterruptedException {
        // The count taken before typing makes the wait require a new search request for this text,
        // not one left over from an earlier field or load.
        int before = backend.requests(searchPath).size();
        field.setText(name);
        // Waiting on both the request and a non-empty adapter ensures the reply has been turned
        // into suggestions before one is picked.
        assertTrue(waitFor(() -> backend.requests(searchPath).size() > before && field.getAdapter().getCount() > 0));
        // Position 0 selects the first suggestion. Parent and view are passed as null because the
        // test calls the listener directly, not through a dropdown row.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    /** Picks the first colour in the colour popup the view opens. */
    private static void pickColour(View colour) throws InterruptedException {
        click(colour);
        // The colour list lives in the application's latest popup window. Row 0 is the only colour
        // in `COLORS`, id 6.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(row(popup.findViewById(R.id.search_recyclerView), 0));
    }

    private static void confirm() {
        // Presses confirm on the most recent dialog. Tests call it right after a save button that
        // asks first, and once more when a second dialog follows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
    }

    /** Customer management shows both of the user's customers with their count; search finds one and opens it. */
    @Test
    public void clientManagementListsCustomersAndSearchOpensOne() throws Exception {
        // Two customers with count 2, so the count label should read "共2人" and both rows should
        // appear.
        backend.put("customer/customers.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":12,\"name\":\"华美纺织\",\"memberName\":\"张三\",\"labelName\":\"老客户\",\"createTime\":0},"
                + "{\"id\":13,\"name\":\"锦绣布行\",\"memberName\":\"李四\",\"labelName\":\"老客户\",\"createTime\":0}]}");
        backend.put("customer/customer_count.do", "{\"code\":200,\"message\":\"ok\",\"data\":2}");
        ClientManageActivity manage = hub(ClientManageActivity.class, "com.buxiaosheng.sales.CLIENT_MANAGE");
        // Waits until the list has data, then returns the list's grandparent. Later lookups are
        // scoped to the page that holds this list rather than the whole activity.
        View page = waitFor(() -> {
            View list = manage.findViewById(R.id.rv_client_list);
            return list != null && ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData().size() > 0 ? (View) list.getParent().getParent() : null;
        });
        RecyclerView clients = page.findViewById(R.id.rv_client_list);
        assertEquals("华美纺织", text(row(clients, 0).findViewById(R.id.company_name_tv)));
        assertTrue(waitFor(() -> "共2人".equals(text(page.findViewById(R.id.tv_count)))));
        // on the 1080x1920 screen the page shows both clients
        assertTrue(reachable(manage, clients));
        // Having a second child that is reachable shows the second customer is laid out on screen,
        // not only present in the adapter.
        assertTrue(clients.getChildCount() > 1 && reachable(manage, clients.getChildAt(1)));
        assertEquals("锦绣布行", text(clients.getChildAt(1).findViewById(R.id.company_name_tv)));

        click(manage.findViewById(R.id.ivSearch));
        // Robolectric records started activities instead of launching them. The test therefore
        // builds the search screen itself from the captured intent, after setting the list reply
        // it will need.
        Intent search = shadowOf(manage).getNextStartedActivity();
        assertEquals(ClientSearchActivity.class.getName(), search.getComponent().getClassName());
        backend.put("customer/customer_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":12,\"name\":\"华美纺织\",\"memberName\":\"张三\"}]}");
        ClientSearchActivity found = Robolectric.buildActivity(ClientSearchActivity.class, search).setup().get();
        ((EditText) found.findViewById(R.id.etSearch)).setText("华美");
        // Typing alone must trigger the search. The wait passes only once a request carries the
        // typed text as `searchName`.
        assertTrue(waitFor(() -> backend.requests("customer/customer_list.do").stream().anyMatch(r -> "华美".equals(r.field("searchName")))));
        View customer = row(found.findViewById(R.id.rvCustomer), 0);
        assertEquals("华美纺织", text(customer.findViewById(R.id.tv_customer_name)));
        click(customer);
        Intent edit = shadowOf(found).getNextStartedActivity();
        assertEquals(AddClientActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives the customer's id, 12 from the search reply, as the int extra
        // "id".
        assertEquals(12, edit.getIntExtra("id", 0));
    }

    @Test
    public void colourCardSendsTheCustomerAndProducts() throws Exception {
        // Picking this customer should copy its mobile into the phone field and its id 3 into the
        // saved card.
        backend.put("customer/customer_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":3,\"name\":\"华美纺织\",\"mobile\":\"13800000000\"}]}");
        backend.put("product/fun_product_list.do", PRODUCTS);
        ColorCardActivity card = hub(ColorCardActivity.class, "com.buxiaosheng.sales.COLOR_CARD");
        pick(card.findViewById(R.id.tv_client_name), "华美纺织", "customer/customer_list.do");
        assertEquals("13800000000", text(card.findViewById(R.id.tv_phone)));
        View product = row(card.findViewById(R.id.rv_produt_list), 0);
        // A fresh card starts with one product panel, indexed from 1.
        assertEquals("品名1", text(product.findViewById(R.id.tv_item_panel_index)));
        pick(product.findViewById(R.id.autocomplete_product_name), "雪纺", "product/fun_product_list.do");
        ((EditText) card.findViewById(R.id.et_remark)).setText("寄样");

        click(card.findViewById(R.id.tv_bottom));
        confirm();
        // Saving plus confirming sends the card. The customer id, product ids and remark arrive as
        // strings: "3" from the customer reply and "5" from `PRODUCTS`.
        BackendStandIn.Request saved = sent("order/add_color_card.do");
        assertEquals("3", saved.field("customerId"));
        assertEquals("5", saved.field("productIds"));
        assertEquals("寄样", saved.field("remark"));
    }

    @Test
    public void visitRecordSendsTheVisitAndOpensTheList() throws Exception {
        backend.put("customer/customer_fun_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":3,\"name\":\"华美纺织\"}]}");
        VisitingActivity visit = hub(VisitingActivity.class, "com.buxiaosheng.sales.VISITING");
        pick(visit.findViewById(R.id.et_target), "华美纺织", "customer/customer_fun_list.do");
        click(visit.findViewById(R.id.tv_visit_way));
        // Row 1 is the second visit way. The assertions expect its label in the field and its
        // index "1" as the sent `type`.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 1));
        assertEquals("电话拜访", text(visit.findViewById(R.id.tv_visit_way)));
        ((EditText) visit.findViewById(R.id.et_issues)).setText("看样");
        ((EditText) visit.findViewById(R.id.et_result)).setText("下单");

        click(visit.findViewById(R.id.tv_comfirm));
        confirm();
        BackendStandIn.Request saved = sent("visit/add.do");
        // The visit is sent with the target's name, not its id.
        assertEquals("华美纺织", saved.field("name"));
        assertEquals("1", saved.field("type"));
        assertEquals("看样", saved.field("matters"));
        assertEquals("下单", saved.field("result"));
        // The list screen is started only after the save, so the test waits for the next started
        // activity instead of reading it at once.
        assertTrue(waitFor(() -> {
            Intent next = shadowOf(visit).getNextStartedActivity();
            return next != null && VisitingListActivity.class.getName().equals(next.getComponent().getClassName());
        }));
    }

    @Test
    public void historyPriceOfTheChosenProductAndColour() throws Exception {
        backend.put("product/fun_product_list.do", PRODUCTS);
        backend.put("product/fun_color_list.do", COLORS);
        backend.put("order/history_price.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"highestPrice\":\"12\",\"minimumPrice\":\"9.5\","
                + "\"itemList\":[{\"customerName\":\"华美纺织\",\"productName\":\"雪纺\",\"number\":\"5\",\"price\":\"12\",\"createTime\":0}]}}");
        HistoryPriceActivity history = hub(HistoryPriceActivity.class, "com.buxiaosheng.sales.HISTORY_PRICE");
        click(history.findViewById(R.id.tv_product));
        View products = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Row 0 of the product popup is product 5 from `PRODUCTS`.
        click(row(products.findViewById(R.id.filter_list), 0));
        assertEquals("雪纺", text(history.findViewById(R.id.tv_product)));
        pickColour(history.findViewById(R.id.tv_color));

        // The history request is asserted after both product and colour are chosen, and must carry
        // product 5 and colour 6.
        BackendStandIn.Request query = sent("order/history_price.do");
        assertEquals("5", query.field("productId"));
        assertEquals("6", query.field("productColorId"));
        View price = row(history.findViewById(R.id.rv_list), 0);
        assertEquals("华美纺织", text(price.findViewById(R.id.customer_name)));
        // `startsWith` leaves room for any text the screen shows after the price.
        assertTrue(text(history.findViewById(R.id.tv_max_price)).startsWith("12"));
        assertTrue(text(history.findViewById(R.id.tv_min_price)).startsWith("9.5"));
    }

    @Test
    public void printSelectionConfirmsAndTheSuccessScreenLeaves() throws Exception {
        PrintSelectActivity select = hub(PrintSelectActivity.class, "com.buxiaosheng.sales.PRINT_SELECT");
        click(select.findViewById(R.id.tvComfirmPrint));
        Intent success = shadowOf(select).getNextStartedActivity();
        assertEquals(PrintSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(select.isFinishing());

        PrintSuccessActivity done = Robolectric.buildActivity(PrintSuccessActivity.class, success).setup().get();
        click(done.findViewById(R.id.tvBack));
        assertTrue(done.isFinishing());
    }

    /** A demand for a customer not yet on file: the customer is created, then the order carries its id, rows, sums and the deposit's pay type. */
    @Test
    public void salesDemandCreatesTheNewCustomerAndTheOrder() throws Exception {
        backend.put("product/fun_product_list.do", PRODUCTS);
        backend.put("product/fun_color_list.do", COLORS);
        backend.put("bank/pay_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":8,\"name\":\"现金\"}]}");
        backend.put("customer/add_customer.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"customerId\":44}}");
        backend.put("order/create_order.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"orderId\":501}}");
        SalesDemandActivity demand = hub(SalesDemandActivity.class, "com.buxiaosheng.sales.DEMAND");
        AutoCompleteTextView name = demand.findViewById(R.id.et_name);
        name.setText("新客户");
        // Pressing Done on the name is what commits a name not on file as a new customer here.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        View item = row(demand.findViewById(R.id.rv_sales), 0);
        pick(item.findViewById(R.id.et_product_name), "雪纺", "product/fun_product_list.do");
        // The price field is filled from the picked product's shear price, "10".
        assertEquals("10", text(item.findViewById(R.id.et_product_price)));
        pickColour(item.findViewById(R.id.tv_Listview_model1));
        ((EditText) item.findViewById(R.id.et_product_count)).setText("2.5");
        // The receivable is 10 × 2.5 = 25. The regex strips trailing zero decimals, so "25.0" or
        // "25.00" also match.
        assertTrue(waitFor(() -> "25".equals(text(demand.findViewById(R.id.tv_receivable)).replaceAll("\\.0+$", ""))));
        ((EditText) demand.findViewById(R.id.et_prepayment)).setText("10");
        click(demand.findViewById(R.id.ll_select_type));
        // `waitFor` hands back the dialog's list once a dialog exists, and row 0 is pay type 8.
        click(row(waitFor(() -> ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.list_view)), 0));
        assertEquals("现金", text(demand.findViewById(R.id.tv_pay_type)));

        click(demand.findViewById(R.id.tv_next));
        confirm();
        // The customer is created first. Its returned id, 44, must be the order's `customerId`, so
        // the order depends on the customer reply.
        assertEquals("新客户", sent("customer/add_customer.do").field("name"));
        BackendStandIn.Request order = sent("order/create_order.do");
        assertEquals("44", order.field("customerId"));
        assertEquals("1", order.field("total"));
        // The deposit is the prepayment typed above, and `bankId` 8 is the chosen pay type's id.
        assertEquals("10", order.field("deposit"));
        assertEquals("8", order.field("bankId"));
        // The JSON of the rows is passed as the failure message, so a mismatch shows what was
        // sent.
        assertTrue(order.field("orderNeedItems"), order.field("orderNeedItems").contains("\"productId\":5"));
        assertTrue(order.field("orderNeedItems").contains("\"colorId\":6"));
    }

    /** An approved-change electronic advance order reopens with its rows; the edit is sent back under its id. */
    @Test
    public void electronicAdvanceOrderEditIsSentUnderItsId() throws Exception {
        backend.put("order/order_advance_info.do", "{\"code\":200,\"message\":\"ok\",\"data\":{"
                + "\"order\":{\"total\":\"1\",\"number\":\"5\",\"customerName\":\"华美纺织\",\"customerId\":3,\"phone\":\"13800000000\",\"imgs\":\"\"},"
                + "\"orderNeedResults\":[{\"productName\":\"雪纺\",\"productId\":5,\"productColorId\":6,\"productColorName\":\"红\",\"number\":\"5\",\"price\":\"10\"}]}}");
        backend.put("order/update_order.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"orderId\":91}}");
        // An edit is opened directly with a long extra "id" of 91 instead of through the hub. The
        // screen loads the order's info from that id.
        ElectronicVirtualOrderActivity order = Robolectric.buildActivity(ElectronicVirtualOrderActivity.class,
                new Intent().putExtra("id", 91L)).setup().get();
        TextView receivable = order.findViewById(R.id.tv_receivable);
        // The loaded row gives 5 × 10 = 50 as the receivable. Waiting confirms the info reply has
        // been applied.
        assertTrue(waitFor(() -> "50".equals(receivable.getText().toString().replaceAll("\\.0+$", ""))));
        assertEquals("13800000000", text(order.findViewById(R.id.et_phone)));
        View item = row(order.findViewById(R.id.rv_list), 0);
        ((EditText) item.findViewById(R.id.et_price)).setText("12");
        // Changing the price to 12 recomputes the receivable to 5 × 12 = 60.
        assertTrue(waitFor(() -> "60".equals(receivable.getText().toString().replaceAll("\\.0+$", ""))));

        click(order.findViewById(R.id.tv_next));
        confirm();
        BackendStandIn.Request update = sent("order/update_order.do");
        // The update is sent under the original id, 91, and flagged as an electronic order with
        // "1".
        assertEquals("91", update.field("id"));
        assertEquals("3", update.field("customerId"));
        assertEquals("1", update.field("electronicOrder"));
        assertEquals("60", update.field("receivableAmount").replaceAll("\\.0+$", ""));
        assertTrue(update.field("orderNeedItems").contains("\"price\":\"12\""));
    }

    /** A new electronic advance order over the customer's credit quota asks first (excessOperation 0), then is created. */
    @Test
    public void electronicAdvanceOrderOverTheQuotaAsksThenCreates() throws Exception {
        // Quota 100 with `excessOperation` "0" and no arrears. The 200 order below therefore
        // exceeds the quota and should make the screen ask first.
        backend.put("customer/customer_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":3,\"name\":\"华美纺织\",\"mobile\":\"13800000000\","
                + "\"quota\":100,\"excessOperation\":\"0\",\"arrear\":0}]}");
        backend.put("product/fun_product_list.do", PRODUCTS);
        backend.put("product/fun_color_list.do", COLORS);
        backend.put("order/create_order.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"orderId\":502}}");
        ElectronicVirtualOrderActivity order = hub(ElectronicVirtualOrderActivity.class, "com.buxiaosheng.sales.ELECTRONIC_VIRTUAL_ORDER");
        pick(order.findViewById(R.id.et_name), "华美纺织", "customer/customer_list.do");
        assertEquals("13800000000", text(order.findViewById(R.id.et_phone)));
        View item = row(order.findViewById(R.id.rv_list), 0);
        pick(item.findViewById(R.id.et_product), "雪纺", "product/fun_product_list.do");
        pickColour(item.findViewById(R.id.tv_color));
        ((EditText) item.findViewById(R.id.tv_number)).setText("20");
        // 20 × 10 = 200, above the quota of 100.
        assertTrue(waitFor(() -> "200".equals(text(order.findViewById(R.id.tv_receivable)).replaceAll("\\.0+$", ""))));

        click(order.findViewById(R.id.tv_next));
        // The first confirm answers the save dialog. A second dialog then names the credit limit,
        // and nothing may be created until it is confirmed too.
        confirm();
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).contains("超过客户信用额度"));
        assertTrue(backend.requests("order/create_order.do").isEmpty());
        confirm();
        // Only after the second confirm does the create request go out, carrying the customer,
        // quantity, amount and colour 6.
        BackendStandIn.Request created = sent("order/create_order.do");
        assertEquals("3", created.field("customerId"));
        assertEquals("1", created.field("electronicOrder"));
        assertEquals("20", created.field("number").replaceAll("\\.0+$", ""));
        assertEquals("200", created.field("receivableAmount").replaceAll("\\.0+$", ""));
        assertTrue(created.field("orderNeedItems").contains("\"productColorId\":6"));
    }

    /** An advance order for a customer typed in and saved at once (no Done, focus still in the name): the customer is created and the order carries its id. */
    @Test
    public void advanceOrderSavedRightAfterTypingANewNameCreatesTheCustomer() throws Exception {
        backend.put("product/fun_product_list.do", PRODUCTS);
        backend.put("product/fun_color_list.do", COLORS);
        backend.put("customer/add_customer.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"customerId\":44}}");
        backend.put("order/create_order.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"orderId\":503}}");
        VirtualOrderActivity order = hub(VirtualOrderActivity.class, "com.buxiaosheng.sales.VIRTUAL_ORDER");
        ((EditText) order.findViewById(R.id.et_name)).setText("新客户");
        View item = row(order.findViewById(R.id.rv_list), 0);
        pick(item.findViewById(R.id.product_name_et), "雪纺", "product/fun_product_list.do");
        pickColour(item.findViewById(R.id.color_tv));
        ((EditText) item.findViewById(R.id.number_et)).setText("3");

        click(order.findViewById(R.id.tv_next));
        confirm();
        // As with the demand, the new customer's returned id 44 must reach the order.
        assertEquals("新客户", sent("customer/add_customer.do").field("name"));
        assertEquals("44", sent("order/create_order.do").field("customerId"));
    }

    /** An electronic order reopened with a stored photo and given a new one from the camera: the update carries both photos. */
    @Test
    public void electronicOrderEditSendsTheStoredAndTheNewPhoto() throws Exception {
        // The stored order has one image URL. The upload reply supplies the second, so the update
        // must join a.jpg and b.jpg.
        backend.put("sale/order_detail.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"customerName\":\"华美纺织\",\"customerId\":3,\"order\":{\"electronicOrder\":0},"
                + "\"orderDetailItems\":[{\"receivablePrice\":\"125\",\"netreceiptsPrice\":\"0\",\"trimPrice\":\"0\",\"arrearsPrice\":\"125\",\"singleType\":0,\"imgs\":\"http://img.test/a.jpg\","
                + "\"settleNumber\":\"12.5\",\"labelNumber\":\"12.5\",\"outNumber\":\"12.5\",\"total\":2,\"orderDetailProductList\":["
                + "{\"productName\":\"雪纺\",\"productId\":1,\"productColorId\":2,\"productColorName\":\"红\",\"number\":\"12.5\",\"price\":\"10\",\"total\":2,\"unitName\":\"米\","
                + "\"orderDetailProductItemList\":[{\"number\":\"6\",\"value\":\"6\",\"total\":1,\"batchNumber\":\"B1\",\"stockId\":1,\"houseId\":1},"
                + "{\"number\":\"6.5\",\"value\":\"6.5\",\"total\":1,\"batchNumber\":\"B1\",\"stockId\":2,\"houseId\":1}]}]}]}}");
        backend.put("upload/upload_file.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"path\":\"http://img.test/b.jpg\"}}");
        backend.put("sale/update_order.do", "{\"code\":200,\"message\":\"ok\"}");
        ElectronicOrderActivity order = Robolectric.buildActivity(ElectronicOrderActivity.class, new Intent().putExtra("orderId", 52)).setup().get();
        RecyclerView images = order.findViewById(R.id.rv_imgs);
        // Two items are the stored photo and the add tile after it.
        assertTrue(waitFor(() -> images.getAdapter().getItemCount() == 2));
        // the add tile after the stored photo, then the camera's answer
        click(row(images, 1));
        // Bytes are written at the path `FileUtils` builds for the camera file name. An OK result
        // is then delivered directly, giving the screen a file to upload.
        Files.write(new File(FileUtils.getFilePath(order, FileUtils.cameraFileName)).toPath(), new byte[]{1, 2, 3});
        order.onActivityResult(5001, Activity.RESULT_OK, null);

        click(order.findViewById(R.id.tv_next));
        confirm();
        String items = sent("sale/update_order.do").field("orderDetailItems");
        // The stored and newly uploaded paths must appear together, comma-separated, in the rows
        // sent with the update.
        assertTrue(items, items.contains("\"imgs\":\"http://img.test/a.jpg,http://img.test/b.jpg\""));
    }

    /** An advance order's detail opened without an order: the print icon does nothing until there is a detail to print. */
    @Test
    public void advanceOrderDetailPrintWaitsForTheDetail() {
        // The detail screen is built with an empty intent, so it has no order to load.
        VirtualOrderDetailActivity detail = Robolectric.buildActivity(VirtualOrderDetailActivity.class, new Intent()).setup().get();
        click(detail.findViewById(R.id.iv_search));
        // No started activity means the print click led nowhere while there was no detail.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    /** Customer management's label filter: a new label is added and the list refetched; picking one reloads the customers for it. */
    @Test
    public void clientLabelFilterReloadsTheCustomers() throws Exception {
        backend.put("customer/label_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":4,\"name\":\"老客户\"}]}");
        ClientManageActivity manage = hub(ClientManageActivity.class, "com.buxiaosheng.sales.CLIENT_MANAGE");
        // Both initial fetches must be done before filtering, so later request counts start from a
        // known state.
        assertTrue(waitFor(() -> !backend.requests("customer/label_list.do").isEmpty() && !backend.requests("customer/customers.do").isEmpty()));
        click(manage.findViewById(R.id.llFilter));
        View labels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) labels.findViewById(R.id.tvInput)).setText("大客户");
        click(labels.findViewById(R.id.btnAdd));
        // Adding a label sends the typed name.
        assertEquals("大客户", sent("customer/add_label.do").field("name"));
        // Two label list requests are the initial load plus the refetch after the add.
        assertTrue(waitFor(() -> backend.requests("customer/label_list.do").size() == 2));

        click(row(labels.findViewById(R.id.rvGroups), 0));
        // Picking the first label, "老客户" from the label reply, must reload customers with that
        // name as `labelName`.
        assertTrue(waitFor(() -> backend.requests("customer/customers.do").stream().anyMatch(r -> "老客户".equals(r.field("labelName")))));
    }
}
