/*
 * Each test puts a JSON reply for one endpoint into the backend, opens one sales screen with the
 * extras its caller passes, and waits until a field is filled. It then checks the id the screen
 * sent, edits input fields, and checks the totals recomputed from them. Amounts are compared with
 * BigDecimal.compareTo, so "25" and "25.00" count as equal. The @Before reply serves the first
 * test; the other tests register their own replies.
 */
package com.project.buxiaosheng.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.BillingActivity;
import com.project.buxiaosheng.View.activity.sales.ChargeBackActivity;
import com.project.buxiaosheng.View.activity.sales.CustomerBillingActivity;
import com.project.buxiaosheng.View.activity.sales.DirectBillingActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderActivity;
import com.project.buxiaosheng.View.activity.sales.VirtualOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/**
 * The billing sums of an order being billed (BillingActivity, opened from the shipped list with the
 * order id): settle number, receivable (number × price, unpriced products add nothing), deposit and
 * arrears.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingRulesTest extends SalesTestBase {
    /**
     * Two products: 12.5 m at price 10 split into codes of 6 and 6.5, and 3 m with an empty price;
     * the customer's deposit is 100.
     */
    private static final String ORDER = "{\"code\":200,\"message\":\"ok\",\"data\":{"
            + "\"detail\":{\"customerName\":\"华美纺织\",\"customerMobile\":\"13800000000\",\"deposit\":\"100\",\"customerId\":3},"
            + "\"orderHouseList\":[],"
            + "\"outProductResultList\":["
            + "{\"productName\":\"雪纺\",\"productColorName\":\"红\",\"unitName\":\"米\",\"price\":\"10\",\"number\":\"12.5\",\"total\":2,"
            + "\"batchNumberList\":[{\"batchNumber\":\"B1\",\"number\":\"12.5\",\"total\":2,\"unitName\":\"米\",\"itemList\":["
            + "{\"value\":\"6\",\"total\":1,\"stockId\":1},{\"value\":\"6.5\",\"total\":1,\"stockId\":2}]}]},"
            + "{\"productName\":\"棉布\",\"productColorName\":\"白\",\"unitName\":\"米\",\"price\":\"\",\"number\":\"3\",\"total\":1,"
            + "\"batchNumberList\":[{\"batchNumber\":\"B2\",\"number\":\"3\",\"total\":1,\"unitName\":\"米\",\"itemList\":["
            + "{\"value\":\"3\",\"total\":1,\"stockId\":3}]}]}]}}";

    @Before
    public void putOrder() {
        // Registered again before each test; only the BillingActivity test asks for it.
        backend.put("order/order_detail.do", ORDER);
    }

    /**
     * Field text must be a bare number; any other text makes the BigDecimal constructor throw.
     */
    private static BigDecimal number(TextView view) {
        return new BigDecimal(view.getText().toString());
    }

    @Test
    public void receivableSettleNumberDepositAndArrears() throws Exception {
        // The id extra 5 is sent as the request's orderId "5".
        BillingActivity billing = Robolectric.buildActivity(BillingActivity.class,
                new Intent().putExtra("id", 5L).putExtra("orderNo", "XS001")).setup().get();
        TextView arrears = billing.findViewById(R.id.et_arrears);
        // Arrears stay empty until the order detail has been applied.
        assertTrue(waitFor(() -> arrears.getText().length() > 0));
        assertEquals("5", backend.requests("order/order_detail.do").get(0).field("orderId"));

        RecyclerView rows = billing.findViewById(R.id.rv_qrcode_list);
        // measure(0, 0) means UNSPECIFIED in both directions; the layout that follows gives the
        // rows room to be created.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 3000);
        // 12.5 m at 10 plus 3 m without a price: receivable 125, settle number 15.5
        assertEquals(0, new BigDecimal("125").compareTo(number(rows.getChildAt(0).findViewById(R.id.receivable_number))));
        // 12.5 + 3 = 15.5; the unpriced product counts in quantity but not in money.
        assertEquals(0, new BigDecimal("15.5").compareTo(number(rows.getChildAt(0).findViewById(R.id.settle_number))));
        // the customer's deposit of 100 is taken off: arrears 25
        assertEquals(0, new BigDecimal("25").compareTo(number(arrears)));

        // money received comes off the arrears as well
        ((EditText) billing.findViewById(R.id.et_money)).setText("20");
        // Arrears of 25 less 20 received leaves 5.
        assertEquals(0, new BigDecimal("5").compareTo(number(arrears)));
    }

    /** An advance (virtual) order: receivable is quantity × price over the rows, the count sums quantities. */
    @Test
    public void advanceOrderReceivableAndQuantity() throws Exception {
        // Receivable over the rows: 2 × 10 + 3 × 5 = 35.
        backend.put("order/order_advance_info.do", "{\"code\":200,\"message\":\"ok\",\"data\":{"
                + "\"order\":{\"total\":\"2\",\"number\":\"5\",\"customerName\":\"华美纺织\",\"customerId\":3,\"deposit\":\"10\",\"imgs\":\"\"},"
                + "\"orderNeedResults\":[{\"productName\":\"雪纺\",\"productId\":1,\"productColorId\":2,\"productColorName\":\"红\",\"number\":\"2\",\"price\":\"10\"},"
                + "{\"productName\":\"棉布\",\"productId\":4,\"productColorId\":5,\"productColorName\":\"白\",\"number\":\"3\",\"price\":\"5\"}]}}");
        // The id extra 8 is sent as orderId "8".
        VirtualOrderActivity order = Robolectric.buildActivity(VirtualOrderActivity.class, new Intent().putExtra("id", 8L)).setup().get();
        TextView receivable = order.findViewById(R.id.tv_receivable);
        assertTrue(waitFor(() -> receivable.getText().length() > 0));
        assertEquals(0, new BigDecimal("35").compareTo(number(receivable)));
        assertEquals("8", backend.requests("order/order_advance_info.do").get(0).field("orderId"));
        assertEquals("华美纺织", ((TextView) order.findViewById(R.id.et_name)).getText().toString());
        RecyclerView rows = order.findViewById(R.id.rv_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 3000);
        // The first row shows its own price, 10.
        assertEquals("10", ((EditText) rows.getChildAt(0).findViewById(R.id.price_et)).getText().toString());
    }

    /** A direct bill reopened from its draft: arrears are receivable − received + trim. */
    @Test
    public void directBillFromDraftArrearsFollowReceiptsAndTrim() throws Exception {
        // The draft holds a receivable of 125 and 100 received, so arrears start at 25.
        backend.put("order_draft/detail.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"customerName\":\"华美纺织\",\"customerId\":3,"
                + "\"orderDetailItems\":[{\"receivablePrice\":\"125\",\"netreceiptsPrice\":\"100\",\"trimPrice\":\"0\",\"arrearsPrice\":\"25\","
                + "\"settleNumber\":\"12.5\",\"labelNumber\":\"12.5\",\"outNumber\":\"12.5\",\"total\":2,\"bankName\":\"现金\",\"orderDetailProductList\":["
                + "{\"productName\":\"雪纺\",\"productId\":1,\"productColorId\":2,\"productColorName\":\"红\",\"number\":\"12.5\",\"price\":\"10\",\"total\":2,\"unitName\":\"米\"}]}]}}");
        DirectBillingActivity bill = Robolectric.buildActivity(DirectBillingActivity.class,
                new Intent().putExtra("isDraft", true).putExtra("orderDraftId", 41L)).setup().get();
        TextView arrears = bill.findViewById(R.id.tv_arrear_price);
        assertTrue(waitFor(() -> arrears.getText().length() > 0));
        // The draft id 41 is sent under "id", not "orderId".
        assertEquals("41", backend.requests("order_draft/detail.do").get(0).field("id"));
        assertEquals("华美纺织", ((TextView) bill.findViewById(R.id.tv_customer)).getText().toString());
        assertEquals(0, new BigDecimal("25").compareTo(number(arrears)));

        ((EditText) bill.findViewById(R.id.et_netreceipts_price)).setText("120");
        // 125 − 120 = 5.
        assertEquals(0, new BigDecimal("5").compareTo(number(arrears)));
        ((EditText) bill.findViewById(R.id.et_trim_price)).setText("3");
        // 125 − 120 + 3 = 8; the trim adds to the arrears.
        assertEquals(0, new BigDecimal("8").compareTo(number(arrears)));
    }

    /** A customer return: payable is the return amount plus trim, and what is still owed is payable − paid. */
    @Test
    public void chargeBackPayableAndStillOwed() throws Exception {
        // A return amount of 300 with 200 paid leaves 100 owed.
        backend.put("order/refund_detail.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"customerName\":\"华美纺织\",\"customerId\":3,"
                + "\"amount\":\"300\",\"realpayPrice\":\"200\",\"trimPrice\":\"0\",\"copewithPrice\":\"300\",\"deposit\":\"100\",\"singleType\":0}}");
        // Opened as an approval item with approvalId 2.
        ChargeBackActivity refund = Robolectric.buildActivity(ChargeBackActivity.class, new Intent().putExtra("id", 6L).putExtra("isApproval", true).putExtra("approvalId", 2L)).setup().get();
        RecyclerView rows = refund.findViewById(R.id.rv_sales);
        // the amounts sit in the list's footer
        TextView payable = waitFor(() -> {
            // Nothing is laid out before the detail has been requested; null keeps the wait going.
            if (backend.requests("order/refund_detail.do").isEmpty()) return null;
            // Layout is redone on each poll because the footer holding the amounts is bound only
            // after the data arrives.
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 4000);
            TextView view = rows.findViewById(R.id.tv_copewith_price);
            return view != null && view.getText().length() > 0 ? view : null;
        });
        // Looked up only after the wait, once the footer exists.
        TextView owed = rows.findViewById(R.id.tv_deposit);
        assertEquals("6", backend.requests("order/refund_detail.do").get(0).field("refundyOrderId"));
        assertEquals(0, new BigDecimal("100").compareTo(number(owed)));

        ((EditText) rows.findViewById(R.id.et_trim_price)).setText("-10");
        // Payable = 300 + (−10) = 290.
        assertEquals(0, new BigDecimal("290").compareTo(number(payable)));
        ((EditText) rows.findViewById(R.id.et_realpay)).setText("250");
        // Still owed = 290 − 250 = 40.
        assertEquals(0, new BigDecimal("40").compareTo(number(owed)));
    }

    /** An electronic order reopened from its list: nothing is received on it, so arrears are receivable + trim. */
    @Test
    public void electronicOrderArrearsFollowTheTrim() throws Exception {
        // A receivable of 125 with nothing received, so arrears start at 125.
        backend.put("sale/order_detail.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"customerName\":\"华美纺织\",\"customerId\":3,\"order\":{\"electronicOrder\":1},"
                + "\"orderDetailItems\":[{\"receivablePrice\":\"125\",\"netreceiptsPrice\":\"0\",\"trimPrice\":\"0\",\"arrearsPrice\":\"125\","
                + "\"settleNumber\":\"12.5\",\"labelNumber\":\"12.5\",\"outNumber\":\"12.5\",\"total\":2,\"orderDetailProductList\":["
                + "{\"productName\":\"雪纺\",\"productId\":1,\"productColorId\":2,\"productColorName\":\"红\",\"number\":\"12.5\",\"price\":\"10\",\"total\":2,\"unitName\":\"米\","
                + "\"orderDetailProductItemList\":[{\"number\":\"6\",\"value\":\"6\",\"total\":1,\"batchNumber\":\"B1\",\"stockId\":1,\"houseId\":1},"
                + "{\"number\":\"6.5\",\"value\":\"6.5\",\"total\":1,\"batchNumber\":\"B1\",\"stockId\":2,\"houseId\":1}]}]}]}}");
        // The id goes in as an int extra named orderId and comes back as "52".
        ElectronicOrderActivity order = Robolectric.buildActivity(ElectronicOrderActivity.class, new Intent().putExtra("orderId", 52)).setup().get();
        TextView arrears = order.findViewById(R.id.tv_arrear_price);
        assertTrue(waitFor(() -> arrears.getText().length() > 0));
        assertEquals("52", backend.requests("sale/order_detail.do").get(0).field("orderId"));
        assertEquals(0, new BigDecimal("125").compareTo(number(arrears)));
        ((EditText) order.findViewById(R.id.et_trim_price)).setText("-5");
        // 125 + (−5) = 120.
        assertEquals(0, new BigDecimal("120").compareTo(number(arrears)));
    }

    /** Billing a customer's order (opened from its sales progress): the order's pieces and quantity, the customer's deposit. */
    @Test
    public void customerOrderBillingShowsTheOrderAndTheDeposit() throws Exception {
        // This screen fills from two endpoints: the order's pieces and quantity here, the customer
        // and deposit from out_info.do.
        backend.put("order/simple_not_out_detail.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"total\":\"3\",\"number\":\"15.5\",\"matter\":\"加急\",\"imgs\":\"\","
                + "\"itemList\":[{\"productName\":\"雪纺\",\"productId\":1,\"productColorId\":2,\"productColorName\":\"红\",\"number\":\"12.5\",\"price\":\"10\"}]}}");
        backend.put("order/out_info.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"customerName\":\"华美纺织\",\"customerId\":3,\"deposit\":\"100\"}}");
        CustomerBillingActivity billing = Robolectric.buildActivity(CustomerBillingActivity.class, new Intent().putExtra("id", 9L)).setup().get();
        TextView deposit = billing.findViewById(R.id.et_deposit);
        // The wait needs both fields, since either reply can arrive first.
        assertTrue(waitFor(() -> deposit.getText().length() > 0 && ((TextView) billing.findViewById(R.id.tv_count)).getText().length() > 0));
        assertEquals("9", backend.requests("order/simple_not_out_detail.do").get(0).field("orderId"));
        assertEquals("15.5", ((TextView) billing.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("加急", ((TextView) billing.findViewById(R.id.tv_attention)).getText().toString());
        assertEquals("华美纺织", ((TextView) billing.findViewById(R.id.tv_custom_name)).getText().toString());
        // The deposit of 100 comes from the out_info reply, not from the order.
        assertEquals(0, new BigDecimal("100").compareTo(number(deposit)));
    }
}
