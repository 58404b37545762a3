/*
 * Opens the finance screens by action, or with the extras their callers pass, and checks both what
 * they render and what they send to the backend. Each test registers the replies its screen needs,
 * opens the screen, waits for the load, then taps through dialogs, pickers and rows. After each
 * tap the main looper is idled so posted work runs. The asserts tie labels and signs to record
 * fields and tie each sent field to a record value, a typed value or a dialog pick. clickText and
 * the rowText overload cover dialog buttons built in code and list rows that are a single
 * TextView.
 */
package com.project.buxiaosheng.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.SubjectListEntity;
import com.project.buxiaosheng.View.activity.finance.BankDetailListActivity;
import com.project.buxiaosheng.View.activity.finance.BankTransferDetailActivity;
import com.project.buxiaosheng.View.activity.finance.CustomArrearActivity;
import com.project.buxiaosheng.View.activity.finance.FactoryReconciliationDetailActivity;
import com.project.buxiaosheng.View.activity.finance.FinancingManagementActivity;
import com.project.buxiaosheng.View.activity.finance.IntoAssetActivity;
import com.project.buxiaosheng.View.activity.finance.ReconciliationSaleDetailActivity;
import com.project.buxiaosheng.View.activity.finance.ReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.finance.ReceiptOrderApprovalActivity;
import com.project.buxiaosheng.View.fragment.ReimbursementFragment;
import com.project.buxiaosheng.View.activity.finance.ReceiptListActivity;
import com.project.buxiaosheng.View.activity.finance.ReconciliationActivity;
import com.project.buxiaosheng.View.activity.finance.ExpendActivity;
import com.project.buxiaosheng.View.activity.finance.ExpendDetailActivity;
import com.project.buxiaosheng.View.activity.finance.ExpendListActivity;
import com.project.buxiaosheng.View.activity.finance.ReceiptOrderActivity;
import com.project.buxiaosheng.View.activity.finance.FinanceActivity;
import com.project.buxiaosheng.View.activity.finance.ReceiptOrderDetailActivity;
import com.project.buxiaosheng.View.activity.finance.ReceiptOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/**
 * The finance screens as the app opens them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceScreensTest extends FinanceTestBase {
    /** Clicks the first view under root showing the text (dialog buttons built in code). */
    static boolean clickText(View root, String label) {
        // contentEquals compares the label with any CharSequence, including styled text, without
        // converting it first.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            root.performClick();
            // Idles the main looper, so work posted by the click runs before the caller checks its
            // effects.
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The search is depth first and stops at the first match, so only one view is ever
                // clicked.
                if (clickText(((ViewGroup) root).getChildAt(i), label)) return true;
            }
        }
        // Returns false when no view in the tree shows the label, which lets callers assert that
        // the button existed.
        return false;
    }

    @Test
    public void bankTransferDetailLoadsByOrderNumber() throws Exception {
        // The screen is opened with only an order number, so this path must be the one it loads
        // from.
        backend.put("finance/bank_convert_detail_orderno.do", "{\"code\":200,\"data\":{\"amount\":\"1200.5\",\"createTime\":0,"
                + "\"outBankName\":\"现金\",\"intoBankName\":\"工行\",\"remark\":\"备用金\",\"tallyTime\":\"2020-01-02\"}}");
        BankTransferDetailActivity screen = open(BankTransferDetailActivity.class, new Intent().putExtra("orderNo", "ZZ01"));
        assertTrue(waitFor(() -> text(screen, R.id.tv_amount).length() > 0));
        // 1200.5 is shown with two decimals, as 1200.50.
        assertEquals("1200.50", text(screen, R.id.tv_amount));
        assertEquals("现金", text(screen, R.id.tv_out_bank));
        assertEquals("工行", text(screen, R.id.tv_in_bank));
        assertEquals("ZZ01", backend.requests("finance/bank_convert_detail_orderno.do").get(0).field("orderNo"));
    }

    @Test
    public void paymentOrderDetailShowsTheOrderAndRevokesIt() throws Exception {
        backend.put("finance/payment_detail.do", "{\"code\":200,\"data\":{\"type\":0,\"status\":0,\"approvalStatus\":1,\"amount\":\"300\","
                + "\"trimAmount\":\"-2.5\",\"factoryName\":\"华纺\",\"bankName\":\"工行\",\"createTime\":0,\"tallyTime\":0}}");
        // Row 0 is a supplier payment of 300 and row 1 is type 3 of -2.5. The detail opened below
        // is for id 5.
        backend.put("finance/payment_list.do", "{\"code\":200,\"data\":["
                + "{\"id\":5,\"type\":0,\"amount\":\"300\",\"factoryName\":\"华纺\",\"status\":0,\"approvalStatus\":1,\"createTime\":0},"
                + "{\"id\":6,\"type\":3,\"amount\":\"-2.5\",\"factoryName\":\"华纺\",\"status\":0,\"approvalStatus\":1,\"createTime\":0}]}");
        ReceiptOrderListActivity list = open(ReceiptOrderListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> hasRow(rows, R.id.tv_title) && rows.getAdapter().getItemCount() >= 2));
        // money paid out shows negative; an adjustment shows as sent
        assertEquals("供货商付款", rowText(rows, 0, R.id.tv_title));
        // A payment of 300 shows as -300, because the money goes out.
        assertEquals("-300", rowText(rows, 0, R.id.tv_amount));
        assertEquals("调整金额", rowText(rows, 1, R.id.tv_title));
        assertEquals("-2.5", rowText(rows, 1, R.id.tv_amount));
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row starts the detail screen for a result, so the intent is read from the for-result
        // queue.
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        ReceiptOrderDetailActivity screen = open(ReceiptOrderDetailActivity.class, next);
        assertTrue(waitFor(() -> text(screen, R.id.tv_money).length() > 0));
        assertEquals("300.00", text(screen, R.id.tv_money));
        assertEquals("华纺", text(screen, R.id.tv_other_name));
        assertEquals("供货商", text(screen, R.id.tv_name_type));
        // a negative trim still counts as a trim
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_trim_money).getVisibility());
        // The detail is asked for by the tapped row's id 5.
        assertEquals("5", backend.requests("finance/payment_detail.do").get(0).field("id"));

        // Revoking sends the order id and then finishes the screen; the two waits below check both
        // steps.
        screen.findViewById(R.id.tv_return).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waitFor(() -> !backend.requests("finance/revoke_payment.do").isEmpty()));
        assertEquals("5", backend.requests("finance/revoke_payment.do").get(0).field("id"));
        assertTrue(waitFor(screen::isFinishing));
    }

    @Test
    public void paymentOrderOpenedByItsNumberRevokesTheLoadedOrder() throws Exception {
        // The loaded order carries id 8, while the intent carries only an order number.
        backend.put("finance_data/factory_payment.do", "{\"code\":200,\"data\":{\"id\":8,\"type\":0,\"status\":0,"
                + "\"amount\":\"300\",\"trimAmount\":\"0\",\"factoryName\":\"华纺\",\"createTime\":0,\"tallyTime\":0}}");
        // a bank detail row opens the order by its number only
        ReceiptOrderDetailActivity screen = open(ReceiptOrderDetailActivity.class, new Intent().putExtra("orderNo", "FK8"));
        assertTrue(waitFor(() -> "华纺".equals(text(screen, R.id.tv_other_name))));
        screen.findViewById(R.id.tv_return).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waitFor(() -> !backend.requests("finance/revoke_payment.do").isEmpty()));
        // The revoke sends the id from the loaded order, 8, because the intent has no id.
        assertEquals("8", backend.requests("finance/revoke_payment.do").get(0).field("id"));
    }

    @Test
    public void hubListsItsButtonsAndOpensEachScreenByAction() throws Exception {
        // The hub is reached by action, and parentId 3 selects which buttons it asks for.
        Intent open = new Intent("com.buxiaosheng.finance").putExtra("parentId", 3);
        assertEquals(FinanceActivity.class.getName(),
                context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        FinanceActivity hub = open(FinanceActivity.class, open);
        RecyclerView buttons = hub.findViewById(R.id.rv_finance_item);
        assertTrue(waitFor(() -> buttons.getAdapter().getItemCount() > 0));
        // parentId 3 from the intent is sent as buttonId.
        assertEquals("3", backend.requests("home/button_page.do").get(0).field("buttonId"));
        buttons.measure(0, 0);
        // The layout gives every button a bound child, so getChildAt(i) is not null inside the
        // loop.
        buttons.layout(0, 0, 1080, 1920);
        for (int i = 0; i < buttons.getAdapter().getItemCount(); i++) {
            buttons.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Each click should start exactly one activity. The queue is drained one intent per
            // button, so a button that starts nothing leaves started null and makes the next line
            // throw.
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
        // The approver list must load before the approver dialog can offer entries.
        assertTrue(waitFor(() -> !backend.requests("approval/approver_list.do").isEmpty()));
        shadowOf(Looper.getMainLooper()).idle();

        click(screen, R.id.ll_select_type);
        // The subject picker is started for a result. The test answers with request code 1 and a
        // subject whose id 4 is sent as costsubjectId.
        Intent subjectPick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(subjectPick, 1, new Intent().putExtra("entity",
                new Gson().fromJson("{\"id\":4,\"name\":\"房租\"}", SubjectListEntity.class)));
        ((EditText) screen.findViewById(R.id.et_cost)).setText("88.5");
        click(screen, R.id.ll_select_time);
        // The date dialog's buttons are built in code, so the confirm button is found by its text.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(screen, R.id.ll_select_approver);
        pickInLatestDialog(R.id.list_view, 0);
        click(screen, R.id.tv_comfirm);
        // Saving first asks for confirmation; only this second confirm sends the expense.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        assertTrue(waitFor(() -> !backend.requests("finance/expend_add.do").isEmpty()));
        BackendStandIn.Request sent = backend.requests("finance/expend_add.do").get(0);
        assertEquals("88.5", sent.field("amount"));
        assertEquals("4", sent.field("costsubjectId"));
        assertEquals("2", sent.field("approverId"));
        // Only the length of the tally time is checked, so the test does not depend on the date
        // the dialog picks.
        assertEquals(14, sent.field("tallyTime").length());
        // After a successful send the form is reset, and the subject label empties.
        assertTrue(waitFor(() -> text(screen, R.id.tv_expend_type).isEmpty()));
    }

    @Test
    public void expenseListOpensTheDetailWhichApprovesWithTheApprovalIds() throws Exception {
        // The list record id 31 is the expense the detail then loads. An approvalStatus of 1 in
        // the list and 0 in the detail gives each screen its own label.
        backend.put("finance/expend_list.do", "{\"code\":200,\"data\":[{\"id\":31,\"costsubjectName\":\"房租\",\"amount\":\"88.5\","
                + "\"tallyTime\":0,\"status\":0,\"approvalStatus\":1}]}");
        backend.put("finance/expend_detail.do", "{\"code\":200,\"data\":{\"id\":31,\"costsubjectName\":\"房租\",\"amount\":\"88.5\","
                + "\"approvalStatus\":0,\"approverName\":\"老板\"}}");
        ExpendListActivity list = open(ExpendListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> hasRow(rows, R.id.tv_expend_amount)));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // An expense of 88.5 shows as -88.50, money out with two decimals.
        assertEquals("-88.50", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_expend_amount)).getText().toString());
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detailIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        // The list passes the id as a long.
        assertEquals(31L, detailIntent.getLongExtra("id", 0));

        // from the reimbursement approval list the ids arrive as ints
        ExpendDetailActivity detail = open(ExpendDetailActivity.class,
                new Intent().putExtra("id", 31).putExtra("approvalId", 8).putExtra("showBtn", true));
        assertTrue(waitFor(() -> text(detail, R.id.tv_subject).length() > 0));
        assertEquals("88.50", text(detail, R.id.tv_amount));
        // approvalStatus 0 shows as waiting for the named approver.
        assertEquals("等待老板审批", text(detail, R.id.tv_status));
        assertEquals("31", backend.requests("finance/expend_detail.do").get(0).field("id"));
        click(detail, R.id.tv_refuse);
        // Refusing also goes through a confirm dialog before anything is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitFor(() -> !backend.requests("approval/expend_refuse.do").isEmpty()));
        BackendStandIn.Request sent = backend.requests("approval/expend_refuse.do").get(0);
        assertEquals("8", sent.field("approvalId"));
        assertEquals("31", sent.field("expendId"));
        // The screen finishes after the refusal is sent.
        assertTrue(waitFor(detail::isFinishing));
    }

    @Test
    public void paymentEntryShowsTheBalanceAfterPaymentAndSendsThePayment() throws Exception {
        // The supplier owes 100. That arrear is the base of the balance computed below.
        backend.put("vendor/fun_vendor_list.do", "{\"code\":200,\"data\":[{\"id\":12,\"name\":\"华纺\",\"arrear\":100}]}");
        backend.put("bank/pay_list.do", "{\"code\":200,\"data\":[{\"id\":6,\"name\":\"工行\",\"amount\":\"900\"}]}");
        backend.put("approval/approvers.do", "{\"code\":200,\"data\":[{\"id\":2,\"memberName\":\"老板\"}]}");
        ReceiptOrderActivity screen = open(ReceiptOrderActivity.class, new Intent());
        // The entry form is the first fragment of the pager; its view holds every field used
        // below.
        View page = screen.getSupportFragmentManager().getFragments().get(0).getView();
        AutoCompleteTextView name = page.findViewById(R.id.et_name);
        name.setText("华");
        assertTrue(waitFor(() -> !backend.requests("vendor/fun_vendor_list.do").isEmpty()));
        assertTrue(waitFor(() -> name.getAdapter().getCount() > 0));
        // The suggestion's item click is called directly with position 0, choosing supplier 12.
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("前欠款：￥100.00", ((TextView) page.findViewById(R.id.tv_arrear)).getText().toString());

        // balance after payment = arrear + money - trim
        ((EditText) page.findViewById(R.id.et_money)).setText("30");
        ((EditText) page.findViewById(R.id.et_trim_money)).setText("5");
        // 100 + 30 − 5 = 125. The result prints with a single decimal, unlike the arrear line
        // above.
        assertEquals("付款后金额：￥125.0", ((TextView) page.findViewById(R.id.tv_arrear_after)).getText().toString());

        openListDialog(page.findViewById(R.id.ll_select_bank));
        pickInLatestDialog(R.id.list_view, 0);
        page.findViewById(R.id.tv_tally_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tally date dialog is confirmed by its text, as in the expense test.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        page.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The save confirmation opens the approver dialog, and pick 0 is approver 2.
        openListDialog(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        pickInLatestDialog(R.id.list_view, 0);

        assertTrue(waitFor(() -> !backend.requests("finance/payment_add.do").isEmpty()));
        BackendStandIn.Request sent = backend.requests("finance/payment_add.do").get(0);
        assertEquals("30", sent.field("amount"));
        assertEquals("5", sent.field("trimAmount"));
        assertEquals("12", sent.field("factoryId"));
        assertEquals("6", sent.field("bankId"));
        // type 0 is sent with the payment.
        assertEquals("0", sent.field("type"));
        assertEquals("2", sent.field("approverId"));
    }

    @Test
    public void arrearsOpenTheCustomersReconciliationWithSignedAmountsAndTrims() throws Exception {
        // One customer, id 41, owes 350. That record drives both the arrear total and the row
        // tapped below.
        backend.put("finance_data/coustomer_arrear_list.do", "{\"code\":200,\"data\":{\"totalArrear\":\"350\",\"itemList\":["
                + "{\"id\":41,\"customerName\":\"恒达\",\"arrear\":\"350\",\"repayment\":0,\"salesmanName\":\"小王\"}]}}");
        backend.put("finance_data/coustomer_bill_info.do", "{\"code\":200,\"data\":{\"customerName\":\"恒达\",\"arrear\":\"350\",\"repaymentTime\":0}}");
        backend.put("finance_data/coustomer_bill_list.do", "{\"code\":200,\"data\":["
                + "{\"orderNo\":\"XS1\",\"type\":0,\"amount\":\"400\",\"createTime\":0},"
                + "{\"orderNo\":\"SK1\",\"type\":2,\"amount\":\"-50\",\"alreadyAmount\":\"50\",\"trimPrice\":\"0\",\"createTime\":0},"
                + "{\"orderNo\":\"TZ1\",\"type\":2,\"amount\":\"-2\",\"alreadyAmount\":\"0\",\"trimPrice\":\"2\",\"createTime\":0}]}");
        CustomArrearActivity arrears = open(CustomArrearActivity.class, new Intent());
        RecyclerView rows = arrears.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> hasRow(rows, R.id.tv_drawer) && !text(arrears, R.id.tv_arrear).isEmpty()));
        assertEquals("350.00", text(arrears, R.id.tv_arrear));
        assertEquals("恒达", rowText(rows, 0, R.id.tv_drawer));
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(arrears).getNextStartedActivity();
        // The customer id is passed as a long, which the reconciliation screen then sends as
        // customerId.
        assertEquals(41L, next.getLongExtra("customerId", 0));

        ReconciliationActivity bills = open(ReconciliationActivity.class, next);
        RecyclerView items = bills.findViewById(R.id.rv_item);
        // Waits for all three bills and for the arrear header, which come from two separate
        // requests.
        assertTrue(waitFor(() -> hasRow(items, R.id.tv_bill_type) && items.getAdapter().getItemCount() >= 3 && !text(bills, R.id.tv_arrear_money).isEmpty()));
        // The arrear header shows 350 as sent, without decimals.
        assertEquals("现欠款：350", text(bills, R.id.tv_arrear_money));
        assertEquals("41", backend.requests("finance_data/coustomer_bill_list.do").get(0).field("customerId"));
        // a sale adds to the debt and shows signed; receipts and trims show as sent
        assertEquals("销售单", rowText(items, 0, R.id.tv_bill_type));
        // The sale of 400 shows as +400; the receipt keeps its own sign, -50.
        assertEquals("+400", rowText(items, 0, R.id.tv_money));
        assertEquals("客户收款单", rowText(items, 1, R.id.tv_bill_type));
        assertEquals("-50", rowText(items, 1, R.id.tv_money));
        // a receipt that moved no money but carries a trim is an adjustment
        assertEquals("调整金额", rowText(items, 2, R.id.tv_bill_type));
    }

    @Test
    public void purchaseDetailSumsTheLinesTotalsAndPayables() throws Exception {
        backend.put("finance_data/buy_detail.do", "{\"code\":200,\"data\":{\"orderNo\":\"CG9\",\"factoryName\":\"华纺\","
                + "\"copewithPrice\":\"130.5\",\"purchaseType\":1,\"createTime\":0}}");
        // Line totals 3 and 5 sum to 8, and receivables 100.25 and 30.25 sum to 130.50.
        backend.put("purchase/handled_products.do", "{\"code\":200,\"data\":["
                + "{\"productName\":\"棉布\",\"total\":3,\"receivableAmount\":\"100.25\",\"colorList\":[]},"
                + "{\"productName\":\"麻布\",\"total\":5,\"receivableAmount\":\"30.25\",\"colorList\":[]}]}");
        FactoryReconciliationDetailActivity screen = open(FactoryReconciliationDetailActivity.class,
                new Intent().putExtra("orderNo", "CG9"));
        assertTrue(waitFor(() -> text(screen, R.id.tv_total).length() > 0));
        assertEquals("8", text(screen, R.id.tv_total));
        // The summed price, 130.50, matches the stored payable of 130.5; both show with two
        // decimals.
        assertEquals("130.50", text(screen, R.id.tv_price));
        assertEquals("130.50", text(screen, R.id.tv_copewith_price));
        // The product lines are asked for by the order number from the intent.
        assertEquals("CG9", backend.requests("purchase/handled_products.do").get(0).field("orderNo"));
    }

    @Test
    public void saleDetailLoadsTheOrderThenItsProducts() throws Exception {
        // orderDetailId 77 in this reply is what the product request must carry, so the product
        // load follows the order load.
        backend.put("finance_data/order_info.do", "{\"code\":200,\"data\":{\"orderDetailId\":77,\"orderNo\":\"XS1\",\"customerName\":\"恒达\","
                + "\"netreceiptsPrice\":\"300\",\"arrearsPrice\":\"100\",\"receivablePrice\":\"400\",\"total\":\"2\"}}");
        backend.put("finance_data/order_product.do", "{\"code\":200,\"data\":[{\"productName\":\"棉布\",\"totalNumber\":\"20\",\"colorList\":[]}]}");
        ReconciliationSaleDetailActivity screen = open(ReconciliationSaleDetailActivity.class, new Intent().putExtra("id", "XS1"));
        // Waiting for the product request ensures the order reply has already filled the header.
        assertTrue(waitFor(() -> !backend.requests("finance_data/order_product.do").isEmpty()));
        assertEquals("恒达", text(screen, R.id.tv_name));
        assertEquals("100", text(screen, R.id.tv_arrear));
        // The receivable line shows 400 as sent, after its label.
        assertEquals("本单应收金额：400", text(screen, R.id.tv_price));
        assertEquals("77", backend.requests("finance_data/order_product.do").get(0).field("orderDetailId"));
    }

    @Test
    public void assetAndFinancingApprovalsSendTheChosenAccount() throws Exception {
        backend.put("bank/pay_list.do", "{\"code\":200,\"data\":[{\"id\":6,\"name\":\"工行\",\"amount\":\"900\"}]}");
        // type 0 with secondType 3 is labelled as a fixed-asset sale; approvalId 15 and secondType
        // are sent back on agree.
        IntoAssetActivity asset = open(IntoAssetActivity.class, new Intent().putExtra("type", 0).putExtra("secondType", 3)
                .putExtra("approvalId", 15).putExtra("operatorId", 7).putExtra("cleanId", 2).putExtra("assetType", 1));
        assertEquals("出售固定资产", text(asset, R.id.tv_type));
        click(asset, R.id.tv_save);
        // Saving with no account picked sends nothing. The check runs at once, so only a request
        // sent during the tap itself would be caught.
        assertTrue(backend.requests("assetBuy/agreeToApprove.do").isEmpty());
        openListDialog(asset.findViewById(R.id.ll_select_bank));
        pickInLatestDialog(R.id.list_view, 0);
        ((EditText) asset.findViewById(R.id.et_money)).setText("5000");
        click(asset, R.id.tv_save);
        assertTrue(waitFor(() -> !backend.requests("assetBuy/agreeToApprove.do").isEmpty()));
        BackendStandIn.Request sent = backend.requests("assetBuy/agreeToApprove.do").get(0);
        assertEquals("15", sent.field("approvalId"));
        assertEquals("6", sent.field("bankId"));
        assertEquals("5000", sent.field("amount"));
        // secondType 3 from the intent is echoed in the request.
        assertEquals("3", sent.field("secondType"));

        FinancingManagementActivity financing = open(FinancingManagementActivity.class, new Intent().putExtra("id", 4)
                .putExtra("amount", "1000").putExtra("trimAmount", "0").putExtra("approvalId", 16).putExtra("financingId", 9));
        assertEquals("1000.00", text(financing, R.id.tv_amount));
        // A trim of 0 hides the trim row.
        assertEquals(View.GONE, financing.findViewById(R.id.ll_trim_money).getVisibility());
        openListDialog(financing.findViewById(R.id.ll_select_bank));
        pickInLatestDialog(R.id.list_view, 0);
        click(financing, R.id.tv_save);
        assertTrue(waitFor(() -> !backend.requests("financing/agreeToApprove.do").isEmpty()));
        assertEquals("9", backend.requests("financing/agreeToApprove.do").get(0).field("financingId"));
        assertEquals("6", backend.requests("financing/agreeToApprove.do").get(0).field("bankId"));
    }

    @Test
    public void customerRefundShowsDebtOrDepositLeftAfterTheRefund() throws Exception {
        // The customer owes 350 and holds a deposit of 80. Both bases are used below.
        backend.put("customer/customer_list.do", "{\"code\":200,\"data\":[{\"id\":41,\"name\":\"恒达\",\"arrear\":350,\"deposit\":80}]}");
        ReceiptOrderActivity screen = open(ReceiptOrderActivity.class, new Intent());
        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.vp_receipt_order)).setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        View page = null;
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The refund page is found by its type, since the pager's fragment order is not fixed.
            if (f instanceof com.project.buxiaosheng.View.fragment.CustomerRefundFragment) page = f.getView();
        }
        AutoCompleteTextView name = page.findViewById(R.id.et_name);
        name.setText("恒");
        assertTrue(waitFor(() -> name.getAdapter().getCount() > 0));
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        TextView now = page.findViewById(R.id.tv_arrear);
        TextView after = page.findViewById(R.id.tv_arrear_after);
        assertEquals("当前欠款：￥350.00", now.getText().toString());
        ((EditText) page.findViewById(R.id.et_money)).setText("30");

        // refund with returned goods: the refund lowers the debt
        page.findViewById(R.id.ll_refund_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickInLatestDialog(R.id.list_view, 0);
        // Pick 0, a refund with returned goods: 350 − 30 = 320, printed with one decimal.
        assertEquals("退款后欠款：￥320.0", after.getText().toString());
        // deposit refund: the deposit is what is left over
        page.findViewById(R.id.ll_refund_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickInLatestDialog(R.id.list_view, 2);
        assertEquals("可退定金：￥80.00", now.getText().toString());
        // Pick 2, a deposit refund: the header switches to the deposit of 80, and 80 − 30 = 50 is
        // what is left.
        assertEquals("退款后结余定金：￥50.0", after.getText().toString());
        // direct refund without goods: only the debt shows
        page.findViewById(R.id.ll_refund_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickInLatestDialog(R.id.list_view, 1);
        // Pick 1, a direct refund: the after line is hidden, so only the current debt shows.
        assertEquals(View.GONE, after.getVisibility());
    }

    @Test
    public void receiptListSignsTheAmountsAndOpensTheReceipt() throws Exception {
        // Row 0 is receipt 61 of 120.5, and row 1 is type 1 of -3. Amounts arrive here as numbers,
        // not strings.
        backend.put("finance/receipt_list.do", "{\"code\":200,\"data\":["
                + "{\"id\":61,\"type\":0,\"name\":\"工行\",\"amount\":120.5,\"status\":0,\"approvalStatus\":1,\"createTime\":0},"
                + "{\"id\":62,\"type\":1,\"name\":\"工行\",\"amount\":-3,\"status\":0,\"approvalStatus\":1,\"createTime\":0}]}");
        backend.put("finance/receipt_detail.do", "{\"code\":200,\"data\":{\"type\":0,\"amount\":\"120.5\",\"customerName\":\"恒达\","
                + "\"bankName\":\"工行\",\"operatorName\":\"小王\",\"tirmAmount\":\"0\",\"createTime\":0,\"tallyTime\":0}}");
        ReceiptListActivity list = open(ReceiptListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> hasRow(rows, R.id.tv_title) && rows.getAdapter().getItemCount() >= 2));
        assertEquals("客户收款单", rowText(rows, 0, R.id.tv_title));
        // A receipt shows with a plus sign, and the type 1 row keeps its own -3 under the
        // adjustment label.
        assertEquals("+120.5", rowText(rows, 0, R.id.tv_amount));
        assertEquals("调整金额", rowText(rows, 1, R.id.tv_title));
        assertEquals("-3", rowText(rows, 1, R.id.tv_amount));
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        // The list passes id 61 as a long.
        assertEquals(61L, next.getLongExtra("id", 0));

        ReceiptDetailActivity detail = open(ReceiptDetailActivity.class, next);
        assertTrue(waitFor(() -> text(detail, R.id.tv_money).length() > 0));
        assertEquals("120.50", text(detail, R.id.tv_money));
        assertEquals("恒达", text(detail, R.id.tv_other_name));
        assertEquals("61", backend.requests("finance/receipt_detail.do").get(0).field("id"));
    }

    @Test
    public void aReceiptPrintTheServerRefusesIsNotReportedAsPrinted() throws Exception {
        backend.put("finance/receipt_detail.do", "{\"code\":200,\"data\":{\"type\":0,\"amount\":\"120.5\",\"customerName\":\"恒达\","
                + "\"bankName\":\"工行\",\"operatorName\":\"小王\",\"tirmAmount\":\"0\",\"createTime\":0,\"tallyTime\":0}}");
        // The printer list's first sale printer, id 3, is the one the confirm prints to.
        backend.put("print/printer_list.do", "{\"code\":200,\"data\":{\"saleList\":[{\"id\":3,\"name\":\"前台\"}]}}");
        // The print reply fails with a message, and the test expects that message as a toast
        // instead of a printed notice.
        backend.put("print/print_receipt.do", "{\"code\":500,\"message\":\"打印机离线\",\"data\":null}");
        ReceiptDetailActivity detail = open(ReceiptDetailActivity.class, new Intent().putExtra("id", 61L).putExtra("showPrint", true));
        assertTrue(waitFor(() -> text(detail, R.id.tv_money).length() > 0));
        click(detail, R.id.iv_search);
        // The printer dialog builds its confirm button after it shows, so the wait also checks for
        // that button.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitFor(() -> !backend.requests("print/print_receipt.do").isEmpty()));
        assertEquals("3", backend.requests("print/print_receipt.do").get(0).field("printId"));
        assertTrue(waitFor(() -> "打印机离线".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aFailedLaterPageOfReceiptsIsAskedForAgainOnATap() throws Exception {
        String path = "finance/receipt_list.do";
        // Only page 1 succeeds. Page 2 answers with a failure, so the footer turns into a retry
        // row.
        backend.put(path + "/pageNo=1", "{\"code\":200,\"data\":["
                + "{\"id\":61,\"type\":0,\"name\":\"工行\",\"amount\":120.5,\"status\":0,\"approvalStatus\":1,\"createTime\":0}]}");
        backend.put(path + "/pageNo=2", "{\"code\":500,\"message\":\"稍后再试\",\"data\":null}");
        ReceiptListActivity list = open(ReceiptListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> hasRow(rows, R.id.tv_title)));
        // the list asks for page 2 by itself when its end shows
        assertTrue(waitFor(() -> backend.requests(path).size() == 2 && "加载失败，点击重试".equals(rowText(rows, 1))));
        rows.getChildAt(1).performClick();
        assertTrue(waitFor(() -> backend.requests(path).size() == 3));
        // The tap asks for page 2 again, not page 3.
        assertEquals("2", backend.requests(path).get(2).field("pageNo"));
    }

    /**
     * Reads a row whose whole view is a TextView, such as the load-more footer, which has no child
     * view ids.
     */
    private static String rowText(RecyclerView list, int row) {
        list.measure(0, 0);
        // The layout gives the list real bounds, so the footer row is bound before getChildAt.
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.getChildAt(row)).getText().toString();
    }

    @Test
    public void accountFlowShowsTotalsAndOpensEachRowsDocument() throws Exception {
        // Row 0 is type 4 with order FY1, and row 1 is type 2 with order TD1. The two types open
        // different screens.
        backend.put("finance_data/bank_detail_list.do", "{\"code\":200,\"data\":{\"totalIncome\":\"1200\",\"totalExpenditure\":\"88.5\",\"itemList\":["
                + "{\"type\":4,\"orderNo\":\"FY1\",\"amount\":\"-88.5\",\"createTime\":0},"
                + "{\"type\":2,\"orderNo\":\"TD1\",\"amount\":\"-10\",\"createTime\":0}]}}");
        BankDetailListActivity flow = open(BankDetailListActivity.class, new Intent());
        RecyclerView rows = flow.findViewById(R.id.rvList);
        assertTrue(waitFor(() -> hasRow(rows, R.id.tv_price) && rows.getAdapter().getItemCount() >= 2));
        assertEquals("1200.00", text(flow, R.id.tvTotalIncome));
        // The expenditure of 88.5 shows as 88.50.
        assertEquals("88.50", text(flow, R.id.tvTotalExpenditure));
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent expense = shadowOf(flow).getNextStartedActivity();
        assertEquals(ExpendDetailActivity.class.getName(), expense.getComponent().getClassName());
        // The type 4 row opens the expense detail by order number, not by id.
        assertEquals("FY1", expense.getStringExtra("orderNo"));
        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The type 2 row passes its order number under the id key instead.
        assertEquals("TD1", shadowOf(flow).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void reimbursementApprovalPaysFromTheChosenAccount() throws Exception {
        // Pending reimbursement 8 is for expense 31, and the agree request sends both ids.
        backend.put("approval/expend_list.do", "{\"code\":200,\"data\":[{\"id\":8,\"expendId\":31,\"expendStatus\":0,"
                + "\"initiatorName\":\"小王\",\"costsubjectName\":\"房租\",\"amount\":\"88.5\",\"createTime\":0}]}");
        backend.put("bank/pay_list.do", "{\"code\":200,\"data\":[{\"id\":6,\"name\":\"工行\",\"amount\":\"900\"}]}");
        // the approval pages live in the approval screen; any finance screen can host one here
        ReceiptOrderApprovalActivity host = open(ReceiptOrderApprovalActivity.class, new Intent());
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ReimbursementFragment.newInstance(0)).commitNow();
        RecyclerView rows = host.findViewById(R.id.rv_approval);
        assertTrue(waitFor(() -> hasRow(rows, R.id.tv_expend_money)));
        // The amount shows with two decimals; the initiator line is built from the initiator name.
        assertEquals("88.50", rowText(rows, 0, R.id.tv_expend_money));
        assertEquals("小王的报销", rowText(rows, 0, R.id.tv_initiator_name));
        // Agreeing opens the account dialog straight away, and pick 0 is account 6, which the
        // request sends as bankId.
        openListDialog(rows.getChildAt(0).findViewById(R.id.tv_agree));
        pickInLatestDialog(R.id.list_view, 0);
        assertTrue(waitFor(() -> !backend.requests("approval/expend_agree.do").isEmpty()));
        BackendStandIn.Request sent = backend.requests("approval/expend_agree.do").get(0);
        assertEquals("8", sent.field("approvalId"));
        assertEquals("31", sent.field("expendId"));
        assertEquals("6", sent.field("bankId"));
    }
}
