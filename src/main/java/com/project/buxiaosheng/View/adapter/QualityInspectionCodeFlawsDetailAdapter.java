/*
 * Lists the positions recorded for a single flaw. Each row is titled with a 1-based number taken
 * from its layout position, so the first row reads 位置1 and the third 位置3, followed by the position
 * text and the flaw count from the item.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;
import java.util.Locale;

public class QualityInspectionCodeFlawsDetailAdapter
        extends BaseQuickAdapter<QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean.FlawJsonBean.FlawDetailJsonBean, BaseViewHolder> {


    public QualityInspectionCodeFlawsDetailAdapter(@Nullable List<QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean.FlawJsonBean.FlawDetailJsonBean> data) {
        super(R.layout.list_item_quality_inspection_code_flaw_detail, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean.FlawJsonBean.FlawDetailJsonBean item) {
        //疵点位置
        helper.setText(R.id.flaw_position_title, String.format(Locale.getDefault(), "位置%d", helper.getLayoutPosition() + 1));
        // The position and count are shown exactly as the entity supplies them, without
        // formatting.
        helper.setText(R.id.flaw_position, item.getFlawPosition());
        helper.setText(R.id.tv_flaw_number, item.getFlawNum());

    }
}
