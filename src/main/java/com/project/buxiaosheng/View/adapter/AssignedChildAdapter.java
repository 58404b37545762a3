/*
 * Binds one color entry of a product, showing its color name and its number. AssignedAdapter
 * creates one instance per product card.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StoreProductListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

//选择颜色分配适配器
public class AssignedChildAdapter extends BaseQuickAdapter<StoreProductListEntity.ItemListBean, BaseViewHolder> {

    public AssignedChildAdapter(int layoutResId, @Nullable List<StoreProductListEntity.ItemListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, StoreProductListEntity.ItemListBean item) {

        helper.setText(R.id.tv_color, item.getProductColorName());
        // String.valueOf makes the value a string, so it is shown as text.
        helper.setText(R.id.tv_number, String.valueOf(item.getNumber()));


    }
}
