/*
 * Records damage against one stock entry. initViews reads the entry from the "entity" extra, fills
 * the read-only fields, and shows the cost rows only when the "showPrice" extra is non-zero. The
 * piece-count row appears only when the storage type is 0. The confirm button runs submitDamage,
 * which checks the inputs, builds signed parameters and sends them to reportDamage. When the
 * server answers with code 200, the screen shows its message and calls exitWithConfirm.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.HouseProductDetailEntity;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.util.DateUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 破损
 */
public class DemagedActivity extends BaseActivity {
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
    @BindView(R.id.et_num)
    EditText etNum;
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
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.et_total)
    EditText etTotal;
    @BindView(R.id.tv_cost_price)
    TextView tvCostPrice;
    @BindView(R.id.tv_cost_amount)
    TextView tvCostAmount;
    @BindView(R.id.ll_unit_price_cost)
    LinearLayout llUnitPriceCost;
    @BindView(R.id.ll_price_cost)
    LinearLayout llPriceCost;

    /**
     * Set once in initViews from the intent; submitDamage reads its stock id and storage type.
     */
    private HouseProductDetailEntity entity;

    /**
     * Any non-zero value from the "showPrice" extra shows both cost rows; 0, which is also the
     * default, hides them.
     */
    private int showPrice = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demaged;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("破损");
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
            // With no entity there is nothing to fill, so control goes to exitWithConfirm instead.
            exitWithConfirm();
        } else {
            // Both the stock time and the stock date fields show the entry's creation time in the
            // same format.
            tvStockTime.setText(DateUtil.getInstance().formatCompactDateTime(entity.getCreateTime()));
            tvWarehouse.setText(entity.getHouseName());
            tvProductName.setText(entity.getProductName());
            tvColor.setText(entity.getProductColorName());
            // getTotal goes to the count view and getNumber to the total view, matching the
            // request keys total and number used in submitDamage.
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
            // Only storage type 0 shows the damaged-piece-count input; submitDamage applies the
            // same test when it checks and sends total.
            if (entity.getStorageType() == 0) {
                llTotal.setVisibility(View.VISIBLE);
            }else {
                llTotal.setVisibility(View.GONE);
            }
        }
        etNum.addTextChangedListener(new DecimalInputWatcher(1) {
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comfirm:
                submitDamage();
                break;
            default:
                break;
        }
    }

    private void submitDamage() {
        if (isEmpty(etNum)) {
            showToast("请输入破损数量");
            return;
        }
        // The piece count is required only when its row is shown, so other storage types can
        // submit with the quantity alone.
        if (entity.getStorageType() == 0 && isEmpty(etTotal)) {
            showToast("请输入破损条数");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Quantity and piece count are sent as the raw text the user typed, not as parsed numbers.
        map.put("number", etNum.getText().toString());
        map.put("stockId", entity.getStockId());
        // The remark key is left out when the field is empty.
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            map.put("remark", etRemark.getText().toString());
        }
        if (entity.getStorageType() == 0) {
            map.put("total", etTotal.getText().toString());
        }
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new ApiService().reportDamage(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast(response.getMessage());
                                // Both success and failure show the server's message; only code
                                // 200 goes on to exitWithConfirm.
                                exitWithConfirm();
                            } else {
                                showToast(response.getMessage());

                            }
                        } else {
                            showToast("请求失败");
                        }
                    }
                });
    }
}
