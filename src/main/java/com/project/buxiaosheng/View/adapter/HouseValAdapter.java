/*
 * Draws one grid cell per stock item. The cell's background and text colour depend on whether the
 * item is a reduced item, whether its id is in the preselected list, whether its value is nonzero
 * and whether it has a lock value. Binding also writes the item's enable flag, which the tap
 * handler then reads to decide whether to pass the tap to the registered item listener. A long
 * press opens a dialog with the item's total, locked and free values.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.HouseValEntity;
import com.project.buxiaosheng.View.pop.MessageDialog;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class HouseValAdapter extends BaseQuickAdapter<HouseValEntity.ItemListBean, BaseViewHolder> {
    /**
     * Leaves selectedStockIds null and displayMode 0, so no cell counts as preselected and every
     * cell shows its value.
     */
    public HouseValAdapter(int layoutResId, @Nullable List<HouseValEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Stock ids to treat as already chosen. A cell whose id appears here is shown disabled.
     */
    private String selectedStockIds;

    /**
     * Read only when setting the cell text. It does not affect colour or enabling.
     */
    private int displayMode;

    /**
     * 0 或 -1 = 正常
     * 其他 = 虚拟细码
     */
    public HouseValAdapter(int layoutResId, @Nullable List<HouseValEntity.ItemListBean> data, String selectedStockIds, int displayMode) {
        super(layoutResId, data);
        this.selectedStockIds = selectedStockIds;
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseValEntity.ItemListBean item) {
        TextView items = helper.getView(R.id.items);
        // The isReduce 0 and nonzero branches make the same decisions and differ only in drawables
        // and unselected text colours: ils_05 with colorDddddd for 0, and ils_ims01 with #f7b55e
        // otherwise.
        if (item.getIsReduce() == 0) {
            // Also a whole-id match of the stock id against the ids in the list. A matching cell is
            // disabled whatever its value.
            if (isPreselected(item)){
                item.setEnable(false);
                items.setBackgroundResource(R.drawable.ils_06);
                if (item.isSelect()) {
                    items.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    items.setTextColor(ContextCompat.getColor(mContext, R.color.colorDddddd));
                }
            }else {
                //是否允许出库
                item.setEnable(true);
                // A zero value disables the cell. A nonzero value keeps it enabled, and a positive
                // lock value then replaces the background with ils_04 and the unselected text
                // colour with #44d7b6. For example, value 0 with lock 5 is disabled and drawn with
                // ils_06.
                if (NumberUtils.toDouble(item.getValue()) != 0) {
                    items.setBackgroundResource(R.drawable.ils_05);
                    if (item.isSelect()) {
                        items.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else {
                        items.setTextColor(ContextCompat.getColor(mContext, R.color.colorDddddd));
                    }

                    //是否锁定
                    if (NumberUtils.toDouble(item.getLockValue()) > 0) {
                        items.setBackgroundResource(R.drawable.ils_04);
                        if (item.isSelect()) {
                            items.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        } else {
                            items.setTextColor(Color.parseColor("#44d7b6"));
                        }
                    }
                } else {
                    item.setEnable(false);
                    items.setBackgroundResource(R.drawable.ils_06);
                    if (item.isSelect()) {
                        items.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else {
                        items.setTextColor(Color.parseColor("#d9d9d9"));
                    }
                }
            }
        } else {
            if (isPreselected(item)){
                item.setEnable(false);
                items.setBackgroundResource(R.drawable.ils_06);
                if (item.isSelect()) {
                    items.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    items.setTextColor(Color.parseColor("#d9d9d9"));
                }
            }else {
                //是否允许出库
                item.setEnable(true);
                // Uses the same value and lock rules as the isReduce 0 branch, with this branch's
                // own drawables and colours.
                if (NumberUtils.toDouble(item.getValue()) != 0) {
                    items.setBackgroundResource(R.drawable.ils_ims01);
                    if (item.isSelect()) {
                        items.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else {
                        items.setTextColor(Color.parseColor("#f7b55e"));
                    }
                    //是否锁定
                    if (NumberUtils.toDouble(item.getLockValue()) > 0) {
                        items.setBackgroundResource(R.drawable.ils_04);
                        if (item.isSelect()) {
                            items.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        } else {
                            items.setTextColor(Color.parseColor("#44d7b6"));
                        }
                    }
                } else {
                    item.setEnable(false);
                    items.setBackgroundResource(R.drawable.ils_06);
                    if (item.isSelect()) {
                        items.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else {
                        items.setTextColor(Color.parseColor("#d9d9d9"));
                    }
                }
            }
        }
        // The view's selected state follows the item, so selector drawables match the item's flag.
        items.setSelected(item.isSelect());
        // In modes -1 and 0 the text is the value, or the lock value when the value parses to
        // zero; e.g. value "0" with lock "2.5" shows 2.5. Every other mode shows 虚拟细码.
        if (displayMode == -1 || displayMode == 0) {
            items.setText(NumberUtils.toDouble(item.getValue()) == 0 ? item.getLockValue() : item.getValue());
        } else {
            items.setText("虚拟细码");
        }

        items.setOnClickListener(v -> {
            // Reads the enable flag written earlier in this bind, so disabled cells ignore taps.
            // The position is read at tap time.
            if (item.isEnable()) itemClickListener.onItemClick(helper.getLayoutPosition());
        });
        items.setOnLongClickListener(v -> {
            // The dialog receives the sum of value and lock value first, then the lock value, then
            // the value; e.g. value 3 and lock 2 give 5, 2, 3.
            new MessageDialog(mContext, NumberUtils.add(item.getValue(), item.getLockValue()),
                    item.getLockValue(), item.getValue()).show();
            return true;
        });
    }

    /**
     * Returns false when no ids were given. Otherwise it splits at runs of characters other than
     * digits and minus signs and looks for an exact match. For example, "12,-4" yields 12 and -4,
     * so stock -4 matches and stock 1 does not.
     */
    private boolean isPreselected(HouseValEntity.ItemListBean item) {
        if (TextUtils.isEmpty(selectedStockIds)) return false;
        String id = String.valueOf(item.getStockId());
        for (String s : selectedStockIds.split("[^0-9-]+")) {
            if (s.equals(id)) return true;
        }
        return false;
    }

    /**
     * Must be set before any enabled cell is tapped, because the tap handler calls it without a
     * null check.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int itemPosition);
    }
}
