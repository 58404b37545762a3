/*
 * Shows stock batches as expandable cards for exchange, each holding a three-column grid of its
 * items that is driven by a nested HouseValAdapter. Before any binding, the constructor marks
 * items whose stock ids appear in the given id string as selected and disabled in the shared data.
 * Taps in the grid flip an item's selection. The bottom view toggles a card's expend flag and
 * rebinds that card.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.HouseValEntity;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 卡片兑换
 */
public class HouseExchangeAdapter extends BaseQuickAdapter<HouseValEntity, BaseViewHolder> {
    public HouseExchangeAdapter(int layoutResId, @Nullable List<HouseValEntity> data, String selectedStockIds) {
        super(layoutResId, data);

        if (data != null){
            for (int i = 0;i < data.size();i++){
                for (int k = 0;k < data.get(i).getItemList().size();k++){
                    String stockKey = String.valueOf(data.get(i).getItemList().get(k).getStockId());
                    // Compares whole ids, splitting the string at every non-digit character.
                    if (containsStockId(selectedStockIds, stockKey)){
                        // The flags are set on the entity objects in the caller's own list, and
                        // the nested grid adapter reads those same objects later.
                        data.get(i).getItemList().get(k).setSelect(true);
                        data.get(i).getItemList().get(k).setEnable(false);
                    }
                }
            }
        }
    }

    /**
     * Splits at each run of non-digit characters and checks for an exact match. For example,
     * "3,17;20" yields 3, 17 and 20, so key 17 matches but key 1 does not.
     */
    private static boolean containsStockId(String ids, String key) {
        for (String id : ids.split("\\D+")) {
            if (id.equals(key)) return true;
        }
        return false;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseValEntity item) {
        View exchange_layout = helper.getView(R.id.exchange_layout);
        View bootomView = helper.getView(R.id.bootom_view);
        ImageView exchange = helper.getView(R.id.exchange);
        RecyclerView hourseRecycleview = helper.getView(R.id.hourse_recycleview);

        // The total line joins the piece count, the quantity formatted by NumberUtils.formatScale
        // with scale 1, and the unit name.
        helper.setText(R.id.hourse_num, String.valueOf(item.getBatchNumber()))
                .setText(R.id.total, item.getTotal() + "条/"+  NumberUtils.formatScale(1,item.getNumber())+ item.getUnitName());

        // A new nested adapter is built on each bind over this card's own item list, so it works
        // on the same item objects whose flags were set above.
        HouseValAdapter adapter =  new HouseValAdapter(R.layout.hourse_val_item, item.getItemList());
        hourseRecycleview.setLayoutManager(new GridLayoutManager(mContext,3));
        adapter.setItemClickListener(position -> {

            // Only the tapped index is changed, and only if that item is enabled. The grid then
            // redraws just that one cell.
            for (int i = 0; i < item.getItemList().size();i++){
                if (position == i){
                    if (item.getItemList().get(i).isEnable()){
                        item.getItemList().get(i).setSelect(!item.getItemList().get(i).isSelect());
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        });
        adapter.bindToRecyclerView(hourseRecycleview);

        // The expend flag decides whether the grid area is shown and which arrow icon appears.
        if (item.isExpend()){
            exchange_layout.setVisibility(View.VISIBLE);
            exchange.setImageResource(R.mipmap.bottom_arrow);
        }else {
            exchange_layout.setVisibility(View.GONE);
            exchange.setImageResource(R.mipmap.right_arrow);
        }
        hourseRecycleview.setLayoutManager(new GridLayoutManager(mContext,3));
        bootomView.setOnClickListener(v -> {
            // Flips the flag on the entry at the row's current position and rebinds that row.
            // Rebinding reruns this method, which applies the new visibility and arrow.
            mData.get(helper.getLayoutPosition()).setExpend(!item.isExpend());
            notifyItemChanged(helper.getLayoutPosition());
        });
    }
}
