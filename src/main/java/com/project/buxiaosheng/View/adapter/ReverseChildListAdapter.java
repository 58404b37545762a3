/*
 * Binds each material line of one collection order in the backflush list as "name/colour", plus
 * the quantity followed by its unit.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReverseListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/*
 * 倒冲列表里一张收货单的物料：品名/颜色和收货数量
 * */
public class ReverseChildListAdapter extends BaseQuickAdapter<ReverseListEntity.ProcedureCollectMaterielListBean, BaseViewHolder> {

    public ReverseChildListAdapter(int layoutResId, @Nullable List<ReverseListEntity.ProcedureCollectMaterielListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReverseListEntity.ProcedureCollectMaterielListBean item) {
        // Chained calls work because setText returns the holder. A null unit name is dropped, but
        // a null name, colour or number prints as "null" through string concatenation.
        helper.setText(R.id.tv_product_name, item.getProductName() + "/" + item.getProductColorName())
                .setText(R.id.tv_number, item.getNumber() + (item.getUnitName() == null ? "" : item.getUnitName()));
    }
}
