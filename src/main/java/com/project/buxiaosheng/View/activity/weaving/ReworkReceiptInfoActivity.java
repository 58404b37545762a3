/*
 * Edits the two code lists of one rework-receipt batch, the stock-in codes and the delivery codes,
 * and returns them with their sums to the caller. initViews fills both lists from JSON extras and
 * binds each list to its own CodeAdapter. The add buttons, each row's number field and each row's
 * delete button change those lists in place and then call updateInfo, so both summary lines keep
 * up. Confirm refuses an empty delivery list, then sends back position and childPosition with the
 * lists, the three text fields and the sums.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AddCodeBean;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 返工收货一个批次的码单：入库细码和送货细码（每条一个码号、数量），以及货架、厂家品名和颜色。
 * 确定后把两份码单和合计（入库数量、条数、送货数量）返回（带回 position、childPosition）。
 */
public class ReworkReceiptInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_shelves)
    EditText etShelves;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_color)
    EditText etColor;
    @BindView(R.id.tv_value_info)
    TextView tvValueInfo;
    @BindView(R.id.tv_delivery_info)
    TextView tvDeliveryInfo;
    @BindView(R.id.rv_values)
    RecyclerView rvValues;
    @BindView(R.id.rv_delivery)
    RecyclerView rvDelivery;

    /**
     * The adapter on rvValues holds this same list, so changing it here and notifying that adapter
     * is enough to redraw; delivery below pairs with rvDelivery in the same way.
     */
    private final List<AddCodeBean> values = new ArrayList<>();
    private final List<AddCodeBean> delivery = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rework_receipt_info;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("码单信息");
        etShelves.setText(getIntent().getStringExtra("shelves"));
        etName.setText(getIntent().getStringExtra("name"));
        etColor.setText(getIntent().getStringExtra("color"));
        List<AddCodeBean> v = JsonUtils.toList(getIntent().getStringExtra("values"), AddCodeBean.class);
        List<AddCodeBean> d = JsonUtils.toList(getIntent().getStringExtra("delivery"), AddCodeBean.class);
        // A null parse result leaves the list empty, so a batch with no saved codes starts with no
        // rows.
        if (v != null) values.addAll(v);
        if (d != null) delivery.addAll(d);
        new CodeAdapter(values).bindToRecyclerView(rvValues);
        new CodeAdapter(delivery).bindToRecyclerView(rvDelivery);
        updateInfo();
    }

    /** 细码的数量合计 */
    public static String sumNumber(List<AddCodeBean> codes) {
        // The running sum is a string built up with NumberUtils.add, starting from "0". Numbers
        // 12.5 and 7 are added onto "0" in turn, and an empty list returns "0".
        String sum = "0";
        for (AddCodeBean code : codes) sum = NumberUtils.add(sum, code.getNumber());
        return sum;
    }

    /** 细码的条数合计 */
    public static int sumTotal(List<AddCodeBean> codes) {
        // Each code's total is parsed as an int. Codes made by addCode always have total "1", so
        // for those the sum equals the number of codes; an empty list gives 0.
        int sum = 0;
        for (AddCodeBean code : codes) sum += Integer.parseInt(code.getTotal());
        return sum;
    }

    private void updateInfo() {
        // Both summaries are recomputed from the whole lists on each call, so any edit only needs
        // to call this afterwards.
        tvValueInfo.setText("(总条数：" + sumTotal(values) + "，总数量：" + sumNumber(values) + ")");
        tvDeliveryInfo.setText("(总条数：" + sumTotal(delivery) + "，总数量：" + sumNumber(delivery) + ")");
    }

    private static void addCode(List<AddCodeBean> codes) {
        AddCodeBean code = new AddCodeBean();
        // The new pin number is one more than the largest numeric pin already in the list, and
        // pins that don't parse are skipped. Pins "1", "3" and "x" give max 3 and a new pin "4";
        // an empty list gives "1"; numbers freed by deletes are not reused.
        int max = 0;
        for (AddCodeBean c : codes) {
            try {
                max = Math.max(max, Integer.parseInt(c.getPinNumber()));
            } catch (NumberFormatException ignored) {
            }
        }
        code.setPinNumber(String.valueOf(max + 1));
        // A new code counts as one piece with an empty number until the user types one.
        code.setTotal("1");
        code.setNumber("");
        codes.add(code);
    }

    @OnClick({R.id.iv_back, R.id.tv_add_value, R.id.tv_add_delivery, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_add_value:
                addCode(values);
                // The row is appended straight to the list held by the adapter, so the adapter is
                // notified before the sums are redrawn.
                rvValues.getAdapter().notifyDataSetChanged();
                updateInfo();
                break;
            case R.id.tv_add_delivery:
                addCode(delivery);
                rvDelivery.getAdapter().notifyDataSetChanged();
                updateInfo();
                break;
            case R.id.tv_confirm:
                // Only the delivery list must be non-empty; an empty stock-in list returns
                // inNumber "0" and inTotal 0.
                if (delivery.isEmpty()) {
                    showToast("请添加送货细码");
                    return;
                }
                Intent data = new Intent();
                // position and childPosition go back unchanged, or as -1 when they were not
                // passed, so the caller can find the row to update.
                data.putExtra("position", getIntent().getIntExtra("position", -1));
                data.putExtra("childPosition", getIntent().getIntExtra("childPosition", -1));
                data.putExtra("values", JsonUtils.toJson(values));
                data.putExtra("delivery", JsonUtils.toJson(delivery));
                data.putExtra("shelves", etShelves.getText().toString());
                data.putExtra("name", etName.getText().toString());
                data.putExtra("color", etColor.getText().toString());
                // The sums are taken from the lists at confirm time, so they match the JSON sent
                // with them.
                data.putExtra("inNumber", sumNumber(values));
                data.putExtra("inTotal", sumTotal(values));
                data.putExtra("deliveryNumber", sumNumber(delivery));
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    private class CodeAdapter extends BaseQuickAdapter<AddCodeBean, BaseViewHolder> {
        CodeAdapter(List<AddCodeBean> data) {
            super(R.layout.item_rework_code, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddCodeBean item) {
            helper.setText(R.id.tv_pin_number, item.getPinNumber());
            EditText etNumber = helper.getView(R.id.et_number);
            // A recycled row still carries the watcher of the item it showed before, kept in the
            // view's tag. It is removed before setText, otherwise setText would write this item's
            // number into the old item, and each bind would stack one more watcher.
            if (etNumber.getTag() instanceof TextWatcher) etNumber.removeTextChangedListener((TextWatcher) etNumber.getTag());
            etNumber.setText(item.getNumber());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each keystroke writes the text into the item at the row's current position
                    // and redraws both sums.
                    mData.get(helper.getLayoutPosition()).setNumber(s.toString());
                    updateInfo();
                }
            };
            // The watcher is added only after setText, so filling the field on bind does not write
            // back into the item.
            etNumber.addTextChangedListener(watcher);
            etNumber.setTag(watcher);
            helper.getView(R.id.tv_delete).setOnClickListener(v -> {
                // The item at the row's current position is removed and the whole list is redrawn,
                // which also rebinds every row's watcher to its new position.
                mData.remove(helper.getLayoutPosition());
                notifyDataSetChanged();
                updateInfo();
            });
        }
    }
}
