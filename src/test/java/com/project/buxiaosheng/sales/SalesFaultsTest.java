/*
 * Drives two sales screens through Robolectric the way a user would, against canned replies
 * registered with backend.put, and checks the request each screen finally sends. The billing test
 * starts at order tracking, opens the third tab's to-ship list, bills its second order, checks the
 * billing form, picks the pay account and bill type from dialogs and checks the create_order
 * request. The refund test fills the refund form's customer, product, colour, amounts, single type
 * and warehouse, submits through an approver dialog and checks add_refund_order. choose and popup
 * read only the latest dialog or popup window, so each call must follow the tap that opened it.
 */
package com.project.buxiaosheng.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.BillingActivity;
import com.project.buxiaosheng.View.activity.sales.ChargeBackActivity;
import com.project.buxiaosheng.View.activity.sales.OrderTrackActivity;
import com.project.buxiaosheng.View.fragment.BeShippedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import standin.BackendStandIn;

/**
 * Billing a to-ship order from order tracking, and a customer refund from its hub action, as a user fills them in.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesFaultsTest extends SalesTestBase {
    /** Lays the list out and returns its child i (header and footer rows count). */
    private static View child(RecyclerView list, int i) {
        // Measure spec 0 is UNSPECIFIED, so the list sizes to its content; the fixed 1080 by 3000
        // layout then binds enough rows for getChildAt to reach the rows the tests index.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        return list.getChildAt(i);
    }

    /** Picks option i of the choice dialog that is showing. */
    private static void choose(int i) throws InterruptedException {
        // Index i counts from the first option: choose(1) on the pay list picks the second
        // account, id 2, which is later sent as bankId.
        click(row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view), i));
    }

    @Test
    public void toShipOrderIsBilledWithThePayTypePickedFromTheDialog() throws Exception {
        // Two to-ship orders with ids 5 and 6; the second row is billed, so id 6 must come back as
        // orderId in both the detail and the create_order request.
        backend.put("order/shipped_list.do", "{\"code\":200,\"data\":[{\"id\":5,\"orderNo\":\"XS005\",\"customerName\":\"华美纺织\",\"productName\":\"雪纺\",\"number\":\"15.5\",\"createTime\":0},"
                + "{\"id\":6,\"orderNo\":\"XS006\",\"customerName\":\"锦绣布行\",\"productName\":\"棉布\",\"number\":\"8\",\"createTime\":0}]}");
        // Two product lines at price 10 with numbers 5 and 3 give the arrears checked below: 5 ×
        // 10 + 3 × 10 = 80, with a deposit of 0.
        backend.put("order/order_detail.do", "{\"code\":200,\"data\":{\"detail\":{\"customerName\":\"锦绣布行\",\"drawerName\":\"张三\",\"deposit\":\"0\",\"customerId\":4},\"orderHouseList\":[],"
                + "\"outProductResultList\":[{\"productName\":\"棉布\",\"productColorName\":\"白\",\"unitName\":\"米\",\"price\":\"10\",\"number\":\"5\",\"total\":1,"
                + "\"batchNumberList\":[{\"batchNumber\":\"B1\",\"number\":\"5\",\"total\":1,\"itemList\":[{\"value\":\"5\",\"total\":1,\"stockId\":1}]}]},"
                + "{\"productName\":\"棉布\",\"productColorName\":\"蓝\",\"unitName\":\"米\",\"price\":\"10\",\"number\":\"3\",\"total\":1,"
                + "\"batchNumberList\":[{\"batchNumber\":\"B2\",\"number\":\"3\",\"total\":1,\"itemList\":[{\"value\":\"3\",\"total\":1,\"stockId\":2}]}]}]}}");
        // Pay accounts in the order the choice dialog lists them, so option 1 is id 2.
        backend.put("bank/pay_list.do", "{\"code\":200,\"data\":[{\"id\":1,\"name\":\"现金\"},{\"id\":2,\"name\":\"民生银行\"}]}");
        OrderTrackActivity track = Robolectric.buildActivity(OrderTrackActivity.class, new Intent("com.buxiaosheng.sales.ORDER_TRACK")).setup().get();
        // Tab index 2 shows the to-ship fragment; its list is looked up through the fragment
        // manager because the fragment's view exists only after the tab switch is handled.
        click(((ViewGroup) track.findViewById(R.id.order_tab)).getChildAt(2));
        // Returns null, so waitFor keeps polling, until a BeShippedFragment has a view holding its
        // order list.
        RecyclerView shipped = waitFor(() -> track.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BeShippedFragment && f.getView() != null).map(Fragment::getView)
                .map(v -> (RecyclerView) v.findViewById(R.id.rv_order_list)).findFirst().orElse(null));
        // Row 1 is the second order, id 6; its item button starts billing through the tracking
        // activity, whose shadow records the intent.
        click(row(shipped, 1).findViewById(R.id.item_btn));
        Intent open = shadowOf(track).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), open.getComponent().getClassName());

        // Built from the recorded intent, so the order id it carries is what reaches
        // order_detail.do.
        BillingActivity billing = Robolectric.buildActivity(BillingActivity.class, open).setup().get();
        // the pay type picker is made when the pay list has come
        assertTrue(waitFor(() -> text(billing, R.id.et_arrears).length() > 0 && field(billing, "receiptPopup") != null));
        assertEquals("6", sent("order/order_detail.do").field("orderId"));
        assertEquals("锦绣布行", text(billing, R.id.et_custom_name));
        // Called only for its layout pass over the QR code list; the returned row is not used.
        child(billing.findViewById(R.id.rv_qrcode_list), 0);
        // compareTo instead of equals, so 80 and a form with trailing zeros such as 80.00 both
        // pass.
        assertEquals(0, new BigDecimal("80").compareTo(new BigDecimal(text(billing, R.id.et_arrears))));

        ((EditText) billing.findViewById(R.id.et_money)).setText("50");
        // the pay-account row shows on the 1080x1920 screen
        assertTrue(reachable(billing, billing.findViewById(R.id.ll_select_receipt_type)));
        click(billing.findViewById(R.id.ll_select_receipt_type));
        // Option 1 is the account with id 2, whose name must then show in tv_receipt_type.
        choose(1);
        assertEquals("民生银行", text(billing, R.id.tv_receipt_type));
        click(billing.findViewById(R.id.tv_bill_type));
        // Bill type option 0 is expected back as singleType 0 in the order items.
        choose(0);
        // Next opens a confirmation dialog; only its confirm tap sends create_order.
        click(billing.findViewById(R.id.tv_next));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        BackendStandIn.Request bill = sent("order/create_order.do");
        assertEquals("6", bill.field("orderId"));
        assertEquals("大货", bill.field("bankName"));
        // The items are one JSON string, so they are checked by substring: the pay account id, the
        // 50 typed as net receipts, the bill type and the colour of the second product line.
        String items = bill.field("orderDetailItems");
        assertTrue(items, items.contains("\"bankId\":2") && items.contains("\"netreceiptsPrice\":\"50\"") && items.contains("\"singleType\":0")
                && items.contains("\"productColorName\":\"蓝\""));
    }

    @Test
    public void refundOf30point5MetresAt15SendsItsAmount() throws Exception {
        // Two customers; the second, id 4, is picked and must be sent as customerId.
        backend.put("customer/customer_list.do", "{\"code\":200,\"data\":[{\"id\":3,\"name\":\"华美纺织\"},{\"id\":4,\"name\":\"锦绣布行\"}]}");
        // Each picker gets two entries and the test picks the second of each, so the request must
        // carry product 12, colour 22, warehouse 2 and approver 9.
        backend.put("product/fun_product_list.do", "{\"code\":200,\"data\":[{\"id\":11,\"name\":\"雪纺\",\"unitName\":\"米\"},{\"id\":12,\"name\":\"棉布\",\"unitName\":\"米\"}]}");
        backend.put("product/fun_color_list.do", "{\"code\":200,\"data\":[{\"id\":21,\"name\":\"白\"},{\"id\":22,\"name\":\"蓝\"}]}");
        backend.put("house/house_list.do", "{\"code\":200,\"data\":[{\"id\":1,\"name\":\"一号仓\"},{\"id\":2,\"name\":\"二号仓\"}]}");
        backend.put("approval/approver_list.do", "{\"code\":200,\"data\":[{\"id\":8,\"memberName\":\"王经理\"},{\"id\":9,\"memberName\":\"李四\"}]}");
        Intent open = new Intent("com.buxiaosheng.sales.CHARGE_BACK");
        // The action must resolve through the manifest to the refund screen before the screen is
        // built with it.
        assertEquals(ChargeBackActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        ChargeBackActivity refund = Robolectric.buildActivity(ChargeBackActivity.class, open).setup().get();
        // Rows of the form: 0 is the customer row, 1 the product row and 2 the footer with single
        // type, warehouse and submit.
        RecyclerView rows = refund.findViewById(R.id.rv_sales);

        AutoCompleteTextView customer = child(rows, 0).findViewById(R.id.ac_customer);
        customer.setText("布");
        assertTrue(waitFor(() -> customer.getAdapter().getCount() == 2));
        // Calls the item listener directly at position 1, the second customer, instead of tapping
        // a dropdown row.
        customer.getOnItemClickListener().onItemClick(null, null, 1, 1);
        // The tap on the product_delete view of the product row opens the product picker popup
        // read next.
        click(child(rows, 1).findViewById(R.id.product_delete));
        RecyclerView products = popup().findViewById(R.id.filter_list);
        // Waits until the picker has both products and position 1 has view type 0, so the tap
        // below lands on a product row.
        assertTrue(waitFor(() -> products.getAdapter().getItemCount() >= 2 && products.getAdapter().getItemViewType(1) == 0));
        click(child(products, 1));
        click(child(rows, 1).findViewById(R.id.product_color_layout));
        RecyclerView colors = popup().findViewById(R.id.search_recyclerView);
        assertTrue(waitFor(() -> colors.getAdapter().getItemCount() == 2));
        click(child(colors, 1));
        assertEquals("棉布", text(child(rows, 1).findViewById(R.id.product_name)));

        // Number 30.5 × unit price 15 = 457.5, which must be sent as amount, copewithPrice and the
        // item's refundAmount; the cost price 10 does not enter that sum.
        View product = child(rows, 1);
        ((EditText) product.findViewById(R.id.value)).setText("30.5");
        ((EditText) product.findViewById(R.id.total)).setText("1");
        ((EditText) product.findViewById(R.id.unit_price)).setText("15");
        ((EditText) product.findViewById(R.id.cost_price)).setText("10");
        // The footer is looked up again after the product edits, as row 2 of the laid-out list.
        View footer = child(rows, 2);
        click(footer.findViewById(R.id.tv_single_type));
        choose(0);
        click(footer.findViewById(R.id.layout_house));
        // Warehouse option 1 is id 2, sent as houseId.
        choose(1);
        click(footer.findViewById(R.id.tv_submit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The approver dialog appears only after confirm, so the test waits for a dialog holding a
        // list_view before choosing.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.list_view) != null));
        // Approver option 1 is id 9; picking it sends add_refund_order.
        choose(1);

        BackendStandIn.Request sent = sent("order/add_refund_order.do");
        assertEquals("4", sent.field("customerId"));
        assertEquals("9", sent.field("approverId"));
        assertEquals("2", sent.field("houseId"));
        assertEquals(0, new BigDecimal("457.5").compareTo(new BigDecimal(sent.field("amount"))));
        assertEquals(0, new BigDecimal("457.5").compareTo(new BigDecimal(sent.field("copewithPrice"))));
        String items = sent.field("productItems");
        assertTrue(items, items.contains("\"settlementNum\":\"30.5\"") && items.contains("\"refundAmount\":\"457.5\"")
                && items.contains("\"productId\":12") && items.contains("\"productColorId\":22"));
    }

    /**
     * The product and colour pickers show in popup windows, not dialogs; the application shadow
     * returns only the latest one.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
