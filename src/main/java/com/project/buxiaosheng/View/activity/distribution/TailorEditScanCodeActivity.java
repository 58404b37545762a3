/*
 * Lets the user change the outgoing quantity of each fine code passed in under "productInfo", then
 * returns the list under the same key. initViews copies each row's current outgoing quantity into
 * inputs. The list reads and writes inputs by adapter position. finishTailor checks every entry of
 * inputs before writing any of them back to the beans. codes and inputs are parallel lists: index
 * i in one matches index i in the other, because both are filled in one pass and the code never
 * reorders them.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 裁剪细码：EditScanCodeActivity 选中的细码（"productInfo"）逐条改出库数量，
 * 数量须大于 0 且不超过该细码库存；完成后按原 key 带回，调用方按 bhsId 对应
 */
public class TailorEditScanCodeActivity extends BaseActivity {

    /**
     * The same list is given to the adapter and sent back as the result, so the beans changed in
     * finishTailor are the ones the caller receives.
     */
    private ArrayList<DistributionDetailEntity.BatchJsonBean.NumberJsonBean> codes = new ArrayList<>();
    /**
     * Typed text per row, kept apart from the beans so that no edit reaches a bean until every row
     * passes the check.
     */
    private final List<String> inputs = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tailor_edit_scan_code;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tvTitle)).setText("裁剪细码");
        codes = (ArrayList<DistributionDetailEntity.BatchJsonBean.NumberJsonBean>) getIntent().getSerializableExtra("productInfo");
        for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean item : codes) {
            // Seeds each row with its current outgoing quantity, passed through
            // NumberUtils.formatScale with scale 1 and then trimZeros.
            inputs.add(NumberUtils.trimZeros(NumberUtils.formatScale(1, item.getStockOutNum())));
        }
        RecyclerView rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        new BaseQuickAdapter<DistributionDetailEntity.BatchJsonBean.NumberJsonBean, BaseViewHolder>(R.layout.item_tailor_code, codes) {
            @Override
            protected void convert(BaseViewHolder helper, DistributionDetailEntity.BatchJsonBean.NumberJsonBean item) {
                // The watcher below captures this position, so each rebind replaces the watcher
                // instead of adding a second one.
                int position = helper.getAdapterPosition();
                helper.setText(R.id.tv_batch_number, item.getBatchNumber())
                        .setText(R.id.tv_pin_number, item.getPinNumber())
                        .setText(R.id.tv_stock_num, NumberUtils.trimZeros(NumberUtils.formatScale(1, item.getStockNum())));
                EditText etNumber = helper.getView(R.id.et_number);
                // A recycled view still carries the watcher of the row it showed before; removing
                // it first stops the setText below from writing this row's text into the old row's
                // slot in inputs.
                if (etNumber.getTag() instanceof TextWatcher) {
                    etNumber.removeTextChangedListener((TextWatcher) etNumber.getTag());
                }
                // Text comes from inputs, not from the bean, so edits survive scrolling and view
                // reuse.
                etNumber.setText(inputs.get(position));
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        inputs.set(position, s.toString());
                    }
                };
                etNumber.addTextChangedListener(watcher);
                // Storing the watcher on the view lets the next bind of this view find it and
                // remove it.
                etNumber.setTag(watcher);
            }
        }.bindToRecyclerView(rvList);

        findViewById(R.id.ivBack).setOnClickListener(v -> exitWithConfirm());
        findViewById(R.id.tvFinish).setOnClickListener(v -> finishTailor());
    }

    /**
     * First pass: at the first row whose value is not above 0 or exceeds its stock, it shows that
     * row's pin number in a toast and returns with nothing changed. Only when all rows pass does
     * the second pass copy inputs into the beans. With stock 10, the value 10 passes, while 0 and
     * 10.5 are rejected.
     */
    private void finishTailor() {
        for (int i = 0; i < codes.size(); i++) {
            double value = NumberUtils.parseDecimal(inputs.get(i)).doubleValue();
            double stock = NumberUtils.parseDecimal(codes.get(i).getStockNum()).doubleValue();
            if (value <= 0 || value > stock) {
                showToast("细码" + codes.get(i).getPinNumber() + "的数量须大于0且不超过库存");
                return;
            }
        }
        for (int i = 0; i < codes.size(); i++) {
            codes.get(i).setStockOutNum(inputs.get(i));
        }
        setResult(RESULT_OK, new Intent().putExtra("productInfo", codes));
        finish();
    }
}
