/*
 * Shows a page-by-page list of customer return forms for one type, opens the return order detail
 * when an item is tapped, and rejects a form after the user confirms. initViews reads the type
 * argument, picks the item layout, and wires the reject button, item click, load-more and
 * pull-to-refresh. pageNo is state shared by those callbacks: refresh sets it to 1, load-more
 * increments it, and a failed later page in the non-200 branch steps it back. After a successful
 * rejection it posts an update_approval event, and update() reacts to that tag by refreshing this
 * list.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.RefundyListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.finance.FinanceReturnOrderDetailActivity;
import com.project.buxiaosheng.View.adapter.ReturnFormAdapter;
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
import org.simple.eventbus.Subscriber;

public class ReturnFormFragment extends BaseFragment {

    @BindView(R.id.rv_approval)
    RecyclerView rvApproval;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Set from the type argument in initViews; it chooses the item layout and is sent as the
     * status request parameter.
     */
    private int refundType = 0;
    /**
     * Backing list given to the adapter and changed in place by fetchRefundList.
     */
    private List<RefundyListEntity> refundList = new ArrayList<>();
    private ReturnFormAdapter adapter;
    private int pageNo = 1;
    private int pageSize = 15;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_return_form;
    }

    /**
     * Handles events tagged update_approval whose payload is a String, such as the one
     * rejectRefund posts. The payload is ignored, and autoRefresh runs the refresh listener, which
     * resets pageNo to 1 and fetches again.
     */
    @Subscriber(tag = "update_approval")
    public void update(String str){
        refreshLayout.autoRefresh();
    }

    /**
     * Stores the type under the key initViews reads; initViews calls getArguments() without a null
     * check.
     */
    public static ReturnFormFragment newInstance(int type){
        Bundle b = new Bundle();
        b.putInt("type", type);
        ReturnFormFragment fragment = new ReturnFormFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initViews() {
        refundType = getArguments().getInt("type");
        rvApproval.setLayoutManager(new LinearLayoutManager(activity));
        if (refundType == 0) {
            adapter = new ReturnFormAdapter(R.layout.layout_item_return_form, refundList, refundType);
        } else {
            adapter = new ReturnFormAdapter(R.layout.layout_item_return_form1, refundList, refundType);
        }
        // The reject button is wired for every type, and each press asks for confirmation before
        // rejectRefund is called.
        adapter.setOnBtnClickListener((approvalId, refundyId) -> {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.setOnCancelListener(confirmDialog::dismiss);
            confirmDialog.setOnConfirmListener(() -> rejectRefund(approvalId, refundyId));
            confirmDialog.setTitle("是否拒绝销售退货单审批？");
            confirmDialog.show();
        });
        // The lambda's adapter parameter hides the field of the same name; the row is read from
        // refundList by position, and its order id is passed as refundId.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(activity, FinanceReturnOrderDetailActivity.class);
            intent.putExtra("refundId", refundList.get(position).getRefundyOrderId());
            startIntent(intent);
        });
        adapter.bindToRecyclerView(rvApproval);
        // The page number rises before the request; the non-200 branch of fetchRefundList undoes
        // it.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            fetchRefundList();
        }, rvApproval);
        adapter.setEmptyView(R.layout.layout_empty);
        // The lambda parameter hides the refreshLayout field; the body only resets pageNo to 1 so
        // onNext replaces the list.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            fetchRefundList();
        });
    }

    @Override
    protected void loadData() {
        fetchRefundList();
    }

    // 拒绝客户退货单审批
    private void rejectRefund(long approvalId, long refundId) {
        // The ids are longs here, so they go into the map as Long values. The rejection is sent
        // through refuseCustomerRefund.
        HashMap<String, Object> map = new HashMap<>();
        map.put("approvalId", approvalId);
        // The company id comes from the stored user info.
        UserEntity user = UserManager.getInstance().getUserInfo(activity).getData();
        map.put("companyId", user.getCompanyId());
        map.put("refundyId", refundId);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, map);
        FinanceRepository repository = new FinanceRepository();
        repository.refuseCustomerRefund(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // The loading indicator shown here is dismissed at the start of onNext.
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("客户退货单审批已拒绝");
                                // Posts the String "3" under update_approval, which matches
                                // update(String) and so refreshes this list.
                                EventBus.getDefault().post("3", "update_approval");
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("审批客户退货单失败");
                        }
                    }
                });
    }

    // 获取退货单列表
    private void fetchRefundList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        UserEntity user = UserManager.getInstance().getUserInfo(activity).getData();
        map.put("companyId", user.getCompanyId());
        map.put("status", refundType);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, map);
        FinanceRepository repository = new FinanceRepository();
        repository.fetchRefundyList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<RefundyListEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<RefundyListEntity>> response) {
                        super.onNext(response);
                        // Only a null response is treated as a failure here; a 200 code passes
                        // response.getData() straight to addAll.
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Page 1 replaces the rows, and later pages append to them.
                                if (pageNo == 1 && refundList.size() > 0) refundList.clear();
                                refundList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // Any nonzero page calls loadMoreComplete, so scrolling asks for
                                // the next page; only an empty page calls loadMoreEnd.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                if (refreshLayout != null)
                                    refreshLayout.finishRefresh();
                            } else {
                                if (refreshLayout != null)
                                    refreshLayout.finishRefresh(false);
                                showToast(response.getMessage());
                                // Example: load-more raised pageNo to 2 and the server answered
                                // with another code, so pageNo returns to 1 and loadMoreFail lets
                                // the next scroll ask for page 2 again.
                                if (pageNo > 1) {
                                    pageNo--;
                                    adapter.loadMoreFail();
                                }
                            }
                        } else {
                            // A null response finishes the refresh as failed and shows a generic
                            // toast.
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh(false);
                            showToast("获取退货单列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A request error finishes the refresh as failed and shows the same toast
                        // as a null response.
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(false);
                        showToast("获取退货单列表失败");
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }
                });
    }
}
