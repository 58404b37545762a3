/*
 * Shows a paged list of financing approval records, filtered by the type argument, which is sent
 * as status. Type 0 uses the pending row layout and other values use the resolved one. Pages of 15
 * from FinanceRepository fill approvalList, which the adapter shares; pull-to-refresh and the
 * update_approval event reload from page 1, and load-more requests the next page. A row can open
 * the detail screen, open the management screen with that record's amounts and ids, or, after a
 * confirm dialog, reject the approval, which on success triggers the same refresh.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FinancingApprovalEntity;
import com.project.buxiaosheng.View.activity.finance.FinancingDetailActivity;
import com.project.buxiaosheng.View.activity.finance.FinancingManagementActivity;
import com.project.buxiaosheng.View.adapter.FinancingManagementApprovalAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.Toasts;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import io.reactivex.schedulers.Schedulers;

public class FinancingManagemantFragment extends BaseFragment {

    /**
     * The type is read from the arguments and sent to the server under the key status.
     */
    private int type = 0;

    @BindView(R.id.id_rv_approval)

    RecyclerView rvApproval;
    @BindView(R.id.id_refresh_layout)

    SmartRefreshLayout refreshLayout;

    private FinancingManagementApprovalAdapter adapter;

    private List<FinancingApprovalEntity> approvalList = new ArrayList<>();

    /**
     * The refresh listener sets this to 1 and load-more pre-increments it. loadList receives the
     * page as a parameter, so its callbacks see the page that was requested rather than a later
     * value of this field.
     */
    private int pageNo = 1;

    @Override
    protected void loadData() {
        loadList(pageNo);
    }

    @Subscriber(tag = "update_approval")
    public void update(String update) {
        // pageNo is not reset here; autoRefresh fires the refresh listener, which sets pageNo to 1
        // and loads page 1.
        refreshLayout.autoRefresh();
    }

    public static FinancingManagemantFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        FinancingManagemantFragment fragment = new FinancingManagemantFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_financing_managemant;
    }

    @Override
    protected void initViews() {
        // Bundle.getInt without a default returns 0 when the key is absent, which selects the
        // pending layout.
        type = getArguments().getInt("type");

        if (type == 0) {
            adapter = new FinancingManagementApprovalAdapter(R.layout.item_approval_financing, approvalList, type);
        } else {
            adapter = new FinancingManagementApprovalAdapter(R.layout.item_layout_financing_resolved, approvalList, type);
        }
        // Every extra comes from the row at position in approvalList, the list the adapter
        // displays.
        adapter.setOnIntoBtnClickListener((position, option) -> {
            startIntent(new Intent(activity, FinancingManagementActivity.class)
                    .putExtra("id", approvalList.get(position).getId())
                    .putExtra("trimAmount", approvalList.get(position).getTrimAmount())
                    .putExtra("amount", approvalList.get(position).getAmount())
                    .putExtra("operatorId", approvalList.get(position).getOperatorId())
                    .putExtra("approvalId", approvalList.get(position).getApprovalId())
                    .putExtra("financingId", approvalList.get(position).getFinancingId())
                    .putExtra("type", approvalList.get(position).getType())
                    .putExtra("secondType", approvalList.get(position).getSecondType()));
        });
        // The rejection request is sent only when the dialog is confirmed; cancel just dismisses
        // it.
        adapter.setOnRefuseClickListener((approvalId, operatorId, financingId) -> {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setTitle("是否拒绝筹资审批？");
            dialog.setOnConfirmListener(() -> {
                rejectApproval(approvalId, operatorId, financingId);
            });
            dialog.setOnCancelListener(dialog::dismiss);
            dialog.show();
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            startIntent(new Intent(activity, FinancingDetailActivity.class)
                    .putExtra("id", approvalList.get(position).getId())
                    .putExtra("trimAmount", approvalList.get(position).getTrimAmount()));
        });
        adapter.bindToRecyclerView(rvApproval);
        // ++pageNo updates the field first, so after page 1 the request is for page 2.
        adapter.setOnLoadMoreListener(() -> loadList(++pageNo), rvApproval);
        adapter.setEmptyView(R.layout.view_empty);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadList(1);
        });
    }

    private void rejectApproval(int approvalId, int operatorId, int financingId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("approvalId", approvalId);
        params.put("operatorId", operatorId);
        params.put("financingId", financingId);

        Map<String, Object> headerParams = SignedParamsBuilder.getInstance().buildParams(activity, params);

        new FinanceRepository()
                .refuseFinancingApproval(headerParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog stays up until onNext or onError dismisses it.
                        Toasts.showLoading(activity, "请稍等...");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        Toasts.dismissLoading();
                        if (baseResponse.getCode() == 200) {
                            showToast("已拒绝筹资审批");
                            // update("") starts an auto refresh, which reloads the list from page
                            // 1 so the rejected record's new state shows.
                            update("");
                        } else {
                            showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toasts.dismissLoading();
                    }
                });
    }

    /**
     * The parameter shadows the field, so inside the callbacks pageNo means the requested page.
     * For example, if page 3 fails, the field is set back to 2.
     */
    private void loadList(int pageNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", type);
        params.put("pageSize", 15);
        params.put("pageNo", pageNo);

        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(activity, params);

        new FinanceRepository()
                .fetchFinancingApprovalList(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FinancingApprovalEntity>>>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<FinancingApprovalEntity>> baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse.getCode() == 200) {
                            if (null != refreshLayout) {
                                refreshLayout.finishRefresh();
                            }
                            // A response for page 1 clears the old rows before adding the new
                            // ones; later pages append.
                            if (pageNo == 1) {
                                if (approvalList.size() > 0) {
                                    approvalList.clear();
                                }
                            }
                            approvalList.addAll(baseResponse.getData());
                            adapter.notifyDataSetChanged();

                            // Only an empty page ends load-more; any rows keep it enabled.
                            if (baseResponse.getData().size() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            showToast(baseResponse.getMessage());
                            if (pageNo > 1) {
                                // The field is written through the outer this because the
                                // parameter hides it here.
                                FinancingManagemantFragment.this.pageNo = pageNo - 1;
                                adapter.loadMoreFail();
                            }
                            if (null != refreshLayout) {
                                refreshLayout.finishRefresh(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A toast is shown and the refresh is marked failed.
                        showToast("获取数据失败");
                        if (null != refreshLayout) {
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }
}
