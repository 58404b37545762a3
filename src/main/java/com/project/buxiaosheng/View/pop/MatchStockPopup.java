/*
 * Shows a two-pane picker: the left list holds houses, and tapping one selects it and loads its
 * groups and items into the right list. Tapping an item there leaves it as the only selected item
 * across all houses. Confirm scans for that item and reports its stock id, or -1, to the listener
 * before closing. initPopup runs after the house list is stored and relies on initViews having
 * bound productList, childList and confirmText.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.MatchHouseListEntity;
import com.project.buxiaosheng.Entity.MatchHouseProductValEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.MatchAdapter;
import com.project.buxiaosheng.View.adapter.MatchChildAdapter;

import java.util.List;

public class MatchStockPopup extends BasePopup {

    private RecyclerView productList;
    private RecyclerView childList;

    private MatchAdapter parentAdapter;
    private MatchChildAdapter childAdapter;

    /**
     * The caller's own list, not a copy; selection flags are written straight into the caller's
     * entities.
     */
    private List<MatchHouseListEntity> houses;

    private TextView confirmText;
    private MatchSelectListener selectListener;

    public MatchStockPopup(Context context,List<MatchHouseListEntity> houses) {
        super(context);
        this.houses = houses;
        initPopup();
    }

    public void setOnSelectListener(MatchSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_match_stock_pop;
    }

    @Override
    protected void initViews() {
        this.setAnimationStyle(R.style._popup_show_hide_animation);
        productList = findView(R.id.list_left);
        childList = findView(R.id.list_right);

        productList.setLayoutManager(new LinearLayoutManager(context));
        childList.setLayoutManager(new LinearLayoutManager(context));
        confirmText = findView(R.id.confirm_tv);
    }

    protected void initPopup() {
        parentAdapter = new MatchAdapter(R.layout.item_match_adapter,houses);
        parentAdapter.bindToRecyclerView(productList);
        parentAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < houses.size(); i++) {
                houses.get(i).setSelect(position == i);
            }
            // A new child adapter replaces the previous one on every house tap, so the right list
            // always shows the tapped house's groups; position is captured for the item handler
            // below.
            childAdapter = new MatchChildAdapter(R.layout.item_match_child_adapter,houses.get(position).getList());
            childAdapter.bindToRecyclerView(childList);
            // Within the tapped house, exactly one item (group parentIndex, item index) is left
            // selected. Selections made under other houses are cleared.
            childAdapter.setOnClickListener((parentIndex, index) -> {
                for (int j = 0; j < houses.size(); j++) {
                    for (int k = 0; k < houses.get(j).getList().size(); k++) {
                        for (int l = 0; l < houses.get(j).getList().get(k).getItemList().size(); l++) {
                            if (j == position && parentIndex == k && l == index) {
                                houses.get(j).getList().get(k).getItemList().get(l).setSelect(true);
                            } else {
                                houses.get(j).getList().get(k).getItemList().get(l).setSelect(false);
                            }
                        }
                    }
                }
            });

            // Redraws the left list so that the new house highlight shows.
            parentAdapter.notifyDataSetChanged();
        });

        //确认
        confirmText.setOnClickListener(view -> {
            // With no listener set, confirm does nothing and the popup stays open.
            if (selectListener != null) {
                // -1 means no item is selected; if several items were selected, the last one in
                // scan order would win.
                int stockId = -1;
                for (int i = 0; i < houses.size(); i++) {
                    for (int j = 0; j < houses.get(i).getList().size(); j++) {
                        for (int k = 0; k < houses.get(i).getList().get(j).getItemList().size(); k++) {
                            if (houses.get(i).getList().get(j).getItemList().get(k).isSelect()) {
                                stockId = houses.get(i).getList().get(j).getItemList().get(k).getStockId();
                            }
                        }
                    }
                }
                selectListener.onSelect(stockId);
                dismiss();
            }
        });
    }

    /**
     * Receives the chosen stock id, or -1 when no item is selected.
     */
    public interface MatchSelectListener {
        void onSelect(int id);
    }
}
