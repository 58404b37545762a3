/*
 * Lists receipt approval entries for the status given at creation, 15 per page, and lets the user
 * open or act on them. With status 0 the rows get refuse, stock-confirm and agree handlers. Refuse
 * and stock-confirm first show a ConfirmDialog, then call rejectReceipt, approveApproval or
 * verifyReceipt; agree calls verifyReceiptWithStorage straight away. Every successful action posts
 * "update_approval" on the EventBus. Once this instance is registered with the bus, update
 * receives that post and triggers autoRefresh, and the refresh listener resets pageNo to 1 and
 * calls loadList. Tapping a row opens a detail screen chosen by its collectType.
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
import com.project.buxiaosheng.Entity.BuyListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.scanInStorage.ScanInStorageDetailsActivity;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptDetailActivity;
import com.project.buxiaosheng.View.adapter.ReceiptAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.model.approval.ApprovalApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ReceiptFragment extends BaseFragment {

    /**
     * loadList clears and appends to this same list and then notifies the adapter; button and row
     * handlers read entries from it by index.
     */
    private List<BuyListEntity> receipts = new ArrayList<>();
    @BindView(R.id.rv_approval)
    RecyclerView rvApproval;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ReceiptAdapter adapter;
    /**
     * Read from the arguments in initViews; it is sent as the status filter and decides the row
     * layout and whether the action buttons are wired.
     */
    private int status = 0;
    /**
     * One-based page for loadList, which reads this field directly when the response arrives
     * rather than a captured copy.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * update reaches refreshLayout through this reference instead of through this directly.
     */
    private WeakReference<ReceiptFragment> selfRef = new WeakReference<>(this);

    // Reloads the list whenever an approval has been changed
    @Subscriber(tag = "update_approval")
    public void update(String msg) {
        // The message content is ignored. autoRefresh runs the refresh listener set in initViews,
        // which resets pageNo to 1 and reloads.
        selfRef.get().refreshLayout.autoRefresh();
    }

    private void loadList(){
        // Skips the request when the fragment has no host activity, since the company id and the
        // parameter building both need it.
        if(activity == null){
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        param.put("pageNo", pageNo);
        param.put("pageSize", pageSize);
        param.put("status", status);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, param);
        new FinanceRepository().fetchBuyList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<BuyListEntity>>>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<BuyListEntity>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Page 1 replaces the list, so a refresh after several pages
                                // leaves only the first 15 rows.
                                if (pageNo == 1) {
                                    if (receipts.size() > 0)
                                        receipts.clear();
                                }
                                receipts.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // An empty page calls loadMoreEnd to stop further load-more; a
                                // non-empty page re-enables it, even when it holds fewer than 15
                                // rows.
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
                                // Rolls back the load-more increment so the next scroll asks for
                                // the same page: if page 2 fails, pageNo returns to 1 and the
                                // retry requests 2 again.
                                if (pageNo > 1) {
                                    pageNo--;
                                    adapter.loadMoreFail();
                                }
                            }
                        } else {
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh(false);
                            showToast("获取入库单失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (pageNo > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(false);
                        showToast("获取入库单失败");
                    }
                });
    }

    @Override
    protected void initViews() {
        // Without arguments, status stays 0 and the fragment behaves as the actionable list.
        if (getArguments() != null)
            status = getArguments().getInt("status");
        rvApproval.setLayoutManager(new LinearLayoutManager(activity));
        // Only the status 0 list wires action buttons; other statuses use item_append_approval and
        // just open details.
        if (status == 0) {
            adapter = new ReceiptAdapter(R.layout.item_receipt, receipts, status);
            adapter.setOnBtnClickListener(new ReceiptAdapter.ButtonClickListener() {
                @Override
                public void onRefuse(long approvalId, long buyOrderId, int index) {
                    // For collectType 3, confirming a refusal calls approveApproval, which submits
                    // status 2 through ApprovalApi. Every other type calls rejectReceipt through
                    // FinanceRepository.
                    if(receipts.get(index).getCollectType() == 3){
                        ConfirmDialog dialog = new ConfirmDialog(activity);
                        dialog.setTitle("是否拒绝返修入库单审批?");
                        dialog.setOnConfirmListener(() -> approveApproval(approvalId, buyOrderId));
                        dialog.setOnCancelListener(dialog::dismiss);
                        dialog.show();
                    } else {
                        ConfirmDialog dialog = new ConfirmDialog(activity);
                        dialog.setTitle("是否拒绝入库单审批?");
                        dialog.setOnConfirmListener(() -> rejectReceipt(approvalId, buyOrderId));
                        dialog.setOnCancelListener(dialog::dismiss);
                        dialog.show();
                    }
                }

                @Override
                public void onStockConfirm(long id, int verifyType) {
                    if (verifyType == 0) {
                        ConfirmDialog dialog = new ConfirmDialog(activity);
                        dialog.setTitle("是否同意撤销入库单审批?");
                        dialog.setOnConfirmListener(() -> verifyReceipt(id, verifyType));
                        dialog.setOnCancelListener(dialog::dismiss);
                        dialog.show();
                    } else {
                        ConfirmDialog dialog = new ConfirmDialog(activity);
                        dialog.setSubtitle("温馨提示");
                        dialog.setTitle("确认通过“0单价”入库？");
                        dialog.setOnCancelListener(dialog::dismiss);
                        dialog.setOnConfirmListener(() -> verifyReceipt(id, verifyType));
                        dialog.show();
                    }
                }
            });
            // Agree skips any confirmation dialog and sends right away.
            adapter.setOnAgreeClickListener((id, verifyType, storageType) -> {
                verifyReceiptWithStorage(id, verifyType, storageType);
            });
        } else {
            adapter = new ReceiptAdapter(R.layout.item_append_approval, receipts, status);
        }
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // collectType picks the screen. For 0 and 2 it opens PurchaseReceiptDetailActivity,
            // with isProduction true only for 2 and isProcess true when type is 1. For 1 it opens
            // ProductionReceiptDetailActivity, for 3 ReworkReceiptDetailActivity, and for 4
            // through 7 the scan-in-storage details. Any other value does nothing.
            if (receipts.get(position).getCollectType() == 0 || receipts.get(position).getCollectType() == 2) {
                Intent intent = new Intent(activity, PurchaseReceiptDetailActivity.class);
                intent.putExtra("buyId", receipts.get(position).getBuyId());
                intent.putExtra("isProduction", receipts.get(position).getCollectType() == 2);
                intent.putExtra("isProcess", receipts.get(position).getType() == 1);
                intent.putExtra("approvalId", receipts.get(position).getId());
                startIntent(intent);
            } else if (receipts.get(position).getCollectType() == 1) {
                Intent intent = new Intent(activity, ProductionReceiptDetailActivity.class);
                intent.putExtra("approvalId", receipts.get(position).getId());
                intent.putExtra("id", receipts.get(position).getOrderId());
                intent.putExtra("approvalType", status);
                startIntent(intent);
            } else if (receipts.get(position).getCollectType() == 3){
                Intent intent = new Intent(activity, ReworkReceiptDetailActivity.class);
                intent.putExtra("id", receipts.get(position).getOrderId());
                startIntent(intent);
            } else if (receipts.get(position).getCollectType() == 4 || receipts.get(position).getCollectType() == 5
                            || receipts.get(position).getCollectType() == 6 || receipts.get(position).getCollectType() == 7){
                startIntent(new Intent(activity, ScanInStorageDetailsActivity.class)
                        .putExtra("orderNo", receipts.get(position).getOrderNo())
                        .putExtra("storageType", receipts.get(position).getStorageType()));
            }
        });
        adapter.bindToRecyclerView(rvApproval);
        // Load-more raises pageNo before requesting; loadList lowers it again if that page fails.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadList();
        }, rvApproval);
        adapter.setEmptyView(R.layout.layout_common_empty_view);
        // A refresh restarts at page 1 so the response replaces the list; this is also the path
        // autoRefresh takes from update.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            pageNo = 1;
            loadList();
        });
    }

    @Override
    protected void loadData() {
        loadList();
    }

    /**
     * Sends collectType fixed at 1 together with the company id. The loading indicator appears on
     * subscribe and is dismissed in onNext. On success the posted "update_approval" makes every
     * registered instance reload.
     */
    private void rejectReceipt(long id, long buyId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("approvalId", id);
        param.put("buyOrderId", buyId);
        param.put("collectType", 1);
        param.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, param);
        new FinanceRepository().refuseBuyOrderApproval(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("入库单已拒绝");
                                EventBus.getDefault().post("1", "update_approval");
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("入库单审批失败");
                        }
                    }
                });
    }

    /**
     * Puts status in the arguments, where initViews reads it.
     */
    public static ReceiptFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        ReceiptFragment fragment = new ReceiptFragment();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_approval_list;
    }

    /**
     * id is sent as orderId. The success toast depends on verifyType: 0 gives the refusal text,
     * and any other value gives the agreement text.
     */
    private void verifyReceipt(long id, int verifyType) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("orderId", id);
        param.put("verifyType", verifyType);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, param);
        new FinanceRepository().verifyOrderPutStorageNoPrice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast(verifyType == 0 ? "入库单已拒绝" : "入库单已同意");
                                EventBus.getDefault().post("1", "update_approval");
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("入库单审批失败");
                        }
                    }
                });
    }

    private void verifyReceiptWithStorage(long id, int verifyType, int storageType) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("orderId", id);
        param.put("verifyType", verifyType);
        // A storageType of 0 leaves the key out; for example, 2 is sent as storageType=2, while 0
        // sends only orderId and verifyType.
        if (storageType != 0) {
            param.put("storageType", storageType);
        }
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, param);
        new OrderApi().submitReceiptVerify(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissLoading();
                        if (response.getCode() == 200) {
                            if (verifyType == 0) {
                                showToast("审批单已拒绝");
                            } else {
                                showToast("审批单已同意");
                            }
                            EventBus.getDefault().post("1", "update_approval");
                        } else {
                            showToast(response.getMessage());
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
     * recordId is sent as id, which is the buyOrderId the adapter passed to onRefuse; status is
     * fixed at 2.
     */
    private void approveApproval(long approvalId, long recordId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", recordId);
        param.put("approvalId", approvalId);
        param.put("status", 2);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(activity, param);
        new ApprovalApi().submitApproval(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissLoading();
                        if (response.getCode() == 200) {
                            showToast("审批成功");
                            EventBus.getDefault().post("1", "update_approval");
                        } else showToast(response.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("审批失败");
                    }
                });
    }
}
