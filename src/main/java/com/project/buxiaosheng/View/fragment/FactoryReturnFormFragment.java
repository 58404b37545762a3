/*
 * Shows a paged list of factory return approval records for one status, fetching pages of 15 from
 * FinanceRepository into approvalList, which the adapter renders directly. pageNo is shared by
 * pull-to-refresh (reset to 1), load-more (advanced before the request) and the update_approval
 * event. loadList replaces the list on page 1, appends later pages and steps pageNo back when a
 * later page fails. For status 0, each row's button confirms through a dialog, calls the refuse
 * endpoint and, on success, posts update_approval. Tapping a row opens the detail screen with that
 * row's order number.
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
import com.project.buxiaosheng.Entity.ApprovalFactoryReturnEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.warehouse.FactoryChargeBackDetailActivity;
import com.project.buxiaosheng.View.adapter.ApprovalFactoryReturnAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @class describe 厂商退货单审批
 */
public class FactoryReturnFormFragment extends BaseFragment {

    /**
     * A value of 0 selects the pending layout with a reject button, and any other value selects
     * the resolved layout; the value is also sent as the list filter.
     */
    private int status;

    /**
     * Load-more increments this before requesting, and a failed later page decrements it, so a
     * retry asks for the same page again.
     */
    private int pageNo = 1;
    private int pageSize = 15;

    @BindView(R.id.id_rv_list)

    RecyclerView rvList;
    @BindView(R.id.id_refresh_layout)

    SmartRefreshLayout refreshLayout;

    private ApprovalFactoryReturnAdapter adapter;

    /**
     * The adapter is built on this same list, so it is mutated in place and notifyDataSetChanged
     * reflects the change.
     */
    private List<ApprovalFactoryReturnEntity> approvalList = new ArrayList<>();

    @Override
    protected void loadData() {
        loadList();
    }

    /**
     * The argument is ignored; resetting to page 1 and calling autoRefresh makes the refresh
     * listener reload through loadList.
     */
    @Subscriber(tag = "update_approval")
    public void update(String update) {
        pageNo = 1;
        refreshLayout.autoRefresh();
    }

    /**
     * The status goes into the arguments Bundle so initViews can read it, including after the
     * fragment is recreated.
     */
    public static FactoryReturnFormFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);

        FactoryReturnFormFragment fragment = new FactoryReturnFormFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_factory_return_form;
    }

    @Override
    protected void initViews() {
        // A missing argument falls back to 0, the pending mode.
        status = getArguments().getInt("status", 0);

        rvList.setLayoutManager(new LinearLayoutManager(activity));
        if (status == 0) {
            adapter = new ApprovalFactoryReturnAdapter(R.layout.item_approval_factory_return, approvalList, status);
            // The listener gets the row's approval and refund ids, and rejectRefund runs only if
            // the dialog is confirmed.
            adapter.setOnBtnClickListener((approvalId, refundId) -> {
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setOnCancelListener(dialog::dismiss);
                dialog.setOnConfirmListener(() -> {
                    rejectRefund(approvalId, refundId);
                });
                dialog.setTitle("是否拒绝厂商退货单审批？");
                dialog.show();
            });
        } else {
            adapter = new ApprovalFactoryReturnAdapter(R.layout.item_approval_factory_resolved, approvalList, status);
        }
        // The position indexes approvalList directly, which matches the rows because the adapter
        // holds the same list.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(activity, FactoryChargeBackDetailActivity.class);
            intent.putExtra("orderNo", approvalList.get(position).getOrderNo());
            startIntent(intent);
        });
        adapter.bindToRecyclerView(rvList);
        // pageNo is advanced before loadList reads it, so page 2 is requested after page 1.
        adapter.setOnLoadMoreListener(() -> {
            pageNo += 1;
            loadList();
        }, rvList);
        adapter.setEmptyView(R.layout.view_empty);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadList();
        });
    }

    private void rejectRefund(long approvalId, long refundId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("approvalId", approvalId);
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        params.put("refundyId", refundId);

        // The request sends the map returned by the builder, built from params plus whatever the
        // builder adds.
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(activity, params);

        new FinanceRepository()
                .refuseFactoryRefund(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        dismissLoading();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                showToast("厂商退货单审批已拒绝");
                                // On success, update_approval is posted, and subscribers such as
                                // update() reload their list from page 1.
                                EventBus.getDefault().post("6", "update_approval");
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("审批厂商退货单失败");
                        }
                    }
                });
    }

    /**
     * Each call requests the current pageNo with pageSize 15, the status filter and an empty
     * searchName.
     */
    private void loadList() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        paramMap.put("pageNo", pageNo);
        paramMap.put("pageSize", pageSize);
        paramMap.put("status", status);
        paramMap.put("searchName", "");

        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(activity, paramMap);

        new FinanceRepository()
                .fetchApprovalFactoryReturnList(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApprovalFactoryReturnEntity>>>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<ApprovalFactoryReturnEntity>> baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                // Page 1 replaces the contents and later pages append. For
                                // example, page 1 with 15 rows gives 15 items, then page 2 with 4
                                // rows gives 19.
                                if (pageNo == 1) {
                                    if (approvalList.size() > 0) {
                                        approvalList.clear();
                                    }
                                }
                                approvalList.addAll(baseResponse.getData());
                                adapter.notifyDataSetChanged();
                                // Any non-empty page keeps load-more enabled, even one shorter
                                // than pageSize; only an empty page calls loadMoreEnd, which stops
                                // further loading.
                                if (baseResponse.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }

                                if (null != refreshLayout && null != refreshLayout) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                // On a non-200 code, the refresh is marked failed and the server
                                // message is shown; for a later page, the increment is undone and
                                // load-more is flagged as failed.
                                if (null != refreshLayout && null != refreshLayout) {
                                    refreshLayout.finishRefresh(false);
                                }
                                showToast(baseResponse.getMessage());
                                if (pageNo > 1) {
                                    pageNo--;
                                    adapter.loadMoreFail();
                                }
                            }
                        } else {
                            if (null != refreshLayout && null != refreshLayout) {
                                refreshLayout.finishRefresh(false);
                            }
                            showToast("获取厂商退货单列表失败");
                        }
                    }

                    // A transport or parsing error also undoes the page advance, so the next
                    // load-more retries the same page.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null != refreshLayout) {
                            refreshLayout.finishRefresh(false);
                        }
                        if (pageNo > 1) {
                            pageNo -= 1;
                            adapter.loadMoreFail();
                        }
                        showToast("获取厂商退货单列表失败");
                    }
                });
    }
}
