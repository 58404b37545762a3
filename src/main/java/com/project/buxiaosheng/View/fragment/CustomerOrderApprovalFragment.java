/*
 * Shows a paged list of customer-order revocation approvals for one status and lets the user
 * approve or reject an entry. initViews reads the status argument, picks the item layout and
 * routes both pull-to-refresh (page 1) and load-more (next page) to fetchOrders. fetchOrders sends
 * signed parameters to FinanceRepository and fills the orders list that the adapter displays. The
 * pageNo field tracks the last requested page and is rolled back when a later page fails. A
 * confirmed approve or reject goes to verifyOrder, which on success posts an "update_approval"
 * event.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApprovalCustomerOrderEntity;
import com.project.buxiaosheng.View.activity.finance.ReconciliationSaleDetailActivity;
import com.project.buxiaosheng.View.adapter.ApprovalCustomerOrderAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 客户出单撤销审批
 *
 */

public class CustomerOrderApprovalFragment extends BaseFragment {

    @BindView(R.id.rv_approval)
    RecyclerView rvApproval;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared with the adapter. It is cleared only when a page-1 response succeeds, so a failed
     * refresh keeps the old rows on screen.
     */
    private List<ApprovalCustomerOrderEntity> orders = new ArrayList<>();
    private ApprovalCustomerOrderAdapter orderAdapter;
    /**
     * Sent to the server as a filter and also chooses the item layout in initViews.
     */
    private int status = 0;
    /**
     * The last page asked for. Load-more raises it before the request, refresh resets it to 1, and
     * a failed page above 1 lowers it again.
     */
    private int pageNo = 1;

    /**
     * Starts a pull-to-refresh, which reloads page 1, but only while the views are bound.
     * refreshLayout is null before binding and after unbind. The message argument is not read.
     */
    public void update(String message) {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * The status travels in the arguments bundle so that a recreated fragment still has it when
     * initViews reads it back.
     */
    public static CustomerOrderApprovalFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        CustomerOrderApprovalFragment orderApprovalFragment = new CustomerOrderApprovalFragment();
        orderApprovalFragment.setArguments(bundle);
        return orderApprovalFragment;
    }

    @Override
    protected void initViews() {
        // getArguments returns null when no arguments were set, so this fragment must be created
        // through newInstance.
        status = getArguments().getInt("status");
        rvApproval.setLayoutManager(new LinearLayoutManager(activity));
        // Status 0 uses the approval item layout. Any other value uses item_apply_communication.
        // The adapter receives the status as well.
        if (status == 0) {
            orderAdapter = new ApprovalCustomerOrderAdapter(R.layout.item_approval_order, orders, status);
        } else {
            orderAdapter = new ApprovalCustomerOrderAdapter(R.layout.item_apply_communication, orders, status);
        }
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(activity, ReconciliationSaleDetailActivity.class);
            // The detail screen gets the order number under "id" with type 0. orderDetailId is
            // added only when it is nonzero, so 0 means there is no detail line.
            intent.putExtra("id", orders.get(position).getOrderNo());
            intent.putExtra("type", 0);
            if (orders.get(position).getOrderDetailId() != 0){
                intent.putExtra("orderDetailId", orders.get(position).getOrderDetailId());
            }
            startIntent(intent);
        });
        orderAdapter.bindToRecyclerView(rvApproval);
        // ++pageNo raises the field before the request. For example, after page 1 has loaded, the
        // next load-more asks for page 2.
        orderAdapter.setOnLoadMoreListener(() -> fetchOrders(++pageNo), rvApproval);
        orderAdapter.setEmptyView(R.layout.layout_empty_view);
        // Resetting pageNo here makes the next load-more continue from page 2 after a refresh.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            fetchOrders(1);
        });

        orderAdapter.setOnApprovalListener(new ApprovalCustomerOrderAdapter.ApprovalListener() {
            @Override
            public void onApprove(long id) {
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setTitle("是否同意客户出单撤销审批？");
                dialog.setOnCancelListener(dialog::dismiss);
                // The request is sent only after the user confirms. Cancel just closes the dialog.
                dialog.setOnConfirmListener(() -> verifyOrder(id, 1));
                dialog.show();
            }

            @Override
            public void onReject(long id) {
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setTitle("是否拒绝客户出单撤销审批？");
                dialog.setOnCancelListener(dialog::dismiss);
                dialog.setOnConfirmListener(() -> verifyOrder(id, 0));
                dialog.show();
            }
        });
    }

    @Override
    protected void loadData() {
        // On first load pageNo is still 1.
        fetchOrders(pageNo);
    }

    private void verifyOrder(long id, int type) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderId", id);
        //verifyType 1=同意，0=不同意
        paramsMap.put("verifyType", type);
        // The request sends the map returned by SignedParamsBuilder, not the raw paramsMap.
        Map<String, Object> params = SignedParamsBuilder.getInstance()
                .buildParams(activity, paramsMap);
        // The network call runs on an io thread, and the result is delivered on the main thread so
        // that toasts and views can be touched.
        new FinanceRepository().verifyCompletedRevoke(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        dismissLoading();
                        if (baseResponse.getCode() == 200){
                            showToast("审批成功");
                            // Subscribers tagged "update_approval" are notified so they can
                            // reload. A non-200 code shows the server's message instead.
                            EventBus.getDefault().post(7, "update_approval");
                        } else {
                            showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("审批失败");
                    }
                });
    }

    /**
     * The pageNo parameter shadows the field. The callbacks below use the page that was actually
     * requested, and rollbacks write to the field through CustomerOrderApprovalFragment.this.
     */
    private void fetchOrders(int pageNo) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("companyId", UserManager.getInstance().getCompanyId(activity));
        paramsMap.put("pageNo", pageNo);
        paramsMap.put("pageSize", 15);
        paramsMap.put("status", status);
        Map<String, Object> params = SignedParamsBuilder.getInstance()
                .buildParams(activity, paramsMap);
        new FinanceRepository().fetchApprovalCustomerOrderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApprovalCustomerOrderEntity>>>(activity) {
                    // Overridden with an empty body, so BaseObserver's own onSubscribe is not
                    // called for this request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<ApprovalCustomerOrderEntity>> baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse.getCode() == 200) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(true);
                            }
                            // Clearing happens only on a successful page 1, so the list is
                            // replaced rather than appended to.
                            if (pageNo == 1 && orders.size() > 0) {
                                orders.clear();
                            }
                            orders.addAll(baseResponse.getData());
                            orderAdapter.notifyDataSetChanged();
                            // Only an empty page ends load-more. A short page such as 5 of 15
                            // leaves load-more on. With 20 orders, page 1 returns 15, page 2
                            // returns 5, and page 3 returns 0, which calls loadMoreEnd.
                            if (baseResponse.getData().size() > 0){
                                orderAdapter.loadMoreComplete();
                            } else {
                                orderAdapter.loadMoreEnd();
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            showToast(baseResponse.getMessage());
                            // For example, if page 3 fails, the field goes back to 2 and the next
                            // load-more asks for page 3 again. A failure on page 1 only finishes
                            // the refresh.
                            if (pageNo > 1) {
                                CustomerOrderApprovalFragment.this.pageNo = pageNo - 1;
                                orderAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        // Same rollback as for an error code, so a failed page can be retried by
                        // loading more.
                        if (pageNo > 1) {
                            CustomerOrderApprovalFragment.this.pageNo = pageNo - 1;
                            orderAdapter.loadMoreFail();
                        }
                        showToast("获取数据失败");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_approval_order;
    }

}
