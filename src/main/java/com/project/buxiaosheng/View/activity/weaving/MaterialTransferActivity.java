/*
 * Loads the stock rows of one material for a production plan, collects a transfer quantity per
 * row, validates the quantities and submits the positive ones. Typed quantities live in numbers,
 * keyed by adapter row position: the adapter writes them, updateTotal sums them, checkNumbers
 * validates them and submit turns them into houseJson. Because the keys are positions, loadStocks
 * clears numbers whenever it replaces stocks. The plan, product and colour ids come from the
 * intent and are sent with both the load and the submit requests.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.MaterialStockEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 物料调拨：把某个物料的库存调给生产计划。列出该物料各仓库的库存，逐行填调拨数量后提交；
 * 成功后返回 RESULT_OK，生产计划详情随之刷新。
 */
public class MaterialTransferActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    /**
     * These ids fall back to 0 when the caller's extras are missing.
     */
    private long planId;
    private long productId;
    private long productColorId;
    private final List<MaterialStockEntity> stocks = new ArrayList<>();
    // 行位置 -> 填的调拨数量
    private final Map<Integer, String> numbers = new LinkedHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_transfer;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("物料调拨");
        planId = getIntent().getLongExtra("planId", 0);
        productId = getIntent().getLongExtra("productId", 0);
        productColorId = getIntent().getLongExtra("productColorId", 0);
        new StockAdapter(stocks).bindToRecyclerView(rvList);
        loadStocks();
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Validation runs first, so submit only ever sees entries that passed it.
                String error = checkNumbers(stocks, numbers);
                if (error != null) {
                    showToast(error);
                    return;
                }
                submit();
                break;
        }
    }

    /**
     * 调拨数量的规则：至少一行大于 0，且每行不超过该行库存。返回要提示的话，没问题返回 null。
     */
    public static String checkNumbers(List<MaterialStockEntity> stocks, Map<Integer, String> numbers) {
        // Entries at or below 0 are skipped, and the method returns at the first entry above its
        // row's stock. For example, with a stock of 50, the entries {0:"60"} return that
        // warehouse's 调拨数量不能大于库存 message, while {0:"0"} returns 请填写调拨数量.
        boolean any = false;
        for (Map.Entry<Integer, String> e : numbers.entrySet()) {
            double number = NumberUtils.toDouble(e.getValue());
            if (number <= 0) continue;
            any = true;
            // The key is a row position, so it must index into stocks; loadStocks clearing numbers
            // along with stocks keeps this true.
            MaterialStockEntity stock = stocks.get(e.getKey());
            if (number > NumberUtils.toDouble(stock.getNumber())) {
                return stock.getHouseName() + "调拨数量不能大于库存";
            }
        }
        return any ? null : "请填写调拨数量";
    }

    private void loadStocks() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("planId", planId);
        map.put("productId", productId);
        map.put("productColorId", productColorId);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new ProductionApi().getMaterialStock(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MaterialStockEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<MaterialStockEntity>> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() != 200) {
                            showToast(response.getMessage());
                            return;
                        }
                        stocks.clear();
                        // Cleared together with stocks, because its keys are positions in the old
                        // list.
                        numbers.clear();
                        if (response.getData() != null) stocks.addAll(response.getData());
                        rvList.getAdapter().notifyDataSetChanged();
                        updateTotal();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取库存失败");
                    }
                });
    }

    private void updateTotal() {
        String total = "0";
        // Every stored entry is added as typed, starting from "0"; rows left empty are absent from
        // the map and add nothing.
        for (String number : numbers.values()) total = NumberUtils.add(total, number);
        tvTotal.setText("合计调拨：" + total);
    }

    private void submit() {
        List<Map<String, Object>> houseJson = new ArrayList<>();
        for (Map.Entry<Integer, String> e : numbers.entrySet()) {
            // The same non-positive entries that checkNumbers ignores are left out here, and each
            // number is sent as the raw typed string.
            if (NumberUtils.toDouble(e.getValue()) <= 0) continue;
            MaterialStockEntity stock = stocks.get(e.getKey());
            Map<String, Object> house = new LinkedHashMap<>();
            house.put("stockId", stock.getStockId());
            house.put("houseId", stock.getHouseId());
            house.put("number", e.getValue());
            houseJson.add(house);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("planId", planId);
        map.put("productId", productId);
        map.put("productColorId", productColorId);
        // The rows go into the signed params as a single JSON string.
        map.put("houseJson", JsonUtils.toJson(houseJson));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new ProductionApi().transferMaterial(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            showToast("调拨成功");
                            // RESULT_OK is returned without data, so the caller learns only that
                            // the transfer succeeded.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("调拨失败");
                    }
                });
    }

    private class StockAdapter extends BaseQuickAdapter<MaterialStockEntity, BaseViewHolder> {
        StockAdapter(List<MaterialStockEntity> data) {
            super(R.layout.item_material_transfer, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MaterialStockEntity item) {
            helper.setText(R.id.tv_house_name, item.getHouseName());
            helper.setText(R.id.tv_batch_number, item.getBatchNumber());
            helper.setText(R.id.tv_stock, item.getNumber() + (item.getUnitName() == null ? "" : item.getUnitName()));
            EditText etNumber = helper.getView(R.id.et_number);
            // Recycled views still carry the previous row's watcher in their tag, and it must be
            // removed before setText, or loading the text would write into the wrong key.
            if (etNumber.getTag() instanceof TextWatcher) etNumber.removeTextChangedListener((TextWatcher) etNumber.getTag());
            // The entry is read by the current layout position, so a recycled row shows its own
            // quantity, or blank when none was entered.
            String number = numbers.get(helper.getLayoutPosition());
            etNumber.setText(number == null ? "" : number);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a field removes its entry rather than storing an empty string, so
                    // cleared rows drop out of the total, the validation and the submit.
                    if (TextUtils.isEmpty(s)) numbers.remove(helper.getLayoutPosition());
                    else numbers.put(helper.getLayoutPosition(), s.toString());
                    updateTotal();
                }
            };
            etNumber.addTextChangedListener(watcher);
            etNumber.setTag(watcher);
        }
    }
}
