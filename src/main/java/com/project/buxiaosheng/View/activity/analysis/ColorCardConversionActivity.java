/*
 * Shows a titled screen with four period tabs over a pager of ColorCardConversionFragment pages,
 * one page per tab, each built from its tab's index. Tabs and pages stay in step both ways:
 * choosing a tab moves the pager, and swiping the pager selects the matching tab. The back button
 * calls exitWithConfirm().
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
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.ColorCardConversionFragment;
import com.project.buxiaosheng.model.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class ColorCardConversionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    /**
     * One label per tab. The array's length sets how many tabs and fragments initViews creates,
     * and a label's position is the index its fragment is built with (0 for the first).
     */
    private String[] tabTitles = new String[]{"本日", "本月", "季度", "全年"};
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_color_card_conversion;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("色卡转化率");
        // Keeps one page on each side of the visible one alive, so neighbouring fragments are not
        // rebuilt on a swipe.
        vpPager.setOffscreenPageLimit(1);
        // Both lists are filled in the same loop, so tab i and page i always refer to the same
        // period.
        for (int i = 0; i < tabTitles.length; i++) {
            tabItems.add(new TabEntity(tabTitles[i], 0, 0));
            fragments.add(ColorCardConversionFragment.newInstance(i));
        }
        // Runs after the loop, because the tab bar takes its entries from tabItems as filled here.
        tab.setTabData(tabItems);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                vpPager.setCurrentItem(position);
            }
        });
        // The adapter is given the fragments list only after it is complete, so it starts with all
        // four pages.
        vpPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tab.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
