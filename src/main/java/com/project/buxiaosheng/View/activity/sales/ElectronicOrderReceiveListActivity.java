/*
 * Lists the electronic code-sheet receipts for one bank account, taken from the "bankId" intent
 * extra, page by page, filtered by date range and a debounced search text. Every filter change,
 * pull-to-refresh or search resets to page 1 through loadOrders, which replaces the list;
 * load-more asks for the next page and appends to it. The fields startDate, endDate, search and
 * pageNo are shared state that loadOrders reads on each call. Each row's cancel action runs a
 * two-step chain: loadApprovers fetches the approvers for the user to pick one, then
 * submitApproval sends the choice and refreshes the list when it succeeds.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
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
import com.project.buxiaosheng.Entity.AccountListEntity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.View.adapter.ElectronicOrderReceiveListAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.SearchDebouncer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElectronicOrderReceiveListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.mToolBar)
    View mToolBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ElectronicOrderReceiveListAdapter adapter;
    /**
     * Holds the dates from the last pick and is handed to both date popups so they can show it; it
     * has zero, one or two entries.
     */
    private List<String> selectedDates = new ArrayList<>();
    private String startDate;
    private String endDate;
    /**
     * The last page requested; the load-more listener pre-increments it, and a failed load-more
     * winds it back.
     */
    private int pageNo = 1;
    /**
     * Delays search text before the listener set in initViews runs, so a query goes out once
     * typing pauses rather than on every keystroke.
     */
    private SearchDebouncer searchHandler = new SearchDebouncer(Looper.getMainLooper());
    private String search = "";

    /**
     * Backing list shared with the adapter; loadOrders changes it in place and then notifies the
     * adapter.
     */
    private List<AccountListEntity.ListBean> orderList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electronic_order_receive_list;
    }

    @OnClick({R.id.iv_back, R.id.rl_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.rl_time:
                // Popup for quick date picks; its listener turns one date into a one-day range and
                // two dates into start and end.
                DateRangePopup dateRangePopup = new DateRangePopup(this, selectedDates);
                dateRangePopup.showAsDropDown(mToolBar);
                dateRangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> selectedDates) {
                        // The stored selection is cleared before the size checks, so for a pick of
                        // a size other than one or two it is left holding that pick even though no
                        // reload happens.
                        ElectronicOrderReceiveListActivity.this.selectedDates.clear();
                        if (selectedDates != null) {
                            ElectronicOrderReceiveListActivity.this.selectedDates.addAll(selectedDates);
                            // For example a pick of one date D gives startDate = endDate = D and
                            // the label shows just D.
                            if (selectedDates.size() == 1) {
                                startDate = selectedDates.get(0);
                                endDate = selectedDates.get(0);
                                tvTime.setText(selectedDates.get(0));
                            } else if (selectedDates.size() == 2) {
                                startDate = selectedDates.get(0);
                                endDate = selectedDates.get(1);
                                tvTime.setText(String.format("%s 至 %s", selectedDates.get(0), selectedDates.get(1)));
                            } else {
                                // No reload and the bounds keep their previous values.
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null pick clears both bounds; empty strings are skipped by
                            // loadOrders, so the next load has no date filter.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        pageNo = 1;
                        loadOrders(pageNo);
                    }

                    @Override
                    public void onCustomDate() {
                        // Closes the quick popup and opens the custom date popup in its place; its
                        // result replaces the stored selection and goes through setDateRange.
                        runOnUiThread(() -> {
                            dateRangePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(context, selectedDates);
                            dateFilterPopup.showAsDropDown(mToolBar);
                            dateFilterPopup.setOnResultListener(dates -> {
                                selectedDates = dates;
                                setDateRange(dates);
                            });
                        });
                    }
                });
                break;
        }
    }


    @Override
    protected void initViews() {
        tvTitle.setText("电子码单到账列表");
        // The label shows "all" because startDate and endDate are still null, so the first load
        // has no date bounds.
        tvTime.setText("全部");
        // DecimalInputWatcher's own handling runs first, and only then is the text passed on to
        // the debouncer.
        etSearch.addTextChangedListener(new DecimalInputWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                searchHandler.postQuery(s.toString());
            }
        });
        // A settled search query becomes the shared filter and the list starts again from page 1.
        searchHandler.setListener(query -> {
            search = query;
            pageNo = 1;
            loadOrders(1);
        });
        // Stored so the network callbacks in loadOrders can fetch the refresh layout by key to end
        // the refresh animation.
        viewCache.put("refreshLayout", refreshLayout);
        adapter = new ElectronicOrderReceiveListAdapter(orderList);
        adapter.bindToRecyclerView(rvList);
        //刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNo = 1;
            loadOrders(1);
        });
        //事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The receipt id goes to the detail screen under the "id" extra.
            startIntent(new Intent(ElectronicOrderReceiveListActivity.this, ElectronicOrderReceiveDetailActivity.class)
                    .putExtra("id", orderList.get(position).getReceiptId()));
        });
        // pageNo is incremented before the call, so the field already names the page being fetched
        // while the request runs.
        adapter.setOnLoadMoreListener(() -> loadOrders(++pageNo), rvList);
        loadOrders(pageNo);

        // Cancelling a row starts the approver pick for that row's receipt id.
        adapter.setOnCancelClickListener(receiptId -> loadApprovers(receiptId));
    }

    /**
     * 设置选择的时间范围
     *
     * @param dates
     */
    private void setDateRange(List<String> dates) {
        StringBuilder dateName = new StringBuilder();
        if (dates.size() == 2) {
            for (int i = 0; i < dates.size(); i++) {
                if (i != 0) {
                    dateName.append(" 至 ");
                }
                dateName.append(dates.get(i));
                if (i == 0) {
                    startDate = dates.get(0);
                } else {
                    endDate = dates.get(1);
                }
            }
        } else if (dates.size() == 1) {
            dateName.append(dates.get(0));
            startDate = dates.get(0);
            endDate = dates.get(0);
        } else {
            dateName.append("可筛选时间");
            startDate = "";
            endDate = "";
        }
        pageNo = 1;
        loadOrders(pageNo);
        tvTime.setText(dateName.toString());
    }

    @SuppressLint("CheckResult")
    private void loadOrders(int pageNo) {
        final int PAGE_SIZE = 15;
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", PAGE_SIZE);
        // Empty or null bounds and search are left out of the request instead of being sent blank.
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(search)) {
            map.put("search", search);
        }
        // The bank id is always sent, as 0 when the extra is missing.
        map.put("bankId", getIntent().getIntExtra("bankId", 0));
        // The plain map is passed through the shared builder, which returns the parameter map the
        // API call receives.
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, map);
        new OrderApi().getElectronicReceiveList(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AccountListEntity>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<AccountListEntity> response) {
                        super.onNext(response);
                        if (response.getCode() == 200) {
                            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) viewCache.get("refreshLayout");
                            refreshLayout.finishRefresh();
                            // Page 1 replaces the whole list; later pages are appended.
                            if (pageNo == 1) {
                                if (orderList.size() > 0) {
                                    orderList.clear();
                                }
                            }
                            orderList.addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();
                            // Load-more stops once the page just loaded equals the server's total
                            // page count, e.g. totalPage 3 after loading page 3; any other page
                            // lets the adapter offer load-more again.
                            if (response.getData().getTotalPage() == pageNo) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            showToast(response.getMessage());
                            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) viewCache.get("refreshLayout");
                            refreshLayout.finishRefresh(false);
                            // On a failed load-more, for example page 3, the field goes back to 2
                            // so the next scroll asks for page 3 again; if a refresh has meanwhile
                            // reset the field, it is left as is.
                            if (pageNo > 1) {
                                if (ElectronicOrderReceiveListActivity.this.pageNo == pageNo)
                                    ElectronicOrderReceiveListActivity.this.pageNo = pageNo - 1;
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取列表出错");
                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) viewCache.get("refreshLayout");
                        refreshLayout.finishRefresh(false);
                        if (pageNo > 1) {
                            if (ElectronicOrderReceiveListActivity.this.pageNo == pageNo)
                                ElectronicOrderReceiveListActivity.this.pageNo = pageNo - 1;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadApprovers(long receiptId) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(ElectronicOrderReceiveListActivity.this, params);
        new ApproverApi().getApproverList(signedParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            List<OptionItem> optionItems = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                // Each option shows the member's name and carries the approver id,
                                // which submitApproval later gets back as item.getValue().
                                OptionItem item = new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId());
                                optionItems.add(item);
                            }
                            ChoiceListDialog dialog = new ChoiceListDialog(context, optionItems);
                            dialog.showList();
                            dialog.setOnChoiceListSelectListener(new ChoiceListDialog.OnChoiceListSelectListener() {
                                @Override
                                public void onChoiceListSelect(OptionItem item) {
                                    submitApproval(item.getValue(), receiptId);
                                }
                            });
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
     * 提交审批
     *
     * @param approverId
     * @param receiptId
     */
    @SuppressLint("CheckResult")
    private void submitApproval(long approverId, long receiptId) {
        Map<String, Object> params = new HashMap<>();
        params.put("approverId", approverId);
        params.put("id", receiptId);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new FinanceRepository().submitIncome(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            showToast("提交审批成功");
                            SmartRefreshLayout refreshLayout = ElectronicOrderReceiveListActivity.this.refreshLayout;
                            // The field is null after the view binding has been cleared, so the
                            // refresh is skipped in that case.
                            if (refreshLayout != null) {
                                refreshLayout.autoRefresh();
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("提交失败");
                    }
                });

    }
}
