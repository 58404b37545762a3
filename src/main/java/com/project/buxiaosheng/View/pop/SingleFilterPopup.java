/*
 * Three-column grid of filter items where the user may select one item or none, and confirm
 * reports the selected id. Taps edit the caller's FilterItem flags directly; confirm reads them
 * back and always closes the popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonFilterAdapter;
import com.project.buxiaosheng.model.FilterItem;

import java.util.List;

public class SingleFilterPopup extends BasePopup {
    private RecyclerView gridList;
    private TextView confirmButton;

    private List<FilterItem> items;
    private CommonFilterAdapter adapter;
    private SingleSelectListener selectListener;

    public SingleFilterPopup(Context context, List<FilterItem> items) {
        super(context);
        this.items = items;
        initPopup();
    }

    public void setOnSelectListener(SingleSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.style_7f0e00cd);
        confirmButton = findView(R.id.tv_confirm);
        gridList = findView(R.id.filter_grid);

        // Lays the items out three per row.
        gridList.setLayoutManager(new GridLayoutManager(context, 3));
    }

    protected void initPopup() {
        adapter = new CommonFilterAdapter(R.layout.list_item_bank_filter, items);
        adapter.bindToRecyclerView(gridList);
        // Inside this lambda, adapter names the click parameter, not the field. A tap flips the
        // tapped item and clears all others, so a second tap on the selected item leaves nothing
        // selected.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < items.size(); i++) {
                if (position == i) {
                    items.get(i).setSelect(!items.get(i).isSelect());
                } else {
                    items.get(i).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        });

        confirmButton.setOnClickListener(v -> {
            if (selectListener != null) {
                // -1 is sent when nothing is selected.
                int selectedId = -1;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelect()) {
                        selectedId = items.get(i).getId();
                        // Stops at the first selected item, so if the caller had already set
                        // several flags, the earliest one in the list wins.
                        break;
                    }
                }
                selectListener.onSelected(selectedId);
            }
            // Closes even when no listener is set.
            dismiss();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_filter_receipt_list;
    }


    public interface SingleSelectListener {
        void onSelected(int id);
    }
}
