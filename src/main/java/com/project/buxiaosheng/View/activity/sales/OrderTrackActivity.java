/*
 * Shows orders in four tabs, each backed by a fragment built once in initViews and kept in the
 * fragments list in tab order. The tab strip and the ViewPager drive each other, so a tap on a tab
 * turns the page and a swipe moves the tab highlight. Tapping the time label opens a date range
 * popup, which can hand off to a custom date popup. The chosen dates are kept in filterDates and
 * passed to applyDateFilter, which reloads only the fragment on the current page, with a start and
 * end date or with empty bounds.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.fragment.AlreadyDeliveredFragment;
import com.project.buxiaosheng.View.fragment.AlreadyStorageFragment;
import com.project.buxiaosheng.View.fragment.BeShippedFragment;
import com.project.buxiaosheng.View.fragment.OutStorageFragment;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.model.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单跟踪
 */
public class OrderTrackActivity extends BaseActivity {

    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_search) ImageView ivSearch;
    @BindView(R.id.order_tab) CommonTabLayout orderTab;
    @BindView(R.id.vp_order) ViewPager vpOrder;
    @BindView(R.id.tv_time) TextView tvTime;
    /**
     * Anchor view under which both date popups drop down.
     */
    @BindView(R.id.filter_view) View filterView;

    private OrderPagerAdapter pagerAdapter;
    /**
     * Index i holds the fragment for tab i; the adapter and the casts in applyDateFilter both
     * depend on this order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Its length sets both the number of tabs and the adapter's page count, so it must stay equal
     * to the number of fragments built below.
     */
    private String[] tabTitles = {"待出库", "已出库", "待出货", "已交货"};

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Current date selection, handed to each popup when it opens; the custom popup's result
     * replaces this list object rather than being copied into it.
     */
    private List<String> filterDates = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_track;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("订单跟踪");
        ivSearch.setImageResource(R.mipmap.fairs_search);

        // The guard stops a second run of initViews from adding another four fragments, which
        // would leave the list longer than the page count.
        if (fragments.size() <= 0) {
            for (int i = 0; i < tabTitles.length; i++) {
                // Each index gets its own fragment type; applyDateFilter casts fragments.get(n) to
                // the type placed at n here, so reordering one side without the other throws
                // ClassCastException.
                switch (i) {
                    case 0:
                        fragments.add(OutStorageFragment.newInstance());
                        break;
                    case 1:
                        fragments.add(AlreadyStorageFragment.newInstance());
                        break;
                    case 2:
                        fragments.add(BeShippedFragment.newInstance());
                        break;
                    case 3:
                        fragments.add(AlreadyDeliveredFragment.newInstance());
                        break;
                }
            }
        }
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        // With four pages and a limit of four, every page stays within range of the current one,
        // so the pager keeps all pages attached while the user switches tabs.
        vpOrder.setOffscreenPageLimit(4);
        // Same guard as for fragments, so repeated setup does not duplicate the tab entries.
        if (tabEntities.size() <= 0) {
            for (String tabTitle : tabTitles) {
                tabEntities.add(new TabEntity(tabTitle, 0, 0));
            }
        }
        orderTab.setTabData(tabEntities);
        // This listener and the page change listener below keep tab and page in step in both
        // directions.
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                vpOrder.setCurrentItem(i, true);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        vpOrder.setAdapter(pagerAdapter);
        vpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                orderTab.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // The receiving screen gets the extra "type" set to 1.
                Intent intent = new Intent(this, OrderSaleListActivity.class);
                intent.putExtra("type", 1);
                startIntent(intent);
                break;
            case R.id.tv_time:
                // The popup receives the stored selection so it can start from the previous
                // choice.
                final DateRangePopup rangePopup = new DateRangePopup(this, filterDates);
                rangePopup.showAsDropDown(filterView);
                rangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> timeList) {
                        // A null result falls to the cleared branch. Any non-null list replaces the
                        // stored selection, even one whose size then only shows a toast.
                        if (timeList != null) {
                            // Copying into the existing list keeps the same list object that was
                            // handed to the popup.
                            filterDates.clear();
                            filterDates.addAll(timeList);
                            if (timeList.size() == 1) {
                                tvTime.setText(timeList.get(0));
                                applyDateFilter(timeList);
                            } else if (timeList.size() == 2) {
                                // The caller writes "A 至 B" here, but applyDateFilter then
                                // overwrites the label with "A - B" for a two-item list.
                                tvTime.setText(timeList.get(0) + " 至 " + timeList.get(1));
                                applyDateFilter(timeList);
                            } else {
                                showToast("请选择时间");
                            }
                        } else {
                            tvTime.setText("点击选择时间");
                            // Null is passed on. applyDateFilter then reloads the current tab with
                            // empty bounds, as the label says.
                            applyDateFilter(timeList);
                        }
                    }

                    @Override
                    public void onCustomDate() {
                        // The dismiss and the new popup are posted to the UI thread, since popups
                        // must be shown from it.
                        runOnUiThread(() -> {
                            rangePopup.dismiss();
                            DateFilterPopup popup = new DateFilterPopup(context, filterDates);
                            popup.showAsDropDown(filterView);
                            popup.setOnResultListener(listEntities -> {
                                // The field now points at the popup's own list, so later popups
                                // are given that list.
                                filterDates = listEntities;
                                // Unlike the range path, any size reaches applyDateFilter here,
                                // including empty, one item or more than two.
                                applyDateFilter(listEntities);
                            });
                        });
                    }
                });
                break;
        }
    }

    /**
     * 应用时间筛选到当前选中的标签页Fragment
     * @param timeList 选中的日期列表
     */
    private void applyDateFilter(List<String> timeList) {
        // A size of 2 filters by those bounds; any other non-null size reloads with empty bounds;
        // null also reloads with empty bounds but leaves the label to the caller.
        if (timeList != null) {
            if (timeList.size() == 2) {
                StringBuilder builder = new StringBuilder("");
                // Joins the two dates with " - ", so ["A", "B"] becomes "A - B".
                for (int i = 0; i < timeList.size(); i++) {
                    if (i != 0) {
                        builder.append(" - ");
                    }
                    builder.append(timeList.get(i));
                }
                tvTime.setText(builder.toString());
                
                // 根据当前选中的标签页加载对应的数据
                int currentTab = vpOrder.getCurrentItem();
                switch (currentTab) {
                    case 0:
                        // 待出库
                        ((OutStorageFragment) fragments.get(0)).loadOrders(timeList.get(0), timeList.get(1));
                        break;
                    case 1:
                        // 已出库
                        ((AlreadyStorageFragment) fragments.get(1)).loadRecords(timeList.get(0), timeList.get(1));
                        break;
                    case 2:
                        // 待出货
                        ((BeShippedFragment) fragments.get(2)).loadShipped(timeList.get(0), timeList.get(1));
                        break;
                    case 3:
                        // 已交货
                        ((AlreadyDeliveredFragment) fragments.get(3)).loadOrders(timeList.get(0), timeList.get(1));
                        break;
                }
            } else {
                // 不完整的时间范围
                tvTime.setText("点击选择时间");
                // With one item the label shows the date, but the fragment still loads with empty
                // bounds, so the data is unfiltered.
                if (timeList.size() == 1) {
                    showToast("请选择开始及结束时间");
                    tvTime.setText(timeList.get(0));
                }
                
                // 根据当前选中的标签页加载对应的数据（时间过滤为空）
                int currentTab = vpOrder.getCurrentItem();
                switch (currentTab) {
                    case 0:
                        // 待出库
                        ((OutStorageFragment) fragments.get(0)).loadOrders("", "");
                        break;
                    case 1:
                        // 已出库
                        ((AlreadyStorageFragment) fragments.get(1)).loadRecords("", "");
                        break;
                    case 2:
                        // 待出货
                        ((BeShippedFragment) fragments.get(2)).loadShipped("", "");
                        break;
                    case 3:
                        // 已交货
                        ((AlreadyDeliveredFragment) fragments.get(3)).loadOrders("", "");
                        break;
                }
            }
        } else {
            // 全部时间范围，加载所有数据
            int currentTab = vpOrder.getCurrentItem();
            switch (currentTab) {
                case 0:
                    // 待出库
                    ((OutStorageFragment) fragments.get(0)).loadOrders("", "");
                    break;
                case 1:
                    // 已出库
                    ((AlreadyStorageFragment) fragments.get(1)).loadRecords("", "");
                    break;
                case 2:
                    // 待出货
                    ((BeShippedFragment) fragments.get(2)).loadShipped("", "");
                    break;
                case 3:
                    // 已交货
                    ((AlreadyDeliveredFragment) fragments.get(3)).loadOrders("", "");
                    break;
            }
        }
    }

    /**
     * Pages come from the prebuilt fragments list, so the instances the pager shows are the ones
     * applyDateFilter casts and calls.
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Uses the title count, not fragments.size(), so the two must agree or getItem goes
            // out of range.
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }
}
