/*
 * Formats one procurement summary row per BuyCollectListEntity. The constructor's list type picks
 * which number field and which date field are shown.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.BuyCollectListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProcurementListAdapter extends BaseQuickAdapter<BuyCollectListEntity, BaseViewHolder> {
    private int listType;

    public ProcurementListAdapter(int layoutResId, @Nullable List<BuyCollectListEntity> data, int listType) {
        super(layoutResId, data);
        this.listType = listType;
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyCollectListEntity item) {
        helper.setText(R.id.tv_house_name, "入库仓：" + item.getHouseName());
        // List types 0 and 1 show the house number through NumberUtils.format and format
        // createTime with DateUtil; every other type shows inNumber and createdDate unchanged.
        if (listType == 0 || listType == 1) {
            helper.setText(R.id.tv_in_num, "入库数量：" + NumberUtils.format(item.getHouseNum()));
        } else {
            helper.setText(R.id.tv_in_num, "入库数量：" + item.getInNumber());
        }
        // The real-paid price is preferred; when it is null or empty the paid price is shown
        // instead.
        if (!TextUtils.isEmpty(item.getRealpayPrice())) {
            helper.setText(R.id.product_total, "实付金额：" + item.getRealpayPrice());
        } else {
            helper.setText(R.id.product_total, "实付金额：" + item.getPaidPrice());
        }
        if (listType == 0 || listType == 1) {
            helper.setText(R.id.tvTime, DateUtil.getInstance().formatDate(item.getCreateTime()));
        } else {
            helper.setText(R.id.tvTime, item.getCreatedDate());
        }
    }
}
