/*
 * Shows each warehouse-slot allocation as a swipeable row with product and color, warehouse name,
 * total, formatted number and how many batch entries it holds. Deleting removes the entry and
 * refreshes the list. The location button is not handled here but passed to the listener as a
 * position.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * description:添加分配仓位
 */
public class AddDistributionAdapter extends BaseQuickAdapter<DistributionDetailEntity, BaseViewHolder> {

    public AddDistributionAdapter(int layoutResId, @Nullable List<DistributionDetailEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, DistributionDetailEntity item) {
        SwipeEditeLayout swipeEditeLayout = viewHolder.getView(R.id.sel_contact);
        // The last value is the size of the batch list, so that list must not be null.
        viewHolder.setText(R.id.tv_produce, item.getProductName() + " / " + item.getProductColorName())
                .setText(R.id.tv_site, item.getHouseName())
                .setText(R.id.tv_price, item.getTotal() + "")
                .setText(R.id.tv_number, NumberUtils.formatDecimal(1, item.getNumber()))
                .setText(R.id.tv_procedure_number, item.getBatchJson().size() + "");
        viewHolder.getView(R.id.view_delete).setOnClickListener(v -> {
            mData.remove(viewHolder.getLayoutPosition());
            swipeEditeLayout.close();
            notifyDataSetChanged();
        });

        viewHolder.getView(R.id.tv_location).setOnClickListener(v -> {
            if (null != buttonClickListener) {
                // Uses the adapter position, while deletion uses the layout position.
                buttonClickListener.onButtonClick(viewHolder.getAdapterPosition());
            }
        });
    }


    /**
     * Null until set; clicks on the location button do nothing until then.
     */
    private OnButtonClickListener buttonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public interface OnButtonClickListener {
        void onButtonClick(int position);
    }


}
