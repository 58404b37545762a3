/*
 * Shows three single-choice filter lists (sort, category, status) and reports the picks when
 * confirm is tapped. The constructor keeps the three caller lists, and initPopup wraps each one in
 * an adapter bound to a RecyclerView found in initViews, so those views must already be found when
 * initPopup runs. Each tap edits the select flags on the caller's FilterItem objects directly,
 * then refreshes that list's adapter. Confirm reads those flags back into a sort direction and two
 * ids, passes them to the listener and closes the popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonFilterAdapter;
import com.project.buxiaosheng.model.FilterItem;

import java.util.List;

public class MultiFilterPopup extends BasePopup {
    private RecyclerView sortView;
    private RecyclerView categoryView;
    private RecyclerView statusView;
    private TextView confirmButton;


    /**
     * These lists belong to the caller, and the flags set here stay on those objects after the
     * popup closes. A new popup built from the same lists therefore shows the last choice.
     */
    private List<FilterItem> sortItems;
    private List<FilterItem> categoryItems;
    private List<FilterItem> statusItems;

    private CommonFilterAdapter sortAdapter;
    private CommonFilterAdapter categoryAdapter;
    private CommonFilterAdapter statusAdapter;

    private FilterConfirmListener listener;

    public MultiFilterPopup(Context context, List<FilterItem> sortItems, List<FilterItem> categoryItems, List<FilterItem> statusItems) {
        super(context);
        this.sortItems = sortItems;
        this.categoryItems = categoryItems;
        this.statusItems = statusItems;
        initPopup();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.style_7f0e00cd);
        sortView = findView(R.id.list_sort);
        categoryView = findView(R.id.list_product_type);
        statusView = findView(R.id.list_check_status);
        confirmButton = findView(R.id.tv_confirm);
    }

    protected void initPopup() {
        sortAdapter = new CommonFilterAdapter(R.layout.list_item_filter, sortItems);
        categoryAdapter = new CommonFilterAdapter(R.layout.list_item_filter, categoryItems);
        statusAdapter = new CommonFilterAdapter(R.layout.list_item_filter, statusItems);

        sortAdapter.bindToRecyclerView(sortView);
        categoryAdapter.bindToRecyclerView(categoryView);
        statusAdapter.bindToRecyclerView(statusView);


        // A tap flips the tapped item's flag and clears every other one, so at most one item is
        // selected, and tapping the selected item again leaves none. With categories A and B,
        // tapping B selects only B, and a second tap on B selects nothing.
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < categoryItems.size(); i++) {
                if (position == i) {
                    categoryItems.get(i).setSelect(!categoryItems.get(i).isSelect());
                } else {
                    categoryItems.get(i).setSelect(false);
                }
            }
            categoryAdapter.notifyDataSetChanged();
        });
        // Same one-or-none rule as the category list, applied to the sort items.
        sortAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < sortItems.size(); i++) {
                if (position == i) {
                    sortItems.get(i).setSelect(!sortItems.get(i).isSelect());
                } else {
                    sortItems.get(i).setSelect(false);
                }
            }
            sortAdapter.notifyDataSetChanged();
        });

        // Same one-or-none rule again, for the status items.
        statusAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < statusItems.size(); i++) {
                if (position == i) {
                    statusItems.get(i).setSelect(!statusItems.get(i).isSelect());
                } else {
                    statusItems.get(i).setSelect(false);
                }
            }
            statusAdapter.notifyDataSetChanged();
        });

        confirmButton.setOnClickListener((v) -> {
            // With no listener set, confirm does nothing and the popup stays open.
            if (listener != null) {
                // These defaults mean no choice was made: an empty sort string, and id 0 for both
                // category and status.
                String sort = "";
                long categoryId = 0;
                long statusId = 0;
                // Each loop keeps the last selected item it meets. This only matters if the caller
                // passed lists with more than one flag already set.
                for (int i = 0; i < sortItems.size(); i++) {
                    if (sortItems.get(i).isSelect()) {
                        // The selected sort item gives DESC when its name equals this literal, and
                        // ASC for any other name.
                        if (sortItems.get(i).getName().equals("从高到低")) {
                            sort = "DESC";
                        } else {
                            sort = "ASC";
                        }
                    }
                }
                for (int i = 0; i < categoryItems.size(); i++){
                    if (categoryItems.get(i).isSelect()){
                        categoryId = categoryItems.get(i).getId();
                    }
                }

                for (int i = 0; i < statusItems.size(); i++){
                    if (statusItems.get(i).isSelect()){
                        statusId = statusItems.get(i).getId();
                    }
                }
                listener.onConfirm(sort,categoryId,statusId);
                dismiss();
            }
        });

    }

    /**
     * The listener is read only when confirm is tapped, so it must be set before then.
     */
    public void setOnComfirmListener(FilterConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_stock_filter;
    }


    public interface FilterConfirmListener {
        void onConfirm(String sort, long categoryId,long statusId);
    }
}
