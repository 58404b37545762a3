/*
 * Shows product analysis as four pages, one per tab title. Each page is a ProductAnalysisFragment
 * created with its tab index, 0 to 3. The tab strip and the ViewPager follow each other: a tab tap
 * moves the pager, and a page swipe selects the matching tab.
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
import com.project.buxiaosheng.View.fragment.ProductAnalysisFragment;
import com.project.buxiaosheng.model.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品分析
 */
public class ProductAnalysisActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;

    /**
     * Order matters: the array position becomes both the tab position and the index passed to the
     * fragment.
     */
    private String[] tabTitles = {"本日","本月","季度","全年"};

    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_analysis;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("产品分析");

        // Keeps one page on each side of the current page alive.
        vpPager.setOffscreenPageLimit(1);
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
            fragments.add(ProductAnalysisFragment.newInstance(i));
        }

        tabLayout.setTabData(tabEntities);
        // onTabSelect moves the pager to the tapped tab; onTabReselect does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Fragments are handed to the adapter in tab order, so page i matches tab i.
        vpPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab strip in step when the user swipes instead of tapping.
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Leaves through exitWithConfirm instead of finishing directly.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
