/*
 * Filter popup with three lists, each holding at most one selected FilterItem, that returns the
 * chosen ids on confirm. The caller's lists are passed in and are bound to three adapters. A tap
 * toggles select flags on those shared entries in place. Confirm reads the flags back and sends
 * the chosen ids to a FilterConfirmListener.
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

/**
 * <p>功能：筛选弹框
 */

public class FilterPopup extends BasePopup {
    private RecyclerView firstRecycler, secondRecycler, thirdRecycler;
    /**
     * The caller's own lists are kept, so selections made here remain on those FilterItem objects
     * after the popup closes.
     */
    private List<FilterItem> firstList, secondList, thirdList;
    private CommonFilterAdapter firstAdapter, secondAdapter, thirdAdapter;
    private TextView confirmView;
    private FilterConfirmListener listener;

    public FilterPopup(Context context, List<FilterItem> first, List<FilterItem> second, List<FilterItem> third) {
        super(context);
        this.firstList = first;
        this.secondList = second;
        this.thirdList = third;
        // Runs after the lists are stored, because initPopup hands them to the adapters.
        initPopup();
    }

    @Override
    protected void initViews() {
        this.setAnimationStyle(R.style.popShowStyle);
        firstRecycler = findView(R.id.first_recycler);
        secondRecycler = findView(R.id.second_recycler);
        thirdRecycler = findView(R.id.third_recycler);
        confirmView = findView(R.id.tv_confirm);
    }

    protected void initPopup() {
        firstAdapter = new CommonFilterAdapter(R.layout.list_filter_item, firstList);
        firstAdapter.bindToRecyclerView(firstRecycler);
        secondAdapter = new CommonFilterAdapter(R.layout.list_filter_item, secondList);
        secondAdapter.bindToRecyclerView(secondRecycler);
        thirdAdapter = new CommonFilterAdapter(R.layout.list_filter_item, thirdList);
        thirdAdapter.bindToRecyclerView(thirdRecycler);
        // The same single-select rule applies to the second, first and third lists.
        secondAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping an item flips it and clears all others; with item 1 selected, tapping item 2
            // leaves only 2 selected, and tapping 2 again leaves none.
            for (int i = 0; i < secondList.size(); i++) {
                if (position == i) {
                    secondList.get(i).setSelect(!secondList.get(i).isSelect());
                } else {
                    secondList.get(i).setSelect(false);
                }
            }
            secondAdapter.notifyDataSetChanged();
        });
        firstAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < firstList.size(); i++) {
                if (position == i) {
                    firstList.get(i).setSelect(!firstList.get(i).isSelect());
                } else {
                    firstList.get(i).setSelect(false);
                }
            }
            firstAdapter.notifyDataSetChanged();
        });
        thirdAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < thirdList.size(); i++) {
                if (position == i) {
                    thirdList.get(i).setSelect(!thirdList.get(i).isSelect());
                } else {
                    thirdList.get(i).setSelect(false);
                }
            }
            thirdAdapter.notifyDataSetChanged();
        });
        // Confirm does nothing unless a listener is set, and closes the popup only after the
        // listener is called.
        confirmView.setOnClickListener(view -> {
            if (listener != null){
                // The first id is sent as text, and an empty string means nothing is chosen in
                // that list.
                String first = "";
                for (int i = 0; i < firstList.size(); i++){
                    if (firstList.get(i).isSelect()){
                        // Each loop keeps the last selected item in list order, which is the only
                        // one under the single-select rule.
                        first = String.valueOf(firstList.get(i).getId());
                    }
                }
                // For the second and third lists, 0 means nothing is chosen.
                long second = 0;
                for (int i = 0; i < secondList.size(); i++){
                    if (secondList.get(i).isSelect()){
                        second = secondList.get(i).getId();
                    }
                }
                long third = 0;
                for (int i = 0; i < thirdList.size(); i++){
                    if (thirdList.get(i).isSelect()){
                        third = thirdList.get(i).getId();
                    }
                }
                listener.onConfirm(first, second, third);
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_filter_layout;
    }

    public void setOnComfirmListener(FilterConfirmListener listener){
        this.listener = listener;
    }

    public interface FilterConfirmListener {
        void onConfirm(String first, long second, long third);
    }
}
