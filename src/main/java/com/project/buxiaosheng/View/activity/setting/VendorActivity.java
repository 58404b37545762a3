/*
 * Shows three vendor tabs, each a VendorFragment built from its index, in a ViewPager driven by a
 * SlidingTabLayout. The add icon opens AddVendorActivity with request code 1. When that request
 * returns result code 1, each fragment in the list reloads through loadVendors.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.VendorFragment;

import java.util.ArrayList;
import java.util.List;

public class VendorActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tab_vendor)
    SlidingTabLayout tabVendor;
    @BindView(R.id.vp_vendor)
    ViewPager vpVendor;


    /**
     * The tab labels; their count sets how many fragments are made, with indexes 0 to 2.
     */
    private String[] titles = {"供货商", "生产商", "加工商"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initViews() {
        tvTitle.setText("厂商");
        ivSearch.setImageResource(R.mipmap.add_icon);

        // Fragments are created only when the list is empty, so calling initViews again does not
        // add a second set.
        if (fragments.size() <= 0){
            for (int i = 0; i < titles.length; i++){
                fragments.add(VendorFragment.newInstance(i));
            }
        }

        // With three pages and a limit of 3, no page is dropped when the user swipes between tabs.
        vpVendor.setOffscreenPageLimit(3);
        vpVendor.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        tabVendor.setViewPager(vpVendor, titles);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1){
            for (int i = 0; i < fragments.size(); i++){
                if (fragments.get(i) != null){
                    ((VendorFragment)fragments.get(i)).loadVendors();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vendor;
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                startIntentForResult(new Intent(this, AddVendorActivity.class), 1);
                break;
        }
    }
}
