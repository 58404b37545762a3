/*
 * Edits one ValueJsonBean read as JSON from the "entity" extra. It shows the item's pin number and
 * label value, lets the user edit the actual value and the flaw counts, and lets them add flaw
 * rows. On confirm it returns the updated item as JSON. The flaw list shown by
 * CodeInspectionAdapter is the entity's own list, so rows added here are the ones serialized in
 * confirm(). The caller's position and childPosition are echoed back, so the caller can put the
 * result where the item came from.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.QualityInspectionInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CodeInspectionAdapter;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;

/**
 * 逐条质检：录入一条细码的实测数量、疵点种类数和疵点数及各疵点（名称、位置明细、照片、备注），以 RESULT_OK 返回 entity 及原样带回的
 * position、childPosition
 */
public class CodeInspectionActivity extends BaseActivity {
    private QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean entity;
    private EditText etActualValue;
    private EditText etFlawTypeNum;
    private EditText etFlawNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_inspection;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("细码质检");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        entity = JsonUtils.fromJson(getIntent().getStringExtra("entity"), QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.class);
        // If fromJson returns null, an empty entity is used, so the screen still opens with blank
        // fields.
        if (entity == null) entity = new QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean();
        ((TextView) findViewById(R.id.tv_pin_number)).setText(entity.getPinNumber());
        ((TextView) findViewById(R.id.tv_label_value)).setText(entity.getLabelValue());
        etActualValue = findViewById(R.id.et_actual_value);
        etFlawTypeNum = findViewById(R.id.et_flaw_type_num);
        etFlawNum = findViewById(R.id.et_flaw_num);
        etActualValue.setText(entity.getActualValue());
        etFlawTypeNum.setText(entity.getFlawTypeNum());
        etFlawNum.setText(entity.getFlawNum());
        // Creating the list before the adapter gets it means the adapter and the add button share
        // one list object.
        if (entity.getFlawJson() == null) entity.setFlawJson(new ArrayList<>());
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        CodeInspectionAdapter flawAdapter = new CodeInspectionAdapter(entity.getFlawJson());
        flawAdapter.bindToRecyclerView(rvList);
        findViewById(R.id.tv_add_flaw).setOnClickListener(v -> {
            // The new blank flaw is appended to that shared list, then the whole list is redrawn.
            entity.getFlawJson().add(new QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean());
            flawAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        // Only the actual value is required. A blank flaw-type or flaw count is saved as "0", so a
        // later reader sees zero rather than an empty string.
        if (isEmpty(etActualValue)) {
            showToast("请输入实测数量");
            return;
        }
        entity.setActualValue(etActualValue.getText().toString());
        entity.setFlawTypeNum(isEmpty(etFlawTypeNum) ? "0" : etFlawTypeNum.getText().toString());
        entity.setFlawNum(isEmpty(etFlawNum) ? "0" : etFlawNum.getText().toString());
        Intent intent = new Intent();
        intent.putExtra("entity", JsonUtils.toJson(entity));
        // -1 comes back when the caller passed no position.
        intent.putExtra("position", getIntent().getIntExtra("position", -1));
        intent.putExtra("childPosition", getIntent().getIntExtra("childPosition", -1));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
