/*
 * Shows already-assigned deliveries in pages of 15, optionally filtered by a start and end date
 * chosen from popups. The search icon opens DateRangePopup; picking one or two dates sets
 * startDate, endDate and the label, while its custom option closes it and opens DateFilterPopup
 * for the same purpose. Each accepted date change ends in refreshLayout.autoRefresh, whose
 * listener resets pageNo to 1 and calls loadOrders. loadOrders sends a date only when it is
 * non-empty.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AlreadyShippedListEntity;
import com.project.buxiaosheng.View.adapter.AssignDeliveryListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.util.DateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 已指派送货列表
 */

public class AssignDeliveryListActivity extends BaseActivity {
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
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AssignDeliveryListAdapter adapter;
    /**
     * Shared with the adapter; page 1 responses replace its contents and later pages append to it.
     */
    private List<AlreadyShippedListEntity> orders = new ArrayList<>();
    /**
     * Current date choice passed to each popup; the DateFilterPopup result replaces this list
     * object, while the DateRangePopup result is copied into it.
     */
    private List<String> selectedDates = new ArrayList<>();
    private int pageNo = 1, pageSize = 15;
    /**
     * An empty string means no bound, and loadOrders then leaves that key out of the request
     * entirely.
     */
    private String startDate = "", endDate = "";

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // A new popup is built on each tap from the current selectedDates.
                DateRangePopup pop = new DateRangePopup(this, selectedDates);
                pop.showAsDropDown(tvTime);
                pop.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dates) {
                        // selectedDates takes whatever list comes back, but only one or two dates
                        // update the bounds; for any other size the old startDate, endDate and
                        // label stay and no reload happens.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            // One date means a single day, so start and end are set to the same
                            // value.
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
                            // A null result clears the filter, so the label goes back to "全部".
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        //重新加载数据
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCustomDate() {
                        // Dismissing one popup and showing the next touches views, so the swap
                        // runs on the UI thread.
                        runOnUiThread(() -> {
                            pop.dismiss();
                            DateFilterPopup filterPopup = new DateFilterPopup(context, selectedDates);
                            filterPopup.showAsDropDown(tvTime);
                            filterPopup.setOnResultListener(dates -> {
                                // The list reference itself is replaced, and DateUtil.joinRange
                                // builds the label from it; sizes other than 1 or 2 clear both
                                // bounds, so the reload fetches with no date filter.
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
                                //重新加载数据
                                refreshLayout.autoRefresh();
                            });
                        });
                    }
                });
                break;
        }
    }

    //获取已指派订单
    private void loadOrders() {
        // The only filters sent are the page and the optional dates; no company id is added here.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(startDate))
            params.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate))
            params.put("endDate", endDate);
        // Captures the requested page so a response arriving after pageNo has changed, such as
        // after a refresh, is dropped.
        final int page = pageNo;
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().getAlreadyShippedList(signedParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AlreadyShippedListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<AlreadyShippedListEntity>> baseResponse) {
                        super.onNext(baseResponse);
                        if (page != pageNo) return;
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                // Page 1 replaces the list and later pages append to it.
                                if (pageNo == 1 && orders.size() > 0) {
                                    orders.clear();
                                }
                                orders.addAll(baseResponse.getData());
                                adapter.notifyDataSetChanged();
                                // Only an empty page ends load-more; any non-empty page leaves it
                                // open.
                                if (baseResponse.getData().size() > 0)
                                    adapter.loadMoreComplete();
                                else
                                    adapter.loadMoreEnd();
                                if (refreshLayout != null) refreshLayout.finishRefresh();
                            } else {
                                if (refreshLayout != null)
                                    refreshLayout.finishRefresh(false);
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh(false);
                            showToast("获取已指派送货列表失败");
                        }
                    }

                    // Empty override without a super call, so BaseObserver's own onSubscribe does
                    // not run for this request.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a transport error, a later page rolls pageNo back; an error on page 2
                        // returns it to 1 and marks load-more as failed.
                        if (pageNo > 1) {
                            pageNo -= 1;
                            adapter.loadMoreFail();
                        }
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(false);
                        showToast("获取已指派送货列表失败");
                    }
                });
    }

    @Override
    protected void initViews() {
        // The label starts at 全部 to match the empty startDate and endDate.
        ivSearch.setImageResource(R.mipmap.sx);
        tvTitle.setText("指派送货列表");
        tvTime.setText("全部");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AssignDeliveryListAdapter(R.layout.pdd_item_assign_delivery_list, orders);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.layout_adapter_list_empty);
        // Load-more raises pageNo before loadOrders reads it into the request.
        adapter.setOnLoadMoreListener(() -> {
            pageNo += 1;
            loadOrders();
        }, rvList);
        loadOrders();
        // Refresh, including every autoRefresh after a date change, restarts from page 1 so the
        // response replaces the list.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadOrders();
        });
    }

    @Override
    protected int getLayoutId() {
        // Layout whose ids the generated binding looks up; every bound id, including tv_time, must
        // exist in it.
        return R.layout.ten_activity_assign_delivery_list;
    }
}
