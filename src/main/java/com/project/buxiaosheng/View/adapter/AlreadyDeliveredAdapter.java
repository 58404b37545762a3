/*
 * Lists delivered orders with a drawer-name badge, customer, product, number with price and
 * compact creation time. A "完成" button reports the order id to CompleteClickListener. The last row
 * gets a different margin from the rest.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AlreadyDeliveredEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

public class AlreadyDeliveredAdapter extends BaseQuickAdapter<AlreadyDeliveredEntity, BaseViewHolder> {

    private CompleteClickListener completeClickListener;

    public AlreadyDeliveredAdapter(int layoutResId, @Nullable List<AlreadyDeliveredEntity> data) {
        super(layoutResId, data);
    }

    public void setOnCompleteClickListener(CompleteClickListener completeClickListener) {
        this.completeClickListener = completeClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlreadyDeliveredEntity item) {
        TextView tvIcon = helper.getView(R.id.tv_process_product_name);
        TextView tvCustomName = helper.getView(R.id.id_7f080468);
        TextView tvProductName = helper.getView(R.id.id_7f08054d);
        TextView tvOrderPrice = helper.getView(R.id.id_7f080519);
        TextView tvOrderTime = helper.getView(R.id.id_7f0805ec);
        TextView tvComplete = helper.getView(R.id.id_7f0803e8);
        // The last row passes 10 instead of 0 to Toasts.setMargin. Both branches run, so a
        // recycled view never keeps the last row's value.
        if (helper.getLayoutPosition()==mData.size()-1){
            Toasts.setMargin(mContext,helper.itemView,10,2);
        }else{
            Toasts.setMargin(mContext,helper.itemView,0,2);
        }
        // The badge shows at most the first three characters of the drawer name. A five-character
        // name shows its first three. An empty or null name clears the badge.
        if (!TextUtils.isEmpty(item.getDrawerName())){
            String drawerName = item.getDrawerName();
            if (drawerName.length()>3){
                tvIcon.setText(drawerName.substring(0,3));

            }else {
                tvIcon.setText(drawerName);

            }
        }else{
            tvIcon.setText("");
        }
        tvComplete.setText("完成");
        tvCustomName.setText(item.getCustomerName());
        tvProductName.setText(item.getProductName());
        // Number and price are joined by two spaces and a ￥ sign, so number 5 and price 20 show "5
        // ￥20".
        tvOrderPrice.setText(item.getNumber() + "  ￥" + item.getPrice());
        tvOrderTime.setText(DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));
        tvComplete.setOnClickListener(v -> {
            if (completeClickListener != null){
                // The item's id is captured at bind time. The host gets the order id, not the row
                // position.
                completeClickListener.onComplete(item.getId());
            }
        });
    }

    public interface CompleteClickListener{
        void onComplete(int collectId);
    }
}
