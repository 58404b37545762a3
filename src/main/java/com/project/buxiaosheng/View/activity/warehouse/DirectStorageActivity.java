/*
 * Shows a two-tab pager with one DirectStorageFragment for each entry of tabTitles, a segment tab
 * bar above it, and a search icon that opens DirectStorageListActivity. Two listeners keep the tab
 * bar and the pager on the same index, whichever side the user moves. initViews builds the pages
 * first and then calls loadUnits. loadUnits fetches the business's product item list and appends
 * each entry to units as an OptionItem of name and id. getUnits hands out that same list, which
 * stays empty until the reply arrives.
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

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.DirectStorageFragment;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.network.price.ProductApiImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直接入库页面
 *
 */
public class DirectStorageActivity extends BaseActivity {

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
     * 类别标题
     */
    private String[] tabTitles = {"采购", "加工"};
    /**
     * 填充的fragment
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled only by loadUnits on the main thread. Entries are appended and never cleared, and the
     * list stays empty if the request fails.
     */
    private List<OptionItem> units = new ArrayList<>();

    /**
     * Puts the current businessId into the map, passes it through SignedParamsBuilder, runs the
     * request on the io scheduler and handles the reply on the main thread. On code 200 each
     * FilterItem becomes OptionItem(name, id), so a reply of three items adds three entries in
     * reply order. Any other code shows the server message, and a null reply shows a fixed toast;
     * in both cases units is left unchanged.
     */
    private void loadUnits() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("businessId", UserManager.getInstance().getBusinessId(DirectStorageActivity.this));
        paramsMap = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
        ProductApiImpl api = new ProductApiImpl();
        api.getProductItemList(paramsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FilterItem>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<FilterItem>> listBaseResponse) {
                        dismissDialog();
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                for(int i=0;i<listBaseResponse.getData().size();i++){
                                    OptionItem entity = new OptionItem(listBaseResponse.getData().get(i).getName(), listBaseResponse.getData().get(i).getId());
                                    units.add(entity);
                                }
                            } else {
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取单位列表失败");
                        }

                    }

                });
    }

    @Override
    protected int getLayoutId() {
        // Sets the inherited needConfirmExit flag whenever the layout id is requested.
        needConfirmExit = true;
        return R.layout.activity_direction_storage;
    }

    /**
     * Returns the live field rather than a copy, so callers see entries added later, and any
     * change they make alters this list.
     */
    public List<OptionItem> getUnits() {
        return units;
    }

    /**
     * Back asks for confirmation through exitWithConfirm; the search icon opens
     * DirectStorageListActivity with no extras.
     */
    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                startIntent(new Intent(DirectStorageActivity.this, DirectStorageListActivity.class));
                break;
        }
    }


    @Override
    protected void initViews() {
        tvTitle.setText("直接入库");
        tabLayout.setTabData(tabTitles);
        ivSearch.setImageResource(R.mipmap.ic_search);
        // Passes the tab index to newInstance, so pages 0 and 1 line up with the two titles and
        // the pager holds as many fragments as tabTitles has entries.
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(DirectStorageFragment.newInstance(i));
        }
        vpPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        // Selecting a tab moves the pager, and onPageSelected below moves the tab bar back in
        // step. Reselecting the current tab does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                vpPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Runs after the pager is set up, so the pages already exist while units is still empty.
        loadUnits();
    }



}
