/*
 * Shows the cost breakdown of one production receipt. initViews sends the id from the launching
 * intent to ProductionApi.getCollectCost. On a successful reply it fills in the order, factory,
 * product, quantity, price, and the production, material, other and total amounts. The request
 * runs on the io scheduler and the reply is handled on the main thread, where the views may be
 * touched. A failed reply or an error shows a toast and leaves the views at their layout defaults.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.widget.TextView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ProductionCostDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 生产收货的成本明细：按收货单 id 取加工费、物料费、其他费用和合计。
 */
public class ProductionDetailCostActivity extends BaseActivity {
    /**
     * Bound by id through ProductionDetailCostActivity_ViewBinding, which fails at bind time if
     * any of these ids is missing from the layout.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_production_amount)
    TextView tvProductionAmount;
    @BindView(R.id.tv_material_amount)
    TextView tvMaterialAmount;
    @BindView(R.id.tv_other_amount)
    TextView tvOtherAmount;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_detail_cost;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("成本明细");
        HashMap<String, Object> map = new HashMap<>();
        // A missing id extra sends 0 rather than failing, so the caller must put the receipt id as
        // a long; getLongExtra does not read an int extra stored under the same key.
        map.put("id", getIntent().getLongExtra("id", 0));
        // The request parameters are built by SignedParamsBuilder from this map, not sent as the
        // raw map.
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new ProductionApi().getCollectCost(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ProductionCostDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ProductionCostDetailEntity> response) {
                        super.onNext(response);
                        // dismissDialog runs for both a good and a bad reply, since it comes
                        // before the code check.
                        dismissDialog();
                        // Only code 200 with non-null data is shown; anything else toasts the
                        // server's message and returns, so no view is left partly filled.
                        if (response.getCode() != 200 || response.getData() == null) {
                            showToast(response.getMessage());
                            return;
                        }
                        ProductionCostDetailEntity cost = response.getData();
                        // A null unit name becomes empty so the quantity does not end with the
                        // text null; number 120 with unit 米 shows 120米, and with no unit just 120.
                        String unit = cost.getUnitName() == null ? "" : cost.getUnitName();
                        tvOrderNo.setText(cost.getOrderNo());
                        tvFactory.setText(cost.getFactoryName());
                        // Name and color are joined with a slash, so product A in color red shows
                        // A/red.
                        tvProduct.setText(cost.getProductName() + "/" + cost.getProductColorName());
                        tvNumber.setText(cost.getNumber() + unit);
                        tvPrice.setText(cost.getPrice());
                        tvProductionAmount.setText(cost.getProductionAmount());
                        tvMaterialAmount.setText(cost.getMaterialAmount());
                        tvOtherAmount.setText(cost.getOtherAmount());
                        tvTotalAmount.setText(cost.getTotalAmount());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors show a fixed message rather than the exception text.
                        showToast("获取成本明细失败");
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
