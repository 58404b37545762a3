/*
 * Renders one expandable group per batch, with a header showing the batch number and a
 * total/number summary, and a nested three-column grid of that batch's items built with
 * HouseValAdapter. Before binding, each item's select flag is set from whether its stock id
 * appears in selectedStockIds, and that string and selectedIndex are also handed to the nested
 * adapter. A tap on an enabled grid item is reported through ItemSelectListener with the group and
 * item positions, and an "update_select_num" EventBus event is posted. Tapping the fold row flips
 * the group's expend flag and rebinds the group.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseValEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class StockItemDetailAdapter extends BaseQuickAdapter<HouseValEntity, BaseViewHolder> {
    /**
     * Optional receiver of grid item taps; when it is null, a tap neither reports nor refreshes
     * the item, but the EventBus event is still posted.
     */
    private ItemSelectListener itemSelectListener;

    /**
     * This constructor sets selectedIndex to -1. selectedStockIds must be non-null, because
     * convert calls isEmpty on it.
     */
    public StockItemDetailAdapter(int layoutResId, @Nullable List<HouseValEntity> data, String selectedStockIds) {
        super(layoutResId, data);
        selectedIndex = -1;
        this.selectedStockIds = selectedStockIds;
    }
    public StockItemDetailAdapter(int layoutResId, @Nullable List<HouseValEntity> data, String selectedStockIds, int index) {
        super(layoutResId, data);
        selectedIndex = index;
        this.selectedStockIds = selectedStockIds;
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener){
        this.itemSelectListener = itemSelectListener;
    }

    private int selectedIndex;
    private String selectedStockIds;

    @Override
    protected void convert(BaseViewHolder helper, HouseValEntity item) {

        View flowLayout = helper.getView(R.id.fl_layout);
        View llExpend = helper.getView(R.id.ll_item_stock_list_fold);
        ImageView ivExpend = helper.getView(R.id.iv_item_stock_list_expand);
        RecyclerView recyclerView = helper.getView(R.id.rv_item_stock_list);

        // An empty id string leaves the items' current select flags as they are. Otherwise every
        // item is rewritten: true when its stock id is a token of the string, false when it is
        // not.
        if(!selectedStockIds.isEmpty()){
            for (int i = 0; i < mData.get(helper.getLayoutPosition()).getItemList().size(); i++) {
                if(containsId(selectedStockIds, String.valueOf(mData.get(helper.getLayoutPosition()).getItemList().get(i).getStockId()))){
                    mData.get(helper.getLayoutPosition()).getItemList().get(i).setSelect(true);
                }else{
                    mData.get(helper.getLayoutPosition()).getItemList().get(i).setSelect(false);
                }
            }
        }

        helper.setText(R.id.tv_item_add_stock_batch, mData.get(helper.getLayoutPosition()).getBatchNumber());
        // Shows "total条/number unit", with the number passed through NumberUtils.format(1,
        // ...).
        helper.setText(R.id.tv_number,mData.get(helper.getLayoutPosition()).getTotal() + "条/" + NumberUtils.format(1,mData.get(helper.getLayoutPosition()).getNumber()) + mData.get(helper.getLayoutPosition()).getUnitName());
        // A new nested adapter is built on each bind over the same item list, so it sees the flags
        // set above.
        HouseValAdapter houseValAdapter = new HouseValAdapter(R.layout.item_add_house_education, mData.get(helper.getLayoutPosition()).getItemList(), selectedStockIds, selectedIndex);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        houseValAdapter.setItemClickListener(position -> {
            for (int i = 0; i < mData.get(helper.getLayoutPosition()).getItemList().size(); i++) {
                // The loop acts only when i equals the tapped position, and only if that item is
                // enabled; taps on disabled items do nothing.
                if(position == i && mData.get(helper.getLayoutPosition()).getItemList().get(position).isEnable()){
                    if (itemSelectListener != null) {
                        itemSelectListener.onItemSelected(helper.getLayoutPosition(), position);
                        houseValAdapter.notifyItemChanged(position);
                    }
                    EventBus.getDefault().post("", "update_select_num");
                }
            }
        });
        houseValAdapter.bindToRecyclerView(recyclerView);
        if(item.isExpend()){
            flowLayout.setVisibility(View.VISIBLE);
            ivExpend.setImageResource(R.mipmap.icon_arrows_up);
        }else{
            flowLayout.setVisibility(View.GONE);
            ivExpend.setImageResource(R.mipmap.arrow_down);
        }

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        // Flips the flag read from item and rebinds the row, which applies the new visibility and
        // arrow icon set above.
        llExpend.setOnClickListener(v -> {
            mData.get(helper.getLayoutPosition()).setExpend(!item.isExpend());
            notifyItemChanged(helper.getLayoutPosition());
        });
    }

    private static boolean containsId(String ids, String id) {
        // Splits on runs of characters that are not ASCII letters or digits, so "12,34; 5" gives
        // 12, 34 and 5. Matching is by whole token, so id "3" does not match "34".
        for (String part : ids.split("[^0-9A-Za-z]+")) {
            if (part.equals(id)) {
                return true;
            }
        }
        return false;
    }

    public interface ItemSelectListener{
        void onItemSelected(int groupPosition, int itemPosition);
    }
}
