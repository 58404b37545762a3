/*
 * Shows a tab strip over a ViewPager of ten child list fragments, one per entry in tabTitles.
 * initViews builds the children once into the fragments list and hands them to a
 * CommonPagerAdapter backed by the child fragment manager. It then wires the tab strip and pager
 * to follow each other and opens the page given by the "page" argument. refreshFragment lets
 * outside code reload one child by its index. It casts that child by position, so the order in
 * initViews, the titles array and the switch in refreshFragment must stay the same.
 */
package com.project.buxiaosheng.View.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FinishApprovedFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Children in tab order, so fragments.get(i) is the page labelled tabTitles[i]; it is a field
     * of the fragment instance, so it lives on when only the view is rebuilt.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Ten labels; the length of this array sets how many children initViews creates and how many
     * tabs the strip shows.
     */
    private String[] tabTitles = {"销售单", "入库单", "报销单", "客户退单", "收款单","付款单","厂商退单","客户出单","资产管理","筹资管理"};
    /**
     * Tab to open first; it stays 0 when no arguments are set.
     */
    private int pageIndex;

    /**
     * Stores page under "page", which initViews reads to choose the first visible tab; for example
     * newInstance(3) opens the fourth tab.
     */
    public static FinishApprovedFragment newInstance(int page) {

        Bundle args = new Bundle();
        FinishApprovedFragment fragment = new FinishApprovedFragment();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing here; each child is created in initViews.
     */
    @Override
    protected void loadData() {

    }

    /**
     * index must lie within the tabs (0 to 9), or the list lookup throws. A child that is not
     * resumed is skipped and is not refreshed.
     */
    public void refreshFragment(int index) {
        if (fragments.get(index) == null) {
            return;
        }
        if (!fragments.get(index).isResumed()) {
            return;
        }
        // Each cast names the class added at the same position in initViews, so moving a child in
        // one place and not the other throws ClassCastException here. Some children reload through
        // refresh() and others through update("") with an empty string.
        switch (index) {
            case 0:
                ((SalesOrderFragment) fragments.get(index)).refresh();
                break;
            case 1:
                ((ReceiptFragment) fragments.get(index)).update("");
                break;
            case 2:
                ((ReimbursementFragment) fragments.get(index)).refresh();
                break;
            case 3:
                ((ReturnFormFragment) fragments.get(index)).update("");
                break;
            case 4:
                ((ApprovalReceiptFragment) fragments.get(index)).refresh();
                break;
            case 5:
                ((AppraovalPaymentFragment) fragments.get(index)).refresh();
                break;
            case 6:
                ((FactoryReturnFormFragment) fragments.get(index)).update("");
                break;
            case 7:
                ((CustomerOrderApprovalFragment) fragments.get(index)).update("");
                break;
            case 8:
                ((AssetManagementFragment) fragments.get(index)).update("");
                break;
            case 9:
                ((FinancingManagemantFragment) fragments.get(index)).update("");
                break;
        }
    }

    @Override
    protected void initViews() {
        // Building the children only when the list is empty stops a rebuilt view from adding a
        // second set of ten.
        if (fragments.size() == 0) {
            // Position i gets the class that refreshFragment casts at case i. Every child is
            // created with the argument 1.
            for (int i = 0; i < tabTitles.length; i++) {
                if (i == 0) {
                    fragments.add(SalesOrderFragment.newInstance(1));
                } else if (i == 1) {
                    fragments.add(ReceiptFragment.newInstance(1));
                } else if (i == 2) {
                    fragments.add(ReimbursementFragment.newInstance(1));
                } else if (i == 3) {
                    fragments.add(ReturnFormFragment.newInstance(1));
                } else if (i == 4) {
                    fragments.add(ApprovalReceiptFragment.newInstance(1));
                } else if (i == 5) {
                    fragments.add(AppraovalPaymentFragment.newInstance(1));
                } else if (i == 6) {
                    fragments.add(FactoryReturnFormFragment.newInstance(1));
                } else if (i == 7) {
                    fragments.add(CustomerOrderApprovalFragment.newInstance(1));
                } else if (i == 8) {
                    fragments.add(AssetManagementFragment.newInstance(1));
                } else {
                    fragments.add(FinancingManagemantFragment.newInstance(1));
                }
            }
        }
        // The child fragment manager nests the pages inside this fragment, so their lifecycle
        // follows this one.
        viewpager.setAdapter(new CommonPagerAdapter(getChildFragmentManager(), fragments));
        //设置多个item
        viewpager.setOffscreenPageLimit(fragments.size());
        //添加指示器
        tabLayout.setViewPager(viewpager, tabTitles);
        //设置选择事件
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager; the page listener below does the reverse, so
                // either control keeps the other in step.
                viewpager.setCurrentItem(position);
            }
        });
        //设置切换事件
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // getInt falls back to 0 when the arguments have no "page" key.
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("page", 0);
        }
        // Called after the listeners are attached, so a change of page also updates the tab strip.
        viewpager.setCurrentItem(pageIndex);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the tab_layout and viewpager ids, because the binding requires
        // both.
        return R.layout.fragment_finish_approved;
    }
}
