/*
 * Lets the user tick stock codes of one material across its batches and returns the ticked codes
 * as JSON under code. initViews flattens each batch's code list into one list, with a matching
 * list of batch numbers. It also clears each code's selection and disables codes whose stock id is
 * in the ids extra. A click toggles an enabled row and refreshes the selected count. Confirm needs
 * at least one ticked code.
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
import com.project.buxiaosheng.Entity.QueryProStockEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 倒冲选库存：列出该物料各批次的库存码，勾选后以 code（所选码的 JSON）返回。
 * ids 里已经加过的库存码不能再选。
 */
public class SelectCodeWeavingActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    // 各批次的库存码摊成一列，批次号随行显示
    private final List<QueryProStockEntity.ProListBean> codes = new ArrayList<>();
    /**
     * codes and batchNumbers are appended together, so row i's batch number is
     * batchNumbers.get(i).
     */
    private final List<String> batchNumbers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_code_weaving;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("选择库存");
        tvProduct.setText(getIntent().getStringExtra("product") + "/" + getIntent().getStringExtra("productColor"));
        tvHouse.setText(getIntent().getStringExtra("house"));
        String ids = getIntent().getStringExtra("ids");
        List<QueryProStockEntity> batches = JsonUtils.parseList(getIntent().getStringExtra("entity"), QueryProStockEntity.class);
        if (batches != null) {
            for (QueryProStockEntity batch : batches) {
                if (batch.getProList() == null) continue;
                for (QueryProStockEntity.ProListBean code : batch.getProList()) {
                    // Selection is reset so that flags carried in the passed JSON never show as
                    // ticked.
                    code.setSelect(false);
                    code.setEnable(!isAdded(ids, code.getStockId()));
                    codes.add(code);
                    batchNumbers.add(batch.getBatchNumber());
                }
            }
        }
        CodeAdapter adapter = new CodeAdapter(codes);
        adapter.bindToRecyclerView(rvList);
        // A click on a disabled row only shows a toast. An enabled row flips its flag, and only
        // that row is redrawn.
        adapter.setOnItemClickListener((a, view, position) -> {
            QueryProStockEntity.ProListBean code = codes.get(position);
            if (!code.isEnable()) {
                showToast("该库存已添加");
                return;
            }
            code.setSelect(!code.isSelect());
            a.notifyItemChanged(position);
            updateSelected();
        });
        updateSelected();
    }

    /** ids 是已加库存码 id 用逗号连起来的串 */
    public static boolean isAdded(String ids, long stockId) {
        // Pieces are trimmed and compared as strings: ids "12, 15" with stockId 15 split into "12"
        // and " 15", and "15" matches, giving true. Null ids means nothing has been added yet.
        if (ids == null) return false;
        for (String id : ids.split(",")) {
            if (id.trim().equals(String.valueOf(stockId))) return true;
        }
        return false;
    }

    private List<QueryProStockEntity.ProListBean> selected() {
        // The list is rebuilt from the select flags on each call, so the count and the returned
        // codes always reflect the current ticks.
        List<QueryProStockEntity.ProListBean> list = new ArrayList<>();
        for (QueryProStockEntity.ProListBean code : codes) if (code.isSelect()) list.add(code);
        return list;
    }

    private void updateSelected() {
        tvSelected.setText("已选：" + selected().size());
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                if (selected().isEmpty()) {
                    showToast("请选择库存");
                    return;
                }
                Intent data = new Intent();
                // The JSON holds the whole ticked code objects, including the select and enable
                // flags set on this screen.
                data.putExtra("code", JsonUtils.toJson(selected()));
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    private class CodeAdapter extends BaseQuickAdapter<QueryProStockEntity.ProListBean, BaseViewHolder> {
        CodeAdapter(List<QueryProStockEntity.ProListBean> data) {
            super(R.layout.item_select_code_weaving, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryProStockEntity.ProListBean item) {
            // The batch number is read by layout position from the matching list, which does not
            // change after binding.
            helper.setText(R.id.tv_batch_number, batchNumbers.get(helper.getLayoutPosition()));
            helper.setText(R.id.tv_house_name, item.getHouseName());
            // A null unit shows the value alone.
            helper.setText(R.id.tv_value, item.getValue() + (item.getUnitName() == null ? "" : item.getUnitName()));
            helper.setText(R.id.tv_total, item.getTotal() + "条");
            CheckBox cbSelect = helper.getView(R.id.cb_select);
            cbSelect.setChecked(item.isSelect());
            // Already-added codes show a disabled checkbox, and the click handler also refuses to
            // toggle them.
            cbSelect.setEnabled(item.isEnable());
        }
    }
}
