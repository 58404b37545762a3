package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AssetManagementApprovalEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.AssetDetailActivity;
import com.project.buxiaosheng.View.activity.finance.IntoAssetActivity;
import com.project.buxiaosheng.View.adapter.AssentManagementApprovalAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.util.Toasts;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class AssetManagementFragment extends BaseFragment {

    @BindView(R.id.rv_approval)
    RecyclerView rvApproval;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private int status = 0;
    private List<AssetManagementApprovalEntity> approvalList = new ArrayList<>();
    private AssentManagementApprovalAdapter approvalAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_management;
    }

    @Subscriber(tag = "update_approval")
    public void update(String msg) {
        refreshLayout.autoRefresh();
    }

    public static AssetManagementFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        AssetManagementFragment fragment = new AssetManagementFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void approveApproval(int approvalId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("approvalId", approvalId);
        map.put("operatorId", UserManager.getInstance().getUserId(activity));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, map);
        new FinanceRepository().agreeAssetBuyApproval(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissLoading();
                        if (response.getCode() == 200) {
                            showToast("资产审批成功");
                            update("");
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("同意审批失败");
                    }
                });
    }

    private void refuseApproval(int approvalId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("approvalId", approvalId);
        map.put("operatorId", UserManager.getInstance().getUserId(activity));
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, map);
        new FinanceRepository().refuseAssetBuyApproval(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        Toasts.dismissLoading();
                        if (response.getCode() == 200) {
                            showToast("已拒绝资产审批");
                            update("");
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Toasts.dismissLoading();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        Toasts.showLoading(activity,"请稍等...");
                    }
                });
    }


    private int pageNo = 1;
    private void loadApprovals(final int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("pageSize", 15);
        map.put("pageNo", type);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, map);
        new FinanceRepository().fetchAssetManagementApprovalList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AssetManagementApprovalEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<AssetManagementApprovalEntity>> response) {
                        super.onNext(response);
                        if (response.getCode() == 200) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            if (type == 1 && approvalList.size() > 0) {
                                approvalList.clear();
                            }
                            approvalList.addAll(response.getData());
                            approvalAdapter.notifyDataSetChanged();
                            if (response.getData().size() == 0) {
                                approvalAdapter.loadMoreEnd();
                            } else {
                                approvalAdapter.loadMoreComplete();
                            }
                        } else {
                            showToast(response.getMessage());
                            if (pageNo > 1) {
                                pageNo--;
                                approvalAdapter.loadMoreFail();
                            }
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("获取数据失败");
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }

    @Override
    protected void initViews() {
        status = getArguments().getInt("type");
        if (status == 0)
            approvalAdapter = new AssentManagementApprovalAdapter(R.layout.item_approval_management, approvalList, status);
        else
            approvalAdapter = new AssentManagementApprovalAdapter(R.layout.item_approval_management_finish, approvalList, status);
        approvalAdapter.setOnIntoBtnClickListener((position, view) -> startIntent(new Intent(activity, IntoAssetActivity.class)
                .putExtra("type", approvalList.get(position).getType())
                .putExtra("secondType", approvalList.get(position).getSecondType())
                .putExtra("cleanId", approvalList.get(position).getCleanId())
                .putExtra("assetType", approvalList.get(position).getAssetType())
                .putExtra("operatorId", approvalList.get(position).getOperatorId())
                .putExtra("approvalId", approvalList.get(position).getApprovalId())));
        approvalAdapter.setOnRefuseClickListener((position, view) -> {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.setMessage("是否拒绝资产审批？");
            confirmDialog.setOnCancelListener(confirmDialog::dismiss);
            confirmDialog.setOnConfirmListener(() -> refuseApproval(position));
            confirmDialog.show();
        });
        approvalAdapter.setOnItemClickListener((adapter, view, position) -> startIntent(new Intent(activity, AssetDetailActivity.class)
                .putExtra("secondType", approvalList.get(position).getSecondType())
                .putExtra("type", approvalList.get(position).getType())
                .putExtra("approvalStatus", approvalList.get(position).getApprovalStatus())
                .putExtra("assetId", approvalList.get(position).getAssetId())
                .putExtra("cleanId", approvalList.get(position).getCleanId())
                .putExtra("approvalId", approvalList.get(position).getApprovalId())
                .putExtra("assetType", approvalList.get(position).getAssetType())
                .putExtra("operatorId", approvalList.get(position).getOperatorId())));
        approvalAdapter.setOnComfirmClickListener((position, view) -> {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.setMessage("是否同意资产审批？");
            confirmDialog.setOnCancelListener(confirmDialog::dismiss);
            confirmDialog.setOnConfirmListener(() -> approveApproval(position));
            confirmDialog.show();
        });
        approvalAdapter.bindToRecyclerView(rvApproval);
        approvalAdapter.setOnLoadMoreListener(() -> loadApprovals(++pageNo), rvApproval);
        approvalAdapter.setEmptyView(R.layout.empty_layout);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadApprovals(pageNo);
        });
    }

    @Override
    protected void loadData() {
        loadApprovals(pageNo);
    }

}
