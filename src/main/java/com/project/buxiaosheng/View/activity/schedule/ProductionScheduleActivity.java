/*
 * Lists production schedules on three pages, All, In progress and Done. Each page is a
 * ProductionScheduleFragment created with its tab index and the activityType extra. The tab bar
 * and the ViewPager update each other, so switching either one moves the other. A keyboard search
 * and refreshSchedule both pass the current search text to applyFilter on every page, with the
 * first two filter values empty. activityType 1 changes the title and hides the add button.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 排产单列表（仓库里的生产跟踪也用它，activityType 为 1）：全部、进行中、已完成三页，
 * 可按单号等关键字搜索；排产时可新增排产单。
 */
public class ProductionScheduleActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.vp_page)
    ViewPager vpPage;

    /**
     * The number and order of these titles set the page count and the index each fragment
     * receives.
     */
    private final String[] tabTitles = {"全部", "进行中", "已完成"};
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Read from the Intent with a default of 0; only 1 changes how the screen looks.
     */
    private int activityType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_schedule;
    }

    @Override
    protected void initViews() {
        activityType = getIntent().getIntExtra("activityType", 0);
        tvTitle.setText(activityType == 1 ? "生产跟踪" : "排产单");
        // 生产跟踪只看进度，不新建
        ivAdd.setVisibility(activityType == 1 ? View.GONE : View.VISIBLE);
        tabLayout.setTabData(tabTitles);
        for (int i = 0; i < tabTitles.length; i++) {
            // The fragments go in tab order, so list index, page index and tab index are all the
            // same.
            fragments.add(ProductionScheduleFragment.newInstance(i, activityType));
        }
        vpPage.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        // With three pages the limit is 2, so every page stays loaded and a filter reaches pages
        // that are not on screen.
        vpPage.setOffscreenPageLimit(fragments.size() - 1);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpPage.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vpPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This mirrors the tab listener above, so swiping the pager also moves the tab
                // highlight.
                tabLayout.setCurrentTab(position);
            }
        });
        // The fragments list holds only ProductionScheduleFragment pages, which makes the casts
        // below hold.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                for (Fragment fragment : fragments) {
                    ((ProductionScheduleFragment) fragment).applyFilter("", "", etSearch.getText().toString());
                }
            }
            // Returns true for every editor action, so the field consumes them all, though only
            // the search action filters.
            return true;
        });
    }

    /**
     * 收到排产推送时由 PushReceiver 调用：各页按当前搜索条件从第一页重新加载
     */
    public void refreshSchedule() {
        for (Fragment fragment : fragments) {
            ((ProductionScheduleFragment) fragment).applyFilter("", "", etSearch.getText().toString());
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                // No "id" extra is passed, so the add screen opens in new-schedule mode.
                startIntent(new Intent(this, AddProductionScheduleActivity.class));
                break;
        }
    }
}
