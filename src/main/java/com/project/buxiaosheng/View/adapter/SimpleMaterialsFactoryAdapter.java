/*
 * Binds each factory entry of a materials step to a row that shows the factory name and a nested
 * list of that factory's materials. On every bind it builds a new SimpleMaterialslistAdapter over
 * the entry's material list and binds it to the row's inner RecyclerView. That replaces the
 * adapter a recycled row held before.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SimpleMaterialsEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class SimpleMaterialsFactoryAdapter extends BaseQuickAdapter<SimpleMaterialsEntity.FactoryJsonBean, BaseViewHolder> {

    public SimpleMaterialsFactoryAdapter(@LayoutRes int layoutResId, @Nullable List<SimpleMaterialsEntity.FactoryJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SimpleMaterialsEntity.FactoryJsonBean item) {
        //设置加工厂名字
        holder.setText(R.id.tv_factory_name, item.getFactoryName());
        //绑定适配器
        RecyclerView mRecyclerView = holder.getView(R.id.recycle_view);
        SimpleMaterialslistAdapter adapter = new SimpleMaterialslistAdapter(R.layout.item_list_bought_cloth, item.getMaterielJson());
        //设置适配器
        adapter.bindToRecyclerView(mRecyclerView);
    }
}
