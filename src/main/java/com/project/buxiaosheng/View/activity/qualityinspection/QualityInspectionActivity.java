/*
 * Hosts three QualityInspectionFragment pages under a segment tab bar and opens
 * AddQualityInspectionActivity from the add icon. The tab index and the page index are the same
 * number, and each control moves the other.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 质检：全部、质检中、已完成三个列表页（QualityInspectionFragment 的 type 0、1、2），右上角新增质检
 */
public class QualityInspectionActivity extends BaseActivity {
    private final String[] tabTitles = {"全部", "质检中", "已完成"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quality_inspection;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("质检");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_add).setOnClickListener(v -> startIntent(new Intent(this, AddQualityInspectionActivity.class)));
        SegmentTabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager vpPager = findViewById(R.id.vp_pager);
        tabLayout.setTabData(tabTitles);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            // Loop index i becomes the fragment's type, so the page order must follow tabTitles: 0
            // for the first title, 1 for the second, 2 for the third.
            fragments.add(QualityInspectionFragment.newInstance(i));
        }
        vpPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        // Swiping the pager moves the tab highlight; the tab listener below does the reverse.
        vpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpPager.setCurrentItem(position);
            }

            // Tapping the tab that is already selected does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }
}
