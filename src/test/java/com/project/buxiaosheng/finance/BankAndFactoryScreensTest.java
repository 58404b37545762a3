/*
 * Opens the bank, transfer, factory-arrear, reconciliation and approval-detail screens the way the
 * app does: by action, or by tapping a row and opening the intent it started. The backend replies
 * are registered before each screen opens. Each test then checks both the rendered text and the
 * fields of the requests the screen sent. A signed-in boss account is set up before every test,
 * and clickRow ties a tapped row to the next activity it started.
 */
package com.project.buxiaosheng.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.AssetDetailActivity;
import com.project.buxiaosheng.View.activity.finance.BankDetailListActivity;
import com.project.buxiaosheng.View.activity.finance.BankListActivity;
import com.project.buxiaosheng.View.activity.finance.BankTransferActivity;
import com.project.buxiaosheng.View.activity.finance.BankTransferDetailActivity;
import com.project.buxiaosheng.View.activity.finance.BankTransferListActivity;
import com.project.buxiaosheng.View.activity.finance.FactoryArrearActivity;
import com.project.buxiaosheng.View.activity.finance.FactoryReconciliationActivity;
import com.project.buxiaosheng.View.activity.finance.FactoryReconciliationPaymentDetailActivity;
import com.project.buxiaosheng.View.activity.finance.FinanceReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.finance.FinancingDetailActivity;
import com.project.buxiaosheng.View.activity.finance.ReceiptOrderApprovalActivity;
import com.project.buxiaosheng.View.activity.finance.ReconciliationActivity;
import com.project.buxiaosheng.View.fragment.AssetManagementFragment;
import com.project.buxiaosheng.View.fragment.FinancingManagemantFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

/**
 * Bank accounts and transfers, the factory arrears and their reconciliation, and the asset and
 * financing approval details, opened as the app opens them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BankAndFactoryScreensTest extends FinanceTestBase {
    /**
     * Runs before every test. The companyId 1 given here is the value the transfer request is
     * expected to carry.
     */
    @Before
    public void signInAsBoss() {
        signIn("{\"userId\":7,\"token\":\"t\",\"companyId\":1,\"userType\":1}");
    }

    /**
     * Taps row i of a list and returns the intent that the tap started. It returns null if the tap
     * started nothing.
     */
    private static Intent clickRow(Activity screen, RecyclerView rows, int i) {
        rows.measure(0, 0);
        // The measure and the 1080 by 4000 layout give the list real bounds. Without them the list
        // may bind no children, and getChildAt returns null.
        rows.layout(0, 0, 1080, 4000);
        click(rows.getChildAt(i));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void bankListShowsEachAccountAndOpensItsFlow() throws Exception {
        // Total 1500 with two accounts: row 0 is id 6 with amount 1000, and row 1 is id 7 with
        // amount 500.
        backend.put("finance_data/bank_detail_index.do", "{\"code\":200,\"data\":{\"totalAmount\":\"1500\",\"itemList\":["
                + "{\"bankId\":6,\"bankName\":\"工行\",\"amount\":\"1000\"},{\"bankId\":7,\"bankName\":\"现金\",\"amount\":\"500\"}]}}");
        BankListActivity banks = open(BankListActivity.class, new Intent("com.buxiaosheng.finance.BANK_LIST"));
        RecyclerView rows = banks.findViewById(R.id.rv_item);
        // Waits until the product view of some row exists and both records are bound, so the row
        // reads below see data.
        assertTrue(waitFor(() -> hasRow(rows, R.id.tv_product) && rows.getAdapter().getItemCount() >= 2));
        assertEquals("1500.00", text(banks, R.id.tv_money));
        assertEquals("现金", rowText(rows, 1, R.id.tv_product));
        // Amounts show with a currency sign and two decimals, so 1000 becomes ￥1000.00.
        assertEquals("￥1000.00", rowText(rows, 0, R.id.item_value));

        // Row 1 is the account with id 7, and its flow screen asks the bank detail list for that
        // bankId.
        BankDetailListActivity flow = open(BankDetailListActivity.class, clickRow(banks, rows, 1));
        assertTrue(waitFor(() -> !backend.requests("finance_data/bank_detail_list.do").isEmpty()));
        assertEquals("7", backend.requests("finance_data/bank_detail_list.do").get(0).field("bankId"));

        // The screen's button starts the transfer screen; only the class it names is checked.
        click(banks.findViewById(R.id.tv_btn));
        assertEquals(BankTransferActivity.class.getName(), shadowOf(banks).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void transferIsSentOnlyWithinTheSourceBalance() throws Exception {
        // Source account 6 has a balance of 900 and target account 7 has 50. These are the
        // balances the limit check uses.
        backend.put("bank/pay_list.do", "{\"code\":200,\"data\":[{\"id\":6,\"name\":\"工行\",\"amount\":\"900\"},{\"id\":7,\"name\":\"现金\",\"amount\":\"50\"}]}");
        BankTransferActivity screen = open(BankTransferActivity.class, new Intent().setClass(context, BankTransferActivity.class));
        openListDialog(screen.findViewById(R.id.ll_give_bank));
        pickInLatestDialog(R.id.list_view, 0);
        openListDialog(screen.findViewById(R.id.ll_get_bank));
        pickInLatestDialog(R.id.list_view, 1);
        // The balance label follows the picked source account, so it shows 900 and not the
        // target's 50.
        assertEquals("余额：￥900.0", text(screen, R.id.tv_balance));
        ((EditText) screen.findViewById(R.id.et_money)).setText("1000");
        // 1000 is above the 900 balance, so this tap must send nothing. The size assert below
        // proves it, since only one request reaches the backend.
        click(screen.findViewById(R.id.tv_comfirm));
        ((EditText) screen.findViewById(R.id.et_money)).setText("900");
        click(screen.findViewById(R.id.tv_comfirm));
        assertTrue(waitFor(() -> !backend.requests("finance/bank_convert.do").isEmpty()));
        assertEquals(1, backend.requests("finance/bank_convert.do").size());
        BackendStandIn.Request sent = backend.requests("finance/bank_convert.do").get(0);
        // The second tap, for exactly 900, equals the balance and is sent.
        assertEquals("900", sent.field("amount"));
        assertEquals("6", sent.field("outBankId"));
        assertEquals("工行", sent.field("outBankName"));
        assertEquals("7", sent.field("intoBankId"));
        // companyId comes from the sign-in in signInAsBoss, not from the form.
        assertEquals("1", sent.field("companyId"));
    }

    @Test
    public void transferRecordsOpenTheTransfer() throws Exception {
        // One record, id 15, with account names given as names only. The detail reply is
        // registered so that opening the record can load it.
        backend.put("finance/bank_convert_list.do", "{\"code\":200,\"data\":[{\"id\":15,\"amount\":\"300\",\"createTime\":0,"
                + "\"intoBankName\":\"工行\",\"outBankName\":\"现金\"}]}");
        backend.put("finance/bank_convert_detail.do", "{\"code\":200,\"data\":{\"amount\":\"300\",\"createTime\":0,\"outBankName\":\"现金\"}}");
        BankTransferListActivity list = open(BankTransferListActivity.class, new Intent("com.buxiaosheng.finance.BANK_TRANSFER_LIST"));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> hasRow(rows, R.id.item_sales_amount)));
        // A transfer record shows its amount with a plus sign, so 300 becomes +300.
        assertEquals("+300", rowText(rows, 0, R.id.item_sales_amount));
        assertEquals("转出银行：现金", rowText(rows, 0, R.id.tv_out_bank_name));
        // The first list request asks for page 1.
        assertEquals("1", backend.requests("finance/bank_convert_list.do").get(0).field("pageNo"));

        // Tapping the record opens its detail screen, which asks for the record by its id 15.
        open(BankTransferDetailActivity.class, clickRow(list, rows, 0));
        assertTrue(waitFor(() -> !backend.requests("finance/bank_convert_detail.do").isEmpty()));
        assertEquals("15", backend.requests("finance/bank_convert_detail.do").get(0).field("id"));
    }

    @Test
    public void factoryArrearsOpenTheReconciliationWhoseRowsOpenTheirDocuments() throws Exception {
        // One factory, id 12, owing 820. The replies registered for the bill info, the bill list
        // and the two document detail paths serve the screens opened below.
        backend.put("finance_data/factory_arrear_list.do", "{\"code\":200,\"data\":{\"totalArrear\":\"820\",\"itemList\":["
                + "{\"id\":12,\"factoryName\":\"华纺\",\"arrear\":\"820\",\"repayment\":0}]}}");
        backend.put("finance_data/factory_bill_info.do", "{\"code\":200,\"data\":{\"factoryName\":\"华纺\",\"arrear\":\"820\",\"repaymentTime\":0}}");
        backend.put("finance_data/factory_bill_list.do", "{\"code\":200,\"data\":["
                + "{\"type\":2,\"orderNo\":\"FK1\",\"amount\":\"-30\",\"alreadyAmount\":\"30\",\"trimPrice\":\"0\",\"createTime\":0},"
                + "{\"type\":8,\"orderNo\":\"SK2\",\"amount\":\"-8\",\"createTime\":0}]}");
        backend.put("finance_data/factory_payment.do", "{\"code\":200,\"data\":{\"type\":0,\"amount\":\"30\",\"trimAmount\":\"5\","
                + "\"factoryName\":\"华纺\",\"bankName\":\"工行\",\"createTime\":0,\"tallyTime\":0}}");
        backend.put("finance_data/coustomer_receipt.do", "{\"code\":200,\"data\":{\"customerName\":\"华纺\",\"amount\":\"8\","
                + "\"tirmAmount\":\"1\",\"bankName\":\"工行\",\"createTime\":0,\"tallyTime\":0}}");
        FactoryArrearActivity arrears = open(FactoryArrearActivity.class, new Intent("com.buxiaosheng.finance.FACTORY_ARREAR"));
        RecyclerView rows = arrears.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> hasRow(rows, R.id.tv_name)));
        assertEquals("820.00", text(arrears, R.id.tv_arrear));
        // The arrear list asks for the highest amounts first by default.
        assertEquals("DESC", backend.requests("finance_data/factory_arrear_list.do").get(0).field("amountSort"));

        // Tapping the factory row opens its reconciliation screen. That screen asks for the bill
        // list by factoryId 12, taken from the tapped record.
        FactoryReconciliationActivity bills = open(FactoryReconciliationActivity.class, clickRow(arrears, rows, 0));
        RecyclerView items = bills.findViewById(R.id.rv_item);
        // Waits for both bill rows and for the header filled from the bill info. The two loads can
        // finish in either order.
        assertTrue(waitFor(() -> hasRow(items, R.id.tv_type_name) && items.getAdapter().getItemCount() >= 2
                && !text(bills, R.id.tv_company).isEmpty()));
        assertEquals("累计欠款：820.00", text(bills, R.id.tv_arrearMoney));
        assertEquals("12", backend.requests("finance_data/factory_bill_list.do").get(0).field("factoryId"));
        assertEquals("付款单", rowText(items, 0, R.id.tv_type_name));
        // Type 2 is shown as a payment and type 8 as a factory receipt. The next two taps rely on
        // that mapping to open two different detail screens.
        assertEquals("厂商收款单", rowText(items, 1, R.id.tv_type_name));

        // The payment row opens the payment detail screen, which loads by the row's order number
        // FK1.
        FactoryReconciliationPaymentDetailActivity payment = open(FactoryReconciliationPaymentDetailActivity.class, clickRow(bills, items, 0));
        assertTrue(waitFor(() -> !text(payment, R.id.tv_name).isEmpty()));
        assertEquals("供货商", text(payment, R.id.tv_name_type));
        assertEquals("30.00", text(payment, R.id.tv_money));
        // The trim is shown as sent, 5, while the amount gets two decimals, 30.00.
        assertEquals("5", text(payment, R.id.tv_trim_money));
        assertEquals("FK1", backend.requests("finance_data/factory_payment.do").get(0).field("orderNo"));

        // The receipt row opens the receipt detail screen, which loads by order number SK2.
        FinanceReceiptDetailActivity receipt = open(FinanceReceiptDetailActivity.class, clickRow(bills, items, 1));
        assertTrue(waitFor(() -> !text(receipt, R.id.tv_name).isEmpty()));
        assertEquals("收款金额", text(receipt, R.id.tv_receipt_name));
        assertEquals("8", text(receipt, R.id.tv_receipt));
        // The receipt carries a nonzero trim of 1, so the trim row is shown.
        assertEquals(View.VISIBLE, receipt.findViewById(R.id.ll_trim_money).getVisibility());
        assertEquals("SK2", backend.requests("finance_data/coustomer_receipt.do").get(0).field("orderNo"));
    }

    @Test
    public void aFactorySearchAnsweredWithoutAListEmptiesTheSuggestions() throws Exception {
        // The first search reply has one match, so one suggestion appears.
        backend.put("vendor/fun_vendor_list.do", "{\"code\":200,\"data\":[{\"id\":12,\"name\":\"华纺\"}]}");
        FactoryReconciliationActivity bills = open(FactoryReconciliationActivity.class, new Intent());
        AutoCompleteTextView search = bills.findViewById(R.id.et_search_custom);
        search.setText("华");
        assertTrue(waitFor(() -> search.getAdapter().getCount() == 1));

        // A success reply whose data is null must empty the suggestions rather than keep the
        // previous match.
        backend.put("vendor/fun_vendor_list.do", "{\"code\":200,\"data\":null}");
        search.setText("华纺织");
        assertTrue(waitFor(() -> search.getAdapter().getCount() == 0));
    }

    @Test
    public void aCustomersTrimOnlyReceiptOpensAsAnAdjustment() throws Exception {
        // A receipt bill that moved no money (alreadyAmount 0) but carries a trim of 2 is the case
        // under test.
        backend.put("finance_data/coustomer_bill_list.do", "{\"code\":200,\"data\":["
                + "{\"orderNo\":\"TZ1\",\"type\":2,\"amount\":\"-2\",\"alreadyAmount\":\"0\",\"trimPrice\":\"2\",\"createTime\":0}]}");
        backend.put("finance_data/coustomer_bill_info.do", "{\"code\":200,\"data\":{\"customerName\":\"恒达\",\"arrear\":\"2\",\"repaymentTime\":0}}");
        backend.put("finance_data/coustomer_receipt.do", "{\"code\":200,\"data\":{\"customerName\":\"恒达\",\"amount\":\"-2\","
                + "\"tirmAmount\":\"2\",\"createTime\":0,\"tallyTime\":0}}");
        // customerId is passed as a long, which is the type the reconciliation screen is opened
        // with elsewhere.
        ReconciliationActivity bills = open(ReconciliationActivity.class, new Intent().putExtra("customerId", 41L)
                .setClass(context, ReconciliationActivity.class));
        RecyclerView items = bills.findViewById(R.id.rv_item);
        assertTrue(waitFor(() -> hasRow(items, R.id.tv_bill_type)));
        FinanceReceiptDetailActivity receipt = open(FinanceReceiptDetailActivity.class, clickRow(bills, items, 0));
        assertTrue(waitFor(() -> !text(receipt, R.id.tv_name).isEmpty()));
        // The receipt detail shows the amount under the adjustment label, because the record
        // carries only a trim.
        assertEquals("调整金额", text(receipt, R.id.tv_receipt_name));
        // With no money moved, the detail hides both the account row and the trim row.
        assertEquals(View.GONE, receipt.findViewById(R.id.ll_receipt_bank).getVisibility());
        assertEquals(View.GONE, receipt.findViewById(R.id.ll_trim_money).getVisibility());
    }

    @Test
    public void assetAndFinancingApprovalRowsOpenTheirDetails() throws Exception {
        // secondType 3 and approvalStatus 1 decide the type and status labels that the detail
        // screen shows.
        backend.put("assetBuy/getApprovalList.do", "{\"code\":200,\"data\":[{\"approvalId\":15,\"assetId\":3,\"type\":0,\"secondType\":3,"
                + "\"approvalStatus\":1,\"assetType\":1,\"name\":\"织机\",\"amount\":\"5000\",\"orderNo\":\"ZC1\"}]}");
        backend.put("assetBuy/getApprovalDetail.do", "{\"code\":200,\"data\":{\"orderNo\":\"ZC1\",\"name\":\"织机\",\"amount\":\"5000\",\"bankName\":\"工行\"}}");
        backend.put("financing/getApprovalList.do", "{\"code\":200,\"data\":[{\"id\":4,\"amount\":\"1000\",\"trimAmount\":\"2\",\"factoryName\":\"华纺\"}]}");
        backend.put("financing/getApprovalDetail.do", "{\"code\":200,\"data\":{\"orderNo\":\"RZ1\",\"factoryName\":\"华纺\",\"amount\":\"1000\"}}");
        // the approval pages can be hosted by any finance screen here
        ReceiptOrderApprovalActivity host = open(ReceiptOrderApprovalActivity.class, new Intent().setClass(context, ReceiptOrderApprovalActivity.class));
        // The asset page is attached to another finance screen, which serves only as a host;
        // commitNow attaches it before the list is looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, AssetManagementFragment.newInstance(1)).commitNow();
        RecyclerView rows = host.findViewById(R.id.rv_approval);
        // Polls on the adapter's data rather than the bound children, since the single record is
        // the precondition for the tap.
        assertTrue(waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1));
        AssetDetailActivity asset = open(AssetDetailActivity.class, clickRow(host, rows, 0));
        // These labels are read before the detail request returns, so they come from the tapped
        // row's values passed in the intent.
        assertEquals("出售固定资产", text(asset, R.id.tv_type));
        assertEquals("已同意", text(asset, R.id.tv_status));
        assertTrue(waitFor(() -> !text(asset, R.id.tv_order_no).isEmpty()));
        // The amount is shown with two decimals; the detail screen asks for it by the row's
        // approvalId 15.
        assertEquals("5000.00", text(asset, R.id.tv_amount));
        assertEquals("15", backend.requests("assetBuy/getApprovalDetail.do").get(0).field("approvalId"));

        ReceiptOrderApprovalActivity host2 = open(ReceiptOrderApprovalActivity.class, new Intent().setClass(context, ReceiptOrderApprovalActivity.class));
        // A second host is used, so the financing list is looked up in a screen that has no asset
        // list.
        host2.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FinancingManagemantFragment.newInstance(1)).commitNow();
        RecyclerView rows2 = host2.findViewById(R.id.id_rv_approval);
        assertTrue(waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows2.getAdapter()).getData().size() == 1));
        FinancingDetailActivity financing = open(FinancingDetailActivity.class, clickRow(host2, rows2, 0));
        // The trim of 2 shows as 2.00 before the detail loads, so it also travels from the row.
        assertEquals("2.00", text(financing, R.id.tv_trim_money));
        assertTrue(waitFor(() -> !text(financing, R.id.tv_order_no).isEmpty()));
        assertEquals("华纺", text(financing, R.id.tv_name));
        // The financing detail is asked for by the record's id 4; the row has no approvalId.
        assertEquals("4", backend.requests("financing/getApprovalDetail.do").get(0).field("id"));
    }
}
