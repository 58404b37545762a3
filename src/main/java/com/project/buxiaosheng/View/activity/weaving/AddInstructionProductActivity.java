/*
 * Lets the user pick stock codes for one material line of a production instruction, edit the
 * outgoing quantity of each picked row, and return the updated material to the caller. initViews
 * parses the material from the "entity" extra and seeds the houses list, which the adapter, the
 * running total and the confirm step all read and write. Tapping add queries the factory's stock
 * and opens SelectCodeWeavingActivity with request code 100, and onActivityResult turns the chosen
 * codes into new rows. Confirm writes the rows, their summed number and their summed total back
 * into the material and returns it with the caller's position and childPosition.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AppointInitEntity;
import com.project.buxiaosheng.Entity.QueryProStockEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 生产指示单里一种投料的出库：从加工厂的库存里选码（选库存页），逐行可改出库数量，
 * 确定后把出库仓位、出库数量和条数写进这条物料，连同 position、childPosition 返回。
 */
public class AddInstructionProductActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_planned)
    TextView tvPlanned;
    @BindView(R.id.tv_out_number)
    TextView tvOutNumber;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * This is never null after initViews, because a null parse result falls back to an empty bean.
     */
    private AppointInitEntity.ProJsonBean.MaterielJsonBean material;
    /**
     * These are the rows shown and later returned: initViews preloads them, onActivityResult
     * appends to them, and the adapter edits and deletes them.
     */
    private final List<AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean> houses = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_instruction_product;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("添加投料");
        material = JsonUtils.fromJson(getIntent().getStringExtra("entity"), AppointInitEntity.ProJsonBean.MaterielJsonBean.class);
        if (material == null) material = new AppointInitEntity.ProJsonBean.MaterielJsonBean();
        tvProductName.setText(material.getProductName() + "/" + material.getProductColorName());
        tvPlanned.setText(NumberUtils.format(2, material.getPlanned()) + (material.getUnit() == null ? "" : material.getUnit()));
        // Rows already on the material are loaded first, so reopening the screen continues from
        // the earlier selection; a null list leaves the screen empty.
        if (material.getHouseJson() != null) houses.addAll(material.getHouseJson());
        new HouseAdapter(houses).bindToRecyclerView(rvList);
        // Shows the total for any preloaded rows before the user makes an edit.
        updateOutNumber();
    }

    /** 出库数量合计 */
    public static String sumNumber(List<AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean> houses) {
        // Each row's number is added as a string through NumberUtils.add, starting from "0", so an
        // empty list yields "0".
        String sum = "0";
        for (AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean house : houses) sum = NumberUtils.add(sum, house.getNumber());
        return sum;
    }

    /**
     * The total is recomputed from the whole list on every call, so it stays correct after edits,
     * deletes and additions alike.
     */
    private void updateOutNumber() {
        tvOutNumber.setText("出库合计：" + sumNumber(houses));
    }

    @OnClick({R.id.iv_back, R.id.tv_add, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                queryStock();
                break;
            case R.id.tv_confirm:
                // Each row's total is cast to int before it is added, so row totals of 3.7 and 2.9
                // give 3 + 2 = 5, not 6.
                int total = 0;
                for (AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean house : houses) total += (int) NumberUtils.toDouble(house.getTotal());
                // The list is written back even when it is empty, so confirming with no rows
                // clears the material's earlier rows, with the out number "0" and the total "0".
                material.setHouseJson(houses);
                material.setOutNumber(sumNumber(houses));
                material.setTotal(String.valueOf(total));
                Intent data = new Intent();
                data.putExtra("entity", JsonUtils.toJson(material));
                // position and childPosition are echoed back unchanged, or -1 when absent, so the
                // caller can tell which material entry this result belongs to.
                data.putExtra("position", getIntent().getIntExtra("position", -1));
                data.putExtra("childPosition", getIntent().getIntExtra("childPosition", -1));
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    private void queryStock() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productId", material.getProductId());
        map.put("productColorId", material.getProductColorId());
        // factoryId is sent as 0 when the caller passed none.
        map.put("factoryId", getIntent().getLongExtra("factoryId", 0));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new ProductApiImpl().getProStockList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<QueryProStockEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<QueryProStockEntity>> response) {
                        super.onNext(response);
                        dismissDialog();
                        // Only a 200 response with a non-empty list opens the picker; a 200
                        // response with no rows shows 暂无库存, and any other code shows the server's
                        // message.
                        if (response.getCode() != 200 || response.getData() == null || response.getData().isEmpty()) {
                            showToast(response.getCode() == 200 ? "暂无库存" : response.getMessage());
                            return;
                        }
                        Intent intent = new Intent(AddInstructionProductActivity.this, SelectCodeWeavingActivity.class);
                        intent.putExtra("product", material.getProductName());
                        intent.putExtra("productColor", material.getProductColorName());
                        // The picker receives the warehouse name of the first stock entry only.
                        intent.putExtra("house", response.getData().get(0).getHouseName());
                        intent.putExtra("entity", JsonUtils.toJson(response.getData()));
                        // The ids extra is passed through from the caller's intent without change.
                        intent.putExtra("ids", getIntent().getStringExtra("ids"));
                        // The request code 100 is the one matched in onActivityResult.
                        startIntentForResult(intent, 100);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取库存失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选中的库存码各成一条出库仓位，出库数量先取码上的数量
        if (requestCode == 100 && resultCode == RESULT_OK) {
            List<QueryProStockEntity.ProListBean> codes = JsonUtils.parseList(data.getStringExtra("code"), QueryProStockEntity.ProListBean.class);
            for (QueryProStockEntity.ProListBean code : codes) {
                AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean house = new AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean();
                house.setHouseId(code.getHouseId());
                house.setHouseName(code.getHouseName());
                house.setStockId(code.getStockId());
                // Both the stock and the starting outgoing number take the code's value, so a row
                // left untouched sends out the whole stock of that code.
                house.setStock(code.getValue());
                house.setNumber(code.getValue());
                house.setTotal(String.valueOf(code.getTotal()));
                house.setUnitName(code.getUnitName());
                houses.add(house);
            }
            // The adapter is notified before the total is refreshed, so the new rows and the new
            // sum appear together.
            rvList.getAdapter().notifyDataSetChanged();
            updateOutNumber();
        }
    }

    /**
     * Draws one row per entry in houses, and each row has an editable number and a delete button.
     */
    private class HouseAdapter extends BaseQuickAdapter<AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean, BaseViewHolder> {
        HouseAdapter(List<AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean> data) {
            super(R.layout.item_add_instruction_house, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean item) {
            helper.setText(R.id.tv_house_name, item.getHouseName());
            helper.setText(R.id.tv_stock, item.getStock() + (item.getUnitName() == null ? "" : item.getUnitName()));
            EditText etNumber = helper.getView(R.id.et_number);
            // Rows are recycled, so the watcher from the previous binding is found through the tag
            // and removed first. Without this, typing into the row would also write into whatever
            // item this view showed before.
            if (etNumber.getTag() instanceof TextWatcher) etNumber.removeTextChangedListener((TextWatcher) etNumber.getTag());
            // The text is set after the old watcher is removed and before the new one is added, so
            // filling the field does not fire afterTextChanged.
            etNumber.setText(item.getNumber());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The position is read when the text changes rather than captured at bind
                    // time, so edits still land on the right item after a row above is deleted.
                    mData.get(helper.getLayoutPosition()).setNumber(s.toString());
                    updateOutNumber();
                }
            };
            etNumber.addTextChangedListener(watcher);
            etNumber.setTag(watcher);
            helper.getView(R.id.tv_delete).setOnClickListener(v -> {
                // The delete removes the item at the row's current position, then rebinds every
                // row and refreshes the total.
                mData.remove(helper.getLayoutPosition());
                notifyDataSetChanged();
                updateOutNumber();
            });
        }
    }
}
