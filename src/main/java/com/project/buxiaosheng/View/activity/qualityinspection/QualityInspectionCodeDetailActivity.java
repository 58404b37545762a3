/*
 * Displays one inspected item read as JSON from the "entity" extra: its pin number, label, actual
 * value, flaw counts and position detail, plus its flaw list through
 * QualityInspectionCodeDetailAdapter. The screen only reads, and nothing is returned to the
 * caller.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.QualityInspectionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.QualityInspectionCodeDetailAdapter;
import com.project.buxiaosheng.util.JsonUtils;

/**
 * 一条细码的质检结果：卷号、标签数量、实测数量、疵点种类/位置/个数、疵点明细和各疵点（图片、位置）
 */
public class QualityInspectionCodeDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quality_inspection_code_detail;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("细码质检详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean entity = JsonUtils.fromJson(getIntent().getStringExtra("entity"),
                QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean.class);
        // If the extra parses to null, the labels keep their layout text and the list gets no
        // layout manager or adapter. Below, an empty pinNumber falls back to originalPinNumber:
        // pinNumber "" with originalPinNumber "12" shows 12.
        if (entity == null) return;
        ((TextView) findViewById(R.id.tv_pin_number)).setText(TextUtils.isEmpty(entity.getPinNumber()) ? entity.getOriginalPinNumber() : entity.getPinNumber());
        ((TextView) findViewById(R.id.tv_label_value)).setText(entity.getLabelValue());
        ((TextView) findViewById(R.id.tv_actual_value)).setText(entity.getActualValue());
        ((TextView) findViewById(R.id.tv_flaw_type_num)).setText(entity.getFlawTypeNum());
        ((TextView) findViewById(R.id.tv_flaw_position_num)).setText(entity.getFlawPositionNum());
        ((TextView) findViewById(R.id.tv_flaw_num)).setText(entity.getFlawNum());
        ((TextView) findViewById(R.id.tv_position_detail)).setText(entity.getPositionDetail());
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The flaw list goes to the adapter as it is, and bindToRecyclerView attaches the adapter
        // to rvList.
        new QualityInspectionCodeDetailAdapter(entity.getFlawJson()).bindToRecyclerView(rvList);
    }
}
