/*
 * For each procurement item, shows its color name and formatted number. When the item carries a
 * non-empty bottom list, a container is shown holding a nested RecyclerView driven by a fresh
 * InStorageBottomAdapter; otherwise the container is hidden.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProcurementProductDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class OrderDetailProcessColorAdapter extends BaseQuickAdapter<ProcurementProductDetailEntity.ItemListBean, BaseViewHolder> {

    public OrderDetailProcessColorAdapter(int layoutResId, @Nullable List<ProcurementProductDetailEntity.ItemListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ProcurementProductDetailEntity.ItemListBean item) {
        // Name and number are read from mData at the row's layout position, while the nested list
        // below uses the bound item's bottom list.
        helper.setText(R.id.tv_product_color, mData.get(helper.getLayoutPosition()).getProductColorName());
        helper.setText(R.id.tv_number, NumberUtils.formatNumber(mData.get(helper.getLayoutPosition()).getNumber()));
        View containerView= helper.getView(R.id.container);

        RecyclerView bottomRecycler=helper.getView(R.id.rv_list_bottom);

        // Null and empty lists are both hidden, so the nested adapter is built only for a list
        // with at least one entry.
        if(mData.get(helper.getLayoutPosition()).getBottomList()==null||mData.get(helper.getLayoutPosition()).getBottomList().size()==0){
            containerView.setVisibility(View.GONE);
        }else {
            containerView.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are made on every bind, replacing any left on a
            // recycled view.
            bottomRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            InStorageBottomAdapter bottomAdapter=new InStorageBottomAdapter(R.layout.item_list_bottom_layout,item.getBottomList());
            bottomAdapter.bindToRecyclerView(bottomRecycler);
        }


    }
}
