/*
 * Shows one received product from a production receipt, taken from a JSON string in the "entity"
 * extra and parsed once in initViews. Its counts, quantities, price and fee are written into the
 * bound text views, and the materials it used fill a list through a small adapter. Nothing is
 * fetched from the network, and the screen keeps no state after setup apart from that adapter.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 生产收货详情里一个收货产品的明细：数量、结算和加工费，以及它用掉的物料。
 */
public class ProductionReceiptProductDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    @BindView(R.id.tv_batch_number)
    TextView tvBatchNumber;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_in_number)
    TextView tvInNumber;
    @BindView(R.id.tv_delivery_number)
    TextView tvDeliveryNumber;
    @BindView(R.id.tv_settlement_number)
    TextView tvSettlementNumber;
    @BindView(R.id.tv_uni_price)
    TextView tvUniPrice;
    @BindView(R.id.tv_fees)
    TextView tvFees;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_receipt_product_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("收货产品详情");
        // If the extra does not parse to an object, item is null and the early return below leaves
        // every label at its layout default with no adapter on the list.
        AppointCollectDetailEntity.ProcedureCollectItemListBean item = JsonUtils.parseObject(getIntent().getStringExtra("entity"), AppointCollectDetailEntity.ProcedureCollectItemListBean.class);
        if (item == null) return;
        tvProductTitle.setText(item.getProductName() + "/" + item.getProductColorName() + "/" + item.getUnitName());
        tvBatchNumber.setText(item.getBatchNumber());
        // The in-total count goes through String.valueOf unformatted, while every quantity and
        // amount after it is passed through NumberUtils.format with 2 digits.
        tvCount.setText(String.valueOf(item.getInTotal()));
        tvInNumber.setText(NumberUtils.format(2, item.getInNumber()));
        tvDeliveryNumber.setText(NumberUtils.format(2, item.getDeliveryNumber()));
        tvSettlementNumber.setText(NumberUtils.format(2, item.getSettleNumber()));
        tvUniPrice.setText(NumberUtils.format(2, item.getProPrice()));
        tvFees.setText(NumberUtils.format(2, item.getProAmount()));
        // The materials are copied into a fresh list so that a null materiel list still gives the
        // adapter an empty, non-null data set.
        List<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean> materials = new ArrayList<>();
        if (item.getMaterielJson() != null) materials.addAll(item.getMaterielJson());
        new MaterialAdapter(materials).bindToRecyclerView(rvList);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private static class MaterialAdapter extends BaseQuickAdapter<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean, BaseViewHolder> {
        MaterialAdapter(List<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean> data) {
            super(R.layout.item_receipt_product_material, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean item) {
            // A material row shows the name and color joined by a slash, without the unit used in
            // the product title above.
            helper.setText(R.id.tv_product_name, item.getProductName() + "/" + item.getProductColorName());
            // A null unit name appends an empty string, so the quantity never ends in the text
            // "null".
            helper.setText(R.id.tv_number, NumberUtils.format(2, item.getNumberBefore()) + (item.getUnitNameBefore() == null ? "" : item.getUnitNameBefore()));
        }
    }
}
