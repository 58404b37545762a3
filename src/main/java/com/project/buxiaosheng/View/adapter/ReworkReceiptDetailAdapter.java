/*
 * Shows the summary of each product on a rework receipt's detail, filling fifteen text views with
 * the bean's names, counts, prices and amounts. The row has two tappable areas that open detail
 * screens. The code area starts ReworkReceiptCodeDetailActivity with the product's batch array
 * serialized to JSON, plus the product, color and unit names. The product area starts
 * ReworkReceiptProductDetailActivity with the rework array serialized to JSON.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptCodeDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptProductDetailActivity;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.List;

public class ReworkReceiptDetailAdapter extends BaseQuickAdapter<ReworkReceiptDetailEntity.CollectJsonBean, BaseViewHolder> {

    public ReworkReceiptDetailAdapter(int layoutResId, @Nullable List<ReworkReceiptDetailEntity.CollectJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReworkReceiptDetailEntity.CollectJsonBean bean) {
        // The product text joins the name and the unit, so a name Cotton with unit m shows as
        // Cotton(m).
        holder.setText(R.id.product, bean.getProductName() + "(" + bean.getUnitName() + ")")
                .setText(R.id.color, bean.getProductColorName())
                .setText(R.id.stock, bean.getCollectBatchNum())
                .setText(R.id.inTotal, bean.getInTotal())
                .setText(R.id.reworkNumber, bean.getDeliveryNumber())
                .setText(R.id.sendNumber, bean.getInNumber())
                .setText(R.id.settleNumber, bean.getSettleNumber())
                .setText(R.id.price, bean.getProPrice())
                .setText(R.id.composePrice, bean.getProAmount())
                .setText(R.id.oatherPrice, bean.getOtherAmount())
                .setText(R.id.totalNumberReal, bean.getProNum())
                .setText(R.id.colorNum, bean.getColorNum())
                .setText(R.id.totalValueNumberReal, bean.getBatchNum())
                .setText(R.id.orderTotal, bean.getTotal())
                .setText(R.id.orderValue, bean.getValue());

        LinearLayout llt_code = holder.getView(R.id.llt_code);
        LinearLayout llt_rework_receipt_product = holder.getView(R.id.llt_rework_receipt_product);

        llt_code.setOnClickListener(view -> {

            Intent intent = new Intent(mContext, ReworkReceiptCodeDetailActivity.class);
            // The batch list travels as a JSON string under the extra key entity, and the other
            // three extras carry plain strings.
            intent.putExtra("entity", JsonUtils.toJson(bean.getBatchArray()));

            intent.putExtra("product", bean.getProductName());
            intent.putExtra("color", bean.getProductColorName());
            intent.putExtra("unitName", bean.getUnitName());
            mContext.startActivity(intent);
        });

        llt_rework_receipt_product.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ReworkReceiptProductDetailActivity.class);
            // Only the rework array is passed here, again as JSON under the key entity.
            intent.putExtra("entity", JsonUtils.toJson(bean.getReworkArray()));
            mContext.startActivity(intent);
        });
    }
}
