/*
 * Pages a fixed list of fragments: the page count is the list's size, and each position returns
 * the fragment stored there.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/*
 * 通用的 ViewPager fragment 适配器，每页一个 fragment
 * */
public class CommonPagerAdapter extends FragmentPagerAdapter {
    /**
     * The list is kept by reference, so changes the caller makes to it change what getCount and
     * getItem report.
     */
    private List<? extends Fragment> fragments;

    public CommonPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
