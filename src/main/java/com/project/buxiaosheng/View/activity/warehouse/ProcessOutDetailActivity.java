/*
 * Shows one processing outbound record read-only. It requests the detail by the orderNo extra and,
 * on a 200 with data, fills the warehouse, product, colour, quantity, time and remark text views
 * on the main thread. The views are locals captured by the callback, so no other code in the class
 * can update them.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.StoreOperationDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.DateUtil;

import java.util.HashMap;

/**
 * 加工出库单详情：按单号加载出库的仓库、产品、颜色、数量和时间
 */
public class ProcessOutDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_process_out_detail;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("加工出库详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        TextView tvHouse = findViewById(R.id.tv_house);
        TextView tvProduct = findViewById(R.id.tv_product_name);
        TextView tvColor = findViewById(R.id.tv_color);
        TextView tvNumber = findViewById(R.id.tv_number);
        TextView tvTime = findViewById(R.id.tv_time);
        TextView tvRemark = findViewById(R.id.tv_remark);
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", getIntent().getStringExtra("orderNo"));
        // Parameters are signed on the calling thread and the request is sent on the io scheduler.
        // The callback runs on the main thread after BaseObserver's onNext.
        new OrderApi().getStoreOperationDetail(SignedParamsBuilder.getInstance().buildParams(this, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<StoreOperationDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<StoreOperationDetailEntity> response) {
                        super.onNext(response);
                        if (response.getCode() == 200 && response.getData() != null) {
                            StoreOperationDetailEntity data = response.getData();
                            tvHouse.setText(data.getHouseName());
                            tvProduct.setText(data.getProductName());
                            tvColor.setText(data.getProductColorName());
                            // Quantity is shown as pieces, then amount with unit. For example,
                            // total 3, numberOne 120.5 and unit m give "3条 / 120.5m". A null unit
                            // drops the suffix, giving "3条 / 120.5".
                            tvNumber.setText(String.format("%s条 / %s%s", data.getTotal(), data.getNumberOne(), data.getUnitName() == null ? "" : data.getUnitName()));
                            // createTime is shown through DateUtil's compact date-time formatter
                            // rather than raw.
                            tvTime.setText(DateUtil.getInstance().formatCompactDateTime(data.getCreateTime()));
                            tvRemark.setText(data.getRemark());
                        } else if (response.getCode() != 200) {
                            showToast(response.getMessage());
                        }
                    }
                });
    }
}
