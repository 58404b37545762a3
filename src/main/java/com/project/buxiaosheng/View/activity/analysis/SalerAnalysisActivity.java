/*
 * Salesman-analysis screen with four tabs (本日, 本月, 季度, 全年). Each tab is a SalerAnalysisFragment
 * built with its index 0 to 3. Two listeners keep the tab bar and the ViewPager in step in both
 * directions, and the back icon calls exitWithConfirm.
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
import com.project.buxiaosheng.View.fragment.SalerAnalysisFragment;
import com.project.buxiaosheng.model.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class SalerAnalysisActivity extends BaseActivity {



    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    /**
     * A title's index is also the value passed to SalerAnalysisFragment.newInstance, so the order
     * here sets the period each page gets.
     */
    private String[] titles = {"本日", "本月", "季度", "全年"};
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_saler_analysis;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("业务员分析");
        // Keeps one page on each side of the visible page alive.
        vpPager.setOffscreenPageLimit(1);
        // Tabs and fragments are built in the same loop, so tab position i always matches pager
        // page i.
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
            fragments.add(SalerAnalysisFragment.newInstance(i));
        }

        tabLayout.setTabData(tabEntities);

        // A tab tap moves the pager; tapping the selected tab again does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));

        // A swipe moves the tab highlight, the reverse of the tab listener above.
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


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
