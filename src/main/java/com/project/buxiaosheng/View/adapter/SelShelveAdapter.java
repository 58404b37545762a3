/*
 * Lists shelves and marks the selected ones with blue text and a visible icon, the rest with gray
 * text and a hidden icon. Tapping a shelf flags it as selected, redraws the list and reports its
 * id and name to the listener.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ShelvesListEntity;
import com.project.buxiaosheng.R;

public class SelShelveAdapter extends BaseQuickAdapter<ShelvesListEntity.ShelvesItemsBean, BaseViewHolder> {

    private ShelveSelectListener listener;


    @Override
    protected void convert(BaseViewHolder helper, ShelvesListEntity.ShelvesItemsBean item) {
        helper.setText(R.id.tv_content, item.getName());

        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.blue_44));
            helper.getView(R.id.iv_shelve_pic).setVisibility(View.VISIBLE);
        } else {
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.gray_33));
            helper.getView(R.id.iv_shelve_pic).setVisibility(View.GONE);
        }

        helper.getView(R.id.ll_shelves).setOnClickListener(v -> {
            // Only this item's flag is set; flags already set on other items stay as they are.
            item.setSelect(true);
            // Rebinds every row so the changed selection shows at once, and the listener is called
            // only after that.
            notifyDataSetChanged();
            if (listener != null)
                listener.onShelveSelected(item.getId(), item.getName());
        });
    }

    public interface ShelveSelectListener {
        void onShelveSelected(int id, String name);
    }

    public void setOnButtonClickListener(ShelveSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Passes layout id 0 and no data to the base class; being protected, it can only be called
     * from this package or a subclass.
     */
    protected SelShelveAdapter() {
        super(0);
    }

}
