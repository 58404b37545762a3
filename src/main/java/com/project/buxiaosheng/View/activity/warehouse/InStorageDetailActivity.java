/*
 * Shows one purchase or processing receipt read-only. The isProcess extra picks only the title.
 * The same parameter map, keyed by orderNo when present or else by buyId, drives two independent
 * requests. The first fills the order header, and the second renders the product rows into one
 * text view through PurchaseReceiptDetailActivity.productLines, with both callbacks running on the
 * main thread after BaseObserver's onNext.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.text.TextUtils;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.BuyDetailEntity;
import com.project.buxiaosheng.Entity.BuyProductDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api.procurement.ProcurementApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * 直接入库单详情：按单号加载入库单头和入库产品，isProcess 为加工入库
 */
public class InStorageDetailActivity extends BaseActivity {
    private TextView tvOrderNo;
    private TextView tvFactory;
    private TextView tvHouse;
    private TextView tvPay;
    private TextView tvArrears;
    private TextView tvRemark;
    private TextView tvItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_in_storage_detail;
    }

    @Override
    protected void initViews() {
        // Defaults to false, so a caller that omits the extra gets the purchase title.
        boolean isProcess = getIntent().getBooleanExtra("isProcess", false);
        ((TextView) findViewById(R.id.tv_title)).setText(isProcess ? "加工入库详情" : "采购入库详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvFactory = findViewById(R.id.tv_factory);
        tvHouse = findViewById(R.id.tv_house);
        tvPay = findViewById(R.id.tv_pay);
        tvArrears = findViewById(R.id.tv_arrears);
        tvRemark = findViewById(R.id.tv_remark);
        tvItems = findViewById(R.id.tv_items);
        HashMap<String, Object> params = new HashMap<>();
        // orderNo takes precedence. buyId is read only when orderNo is null or empty, and that
        // path needs the intent to carry an extras bundle because getExtras is dereferenced
        // directly. get passes buyId on in whatever type the caller stored.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("orderNo"))) {
            params.put("orderNo", getIntent().getStringExtra("orderNo"));
        } else {
            params.put("buyId", getIntent().getExtras().get("buyId"));
        }
        // One api instance serves both requests, which run concurrently, so either may finish
        // first.
        ProcurementApi api = new ProcurementApi();
        api.getPurchaseDetail(SignedParamsBuilder.getInstance().buildParams(this, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BuyDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<BuyDetailEntity> response) {
                        super.onNext(response);
                        // Null data with code 200 leaves the header untouched; any other code
                        // toasts the server message.
                        if (response.getCode() == 200 && response.getData() != null) {
                            tvOrderNo.setText(response.getData().getOrderNo());
                            tvFactory.setText(response.getData().getFactoryName());
                            tvHouse.setText(response.getData().getHouseName());
                            tvPay.setText(response.getData().getRealpayPrice());
                            tvArrears.setText(response.getData().getArrearsPrice());
                            // An empty or null remark is shown as 无 rather than left blank.
                            tvRemark.setText(TextUtils.isEmpty(response.getData().getRemark()) ? "无" : response.getData().getRemark());
                        } else if (response.getCode() != 200) {
                            showToast(response.getMessage());
                        }
                    }
                });
        api.getProductItems(SignedParamsBuilder.getInstance().buildParams(this, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<BuyProductDetailEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<BuyProductDetailEntity>> response) {
                        super.onNext(response);
                        // Failures of the product request are not reported; the list text simply
                        // stays as laid out.
                        if (response.getCode() == 200 && response.getData() != null) {
                            tvItems.setText(PurchaseReceiptDetailActivity.productLines(response.getData()));
                        }
                    }
                });
    }

}
