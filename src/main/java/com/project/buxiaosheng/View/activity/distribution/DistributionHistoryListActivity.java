/*
 * Shows a paged, searchable, date-filtered list of distribution orders, requested with order
 * status "-1,1", and opens a detail screen when a row is tapped. initViews wires the adapter, the
 * search key, pull-to-refresh and load-more, so that each one resets or advances the shared pageNo
 * before calling loadData. loadData builds the query from pageNo, the search text and
 * startDate/endDate, signs it, fetches it on an IO thread and merges the rows on the main thread.
 * The two date popups write selectedDates, startDate, endDate and the time label, then reload from
 * page 1. When a later page fails, pageNo is rolled back so the next load-more asks for the same
 * page again.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.Intent;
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

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.DistributionListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.model.distribution.DistributionApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.DateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史配货单列表
 */
public class DistributionHistoryListActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivHistory)
    ImageView ivHistory;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivTime)
    ImageView ivTime;
    @BindView(R.id.llSelectTime)
    LinearLayout llSelectTime;

    private DistributionListAdapter adapter;

    /**
     * Backing list that the adapter displays directly; loadData changes it in place and then calls
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<DistributionEntity> entities = new ArrayList<>();
    /**
     * pageNo is 1-based: refresh, search and date changes reset it to 1, load-more adds one, and a
     * failed later page subtracts one.
     */
    private int pageNo = 1, pageSize = 15;
    /**
     * Null or empty means no bound on that side; loadData only sends a date when it is non-empty.
     */
    private String startDate, endDate;
    /**
     * Dates shown preselected in the popups; after a successful pick it holds one date (a single
     * day) or two (a range).
     */
    private List<String> selectedDates = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distribution_list;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("历史配货单");
        // The adapter renders entities itself, so every change to that list needs a notify call
        // afterwards.
        adapter = new DistributionListAdapter(R.layout.list_item_distribution, entities, 2, false);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.layout_empty);
        // pageNo is raised before the request; the failure paths in loadData lower it again.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadData();
        }, rvList);

        // position indexes entities directly because it is the adapter's own list; the order id
        // goes to the detail screen under the key "id".
        adapter.setOnItemClickListener((adapter, view, position) -> {
            startIntent(new Intent(context, DistributionDetailsActivity.class).putExtra("id", entities.get(position).getId()));
        });

        ivHistory.setVisibility(View.GONE);
        // Only the search action reloads from page 1, but returning true consumes every editor
        // action, search or not.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = 1;
                loadData();
            }
            return true;
        });

        // The old rows stay on screen until the response arrives; they are cleared in onNext when
        // pageNo is 1.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadData();
        });

        loadData();
    }

    /**
     * Fetches page pageNo with the current filters, then either replaces the list (page 1) or
     * appends to it (later pages).
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("orderStatus", "-1,1");
        // The search text is trimmed; if it is blank, the key is left out and no text filter is
        // applied.
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            params.put("search", etSearch.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        // The returned map replaces params, so every query key must be added before this call.
        params = SignedParamsBuilder.getInstance().buildParams(this, params);
        // The request runs on the IO scheduler and the callbacks run on the main thread;
        // onSubscribe shows the loading view and onNext dismisses it.
        new DistributionApi().getDistributionList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<DistributionEntity>>>(this) {
            @Override
            public void onNext(BaseResponse<List<DistributionEntity>> listBaseResponse) {
                dismissDialog();
                super.onNext(listBaseResponse);
                if (listBaseResponse != null) {
                    if (listBaseResponse.getCode() == 200) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // Clearing only on page 1 makes refresh and search replace the rows rather
                        // than append to them; for example, 30 loaded rows followed by a 15-row
                        // page 1 leaves 15.
                        if (pageNo == 1 && entities.size() > 0) {
                            entities.clear();
                        }
                        // 列表中每单只展示前两条明细
                        for (DistributionEntity data : listBaseResponse.getData()) {
                            List list = new ArrayList<>();
                            // The list is trimmed in place: the first two items are copied out
                            // first, because subList is a view that clear() would invalidate. For
                            // example, 5 details become 2, and lists of 2 or fewer are left
                            // unchanged.
                            if (data.getProductAssignDetailList().size() > 2) {
                                list.addAll(data.getProductAssignDetailList().subList(0, 2));
                                data.getProductAssignDetailList().clear();
                                data.getProductAssignDetailList().addAll(list);
                            }
                        }
                        entities.addAll(listBaseResponse.getData());
                        adapter.notifyDataSetChanged();
                        // Any non-empty page keeps load-more enabled, even one shorter than
                        // pageSize; only an empty page ends it.
                        if (listBaseResponse.getData().size() > 0) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        // Only a failed later page rolls back; a failed page 1 leaves the current
                        // rows and pageNo at 1.
                        if (pageNo > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                        showToast(listBaseResponse.getMessage());
                    }
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(false);
                    }
                    if (pageNo > 1) {
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                    showToast("获取列表失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
                if (pageNo > 1) {
                    pageNo--;
                    adapter.loadMoreFail();
                }
                showToast("获取列表失败");
            }

            @Override
            public void onSubscribe(Disposable d) {
                showLoading();
            }
        });

    }

    @OnClick({R.id.ivBack, R.id.llSelectTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                exitWithConfirm();
                break;
            case R.id.llSelectTime:
                // The popup is seeded with the current selection.
                DateRangePopup dateRangePopup = new DateRangePopup(this, selectedDates);
                dateRangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dates) {
                        // This copy lets a selection of the wrong size restore the previous dates.
                        List<String> previousDates = new ArrayList<>(selectedDates);
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            // One date D gives startDate = endDate = D, which filters a single
                            // day; two dates give the first as start and the second as end.
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTime.setText(dates.get(0));
                                tvTime.setTextColor(ContextCompat.getColor(context, R.color.home_date_selected));
                                ivTime.setImageResource(R.mipmap.home_ic_date_selected);
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                                tvTime.setTextColor(ContextCompat.getColor(context, R.color.home_date_selected));
                                ivTime.setImageResource(R.mipmap.home_ic_date_selected);
                            } else {
                                // Any other size, including an empty list, keeps the old selection
                                // and returns without reloading.
                                selectedDates.addAll(previousDates);
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null result means "all"; the empty strings are then left out of
                            // the query by loadData.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                            tvTime.setTextColor(ContextCompat.getColor(context, R.color.home_date_all));
                            ivTime.setImageResource(R.mipmap.home_ic_date_all);
                        }
                        pageNo = 1;
                        loadData();
                    }

                    @Override
                    public void onCustomDate() {
                        // The range popup is swapped for the custom date picker, anchored to the
                        // same date selector.
                        runOnUiThread(() -> {
                            dateRangePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(context, selectedDates);
                            dateFilterPopup.showAsDropDown(llSelectTime);
                            dateFilterPopup.setOnResultListener(dates -> {
                                // The returned list is assigned by reference, and later range
                                // popups are seeded with that same object.
                                selectedDates = dates;
                                if (dates.size() == 1) {
                                    startDate = selectedDates.get(0);
                                    endDate = startDate;
                                    tvTime.setText(DateUtil.getInstance().joinRange(selectedDates));
                                    tvTime.setTextColor(ContextCompat.getColor(context, R.color.home_date_selected));
                                    ivTime.setImageResource(R.mipmap.home_ic_date_selected);
                                } else if (dates.size() == 2) {
                                    startDate = selectedDates.get(0);
                                    endDate = selectedDates.get(1);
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
                                pageNo = 1;
                                loadData();
                            });
                        });
                    }
                });
                dateRangePopup.showAsDropDown(llSelectTime);
                break;
        }
    }
}
