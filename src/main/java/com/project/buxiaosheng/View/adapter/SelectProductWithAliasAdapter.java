/*
 * Shows a list of products, one row each, in the layout the caller supplies. Each row fills the
 * title, date and tag views from the product's name, group name and alias.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/*
 * 选择产品 列表adapter
 * */
public class SelectProductWithAliasAdapter extends BaseQuickAdapter<FunProductListEntity, BaseViewHolder> {

    public SelectProductWithAliasAdapter(int layoutResId, @Nullable List<FunProductListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunProductListEntity item) {
        // The name goes to the title view, the group name to the date view and the alias to the
        // tag view, so the given layout must define all three ids.
        helper.setText(R.id.tv_product_title, item.getName())
                .setText(R.id.tv_date,item.getGroupName())
                .setText(R.id.tv_tag,item.getAlias());
    }
}
