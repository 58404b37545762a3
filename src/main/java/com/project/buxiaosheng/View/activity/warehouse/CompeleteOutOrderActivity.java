/*
 * Shows a paged list of completed customer out-orders that can be filtered by customer keyword,
 * date range and print status, and lets the user ask for an order to be revoked. Each filter
 * handler first stores its value in a field and then starts a reload. loadOrders reads those
 * fields, signs the parameters and fills the shared orderList on the main thread. The current page
 * lives in pageNo: load-more moves it forward, a refresh resets it to 1, and onLoadFailed moves it
 * back. A revoke request runs in order: the adapter's click hands over an order id,
 * showApproverPicker fetches approvers into a popup, and submitRevoke sends the choice and
 * refreshes the list.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.NeedListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.ReconciliationSaleDetailActivity;
import com.project.buxiaosheng.View.adapter.OrderListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.View.pop.SingleFilterPopup;
import com.project.buxiaosheng.View.pop.OptionSelectPopup;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.DateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 仓储物流 - 客户出单 - 已完成列表
 */
public class CompeleteOutOrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.m_ToolBar)
    View mToolBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * The adapter holds this same list, so it must be changed in place and followed by a notify
     * call; only a page-1 response clears it.
     */
    private List<NeedListEntity> orderList = new ArrayList<>();
    /**
     * Passed to the date popups so they open with the current choice already selected; the
     * custom-date path replaces this reference with the popup's result list.
     */
    private List<String> selectedDates = new ArrayList<>();
    private OrderListAdapter orderAdapter;
    /**
     * The last page requested; pageSize is fixed at 15, so page 3 covers rows 31 to 45.
     */
    private int pageNo = 1;

    /**
     * An empty string leaves the customerName filter out of the request.
     */
    private String searchKeyword = "";
    /**
     * Empty means no upper date bound; it is set together with startDate by the date popups.
     */
    private String endDate = "";
    private String startDate = "";
    /**
     * -1 sends no printStatus; 0 and 1 come from the print filter popup's two options.
     */
    private int printStatus = -1;

    /**
     * Reloads page 1 whenever an "update_list" event is posted; the payload is ignored and no
     * refresh animation is shown.
     */
    @Subscriber(tag = "update_list")
    private void updateData(String data) {
        pageNo = 1;
        loadOrders(pageNo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compelete_order_list;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("完成列表");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        ivSearch.setImageResource(R.drawable.ping_filter);
        orderAdapter = new OrderListAdapter(R.layout.item_customer_order, orderList, 3);
        orderAdapter.bindToRecyclerView(rvList);
        orderAdapter.setEmptyView(R.layout.layout_empty);
        // Opens the sale detail screen for the tapped row; orderDetailId is attached only when it
        // is nonzero, so the receiver finds it absent rather than 0.
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(CompeleteOutOrderActivity.this, ReconciliationSaleDetailActivity.class);
            intent.putExtra("id", orderList.get(position).getOrderNo());
            intent.putExtra("type", 1);
            intent.putExtra("isCustomer", true);
            intent.putExtra("orderType", 1);
            // The long id is narrowed to int for this extra.
            intent.putExtra("orderId", (int) orderList.get(position).getId());
            intent.putExtra("title", "客户出单详情");
            if (orderList.get(position).getOrderDetailId() != 0) {
                intent.putExtra("orderDetailId", orderList.get(position).getOrderDetailId());
            }
            startIntent(intent);
        });
        // The adapter reports an order id here, which starts the approver selection and revoke
        // flow.
        orderAdapter.setClickListener(id -> {
            showApproverPicker(id);
        });
        // pageNo is incremented before the request, so it already names the page in flight;
        // onLoadFailed relies on this to move it back.
        orderAdapter.setOnLoadMoreListener(() -> loadOrders(++pageNo), rvList);
        // 添加搜索框的edit监听
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKeyword = etSearch.getText().toString();
                // autoRefresh goes through the refresh listener below, which resets pageNo to 1
                // before loading.
                refreshLayout.autoRefresh();
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            return false;
        });

        // The first load runs before the refresh listener is attached and uses page 1.
        loadOrders(pageNo);

        // 默认时间全部
        tvTime.setText("全部");

        // The lambda parameter hides the refreshLayout field; both refer to the same layout.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadOrders(pageNo);
        });
    }

    /**
     * The parameter hides the pageNo field, and the callbacks use the parameter, so each response
     * is handled according to the page it asked for even if the field has changed since.
     */
    private void loadOrders(int pageNo) {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(searchKeyword)) {
            map.put("customerName", searchKeyword);
        }
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        if (printStatus != -1) {
            map.put("printStatus", printStatus);
        }
        map.put("pageNo", pageNo);
        map.put("pageSize", 15);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new OrderApi().getCompleteOutOrderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<NeedListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<NeedListEntity>> baseResponse) {
                        super.onNext(baseResponse);
                        // A null body, a non-200 code and a network error all end the refresh as
                        // failed and go through onLoadFailed; they differ only in the toast text.
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                // Only a page-1 response replaces the list; later pages are
                                // appended.
                                if (pageNo == 1) {
                                    if (orderList.size() > 0) orderList.clear();
                                }
                                orderList.addAll(baseResponse.getData());
                                orderAdapter.notifyDataSetChanged();
                                // Any non-empty page counts as complete, even a short one, so the
                                // end of the list is found by the next request returning nothing.
                                if (baseResponse.getData().size() > 0) {
                                    orderAdapter.loadMoreComplete();
                                } else {
                                    orderAdapter.loadMoreEnd();
                                }
                                // The null checks cover responses that arrive after unbind has
                                // cleared the view fields.
                                if (null != refreshLayout) refreshLayout.finishRefresh();
                            } else {
                                if (null != refreshLayout) refreshLayout.finishRefresh(false);
                                onLoadFailed(pageNo);
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            if (null != refreshLayout) refreshLayout.finishRefresh(false);
                            onLoadFailed(pageNo);
                            showToast("获取已完成列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null != refreshLayout) refreshLayout.finishRefresh(false);
                        onLoadFailed(pageNo);
                        showToast("获取已完成列表失败");
                    }
                });
    }

    /**
     * Moves pageNo back only for a failed load-more that is still the latest page; for example, if
     * page 3 fails pageNo becomes 2 so the retry asks for 3 again, but if a refresh already reset
     * pageNo to 1 nothing changes.
     */
    private void onLoadFailed(int failedPage) {
        if (failedPage > 1 && failedPage == pageNo) {
            pageNo = failedPage - 1;
            orderAdapter.loadMoreFail();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_print_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // The popup shows the current selectedDates and reports either a chosen range or a
                // request for a custom date.
                DateRangePopup datePopup = new DateRangePopup(this, selectedDates);
                datePopup.showAsDropDown(mToolBar);
                datePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> selectedDates) {
                        // The parameter hides the field, so the field is cleared and refilled
                        // explicitly through the outer reference.
                        CompeleteOutOrderActivity.this.selectedDates.clear();
                        if (null != selectedDates) {
                            CompeleteOutOrderActivity.this.selectedDates.addAll(selectedDates);
                            // One date gives a single-day filter with equal start and end; two
                            // dates give a range; any other count shows a toast and returns with
                            // no reload, leaving the dates and label as they were.
                            if (selectedDates.size() == 1) {
                                startDate = selectedDates.get(0);
                                endDate = selectedDates.get(0);
                                tvTime.setText(selectedDates.get(0));
                            } else if (selectedDates.size() == 2) {
                                startDate = selectedDates.get(0);
                                endDate = selectedDates.get(1);
                                tvTime.setText(String.format("%s 至 %s", selectedDates.get(0), selectedDates.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null selection removes the date filter, and the label shows
                            // 全部.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCustomDate() {
                        // The switch to the custom picker is posted to the UI thread before the
                        // first popup is dismissed and the second is shown.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup customDatePopup = new DateFilterPopup(context, selectedDates);
                            customDatePopup.showAsDropDown(mToolBar);
                            customDatePopup.setOnResultListener(result -> {
                                // The field now points to the popup's result list instead of being
                                // copied into.
                                selectedDates = result;
                                // The joined label is set first; the else branch then clears it to
                                // empty text and removes both date bounds.
                                tvTime.setText(DateUtil.getInstance().joinRange(selectedDates));
                                if (selectedDates.size() == 1) {
                                    startDate = selectedDates.get(0);
                                    endDate = startDate;
                                } else if (selectedDates.size() == 2) {
                                    startDate = selectedDates.get(0);
                                    endDate = selectedDates.get(1);
                                } else {
                                    //全部
                                    tvTime.setText("");
                                    startDate = "";
                                    endDate = "";
                                }
                                refreshLayout.autoRefresh();
                            });
                        });
                    }
                });
                break;
            case R.id.tv_print_filter:
                List<FilterItem> items = new ArrayList<>();
                // The current value is marked selected so the popup shows the active choice.
                items.add(new FilterItem(0, "未打印", printStatus == 0));
                items.add(new FilterItem(1, "已打印", printStatus == 1));
                SingleFilterPopup filterPopup = new SingleFilterPopup(this, items);
                filterPopup.showAtGravity(rootView, Gravity.END);
                // The chosen id becomes printStatus and page 1 is reloaded directly, without the
                // refresh animation; nothing here clears the filter back to -1.
                filterPopup.setOnSelectListener(id -> {
                    printStatus = id;
                    pageNo = 1;
                    loadOrders(1);
                });
                break;
        }
    }

    /**
     * 选择审批人后提交撤销申请
     */
    private void showApproverPicker(long orderId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", (UserManager.getInstance().getUserInfo(this).getData()).getCompanyId());
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new ApproverApi().getApproverList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> resp) {
                        // The dialog is closed before the base handling and before any early
                        // return, so it is dismissed whichever branch follows.
                        dismissDialog();
                        super.onNext(resp);
                        if (resp == null) {
                            showToast("获取审批人列表失败");
                            return;
                        }
                        if (resp.getCode() != 200) {
                            showToast(resp.getMessage());
                            return;
                        }
                        List<OptionItem> optionItems = new ArrayList<>();
                        // Each approver becomes an option holding its member name and id;
                        // item.getValue() below returns that id.
                        for (int i = 0; i < resp.getData().size(); i++) {
                            optionItems.add(new OptionItem(
                                    resp.getData().get(i).getMemberName(),
                                    resp.getData().get(i).getId()
                            ));
                        }
                        OptionSelectPopup popup = new OptionSelectPopup(context, optionItems);
                        popup.showPopup();
                        popup.setOnOptionSelectListener((item, remark) -> {
                            // With no approver picked, only a toast is shown and no request is
                            // sent.
                            if (item != null) {
                                submitRevoke(orderId, item.getValue(), remark);
                            } else {
                                showToast("请选择审批人");
                            }
                        });
                    }
                });
    }

    private void submitRevoke(long orderId, long approverId, String remark) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("approverId", approverId);
        // subType is always 0 for this screen's revoke request.
        map.put("subType", 0);
        map.put("approvalRemark", remark);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new OrderApi().applyRevokeOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse resp) {
                        super.onNext(resp);
                        dismissDialog();
                        // On success the list is refreshed from page 1 so the revoked order's new
                        // state shows up.
                        if (resp.getCode() == 200) {
                            showToast("提交撤销成功");
                            if (refreshLayout != null) {
                                refreshLayout.autoRefresh(); // 刷新列表
                            }
                        } else {
                            showToast(resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows a toast; the list is left as it is.
                        super.onError(e);
                        showToast("提交撤销失败");
                    }
                });
    }
}
