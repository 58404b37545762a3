/*
 * Displays one financing approval. The trim amount comes from the caller's intent and is shown or
 * hidden before any request. The remaining fields come from a single detail request keyed by the
 * integer "id" extra. The reply is handled on the main thread and written straight into the text
 * views. A missing reply or a non-200 code only shows a toast and leaves the views as laid out.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FinancingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.HashMap;

/**
 * 筹资审批详情，按审批行 id 加载；抹零金额由列表带入，为 0 时不显示
 */
public class FinancingDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.ll_trim_money)
    LinearLayout llTrimMoney;
    @BindView(R.id.tv_trim_money)
    TextView tvTrimMoney;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_making_name)
    TextView tvMakingName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_financing_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("筹资详情");
        String trimAmount = getIntent().getStringExtra("trimAmount");
        if (TextUtils.isEmpty(trimAmount) || NumberUtils.toDouble(trimAmount) == 0) {
            llTrimMoney.setVisibility(View.GONE);
        } else {
            tvTrimMoney.setText(NumberUtils.formatAmount(trimAmount));
        }
        HashMap<String, Object> map = new HashMap<>();
        // getIntExtra returns the default 0 when the extra is absent or was put as another type,
        // such as a long. The caller must therefore pass the id as an int.
        map.put("id", getIntent().getIntExtra("id", 0));
        new FinanceRepository().fetchFinancingApprovalDetail(SignedParamsBuilder.getInstance().buildParams(this, map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FinancingDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<FinancingDetailEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null && response.getCode() == 200) {
                            FinancingDetailEntity data = response.getData();
                            tvOrderNo.setText(data.getOrderNo());
                            tvName.setText(data.getFactoryName());
                            tvAmount.setText(NumberUtils.formatAmount(data.getAmount()));
                            tvBank.setText(data.getBankName());
                            tvMakingName.setText(data.getMakingName());
                            // accountsDate is shown as received, with no date formatting applied
                            // here.
                            tvTime.setText(data.getAccountsDate());
                            tvRemark.setText(data.getRemark());
                            tvApprovalRemark.setText(data.getApprovalRemark());
                        } else {
                            showToast(response == null ? "获取详情失败" : response.getMessage());
                        }
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
