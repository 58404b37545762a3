/*
 * Lists shelf entities by name. A selected item gets a left marker, a white background and
 * title-coloured text, and any other item gets a grey background and hint-coloured text. Clicking
 * a row sets only that item's select flag and passes its id to the listener. The look changes only
 * when the adapter rebinds. The layout is fixed to item_partition_select, and the list starts
 * without data.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ShelvesListEntity;
import com.project.buxiaosheng.R;

public class PartitionSelectAdapter extends BaseQuickAdapter<ShelvesListEntity, BaseViewHolder> {



    private OnPartitionSelectListener listener;


    @Override
    protected void convert(BaseViewHolder helper, ShelvesListEntity item) {
        helper.setText(R.id.item_rcy, item.getName());

        // Each branch sets the marker, background and text colour, so recycled rows lose the other
        // state's look.
        if (item.isSelect()) {
            helper.getView(R.id.item_red_chick_left).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_item).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            helper.setTextColor(R.id.item_rcy, ContextCompat.getColor(mContext, R.color.title_Color));
        } else {
            helper.getView(R.id.item_red_chick_left).setVisibility(View.GONE);
            helper.getView(R.id.ll_item).setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_gray));
            helper.setTextColor(R.id.item_rcy, ContextCompat.getColor(mContext, R.color.hint_text));
        }

        // The flag is set before the listener runs, so the listener sees this item as selected.
        helper.getView(R.id.ll_item).setOnClickListener(v -> {
            item.setSelect(true);
            if (listener != null) {
                listener.onPartitionSelected(item.getId());
            }
        });


    }


    /**
     * Despite its name, this stores the partition-selected listener; when it is null, clicks only
     * set the flag.
     */
    public void setOnButtonClickListener(OnPartitionSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Protected, so only subclasses or code in this package can create it.
     */
    protected PartitionSelectAdapter() {
        super(R.layout.item_partition_select);
    }

    public interface OnPartitionSelectListener {
        /**
         * 分区选择事件
         * @param id
         */
        void onPartitionSelected(int id);
    }

}
