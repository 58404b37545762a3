/*
 * Edits the cost of one batch of a rework receipt. initViews parses the batch, fills the inputs
 * and attaches one text watcher to all three fields. Every edit calls updateAmounts, which
 * recomputes the fee and total through the static helpers proAmount and totalAmount. Confirm
 * validates two inputs, copies the values into the same batch object and returns it.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ReworkReceiptEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 返工收货一个批次的费用：结算数量（默认送货数量）乘加工单价得加工费，另加其他费用；
 * 确定后把批次带着这些费用以 entity 返回（带回 position、childPosition）。
 */
public class ReworkCostActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_delivery_number)
    TextView tvDeliveryNumber;
    @BindView(R.id.et_settle_number)
    EditText etSettleNumber;
    @BindView(R.id.tv_settle_unit)
    TextView tvSettleUnit;
    @BindView(R.id.et_pro_price)
    EditText etProPrice;
    @BindView(R.id.tv_pro_amount)
    TextView tvProAmount;
    @BindView(R.id.et_other_amount)
    EditText etOtherAmount;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;

    /**
     * Parsed once in initViews and written only on confirm. It is never null after initViews,
     * because a missing entity is replaced by an empty one.
     */
    private ReworkReceiptEntity.DetailListBean detail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rework_cost;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("费用核算");
        detail = JsonUtils.toObject(getIntent().getStringExtra("entity"), ReworkReceiptEntity.DetailListBean.class);
        // With an empty batch the screen still opens, with blank fields, and the getters below
        // have an object to read.
        if (detail == null) detail = new ReworkReceiptEntity.DetailListBean();
        String unitName = getIntent().getStringExtra("unitName");
        tvProduct.setText(getIntent().getStringExtra("productName") + "/" + getIntent().getStringExtra("productColor"));
        tvDeliveryNumber.setText(NumberUtils.format(2, detail.getDeliveryNumber()) + (unitName == null ? "" : unitName));
        // A settle unit already saved on the batch wins over the passed unit name, so reopening a
        // batch keeps the earlier choice.
        tvSettleUnit.setText(TextUtils.isEmpty(detail.getSettleUnit()) ? unitName : detail.getSettleUnit());
        // An empty settle quantity falls back to the delivery quantity. For example, delivery 100
        // with no saved settle number puts 100 in the field.
        etSettleNumber.setText(TextUtils.isEmpty(detail.getSettleNumber()) ? detail.getDeliveryNumber() : detail.getSettleNumber());
        etProPrice.setText(detail.getProPrice());
        etOtherAmount.setText(detail.getOtherAmount());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateAmounts();
            }
        };
        // The watcher is attached only after the fields are filled, so those setText calls trigger
        // no recomputation; the explicit call below does the first pass.
        etSettleNumber.addTextChangedListener(watcher);
        etProPrice.addTextChangedListener(watcher);
        etOtherAmount.addTextChangedListener(watcher);
        updateAmounts();
    }

    /** 加工费 = 结算数量 × 加工单价，保留两位 */
    public static String proAmount(String settleNumber, String proPrice) {
        // Blank inputs count as 0, so a blank price gives a fee of 0 instead of a parse failure.
        // For example, settle 12.5 and price 3 give 37.5 before formatting to two places.
        return NumberUtils.format(2, NumberUtils.multiply(emptyAsZero(settleNumber), emptyAsZero(proPrice)));
    }

    /** 合计 = 加工费 + 其他费用 */
    public static String totalAmount(String proAmount, String otherAmount) {
        // The total adds the fee string already formatted by proAmount. For example, a fee of
        // 37.50 and another cost of 2 give 39.5 before formatting.
        return NumberUtils.format(2, NumberUtils.add(emptyAsZero(proAmount), emptyAsZero(otherAmount)));
    }

    private static String emptyAsZero(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    private void updateAmounts() {
        // The same fee string is shown and passed to the total, so the two labels always agree.
        String pro = proAmount(etSettleNumber.getText().toString(), etProPrice.getText().toString());
        tvProAmount.setText(pro);
        tvTotalAmount.setText(totalAmount(pro, etOtherAmount.getText().toString()));
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // The other cost may be left blank, but the settle quantity and the unit price may
                // not.
                if (TextUtils.isEmpty(etSettleNumber.getText())) {
                    showToast("请输入结算数量");
                    return;
                }
                if (TextUtils.isEmpty(etProPrice.getText())) {
                    showToast("请输入加工单价");
                    return;
                }
                detail.setSettleNumber(etSettleNumber.getText().toString());
                detail.setSettleUnit(tvSettleUnit.getText().toString());
                detail.setProPrice(etProPrice.getText().toString());
                // The fee is read back from its label, which the watcher has kept in line with the
                // inputs being confirmed.
                detail.setProAmount(tvProAmount.getText().toString());
                // A blank other cost is stored as "0", so the returned batch never carries an
                // empty amount.
                detail.setOtherAmount(TextUtils.isEmpty(etOtherAmount.getText()) ? "0" : etOtherAmount.getText().toString());
                Intent data = new Intent();
                data.putExtra("entity", JsonUtils.toJson(detail));
                // position and childPosition are returned unchanged, or as -1 if the caller did
                // not send them, so the caller can find the row this batch came from.
                data.putExtra("position", getIntent().getIntExtra("position", -1));
                data.putExtra("childPosition", getIntent().getIntExtra("childPosition", -1));
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
