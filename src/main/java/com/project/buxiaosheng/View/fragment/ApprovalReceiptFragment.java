/*
 * Shows one page-by-page, pull-to-refresh list of receipt approvals for a single status, and for
 * status 0 lets the user agree to or refuse a row after a confirm dialog. newInstance puts the
 * status in the arguments. initViews reads it, picks the row layout, and wires the operate,
 * item-click, load-more and refresh callbacks. loadData and those callbacks all call
 * loadIncomeList, which shares pageNo and incomeList with them. A successful agree or refuse posts
 * 4 under the "update_approval" EventBus tag and does not reload the list itself.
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
import com.project.buxiaosheng.Entity.ApprovalInComeEntity;
import com.project.buxiaosheng.View.activity.finance.ReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderReceiveDetailActivity;
import com.project.buxiaosheng.View.adapter.ApprovalInComeAdapter;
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

public class ApprovalReceiptFragment extends BaseFragment {

    @BindView(R.id.rv_approval)
    RecyclerView rvApproval;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private ApprovalInComeAdapter adapter;
    /**
     * The adapter is built over this list, and each change is followed by notifyDataSetChanged. A
     * page-1 success clears it and later pages append to it.
     */
    private List<ApprovalInComeEntity> incomeList = new ArrayList<>();
    /**
     * status is fixed after initViews reads it. pageNo starts at 1, moves forward on load-more and
     * moves back after a failed load-more. Each request asks for 15 rows.
     */
    private int status = 0, pageNo = 1, pageSize = 15;

    /**
     * Lets a parent trigger refreshLayout.autoRefresh(). This works only while the views are bound, because
     * unbind sets refreshLayout to null.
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
        // Expects the Bundle from newInstance; if the arguments were never set, getArguments() is
        // null and this throws.
        status = getArguments().getInt("status");
        rvApproval.setLayoutManager(new LinearLayoutManager(activity));
        // Only status 0 gets agree and refuse handling and the item_appraoval_income layout. Any
        // other status uses the _done layout.
        if (status == 0) {
            adapter = new ApprovalInComeAdapter(R.layout.item_appraoval_income, incomeList, status);
            adapter.setOnOperateListener(new ApprovalInComeAdapter.IncomeOperateListener() {
                @Override
                public void onAgree(long id, long incomeId) {
                    ConfirmDialog dialog = new ConfirmDialog(activity);
                    dialog.setTitle("确认同意收款单审批？");
                    // The confirm lambda captures the tapped row's id and incomeId. Here the
                    // dialog is shown before its cancel listener is attached.
                    dialog.setOnConfirmListener(() -> approveIncome(id, incomeId));
                    dialog.show();
                    dialog.setOnCancelListener(dialog::dismiss);
                }

                @Override
                public void onRefuse(long id, long incomeId) {
                    ConfirmDialog dialog = new ConfirmDialog(activity);
                    dialog.setTitle("确认拒绝收款单审批？");
                    dialog.setOnConfirmListener(() -> rejectIncome(id, incomeId));
                    dialog.show();
                    dialog.setOnCancelListener(dialog::dismiss);
                }
            });
        } else {
            adapter = new ApprovalInComeAdapter(R.layout.item_appraoval_income_done, incomeList, status);
        }
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Rows of type 3 open the electronic order receive detail, and every other type opens
            // the receipt detail with the id, the type, the approval id and showBtn.
            if (incomeList.get(position).getType() != 3) {
                Intent intent = new Intent(activity, ReceiptDetailActivity.class);
                intent.putExtra("id", incomeList.get(position).getIncomeId());
                intent.putExtra("type", incomeList.get(position).getType());
                intent.putExtra("approvalId", incomeList.get(position).getId());
                intent.putExtra("showBtn", true);
                startIntent(intent);
            } else {
                // incomeId is narrowed to int here, so this screen gets an int "id" extra where
                // the other branch passes the long.
                startIntent(new Intent(activity, ElectronicOrderReceiveDetailActivity.class).putExtra("id", (int) incomeList.get(position).getIncomeId()));
            }
        });
        adapter.bindToRecyclerView(rvApproval);
        // The page is advanced before the fetch, and loadIncomeList steps it back on failure so a
        // retry asks for the same page. Example: pageNo 2 moves to 3 and, if that fails, returns
        // to 2.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadIncomeList();
        }, rvApproval);
        adapter.setEmptyView(R.layout.layout_empty);
        refreshLayout.setOnRefreshListener(layout -> {
            // Page 1 makes the success path clear incomeList before adding the new rows.
            pageNo = 1;
            loadIncomeList();
        });
    }

    @Override
    protected void loadData() {
        loadIncomeList();
    }

    public static ApprovalReceiptFragment newInstance(int status) {
        // Keeping status in the arguments lets it survive the system recreating the fragment.
        ApprovalReceiptFragment fragment = new ApprovalReceiptFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取收款单列表
     */
    private void loadIncomeList() {
        // companyId comes from the session user. Page, size and status pick the slice, and the map
        // built by SignedParamsBuilder is what gets sent.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        maps.put("pageNo", pageNo);
        maps.put("pageSize", pageSize);
        maps.put("status", status);
        Map<String, Object> mapObserver = SignedParamsBuilder.getInstance().buildParams(activity, maps);
        new FinanceRepository().fetchApprovalInComeList(mapObserver)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApprovalInComeEntity>>>(activity) {
                    // The Disposable is dropped and the base onSubscribe is not called.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<ApprovalInComeEntity>> response) {
                        super.onNext(response);
                        // Code 200 with non-null data is the only success. A null response or null
                        // data goes to the generic failure branch.
                        if (response != null && response.getData() != null) {
                            if (response.getCode() == 200) {
                                // Page 1 replaces the rows and later pages append. Example: 15
                                // rows on refresh, then 4 on load-more, gives 19.
                                if (pageNo == 1 && incomeList.size() > 0)
                                    incomeList.clear();
                                incomeList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // Load-more ends only when a page comes back empty. A short but
                                // non-empty page just completes, so one more request can follow.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                // This guards against a response that arrives after unbind has
                                // nulled refreshLayout.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                showToast(response.getMessage());
                                // The rollback applies only to load-more. Example: a failed pageNo
                                // 2 returns to 1 and marks the footer as failed, while a failed
                                // refresh stays at 1.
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
     * 拒绝收款单审批
     */
    private void rejectIncome(long id, long incomeId) {
        HashMap<String, Object> maps = new HashMap<>();
        // The approval record id is sent as approvalId next to the receipt's incomeId. Unlike the
        // payment fragment, no factoryId is sent.
        maps.put("approvalId", id);
        maps.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        maps.put("incomeId", incomeId);
        Map<String, Object> mapObserver = SignedParamsBuilder.getInstance().buildParams(activity, maps);
        new FinanceRepository().refuseIncomeApproval(mapObserver)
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
                                // On success only a toast is shown and 4 is posted under
                                // "update_approval"; incomeList is left as it is.
                                EventBus.getDefault().post(4, "update_approval");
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
     * 同意收款单审批
     */
    private void approveIncome(long id, long incomeId) {
        HashMap<String, Object> maps = new HashMap<>();
        // Uses the same parameters as rejectIncome but is sent through agreeIncomeApproval. Only
        // the endpoint and the toast differ.
        maps.put("approvalId", id);
        maps.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        maps.put("incomeId", incomeId);
        Map<String, Object> mapObserver = SignedParamsBuilder.getInstance().buildParams(activity, maps);
        new FinanceRepository().agreeIncomeApproval(mapObserver)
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
                                EventBus.getDefault().post(4, "update_approval");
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
