/*
 * Shows a paged, date-filterable list from the storage-orders endpoint. Tapping a row opens its
 * out-stock detail screen, and each row can be confirmed as received. initViews routes refresh,
 * load-more, taps and the receive action to loadRecords or receiveOrder. Those methods share
 * pageNo, the stored date range and the orders list bound to the adapter. Each successful load
 * posts whether rows exist on the "update_track_two" tag. A successful receipt resets to page 1
 * and reloads.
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
import com.project.buxiaosheng.Entity.AlreadyStorageListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.OutStockDetailActivity;
import com.project.buxiaosheng.View.adapter.AlreadyStorageAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.storage.StorageApi;
import com.project.buxiaosheng.model.order.OrderApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class AlreadyStorageFragment extends BaseFragment {

    @BindView(R.id.rv_orderList)
    RecyclerView rvOrderList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page of the next request. Load-more increments it first; refresh, a receipt or a
     * new date range reset it to 1.
     */
    private int pageNo = 1;
    /**
     * Rows requested per page.
     */
    private int pageSize = 15;

    /**
     * Range from the last loadRecords call. Empty leaves that bound out of the request, and
     * load-more and refresh reuse it.
     */
    private String startDate = "";
    private String endDate = "";

    private AlreadyStorageAdapter adapter;
    /**
     * Backing list of the adapter. loadRecords clears it on page 1 and appends on later pages,
     * then notifies the adapter.
     */
    private List<AlreadyStorageListEntity> orders = new ArrayList<>();

    /**
     * Builds the fragment with an empty bundle; no argument is read.
     */
    public static AlreadyStorageFragment newInstance() {
        Bundle args = new Bundle();
        AlreadyStorageFragment fragment = new AlreadyStorageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_order_track;
    }

    @Override
    protected void initViews() {
        rvOrderList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AlreadyStorageAdapter(R.layout.list_item_alreadystorage, orders);
        adapter.bindToRecyclerView(rvOrderList);
        adapter.setEmptyView(R.layout.layout_empty);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(activity,OutStockDetailActivity.class);
            // Passes the tapped row's order number under "orderNo"; position indexes the orders
            // list.
            intent.putExtra("orderNo", orders.get(position).getOrderNo());
            startIntent(intent);
        });
        adapter.setOnLoadMoreListener(() -> {
            // Asks for the next page with the same range. If it fails, pageNo drops back so
            // scrolling again repeats that page.
            pageNo++;
            loadRecords(startDate,endDate);
        }, rvOrderList);
        //收货
        adapter.setOnReceiveClickListener(position -> {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.setTitle("是否确认收货？");
            // The adapter reports the row's order id, which receiveOrder sends.
            confirmDialog.setOnConfirmListener(() -> receiveOrder(position));
            confirmDialog.setOnCancelListener(() -> confirmDialog.dismiss());
            confirmDialog.show();
        });

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Restarts from page 1 with the current range. The old rows are swapped out only after
            // a successful response.
            pageNo = 1;
            loadRecords(startDate,endDate);
        });
    }

    @Override
    protected void loadData() {
        // Reloads with the stored range, keeping the last filter.
        loadRecords(startDate,endDate);
    }

    //收货
    private void receiveOrder(int id) {

        // Sends the company id and the row's order id, signed, to the receive endpoint. Code 200
        // counts as success; other codes show the server message and leave the list as it is.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        paramsMap.put("orderId", id);

        paramsMap = SignedParamsBuilder.getInstance().buildParams(activity, paramsMap);
        new StorageApi().receiveOrder(paramsMap).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse baseResp) {
                        dismissLoading();
                        super.onNext(baseResp);
                        if (baseResp != null) {
                            if (baseResp.getCode() == 200) {
                                showToast("收货成功");
                                // Resets to page 1 and calls loadRecords directly instead of
                                // through the refresh layout, so the first page replaces the list
                                // without a pull gesture.
                                pageNo = 1;
                                loadRecords(startDate, endDate);
                            } else {
                                showToast(baseResp.getMessage());
                            }
                        } else {
                            showToast("收货失败");
                        }
                    }
                });
    }

    //加载失败时回退页码
    private void onLoadFailed() {
        // Example: a load-more for page 4 fails, pageNo returns to 3, and the adapter shows its
        // retry state. On page 1 nothing changes.
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    //加载数据
    public void loadRecords(String startDate,String endDate){
        // Without an attached activity the company id cannot be read, so the call is dropped.
        if (activity == null) return;
        // A new range starts again from its first page; only load-more keeps the page.
        if (!TextUtils.equals(startDate, this.startDate) || !TextUtils.equals(endDate, this.endDate)) pageNo = 1;
        this.startDate = startDate;
        this.endDate = endDate;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        paramsMap.put("pageNo",pageNo);
        paramsMap.put("pageSize",pageSize);
        // Blank dates add no key. A call with ("", "") sends only companyId, pageNo and pageSize
        // before signing.
        if (!TextUtils.isEmpty(startDate)){
            paramsMap.put("startDate",startDate);
        }
        if (!TextUtils.isEmpty(endDate)){
            paramsMap.put("endDate",endDate);
        }
        paramsMap = SignedParamsBuilder.getInstance().buildParams(activity, paramsMap);
        new OrderApi().getStorageOrders(paramsMap).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BaseResponse<List<AlreadyStorageListEntity>>>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<AlreadyStorageListEntity>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode()==200) {
                                // Page 1 replaces the rows and later pages append. Example: 20
                                // rows shown, refresh returns 8, leaving 8; a page-2 load-more
                                // with 8 more makes 16.
                                if (pageNo == 1 && orders.size()>0){
                                    orders.clear();
                                }
                                orders.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // Only an empty page tells the adapter there is no more data; a
                                // short non-empty page still allows another load-more.
                                if (response.getData().size()>0){
                                    adapter.loadMoreComplete();
                                }else {
                                    adapter.loadMoreEnd();
                                }
                                // Posts true when rows are shown and false when the list is empty,
                                // to subscribers of this tag.
                                EventBus.getDefault().post(orders.size()>0,"update_track_two");
                                if (refreshLayout!=null)refreshLayout.finishRefresh();
                            } else {
                                // On an error code, existing rows are kept, the refresh ends as
                                // failed, and a load-more page is given back.
                                if (refreshLayout!=null)refreshLayout.finishRefresh(false);
                                showToast(response.getMessage());
                                if (pageNo > 1) {
                                    pageNo--;
                                    adapter.loadMoreFail();
                                }
                            }
                        } else {
                            // A null response counts as a failure: the refresh ends as failed, the
                            // page rolls back and a toast is shown.
                            if (refreshLayout!=null)refreshLayout.finishRefresh(false);
                            onLoadFailed();
                            showToast("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a network or parsing error, only the refresh state and the page
                        // counter are touched; the list keeps its rows.
                        if (refreshLayout!=null)refreshLayout.finishRefresh(false);
                        onLoadFailed();
                    }
                });
    }

}
