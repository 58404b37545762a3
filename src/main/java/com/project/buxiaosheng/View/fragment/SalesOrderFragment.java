/*
 * Shows a paged list of sales-order approvals for the user's company, filtered by the status
 * passed to newInstance, and lets the user act on them. initViews builds the adapter, paging and
 * pull-to-refresh, and loadList fills approvalList one page at a time. When status is 0, the
 * adapter's action callbacks open a confirm dialog, and confirming calls one of the request
 * methods. The refund paths first fetch the pay-account list, store the picked id in bankId and
 * then send the approval. Each successful action posts the "update_approval" event on EventBus.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApprovalNeedListEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.finance.ReconciliationSaleDetailActivity;
import com.project.buxiaosheng.View.activity.sales.OrderDetailActivity;
import com.project.buxiaosheng.View.activity.sales.VirtualOrderDetailActivity;
import com.project.buxiaosheng.View.adapter.SalesOrderAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class SalesOrderFragment extends BaseFragment {
    @BindView(R.id.rv_approval)
    RecyclerView rvApproval;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SalesOrderAdapter adapter;
    private List<ApprovalNeedListEntity> approvalList = new ArrayList<>();
    /**
     * Sent with every list request, and decides the layout and the actions set up in initViews. It
     * is read from the arguments, and 0 is the only value that gets action callbacks.
     */
    private int status = 0;
    /**
     * The 1-based page of the next list request. Load-more increments it before loadList runs,
     * refresh resets it to 1, and a failed load-more steps it back.
     */
    private int pageNo = 1;
    /**
     * The page size asked of the server. Paging ends only when a page comes back empty, not when
     * it holds fewer than 15 rows.
     */
    private int pageSize = 15;
    /**
     * Shared between the account picker and the requests that follow it. 0 means no refund account
     * is chosen. It is cleared once verifyOrder or agreeApproval has read it, so a failed
     * request does not keep the choice.
     */
    private int bankId = 0;
    /**
     * refresh reaches refreshLayout through this reference, which points at the owning instance.
     */
    private WeakReference<SalesOrderFragment> weakSelf = new WeakReference<>(this);
    /**
     * Built without a looper argument, so it dispatches on the looper of the thread that
     * constructs the fragment. chooseBankThenSend posts here after a pick, so verifyOrder runs
     * after the dialog callback has returned.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // sent once a refund account has been chosen; arg1 carries the order id
            if(msg.what == 0){
                // Approves with verifyType 1. bankId was set just before the message was sent, so
                // verifyOrder includes it. arg2 is not read.
                verifyOrder(msg.arg1,1);
            }
        }
    };

    @Override
    protected void loadData() {
        loadList();
    }

    /**
     * autoRefresh fires the refresh listener set in initViews, which resets pageNo to 1 and
     * reloads. The views must be bound, because refreshLayout is read directly.
     */
    public void refresh() {
        weakSelf.get().refreshLayout.autoRefresh();
    }

    private void loadList() {
        // Returns early when the fragment has no activity, because both the company lookup and the
        // parameter signing need it.
        if (activity == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        map.put("status", status);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // The raw map goes through SignedParamsBuilder, and its result is what gets sent. Every
        // request in this class builds its parameters the same way.
        Map<String, Object> param = SignedParamsBuilder.getInstance().buildParams(activity, map);
        FinanceRepository chainRepository = new FinanceRepository();
        // The request runs on the IO scheduler and its results arrive on the main thread, so the
        // callbacks below can touch views and the adapter.
        chainRepository.fetchApprovalNeedList(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApprovalNeedListEntity>>>(activity) {
                    // Left empty, so list loads show no loading indicator, unlike the pay-account
                    // requests, which call showLoading.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<ApprovalNeedListEntity>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {

                                // Only a first-page response replaces the list; later pages
                                // append. Example: a refresh while 20 rows are shown clears them,
                                // then adds the new page's rows.
                                if (pageNo == 1 && approvalList.size() > 0) {
                                    approvalList.clear();
                                }
                                approvalList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // An empty page ends paging. Any rows at all, even fewer than
                                // pageSize, leave load-more enabled for another request.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }

                                // The view field is read when the callback runs and is
                                // null-checked, because unbind may already have cleared it.
                                SmartRefreshLayout refreshLayout = SalesOrderFragment.this.refreshLayout;
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                SmartRefreshLayout refreshLayout = SalesOrderFragment.this.refreshLayout;
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                showToast(response.getMessage());
                                // Undoes the increment made by the load-more listener, so the next
                                // attempt asks for the same page. Example: a failed page 3 puts
                                // pageNo back to 2, and the next scroll requests 3 again. A failed
                                // first page leaves pageNo at 1.
                                if (pageNo > 1) {
                                    pageNo--;
                                    adapter.loadMoreFail();
                                }
                            }
                        } else {
                            SmartRefreshLayout refreshLayout = SalesOrderFragment.this.refreshLayout;
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            // A null body is treated like a non-200 code, but with a fixed failure
                            // message.
                            showToast("获取列表数据失败");
                            if (pageNo > 1) {
                                pageNo--;
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors get the same cleanup as a failed response: the
                        // refresh is marked failed and pageNo is rolled back.
                        super.onError(e);
                        SmartRefreshLayout refreshLayout = SalesOrderFragment.this.refreshLayout;
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        showToast("获取列表数据失败");
                        if (pageNo > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    protected void initViews() {
        // Needs the bundle written by newInstance. Its value picks the item layout and decides
        // whether action callbacks are attached.
        status = getArguments().getInt("status");
        rvApproval.setLayoutManager(new LinearLayoutManager(activity));
        if(status == 0) {
            // Only this branch registers the action listener. Other statuses get the plain layout
            // and item clicks only.
            adapter = new SalesOrderAdapter(R.layout.adapter_approval_sales_order, approvalList, status);
            adapter.setListener(new SalesOrderAdapter.OrderActionListener() {
                // The dialog asks whether to reject the sales-order cancellation approval.
                // Confirming sends rejectApproval with the same two ids.
                @Override
                public void onApprove(long orderId, long outPayId) {
                    ConfirmDialog dialog = new ConfirmDialog(activity);
                    dialog.setTitle("是否拒绝销售单撤销审批?");
                    dialog.show();
                    dialog.setOnConfirmListener(() -> rejectApproval(orderId,outPayId));
                    dialog.setOnCancelListener(dialog::dismiss);
                }

                // The dialog asks whether to agree to the cancellation approval. Confirming sends
                // agreeApproval with type 0. No account is picked here, so the current bankId,
                // normally 0, goes with it.
                @Override
                public void onRefuseApproval(long orderId, long outPayId) {
                    ConfirmDialog dialog = new ConfirmDialog(activity);
                    dialog.setTitle("是否同意销售单撤销审批?");
                    dialog.show();
                    dialog.setOnConfirmListener(() -> agreeApproval(orderId,outPayId,0));
                    dialog.setOnCancelListener(dialog::dismiss);
                }

                // The agree-and-refund path. Confirming first fetches the pay accounts, and
                // agreeApproval runs with type 1 only after one is picked.
                @Override
                public void onRefundConfirm(long orderId, long outPayId) {
                    if(status == 0){
                        ConfirmDialog dialog = new ConfirmDialog(activity);
                        dialog.setTitle("是否同意销售单审批并退定金?");
                        dialog.show();
                        dialog.setOnConfirmListener(() -> chooseBankThenAgree(orderId,outPayId));
                        dialog.setOnCancelListener(dialog::dismiss);
                    }
                }

                // Going by the dialog texts, type 0 is a cancellation request and any other value
                // a modification. position indexes approvalList and must still be valid when the
                // callback fires.
                @Override
                public void onAgreeOrder(long orderId, int type, int position) {
                    if(type == 0){
                        // An electronic order whose payStatus is 1 goes through the account
                        // picker, so its refund carries bankId. Every other cancellation is
                        // verified directly without picking an account.
                        if(approvalList.get(position).getElectronicOrder() == 1){
                            if(approvalList.get(position).getPayStatus() == 1){
                                ConfirmDialog dialog = new ConfirmDialog(activity);
                                dialog.setTitle("是否同意销售单撤销审批并退定金?");
                                dialog.show();
                                // Message type 0 is the only one the handler acts on. The -1 fills
                                // the outPayId slot, which the handler does not read.
                                dialog.setOnConfirmListener(() -> chooseBankThenSend(0,orderId,-1));
                                dialog.setOnCancelListener(dialog::dismiss);
                            }else{
                                ConfirmDialog dialog = new ConfirmDialog(activity);
                                dialog.setTitle("是否同意销售单撤销审批?");
                                dialog.show();
                                dialog.setOnConfirmListener(() -> verifyOrder(orderId,1));
                                dialog.setOnCancelListener(dialog::dismiss);
                            }
                        }else{
                            ConfirmDialog dialog = new ConfirmDialog(activity);
                            dialog.setTitle("是否同意销售单撤销审批?");
                            dialog.show();
                            dialog.setOnConfirmListener(() -> verifyOrder(orderId,1));
                            dialog.setOnCancelListener(dialog::dismiss);
                        }

                    }else{
                        // Modifications go to verifyOrderWithoutBank, which never sends a bank id.
                        ConfirmDialog dialog = new ConfirmDialog(activity);
                        dialog.setTitle("是否同意销售单修改审批?");
                        dialog.show();
                        dialog.setOnConfirmListener(() -> verifyOrderWithoutBank(orderId,1));
                        dialog.setOnCancelListener(dialog::dismiss);
                    }
                }

                @Override
                public void onRejectOrder(long orderId, int type) {
                    // verifyType 0 is the reject value for both request kinds. verifyOrder sends
                    // no bankId when it is 0.
                    if(type == 0){
                        ConfirmDialog dialog = new ConfirmDialog(activity);
                        dialog.setTitle("是否拒绝销售单撤销审批?");
                        dialog.show();
                        dialog.setOnConfirmListener(() -> verifyOrder(orderId,0));
                        dialog.setOnCancelListener(dialog::dismiss);
                    }else{
                        ConfirmDialog dialog = new ConfirmDialog(activity);
                        dialog.setTitle("是否拒绝销售单修改审批?");
                        dialog.show();
                        dialog.setOnConfirmListener(() -> verifyOrderWithoutBank(orderId,0));
                        dialog.setOnCancelListener(dialog::dismiss);
                    }
                }

                @Override
                public void onRefundDeposit(long orderId, int status) {
                    // The callback's status parameter hides the field of the same name. Only -3
                    // opens the dialog; any other value does nothing. handleOrder receives 1 to
                    // agree.
                    if(status ==-3){
                        ConfirmDialog dialog = new ConfirmDialog(activity);
                        dialog.setTitle("是否同意销售单修改审批?");
                        dialog.show();
                        dialog.setOnConfirmListener(() -> handleOrder(orderId,1));
                        dialog.setOnCancelListener(dialog::dismiss);
                    }
                }

                @Override
                public void onRejectRevoke(long orderId, int status) {
                    // The same -3 check applies here. handleStatus 2 is the reject value sent to
                    // handleOrder.
                    if(status ==-3){
                        ConfirmDialog dialog = new ConfirmDialog(activity);
                        dialog.setTitle("是否拒绝销售单修改审批?");
                        dialog.show();
                        dialog.setOnConfirmListener(() -> handleOrder(orderId,2));
                        dialog.setOnCancelListener(dialog::dismiss);
                    }
                }
            });
        }
        else
            adapter = new SalesOrderAdapter(R.layout.adapter_approval, approvalList, status);
        // Routes by orderType. 0 opens the order detail with printing shown, 1 opens the virtual
        // order detail, and 2 opens the reconciliation detail keyed by orderNo rather than
        // orderId. Any other type does nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            switch (approvalList.get(position).getOrderType()){
                case 0:
                    Intent intent = new Intent(activity, OrderDetailActivity.class);
                    intent.putExtra("id", approvalList.get(position).getOrderId());
                    intent.putExtra("showPrint", true);
                    startIntent(intent);
                    break;
                case 1:
                    Intent intent1 = new Intent(activity, VirtualOrderDetailActivity.class);
                    intent1.putExtra("id", approvalList.get(position).getOrderId());
                    startIntent(intent1);
                    break;
                case 2:
                    Intent intent2 = new Intent(activity, ReconciliationSaleDetailActivity.class);
                    intent2.putExtra("id", approvalList.get(position).getOrderNo());
                    startIntent(intent2);
                    break;
            }
        });
        // setEmptyView with a layout id inflates into the bound RecyclerView, so binding must come
        // first.
        adapter.bindToRecyclerView(rvApproval);
        adapter.setEmptyView(R.layout.adapter_empty_view);
        // Load-more bumps pageNo before loading, and loadList's failure paths undo the bump.
        adapter.setOnLoadMoreListener(() -> {
                    pageNo++;
                    loadList();
                }
                , rvApproval);

        // Pull-to-refresh restarts at page 1, which makes loadList replace the list rather than
        // append to it.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadList();
        });
    }

    /**
     * Rejects the approval whose id is outPayId, sent as approvalId, for the given order. On 200
     * it toasts and posts update_approval; otherwise it shows the server's message.
     */
    private void rejectApproval(long orderId, long outPayId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("approvalId", outPayId);
        map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        map.put("orderId", orderId);
        Map<String, Object> param = SignedParamsBuilder.getInstance().buildParams(activity, map);
        FinanceRepository chainRepository = new FinanceRepository();
        chainRepository.refuseNeedApproval(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("已拒绝");
                                EventBus.getDefault().post(0,"update_approval");
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("请求审批失败");
                        }
                    }

                });
    }

    /**
     * Puts status into the arguments that initViews reads; a fragment created any other way has no
     * such bundle.
     */
    public static SalesOrderFragment newInstance(int status) {

        Bundle args = new Bundle();
        SalesOrderFragment fragment = new SalesOrderFragment();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_approval;
    }

    /**
     * Sends the cancellation verdict for an order. bankId is added only when approving
     * (handleStatus 1) and an account was picked. Example: after picking account 7,
     * verifyOrder(id, 1) sends bankId 7, and the field is 0 again before the request leaves.
     */
    private void verifyOrder(long orderId, int handleStatus) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("verifyType", handleStatus);
        if(handleStatus == 1 && bankId != 0)
            map.put("bankId", bankId);
        bankId = 0;
        Map<String, Object> param = SignedParamsBuilder.getInstance().buildParams(activity, map);
        FinanceRepository chainRepository = new FinanceRepository();
        chainRepository.verifyOrderCancel(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    // dismissLoading runs on every outcome; success and failure differ only in the
                    // tip text and the event post.
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            dismissLoading();
                            if (baseResponse.getCode() == 200) {
                                showTip("审批成功");
                                bankId = 0;
                                EventBus.getDefault().post(0,"update_approval");
                            } else {
                                showTip("审批失败");
                            }
                        } else {
                            dismissLoading();
                            showTip("审批失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        showTip("审批失败");
                    }
                });
    }

    /**
     * Sends the modification verdict through verifyOrderModify. Unlike verifyOrder, it neither
     * reads nor clears bankId.
     */
    private void verifyOrderWithoutBank(long orderId, int handleStatus){
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("verifyType", handleStatus);
        Map<String, Object> param = SignedParamsBuilder.getInstance().buildParams(activity, map);
        FinanceRepository chainRepository = new FinanceRepository();
        chainRepository.verifyOrderModify(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            dismissLoading();
                            if (baseResponse.getCode() == 200) {
                                showTip("审批成功");
                                EventBus.getDefault().post(0,"update_approval");
                            } else {
                                showTip("审批失败");
                            }
                        } else {
                            dismissLoading();
                            showTip("审批失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        showTip("审批失败");
                    }
                });
    }

    /**
     * Posts handleStatus 1 or 2 through applyOrderAdvance. It always toasts the server's message
     * and posts update_approval only on 200.
     */
    private void handleOrder(long orderId, int handleStatus) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("handleStatus", handleStatus);
        Map<String, Object> param = SignedParamsBuilder.getInstance().buildParams(activity, map);
        FinanceRepository chainRepository = new FinanceRepository();
        chainRepository.applyOrderAdvance(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        dismissLoading();
                        showToast(baseResponse.getMessage());
                        if(baseResponse.getCode() == 200)
                            EventBus.getDefault().post(0,"update_approval");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("审批失败");
                    }
                });
    }

    /**
     * Approves the approval whose id is outPayId. bankId is always sent: it is 0 when no account
     * was picked, as on the type 0 path from the plain agree dialog. It is cleared right after
     * being read. type 1 marks the refund path from chooseBankThenAgree.
     */
    private void agreeApproval(long orderId, long outPayId, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("approvalId", outPayId);
        map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        map.put("orderId", orderId);
        map.put("bankId", bankId);
        bankId = 0;
        map.put("type", type);
        Map<String, Object> param = SignedParamsBuilder.getInstance().buildParams(activity, map);
        FinanceRepository chainRepository = new FinanceRepository();
        chainRepository.approveNeed(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(activity) {
                    @Override
                    public void onNext(BaseResponse response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("已同意");
                                // Reset here as well, like verifyOrder.
                                bankId = 0;
                                EventBus.getDefault().post(0,"update_approval");
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("请求审批失败");
                        }
                    }

                });
    }

    /**
     * Loads the company's pay accounts into a choice dialog. A pick stores its value in bankId and
     * posts a message with what = type, arg1 = orderId and arg2 = outPayId, both cast to int. The
     * handler turns that message into verifyOrder.
     */
    private void chooseBankThenSend(int type,long orderId,long outPayId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        Map<String, Object> param = SignedParamsBuilder.getInstance().buildParams(activity, map);
        PayListApi payListApi = new PayListApi();
        payListApi.fetchPayList(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(activity) {
                    // showLoading here is paired with dismissLoading at the start of onNext. The
                    // picker opens only after the list arrives.
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<List<PayListEntity>> response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Each account becomes an OptionItem of its name and id, so
                                // item.getValue() below is the account id.
                                List<OptionItem> list = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    list.add(new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId()));
                                }
                                ChoiceListDialog choiceDialog = new ChoiceListDialog(activity, list);
                                choiceDialog.setOnChoiceListSelectListener(item -> {
                                    // A null pick leaves bankId unchanged and only asks the user
                                    // to choose an account.
                                    if (item != null) {
                                        bankId = item.getValue();
                                        Message message = new Message();
                                        message.what = type;
                                        message.arg1 = (int) orderId;
                                        message.arg2 = (int) outPayId;
                                        handler.sendMessage(message);
                                    } else {
                                        showToast("请选择退回账户");
                                    }
                                });
                                choiceDialog.showList();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取银行列表失败");
                        }
                    }

                });
    }

    /**
     * The same account picker as chooseBankThenSend, but here the pick calls agreeApproval with
     * type 1 directly, without going through the handler.
     */
    private void chooseBankThenAgree(long orderId,long outPayId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        Map<String, Object> param = SignedParamsBuilder.getInstance().buildParams(activity, map);
        PayListApi payListApi = new PayListApi();
        payListApi.fetchPayList(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<List<PayListEntity>> response) {
                        dismissLoading();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                List<OptionItem> list = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    list.add(new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId()));
                                }
                                ChoiceListDialog choiceDialog = new ChoiceListDialog(activity, list);
                                choiceDialog.setOnChoiceListSelectListener(item -> {
                                    if (item != null) {
                                        bankId = item.getValue();
                                        agreeApproval(orderId,outPayId,1);
                                        // Posted as soon as agreeApproval starts, without waiting
                                        // for its response; a successful response posts the same
                                        // event again.
                                        EventBus.getDefault().post(0,"update_approval");
                                    } else {
                                        showToast("请选择退回账户");
                                    }
                                });
                                choiceDialog.showList();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取银行列表失败");
                        }
                    }

                });
    }

}
