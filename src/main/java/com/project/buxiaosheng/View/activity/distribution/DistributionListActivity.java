/*
 * Shows a paged, searchable, date-filterable list of distribution orders and lets the user edit,
 * revoke, print or pick one. loadDistributionList is the single fetch path. A refresh, a search, a
 * date change, a successful revoke or an OK edit result resets pageNumber to 1 and then calls it,
 * while load-more increments pageNumber first. Each request is built from the shared fields
 * pageNumber, startDate and endDate, the search box text and, in import mode, customerId. The
 * adapter's type-4 button calls fetchDistributionForResult, which loads the full order and hands
 * it back through setResult.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.adapter.DistributionListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.model.distribution.DistributionApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.DateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DistributionListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_history)
    ImageView ivHistory;

    /**
     * Backing list for the adapter. It is cleared only when page 1 loads successfully; later pages
     * are appended to it.
     */
    private List<DistributionEntity> distributionList = new ArrayList<>();
    private DistributionListAdapter distributionAdapter;
    /**
     * One-based page sent as pageNo. It is incremented before a load-more request and decremented
     * when that request fails, so the next load-more asks for the same page. Example: page 3
     * fails, pageNumber returns to 2, and the next scroll requests 3 again.
     */
    private int pageNumber = 1;
    private int pageSize = 15;
    /**
     * Read from the launching intent and passed to the adapter. Together with a non-zero
     * customerId it adds listType 1 and a customerId filter to the list request.
     */
    private boolean isImport = false;
    /**
     * Last chosen dates, passed to both date popups: one entry for a single day, two for a range.
     */
    private List<String> selectedDates = new ArrayList<>();

    /**
     * Filter bounds, sent as startDate and endDate only when non-empty. A single-day pick sets
     * both to the same date, and clearing the filter sets both to empty strings.
     */
    private String startDate;
    private String endDate;
    /**
     * 0 means no customer. The customer filter is applied only when this is non-zero and isImport
     * is true.
     */
    private long customerId = 0;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.ll_select_time)
    LinearLayout llSelectTime;

    /**
     * Request code 1 is the one used when opening AddDistributionActivity to edit an order. An OK
     * result reloads from page 1 so the edited order appears.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            pageNumber = 1;
            loadDistributionList();
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("报码配货单");
        // Both extras are read before the adapter is built, because isImport is passed to its
        // constructor and customerId is used by the first load at the end of this method.
        isImport = getIntent().getBooleanExtra("isImport", false);
        customerId = getIntent().getLongExtra("customerId", 0);
        distributionAdapter = new DistributionListAdapter(R.layout.list_item_distribution, distributionList, 1, isImport);
        // type selects the row-button action: 1 edits, 2 revokes after confirmation, 3 opens print
        // preview, and 4 fetches the order and returns it as the result. Any other value does
        // nothing.
        distributionAdapter.setOnButtonClickListener((position, id, orderNo, type) -> {
            switch (type) {
                case 1:
                    startIntentForResult(new Intent(context, AddDistributionActivity.class).putExtra("id", id), 1);
                    break;
                case 2:
                    ConfirmDialog dialog = new ConfirmDialog(context);
                    dialog.setTitle("确认撤销操作？");
                    dialog.setOnConfirmListener(() -> revokeDistribution(id));
                    dialog.setOnCancelListener(dialog::dismiss);
                    dialog.show();
                    break;
                case 3:
                    // The customer id for the preview comes from the clicked row, not from this
                    // activity's customerId field.
                    startIntent(new Intent(context, PrintPerviewActivity.class)
                            .putExtra("orderNo", orderNo)
                            .putExtra("type", 1)
                            .putExtra("orderType", 2)
                            .putExtra("customerId", distributionList.get(position).getCustomerId())
                            .putExtra("orderScanId", id));
                    break;
                case 4:
                    fetchDistributionForResult(id);
                    break;
            }
        });
        distributionAdapter.bindToRecyclerView(rvList);
        distributionAdapter.setEmptyView(R.layout.layout_empty);
        distributionAdapter.setOnItemClickListener((adapter, view, position) ->
                startIntent(new Intent(context, DistributionDetailsActivity.class)
                        .putExtra("id", distributionList.get(position).getId())));
        // Load-more advances the page before fetching; the response handlers roll it back if the
        // fetch fails.
        distributionAdapter.setOnLoadMoreListener(() -> {
            pageNumber++;
            loadDistributionList();
        }, rvList);
        // Only the search action reloads from page 1. Returning true consumes every editor action,
        // including ones that are not search.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNumber = 1;
                loadDistributionList();
            }
            return true;
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNumber = 1;
            loadDistributionList();
        });
        loadDistributionList();
    }

    /**
     * Loads one order by id and rebuilds it as a new DistributionEntity, copying selected fields
     * and the detail rows. The rebuilt order is then set as the activity result under productInfo,
     * together with the id.
     */
    private void fetchDistributionForResult(long id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        Map<String, Object> params = SignedParamsBuilder
                .getInstance()
                .buildParams(this, map);
        new DistributionApi().detail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<DistributionEntity>>(context) {
                    @Override
                    public void onNext(BaseResponse<DistributionEntity> baseResponse) {
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                DistributionEntity order = new DistributionEntity();
                                order.getDetailJson().clear();
                                order.setImgs(baseResponse.getData().getImgs());
                                order.setOrderNo(baseResponse.getData().getOrderNo());
                                order.setOrderId(baseResponse.getData().getOrderId());
                                order.setAssignName(baseResponse.getData().getAssignName());
                                order.setRemark(baseResponse.getData().getRemark());
                                order.setProductNum(baseResponse.getData().getProductNum());
                                order.setCustomerName(baseResponse.getData().getCustomerName());
                                order.setNumber(baseResponse.getData().getNumber());
                                order.setCustomerId(baseResponse.getData().getCustomerId());
                                order.setDrawerId(baseResponse.getData().getDrawerId());
                                order.setTotal(baseResponse.getData().getTotal());
                                order.setCustomerId(baseResponse.getData().getCustomerId());
                                order.setDrawerId(baseResponse.getData().getDrawerId());
                                order.setDrawerName(baseResponse.getData().getDrawerName());
                                order.setId(baseResponse.getData().getId());
                                order.setAssignId(baseResponse.getData().getAssignId());
                                order.setHouseNum(baseResponse.getData().getHouseNum());
                                // Each fetched detail row has its unitId copied into productUnitId
                                // before the rows are appended to the rebuilt order's emptied
                                // detail list.
                                for (DistributionDetailEntity detail : baseResponse.getData().getDetailJson()) {
                                    detail.setProductUnitId(detail.getUnitId());
                                }
                                order.getDetailJson().addAll(baseResponse.getData().getDetailJson());
                                // exitWithConfirm is reached only after a code-200 response. Other
                                // codes show the server message and leave the result unset.
                                setResult(RESULT_OK, new Intent()
                                        .putExtra("productInfo", order)
                                        .putExtra("id", id));
                                exitWithConfirm();
                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("获取配货单信息");
                        }
                    }
                });
    }

    /**
     * Requests the current page with a fixed pageSize of 15, orderStatus 0 and whichever optional
     * filters are set, then fills or extends distributionList. The search box is read at call
     * time, so text typed without pressing search also affects the next refresh or load-more.
     */
    private void loadDistributionList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNumber);
        map.put("pageSize", pageSize);
        map.put("orderStatus", 0);
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim()))
            map.put("search", etSearch.getText().toString().trim());
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        if (isImport && customerId != 0) {
            map.put("listType", 1);
            map.put("customerId", customerId);
        }
        Map<String, Object> params = SignedParamsBuilder
                .getInstance()
                .buildParams(this, map);
        new DistributionApi().list(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<DistributionEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator starts when the request is subscribed; onNext
                        // dismisses it before handling the response.
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<List<DistributionEntity>> baseResponse) {
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                // refreshLayout is null-checked because unbind sets it to null,
                                // and a response can arrive after that.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                                // On page 1 the old rows are removed only once new data has
                                // arrived, so a failed refresh keeps the previous list on screen.
                                if (pageNumber == 1 && distributionList.size() > 0)
                                    distributionList.clear();
                                // the list item shows at most the first two detail rows
                                for (DistributionEntity order : baseResponse.getData()) {
                                    // The first two rows are copied into a separate list before
                                    // the original is cleared, because subList is a view backed by
                                    // that same list. Example: an order with 5 rows keeps rows 0
                                    // and 1, and one with 2 or fewer rows is untouched.
                                    List showList = new ArrayList<>();
                                    if (order.getProductAssignDetailList().size() > 2) {
                                        showList.addAll(order.getProductAssignDetailList().subList(0, 2));
                                        order.getProductAssignDetailList().clear();
                                        order.getProductAssignDetailList().addAll(showList);
                                    }
                                }
                                distributionList.addAll(baseResponse.getData());
                                distributionAdapter.notifyDataSetChanged();
                                // Any non-empty page keeps load-more enabled. A short final page,
                                // such as 7 of 15, therefore still triggers one more request, and
                                // only its empty answer calls loadMoreEnd.
                                if (baseResponse.getData().size() > 0) {
                                    distributionAdapter.loadMoreComplete();
                                } else {
                                    distributionAdapter.loadMoreEnd();
                                }
                            } else {
                                // A non-200 code marks the pull-to-refresh as failed. For pages
                                // after the first, it also rolls pageNumber back and marks
                                // load-more as failed; a failed page 1 leaves pageNumber at 1.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                showToast(baseResponse.getMessage());
                                if (pageNumber > 1) {
                                    pageNumber--;
                                    distributionAdapter.loadMoreFail();
                                }
                            }
                        } else {
                            // A null response gets the same rollback as a non-200 code, with a
                            // fixed toast in place of a server message.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            showToast("获取列表失败");
                            if (pageNumber > 1) {
                                pageNumber--;
                                distributionAdapter.loadMoreFail();
                            }
                        }
                    }

                    // Errors with no response run the base observer's handling first, then apply
                    // the same refresh failure and page rollback.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        showToast("获取列表失败");
                        if (pageNumber > 1) {
                            pageNumber--;
                            distributionAdapter.loadMoreFail();
                        }
                    }

                });
    }

    /**
     * Sends the revoke request for one order id. On code 200 the list is reloaded from page 1 so
     * it reflects the server after the revoke.
     */
    private void revokeDistribution(long id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        Map<String, Object> params = SignedParamsBuilder
                .getInstance()
                .buildParams(this, map);
        new DistributionApi().revoke(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(context) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        dismissDialog();
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                showToast("撤销成功");
                                pageNumber = 1;
                                loadDistributionList();

                            } else {
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            showToast("撤销失败");
                        }
                    }
                });
    }

    /**
     * Back calls exitWithConfirm, history opens DistributionHistoryListActivity, and the time row
     * opens the date-range popup anchored under itself.
     */
    @OnClick({R.id.iv_back, R.id.iv_history, R.id.ll_select_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_history:
                startIntent(new Intent(context, DistributionHistoryListActivity.class));
                break;
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.ll_select_time:
                DateRangePopup dateRangePopup = new DateRangePopup(this, selectedDates);
                dateRangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> datePairs) {
                        // selectedDates is cleared and refilled before the size check, so it holds
                        // the popup's choice even when a size other than 1 or 2 is rejected below.
                        selectedDates.clear();
                        if (datePairs != null) {
                            selectedDates.addAll(datePairs);
                            // One date is used as both bounds to filter a single day. Two dates
                            // give a range, shown as the start and end joined by the separator in
                            // the format string.
                            if (datePairs.size() == 1) {
                                startDate = datePairs.get(0);
                                endDate = datePairs.get(0);
                                tvTime.setText(datePairs.get(0));
                                tvTime.setTextColor(ContextCompat.getColor(context, R.color.home_date_selected));
                                ivTime.setImageResource(R.mipmap.home_ic_date_selected);
                            } else if (datePairs.size() == 2) {
                                startDate = datePairs.get(0);
                                endDate = datePairs.get(1);
                                tvTime.setText(String.format("%s 至 %s", datePairs.get(0), datePairs.get(1)));
                                tvTime.setTextColor(ContextCompat.getColor(context, R.color.home_date_selected));
                                ivTime.setImageResource(R.mipmap.home_ic_date_selected);
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                            tvTime.setTextColor(ContextCompat.getColor(context, R.color.home_date_all));
                            ivTime.setImageResource(R.mipmap.home_ic_date_all);
                        }
                        pageNumber = 1;
                        loadDistributionList();
                    }

                    // Switches to the custom picker on the UI thread: the range popup is
                    // dismissed, and a DateFilterPopup seeded with selectedDates is shown under
                    // the same row.
                    @Override
                    public void onCustomDate() {
                        runOnUiThread(() -> {
                            dateRangePopup.dismiss();
                            DateFilterPopup pop = new DateFilterPopup(context, selectedDates);
                            pop.showAsDropDown(llSelectTime);
                            pop.setOnResultListener(dateStr -> {
                                // The returned list replaces selectedDates by reference. One date
                                // sets both bounds, two set a range, and any other size clears the
                                // filter back to all dates.
                                selectedDates = dateStr;
                                if (dateStr.size() == 1) {
                                    startDate = dateStr.get(0);
                                    endDate = startDate;
                                    tvTime.setText(DateUtil.getInstance().joinRange(selectedDates));
                                    tvTime.setTextColor(ContextCompat.getColor(context, R.color.home_date_selected));
                                    ivTime.setImageResource(R.mipmap.home_ic_date_selected);
                                } else if (dateStr.size() == 2) {
                                    startDate = dateStr.get(0);
                                    endDate = dateStr.get(1);
                                    tvTime.setText(DateUtil.getInstance().joinRange(selectedDates));
                                    tvTime.setTextColor(ContextCompat.getColor(context, R.color.home_date_selected));
                                    ivTime.setImageResource(R.mipmap.home_ic_date_selected);
                                } else {
                                    startDate = "";
                                    endDate = "";
                                    tvTime.setTextColor(ContextCompat.getColor(context, R.color.home_date_all));
                                    tvTime.setText("全部");
                                    ivTime.setImageResource(R.mipmap.home_ic_date_all);
                                }
                                // Every result from the custom picker reloads from page 1,
                                // including the cleared case.
                                pageNumber = 1;
                                loadDistributionList();
                            });
                        });
                    }
                });
                dateRangePopup.showAsDropDown(llSelectTime);
                break;
        }
    }

    /**
     * Layout resource holding every view bound to the fields above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_distribution_list;
    }
}
