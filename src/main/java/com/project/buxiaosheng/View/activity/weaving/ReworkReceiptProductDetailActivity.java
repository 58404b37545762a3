/*
 * Shows, read-only, the product batches sent for rework. initViews parses the product list from
 * the entity extra and flattens product, color and batch into one list of batches, with a matching
 * list of "product/color/unit" titles at the same indexes. BatchAdapter reads both lists by row
 * position. Back just finishes.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 返工收货详情里送去返工的产品：每个产品颜色的各批次条数、数量和细码。
 */
public class ReworkReceiptProductDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    // 产品-颜色-批次摊成一行一个批次；titles 是这一批所属的“产品/颜色/单位”
    private final List<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean.BatchArrBean> batches = new ArrayList<>();
    /**
     * batches and titles are appended together, one title per batch, so index i in one list
     * matches index i in the other.
     */
    private final List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rework_receipt_product_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("返工产品");
        List<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean> products = JsonUtils.parseList(getIntent().getStringExtra("entity"), ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.class);
        if (products != null) {
            for (ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean product : products) {
                // Products without colors and colors without batches add no rows, and a null parse
                // result leaves the screen empty.
                if (product.getColorArray() == null) continue;
                for (ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean color : product.getColorArray()) {
                    if (color.getBatchArr() == null) continue;
                    for (ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean.BatchArrBean batch : color.getBatchArr()) {
                        batches.add(batch);
                        titles.add(product.getProductName() + "/" + color.getColorName() + "/" + product.getUnitName());
                    }
                }
            }
        }
        new BatchAdapter(batches).bindToRecyclerView(rvList);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private class BatchAdapter extends BaseQuickAdapter<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean.BatchArrBean, BaseViewHolder> {
        BatchAdapter(List<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean.BatchArrBean> data) {
            super(R.layout.item_rework_receipt_product_batch, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean.BatchArrBean item) {
            // The title is read by layout position from the matching list, which works because
            // neither list changes after binding.
            helper.setText(R.id.tv_product, titles.get(helper.getLayoutPosition()));
            helper.setText(R.id.tv_batch_number, item.getBatchNumber());
            // A batch with total 3 and value 45.5 shows as "3条 / 45.5".
            helper.setText(R.id.tv_total, item.getTotal() + "条 / " + item.getValue());
            StringBuilder codes = new StringBuilder();
            if (item.getValueList() != null) {
                for (ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean.BatchArrBean.ValueListBeanX value : item.getValueList()) {
                    // Each code goes on its own line as "pin：number", with newlines only between
                    // entries; with no value list the field is empty.
                    if (codes.length() > 0) codes.append("\n");
                    codes.append(value.getPinNumber()).append("：").append(value.getNumber());
                }
            }
            helper.setText(R.id.tv_codes, codes.toString());
        }
    }
}
