/*
 * Renders a tracked plan's products, each with a nested list of colors, and merges clicks from
 * both levels into one listener. Every bind creates a ProgressTrackingColorAdapter for the
 * product's colors, passes it the parentView given to the constructor, and wraps its callbacks so
 * they carry the product row position as well as the color position. The add-band icon and bottom
 * view are hidden on every row.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProgressTrackingAdapter extends BaseQuickAdapter<TrackPlanEntity.ProJsonBean, BaseViewHolder> {


    /**
     * Passed unchanged to every nested color adapter; this class does not use it otherwise.
     */
    private View parentView;

    public ProgressTrackingAdapter(int layoutResId, @Nullable List<TrackPlanEntity.ProJsonBean> data, View parentView) {
        super(layoutResId, data);
        this.parentView = parentView;
    }

    private OnAllButtonClickListener buttonClickListener;

    /**
     * The listener stays null until this is called, and both forwarding callbacks check it before
     * use.
     */
    public void setOnAllOnButtomClickListener(OnAllButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackPlanEntity.ProJsonBean item) {
        helper.setText(R.id.cp_product_name_tv, item.getProductName());
        // INVISIBLE rather than GONE, so both views still take up their layout space.
        helper.getView(R.id.cp_add_band_iv).setVisibility(View.INVISIBLE);
        helper.getView(R.id.cp_bottom_view).setVisibility(View.INVISIBLE);

        RecyclerView recyclerView = helper.getView(R.id.cp_color_rv);
        ProgressTrackingColorAdapter colorAdapter = new ProgressTrackingColorAdapter(R.layout.item_progress_tracking_color, item.getColorJson(), parentView);
        colorAdapter.bindToRecyclerView(recyclerView);
        colorAdapter.setOnButtomClickListener(new ProgressTrackingColorAdapter.OnButtomClickListener() {
            @Override
            public void onProcessClick(int position, int type) {
                if (buttonClickListener != null) {
                    // For example, a process tap on color 1 inside product row 0 arrives as
                    // onColorButtonClick(0, 1, type). The product position is read at tap time.
                    buttonClickListener.onColorButtonClick(helper.getLayoutPosition(), position, type);
                }
            }

            @Override
            public void onLinkClick(int position, int transferType, int click) {
                if (buttonClickListener != null) {
                    // Link taps forward transferType and click unchanged, with the product
                    // position added in front.
                    buttonClickListener.onColorItemClick(helper.getLayoutPosition(), position, transferType, click);
                }
            }


        });


    }


    public interface OnAllButtonClickListener {
        void onColorButtonClick(int productPosition, int colorPosition, int type);

        void onColorItemClick(int productPosition, int colorPosition, int transferType, int click);
    }


}
