/*
 * Shows a paged list of orders fetched with electronicOrder=1, with money totals above it, and
 * lets the user open an order or send one for approval. Each filter change (date popups, debounced
 * search text, the type/print popup, pull-to-refresh) stores its value in a field, resets pageNo
 * to 1 and calls loadOrders, which builds the request from those shared fields and either replaces
 * or extends the adapter's list. Load-more raises pageNo instead. An item's operate action runs
 * loadApprovers, which fetches approvers and shows a picker, and then submitApproval, which
 * reloads page 1 on success. Coming back from the edit screen with result code 1 triggers a
 * refresh.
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.ElectronicCompletedListEntity;
import com.project.buxiaosheng.Entity.FilterEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.finance.ReconciliationSaleDetailActivity;
import com.project.buxiaosheng.View.adapter.ElectronicOrderListAdapter;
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

public class ElectronicOrderListActivity extends BaseActivity {

    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electronic_order_list;
    }

    @BindView(R.id.toolbar)
    View mToolBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_received)
    TextView tvReceived;
    @BindView(R.id.tv_unreceived)
    TextView tvUnreceived;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_filter)
    TextView tvFilter;

    /**
     * This list is handed to the adapter, and item clicks index into it by adapter position, so it
     * must stay in step with what the adapter shows.
     */
    private List<ElectronicCompletedListEntity.ListBean> orders = new ArrayList<>();
    private ElectronicOrderListAdapter adapter;

    /**
     * Holds the last chosen dates and is passed to both date popups; one entry means a single day,
     * two mean start and end.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * 1-based page of the latest request: reset to 1 by every filter change, incremented by
     * load-more, and stepped back by one when a later page fails.
     */
    private int pageNo = 1;
    /**
     * Empty or null means no date bound, because loadOrders only sends non-empty values;
     * searchKeyword stays null until the first debounced query.
     */
    private String startDate;
    private String endDate;
    private String searchKeyword;

    /**
     * Receives every text change from etSearch and hands a query to the listener set in initViews.
     */
    private SearchDebouncer searchHandler = new SearchDebouncer(Looper.getMainLooper());

    /**
     * The defaults "", 0 and -1 mean no filter, because loadOrders leaves out a parameter that
     * still holds its default; for non-role-1 users initViews sets companyShopId to the user's
     * shop id.
     */
    private String payType = "";
    private int companyShopId = 0;
    private int printStatus = -1;

    /**
     * Request code 1 belongs to the edit screen opened for status-6 orders. Result code 1 starts
     * autoRefresh, which runs the refresh listener and so reloads page 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == 1) {
                // The view may already be unbound when the result arrives.
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    /**
     * The binding class routes all five ids here, and the switch picks the action by view id.
     */
    @OnClick({R.id.iv_back, R.id.ll_date, R.id.tv_summary, R.id.tv_order_info, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.ll_date:
                final DateRangePopup dateRangePopup = new DateRangePopup(this, dateList);
                dateRangePopup.showAsDropDown(mToolBar);
                dateRangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dateList) {
                        ElectronicOrderListActivity.this.dateList.clear();
                        if (dateList != null) {
                            ElectronicOrderListActivity.this.dateList.addAll(dateList);
                            if (dateList.size() == 1) {
                                startDate = dateList.get(0);
                                endDate = dateList.get(0);
                                tvDate.setText(dateList.get(0));
                            } else if (dateList.size() == 2) {
                                startDate = dateList.get(0);
                                endDate = dateList.get(1);
                                tvDate.setText(String.format("%s 至 %s", dateList.get(0), dateList.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            startDate = "";
                            endDate = "";
                            tvDate.setText("全部");
                        }
                        pageNo = 1;
                        loadOrders(pageNo);
                    }

                    @Override
                    public void onCustomDate() {
                        runOnUiThread(() -> {
                            dateRangePopup.dismiss();
                            DateFilterPopup filterPopup = new DateFilterPopup(context, dateList);
                            filterPopup.showAsDropDown(mToolBar);
                            filterPopup.setOnResultListener(dates -> {
                                // Replaces the field with the list the popup returned, so later
                                // popups receive that list.
                                dateList = dates;
                                setDateRange(dateList);
                            });
                        });
                    }
                });

                break;
            case R.id.tv_summary:
                startIntent(new Intent(this, ElectronicSummaryActivity.class)
                        .putExtra("type", 1));
                break;
            case R.id.tv_order_info:
                startIntent(new Intent(this, ElectronicOrderInfoActivity.class)
                        .putExtra("collectType", 2));
                break;
            case R.id.tv_filter:
                // The four ids 1 to 4 are the choices offered. The current payType and printStatus
                // are passed in so the popup starts from the active filter.
                List<FilterEntity> entities = new ArrayList<>();
                entities.add(new FilterEntity(1, "已收款"));
                entities.add(new FilterEntity(2, "待收款"));
                entities.add(new FilterEntity(3, "撤销已退款"));
                entities.add(new FilterEntity(4, "未收款撤销"));
                PrintFilterPopup filterPopup = new PrintFilterPopup(this, "单据类型", entities, payType, printStatus);
                filterPopup.showAtGravity(rootView, Gravity.END);
                // The lambda parameters shadow the fields, so `this.` is needed to store them. The
                // filter button shows as selected only while payType is non-empty.
                filterPopup.setOnItemSelectListener((payType, printStatus) -> {
                    tvFilter.setSelected(!TextUtils.isEmpty(payType));
                    this.payType = payType;
                    this.printStatus = printStatus;
                    pageNo = 1;
                    loadOrders(pageNo);
                });
                break;
        }
    }

    @Override
    protected void initViews() {
        // initViews wires the adapter, search, refresh, load-more and item listeners, and starts
        // the first page load.
        tvTitle.setText("电子码单列表");

        adapter = new ElectronicOrderListAdapter(orders);
        adapter.bindToRecyclerView(rvList);

        // Role 1 users get the order-info entry. Other roles have it hidden and are limited to
        // their own shop through companyShopId below.
        if (UserManager.getInstance().getRole(this) == 1) {
            tvOrderInfo.setVisibility(View.VISIBLE);
        } else {
            tvOrderInfo.setVisibility(View.GONE);
        }

        loadOrders(pageNo);

        etSearch.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The superclass's handling runs first, then the text is posted to the debouncer
                // rather than reloading on every keystroke.
                super.afterTextChanged(s);
                searchHandler.postQuery(s.toString());
            }
        });

        if (UserManager.getInstance().getRole(this) != 1) {
            companyShopId = UserManager.getInstance().getShopId(this);
        }

        // A query resets to page 1. An empty query removes the search parameter, because
        // loadOrders skips empty strings.
        searchHandler.setListener(query -> {
            pageNo = 1;
            searchKeyword = query;
            loadOrders(pageNo);
        });

        refreshLayout.setOnRefreshListener((refreshlayout) -> {
            pageNo = 1;
            loadOrders(pageNo);
        });
        // pageNo is incremented before the call, so from page 2 the request asks for page 3. If
        // that fails, loadOrders steps pageNo back to 2.
        adapter.setOnLoadMoreListener(() -> loadOrders(++pageNo), rvList);

        // The adapter's id is narrowed to int and passed on with subType to fetch approvers before
        // anything is submitted.
        adapter.setOperateListener((id, subType) -> loadApprovers((int) id, subType));

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Status 6 opens ElectronicOrderActivity for a result with request code 1 (see
            // onActivityResult). Every other status opens ReconciliationSaleDetailActivity,
            // passing the order number as "id" and the row id as "orderId".
            if (orders.get(position).getOrderStatus() != 6) {
                Intent intent = new Intent(this, ReconciliationSaleDetailActivity.class);
                intent.putExtra("id", orders.get(position).getOrderNo());
                intent.putExtra("type", 1);
                intent.putExtra("orderId", orders.get(position).getId());
                intent.putExtra("orderType", 2);
                intent.putExtra("title", "电子码单详情");
                startIntent(intent);
            } else {
                Intent intent = new Intent(this, ElectronicOrderActivity.class);
                intent.putExtra("orderId", orders.get(position).getId());
                startIntentForResult(intent, 1);
            }
        });

    }

    /**
     * Same size rules as the range callback: [a, b] sets startDate a, endDate b and the label "a 至
     * b"; [a] sets both to a; an empty list shows "全部" and clears both dates. The reload is
     * started before the label is updated.
     */
    private void setDateRange(List<String> dateList) {
        StringBuilder builder = new StringBuilder();
        if (dateList.size() == 2) {
            for (int i = 0; i < dateList.size(); i++) {
                if(i!=0){
                    builder.append(" 至 ");
                }
                builder.append(dateList.get(i));
                if (i == 0) {
                    startDate = dateList.get(0);
                } else {
                    endDate = dateList.get(1);
                }
            }
        } else if (dateList.size() == 1) {
            builder.append(dateList.get(0));
            startDate = endDate = dateList.get(0);
        } else {
            builder.append("全部");
            startDate = "";
            endDate = "";
        }
        pageNo=1;
        loadOrders(pageNo);
        tvDate.setText(builder.toString());
    }

    /**
     * `page` is passed separately from pageNo so callbacks can tell which request they belong to
     * after pageNo has moved on. Pages hold 15 rows, and optional filters are added only when set.
     */
    private void loadOrders(int page) {
        HashMap<String, Object> params1 = new HashMap<>();
        params1.put("pageNo", page);
        params1.put("pageSize", 15);
        if (!TextUtils.isEmpty(startDate))
            params1.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate))
            params1.put("endDate", endDate);
        if (!TextUtils.isEmpty(searchKeyword))
            params1.put("search", searchKeyword);
        if (!TextUtils.isEmpty(payType))
            params1.put("payType", payType);
        if (companyShopId != 0)
            params1.put("companyShopId", companyShopId);
        if (printStatus != -1) {
            params1.put("printStatus", printStatus);
        }
        params1.put("electronicOrder", 1);

        // The raw parameters go through SignedParamsBuilder before they are sent.
        Map<String, Object> params = SignedParamsBuilder.getInstance()
                .buildParams(this, params1);

        // The request runs on the io scheduler and delivers to the main thread, so the callbacks
        // below can update views directly.
        new OrderApi().getElectronicCompletedList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ElectronicCompletedListEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ElectronicCompletedListEntity> t) {
                        super.onNext(t);
                        if (t.getCode() == 200) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            // Page 1 replaces the rows, so refreshes and filter changes start
                            // clean; later pages append.
                            if (page == 1 && orders.size() > 0) {
                                orders.clear();
                            }
                            orders.addAll(t.getData().getList());
                            adapter.notifyDataSetChanged();

                            // Only an empty page ends load-more. A short non-empty page, say 7 of
                            // 15 rows, just completes, so one more empty request is needed before
                            // load-more stops.
                            if (t.getData().getList().size() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }

                            // The totals come from each response, including later pages, and are
                            // written only while the views are still bound.
                            if (tvSalePrice != null) {
                                tvSalePrice.setText(String.format("￥%s", NumberUtils.formatMoney(t.getData().getTotalAccount())));
                            }
                            if (tvOrderNum != null) {
                                tvOrderNum.setText(String.valueOf(t.getData().getToNumber()));
                            }
                            if (tvReceived != null) {
                                tvReceived.setText(String.format("￥%s", NumberUtils.formatMoney(t.getData().getToAccount())));
                            }
                            if (tvUnreceived != null) {
                                tvUnreceived.setText(String.format("￥%s", NumberUtils.formatMoney(t.getData().getNotAccount())));
                            }
                        } else {
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh(false);
                            // pageNo is rolled back only if it still equals the failed page, so a
                            // reset to 1 made in the meantime is kept. For example, if page 3
                            // fails while pageNo is 3, pageNo becomes 2 and the next load-more
                            // asks for page 3 again.
                            if (page > 1) {
                                if (pageNo == page) {
                                    pageNo = page - 1;
                                }
                                adapter.loadMoreFail();
                            }
                            showToast(t.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                        // Same rollback as a non-200 response: pageNo steps back one only if still
                        // on the failed page, and load-more is marked failed only for pages after
                        // the first.
                        if (page > 1) {
                            if (pageNo == page) {
                                pageNo = page - 1;
                            }
                            adapter.loadMoreFail();
                        }
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }


    /**
     * The company id is read from the stored user info. Each approver becomes an OptionItem
     * labelled with the member name, with its id as the value.
     */
    private void loadApprovers(int orderId, int subType) {
        HashMap<String, Object> params1 = new HashMap<>();
        params1.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());

        Map<String, Object> params = SignedParamsBuilder.getInstance()
                .buildParams(this, params1);

        new ApproverApi().getApprovers(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> t) {
                        super.onNext(t);
                        if (t != null) {
                            if (t.getCode() == 200) {
                                List<OptionItem> items = new ArrayList<>();
                                for (int i = 0; i < t.getData().size(); i++) {
                                    items.add(new OptionItem(t.getData().get(i).getMemberName(), t.getData().get(i).getId()));
                                }
                                OptionSelectPopup selectPopup = new OptionSelectPopup(context, items);
                                selectPopup.showPopup();
                                // The chosen approver's value and the typed remark are sent with
                                // the orderId and subType captured from the operate action.
                                selectPopup.setOnOptionSelectListener((option, remark) -> {
                                    submitApproval(orderId, option.getValue(), subType, remark);
                                });
                            } else {
                                showToast(t.getMessage());
                            }
                        } else {
                            showToast("获取审批人列表失败");
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * 提交审批
     */
    private void submitApproval(long id, long approverId, int subType, String remark) {
        // Sends the order id, approver id, subType and remark. On success page 1 is reloaded so
        // the list shows the updated order state.
        HashMap<String, Object> params1 = new HashMap<>();
        params1.put("orderId", id);
        params1.put("approverId", approverId);
        params1.put("subType", subType);
        params1.put("approvalRemark", remark);
        Map<String, Object> params = SignedParamsBuilder.getInstance()
                .buildParams(this, params1);

        new OrderApi().submitApproval(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response != null) {
                            // Every onNext branch dismisses the dialog; onError shows only the
                            // tip.
                            dismissDialog();
                            if (response.getCode() == 200) {
                                // subType 0 selects the first pair of tips and any other value the
                                // second pair, for both success and failure.
                                if (subType == 0) {
                                    showTip("提交撤销审批成功");
                                } else {
                                    showTip("提交修改审批成功");
                                }
                                pageNo = 1;
                                loadOrders(pageNo);
                            } else {
                                dismissDialog();
                                if (subType == 0) {
                                    showTip("提交撤销审批失败");
                                } else {
                                    showTip("提交修改审批失败");
                                }
                            }
                        } else {
                            dismissDialog();
                            if (subType == 0) {
                                showTip("提交撤销审批失败");
                            } else {
                                showTip("提交修改审批失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (subType == 0) {
                            showTip("提交撤销审批失败");
                        } else {
                            showTip("提交修改审批失败");
                        }
                    }

                });
    }
}
