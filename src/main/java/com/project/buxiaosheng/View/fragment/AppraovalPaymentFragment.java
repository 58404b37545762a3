/*
 * Shows one page-by-page, pull-to-refresh list of payment approvals for a single status, and for
 * status 0 lets the user agree to or refuse a row after a confirm dialog. newInstance puts the
 * status in the arguments. initViews reads it, picks the row layout, and wires the operate,
 * item-click, load-more and refresh callbacks. loadData and those callbacks all call
 * loadPaymentList, which shares pageNo and paymentList with them and either replaces or extends
 * the rows. A successful agree or refuse posts 5 under the "update_approval" EventBus tag and does
 * not reload the list itself.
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
import com.project.buxiaosheng.Entity.ApprovalPaymentEntity;
import com.project.buxiaosheng.View.activity.finance.ReceiptOrderDetailActivity;
import com.project.buxiaosheng.View.adapter.ApprovalPaymentAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class AppraovalPaymentFragment extends BaseFragment {

    @BindView(R.id.rv_approval)
    RecyclerView rvApproval;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private ApprovalPaymentAdapter adapter;
    /**
     * The adapter is built over this list, and every change to it is followed by
     * notifyDataSetChanged. It is cleared on a page-1 success and appended to on later pages.
     */
    private List<ApprovalPaymentEntity> paymentList = new ArrayList<>();
    /**
     * status is fixed once initViews reads it from the arguments. pageNo starts at 1, moves
     * forward on load-more and moves back after a failed load-more. Each request asks for 15 rows.
     */
    private int status = 0, pageNo = 1, pageSize = 15;

    /**
     * Lets a parent trigger refreshLayout.autoRefresh() from outside. This works only while the views are
     * bound, because unbind leaves refreshLayout null.
     */
    public void refresh() {
        refreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_approval_base;
    }

    @Override
    protected void initViews() {
        // Reading the arguments expects the Bundle set by newInstance; without it getArguments()
        // is null and this line throws.
        status = getArguments().getInt("status");
        rvApproval.setLayoutManager(new LinearLayoutManager(activity));
        // Only status 0 gets the operate listener and the item_appraoval_payment layout. Every
        // other status uses the _done layout with no agree or refuse handling.
        if (status == 0) {
            adapter = new ApprovalPaymentAdapter(R.layout.item_appraoval_payment, paymentList, status);
            adapter.setOnOperateListener(new ApprovalPaymentAdapter.PaymentOperateListener() {
                @Override
                public void onAgree(long id, long paymentId, long approvalId) {
                    ConfirmDialog dialog = new ConfirmDialog(activity);
                    dialog.setTitle("是否同意销售退货单审批？");
                    // The lambda captures the three ids of the tapped row, so confirming sends
                    // that row's values and cancelling sends nothing.
                    dialog.setOnConfirmListener(() -> approvePayment(id, paymentId, approvalId));
                    dialog.setOnCancelListener(dialog::dismiss);
                    dialog.show();
                }

                @Override
                public void onRefuse(long id, long paymentId, long approvalId) {
                    ConfirmDialog dialog = new ConfirmDialog(activity);
                    dialog.setTitle("是否拒绝销售退货单审批？");
                    dialog.setOnConfirmListener(() -> rejectPayment(id, paymentId, approvalId));
                    dialog.setOnCancelListener(dialog::dismiss);
                    dialog.show();
                }
            });
        } else {
            adapter = new ApprovalPaymentAdapter(R.layout.item_appraoval_payment_done, paymentList, status);
        }
        // A row tap opens the receipt order detail, passing the entity's paymentId as "id" and its
        // own id as "approvalId", both read from paymentList at the tapped position.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(activity, ReceiptOrderDetailActivity.class);
            intent.putExtra("id", paymentList.get(position).getPaymentId());
            intent.putExtra("approvalId", paymentList.get(position).getId());
            intent.putExtra("showBtn", true);
            startIntent(intent);
        });
        // The adapter is bound to the RecyclerView before the load-more listener and the empty
        // view are set on it.
        adapter.bindToRecyclerView(rvApproval);
        adapter.setOnLoadMoreListener(() -> {
            // The page is advanced before the fetch, and loadPaymentList undoes the step on
            // failure, so a retry asks for the same page. Example: at pageNo 2 a load-more tries
            // 3, fails, and leaves pageNo at 2.
            pageNo++;
            loadPaymentList();
        }, rvApproval);
        adapter.setEmptyView(R.layout.layout_empty);
        refreshLayout.setOnRefreshListener(layout -> {
            // Resetting to page 1 makes the success path clear paymentList before the fresh rows
            // are added.
            pageNo = 1;
            loadPaymentList();
        });
    }

    @Override
    protected void loadData() {
        loadPaymentList();
    }

    public static AppraovalPaymentFragment newInstance(int status) {
        // The status travels in the arguments Bundle, where initViews reads it, so it is restored
        // when the system recreates the fragment.
        AppraovalPaymentFragment fragment = new AppraovalPaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取收款单列表
     */
    private void loadPaymentList() {
        // companyId comes from the cached session user. The page, size and status choose the slice
        // to fetch, and only the map returned by SignedParamsBuilder is sent.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        maps.put("pageNo", pageNo);
        maps.put("pageSize", pageSize);
        maps.put("status", status);
        Map<String, Object> mapObserver = SignedParamsBuilder.getInstance().buildParams(activity, maps);
        // The request runs on the io scheduler and the callbacks on the main thread, so the list,
        // the adapter and refreshLayout change only on the UI thread.
        new FinanceRepository().fetchApprovalPaymentList(mapObserver)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApprovalPaymentEntity>>>(activity) {
                    // This override neither keeps the Disposable nor calls the base onSubscribe.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<ApprovalPaymentEntity>> response) {
                        super.onNext(response);
                        // A null response or null data takes the generic failure branch, and code
                        // 200 is the only success.
                        if (response != null && response.getData() != null) {
                            if (response.getCode() == 200) {
                                // Page 1 replaces the rows and later pages append. Example: a
                                // refresh returning 15 rows leaves 15; a load-more returning 7
                                // then leaves 22.
                                if (pageNo == 1 && paymentList.size() > 0)
                                    paymentList.clear();
                                paymentList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // Only an empty page ends load-more. A non-empty page shorter than
                                // pageSize still just completes the current load, so one more
                                // load-more can fire.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                // refreshLayout is null after unbind, so this check lets a late
                                // response finish without touching the released view.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                showToast(response.getMessage());
                                // Only a failed load-more is rolled back and marked failed; a
                                // failed page-1 load keeps pageNo at 1. Example: a failed pageNo 3
                                // goes back to 2.
                                if (pageNo > 1) {
                                    pageNo--;
                                    adapter.loadMoreFail();
                                }
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            showToast("获取收款单列表失败");
                            if (pageNo > 1) {
                                pageNo--;
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        showToast("获取收款单列表失败");
                        if (pageNo > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Sends the refuse decision through refusePaymentApproval. The approval record id goes under
     * approvalId, and the approvalId parameter goes under factoryId.
     */
    private void rejectPayment(long id, long paymentId, long approvalId) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("approvalId", id);
        maps.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        maps.put("paymentId", paymentId);
        maps.put("factoryId", approvalId);
        Map<String, Object> mapObserver = SignedParamsBuilder.getInstance().buildParams(activity, maps);
        new FinanceRepository().refusePaymentApproval(mapObserver)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("已拒绝");
                                // Success only shows a toast and posts 5 under "update_approval";
                                // the row stays in paymentList until the list is loaded again.
                                EventBus.getDefault().post(5, "update_approval");
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("更新审批状态失败");
                        }
                    }
                });
    }

    /**
     * Uses the same parameter mapping as rejectPayment but is sent through agreePaymentApproval.
     * Only the endpoint and the toast differ.
     */
    private void approvePayment(long id, long paymentId, long approvalId) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("approvalId", id);
        maps.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        maps.put("paymentId", paymentId);
        maps.put("factoryId", approvalId);
        Map<String, Object> mapObserver = SignedParamsBuilder.getInstance().buildParams(activity, maps);
        new FinanceRepository().agreePaymentApproval(mapObserver)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("已同意");
                                EventBus.getDefault().post(5, "update_approval");
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("更新审批状态失败");
                        }
                    }
                });
    }
}
