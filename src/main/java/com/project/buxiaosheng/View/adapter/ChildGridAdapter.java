/*
 * Renders each item of HouseValEntity's item list as one grid cell. The cell text is the value,
 * with the pin number in brackets when present, and the selected state follows the item's select
 * flag.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseValEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 批次下的细码格子：显示码值和卷号，选中的格子高亮
 */
public class ChildGridAdapter extends BaseQuickAdapter<HouseValEntity.ItemListBean, BaseViewHolder> {

    public ChildGridAdapter(int layoutResId, @Nullable List<HouseValEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseValEntity.ItemListBean item) {
        // For example, value 25 with pin number 3 gives "25(3)"; an empty or null pin number shows
        // just "25".
        helper.setText(R.id.tv_value, TextUtils.isEmpty(item.getPinNumber()) ? item.getValue() : item.getValue() + "(" + item.getPinNumber() + ")");
        helper.getView(R.id.tv_value).setSelected(item.isSelect());
    }
}
