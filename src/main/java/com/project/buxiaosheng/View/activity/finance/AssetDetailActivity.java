/*
 * Shows one asset approval. The type label and approval status are built from intent extras alone.
 * The remaining fields are loaded from the server using ids and types that also come from the
 * intent. The request runs on an IO thread and results are applied on the main thread. If the
 * response fails, those fields stay empty and a toast appears. assetTypeName is a static,
 * package-visible helper that turns type and secondType into the label.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AssetDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.HashMap;

/**
 * 资产审批详情，按审批列表行的 id 加载
 */
public class AssetDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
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
        return R.layout.activity_asset_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("资产详情");
        int type = getIntent().getIntExtra("type", 0);
        int secondType = getIntent().getIntExtra("secondType", 0);
        // The label comes from the same type and secondType values that are sent in the request
        // below.
        tvType.setText(assetTypeName(type, secondType));
        // 0 shows pending and 1 shows agreed; every other value, including unexpected ones, shows
        // refused.
        switch (getIntent().getIntExtra("approvalStatus", 0)) {
            case 0:
                tvStatus.setText("待审批");
                break;
            case 1:
                tvStatus.setText("已同意");
                break;
            default:
                tvStatus.setText("已拒绝");
                break;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Any missing extra defaults to 0 and is sent as 0.
        map.put("approvalId", getIntent().getIntExtra("approvalId", 0));
        map.put("assetId", getIntent().getIntExtra("assetId", 0));
        map.put("cleanId", getIntent().getIntExtra("cleanId", 0));
        map.put("assetType", getIntent().getIntExtra("assetType", 0));
        map.put("type", type);
        map.put("secondType", secondType);
        new FinanceRepository().fetchAssetApprovalDetail(SignedParamsBuilder.getInstance().buildParams(this, map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AssetDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<AssetDetailEntity> response) {
                        // Closes the loading dialog first, whether or not the response succeeded.
                        dismissDialog();
                        super.onNext(response);
                        // Only code 200 counts as success. A null response shows a fixed message,
                        // and any other code shows the server's own message.
                        if (response != null && response.getCode() == 200) {
                            AssetDetailEntity data = response.getData();
                            tvOrderNo.setText(data.getOrderNo());
                            tvName.setText(data.getName());
                            // The amount is formatted through NumberUtils.formatAmount, not shown
                            // raw.
                            tvAmount.setText(NumberUtils.formatAmount(data.getAmount()));
                            tvBank.setText(data.getBankName());
                            tvMakingName.setText(data.getMakingName());
                            tvTime.setText(data.getAccountsDate());
                            tvRemark.setText(data.getRemark());
                            tvApprovalRemark.setText(data.getApprovalRemark());
                        } else {
                            showToast(response == null ? "获取详情失败" : response.getMessage());
                        }
                    }
                });
    }

    /**
     * 与资产审批列表相同的叫法：type 0 固定资产，其他为其他资产；secondType 为业务
     */
    static String assetTypeName(int type, int secondType) {
        // Any type other than 0 counts as other assets.
        String useType = type == 0 ? "固定" : "其他";
        String[] actions = {"购买%s资产", "撤销%s资产", "报损%s资产", "出售%s资产",
                "添加期初%s资产", "撤销期初%s资产", "报损期初%s资产", "出售期初%s资产"};
        // Indices 0 to 7 map to the eight templates. Out-of-range values fall back to the bare
        // label instead of throwing. For example, type 1 with secondType 2 gives 报损其他资产, while
        // type 0 with secondType 9 gives 固定资产.
        if (secondType < 0 || secondType >= actions.length) {
            return useType + "资产";
        }
        return String.format(actions[secondType], useType);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
