/*
 * Edits the production charge of one appointment detail. It reads the detail as JSON from the
 * launching intent, lets the user choose a settlement unit, quantity, conversion factor and unit
 * price, and returns the updated detail as JSON along with the same list position. initViews fills
 * the views from the detail, starts the unit-list request and calls updateUnitConversion, which
 * sets conversionEnabled and conversionInverse from the pair of production and settlement unit
 * names. Text watchers on the three inputs recompute the converted quantity through
 * calculateConversion and then the amount through calculatePrice. Only the confirm button writes
 * the settlement fields back, and only after validateInput passes.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生产费用
 */
public class ProductionCostActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_settle_unit)
    TextView tvSettleUnit;
    @BindView(R.id.et_conversion)
    EditText etConversion;
    @BindView(R.id.tv_former_unit)
    TextView tvFormerUnit;
    @BindView(R.id.ll_unit_conversion)
    LinearLayout llUnitConversion;
    @BindView(R.id.et_settle_num)
    EditText etSettleNum;
    @BindView(R.id.tv_before)
    TextView tvBefore;
    @BindView(R.id.tv_conversion_num)
    TextView tvConversionNum;
    @BindView(R.id.tv_unit_name)
    TextView tvUnitName;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_before_unit)
    TextView tvBeforeUnit;
    @BindView(R.id.et_unit_price)
    EditText etUnitPrice;

    /**
     * Options for the settlement-unit dialog. They are cleared and refilled on each successful
     * unit-list response, then handed to the dialog that is built right after.
     */
    private List<OptionItem> unitList = new ArrayList<>();
    /**
     * Created only after a successful unit-list response, so it stays null before then and after a
     * failed request.
     */
    private ChoiceListDialog unitPopup;
    /**
     * The detail being edited. initViews parses it from the intent before any other method reads
     * it, and confirm writes the edited values back into this same object before it is serialized
     * into the result.
     */
    private AppointCollectEntity.ProductionAppointDetailsBean appointDetails;

    /**
     * Id of the chosen settlement unit. It comes from the detail, from the default match in the
     * unit list, or from the dialog, and is written to the detail only on confirm.
     */
    private long settleUnitId = 0L;
    /**
     * When true, the amount is priced on the converted quantity in tvConversionNum instead of the
     * entered quantity. updateUnitConversion overwrites whatever value was read from the detail.
     */
    private boolean conversionEnabled = false;
    /**
     * Sets the conversion direction: true multiplies the entered quantity by the factor, false
     * divides it by the factor.
     */
    private boolean conversionInverse = false;

    /**
     * 获取单位列表
     */
    private void loadUnitList() {
        // No request fields are set here. The map goes through SignedParamsBuilder, and its result
        // is what gets sent.
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> finalMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        // Runs the request on an IO thread and delivers the response on the main thread, so the
        // callbacks below can update views directly.
        new ProductApiImpl().getProductItemList(finalMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FilterItem>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<FilterItem>> unitListBaseResponse) {
                        super.onNext(unitListBaseResponse);
                        dismissDialog();

                        if (unitListBaseResponse != null) {
                            if (unitListBaseResponse.getCode() == 200) {
                                // Clearing first keeps a repeated load from duplicating the
                                // options.
                                unitList.clear();
                                for (int i = 0; i < unitListBaseResponse.getData().size(); i++) {
                                    OptionItem entity = new OptionItem(unitListBaseResponse.getData().get(i).getName(),
                                            unitListBaseResponse.getData().get(i).getId());

                                    unitList.add(entity);

                                    // 未选择结算单位时，默认选中与单位相同的项
                                    if (TextUtils.isEmpty(appointDetails.getSettleUnit()) &&
                                            entity.getText().equals(tvUnit.getText().toString())) {
                                        // This default sets only the id and labels and does not
                                        // call updateUnitConversion, because matching unit names
                                        // need no conversion. If several options share the
                                        // production unit's name, the last one wins.
                                        settleUnitId = entity.getValue();
                                        tvSettleUnit.setText(entity.getText());
                                        tvBefore.setText(entity.getText());
                                    }
                                }

                                // Rebuilt on each successful load. Picking an item routes to
                                // selectSettleUnit.
                                unitPopup = new ChoiceListDialog(context, unitList);
                                unitPopup.setOnChoiceListSelectListener(unit -> selectSettleUnit(unit));

                            } else {
                                // A non-200 code shows the server message and leaves unitPopup as
                                // it was.
                                showToast(unitListBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取单位列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取单位列表失败");
                    }
                });
    }

    /**
     * 计算结算金额
     */
    private String calculatePrice() {
        // Amount is the unit price, formatted by NumberUtils.formatDecimal with 2, times a
        // quantity: the converted quantity when conversion is on, otherwise the entered settlement
        // quantity. Example: a unit price of 2, with yards settled in meters, 100 entered and a
        // factor of 0.9144, gives 91.44 and an amount of 182.88 before any rounding NumberUtils
        // applies.
        String unitPrice = etUnitPrice.getText().toString();
        String dividePrice = NumberUtils.formatDecimal(2, unitPrice);

        if (conversionEnabled) {
            return NumberUtils.multiply(dividePrice, tvConversionNum.getText().toString(), 1);
        } else {
            return NumberUtils.multiply(dividePrice, etSettleNum.getText().toString(), 1);
        }
    }

    /**
     * 计算结算数量
     */
    private String calculateConversion() {
        if (NumberUtils.toDouble(etConversion.getText().toString()) == 0) {
            return "0";
        }
        // Inverse multiplies: 100 yards with factor 0.9144 gives 91.44 meters. Otherwise it
        // divides: 300 meters settled in kilograms with factor 3 (1 kg = 3 m) gives 100.
        if (!conversionInverse) {
            return NumberUtils.divide(etSettleNum.getText().toString(), etConversion.getText().toString(), 1);
        } else {
            return NumberUtils.multiply(etSettleNum.getText().toString(), etConversion.getText().toString(), 1);
        }
    }

    /**
     * 选中结算单位
     */
    private void selectSettleUnit(OptionItem entity) {
        // The label must be set before updateUnitConversion, because that method switches on its
        // text.
        tvSettleUnit.setText(entity.getText());
        settleUnitId = entity.getValue();

        // 更新单位转换逻辑
        updateUnitConversion();

        // Recomputed after the conversion switch so the amount uses the new conversionEnabled
        // value and converted quantity.
        tvPrice.setText(calculatePrice());
    }

    /**
     * 更新单位转换逻辑
     */
    private void updateUnitConversion() {
        // Chooses conversion from the settlement-unit and production-unit name pair. Meter and
        // yard pairs get a fixed, locked factor. Pairs with kilograms leave the factor empty and
        // editable. Matching or unlisted names turn conversion off and hide the row. Once the
        // watchers are attached, each etConversion.setText here also fires the factor watcher.
        switch (tvSettleUnit.getText().toString()) {
            case "米":
                switch (tvUnit.getText().toString()) {
                    case "码":
                        conversionEnabled = true;
                        llUnitConversion.setVisibility(View.VISIBLE);
                        tvBefore.setText("码 = ");
                        tvUnitName.setText("米");
                        // Locked factor: 1 yard = 0.9144 meters. It is multiplied because
                        // conversionInverse is true.
                        etConversion.setText("0.9144");
                        etConversion.setEnabled(false);
                        tvFormerUnit.setText("米");
                        tvBeforeUnit.setText("1 码 = ");
                        conversionInverse = true;
                        tvConversionNum.setText(calculateConversion());
                        break;
                    case "公斤":
                        conversionEnabled = true;
                        llUnitConversion.setVisibility(View.VISIBLE);
                        tvBefore.setText("公斤 = ");
                        tvUnitName.setText("米");
                        etConversion.setEnabled(true);
                        // Cleared so the user types the factor. validateInput refuses to confirm
                        // while it stays empty.
                        etConversion.setText("");
                        tvFormerUnit.setText("米");
                        tvBeforeUnit.setText("1 公斤 = ");
                        conversionInverse = true;
                        tvConversionNum.setText(calculateConversion());
                        break;
                    default:
                        conversionEnabled = false;
                        llUnitConversion.setVisibility(View.GONE);
                        tvBefore.setText("米");
                        tvUnitName.setText("");
                        tvFormerUnit.setText("");
                        tvConversionNum.setText("");
                        break;
                }
                break;
            case "码":
                switch (tvUnit.getText().toString()) {
                    case "米":
                        conversionEnabled = true;
                        llUnitConversion.setVisibility(View.VISIBLE);
                        tvBefore.setText("米 = ");
                        tvUnitName.setText("码");
                        etConversion.setText("1.0936");
                        etConversion.setEnabled(false);
                        tvFormerUnit.setText("码");
                        tvBeforeUnit.setText("1 米 = ");
                        conversionInverse = true;
                        tvConversionNum.setText(calculateConversion());
                        break;
                    case "公斤":
                        conversionEnabled = true;
                        llUnitConversion.setVisibility(View.VISIBLE);
                        tvBefore.setText("公斤 = ");
                        tvUnitName.setText("码");
                        etConversion.setEnabled(true);
                        etConversion.setText("");
                        tvFormerUnit.setText("码");
                        tvBeforeUnit.setText("1 公斤 = ");
                        conversionInverse = true;
                        tvConversionNum.setText(calculateConversion());
                        break;
                    default:
                        conversionEnabled = false;
                        llUnitConversion.setVisibility(View.GONE);
                        tvBefore.setText("码");
                        tvUnitName.setText("");
                        tvFormerUnit.setText("");
                        tvConversionNum.setText("");
                        break;
                }
                break;
            case "公斤":
                switch (tvUnit.getText().toString()) {
                    case "米":
                        conversionEnabled = true;
                        llUnitConversion.setVisibility(View.VISIBLE);
                        tvBefore.setText("米 = ");
                        tvUnitName.setText("公斤");
                        etConversion.setText("");
                        etConversion.setEnabled(true);
                        tvFormerUnit.setText("米");
                        tvBeforeUnit.setText("1 公斤 = ");
                        // Kilograms are reached by dividing. The label reads "1 kg = factor" in
                        // meters or yards, so the quantity divided by the factor gives kilograms.
                        conversionInverse = false;
                        tvConversionNum.setText(calculateConversion());
                        break;
                    case "码":
                        conversionEnabled = true;
                        llUnitConversion.setVisibility(View.VISIBLE);
                        tvBefore.setText("码 = ");
                        tvUnitName.setText("公斤");
                        etConversion.setText("");
                        etConversion.setEnabled(true);
                        tvFormerUnit.setText("码");
                        tvBeforeUnit.setText("1 公斤 = ");
                        conversionInverse = false;
                        tvConversionNum.setText(calculateConversion());
                        break;
                    default:
                        conversionEnabled = false;
                        llUnitConversion.setVisibility(View.GONE);
                        tvBefore.setText("公斤");
                        tvFormerUnit.setText("");
                        break;
                }
                break;
            default:
                conversionEnabled = false;
                llUnitConversion.setVisibility(View.GONE);
                // With an unlisted settlement unit, the label shows the production unit instead.
                tvBefore.setText(tvUnit.getText().toString());
                tvUnitName.setText("");
                tvFormerUnit.setText("");
                tvConversionNum.setText("");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_cost;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("生产费用");

        // Every later method reads appointDetails, so this parse must come first.
        appointDetails = JsonUtils.fromJson(getIntent().getStringExtra("entity"),
                AppointCollectEntity.ProductionAppointDetailsBean.class);

        tvProduct.setText(String.format("%s/%s", appointDetails.getProductName(),
                appointDetails.getProductColorName()));
        tvNum.setText(appointDetails.getDeliveryNumber());
        tvUnit.setText(appointDetails.getUnitName());
        tvSettleUnit.setText(appointDetails.getSettleUnit());
        settleUnitId = appointDetails.getSettleUnitId();
        etUnitPrice.setText(appointDetails.getProPrice());
        tvPrice.setText(appointDetails.getProAmount());
        etConversion.setText(appointDetails.getConversionValue());
        // Provisional. updateUnitConversion below recomputes it from the unit names.
        conversionEnabled = appointDetails.isConversion();
        // A saved settle number means the detail was edited before. With conversion, the entered
        // quantity was kept in settleNumberBefore. Without a saved number, the delivery number
        // seeds the input and both settle fields.
        if (!TextUtils.isEmpty(appointDetails.getSettleNumber())) {
            if (conversionEnabled) {
                etSettleNum.setText(appointDetails.getSettleNumberBefore());
            } else {
                etSettleNum.setText(appointDetails.getSettleNumber());
            }
        } else {
            etSettleNum.setText(appointDetails.getDeliveryNumber());
            appointDetails.setSettleNumber(etSettleNum.getText().toString());
            appointDetails.setSettleNumberBefore(etSettleNum.getText().toString());
        }

        // 获取单位列表
        loadUnitList();

        // Runs before the watchers are attached, so its setText calls do not recompute, and the
        // saved amount loaded into tvPrice is not overwritten.
        updateUnitConversion();
        // An editable factor is cleared by updateUnitConversion, so the saved one is put back here.
        if (conversionEnabled && etConversion.isEnabled()) {
            etConversion.setText(appointDetails.getConversionValue());
            tvConversionNum.setText(calculateConversion());
        }

        // 结算数量
        etSettleNum.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Each change recomputes the converted quantity first, then the amount that
                // depends on it.
                if (conversionEnabled) {
                    tvConversionNum.setText(calculateConversion());
                }
                tvPrice.setText(calculatePrice());
            }
        });

        // 换算值
        etConversion.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (conversionEnabled) {
                    tvConversionNum.setText(calculateConversion());
                }
                tvPrice.setText(calculatePrice());
            }
        });

        // 单价
        etUnitPrice.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                tvPrice.setText(calculatePrice());
            }
        });

        // Copies each amount shown after this point into the detail's price. The amount loaded
        // from proAmount above was set before this watcher existed, so it is not copied.
        tvPrice.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                appointDetails.setPrice(editable.toString());
            }
        });
    }

    @OnClick({R.id.iv_go_back, R.id.tv_confirm, R.id.tv_settle_unit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                exitWithConfirm();
                break;
            case R.id.tv_settle_unit:
                // Null until the unit list has loaded successfully, so taps before then do
                // nothing.
                if (unitPopup != null) {
                    unitPopup.showList();
                }
                break;
            case R.id.tv_confirm:
                // Nothing below runs unless validation passes. A rejected confirm leaves the
                // detail as loaded, apart from the price copied by the tvPrice watcher.
                if (validateInput()) {
                    appointDetails.setSettleUnitId(settleUnitId);
                    appointDetails.setSettleUnit(tvSettleUnit.getText().toString());
                    // With conversion, settleNumber holds the converted quantity and
                    // settleNumberBefore the entered one. Without it, both hold the entered
                    // quantity, which matches how initViews reads them back.
                    if (conversionEnabled) {
                        appointDetails.setSettleNumber(tvConversionNum.getText().toString());
                        appointDetails.setSettleNumberBefore(etSettleNum.getText().toString());
                    } else {
                        appointDetails.setSettleNumber(etSettleNum.getText().toString());
                        appointDetails.setSettleNumberBefore(etSettleNum.getText().toString());
                    }
                    appointDetails.setConversion(conversionEnabled);
                    appointDetails.setProPrice(etUnitPrice.getText().toString());
                    appointDetails.setProAmount(tvPrice.getText().toString());

                    Intent intent = new Intent();
                    intent.putExtra("entity", JsonUtils.toJson(appointDetails));
                    // Echoes the list position the caller passed in, or -1 if none was given.
                    intent.putExtra("position", getIntent().getIntExtra("position", -1));

                    setResult(RESULT_OK, intent);
                    // The result is set before leaving. Leaving goes through exitWithConfirm, the
                    // same path the back button takes.
                    exitWithConfirm();
                }
                break;
        }
    }

    /**
     * 验证输入数据
     */
    private boolean validateInput() {
        // The factor is required only while conversion is on. The fixed meter and yard factors are
        // always filled, so in practice this check applies to kilogram pairs.
        if (conversionEnabled) {
            if (TextUtils.isEmpty(etConversion.getText().toString())) {
                showToast("请输入量化值");
                return false;
            }
        }

        if (TextUtils.isEmpty(etSettleNum.getText().toString())) {
            showToast("请输入结算数量");
            return false;
        }

        if (TextUtils.isEmpty(etUnitPrice.getText().toString())) {
            showToast("请输入单价，可填0");
            return false;
        }

        return true;
    }

}
