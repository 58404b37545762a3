/*
 * Shows three lists of filter options in a popup and reports one chosen id per list on confirm.
 * initPopup binds an adapter to each list. Each tap toggles the clicked option and clears the rest
 * of that list, so after a tap a list holds at most one selected item. The confirm button collects
 * the selected ids, using -1, 0 and -1 when a list has nothing selected; the close icon reports
 * those same defaults directly. The caller's FilterItem objects are changed in place, so their
 * select flags stay set after the popup closes.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonFilterAdapter;
import com.project.buxiaosheng.model.FilterItem;

import java.util.List;

/**
 * description: 筛选弹框
 */
public class FilterPopup7 extends BasePopup implements View.OnClickListener {

    private List<FilterItem>     firstFilterList;
    private List<FilterItem>     secondFilterList;
    private List<FilterItem>     thirdFilterList;
    private RecyclerView         firstFilterRecycler;
    private RecyclerView         secondFilterRecycler;
    private RecyclerView         thirdFilterRecycler;
    private CommonFilterAdapter  firstFilterAdapter;
    private CommonFilterAdapter  secondFilterAdapter;
    private CommonFilterAdapter  thirdFilterAdapter;
    private TextView             confirmButton;
    private OnFilterConfirmListener confirmListener;

    /**
     * Found by the close_icon id; clicking it acts as a reset.
     */
    private View               resetButton;


    public FilterPopup7(Context context, List<FilterItem> firstFilterList, List<FilterItem> secondFilterList, List<FilterItem> thirdFilterList) {
        super(context);
        this.firstFilterList = firstFilterList;
        this.secondFilterList = secondFilterList;
        this.thirdFilterList = thirdFilterList;
        initPopup();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.base_popup_animation);
        firstFilterRecycler = findView(R.id.first_filter_recycler);
        secondFilterRecycler = findView(R.id.second_filter_recycler);
        thirdFilterRecycler = findView(R.id.third_filter_recycler);
        confirmButton = findView(R.id.confirm_button);
        resetButton = findView(R.id.close_icon);

        // Nested scrolling is turned off for each list so it does not run its own nested scroll
        // against the enclosing layout.
        firstFilterRecycler.setNestedScrollingEnabled(false);
        secondFilterRecycler.setNestedScrollingEnabled(false);
        thirdFilterRecycler.setNestedScrollingEnabled(false);


        // Both buttons go to onClick, which tells them apart by view id.
        confirmButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_filter_layout7;
    }


    protected void initPopup() {
        firstFilterAdapter = new CommonFilterAdapter(R.layout.item_common_filter_layout, firstFilterList);
        secondFilterAdapter = new CommonFilterAdapter(R.layout.item_common_filter_layout, secondFilterList);
        thirdFilterAdapter = new CommonFilterAdapter(R.layout.item_common_filter_layout, thirdFilterList);


        firstFilterAdapter.bindToRecyclerView(firstFilterRecycler);
        secondFilterAdapter.bindToRecyclerView(secondFilterRecycler);
        thirdFilterAdapter.bindToRecyclerView(thirdFilterRecycler);

        // This is single choice with toggle. With option 1 selected, tapping option 1 leaves
        // nothing selected, while tapping option 2 selects 2 and clears 1. The same logic repeats
        // for the second and third lists.
        firstFilterAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < firstFilterList.size(); i++) {
                if (i == position) {
                    firstFilterList.get(i).setSelect(!firstFilterList.get(position).isSelect());
                } else {
                    firstFilterList.get(i).setSelect(false);
                }
            }
            firstFilterAdapter.notifyDataSetChanged();
        });
        secondFilterAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < secondFilterList.size(); i++) {
                if (i == position) {
                    secondFilterList.get(i).setSelect(!secondFilterList.get(position).isSelect());
                } else {
                    secondFilterList.get(i).setSelect(false);
                }
            }
            secondFilterAdapter.notifyDataSetChanged();
        });
        thirdFilterAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < thirdFilterList.size(); i++) {
                if (i == position) {
                    thirdFilterList.get(i).setSelect(!thirdFilterList.get(position).isSelect());
                } else {
                    thirdFilterList.get(i).setSelect(false);
                }
            }
            thirdFilterAdapter.notifyDataSetChanged();
        });
    }

    public void setOnFilterConfirmListener(OnFilterConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_button:
                if (confirmListener != null) {
                    // The loop keeps the id of the last selected option; -1 stays when none is
                    // chosen.
                    int firstId = -1;
                    for (int i = 0; i < firstFilterList.size(); i++) {
                        if (firstFilterList.get(i).isSelect()) {
                            firstId = firstFilterList.get(i).getId();
                        }
                    }
                    // The second list's empty value is 0, not -1, so callers must treat each
                    // list's default separately.
                    int secondId = 0;
                    for (int i = 0; i < secondFilterList.size(); i++) {
                        if (secondFilterList.get(i).isSelect()) {
                            secondId = secondFilterList.get(i).getId();
                        }
                    }
                    int thirdId = -1;
                    for (int i = 0; i < thirdFilterList.size(); i++) {
                        if (thirdFilterList.get(i).isSelect()) {
                            thirdId = thirdFilterList.get(i).getId();
                        }
                    }

                    // Confirm dismisses only when a listener is set; without one the popup stays
                    // open.
                    confirmListener.onFilterConfirmed(firstId,secondId,thirdId);
                    dismiss();
                }
                break;
            case R.id.close_icon:
                // 重置：回传默认筛选值
                if (confirmListener != null) {
                    // Unlike confirm, the reset path dismisses even when no listener is set.
                    confirmListener.onFilterConfirmed(-1,0,-1);
                }
                dismiss();
                break;
        }
    }

    /**
     * Each id comes from FilterItem.getId, or is the default -1, 0 or -1 when that list has no
     * choice.
     */
    public interface OnFilterConfirmListener {
        void onFilterConfirmed(int firstId, int secondId, int thirdId);
    }
}
