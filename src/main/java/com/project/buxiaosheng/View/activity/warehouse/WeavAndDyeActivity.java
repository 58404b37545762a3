/*
 * Shows a two-tab screen for weaving and dyeing. Each tab holds a WeavAndDyeFragment created with
 * its tab index and hosted in a ViewPager. Two listeners keep the segment tab bar and the pager on
 * the same position in both directions.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.WeavAndDyeFragment;

import java.util.ArrayList;
import java.util.List;

public class WeavAndDyeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The order of the titles sets the index each fragment receives: 0 for weaving and 1 for
     * dyeing.
     */
    private String[] tabTitles = {"织造", "染色"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weav_and_dye;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("织造染色");
        tabLayout.setTabData(tabTitles);
        // One fragment is created per title, so a tab and its page share the same index.
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(WeavAndDyeFragment.newInstance(i));
        }
        vpPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        // Swiping the pager moves the tab highlight to match. Only onPageSelected is needed for
        // this.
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
        // Tapping a tab moves the pager to that page. Tapping the current tab again does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * The back arrow simply finishes the activity, with no confirmation.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
