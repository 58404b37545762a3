/*
 * Lists the products of one purchase or processing order in a single text view. The title follows
 * the isProcess extra. One request keyed by the buyId and type extras fetches the rows, and
 * PurchaseReceiptDetailActivity.productLines turns them into text on the main thread.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.BuyProductDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api.procurement.ProcurementApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * 采购（isProcess 为加工）单的产品清单。type：0 已办结采购，1 备货需求，3 订单采购
 */
public class ProcurementListActivity extends BaseActivity {
    private TextView tvItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_procurement_list;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getBooleanExtra("isProcess", false) ? "加工单" : "采购单");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvItems = findViewById(R.id.tv_items);
        HashMap<String, Object> params = new HashMap<>();
        // buyId is passed on in whatever type the caller stored, and getExtras must not be null;
        // type falls back to 0 when the extra is missing.
        params.put("buyId", getIntent().getExtras().get("buyId"));
        params.put("type", getIntent().getIntExtra("type", 0));
        // Parameters are signed on the calling thread, the request is sent on the io scheduler,
        // and the result is handled on the main thread after BaseObserver's onNext.
        new ProcurementApi().getBuyProductDetail(SignedParamsBuilder.getInstance().buildParams(this, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<BuyProductDetailEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<BuyProductDetailEntity>> response) {
                        super.onNext(response);
                        // A 200 with null data leaves the list blank; other codes show the server
                        // message.
                        if (response.getCode() == 200 && response.getData() != null) {
                            tvItems.setText(PurchaseReceiptDetailActivity.productLines(response.getData()));
                        } else if (response.getCode() != 200) {
                            showToast(response.getMessage());
                        }
                    }
                });
    }
}
