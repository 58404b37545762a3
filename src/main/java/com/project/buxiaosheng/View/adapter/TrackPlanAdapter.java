/*
 * Edits a list of material lines for a production plan. Each row shows the product and colour, an
 * editable number, a material arrival status, and a summary of batch, count and value. Tapping the
 * product opens ProductionPlanPopup and copies the first chosen product into the row, and tapping
 * the status opens a three-choice dialog. The delete icon removes the row, and a tap on the
 * summary is forwarded through ActionListener once a colour has been chosen.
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
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ProductionPlanPopup;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;

public class TrackPlanAdapter extends BaseQuickAdapter<TrackPlanEntity.MaterielJson, BaseViewHolder> {
    /**
     * The view the product popup is anchored to and shown at, supplied by the constructor.
     */
    private View anchorView;

    public void setOnInfoBtnClickListener(ActionListener infoButtonListener) {
        this.infoButtonListener = infoButtonListener;
    }

    /**
     * onProductSelected fires after a product is copied into a row; onInfoClick fires on a summary
     * tap once the row has a non-zero colour id.
     */
    public interface ActionListener {
        void onProductSelected(int pos);
        void onInfoClick(int pos);
    }

    private ActionListener infoButtonListener;


    public TrackPlanAdapter(int layoutResId, @Nullable List<TrackPlanEntity.MaterielJson> data, View anchorView) {
        super(layoutResId, data);
        this.anchorView = anchorView;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackPlanEntity.MaterielJson item) {
        TextView tvProductName = helper.getView(R.id.tv_product_name);
        TextView tvProductColor = helper.getView(R.id.tv_item_production_plan_add_product_color_text);
        EditText etNumber = helper.getView(R.id.et_item_production_plan_add_number_text);
        TextView tvMaterialPlanType = helper.getView(R.id.tv_status);
        TextView tvInfo = helper.getView(R.id.tv_number);

        tvProductName.setText(item.getProductName());
        tvProductColor.setText(item.getProductColorName());
        // The watcher from this view's earlier bind is removed before setText, so loading this
        // item's number does not run a stale watcher.
        Object oldWatcher = etNumber.getTag(R.id.et_item_production_plan_add_number_text);
        if (oldWatcher instanceof TextWatcher) {
            etNumber.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        etNumber.setText(item.getNumber());
        // Type 0 shows not yet at the factory, 1 shows partly arrived, and any other value shows
        // fully arrived, matching the dialog's options 0 to 2.
        tvMaterialPlanType.setText(item.getMaterielType() == 0? "未到工厂" : item.getMaterielType() == 1? "部分到厂" : "全部到厂");
        // An empty batch or value shows as 0; for example, batch "" with total 3 and value "12.5"
        // gives batch 0, count 3, quantity 12.5.
        tvInfo.setText(new StringBuilder().append("批号")
                .append(TextUtils.isEmpty(item.getBatchNum()) ? "0" : item.getBatchNum()).append("  条数")
                .append(item.getTotal()).append("  数量")
                .append(!TextUtils.isEmpty(item.getValue())?item.getValue() : "0").toString());

        helper.getView(R.id.iv_item_production_plan_add_select_product_number_delete).setOnClickListener(v -> {
            // Removes the row by the holder's current position and refreshes the whole list, so
            // later rows get their new positions.
            mData.remove(helper.getLayoutPosition());
            notifyDataSetChanged();
        });

        tvProductName.setOnClickListener(v -> {
            ProductionPlanPopup popup = new ProductionPlanPopup(mContext, anchorView, false);
            popup.setOnComfirmListener(productionPlanEntity -> {
                // Only the first entry of the popup's product list is used. The row is then
                // reported to the listener and rebound.
                item.setProductName(productionPlanEntity.getProJson().get(0).getProductName());
                item.setProductColorId(productionPlanEntity.getProJson().get(0).getProductColorId());
                item.setProductColorName(productionPlanEntity.getProJson().get(0).getProductColorName());
                item.setProductId(productionPlanEntity.getProJson().get(0).getProductId());
                item.setUnitName(productionPlanEntity.getProJson().get(0).getUnit());
                item.setNumber(productionPlanEntity.getProJson().get(0).getNumber());
                if(infoButtonListener != null){
                    infoButtonListener.onProductSelected(helper.getLayoutPosition());
                }
                notifyItemChanged(helper.getLayoutPosition());
            });
            popup.showAtGravity(anchorView, Gravity.BOTTOM);
        });

        // The watcher is built with 2. After its own handling, each edit stores the text as the
        // number of the item at this row's current position.
        DecimalInputWatcher numberWatcher = new DecimalInputWatcher(2){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setNumber(s.toString());
            }
        };
        etNumber.addTextChangedListener(numberWatcher);
        etNumber.setTag(R.id.et_item_production_plan_add_number_text, numberWatcher);

        tvMaterialPlanType.setOnClickListener(v -> {
            List<OptionItem> list = new ArrayList<>();
            list.add(new OptionItem("未到工厂", 0));
            list.add(new OptionItem("部分到厂", 1));
            list.add(new OptionItem("全部到厂", 2));
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(mContext, list);
            choiceListDialog.setOnChoiceListSelectListener(entity -> {
                tvMaterialPlanType.setText(entity.getText());
                // The chosen option updates the label and the item's type directly, without
                // rebinding the row.
                item.setMaterielType(entity.getValue());
            });
            choiceListDialog.showList();
        });

        tvInfo.setOnClickListener(v -> {
            // A colour id of 0 means no material has been chosen, so the user gets a toast and the
            // listener is not called.
            if(item.getProductColorId() == 0){
                Toasts.showShortToast(mContext, "请先选择投产物料信息");
                return;
            }

            if(infoButtonListener != null){
                infoButtonListener.onInfoClick(helper.getLayoutPosition());
            }
        });
    }
}
