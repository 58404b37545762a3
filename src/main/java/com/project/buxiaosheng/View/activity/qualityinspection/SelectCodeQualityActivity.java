/*
 * Lets the user pick stock codes for one batch of an inspection. The stock list comes as JSON from
 * the "entity" extra, and tapping a code toggles its select flag in place. confirm() walks every
 * batch, builds a fresh ValueJsonBean for each selected code, and puts them into the batch parsed
 * from "qualityEntity". The batch's previous values are replaced, not merged, and position and
 * childPosition are echoed back for the caller.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.QualityInspectionInfoEntity;
import com.project.buxiaosheng.Entity.QueryProStockEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SelectCodeQualityAdapter;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择要质检的细码：按批次列出产品颜色在库的细码，勾选后把所在批次（qualityEntity）的细码换成所选，
 * 以 RESULT_OK 返回 batchBean 及原样带回的 position、childPosition
 */
public class SelectCodeQualityActivity extends BaseActivity {
    private List<QueryProStockEntity> stocks;
    private SelectCodeQualityAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_code_quality;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("选择细码");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_product_name)).setText(getIntent().getStringExtra("product"));
        ((TextView) findViewById(R.id.tv_color)).setText(getIntent().getStringExtra("productColor"));
        ((TextView) findViewById(R.id.tv_house)).setText(getIntent().getStringExtra("house"));
        stocks = JsonUtils.parseList(getIntent().getStringExtra("entity"), QueryProStockEntity.class);
        if (stocks == null) stocks = new ArrayList<>();
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The "ids" extra goes to the adapter as a raw string, and the adapter decides how it
        // affects the list.
        adapter = new SelectCodeQualityAdapter(stocks, getIntent().getStringExtra("ids"));
        adapter.bindToRecyclerView(rvList);
        // position indexes the batch in stocks and childPosition the code within its proList; only
        // that batch's row is refreshed.
        adapter.setOnCodeClickListener((position, childPosition) -> {
            QueryProStockEntity.ProListBean code = stocks.get(position).getProList().get(childPosition);
            code.setSelect(!code.isSelect());
            adapter.notifyItemChanged(position);
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        QualityInspectionInfoEntity.BatchJsonBean batch = JsonUtils.fromJson(getIntent().getStringExtra("qualityEntity"), QualityInspectionInfoEntity.BatchJsonBean.class);
        if (batch == null) batch = new QualityInspectionInfoEntity.BatchJsonBean();
        List<QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean> values = new ArrayList<>();
        for (QueryProStockEntity stock : stocks) {
            // Batches with no proList are skipped.
            if (stock.getProList() == null) continue;
            for (QueryProStockEntity.ProListBean code : stock.getProList()) {
                if (!code.isSelect()) continue;
                // Each selected code becomes a new value with its stockId, label value, pin number
                // and total copied and an empty flaw list, so no inspection data from an earlier
                // pass carries over.
                QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean value = new QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean();
                value.setStockId(code.getStockId());
                value.setLabelValue(code.getValue());
                value.setPinNumber(code.getPinNumber());
                value.setTotal(code.getTotal());
                value.setSelect(true);
                value.setFlawJson(new ArrayList<>());
                values.add(value);
                // batchNumber is overwritten for each selected code, so the last selected code's
                // batch wins: selecting codes in batch A and then in batch B leaves B.
                batch.setBatchNumber(stock.getBatchNumber());
            }
        }
        // With nothing selected, the screen stays open with a toast and returns no result.
        if (values.size() == 0) {
            showToast("请选择细码");
            return;
        }
        batch.setValueJson(values);
        // stockNum is the number of selected codes, so three ticked codes give 3.
        batch.setStockNum(values.size());
        Intent intent = new Intent();
        intent.putExtra("batchBean", JsonUtils.toJson(batch));
        intent.putExtra("position", getIntent().getIntExtra("position", -1));
        intent.putExtra("childPosition", getIntent().getIntExtra("childPosition", -1));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
