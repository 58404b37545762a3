/*
 * Binds each planned production material to a card that shows the product, its planned quantity,
 * the quantity issued and the quantity remaining. With type 0, convert sums the warehouse entries
 * attached to the item and writes the sums back into the item's out number and total. In that mode
 * it also shows an add row and a clickable count summary, which reports the row's position to the
 * registered listener. Any other type hides the warehouse container and counts the whole planned
 * amount as issued. A delete button removes the row unless it is the only one left.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointInitEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;

public class InstructionProductionMaterialAdapter extends BaseQuickAdapter<AppointInitEntity.ProJsonBean.MaterielJsonBean, BaseViewHolder> {

    /**
     * Display mode shared by every row: 0 uses the attached warehouse entries, and any other value
     * uses the estimated planned amount. It is set only in the constructor.
     */
    private int type = 0;

    private OnMaterialClickListener listener;

    public void setOnMaterialClickListener(OnMaterialClickListener listener) {
        this.listener = listener;
    }

    public InstructionProductionMaterialAdapter(int layoutResId, @Nullable List<AppointInitEntity.ProJsonBean.MaterielJsonBean> data, int type, String defaultTotal) {
        super(layoutResId, data);
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, AppointInitEntity.ProJsonBean.MaterielJsonBean item) {
        TextView tvExitNumber = helper.getView(R.id.tv_exit_number);
        TextView tvOutStoreNumber = helper.getView(R.id.tv_out_store_number);
        // The title number is the layout position plus one, so the first card reads 1.
        helper.setText(R.id.tv_title, "投产物料" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_product_info, item.getProductName() + "/" + item.getProductColorName() + "/" + item.getUnit());
        helper.setText(R.id.tv_production_number, NumberUtils.formatDecimal(2,item.getPlannedBefore()));//投产数量

        // A missing entry list is replaced on the item itself, so the sums below and any later
        // reader see an empty list instead of null. An empty list sums to "0" and a count of 0.
        if (item.getHouseJson() == null) item.setHouseJson(new ArrayList<>());
        if (type == 0) {
            helper.getView(R.id.ll_item_container).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_number_required, "投料数量");//所需数量
            helper.setText(R.id.tv_count_info, buildTotalAndNumberStr(item.getHouseJson()));
            helper.getView(R.id.rl_add).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_count_info).setOnClickListener(v -> {
                if (listener != null){
                    listener.onMaterialClick(helper.getLayoutPosition());
                }
            });
            // Binding has a side effect: the item's out number and total are refreshed from its
            // entries only when the row is drawn. For example, entries with numbers "1.5" and
            // "2.25" give an out number of "3.75".
            item.setOutNumber(sumNumbers(item.getHouseJson()));
            item.setTotal(sumTotal(item.getHouseJson()));
            // Remaining is plannedBefore minus the out number, so a planned value of "10" with
            // "3.75" out shows "6.25".
            tvExitNumber.setText(calculateRemaining(item.getPlannedBefore(), item.getOutNumber()));//剩余数量
        } else {
            helper.getView(R.id.ll_item_container).setVisibility(View.GONE);
            helper.setText(R.id.tv_number_required, "预估投料");//所需数量
            helper.setText(R.id.tv_count_info, "(总条数：-，总数量：" + NumberUtils.formatDecimal(2,item.getPlanned()) + ")");
            helper.getView(R.id.rl_add).setVisibility(View.GONE);
            tvExitNumber.setText("0");
            item.setTotal("0");
            // In estimated mode the issued quantity is copied from getPlanned, not from
            // getPlannedBefore. The total is reset to "0" and the remaining label shows "0".
            item.setOutNumber(item.getPlanned());
        }
        tvOutStoreNumber.setText(NumberUtils.formatDecimal(2, item.getOutNumber()));

        // Removes the row at its current layout position and redraws every row, so the numbers in
        // the following titles shift down by one. The last remaining row is kept, and a toast is
        // shown instead.
        helper.getView(R.id.tv_item_delete).setOnClickListener(v -> {
            if (mData.size() > 1) {
                mData.remove(helper.getLayoutPosition());
                notifyDataSetChanged();
            } else {
                Toasts.showShortToast(mContext, "至少保留一条物料");
            }
        });

        helper.setText(R.id.unit, item.getUnit());
    }


    /**
     * Adds up the integer totals of the entries. Each getTotal must hold integer text, or
     * Integer.parseInt throws.
     */
    private String sumTotal(List<AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean> numberList) {
        int total = 0;
        for (int i = 0; i < numberList.size(); i++) {
            total = total + Integer.parseInt(numberList.get(i).getTotal());
        }
        return String.valueOf(total);
    }

    /**
     * Delegates to NumberUtils.subtract on the string values, with the first argument minus the
     * second.
     */
    private String calculateRemaining(String numberRequired, String numberOut) {
        return NumberUtils.subtract(numberRequired, numberOut);
    }

    /**
     * Accumulates the entry numbers as strings through NumberUtils.add, starting from "0".
     */
    private String sumNumbers(List<AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean> listNumbers) {
        String sum = "0";
        for (int i = 0; i < listNumbers.size(); i++) {
            sum = NumberUtils.add(sum, listNumbers.get(i).getNumber());
        }
        // The sum is rounded to two decimals before being stored.
        return NumberUtils.formatDecimal(2, sum);
    }

    /**
     * 拼接条数和数量数据
     */
    private String buildTotalAndNumberStr(List<AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean> itemList) {
        // Runs the same two sums as sumTotal and sumNumbers in one pass, and wraps them in the
        // summary label. For example, totals 3 and 2 with numbers "1.5" and "2.25" give a count of
        // 5 and a quantity of 3.75, formatted to two decimals.
        int total = 0;
        String number = "0";
        for (int i = 0; i < itemList.size(); i++) {
            total = total + Integer.parseInt(itemList.get(i).getTotal());
            number = NumberUtils.add(number,itemList.get(i).getNumber());
        }
        return "(总条数：" + total + "，总数量：" + NumberUtils.formatDecimal(2,number) + ")";
    }


    /**
     * Receives the layout position of the card whose count summary was tapped.
     */
    public interface OnMaterialClickListener {

        void onMaterialClick(int position);
    }
}
