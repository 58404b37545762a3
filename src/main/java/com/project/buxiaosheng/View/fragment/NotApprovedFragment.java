/*
 * Hosts ten approval lists as swipeable pages under a sliding tab strip, one page per document
 * type. loadData builds the page fragments once, attaches them to the ViewPager through the child
 * fragment manager, and links tabs and pages so that selecting either one moves the other. The
 * starting page comes from the "page" argument set by newInstance. refreshFragment lets callers
 * reload a single page by its position in the same order as the titles.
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

public class NotApprovedFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Page fragments, filled by loadData. Each index must match the same index in titles and the
     * matching case in refreshFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels handed to the tab strip. Their count (ten) sets how many pages loadData creates.
     */
    private String[] titles = new String[]{"销售单", "入库单", "报销单", "客户退单", "收款单", "付款单", "厂商退单", "客户出单", "资产管理", "筹资管理"};
    /**
     * Page shown after loadData, read from the "page" argument. It defaults to 0, the first tab.
     */
    private int currentPage = 0;

    public NotApprovedFragment() {
    }

    /**
     * Stores the wanted start page under "page". loadData reads it back, after the pager is set
     * up, to pick the initial tab.
     */
    public static NotApprovedFragment newInstance(int page) {
        Bundle args = new Bundle();

        NotApprovedFragment fragment = new NotApprovedFragment();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Each page is cast to its known type by position, so reordering pages without updating these
     * cases throws ClassCastException. Pages reload in different ways: some take
     * refresh, others update("").
     */
    public void refreshFragment(int position) {
        // get runs before the switch, so position must be 0–9 and loadData must already have
        // filled the list. Otherwise get throws on the empty or shorter list.
        if (fragments.get(position) != null) {
            switch (position) {
                case 0:
                    ((SalesOrderFragment) fragments.get(position)).refresh();
                    break;
                case 1:
                    ((ReceiptFragment) fragments.get(position)).update("");
                    break;
                case 2:
                    ((ReimbursementFragment) fragments.get(position)).refresh();
                    break;
                case 3:
                    ((ReturnFormFragment) fragments.get(position)).update("");
                    break;
                case 4:
                    ((ApprovalReceiptFragment) fragments.get(position)).refresh();
                    break;
                case 5:
                    ((AppraovalPaymentFragment) fragments.get(position)).refresh();
                    break;
                case 6:
                    ((FactoryReturnFormFragment) fragments.get(position)).update("");
                    break;
                case 7:
                    ((CustomerOrderApprovalFragment) fragments.get(position)).update("");
                    break;
                case 8:
                    ((AssetManagementFragment) fragments.get(position)).update("");
                    break;
                case 9:
                    ((FinancingManagemantFragment) fragments.get(position)).update("");
                    break;
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_abstracts;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void loadData() {

        // Pages are created only on the first call. Later calls reuse the same instances, so each
        // list keeps its state and refreshFragment still points at the live fragments.
        if (fragments.size() == 0) {
            for (int i = 0; i < titles.length; i++) {
                if (i == 0) {
                    fragments.add(SalesOrderFragment.newInstance(0));
                } else if (i == 1) {
                    fragments.add(ReceiptFragment.newInstance(0));
                } else if (i == 2) {
                    fragments.add(ReimbursementFragment.newInstance(0));
                } else if (i == 3) {
                    fragments.add(ReturnFormFragment.newInstance(0));
                } else if (i == 4) {
                    fragments.add(ApprovalReceiptFragment.newInstance(0));
                } else if (i == 5) {
                    fragments.add(AppraovalPaymentFragment.newInstance(0));
                } else if (i == 6) {
                    fragments.add(FactoryReturnFormFragment.newInstance(0));
                } else if (i == 7) {
                    fragments.add(CustomerOrderApprovalFragment.newInstance(0));
                } else if (i == 8) {
                    fragments.add(AssetManagementFragment.newInstance(0));
                } else {
                    fragments.add(FinancingManagemantFragment.newInstance(0));
                }
            }
        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewpager.setAdapter(new CommonPagerAdapter(getChildFragmentManager(), fragments));
        // The limit equals the page count, so the pager keeps all ten pages alive instead of
        // destroying those off screen.
        viewpager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewpager, titles);
        // Tapping a tab moves the pager. Reselecting the current tab does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Swiping updates the selected tab, which keeps both widgets in step in both directions.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

        // Runs after the adapter and listeners are set, so the jump to the start page also updates
        // the tab through the page-change listener.
        if (getArguments() != null) {
            currentPage =  getArguments().getInt("page", 0);
        }
        viewpager.setCurrentItem(currentPage);
    }


}
