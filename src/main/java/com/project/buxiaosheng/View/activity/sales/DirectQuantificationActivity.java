/*
 * Lets the user enter a settled quantity for each detail item of one product, then returns the
 * edited product to the caller. initViews parses the product from the entity JSON extra and lists
 * its item list in a RecyclerView. Each row writes typed numbers straight into its item object,
 * and the running total is recomputed after each edit. Confirm serialises the same product object
 * back to JSON under datas, together with the unchanged index, and finishes with RESULT_OK.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

/**
 * 量化细码：逐条填写一个产品每条细码的结算数量（量化后的数量），确定后把整行产品（datas）和行号（index）带回开单页
 */
public class DirectQuantificationActivity extends BaseActivity {
    private DirectBillingOrderEntity.ProductListBean product;
    private TextView tvTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_direct_quantification;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("量化细码");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The product is parsed once, and the rows edit its item objects in place, so the product
        // serialised on confirm already holds every change.
        product = JsonUtils.fromJson(getIntent().getStringExtra("entity"), DirectBillingOrderEntity.ProductListBean.class);
        // Defaults to -1 when the caller passed no index; the value is sent back unchanged.
        int index = getIntent().getIntExtra("index", -1);
        ((TextView) findViewById(R.id.tv_product)).setText(String.format("%s  %s", product.getProductName(), TextUtils.isEmpty(product.getProductColorName()) ? "" : product.getProductColorName()));
        tvTotal = findViewById(R.id.tv_total);
        RecyclerView rvItems = findViewById(R.id.rv_items);
        rvItems.setLayoutManager(new LinearLayoutManager(this));
        new BaseQuickAdapter<DirectBillingOrderEntity.ProductListBean.ItemListBean, BaseViewHolder>(R.layout.item_direct_quantification, product.getItemList()) {
            @Override
            protected void convert(BaseViewHolder helper, DirectBillingOrderEntity.ProductListBean.ItemListBean item) {
                // The row label is the item value followed by the unit name, or by nothing when
                // the unit name is null.
                helper.setText(R.id.tv_value, String.format("%s%s", item.getValue(), product.getUnitName() == null ? "" : product.getUnitName()));
                EditText etNumber = helper.getView(R.id.et_number);
                // Rows are recycled, so the watcher from the holder's previous item is stored as a
                // tag and removed first. Without this, setText below would fire the old watcher
                // and write this item's text into the previous item.
                Object oldWatcher = etNumber.getTag(R.id.et_number);
                if (oldWatcher instanceof TextWatcher) {
                    etNumber.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                // The text is set before the new watcher is added, so binding a row does not
                // itself trigger an update or a total recalculation.
                etNumber.setText(item.getShowNumber());
                TextWatcher watcher = new DecimalInputWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        // 空白按 0 计
                        item.setShowNumber(TextUtils.isEmpty(s.toString()) ? "0" : s.toString());
                        // labelNumber is kept equal to showNumber, so both fields leave this
                        // screen with the same value.
                        item.setLabelNumber(item.getShowNumber());
                        showTotal();
                    }
                };
                etNumber.addTextChangedListener(watcher);
                // The et_number id is used as the tag key so the next bind of this holder can find
                // and remove the watcher.
                etNumber.setTag(R.id.et_number, watcher);
            }
        }.bindToRecyclerView(rvItems);
        // The first total reflects the values parsed from the extra, before any edit.
        showTotal();
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("index", index);
            data.putExtra("datas", JsonUtils.toJson(product));
            setResult(RESULT_OK, data);
            finish();
        });
    }

    private void showTotal() {
        String total = "0";
        // Each item's showNumber goes through NumberUtils.roundTo(1, ...) and is then added with
        // NumberUtils.add. The sum starts from the string 0, so an empty item list shows 0.
        for (DirectBillingOrderEntity.ProductListBean.ItemListBean item : product.getItemList()) {
            total = NumberUtils.add(total, NumberUtils.roundTo(1, item.getShowNumber()));
        }
        tvTotal.setText(total);
    }
}
