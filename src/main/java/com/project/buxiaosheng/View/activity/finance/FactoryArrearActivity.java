/*
 * Shows a paged, refreshable list of factory arrears together with the total arrears amount. The
 * list is sorted by amount and by date and can be filtered by an arrears status chosen in a side
 * popup. All loads go through loadArrears, which sends the shared fields amountSort, dateSort,
 * pageNo, pageSize and arrearsStatus, signed, for one page. Page 1 replaces the rows, later pages
 * append, and every successful page rewrites the total. The popup's confirm listener writes new
 * sort and status values, and its clear listener restores the defaults; both reset to page 1
 * before reloading.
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FactoryArrearEntity;
import com.project.buxiaosheng.View.adapter.FactoryArrearAdapter;
import com.project.buxiaosheng.View.pop.FilterPopup5;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FactoryArrearActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.tv_arrear)
    TextView tvArrear;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private FactoryArrearAdapter adapter;
    /**
     * Shared with the adapter. Row clicks index into it by position to get the factory id and
     * name.
     */
    private List<FactoryArrearEntity.ItemListBean> items = new ArrayList<>();
    /**
     * These defaults match the first amount and date options, which initViews creates with their
     * selected flag set to true. The popup's clear listener restores the same two values.
     */
    private String amountSort = "DESC", dateSort = "ASC";
    private int pageNo = 1, pageSize = 15;
    /**
     * Each of the three option lists is filled once in initViews and passed to every new filter
     * popup.
     */
    private List<FilterItem> amountOptions = new ArrayList<>();
    private List<FilterItem> dateOptions = new ArrayList<>();
    private List<FilterItem> signOptions = new ArrayList<>();
    private FilterPopup5 filterPopup;
    /**
     * -1 means no status filter, and in that case the arrearsStatus key is left out of the
     * request.
     */
    private int arrearsStatus = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_factory_arrear;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("厂商欠款表");
        // Options are added only while a list is empty, so its entries are never duplicated.
        if (amountOptions.size() <= 0) {
            amountOptions.add(new FilterItem(0, "金额从高到低", true));
            amountOptions.add(new FilterItem(1, "金额从低到高", false));
        }
        if (dateOptions.size() <= 0) {
            dateOptions.add(new FilterItem(0, "从远到近", true));
            dateOptions.add(new FilterItem(1, "从近到远", false));
        }
        if (signOptions.size() <= 0) {
            signOptions.add(new FilterItem(0, "正数"));
            signOptions.add(new FilterItem(1, "负数"));
        }
        ivSearch.setImageResource(R.mipmap.icon_filter_red);
        adapter = new FactoryArrearAdapter(R.layout.item_factory_arrear, items);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(rvList);
        // Unlike a passed-in page, loadArrears reads the pageNo field, so the increment must
        // happen before the call.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadArrears();
        }, rvList);
        adapter.setEmptyView(R.layout.layout_no_data);
        loadArrears();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadArrears();
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(FactoryArrearActivity.this, FactoryReconciliationActivity.class);
            intent.putExtra("factoryId", items.get(position).getId());
            intent.putExtra("factoryName", items.get(position).getFactoryName());
            startIntent(intent);
        });
    }

    /**
     * The callbacks read the pageNo field when the response arrives. Its value at that moment
     * decides whether rows are replaced or appended and whether a failure rolls it back.
     */
    private void loadArrears() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("amountSort", amountSort);
        params.put("dateSort", dateSort);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (arrearsStatus != -1) {
            params.put("arrearsStatus", arrearsStatus);
        }

        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new FinanceRepository().fetchFactoryArrear(signedParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FactoryArrearEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<FactoryArrearEntity> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Rows are cleared only on a successful first page, so a failed
                                // refresh keeps the previous rows.
                                if (pageNo == 1 && items.size() > 0) {
                                    items.clear();
                                }
                                // The total is taken from every successful response, including
                                // appended pages, not only from page 1.
                                tvArrear.setText(NumberUtils.formatAmount(response.getData().getTotalArrear()));
                                items.addAll(response.getData().getItemList());
                                adapter.notifyDataSetChanged();
                                // An empty item list stops further load-more requests. Any
                                // non-empty page, even a short one, leaves load-more enabled.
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
                                    refreshLayout.finishRefresh(false);//传入false表示刷新失败
                                }
                                // A failed later page is rolled back so that the next load-more
                                // retries it. For example, if page 2 fails, pageNo returns to 1
                                // and the next scroll asks for page 2 again.
                                if (pageNo > 1) {
                                    pageNo--;
                                    adapter.loadMoreFail();
                                }
                                showToast(response.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);//传入false表示刷新失败
                            }
                            showToast("获取厂商欠款表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);//传入false表示刷新失败
                        }
                        // Network errors apply the same rollback as a non-200 code.
                        if (pageNo > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                        showToast("获取厂商欠款表失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // A new popup is built on each tap, and the three option lists are passed to it.
                filterPopup = new FilterPopup5(FactoryArrearActivity.this, dateOptions, amountOptions, signOptions);
                filterPopup.setOnFilterConfirmListener((opt1Value, opt2Value, opt3Index, opt4Value) -> {
                    // The confirmed values replace the sort and status fields wholesale. Resetting
                    // to page 1 makes the reload replace the rows rather than append to them.
                    amountSort = opt1Value;
                    dateSort = opt2Value;
                    arrearsStatus = opt4Value;
                    pageNo = 1;
                    loadArrears();
                });
                filterPopup.setOnClearListener(() -> {
                    // Restores the same defaults as the field initializers and removes the status
                    // filter by setting it back to -1.
                    amountSort = "DESC";
                    dateSort = "ASC";
                    arrearsStatus = -1;
                    pageNo = 1;
                    loadArrears();
                });
                // The popup is shown at the end edge of the root view.
                filterPopup.showAtGravity(mRootView, Gravity.END);
                break;
        }
    }
}
