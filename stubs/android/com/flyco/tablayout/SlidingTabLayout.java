// Stand-in for FlycoTabLayout (com.flyco.tablayout) written for this app.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.Arrays;

/** Tabs over the pages of a ViewPager: a tap turns the pager, a swipe moves the selection. */
public class SlidingTabLayout extends TabStrip {

    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            SlidingTabLayout.super.setCurrentTab(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One tab per title, one title per page of the pager's adapter. */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = vp;
        vp.addOnPageChangeListener(pageListener);
        currentTab = vp.getCurrentItem();
        showTabs(Arrays.asList(titles));
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
    }
}
