/*
 * Binds each material of a production item. What its two text fields show depends on the feedType
 * fixed at construction. For 0 it shows the total and numberBefore, nests that material's batch
 * list and opens the material activity on tap, passing the item as JSON. For any other value it
 * shows numberBefore, and then either finalNumber or "-" depending on reverseType, with no nested
 * list and no click action.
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
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptMaterialActivity;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionReceiptDetailChildAdapter extends BaseQuickAdapter<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean,BaseViewHolder> {

    /**
     * Fixed per instance; the parent picks a layout matching it, so the views used by each branch
     * exist.
     */
    private int feedType=0;
    public ProductionReceiptDetailChildAdapter(int layoutResId, @Nullable List<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean> data,int feedType) {
        super(layoutResId, data);
        this.feedType=feedType;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean item) {
        LinearLayout linear=viewHolder.getView(R.id.linear);
        viewHolder.setText(R.id.tv_product_title,item.getProductName()+"/"+item.getProductColorName()+"/"+item.getUnitNameBefore());
        // tv_unit and tv_price carry different fields in each branch. Because feedType never
        // changes per adapter, a holder never switches branches and has no stale listener from the
        // other one to clear.
        if (feedType==0){
            viewHolder.setText(R.id.tv_unit,item.getTotal());
            viewHolder.setText(R.id.tv_price,NumberUtils.format(2,item.getNumberBefore()));
            RecyclerView recyclerView=viewHolder.getView(R.id.recycle_batch);
            // Rebuilt on every bind so the recycled inner RecyclerView shows only this material's
            // batches.
            BaseQuickAdapter adapter=new ProductionReceiptMaterialDetailAdapter(R.layout.item_production_code,item.getMaterielArr());
            adapter.bindToRecyclerView(recyclerView);

            linear.setOnClickListener(v->{
                Intent intent = new Intent(mContext, ProductionReceiptMaterialActivity.class);
                intent.putExtra("entity", JsonUtils.toJson(item));
                mContext.startActivity(intent);
            });
        }else {
            viewHolder.setText(R.id.tv_unit,NumberUtils.format(2,item.getNumberBefore()));

            // reverseType 0 shows "-" in place of the final number; every other value shows
            // finalNumber formatted with NumberUtils.format(2, ...).
            if (item.getReverseType()==0){
                viewHolder.setText(R.id.tv_price,"-");
            }else {
                viewHolder.setText(R.id.tv_price,NumberUtils.format(2,item.getFinalNumber()));
            }

        }
    }
}
