/*
 * Binds a procurement record to a row showing the customer, supplier, product, needed and
 * warehouse counts, their difference and the creation time. A warning marker and a red prompt
 * style appear only when a nonzero warehouse count is below the needed number; every other case
 * uses the blue style. The status given at construction decides for all rows whether the "采购中"
 * prompt is visible, and the label reads 采购 or 加工 by purchase type.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProcurementListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;

import java.util.List;

public class PurchaseInfoAdapter extends BaseQuickAdapter<ProcurementListEntity, BaseViewHolder> {
    /**
     * Fixed for the adapter's life: 0 shows the in-purchase prompt on every row, any other value
     * hides it on every row.
     */
    private int status = 0;

    public PurchaseInfoAdapter(int layoutResId, @Nullable List<ProcurementListEntity> data, int status) {
        super(layoutResId, data);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProcurementListEntity item) {
        ImageView imageView = holder.getView(R.id.error);
        TextView textView_status = holder.getView(R.id.tv_purchase_order_item_factory);
        textView_status.setVisibility(View.GONE);
        TextView prompt = holder.getView(R.id.prompt);
        LinearLayout needCount = holder.getView(R.id.secondLinearLayout);
        String customerName = item.getCustomerName();
        // A zero warehouse count hides the whole count section and the marker, whatever the needed
        // number is.
        if (item.getHouseNum() != 0) {
            needCount.setVisibility(View.VISIBLE);
            //库存不足
            if (item.getHouseNum() < item.getNumber()) {
                imageView.setVisibility(View.VISIBLE);
                prompt.setBackgroundResource(R.drawable.jinengeng_selector);
                prompt.setTextColor(Color.parseColor("#ff6565"));
            } else {
                imageView.setVisibility(View.GONE);
                prompt.setBackgroundResource(R.drawable.jinengeng);
                prompt.setTextColor(Color.parseColor("#25cce5"));
            }
        } else {
            imageView.setVisibility(View.GONE);
            needCount.setVisibility(View.GONE);
            prompt.setBackgroundResource(R.drawable.jinengeng);
            prompt.setTextColor(Color.parseColor("#25cce5"));
        }

        // Only the first three characters fit, so a five-character name shows its first three and
        // a name of three or fewer shows whole.
        if (customerName.length() > 3) {
            holder.setText(R.id.goods_imageview_name, customerName.substring(0, 3));
        } else {
            holder.setText(R.id.goods_imageview_name, customerName);
        }
        holder.setText(R.id.supplier, "供货商：" + item.getFactoryName());
        holder.setText(R.id.productName, item.getProductName());
        holder.setText(R.id.needCount, String.valueOf(item.getNumber()));
        holder.setText(R.id.warehouseCount, String.valueOf(item.getHouseNum()));
        // The difference can be negative: warehouse 5 minus need 8 shows -3.
        holder.setText(R.id.enoughStock, String.valueOf(item.getHouseNum() - item.getNumber()));
        holder.setText(R.id.tv_purchase_info_time, DateUtil.getInstance().formatCompactTimestamp(item.getCreateTime()));
        if (status == 0) {
            prompt.setVisibility(View.VISIBLE);
            prompt.setText("采购中");
        } else {
            prompt.setVisibility(View.GONE);
        }

        //0表示采购 1表示加工
        switch (item.getPurchaseType()) {
            case 0:
                holder.setText(R.id.tv_purchase_info_label, "采购");

                break;
            case 1:
                holder.setText(R.id.tv_purchase_info_label, "加工");

                break;
        }
    }
}
