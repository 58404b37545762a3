/*
 * Shows a fixed list of five identical string entries through WeavAndDyeAdapter, which also
 * receives the type argument. loadData does nothing, so the list never changes after initViews.
 */
package com.project.buxiaosheng.View.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.WeavAndDyeAdapter;

import java.util.ArrayList;
import java.util.List;

public class WeavAndDyeFragment extends BaseFragment {
    private int type = 0;
    private WeavAndDyeAdapter adapter;
    private List<String> items = new ArrayList<>();

    @BindView(R.id.rvList)
    RecyclerView rvList;

    @Override
    protected int getLayoutId() {
        return R.layout.weav_and_dye_list_fragment;
    }

    public static WeavAndDyeFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        WeavAndDyeFragment fragment = new WeavAndDyeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Expects the bundle written by newInstance; the value is passed on to the adapter.
        type = getArguments().getInt("type");

        rvList.setLayoutManager(new LinearLayoutManager(activity));
        // Clearing before adding keeps the list at five entries if initViews runs again; without
        // it each run would add five more.
        items.clear();
        items.add("1");
        items.add("1");
        items.add("1");
        items.add("1");
        items.add("1");
        adapter = new WeavAndDyeAdapter(R.layout.weav_and_dye_list_item, items, type);
        adapter.bindToRecyclerView(rvList);
    }

    @Override
    protected void loadData() {

    }
}
