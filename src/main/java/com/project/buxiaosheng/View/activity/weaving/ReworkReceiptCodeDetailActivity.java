/*
 * Builds a read-only list from intent extras alone, with no network call. The header joins the
 * 'product', 'color' and 'unitName' extras. The 'entity' extra is parsed as a JSON list of batches
 * and handed to the adapter. Each batch row shows its count and quantity, and below them one
 * 'code：quantity' line per value.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 返工收货详情里一个产品的收货细码：按批次列出条数、数量和每条的码号与数量。
 */
public class ReworkReceiptCodeDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rework_receipt_code_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("收货细码");
        // Java string joining turns a missing extra into the text 'null', e.g. no color extra
        // gives 'X/null/m'.
        tvProduct.setText(getIntent().getStringExtra("product") + "/" + getIntent().getStringExtra("color") + "/" + getIntent().getStringExtra("unitName"));
        List<ReworkReceiptDetailEntity.CollectJsonBean.BatchArrayBean> batches = new ArrayList<>();
        // A null parse result leaves batches empty instead of giving the adapter null.
        List<ReworkReceiptDetailEntity.CollectJsonBean.BatchArrayBean> list = JsonUtils.parseList(getIntent().getStringExtra("entity"), ReworkReceiptDetailEntity.CollectJsonBean.BatchArrayBean.class);
        if (list != null) batches.addAll(list);
        new BatchAdapter(batches).bindToRecyclerView(rvList);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Static because it needs nothing from the activity.
     */
    private static class BatchAdapter extends BaseQuickAdapter<ReworkReceiptDetailEntity.CollectJsonBean.BatchArrayBean, BaseViewHolder> {
        BatchAdapter(List<ReworkReceiptDetailEntity.CollectJsonBean.BatchArrayBean> data) {
            super(R.layout.item_rework_receipt_code_batch, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReworkReceiptDetailEntity.CollectJsonBean.BatchArrayBean item) {
            helper.setText(R.id.tv_batch_number, item.getBatchNumber());
            // Count, then quantity: a total of 5 and a value of 100 give '5条 / 100'.
            helper.setText(R.id.tv_total, item.getTotal() + "条 / " + item.getValue());
            StringBuilder codes = new StringBuilder();
            // With no value list the codes text is set to empty, which also clears text left over
            // on a recycled row.
            if (item.getValueList() != null) {
                for (ReworkReceiptDetailEntity.CollectJsonBean.BatchArrayBean.ValueListBean value : item.getValueList()) {
                    // One code per line with no leading newline: values (1, 20) and (2, 18) give
                    // '1：20' and '2：18' on two lines.
                    if (codes.length() > 0) codes.append("\n");
                    codes.append(value.getPinNumber()).append("：").append(value.getValue());
                }
            }
            helper.setText(R.id.tv_codes, codes.toString());
        }
    }
}
