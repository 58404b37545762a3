/*
 * Shows a paged, pull-to-refresh list of orders in one of two modes chosen by the launching
 * intent's "type" extra: 0 loads sales orders and 1 loads completed orders. Every reload goes
 * through loadOrderList or loadCompletedList, which read the shared filter state (pageNo,
 * startDate, endDate, keyword, companyShopId) and append the response into orderList, the list the
 * adapter displays. The date popups, the debounced search box, pull-to-refresh, load-more and a
 * successful approval each change that state and then reset or advance pageNo before calling the
 * loader for the current mode. Tapping an item opens a detail screen, while the adapter's own
 * click listener starts the approver-selection and approval flow.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.project.buxiaosheng.Entity.NeedListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.finance.ReconciliationSaleDetailActivity;
import com.project.buxiaosheng.View.adapter.OrderListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.View.pop.OptionSelectPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.SearchDebouncer;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderSaleListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    private Calendar currentDate = Calendar.getInstance();
    @BindView(R.id.tool_bar)
    View mToolBar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rebuilt on every search-icon click; onCustomDate uses this field to dismiss the range popup
     * before opening the custom one.
     */
    private DateRangePopup datePopup;                           //日期选择弹框
    private OrderListAdapter orderAdapter;
    /**
     * 0 = sales orders, 1 = completed orders; read from the intent in initViews, and every reload
     * switches on it to pick the loader.
     */
    private int orderType = 0;
    /**
     * The same list instance is given to the adapter, so loaders change it in place and then
     * notify; replacing the reference would disconnect the adapter.
     */
    private List<NeedListEntity> orderList=new ArrayList<>();
    /**
     * pageNo is 1-based and is sent with every request; page 1 replaces the list contents, while
     * higher pages append.
     */
    private int pageNo=1,pageSize=15;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Posts queries on the main looper, so the listener set in initViews can touch views and
     * fields directly.
     */
    private SearchDebouncer searchDebouncer = new SearchDebouncer(Looper.getMainLooper());
    @BindView(R.id.iv_filter)
    View ivFilter;
    /**
     * Passed to both date popups so they open with the current choice already selected.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Null or empty means no date filter, because the loaders send a date only when
     * TextUtils.isEmpty is false.
     */
    private String startDate,endDate;
    private String keyword="";
    /**
     * 0 means no shop filter and the key is left out of the request; initViews sets it from
     * UserManager unless the shop mode is 1.
     */
    private int companyShopId=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }


    /**
     * Besides going back, the only handled click is the search icon, which initViews re-skins as
     * the date control, so it opens the date-range popup.
     */
    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                datePopup = new DateRangePopup(this,selectedDates);
                datePopup.showAsDropDown(mToolBar);
                datePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> selDate) {
                        // The previous selection is cleared before the new one is copied, so the
                        // next popup opens with exactly what was chosen now.
                        selectedDates.clear();
                        if (selDate != null) {
                            selectedDates.addAll(selDate);
                            // One date filters to a single day: choosing "2024-01-05" sends
                            // startDate = endDate = that value.
                            if (selDate.size()==1){
                                startDate = selDate.get(0);
                                endDate = selDate.get(0);
                                tvTime.setText(selDate.get(0));
                            }else if (selDate.size()==2){
                                startDate = selDate.get(0);
                                endDate = selDate.get(1);
                                tvTime.setText(String.format("%s 至 %s",selDate.get(0),selDate.get(1)));
                            }else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null selection removes the date filter and shows "全部".
                            startDate="";
                            endDate="";
                            tvTime.setText("全部");
                        }
                        // A new filter always restarts at page 1 so the response replaces the list
                        // instead of being appended.
                        pageNo = 1;
                        switch (orderType) {
                            case 0:
                                loadOrderList();
                                break;
                            case 1:
                                loadCompletedList();
                                break;
                        }
                    }

                    @Override
                    public void onCustomDate() {
                        // Dismisses the range popup and opens the custom-date popup on the UI
                        // thread; that popup's result goes through updateDateText, which sets the
                        // dates and reloads.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(context, selectedDates);
                            dateFilterPopup.showAsDropDown(mToolBar);
                            dateFilterPopup.setOnResultListener(selectDate -> {
                                // Replaces the field with the returned list, so later popups are
                                // seeded with this list rather than the old one.
                                selectedDates = selectDate;
                                updateDateText(selectDate);
                            });
                        });
                    }
                });
                break;
        }
    }

    /**
     * 获取销售订单列表
     */
    private void loadOrderList() {
        // Sends only the filters that are set, signs the map through SignedParamsBuilder, and
        // handles the result on the main thread.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("pageNo", pageNo);
        paramMap.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(startDate)) {
            paramMap.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            paramMap.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(keyword)){
            paramMap.put("search", keyword);
        }
        if (companyShopId!=0){
            paramMap.put("companyShopId", companyShopId);
        }
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this,paramMap);
        new OrderApi().getSaleOrderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<NeedListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<NeedListEntity>> data) {
                        super.onNext(data);
                        if (data != null) {
                            if (data.getCode() == 200) {
                                // On page 1 the old rows are dropped first, so a refresh or new
                                // filter shows only the new results.
                                if (pageNo == 1 && orderList.size()>0) {
                                    orderList.clear();
                                }
                                orderList.addAll(data.getData());
                                orderAdapter.notifyDataSetChanged();
                                // An empty page marks the end of the list so the adapter stops
                                // asking for more; a non-empty page allows another load-more.
                                if (data.getData().size() > 0) {
                                    orderAdapter.loadMoreComplete();
                                } else {
                                    orderAdapter.loadMoreEnd();
                                }
                                // unbind in the view binding sets refreshLayout to null, so a
                                // response that arrives after that would otherwise throw here.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                // A rejected or empty response steps pageNo back so the same page
                                // is requested again.
                                rollbackLoadMore();
                                showToast(data.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            rollbackLoadMore();
                            showToast("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parse errors also undo the page advance that load-more made.
                        rollbackLoadMore();
                    }
                });
    }

    /**
     * Undoes the increment made by the load-more listener: if page 3 fails, pageNo goes back to 2
     * and the next scroll asks for 3 again. On page 1 nothing changes, because refreshes and
     * filter changes set pageNo directly.
     */
    private void rollbackLoadMore() {
        if (pageNo > 1) {
            pageNo--;
            orderAdapter.loadMoreFail();
        }
    }

    /**
     * 获取完成列表
     */
    private void loadCompletedList() {
        // Builds the same filter and paging keys as loadOrderList, but calls the completed-order
        // endpoint; order of insertion into the HashMap does not matter.
        HashMap<String, Object> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(startDate)) {
            paramMap.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            paramMap.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(keyword)){
            paramMap.put("search", keyword);
        }
        if (companyShopId!=0){
            paramMap.put("companyShopId", companyShopId);
        }
        paramMap.put("pageNo", pageNo);
        paramMap.put("pageSize", pageSize);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this,paramMap);
        new OrderApi().getCompletedOrderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<NeedListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<NeedListEntity>> data) {
                        super.onNext(data);
                        if (data != null) {
                            if (data.getCode() == 200) {
                                if (pageNo == 1 && orderList.size()>0) {
                                    orderList.clear();
                                }
                                orderList.addAll(data.getData());
                                orderAdapter.notifyDataSetChanged();
                                // An empty page ends load-more; a non-empty one keeps it enabled.
                                if (data.getData().size() > 0) {
                                    orderAdapter.loadMoreComplete();
                                } else {
                                    orderAdapter.loadMoreEnd();
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                // Rolls back a failed load-more so the same page can be retried.
                                rollbackLoadMore();
                                showToast(data.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            rollbackLoadMore();
                            showToast("获取完成列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        rollbackLoadMore();
                    }
                });
    }

    @Override
    protected void initViews() {
        // The mode is read first because the title, the adapter and every later reload depend on
        // it; a missing extra defaults to sales orders.
        orderType = getIntent().getIntExtra("type", 0);
        switch (orderType) {
            case 0:
                tvTitle.setText("销售订单列表");
                break;
            case 1:
                tvTitle.setText("我的订单");
                break;
        }
        //按商铺过滤
        if (UserManager.getInstance().getShopMode(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }
        ivSearch.setImageResource(R.mipmap.mipmap_7f0b0045);
        // The filter button is hidden; only dates and the search text filter this list.
        ivFilter.setVisibility(View.GONE);//不显示筛选
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter also receives orderType, and it is given the shared orderList.
        orderAdapter = new OrderListAdapter(R.layout.item_order, orderList , orderType);
        // The adapter reports an order id, which is narrowed to int before the approver list is
        // fetched.
        orderAdapter.setClickListener(orderId -> {
            showApproverDialog((int) orderId);
        });
        // A debounced search term replaces the keyword and reloads from page 1.
        searchDebouncer.setListener(term -> {
            keyword = term;
            pageNo = 1;
            switch (orderType) {
                case 0:
                    loadOrderList();
                    break;
                case 1:
                    loadCompletedList();
                    break;
            }
        });

        // The adapter is bound to the RecyclerView before setEmptyView so it has a parent to
        // inflate the empty layout into.
        orderAdapter.bindToRecyclerView(rvOrderList);
        orderAdapter.setEmptyView(R.layout.item_empty);
        // Sales orders open OrderDetailActivity by id with printing shown; completed orders open
        // ReconciliationSaleDetailActivity by order number with type 0.
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (orderType) {
                case 0:
                    Intent pickUpIntent = new Intent(this, OrderDetailActivity.class);
                    pickUpIntent.putExtra("id", orderList.get(position).getId());
                    pickUpIntent.putExtra("showPrint", true);
                    startIntent(pickUpIntent);
                    break;
                case 1:
                    Intent completedIntent = new Intent(this, ReconciliationSaleDetailActivity.class);
                    completedIntent.putExtra("id", orderList.get(position).getOrderNo());
                    completedIntent.putExtra("type", 0);
                    startIntent(completedIntent);
                    break;
            }

        });
        // Each text change runs DecimalInputWatcher's handling first and then goes to the
        // debouncer, so a burst of typing becomes one search.
        etSearch.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                searchDebouncer.postQuery(s.toString());
            }
        });
        // Load-more moves to the next page; if that request fails, rollbackLoadMore steps pageNo
        // back.
        orderAdapter.setOnLoadMoreListener(() -> {
            pageNo += 1;
            switch (orderType) {
                case 0:
                    loadOrderList();
                    break;
                case 1:
                    loadCompletedList();
                    break;
            }
        }, rvOrderList);
        // The label starts at "全部" because no date filter is set, and the first page loads for the
        // current mode.
        tvTime.setText("全部");
        switch (orderType) {
            case 0:
                loadOrderList();
                break;
            case 1:
                loadCompletedList();
                break;
        }
        // Pull-to-refresh keeps all filters and reloads only page 1.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            switch (orderType) {
                case 0:
                    loadOrderList();
                    break;
                case 1:
                    loadCompletedList();
                    break;
            }
        });
    }


    /**
     * Submits the chosen approver and remark for an order with the user's company id; on success
     * the list reloads from page 1 so the order's new state appears.
     */
    private void approveOrder(long orderId, int approverId, String remark) {
        HashMap<String,Object> paramMap = new HashMap<>();
        paramMap.put("approverId", approverId);
        paramMap.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        paramMap.put("orderId", orderId);
        paramMap.put("approvalRemark", remark);
        Map<String,Object> params = SignedParamsBuilder.getInstance().buildParams(this,paramMap);
        new OrderApi().submitOrderApproval(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse data) {
                        // The progress dialog is closed before the response is handled, on both
                        // success and failure.
                        dismissDialog();
                        super.onNext(data);
                        if (data != null) {
                            if (data.getCode() == 200) {
                                showToast(data.getMessage());
                                pageNo = 1;
                                if (orderType == 0) {
                                    loadOrderList();
                                } else if (orderType == 1) {
                                    loadCompletedList();
                                }

                            } else {
                                showToast(data.getMessage());
                            }
                        } else {
                            showToast("请求失败");
                        }
                    }
                });
    }


    /**
     * Fetches the company's approvers, shows them in an OptionSelectPopup, and submits the
     * approval through approveOrder with the selected approver and the entered remark.
     */
    private void showApproverDialog(int orderId) {
        HashMap<String,Object> paramMap = new HashMap<>();
        paramMap.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        Map<String,Object> params = SignedParamsBuilder.getInstance().buildParams(this,paramMap);
        new ApproverApi().getApproverList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> data) {
                        dismissDialog();
                        super.onNext(data);
                        if (data != null) {
                            if (data.getCode() == 200) {
                                // Each approver becomes an option whose label is the member name
                                // and whose value is the id, later sent as approverId.
                                List<OptionItem> options = new ArrayList<>();
                                for (int i = 0; i < data.getData().size(); i++) {
                                    options.add(new OptionItem(data.getData().get(i).getMemberName(), data.getData().get(i).getId()));
                                }
                                OptionSelectPopup popup = new OptionSelectPopup(context, options);
                                popup.setOnOptionSelectListener(new OptionSelectPopup.OnOptionSelectListener() {
                                    @Override
                                    public void onOptionSelected(OptionItem optionsEntity, String remark) {
                                        // orderId is captured from showApproverDialog's parameter,
                                        // so the approval goes to the order that was clicked.
                                        approveOrder(orderId, optionsEntity.getValue(), remark);
                                    }
                                });
                                popup.showPopup();
                            } else {
                                showToast(data.getMessage());
                            }
                        } else {
                            showToast("获取审批人列表失败");
                        }
                    }
                });
    }


    /**
     * 根据选择的日期更新时间显示并刷新列表
     */
    private void updateDateText(List<String> selectedDates) {
        // Only an exact pair of dates sets a range: ["2024-01-01", "2024-01-31"] shows "2024-01-01
        // - 2024-01-31" and sends those two dates. Any other size clears both dates and shows
        // "可筛选时间".
        StringBuilder builder = new StringBuilder();
        if (selectedDates.size() == 2) {
            for (int i = 0; i < selectedDates.size(); i++) {
                if (i != 0) {
                    builder.append(" - ");
                }
                builder.append(selectedDates.get(i));
                if (i==0){
                    startDate = selectedDates.get(0);
                }else {
                    endDate = selectedDates.get(1);
                }
            }
        } else {
            builder.append("可筛选时间");
            startDate="";
            endDate = "";
        }
        // Whatever the outcome, the list reloads from page 1 so it matches the new date filter.
        pageNo = 1;
        switch (orderType) {
            case 0:
                loadOrderList();
                break;
            case 1:
                loadCompletedList();
                break;
        }
        // The label is set after the request has started; the response arrives asynchronously and
        // does not depend on it.
        tvTime.setText(builder.toString());
    }

}
