/*
 * Shows one stock record passed in by the caller and lets the user split off a quantity from it.
 * It previews what would remain and sends the split to the server. initViews reads the "showPrice"
 * and "entity" extras, fills the read-only fields from the entity, and attaches a watcher to the
 * quantity input. The confirm button then calls submitSplit, which takes the stock id from the
 * same entity. The entity field is shared by setup, the live preview and submission, so initViews
 * has to run before the other two.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.HouseProductDetailEntity;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.HashMap;
import java.util.Map;

public class SplitActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.tv_stock_time)
    TextView tvStockTime;
    @BindView(R.id.tv_warehouse)
    TextView tvWarehouse;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_count_num)
    TextView tvCountNum;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_batch_num)
    TextView tvBatchNum;
    @BindView(R.id.tv_shelves)
    TextView tvShelves;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.et_befor_num)
    EditText etBeforNum;
    @BindView(R.id.tv_after_num)
    TextView tvAfterNum;
    @BindView(R.id.tv_stock_date)
    TextView tvStockDate;
    @BindView(R.id.tv_component)
    TextView tvComponent;
    @BindView(R.id.tv_breadth)
    TextView tvBreadth;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_cost_price)
    TextView tvCostPrice;
    @BindView(R.id.tv_cost_amount)
    TextView tvCostAmount;
    @BindView(R.id.ll_unit_price_cost)
    LinearLayout llUnitPriceCost;
    @BindView(R.id.ll_price_cost)
    LinearLayout llPriceCost;
    /**
     * Read from the "showPrice" extra. 0 hides both cost rows, and 0 is also the value when the
     * extra is absent; any other value shows them.
     */
    private int showPrice = 0;


    /**
     * Stock record passed as a Serializable extra. It is null when the extra is missing, and then
     * initViews fills none of the detail fields.
     */
    private HouseProductDetailEntity entity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_split;
    }

    @Override
    protected void initViews() {

        tvTitle.setText("分匹");
        // Any nonzero value counts as showing prices, so both 1 and -1 make the two cost layouts
        // visible.
        showPrice = getIntent().getIntExtra("showPrice", 0);
        if (showPrice == 0) {
            llUnitPriceCost.setVisibility(View.GONE);
            llPriceCost.setVisibility(View.GONE);
        } else {
            llUnitPriceCost.setVisibility(View.VISIBLE);
            llPriceCost.setVisibility(View.VISIBLE);
        }

        entity = (HouseProductDetailEntity) getIntent().getSerializableExtra("entity");
        if (entity == null) {
            // Without an entity there is nothing to show, so the screen is closed through the base
            // class's exit path instead of filling the fields.
            exitWithConfirm();
        } else {
            // The creation time fills two fields, the stock time here and the stock date further
            // down, and both use the same compact date-time format.
            tvStockTime.setText(DateUtil.getInstance().formatCompactDateTime(entity.getCreateTime()));

            tvWarehouse.setText(entity.getHouseName());
            tvProductName.setText(entity.getProductName());
            tvColor.setText(entity.getProductColorName());
            // Total and number are turned into strings with String.valueOf before display, while
            // the other getters are set directly.
            tvCountNum.setText(String.valueOf(entity.getTotal()));
            tvTotalNum.setText(String.valueOf(entity.getNumber()));
            tvUnit.setText(entity.getUnitName());
            tvBatchNum.setText(entity.getBatchNumber());
            tvShelves.setText(entity.getShelvesNumber());
            tvStockDate.setText(DateUtil.getInstance().formatCompactDateTime(entity.getCreateTime()));
            tvComponent.setText(entity.getComponent());
            tvBreadth.setText(entity.getBreadth());
            tvWeight.setText(entity.getWeight());
            tvRemark.setText(entity.getRemark());
        }
        // The watcher is built with the argument 1. The override calls super first, so the
        // watcher's own handling of the text runs before the remainder is worked out.
        etBeforNum.addTextChangedListener(new DecimalInputWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The remainder shown is the stock's number minus the typed text, computed by
                // NumberUtils.subtract. When the field is emptied, the last remainder stays on
                // screen, because the preview only updates while text is present.
                if (s.length() > 0) {
                    tvAfterNum.setText(NumberUtils.subtract(entity.getNumber(), s.toString()));
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        // Back calls finish directly, while a successful submit leaves through exitWithConfirm.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comfirm:
                submitSplit();
                break;
        }
    }

    /**
     * Checks that a quantity was typed, puts number, stockId and an optional remark into a map,
     * and signs it through SignedParamsBuilder. It then sends the signed map with splitStock on an
     * IO thread and handles the reply on the main thread.
     */
    private void submitSplit() {
        // Only emptiness is checked here; the text is sent exactly as typed, for example "12.5".
        if (isEmpty(etBeforNum)) {
            showToast("请输入分匹数量");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("number", etBeforNum.getText().toString());
        params.put("stockId", entity.getStockId());
        // When the remark field is blank, the "remark" key is left out of the map rather than sent
        // empty.
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            params.put("remark", etRemark.getText().toString());
        }
        // The request body is the map returned by buildParams, not params itself.
        Map<String, Object> stringObjectMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        ApiService service = new ApiService();
        service.splitStock(stringObjectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // The progress dialog is dismissed before the base observer's onNext runs.
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            // Code 200 means success: the server's message is shown and the screen
                            // closes. Any other code shows the message and keeps the screen open
                            // for another try.
                            if (response.getCode() == 200) {
                                showToast(response.getMessage());
                                exitWithConfirm();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            // A null response gets a fixed failure toast, and the screen stays
                            // open.
                            showToast("分匹失败");
                        }
                    }
                });
    }
}
