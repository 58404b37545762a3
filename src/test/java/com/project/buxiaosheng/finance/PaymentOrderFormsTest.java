/*
 * Drives the payment order screen's tabbed pages through Robolectric, starting the activity by its
 * intent action. Each test loads canned JSON replies into backend, opens one tab with page, and
 * fills the name field with pickName, which waits for suggestions to arrive and selects the first.
 * The tests then check toasts, displayed totals and which backend paths were requested.
 */
package com.project.buxiaosheng.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.ReceiptOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The payment order pages (付款单) as the finance hub's action opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentOrderFormsTest extends FinanceTestBase {
    /** Opens the payment order screen on the tab and returns that tab's page. */
    private View page(int tab) {
        // open first asserts that this implicit action resolves to ReceiptOrderActivity, so a
        // broken manifest entry fails here.
        ReceiptOrderActivity screen = open(ReceiptOrderActivity.class, new Intent("com.buxiaosheng.finance.RECEIPT_ORDER"));
        ((ViewPager) screen.findViewById(R.id.vp_receipt_order)).setCurrentItem(tab);
        // Idling lets the pager attach the chosen tab's fragment; without it the loop below could
        // find only the first page.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The visible hint singles out the page now shown, and the null view check skips
            // fragments not yet created.
            if (f.getUserVisibleHint() && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no page on tab " + tab);
    }

    /** Types into the name field and picks the first suggestion. */
    private static void pickName(View page, String typed) throws InterruptedException {
        AutoCompleteTextView name = page.findViewById(R.id.et_name);
        name.setText(typed);
        // Suggestions fill asynchronously from the backend reply, so this polls up to 1000 times
        // at 20 ms, about 20 seconds, before failing.
        assertTrue(waitFor(() -> name.getAdapter().getCount() > 0));
        // Calling the listener directly with position 0 selects the first suggestion without
        // laying out the popup.
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    @Test
    public void anAdjustmentWithoutAnAmountIsNotSent() throws Exception {
        backend.put("vendor/fun_vendor_list.do", "{\"code\":200,\"data\":[{\"id\":12,\"name\":\"华纺\",\"arrear\":100}]}");
        backend.put("approval/approvers.do", "{\"code\":200,\"data\":[{\"id\":2,\"memberName\":\"老板\"}]}");
        View trim = page(3);
        pickName(trim, "华");
        trim.findViewById(R.id.tv_tally_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the time dialog sets the tally time before saving.
        assertTrue(FinanceScreensTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

        click(trim.findViewById(R.id.tv_save));
        // Saving opens a confirmation dialog; the amount check and its toast come only after
        // confirming.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("请输入调整金额", ShadowToast.getTextOfLatestToast());
        // Sleeping and idling again gives any stray request time to land, so the empty checks
        // below show neither the approver fetch nor the payment was sent.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.requests("approval/approvers.do").isEmpty());
        assertTrue(backend.requests("finance/payment_add.do").isEmpty());
    }

    @Test
    public void theArrearShownFollowsTheNameField() throws Exception {
        // a payment typed before the vendor is picked counts from that vendor's arrear
        backend.put("vendor/fun_vendor_list.do", "{\"code\":200,\"data\":[{\"id\":12,\"name\":\"华纺\",\"arrear\":100}]}");
        View payment = page(0);
        ((EditText) payment.findViewById(R.id.et_money)).setText("30");
        pickName(payment, "华");
        // The arrear of 100 plus the 30 typed earlier gives 130.0, even though the amount came
        // before the vendor.
        assertEquals("付款后金额：￥130.0", ((TextView) payment.findViewById(R.id.tv_arrear_after)).getText().toString());

        // a refund's deposit goes with the customer once the name is edited
        backend.put("customer/customer_list.do", "{\"code\":200,\"data\":[{\"id\":41,\"name\":\"恒达\",\"arrear\":350,\"deposit\":80}]}");
        View refund = page(4);
        pickName(refund, "恒");
        refund.findViewById(R.id.ll_refund_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickInLatestDialog(R.id.list_view, 2);
        TextView shown = refund.findViewById(R.id.tv_arrear);
        assertEquals("可退定金：￥80.00", shown.getText().toString());
        ((EditText) refund.findViewById(R.id.et_name)).setText("恒达二厂");
        // Editing the name after picking drops the chosen customer, so the deposit shown falls
        // from 80.00 to 0.00.
        assertEquals("可退定金：￥0.00", shown.getText().toString());
    }
}
