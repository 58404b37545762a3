/*
 * Runs the client management screen, where a tab strip and a view pager share one list of
 * client-list pages, and a filter popup is filled from a label list fetched from the server.
 * initViews builds the tabs and pages and removes some of them by user type. It then links the tab
 * strip and pager so each follows the other, and its last step is to call loadClients. Choosing a
 * label stores its name in selectedName and reloads every page with it, while adding a label posts
 * it and then reloads the label list.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.fragment.ClientListFragment;
import com.project.buxiaosheng.View.pop.GroupPopup;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.model.TabEntity;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientManageActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivAddClient)
    ImageView ivAddClient;
    @BindView(R.id.tabClient)
    CommonTabLayout tabClient;
    @BindView(R.id.llFilter)
    LinearLayout llFilter;
    @BindView(R.id.vpClient)
    ViewPager vpClient;
    @BindView(R.id.mRootView)
    View mRootView;
    /**
     * Titles in their original tab order. Each title's index is also the argument passed to
     * ClientListFragment.newInstance, so the removals in initViews shift page positions but not
     * the fragment arguments.
     */
    private String[] tabTitles = {"我负责的","全公司的","无人负责的","本门店的","冻结的"};

    /**
     * Pages for the pager, matched to tabEntities by index. Both lists must get the same removals,
     * or the tab at a position would no longer match the page at that position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Label list handed to filterPopup by reference. loadClients refills it in place and then asks
     * the popup to redraw, so it must not be replaced with a new list object.
     */
    private List<FilterItem> clientList = new ArrayList<>();
    private GroupPopup filterPopup;
    /**
     * Label name passed to every page on reload. It is null until a label is chosen, and "" when
     * the popup reports no item.
     */
    private String selectedName;

    @OnClick({R.id.ivBack, R.id.ivSearch, R.id.ivAddClient, R.id.llFilter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                startIntent(new Intent(this, ClientSearchActivity.class));
                break;
            case R.id.ivAddClient:
                // Request code 1 is matched in onActivityResult, so the add screen must answer
                // with result code 1 for the pages to reload.
                startIntentForResult(new Intent(this, AddClientActivity.class), 1);
                break;
            case R.id.llFilter:
                // filterPopup is created in initViews, so a tap that comes before that is ignored
                // rather than failing.
                if (null != filterPopup) {
                    filterPopup.showAtGravity(mRootView, Gravity.END);
                    setBackgroundDim(0.7f);
                }
                break;
        }
    }

    /**
     * Posts a new label name along with the user's company id. On a 200 code it shows the server's
     * message and calls loadClients so the popup lists the new label. Any other code, or a null
     * response, only shows a toast.
     */
    private void addClient(String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        map.put("name", name);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(context, map);
        new CustomerApi().addLabel(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissDialog();
                        super.onNext(response);
                        if (null != response) {
                            if (response.getCode() == 200) {
                                showToast(response.getMessage());
                                loadClients();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("添加失败");
                        }
                    }
                });
    }

    /**
     * Fetches the labels using only the signed base parameters and replaces clientList's contents.
     * Because it calls filterPopup.notifyDataChanged, it must run only after initViews has created
     * the popup.
     */
    private void loadClients() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new CustomerApi().getLabelList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FilterItem>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<FilterItem>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (null != response) {
                            if (response.getCode() == 200) {
                                // Clearing and refilling keeps the same list object that the popup
                                // holds.
                                if (clientList.size() > 0)
                                    clientList.clear();
                                clientList.addAll(response.getData());
                                filterPopup.notifyDataChanged();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取标签列表失败");
                        }
                    }
                });

    }

    /**
     * Calls reload(1, selectedName) on each page, which restarts it at page 1 with the current
     * label. The loop stops at the first null entry, so pages after a null are not reloaded.
     */
    private void refreshFragments() {
        for (int i = 0; i < fragments.size(); i++) {
            if (null == fragments.get(i))
                break;
            ((ClientListFragment) fragments.get(i)).reload(1, selectedName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pairs 1/1 and 2/2 reload the pages; any other pair, such as a cancelled child
        // screen, leaves them as they are.
        if (requestCode == 1 && resultCode == 1)
            refreshFragments();
        if (requestCode == 2 && resultCode == 2)
            refreshFragments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_manage;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("客户管理");
        // Guard so a repeated call does not add a second set of five pages and tabs.
        if (fragments.size() <= 0) {
            for (int i = 0; i < tabTitles.length; i++) {
                fragments.add(ClientListFragment.newInstance(i));
                tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
            }
        }
        // some tabs are hidden depending on the user type
        if (UserManager.getInstance().getUserType(this) == 0){
            // The removals run on a list that shifts after each one. For user type 0, remove(1)
            // takes original index 1, leaving 0, 2, 3, 4, and then remove(2) takes original index
            // 3, leaving 0, 2 and 4. Type 2 keeps 0, 2, 3 and 4, and any other type keeps all
            // five.
            fragments.remove(1);
            tabEntities.remove(1);
            fragments.remove(2);
            tabEntities.remove(2);
        }else if (UserManager.getInstance().getUserType(this) == 2){
            fragments.remove(1);
            tabEntities.remove(1);
        }
        // The adapter reads tabEntities.size() and takes fragments by position, so it is created
        // only after the removals.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        vpClient.setAdapter(adapter);
        vpClient.setOffscreenPageLimit(4);
        tabClient.setTabData(tabEntities);
        filterPopup = new GroupPopup(context, clientList, 2);
        filterPopup.setOnAddListener(name -> {
            addClient(name);
        });
        // A null item clears the filter with "". In either case every page reloads and the popup
        // closes.
        filterPopup.setOnItemSelectListener(item -> {
            if (null != item) {
                selectedName = item.getName();
            } else {
                selectedName = "";
            }
            refreshFragments();
            filterPopup.dismiss();
        });
        tabClient.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpClient.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // This call replaces the limit of 4 set above. A limit of 5 is at least the page count, so
        // once created, no page is torn down when the user swipes away from it.
        vpClient.setOffscreenPageLimit(tabTitles.length);
        vpClient.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                tabClient.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Comes last because the success path of loadClients uses filterPopup, which is created
        // above.
        loadClients();
    }

    /**
     * Serves pages from fragments but takes the count from tabEntities, which relies on both lists
     * having equal length after the removals in initViews.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        private TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabEntities.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
