package com.project.buxiaosheng.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.SubjectListEntity;
import com.project.buxiaosheng.View.activity.finance.BankTransferDetailActivity;
import com.project.buxiaosheng.View.activity.finance.ExpendActivity;
import com.project.buxiaosheng.View.activity.finance.ExpendDetailActivity;
import com.project.buxiaosheng.View.activity.finance.ExpendListActivity;
import com.project.buxiaosheng.View.activity.finance.ReceiptOrderActivity;
import com.project.buxiaosheng.View.activity.finance.FinanceActivity;
import com.project.buxiaosheng.View.activity.finance.ReceiptOrderDetailActivity;
import com.project.buxiaosheng.session.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import standin.BackendStandIn;

/**
 * The finance screens as the app opens them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceScreensTest {
    private BackendStandIn backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(0, Paths.get("stubs/backend/data"));
        System.setProperty("api.release.url", backend.baseUrl());
        context = RuntimeEnvironment.getApplication();
        BaseResponse<UserEntity> user = new Gson().fromJson("{\"code\":200,\"data\":{\"userId\":7,\"token\":\"t\",\"companyId\":1}}",
                new TypeToken<BaseResponse<UserEntity>>() {
                }.getType());
        UserManager.getInstance().saveUser(context, user);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


    /** Clicks the first view under root showing the text (dialog buttons built in code). */
    static boolean clickText(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            root.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    /** Taps row i of a list inside the latest dialog. */
    static void pickInLatestDialog(int listId, int row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup().get();
    }

    @Test
    public void bankTransferDetailLoadsByOrderNumber() throws Exception {
        backend.put("finance/bank_convert_detail_orderno.do", "{\"code\":200,\"data\":{\"amount\":\"1200.5\",\"createTime\":0,"
                + "\"outBankName\":\"现金\",\"intoBankName\":\"工行\",\"remark\":\"备用金\",\"tallyTime\":\"2020-01-02\"}}");
        BankTransferDetailActivity screen = open(BankTransferDetailActivity.class, new Intent().putExtra("orderNo", "ZZ01"));
        assertTrue(waitFor(() -> text(screen, R.id.tv_amount).length() > 0));
        assertEquals("1200.50", text(screen, R.id.tv_amount));
        assertEquals("现金", text(screen, R.id.tv_out_bank));
        assertEquals("工行", text(screen, R.id.tv_in_bank));
        assertEquals("ZZ01", backend.requests("finance/bank_convert_detail_orderno.do").get(0).field("orderNo"));
    }

    @Test
    public void paymentOrderDetailShowsTheOrderAndRevokesIt() throws Exception {
        backend.put("finance/payment_detail.do", "{\"code\":200,\"data\":{\"type\":0,\"status\":0,\"approvalStatus\":1,\"amount\":\"300\","
                + "\"trimAmount\":\"-2.5\",\"factoryName\":\"华纺\",\"bankName\":\"工行\",\"createTime\":0,\"tallyTime\":0}}");
        ReceiptOrderDetailActivity screen = open(ReceiptOrderDetailActivity.class,
                new Intent().putExtra("id", 5L).putExtra("approvalId", 9L));
        assertTrue(waitFor(() -> text(screen, R.id.tv_money).length() > 0));
        assertEquals("300.00", text(screen, R.id.tv_money));
        assertEquals("华纺", text(screen, R.id.tv_other_name));
        assertEquals("供货商", text(screen, R.id.tv_name_type));
        // a negative trim still counts as a trim
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_trim_money).getVisibility());
        assertEquals("5", backend.requests("finance/payment_detail.do").get(0).field("id"));

        screen.findViewById(R.id.tv_return).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waitFor(() -> !backend.requests("finance/revoke_payment.do").isEmpty()));
        assertEquals("5", backend.requests("finance/revoke_payment.do").get(0).field("id"));
        assertTrue(waitFor(screen::isFinishing));
    }

    @Test
    public void hubListsItsButtonsAndOpensEachScreenByAction() throws Exception {
        Intent open = new Intent("com.buxiaosheng.finance").putExtra("parentId", 3);
        assertEquals(FinanceActivity.class.getName(),
                context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        FinanceActivity hub = open(FinanceActivity.class, open);
        RecyclerView buttons = hub.findViewById(R.id.rv_finance_item);
        assertTrue(waitFor(() -> buttons.getAdapter().getItemCount() > 0));
        assertEquals("3", backend.requests("home/button_page.do").get(0).field("buttonId"));
        buttons.measure(0, 0);
        buttons.layout(0, 0, 1080, 1920);
        for (int i = 0; i < buttons.getAdapter().getItemCount(); i++) {
            buttons.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(hub).getNextStartedActivity();
            assertTrue(started.getAction().startsWith("com.buxiaosheng.finance."));
            // every hub action names a registered finance screen
            assertTrue(context.getPackageManager().resolveActivity(started, 0).activityInfo.name
                    .startsWith("com.project.buxiaosheng.View.activity.finance."));
        }
    }

    @Test
    public void expenseEntrySendsTheFilledFormAfterConfirmation() throws Exception {
        backend.put("approval/approver_list.do", "{\"code\":200,\"data\":[{\"id\":2,\"memberName\":\"老板\"}]}");
        ExpendActivity screen = open(ExpendActivity.class, new Intent());
        assertTrue(waitFor(() -> !backend.requests("approval/approver_list.do").isEmpty()));
        shadowOf(Looper.getMainLooper()).idle();

        click(screen, R.id.ll_select_type);
        Intent subjectPick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(subjectPick, 1, new Intent().putExtra("entity",
                new Gson().fromJson("{\"id\":4,\"name\":\"房租\"}", SubjectListEntity.class)));
        ((EditText) screen.findViewById(R.id.et_cost)).setText("88.5");
        click(screen, R.id.ll_select_time);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(screen, R.id.ll_select_approver);
        pickInLatestDialog(R.id.list_view, 0);
        click(screen, R.id.tv_comfirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        assertTrue(waitFor(() -> !backend.requests("finance/expend_add.do").isEmpty()));
        BackendStandIn.Request sent = backend.requests("finance/expend_add.do").get(0);
        assertEquals("88.5", sent.field("amount"));
        assertEquals("4", sent.field("costsubjectId"));
        assertEquals("2", sent.field("approverId"));
        assertEquals(14, sent.field("tallyTime").length());
        assertTrue(waitFor(() -> text(screen, R.id.tv_expend_type).isEmpty()));
    }

    @Test
    public void expenseListOpensTheDetailWhichApprovesWithTheApprovalIds() throws Exception {
        backend.put("finance/expend_list.do", "{\"code\":200,\"data\":[{\"id\":31,\"costsubjectName\":\"房租\",\"amount\":\"88.5\","
                + "\"tallyTime\":0,\"status\":0,\"approvalStatus\":1}]}");
        backend.put("finance/expend_detail.do", "{\"code\":200,\"data\":{\"id\":31,\"costsubjectName\":\"房租\",\"amount\":\"88.5\","
                + "\"approvalStatus\":0,\"approverName\":\"老板\"}}");
        ExpendListActivity list = open(ExpendListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("-88.50", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_expend_amount)).getText().toString());
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detailIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(31L, detailIntent.getLongExtra("id", 0));

        // from the reimbursement approval list the ids arrive as ints
        ExpendDetailActivity detail = open(ExpendDetailActivity.class,
                new Intent().putExtra("id", 31).putExtra("approvalId", 8).putExtra("showBtn", true));
        assertTrue(waitFor(() -> text(detail, R.id.tv_subject).length() > 0));
        assertEquals("88.50", text(detail, R.id.tv_amount));
        assertEquals("等待老板审批", text(detail, R.id.tv_status));
        assertEquals("31", backend.requests("finance/expend_detail.do").get(0).field("id"));
        click(detail, R.id.tv_refuse);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitFor(() -> !backend.requests("approval/expend_refuse.do").isEmpty()));
        BackendStandIn.Request sent = backend.requests("approval/expend_refuse.do").get(0);
        assertEquals("8", sent.field("approvalId"));
        assertEquals("31", sent.field("expendId"));
        assertTrue(waitFor(detail::isFinishing));
    }

    @Test
    public void paymentEntryShowsTheBalanceAfterPaymentAndSendsThePayment() throws Exception {
        backend.put("vendor/fun_vendor_list.do", "{\"code\":200,\"data\":[{\"id\":12,\"name\":\"华纺\",\"arrear\":100}]}");
        backend.put("bank/pay_list.do", "{\"code\":200,\"data\":[{\"id\":6,\"name\":\"工行\",\"amount\":\"900\"}]}");
        backend.put("approval/approvers.do", "{\"code\":200,\"data\":[{\"id\":2,\"memberName\":\"老板\"}]}");
        ReceiptOrderActivity screen = open(ReceiptOrderActivity.class, new Intent());
        View page = screen.getSupportFragmentManager().getFragments().get(0).getView();
        AutoCompleteTextView name = page.findViewById(R.id.et_name);
        name.setText("华");
        assertTrue(waitFor(() -> !backend.requests("vendor/fun_vendor_list.do").isEmpty()));
        assertTrue(waitFor(() -> name.getAdapter().getCount() > 0));
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("前欠款：￥100.00", ((TextView) page.findViewById(R.id.tv_arrear)).getText().toString());

        // balance after payment = arrear + money - trim
        ((EditText) page.findViewById(R.id.et_money)).setText("30");
        ((EditText) page.findViewById(R.id.et_trim_money)).setText("5");
        assertEquals("付款后金额：￥125.0", ((TextView) page.findViewById(R.id.tv_arrear_after)).getText().toString());

        page.findViewById(R.id.ll_select_bank).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        pickInLatestDialog(R.id.list_view, 0);
        page.findViewById(R.id.tv_tally_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        page.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.list_view) != null));
        pickInLatestDialog(R.id.list_view, 0);

        assertTrue(waitFor(() -> !backend.requests("finance/payment_add.do").isEmpty()));
        BackendStandIn.Request sent = backend.requests("finance/payment_add.do").get(0);
        assertEquals("30", sent.field("amount"));
        assertEquals("5", sent.field("trimAmount"));
        assertEquals("12", sent.field("factoryId"));
        assertEquals("6", sent.field("bankId"));
        assertEquals("0", sent.field("type"));
        assertEquals("2", sent.field("approverId"));
    }
}
