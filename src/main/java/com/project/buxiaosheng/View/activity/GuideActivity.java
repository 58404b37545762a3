/*
 * Onboarding screen that hosts a ViewPager of GuideFragment pages, each one built from its
 * zero-based position by the adapter set up in initViews.
 */
package com.project.buxiaosheng.View.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.fragment.GuideFragment;

/**
 * 新手引导：三页 GuideFragment，最后一页的按钮进入登录
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        disableSlide();
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return GuideFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                // The count is fixed, so getItem only ever receives positions 0, 1 and 2, and
                // adding a page means raising this number.
                return 3;
            }
        });
    }
}
