/*
 * Lists one order's product lines inside a DistributionListAdapter row. Each line shows the name
 * with its unit and color, a count with a fixed suffix, and the number followed by the unit name.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.R;

import java.util.List;
import java.util.Locale;

public class DistributionListChildAdapter extends BaseQuickAdapter<DistributionEntity.ProductAssignDetailListBean, BaseViewHolder> {

    public DistributionListChildAdapter(int layoutResId, @Nullable List<DistributionEntity.ProductAssignDetailListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistributionEntity.ProductAssignDetailListBean item) {
        // The count uses %d, so String.format accepts it only when getTotal returns an integral
        // type. The number and unit are joined with %s, which accepts any value, null included.
        helper.setText(R.id.product_name_tv, item.getProductName() + "（" + item.getUnitName() + "）/" + item.getProductColorName())//货品名称
                .setText(R.id.sum_tv, String.format(Locale.getDefault(), "%d条", item.getTotal()))//条
                .setText(R.id.total_tv, String.format("%s%s", item.getNumber(), item.getUnitName()));
    }
}
