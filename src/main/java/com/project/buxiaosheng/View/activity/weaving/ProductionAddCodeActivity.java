/*
 * Lets the user edit one production record's codes, either as a single total (storage type 0) or
 * as a list of detailed entries (type 1), and hands the edited record back to the caller.
 * initViews parses the record from the "entity" extra into two parallel lists: valueList for the
 * in-stock side and deliveryList for the delivery side. Those same list objects are given to the
 * adapters, the popup and the result. In detailed mode insertIndexRows puts a numbered marker row
 * at every sixth position, and every sum, check and row click skips rows whose isIndex() is true.
 * New entries come back from AddCodeActivity through onActivityResult, and the confirm button
 * packs both lists and their sums into the result Intent.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AddCodeEntity;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.View.activity.warehouse.AddCodeActivity;
import com.project.buxiaosheng.View.adapter.ProductionDeliveryAdapter;
import com.project.buxiaosheng.View.adapter.ProductionValuesAdapter;
import com.project.buxiaosheng.View.pop.ProductionCollectPopup;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加总码/细码界面
 */
public class ProductionAddCodeActivity extends BaseActivity {




    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_factory_name)
    EditText etFactoryName;
    @BindView(R.id.et_factory_color)
    EditText etFactoryColor;
    @BindView(R.id.tv_delivery_info)
    TextView tvDeliveryInfo;
    @BindView(R.id.iv_add_code)
    ImageView ivAddCode;
    @BindView(R.id.rv_delivery_list)
    RecyclerView rvDeliveryList;
    @BindView(R.id.ll_delivery_view)
    LinearLayout llDeliveryView;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_total)
    EditText etTotal;
    @BindView(R.id.et_shelf)
    EditText etShelf;
    @BindView(R.id.tv_in_stock_info)
    TextView tvInStockInfo;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.rv_in_stock_list)
    RecyclerView rvInStockList;
    @BindView(R.id.ll_in_stock_view)
    LinearLayout llInStockView;
    @BindView(R.id.ll_zongMa_view)
    LinearLayout llZongMaView;
    @BindView(R.id.root_view)
    View mRootView;

    /**
     * Taken from the record in initViews. 0 shows the total-code inputs and 1 shows the two
     * detailed lists; any other value shows neither, and validateInput then lets it through.
     */
    private int storageType = -1;

    private ProductionDeliveryAdapter deliveryAdapter;
    private ProductionValuesAdapter valuesAdapter;

    /**
     * Index of this record in the caller's list, read from the "position" extra with default -1
     * and returned unchanged in the result under the same key.
     */
    private int position = -1;
    /**
     * Filled only by computeTotals just before the result is sent. deliveryNumber and inNumber
     * hold the summed string values of the non-marker rows; inTotal holds the summed row totals of
     * valueList.
     */
    private String deliveryNumber;
    private String inNumber;
    private int inTotal;

    /**
     * Record parsed from the "entity" extra. Its value and delivery rows are added to the two
     * lists below, and all later edits go to those lists rather than to this object.
     */
    private AppointCollectEntity.ProductionAppointDetailsBean detailBean;

    /**
     * Parallel row lists. In detailed mode positions 0, 6, 12, ... hold marker rows whose value is
     * "1.", "2.", ... and whose isIndex() is true. In total mode element 0 holds the single total
     * row.
     */
    private List<AppointCollectEntity.ProductionAppointDetailsBean.ValueBean> valueList = new ArrayList<>();
    private List<AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean> deliveryList = new ArrayList<>();


    /**
     * Adds up the value strings with NumberUtils.add, starting from "0", skipping marker rows; for
     * valueList it also sums the row totals. Called once on confirm, after validateInput has
     * passed.
     */
    private void computeTotals() {
        String totalAmountValue = "0";
        String deliveryAmountValue = "0";
        for (int z = 0; z < valueList.size(); z++) {
            if (!valueList.get(z).isIndex()) {
                totalAmountValue = NumberUtils.add(totalAmountValue, valueList.get(z).getValue());
                inTotal += valueList.get(z).getTotal();
            }
        }
        for (int s = 0; s < deliveryList.size(); s++) {
            if (!deliveryList.get(s).isIndex()) {
                deliveryAmountValue = NumberUtils.add(deliveryAmountValue, deliveryList.get(s).getValue());
            }
        }
        deliveryNumber = deliveryAmountValue;
        inNumber = totalAmountValue;
    }

    // 调整序号
    private void insertIndexRows() {
        // Inserts or renumbers a marker row at each multiple of 6 in both lists, so each group of
        // six cells starts with its number. The number of passes comes from deliveryList's size
        // before any insert.
        AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean delivery;
        AppointCollectEntity.ProductionAppointDetailsBean.ValueBean value;
        int count = 0;
        if (deliveryList.size() / 6F == 0) {
            for (int a = 0; a < deliveryList.size() % 6; a++) {
                count++;
                delivery = new AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean();
                value = new AppointCollectEntity.ProductionAppointDetailsBean.ValueBean();
                delivery.setValue(count + ".");
                delivery.setTotal(0);
                value.setValue(count + ".");
                delivery.setTotal(0);
                delivery.setIndex(true);
                value.setIndex(true);

                if (a * 6 != deliveryList.size()) {
                    if (deliveryList.get(a * 6).isIndex()) {
                        deliveryList.set(a * 6, delivery);
                    } else {
                        deliveryList.add(a * 6, delivery);
                    }
                }
                if (a * 6 != valueList.size()) {
                    if (valueList.get(a * 6).isIndex()) {
                        valueList.set(a * 6, value);
                    } else {
                        valueList.add(a * 6, value);
                    }
                }

            }
        } else {
            // Example: 7 data rows give size 2. Pass 0 inserts "1." at 0, making 8 rows; pass 1
            // finds a data row at 6 and inserts "2." there, giving [1., d1..d5, 2., d6, d7].
            int size = deliveryList.size() / 6 + 1;
            int count2 = 0;
            for (int a = 0; a < size; a++) {
                count2++;
                delivery = new AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean();
                value = new AppointCollectEntity.ProductionAppointDetailsBean.ValueBean();
                delivery.setValue(count2 + ".");
                delivery.setTotal(0);
                value.setValue(count2 + ".");
                delivery.setTotal(0);
                delivery.setIndex(true);
                value.setIndex(true);

                // When a*6 equals the size there is no element to inspect, so no marker is added
                // after the last full group; get() at that index would throw
                // IndexOutOfBoundsException.
                if (a * 6 != deliveryList.size()) {
                    // An existing marker is replaced with a freshly numbered one, so running this
                    // again after rows are appended renumbers in place instead of doubling
                    // markers. A data row at that spot is pushed one place right.
                    if (deliveryList.get(a * 6).isIndex()) {
                        deliveryList.set(a * 6, delivery);
                    } else {
                        deliveryList.add(a * 6, delivery);
                    }
                }
                // valueList gets its marker at the same position, which keeps both lists aligned
                // cell for cell while they hold the same data rows.
                if (a * 6 != valueList.size()) {
                    if (valueList.get(a * 6).isIndex()) {
                        valueList.set(a * 6, value);
                    } else {
                        valueList.add(a * 6, value);
                    }
                }

            }
        }
    }
    /**
     * Recomputes the entry count (sum of row totals) and summed value for each list, skipping
     * markers, and writes both into the header labels. Called once at setup, after the popup
     * confirms and after each AddCodeActivity result.
     */
    private void refreshSummary() {
        String totalAmountValue = "0";
        int totalTotal = 0;
        String deliveryAmountValue = "0";
        int deliveryTotal = 0;
        for (int a = 0; a < deliveryList.size(); a++) {
            if (!deliveryList.get(a).isIndex()) {
                deliveryAmountValue = NumberUtils.add(deliveryAmountValue, deliveryList.get(a).getValue());
                deliveryTotal += deliveryList.get(a).getTotal();

            }
        }

        for (int a = 0; a < valueList.size(); a++) {
            if (!valueList.get(a).isIndex()) {
                totalAmountValue = NumberUtils.add(totalAmountValue, valueList.get(a).getValue());
                totalTotal += valueList.get(a).getTotal();
            }
        }
        tvDeliveryInfo.setText("(总条数：" + deliveryTotal + "，总数量：" + deliveryAmountValue + ")");
        tvInStockInfo.setText("(总条数：" + totalTotal + "，总数量：" + totalAmountValue + ")");
    }
    /**
     * Total mode needs both the quantity and the count fields filled; detailed mode needs at least
     * one delivery row. On the first failure it shows a toast and returns false.
     */
    private boolean validateInput() {
        if (storageType == 0) {
            if (TextUtils.isEmpty(etNumber.getText())) {
                showToast("请输入总数量");
                return false;
            }
            if (TextUtils.isEmpty(etTotal.getText())) {
                showToast("请输入总条数");
                return false;
            }
        } else if (storageType == 1) {
            if (deliveryList.size() == 0) {
                showToast("请添加送货细码");
                return false;
            }
        }
        return true;
    }


    /**
     * 点击事件
     */
    @OnClick({R.id.iv_cancel, R.id.tv_confirm, R.id.iv_add_code, R.id.tv_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                exitWithConfirm();
                break;
            // Nothing is sent if validation fails. Otherwise the sums are computed first, and the
            // Intent carries both lists as JSON, the shelf, name and colour texts, the sums and
            // the returned position.
            case R.id.tv_confirm:
                if (validateInput()) {
                    computeTotals();
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("position", position);
                    returnIntent.putExtra("entity", JsonUtils.toJson(valueList));
                    returnIntent.putExtra("delivery", JsonUtils.toJson(deliveryList));
                    returnIntent.putExtra("shelves", etShelf.getText().toString());
                    returnIntent.putExtra("inNumber", inNumber);
                    returnIntent.putExtra("inTotal", inTotal);
                    returnIntent.putExtra("deliveryNumber", deliveryNumber);
                    returnIntent.putExtra("name", etFactoryName.getText().toString());
                    returnIntent.putExtra("color", etFactoryColor.getText().toString());
                    setResult(RESULT_OK, returnIntent);
                    exitWithConfirm();
                }
                break;
            case R.id.iv_add_code:
                // Asks AddCodeActivity for new entries with "size" 10. The reply arrives in
                // onActivityResult under request code 101.
                Intent intent = new Intent(this, AddCodeActivity.class);
                intent.putExtra("size", 10);
                startIntentForResult(intent, 101);
                break;

            case R.id.tv_modify:
                // The popup gets both lists as JSON and returns an edited value list as JSON. Only
                // valueList is replaced; deliveryList is left as it is.
                ProductionCollectPopup cPopup = new ProductionCollectPopup(ProductionAddCodeActivity.this, JsonUtils.toJson(valueList), JsonUtils.toJson(deliveryList));
                cPopup.setOnConfirmListener(entity -> {
                    valueList.clear();
                    // The parsed rows replace valueList's contents in place, so valuesAdapter,
                    // which was built on this same list object, sees them.
                    valueList.addAll(JsonUtils.parseList(entity, AppointCollectEntity.ProductionAppointDetailsBean.ValueBean.class));

                    // Markers are laid again on valueList alone, using the same a*6
                    // insert-or-replace rule as insertIndexRows.
                    if (valueList.size() / 6F == 0) {
                        int count = 0;


                        for (int a = 0; a < deliveryList.size() % 6; a++) {
                            count++;
                            AppointCollectEntity.ProductionAppointDetailsBean.ValueBean value = new AppointCollectEntity.ProductionAppointDetailsBean.ValueBean();
                            value.setValue(count + ".");
                            value.setIndex(true);


                            if (a * 6 != valueList.size()) {
                                if (valueList.get(a * 6).isIndex()) {
                                    valueList.set(a * 6, value);
                                } else {
                                    valueList.add(a * 6, value);
                                }
                            }

                        }
                    } else {
                        // Here the number of passes comes from valueList's own size. For example,
                        // 11 rows give 2 passes, covering positions 0 and 6.
                        int size = valueList.size() / 6 + 1;
                        int count = 0;
                        for (int a = 0; a < size; a++) {
                            count++;

                            AppointCollectEntity.ProductionAppointDetailsBean.ValueBean value = new AppointCollectEntity.ProductionAppointDetailsBean.ValueBean();
                            value.setValue(count + ".");
                            value.setIndex(true);

                            if (a * 6 != valueList.size()) {
                                if (valueList.get(a * 6).isIndex()) {
                                    valueList.set(a * 6, value);
                                } else {
                                    valueList.add(a * 6, value);
                                }
                            }
                        }
                    }

                    // The list changed in place, so the adapter redraws every row and the header
                    // sums are recomputed.
                    valuesAdapter.notifyDataSetChanged();
                    refreshSummary();


                });

                // The popup opens anchored to the root view at its end edge.
                cPopup.showAtGravity(mRootView, Gravity.END);

                break;

        }
    }

    /**
     * Parses the record, copies its rows and texts onto the screen, then sets up the mode chosen
     * by storageType. The "entity" extra must parse to a record, since detailBean is used without
     * a null check.
     */
    @Override
    protected void initViews() {

        detailBean = JsonUtils.parseObject(getIntent().getStringExtra("entity"), AppointCollectEntity.ProductionAppointDetailsBean.class);
        storageType = detailBean.getStorageType();
        position = getIntent().getIntExtra("position", -1);

        valueList.addAll(detailBean.getValueJson());
        deliveryList.addAll(detailBean.getDeliveryJson());
        etFactoryName.setText(detailBean.getName());
        etFactoryColor.setText(detailBean.getColor());
        etShelf.setText(detailBean.getShelves());

        if (storageType == 0) {
            tvTitle.setText("添加总码");
            llZongMaView.setVisibility(View.VISIBLE);

            // In total mode each list holds one row. Every edit of the quantity field is copied
            // into element 0 of both lists, and an empty row is created first in any list that is
            // still empty.
            etNumber.addTextChangedListener(new DecimalInputWatcher(1) {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);

                    if (valueList.size() == 0) {
                        valueList.add(new AppointCollectEntity.ProductionAppointDetailsBean.ValueBean());
                    }
                    if (deliveryList.size() == 0) {
                        deliveryList.add(new AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean());
                    }
                    valueList.get(0).setValue(s.toString());
                    deliveryList.get(0).setValue(s.toString());

                }
            });
            // Same mirroring for the count field. The text is parsed with Integer.parseInt into
            // the total of both first rows.
            etTotal.addTextChangedListener(new DecimalInputWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (valueList.size() == 0) {
                        valueList.add(new AppointCollectEntity.ProductionAppointDetailsBean.ValueBean());
                    }
                    if (deliveryList.size() == 0) {
                        deliveryList.add(new AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean());
                    }
                    // 清空输入时按 0 条处理
                    int total = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.toString());
                    valueList.get(0).setTotal(total);
                    deliveryList.get(0).setTotal(total);
                }
            });
            // The watchers are attached before these setText calls, so the calls run them and
            // write the loaded values back into element 0 of both lists.
            if (valueList.size() != 0) {
                etNumber.setText(valueList.get(0).getValue());
                etTotal.setText(valueList.get(0).getTotal() + "");
            }

        } else if (storageType == 1) {

            tvTitle.setText("添加细码");
            llDeliveryView.setVisibility(View.VISIBLE);
            llInStockView.setVisibility(View.VISIBLE);

            // Nested scrolling is off on both lists so that they move with the surrounding layout
            // instead of scrolling on their own.
            rvDeliveryList.setNestedScrollingEnabled(false);
            rvInStockList.setNestedScrollingEnabled(false);

            // Markers must be in place before the adapters are built, so the first draw already
            // shows the numbered groups.
            insertIndexRows();

            deliveryAdapter = new ProductionDeliveryAdapter(R.layout.item_add_code, deliveryList);
            deliveryAdapter.bindToRecyclerView(rvDeliveryList);

            valuesAdapter = new ProductionValuesAdapter(R.layout.item_add_code, valueList);
            valuesAdapter.bindToRecyclerView(rvInStockList);

            // Only data rows open the editor. Their position, value and pin number go to
            // AddCodeActivity with "size" 1, and request code 100 brings the edit back to that
            // same position.
            valuesAdapter.setOnItemClickListener((adapter, view, position) -> {

                if (!valueList.get(position).isIndex()) {
                    Intent intent = new Intent(this, AddCodeActivity.class);
                    intent.putExtra("index", position);
                    intent.putExtra("size", 1);
                    intent.putExtra("num", valueList.get(position).getValue());
                    intent.putExtra("pinNumber", valueList.get(position).getPinNumber());
                    startIntentForResult(intent, 100);
                }

            });

            refreshSummary();

        }
    }

    /**
     * Both request codes accept only result code 1, not RESULT_OK. Request 100 writes the first
     * returned entry's value and pin number into the valueList row at the returned "index"; the
     * delivery row at that position is left unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 1) {
            List<AddCodeEntity> lists = JsonUtils.parseList(data.getStringExtra("lists"), AddCodeEntity.class);
            valueList.get(data.getIntExtra("index", -1)).setValue(lists.get(0).getValue());
            valueList.get(data.getIntExtra("index", -1)).setPinNumber(lists.get(0).getPinNumber());

            valuesAdapter.notifyDataSetChanged();
            refreshSummary();
        }

        // Request 101 turns each returned entry into a delivery row and a value row with total 1
        // and appends them. Markers are then laid again: 6 items (one marker and 5 data) plus 3
        // new ones make 9, size 2, so "1." is replaced and "2." is inserted at 6.
        if (requestCode == 101 && resultCode == 1) {
            List<AddCodeEntity> lists = JsonUtils.parseList(data.getStringExtra("lists"), AddCodeEntity.class);
            for (int a = 0; a < lists.size(); a++) {
                AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean delivery = new AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean();
                AppointCollectEntity.ProductionAppointDetailsBean.ValueBean value = new AppointCollectEntity.ProductionAppointDetailsBean.ValueBean();

                delivery.setValue(lists.get(a).getValue());
                delivery.setPinNumber(lists.get(a).getPinNumber());
                delivery.setTotal(1);
                value.setValue(lists.get(a).getValue());
                value.setPinNumber(lists.get(a).getPinNumber());
                value.setTotal(1);
                delivery.setIndex(false);
                value.setIndex(false);
                valueList.add(value);
                deliveryList.add(delivery);
            }
            insertIndexRows();
            valuesAdapter.notifyDataSetChanged();
            deliveryAdapter.notifyDataSetChanged();
            refreshSummary();

        }

    }

    /**
     * Layout holding the sections for both modes; initViews makes visible only those for the
     * chosen mode.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_peoduction_add_code;
    }
}
