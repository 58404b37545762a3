/*
 * Shows one flaw of an inspected piece on the detail screen: its name, an optional remark, an
 * optional image strip and a nested list of flaw positions rendered by
 * QualityInspectionCodeFlawsDetailAdapter. Both nested lists are rebuilt on every bind from the
 * current item.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionDetailEntity;
import com.project.buxiaosheng.R;

import java.util.Arrays;
import java.util.List;

public class QualityInspectionCodeDetailAdapter
        extends BaseQuickAdapter<QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean.FlawJsonBean, BaseViewHolder> {


    public QualityInspectionCodeDetailAdapter(@Nullable List<QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean.FlawJsonBean> data) {
        super(R.layout.item_quality_inspection_code_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean.FlawJsonBean item) {

        //缺陷名称
        helper.setText(R.id.flaw_name, item.getFlawName());

        //品位描述
        if (TextUtils.isEmpty(item.getRemark())) {
            // Whether a remark exists toggles only the flaw_type view; the remark text itself is
            // set either way.
            helper.getView(R.id.flaw_type).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.flaw_type).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.flaw_remark, item.getRemark());

        //缺陷图片
        RecyclerView flaw_picture = helper.getView(R.id.flaw_picture);
        // Nested scrolling is off, so the inner lists move with the outer page rather than
        // scrolling on their own.
        flaw_picture.setNestedScrollingEnabled(false);
        if (TextUtils.isEmpty(item.getImgs())) {
            flaw_picture.setVisibility(View.GONE);
        } else {
            flaw_picture.setVisibility(View.VISIBLE);
            // Images arrive as one comma-separated string, so "a.jpg,b.jpg" becomes a two-item
            // list for ShowImageAdapter.
            ShowImageAdapter showImageAdapter = new ShowImageAdapter(Arrays.asList(item.getImgs().split(",")));
            showImageAdapter.bindToRecyclerView(flaw_picture);
        }


        //疵点列表
        RecyclerView flaw_position = helper.getView(R.id.id_7f08031e);
        flaw_position.setNestedScrollingEnabled(false);
        // Fed from item.getFlawDetailJson(); each entry becomes one numbered position row.
        QualityInspectionCodeFlawsDetailAdapter qualityInspectionCodeFlawsDetailAdapter = new QualityInspectionCodeFlawsDetailAdapter(item.getFlawDetailJson());
        qualityInspectionCodeFlawsDetailAdapter.bindToRecyclerView(flaw_position);
    }
}
