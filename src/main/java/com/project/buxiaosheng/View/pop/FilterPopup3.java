/*
 * Full-height filter popup with a title, a single-choice list of FilterEntity items, and reset and
 * confirm buttons. initPopup flags the item whose id equals the preselected id, and taps then move
 * or clear that single selection. Confirm reports the chosen id, or -1 when none is chosen, and
 * closes the popup. Select flags are written straight into the caller's list, so they are still
 * set after the popup closes.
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

/**
 * 过滤条件弹窗
 */
public class FilterPopup3 extends BasePopup implements View.OnClickListener {

    private String title;
    private List<FilterEntity> items;
    /**
     * -1 stands for nothing selected; if no item carries this id, initPopup leaves every item
     * unflagged.
     */
    private int selectedId = -1;

    private TextView titleView;
    private TextView resetButton;
    private TextView confirmButton;
    private RecyclerView recyclerView;
    private FilterAdapter adapter;

    private OnFilterSelectListener listener;

    public interface OnFilterSelectListener {
        void onFilterSelect(int id);
    }

    public FilterPopup3(Context context, String title, List<FilterEntity> items, int selectedId) {
        super(context);
        this.title = title;
        this.items = items;
        this.selectedId = selectedId;
        initPopup();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.BottO_Anim);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        titleView = findView(R.id.popup_title);
        resetButton = findView(R.id.tv_reset);
        confirmButton = findView(R.id.tv_confirm);
        recyclerView = findView(R.id.recycler_view);

        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Uses titleView and recyclerView, so it has to run after initViews has looked them up; the
     * constructor calls it after storing title, items and selectedId, which it reads.
     */
    protected void initPopup() {
        titleView.setText(title);

        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelect(items.get(i).getId() == selectedId);
        }

        adapter = new FilterAdapter(items);
        adapter.bindToRecyclerView(recyclerView);

        // Tapping the flagged item clears it and tapping another moves the flag there, so at most
        // one item is flagged; e.g. with item 2 flagged, tapping 2 leaves none and tapping 0
        // leaves only 0.
        adapter.setOnItemClickListener((adapter, view, position) -> {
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
    protected int getLayoutId() {
        return R.layout.popup_filter_3;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            //确定
            case R.id.tv_confirm:
                if (listener != null) {
                    // If several items were flagged, the last one wins; with none flagged the
                    // listener receives -1. Without a listener, confirm neither reports nor
                    // dismisses.
                    int id = -1;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).isSelect()) {
                            id = items.get(i).getId();
                        }
                    }
                    listener.onFilterSelect(id);
                    dismiss();
                }
                break;

            //重置
            case R.id.tv_reset:
                // Reset only clears the flags and redraws; it neither calls the listener nor
                // closes the popup.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    public void setOnItemSelectListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }
}
