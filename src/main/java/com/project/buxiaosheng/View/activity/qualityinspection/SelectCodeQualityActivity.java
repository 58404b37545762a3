package com.project.buxiaosheng.View.activity.qualityinspection;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.QualityInspectionInfoEntity;
import com.project.buxiaosheng.Entity.QueryProStockEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择要质检的细码：列出产品颜色在库的各批次细码，勾选后把所在批次（qualityEntity）的细码换成所选，
 * 以 RESULT_OK 返回 batchBean 及原样带回的 position、childPosition
 */
public class SelectCodeQualityActivity extends BaseActivity {
    private final List<QueryProStockEntity.ProListBean> codes = new ArrayList<>();
    private final List<String> batchOfCode = new ArrayList<>();
    private final Set<Integer> selected = new HashSet<>();
    private BaseQuickAdapter<QueryProStockEntity.ProListBean, BaseViewHolder> adapter;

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
        List<QueryProStockEntity> stocks = JsonUtils.parseList(getIntent().getStringExtra("entity"), QueryProStockEntity.class);
        if (stocks != null) {
            for (QueryProStockEntity stock : stocks) {
                if (stock.getProList() == null) continue;
                for (QueryProStockEntity.ProListBean code : stock.getProList()) {
                    codes.add(code);
                    batchOfCode.add(stock.getBatchNumber());
                }
            }
        }
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<QueryProStockEntity.ProListBean, BaseViewHolder>(R.layout.item_select_code_quality, codes) {
            @Override
            protected void convert(BaseViewHolder helper, QueryProStockEntity.ProListBean item) {
                int position = helper.getLayoutPosition();
                helper.setText(R.id.tv_batch_number, batchOfCode.get(position));
                helper.setText(R.id.tv_value, TextUtils.isEmpty(item.getPinNumber()) ? item.getValue() : item.getValue() + "(" + item.getPinNumber() + ")");
                ((CheckBox) helper.getView(R.id.cb_select)).setChecked(selected.contains(position));
            }
        };
        adapter.bindToRecyclerView(rvList);
        adapter.setOnItemClickListener((a, view, position) -> {
            if (!selected.remove(position)) selected.add(position);
            adapter.notifyItemChanged(position);
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        if (selected.size() == 0) {
            showToast("请选择细码");
            return;
        }
        QualityInspectionInfoEntity.BatchJsonBean batch = JsonUtils.fromJson(getIntent().getStringExtra("qualityEntity"), QualityInspectionInfoEntity.BatchJsonBean.class);
        if (batch == null) batch = new QualityInspectionInfoEntity.BatchJsonBean();
        List<QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean> values = new ArrayList<>();
        for (int i = 0; i < codes.size(); i++) {
            if (!selected.contains(i)) continue;
            QueryProStockEntity.ProListBean code = codes.get(i);
            QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean value = new QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean();
            value.setStockId(code.getStockId());
            value.setLabelValue(code.getValue());
            value.setPinNumber(code.getPinNumber());
            value.setTotal(code.getTotal());
            value.setSelect(true);
            value.setFlawJson(new ArrayList<>());
            values.add(value);
            batch.setBatchNumber(batchOfCode.get(i));
        }
        batch.setValueJson(values);
        batch.setStockNum(values.size());
        Intent intent = new Intent();
        intent.putExtra("batchBean", JsonUtils.toJson(batch));
        intent.putExtra("position", getIntent().getIntExtra("position", -1));
        intent.putExtra("childPosition", getIntent().getIntExtra("childPosition", -1));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
