/*
 * Edit-mode batch list. Each batch row holds a checkbox and a five-column grid of its code
 * entries, shown by EditScanCodeChiledAdapter. The two levels keep their selection in sync through
 * the entities' select flags. Tapping a code makes the batch recompute whether all of its codes
 * are selected, update its own flag, notify the SelectionChangeListener and rebind. Pressing the
 * checkbox copies its state to every code in the batch and refreshes only that grid.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 配货单 批次列表
 */
public class EditScanCodeAdapter extends BaseQuickAdapter<DistributionDetailEntity.BatchJsonBean, BaseViewHolder> {

    /**
     * Optional; it is told after any code toggle inside any batch.
     */
    private SelectionChangeListener selectionChangeListener;

    public EditScanCodeAdapter(int layoutResId, @Nullable List<DistributionDetailEntity.BatchJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistributionDetailEntity.BatchJsonBean itemBean) {
        helper.setText(R.id.batch_number_tv, itemBean.getBatchNumber())
                .setText(R.id.sum_tv,itemBean.getTotal()+"")
                .setText(R.id.total_tv, NumberUtils.trimZeros(NumberUtils.formatScale(1,itemBean.getNumber())));
        CheckBox checkBox = helper.getView(R.id.select_box);
        checkBox.setChecked(itemBean.isSelect());
        EditScanCodeChiledAdapter scanCodeAdapter = new EditScanCodeChiledAdapter(R.layout.item_scan_code_list,itemBean.getNumberJson());
        // After a code toggles, the batch counts as selected only when every code is selected. An
        // empty code list leaves isAll true. notifyDataSetChanged then rebinds this adapter, and
        // the checkbox picks up the new flag.
        scanCodeAdapter.setOnButtonClickListener(position -> {
            boolean isAll = true;
            for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean item : itemBean.getNumberJson()){
                if(!item.isSelect()){
                    isAll = false;
                    break;
                }
            }
            itemBean.setSelect(isAll);
            if(selectionChangeListener!=null)selectionChangeListener.onSelectionChanged();
            notifyDataSetChanged();
        });
        RecyclerView cartRecyclerView = helper.getView(R.id.distribution_product_batch_recycler_list);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        cartRecyclerView.setLayoutManager(layoutManager);
        scanCodeAdapter.bindToRecyclerView(cartRecyclerView);
        // The setChecked call above runs while the previous bind's listener is still attached. The
        // isPressed check keeps that programmatic change from rewriting another batch's code
        // selections; only a real press copies the state.
        checkBox.setOnCheckedChangeListener((compoundButton, isSelect) -> {
            if(compoundButton.isPressed()) {
                for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean item : itemBean.getNumberJson()) {
                    item.setSelect(isSelect);
                }
                scanCodeAdapter.notifyDataSetChanged();
            }

        });
    }

    public void setOnButtonClickListener(SelectionChangeListener mOnButtonClickListener) {
        selectionChangeListener = mOnButtonClickListener;
    }

    public interface SelectionChangeListener {
        void onSelectionChanged();
    }

}
