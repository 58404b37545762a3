/*
 * Drives the approval screen under Robolectric through the customer-order and factory-return pages
 * of its pending and finished tab groups, and checks what each row shows and what its buttons
 * send. Each test registers JSON on the shared backend for a list path, opens ApprovalActivity,
 * finds the tab-group fragment, and then calls page to switch that group's ViewPager and wait for
 * two rows. Row actions go through a confirmation dialog, so a test clicks the row button, then
 * tv_confirm on the latest dialog, and only after that reads the sent request.
 */
package com.project.buxiaosheng.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.ApprovalActivity;
import com.project.buxiaosheng.View.fragment.CustomerOrderApprovalFragment;
import com.project.buxiaosheng.View.fragment.FactoryReturnFormFragment;
import com.project.buxiaosheng.View.fragment.FinishApprovedFragment;
import com.project.buxiaosheng.View.fragment.NotApprovedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.BackendStandIn;

/** The customer-order and factory-return approval rows of the approval screen the finance hub opens. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalRowsTest extends FinanceTestBase {
    /**
     * Two customer orders with different handleStatus values. The same JSON answers both the
     * pending and the finished queries, and the second order (orderId 52, 麻布, number 12) is the
     * one the agree test acts on.
     */
    private static final String ORDERS = "{\"code\":200,\"data\":["
            + "{\"orderId\":51,\"orderNo\":\"XS51\",\"initiatorName\":\"王小二哥\",\"productName\":\"棉布\",\"number\":\"30\",\"handleStatus\":1,\"createTime\":0},"
            + "{\"orderId\":52,\"orderNo\":\"XS52\",\"initiatorName\":\"李四\",\"productName\":\"麻布\",\"number\":\"12\",\"handleStatus\":2,\"createTime\":0}]}";
    /**
     * Two factory returns. The second pairs approval id 9 with refundyOrderId 62, which the refuse
     * test expects back as approvalId and refundyId.
     */
    private static final String RETURNS = "{\"code\":200,\"data\":["
            + "{\"id\":8,\"refundyOrderId\":61,\"initiatorName\":\"赵\",\"factoryName\":\"一厂\",\"productName\":\"雪纺\",\"outNumber\":\"40\",\"receivablePrice\":\"300\",\"handleStatus\":1,\"createTime\":0},"
            + "{\"id\":9,\"refundyOrderId\":62,\"initiatorName\":\"钱\",\"factoryName\":\"二厂\",\"productName\":\"棉布\",\"outNumber\":\"5\",\"receivablePrice\":\"20\",\"handleStatus\":2,\"createTime\":0}]}";

    /**
     * Returns the first fragment of the given class, or null when none matches. Callers chain
     * getView onto the result, so a page that was never attached fails with a NullPointerException
     * rather than an assertion.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Turns the page to the tab and returns its list once it shows both rows. */
    private static RecyclerView page(Fragment tabs, int tab, Class<? extends Fragment> type, int listId) throws InterruptedException {
        ((ViewPager) tabs.getView().findViewById(R.id.viewpager)).setCurrentItem(tab);
        // Runs pending main-looper work so the ViewPager attaches the child fragment for the new
        // tab before the lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = find(tabs.getChildFragmentManager().getFragments(), type).getView().findViewById(listId);
        // The list fills asynchronously, so this waits until the first row's id_7f0805ef view is
        // bound and at least two items exist. A timed-out wait fails the test here.
        assertTrue(waitFor(() -> hasRow(rows, R.id.id_7f0805ef) && rows.getAdapter().getItemCount() >= 2));
        return rows;
    }

    private ApprovalActivity openApprovals() {
        return open(ApprovalActivity.class, new Intent("com.buxiaosheng.finance.APPROVAL"));
    }

    @Test
    public void pendingCustomerOrderRowsShowTheOrdersAndAgreeingSendsTheOrderId() throws Exception {
        backend.put("approval/completed_order_refuse.do", ORDERS);
        ApprovalActivity screen = openApprovals();
        NotApprovedFragment pending = find(screen.getSupportFragmentManager().getFragments(), NotApprovedFragment.class);
        RecyclerView rows = page(pending, 7, CustomerOrderApprovalFragment.class, R.id.rv_approval);
        // The pending group queries with status 0, while the finished-group test below expects
        // status 1 from the same path.
        assertEquals("0", backend.requests("approval/completed_order_refuse.do").get(0).field("status"));
        // The initiator 王小二哥 in the JSON appears as 王小二, so the row shows a shortened name.
        assertEquals("王小二", rowText(rows, 0, R.id.tv_process_product_name));
        assertEquals("XS51", rowText(rows, 0, R.id.id_7f0805ef));
        assertEquals("麻布", rowText(rows, 1, R.id.id_7f080410));
        assertEquals("需求量：", rowText(rows, 1, R.id.id_7f0804dc));
        assertEquals("12", rowText(rows, 1, R.id.id_7f08053a));
        assertEquals("客户出单撤销", rowText(rows, 0, R.id.id_7f0803bd));
        assertEquals("同意撤销", rowText(rows, 1, R.id.id_7f0803b2));

        // Clicks id_7f0803b2 on the second row and confirms the dialog. The request must carry
        // that row's orderId 52 and verifyType 1.
        rows.getChildAt(1).findViewById(R.id.id_7f0803b2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        BackendStandIn.Request sent = sent("sale/verify_completed_revoke.do");
        assertEquals("52", sent.field("orderId"));
        assertEquals("1", sent.field("verifyType"));
    }

    @Test
    public void pendingFactoryReturnRowsShowTheReturnsAndRefusingSendsBothIds() throws Exception {
        backend.put("approval/factory_refundy_list.do", RETURNS);
        ApprovalActivity screen = openApprovals();
        NotApprovedFragment pending = find(screen.getSupportFragmentManager().getFragments(), NotApprovedFragment.class);
        RecyclerView rows = page(pending, 6, FactoryReturnFormFragment.class, R.id.id_rv_list);
        // The title is built from the initiator, so 赵 becomes 赵的审批. Other fields get prefixes:
        // receivablePrice 300 shows as ￥300 and outNumber 5 as 出库量：5.
        assertEquals("赵的审批", rowText(rows, 0, R.id.id_7f0805ef));
        assertEquals("一厂", rowText(rows, 0, R.id.id_7f080410));
        assertEquals("棉布", rowText(rows, 1, R.id.id_7f08050a));
        assertEquals("出库量：5", rowText(rows, 1, R.id.tv_purchase_need));
        assertEquals("￥300", rowText(rows, 0, R.id.id_7f08053a));

        // Refusing goes through id_7f080584 on the second row. The request pairs that row's id 9
        // as approvalId with its refundyOrderId 62 as refundyId.
        rows.getChildAt(1).findViewById(R.id.id_7f080584).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        BackendStandIn.Request sent = sent("approval/factory_refundy_refuse.do");
        assertEquals("9", sent.field("approvalId"));
        assertEquals("62", sent.field("refundyId"));
    }

    @Test
    public void refusingAFactoryReturnLoadsThePendingReturnsAgain() throws Exception {
        String path = "approval/factory_refundy_list.do";
        backend.put(path, RETURNS);
        NotApprovedFragment pending = find(openApprovals().getSupportFragmentManager().getFragments(), NotApprovedFragment.class);
        RecyclerView rows = page(pending, 6, FactoryReturnFormFragment.class, R.id.id_rv_list);
        // Counts the list requests made so far, so that only calls after the refusal count toward
        // the reload check.
        int asked = backend.requests(path).size();
        rows.getChildAt(1).findViewById(R.id.id_7f080584).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        sent("approval/factory_refundy_refuse.do");
        // The reload must ask again for pageNo 1 with status 0, the same query the pending page
        // made first.
        assertTrue(waitFor(() -> backend.requests(path).stream().skip(asked)
                .anyMatch(r -> "1".equals(r.field("pageNo")) && "0".equals(r.field("status")))));
    }

    @Test
    public void handledRowsShowTheResultIconAndNoActions() throws Exception {
        backend.put("approval/completed_order_refuse.do", ORDERS);
        backend.put("approval/factory_refundy_list.do", RETURNS);
        ApprovalActivity screen = openApprovals();
        ((ViewGroup) screen.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        // Idles after the tab click so FinishApprovedFragment is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        FinishApprovedFragment finished = find(screen.getSupportFragmentManager().getFragments(), FinishApprovedFragment.class);

        RecyclerView orders = page(finished, 7, CustomerOrderApprovalFragment.class, R.id.rv_approval);
        // Opening the finished group sends status 1 to the same list path.
        assertEquals("1", backend.requests("approval/completed_order_refuse.do").get(0).field("status"));
        assertEquals("XS52", rowText(orders, 1, R.id.id_7f0805ef));
        // Handled rows show a drawable in id_7f08019d and have no id_7f0803b2 view in the row at
        // all, so the lookup returns null rather than a hidden button.
        assertNotNull(((ImageView) orders.getChildAt(1).findViewById(R.id.id_7f08019d)).getDrawable());
        assertNull(orders.getChildAt(1).findViewById(R.id.id_7f0803b2));

        // The same finished group is reused; only its pager moves to tab 6.
        RecyclerView returns = page(finished, 6, FactoryReturnFormFragment.class, R.id.id_rv_list);
        assertEquals("雪纺", rowText(returns, 0, R.id.id_7f08050a));
        assertNotNull(((ImageView) returns.getChildAt(0).findViewById(R.id.id_7f08019d)).getDrawable());
        assertNull(returns.getChildAt(0).findViewById(R.id.id_7f080584));
    }
}
