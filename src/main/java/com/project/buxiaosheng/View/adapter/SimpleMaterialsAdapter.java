/*
 * Binds each process step of a materials schedule to a row and nests a per-factory materials list
 * inside it. Each row shows the step's output cloth, its cost, its planned output and a unit price
 * derived from those two. convert attaches two DecimalInputWatcher listeners that copy edited
 * price and cost text back into the entity at the row's current layout position. The add control
 * sends that position to an OnAddMaterialsClickListener set by the host. The nested
 * SimpleMaterialsFactoryAdapter holds SimpleMaterialslistAdapter rows in turn.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SimpleMaterialsEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.ColorPalette;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.DensityUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class SimpleMaterialsAdapter extends BaseQuickAdapter<SimpleMaterialsEntity, BaseViewHolder> {
    /**
     * Optional; while it is null, taps on the add control do nothing.
     */
    private OnAddMaterialsClickListener addMaterialsClickListener;

    public SimpleMaterialsAdapter(@LayoutRes int layoutResId, @Nullable List<SimpleMaterialsEntity> data) {
        super(layoutResId, data);
    }

    public void setOnAddMaterialsClickListener(OnAddMaterialsClickListener listener) {
        addMaterialsClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, SimpleMaterialsEntity item) {
        final ImageView ivColor = holder.getView(R.id.iv_color_view);
        View llIsCustomStr = holder.getView(R.id.ll_is_custom_str);
        View llAdd = holder.getView(R.id.ll_add);
        TextView tvMoney = holder.getView(R.id.tv_money);
        TextView tvNumber = holder.getView(R.id.tv_planned_output);
        TextView tvUnitPrice = holder.getView(R.id.tv_unit_price);
        View llFactoryClothJson = holder.getView(R.id.ll_factory_cloth_json);
        RecyclerView recyclerView = holder.getView(R.id.recycle_view_factory);
        holder.setText(R.id.tv_order, "工序" + item.getProcedureSort() + " " + item.getProcedureName());

        // The watcher is stored in the view's tag under its own id. Removing the old one before
        // adding a new one keeps a recycled row from writing into every entity it was once bound
        // to.
        DecimalInputWatcher oldPriceWatcher = (DecimalInputWatcher) tvUnitPrice.getTag(R.id.tv_unit_price);
        if (oldPriceWatcher != null) tvUnitPrice.removeTextChangedListener(oldPriceWatcher);
        DecimalInputWatcher priceWatcher = new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The position is read when the text changes, not at bind time, so an edit goes to
                // the item the row shows at that moment.
                mData.get(holder.getLayoutPosition()).setPrice(s.toString());
            }
        };
        tvUnitPrice.addTextChangedListener(priceWatcher);
        tvUnitPrice.setTag(R.id.tv_unit_price, priceWatcher);
        // The colour cycles through the first ten palette entries by position; for example,
        // position 12 uses COLORS[2].
        ivColor.setBackgroundColor(Color.parseColor(ColorPalette.COLORS[holder.getLayoutPosition() % 10]));

        DecimalInputWatcher oldMoneyWatcher = (DecimalInputWatcher) tvMoney.getTag(R.id.tv_money);
        if (oldMoneyWatcher != null) tvMoney.removeTextChangedListener(oldMoneyWatcher);
        DecimalInputWatcher moneyWatcher = new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(holder.getLayoutPosition()).setCost(s.toString());
            }
        };
        tvMoney.addTextChangedListener(moneyWatcher);
        tvMoney.setTag(R.id.tv_money, moneyWatcher);

        // The demand section is shown only for a non-null, non-empty demand string.
        if (item.getDemand() != null && !item.getDemand().equals("")) {
            llIsCustomStr.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_demand, item.getDemand());
            holder.setText(R.id.tv_demand_entry, item.getPlanned());
        } else {
            llIsCustomStr.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_cloth_name, item.getOutputProductName());
        holder.setText(R.id.tv_cloth_color, item.getOutputProductColorName());
        holder.setText(R.id.tv_unit_name, item.getOutputProductUnit());

        // Money and planned output are set before the unit price because the price is computed
        // from the text these views now hold. Setting tvMoney also fires the money watcher, which
        // writes the same cost back into the entity.
        tvMoney.setText(item.getCost());
        tvNumber.setText(item.getPlannedOutput());
        // For example, cost "100" and output "40" gives NumberUtils.divide("100", "40", 2) as the
        // price. Setting it fires the price watcher, so the derived price is also stored in the
        // entity.
        tvUnitPrice.setText(calculateRatio(tvMoney.getText().toString(), tvNumber.getText().toString()));

        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(DensityUtil.dpToPx(mContext, 5.0F));

        llAdd.setOnClickListener(v -> {
            if (addMaterialsClickListener != null)
                addMaterialsClickListener.onClick(holder.getLayoutPosition());
        });
        // Only the first factory entry decides visibility; its material list must be non-null and
        // non-empty for the section to show.
        if (item.getFactoryJson().get(0).getMaterielJson() != null && item.getFactoryJson().get(0).getMaterielJson().size() != 0) {
            llFactoryClothJson.setVisibility(View.VISIBLE);
        } else {
            llFactoryClothJson.setVisibility(View.GONE);
        }

        // A fresh nested adapter over the item's factory list is built and bound on every convert
        // call.
        SimpleMaterialsFactoryAdapter simpleMaterialsFactoryAdapter = new SimpleMaterialsFactoryAdapter(R.layout.item_simple_schedule_material_list, item.getFactoryJson());
        simpleMaterialsFactoryAdapter.bindToRecyclerView(recyclerView);
    }

    //计算比例的方法
    private String calculateRatio(String one, String two) {
        // Returns one divided by two through NumberUtils.divide with scale 2. When two converts to
        // zero, it returns "0" instead of dividing.
        if (NumberUtils.toDouble(two) == 0) {
            return "0";
        } else {
            return NumberUtils.divide(one, two, 2);
        }
    }

    /**
     * Receives the layout position of the row whose add control was tapped.
     */
    public interface OnAddMaterialsClickListener {
        void onClick(int pos);
    }
}
