/*
 * Binds one material batch row: its batch number, a count and quantity remark, and a nested list
 * of the batch's house values shown by ProductionReceiptMaterialCodeDetailAdapter. A fresh inner
 * adapter is bound each time the row binds, so a recycled inner RecyclerView shows only this
 * batch's entries.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionReceiptMaterialCodeAdapter extends BaseQuickAdapter<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean,BaseViewHolder> {

    public ProductionReceiptMaterialCodeAdapter(int layoutResId, @Nullable List<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean item) {

        RecyclerView recycleCode=viewHolder.getView(R.id.recycle_code);
        viewHolder.setText(R.id.tv_batch_number,item.getBatchNumber());
        // totalNum is shown as received, with no NumberUtils.format call here.
        viewHolder.setText(R.id.tv_remark,"条数"+item.getTotalValue()+" / 数量"+item.getTotalNum());
        BaseQuickAdapter adapter=new ProductionReceiptMaterialCodeDetailAdapter(R.layout.item_material_number,item.getHouseVal());
        adapter.bindToRecyclerView(recycleCode);
    }
}
