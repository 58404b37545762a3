/*
 * Converts stock between two warehouses. initViews starts with one blank AddStockConvertEntity
 * row, loads the warehouse list with type 0 into houses and wires the pickers, and chooseHouse
 * builds a ChoiceListDialog from whatever houses holds at that moment. Tapping a row's product
 * opens SelectProductActivity with request code 1, passing the out-warehouse id, the row index and
 * the row itself, and onActivityResult writes the returned entity back at that index. submit runs
 * check, then posts both warehouse ids and the rows as JSON, and on success finishes with
 * RESULT_OK. An id of 0 means no warehouse has been chosen yet.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AddStockConvertEntity;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.StockExchangeAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 库存转换：选调出仓库和调入仓库，逐行从调出仓库选产品细码，提交后以 RESULT_OK 返回。
 * isMore 为共享库存入口
 */
public class StockExchangeActivity extends BaseActivity {
    /**
     * Filled by the warehouse request. It stays empty until that request answers, and until then
     * the picker dialog has no options.
     */
    private final List<HouseListEntity> houses = new ArrayList<>();
    /**
     * The list handed to the adapter, and every change to it is followed by notifyDataSetChanged.
     * It always holds at least one row, because it starts with one and is cleared only right
     * before a blank row is added.
     */
    private final List<AddStockConvertEntity> rows = new ArrayList<>();
    private StockExchangeAdapter adapter;
    private TextView tvOutHouse;
    private TextView tvIntoHouse;
    /**
     * 0 means no warehouse has been chosen, and both check and the product click rely on that.
     */
    private int outHouseId = 0;
    private int intoHouseId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_exchange;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("库存转换");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvOutHouse = findViewById(R.id.tv_out_house);
        tvIntoHouse = findViewById(R.id.tv_into_house);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rows.add(new AddStockConvertEntity());
        adapter = new StockExchangeAdapter(R.layout.item_stock_exchange, rows);
        adapter.bindToRecyclerView(rvList);
        // Products come from the out warehouse, so a row cannot be filled until that warehouse is
        // chosen.
        adapter.setOnProductClickListener(position -> {
            if (outHouseId == 0) {
                showToast("请先选择调出仓库");
                return;
            }
            Intent intent = new Intent(this, SelectProductActivity.class);
            intent.putExtra("houseId", (long) outHouseId);
            // The index lets the result be written back to the same row.
            intent.putExtra("index", position);
            intent.putExtra("entity", rows.get(position));
            intent.putExtra("ids", "");
            intent.putExtra("isMore", getIntent().getBooleanExtra("isMore", false));
            startIntentForResult(intent, 1);
        });
        tvOutHouse.setOnClickListener(v -> chooseHouse(true));
        tvIntoHouse.setOnClickListener(v -> chooseHouse(false));
        findViewById(R.id.tv_add).setOnClickListener(v -> {
            rows.add(new AddStockConvertEntity());
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 0);
        new ApiService().getHouseList(SignedParamsBuilder.getInstance().buildParams(this, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HouseListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<HouseListEntity>> response) {
                        super.onNext(response);
                        if (response.getCode() == 200 && response.getData() != null) {
                            houses.clear();
                            houses.addAll(response.getData());
                        }
                    }
                });
    }

    private void chooseHouse(boolean out) {
        List<OptionItem> options = new ArrayList<>();
        for (HouseListEntity house : houses) options.add(new OptionItem(house.getName(), house.getId()));
        ChoiceListDialog dialog = new ChoiceListDialog(this, options);
        dialog.showList();
        dialog.setOnChoiceListSelectListener(item -> {
            // A null choice leaves both warehouses as they were.
            if (item == null) return;
            if (out) {
                // 换调出仓库后已选的细码不再有效
                if (outHouseId != item.getValue()) {
                    rows.clear();
                    rows.add(new AddStockConvertEntity());
                    adapter.notifyDataSetChanged();
                }
                outHouseId = item.getValue();
                tvOutHouse.setText(item.getText());
            } else {
                // The into warehouse does not affect the selected items, so changing it keeps the
                // rows.
                intoHouseId = item.getValue();
                tvIntoHouse.setText(item.getText());
            }
        });
    }

    /**
     * 提交前的检查，通过时为 null
     */
    static String check(int outHouseId, int intoHouseId, List<AddStockConvertEntity> rows) {
        // The checks run in order and the first failure is returned. With out 3 and into 3 the
        // result is the same-warehouse message even if the rows are empty; with out 3, into 5 and
        // one blank row it is the product message.
        if (outHouseId == 0) return "请选择调出仓库";
        if (intoHouseId == 0) return "请选择调入仓库";
        if (outHouseId == intoHouseId) return "调出仓库与调入仓库不能相同";
        for (AddStockConvertEntity row : rows) {
            // Every row must have stock items, including a blank one added with tv_add and never
            // filled.
            if (row.getStockItems() == null || row.getStockItems().size() == 0) return "请选择转换的产品细码";
        }
        return null;
    }

    private void submit() {
        String error = check(outHouseId, intoHouseId, rows);
        if (error != null) {
            showToast(error);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("outHouseId", outHouseId);
        params.put("intoHouseId", intoHouseId);
        // All rows go in one JSON string under the key stockJson.
        params.put("stockJson", JsonUtils.toJson(rows));
        new com.project.buxiaosheng.model.stock.StockNeedApi().addStockConvert(SignedParamsBuilder.getInstance().buildParams(this, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response.getCode() == 200) {
                            showToast("转换成功");
                            // RESULT_OK tells the calling screen the conversion was saved.
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result code 1 and data is accepted. Any other result, such as a
        // cancel, leaves the rows unchanged.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            int index = data.getIntExtra("index", -1);
            AddStockConvertEntity entity = (AddStockConvertEntity) data.getSerializableExtra("entity");
            // A missing index falls back to -1 and a missing entity to null, and either one skips
            // the update.
            if (index != -1 && entity != null) {
                rows.set(index, entity);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
