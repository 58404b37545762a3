/*
 * Binds one batch row of a material: its batch number and a remark that joins the count and the
 * quantity, with the quantity passed through NumberUtils.format with 2.
 * ProductionReceiptDetailChildAdapter uses it for the nested batch list when feedType is 0.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionReceiptMaterialDetailAdapter extends BaseQuickAdapter<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean,BaseViewHolder> {

    public ProductionReceiptMaterialDetailAdapter(int layoutResId, @Nullable List<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean item) {
        viewHolder.setText(R.id.tv_batch_number,item.getBatchNumber());

        viewHolder.setText(R.id.tv_remark,"条数"+item.getTotalValue()+" / 数量"+NumberUtils.format(2,item.getTotalNum()));
    }
}
