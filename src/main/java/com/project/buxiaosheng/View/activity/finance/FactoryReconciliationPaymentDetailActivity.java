/*
 * Shows one payment record fetched by the "orderNo" intent extra. initViews sets the fixed title,
 * stores the order number and starts loadPaymentDetail, which sends a signed request and on
 * success fills the views on the main thread. The record's type picks the labels, which rows are
 * visible and how the amount is written. Bank, remarks, approval remark and tally time are filled
 * the same way whatever the type.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FactoryPaymentEntity;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.HashMap;
import java.util.Map;

public class FactoryReconciliationPaymentDetailActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_money_type)
    TextView tvMoneyType;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_name_type)
    TextView tvNameType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_tally_time)
    TextView tvTallyTime;
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_trim_money)
    TextView tvTrimMoney;
    @BindView(R.id.ll_trim_money)
    View llTrimMoney;


    /**
     * Read once from the intent in initViews and used as the only request parameter.
     */
    private String orderNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_factory_reconciliation_payment_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("付款单详情");

        orderNo = getIntent().getStringExtra("orderNo");

        loadPaymentDetail();
    }


    /**
     * Back closes the screen directly with finish, with no confirmation step.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void loadPaymentDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // The cast holds because params is built as a HashMap; the map returned by
        // SignedParamsBuilder is what the repository sends.
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, (HashMap<String, Object>) params);


        new FinanceRepository().fetchFactoryPayment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FactoryPaymentEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<FactoryPaymentEntity> baseResponse) {
                        // The dialog is dismissed before the base onNext runs, for success and
                        // failure alike.
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            // A non-200 code shows the server message and leaves every field as
                            // the layout has it; a null response shows a fixed toast instead.
                            if (baseResponse.getCode() == 200) {

                                tvName.setText(baseResponse.getData().getFactoryName());

                                tvTime.setText(DateUtil.getInstance().formatCompactDateTime(baseResponse.getData().getCreateTime()));
                                // Types 0, 1 and 2 differ only in the party label. Each of them
                                // shows the pay-type row, the formatted amount, and the trim
                                // amount as received, without formatMoney. A type with no case,
                                // such as 4, sets none of these, and only the fields after the
                                // switch are filled.
                                switch (baseResponse.getData().getType()) {
                                    case 0: //供货商
                                        tvNameType.setText("供货商");
                                        tvMoneyType.setText("付款金额");
                                        tvPayType.setText("付款账户");
                                        tvPayType.setVisibility(View.VISIBLE);
                                        tvMoney.setText(NumberUtils.formatMoney(baseResponse.getData().getAmount()));
                                        tvTrimMoney.setText(baseResponse.getData().getTrimAmount());
                                        break;
                                    case 1: //生产商
                                        tvNameType.setText("生产商");
                                        tvMoneyType.setText("付款金额");
                                        tvPayType.setText("付款账户");
                                        tvPayType.setVisibility(View.VISIBLE);
                                        tvMoney.setText(NumberUtils.formatMoney(baseResponse.getData().getAmount()));
                                        tvTrimMoney.setText(baseResponse.getData().getTrimAmount());
                                        break;
                                    case 2: //加工商
                                        tvNameType.setText("加工商");
                                        tvMoneyType.setText("付款金额");
                                        tvPayType.setText("付款账户");
                                        tvPayType.setVisibility(View.VISIBLE);
                                        tvMoney.setText(NumberUtils.formatMoney(baseResponse.getData().getAmount()));
                                        tvTrimMoney.setText(baseResponse.getData().getTrimAmount());
                                        break;
                                    case 3: //调整金额
                                        // Adjustment records hide the payment row, the pay-type
                                        // label and the trim row; tvNameType is not set here, so
                                        // it keeps its layout text.
                                        tvMoneyType.setText("调整金额");

                                        llPay.setVisibility(View.GONE);
                                        tvPayType.setVisibility(View.GONE);


                                        tvMoney.setText(NumberUtils.formatMoney(baseResponse.getData().getAmount()));
                                        llTrimMoney.setVisibility(View.GONE);
                                        break;
                                    case 6: // 退款
                                        tvMoneyType.setText("退款金额");
                                        tvPayType.setText("退款账户");
                                        tvPayType.setVisibility(View.VISIBLE);

                                        // A refund type of 0 picks the first label and any other
                                        // value picks the second. The label is appended after the
                                        // formatted amount, so the text reads as the formatMoney
                                        // result, one space, then the label in parentheses.
                                        String refundType = baseResponse.getData().getRefundType() == 0 ? "(直接退款)" : "(退定金)";

                                        tvMoney.setText(String.format("%s %s", NumberUtils.formatMoney(baseResponse.getData().getAmount()), refundType));
                                        tvTrimMoney.setText(baseResponse.getData().getTrimAmount());
                                        break;
                                }

                                // These run after the switch for every type, including types that
                                // have no case.
                                tvBank.setText(baseResponse.getData().getBankName());
                                tvRemark.setText(baseResponse.getData().getRemark());
                                tvApprovalRemark.setText(baseResponse.getData().getApprovalRemark());
                                // The tally time goes through the same compact date-time format as
                                // the creation time.
                                tvTallyTime.setText(DateUtil.getInstance().formatCompactDateTime(baseResponse.getData().getTallyTime()));
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("获取详情失败");
                        }
                    }
                });


    }
}
