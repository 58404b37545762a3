/*
 * Shows a paged list of electronic orders (the request always carries electronicOrder=1), with
 * totals for amount, count, received and unreceived above the list. The date range, search text,
 * pay type, print status and shop id are kept in fields. Every change to them, a pull-to-refresh
 * or a bus event resets pageNo to 1 and calls loadOrders, which replaces the list on page 1 and
 * appends on later pages. Row actions fetch approvers through showApproverPicker and then submit
 * either an approval or a modification application; on success the list reloads from page 1.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.ElectronicVirtualOrderListEntity;
import com.project.buxiaosheng.Entity.FilterEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.adapter.ElectronicVirtualOrderListAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.View.pop.OptionSelectPopup;
import com.project.buxiaosheng.View.pop.PrintFilterPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.SearchDebouncer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 预先电子码单列表
 */
public class ElectronicVirtualOrderListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_received)
    TextView tvReceived;
    @BindView(R.id.tv_unreceived)
    TextView tvUnreceived;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_select_time)
    View llSelectTime;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_virtual_info)
    TextView tvVirtualInfo;

    /**
     * Current page. Refreshes and filter changes reset it to 1, load-more increments it, and a
     * failed later page rolls it back by one.
     */
    private int pageNo = 1;
    /**
     * Page size sent with every list request.
     */
    private int pageSize = 15;
    /**
     * Last chosen dates, holding zero, one or two entries. It is handed back to the date popups so
     * they open on the current selection.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * Empty or null start and end dates are left out of the request, so that bound is not applied.
     */
    private String startDate;
    private String endDate;
    /**
     * Debounces typing in the search box; the listener set in initViews stores the query and
     * reloads page 1.
     */
    private SearchDebouncer searchHandler = new SearchDebouncer(Looper.getMainLooper());
    private ElectronicVirtualOrderListAdapter orderAdapter;
    /**
     * Search text; when it is empty the parameter is omitted.
     */
    private String search = "";
    private List<ElectronicVirtualOrderListEntity.ListBean> orderList = new ArrayList<>();
    /**
     * Filled by loadApprovers as name/id pairs.
     */
    private List<OptionItem> approverList = new ArrayList<>();
    private ChoiceListDialog approverPopup;
    /**
     * Pay type chosen in the filter popup; an empty string omits it from the request and leaves
     * the filter button unselected.
     */
    private String payType = "";
    /**
     * Zero means no shop restriction is sent; initViews sets the user's shop for every user type
     * other than 1.
     */
    private int companyShopId = 0;
    /**
     * -1 means no print status filter is sent.
     */
    private int printStatus = -1;

    /**
     * Bus subscriber for the "update_list" tag. The message is ignored and the first page is
     * reloaded; submitApprover also calls it directly after a successful approval.
     */
    @Subscriber(tag = "update_list")
    private void refreshData(String msg) {
        pageNo = 1;
        loadOrders(pageNo);
    }

    @OnClick({R.id.tv_send_order, R.id.tv_virtual_info, R.id.ll_select_time, R.id.tv_summary, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_order:
                exitWithConfirm();
                break;
            case R.id.tv_virtual_info:
                // Opens the info screen with collectType 1; this button is only visible to user
                // type 1.
                startIntent(new Intent(this, ElectronicOrderInfoActivity.class).putExtra("collectType", 1));
                break;
            case R.id.ll_select_time:
                // The popup gets dateList so it starts from the current selection.
                DateRangePopup popup = new DateRangePopup(this, dateList);
                popup.showAsDropDown(llSelectTime);
                popup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> date) {
                        // The old selection is cleared first, so a null result leaves dateList
                        // empty and the branch below resets the bounds.
                        dateList.clear();
                        if (date != null) {
                            dateList.addAll(date);
                            // A single date is used as both start and end, so the request covers
                            // that one day.
                            if (date.size() == 1) {
                                startDate = date.get(0);
                                endDate = date.get(0);
                                tvTime.setText(date.get(0));
                            } else if (date.size() == 2) {
                                startDate = date.get(0);
                                endDate = date.get(1);
                                tvTime.setText(String.format("%s 至 %s", date.get(0), date.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null result means no range: both bounds become empty so loadOrders
                            // omits them, and the label shows all.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        pageNo = 1;
                        loadOrders(pageNo);
                    }

                    @Override
                    public void onCustomDate() {
                        // The quick-pick popup is dismissed before the custom range popup opens
                        // under the same anchor.
                        runOnUiThread(() -> {
                            popup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(context, dateList);
                            dateFilterPopup.showAsDropDown(llSelectTime);
                            dateFilterPopup.setOnResultListener(dateList -> {
                                // Replaces the stored list with the popup's result; setDateRange
                                // then derives the bounds, reloads and updates the label.
                                ElectronicVirtualOrderListActivity.this.dateList = dateList;
                                setDateRange(dateList);
                            });
                        });
                    }
                });
                break;
            case R.id.tv_summary:
                startIntent(new Intent(this, ElectronicSummaryActivity.class)
                        .putExtra("type", 0));
                break;
            case R.id.tv_filter:
                // Four fixed document types with ids 1–4. They are passed with the current payType
                // and printStatus so the popup can show what is already selected.
                List<FilterEntity> list = new ArrayList<>();
                list.add(new FilterEntity(1, "已收款"));
                list.add(new FilterEntity(2, "待收款"));
                list.add(new FilterEntity(3, "撤销已退款"));
                list.add(new FilterEntity(4, "未收款撤销"));
                PrintFilterPopup filterPopup = new PrintFilterPopup(this, "单据类型", list, payType, printStatus);
                filterPopup.showAtGravity(rootView, Gravity.END);
                filterPopup.setOnItemSelectListener((payType, printStatus) -> {
                    // The button's selected state depends only on payType, so choosing only a
                    // print status leaves it unselected.
                    tvFilter.setSelected(!TextUtils.isEmpty(payType));
                    ElectronicVirtualOrderListActivity.this.payType = payType;
                    ElectronicVirtualOrderListActivity.this.printStatus = printStatus;
                    pageNo = 1;
                    loadOrders(pageNo);
                });
                break;
        }
    }

    /**
     * 审批人列表
     */
    private void loadApprovers() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        Map<String, Object> param = SignedParamsBuilder.getInstance().buildParams(this, hashMap);
        new ApproverApi().getApproverList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> response) {
                        super.onNext(response);
                        // A null response and a non-200 code are reported with different toasts.
                        if (response != null) {
                            if (response.getCode() == 200) {
                                for (int i = 0; i < response.getData().size(); i++) {
                                    OptionItem item = new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId());
                                    approverList.add(item);
                                }
                                approverPopup = new ChoiceListDialog(context, approverList);
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取审批人列表失败");
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electronic_order_list;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("预先电子码单列表");
        // The info button is shown only when the user type is 1.
        tvVirtualInfo.setVisibility(UserManager.getInstance().getUserType(this) == 1 ? View.VISIBLE : View.GONE);
        loadApprovers();
        // The adapter is built on orderList itself, so loadOrders mutates that list and then only
        // notifies the adapter.
        orderAdapter = new ElectronicVirtualOrderListAdapter(orderList);
        orderAdapter.bindToRecyclerView(rvList);

        // Each text change posts the query to the debouncer; the reload happens when the
        // debouncer's listener fires, not on every keystroke.
        etSearch.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                searchHandler.postQuery(s.toString());
            }
        });

        // Users of type 1 are not limited to a shop; all others send their own shop id with each
        // list request.
        if (UserManager.getInstance().getUserType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadOrders(pageNo);
        });
        searchHandler.setListener((key) -> {
            pageNo = 1;
            search = key;
            loadOrders(pageNo);
        });
        // Edit asks for an approver with type 0, which leads to submitApprover.
        orderAdapter.setEditListener(orderId -> {
            showApproverPicker(0, orderId);
        });
        // Pay first asks for confirmation, then picks an approver with type 1, which leads to
        // submitApplication.
        orderAdapter.setPayListener(orderId -> {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setTitle("是否提交修改？");
            confirmDialog.setOnConfirmListener(() -> showApproverPicker(1, orderId));
            confirmDialog.setOnCancelListener(confirmDialog::dismiss);
            confirmDialog.show();
        });
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Orders with status 6 open the order editor for a result with request code 100; any
            // other status opens the read-only detail screen.
            if (orderList.get(position).getOrderStatus() == 6) {
                startIntentForResult(new Intent(this, ElectronicVirtualOrderActivity.class)
                        .putExtra("id", orderList.get(position).getId()), 100);
            } else {
                Intent intent = new Intent(this, VirtualOrderDetailActivity.class);
                intent.putExtra("id", orderList.get(position).getId());
                startIntent(intent);
            }
        });
        // The page is incremented before the request; loadOrders undoes this if that page fails.
        orderAdapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadOrders(pageNo);
        }, rvList);

        loadOrders(pageNo);
    }

    /**
     * Two entries become "first 至 second" as start and end, one entry is both start and end, and
     * anything else shows "全部" with both bounds cleared. The first page is reloaded before the
     * label is set.
     */
    private void setDateRange(List<String> dateList) {
        StringBuilder sb = new StringBuilder();
        if (dateList.size() == 2) {
            for (int i = 0; i < dateList.size(); i++) {
                if (i != 0) {
                    sb.append(" 至 ");
                }
                sb.append(dateList.get(i));
                if (i == 0) {
                    startDate = dateList.get(0);
                } else {
                    endDate = dateList.get(1);
                }
            }
        } else if (dateList.size() == 1) {
            sb.append(dateList.get(0));
            startDate = dateList.get(0);
            endDate = dateList.get(0);
        } else {
            sb.append("全部");
            startDate = "";
            endDate = "";
        }
        pageNo = 1;
        loadOrders(pageNo);
        tvTime.setText(sb.toString());
    }

    /**
     * Puts only the filters that are set into the parameters, always adds pageNo, pageSize and
     * electronicOrder=1, and signs them through SignedParamsBuilder before calling the list API.
     * The page is captured as a final argument so callbacks can compare it with the current
     * pageNo.
     */
    private void loadOrders(final int page) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageNo", page);
        hashMap.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(startDate)) {
            hashMap.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            hashMap.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(search)) {
            hashMap.put("search", search);
        }
        if (!TextUtils.isEmpty(payType)) {
            hashMap.put("payType", payType);
        }
        if (companyShopId != 0) {
            hashMap.put("companyShopId", companyShopId);
        }
        if (printStatus != -1) {
            hashMap.put("printStatus", printStatus);
        }
        hashMap.put("electronicOrder", 1);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, hashMap);
        new OrderApi().getElectronicOrderList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ElectronicVirtualOrderListEntity>>(this) {

                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(BaseResponse<ElectronicVirtualOrderListEntity> response) {
                        super.onNext(response);
                        // Only code 200 updates the list and totals; other codes go to the failure
                        // path below.
                        if (response.getCode() == 200) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            // Page 1 replaces the list and later pages append to it.
                            if (page == 1 && orderList.size() > 0) {
                                orderList.clear();
                            }
                            // The summary figures come from each response, so they follow the
                            // current filters rather than only the loaded rows.
                            tvMoney.setText(String.format("￥%s", NumberUtils.formatAmount(response.getData().getTotalAccount())));
                            tvTotal.setText(String.valueOf(response.getData().getToNumber()));
                            tvReceived.setText(String.format("￥%s", NumberUtils.formatAmount(response.getData().getToAccount())));
                            tvUnreceived.setText(String.format("￥%s", NumberUtils.formatAmount(response.getData().getNotAccount())));
                            orderList.addAll(response.getData().getList());
                            orderAdapter.notifyDataSetChanged();
                            // Load-more ends only when this page equals totalPage. For example,
                            // with totalPage 3, page 3 calls loadMoreEnd and page 2 calls
                            // loadMoreComplete so scrolling can fetch page 3.
                            if (page == response.getData().getTotalPage()) {
                                orderAdapter.loadMoreEnd();
                            } else {
                                orderAdapter.loadMoreComplete();
                            }
                        } else {
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh(false);
                            // Rollback happens only for later pages, and only if pageNo still
                            // points at the failed page. If load-more to page 3 fails, pageNo
                            // returns to 2 and the next load-more retries 3. If a refresh has
                            // meanwhile reset pageNo to 1, it is left alone.
                            if (page > 1) {
                                if (pageNo == page) {
                                    pageNo--;
                                }
                                orderAdapter.loadMoreFail();
                            }
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        if (page > 1) {
                            if (pageNo == page) {
                                pageNo--;
                            }
                            orderAdapter.loadMoreFail();
                        }
                        showToast("获取数据失败");
                    }
                });
    }

    /**
     * Fetches the approver list on each call with no extra parameters and shows it in an
     * OptionSelectPopup. The chosen item's value is used as the approver id and the entered text
     * as the remark. type 0 sends an approval and type 1 a modification application for order id;
     * other type values do nothing.
     */
    private void showApproverPicker(int type, long id) {
        new ApproverApi().getApproverList(SignedParamsBuilder.getInstance().buildParams(this, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> response) {
                        super.onNext(response);
                        if (response.getCode() == 200) {
                            List<OptionItem> approvers = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                OptionItem item = new OptionItem(
                                        response.getData().get(i).getMemberName(),
                                        response.getData().get(i).getId());
                                approvers.add(item);
                            }
                            OptionSelectPopup popup = new OptionSelectPopup(context, approvers);
                            popup.setOnOptionSelectListener((item, text) -> {
                                if (type == 0) {
                                    submitApprover(id, item.getValue(), text);
                                } else if (type == 1) {
                                    submitApplication(id, item.getValue(), text);
                                }
                            });
                            popup.showPopup();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取审批人失败");
                    }
                });
    }

    /**
     * Sends the order id, approver and remark as a modification application. The server message is
     * shown whatever the code, and the first page is reloaded only on 200.
     */
    private void submitApplication(long id, long approverId, String remark) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("orderId", id);
        hashMap.put("approverId", approverId);
        hashMap.put("approvalRemark", remark);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, hashMap);
        new OrderApi().submitModifyApplication(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        showToast(response.getMessage());
                        if (response.getCode() == 200) {
                            pageNo = 1;
                            loadOrders(pageNo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("提交申请失败");
                    }
                });
    }

    /**
     * Unlike submitApplication, this also sends the company id. On 200 it reloads through
     * refreshData; a null response shows a generic failure toast.
     */
    private void submitApprover(long saleId, int approverId, String remark) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("approverId", approverId);
        hashMap.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        hashMap.put("orderId", saleId);
        hashMap.put("approvalRemark", remark);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, hashMap);
        new OrderApi().submitApproval(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {

                    @Override
                    public void onNext(BaseResponse response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast(response.getMessage());
                                refreshData("");
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("请求失败");
                        }
                    }
                });
    }

}
