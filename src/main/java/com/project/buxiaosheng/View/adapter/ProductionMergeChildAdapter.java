/*
 * Lists single plan items as swipe-to-reveal rows whose delete button reports the row position to
 * an outside listener. expandedPosition tracks the one row that is swiped open, so that opening a
 * second row closes the first.
 */
package com.project.buxiaosheng.View.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 生产计划单---单个的适配器
 */
public class ProductionMergeChildAdapter extends BaseQuickAdapter<ProductionPlanEntity.ProJsonBean, BaseViewHolder> {
    /**
     * -1 means no row is recorded as open. Otherwise it holds that row's layout position.
     */
    private int expandedPosition = -1;

    public ProductionMergeChildAdapter(@LayoutRes int layoutResId, @Nullable List<ProductionPlanEntity.ProJsonBean> data) {
        super(layoutResId, data);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int pos);
    }

    private OnItemDeleteListener deleteListener;

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanEntity.ProJsonBean item) {
        helper.setText(R.id.product_name, item.getProductName());    //商品的名称
        helper.setText(R.id.color_name, item.getProductColorName());
        helper.setText(R.id.num, NumberUtils.format(1,item.getNumber()));
        helper.setText(R.id.unit, item.getUnit());
        TextView delete= helper.getView(R.id.delete);
        // The open-row record is cleared before the delete is reported, since positions shift once
        // the item is removed.
        delete.setOnClickListener(view -> {
            if (deleteListener != null) {
                expandedPosition=-1;
                deleteListener.onItemDelete(helper.getLayoutPosition()); // 通知外部删除操作
            }
        });
        ((SwipeEditeLayout) helper.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean isOpen) {
                if (isOpen) {
                    // The previously open row is found by position in the parent RecyclerView. If
                    // it has scrolled off screen, findViewHolderForLayoutPosition returns null and
                    // nothing is closed.
                    if (expandedPosition != -1 && expandedPosition != helper.getLayoutPosition()) {
                        RecyclerView.ViewHolder previous = ((RecyclerView) helper.itemView.getParent()).findViewHolderForLayoutPosition(expandedPosition);
                        if (previous != null) {
                            ((SwipeEditeLayout) previous.itemView).close();
                        }
                    }
                    expandedPosition = helper.getLayoutPosition();
                }
            }

            @Override
            public void onTap() {
                // A tap records this row's position and then closes this row.
                if (expandedPosition!= -1) {
                    ((SwipeEditeLayout) helper.itemView).close();
                }
                expandedPosition =helper.getLayoutPosition();
                ((SwipeEditeLayout) helper.itemView).close();
            }
        });

    }

}
