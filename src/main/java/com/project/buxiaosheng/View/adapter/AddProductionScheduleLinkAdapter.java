/*
 * Renders each link of a batch as a short clickable label styled by its productionType, and
 * reports clicks by position to an OnLinkItemClickListener. It backs the four-column link grid in
 * AddProductionScheduleBatchAdapter, where the same list is reordered by dragging.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class AddProductionScheduleLinkAdapter extends BaseQuickAdapter<TrackPlanEntity.LinkJsonBean, BaseViewHolder> {

    /**
     * Optional; when it is null, clicks on a link do nothing.
     */
    private OnLinkItemClickListener itemClickListener;

    public void setOnItemClickListener(OnLinkItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnLinkItemClickListener {
        void onLinkItemClick(int position);
    }

    public AddProductionScheduleLinkAdapter(int layoutResId, @Nullable List<TrackPlanEntity.LinkJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackPlanEntity.LinkJsonBean item) {
        TextView textView = helper.getView(R.id.tv_adapter_add_production_schedule_link_link);
        // Names longer than four characters are cut to four followed by an ellipsis and ">"; for
        // example, a six-character name shows its first four characters then "…>", while a
        // three-character name shows as the name plus " >".
        if (item.getLinkName().length() > 4) {
            helper.setText(R.id.tv_adapter_add_production_schedule_link_link, item.getLinkName().substring(0, 4) + "\u2026>");
        } else {
            helper.setText(R.id.tv_adapter_add_production_schedule_link_link, item.getLinkName() + " >");
        }
        // Width is capped at 2 ems on a single line, with the end ellipsized if the text still
        // does not fit.
        textView.setMaxEms(2);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reads the layout position at click time, so the index stays correct after a
                    // drag has reordered the grid.
                    itemClickListener.onLinkItemClick(helper.getLayoutPosition());
                }
            }
        });
        // productionType values 0 to 3 each set a text color and background; any other value sets
        // neither here.
        switch (item.getProductionType()) {
            case 0:
                textView.setTextColor(Color.parseColor("#B3B3B3"));
                textView.setBackgroundResource(R.drawable.bg_table_purplish_medium_shape_arc_2_stroke1);
                break;
            case 1:
                textView.setTextColor(Color.parseColor("#2D82FF"));
                textView.setBackgroundResource(R.drawable.bg_table_blue_shape_arc_2_solid);
                break;
            case 2:
                textView.setTextColor(Color.parseColor("#55DA04"));
                textView.setBackgroundResource(R.drawable.bg_table_green_shape_arc_2_solid);
                break;
            case 3:
                textView.setTextColor(Color.parseColor("#FF9933"));
                textView.setBackgroundResource(R.drawable.bg_table_orange_shape_arc_2_solid);
                break;
        }
    }
}
