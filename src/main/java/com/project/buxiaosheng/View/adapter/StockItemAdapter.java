/*
 * Shows one row per warehouse colour entry with its colour name. The entry's select flag is
 * reflected by toggling the colour label's selected state and by showing or hiding a check icon.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseColorListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class StockItemAdapter extends BaseQuickAdapter<HouseColorListEntity, BaseViewHolder> {

    public StockItemAdapter(int layoutResId, @Nullable List<HouseColorListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseColorListEntity item) {

        View tvColor = helper.getView(R.id.tv_item_add_stock_select_item_color_text);
        View ivSelect = helper.getView(R.id.iv_item_add_stock_select_item_select);

        helper.setText(R.id.tv_item_add_stock_select_item_text, item.getColorName());

        // Both branches set both views because a recycled row keeps the look of the item it showed
        // before; a selected item marks the label and shows the icon, and any other item hides it
        // with GONE.
        if(item.isSelect()) {
            tvColor.setSelected(true);
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            tvColor.setSelected(false);
            ivSelect.setVisibility(View.GONE);
        }
    }
}
