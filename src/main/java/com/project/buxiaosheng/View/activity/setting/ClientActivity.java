/*
 * Shows customers in three swipeable pages, one ClientManageFragment per tab title, keeps the tab
 * strip and pager in step, and offers a tag filter popup. initViews builds the fragments and tab
 * entries, wires the popup, tab and pager listeners, and then fetches the tag list from the
 * server. Tag selection, a returning add-client screen and updateData all fan out to every
 * fragment through loadCustomers. clientTags is handed to the popup when it is built, and
 * loadClientTags later refills that same list in place before telling the popup to refresh. The
 * filter popup exists only after initViews, and updateData does nothing until all three fragments
 * exist.
 */
package com.project.buxiaosheng.View.activity.setting;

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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.AddClientActivity;
import com.project.buxiaosheng.View.activity.sales.ClientSearchActivity;
import com.project.buxiaosheng.View.fragment.ClientManageFragment;
import com.project.buxiaosheng.View.pop.GroupPopup;
import com.project.buxiaosheng.model.TabEntity;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientActivity extends BaseActivity
{
    /**
     * One pager page and one tab per entry. Its length (3) also drives getCount and the guard in
     * updateData.
     */
    private String[] tabTitles = new String[]{"全公司的", "无人负责的", "冻结的"};
    /**
     * Filled once in initViews in the same order as tabTitles, so fragment i belongs to tab i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ClientPagerAdapter pagerAdapter;
    /**
     * Tags offered by the filter popup. The list is refilled in place and never reassigned, so the
     * list object handed to the popup stays the same.
     */
    private List<FilterItem> clientTags = new ArrayList<>();
    /**
     * Null until initViews runs; the filter click checks for that.
     */
    private GroupPopup filterPopup;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_add_client)
    ImageView ivAddClient;
    @BindView(R.id.tab_client)
    CommonTabLayout tabClient;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.vp_client)
    ViewPager vpClient;
    @BindView(R.id.rootView)
    View mRootView;


    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_client;
    }

    /**
     * Dispatches the four bound clicks. The add-client screen is started with request code 1,
     * which onActivityResult matches.
     */
    @OnClick({R.id.iv_back, R.id.iv_search,R.id.iv_add_client,R.id.ll_filter})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(this, ClientSearchActivity.class);
                startIntent(intent);
                break;
            case R.id.iv_add_client:
                startIntentForResult(new Intent(this,AddClientActivity.class),1);
                break;
            case R.id.ll_filter:
                // Before initViews the popup is null and the click does nothing. While the popup
                // is shown the window behind it is dimmed to 0.7, and it is restored to 1.0 on
                // dismiss; the dismiss listener is set again on each show.
                if (filterPopup != null) {
                    filterPopup.showAtGravity(mRootView, Gravity.END);
                    setBackgroundDim(0.7f);
                    filterPopup.setOnDismissListener(() -> setBackgroundDim(1.0f));
                }
                break;

        }
    }

    @Override
    protected void initViews()
    {
        // The guard keeps a second initViews call from adding another three fragments and tabs.
        // Each fragment is created with its tab index (0, 1, 2).
        if (fragments.size() <= 0)
        {
            for (int i = 0; i < tabTitles.length; i++)
            {
                fragments.add(ClientManageFragment.newInstance(i));
                tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
            }
        }
        pagerAdapter = new ClientPagerAdapter(getSupportFragmentManager());
        vpClient.setAdapter(pagerAdapter);
        // With three pages, a limit of 4 covers both neighbours of any page, so no fragment is
        // destroyed when swiping and each keeps its loaded list.
        vpClient.setOffscreenPageLimit(4);
        tabClient.setTabData(tabEntities);

        // The popup receives clientTags while it is still empty; loadClientTags at the end of
        // initViews fills it.
        filterPopup = new GroupPopup(context, clientTags, 2);
        // A name entered in the popup goes to addClient, which reloads the tags on success.
        filterPopup.setOnAddListener((GroupPopup.OnAddGroupListener) name -> addClient(name));
        // Selecting a tag reloads every page from the first one, filtered by that tag
        filterPopup.setOnItemSelectListener((GroupPopup.OnItemSelectListener) item ->
        {
            // A null item means no tag is chosen, so each fragment reloads with an empty name.
            // Both branches reset paging to 1 before loading.
            if (item != null) {
                for (int i = 0; i < fragments.size(); i++) {
                    ((ClientManageFragment)fragments.get(i)).setPageNo(1);
                    ((ClientManageFragment) fragments.get(i)).loadCustomers(item.getName());
                }
            } else {
                for (int i = 0; i < fragments.size(); i++) {
                    ((ClientManageFragment)fragments.get(i)).setPageNo(1);
                    ((ClientManageFragment) fragments.get(i)).loadCustomers("");
                }
            }
            filterPopup.dismiss();
        });

        // Tab taps move the pager and page swipes move the tab, so both stay on the same index
        // whichever one the user touches.
        tabClient.setOnTabSelectListener(new OnTabSelectListener()
        {
            @Override
            public void onTabSelect(int position)
            {
                vpClient.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position)
            {

            }
        });

        vpClient.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float v, int i1)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                tabClient.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i)
            {

            }
        });

        // Runs last, after filterPopup exists, because the response handler calls
        // notifyDataChanged on it.
        loadClientTags();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result code 1 comes back from the add-client screen. Every fragment
        // then reloads with an empty filter, without resetting its page number.
        if (requestCode == 1 && resultCode == 1)
        {
            for (int i = 0; i < fragments.size(); i++)
            {
                ClientManageFragment clientManageFragment = (ClientManageFragment) fragments.get(i);
                if (clientManageFragment != null)
                    clientManageFragment.loadCustomers("");
            }
        }
        // Request code 2 with result code 2 triggers the same unfiltered reload.
        if (requestCode == 2 && resultCode == 2)
        {
            for (int i = 0; i < fragments.size(); i++)
            {
                ClientManageFragment clientManageFragment = (ClientManageFragment) fragments.get(i);
                if (clientManageFragment != null)
                    clientManageFragment.loadCustomers("");
            }
        }
    }

    /**
     * Passes clientId to loadCustomers on every fragment. It returns early while fewer than three
     * fragments exist, for example when called before initViews has filled the list.
     */
    public void updateData(String clientId)
    {
        if (fragments.size() < tabTitles.length)
        {
            return;
        }
        for (int i = 0; i < fragments.size(); i++)
        {
            ClientManageFragment clientManageFragment = (ClientManageFragment) fragments.get(i);
            if (clientManageFragment != null)
                clientManageFragment.loadCustomers(clientId);
        }
    }

    private void addClient(String name) {
        Map<String, Object> params = new HashMap<>();
        // companyId comes from the stored user info; the entered name is the only other field
        // before signing.
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("name", name);
        // The map returned by buildParams replaces params and is what gets sent.
        params = SignedParamsBuilder.getInstance().buildParams(context, params);
        // The request runs on the io scheduler and the response is handled on the main thread,
        // where toasts and popup updates can run.
        new CustomerApi().addCustomer(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissDialog();
                        super.onNext(response);
                        // Only code 200 counts as success and triggers a tag reload. Any other
                        // code shows the server message, and a null response shows a fixed failure
                        // toast.
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast(response.getMessage());
                                loadClientTags();
                            } else
                                showToast(response.getMessage());
                        } else
                            showToast("添加失败");
                    }
                });
    }

    private void loadClientTags() {
        Map<String, Object> params = new HashMap<>();
        // Has no fields of its own; the request carries only what buildParams adds.
        params = SignedParamsBuilder.getInstance().buildParams(this, params);
        new CustomerApi().getLabels(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FilterItem>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<FilterItem>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Clearing and then adding replaces the whole list, so a reload
                                // never duplicates tags. A null data payload leaves the list
                                // empty.
                                if (clientTags.size() > 0) {
                                    clientTags.clear();
                                }
                                if (response.getData() != null) {
                                    clientTags.addAll(response.getData());
                                }
                                filterPopup.notifyDataChanged();
                            } else
                                showToast(response.getMessage());
                        } else
                            showToast("获取标签列表失败");
                    }
                });
    }


    /**
     * Serves the prebuilt fragments by position. The count comes from tabTitles, so fragments must
     * hold three entries before the pager asks for pages.
     */
    private class ClientPagerAdapter extends FragmentPagerAdapter
    {

        public ClientPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }
    }
}
