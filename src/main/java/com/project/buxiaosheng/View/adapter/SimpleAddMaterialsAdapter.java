/*
 * Binds each material row of a list to an editable form and keeps the row's entity in step with
 * what the user types. Each bind attaches text watchers to the usage, unit, ratio, price,
 * base-total and total-price fields. Setting one field's text fires the watchers of the others, so
 * a unit change can rewrite the ratio, which rewrites the base total, which rewrites the planned
 * amounts and the total price. The watchers write back into mData at the holder's current layout
 * position and post EventBus events so listeners can recount. When the row's unit differs from
 * baseUnit and a known pair applies, a conversion row is shown and the typed usage is taken as the
 * secondary-unit amount.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SimpleMaterialsEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.ProductSelectPopup2;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Rows are MaterielJsonBean items, while mode and baseUnit are fixed per adapter and shared by
 * every row.
 */
public class SimpleAddMaterialsAdapter extends BaseQuickAdapter<SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean, BaseViewHolder> {
    /**
     * Sent as the payload of update_schedule_data events. Row 0's usage field is editable only
     * when this is 0.
     */
    private int mode;
    /**
     * Unit the base totals are expressed in. Each row's unit is compared with it to decide whether
     * a conversion row is needed and which ratio rule applies. It must be non-null, since the unit
     * watcher calls equals and switches on it.
     */
    private String baseUnit;

    public SimpleAddMaterialsAdapter(int layoutResId, @Nullable List<SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean> data, String baseUnit, int mode) {
       super(layoutResId, data);
        this.baseUnit=baseUnit;
        this.mode=mode;
    }

    /**
     * Recycled holders reuse the same views, so the previous bind's watcher is kept in the view's
     * tag under R.id.line and removed before the new one is added. Without this, each rebind would
     * stack another watcher, and callbacks from old binds would keep writing into mData.
     */
    private void swapWatcher(TextView view, TextWatcher watcher) {
        Object old = view.getTag(R.id.line);
        if (old instanceof TextWatcher) view.removeTextChangedListener((TextWatcher) old);
        view.setTag(R.id.line, watcher);
        view.addTextChangedListener(watcher);
    }

    @Override
    protected void convert(BaseViewHolder holder, SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean item) {
        TextView tvProductName = holder.getView(R.id.tv_product_name);
        TextView tvYanse = holder.getView(R.id.tv_yanse);
        TextView tvUnitName = holder.getView(R.id.tv_unit_name);
        TextView tvTotalPrice = holder.getView(R.id.tv_price);
        EditText etUsageAmount = holder.getView(R.id.et_usage_amount);
        EditText etPrice = holder.getView(R.id.et_amount);
        EditText etRatio = holder.getView(R.id.et_conversion);
        View mPLineView = holder.getView(R.id.line);
        TextView tvBaseTotalUseAmount = holder.getView(R.id.tvBaseTotalUseAmount);
        LinearLayout linearMPEdit = holder.getView(R.id.linearMPEdit);
        TextView tvBaseName = holder.getView(R.id.tv_base_name);
        TextView tvMPTransName = holder.getView(R.id.tv_mp_trans_name);

        // Every watcher looks up its item by holder.getLayoutPosition() when it fires, so it
        // updates whatever row the holder currently shows.
        swapWatcher(etUsageAmount, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                //换算行显示时，输入的是辅单位用量
                if (mPLineView.getVisibility()==View.VISIBLE){
                    linearMPEdit.setVisibility(View.VISIBLE);
                    // The schedule update is posted only when the text differs from the stored
                    // plannedBefore, so restoring the same text on rebind does not post it.
                    if (!s.toString().equals(mData.get(holder.getLayoutPosition()).getPlannedBefore())){
                        EventBus.getDefault().post(mode,"update_schedule_data");
                    }
                    // An empty ratio or the text "0" gives a base total of 0 instead of a
                    // conversion.
                    if (!TextUtils.isEmpty(etRatio.getText().toString()) && !etRatio.getText().toString().equals("0"))
                        tvBaseTotalUseAmount.setText(NumberUtils.convert(s.toString(),etRatio.getText().toString(),3));
                    else
                        tvBaseTotalUseAmount.setText("0");
                    // Setting the base total above already fired its watcher, which stores this
                    // same pair when the item is flagged for conversion. These lines store it
                    // whatever the flag says.
                    mData.get(holder.getLayoutPosition()).setPlannedBefore( s.toString());
                    mData.get(holder.getLayoutPosition()).setPlanned( tvBaseTotalUseAmount.getText().toString());
                    // Modifiable rows compute the total from the base total and price with
                    // NumberUtils.calculate at scale 1, while locked rows show the stored cost.
                    // Writing tvTotalPrice fires its watcher, which saves the text as cost.
                    String calculate = item.CanModify() ? NumberUtils.calculate(tvBaseTotalUseAmount.getText().toString(), etPrice.getText().toString(), 1) : item.getCost();
                    tvTotalPrice.setText(calculate);
                }else {
                    // Without the conversion row the typed value is the base amount itself, so it
                    // goes to planned and the displayed base total goes to plannedBefore.
                    if (!s.toString().equals(mData.get(holder.getLayoutPosition()).getPlanned())){
                        EventBus.getDefault().post(mode,"update_schedule_data");
                    }
                    mData.get(holder.getLayoutPosition()).setPlannedBefore(tvBaseTotalUseAmount.getText().toString());
                    mData.get(holder.getLayoutPosition()).setPlanned(s.toString());
                    String calculate = item.CanModify() ? NumberUtils.calculate(s.toString(), etPrice.getText().toString(), 1) : item.getCost();
                    tvTotalPrice.setText(calculate);
                    linearMPEdit.setVisibility(View.GONE);
                }
                // Posted on every change, whether or not the value moved, so listeners can
                // recount.
                EventBus.getDefault().post("", "cacl_profession_num");
            }
        });

        // Fires when the unit text is set, both on bind and when a product is picked. Empty text
        // is ignored and leaves the stored unit unchanged.
        DecimalInputWatcher decimalInputWatcher = new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (!TextUtils.isEmpty(s.toString())){
                    // Same unit as the base means no conversion, so the ratio is cleared and the
                    // row is laid out as a single field.
                    if (baseUnit.equals(s.toString())){
                        mData.get(holder.getLayoutPosition()).setConversion(false);
                        linearMPEdit.setVisibility(View.GONE);
                        mPLineView.setVisibility(View.GONE);
                        etUsageAmount.setGravity(Gravity.CENTER_VERTICAL);
                        etRatio.setText("");
                        mData.get(holder.getLayoutPosition()).setRateValue("");
                    } else {
                        // Pairs between 米 and 码 get a locked preset ratio, and pairs involving 公斤
                        // enable the ratio field for the user to fill. Every other pair, and any
                        // base unit outside these three, drops conversion.
                        switch (baseUnit) {
                            case "米":
                                switch (s.toString()) {
                                    case "码":
                                        mData.get(holder.getLayoutPosition()).setConversion(true);
                                        etRatio.setEnabled(false);
                                        // Setting the ratio here fires the ratio watcher before
                                        // the next line shows the conversion row, so that watcher
                                        // may take its no-conversion path. The recompute after the
                                        // switch brings the base total back in line.
                                        etRatio.setText("0.9144");
                                        mPLineView.setVisibility(View.VISIBLE);
                                        linearMPEdit.setVisibility(View.VISIBLE);
                                        etUsageAmount.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                        // The label reads "1<unit> = " ahead of the ratio field
                                        // and the base unit, e.g. 1码 = 0.9144 米.
                                        holder.setText(R.id.textLeft,"1"+s.toString()+" = ");
                                        holder.setText(R.id.tv_base_unit,baseUnit);
                                        tvMPTransName.setText(s.toString());
                                        break;
                                    case "公斤":
                                        mData.get(holder.getLayoutPosition()).setConversion(true);
                                        etRatio.setEnabled(true);
                                        mPLineView.setVisibility(View.VISIBLE);
                                        linearMPEdit.setVisibility(View.VISIBLE);
                                        etUsageAmount.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                        holder.setText(R.id.textLeft,"1"+s.toString()+" = ");
                                        holder.setText(R.id.tv_base_unit,baseUnit);
                                        tvMPTransName.setText(s.toString());
                                        break;
                                    default:
                                        etRatio.setEnabled(false);
                                        mData.get(holder.getLayoutPosition()).setConversion(false);
                                        linearMPEdit.setVisibility(View.GONE);
                                        mPLineView.setVisibility(View.GONE);
                                        etUsageAmount.setGravity(Gravity.CENTER_VERTICAL);
                                        etRatio.setText("");
                                        mData.get(holder.getLayoutPosition()).setRateValue("");
                                        break;
                                }
                                break;
                            case "公斤":
                                switch (s.toString()) {
                                    case "米":
                                    case "码":
                                        mData.get(holder.getLayoutPosition()).setConversion(true);
                                        etRatio.setEnabled(true);
                                        mPLineView.setVisibility(View.VISIBLE);
                                        linearMPEdit.setVisibility(View.VISIBLE);
                                        etUsageAmount.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                        holder.setText(R.id.textLeft,"1"+s.toString()+" = ");
                                        holder.setText(R.id.tv_base_unit,baseUnit);
                                        tvMPTransName.setText(s.toString());
                                        break;
                                    default:
                                        etRatio.setEnabled(false);
                                        mData.get(holder.getLayoutPosition()).setConversion(false);
                                        linearMPEdit.setVisibility(View.GONE);
                                        mPLineView.setVisibility(View.GONE);
                                        etUsageAmount.setGravity(Gravity.CENTER_VERTICAL);
                                        etRatio.setText("");
                                        mData.get(holder.getLayoutPosition()).setRateValue("");
                                        break;
                                }
                                break;
                            case "码":
                                switch (s.toString()) {
                                    case "米":
                                        mData.get(holder.getLayoutPosition()).setConversion(true);
                                        etRatio.setEnabled(false);
                                        etRatio.setText("1.0936");
                                        mPLineView.setVisibility(View.VISIBLE);
                                        linearMPEdit.setVisibility(View.VISIBLE);
                                        etUsageAmount.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                        holder.setText(R.id.textLeft,"1"+s.toString()+" = ");
                                        holder.setText(R.id.tv_base_unit,baseUnit);
                                        tvMPTransName.setText(s.toString());
                                        break;
                                    case "公斤":
                                        mData.get(holder.getLayoutPosition()).setConversion(true);
                                        etRatio.setEnabled(true);
                                        mPLineView.setVisibility(View.VISIBLE);
                                        linearMPEdit.setVisibility(View.VISIBLE);
                                        etUsageAmount.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                        holder.setText(R.id.textLeft,"1"+s.toString()+" = ");
                                        holder.setText(R.id.tv_base_unit,baseUnit);
                                        tvMPTransName.setText(s.toString());
                                        break;
                                    default:
                                        etRatio.setEnabled(false);
                                        mData.get(holder.getLayoutPosition()).setConversion(false);
                                        linearMPEdit.setVisibility(View.GONE);
                                        mPLineView.setVisibility(View.GONE);
                                        etUsageAmount.setGravity(Gravity.CENTER_VERTICAL);
                                        etRatio.setText("");
                                        mData.get(holder.getLayoutPosition()).setRateValue("");
                                        break;
                                }
                                break;
                            default:
                                etRatio.setEnabled(false);
                                mData.get(holder.getLayoutPosition()).setConversion(false);
                                linearMPEdit.setVisibility(View.GONE);
                                mPLineView.setVisibility(View.GONE);
                                etUsageAmount.setGravity(Gravity.CENTER_VERTICAL);
                                etRatio.setText("");
                                mData.get(holder.getLayoutPosition()).setRateValue("");
                                break;
                        }
                        // Runs for modifiable rows once visibility is settled. If the ratio parses
                        // to 0, for example after a default branch cleared it, the base total
                        // becomes "0". Setting it fires the base-total watcher.
                        if (item.CanModify()) {
                            String destination = "0";
                            if (NumberUtils.toDouble(etRatio.getText().toString()) != 0) {
                                destination = NumberUtils.convert(etUsageAmount.getText().toString(), etRatio.getText().toString(), 3);
                            }
                            tvBaseTotalUseAmount.setText(destination);
                        }
                    }
                    // Stored for every non-empty unit, whether or not it matches the base unit.
                    mData.get(holder.getLayoutPosition()).setUnit(s.toString());
                }
            }
        };
        swapWatcher(tvUnitName, decimalInputWatcher);

        // Chooses the planned pair by the item's conversion flag. For example, with usage U and
        // base total B, a converted row stores plannedBefore U and planned B, while an unconverted
        // row stores plannedBefore "0" and planned U.
        swapWatcher(tvBaseTotalUseAmount, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (item.isConversion()){
                    mData.get(holder.getLayoutPosition()).setPlannedBefore(etUsageAmount.getText().toString());
                    mData.get(holder.getLayoutPosition()).setPlanned(tvBaseTotalUseAmount.getText().toString());
                }else {
                    mData.get(holder.getLayoutPosition()).setPlannedBefore("0");
                    mData.get(holder.getLayoutPosition()).setPlanned(etUsageAmount.getText().toString());
                }
                EventBus.getDefault().post("", "cacl_profession_num");
            }
        });
        // Stores the ratio, then redoes the base total and the total price at scale 3. Without the
        // conversion row, the price is computed from the usage directly.
        swapWatcher(etRatio, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(holder.getLayoutPosition()).setRateValue(s.toString());
                if (mPLineView.getVisibility()==View.VISIBLE){
                    linearMPEdit.setVisibility(View.VISIBLE);
                    // This test uses the parsed value rather than the string comparison used in
                    // the usage watcher.
                    if ((!TextUtils.isEmpty(etRatio.getText().toString())) && (NumberUtils.toDouble(etRatio.getText().toString())!=0))
                        tvBaseTotalUseAmount.setText(NumberUtils.convert(etUsageAmount.getText().toString(),etRatio.getText().toString(),3));
                    else
                        tvBaseTotalUseAmount.setText("0");
                    String calculate = item.CanModify() ? NumberUtils.calculate(tvBaseTotalUseAmount.getText().toString(), etPrice.getText().toString(), 3) : item.getCost();
                    tvTotalPrice.setText(calculate);
                }else {
                    linearMPEdit.setVisibility(View.GONE);
                    String calculate = item.CanModify() ? NumberUtils.calculate(etUsageAmount.getText().toString(), etPrice.getText().toString(), 3) : item.getCost();
                    tvTotalPrice.setText(calculate);
                }
            }
        });
        // Stores the price, then recomputes. Both branches price from the stored planned value,
        // which holds the base total under conversion and the usage otherwise.
        swapWatcher(etPrice, new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(holder.getLayoutPosition()).setPrice(s.toString());
                if (mPLineView.getVisibility()==View.VISIBLE){
                    linearMPEdit.setVisibility(View.VISIBLE);
                    if ((!TextUtils.isEmpty(etRatio.getText().toString())) && (!etRatio.getText().toString().equals("0")))
                        tvBaseTotalUseAmount.setText(NumberUtils.convert(etUsageAmount.getText().toString(),etRatio.getText().toString(),3));
                    else
                        tvBaseTotalUseAmount.setText("0");
                    String calculate = item.CanModify() ? NumberUtils.calculate(mData.get(holder.getLayoutPosition()).getPlanned(), etPrice.getText().toString(), 3) : item.getCost();
                    tvTotalPrice.setText(calculate);
                }else {
                    linearMPEdit.setVisibility(View.GONE);
                    String calculate = item.CanModify() ? NumberUtils.calculate(mData.get(holder.getLayoutPosition()).getPlanned(), etPrice.getText().toString(), 3) : item.getCost();
                    tvTotalPrice.setText(calculate);
                }
            }
        });
        // Whatever reaches the total price text, whether computed or copied from the stored cost,
        // is saved back as the item's cost.
        swapWatcher(tvTotalPrice, new DecimalInputWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(holder.getLayoutPosition()).setCost(s.toString());
            }
        });

        // Locked rows cannot edit price, ratio or usage, and they get no product or color pickers.
        if (!item.CanModify()){
            etPrice.setEnabled(false);
            etRatio.setEnabled(false);
            etUsageAmount.setEnabled(false);
        }else {
            tvProductName.setOnClickListener(v -> {
                ProductSelectPopup2 productSelectPopup = new ProductSelectPopup2(mContext);
                // A null result leaves the row unchanged. Setting the unit text fires the unit
                // watcher, which rebuilds the conversion row. The color is reset because the color
                // search is scoped by product id.
                productSelectPopup.setOnProductSelectListener(returnData -> {
                    if (returnData!=null){
                        tvProductName.setText(returnData.getName());
                        tvUnitName.setText(returnData.getUnitName());
                        tvYanse.setText("");
                        mData.get(holder.getLayoutPosition()).setProductId(returnData.getId());
                        mData.get(holder.getLayoutPosition()).setProductName(returnData.getName());
                        mData.get(holder.getLayoutPosition()).setUnit(returnData.getUnitName());
                        //颜色
                        mData.get(holder.getLayoutPosition()).setProductColorId(0L);
                        mData.get(holder.getLayoutPosition()).setProductColorName("");
                    }
                });
                productSelectPopup.showAtGravity(tvProductName,Gravity.END);
            });
            tvYanse.setOnClickListener(v -> {
                // Colors are searched for the product id of the item bound here.
                ColorSearchPopup colorSearchPopup = new ColorSearchPopup(mContext, item.getProductId());
                colorSearchPopup.setOnColorPickedListener(returnData -> {
                    tvYanse.setText(returnData.getName());
                    mData.get(holder.getLayoutPosition()).setProductColorName(returnData.getName());
                    mData.get(holder.getLayoutPosition()).setProductColorId(returnData.getId());
                });
                colorSearchPopup.showAtLocation(tvProductName,Gravity.END,0,0);
            });
        }
        // Runs after the lock block, so it alone decides whether usage is editable: only the first
        // row, and only in mode 0.
        if (mode==0 && holder.getLayoutPosition()==0){
            etUsageAmount.setEnabled(true);
        }else {
            etUsageAmount.setEnabled(false);
        }

        // The first row has no delete icon, so it cannot be removed.
        if (holder.getLayoutPosition()==0)
            holder.getView(R.id.ivDelete).setVisibility(View.GONE);
        else
            holder.getView(R.id.ivDelete).setVisibility(View.VISIBLE);
        holder.getView(R.id.ivDelete).setOnClickListener(v -> {
            // Removes by the position at click time, then refreshes the whole list so later rows
            // rebind with new titles and delete icons.
            mData.remove(holder.getLayoutPosition());
            notifyDataSetChanged();
        });
        // The unit is set first so its watcher settles the conversion row's visibility before the
        // amounts are placed in the matching fields.
        tvUnitName.setText(item.getUnit());
        // Each setText below fires the watchers attached above, which write back to mData and post
        // events during the bind itself.
        if (mPLineView.getVisibility()==View.VISIBLE){
            linearMPEdit.setVisibility(View.VISIBLE);
            etUsageAmount.setText(item.getPlannedBefore());
            tvBaseTotalUseAmount.setText(item.getPlanned());
        }else {
            linearMPEdit.setVisibility(View.GONE);
            etUsageAmount.setText(item.getPlanned());
            tvBaseTotalUseAmount.setText(item.getPlannedBefore());
        }
        tvProductName.setText(item.getProductName());
        tvYanse.setText(item.getProductColorName());
        // Price and ratio are set last, so their watchers recompute the base total and total price
        // from the amounts just restored.
        etPrice.setText(item.getPrice());
        etRatio.setText(item.getRateValue());
        tvBaseName.setText(baseUnit);
        // Row titles count from 1.
        holder.setText(R.id.titleName,"*物料"+ (holder.getLayoutPosition()+1));
    }
}
