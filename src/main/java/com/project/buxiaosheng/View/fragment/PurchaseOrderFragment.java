/*
 * Shows a paged list of purchase orders, filtered by a status taken from the fragment's type
 * argument and by an optional date range and search key. initViews wires the adapter: the receipt
 * button opens a receipt screen, a row tap opens the procurement list, and the complete button
 * calls updateOrderStatus. Pull-to-refresh and search reset pageNo to 1, and load-more raises it;
 * each then calls loadOrders. loadOrders fetches on the io scheduler and handles the result on the
 * main thread, replacing the list for page 1 and appending for later pages. A failed later page
 * rolls pageNo back through onLoadFailed.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AppointListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.warehouse.ProcurementListActivity;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseReceiptActivity;
import com.project.buxiaosheng.View.activity.weaving.PurchaseOrderActivity;
import com.project.buxiaosheng.View.adapter.PurchaseOrderAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseOrderFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * loadOrders clears and appends to this same list and then notifies the adapter; row clicks
     * index into it by adapter position.
     */
    private List<AppointListEntity> orders = new ArrayList<>();
    private PurchaseOrderAdapter adapter;
    /**
     * One-based page to request: set to 1 by refresh and search, raised by load-more, and lowered
     * again by onLoadFailed when a later page fails.
     */
    private int pageNo = 1;
    /**
     * Sent as the page size; load-more stops only when a page comes back empty, not when it holds
     * fewer than 15 rows.
     */
    private int pageSize = 15;

    /**
     * Filters set by search; an empty string means the key is left out of the request.
     */
    private String startDate = "";
    private String endDate = "";
    private String searchKey = "";

    /**
     * The type is stored in the arguments and read into orderType by initViews; values other than
     * 1 and 2 send no status filter at all.
     */
    public static PurchaseOrderFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        PurchaseOrderFragment fragment = new PurchaseOrderFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchase_orders;
    }

    private int orderType;

    @Override
    protected void initViews() {
        // Needs the arguments set by newInstance; a fragment created without them gets null from
        // getArguments here.
        orderType = getArguments().getInt("type");
        rvList.setNestedScrollingEnabled(false);
        adapter = new PurchaseOrderAdapter(R.layout.item_purchase_order, orders);
        adapter.bindToRecyclerView(rvList);
        adapter.setOnReceiptClickListener(orderId -> {
            Intent intent = new Intent(activity, PurchaseReceiptActivity.class);
            intent.putExtra("id", orderId);
            intent.putExtra("isProduction", true);
            // Started from the host activity, so the result for request code 100 goes to that
            // activity's onActivityResult, not to this fragment.
            activity.startActivityForResult(intent,100);
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(activity, ProcurementListActivity.class);
            intent.putExtra("buyId", orders.get(position).getId());
            intent.putExtra("type", 3);
            startIntent(intent);
        });
        // Completing an order goes through updateOrderStatus, which reloads through the host
        // activity rather than calling loadOrders directly.
        adapter.setOnCompeleteClickListener(id -> updateOrderStatus(id));
        // A refresh always restarts at page 1 so the response replaces the whole list.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadOrders(pageNo, orderType);
        });
        // Load-more advances pageNo before requesting; if that page fails, onLoadFailed steps it
        // back.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadOrders(pageNo, orderType);
        }, rvList);
    }

    @Override
    protected void loadData() {
        loadOrders(pageNo, orderType);
    }

    /**
     * Called from outside with new filters; resetting to page 1 makes the filtered results replace
     * what is shown instead of appending to it.
     */
    public void search(String startDate, String endDate, String searchKey) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.searchKey = searchKey;
        pageNo = 1;
        loadOrders(pageNo, orderType);
    }

    /**
     * The observer captures page, so the response is handled against the page that was requested,
     * even if pageNo changes before it arrives.
     */
    public void loadOrders(int page, int type) {
        HashMap<String, Object> param = new HashMap<>();
        // type 1 lists orders with status 0, type 2 those with status 1
        if (type == 1) {
            param.put("status", 0);
        } else if (type == 2) {
            param.put("status", 1);
        }
        // The company id comes from the stored user session and is sent with every page request.
        param.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        if (!TextUtils.isEmpty(startDate)) param.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate)) param.put("endDate", endDate);
        param.put("pageNo", page);
        param.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(searchKey)) param.put("search", searchKey);
        // The request's type key is fixed at 1; the method's type argument only decides status.
        param.put("type", 1);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, param);
        new ProductionApi().fetchPurchaseOrders(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AppointListEntity>>>(activity) {
                    // Overridden without calling super, so the base observer's subscribe handling
                    // does not run for this request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<AppointListEntity>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Page 1 replaces the list: after three loaded pages (45 rows), a
                                // refresh clears them and shows only the fresh first 15.
                                if (page == 1) {
                                    if (orders.size() > 0)
                                        orders.clear();
                                }
                                orders.addAll(response.getData());
                                // An empty page ends load-more. With 20 orders, page 1 returns 15
                                // and page 2 returns 5, and both call loadMoreComplete; page 3
                                // returns 0 and calls loadMoreEnd.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                adapter.notifyDataSetChanged();
                                // The null check covers a response that arrives after the view
                                // binding was cleared, because unbinding sets refreshLayout to
                                // null.
                                if (refreshLayout != null)
                                    refreshLayout.finishRefresh();
                            } else {
                                showToast(response.getMessage());
                                if (refreshLayout != null)
                                    refreshLayout.finishRefresh(false);
                                onLoadFailed(page);
                            }
                        } else {
                            showToast("获取数据失败");
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh(false);
                            onLoadFailed(page);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(false);
                        onLoadFailed(page);
                    }
                });
    }

    /**
     * Undoes the load-more increment so the next scroll retries the same page: if page 3 fails,
     * pageNo returns to 2 and load-more asks for 3 again. A failure on page 1 changes nothing
     * here.
     */
    private void onLoadFailed(int page) {
        if (page > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Sends only the order id. On success the list reloads only when the host is a
     * PurchaseOrderActivity, through its refreshFragments; otherwise it stays as it is.
     */
    private void updateOrderStatus(long id) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", id);

        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, param);
        new ProductionApi().updatePurchaseOrderStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("更新成功");
                                if (activity instanceof PurchaseOrderActivity) {
                                    ((PurchaseOrderActivity) activity).refreshFragments();
                                }
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("更新状态失败");
                        }
                    }
                });
    }
}
