/*
 * Lists unmerged production plans. Each row shows the first product entry's name, color, formatted
 * number and unit, a plan icon, and a swipe layout that reveals a delete button. expandedPosition
 * remembers the one row whose swipe was last opened or tapped, and opening or tapping another row
 * first closes that recorded row if it is on screen. Plan icon taps and delete taps leave through
 * two listeners set by their setters, each receiving the row's layout position.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionStockPlanNotMergeListAdapter extends BaseQuickAdapter<ProductionPlanEntity, BaseViewHolder> {



    /**
     * 当前展开的侧滑按钮位置
     */
    private int expandedPosition = -1;

    public ProductionStockPlanNotMergeListAdapter(int layoutResId, @Nullable List<ProductionPlanEntity> data) {
        super(layoutResId, data);

    }

    private OnItemDeleteListener itemDeleteListener;

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.itemDeleteListener = listener;
    }

    private OnPlanBtnClickListener planBtnClickListener;


    public void setOnPlanBtnClickListener(OnPlanBtnClickListener planBtnClickListener) {
        this.planBtnClickListener = planBtnClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, ProductionPlanEntity item) {

        // Only element 0 of proJson is shown, so the list must be non-empty or get(0) throws.
        holder.setText(R.id.cp_option_name_tv, item.getProJson().get(0).getProductName());
        holder.setText(R.id.cp_color_name_tv, item.getProJson().get(0).getProductColorName());
        holder.setText(R.id.cp_number_tv, NumberUtils.format(1, item.getProJson().get(0).getNumber()));
        holder.setText(R.id.cp_unit_tv, item.getProJson().get(0).getUnit());


        ImageView imageView = holder.getView(R.id.cp_additional_iv);
        // The icon is single_filling when planJson has at least one materiel entry and single_add
        // otherwise, including when planJson is null. In either case a tap ends up calling
        // onPlanClick with the current layout position.
        if (item.getPlanJson() != null && item.getPlanJson().getMaterielJson() != null && item.getPlanJson().getMaterielJson().size() > 0) {
            imageView.setImageResource(R.mipmap.single_filling);
            imageView.setOnClickListener(v -> {
                if (planBtnClickListener != null) {
                    planBtnClickListener.onPlanClick(holder.getLayoutPosition());
                }
            });
        } else {
            imageView.setImageResource(R.mipmap.single_add);
        }
        imageView.setOnClickListener(v -> {
            if (planBtnClickListener != null) {
                planBtnClickListener.onPlanClick(holder.getLayoutPosition());
            }
        });

        ((SwipeEditeLayout) holder.getView(R.id.cp_slide_sel)).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean open) {
                if (open) {
                    if (expandedPosition != -1) {
                        // findViewByPosition returns null when the recorded row is off screen or
                        // not laid out, and then nothing is closed. The cast expects each item's
                        // root to be a LinearLayout whose first child is the SwipeEditeLayout.
                        LinearLayout header = (LinearLayout) getRecyclerView().getLayoutManager().findViewByPosition(expandedPosition);
                        SwipeEditeLayout child = header != null ? (SwipeEditeLayout) header.getChildAt(0) : null;
                        if (child != null) {
                            child.close();
                        }
                    }
                    // For example, with row 2 open, swiping row 5 open closes row 2 and sets
                    // expandedPosition to 5.
                    expandedPosition = holder.getLayoutPosition();
                }
            }

            @Override
            public void onTap() {
                // Tapping the row that is already recorded closes its own swipe, because its
                // position is the one looked up here.
                if (expandedPosition != -1) {
                    LinearLayout header = (LinearLayout) getRecyclerView().getLayoutManager().findViewByPosition(expandedPosition);
                    SwipeEditeLayout child = header != null ? (SwipeEditeLayout) header.getChildAt(0) : null;
                    if (child != null) {
                        child.close();
                    }
                }
                expandedPosition = holder.getLayoutPosition();
            }
        });

        holder.getView(R.id.cp_delete_item_sel).setOnClickListener(v ->
        {

            if (itemDeleteListener != null) {
                // Runs only when a delete listener is set, and without one the tap does nothing.
                // expandedPosition is reset to -1 before the swipe is closed and the delete is
                // reported, so the removed row's position is not later used to look up a view to
                // close.
                expandedPosition = -1;
                ((SwipeEditeLayout) holder.getView(R.id.cp_slide_sel)).close();
                itemDeleteListener.onItemDelete(holder.getLayoutPosition());
            }
        });

    }


    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    public interface OnPlanBtnClickListener {
        void onPlanClick(int position);
    }


}
