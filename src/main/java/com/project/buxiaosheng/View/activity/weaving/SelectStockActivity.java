/*
 * Flattens the stock entities passed as JSON in "entity" into one row per code entry. For each row
 * it keeps the batch number and a selection flag in parallel lists at the same index. Tapping a
 * row toggles its flag unless its stockId is already in the caller's ids string, as judged by
 * SelectCodeWeavingActivity.isAdded. Confirm returns the selected entries as JSON under "code",
 * with the caller's "position".
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.QueryCollectValueEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 返工选收货库存：按批次列出收货细码，勾选后以 code（所选细码的 JSON）连同 position 返回。
 * ids 里的库存已被选过，不能再选。
 */
public class SelectStockActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * This list and the two below always grow together, so index i in each describes the same row.
     * The adapter and confirm index all three by position, so any edit must keep them aligned.
     */
    private final List<QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean> codes = new ArrayList<>();
    private final List<String> batchNumbers = new ArrayList<>();
    private final List<Boolean> selected = new ArrayList<>();
    /**
     * The stock ids the caller has already added. It is only read through isAdded, which defines
     * its format.
     */
    private String ids;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_stock;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("选择库存");
        tvProduct.setText(getIntent().getStringExtra("product") + "/" + getIntent().getStringExtra("productColor"));
        ids = getIntent().getStringExtra("ids");
        List<QueryCollectValueEntity> stocks = JsonUtils.parseList(getIntent().getStringExtra("entity"), QueryCollectValueEntity.class);
        if (stocks != null) {
            for (QueryCollectValueEntity stock : stocks) {
                // Stocks without batches and batches without code entries add no rows.
                if (stock.getBatchNumberJson() == null) continue;
                for (QueryCollectValueEntity.BatchNumberJsonBean batch : stock.getBatchNumberJson()) {
                    if (batch.getValueJson() == null) continue;
                    for (QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean code : batch.getValueJson()) {
                        codes.add(code);
                        batchNumbers.add(batch.getBatchNumber());
                        selected.add(false);
                    }
                }
            }
        }
        CodeAdapter adapter = new CodeAdapter(codes);
        adapter.bindToRecyclerView(rvList);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Stock that is already added cannot be toggled. The row tap is the only path that
            // changes a flag, since convert also disables the checkbox for such rows.
            if (SelectCodeWeavingActivity.isAdded(ids, codes.get(position).getStockId())) {
                showToast("该库存已添加");
                return;
            }
            selected.set(position, !selected.get(position));
            // Only the tapped row is redrawn, which re-runs convert to show the new flag.
            a.notifyItemChanged(position);
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                List<QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean> picked = new ArrayList<>();
                // The result follows list order, not the order in which rows were tapped.
                for (int i = 0; i < codes.size(); i++) if (selected.get(i)) picked.add(codes.get(i));
                if (picked.isEmpty()) {
                    showToast("请选择库存");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("code", JsonUtils.toJson(picked));
                // -1 when the caller sent no position.
                data.putExtra("position", getIntent().getIntExtra("position", -1));
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    private class CodeAdapter extends BaseQuickAdapter<QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean, BaseViewHolder> {
        CodeAdapter(List<QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean> data) {
            super(R.layout.item_select_stock, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean item) {
            // The item itself carries neither its batch number nor its selection flag, so both are
            // read from the parallel lists at this row's position.
            int position = helper.getLayoutPosition();
            helper.setText(R.id.tv_batch_number, batchNumbers.get(position));
            helper.setText(R.id.tv_pin_number, item.getPinNumber());
            helper.setText(R.id.tv_value, item.getValue());
            CheckBox cbSelect = helper.getView(R.id.cb_select);
            cbSelect.setChecked(selected.get(position));
            cbSelect.setEnabled(!SelectCodeWeavingActivity.isAdded(ids, item.getStockId()));
        }
    }
}
