/*
 * Checks, for three finance lists, that clearing the date range both requests data without a start
 * date and sets the date label to a fixed value rather than today. Each table row names the
 * screen, the view that opens its date popup, the label view, the request path and the label
 * expected after the clear. The loop counts the requests already sent, clears the range, and then
 * inspects only the first request sent after the clear.
 */
package com.project.buxiaosheng.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.BankDetailListActivity;
import com.project.buxiaosheng.View.activity.finance.FactoryReconciliationActivity;
import com.project.buxiaosheng.View.activity.finance.ReconciliationActivity;
import com.project.buxiaosheng.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Finance lists whose date range is cleared say what they then ask for, not today's date. */
@RunWith(RobolectricTestRunner.class)
public class FinanceClearedDatesTest extends FinanceTestBase {
    @Test
    public void clearedDatesAreNotLabelledToday() throws Exception {
        // The info and list replies let both reconciliation screens finish their first load, so
        // the first request the loop waits on arrives.
        backend.put("finance_data/factory_bill_info.do", "{\"code\":200,\"data\":{\"factoryName\":\"华纺\",\"arrear\":\"0\",\"repaymentTime\":0}}");
        backend.put("finance_data/coustomer_bill_info.do", "{\"code\":200,\"data\":{\"customerName\":\"恒达\",\"arrear\":\"0\",\"repaymentTime\":0}}");
        backend.put("finance_data/factory_bill_list.do", "{\"code\":200,\"data\":[]}");
        backend.put("finance_data/coustomer_bill_list.do", "{\"code\":200,\"data\":[]}");
        // The bank flow expects the current month's range as its label after the clear, while the
        // two reconciliation lists expect an empty label.
        Object[][] lists = {
                {open(BankDetailListActivity.class, new Intent()), R.id.ivDateFilter, R.id.tvDate,
                        "finance_data/bank_detail_list.do", DateUtil.getInstance().getCurrentMonthRange()},
                {open(FactoryReconciliationActivity.class, new Intent().putExtra("factoryId", 12L).putExtra("factoryName", "华纺")),
                        R.id.ll_date, R.id.tv_time, "finance_data/factory_bill_list.do", ""},
                {open(ReconciliationActivity.class, new Intent().putExtra("customerId", 41L).putExtra("customerName", "恒达")),
                        R.id.ll_date, R.id.tv_time, "finance_data/coustomer_bill_list.do", ""}};
        for (Object[] list : lists) {
            Activity screen = (Activity) list[0];
            String path = (String) list[3];
            // The path doubles as the assert message, so a failure names which list broke.
            assertTrue(path, waitFor(() -> !backend.requests(path).isEmpty()));
            // Requests are counted before the clear, so index asked is the first request sent
            // after it.
            int asked = backend.requests(path).size();
            click(screen, (int) list[1]);
            // The clear button lives in the popup opened by the previous click, so it is found
            // through the latest popup window.
            click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_daterange_clear));
            assertTrue(path, waitFor(() -> backend.requests(path).size() > asked));
            // A cleared range leaves startDate out of the request entirely; the assert expects
            // null, not an empty value.
            assertEquals(path, null, backend.requests(path).get(asked).field("startDate"));
            assertEquals(path, list[4], text(screen, (int) list[2]));
        }
    }
}
