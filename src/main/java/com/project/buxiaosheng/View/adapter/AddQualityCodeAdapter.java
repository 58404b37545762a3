package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionInfoEntity;

import java.util.List;

/**
 *
 * @description 批次码适配器
 */
public class AddQualityCodeAdapter extends BaseQuickAdapter<QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean, BaseViewHolder> {
    /**
     * Shows one batch code per row, followed by its pin number.
     */
    public AddQualityCodeAdapter(@Nullable List<QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean> data) {
        super(2131362205, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean item) {
        TextView tvCode = helper.getView(2131232297);
        TextView tvPin = helper.getView(2131232043);
        tvCode.setText(item.getLabelValue());
        // The pin number is shown in parentheses. For example, pin number 12 is shown as (12).
        tvPin.setText(String.format("(%s)",item.getPinNumber()));
    }
}
