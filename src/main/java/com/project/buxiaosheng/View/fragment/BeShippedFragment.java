/*
 * Shows a paged, pull-to-refresh list of orders waiting to ship, loaded through OrderApi with
 * signed parameters and an optional date range. loadShipped is the only loader: refresh,
 * load-more, loadData and outside callers all go through it. It keeps the last range in startDate
 * and endDate so that paging repeats the same range. After each successful page it posts on
 * EventBus, under the tag "update_track_three", whether the list holds any rows. Returning from a
 * screen with request code 2 and result code 1 triggers an auto-refresh.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ShippedListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.OutStockDetailActivity;
import com.project.buxiaosheng.View.adapter.BeShippedAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.order.OrderApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class BeShippedFragment extends BaseFragment {

    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private List<ShippedListEntity> shippedList = new ArrayList<>();
    private BeShippedAdapter shippedAdapter;

    private int pageNo = 1;
    private int pageSize = 15;
    private String startDate = "";
    private String endDate = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_be_shipped;
    }

    public static BeShippedFragment newInstance() {
        // The arguments bundle is empty; this fragment reads nothing from it.
        Bundle bundle = new Bundle();
        BeShippedFragment beShippedFragment = new BeShippedFragment();
        beShippedFragment.setArguments(bundle);
        return beShippedFragment;
    }

    @Override
    protected void loadData() {
        loadShipped(startDate, endDate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact request and result pair refreshes. autoRefresh runs the refresh listener
        // below, which resets to page 1.
        if (requestCode == 2 && resultCode == 1) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initViews() {
        rvOrderList.setLayoutManager(new LinearLayoutManager(activity));
        shippedAdapter = new BeShippedAdapter(R.layout.item_be_shipped_order, shippedList, this);
        shippedAdapter.bindToRecyclerView(rvOrderList);
        shippedAdapter.setOnLoadMoreListener(() -> {
            pageNo += 1;
            loadShipped(startDate, endDate);
        }, rvOrderList);
        shippedAdapter.setOnItemClickListener((adapter, view, position) -> startIntent(new Intent(activity, OutStockDetailActivity.class)
                .putExtra("orderNo", shippedList.get(position).getOrderNo())));
        shippedAdapter.setEmptyView(R.layout.empty_layout);
        // Resetting pageNo to 1 makes the response replace the list instead of appending to it.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadShipped(startDate, endDate);
        });
    }

    public void loadShipped(String startDate, String endDate) {
        // A call while activity is null does nothing, and it leaves pageNo and the stored range
        // unchanged.
        if (activity == null) {
            return;
        }
        // A new range starts again from its first page; only load-more keeps the page.
        if (!TextUtils.equals(startDate, this.startDate) || !TextUtils.equals(endDate, this.endDate)) pageNo = 1;
        // Refresh and load-more pass these stored fields back in, so they keep the same range and
        // only pageNo changes.
        this.startDate = startDate;
        this.endDate = endDate;
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }

        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, map);
        OrderApi orderApi = new OrderApi();

        orderApi.fetchShippedList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ShippedListEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<ShippedListEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                // Page 1 replaces the list; any later page is appended.
                                if (pageNo == 1 && shippedList.size() > 0) {
                                    shippedList.clear();
                                }
                                shippedList.addAll(listBaseResponse.getData());
                                shippedAdapter.notifyDataSetChanged();
                                // An empty page calls loadMoreEnd, so scrolling stops requesting
                                // more pages.
                                if (listBaseResponse.getData().size() > 0) {
                                    shippedAdapter.loadMoreComplete();
                                } else {
                                    shippedAdapter.loadMoreEnd();
                                }
                                // The posted value reflects the whole accumulated list, not just
                                // this page.
                                EventBus.getDefault().post(shippedList.size() > 0, "update_track_three");
                                // The view binding's unbind nulls refreshLayout, and a response
                                // can arrive after that, hence these checks.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                showToast(listBaseResponse.getMessage());
                                // A failed later page steps pageNo back so the next load-more
                                // requests the same page again.
                                if (pageNo > 1) {
                                    pageNo--;
                                    shippedAdapter.loadMoreFail();
                                }
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            showToast("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parse errors get the same page rollback and failed-refresh
                        // handling as an error code.
                        if (pageNo > 1) {
                            pageNo -= 1;
                            shippedAdapter.loadMoreFail();
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }
                });
    }

}
