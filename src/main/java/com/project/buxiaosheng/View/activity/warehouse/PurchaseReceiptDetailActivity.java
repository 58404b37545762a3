/*
 * Shows a receipt for purchase, production or incoming processing, choosing the title from the
 * isProduction and isProcess extras, with isProduction taking precedence. It builds one parameter
 * map, keyed by orderNo when that extra is non-empty and by buyId otherwise, plus collectType when
 * present, and sends the same map to two requests. getBuyDetail fills the header text views, and
 * getBuyProductDetail fills tvItems through productLines. The two requests start back to back and
 * may finish in either order, since each writes only its own views.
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
 * 采购/生产/来料加工收货单详情。按单号（orderNo）或采购单 id（buyId）加载单头和收货产品，
 * isProduction 为生产收货，isProcess 为来料加工
 */
public class PurchaseReceiptDetailActivity extends BaseActivity {
    /**
     * The view references are fields because the observers below write to them after initViews
     * returns.
     */
    private TextView tvOrderNo;
    private TextView tvFactory;
    private TextView tvHouse;
    private TextView tvPay;
    private TextView tvArrears;
    private TextView tvRemark;
    private TextView tvItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_receipt_detail;
    }

    @Override
    protected void initViews() {
        boolean isProduction = getIntent().getBooleanExtra("isProduction", false);
        boolean isProcess = getIntent().getBooleanExtra("isProcess", false);
        ((TextView) findViewById(R.id.tv_title)).setText(isProduction ? "生产收货详情" : isProcess ? "来料加工详情" : "采购收货详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvFactory = findViewById(R.id.tv_factory);
        tvHouse = findViewById(R.id.tv_house);
        tvPay = findViewById(R.id.tv_pay);
        tvArrears = findViewById(R.id.tv_arrears);
        tvRemark = findViewById(R.id.tv_remark);
        tvItems = findViewById(R.id.tv_items);
        HashMap<String, Object> params = new HashMap<>();
        // An empty or missing orderNo falls back to buyId, so only one of the two keys is ever
        // sent.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("orderNo"))) {
            params.put("orderNo", getIntent().getStringExtra("orderNo"));
        } else {
            params.put("buyId", getIntent().getExtras().get("buyId"));
        }
        // collectType is sent only when the intent carries it, so a missing extra and an explicit
        // 0 produce different requests.
        if (getIntent().hasExtra("collectType")) params.put("collectType", getIntent().getIntExtra("collectType", 0));
        ProcurementApi api = new ProcurementApi();
        api.getBuyDetail(SignedParamsBuilder.getInstance().buildParams(this, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BuyDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<BuyDetailEntity> response) {
                        super.onNext(response);
                        if (response.getCode() == 200 && response.getData() != null) {
                            tvOrderNo.setText(response.getData().getOrderNo());
                            tvFactory.setText(response.getData().getFactoryName());
                            tvHouse.setText(response.getData().getHouseName());
                            tvPay.setText(response.getData().getRealpayPrice());
                            tvArrears.setText(response.getData().getArrearsPrice());
                            // A null or empty remark is shown as 无.
                            tvRemark.setText(TextUtils.isEmpty(response.getData().getRemark()) ? "无" : response.getData().getRemark());
                        } else if (response.getCode() != 200) {
                            showToast(response.getMessage());
                        }
                    }
                });
        api.getBuyProductDetail(SignedParamsBuilder.getInstance().buildParams(this, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<BuyProductDetailEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<BuyProductDetailEntity>> response) {
                        super.onNext(response);
                        // Only a 200 reply with a list fills tvItems. Any other answer leaves it
                        // unchanged and shows no message, unlike the header request.
                        if (response.getCode() == 200 && response.getData() != null) {
                            tvItems.setText(productLines(response.getData()));
                        }
                    }
                });
    }

    /**
     * 每个产品一行：品名 颜色 批次 数量单位
     */
    static String productLines(List<BuyProductDetailEntity> items) {
        // Builds one line per item. For name A, color Red, batch 7, number 10 and unit kg the line
        // is "A Red 批次7 10kg"; an empty batch drops the 批次 part, and a null unit appends nothing.
        StringBuilder text = new StringBuilder();
        for (BuyProductDetailEntity item : items) {
            text.append(item.getProductName()).append(' ').append(item.getProductColorName());
            if (!TextUtils.isEmpty(item.getBatchNumber())) text.append(" 批次").append(item.getBatchNumber());
            text.append(' ').append(item.getNumber()).append(item.getUnitName() == null ? "" : item.getUnitName()).append('\n');
        }
        // trim removes the newline after the last item, and an empty list gives an empty string.
        return text.toString().trim();
    }
}
