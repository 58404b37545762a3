/*
 * Shows one bank transfer record, read-only: creation time, amount, outgoing and incoming bank
 * names, remark and tally time. initViews reads the launching intent and picks one of two lookups:
 * by order number when an "orderNo" extra is present, otherwise by the numeric "id" extra. Both
 * lookups send signed parameters through FinanceRepository and fill the same labels in the same
 * way. They differ only in the request key and the repository method, and back leaves the screen.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.BankConvertDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.HashMap;
import java.util.Map;

public class BankTransferDetailActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_out_bank)
    TextView tvOutBank;
    @BindView(R.id.tv_in_bank)
    TextView tvInBank;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_tallyTime)
    TextView tvTallyTime;

    /**
     * Replaced in initViews by the intent extra, which is null when the extra is absent;
     * TextUtils.isEmpty treats null and empty alike.
     */
    private String orderNo = "";
    /**
     * getLongExtra defaults this to -1 when the intent has no "id" extra, and -1 is then sent as
     * the id if no order number was given either.
     */
    private long detailId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banktransfer_detail;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }

    @Override
    protected void initViews() {
        tvTitle.setText("银行互转详情");
        detailId = getIntent().getLongExtra("id", -1);
        orderNo = getIntent().getStringExtra("orderNo");

        // An order number takes priority, so when both extras are present the id is ignored.
        if (!TextUtils.isEmpty(orderNo)) {
            loadDetailByOrderNo();
        } else {
            loadDetailById();
        }
    }

    /**
     * Requests the record by its numeric id and, on code 200, fills every label from the response
     * data. Any other code shows the server's message, and a null response shows a fixed failure
     * toast.
     */
    private void loadDetailById() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", detailId);
        Map<String, Object> map = SignedParamsBuilder
                .getInstance()
                .buildParams(this, paramMap);
        FinanceRepository repository = new FinanceRepository();

        repository.fetchBankConvertDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BankConvertDetailEntity>>(this) {
                    @Override
                    public void onNext(final BaseResponse<BankConvertDetailEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // The creation time is reformatted through DateUtil, while the
                                // tally time below is shown exactly as the server returns it.
                                tvTime.setText(DateUtil.getInstance().formatCompactDateTime(response.getData().getCreateTime()));
                                tvAmount.setText(NumberUtils.formatAmount(response.getData().getAmount()));
                                tvOutBank.setText(response.getData().getOutBankName());
                                tvInBank.setText(response.getData().getIntoBankName());
                                tvRemark.setText(response.getData().getRemark());
                                tvTallyTime.setText(response.getData().getTallyTime());
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取详情失败");
                        }
                    }
                });

    }

    /**
     * Gives the same display as loadDetailById, but locates the record by orderNo and fetches it
     * through fetchBankConvertDetailByOrderNo.
     */
    private void loadDetailByOrderNo() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("orderNo", orderNo);
        Map<String, Object> map = SignedParamsBuilder
                .getInstance()
                .buildParams(this, paramMap);
        FinanceRepository repository = new FinanceRepository();

        repository.fetchBankConvertDetailByOrderNo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BankConvertDetailEntity>>(this) {
                    @Override
                    public void onNext(final BaseResponse<BankConvertDetailEntity> response) {
                        // As in the id path, the loading dialog is dismissed before the base
                        // observer runs and before the response code is checked.
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                tvTime.setText(DateUtil.getInstance().formatCompactDateTime(response.getData().getCreateTime()));
                                tvAmount.setText(NumberUtils.formatAmount(response.getData().getAmount()));
                                tvOutBank.setText(response.getData().getOutBankName());
                                tvInBank.setText(response.getData().getIntoBankName());
                                tvRemark.setText(response.getData().getRemark());
                                tvTallyTime.setText(response.getData().getTallyTime());
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取详情失败");
                        }
                    }
                });



    }
}
