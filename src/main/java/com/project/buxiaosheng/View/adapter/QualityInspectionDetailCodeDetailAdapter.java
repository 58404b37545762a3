/*
 * Shows each piece within a batch on the inspection detail screen: an optional piece number,
 * labelled and measured lengths with their piece numbers, flaw counts and a state text. Tapping
 * the row opens QualityInspectionCodeDetailActivity with the piece passed as JSON.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.qualityinspection.QualityInspectionCodeDetailActivity;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.List;
import java.util.Locale;

public class QualityInspectionDetailCodeDetailAdapter
        extends BaseQuickAdapter<QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean, BaseViewHolder> {


    public QualityInspectionDetailCodeDetailAdapter(@Nullable List<QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean> data) {
        super(R.layout.list_item_quality_inspection_detail_batch_code, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean item) {


        //匹号
        if (!TextUtils.isEmpty(item.getPinNumber())) {
            // The piece number line shows only when the number is non-empty, and both branches set
            // visibility so recycled rows stay correct.
            helper.getView(R.id.pin_number).setVisibility(View.VISIBLE);
            helper.setText(R.id.pin_number, String.format(Locale.getDefault(), "匹号 %s", item.getPinNumber()));
        } else {
            helper.getView(R.id.pin_number).setVisibility(View.GONE);
        }

        //本匹当前码数
        helper.setText(R.id.label_code_num, String.format(Locale.getDefault(), getPinFormat(item.getOriginalPinNumber()), item.getLabelValue(), item.getOriginalPinNumber()));

        //本匹实测码数
        helper.setText(R.id.measure_code_num, String.format(Locale.getDefault(), getPinFormat(item.getPinNumber()), item.getActualValue(), item.getPinNumber()));

        //缺陷种数
        helper.setText(R.id.flaw_category_num, item.getFlawTypeNum());

        //缺陷位数
        helper.setText(R.id.flaw_position_num, item.getFlawPositionNum());

        //缺陷数
        helper.setText(R.id.flaw_num, item.getFlawNum());

        //状态
        helper.setText(R.id.state, item.getPositionDetail());
        // The piece is looked up in mData at tap time by layout position, serialized with
        // JsonUtils.toJson and sent under the extra key "entity".
        helper.getView(R.id.frameLayout).setOnClickListener(v ->
                mContext.startActivity(new Intent(mContext, QualityInspectionCodeDetailActivity.class)
                        .putExtra("entity", JsonUtils.toJson(mData.get(helper.getLayoutPosition())))));
    }

    /**
     * Chooses the two-line format for the length fields, where the label line passes the original
     * pin number and the measured line passes the current one. With pin number 12 and value 30,
     * the text is 30 with (12) on the next line; an empty pin number drops the parentheses.
     */
    private String getPinFormat(String pinNumber) {
        return TextUtils.isEmpty(pinNumber) ? "%s\n%s" : "%s\n(%s)";
    }
}
