/*
 * Hosts three ProductionInstructionListFragment pages, made by newInstance(0..2), in a ViewPager
 * that is kept in step with a segment tab bar in both directions. A date range and a search
 * keyword are held in startDate, endDate and searchKeyword. Whenever one of them changes, or a
 * production receipt opened from here returns RESULT_OK, refreshList passes all three to every
 * page through filter. Dates come from DateRangePopup, which can hand over to DateFilterPopup for
 * a custom range; both popups receive selectedDates so they can show the current choice.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.ProductionInstructionListFragment;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 生产指示单列表：全部、未完成、已完成三页，按时间和关键字筛选
 */
public class ProductionInstructionListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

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
     * 第 i 页由 newInstance(i) 建：0 全部，1 未完成，2 已完成
     */
    private String[] tabTitles = {"全部", "未完成", "已完成"};

    /**
     * Index i holds the page for tab i; every element is a ProductionInstructionListFragment,
     * which refreshList relies on when it casts.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The dates picked last, handed to each popup so it can show them.
     */
    private List<String> selectedDates = new ArrayList<>();

    /**
     * Empty when no date filter is set; start and end are equal when a single day is picked.
     */
    private String startDate = "";

    private String endDate = "";

    /**
     * Read from etSearch only when the search key is pressed, not on each keystroke.
     */
    private String searchKeyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_instruction_list;
    }

    /**
     * 用当前时间和关键字从第一页重新加载每一页（完成指示单后由列表页调用）
     */
    public void refreshList() {
        // Pages are refreshed in tab order with the same filters, so all three stay consistent
        // whichever one is visible.
        for (int i = 0; i < fragments.size(); i++) {
            ((ProductionInstructionListFragment) fragments.get(i)).filter(startDate, endDate, searchKeyword);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 生产收货（请求码 100）保存后刷新
        if (requestCode == 100 && resultCode == RESULT_OK) {
            refreshList();
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_selectDate})
    public void onViewClicked(View view) {
        // iv_back and ll_selectDate are the only ids bound to this handler.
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
                        // Cleared before the size check, so every branch starts from an empty
                        // selection.
                        selectedDates.clear();
                        // One date filters a single day: [A] sets both start and end to A and
                        // shows A as the label.
                        if (dates != null && dates.size() == 1) {
                            selectedDates.addAll(dates);
                            startDate = dates.get(0);
                            endDate = dates.get(0);
                            tvDate.setText(dates.get(0));
                        } else if (dates != null && dates.size() == 2) {
                            // Two dates give a range: [A, B] sets start A and end B and shows the
                            // label A 至 B.
                            selectedDates.addAll(dates);
                            startDate = dates.get(0);
                            endDate = dates.get(1);
                            tvDate.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                        } else if (dates != null) {
                            // Any other non-null count, such as an empty list or three dates,
                            // shows 请选择时间 and returns without refreshing. startDate, endDate and
                            // the label stay as they were, while selectedDates is now empty.
                            showToast("请选择时间");
                            return;
                        } else {
                            // A null list removes the date filter, resets the label, then falls
                            // through to the refresh.
                            startDate = "";
                            endDate = "";
                            tvDate.setText("可筛选时间");
                        }
                        refreshList();
                    }

                    @Override
                    public void onCustomDate() {
                        // The popup swap and the label update are posted to the UI thread.
                        runOnUiThread(() -> {
                            dateRangePopup.dismiss();
                            DateFilterPopup filterPopup = new DateFilterPopup(context, selectedDates);
                            filterPopup.showAsDropDown(llSelectDate);
                            filterPopup.setOnResultListener(dates -> {
                                // The reference is replaced with the popup's list rather than
                                // copied into, so later popups receive that list.
                                selectedDates = dates;
                                // Only exactly two dates set a range, shown as A - B; any other
                                // count clears the date filter.
                                boolean range = dates.size() == 2;
                                startDate = range ? dates.get(0) : "";
                                endDate = range ? dates.get(1) : "";
                                tvDate.setText(range ? dates.get(0) + " - " + dates.get(1) : "可筛选时间");
                                refreshList();
                            });
                        });
                    }
                });
                break;
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("生产指示单列表");
        // Tab titles are set before the pages are made, and both use tabTitles.length, so tab i
        // and page i match.
        tabLayout.setTabData(tabTitles);
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(ProductionInstructionListFragment.newInstance(i));
        }
        vpPage.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        // With three pages a limit of 2 keeps every page alive, so refreshList's filter also
        // reaches fragments that are not visible.
        vpPage.setOffscreenPageLimit(fragments.size() - 1);
        // Selecting a tab moves the pager, and swiping a page moves the tab; reselecting the
        // current tab does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                vpPage.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        vpPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action reads the keyword and refreshes; an empty box sends an
            // empty keyword.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKeyword = etSearch.getText().toString();
                refreshList();
            }
            // Returning true consumes every editor action, including ones that are not search.
            return true;
        });
    }
}
