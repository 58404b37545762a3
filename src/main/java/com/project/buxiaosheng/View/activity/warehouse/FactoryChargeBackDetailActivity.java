/*
 * Shows one factory return order read-only. initViews sets the title and wires the back view to
 * finish, then fires two independent requests keyed by the same orderNo extra. One request fills
 * the header text views, and the other fills a single text view with one line per returned
 * product. Both results arrive on the main thread through BaseObserver in no fixed order, and each
 * touches only its own views.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FactoryChargebackEntity;
import com.project.buxiaosheng.Entity.FactoryRefundDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * 工厂退货单详情：按单号加载退货单头和退货产品
 */
public class FactoryChargeBackDetailActivity extends BaseActivity {
    /**
     * Filled by the header request; only tvItems is filled by the items request.
     */
    private TextView tvFactory;
    private TextView tvPhone;
    private TextView tvTotalPrice;
    private TextView tvArrear;
    private TextView tvBank;
    private TextView tvRemark;
    private TextView tvItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_factory_charge_back_detail;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("工厂退货详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvFactory = findViewById(R.id.tv_factory);
        tvPhone = findViewById(R.id.tv_phone);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        tvArrear = findViewById(R.id.tv_arrear);
        tvBank = findViewById(R.id.tv_bank);
        tvRemark = findViewById(R.id.tv_remark);
        tvItems = findViewById(R.id.tv_items);
        HashMap<String, Object> params = new HashMap<>();
        // The orderNo extra is put in as is, so when it is absent the map carries a null value
        // under that key.
        params.put("orderNo", getIntent().getStringExtra("orderNo"));
        // Parameters are signed separately for each call. The request runs on the io scheduler,
        // and its callback runs on the main thread after super.onNext has done BaseObserver's own
        // handling.
        new OrderApi().getFactoryRefundDetail(SignedParamsBuilder.getInstance().buildParams(this, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FactoryRefundDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<FactoryRefundDetailEntity> response) {
                        super.onNext(response);
                        // A 200 with null data leaves the header blank and shows nothing; any
                        // other code shows the server message as a toast.
                        if (response.getCode() == 200 && response.getData() != null) {
                            tvFactory.setText(response.getData().getFactoryName());
                            tvPhone.setText(response.getData().getFactoryMobile());
                            tvTotalPrice.setText(response.getData().getReceivablePrice());
                            tvArrear.setText(response.getData().getArrearsPrice());
                            tvBank.setText(response.getData().getBankName());
                            tvRemark.setText(response.getData().getRemark());
                        } else if (response.getCode() != 200) {
                            showToast(response.getMessage());
                        }
                    }
                });
        // Unlike the header request, this request ignores non-200 codes silently.
        new OrderApi().getRefundItems(SignedParamsBuilder.getInstance().buildParams(this, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FactoryChargebackEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<FactoryChargebackEntity>> response) {
                        super.onNext(response);
                        if (response.getCode() == 200 && response.getData() != null) {
                            StringBuilder text = new StringBuilder();
                            for (FactoryChargebackEntity item : response.getData()) {
                                // Each product becomes one line. For example, name A, colour B,
                                // settlementNum 10, unit m and price 5 give "A B 退货量：10m 单价：5". A
                                // null unit is written as nothing, while any other getter that
                                // returns null appends the word null.
                                text.append(item.getProductName()).append(" ").append(item.getProductColorName())
                                        .append(" 退货量：").append(item.getSettlementNum()).append(item.getUnitName() == null ? "" : item.getUnitName())
                                        .append(" 单价：").append(item.getPrice()).append('\n');
                            }
                            // trim removes the last line's trailing newline; an empty list yields
                            // empty text.
                            tvItems.setText(text.toString().trim());
                        }
                    }
                });
    }
}
