/*
 * Checks how rows render for two awkward records: an account-flow entry with an empty amount, and
 * a payment approval of a customer refund. Each test registers one record, opens or hosts the
 * screen, waits for the row to bind and reads its labels.
 */
package com.project.buxiaosheng.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.BankDetailListActivity;
import com.project.buxiaosheng.View.activity.finance.ReceiptOrderApprovalActivity;
import com.project.buxiaosheng.View.fragment.AppraovalPaymentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rows of the account flow and the payment approvals as the records arrive. */
@RunWith(RobolectricTestRunner.class)
public class FinanceRowEntryTest extends FinanceTestBase {

    @Test
    public void accountFlowShowsARecordWithoutAnAmount() throws Exception {
        // The amount is an empty string, and the row must still bind and show the other fields
        // instead of failing on the number.
        backend.put("finance_data/bank_detail_list.do", "{\"code\":200,\"data\":{\"totalIncome\":\"0\",\"totalExpenditure\":\"0\",\"itemList\":["
                + "{\"type\":4,\"orderNo\":\"FY1\",\"objectName\":\"房租\",\"amount\":\"\",\"createTime\":0}]}}");
        BankDetailListActivity flow = open(BankDetailListActivity.class, new Intent());
        RecyclerView rows = flow.findViewById(R.id.rvList);
        assertTrue(waitFor(() -> hasRow(rows, R.id.tv_price)));
        // The object name still shows, so the empty amount does not stop the row from binding.
        assertEquals("房租", rowText(rows, 0, R.id.tv_name));
    }

    @Test
    public void aCustomerRefundThatIsNoRevocationIsLabelledARefund() throws Exception {
        // paymentType 6 with paymentStatus 0 is a customer refund that is not a revocation, still
        // pending.
        backend.put("approval/payment_list.do", "{\"code\":200,\"data\":[{\"id\":8,\"paymentId\":31,\"paymentType\":6,\"paymentStatus\":0,"
                + "\"initiatorName\":\"小王\",\"customerName\":\"华美\",\"amount\":\"50\",\"bankName\":\"现金\",\"createTime\":0}]}");
        ReceiptOrderApprovalActivity host = open(ReceiptOrderApprovalActivity.class, new Intent());
        // The payment approval page, page index 0, is hosted directly in another finance screen.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AppraovalPaymentFragment.newInstance(0)).commitNow();
        RecyclerView rows = host.findViewById(R.id.rv_approval);
        assertTrue(waitFor(() -> hasRow(rows, R.id.tv_approval_type)));
        // The type label reads as a customer refund, and the pending row offers the agree action.
        assertEquals("客户退款单", rowText(rows, 0, R.id.tv_approval_type));
        assertEquals("同意", rowText(rows, 0, R.id.tv_agree));
    }
}
