/*
 * Shows a paged list of finished procurement and processing records, optionally limited by a date
 * range. A tapped record opens its procurement list. initViews sets up the adapter, load-more and
 * pull-to-refresh, then fetches page 1. loadFinishedList builds each request from pageNo,
 * pageSize, startDate and endDate. Load-more increments pageNo and refresh resets it to 1;
 * rollBackLoadMore steps it back when a current later page fails. The date popups under the search
 * icon set the two dates and trigger a refresh.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.project.buxiaosheng.Entity.HandleListEntity;
import com.project.buxiaosheng.View.adapter.FinishProcurementAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.api.procurement.ProcurementApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinishProcurementActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvFinish)
    RecyclerView rvFinish;
    private FinishProcurementAdapter adapter;
    /**
     * Rows shown by the adapter. They are cleared or appended to in place, and item clicks index
     * into them by position.
     */
    private List<HandleListEntity> procurementList = new ArrayList<>();
    @BindView(R.id.mToolBar)
    View toolBar;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    private List<String> selectedDates = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Empty strings mean no date filter, since loadFinishedList leaves empty dates out of the
     * request.
     */
    private String startDate = "";
    private String endDate = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finish_procurement;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("采购加工-已完成");
        ivSearch.setImageResource(R.mipmap.icon_order_search);
        rvFinish.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FinishProcurementAdapter(R.layout.item_order_list, procurementList);
        adapter.bindToRecyclerView(rvFinish);
        // Load-more advances pageNo before fetching; rollBackLoadMore undoes it if that page
        // fails.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadFinishedList();
        }, rvFinish);
        adapter.setEmptyView(R.layout.activity_list_empty);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The record id goes out as buyId with type 0. isProcess is true only when the
            // record's purchaseType is 1.
            Intent intent = new Intent(FinishProcurementActivity.this, ProcurementListActivity.class);
            intent.putExtra("buyId", procurementList.get(position).getId());
            intent.putExtra("type", 0);
            intent.putExtra("isProcess", procurementList.get(position).getPurchaseType() == 1);
            startIntent(intent);
        });
        // Initial page-1 load; the refresh listener below covers later pull-to-refresh and
        // autoRefresh calls.
        loadFinishedList();

        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            pageNo = 1;
            loadFinishedList();
        });
    }

    //加载采购加工已完成列表，可按时间筛选
    private void loadFinishedList() {
        // Captured before the request so the callbacks can tell whether pageNo has moved since,
        // for example after a refresh reset it to 1.
        final int requestPage = pageNo;
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", requestPage);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ProcurementApi().getHandleList(signedParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HandleListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<HandleListEntity>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // A response for a page other than the current one is ignored.
                                if (requestPage != pageNo) {
                                    return;
                                }
                                // Page 1 replaces the existing rows, so a refresh or a new date
                                // filter drops older pages.
                                if (requestPage == 1 && procurementList.size() > 0) {
                                    procurementList.clear();
                                }
                                procurementList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // An empty page ends load-more. A non-empty page keeps it enabled
                                // even if it holds fewer than pageSize rows.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                // Null-checked because unbinding sets the bound views to null, and
                                // a response can arrive after that.
                                if (refreshLayout != null)
                                    refreshLayout.finishRefresh();
                            } else {
                                if (refreshLayout != null)
                                    refreshLayout.finishRefresh(false);
                                // The staleness check above is reached only for code 200. For
                                // other codes, rollBackLoadMore's own pageNo comparison keeps a
                                // stale failure from moving the page.
                                rollBackLoadMore(requestPage);
                                showToast(response.getMessage());
                            }
                        } else {
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh(false);
                            rollBackLoadMore(requestPage);
                            showToast("获取跟单已完成数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are not screened for staleness here. A stale failure still ends
                        // the refresh as failed and shows the toast, but rollBackLoadMore leaves
                        // pageNo alone because requestPage no longer matches.
                        super.onError(e);
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(false);
                        rollBackLoadMore(requestPage);
                        showToast("获取跟单已完成数据失败");
                    }
                });
    }

    /**
     * Steps pageNo back by one only when the failed page is above 1 and still current. For
     * example, page 4 failing while pageNo is 4 leaves 3, so the next load-more retries page 4.
     * Page-1 failures and stale pages leave it unchanged.
     */
    private void rollBackLoadMore(int requestPage) {
        if (requestPage > 1 && requestPage == pageNo) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    @OnClick({R.id.ivBack, R.id.ivSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                exitWithConfirm();
                break;
            case R.id.ivSearch:
                // A fresh popup is built on each tap, seeded with the current selectedDates.
                DateRangePopup dateRangePopup = new DateRangePopup(this, selectedDates);
                dateRangePopup.showAsDropDown(toolBar);
                dateRangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dates) {
                        // A null list clears both dates; one date is used as start and end, and
                        // two form a range. Any other count shows a toast and returns without
                        // refreshing, with selectedDates already replaced by the new list.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            startDate = "";
                            endDate = "";
                        }
                        refreshLayout.autoRefresh();
                    }


                    @Override
                    public void onCustomDate() {
                        // Posted to the UI thread so the dismiss and the new popup run there,
                        // whatever thread the range popup calls back on.
                        runOnUiThread(() -> {
                            dateRangePopup.dismiss();
                            DateFilterPopup filterPopup = new DateFilterPopup(context, selectedDates);
                            filterPopup.showAsDropDown(toolBar);
                            filterPopup.setOnResultListener(dates -> {
                                // The returned list replaces selectedDates. Any count other than
                                // one or two clears both dates before the refresh.
                                selectedDates = dates;
                                if (dates.size() == 1) {
                                    startDate = dates.get(0);
                                    endDate = startDate;
                                } else if (dates.size() == 2) {
                                    startDate = dates.get(0);
                                    endDate = dates.get(1);
                                } else {
                                    startDate = "";
                                    endDate = "";
                                }
                                refreshLayout.autoRefresh();
                            });
                        });
                    }
                });
                break;
        }
    }
}
