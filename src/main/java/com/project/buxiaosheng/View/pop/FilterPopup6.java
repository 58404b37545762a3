/*
 * A single-choice filter popup that shows a titled list of FilterEntity items and reports the
 * chosen id on confirm. The constructor marks every item whose id equals the incoming selectedId.
 * A tap toggles that item and clears all the others, and reset clears everything. Confirm hands
 * the selected id, or -1 when none is selected, to the listener and then dismisses. The select
 * flags are changed in place on the caller's own list.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.FilterEntity;
import com.project.buxiaosheng.View.adapter.FilterAdapter;

import java.util.List;

public class FilterPopup6 extends BasePopup implements View.OnClickListener {
    private String label;
    private List<FilterEntity> items;
    /**
     * -1 stands for no selection, matching the id that confirm reports when nothing is selected.
     */
    private int selectedId = -1;

    private TextView titleView;
    private RecyclerView recyclerView;
    private TextView resetButton;
    private TextView confirmButton;
    private FilterAdapter adapter;
    private OnFilterSelectListener listener;

    public FilterPopup6(Context context, String label, List<FilterEntity> items, int selectedId) {
        super(context);
        this.label = label;
        this.items = items;
        this.selectedId = selectedId;
        // Runs after the fields are assigned, because it reads label, items and selectedId.
        initPopup();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_filter_1;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.pop_win_anim_style);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        titleView = findView(R.id.tv_title);
        resetButton = findView(R.id.tv_reset);
        confirmButton = findView(R.id.tv_confirm);
        recyclerView = findView(R.id.recycler_view);

        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    protected void initPopup() {
        titleView.setText(label);
        // With ids 1, 3 and 5 and selectedId 3, only the second item starts selected; -1 selects
        // nothing unless an item has id -1.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelect(items.get(i).getId() == selectedId);
        }
        adapter = new FilterAdapter(items);
        adapter.bindToRecyclerView(recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the selected item clears it, leaving nothing selected; tapping another item
            // moves the selection, so a tap leaves at most one selected.
            for (int i = 0; i < items.size(); i++) {
                if (i == position) {
                    items.get(i).setSelect(!items.get(i).isSelect());
                } else {
                    items.get(i).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_confirm:
                // With no listener set, confirm does nothing and the popup stays open.
                if (listener != null) {
                    int id = -1;
                    // Keeps the last selected id found, which is the only one once a tap has
                    // happened.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).isSelect()) {
                            id = items.get(i).getId();
                        }
                    }
                    listener.onSelect(id);
                    dismiss();
                }
                break;
        }
    }

    public void setOnItemSelectListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    public interface OnFilterSelectListener {
        void onSelect(int id);
    }
}
