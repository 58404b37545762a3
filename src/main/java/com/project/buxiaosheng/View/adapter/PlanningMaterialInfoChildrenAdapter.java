/*
 * Binds an editable list of production materials. In each row the user picks a product and a
 * colour, sees the product's own unit, and enters a planned quantity. When that unit differs from
 * the target unit given to the constructor, the row also takes a conversion rate. Each row view
 * carries three text watchers: the unit label's watcher lays out the conversion fields for the
 * unit pair, and the rate and quantity watchers recompute the converted quantity into
 * plannedBefore. Rows read and write the adapter's shared list by layout position, and each
 * quantity edit notifies an optional listener.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ProductSelectPopup2;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;
import java.util.Locale;

public class PlanningMaterialInfoChildrenAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean, BaseViewHolder> {

    /**
     * Target unit every row converts into; it is compared with each product's unit to decide
     * whether a conversion is needed, and it is written into each entry on bind.
     */
    private String unit;
    /**
     * Optional and may stay null, in which case quantity edits are only stored on the entry.
     */
    private OnDataChangedListener changeListener;

    /**
     * The row layout is fixed here; u is the one target unit shared by every row.
     */
    public PlanningMaterialInfoChildrenAdapter(@Nullable List<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean> data, String u) {
        super(R.layout.item_planning_material, data);
        unit = u;
    }

    public void setChangeListener(OnDataChangedListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean item) {
        TextView unitTv = helper.getView(R.id.tv_unit);
        TextView ratioTv = helper.getView(R.id.tv_ratio);
        TextView toUnitTv = helper.getView(R.id.tv_to_unit);
        EditText ratioEt = helper.getView(R.id.et_ratio);
        TextView convertTv = helper.getView(R.id.tv_convert);
        TextView convertResultTv = helper.getView(R.id.tv_convert_result);
        EditText priceEt = helper.getView(R.id.et_planned);
        // The entry takes the adapter's target unit on every bind, whatever it held before.
        item.setUnit(unit);
        // The label number comes from the layout position, so the full redraw after a delete
        // renumbers the remaining rows.
        helper.setText(R.id.tv_label, String.format(Locale.getDefault(), "投产物料%d", helper.getLayoutPosition() + 1))
                .setText(R.id.tv_name, item.getProductName())
                .setText(R.id.tv_color, item.getProductColorName());
        // Deleting the only row is refused with a toast, so this button never empties the list;
        // otherwise the row at the current position is removed and every row is redrawn.
        helper.getView(R.id.iv_delete).setOnClickListener(v -> {
            if (mData.size() == 1) {
                Toasts.showShortToast(mContext, "至少保留一个投产物料");
                return;
            }
            mData.remove(helper.getLayoutPosition());
            notifyDataSetChanged();
        });
        // Picking a product clears the colour, because the colour picker searches by product id.
        // Conversion is set whenever the product's unit differs from the target unit.
        helper.getView(R.id.layout_product).setOnClickListener(v -> {
            ProductSelectPopup2 pop = new ProductSelectPopup2(mContext, unit);
            pop.showAtGravity(helper.itemView, Gravity.END);
            pop.setOnProductSelectListener(entity -> {
                item.setProductId(entity.getId());
                item.setProductName(entity.getName());
                item.setUnit(unit);
                item.setUnitBefore(entity.getUnitName());
                item.setProductColorId(0);
                item.setProductColorName("");
                item.setConversion(!unit.equals(entity.getUnitName()));
                // Writing the product's unit into the label fires the unit watcher below, which
                // lays out the conversion fields for the new unit pair.
                unitTv.setText(entity.getUnitName());
                helper.setText(R.id.tv_name, entity.getName())
                        .setText(R.id.tv_color, "");
            });
        });
        // The colour picker is opened with the entry's current product id; the picked colour is
        // stored on the entry and shown.
        helper.getView(R.id.layout_color).setOnClickListener(v -> {
            ColorSearchPopup pop = new ColorSearchPopup(mContext, item.getProductId());
            pop.showAtLocation(helper.itemView, Gravity.END, 0, 0);
            pop.setOnColorPickedListener(entity -> {
                item.setProductColorId(entity.getId());
                item.setProductColorName(entity.getName());
                helper.setText(R.id.tv_color, entity.getName());
            });
        });
        // Row views are recycled, so each view gets its watcher only once; storing the watcher as
        // the view's tag marks it, and a later bind that finds the tag adds nothing.
        if (!(unitTv.getTag() instanceof DecimalInputWatcher)) {
            DecimalInputWatcher watcher = new DecimalInputWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // The entry now shown by this view, not the one bound when the watcher was made.
                    PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean item = mData.get(helper.getLayoutPosition());
                    // Chooses the layout from the product's unit (the label text) and the target
                    // unit. For matching or unlisted pairs the conversion block is hidden, the
                    // rate becomes "1" and plannedBefore is copied back into planned.
                    switch (unitTv.getText().toString()) {
                        case "公斤":
                            // For a kilogram product converting to 米 or 码, the block is shown and
                            // rate entry is enabled; isMul is left unchanged here, so whichever of
                            // divide or multiply it selects still applies.
                            switch (unit) {
                                case "公斤":
                                    mData.get(helper.getLayoutPosition()).setPlanned(item.getPlannedBefore());
                                    convertResultTv.setText("");
                                    helper.getView(R.id.layout_convert).setVisibility(View.GONE);
                                    item.setConversion(false);
                                    ratioEt.setEnabled(false);
                                    item.setRateValue("1");
                                    convertTv.setText("公斤");
                                    toUnitTv.setText("");
                                    break;
                                case "米":
                                    item.setConversion(true);
                                    helper.getView(R.id.layout_convert).setVisibility(View.VISIBLE);
                                    ratioTv.setText("公斤=");
                                    toUnitTv.setText("米");
                                    convertTv.setText("米=");
                                    convertResultTv.setText(String.format("%s%s", item.getPlannedBefore(), "公斤"));
                                    ratioEt.setEnabled(true);
                                    break;
                                case "码":
                                    item.setConversion(true);
                                    helper.getView(R.id.layout_convert).setVisibility(View.VISIBLE);
                                    ratioTv.setText("公斤=");
                                    toUnitTv.setText("码");
                                    convertTv.setText("码=");
                                    convertResultTv.setText(String.format("%s%s", item.getPlannedBefore(), "公斤"));
                                    ratioEt.setEnabled(true);
                                    break;
                                default:
                                    mData.get(helper.getLayoutPosition()).setPlanned(item.getPlannedBefore());
                                    convertResultTv.setText("");
                                    helper.getView(R.id.layout_convert).setVisibility(View.GONE);
                                    item.setConversion(false);
                                    ratioEt.setEnabled(false);
                                    item.setRateValue("1");
                                    convertTv.setText("公斤");
                                    toUnitTv.setText("");
                                    break;
                            }
                            break;
                        // For a 码 product, the rate toward 米 is written by code with input
                        // disabled; toward 公斤 the user types the rate and isMul is set, so the
                        // quantity is multiplied by it.
                        case "码":
                            switch (unit) {
                                case "米":
                                    item.setConversion(true);
                                    helper.getView(R.id.layout_convert).setVisibility(View.VISIBLE);
                                    ratioTv.setText("码=");
                                    toUnitTv.setText("米");
                                    ratioEt.setEnabled(false);
                                    // Setting this text fires the rate watcher, which stores the
                                    // rate and recomputes plannedBefore at once.
                                    ratioEt.setText("0.9144");
                                    convertTv.setText("米=");
                                    convertResultTv.setText(String.format("%s%s", item.getPlannedBefore(), "码"));
                                    break;
                                case "公斤":
                                    item.setConversion(true);
                                    helper.getView(R.id.layout_convert).setVisibility(View.VISIBLE);
                                    ratioTv.setText("公斤=");
                                    toUnitTv.setText("码");
                                    ratioEt.setEnabled(true);
                                    item.setMul(true);
                                    convertTv.setText("公斤=");
                                    convertResultTv.setText(String.format("%s%s", item.getPlannedBefore(), "码"));
                                    break;
                                default:
                                    mData.get(helper.getLayoutPosition()).setPlanned(item.getPlannedBefore());
                                    convertResultTv.setText("");
                                    convertTv.setText("码");
                                    helper.getView(R.id.layout_convert).setVisibility(View.GONE);
                                    item.setConversion(false);
                                    ratioEt.setEnabled(false);
                                    item.setRateValue("1");
                                    toUnitTv.setText("");
                                    break;
                            }
                            break;
                        // 米 products mirror the 码 case: a fixed, disabled rate toward 码, and a
                        // typed, multiplying rate toward 公斤.
                        case "米":
                            switch (unit) {
                                case "码":
                                    item.setConversion(true);
                                    helper.getView(R.id.layout_convert).setVisibility(View.VISIBLE);
                                    ratioTv.setText("米=");
                                    toUnitTv.setText("码");
                                    ratioEt.setEnabled(false);
                                    ratioEt.setText("1.0936");
                                    convertTv.setText("码=");
                                    convertResultTv.setText(String.format("%s%s", item.getPlannedBefore(), "米"));
                                    break;
                                case "公斤":
                                    item.setConversion(true);
                                    helper.getView(R.id.layout_convert).setVisibility(View.VISIBLE);
                                    ratioTv.setText("公斤=");
                                    toUnitTv.setText("米");
                                    ratioEt.setEnabled(true);
                                    item.setMul(true);
                                    convertTv.setText("公斤=");
                                    convertResultTv.setText(String.format("%s%s", item.getPlannedBefore(), "米"));
                                    break;
                                default:
                                    mData.get(helper.getLayoutPosition()).setPlanned(item.getPlannedBefore());
                                    convertResultTv.setText("");
                                    convertTv.setText("米");
                                    helper.getView(R.id.layout_convert).setVisibility(View.GONE);
                                    item.setConversion(false);
                                    ratioEt.setEnabled(false);
                                    item.setRateValue("1");
                                    toUnitTv.setText("");
                                    break;
                            }
                            break;
                        // Any other label text, including empty, falls back to no conversion with
                        // rate "1".
                        default:
                            mData.get(helper.getLayoutPosition()).setPlanned(item.getPlannedBefore());
                            convertResultTv.setText("");
                            helper.getView(R.id.layout_convert).setVisibility(View.GONE);
                            item.setConversion(false);
                            ratioEt.setEnabled(false);
                            item.setRateValue("1");
                            toUnitTv.setText("");
                            break;
                    }
                }
            };
            unitTv.addTextChangedListener(watcher);
            unitTv.setTag(watcher);
        }
        // Rate edits store the text as rateValue and recompute plannedBefore from the stored
        // planned quantity even when conversion is off; the converted text is shown only when
        // conversion is on.
        if (!(ratioEt.getTag() instanceof DecimalInputWatcher)) {
            DecimalInputWatcher watcher = new DecimalInputWatcher(4) {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // The entry is looked up by current position rather than taken from the bound
                    // item, since one watcher serves whichever entry the recycled view now shows.
                    PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean cur = mData.get(helper.getLayoutPosition());
                    cur.setRateValue(s.toString());
                    cur.setPlannedBefore(calculateConverted(cur.getPlanned(), cur.getRateValue(), cur.isMul()));
                    if (cur.isConversion()) {
                        convertResultTv.setText(String.format("%s%s", cur.getPlannedBefore(), cur.getUnitBefore()));
                    }
                }
            };
            ratioEt.addTextChangedListener(watcher);
            ratioEt.setTag(watcher);
        }
        // Quantity edits store planned, then set plannedBefore to the converted value when
        // conversion is on, or to the same text when it is off, and finally notify the listener.
        if (!(priceEt.getTag() instanceof DecimalInputWatcher)) {
            DecimalInputWatcher watcher = new DecimalInputWatcher(4) {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean cur = mData.get(helper.getLayoutPosition());
                    cur.setPlanned(s.toString());
                    if (cur.isConversion()) {
                        // For example, with planned 10, rate 4 and mul false, plannedBefore
                        // becomes 10 divided by 4, that is 2.5.
                        cur.setPlannedBefore(calculateConverted(s.toString(), cur.getRateValue(), cur.isMul()));
                        convertResultTv.setText(String.format("%s%s", cur.getPlannedBefore(), cur.getUnitBefore()));
                    } else {
                        cur.setPlannedBefore(s.toString());
                    }
                    if (changeListener != null) {
                        changeListener.onDataChanged();
                    }
                }
            };
            priceEt.addTextChangedListener(watcher);
            priceEt.setTag(watcher);
        }
        // Order matters here. The unit label goes first so its watcher can set conversion and
        // rate. Then the quantity and rate texts are written, and each fires its watcher, so
        // plannedBefore is recomputed and the listener is called during the bind itself.
        unitTv.setText(item.getUnitBefore());
        priceEt.setText(item.getPlanned());
        ratioEt.setText(item.getRateValue());
    }

    /**
     * Multiplies or divides the quantity by the rate, passing 4 as the scale to NumberUtils; a
     * quantity of 10 and a rate of 2 give 20 when mul is true and 5 when it is false.
     */
    private String calculateConverted(String price, String rate, boolean mul) {
        return mul ? NumberUtils.multiply(price, rate, 4) : NumberUtils.divide(price, rate, 4);
    }

    /**
     * Fired after every quantity change, including the one caused by setting the quantity text
     * while binding.
     */
    public interface OnDataChangedListener {
        void onDataChanged();
    }
}
