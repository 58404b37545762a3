/*
 * Binds one production-receipt summary row per entity: order number, factory, warehouse, product,
 * counts, creator and date. It then picks the title text and icon from collectType. Types 0 and 2
 * share a title but use different icons, and type 1 has its own title and icon.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionReceiptListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionReceiptListAdapter extends BaseQuickAdapter<ProductionReceiptListEntity,BaseViewHolder> {

    public ProductionReceiptListAdapter(int layoutResId, @Nullable List<ProductionReceiptListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ProductionReceiptListEntity item) {
        // Each setText returns the holder, so the calls chain; each field is passed as the getter
        // returns it.
        viewHolder.setText(R.id.tv_order_number,item.getOrderNo())
                .setText(R.id.tv_factory,item.getFactoryName())
                .setText(R.id.tv_warehouse,item.getHouseName())
                .setText(R.id.tv_product_name,item.getProductName())
                .setText(R.id.tv_product_count,item.getProductCount())
                .setText(R.id.tv_remark,item.getInTotal())
                .setText(R.id.tv_total_entry,item.getInNumber())
                .setText(R.id.tv_name,item.getRealName())
                .setText(R.id.tv_date,item.getCreatedDate());

        ImageView imageView=viewHolder.getView(R.id.iv_pic);

        // No default branch: any other collectType leaves the title and icon as an earlier bind of
        // the recycled holder set them.
        switch (item.getCollectType()) {
            case 0:
                viewHolder.setText(R.id.tv_title, "送货厂商");
                imageView.setImageResource(R.mipmap.ic_delivery);
                break;
            case 1:
                viewHolder.setText(R.id.tv_title, "返修厂商");
                imageView.setImageResource(R.mipmap.ic_repair);
                break;
            case 2:
                viewHolder.setText(R.id.tv_title, "送货厂商");
                imageView.setImageResource(R.mipmap.ic_delivery_goods);
                break;
        }
    }
}
