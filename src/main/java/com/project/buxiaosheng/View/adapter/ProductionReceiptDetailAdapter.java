/*
 * Binds each collected production item of a read-only detail screen: a product/color/unit title,
 * counts, quantities, price and amount, plus a nested list of its materials. Tapping the row opens
 * the product detail activity, with the item serialized to JSON as the "entity" extra. The nested
 * adapter and its layout depend on feedType: 0 uses one material layout, and every other value
 * uses the second. The same value is passed down so the child adapter binds the fields that layout
 * holds.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptProductDetailActivity;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * des:appointment collect detail list*/
public class ProductionReceiptDetailAdapter extends BaseQuickAdapter<AppointCollectDetailEntity.ProcedureCollectItemListBean,BaseViewHolder> {

    public ProductionReceiptDetailAdapter(int layoutResId, @Nullable List<AppointCollectDetailEntity.ProcedureCollectItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, AppointCollectDetailEntity.ProcedureCollectItemListBean item) {

        LinearLayout linearLayout=viewHolder.getView(R.id.linear);
        RecyclerView recyclerView=viewHolder.getView(R.id.recycle_material);
        // Stops the inner list from scrolling on its own inside the outer one, so scroll gestures
        // go to the outer list.
        recyclerView.setNestedScrollingEnabled(false);

        viewHolder.setText(R.id.tv_product_title,item.getProductName()+"/"+item.getProductColorName()+"/"+item.getUnitName());
        viewHolder.setText(R.id.tv_count,item.getInTotal());
        // Each quantity and money field goes through NumberUtils.format with 2, while the remark
        // below shows inNumber unformatted.
        viewHolder.setText(R.id.tv_in_number,NumberUtils.format(2,item.getInNumber()));
        viewHolder.setText(R.id.tv_delivery_number,NumberUtils.format(2,item.getDeliveryNumber()));
        viewHolder.setText(R.id.tv_settlement_number,NumberUtils.format(2,item.getSettleNumber()));
        viewHolder.setText(R.id.tv_uni_price,NumberUtils.format(2,item.getProPrice()));
        viewHolder.setText(R.id.tv_fees,NumberUtils.format(2,item.getProAmount()));
        viewHolder.setText(R.id.tv_batch_number,item.getBatchNumber());
        viewHolder.setText(R.id.tv_remark,"条数"+item.getInTotal()+" / 数量"+item.getInNumber());
        linearLayout.setOnClickListener(v->{
            Intent intent = new Intent(mContext, ProductionReceiptProductDetailActivity.class);
            intent.putExtra("entity", JsonUtils.toJson(item));
            mContext.startActivity(intent);
        });

        // A new child adapter is built and bound on every bind, which replaces whatever a recycled
        // inner RecyclerView showed before.
        BaseQuickAdapter adapter;
        if (item.getFeedType()==0){
            // feedType 0 selects item_production_detail_material. Any other value falls to
            // item_production_detail_material2.
            adapter=new ProductionReceiptDetailChildAdapter(R.layout.item_production_detail_material,item.getMaterielJson(),item.getFeedType());
        }else {
            adapter=new ProductionReceiptDetailChildAdapter(R.layout.item_production_detail_material2,item.getMaterielJson(),item.getFeedType());
        }

        adapter.bindToRecyclerView(recyclerView);


    }
}
