/*
 * Binds one batch row per stock entity, showing a checkbox, the batch label, stock figures and a
 * nested list of that batch's code entries drawn by SelectCodeWeavingChildAdapter. Checking a
 * batch copies the checked state onto every child entry. The arrow shows or hides the nested list.
 * Both flags are stored on the entity, so a rebound row shows them again. The selected-id string
 * is passed unchanged to each child adapter, and "update_select_num" is posted on EventBus so a
 * listener elsewhere can recount the selection.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QueryProStockEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class SelectCodeWeavingAdapter extends BaseQuickAdapter<QueryProStockEntity, BaseViewHolder> {
    /**
     * Raw id string passed through to every child adapter, which splits it on runs of non-digits
     * to preselect entries.
     */
    private String selectedIds;//已选的码号id

    public SelectCodeWeavingAdapter(int layoutResId, @Nullable List<QueryProStockEntity> data,String selectedIds) {
        super(layoutResId, data);
        this.selectedIds = selectedIds;
    }

    @Override
    protected void convert(BaseViewHolder helper,QueryProStockEntity entity) {
        CheckBox checkBox = helper.getView(R.id.check_cb);
        RecyclerView childRecyclerview = helper.getView(R.id.child_recyclerview);
        // A new child adapter is built on every bind over this entity's own proList, so child
        // selection is kept on the ProListBean objects and not in the adapter.
        SelectCodeWeavingChildAdapter adapter = new SelectCodeWeavingChildAdapter(R.layout.itme_select_code_weaving_child,mData.get(helper.getLayoutPosition()).getProList(),selectedIds);
        // The listener is cleared before restoring the stored state, so a recycled row's old
        // listener does not fire and overwrite another batch's children.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(entity.isChekc());

        // Looks the entity up by layout position at tap time instead of using the bound `entity`.
        // With a null or empty proList only the batch flag changes: no refresh and no event.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mData.get(helper.getLayoutPosition()).setChekc(isChecked);
            if (mData.get(helper.getLayoutPosition()).getProList() != null && mData.get(helper.getLayoutPosition()).getProList().size() > 0) {
                for (int i = 0; i < mData.get(helper.getLayoutPosition()).getProList().size(); i++) {
                    mData.get(helper.getLayoutPosition()).getProList().get(i).setSelect(isChecked);
                }
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post("","update_select_num");
            }

        });


        helper.setText(R.id.batch_number_tv,entity.getBatchNumber());
        ImageView upDownImg = helper.getView(R.id.up_down_img);

        upDownImg.setOnClickListener(v -> {
            mData.get(helper.getLayoutPosition()).setExpend(!mData.get(helper.getLayoutPosition()).isExpend());
            if (mData.get(helper.getLayoutPosition()).isExpend()){
                upDownImg.setImageResource(R.drawable.icon_arrow_up_black);
                childRecyclerview.setVisibility(View.VISIBLE);
            }else {
                upDownImg.setImageResource(R.drawable.icon_arrow_down_black);
                childRecyclerview.setVisibility(View.GONE);
            }
        });


        // Applies the stored expand state on every bind, because a recycled view may still show
        // another row's arrow and visibility.
        if (mData.get(helper.getLayoutPosition()).isExpend()){
            upDownImg.setImageResource(R.drawable.icon_arrow_up_black);
            childRecyclerview.setVisibility(View.VISIBLE);
        }else {
            upDownImg.setImageResource(R.drawable.icon_arrow_down_black);
            childRecyclerview.setVisibility(View.GONE);
        }

        helper.setText(R.id.inventory_num_tv,"库存总条数 " + entity.getTotal());
        helper.setText(R.id.inventory_amount_tv,"库存总数量 " + NumberUtils.formatScale(1,entity.getValue()));
        helper.setText(R.id.available_quantity_tv,"可用数量 " + NumberUtils.formatScale(1,entity.getReverseValue()));

        // Nested scrolling is turned off so the child list does not scroll on its own inside the
        // parent list.
        childRecyclerview.setNestedScrollingEnabled(false);
        adapter.bindToRecyclerView(childRecyclerview);

        // Posted on every bind, so the selection count is refreshed whenever a row is drawn and
        // not only after a tap.
        EventBus.getDefault().post("","update_select_num");
    }


}
