/*
 * Renders one direct-storage product row with settlement number, unit price, receivable amount,
 * product, unit and color, batch and three counts. A tap on the check area hands the row's entity
 * to a listener. The listener is the only state the adapter keeps beyond its data.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectStorageProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ScanInStorageDetailsAdapter extends BaseQuickAdapter<DirectStorageProductEntity, BaseViewHolder>  {

    public ScanInStorageDetailsAdapter(int resId, @Nullable List<DirectStorageProductEntity> data) {
        super(resId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectStorageProductEntity item) {
        // The price text is the formatted number, then 元/, then the unit name, with "-" in place
        // of an empty or null unit. The separate tv_unit field below takes the raw unit name
        // without that fallback.
        helper.setText(R.id.tv_settlement_number, NumberUtils.formatDecimal(NumberUtils.scale(1,item.getSettlementNum())))
                .setText(R.id.tv_price, NumberUtils.formatDecimal(NumberUtils.scale(1,item.getPrice())) + "元/" + (TextUtils.isEmpty(item.getUnitName()) ? "-" : item.getUnitName()))
                .setText(R.id.tv_totale, "¥" + NumberUtils.formatDecimal(NumberUtils.scale(1,item.getReceivableAmount())))
                .setText(R.id.tv_product, item.getProductName() + "（" + item.getProductUnitName() + "）/" + item.getProductColorName())
                .setText(R.id.tv_batch, item.getBatchNum())
                .setText(R.id.tv_description, "" + item.getTotal())
                .setText(R.id.tv_buy_num, "" + item.getBuyNum())
                .setText(R.id.tv_stock_up, "" + item.getHouseNum())
                .setText(R.id.tv_unit, item.getUnitName());
        // The entity itself is passed back, not a position, so the callback never has to look the
        // row up again; without a listener the tap is ignored.
        helper.getView(R.id.ll_check).setOnClickListener(v ->{
            if (listener != null) listener.onItemClick(item);
        });
    }

    private ButtonClickListener listener;
    public void setOnButtonClickListener(ButtonClickListener listener) {
        this.listener = listener;
    }
    public interface ButtonClickListener {
        void onItemClick(DirectStorageProductEntity entity);
    }
}
