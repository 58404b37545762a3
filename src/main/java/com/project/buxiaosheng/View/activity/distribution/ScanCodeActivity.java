/*
 * Holds a distribution order received under "productInfo" and shows its product details with four
 * header totals: code rows, batches, amount and number of products. Each detail can be sent to
 * EditScanCodeActivity to edit or delete its scanned codes, or to SelectCodeActivity to add codes.
 * onActivityResult folds the returned detail back into the order, either by replacing its batches
 * or by merging new codes. After either path the totals are recomputed and the codes in every
 * batch are sorted. Submitting returns the whole order to the caller.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ScanCodeAdapter;
import com.project.buxiaosheng.util.NumberUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

/**
 * 报码配货单
 */
public class ScanCodeActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvSumRow)
    TextView tvSumRow;
    @BindView(R.id.tvSumBatch)
    TextView tvSumBatch;
    @BindView(R.id.tvSumCount)
    TextView tvSumCount;
    @BindView(R.id.tvSumVariety)
    TextView tvSumVariety;
    private ScanCodeAdapter adapter;
    /**
     * Replaced in initViews by the order from the intent. The adapter wraps this order's detail
     * list, so it must be notified whenever that list or its batches change.
     */
    private DistributionEntity distribution = new DistributionEntity();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    /**
     * 排序
     */
    private void sortNumbers(){
        // Sorts each batch's codes in their natural order, which requires the code bean to be
        // Comparable, then redraws the list once.
        for (DistributionDetailEntity datum : distribution.getDetailJson()) {
            for (DistributionDetailEntity.BatchJsonBean temp : datum.getBatchJson()) {
                Collections.sort(temp.getNumberJson());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新汇总单据
     */
    private void refreshSummary() {
        // Rebuilds every count and amount bottom-up from the codes, so the figures stay right
        // after any merge. A batch total is its code count and its number is the sum of
        // stockOutNum, each detail adds up its batches, and the order adds up its details. For
        // example, one detail with batches holding codes "10","12" and "8" gives batch totals 2
        // and 1 with amounts 22.0 and 8.0, a detail total of 3 with amount 30.0, and order
        // batchNum 2 and productNum 1.
        int distributionBatch = 0;
        int distributionTotal = 0;
        double distributionMount = 0d;
        for (DistributionDetailEntity datum : distribution.getDetailJson()) {
            distributionBatch += datum.getBatchJson().size();

            int detailTotal = 0;
            double detailMount = 0d;
            for (DistributionDetailEntity.BatchJsonBean temp : datum.getBatchJson()) {
                double batchMount = 0;
                for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean numberJsonBean : temp.getNumberJson()) {
                    batchMount += NumberUtils.parseDecimal(numberJsonBean.getStockOutNum()).doubleValue();
                }
                temp.setTotal(temp.getNumberJson().size());
                temp.setNumber(String.valueOf(batchMount));
                detailTotal += temp.getTotal();
                detailMount += NumberUtils.parseDecimal(temp.getNumber()).doubleValue();
            }

            datum.setTotal(detailTotal);
            datum.setNumber(String.valueOf(detailMount));

            distributionTotal += datum.getTotal();
            distributionMount += NumberUtils.parseDecimal(datum.getNumber()).doubleValue();
        }

        distribution.setProductNum(distribution.getDetailJson().size());
        distribution.setBatchNum(distributionBatch);
        distribution.setTotal(distributionTotal);
        distribution.setNumber(String.valueOf(distributionMount));

        // The header reads the values just stored, so it matches what submit returns.
        tvSumRow.setText(String.format(Locale.getDefault(), "%d", distribution.getTotal()));
        tvSumBatch.setText(String.format(Locale.getDefault(), "%d", distribution.getBatchNum()));
        tvSumCount.setText(NumberUtils.format(NumberUtils.round(1, distribution.getNumber())));
        tvSumVariety.setText(String.format(Locale.getDefault(), "%d", distribution.getProductNum()));

        // Sorting also notifies the adapter, which redraws the per-detail values set above.
        sortNumbers();
    }

    @Override
    protected void initViews() {
        distribution = (DistributionEntity) getIntent().getSerializableExtra("productInfo");

        tvTitle.setText("报码配货单");

        // The header first shows the totals as received, and they are recomputed only after an
        // edit or a selection returns.
        tvSumRow.setText(String.format(Locale.getDefault(), "%d", distribution.getTotal()));
        tvSumBatch.setText(String.format(Locale.getDefault(), "%d", distribution.getBatchNum()));
        tvSumCount.setText(NumberUtils.format(NumberUtils.round(1, distribution.getNumber())));
        tvSumVariety.setText(String.format(Locale.getDefault(), "%d", distribution.getProductNum()));

        adapter = new ScanCodeAdapter(R.layout.item_scan_code, distribution.getDetailJson());
        // Type 2 (delete) opens the scanned-code editor, and add opens code selection. Request
        // codes 1 and 2 pick the branch in onActivityResult. The detail travels serialized, so
        // changes come back only through the result.
        adapter.setOnButtonClickListener((position, type) -> {
            Bundle bundle = new Bundle();
            // position indexes the adapter's list, which is the same detail list held by the
            // order.
            bundle.putSerializable("productInfo", (Serializable) distribution.getDetailJson().get(position));
            if (type == 2){
                startIntentForResult(new Intent(context, EditScanCodeActivity.class).putExtras(bundle), 1);
            } else {
                startIntentForResult(new Intent(context, SelectCodeActivity.class).putExtras(bundle), 2);
            }
        });
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.view_empty);

        tvSubmit.setOnClickListener(v -> {
            // The result is the whole order with all changes folded in. Back leaves without
            // setting any result.
            setResult(RESULT_OK, new Intent().putExtra("productInfo", distribution));
            exitWithConfirm();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the editor. The returned detail replaces the batches of the detail with the
        // same product color id and house id, and its total and amount are taken as they came back
        // rather than recomputed.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data.getSerializableExtra("productInfo") != null) {
                DistributionDetailEntity productDetail = (DistributionDetailEntity) data.getSerializableExtra("productInfo");

                int total = 0;
                double number = 0;
                int batchNum = 0;

                // Order totals are summed in the same pass as the replacement, over every detail
                // in the list.
                for (DistributionDetailEntity datum : distribution.getDetailJson()) {
                    if (productDetail.getProductColorId() == datum.getProductColorId() && productDetail.getHouseId() == datum.getHouseId()) {
                        datum.setTotal(productDetail.getTotal());
                        datum.setNumber(productDetail.getNumber());
                        datum.getBatchJson().clear();
                        datum.getBatchJson().addAll(productDetail.getBatchJson());
                    }
                    batchNum += datum.getBatchJson().size();
                    total += datum.getTotal();
                    number += NumberUtils.parseDecimal(datum.getNumber()).doubleValue();
                }

                // A detail whose codes were all deleted has no batches left and is removed, so
                // productNum counts only the remaining details.
                Iterator<DistributionDetailEntity> iterator = distribution.getDetailJson().iterator();
                while (iterator.hasNext()) {
                    DistributionDetailEntity datum = iterator.next();
                    if (datum.getBatchJson().size() == 0) {
                        iterator.remove();
                    }
                }

                distribution.setTotal(total);
                distribution.setNumber(number + "");
                distribution.setBatchNum(batchNum);
                distribution.setProductNum(distribution.getDetailJson().size());

                tvSumRow.setText(String.format(Locale.getDefault(), "%d", distribution.getTotal()));
                tvSumBatch.setText(String.format(Locale.getDefault(), "%d", distribution.getBatchNum()));
                tvSumCount.setText(NumberUtils.format(NumberUtils.round(1, distribution.getNumber())));
                tvSumVariety.setText(String.format(Locale.getDefault(), "%d", distribution.getProductNum()));

                sortNumbers();
            }
        }

        // Result from code selection. refreshSummary runs afterwards because new codes change the
        // totals at every level.
        if (requestCode == 2 && resultCode == RESULT_OK && data.getSerializableExtra("productInfo") != null) {
            DistributionDetailEntity productDetail = (DistributionDetailEntity) data.getSerializableExtra("productInfo");

            for (DistributionDetailEntity datum : distribution.getDetailJson()) {
                // Selected codes are merged by color id and house id. Batches match by batchNumber
                // and codes by bhsId, so a code already present is not added twice. Batches not
                // found are appended whole.
                if (datum.getProductColorId() == productDetail.getProductColorId() && datum.getHouseId() == productDetail.getHouseId()) {
                    for (DistributionDetailEntity.BatchJsonBean batchJsonBean : productDetail.getBatchJson()) {
                        boolean isAdd = false;
                        for (DistributionDetailEntity.BatchJsonBean temp : datum.getBatchJson()) {
                            if (temp.getBatchNumber().equals(batchJsonBean.getBatchNumber())) {
                                for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean bean : batchJsonBean.getNumberJson()) {
                                    boolean isAddNum = false;
                                    for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean numberJsonBean : temp.getNumberJson()) {
                                        if (numberJsonBean.getBhsId() == bean.getBhsId()) {
                                            isAddNum = true;
                                        }
                                    }
                                    if (!isAddNum) {
                                        temp.getNumberJson().add(bean);
                                    }
                                }
                                isAdd = true;
                            }
                        }

                        if (!isAdd) {
                            datum.getBatchJson().add(batchJsonBean);
                        }
                    }
                }
            }

            // This runs even when no detail matched, in which case it only recomputes and
            // re-sorts.
            refreshSummary();
        }
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                exitWithConfirm();
                break;
        }
    }
}
