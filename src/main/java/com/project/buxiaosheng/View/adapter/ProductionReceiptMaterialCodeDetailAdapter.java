/*
 * Binds one house-value entry: its number, plus its pin number in parentheses when one exists.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionReceiptMaterialCodeDetailAdapter extends BaseQuickAdapter<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean.HouseValBean,BaseViewHolder> {

    public ProductionReceiptMaterialCodeDetailAdapter(int layoutResId, @Nullable List<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean.HouseValBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean.HouseValBean item) {

        viewHolder.setText(R.id.tv_number,item.getNumber());
        // TextUtils.isEmpty treats null and "" alike, and setGone with false hides the view, so a
        // recycled row never shows an earlier pin.
        if (TextUtils.isEmpty(item.getPinNumber())){
            viewHolder.setGone(R.id.tv_pin,false);
        }else {
            viewHolder.setGone(R.id.tv_pin,true);
            // A pin number of "12" is shown as "(12)".
            viewHolder.setText(R.id.tv_pin,"("+item.getPinNumber()+")");
        }

    }
}
