/*
 * Shows a paged list of delivered orders, which can be narrowed by a start and end date. It
 * supports pull-to-refresh and load-more, a tap opens an order's detail screen, and a confirmed
 * action marks an order complete. initViews wires every gesture to loadOrders or updateOrder.
 * These callbacks share pageNo, the stored date range and the orders list the adapter draws from,
 * all on the main thread. After each successful load, the fragment posts whether any rows exist on
 * the "update_track_four" tag. Completing an order triggers a refresh back to page one.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AlreadyDeliveredEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.ReconciliationSaleDetailActivity;
import com.project.buxiaosheng.View.adapter.AlreadyDeliveredAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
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

public class AlreadyDeliveredFragment extends BaseFragment {

    @BindView(R.id.rv_orderList)
    RecyclerView rvOrderList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter is built on this list, and loadOrders only clears it or appends to it before
     * calling notifyDataSetChanged, so the list must stay the same instance.
     */
    private List<AlreadyDeliveredEntity> orders = new ArrayList<>();
    /**
     * One-based page for the next request. Load-more raises it before asking. Refresh and a
     * changed date range set it back to 1. A failed load-more steps it back down.
     */
    private int pageNo = 1;
    /**
     * Rows requested per page.
     */
    private int pageSize = 15;

    /**
     * Last date range requested, reused by refresh, load-more and loadData. An empty value means
     * that bound is not sent at all.
     */
    private String startDate = "";
    private String endDate = "";

    private AlreadyDeliveredAdapter adapter;

    /**
     * Returns the fragment with an empty argument bundle; nothing here reads arguments.
     */
    public static AlreadyDeliveredFragment newInstance() {
        Bundle args = new Bundle();
        AlreadyDeliveredFragment fragment = new AlreadyDeliveredFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_order_track;
    }

    @Override
    protected void loadData() {
        // Reloads with the stored range and current page, so the last applied filter survives a
        // reload.
        loadOrders(startDate,endDate);
    }

    @Override protected void initViews() {
        rvOrderList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AlreadyDeliveredAdapter(R.layout.list_item_alreadydelivered, orders);
        adapter.bindToRecyclerView(rvOrderList);
        // Asks for confirmation first. The adapter reports the row's order id, which is passed to
        // updateOrder.
        adapter.setOnCompleteClickListener(position -> {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.setTitle("是否确认完成？");
            confirmDialog.setOnConfirmListener(() -> updateOrder(position));
            confirmDialog.setOnCancelListener(() -> confirmDialog.dismiss());
            confirmDialog.show();
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(activity, ReconciliationSaleDetailActivity.class);
            // Opens the detail screen with this row's order number under "id" and type 0. The
            // position indexes the same orders list the adapter shows.
            intent.putExtra("id", orders.get(position).getOrderNo());
            intent.putExtra("type", 0);
            startIntent(intent);
        });
        adapter.setEmptyView(R.layout.layout_empty);
        // pageNo is raised before the call, and a failure lowers it again so the next scroll
        // retries the same page. Example: page 3 fails, pageNo returns to 2, and the next
        // load-more asks for page 3 again.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadOrders(startDate,endDate);
        }, rvOrderList);
        // Reloads page 1 with the current range. Rows already shown are replaced only if that load
        // succeeds.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadOrders(startDate,endDate);
        });
    }

    //修改订单
    private void updateOrder(int orderId) {

        // Sends the company id and the given order id, signed by SignedParamsBuilder, to the
        // order-update endpoint. Only code 200 counts as success; any other code shows the
        // server's message.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        paramsMap.put("orderId", orderId);
        paramsMap = SignedParamsBuilder.getInstance().buildParams(activity, paramsMap);
        new OrderApi().updateOrder(paramsMap).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse baseResp) {
                        dismissLoading();
                        super.onNext(baseResp);
                        if (baseResp != null) {
                            if (baseResp.getCode() == 200) {
                                showToast("更新成功");
                                // autoRefresh runs the refresh listener set in initViews, so the
                                // list reloads from page 1 and shows the order's new state.
                                refreshLayout.autoRefresh();
                            } else {
                                showToast(baseResp.getMessage());
                            }
                        } else {
                            showToast("更新订单失败");
                        }
                    }
                });
    }

    //加载数据
    public void loadOrders(String startDate, String endDate) {
        // Does nothing when not attached, because the company id is read through the activity.
        if (activity == null) return;
        // A new range starts again from its first page; only load-more keeps the page.
        if (!TextUtils.equals(startDate, this.startDate) || !TextUtils.equals(endDate, this.endDate)) pageNo = 1;
        this.startDate = startDate;
        this.endDate = endDate;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        paramsMap.put("pageNo", pageNo);
        paramsMap.put("pageSize", pageSize);
        // Empty or null dates are left out of the map. For example, ("", "") sends only companyId,
        // pageNo and pageSize to buildParams.
        if (!TextUtils.isEmpty(startDate)) {
            paramsMap.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            paramsMap.put("endDate", endDate);
        }
        paramsMap = SignedParamsBuilder.getInstance().buildParams(activity, paramsMap);
        new OrderApi().getDeliveredOrders(paramsMap).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BaseResponse<List<AlreadyDeliveredEntity>>>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<AlreadyDeliveredEntity>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // A page-1 result replaces the list and later pages append.
                                // Example: 15 rows shown, refresh returns 10, and the list holds
                                // those 10. A page-2 load-more returning 5 then makes 15.
                                if (pageNo == 1 && orders.size() > 0) {
                                    orders.clear();
                                }
                                orders.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // An empty page ends load-more so the adapter stops asking. Any
                                // non-empty page re-arms it, even one shorter than pageSize.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                // Subscribers to this tag receive true when the list has orders
                                // and false when it is empty.
                                EventBus.getDefault().post(orders.size() > 0, "update_track_four");
                                if (refreshLayout != null) refreshLayout.finishRefresh();
                            } else {
                                // On a non-200 code, the refresh indicator ends as failed, the
                                // rows already shown stay, and a failed load-more page is given
                                // back.
                                if (refreshLayout != null) refreshLayout.finishRefresh(false);
                                showToast(response.getMessage());
                                if (pageNo > 1) {
                                    pageNo--;
                                    adapter.loadMoreFail();
                                }
                            }
                        } else {
                            // A null response is handled like a transport failure, with an added
                            // toast.
                            if (refreshLayout != null) refreshLayout.finishRefresh(false);
                            onLoadFailed();
                            showToast("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a transport or parse failure, the refresh ends as failed and a
                        // load-more page is rolled back. Rows already loaded remain.
                        if (refreshLayout != null) refreshLayout.finishRefresh(false);
                        onLoadFailed();
                    }
                });
    }

    /**
     * Undoes the increment of a failed load-more and puts the adapter in its retry state. A failed
     * page-1 load leaves pageNo at 1.
     */
    private void onLoadFailed() {
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

}
