/*
 * Binds one row per production material, showing its product and unit, color, summed code and roll
 * figures, and a nested list of warehouse entries drawn by SelectDeductMaterialHouseAdapter. The
 * expand and check flags are stored on the material bean, so they survive rebinding. Expanding
 * reveals the add-code area, and a tap there is reported by position through
 * OnAddCodeClickListener. When the nested adapter reports changed data, updateTotals re-sums the
 * material's warehouse entries into the bean and the row's labels are redrawn. Changes post
 * "update_select_deduct_material_check" on EventBus so the owning screen can refresh.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectMaterialEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class SelectDeductMaterialAdapter extends BaseQuickAdapter<AppointCollectMaterialEntity.ProductionMaterialsBean,BaseViewHolder> {
    /**
     * May be null, in which case taps on the add-code view do nothing.
     */
    private OnAddCodeClickListener addCodeClickListener;
    public interface OnAddCodeClickListener{
        void onAddCodeClick(int position);
    }

    public void setOnAddCodeClickListener( OnAddCodeClickListener addCodeClickListener) {
        this.addCodeClickListener = addCodeClickListener;
    }

    public SelectDeductMaterialAdapter(int layoutResId, @Nullable List<AppointCollectMaterialEntity.ProductionMaterialsBean> data, View view, long customerId) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointCollectMaterialEntity.ProductionMaterialsBean item) {
        helper.setText(R.id.product_name_tv, String.format("%s / %s", item.getProductName(),item.getUnitNameBefore()));
        helper.setText(R.id.color_tv,item.getProductColorName());
        //商品对应的库存码号
        RecyclerView itemRecyclerView = helper.getView(R.id.child_recyclerview);
        ImageView upDownIv = helper.getView(R.id.up_down_img);
        CheckBox checkCb = helper.getView(R.id.check_cb);
        // Applies the stored expand state on bind, because a recycled view may still show another
        // row's labels and visibility.
        if (item.isExpend()) {
            helper.setText(R.id.expend_btn,"收起");
            upDownIv.setImageResource(R.drawable.icon_arrow_up_blue);
            helper.getView(R.id.layout_add_code_color).setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.expend_btn,"展开");
            upDownIv.setImageResource(R.drawable.icon_arrow_down_blue);
            helper.getView(R.id.layout_add_code_color).setVisibility(View.GONE);
        }

        // Reads the bean by layout position at tap time and updates the labels in place without
        // rebinding the row.
        helper.getView(R.id.expend_layout).setOnClickListener(v -> {
            if (mData.get(helper.getLayoutPosition()).isExpend()) {
                mData.get(helper.getLayoutPosition()).setExpend(false);
                helper.setText(R.id.expend_btn,"展开");
                upDownIv.setImageResource(R.drawable.icon_arrow_down_blue);
                helper.getView(R.id.layout_add_code_color).setVisibility(View.GONE);
            }else {
                mData.get(helper.getLayoutPosition()).setExpend(true);
                helper.setText(R.id.expend_btn,"收起");
                upDownIv.setImageResource(R.drawable.icon_arrow_up_blue);
                helper.getView(R.id.layout_add_code_color).setVisibility(View.VISIBLE);
            }
        });

        // This listener is attached before the stored check state is restored below. When the
        // restored state differs from the recycled view's state, restoring it runs this listener,
        // which writes the value back to the bean and posts the event.
        checkCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mData.get(helper.getLayoutPosition()).setCheck(isChecked);
            checkCb.setChecked(isChecked);
            EventBus.getDefault().post("", "update_select_deduct_material_check");
        });

        if (mData.get(helper.getLayoutPosition()).isCheck()) {
            checkCb.setChecked(true);
        } else {
            checkCb.setChecked(false);
        }


        helper.setText(R.id.no_array_tv, item.getAllNumber());
        helper.setText(R.id.ton_number_tv, item.getAllTotal());
        helper.setText(R.id.code_unit_tv, item.getUnitNameBefore());
        // On bind this column shows the sum of numberBefore over the warehouse entries. After a
        // data update it is shown from outNumber, which updateTotals sets to that same sum.
        helper.setText(R.id.rate_value_tv, formatNumberBefore(helper.getLayoutPosition()));
        helper.setText(R.id.total_number_tv, String.valueOf(item.getTotal()));
        helper.setText(R.id.total_number_unit_tv, item.getUnitName());

        //库存适配器
        SelectDeductMaterialHouseAdapter adapter = new SelectDeductMaterialHouseAdapter(R.layout.item_select_deduct_material_house, item.getHouseJson(),item.getRateType(),item.getRateValue(),item.getStorageType(),item.getUnitNameBefore());
        adapter.bindToRecyclerView(itemRecyclerView);
        adapter.setOnDeleteListener(position -> {
            // The entry is removed from the bean's houseJson list before the nested adapter is
            // refreshed. The totals on the bean are not re-summed here.
            mData.get(helper.getLayoutPosition()).getHouseJson().remove(position);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post("", "update_select_deduct_material_check");
        });

        // Only renames the total unit on the bean and its label; no quantity is recomputed.
        adapter.setOnConversionListener(unitName -> {
            mData.get(helper.getLayoutPosition()).setUnitName(unitName);
            helper.setText(R.id.total_number_unit_tv, unitName);
        });

        // Totals are re-summed into the bean first, and then every figure label is redrawn from
        // it.
        adapter.setOnDataUpdateListener(() -> {
            updateTotals(helper.getLayoutPosition());

            helper.setText(R.id.no_array_tv, item.getAllNumber());
            helper.setText(R.id.ton_number_tv, item.getAllTotal());
            helper.setText(R.id.rate_value_tv, NumberUtils.formatScale(2,item.getOutNumber()));
            helper.setText(R.id.total_number_tv, String.valueOf(item.getTotal()));
            helper.setText(R.id.total_number_unit_tv, item.getUnitName());

            EventBus.getDefault().post("", "update_select_deduct_material_check");
        });
        //添加码号颜色
        helper.getView(R.id.add_code_color_tv).setOnClickListener(v->{
            if (addCodeClickListener != null){
                // Reports the current layout position so the listener can find the material even
                // after rows have moved.
                addCodeClickListener.onAddCodeClick(helper.getLayoutPosition());
            }
        });
    }

    /**
     * Walks every warehouse entry of the material at position and sums them into the bean.
     * houseValue goes to allNumber; numberBefore goes to both outNumber and numberBefore;
     * houseTotal, with null counted as 0, goes to allTotal; total and number go to their own
     * fields. Example: houseTotal "3" and null give allTotal "3". A houseTotal that is not a
     * whole-number string makes Integer.parseInt throw. houseJson must not be null here.
     */
    public void updateTotals(int position) {
        String allNumber ="0";
        String rateValue ="0";
        String number ="0";
        int allTotal=0;
        int total=0;
        for (int j = 0; j < mData.get(position).getHouseJson().size(); j++) {
            allNumber = NumberUtils.add(allNumber,mData.get(position).getHouseJson().get(j).getHouseValue());
            rateValue = NumberUtils.add(rateValue,mData.get(position).getHouseJson().get(j).getNumberBefore());
            allTotal += Integer.parseInt(mData.get(position).getHouseJson().get(j).getHouseTotal()==null?"0":mData.get(position).getHouseJson().get(j).getHouseTotal());
            total +=mData.get(position).getHouseJson().get(j).getTotal();
            number = NumberUtils.add(number,mData.get(position).getHouseJson().get(j).getNumber());
        }
        mData.get(position).setAllNumber(allNumber);
        mData.get(position).setAllTotal(String.valueOf(allTotal));
        mData.get(position).setOutNumber(rateValue);
        mData.get(position).setNumber(number);
        mData.get(position).setNumberBefore(rateValue);
        mData.get(position).setTotal(total);
    }

    /**
     * Sums numberBefore over the material's warehouse entries, counting a null list as none, then
     * formats the sum with NumberUtils.formatScale at scale 2.
     */
    public String formatNumberBefore(int position){
        String rateValue ="0";
        if (mData.get(position).getHouseJson()!=null){
            for (int j = 0; j < mData.get(position).getHouseJson().size(); j++) {
                rateValue =NumberUtils.add(rateValue,mData.get(position).getHouseJson().get(j).getNumberBefore());
            }
        }

        rateValue = NumberUtils.formatScale(2,rateValue);
        return rateValue;
    }

}
