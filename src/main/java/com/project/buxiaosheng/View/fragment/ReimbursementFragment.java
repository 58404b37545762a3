/*
 * Shows one page-by-page list of expense reimbursement approvals for a single status, opens a
 * detail screen when an item is tapped, and for status 0 lets the user approve, revoke or reject
 * an item. initViews reads the status argument and builds the adapter, attaching approve and
 * reject callbacks only for status 0. It also wires load-more and pull-to-refresh and, for status
 * 0, fetches the payment methods that the approve dialog offers. pageNo is state shared by every
 * request: refresh sets it to 1, load-more increments it, and a failed later page steps it back. A
 * successful approve or reject posts an update_approval event instead of reloading this list
 * directly.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApprovalExpendListEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.finance.ExpendDetailActivity;
import com.project.buxiaosheng.View.adapter.ReimbursementAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ReimbursementFragment extends BaseFragment {
    @BindView(R.id.rv_approval)
    RecyclerView rvApproval;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter and changed in place, so notifyDataSetChanged sees the
     * new rows; page 1 replaces its contents and later pages append to it.
     */
    private List<ApprovalExpendListEntity> approvalList = new ArrayList<>();
    private ReimbursementAdapter adapter;
    /**
     * The fragment keeps a weak reference to itself. The list callbacks and
     * refresh reach refreshLayout through it.
     */
    private WeakReference<ReimbursementFragment> fragmentRef;
    /**
     * Set from the arguments in initViews; it picks the item layout, decides whether approve and
     * reject callbacks are attached, and is sent as the status request parameter.
     */
    private int status = 0;
    /**
     * One-based page index, raised before each load-more request and lowered again when that
     * request fails, so a retry asks for the same page.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Name and id pairs filled by fetchPayMethods; the id of the chosen entry becomes the bankId
     * sent by approveExpend.
     */
    private List<OptionItem> payMethods = new ArrayList<>();

    /**
     * Stores the status under the same key that initViews reads; initViews calls getArguments()
     * without a null check, so the fragment is expected to be created through this method.
     */
    public static ReimbursementFragment newInstance(int status) {
        Bundle b = new Bundle();
        ReimbursementFragment fragment = new ReimbursementFragment();
        b.putInt("status", status);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * The reference is taken at construction, so it points at this same instance for as long as
     * the fragment is reachable.
     */
    public ReimbursementFragment() {
        this.fragmentRef = new WeakReference<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_approval;
    }

    @Override
    protected void initViews() {
        status = getArguments().getInt("status");
        rvApproval.setLayoutManager(new LinearLayoutManager(activity));
        // Only status 0 gets the action listener; other statuses use a different item layout and
        // only the item click and paging below.
        if (status == 0) {
            adapter = new ReimbursementAdapter(R.layout.layout_item_reimbursement, approvalList, status);
            adapter.setOnActionListener(new ReimbursementAdapter.OnActionListener() {
                @Override
                public void onReject(int approvalId, int expendId) {
                    rejectExpend(approvalId, expendId);
                }

                @Override
                public void onApprove(int position, int approvalId, int expendId) {
                    // An expendStatus of 1 takes the revoke path, which confirms and then calls
                    // approveExpend with bankId 0. Any other value first asks for a payment
                    // method, and the chosen id becomes the bankId.
                    if (approvalList.get(position).getExpendStatus() != 1) {
                        // 先选择付款方式再审批
                        ChoiceListDialog choiceListDialog = new ChoiceListDialog(activity, payMethods);
                        choiceListDialog.showList();
                        choiceListDialog.setOnChoiceListSelectListener(new ChoiceListDialog.OnChoiceListSelectListener() {
                            @Override
                            public void onChoiceListSelect(OptionItem optionItem) {
                                // A null selection sends no request.
                                if (optionItem != null) {
                                    approveExpend(approvalId, expendId, optionItem.getValue());
                                }
                            }
                        });
                    } else {
                        // 确认撤销审批
                        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                        confirmDialog.setTitle("是否同意撤销报销单审批?");
                        confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                approveExpend(approvalId, expendId, 0);
                            }
                        });
                        // Cancelling only closes the dialog; no request is sent.
                        confirmDialog.setOnCancelListener(confirmDialog::dismiss);
                        confirmDialog.show();
                    }
                }
            });
        } else {
            adapter = new ReimbursementAdapter(R.layout.layout_item_reimbursement1, approvalList, status);
        }
        // Reads the row at the clicked position from approvalList and passes the expend id as id
        // and the approval's own id as approvalId; showBtn is true for every status.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, ExpendDetailActivity.class);
                intent.putExtra("id", approvalList.get(position).getExpendId());
                intent.putExtra("approvalId", approvalList.get(position).getId());
                intent.putExtra("showBtn", true);
                startIntent(intent);
            }
        });
        // setEmptyView with a layout id inflates the view against the bound RecyclerView, so the
        // adapter is bound before that call.
        adapter.bindToRecyclerView(rvApproval);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request; the failure paths in
                // fetchApprovalList undo it.
                pageNo++;
                fetchApprovalList();
            }
        }, rvApproval);
        adapter.setEmptyView(R.layout.layout_empty);
        refreshLayout.setOnRefreshListener(layout -> {
            // Resetting to 1 makes onNext clear approvalList before adding the fresh rows.
            pageNo = 1;
            fetchApprovalList();
        });
        // Payment methods are needed only by the approve dialog, which exists only for status 0.
        if (status == 0) {
            fetchPayMethods();
        }
    }

    @Override
    protected void loadData() {
        fetchApprovalList();
    }

    /**
     * Starts the refresh layout's refresh, which runs the listener set in initViews (pageNo back
     * to 1, then fetch). The layout must already be bound, so this is only useful after the view
     * is created.
     */
    public void refresh() {
        ReimbursementFragment thisFragment = fragmentRef.get();
        thisFragment.refreshLayout.autoRefresh();
    }

    // 获取付款方式
    private void fetchPayMethods() {
        HashMap<String, Object> map = new HashMap<>();
        // The company id comes from the stored user info; every list request here is scoped to it.
        UserEntity user = UserManager.getInstance().getUserInfo(activity).getData();
        map.put("companyId", user.getCompanyId());
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, map);
        new PayListApi()
                .fetchPayList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<PayListEntity>> response) {
                        // The loading indicator is dismissed before the base observer handles the
                        // response.
                        dismissLoading();
                        super.onNext(response);
                        // Clears before appending, so each call leaves a single copy of the
                        // list. initViews calls this once per view setup.
                        if (response != null && response.getCode() == 200 && response.getData() != null) {
                            payMethods.clear();
                            for (int j = 0; j < response.getData().size(); j++) {
                                payMethods.add(
                                        new OptionItem(
                                                response.getData().get(j).getName(),
                                                response.getData().get(j).getId()
                                        )
                                );
                            }
                        } else {
                            // On a non-200 code or missing data the previous payMethods contents
                            // stay as they were.
                            showToast("获取付款方式失败");
                        }
                    }
                });
    }

    // 获取报销单审批列表
    private void fetchApprovalList() {
        HashMap<String, Object> map = new HashMap<>();
        UserEntity user = UserManager.getInstance().getUserInfo(activity).getData();
        map.put("companyId", user.getCompanyId());
        // The paging and status fields together select the page: for example, pageNo 2 with
        // pageSize 15 asks for the second block of 15 rows for this status.
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("status", status);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, map);
        FinanceRepository repository = new FinanceRepository();
        repository.fetchApprovalExpendList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApprovalExpendListEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<ApprovalExpendListEntity>> response) {
                        super.onNext(response);
                        // Three outcomes follow: a 200 code with data, another code with data, and
                        // a null response or null data; only the first changes the list.
                        if (response != null && response.getData() != null) {
                            if (response.getCode() == 200) {
                                // Page 1 replaces the rows, and later pages append to them.
                                if (pageNo == 1 && approvalList.size() > 0) approvalList.clear();
                                approvalList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // A page of any nonzero size, even a short one such as 3 rows,
                                // calls loadMoreComplete, so scrolling asks for the next page;
                                // only an empty page ends paging with loadMoreEnd.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                // The refresh animation is finished through the weak reference
                                // after a null check on the field.
                                if (refreshLayout != null)
                                    fragmentRef.get().refreshLayout.finishRefresh();
                            } else {
                                if (refreshLayout != null)
                                    fragmentRef.get().refreshLayout.finishRefresh(false);
                                showToast(response.getMessage());
                                // Example: a load-more raised pageNo to 3 and that request failed,
                                // so pageNo returns to 2, and loadMoreFail lets the next attempt
                                // request page 3 again. A failed page 1 is not rolled back.
                                if (pageNo > 1) {
                                    pageNo--;
                                    adapter.loadMoreFail();
                                }
                            }
                        } else {
                            if (pageNo > 1) {
                                pageNo--;
                                adapter.loadMoreFail();
                            }
                            if (refreshLayout != null)
                                fragmentRef.get().refreshLayout.finishRefresh(false);
                            showToast("获取报销单列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is handled like a bad response: the page number is
                        // rolled back, the refresh finishes as failed, and a toast is shown.
                        super.onError(e);
                        if (pageNo > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                        if (refreshLayout != null)
                            fragmentRef.get().refreshLayout.finishRefresh(false);
                        showToast("获取报销单列表失败");
                    }

                    // The empty override keeps no Disposable, so this request is not cancelled
                    // from the fragment.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }
                });
    }

    // 审批报销单
    private void approveExpend(int approvalId, int expendId, int bankId) {
        // bankId is either the chosen payment method id or 0 from the revoke confirmation; unlike
        // the reject request, no companyId is added.
        HashMap<String, Object> map = new HashMap<>();
        map.put("approvalId", approvalId);
        map.put("expendId", expendId);
        map.put("bankId", bankId);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, map);
        FinanceRepository repository = new FinanceRepository();
        repository.agreeExpendApproval(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("已审核");
                                // Posts the integer 2 under the update_approval tag for
                                // subscribers of that tag; this fragment does not reload its own
                                // list here.
                                EventBus.getDefault().post(2, "update_approval");
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            // A null response gets a generic failure toast, and nothing is posted.
                            showToast("更新审批状态失败");
                        }
                    }
                });
    }


    // 拒绝报销单审批
    private void rejectExpend(int approvalId, int expendId) {
        // The rejection is sent through refuseExpendApproval with the approval, company and expend
        // ids.
        HashMap<String, Object> map = new HashMap<>();
        map.put("approvalId", approvalId);
        // The reject request adds the company id from the stored user info, which the approve
        // request does not.
        UserEntity user = UserManager.getInstance().getUserInfo(activity).getData();
        map.put("companyId", user.getCompanyId());
        map.put("expendId", expendId);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, map);
        FinanceRepository repository = new FinanceRepository();
        repository.refuseExpendApproval(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("已拒绝");
                                // On success it sends the same update_approval event as approval,
                                // with the same payload.
                                EventBus.getDefault().post(2, "update_approval");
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
