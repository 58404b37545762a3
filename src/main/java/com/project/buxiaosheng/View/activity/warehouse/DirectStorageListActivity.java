/*
 * Lists direct storage records page by page, filtered by an optional date range chosen in a popup
 * and by a debounced search keyword. loadList requests pageNo with whatever filters are set.
 * Refresh, a new keyword and a successful approval submit reset pageNo to 1, while load-more
 * increments it first. Raising listGeneration on each page-1 request lets the callbacks drop
 * replies that belong to an older list, and a failed later page rolls pageNo back. Tapping a row's
 * cancel action fetches the company's approvers, shows a picker, submits an approval for that
 * row's buy id and then reloads page 1.
 */
package com.project.buxiaosheng.View.activity.warehouse;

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

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.DirectStorageEntity;
import com.project.buxiaosheng.View.adapter.DirectStorageListAdapter;
import com.project.buxiaosheng.View.pop.OptionSelectPopup;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.SearchDebouncer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.project.buxiaosheng.model.approval.ApproverApi;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直接入库列表
 *
 */
public class DirectStorageListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.toolBar)
    View toolBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    private DirectStorageListAdapter adapter;
    /**
     * Backing list shared with the adapter. It is changed in place so that notifyDataSetChanged
     * shows the new rows.
     */
    private List<DirectStorageEntity> entities = new ArrayList<>();
    /**
     * Current date selection, handed to both popups so they open preselected; it holds zero, one
     * or two date strings.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * One-based page to request next. Load-more raises it before the request, and onLoadMoreFailed
     * lowers it again.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Raised whenever page 1 is requested, so responses of an earlier list are ignored.
     */
    private int listGeneration = 0;
    /**
     * An empty string means this bound is left out of the request.
     */
    private String endDate = "";
    private String startDate = "";
    /**
     * Empty means no search parameter is sent.
     */
    private String keyword = "";
    private SearchDebouncer searchDebouncer = new SearchDebouncer(Looper.getMainLooper());
    @Override
    protected int getLayoutId() {
        return R.layout.activity_direct_storage_list;
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                // The range popup opens under the toolbar with the current selection preselected.
                DateRangePopup popup = new DateRangePopup(this, selectedDates);
                popup.showAsDropDown(toolBar);
                popup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {

                    @Override
                    public void onDateRangeSelected(List<String> timeRange) {
                        // A one-item list [d] sets both startDate and endDate to d, and a two-item
                        // list [a, b] sets the range a to b. Null clears both dates and shows the
                        // all label. Any other size shows a toast and returns without refreshing,
                        // so the request filters keep their earlier values while selectedDates
                        // already holds the new list.
                        selectedDates.clear();
                        if (timeRange != null) {
                            selectedDates.addAll(timeRange);
                            if (timeRange.size() == 1) {
                                tvTime.setText(timeRange.get(0));
                                startDate = timeRange.get(0);
                                endDate = startDate;
                            } else if (timeRange.size() == 2) {
                                startDate = timeRange.get(0);
                                endDate = timeRange.get(1);
                                tvTime.setText(String.format("%s 至 %s", timeRange.get(0), timeRange.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            tvTime.setText("全部");
                            startDate = "";
                            endDate = startDate;
                        }
                        // autoRefresh fires the refresh listener set in initViews, which resets
                        // pageNo to 1 and calls loadList.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCustomDate() {
                        // Dismisses the range popup and opens the custom DateFilterPopup from a
                        // UI-thread runnable.
                        runOnUiThread(() -> {
                            popup.dismiss();
                            // From here on, popup inside this lambda means the new
                            // DateFilterPopup; the dismiss above still closed the range popup.
                            DateFilterPopup popup = new DateFilterPopup(context, selectedDates);
                            popup.showAsDropDown(toolBar);
                            // The result replaces selectedDates with the returned list itself.
                            // Unlike the range popup, a list of any size other than one or two
                            // clears both bounds and still refreshes.
                            popup.setOnResultListener(dates -> {
                                selectedDates = dates;
                                tvTime.setText(DateUtil.getInstance().joinRange(selectedDates));
                                if (dates.size() == 1) {
                                    startDate = dates.get(0);
                                    endDate = startDate;
                                } else if (dates.size() == 2) {
                                    startDate = dates.get(0);
                                    endDate = dates.get(1);
                                } else {
                                    startDate = "";
                                    endDate = "";
                                }
                                refreshLayout.autoRefresh();
                            });
                        });
                    }
                });
                break;
        }
    }


    private void loadList() {
        // Each page-1 request starts a new generation. Example: a page-2 request sent in
        // generation 3 is still pending when the user pulls to refresh. The refresh raises the
        // generation to 4, so when the page-2 reply arrives, 3 != 4 and the reply is dropped
        // instead of being appended to the new list.
        if (pageNo == 1) {
            listGeneration++;
        }
        // Both values are captured now because pageNo and listGeneration can change before the
        // reply comes back.
        final int generation = listGeneration;
        final int requestPage = pageNo;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageNo", pageNo);
        paramsMap.put("pageSize", pageSize);
        // Empty filters are left out of the request entirely rather than sent as empty strings.
        if (!TextUtils.isEmpty(startDate)) {
            paramsMap.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            paramsMap.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(keyword)) {
            paramsMap.put("search", keyword);
        }
        // The map goes through SignedParamsBuilder only after every parameter is put, and the
        // returned map replaces it.
        paramsMap = SignedParamsBuilder.getInstance().buildParams(context, paramsMap);

        OrderApi api = new OrderApi();

        api.getDirectStorageList(paramsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<DirectStorageEntity>>>(this) {

                    @Override
                    public void onNext(BaseResponse<List<DirectStorageEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        // Stale replies are dropped after the base handling, so they touch neither
                        // the list nor the refresh state.
                        if (generation != listGeneration) {
                            return;
                        }
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                // Page 1 replaces the rows; later pages append to them.
                                if (requestPage == 1) {
                                    if (entities.size() > 0) {
                                        entities.clear();
                                    }
                                }
                                entities.addAll(listBaseResponse.getData());
                                adapter.notifyDataSetChanged();
                                // Only an empty page ends loading. With 20 records and pageSize
                                // 15, page 1 returns 15 and page 2 returns 5, and both call
                                // loadMoreComplete. Page 3 then returns 0 and calls loadMoreEnd.
                                if (listBaseResponse.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }

                                // refreshLayout is null once the view binding has been cleared, so
                                // a reply arriving after that only skips this step.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                // A failed later page is rolled back; a failed page 1 only ends
                                // the refresh as failed.
                                onLoadMoreFailed(requestPage);
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            onLoadMoreFailed(requestPage);
                            showToast("获取直接入库列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors from an older generation are ignored, like stale replies.
                        if (generation != listGeneration) {
                            return;
                        }
                        onLoadMoreFailed(requestPage);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        showToast("获取直接入库列表失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Rolls back only pages above 1. Example: a load-more for page 3 fails, so pageNo becomes 2
     * and the adapter shows its failure state. The next load-more increments pageNo to 3 and asks
     * for the same page again. A failed page 1 leaves pageNo at 1.
     */
    private void onLoadMoreFailed(int requestPage) {
        if (requestPage > 1) {
            pageNo = requestPage - 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("直接入库列表");
        tvTime.setText("全部");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        ivSearch.setImageResource(R.mipmap.ic_calendar);
        adapter = new DirectStorageListAdapter(R.layout.view_direct_storage_item, entities);
        adapter.bindToRecyclerView(rvList);
        // Load-more increments pageNo before calling loadList, which is why a failure has to roll
        // it back.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadList();
        }, rvList);
        // The cancel action passes the row's buy id, not its order number, to the approver picker.
        adapter.setOnCancelClickListener(position -> showApproverPicker(entities.get(position).getBuyId()));

        // A settled keyword is stored and page 1 is loaded directly rather than through
        // autoRefresh. The lambda parameter shadows the field, so the field is reached through
        // this.keyword.
        searchDebouncer.setListener(keyword -> {
            this.keyword = keyword;
            pageNo = 1;
            loadList();
        });
        // Every text change goes to the debouncer after the watcher's own afterTextChanged has
        // run.
        etSearch.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                searchDebouncer.postQuery(s.toString());
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(DirectStorageListActivity.this, InStorageDetailActivity.class);
            intent.putExtra("orderNo", entities.get(position).getOrderNo());

            // A purchaseType of 1 is sent as isProcess true, and every other value as false.
            intent.putExtra("isProcess", entities.get(position).getPurchaseType() == 1);
            startIntent(intent);
        });
        // The first load is called directly, before the refresh listener is set.
        loadList();

        // Pull-to-refresh and autoRefresh both land here and restart from page 1.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNo = 1;
            loadList();
        });
    }

    /**
     * Loads the approvers for the logged-in user's company, turns each into OptionItem(memberName,
     * id) and shows them in an OptionSelectPopup. The picker appears only on code 200. Choosing an
     * approver passes its value, the buy id given here and the entered remark to submitApproval.
     */
    private void showApproverPicker(long id) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        paramsMap = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
        ApproverApi api = new ApproverApi();
        api.getApproverList(paramsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ApproverListEntity>>>(this) {

                    @Override
                    public void onNext(BaseResponse<List<ApproverListEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                List<OptionItem> data = new ArrayList<>();
                                for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                                    OptionItem item = new OptionItem(listBaseResponse.getData().get(i).getMemberName(),
                                            listBaseResponse.getData().get(i).getId());
                                    data.add(item);
                                }
                                OptionSelectPopup popup = new OptionSelectPopup(DirectStorageListActivity.this.context, data);
                                popup.setOnOptionSelectListener((selectedItem, remark) -> {
                                    submitApproval(selectedItem.getValue(), id, remark);
                                });
                                popup.showPopup();
                            } else {
                                showToast(listBaseResponse.getMessage());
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
     * Sends orderId, approverId, subType -1 and the remark. On code 200 it shows a success toast
     * and reloads page 1, which also starts a new generation. Any other code shows the server
     * message, and a failed call shows a fixed toast.
     */
    private void submitApproval(long approverId, long id, String remark) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderId", id);
        paramsMap.put("approverId", approverId);
        paramsMap.put("subType", -1);
        paramsMap.put("approvalRemark", remark);
        paramsMap = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
        OrderApi api = new OrderApi();
        api.submitApproval(paramsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        dismissDialog();
                        if (baseResponse.getCode() == 200) {
                            showToast("提交审批成功");
                            pageNo = 1;
                            loadList();
                        } else {
                            showToast(baseResponse.getMessage());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("提交审批失败");
                    }

                });
    }
}
