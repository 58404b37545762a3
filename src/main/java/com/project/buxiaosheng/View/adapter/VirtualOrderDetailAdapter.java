/*
 * Lists the products of an order detail, each with its name and quantity above a vertical list of
 * its color lines. VirtualOrderCodeDetailAdapter draws each line, so every product row nests that
 * list, and every line in it nests a grid of codes.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.NeedOrderDetailEntity;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class VirtualOrderDetailAdapter extends BaseQuickAdapter<NeedOrderDetailEntity.ProductDtoListBean, BaseViewHolder> {
    public VirtualOrderDetailAdapter(int layoutResId, @Nullable List<NeedOrderDetailEntity.ProductDtoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NeedOrderDetailEntity.ProductDtoListBean item) {
        helper.setText(R.id.name_tv, "品名：" + item.getName());
        helper.setText(R.id.number_tv, "数量：" + NumberUtils.formatDecimal(1, item.getNumber()));

        RecyclerView codeListView = helper.getView(R.id.code_list);
        // The nested list gets a fresh layout manager and adapter on every bind, replacing those
        // of the recycled row.
        codeListView.setLayoutManager(new LinearLayoutManager(mContext));
        VirtualOrderCodeDetailAdapter adapter = new VirtualOrderCodeDetailAdapter(R.layout.item_virtual_order_code_detail,
                item.getItemList());
        adapter.bindToRecyclerView(codeListView);
    }
}
