/*
 * Shows a paged list of customer shipment orders and lets the user act on each row. loadOrders
 * requests 15 rows per page with the current filter type; the response handler appends to orders,
 * which backs the adapter. Pull-to-refresh, choosing a filter, a successful revoke and a
 * successful return from the billing screen all reset pageNo to 1, while load-more increments
 * pageNo first. When a request fails, restorePageAfterFailure moves the counter back, so the next
 * load-more asks for the same page again. Row actions open the billing screen for a result, open
 * distribution details, or confirm and then revoke a distribution.
 */
package com.project.buxiaosheng.View.activity.warehouse;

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
import com.project.buxiaosheng.Entity.ShippedListEntity;
import com.project.buxiaosheng.View.activity.distribution.DistributionDetailsActivity;
import com.project.buxiaosheng.View.activity.sales.CustomerBillingActivity;
import com.project.buxiaosheng.View.adapter.CustomerOutOrderAdapter;
import com.project.buxiaosheng.View.pop.SingleFilterPopup;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.model.distribution.DistributionApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：客户出单
 */
public class CustomerOutOrderActivity extends BaseActivity {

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

    /**
     * Built once in initViews over orders, so later changes to orders only show after
     * notifyDataSetChanged.
     */
    private CustomerOutOrderAdapter adapter;
    /**
     * Shared between the adapter and the row listener, which reads import id and electronic flag
     * by adapter position.
     */
    private List<ShippedListEntity> orders = new ArrayList<>();
    /**
     * Next page to request; the refresh, filter and load-more paths all write it, and the response
     * handler compares against it.
     */
    private int pageNo = 1;
    private List<FilterItem> filterItems = new ArrayList<>();
    /**
     * Sent as orderType; it stays -1 until the user picks an item in the filter popup, which then
     * supplies one of the ids 0 to 3.
     */
    private int filterType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cusomer_out_order;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("客户出单");
        // The guard keeps the four filter entries from being added twice if initViews runs again.
        if (filterItems.size() == 0) {
            filterItems.add(new FilterItem(0, "已扫描配货"));
            filterItems.add(new FilterItem(1, "电子码单-已收款"));
            filterItems.add(new FilterItem(2, "电子码单-待收款"));
            filterItems.add(new FilterItem(3, "仅开单出货"));
        }
        ivSearch.setImageResource(R.mipmap.icon_fliter_grey);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomerOutOrderAdapter(R.layout.item_customer_order, orders);
        adapter.setListener(new CustomerOutOrderAdapter.OnOrderActionListener() {

            @Override
            public void onCreateShipment(long shipmentId, int pos) {
                Intent intent = new Intent(context, CustomerBillingActivity.class);
                intent.putExtra("id", shipmentId);
                intent.putExtra("importId", orders.get(pos).getImportId());
                // Passes true only when the row's electronic order flag equals 1.
                intent.putExtra("isElectronic", orders.get(pos).getElectronicOrder() == 1);
                // Request code 100 is matched in onActivityResult to refresh the list when billing
                // returns RESULT_OK.
                startIntentForResult(intent, 100);
            }

            @Override
            public void onAllocationDetail(long shipmentId, long orderId, String batchNo, long warehouseId, String warehouseName) {
                // Of the callback arguments, only the shipment id is forwarded, cast to int under
                // "id".
                startIntent(new Intent(context, DistributionDetailsActivity.class)
                        .putExtra("id", (int) shipmentId));
            }

            @Override
            public void onCancelAllocation(long id) {
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setTitle("确认撤销操作？");
                // The revoke request is sent only from the confirm button; cancel just closes the
                // dialog.
                confirmDialog.setOnConfirmListener(() -> {
                    //撤销配货
                    cancelOrder(id);
                });
                confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                confirmDialog.show();
            }
        });
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.empty_view);
        // pageNo is incremented before the request so the response handler sees the new page; on
        // failure it is rolled back.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadOrders(pageNo);
        }, rvList);
        // Resets to page 1, whose successful response clears the existing rows before adding the
        // new ones.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            pageNo = 1;
            loadOrders(pageNo);
        });
        loadOrders(pageNo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (refreshLayout != null) {
                // autoRefresh fires the refresh listener set in initViews, which reloads page 1.
                refreshLayout.autoRefresh();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.filter})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // The search icon opens the completed-orders screen, while the separate filter
                // view opens the popup below.
                startIntent(new Intent(this, CompeleteOutOrderActivity.class));
                break;
            case R.id.filter:
                SingleFilterPopup filterPopup = new SingleFilterPopup(this, filterItems);
                filterPopup.showAtGravity(ivSearch, Gravity.END);
                // A new filter changes the query, so the list restarts from page 1 and is replaced
                // when that page arrives.
                filterPopup.setOnSelectListener(id -> {
                    filterType = id;
                    pageNo = 1;
                    loadOrders(pageNo);
                });
                break;
            default:
                break;
        }
    }

    private void cancelOrder(long id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        DistributionApi distributionApi = new DistributionApi();
        distributionApi.revokeDistribution(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(context) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("撤销成功");
                                // After a revoke the list is reloaded from page 1 so the row
                                // reflects the server's new state.
                                pageNo = 1;
                                loadOrders(pageNo);
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("撤销失败");
                        }
                    }
                });
    }

    /**
     * The parameter shadows the field, so inside the observer pageNo is the page this request
     * asked for, not the current counter.
     */
    private void loadOrders(int pageNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", 15);
        map.put("orderType", filterType);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        OrderApi orderApi = new OrderApi();
        orderApi.getCustomerOutOrderList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ShippedListEntity>>>(this) {
                    // Does not call super, so the base observer's subscribe step is skipped for
                    // list loads.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<ShippedListEntity>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Old rows are cleared only when page 1's response arrives, not
                                // when the request starts, so the list stays filled while
                                // refreshing.
                                if (pageNo == 1) {
                                    if (orders.size() > 0) {
                                        orders.clear();
                                    }
                                }
                                orders.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // An empty page calls loadMoreEnd, which stops further load-more
                                // calls; any non-empty page, even one shorter than 15, allows
                                // another.
                                if (response.getData().size() > 0) {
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
                                // Rolls back the counter only if this was a load-more request that
                                // is still the latest one.
                                restorePageAfterFailure(pageNo);
                                showToast(response.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            restorePageAfterFailure(pageNo);
                            showToast("获取客户出单列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parse errors roll back the page the same way as a non-200
                        // code.
                        restorePageAfterFailure(pageNo);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        showToast("获取客户出单列表失败");
                    }
                });
    }

    /**
     * Moves pageNo back only for pages above 1 that still match the counter. Example: a load-more
     * raises pageNo to 3 and that request fails, so pageNo returns to 2 and the next load-more
     * asks for 3 again. If a refresh has reset pageNo to 1 before that failure arrives, 3 no
     * longer matches and nothing changes.
     */
    private void restorePageAfterFailure(int page) {
        if (page > 1 && page == pageNo) {
            pageNo = page - 1;
            adapter.loadMoreFail();
        }
    }
}
