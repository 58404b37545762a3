/*
 * Hosts two tabbed pages, one for purchase and one for processing demands, in a ViewPager. The
 * pager and a segment tab bar are kept in step: selecting a tab moves the pager, and swiping the
 * pager updates the tab. The search icon is replaced by an add icon, and tapping it opens the
 * demand list screen.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.StockDemanProcessFragment;
import com.project.buxiaosheng.View.fragment.StockDemandPurchaseFragment;

import java.util.ArrayList;
import java.util.List;

public class StockDemandActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    /**
     * Tab and pager use the same position index, so this order has to match the order of the
     * fragments: position 0 is the purchase fragment and position 1 the processing fragment.
     */
    private String[] tabTitles = new String[]{"采购", "加工"};
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_demand;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("备货需求");
        tabLayout.setTabData(tabTitles);
        ivSearch.setImageResource(R.mipmap.icon_add);
        // The guard stops the two fragments from being added again if the list already holds them
        // when initViews runs.
        if (fragments.size() <= 0) {
            fragments.add(StockDemandPurchaseFragment.newInstance());
            fragments.add(StockDemanProcessFragment.newInstance());
        }
        // onTabSelect moves the pager to the chosen position, and onTabReselect does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // CommonPagerAdapter is given the support fragment manager and the fragment list, in tab
        // order.
        vpPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the user swipes the pager instead of tapping a
                // tab.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back calls finish directly, without asking for confirmation.
                finish();
                break;
            case R.id.iv_search:

                // This slot now shows the add icon set in initViews, and tapping it opens
                // StockDemandListActivity.
                startIntent(new Intent(this,StockDemandListActivity.class));
                break;
        }
    }
}
