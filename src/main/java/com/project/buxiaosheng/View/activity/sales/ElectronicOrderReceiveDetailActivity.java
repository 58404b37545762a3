/*
 * Shows one receipt's details. On open it requests the record whose id arrives as the int extra id
 * and copies its fields into the labels. The creation time fills both the time label and the
 * receive-time label, and amount and fee get a currency-sign prefix. An empty remark shows a dash,
 * and the status code picks the approval stamp image. A non-200 code shows the server message and
 * a failed call shows a generic error toast, leaving the labels as the layout set them.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ReceiptDetailEntity;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.util.DateUtil;

import java.util.HashMap;
import java.util.Map;

public class ElectronicOrderReceiveDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_drawer)
    TextView tvDrawer;
    @BindView(R.id.tv_approver)
    TextView tvApprover;
    @BindView(R.id.iv_approvalStatus)
    ImageView ivApprovalStatus;
    @BindView(R.id.tv_orderType)
    TextView tvOrderType;
    @BindView(R.id.tv_customerName)
    TextView tvCustomerName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_receiveTime)
    TextView tvReceiveTime;
    @BindView(R.id.tv_tallyTime)
    TextView tvTallyTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electronic_order_receive_detail;
    }

    /**
     * Only the back view is bound, and this handler takes no view argument.
     */
    @OnClick({R.id.back})
    public void onViewClicked() {
        exitWithConfirm();
    }

    @Override
    protected void initViews() {
        tvTitle.setText("电子码单收款详情");
        loadReceiptDetail();
    }

    private void loadReceiptDetail(){
        HashMap<String, Object> params = new HashMap<>();
        // Read with getIntExtra, so a missing extra sends id 0.
        params.put("id",getIntent().getIntExtra("id",0));

        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);

        new FinanceRepository().fetchReceiptDetail(signedParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<ReceiptDetailEntity>>(this) {
            @Override
            public void onNext(BaseResponse<ReceiptDetailEntity> response) {
                super.onNext(response);
                dismissDialog();
                if (response.getCode() == 200){
                    // createTime feeds both this label and tvReceiveTime below, so the two show
                    // the same moment.
                    tvTime.setText(DateUtil.getInstance().formatCompactDateTime(response.getData().getCreateTime()));
                    tvDrawer.setText(response.getData().getOperatorName());
                    tvApprover.setText(response.getData().getApproverName());

                    // Only type 3 sets an order-type label; any other type keeps the layout's
                    // text.
                    if (response.getData().getType() == 3){
                        tvOrderType.setText("电子码单到账单");
                    }

                    tvCustomerName.setText(response.getData().getCustomerName());
                    // %s prints whatever getAmount returns after the currency sign, so an amount
                    // of 100.5 shows as ￥100.5.
                    tvMoney.setText(String.format("￥%s",response.getData().getAmount()));
                    tvFee.setText(String.format("￥%s",response.getData().getFee()));
                    tvBank.setText(response.getData().getBankName());
                    tvReceiveTime.setText(DateUtil.getInstance().formatCompactDateTime(response.getData().getCreateTime()));
                    tvTallyTime.setText(DateUtil.getInstance().formatCompactDateTime(response.getData().getTallyTime()));

                    // TextUtils.isEmpty treats a null remark the same as an empty one.
                    if (TextUtils.isEmpty(response.getData().getRemark())){
                        tvRemark.setText("-");
                    }else {
                        tvRemark.setText(response.getData().getRemark());
                    }

                    // Status 0 and 3 share one image, while 1, 2 and -1 each have their own. Any
                    // other value leaves the image unchanged.
                    switch (response.getData().getStatus()){
                        case 0:
                        case 3:
                            ivApprovalStatus.setImageResource(R.mipmap.refused);
                            break;
                        case 1:
                            ivApprovalStatus.setImageResource(R.mipmap.check);
                            break;
                        case 2:
                            ivApprovalStatus.setImageResource(R.mipmap.approved);
                            break;
                        case -1:
                            ivApprovalStatus.setImageResource(R.mipmap.to_approve);
                            break;
                    }

                }else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("获取数据错误");
            }
        });
    }

}
