/*
 * Hosts the payment-order screens as five swipeable tabs under the title 付款单. initViews builds
 * them once: one TabEntity and one fragment per title, handed to a pager adapter and linked to the
 * sliding tab layout. The search icon opens ReceiptOrderListActivity.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.CustomerRefundFragment;
import com.project.buxiaosheng.View.fragment.PaymentTrimFragment;
import com.project.buxiaosheng.View.fragment.ReceiptOrderFragment;
import com.project.buxiaosheng.model.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 付款单
 */
public class ReceiptOrderActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.vp_receipt_order)
    ViewPager vpReceiptOrder;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Order matters, because each tab's position selects the fragment built for it in initViews.
     */
    private String[] tabTitles = {"供货商付款单", "生产商付款单", "加工商付款单", "调整金额", "客户退款单"};

    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_order;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("付款单");
        ivSearch.setImageResource(2131427444);
        // Both lists are filled in one loop, and only when empty. So tabItems and fragments hold
        // one entry per title and are not doubled if initViews runs again.
        if (tabItems.size() <= 0) {
            for (int i = 0; i < tabTitles.length; i++) {
                tabItems.add(new TabEntity(tabTitles[i], 0, 0));
                // Positions 3 and 4 get their own fragment types. Positions 0 to 2 share
                // ReceiptOrderFragment, which receives the tab index.
                if (i == 3) {
                    fragments.add(PaymentTrimFragment.newInstance());
                } else if (i == 4){
                    fragments.add(CustomerRefundFragment.newInstance());
                } else {
                    fragments.add(ReceiptOrderFragment.newInstance(i));
                }
            }
        }
        vpReceiptOrder.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        // Titles come straight from tabTitles, so their count has to match the five pages in the
        // adapter.
        tabLayout.setViewPager(vpReceiptOrder, tabTitles);
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                startIntent(new Intent(this, ReceiptOrderListActivity.class));
                break;
            default:
                break;
        }
    }
}
