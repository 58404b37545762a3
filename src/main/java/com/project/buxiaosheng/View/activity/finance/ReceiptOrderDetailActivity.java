/*
 * Shows one payment order, lets the user revoke it while it still waits for approval, and prints
 * it on a printer the user picks. initViews reads the intent extras first and then picks one of
 * two loaders: by numeric id plus approval id, or by order number when no id was given. Both
 * loaders fill the same views from their response: labels and amount chosen by order type, a
 * status badge chosen by status and approval status, and whether the revoke button shows. Revoking
 * and printing both send the orderId field, so they depend on what initViews or the order-number
 * loader left there. Every request goes through SignedParamsBuilder, runs on the io scheduler and
 * is handled on the main thread.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FactoryPaymentEntity;
import com.project.buxiaosheng.Entity.PaymentDetailEntity;
import com.project.buxiaosheng.Entity.PrinterListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.pop.ChoicePopupDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.api.PrintApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:付款单详情页
 */
public class ReceiptOrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * tvName gets "申请人：" followed by the full operator name, while tvCircleName gets a shortened
     * form of the same name.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    /**
     * Holds at most the first three characters of the operator name; the loaders cut longer names
     * down.
     */
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    /**
     * tvNameType and tvOtherName form the counterparty label and name; the loaders pick both from
     * the order type.
     */
    @BindView(R.id.tv_name_type)
    TextView tvNameType;
    @BindView(R.id.tv_other_name)
    TextView tvOtherName;
    @BindView(R.id.tv_money_type)
    TextView tvMoneyType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    /**
     * Status badge whose background, text colour and text are all set together by the status
     * switch in each loader.
     */
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;

    /**
     * Hidden together with the revoke button when the caller passes isShow as false.
     */
    @BindView(R.id.ll_top)
    LinearLayout llTop;


    /**
     * 0 means no id was supplied. It selects the orderNo loader, which then keeps the loaded
     * order's id here; it is the id sent when revoking or printing.
     */
    private long orderId = 0;
    /**
     * Read from the "approvalId" intent extra; it is sent with the id to fetchPaymentDetail, and a
     * nonzero value lets status 1 show the refused-revoke label.
     */
    private long approvalId = 0;
    /**
     * Read from the "orderNo" extra and sent only by loadOrderDetail, which runs only when no id
     * was given.
     */
    private String orderNo = "";
    /**
     * Comes from the "isShow" extra and defaults to true; when false the revoke button never
     * becomes visible, whatever the order status.
     */
    private boolean showReturn = true;
    /**
     * Hidden only for type 3 orders, which have no payment account.
     */
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_trim_money)
    TextView tvTrimMoney;
    /**
     * Shown only when the trim amount, read without its minus sign, is greater than zero.
     */
    @BindView(R.id.ll_trim_money)
    View llTrimMoney;
    @BindView(R.id.ll_tally_time)
    LinearLayout llTallyTime;
    @BindView(R.id.tv_tally_time)
    TextView tvTallyTime;

    /**
     * Handles the three header views: back closes the page, tv_return revokes, and iv_search opens
     * printing.
     */
    @OnClick({R.id.iv_back, R.id.tv_return, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_return:
                // Revoking starts on the tap itself; unlike printing, no confirm dialog comes
                // first.
                revokeOrder();
                break;
            case R.id.iv_search:
                // initViews gives iv_search the print icon, so this view starts printing.
                showPrinterPicker();
                break;
        }
    }

    /**
     * Revokes the order given by orderId under the current user's company. When the page was
     * opened by orderNo only, orderId is the id of the order loaded by that number.
     */
    private void revokeOrder() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // companyId comes from the signed-in user's stored info, and id from the orderId field.
        paramsMap.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        paramsMap.put("id", orderId);
        // The raw map goes through SignedParamsBuilder before sending, as it does for every
        // request on this page.
        Map<String, Object> requestMap = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);

        new FinanceRepository().revokePayment(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            // A 200 code closes the page with finish() right after the toast, so
                            // the revoked order is not shown here again.
                            if (baseResponse.getCode() == 200) {
                                showToast("撤销成功");
                                finish();
                            } else {
                                // On a non-200 code the page stays open and shows the server's
                                // message.
                                dismissDialog();
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            // A null response also keeps the page open, with a fixed "revoke
                            // failed" toast.
                            dismissDialog();
                            showToast("撤销失败");
                        }
                    }
                });
    }

    /**
     * Loads the order by the id and approvalId taken from the intent and fills every view from the
     * PaymentDetailEntity; initViews calls it only when the id extra is nonzero.
     */
    private void loadApprovalDetail() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", orderId);
        paramsMap.put("approvalId", approvalId);
        Map<String, Object> requestMap = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);

        new FinanceRepository().fetchPaymentDetail(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PaymentDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<PaymentDetailEntity> baseResponse) {
                        // The dialog is dismissed first, so it closes whether the response
                        // succeeds or fails.
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                // An empty or null operator name leaves tvCircleName and tvName as
                                // the layout sets them.
                                if (!TextUtils.isEmpty(baseResponse.getData().getOperatorName())) {
                                    String creatorName = baseResponse.getData().getOperatorName();
                                    // Example: a five-character name shows its first three
                                    // characters in the circle, while a name of three or fewer
                                    // characters is shown whole.
                                    if (creatorName.length() > 3) {
                                        tvCircleName.setText(creatorName.substring(0, 3));
                                    } else {
                                        tvCircleName.setText(creatorName);
                                    }
                                    tvName.setText(String.format("申请人：%s", creatorName));
                                }

                                tvApprovalRemark.setText(baseResponse.getData().getApprovalRemark());
                                // Creation time and tally time are both shown through the same
                                // DateUtil formatter.
                                tvTime.setText(DateUtil.getInstance().formatDate(baseResponse.getData().getCreateTime()));
                                tvTallyTime.setText(DateUtil.getInstance().formatDate(baseResponse.getData().getTallyTime()));

                                // The factory name is written first for every type; type 6 then
                                // overwrites it with the customer name.
                                tvOtherName.setText(baseResponse.getData().getFactoryName());
                                tvTrimMoney.setText(baseResponse.getData().getTrimAmount());
                                // Types 0, 1, 2 and 4 share one layout and differ only in the
                                // counterparty label; type 3 is an adjustment with no payee or
                                // account, and type 6 is a refund. Any other type leaves the label
                                // views as the layout sets them.
                                switch (baseResponse.getData().getType()) {
                                    case 0:
                                        tvNameType.setText("供货商");
                                        tvMoneyType.setText("付款金额");
                                        tvPayType.setText("付款账户");
                                        tvPayType.setVisibility(View.VISIBLE);
                                        tvMoney.setText(NumberUtils.formatAmount(baseResponse.getData().getAmount()));
                                        // The minus sign is removed before parsing, so negative
                                        // trims count as well: "-12.50" becomes 12.5, which is
                                        // above 0, so the row shows, while "0.00" gives 0 and
                                        // hides it.
                                        llTrimMoney.setVisibility(NumberUtils.parseDouble(baseResponse.getData().getTrimAmount().replace("-", "")) > 0 ? View.VISIBLE : View.GONE);
                                        break;
                                    case 1:
                                        tvNameType.setText("生产商");
                                        tvMoneyType.setText("付款金额");
                                        tvPayType.setText("付款账户");
                                        tvPayType.setVisibility(View.VISIBLE);
                                        tvMoney.setText(NumberUtils.formatAmount(baseResponse.getData().getAmount()));
                                        llTrimMoney.setVisibility(NumberUtils.parseDouble(baseResponse.getData().getTrimAmount().replace("-", "")) > 0 ? View.VISIBLE : View.GONE);
                                        break;
                                    case 2:
                                        tvNameType.setText("加工商");
                                        tvMoneyType.setText("付款金额");
                                        tvPayType.setText("付款账户");
                                        tvPayType.setVisibility(View.VISIBLE);
                                        tvMoney.setText(NumberUtils.formatAmount(baseResponse.getData().getAmount()));
                                        llTrimMoney.setVisibility(NumberUtils.parseDouble(baseResponse.getData().getTrimAmount().replace("-", "")) > 0 ? View.VISIBLE : View.GONE);
                                        break;

                                    // Type 3 sets no counterparty label and hides the trim row,
                                    // the account row and the account label, leaving only the
                                    // amount under "调整金额".
                                    case 3:
                                        llTrimMoney.setVisibility(View.GONE);
                                        tvMoneyType.setText("调整金额");
                                        llPay.setVisibility(View.GONE);
                                        tvPayType.setVisibility(View.GONE);
                                        tvMoney.setText(NumberUtils.formatAmount(baseResponse.getData().getAmount()));
                                        break;
                                    // Only this loader has a case for type 4; in loadOrderDetail a
                                    // type 4 order falls through to no case and keeps the layout's
                                    // labels.
                                    case 4:
                                        tvNameType.setText("资产管理商");
                                        tvMoneyType.setText("付款金额");
                                        tvPayType.setText("付款账户");
                                        tvPayType.setVisibility(View.VISIBLE);
                                        tvMoney.setText(NumberUtils.formatAmount(baseResponse.getData().getAmount()));
                                        llTrimMoney.setVisibility(NumberUtils.parseDouble(baseResponse.getData().getTrimAmount().replace("-", "")) > 0 ? View.VISIBLE : View.GONE);
                                        break;
                                    // A refund takes its counterparty from the customer name
                                    // instead of the factory name and relabels the amount and
                                    // account as refund fields.
                                    case 6:
                                        tvNameType.setText("退款客户");
                                        tvMoneyType.setText("退款金额");
                                        tvPayType.setText("退款账户");
                                        tvPayType.setVisibility(View.VISIBLE);
                                        tvOtherName.setText(baseResponse.getData().getCustomerName());
                                        String refundTypeName = "";

                                        // refundType 0, 1 and 2 each add a text after the amount;
                                        // any other value leaves it empty, so only the amount and
                                        // a trailing space show.
                                        switch (baseResponse.getData().getRefundType()) {
                                            case 0:
                                                refundTypeName = "直接退款(无退货)";
                                                break;
                                            case 1:
                                                refundTypeName = "退定金";
                                                break;
                                            case 2:
                                                refundTypeName = "退款(有退货)";
                                                break;

                                        }
                                        // Example: refundType 1 shows the formatted amount, a
                                        // space, then "退定金".
                                        tvMoney.setText(String.format("%s %s", NumberUtils.formatAmount(baseResponse.getData().getAmount()), refundTypeName));
                                        llTrimMoney.setVisibility(NumberUtils.parseDouble(baseResponse.getData().getTrimAmount().replace("-", "")) > 0 ? View.VISIBLE : View.GONE);
                                        break;
                                }

                                // Status and approvalStatus together choose the badge: 1 is
                                // approved, -1 revoked, 2 rejected, and 0 or 3 still waiting. The
                                // revoke button is set again after this switch.
                                switch (baseResponse.getData().getStatus()) {
                                    case 1:
                                        tvReturn.setVisibility(View.GONE);
                                        // Status 1 shows the refused-revoke label only when
                                        // approvalStatus is 2 and the page has a nonzero
                                        // approvalId; otherwise it shows the approved label.
                                        if (baseResponse.getData().getApprovalStatus() == 2 && approvalId != 0) {
                                            tvStatus.setBackgroundResource(R.drawable.bg_stroke_circle_f1_10);
                                            tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                            tvStatus.setText("已拒绝撤销审批");
                                        } else {
                                            tvStatus.setBackgroundResource(R.drawable.bg_stroke_circle_f5_10);
                                            tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                            tvStatus.setText("已同意审批");
                                        }
                                        break;
                                    // Status -1 means the order was already revoked, so the button
                                    // is hidden.
                                    case -1:
                                        tvStatus.setBackgroundResource(R.drawable.bg_stroke_circle_f1_10);
                                        tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                        tvStatus.setText("已撤销审批");
                                        tvReturn.setVisibility(View.GONE);
                                        break;
                                    case 2:
                                        tvReturn.setVisibility(View.GONE);
                                        // For status 2, approvalStatus 1 shows the revoke-approved
                                        // label and any other value shows the rejected label.
                                        if (baseResponse.getData().getApprovalStatus() == 1) {
                                            tvStatus.setBackgroundResource(R.drawable.bg_stroke_circle_f5_10);
                                            tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                            tvStatus.setText("已通过撤销审批");
                                        } else {
                                            tvStatus.setBackgroundResource(R.drawable.bg_stroke_circle_f1_10);
                                            tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                            tvStatus.setText("已拒绝审批");
                                        }
                                        break;
                                    // Statuses 0 and 3 share the waiting badge, which names the
                                    // approver from the response.
                                    case 0:
                                    case 3:
                                        tvStatus.setBackgroundResource(R.drawable.bg_stroke_circle_f5_10);
                                        tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                        tvStatus.setText(String.format("等待%s审批", baseResponse.getData().getApproverName()));
                                        // Hidden here for both statuses; the check below shows it
                                        // again for status 0.
                                        tvReturn.setVisibility(View.GONE);
                                        break;
                                }

                                // This check has the last word on the revoke button: it shows only
                                // when status is 0 and showReturn is true, and is hidden for every
                                // other status. For example, status 3 leaves it hidden.
                                if (baseResponse.getData().getStatus() == 0) {
                                    if (showReturn)
                                        tvReturn.setVisibility(View.VISIBLE);
                                } else {
                                    tvReturn.setVisibility(View.GONE);
                                }

                                // Bank name and remark are set for every type, including type 3,
                                // whose account row is hidden.
                                tvBank.setText(baseResponse.getData().getBankName());
                                tvRemark.setText(baseResponse.getData().getRemark());
                            } else {
                                // On a non-200 code only the server message is shown, and the
                                // views keep their layout contents.
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            // A null response gets a fixed "failed to get details" toast.
                            showToast("获取详情失败");
                        }
                    }
                });
    }

    /**
     * Loads the order by orderNo alone through fetchFactoryPayment and fills the same views as
     * loadApprovalDetail from a FactoryPaymentEntity.
     */
    private void loadOrderDetail() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderNo", orderNo);
        Map<String, Object> requestMap = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);

        new FinanceRepository().fetchFactoryPayment(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FactoryPaymentEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<FactoryPaymentEntity> baseResponse) {
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                // Stored from any 200 response before any view is filled.
                                orderId = baseResponse.getData().getId();
                                if (!TextUtils.isEmpty(baseResponse.getData().getOperatorName())) {
                                    String creatorName = baseResponse.getData().getOperatorName();
                                    if (creatorName.length() > 3) {
                                        tvCircleName.setText(creatorName.substring(0, 3));
                                    } else {
                                        tvCircleName.setText(creatorName);
                                    }
                                    tvName.setText(String.format("申请人：%s", creatorName));
                                }

                                tvApprovalRemark.setText(baseResponse.getData().getApprovalRemark());
                                tvTime.setText(DateUtil.getInstance().formatDate(baseResponse.getData().getCreateTime()));
                                tvTallyTime.setText(DateUtil.getInstance().formatDate(baseResponse.getData().getTallyTime()));

                                tvOtherName.setText(baseResponse.getData().getFactoryName());
                                tvTrimMoney.setText(baseResponse.getData().getTrimAmount());
                                switch (baseResponse.getData().getType()) {
                                    case 0:
                                        tvNameType.setText("供货商");
                                        tvMoneyType.setText("付款金额");
                                        tvPayType.setText("付款账户");
                                        tvPayType.setVisibility(View.VISIBLE);
                                        tvMoney.setText(NumberUtils.formatAmount(baseResponse.getData().getAmount()));
                                        llTrimMoney.setVisibility(NumberUtils.parseDouble(baseResponse.getData().getTrimAmount().replace("-", "")) > 0 ? View.VISIBLE : View.GONE);
                                        break;
                                    case 1:
                                        tvNameType.setText("生产商");
                                        tvMoneyType.setText("付款金额");
                                        tvPayType.setText("付款账户");
                                        tvPayType.setVisibility(View.VISIBLE);
                                        tvMoney.setText(NumberUtils.formatAmount(baseResponse.getData().getAmount()));
                                        llTrimMoney.setVisibility(NumberUtils.parseDouble(baseResponse.getData().getTrimAmount().replace("-", "")) > 0 ? View.VISIBLE : View.GONE);
                                        break;
                                    case 2:
                                        tvNameType.setText("加工商");
                                        tvMoneyType.setText("付款金额");
                                        tvPayType.setText("付款账户");
                                        tvPayType.setVisibility(View.VISIBLE);
                                        tvMoney.setText(NumberUtils.formatAmount(baseResponse.getData().getAmount()));
                                        llTrimMoney.setVisibility(NumberUtils.parseDouble(baseResponse.getData().getTrimAmount().replace("-", "")) > 0 ? View.VISIBLE : View.GONE);
                                        break;

                                    // Same adjustment layout as in loadApprovalDetail: no account
                                    // row, no trim row, no counterparty label.
                                    case 3:
                                        llTrimMoney.setVisibility(View.GONE);
                                        tvMoneyType.setText("调整金额");
                                        llPay.setVisibility(View.GONE);
                                        tvPayType.setVisibility(View.GONE);
                                        tvMoney.setText(NumberUtils.formatAmount(baseResponse.getData().getAmount()));
                                        break;

                                    // Same refund handling as in loadApprovalDetail, using the
                                    // customer name and the refundType text after the amount.
                                    case 6:
                                        tvNameType.setText("退款客户");
                                        tvMoneyType.setText("退款金额");
                                        tvPayType.setText("退款账户");
                                        tvPayType.setVisibility(View.VISIBLE);
                                        tvOtherName.setText(baseResponse.getData().getCustomerName());
                                        String refundTypeName = "";

                                        switch (baseResponse.getData().getRefundType()) {
                                            case 0:
                                                refundTypeName = "直接退款(无退货)";
                                                break;
                                            case 1:
                                                refundTypeName = "退定金";
                                                break;
                                            case 2:
                                                refundTypeName = "退款(有退货)";
                                                break;
                                        }
                                        tvMoney.setText(String.format("%s %s", NumberUtils.formatAmount(baseResponse.getData().getAmount()), refundTypeName));
                                        llTrimMoney.setVisibility(NumberUtils.parseDouble(baseResponse.getData().getTrimAmount().replace("-", "")) > 0 ? View.VISIBLE : View.GONE);
                                        break;
                                }

                                // Same badge table as in loadApprovalDetail, except that statuses
                                // 0 and 3 show the revoke button here when showReturn is true.
                                switch (baseResponse.getData().getStatus()) {
                                    case 1:
                                        tvReturn.setVisibility(View.GONE);
                                        if (baseResponse.getData().getApprovalStatus() == 2 && approvalId != 0) {
                                            tvStatus.setBackgroundResource(R.drawable.bg_stroke_circle_f1_10);
                                            tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                            tvStatus.setText("已拒绝撤销审批");
                                        } else {
                                            tvStatus.setBackgroundResource(R.drawable.bg_stroke_circle_f5_10);
                                            tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                            tvStatus.setText("已同意审批");
                                        }
                                        break;
                                    case -1:
                                        tvStatus.setBackgroundResource(R.drawable.bg_stroke_circle_f1_10);
                                        tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                        tvStatus.setText("已撤销审批");
                                        tvReturn.setVisibility(View.GONE);
                                        break;
                                    case 2:
                                        tvReturn.setVisibility(View.GONE);
                                        if (baseResponse.getData().getApprovalStatus() == 1) {
                                            tvStatus.setBackgroundResource(R.drawable.bg_stroke_circle_f5_10);
                                            tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                            tvStatus.setText("已通过撤销审批");
                                        } else {
                                            tvStatus.setBackgroundResource(R.drawable.bg_stroke_circle_f1_10);
                                            tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                            tvStatus.setText("已拒绝审批");
                                        }
                                        break;
                                    case 0:
                                    case 3:
                                        tvStatus.setBackgroundResource(R.drawable.bg_stroke_circle_f5_10);
                                        tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                        tvStatus.setText(String.format("等待%s审批", baseResponse.getData().getApproverName()));
                                        // For status 3 the button shown here is hidden again by
                                        // the check below, so on screen both loaders end the same
                                        // way.
                                        if (showReturn)
                                            tvReturn.setVisibility(View.VISIBLE);
                                        break;
                                }

                                // As in loadApprovalDetail, only status 0 with showReturn true
                                // leaves the revoke button visible.
                                if (baseResponse.getData().getStatus() == 0) {
                                    if (showReturn)
                                        tvReturn.setVisibility(View.VISIBLE);
                                } else {
                                    tvReturn.setVisibility(View.GONE);
                                }

                                tvBank.setText(baseResponse.getData().getBankName());
                                tvRemark.setText(baseResponse.getData().getRemark());
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("获取详情失败");
                        }
                    }
                });
    }

    /**
     * Fetches the configured printers and asks for confirmation before printing. With no printers
     * it only shows a toast; with one it goes straight to the confirm dialog; with more it first
     * lets the user choose.
     */
    private void showPrinterPicker() {
        // The params map is null, so the request carries only what SignedParamsBuilder adds by
        // itself.
        new PrintApi().getPrinterList(SignedParamsBuilder.getInstance().buildParams(this, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PrinterListEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<PrinterListEntity> baseResponse) {
                        super.onNext(baseResponse);
                        dismissDialog();
                        if (baseResponse.getCode() == 200) {
                            // The branch follows the size of the sale printer list: 0, exactly 1,
                            // or 2 and more.
                            if (baseResponse.getData().getSaleList().size() == 0) {
                                showToast("打印机未配置");
                            } else if (baseResponse.getData().getSaleList().size() == 1) {
                                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                                confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                                confirmDialog.setTitle("是否确认打印付款单？");
                                // With a single printer, confirming prints on the id of entry 0
                                // without showing a choice list.
                                confirmDialog.setOnConfirmListener(() -> printReceipt(baseResponse.getData().getSaleList().get(0).getId()));
                                confirmDialog.show();
                            } else {
                                // Builds one option per printer, pairing its name with its id, in
                                // the order the server sent them.
                                List<OptionItem> items = new ArrayList<>();
                                for (int i = 0; i < baseResponse.getData().getSaleList().size(); i++) {
                                    OptionItem item = new OptionItem(baseResponse.getData().getSaleList().get(i).getName(),
                                            baseResponse.getData().getSaleList().get(i).getId());
                                    items.add(item);
                                }
                                ChoicePopupDialog choiceDialog = new ChoicePopupDialog(context, items);
                                choiceDialog.showDialog();
                                // The selected option's value is the printer id, and it is passed
                                // to printReceipt only after the second confirmation.
                                choiceDialog.setOnChoiceSelectListener(item -> {
                                    ConfirmDialog confirmDialog = new ConfirmDialog(context);
                                    confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                                    confirmDialog.setTitle("是否确认打印付款单？");
                                    confirmDialog.setOnConfirmListener(() -> printReceipt(item.getValue()));
                                    confirmDialog.show();
                                });
                            }
                        } else {
                            showToast(baseResponse.getMessage());
                        }
                    }

                    // A failed request closes the loading dialog and shows a fixed "failed to get
                    // printer list" toast.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                        showToast("获取打印机列表失败");
                    }
                });
    }

    /**
     * Prints the order given by orderId on the printer printId. When the page was opened by
     * orderNo only, orderId is the id of the order loaded by that number.
     */
    public void printReceipt(int printId) {
        // Sends companyId, the order id and the chosen printer id, with companyId taken from the
        // signed-in user.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        paramsMap.put("id", orderId);
        paramsMap.put("printId", printId);
        Map<String, Object> requestMap = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
        new PrintApi().printPaymentOrder(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        dismissDialog();
                        // The success toast needs a response object with code 200.
                        if (baseResponse != null && baseResponse.getCode() == 200) {
                            showToast("打印成功");
                        } else {
                            showToast("打印失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("打印失败");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oelivery_order_detail;
    }

    @Override
    protected void initViews() {
        // All extras are read before a loader is picked; a missing "id" extra leaves orderId at 0,
        // which selects loadOrderDetail.
        orderId = getIntent().getLongExtra("id", 0);
        // Gives the header's right-hand icon the print image, matching what onViewClicked does
        // with it.
        ivSearch.setImageResource(R.mipmap.btn_print);
        approvalId = getIntent().getLongExtra("approvalId", 0);
        // getStringExtra returns null when the extra is absent, replacing the field's empty
        // default.
        orderNo = getIntent().getStringExtra("orderNo");
        showReturn = getIntent().getBooleanExtra("isShow", true);
        tvTitle.setText("付款单详情");
        // Sets the starting visibility only; the loaders later hide or show the revoke button
        // again by order status.
        if (showReturn) {
            llTop.setVisibility(View.VISIBLE);
            tvReturn.setVisibility(View.VISIBLE);
        } else {
            llTop.setVisibility(View.GONE);
            tvReturn.setVisibility(View.GONE);
        }
        // A nonzero id selects the id-and-approval loader; otherwise the order is looked up by its
        // number.
        if (orderId != 0) {
            loadApprovalDetail();
        } else {
            loadOrderDetail();
        }
    }
}
