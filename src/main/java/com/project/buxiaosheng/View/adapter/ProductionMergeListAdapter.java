/*
 * Binds each merged production group as a card with a numbered title, a nested list of its product
 * entries that collapses to three or expands, a totals line and a plan icon. The expand flag lives
 * on the entity, so a rebound card keeps its state. Deleting a child updates the entity and both
 * local lists. Emptying the shown list removes the whole group.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProductionMergeListAdapter extends BaseQuickAdapter<ProductionPlanEntity, BaseViewHolder> {

    /**
     * Null until setOnPlanBtnClickListener is called; plan icon taps are dropped while it is null.
     */
    private OnPlanBtnClickListener planBtnListener;

    public ProductionMergeListAdapter(@LayoutRes int layoutResId, @Nullable List<ProductionPlanEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanEntity item) {
        ImageView ivCheckPlan = helper.getView(R.id.iv_check_plan);
        // lists copies the entity's entries in order, and showLists is the prefix the child list
        // displays, so one index names the same entry in all three lists.
        List<ProductionPlanEntity.ProJsonBean> lists = new ArrayList<>();
        List<ProductionPlanEntity.ProJsonBean> showLists = new ArrayList<>();
        lists.addAll(item.getProJson());

        // The label gets the 1-based position, so the first card reads group 1.
        helper.setText(R.id.tv_production_list_merge_title, "品名组" + (helper.getLayoutPosition() + 1));

        RecyclerView rvNotMergeList = helper.getView(R.id.rv_not_merge_list);
        ImageView ivUpDown = helper.getView(R.id.iv_up_down);
        if (item.isExpand()) {
            showLists.addAll(lists);
            ivUpDown.setImageResource(R.mipmap.icon_check_plan_up);
        } else {
            ivUpDown.setImageResource(R.mipmap.icon_check_plan_down);
            // Collapsed cards show at most three entries: five entries show the first three, and
            // two entries show both.
            if (lists.size() > 3) {
                showLists.addAll(lists.subList(0, 3));
            } else {
                showLists.addAll(lists);
            }
        }
        ProductionMergeChildAdapter adapter = new ProductionMergeChildAdapter(R.layout.item_production_merge_detail_list, showLists);
        adapter.bindToRecyclerView(rvNotMergeList);
        // position comes from the child list and indexes showLists; since showLists is a prefix of
        // lists, the same index removes the matching entry everywhere.
        adapter.setOnItemDeleteListener(position -> {
            item.getProJson().remove(position);
            lists.remove(position);
            showLists.remove(position);
            // Once the shown list is empty, the group is removed from the adapter's data and the
            // whole outer list is redrawn.
            if (showLists.size() == 0) {
                mData.remove(helper.getLayoutPosition());
                notifyDataSetChanged();
            }
            adapter.notifyDataSetChanged();
        });
        // Flips the flag on the entity at this position, swaps the arrow and refills showLists
        // from lists by the same three-entry rule.
        ivUpDown.setOnClickListener(v -> {
            showLists.clear();
            if (item.isExpand()) {
                mData.get(helper.getLayoutPosition()).setExpand(false);
                ivUpDown.setImageResource(R.mipmap.icon_check_plan_down);
                if (lists.size() > 3) {
                    showLists.addAll(lists.subList(0, 3));
                } else {
                    showLists.addAll(lists);
                }
            } else {
                mData.get(helper.getLayoutPosition()).setExpand(true);
                ivUpDown.setImageResource(R.mipmap.icon_check_plan_up);
                showLists.addAll(lists);
            }
            adapter.notifyDataSetChanged();
        });

        TextView tvChildTitle = helper.getView(R.id.tv_total);
        // The text is cleared first, so totals are rewritten on every bind of this view.
        tvChildTitle.setText("");
        if (TextUtils.isEmpty(tvChildTitle.getText().toString())) {
            String numberStr = "0";
            List<String> names = new ArrayList<>();
            List<String> colors = new ArrayList<>();
            // Names are counted once each, but colors once per entry: names A, A, B give a name
            // count of 2 and a color count of 3. Quantities are summed through NumberUtils.add
            // starting from "0".
            for (int i = 0; i < item.getProJson().size(); i++) {
                numberStr = NumberUtils.add(numberStr, item.getProJson().get(i).getNumber());
                if (!names.contains(item.getProJson().get(i).getProductName())) {
                    names.add(item.getProJson().get(i).getProductName());
                }
                colors.add(item.getProJson().get(i).getProductColorName());
            }
            tvChildTitle.setText(String.format(Locale.getDefault(), "(合计：品名：%d  颜色：%d  数量：%s)", names.size(),
                    colors.size(), numberStr));
        }

        // A plan with at least one materiel entry gets the listed icon; a null plan or a null or
        // empty materiel list gets the other icon.
        if (item.getPlanJson() != null && item.getPlanJson().getMaterielJson() != null &&
                item.getPlanJson().getMaterielJson().size() > 0) {
            ivCheckPlan.setImageResource(R.mipmap.icon_plan_list);
        } else {
            ivCheckPlan.setImageResource(R.mipmap.icon_plan_unlist);
        }
        // Sends the card's layout position as read at click time.
        ivCheckPlan.setOnClickListener(v -> {
            if (planBtnListener != null) {
                planBtnListener.onPlanBtnClick(helper.getLayoutPosition());
            }
        });

    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
    }

    public interface OnItemDeleteListener {

    }

    public interface OnPlanBtnClickListener {
        void onPlanBtnClick(int position);
    }

    public void setOnPlanBtnClickListener(OnPlanBtnClickListener listener) {
        this.planBtnListener = listener;
    }

}
