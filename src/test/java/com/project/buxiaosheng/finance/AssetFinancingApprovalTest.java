/*
 * Drives the pending tab of the approval screen for the asset and financing pages. Each test
 * registers two pending records and the account list, then opens the screen by its action and taps
 * the tab by its title. It checks the row labels, opens one row's agree screen, picks an account
 * from the dialog and fills the form. It then reads back the agree request that the save sends, so
 * each sent field is tied either to a record field or to a dialog pick.
 */
package com.project.buxiaosheng.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.ApprovalActivity;
import com.project.buxiaosheng.View.activity.finance.FinancingManagementActivity;
import com.project.buxiaosheng.View.activity.finance.IntoAssetActivity;
import com.project.buxiaosheng.View.fragment.NotApprovedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

/**
 * The asset and financing pages of the approval screen the finance hub opens, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetFinancingApprovalTest extends FinanceTestBase {
    /**
     * Both tests share these two accounts. Picking index 0 in the account dialog sends bankId 6,
     * and picking index 1 sends 7.
     */
    private static final String BANKS = "{\"code\":200,\"data\":[{\"id\":6,\"name\":\"工行\"},{\"id\":7,\"name\":\"现金\"}]}";

    /** Opens the approval screen by the hub's action, taps the pending tab of that title and returns its list. */
    private RecyclerView pendingList(String title, int listId) throws InterruptedException {
        ApprovalActivity screen = open(ApprovalActivity.class, new Intent("com.buxiaosheng.finance.APPROVAL"));
        // The first fragment of the approval screen is taken as the pending page. The cast fails
        // if the screen attaches another fragment before it.
        NotApprovedFragment pending = (NotApprovedFragment) screen.getSupportFragmentManager().getFragments().get(0);
        ViewGroup tabs = pending.getView().findViewById(R.id.tab_layout);
        TextView tab = null;
        // Every child of the tab layout is cast to TextView and compared with the title. The last
        // match wins, and a child that is not a TextView would throw here.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) tab = (TextView) tabs.getChildAt(i);
        }
        assertNotNull("tab " + title, tab);
        click(tab);
        // A one-slot array, so the lambda below can hand the found list out; a lambda can only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(waitFor(() -> {
            for (Fragment page : pending.getChildFragmentManager().getFragments()) {
                // Only a child page that is both resumed and marked visible counts. A page kept
                // alive off screen with the same list id is therefore not picked.
                if (page.isResumed() && page.getUserVisibleHint() && page.getView().findViewById(listId) != null) {
                    list[0] = page.getView().findViewById(listId);
                }
            }
            // Polls until the list has an adapter holding exactly two records, matching the two
            // that each test registers. Any other count makes waitFor time out and the assert
            // fail.
            return list[0] != null && list[0].getAdapter() != null && ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData().size() == 2;
        }));
        return list[0];
    }

    @Test
    public void assetApprovalIsAgreedWithTheTypedAmountAndChosenAccount() throws Exception {
        // Registered under the first-page key. Row 0, approvalId 31 with operatorId 4, is the
        // record agreed below.
        backend.put("assetBuy/getApprovalList.do/pageNo=1", "{\"code\":200,\"data\":["
                + "{\"approvalId\":31,\"type\":0,\"secondType\":0,\"assetId\":5,\"operatorId\":4,\"name\":\"织机\",\"amount\":\"8000\",\"orderNo\":\"ZC01\"},"
                + "{\"approvalId\":32,\"type\":1,\"secondType\":1,\"assetId\":6,\"name\":\"货车\",\"amount\":\"500\",\"orderNo\":\"ZC02\"}]}");
        backend.put("bank/pay_list.do", BANKS);
        RecyclerView rows = pendingList("资产管理", R.id.rv_approval);
        // Row 0 has type 0 and secondType 0, and the screen shows that pair as a type label in the
        // initiator field rather than the asset name.
        assertEquals("购买固定资产", rowText(rows, 0, R.id.tv_initiator_name));
        assertEquals("货车", rowText(rows, 1, R.id.tv_charge_name));
        assertEquals("同意", rowText(rows, 1, R.id.tv_into_approval));

        // Tapping row 0's agree button starts the asset agree screen for approvalId 31, and
        // nextStarted hands back the intent it used.
        click(rows.getChildAt(0).findViewById(R.id.tv_into_approval));
        IntoAssetActivity into = open(IntoAssetActivity.class, nextStarted());
        openListDialog(into.findViewById(R.id.ll_select_bank));
        // Index 1 of BANKS is the account with id 7, which the bankId assert expects.
        pickInLatestDialog(R.id.list_view, 1);
        ((EditText) into.findViewById(R.id.et_money)).setText("7999.5");
        ((EditText) into.findViewById(R.id.et_remark)).setText("分期");
        click(into, R.id.tv_save);
        BackendStandIn.Request agree = sent("assetBuy/agreeToApprove.do");
        assertEquals("31", agree.field("approvalId"));
        assertEquals("7", agree.field("bankId"));
        // The amount sent is the typed 7999.5, not the record's 8000, so the user's edit wins over
        // the stored amount.
        assertEquals("7999.5", agree.field("amount"));
        assertEquals("分期", agree.field("remark"));
    }

    @Test
    public void financingApprovalIsAgreedWithTheChosenAccountAndRemark() throws Exception {
        // Row 1 is the one agreed here, so the request must carry 42 and 12 rather than row 0's 41
        // and 11.
        backend.put("financing/getApprovalList.do/pageNo=1", "{\"code\":200,\"data\":["
                + "{\"id\":1,\"approvalId\":41,\"financingId\":11,\"type\":0,\"secondType\":0,\"amount\":\"20000\",\"factoryName\":\"张三\"},"
                + "{\"id\":2,\"approvalId\":42,\"financingId\":12,\"type\":1,\"secondType\":8,\"amount\":\"3000\",\"trimAmount\":\"0\",\"factoryName\":\"李四\"}]}");
        backend.put("bank/pay_list.do", BANKS);
        RecyclerView rows = pendingList("筹资管理", R.id.id_rv_approval);
        // The financing list uses its own list id and row view ids, and its type pair 0/0 maps to
        // this label.
        assertEquals("吸收投资—新增投资", rowText(rows, 0, R.id.text));
        assertEquals("李四", rowText(rows, 1, R.id.factory));

        click(rows.getChildAt(1).findViewById(R.id.into));
        FinancingManagementActivity agreeScreen = open(FinancingManagementActivity.class, nextStarted());
        openListDialog(agreeScreen.findViewById(R.id.ll_select_bank));
        // Index 0 of BANKS is id 6. No amount is typed, so only the account and the remark are
        // checked.
        pickInLatestDialog(R.id.list_view, 0);
        ((EditText) agreeScreen.findViewById(R.id.et_remark)).setText("到账");
        click(agreeScreen, R.id.tv_save);
        BackendStandIn.Request agree = sent("financing/agreeToApprove.do");
        assertEquals("42", agree.field("approvalId"));
        assertEquals("12", agree.field("financingId"));
        assertEquals("6", agree.field("bankId"));
        assertEquals("到账", agree.field("remark"));
    }
}
