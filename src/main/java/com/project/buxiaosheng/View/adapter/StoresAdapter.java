/*
 * Binds one row per string but displays nothing from it. It only wires the row's container so that
 * a tap reports the row's layout position to the registered StoreClickListener.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;

import java.util.List;

public class StoresAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private StoreClickListener clickListener;

    public StoresAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public interface StoreClickListener {
        void onItemClick(int pos);
    }

    public void setClickListener(StoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        LinearLayout llParent = helper.getView(R.id.ll_item_stock_stores);
        // The listener is read at click time, so a listener set after binding still receives taps;
        // when none is set, the tap is ignored.
        llParent.setOnClickListener(v -> {
            if(clickListener != null){
                clickListener.onItemClick(helper.getLayoutPosition());
            }
        });
    }
}
