/*
 * Fills each outbound-order row with drawer initials, customer, product, required quantity,
 * creation time and a purchase status. When buyStatus is not 0, a "采购信息" (purchase info) link
 * appears, and tapping it opens PurchaseInfoActivity with the order id as the "id" extra.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.OutStorageListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.PurchaseInfoActivity;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

public class OutStorageAdapter extends BaseQuickAdapter<OutStorageListEntity,BaseViewHolder>{

    public OutStorageAdapter(int layoutResId, @Nullable List<OutStorageListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutStorageListEntity item) {
        TextView drawerImageText=helper.getView(R.id.drawr_iamge_text);
        TextView customerNameText=helper.getView(R.id.customer_name);
        TextView productNameText=helper.getView(R.id.product_name);
        TextView requireText=helper.getView(R.id.require);
        TextView timeText=helper.getView(R.id.time);
        TextView statusText=helper.getView(R.id.status);
        TextView purchaseText=helper.getView(R.id.purchase_info);
        // The last row gets 10 instead of 0 as the first margin value.
        if (helper.getLayoutPosition()==mData.size()-1){
            Toasts.setMargin(mContext,helper.itemView, 10,2);
        }else {
            Toasts.setMargin(mContext,helper.itemView,  0,2);
        }
        // The badge shows at most the first three characters of the drawer name; for example a
        // five-character name shows only its first three, and an empty or null name gives a blank
        // badge.
        if (!TextUtils.isEmpty(item.getDrawerName())){
            String drawerName=item.getDrawerName();
            if (drawerName.length()>3){
                drawerName=drawerName.substring(0,3);
                drawerImageText.setText(drawerName);
            }else {
                drawerImageText.setText(drawerName);
            }
        }else {
            drawerImageText.setText("");
        }
        customerNameText.setText(item.getCustomerName());
        productNameText.setText(item.getProductName());
        requireText.setText(String.valueOf("需求量："+NumberUtils.formatNumber(item.getNumber())));
        timeText.setText(DateUtil.getInstance().formatDate(item.getCreateTime()));
        // A buyStatus of 0 reads "已下单待处理" (ordered, awaiting handling) with the purchase link
        // hidden; any other value reads "采购中" (purchasing) and shows the link.
        if (item.getBuyStatus()==0){
            statusText.setText("已下单待处理");
            purchaseText.setVisibility(View.GONE);
        }else {
            statusText.setText("采购中");
            purchaseText.setVisibility(View.VISIBLE);
            purchaseText.setText("采购信息");
        }
        // The click listener is set on every row, but it can only fire when the link is visible,
        // that is when buyStatus is not 0.
        purchaseText.setOnClickListener(v -> {
            Intent intent=new Intent(mContext, PurchaseInfoActivity.class);
            intent.putExtra("id",item.getId());
            mContext.startActivity(intent);
        });
    }
}
