/*
 * Lists out-of-warehouse orders with a drawer-name badge, customer, product, needed quantity,
 * price, and the number followed by its ratio to the need, plus compact creation time. Status 1
 * marks a row as awaiting delivery, shows an icon and hides the receive button. Any other status
 * shows the in-transit text, restores default styling and shows "收货", which reports the order id
 * to ReceiveClickListener. The status view's layout colours and background are cached in its tag
 * on first bind, so recycled rows can be restored after status-1 styling.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AlreadyStorageListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

public class AlreadyStorageAdapter extends BaseQuickAdapter<AlreadyStorageListEntity, BaseViewHolder> {

    private ReceiveClickListener receiveClickListener;

    public AlreadyStorageAdapter(int layoutResId, @Nullable List<AlreadyStorageListEntity> data) {
        super(layoutResId, data);
    }
    public void setOnReceiveClickListener(ReceiveClickListener receiveClickListener) {
        this.receiveClickListener = receiveClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlreadyStorageListEntity item) {
        ImageView ivOrderStatus = helper.getView(R.id.id_7f0801a6);
        TextView tvIcon = helper.getView(R.id.tv_process_product_name);
        TextView tvCustomName = helper.getView(R.id.id_7f080468);
        TextView tvProductName = helper.getView(R.id.id_7f08054d);
        TextView tvOrderTotal = helper.getView(R.id.id_7f080442);
        TextView tvAlreadyTotal = helper.getView(R.id.id_7f08053a);
        TextView tvOrderPrice = helper.getView(R.id.id_7f080519);
        TextView tvOrderTime = helper.getView(R.id.id_7f0805ec);
        TextView tvOrderStatus = helper.getView(R.id.id_7f080503);
        TextView tvAlreadyReceive = helper.getView(R.id.id_7f0803e8);
        // The last row passes 10 instead of 0 to Toasts.setMargin. Every row sets a margin, so
        // recycled views stay consistent.
        if (helper.getLayoutPosition()==mData.size()-1){
            Toasts.setMargin(mContext,helper.itemView,10,2);
        }else{
            Toasts.setMargin(mContext,helper.itemView,0,2);
        }
        // The badge shows at most the first three characters of the drawer name. It is cleared
        // when the name is empty or null.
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
        tvCustomName.setText(item.getCustomerName());
        tvProductName.setText(item.getProductName());
        tvOrderTotal.setText("需求量：" + item.getNeedTotal());
        tvAlreadyTotal.setText("￥" + item.getPrice());
        // The number is followed by two spaces and formatRatio's result for number against need.
        tvOrderPrice.setText(item.getNumber() + "  " + NumberUtils.formatRatio(item.getNumber(), item.getNeedTotal()));
        tvOrderTime.setText(DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));
        tvAlreadyReceive.setOnClickListener(v -> {
            if (receiveClickListener != null){
                // The listener is set for every row, but only non-status-1 rows show the button.
                receiveClickListener.onReceive(item.getId());
            }
        });
        // The layout's own status colour and background are kept so other statuses can restore them.
        Object[] statusDefaults = (Object[]) tvOrderStatus.getTag();
        if (statusDefaults == null){
            // Cached before the status branch runs, so even when the first row bound has status 1,
            // the untouched layout defaults are what get stored.
            statusDefaults = new Object[]{tvOrderStatus.getTextColors(), tvOrderStatus.getBackground()};
            tvOrderStatus.setTag(statusDefaults);
        }
        if (item.getOrderStatus()==1){
            tvOrderStatus.setText("已出库待送货");
            ivOrderStatus.setVisibility(View.VISIBLE);
            tvOrderStatus.setBackgroundResource(R.drawable.drawable_7f070094);
            tvOrderStatus.setTextColor(Color.parseColor("#ff6565"));
            tvAlreadyReceive.setVisibility(View.GONE);
        }else{
            tvOrderStatus.setText("已出库运输中");
            // Restores the cached layout background and text colours that a status-1 bind may have
            // replaced on this recycled view.
            tvOrderStatus.setBackgroundDrawable((Drawable) statusDefaults[1]);
            tvOrderStatus.setTextColor((ColorStateList) statusDefaults[0]);
            ivOrderStatus.setVisibility(View.GONE);
            tvAlreadyReceive.setVisibility(View.VISIBLE);
            tvAlreadyReceive.setText("收货");
        }
    }

    public interface ReceiveClickListener{
        void onReceive(int collectId);
    }
}
