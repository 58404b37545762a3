/*
 * Shows a paged, pull-to-refresh table of customer arrears with a total, filtered by sort orders,
 * arrears status, company shop and member. The filter values live in fields. A popup rebuilt on
 * each search click writes them back through its confirm, clear and reset listeners, and every
 * change resets pageNo to 1 and calls loadCustomerArrears(). Member selection goes through a
 * separate screen whose result arrives in onActivityResult. The shop options are loaded once at
 * start into a list the popup reads, and users whose type is not 1 default to their own shop.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.CustomerArrearListEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.View.activity.setting.OrganizationActivity;
import com.project.buxiaosheng.View.adapter.CustomArrearAdapter;
import com.project.buxiaosheng.View.pop.FilterPopup5;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.member.MemberApiImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomArrearActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_arrear)
    TextView tvArrear;
    @BindView(R.id.mRootView)
    View mRootView;
    private FilterPopup5 filterPopup;
    private CustomArrearAdapter adapter;
    private List<CustomerArrearListEntity.ItemListBean> arrearList = new ArrayList<>();
    /**
     * Defaults that the clear listener restores.
     */
    private String amountSort = "DESC", dateSort = "ASC";
    private int pageNo = 1, pageSize = 15;
    private List<FilterItem> amountSortOptions = new ArrayList<>(), dateSortOptions = new ArrayList<>(),
            companyShopOptions = new ArrayList<>(), arrearsStatusOptions = new ArrayList<>();
    /**
     * Zero means no filter: a zero shop or member id is left out of the request.
     */
    private int companyShopId = 0, memberId = 0;
    private String memberName = "";
    /**
     * Minus one means any status and is left out of the request; the status options use ids 0 and
     * 1.
     */
    private int arrearsStatus = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_arrear;
    }

    /**
     * Appends one option per shop returned, so the list grows on each call; it is called only from
     * initViews.
     */
    private void loadCompanyShops() {
        Map<String, Object> params = new HashMap<>();
        // No parameters are added here, so the request carries only what the signing step adds.
        params = SignedParamsBuilder.getInstance().buildParams(this, params);
        new MemberApiImpl()
                .getCompanyShopList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<QueryCompanyShopListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<QueryCompanyShopListEntity>> response) {
                        super.onNext(response);
                        if (response.getCode() == 200) {
                            for (int i = 0; i < response.getData().size(); i++) {
                                companyShopOptions.add(new FilterItem(response.getData().get(i).getId(), response.getData().get(i).getName()));
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取公司抬头失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private void loadCustomerArrears() {
        Map<String, Object> params = new HashMap<>();
        params.put("amountSort", amountSort);
        // Optional filters are sent only when set, so an unset shop, member or status does not
        // narrow the result.
        if (companyShopId != 0) {
            params.put("companyShopId", companyShopId);
        }
        if (memberId != 0) {
            params.put("memberId", memberId);
        }
        if (arrearsStatus != -1) {
            params.put("arrearsStatus", arrearsStatus);
        }
        params.put("dateSort", dateSort);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params = SignedParamsBuilder.getInstance().buildParams(this, params);
        FinanceRepository financeRepository = new FinanceRepository();
        financeRepository.fetchCustomerArrearList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CustomerArrearListEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<CustomerArrearListEntity> response) {
                        super.onNext(response);
                        if (response == null) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            showToast("获取欠款表失败");
                            return;
                        }
                        if (response.getCode() == 200) {
                            // Page 1 clears the old rows, so a refresh or a new filter replaces
                            // the table instead of appending to it.
                            if (pageNo == 1 && arrearList.size() > 0) {
                                arrearList.clear();
                            }
                            if (tvArrear != null) {
                                // The total comes with every page response, so it is rewritten on
                                // each load.
                                tvArrear.setText(NumberUtils.formatAmount(response.getData().getTotalArrear()));
                            }

                            arrearList.addAll(response.getData().getItemList());
                            adapter.notifyDataSetChanged();
                            // An empty page ends load-more, so the adapter stops asking for more
                            // pages.
                            if (response.getData().getItemList().size() > 0) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            // A failed load-more page steps pageNo back so the next scroll asks
                            // for the same page again. If page 4 fails, pageNo returns to 3 and
                            // the retry increments it to 4.
                            if (pageNo > 1) {
                                pageNo--;
                                adapter.loadMoreFail();
                            }
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        if (pageNo > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                        showToast("获取欠款表失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 matches the member picker started from the popup's reset listener.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            memberId = data.getIntExtra("id", 0);
            // The name is kept so the next popup shows the chosen member.
            memberName = data.getStringExtra("name");
            pageNo = 1;
            loadCustomerArrears();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // Built on each click so it opens with the current member name and id; the option
                // lists passed in are the same objects every time.
                filterPopup = new FilterPopup5(this, dateSortOptions, amountSortOptions, arrearsStatusOptions, companyShopOptions, memberName, memberId);
                filterPopup.setOnFilterConfirmListener((amountSort, dateSort, companyShopId, arrearsStatus) -> {
                    this.amountSort = amountSort;
                    this.dateSort = dateSort;
                    this.arrearsStatus = arrearsStatus;
                    // A shop id of 0 from the popup means no shop was chosen. Users whose type is
                    // not 1 then fall back to their own shop, and type 1 users get no shop filter.
                    // For example, a type 2 user who confirms with no shop gets getCompanyShopId
                    // back.
                    if(companyShopId != 0){
                        this.companyShopId = companyShopId;
                    }else{
                        if ( UserManager.getInstance().getUserType(this) != 1 ) {
                            this.companyShopId = UserManager.getInstance().getCompanyShopId(this);
                        } else {
                            this.companyShopId = 0;
                        }
                    }
                    pageNo = 1;
                    loadCustomerArrears();
                });
                // Restores the defaults, deselects every shop option and drops the member; the
                // same user-type rule as in the confirm listener decides the shop.
                filterPopup.setOnClearListener(() -> {
                    this.amountSort = "DESC";
                    this.dateSort = "ASC";
                    this.arrearsStatus = -1;
                    for(int i = 0; i < companyShopOptions.size(); i++){
                        companyShopOptions.get(i).setSelect(false);
                    }
                    if ( UserManager.getInstance().getUserType(this) != 1 ) {
                        this.companyShopId = UserManager.getInstance().getCompanyShopId(this);
                    } else {
                        this.companyShopId = 0;
                    }
                    this.memberId = 0;
                    this.memberName = "";
                    pageNo = 1;
                    loadCustomerArrears();
                });
                // Opens the member picker in select mode; its result is handled in
                // onActivityResult with code 1001.
                filterPopup.setOnResetListener(() -> {
                    startIntentForResult(new Intent(this, OrganizationActivity.class).putExtra("isSelect", true), 1001);
                    filterPopup.dismiss();
                });
                filterPopup.showAtGravity(mRootView, Gravity.END);
                // Dims the window behind the popup, and the dismiss listener below restores full
                // brightness.
                setBackgroundDim(0.7f);
                filterPopup.setOnDismissListener(() -> {
                    setBackgroundDim(1.0f);
                });
                break;
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("客户欠款表");
        // The size checks keep the options from being added twice if initViews runs again.
        if (amountSortOptions.size() <= 0) {
            // The first entry of each sort list is preselected, in line with the default
            // amountSort and dateSort values.
            amountSortOptions.add(new FilterItem(0, "从高到低", true));
            amountSortOptions.add(new FilterItem(1, "从低到高", false));
        }
        if (dateSortOptions.size() <= 0) {
            dateSortOptions.add(new FilterItem(0, "从远到近", true));
            dateSortOptions.add(new FilterItem(1, "从近到远", false));
        }
        if(arrearsStatusOptions.size() <= 0){
            arrearsStatusOptions.add(new FilterItem(0, "正数"));
            arrearsStatusOptions.add(new FilterItem(1, "负数"));
        }
        ivSearch.setImageResource(R.mipmap.icon_filter);
        adapter = new CustomArrearAdapter(R.layout.item_custom_arrear, arrearList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(rvList);
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadCustomerArrears();
        }, rvList);
        adapter.setEmptyView(R.layout.layout_empty_data);
        refreshLayout.setOnRefreshListener(layout -> {
            pageNo = 1;
            loadCustomerArrears();
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(this, ReconciliationActivity.class);
            // The row's id is sent as customerId together with the customer's name.
            intent.putExtra("customerId", arrearList.get(position).getId());
            intent.putExtra("customerName", arrearList.get(position).getCustomerName());
            startIntent(intent);
        });
        // Before the first load, users whose type is not 1 are limited to their own shop, the same
        // rule the filter listeners use.
        if( UserManager.getInstance().getUserType(this) != 1 ) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }
        // Both requests start without waiting for each other; the arrears request does not use the
        // shop options.
        loadCompanyShops();
        loadCustomerArrears();
    }
}
