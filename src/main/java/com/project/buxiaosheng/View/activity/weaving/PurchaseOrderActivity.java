/*
 * Shows purchase orders on three tabs, each a PurchaseOrderFragment, and keeps one filter that
 * applies to all of them: a start date, an end date and a search keyword. The tab strip and the
 * ViewPager each move the other when the user switches pages. The date popups, the keyboard search
 * action and a result for request code 100 all update the filter fields and then call
 * refreshFragments. That method sends the current filter to every fragment.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.PurchaseOrderFragment;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购指示单
 */
public class PurchaseOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.vp_page)
    ViewPager vpPage;

    @BindView(R.id.ll_selectDate)
    View llSelectDate;

    /**
     * The order of these titles sets the tab order, and each index is passed to
     * PurchaseOrderFragment.newInstance in initViews.
     */
    private String[] tabTitles = {"全部", "未完成", "已完成"};

    /**
     * Filled in initViews with one fragment per tab title. The pager adapter reads this same list,
     * and refreshFragments walks it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The date popups receive this list to show the current choice. It is refilled after each
     * pick, or, on the custom path, replaced by the list the popup returns.
     */
    private List<String> selectedDates = new ArrayList<>();

    /**
     * startDate, endDate and searchKeyword stay null until the user first sets them. They are sent
     * as they are, null or empty, on each refresh.
     */
    private String startDate;

    private String endDate;

    private String searchKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_order;
    }

    public void refreshFragments() {
        // Every element is cast to PurchaseOrderFragment, so the list must hold only that type.
        for (int i = 0; i < fragments.size(); i++) {
            PurchaseOrderFragment fragment = (PurchaseOrderFragment) fragments.get(i);
            fragment.search(startDate, endDate, searchKeyword);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 reloads all tabs with the filter that was already set.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            refreshFragments();
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_search, R.id.ll_selectDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.ll_selectDate:
                DateRangePopup dateRangePopup = new DateRangePopup(this, selectedDates);
                dateRangePopup.showAsDropDown(llSelectDate);
                dateRangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dates) {
                        // The selection is cleared and refilled before the size is checked. A list
                        // of zero dates or more than two therefore stays stored, while startDate
                        // and endDate keep their old values and no refresh runs.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            // One date filters a single day, so start and end are the same. Two
                            // dates, A and B, become the label "A 至 B".
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvDate.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvDate.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null result clears the filter: start and end become empty and
                            // the label shows the placeholder, as an empty custom range does.
                            selectedDates.clear();
                            startDate = "";
                            endDate = "";
                            tvDate.setText("可筛选时间");
                        }
                        refreshFragments();
                    }

                    @Override
                    public void onCustomDate() {
                        // The range popup is dismissed before the custom popup opens at the same
                        // anchor, so only one popup is showing. The result goes through
                        // setDateRange, which sets the fields, refreshes and updates the label.
                        runOnUiThread(() -> {
                            dateRangePopup.dismiss();
                            DateFilterPopup filterPopup = new DateFilterPopup(context, selectedDates);
                            filterPopup.showAsDropDown(llSelectDate);
                            filterPopup.setOnResultListener(new DateFilterPopup.DateResultListener() {
                                @Override
                                public void onResult(List<String> dates) {
                                    selectedDates = dates;
                                    setDateRange(dates);
                                }
                            });
                        });

                    }
                });
                break;
            case R.id.iv_search:
                // The search icon has no action of its own. Searching starts from the keyboard
                // action on etSearch.
                break;
        }
    }

    @Override
    protected void initViews() {
        ivSearch.setImageResource(R.mipmap.blue_search);
        tvTitle.setText("采购指示单列表");
        tabLayout.setTabData(tabTitles);
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(PurchaseOrderFragment.newInstance(i));
        }
        vpPage.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                vpPage.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        // Every editor action is consumed by returning true, but only IME_ACTION_SEARCH reads the
        // keyword and reloads the tabs.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKeyword = etSearch.getText().toString();
                refreshFragments();
            }
            return true;
        });

        // With three tabs the limit is 2, so the two pages that are not showing are kept beside
        // the current one.
        vpPage.setOffscreenPageLimit(fragments.size() - 1);
        vpPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 设置时间
     */
    private void setDateRange(List<String> dates) {
        StringBuilder builder = new StringBuilder();
        // Only exactly two dates set a range, shown as "A - B". Any other size, including empty,
        // clears both dates and restores the placeholder label. The refresh runs before the label
        // text is set.
        if (dates.size() == 2) {
            for (int i = 0; i < dates.size(); i++) {
                if (i != 0) {
                    builder.append(" - ");
                }
                builder.append(dates.get(i));
                if (i == 0) {
                    startDate = dates.get(0);
                } else {
                    endDate = dates.get(1);
                }
            }
        } else {
            builder.append("可筛选时间");
            startDate = "";
            endDate = "";
        }
        refreshFragments();
        tvDate.setText(builder.toString());
    }
}
