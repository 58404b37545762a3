/*
 * Drives product rows, the stock-piece popup, the pay-account dialog and client contact rows of
 * the sales screens through Robolectric. Most screens open through hub(), which first asserts that
 * the package manager resolves the action to the expected activity. Tests register JSON replies on
 * backend paths, type into server-searched fields with pick, and assert on bound text or on fields
 * of recorded requests. Screens started from another screen are built from the Intent taken with
 * nextStarted.
 */
package com.project.buxiaosheng.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.activity.sales.AddClientActivity;
import com.project.buxiaosheng.View.activity.sales.ClientManageActivity;
import com.project.buxiaosheng.View.activity.sales.CustomerBillingActivity;
import com.project.buxiaosheng.View.activity.sales.DirectBillingActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderActivity;
import com.project.buxiaosheng.View.activity.salesprogress.AddSalesOrderTagActivity;
import com.project.buxiaosheng.View.activity.warehouse.CustomerOutOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

/**
 * The product rows of direct billing, electronic order and customer billing (swipe rows), billing's
 * stock-piece popup and a client's contact rows, each reached from its hub.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesRowsTest extends SalesTestBase {
    /**
     * Index 1 is id 8, with shear price "12" and alias "MB". Tests that pick index 1 after typing
     * "布" check these values.
     */
    private static final String PRODUCTS = "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":5,\"name\":\"雪纺\",\"alias\":\"XF\",\"shearPrice\":\"10\",\"unitName\":\"米\"},"
            + "{\"id\":8,\"name\":\"棉布\",\"alias\":\"MB\",\"shearPrice\":\"12\",\"unitName\":\"米\"}]}";

    /** Opens the screen the hub's action resolves to. */
    private static <T extends Activity> T hub(Class<T> screen, String action) {
        Intent intent = new Intent(action);
        // This fails with an exception if no activity resolves the action, and with an assertion
        // if a different one does.
        assertEquals(screen.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Types into a server-searched field, waits for the suggestions and picks suggestion i, as the dropdown does. */
    private void pick(AutoCompleteTextView field, String name, String searchPath, int i) throws InterruptedException {
        // The request count for the given path is taken before typing, so only a new search
        // satisfies the wait.
        int before = backend.requests(searchPath).size();
        field.setText(name);
        assertTrue(waitFor(() -> backend.requests(searchPath).size() > before && field.getAdapter().getCount() > i));
        field.getOnItemClickListener().onItemClick(null, null, i, 0);
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void directBillingSavesAProductRowWithThePiecesPickedInTheStockPopup() throws Exception {
        // The first customer, id 3, is the one picked, and the saved order must carry customerId
        // 3.
        backend.put("customer/customer_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":3,\"name\":\"华美纺织\",\"mobile\":\"13800000000\",\"excessOperation\":\"0\",\"quota\":10000},{\"id\":4,\"name\":\"华丽布行\"}]}");
        backend.put("product/fun_product_list.do", PRODUCTS);
        // Colour row 1 is id 7, which the stock request and saved items must carry.
        backend.put("product/fun_color_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":6,\"name\":\"红\"},{\"id\":7,\"name\":\"白\"}]}");
        backend.put("order/product_house_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"houseId\":1,\"houseName\":\"一号仓\",\"type\":0},{\"houseId\":2,\"houseName\":\"二号仓\",\"type\":0}]}");
        // Batch B1 totals 12.5, made of pieces 6 and 6.5, with stockIds 31 and 32.
        backend.put("order/house_stock_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"batcNumber\":\"B1\",\"number\":\"12.5\",\"total\":2,\"unitName\":\"米\","
                + "\"itemList\":[{\"stockId\":31,\"value\":\"6\",\"total\":1},{\"stockId\":32,\"value\":\"6.5\",\"total\":1}]}]}");
        DirectBillingActivity bill = hub(DirectBillingActivity.class, "com.buxiaosheng.sales.BILLING");
        pick(bill.findViewById(R.id.tv_customer), "华美", "customer/customer_list.do", 0);
        View product = row(row(bill.findViewById(R.id.rv_list), 0).findViewById(R.id.recycler_view), 0);
        // Typing "布" and picking index 1 selects product id 8, whose shear price "12" fills the
        // price field.
        pick(product.findViewById(R.id.producttv), "布", "product/fun_product_list.do", 1);
        assertEquals("12", text(product.findViewById(R.id.et_price)));

        click(product.findViewById(R.id.tv_color));
        click(row(popup().findViewById(R.id.rv_list), 1));
        // the stock-piece popup: the product's warehouses, the first one's batch with its two pieces
        View stock = popup();
        // The second warehouse row shows the second warehouse's name.
        assertEquals("二号仓", text(row(stock.findViewById(R.id.id_7f080302), 1).findViewById(R.id.tv_outStorage_item_warehouse)));
        RecyclerView batches = stock.findViewById(R.id.rv_detail);
        assertTrue(waitFor(() -> batches.getAdapter() != null));
        View batch = row(batches, 0);
        assertEquals("B1", text(batch.findViewById(R.id.tv_item_add_stock_batch)));
        RecyclerView pieces = batch.findViewById(R.id.rv_item_stock_list);
        assertEquals("6.5", text(row(pieces, 1).findViewById(R.id.items)));
        click(row(pieces, 0).findViewById(R.id.items));
        click(row(pieces, 1).findViewById(R.id.items));
        // After both pieces are picked, the popup shows their sum 6 + 6.5 = 12.5 and the count 2.
        assertEquals("12.5", text(stock.findViewById(R.id.tv_name)));
        assertEquals("2", text(stock.findViewById(R.id.tv_count)));
        // The first stock request carries product 8 and colour 7, taken from the earlier picks.
        assertEquals("8", backend.requests("order/house_stock_list.do").get(0).field("productId"));
        assertEquals("7", backend.requests("order/house_stock_list.do").get(0).field("productColorId"));
        click(stock.findViewById(R.id.tvConfirm));
        // the pay-account row shows on the 1080x1920 screen and its pick goes into the order
        backend.put("bank/pay_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":1,\"name\":\"现金\"},{\"id\":2,\"name\":\"民生银行\"}]}");
        ((EditText) bill.findViewById(R.id.et_netreceipts_price)).setText("100");
        View payRow = bill.findViewById(R.id.ll_select_pay_type);
        assertTrue(reachable(bill, payRow));
        click(payRow);
        // This waits until a dialog exists and holds the pay list.
        RecyclerView payTypes = waitFor(() -> ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.list_view));
        // Row 1 is pay account id 2, and the saved order must carry bankId 2.
        click(row(payTypes, 1));
        assertEquals("民生银行", text(bill.findViewById(R.id.tv_pay_type)));

        click(bill.findViewById(R.id.tv_next));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        BackendStandIn.Request saved = sent("order/add_direct_order.do");
        assertEquals("3", saved.field("customerId"));
        String houseItems = saved.field("orderHouseItems");
        // House items carry both picked stockIds along with product 8, colour 7 and warehouse 1.
        assertTrue(houseItems, houseItems.contains("\"stockId\":31") && houseItems.contains("\"stockId\":32"));
        assertTrue(houseItems, houseItems.contains("\"productId\":8") && houseItems.contains("\"productColorId\":7") && houseItems.contains("\"houseId\":1"));
        assertTrue(saved.field("orderDetailItems"), saved.field("orderDetailItems").contains("\"number\":\"12.5\"")
                && saved.field("orderDetailItems").contains("\"bankId\":2"));
        // the saved bill closes and its print preview opens
        assertTrue(waitFor(bill::isFinishing));
        // The activity started after saving must be the print preview.
        assertEquals(PrintPerviewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void electronicOrderProductRowTakesTheSearchedProduct() throws Exception {
        backend.put("product/fun_product_list.do", PRODUCTS);
        ElectronicOrderActivity order = hub(ElectronicOrderActivity.class, "com.buxiaosheng.sales.ELECTRONIC_ORDER");
        View product = row(row(order.findViewById(R.id.rv_list), 0).findViewById(R.id.recyclerview), 0);
        AutoCompleteTextView name = product.findViewById(R.id.actv_product_name);
        pick(name, "布", "product/fun_product_list.do", 1);
        // The adapter inflates suggestion 1 directly, so its name and alias cells can be read
        // without showing the dropdown.
        View suggestion = name.getAdapter().getView(1, null, null);
        assertEquals("棉布", text(suggestion.findViewById(R.id.tv_name)));
        assertEquals("MB", text(suggestion.findViewById(R.id.tv_alias)));
        assertEquals("12", text(product.findViewById(R.id.et_price)));
    }

    @Test
    public void electronicOrderCustomerIsPickedFromTheCustomerSearch() throws Exception {
        // Electronic orders search customers on customer_fun_list.do, not on the customer_list.do
        // used by direct billing.
        backend.put("customer/customer_fun_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":3,\"name\":\"华美纺织\",\"mobile\":\"13800000000\"},{\"id\":4,\"name\":\"华丽布行\"}]}");
        ElectronicOrderActivity order = hub(ElectronicOrderActivity.class, "com.buxiaosheng.sales.ELECTRONIC_ORDER");
        pick(order.findViewById(R.id.tv_customer), "华", "customer/customer_fun_list.do", 0);
        // Picking the customer fills in the phone shown on the order.
        assertEquals("13800000000", text(order.findViewById(R.id.tv_phone)));
    }

    /** A price typed into a new electronic order's blank row, before any product is chosen: the row keeps it. */
    @Test
    public void electronicOrderBlankRowTakesATypedPrice() throws Exception {
        ElectronicOrderActivity order = hub(ElectronicOrderActivity.class, "com.buxiaosheng.sales.ELECTRONIC_ORDER");
        View product = row(row(order.findViewById(R.id.rv_list), 0).findViewById(R.id.recyclerview), 0);
        EditText price = product.findViewById(R.id.et_price);
        // The price field is focused first, so the change arrives as it would from typing.
        assertTrue(price.requestFocus());
        price.setText("9");
        // the new price is passed on through the main looper
        assertTrue(waitFor(() -> "9".equals(text(price))));
    }

    @Test
    public void customerBillingProductRowTakesTheSearchedProduct() throws Exception {
        backend.put("order/customer_out_order_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":9,\"customerName\":\"华美纺织\",\"drawerName\":\"张三\",\"orderNo\":\"XS9\",\"number\":\"15.5\"}]}");
        backend.put("order/simple_not_out_detail.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"total\":\"3\",\"number\":\"15.5\",\"imgs\":\"\",\"itemList\":[]}}");
        backend.put("order/out_info.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"customerName\":\"华美纺织\",\"customerId\":3}}");
        backend.put("product/fun_product_list.do", PRODUCTS);
        CustomerOutOrderActivity orders = Robolectric.buildActivity(CustomerOutOrderActivity.class, new Intent("com.buxiaosheng.warehouse.CUSTOMER_OUT_ORDER")).setup().get();
        // Tapping the status of order 9 starts customer billing.
        click(row(orders.findViewById(R.id.rv_list), 0).findViewById(R.id.tv_status));
        Intent open = nextStarted();
        assertEquals(CustomerBillingActivity.class.getName(), open.getComponent().getClassName());

        // Billing is built from the started Intent, so the order id travels in it, and detail is
        // then requested for order 9.
        CustomerBillingActivity billing = Robolectric.buildActivity(CustomerBillingActivity.class, open).setup().get();
        assertEquals("9", sent("order/simple_not_out_detail.do").field("orderId"));
        View product = row(row(billing.findViewById(R.id.rv_list), 0).findViewById(R.id.rv_item), 0);
        AutoCompleteTextView name = product.findViewById(R.id.auto_name);
        pick(name, "布", "product/fun_product_list.do", 1);
        // Suggestion 0 is inflated to check that the first product's name and alias are bound.
        View suggestion = name.getAdapter().getView(0, null, null);
        assertEquals("雪纺", text(suggestion.findViewById(R.id.txt_name)));
        assertEquals("XF", text(suggestion.findViewById(R.id.txt_alias)));
        // After index 1 is picked, the field shows the chosen name and the row takes its price and
        // unit.
        assertEquals("棉布", text(name));
        assertEquals("12", text(product.findViewById(R.id.edit_price)));
        assertEquals("米", text(product.findViewById(R.id.txt_unit)));
    }

    @Test
    public void editingAClientShowsItsContactsInSwipeRows() throws Exception {
        backend.put("customer/customers.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":12,\"name\":\"华美纺织\",\"memberName\":\"张三\",\"createTime\":0}]}");
        backend.put("customer/customer_detail.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"name\":\"华美纺织\",\"memberId\":9,\"quota\":0,\"contactList\":["
                + "{\"contactId\":1,\"contactName\":\"李四\",\"contactPhone\":\"13800000001\"},{\"contactId\":2,\"contactName\":\"王五\",\"contactPhone\":\"13800000002\"}]}}");
        ClientManageActivity manage = hub(ClientManageActivity.class, "com.buxiaosheng.sales.CLIENT_MANAGE");
        // This waits only until the list view exists, not for its data.
        RecyclerView clients = waitFor(() -> (RecyclerView) manage.findViewById(R.id.rv_client_list));
        // Tapping client 12 starts AddClientActivity, which is built from that Intent below.
        click(row(clients, 0));
        Intent open = nextStarted();
        assertEquals(AddClientActivity.class.getName(), open.getComponent().getClassName());

        AddClientActivity client = Robolectric.buildActivity(AddClientActivity.class, open).setup().get();
        View second = row(client.findViewById(R.id.rv_contact), 1);
        // The label for the row at position 1 ends in 2, and the row holds the second contact's
        // name and phone.
        assertEquals("联系人名称2", text(second.findViewById(R.id.tv_contact_name)));
        assertEquals("王五", text(second.findViewById(R.id.et_contact_name)));
        assertEquals("13800000002", text(second.findViewById(R.id.et_phone)));
        assertEquals("李四", text(row(client.findViewById(R.id.rv_contact), 0).findViewById(R.id.et_contact_name)));
    }

    @Test
    public void salesTagNameKeepsToItsFiveCharacters() {
        AddSalesOrderTagActivity tag = Robolectric.buildActivity(AddSalesOrderTagActivity.class).setup().get();
        EditText name = tag.findViewById(R.id.et_tag_name);
        // Six characters are typed and only the first five are kept, so the counter reads "5 / 5".
        name.setText("加急大货送样");
        assertEquals("加急大货送", name.getText().toString());
        assertEquals("5 / 5", text(tag.findViewById(R.id.tv_tag_count)));
    }
}
