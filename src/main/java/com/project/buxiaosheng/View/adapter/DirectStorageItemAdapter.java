package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectStorageProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * Lists stored items with their quantity and, when present, the pin number in brackets.
 */
public class DirectStorageItemAdapter  extends BaseQuickAdapter<DirectStorageProductEntity.ItemListBean, BaseViewHolder> {
    public DirectStorageItemAdapter(int layoutResId, @Nullable List<DirectStorageProductEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectStorageProductEntity.ItemListBean item) {
        TextView tvQty=helper.getView(R.id.tv_qty);
        // The value is passed through NumberUtils.formatNumber with 1.
        tvQty.setText(NumberUtils.formatNumber(1,item.getValue()));
        // setGone(id, false) hides the pin label, so an empty or null pin number takes no space.
        if (TextUtils.isEmpty(item.getPinNumber())){
            helper.setGone(R.id.tv_pinNumber,false);
        }else {
            helper.setGone(R.id.tv_pinNumber,true);
            helper.setText(R.id.tv_pinNumber,"("+item.getPinNumber()+")");
        }
    }
}
