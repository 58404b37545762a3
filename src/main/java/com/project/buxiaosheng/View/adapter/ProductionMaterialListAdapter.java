/*
 * Binds each production material row of a plan to editable views and writes every edit straight
 * back into the adapter's data list. Each bind removes the text watchers a recycled row left
 * behind, fills the fields, attaches fresh watchers, and then sets the row's unit text. Setting
 * that text fires the unit watcher, so the conversion mode is rebuilt from the row's unit and the
 * adapter-wide unit. In conversion mode a planned amount typed in the adapter unit is divided by
 * the rate to give the amount in the row's unit. Rate and amount edits notify the optional
 * listener and post an EventBus event tagged update_production_material_plan_num.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.ProductSelectPopup2;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Callbacks look rows up through getLayoutPosition when they run, not through the item passed to
 * convert, so an edit lands on whichever item the recycled view shows at that moment.
 */
public class ProductionMaterialListAdapter extends BaseQuickAdapter<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean.FactoryMaterielJsonBean, BaseViewHolder> {

    /**
     * Unit of the plan that every row's unit is compared with; a row whose unit differs, where
     * both units are 米, 码 or 公斤, switches into conversion mode.
     */
    String unit;
    /**
     * Optional; each use is null-checked, and it is called after the item has already been updated
     * by a rate or amount edit.
     */
    private OnNumChangeListener numChangeListener;

    public void setOnNumChangeListener(OnNumChangeListener listener) {
        numChangeListener = listener;
    }

    public ProductionMaterialListAdapter(int layoutResId, @Nullable List<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean.FactoryMaterielJsonBean> data,String unit) {
        super(layoutResId, data);
        this.unit=unit;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean.FactoryMaterielJsonBean item) {
        View layoutSwitch = helper.getView(R.id.layout_switch);
        EditText etRate = helper.getView(R.id.et_rate);
        EditText etPlanNum = helper.getView(R.id.et_plan_num);
        // The title number comes from the layout position, which is why removing a row redraws the
        // whole list.
        helper.setText(R.id.tv_title, "投产物料" + (helper.getLayoutPosition() + 1));
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvColor = helper.getView(R.id.tv_color);
        TextView tvUnit2 = helper.getView(R.id.tv_unit);
        TextView tvUnitSource = helper.getView(R.id.tv_unit_source);
        TextView tvUnit = helper.getView(R.id.tv_product_unit);
        TextView tvPlanNum = helper.getView(R.id.tv_plan_num);
        TextView tvUnit2Text = helper.getView(R.id.tv_product_unit2);
        // A recycled view still holds the watchers from its previous item; without removing them,
        // one edit would write into several items and fire the listener and event more than once.
        clearWatcher(etRate);
        clearWatcher(etPlanNum);
        clearWatcher(tvPlanNum);
        clearWatcher(tvUnit2);
        // Values are set before the new watchers attach, so these setText calls write nothing back
        // into the item.
        if (item.isConvers()) {
            tvUnit.setText(unit + " = ");
            etRate.setText(item.getRateValue());
            etPlanNum.setText(NumberUtils.formatDecimal(4, item.getPlanned()));
        }else{
            tvUnit.setText(item.getUnit());
            etPlanNum.setText(NumberUtils.formatDecimal(4, item.getPlannedBefore()));
        }

        // Stores the raw rate and, when an amount is present, recomputes the converted amount;
        // setting tvPlanNum fires its watcher, which then saves planned and plannedBefore.
        trackWatcher(etRate, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setRateValue(s.toString());
                if(!TextUtils.isEmpty(etPlanNum.getText().toString())){
                    tvPlanNum.setText(convertValue(mData.get(helper.getLayoutPosition()).getRateValue(),etPlanNum.getText().toString()));
                }
                if (numChangeListener != null) {
                    numChangeListener.onNumChange();
                }
                EventBus.getDefault().post("", "update_production_material_plan_num");
            }
        });
        // The amount input is limited by DecimalInputWatcher(4); in conversion mode the typed
        // value is in the adapter unit.
        trackWatcher(etPlanNum, new DecimalInputWatcher(4) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The switch layout being visible marks conversion mode. The typed value is then
                // in the adapter's unit, and the converted value is shown in tvPlanNum.
                if(layoutSwitch.getVisibility()==View.VISIBLE){
                    // Example with row unit 米, adapter unit 码 and rate 1.0936: typing 100 sets
                    // tvPlanNum to 100 / 1.0936 = 91.4411, so planned ends as 100 and
                    // plannedBefore as 91.4411, because the tvPlanNum watcher overwrites the value
                    // stored here.
                    mData.get(helper.getLayoutPosition()).setPlannedBefore(s.toString());
                    // Setting this text fires the tvPlanNum watcher. In conversion mode that
                    // watcher leaves planned as the typed value and plannedBefore as the converted
                    // one.
                    tvPlanNum.setText(convertValue(mData.get(helper.getLayoutPosition()).getRateValue(),s.toString()));
                }else{
                    // Without conversion both fields hold the typed text, so typing 50 stores 50
                    // in planned and in plannedBefore.
                    mData.get(helper.getLayoutPosition()).setPlanned(s.toString());
                    mData.get(helper.getLayoutPosition()).setPlannedBefore(s.toString());
                }
                if (numChangeListener != null) {
                    numChangeListener.onNumChange();
                }
                EventBus.getDefault().post("", "update_production_material_plan_num");
            }
        });
        // This view is only written by code. Its watcher keeps the item consistent with the last
        // converted value and branches on the item's isConvers flag rather than on the layout's
        // visibility.
        trackWatcher(tvPlanNum, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if(mData.get(helper.getLayoutPosition()).isConvers()){
                    mData.get(helper.getLayoutPosition()).setPlanned(etPlanNum.getText().toString());
                    mData.get(helper.getLayoutPosition()).setPlannedBefore(s.toString());
                }else{
                    mData.get(helper.getLayoutPosition()).setPlannedBefore(s.toString());
                    mData.get(helper.getLayoutPosition()).setPlanned(s.toString());
                }
            }
        });

        // 单位变化时判断是否需要单位换算
        trackWatcher(tvUnit2, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The unit text is the source of the conversion state. It changes on every bind
                // and whenever a product is picked, and each time it rebuilds the switch layout,
                // the rate field and the item's flags.
                mData.get(helper.getLayoutPosition()).setUnit(s.toString());
                // An empty unit, or one equal to the adapter unit, needs no conversion and falls
                // to the last branch, which clears the rate and hides the converted amount.
                if (!TextUtils.isEmpty(mData.get(helper.getLayoutPosition()).getUnit()) && !mData.get(helper.getLayoutPosition()).getUnit().equals(unit)) {
                        // Both units must be one of 米, 码 or 公斤, each matched with equals.
                        if((unit.equals("米") || unit.equals("码")||unit.equals("公斤")) && (mData.get(helper.getLayoutPosition()).getUnit().equals("米") || mData.get(helper.getLayoutPosition()).getUnit().equals("码")||mData.get(helper.getLayoutPosition()).getUnit().equals("公斤"))) {
                            layoutSwitch.setVisibility(View.VISIBLE);
                            // The row reads as 1 row unit = rate adapter units, so dividing an
                            // amount in the adapter unit by the rate gives the amount in the row
                            // unit.
                            helper.setText(R.id.tv_product_unit_sum, "1" + mData.get(helper.getLayoutPosition()).getUnit() + " = ");
                            tvUnitSource.setText(unit);
                            switch (mData.get(helper.getLayoutPosition()).getUnit()){
                                case "米":
                                    switch (unit){
                                        case "码":
                                            mData.get(helper.getLayoutPosition()).setConvers(true);
                                            etRate.setEnabled(false);
                                            // Fixed rates are written to both the field and the
                                            // item. Setting etRate fires its watcher, which stores
                                            // the rate again, recomputes the converted amount and
                                            // notifies the listener.
                                            etRate.setText("1.0936");
                                            mData.get(helper.getLayoutPosition()).setRateValue("1.0936");
                                            break;
                                        case "公斤":
                                            // Pairings with 公斤 leave the rate editable and keep
                                            // whatever rate the item already had, rather than
                                            // setting a fixed value.
                                            mData.get(helper.getLayoutPosition()).setConvers(true);
                                            etRate.setEnabled(true);
                                            break;
                                        default:
                                            mData.get(helper.getLayoutPosition()).setConvers(false);
                                            etRate.setEnabled(false);
                                            layoutSwitch.setVisibility(View.GONE);
                                            break;
                                    }
                                    break;
                                case "码":
                                    switch (unit){
                                        case "米":
                                            mData.get(helper.getLayoutPosition()).setConvers(true);
                                            etRate.setEnabled(false);
                                            etRate.setText("0.9144");
                                            mData.get(helper.getLayoutPosition()).setRateValue("0.9144");
                                            break;
                                        case "公斤":
                                            mData.get(helper.getLayoutPosition()).setConvers(true);
                                            etRate.setEnabled(true);
                                            break;
                                        default:
                                            mData.get(helper.getLayoutPosition()).setConvers(false);
                                            etRate.setEnabled(false);
                                            layoutSwitch.setVisibility(View.GONE);
                                            break;
                                    }
                                    break;
                                case "公斤":
                                    etRate.setEnabled(true);
                                    switch (unit){
                                        case "米":
                                        case "码":
                                            mData.get(helper.getLayoutPosition()).setConvers(true);
                                            break;
                                        default:
                                            mData.get(helper.getLayoutPosition()).setConvers(false);
                                            etRate.setEnabled(false);
                                            layoutSwitch.setVisibility(View.GONE);
                                            break;
                                    }
                                    break;
                                default:
                                    mData.get(helper.getLayoutPosition()).setConvers(false);
                                    etRate.setEnabled(false);
                                    etRate.setText("");
                                    mData.get(helper.getLayoutPosition()).setRateValue("");
                                    layoutSwitch.setVisibility(View.GONE);
                                    break;
                            }
                            tvUnit.setText(unit + " = ");
                            tvPlanNum.setVisibility(View.VISIBLE);
                            tvUnit2Text.setVisibility(View.VISIBLE);
                            // Recomputes the converted amount with the rate just chosen; this
                            // fires the tvPlanNum watcher, which stores planned and plannedBefore.
                            tvPlanNum.setText(convertValue(mData.get(helper.getLayoutPosition()).getRateValue(),etPlanNum.getText().toString()));
                            tvUnit2Text.setText(mData.get(helper.getLayoutPosition()).getUnit());
                        } else{
                            // A unit outside 米, 码 and 公斤 on either side cannot be converted, so
                            // the rate is cleared and only the typed amount is shown.
                            layoutSwitch.setVisibility(View.GONE);
                            mData.get(helper.getLayoutPosition()).setConvers(false);
                            etRate.setEnabled(false);
                            etRate.setText("");
                            mData.get(helper.getLayoutPosition()).setRateValue("");
                            tvUnit.setText(mData.get(helper.getLayoutPosition()).getUnit());

                            tvPlanNum.setVisibility(View.GONE);
                            tvUnit2Text.setVisibility(View.GONE);
                        }
                } else {
                    layoutSwitch.setVisibility(View.GONE);
                    mData.get(helper.getLayoutPosition()).setConvers(false);
                    etRate.setEnabled(false);
                    etRate.setText("");
                    mData.get(helper.getLayoutPosition()).setRateValue("");
                    tvUnit.setText(mData.get(helper.getLayoutPosition()).getUnit());

                    tvPlanNum.setVisibility(View.GONE);
                    tvUnit2Text.setVisibility(View.GONE);
                }
            }
        });


        // Picking a product clears the color and sets the unit text, which fires the unit watcher
        // and may turn conversion mode on or off for this row.
        tvName.setOnClickListener(v -> {
            ProductSelectPopup2 productSelectPopup = new ProductSelectPopup2(mContext,unit);
            productSelectPopup.showAtGravity(helper.itemView, Gravity.END);
            productSelectPopup.setOnProductSelectListener(product -> {
                tvName.setText(product.getName());
                tvColor.setText("");
                tvUnit2.setText(product.getUnitName());

                mData.get(helper.getLayoutPosition()).setProductId(product.getId());
                mData.get(helper.getLayoutPosition()).setProductName(product.getName());
                mData.get(helper.getLayoutPosition()).setProductColorName("");
                mData.get(helper.getLayoutPosition()).setProductColorId(0L);
            });
        });

        tvColor.setOnClickListener(v -> {
            ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean.FactoryMaterielJsonBean bean = mData.get(helper.getLayoutPosition());
            // Colors are searched per product, so a row without a positive product id stops here
            // with a toast.
            if (bean.getProductId() <= 0) {
                Toasts.showShortToast(mContext, "请先选择产品");
                return;
            }
            ColorSearchPopup popup = new ColorSearchPopup(mContext, mData.get(helper.getLayoutPosition()).getProductId());
            popup.showAtLocation(helper.itemView, Gravity.END, 0, 0);
            popup.setOnColorPickedListener(color -> {
                tvColor.setText(color.getName());

                mData.get(helper.getLayoutPosition()).setProductColorId(color.getId());
                mData.get(helper.getLayoutPosition()).setProductColorName(color.getName());
            });
        });

        // These lines run after the watchers are attached, so setting the unit fires its watcher
        // and rebuilds this item's conversion layout and flags on every bind.
        tvUnit2.setText(item.getUnit());
        tvName.setText(item.getProductName());
        tvColor.setText(item.getProductColorName());

        // Despite the view id, this click removes the row, and the last remaining row cannot be
        // removed. notifyDataSetChanged rebinds every row, so the position-based titles are
        // renumbered.
        helper.getView(R.id.iv_add).setOnClickListener(v -> {
            if (mData.size() == 1) {
                Toasts.showShortToast(mContext, "最少需保留一个物料");
                return;
            }
            mData.remove(helper.getLayoutPosition());
            notifyDataSetChanged();
        });
    }

    /**
     * 数量转换
     */
    private String convertValue(String rateValue,String plannedBefore){
        // Divides the amount by the rate to four decimals. A rate that parses to zero returns the
        // amount unchanged, which avoids dividing by zero: rate 0 and amount 12 give 12.
        if(NumberUtils.parseDouble(rateValue)==0){//为0
            return plannedBefore;
        }
        return NumberUtils.divide(plannedBefore,rateValue,4);
    }

    /**
     * Finds the watcher this view was last given by trackWatcher in the tag keyed by the view's
     * own id and removes it; a view without that tag is left as it is.
     */
    private static void clearWatcher(TextView view) {
        Object old = view.getTag(view.getId());
        if (old instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) old);
        }
    }

    /**
     * Records the watcher before adding it so the next bind of this recycled view can remove it;
     * only the latest watcher is tracked for each view.
     */
    private static void trackWatcher(TextView view, TextWatcher watcher) {
        view.setTag(view.getId(), watcher);
        view.addTextChangedListener(watcher);
    }
    /**
     * Callback fired from the rate and amount watchers after the item has been updated.
     */
    public interface OnNumChangeListener {
        void onNumChange();
    }
}
