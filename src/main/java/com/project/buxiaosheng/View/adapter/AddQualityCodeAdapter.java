/*
 * Shows a batch's code entries, each as its label value with the pin number in parentheses beneath
 * or beside it; no listeners or state.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionInfoEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 *
 * @description 批次码适配器
 */
public class AddQualityCodeAdapter extends BaseQuickAdapter<QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean, BaseViewHolder> {
    public AddQualityCodeAdapter(@Nullable List<QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean> data) {
        super(R.layout.list_item_add_quality_code, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean item) {
        TextView tvCode = helper.getView(R.id.tv_code_value);
        TextView tvPin = helper.getView(R.id.tv_code_pin);
        tvCode.setText(item.getLabelValue());
        // %s renders whatever getPinNumber returns. A pin of 3 shows "(3)", and a null shows
        // "(null)".
        tvPin.setText(String.format("(%s)",item.getPinNumber()));
    }
}
