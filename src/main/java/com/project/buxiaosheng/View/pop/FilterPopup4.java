/*
 * Shows a titled single-choice list of filter entries and reports the id of the chosen entry. The
 * constructor stores the caller's list and the preselected id, then initPopup marks the matching
 * entries and binds them to the adapter. Taps toggle the selection flags directly on those
 * entries, reset clears every flag, and confirm reports the selected id to the listener, or -1
 * when nothing is selected.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.FilterEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.FilterAdapter;

import java.util.List;

public class FilterPopup4 extends BasePopup implements View.OnClickListener {
    private FilterAdapter adapter;

    private TextView titleView, resetView, confirmView;
    private RecyclerView listView;

    private String title;
    private List<FilterEntity> items;
    private OnItemSelectListener listener;
    /**
     * -1 is also the value that confirm reports when nothing is selected.
     */
    private int selectedId = -1;

    public FilterPopup4(Context context, String title, List<FilterEntity> items, int id) {
        super(context);
        this.title = title;
        // Holds the caller's list itself, so the selection flags set here are visible on the
        // caller's entities.
        this.items = items;
        this.selectedId = id;

        initPopup();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.right_dialog);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        titleView = findView(R.id.tv_title);
        resetView = findView(R.id.tv_reset_filter);
        confirmView = findView(R.id.tv_confirm);
        listView = findView(R.id.rv_filter);

        resetView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    protected void initPopup() {
        titleView.setText(title);

        // Every entry whose id equals selectedId is marked; with -1 nothing is marked unless some
        // entry has id -1.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelect(items.get(i).getId() == selectedId);
        }
        adapter = new FilterAdapter(items);
        adapter.bindToRecyclerView(listView);

        // single choice: tapping the selected item again clears it
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping position 2 while position 0 is selected clears 0 and selects 2; tapping 2
            // again leaves nothing selected.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset_filter:
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_confirm:
                // Without a listener the confirm button does nothing and the popup stays open.
                if (null != listener) {
                    int id = -1;
                    // Keeps the id of the last selected entry, so if duplicate ids preselected
                    // several entries, the one furthest down the list is reported.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).isSelect())
                            id = items.get(i).getId();
                    }
                    listener.onSelect(id);
                    dismiss();
                }
                break;
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_filter2;
    }

    public interface OnItemSelectListener {
        void onSelect(int id);
    }
}
