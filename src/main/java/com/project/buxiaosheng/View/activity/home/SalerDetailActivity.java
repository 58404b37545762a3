/*
 * Shows a paged list of sale products, with totals, for the member or drawer whose id arrives in
 * the launching intent, filtered by a date range and optional search text. initViews reads the
 * ids, dates and mode from the intent, sets up the list and loads page 1. After that, the date
 * popups, the search key and the list's load-more callback each update shared state (startDate,
 * endDate, dataType, pageNo, the search box) and then call loadPage. loadPage builds the request
 * from that state and chooses one of two APIs by the intent's type extra. On success it replaces
 * saleList for page 1, or appends to it for later pages, and refreshes the totals.
 */
package com.project.buxiaosheng.View.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.SaleProductListEntity;
import com.project.buxiaosheng.View.adapter.SaleProductAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.api.home.HomeApiImpl;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalerDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_mi)
    TextView tvMi;
    @BindView(R.id.tv_ma)
    TextView tvMa;
    @BindView(R.id.tv_gj)
    TextView tvGj;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.m_view)
    View mView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Sent as drawerId or memberId depending on the intent's type extra; it stays 0 if the intent
     * carries no memberId.
     */
    private long memberId = 0;
    private String startDate;
    private String endDate;
    /**
     * Sent as dateType; the value -1 means the key is left out of the request entirely.
     */
    private int dataType = 0;
    /**
     * One-based page counter: load-more increments it, any new filter or search resets it to 1,
     * and a failed later page rolls it back.
     */
    private int pageNo = 1;
    private SaleProductAdapter adapter;
    /**
     * Handed to the adapter at construction; onNext fills or clears it and then notifies the
     * adapter.
     */
    private List<SaleProductListEntity.SaleListBean> saleList = new ArrayList<>();
    /**
     * Current date selection passed to both popups so they can open preselected; it holds 0, 1 or
     * 2 date strings.
     */
    private List<String> selectedDates = new ArrayList<>();

    /**
     * onNext reaches the views and list through this reference rather than through this.
     */
    private WeakReference<SalerDetailActivity> activityRef = new WeakReference<>(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_saler_detail;
    }


    @OnClick({R.id.iv_back, R.id.m_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.m_view:
                // The popup opens below mView with the current selection.
                DateRangePopup dateRangePopup = new DateRangePopup(this, selectedDates);
                dateRangePopup.showAsDropDown(mView);
                dateRangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dates) {
                        // The selection is cleared and refilled before the size check, so even a
                        // rejected selection replaces the stored dates.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            // One date means a single day: start and end are both that date, e.g.
                            // ["A"] gives startDate = endDate = "A".
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTime.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null result clears the range and sets dataType to -1, so the next
                            // request carries neither dates nor dateType.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                            dataType = -1;
                        }
                        pageNo = 1;
                        loadPage(pageNo);
                    }

                    @Override
                    public void onCustomDate() {
                        // The range popup is dismissed and replaced by the free-form date picker;
                        // its result goes through applyDateRange rather than the branches above.
                        runOnUiThread(() -> {
                            dateRangePopup.dismiss();
                            DateFilterPopup filterPopup = new DateFilterPopup(context, selectedDates);
                            filterPopup.showAsDropDown(mView);
                            filterPopup.setOnResultListener(list -> {
                                // This replaces the list object itself, so selectedDates then
                                // refers to the list the picker returned.
                                selectedDates = list;
                                applyDateRange(list);
                            });
                        });
                    }
                });
                break;
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText(String.format("%s-销售详情", getIntent().getStringExtra("salerName")));
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        // Intent dates seed the selection, so the popups open with the range that the list was
        // launched with.
        if (!TextUtils.isEmpty(startDate)) {
            selectedDates.add(startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            selectedDates.add(endDate);
        }
        // With no start date the label reads "this month" (本月), while the request carries no
        // dates; a start-only intent shows just that date.
        if (TextUtils.isEmpty(startDate)) {
            tvTime.setText("本月");
        } else if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            tvTime.setText(String.format("%s 至 %s", startDate, endDate));
        } else if (!TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            tvTime.setText(startDate);
        } else {
            tvTime.setText("请选择日期");
        }
        // Only the search action reloads, from page 1, and the search text is read from the box
        // inside loadPage. The listener returns true for every action, so all editor actions are
        // treated as handled.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = 1;
                loadPage(pageNo);

            }
            return true;
        });


        // The id is read as an int extra and widened to long.
        memberId = getIntent().getIntExtra("memberId", (int) memberId);

        dataType = getIntent().getIntExtra("dataType", dataType);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SaleProductAdapter(R.layout.sale_all_item, saleList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.activity_sticky_item);
        // Each scroll to the end asks for the next page; loadPage appends it to saleList.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadPage(pageNo);
        }, rvList);
        loadPage(pageNo);

    }


    /**
     * 筛选日期
     */
    private void applyDateRange(List<String> list) {
        // Builds the label while setting the range: ["A","B"] gives "A 至 B" with start A and end
        // B, and ["A"] sets both to A.
        StringBuilder time = new StringBuilder();
        if (list.size() == 2) {
            for (int i = 0; i < list.size(); i++) {
                if (i != 0) {
                    time.append(" 至 ");
                }
                time.append(list.get(i));
                if (i == 0) {
                    startDate = list.get(0);
                } else {
                    endDate = list.get(1);
                }
            }
        } else if (list.size() == 1) {
            time.append(list.get(0));
            endDate = startDate = list.get(0);
        } else {
            // Zero dates (or more than two) clear the range and show "all" (全部). Unlike the null
            // path in the range popup, dataType is left unchanged here.
            time.append("全部");
            startDate = "";
            endDate = "";
        }
        // The reload starts before the label is updated, but the request runs off the main thread,
        // so the label is set long before results arrive.
        pageNo = 1;
        loadPage(pageNo);
        tvTime.setText(time.toString());
    }


    private void loadPage(int page) {
        // A first-page load cancels every request still pending in the shared disposables. Without
        // this, an older page could arrive after the reset and be appended to the new results.
        if (page == 1) {
            disposables.clear();
        }
        Map<String, Object> map = new HashMap<>();
        if (dataType != -1) {
            map.put("dateType", dataType);
        }
        // The type extra (default 0) decides both the id key used here and which API the request
        // is sent to below.
        if (getIntent().getIntExtra("type", 0) == 0) {
            map.put("drawerId", memberId);
        } else {
            map.put("memberId", memberId);
        }
        map.put("pageNo", page);
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        // Fixed page size of 15; a response with an empty list ends paging.
        map.put("pageSize", 15);
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            map.put("searchName", etSearch.getText().toString());
        }
        // The raw map passes through SignedParamsBuilder, and only its output is sent to the API.
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        (getIntent().getIntExtra("type", 0) == 0
                ? new HomeApiImpl().getSaleProductList(params)
                : new OrderApi().getMemberSaleProducts(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SaleProductListEntity>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets the next page-1 load cancel it.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<SaleProductListEntity> saleProductListBaseResponse) {
                        dismissDialog();
                        super.onNext(saleProductListBaseResponse);
                        if (saleProductListBaseResponse != null) {
                            if (saleProductListBaseResponse.getCode() == 200) {
                                // Only a first page replaces the existing rows; any later page is
                                // appended after them.
                                if (page == 1) {
                                    if (saleList.size() > 0) {
                                        activityRef.get().saleList.clear();
                                    }
                                }

                                activityRef.get().saleList.addAll(saleProductListBaseResponse.getData().getSaleList());
                                activityRef.get().adapter.notifyDataSetChanged();
                                activityRef.get().tvGj.setText(saleProductListBaseResponse.getData().getTotalKg());
                                activityRef.get().tvMa
                                        .setText(saleProductListBaseResponse.getData().getTotalCode());
                                activityRef.get().tvMi
                                        .setText(saleProductListBaseResponse.getData().getTotalRice());
                                activityRef.get().tvMoney
                                        .setText(saleProductListBaseResponse.getData().getTotalPrice());
                                activityRef.get().tvCount
                                        .setText(saleProductListBaseResponse.getData().getTotalNumber());
                                activityRef.get().tvTotal
                                        .setText(saleProductListBaseResponse.getData().getTotalAll());
                                // An empty page marks the end, so the adapter stops calling
                                // load-more; a non-empty page only finishes the current load.
                                if (saleProductListBaseResponse.getData().getSaleList().size() > 0) {
                                    activityRef.get().adapter.loadMoreComplete();
                                } else {
                                    activityRef.get().adapter.loadMoreEnd();
                                }
                            } else {
                                showToast(saleProductListBaseResponse.getMessage());
                                // Rolling back the page counter means the next load-more retries
                                // the same page, e.g. a failed page 3 sets pageNo to 2, and the
                                // next scroll asks for 3 again.
                                if (page > 1) {
                                    pageNo = page - 1;
                                    adapter.loadMoreFail();
                                }
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }
}
