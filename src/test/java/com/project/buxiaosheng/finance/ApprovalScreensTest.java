/*
 * Walks the path from the finance hub to the approval screen and through its purchase-receipt
 * rows. The hub is built with parentId 3, its last button is clicked, and the started intent must
 * resolve to ApprovalActivity; that same intent then builds the screen. On page 1 of the pending
 * group, the test checks the row labels and that a purchase receipt opens PurchaseReceiptActivity
 * with its buyId. It then checks that refusing a row without buyId posts its orderId, before
 * switching to the finished group.
 */
package com.project.buxiaosheng.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.ApprovalActivity;
import com.project.buxiaosheng.View.activity.finance.FinanceActivity;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseReceiptActivity;
import com.project.buxiaosheng.View.fragment.FinishApprovedFragment;
import com.project.buxiaosheng.View.fragment.NotApprovedFragment;
import com.project.buxiaosheng.View.fragment.ReceiptFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The approval screen as the finance hub opens it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalScreensTest extends FinanceTestBase {
    /**
     * The same first-match lookup as the rows test uses, returning null when no fragment of the
     * class is attached.
     */
    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void hubApprovalButtonOpensPendingAndFinishedPagesWithTheReceiptRows() throws Exception {
        // Three receipt rows. The first has buyId 21, the second collectType 6, and the third only
        // orderId 42. The assertions below show how collectType and the presence of buyId change
        // each row's labels and actions.
        backend.put("approval/buy_list.do", "{\"code\":200,\"data\":["
                + "{\"id\":8,\"buyId\":21,\"collectType\":0,\"type\":0,\"initiatorName\":\"王小二哥\",\"productName\":\"棉布\","
                + "\"houseNum\":\"30\",\"receivableAmount\":\"450\",\"createTime\":0},"
                + "{\"id\":9,\"orderId\":5,\"collectType\":6,\"initiatorName\":\"李四\",\"productName\":\"麻布\",\"createTime\":0},"
                + "{\"id\":10,\"orderId\":42,\"collectType\":0,\"type\":1,\"initiatorName\":\"赵\",\"createTime\":0}]}");
        FinanceActivity hub = Robolectric.buildActivity(FinanceActivity.class,
                new Intent("com.buxiaosheng.finance").putExtra("parentId", 3)).setup().get();
        RecyclerView buttons = hub.findViewById(R.id.rv_finance_item);
        assertTrue(waitFor(() -> buttons.getAdapter().getItemCount() > 0));
        // A RecyclerView that has not been laid out has no child views, so the list is measured
        // and laid out here by hand; otherwise getChildAt would return null.
        buttons.measure(0, 0);
        buttons.layout(0, 0, 1080, 1920);
        // The approval entry is the last button in the hub's list.
        buttons.getChildAt(buttons.getAdapter().getItemCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals("com.buxiaosheng.finance.APPROVAL", started.getAction());
        // Resolving through the package manager checks that the action is registered to
        // ApprovalActivity, not merely that some intent was started.
        assertEquals(ApprovalActivity.class.getName(),
                context.getPackageManager().resolveActivity(started, 0).activityInfo.name);

        ApprovalActivity screen = Robolectric.buildActivity(ApprovalActivity.class, started).setup().get();
        NotApprovedFragment pending = find(screen.getSupportFragmentManager().getFragments(), NotApprovedFragment.class);
        ViewPager pages = pending.getView().findViewById(R.id.viewpager);
        // The pending group has ten pages, and receipts sit on page 1.
        assertEquals(10, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = find(pending.getChildFragmentManager().getFragments(), ReceiptFragment.class)
                .getView().findViewById(R.id.rv_approval);
        // Waits until tv_type is bound and all three rows are present.
        assertTrue(waitFor(() -> hasRow(rows, R.id.tv_type) && rows.getAdapter().getItemCount() >= 3));
        assertEquals("0", backend.requests("approval/buy_list.do").get(0).field("status"));
        assertEquals("王小二", rowText(rows, 0, R.id.tv_name));
        assertEquals("采购入库", rowText(rows, 0, R.id.tv_type));
        assertEquals("入库量：30", rowText(rows, 0, R.id.tv_stock_num));
        assertEquals("审批入库", rowText(rows, 1, R.id.tv_type));
        // a purchase receipt goes to its approval screen; a stock approval is agreed on the row
        assertEquals("进入审批", rowText(rows, 0, R.id.tv_action));
        assertEquals("同意入库", rowText(rows, 1, R.id.tv_action));
        // The row's action starts PurchaseReceiptActivity with buyId 21 as the long extra "id",
        // not the approval id 8.
        rows.getChildAt(0).findViewById(R.id.tv_action).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(PurchaseReceiptActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(21L, open.getLongExtra("id", 0));
        // refusing a receipt without a purchase id refuses it by its order id
        rows.getChildAt(2).findViewById(R.id.tv_action_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The refusal is sent asynchronously, so the test waits until one request is recorded
        // before reading it. buyOrderId 42 comes from the row's orderId and approvalId 10 from its
        // id.
        assertTrue(waitFor(() -> !backend.requests("approval/buy_order_refuse.do").isEmpty()));
        assertEquals("42", backend.requests("approval/buy_order_refuse.do").get(0).field("buyOrderId"));
        assertEquals("10", backend.requests("approval/buy_order_refuse.do").get(0).field("approvalId"));

        ((ViewGroup) screen.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        // Idles so the tab click attaches FinishApprovedFragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        FinishApprovedFragment finished = find(screen.getSupportFragmentManager().getFragments(), FinishApprovedFragment.class);
        assertEquals(10, ((ViewPager) finished.getView().findViewById(R.id.viewpager)).getAdapter().getCount());
        // Switching to the finished tab leaves the pending fragment in the manager but hidden, and
        // the finished group has its own ten-page pager.
        assertTrue(pending.isHidden());
    }
}
