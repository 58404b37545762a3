/*
 * Filter panel with a title, a multi-choice list of caller-supplied entities and a fixed
 * two-choice print status list. The constructor stores the title, the list, the previous ids and
 * the previous status. initPopup then builds the status entries, restores earlier selections into
 * the flags and binds both lists to adapters. Selections live only in the entities' select flags:
 * onClick reads them on confirm or clears the main list on reset. Confirm sends comma-joined ids
 * and a status id, or -1 for no status, to the listener.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.FilterEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.FilterAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrintFilterPopup extends BasePopup implements View.OnClickListener {
    private TextView titleText;
    private TextView resetButton;
    private TextView confirmButton;
    private RecyclerView filterList;
    private RecyclerView statusList;


    private String title;
    private List<FilterEntity> filterEntities;
    /**
     * Filled in initPopup with exactly two entries, whose ids 0 and 1 are the only status values
     * this popup can return besides -1.
     */
    private List<FilterEntity> statusEntities = new ArrayList<>();


    private FilterAdapter filterAdapter;
    private FilterAdapter statusAdapter;
    /**
     * -1 means no status; 0 or 1 preselects the matching entry.
     */
    private int selectedStatus = -1;
    /**
     * Comma-separated ids from an earlier confirm, in the same format that onSelected produces.
     */
    private String selectedIds;
    private PrintFilterListener selectListener;

    public PrintFilterPopup(Context context, String title, List<FilterEntity> filterEntities, String selectedIds, int selectedStatus) {
        super(context);
        this.title = title;
        this.filterEntities = filterEntities;
        this.selectedIds = selectedIds;
        this.selectedStatus = selectedStatus;
        initPopup();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.style_7f0e00cd);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        titleText = findView(R.id.textView15);
        resetButton = findView(R.id.tv_reset);
        confirmButton = findView(R.id.tv_confirm);
        filterList = findView(R.id.filter_list);
        statusList = findView(R.id.status_list);

        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    protected void initPopup() {
        titleText.setText(title);
        // The entry whose id equals the passed status starts selected. Any other value, such as
        // -1, leaves both entries unselected.
        statusEntities.add(new FilterEntity(0, "未打印", selectedStatus == 0));
        statusEntities.add(new FilterEntity(1, "已打印", selectedStatus == 1));

        // A null or empty selectedIds leaves every entity's current flag as it is. Otherwise an
        // entity is marked when its id text is one of the comma-separated ids in the string.
        if (!TextUtils.isEmpty(selectedIds)) {
            // For selectedIds "3,12" the search text is ",3,12,". Id 12 matches ",12,", while id 1
            // does not match even though "1" appears inside "12".
            for (int i = 0; i < filterEntities.size(); i++) {
                filterEntities.get(i).setSelect(("," + selectedIds + ",").contains("," + filterEntities.get(i).getId() + ","));
            }
        }


        filterAdapter = new FilterAdapter(filterEntities);
        filterAdapter.bindToRecyclerView(filterList);
        // The main list is multi-choice: a tap flips only the tapped entity and leaves the others
        // as they are.
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < filterEntities.size(); i++) {
                if (i == position) {
                    filterEntities.get(i).setSelect(!filterEntities.get(i).isSelect());
                }
            }
            filterAdapter.notifyDataSetChanged();
        });

        statusAdapter = new FilterAdapter(statusEntities);
        statusAdapter.bindToRecyclerView(statusList);
        // The status list allows one entry or none: a tap flips the tapped entry and clears the
        // other one.
        statusAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < statusEntities.size(); i++) {
                if (i == position) {
                    statusEntities.get(i).setSelect(!statusEntities.get(i).isSelect());
                } else {
                    statusEntities.get(i).setSelect(false);
                }
            }
            statusAdapter.notifyDataSetChanged();
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (selectListener != null) {
                    // With no listener set, this block is skipped and the popup stays open.
                    StringBuilder selectedIds = new StringBuilder();
                    for (int i = 0; i < filterEntities.size(); i++) {
                        if (filterEntities.get(i).isSelect()) {
                            selectedIds.append(filterEntities.get(i).getId()).append(",");
                        }
                    }
                    // Drops the trailing comma: with entities 3 and 12 selected, the text goes
                    // from "3,12," to "3,12". With nothing selected it stays empty.
                    if (selectedIds.length() > 0) {
                        selectedIds.delete(selectedIds.length() - 1, selectedIds.length());
                    }
                    int selectedStatus = -1;
                    // The last selected entry wins, though the tap handler keeps at most one
                    // selected.
                    for (int i = 0; i < statusEntities.size(); i++) {
                        if (statusEntities.get(i).isSelect()) {
                            selectedStatus = statusEntities.get(i).getId();
                        }
                    }
                    selectListener.onSelected(selectedIds.toString(), selectedStatus);
                    dismiss();
                }
                break;
            case R.id.tv_reset:
                // Reset clears only the main list; the status choice stays as it is.
                for (int i = 0; i < filterEntities.size(); i++) {
                    filterEntities.get(i).setSelect(false);
                }
                filterAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_electronic_filter;
    }

    public void setOnItemSelectListener(PrintFilterListener listener) {
        this.selectListener = listener;
    }

    public interface PrintFilterListener {
        void onSelected(String selectedIds, int selectedStatus);
    }
}
