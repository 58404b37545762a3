/*
 * Shows a paged, pull-to-refresh list of expense records. The list can be narrowed by a date
 * range, by search text and, for users whose type is not 1, by the user's own shop id. Filter
 * changes, refreshes, the "update_list" event and load-more requests all go through loadList. It
 * builds a request from the shared fields startDate, endDate, searchName and companyShopId and
 * fetches one page: page 1 replaces the rows and later pages append. Tapping a row opens the
 * detail screen for result 100, and a successful result refreshes the list. The adapter's listener
 * starts a revoke flow: loadApprovers fills a popup with approvers, and the chosen approver and
 * remark go to revoke, which refreshes the list on success.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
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

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.ExpendListEntity;
import com.project.buxiaosheng.View.adapter.ExpendListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.View.pop.OptionSelectPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class ExpendListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_date_filter)
    ImageView ivDateFilter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Built over the entities list, so rows appear once entities is mutated and
     * notifyDataSetChanged is called.
     */
    private ExpendListAdapter adapter;
    /**
     * An empty string means no bound on that side, and loadList leaves the key out of the request
     * entirely.
     */
    private String startDate = "", endDate = "";
    /**
     * pageNo is the last page asked for. Load-more pre-increments it, and a failed later page
     * rolls it back. Every request asks for pageSize rows, 15 here.
     */
    private int pageNo = 1, pageSize = 15;
    /**
     * The current search box text, kept as typed. When it is empty, the searchName key is omitted.
     */
    private String searchName = "";
    /**
     * Shared with the adapter, which is constructed with this same list. Row clicks also index
     * into it by position, so it must stay in step with what the adapter shows.
     */
    private List<ExpendListEntity> entities = new ArrayList<>();
    /**
     * The dates last chosen, handed to both date popups. The preset path refills this list in
     * place, while the custom path replaces it with the popup's own list.
     */
    private List<String> dateSelection = new ArrayList<>();
    /**
     * Zero means no shop filter. It is set in initViews only when the user type is not 1.
     */
    private int companyShopId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expend_list;
    }

    /**
     * Event-bus handler for the "update_list" tag. The status string is ignored; the handler
     * simply reloads page 1, which replaces all rows on success.
     */
    @Subscriber(tag = "update_list")
    private void update(String status) {
        pageNo = 1;
        loadList(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen triggers a reload, since that screen is started
        // with request code 100 from the row click. autoRefresh fires the refresh listener, which
        // resets to page 1.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The refresh layout is checked for null because the view bindings can already be
            // cleared when a result arrives.
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_date_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_date_filter:
                // The popup receives dateSelection so it can reflect the current choice. It is
                // created anew on each tap of the filter icon.
                DateRangePopup rangePopup = new DateRangePopup(ExpendListActivity.this, dateSelection);
                rangePopup.showAsDropDown(ivDateFilter);
                rangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dates) {
                        // The selection is cleared first so that it mirrors exactly what the popup
                        // returned. A null list means no date filter: both bounds are emptied and
                        // the label returns to "全部".
                        dateSelection.clear();
                        if (dates != null) {
                            dateSelection.addAll(dates);
                            // A single date d becomes a one-day query, with startDate = endDate =
                            // d. Two dates become the start and end of a range, shown joined with
                            // "至".
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTime.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                            } else {
                                // Any other size, such as an empty list, only shows a toast and
                                // returns without reloading. The bounds and the label keep their
                                // earlier values.
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        pageNo = 1;
                        loadList(pageNo);
                    }

                    @Override
                    public void onCustomDate() {
                        // The range popup is dismissed before the custom-date popup is shown at
                        // the same anchor, and this switch is posted to the UI thread.
                        runOnUiThread(() -> {
                            rangePopup.dismiss();
                            DateFilterPopup filterPopup = new DateFilterPopup(context, dateSelection);
                            filterPopup.showAsDropDown(ivDateFilter);
                            filterPopup.setOnResultListener(data -> {
                                // Here the selection is replaced by the popup's list, and the
                                // label comes from DateUtil.joinRange. Unlike the preset path, any
                                // size other than 1 or 2 clears both bounds and still reloads.
                                dateSelection = data;
                                tvTime.setText(DateUtil.getInstance().joinRange(dateSelection));
                                if (data.size() == 1) {
                                    startDate = data.get(0);
                                    endDate = startDate;
                                } else if (data.size() == 2) {
                                    startDate = data.get(0);
                                    endDate = data.get(1);
                                } else {
                                    startDate = "";
                                    endDate = "";
                                }
                                pageNo = 1;
                                loadList(pageNo);
                            });
                        });
                    }
                });
                break;
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("日常支出列表");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExpendListAdapter(R.layout.item_expend_list, entities);
        adapter.bindToRecyclerView(rvList);
        tvTime.setText("全部");
        // Every text change resets to page 1 and issues a new request, so each keystroke triggers
        // a fetch with the latest text.
        etSearch.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                pageNo = 1;
                searchName = s.toString();
                loadList(pageNo);
            }
        });
        // The field is pre-incremented before the call, so the load fetches the next page. If that
        // page fails, onError steps pageNo back down.
        adapter.setOnLoadMoreListener(() -> loadList(++pageNo), rvList);
        adapter.setEmptyView(R.layout.layout_no_data);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The row's id goes to the detail screen. Request code 100 is what onActivityResult
            // checks before refreshing.
            Intent intent = new Intent(context, ExpendDetailActivity.class);
            intent.putExtra("id", entities.get(position).getId());
            startIntentForResult(intent, 100);
        });

        // This runs before the first loadList so that the first page already carries the shop
        // filter. Users of type 1 keep 0, and so they see no shop filter.
        if (UserManager.getInstance().getUserType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }

        // The adapter hands a record id to loadApprovers, which starts the revoke flow for that
        // record.
        adapter.setListener(ExpendListActivity.this::loadApprovers);

        loadList(pageNo);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadList(pageNo);
        });
    }

    /**
     * page is passed in rather than read from pageNo. This lets the callbacks compare against the
     * page this request asked for, even if pageNo changes before the response arrives.
     */
    private void loadList(int page) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(searchName)) {
            params.put("searchName", searchName);
        }
        if (companyShopId != 0) {
            params.put("companyShopId", companyShopId);
        }

        params.put("pageNo", page);
        params.put("pageSize", pageSize);

        // The map is signed before sending. The request then runs on the io scheduler, and its
        // results are handled on the main thread.
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);

        new FinanceRepository().fetchExpendList(signedParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ExpendListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ExpendListEntity>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Rows are cleared only on a successful first page, so a failed
                                // refresh leaves the old rows visible.
                                if (page == 1 && entities.size() > 0) {
                                    entities.clear();
                                }
                                entities.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // An empty page ends load-more. For example, with 15 records in
                                // total, page 1 comes back full, page 2 returns 0 rows, and
                                // loadMoreEnd stops further requests.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                // A non-200 code marks the refresh as failed and shows the
                                // server's message.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);//传入false表示刷新失败
                                }
                                showToast(response.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);//传入false表示刷新失败
                            }
                            showToast("获取支出单列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only pages above 1 are rolled back. For example, if page 3 fails, pageNo
                        // becomes 2, so the next load-more asks for page 3 again.
                        if (page > 1) {
                            pageNo = page - 1;
                            adapter.loadMoreFail();
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);//传入false表示刷新失败
                        }
                        showToast("获取支出单列表失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * id is the record to revoke, captured by the selection listener below. The approver request
     * itself sends only what SignedParamsBuilder adds to an empty map.
     */
    private void loadApprovers(long id) {
        HashMap<String, Object> params = new HashMap<>();

        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);

        new ApproverApi().fetchApprovers(signedParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> response) {
                        // The dialog is dismissed before the base handling runs.
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                List<OptionItem> options = new ArrayList<>();
                                // Each approver becomes an option labelled with its member name,
                                // and its id becomes the option's value. That value is later sent
                                // as approverId.
                                for (int i = 0; i < response.getData().size(); i++) {
                                    options.add(new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId()));
                                }
                                OptionSelectPopup popup = new OptionSelectPopup(context, options);
                                popup.setCancelText("取消");
                                popup.setOnOptionSelectListener((item, remark) -> {
                                    // A null item means nothing was picked, so no revoke request
                                    // is sent.
                                    if (item != null) {
                                        revoke(id, item.getValue(), remark);
                                    }
                                });
                                popup.setCanceledOnTouchOutside(true);
                                popup.showPopup();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取审批人失败");
                        }
                    }
                });
    }

    /**
     * Sends the record id, the chosen approver's id and the remark. On a 200 response it calls
     * autoRefresh, which reloads page 1 so the list shows the record's new state.
     */
    private void revoke(long id, long approvalId, String remark) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("approverId", approvalId);
        params.put("approvalRemark", remark);

        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);

        new FinanceRepository().revokeExpend(signedParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            showToast("操作成功");
                            refreshLayout.autoRefresh();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("请求撤销失败");
                    }
                });
    }
}
