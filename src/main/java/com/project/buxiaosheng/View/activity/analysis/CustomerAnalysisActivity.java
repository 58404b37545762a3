/*
 * Shows four customer-analysis pages, one CustomerAnalysisFragment per period title, under a tab
 * bar. Tab selection moves the pager and pager swipes move the tab highlight, so the two stay on
 * the same index.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.CustomerAnalysisFragment;
import com.project.buxiaosheng.model.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户分析
 */
public class CustomerAnalysisActivity extends BaseActivity {

    /**
     * The order sets each page's index: position i here is both the tab and the argument passed to
     * CustomerAnalysisFragment.newInstance.
     */
    private String[] tabTitles = new String[]{"本日", "本月", "季度", "全年"};
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_analysis;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("客户分析");
        // Keeps one page on each side of the current page alive while swiping.
        vpPager.setOffscreenPageLimit(1);
        // Tabs and fragments are added in the same loop so tab i and page i always match.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
            fragments.add(CustomerAnalysisFragment.newInstance(i));
        }

        tabLayout.setTabData(tabEntities);
        // Tab taps move the pager; reselecting the current tab does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                vpPager.setCurrentItem(position);
            }
        });

        vpPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        // Swipes update the highlighted tab; scroll progress and state are not used.
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * The back button goes through exitWithConfirm instead of finishing directly.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
