/*
 * Lists the user's orders page by page, filtered by an optional date range. Refresh and load-more
 * both change pageNo and call loadOrders, which sends the signed request off the main thread and
 * handles the reply on it. The reply either replaces the list (page 1) or appends to it. The date
 * popups only set startDate/endDate and trigger a refresh, so each filter change reloads from page
 * 1. Tapping a row opens the outbound detail screen for that order number.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.AlreadyStorageListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.OutStockDetailActivity;
import com.project.buxiaosheng.View.adapter.MyOrderAdapter;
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

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_filter)
    View llFilter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private MyOrderAdapter adapter;

    /**
     * The same list instance is given to the adapter, so it must be changed in place and followed
     * by a notify call.
     */
    private List<AlreadyStorageListEntity> orderList = new ArrayList<>();

    /**
     * Passed to both date popups and rewritten with each choice.
     */
    private List<String> selectedDates = new ArrayList<>(); // 已选日期

    /**
     * One-based page index. Load-more raises it before the request, and a failed request lowers it
     * again.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * An empty string means no bound, and the parameter is then left out of the request.
     */
    private String endDate = "";    // 结束日期
    private String startDate = "";  // 开始日期

    @Override
    protected void initViews() {
        tvTitle.setText("我的订单");
        ivSearch.setImageResource(R.drawable.icon_filter);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        tvTime.setText("全部");
        adapter = new MyOrderAdapter(R.layout.adapter_my_order, orderList);
        adapter.bindToRecyclerView(rvOrder);
        // Positions map straight onto orderList, because the adapter renders that list.
        adapter.setOnItemClickListener((adapter,view,position) -> {
            Intent intent = new Intent(context,OutStockDetailActivity.class);
            intent.putExtra("orderNo",orderList.get(position).getOrderNo());
            // The detail screen receives the "hide" flag as true.
            intent.putExtra("hide",true);
            startIntent(intent);
        });
        // Loads the next page when the list is scrolled to the end.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadOrders();
        },rvOrder);
        // Shown by the adapter whenever orderList is empty.
        adapter.setEmptyView(R.layout.layout_show_xima_background);
        loadOrders();

        // Pull-to-refresh restarts paging at page 1. The reply handler then clears the old rows.
        refreshLayout.setOnRefreshListener(layout -> {
            pageNo = 1;
            loadOrders();
        });
    }

    // 获取我的订单列表
    private void loadOrders(){
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", pageNo);
        param.put("pageSize", pageSize);
        if(!TextUtils.isEmpty(startDate)){
            param.put("startDate",startDate);
        }
        if(!TextUtils.isEmpty(endDate)){
            param.put("endDate",endDate);
        }

        // Records which page this request is for, so a late reply can be recognised.
        final int page = pageNo;
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, param);
        new OrderApi().getAlreadyStorageList(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AlreadyStorageListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<AlreadyStorageListEntity>> baseResponse) {
                        super.onNext(baseResponse);
                        // Drops replies that no longer match the current page. For example, if
                        // page 3 is in flight and the user refreshes, pageNo becomes 1 and the
                        // page-3 data is ignored.
                        if (page != pageNo) return;
                        if (baseResponse != null) {
                            if (baseResponse.getCode() == 200) {
                                // Page 1 replaces the existing rows. Later pages are appended.
                                if(pageNo == 1 && orderList.size() > 0){
                                    orderList.clear();
                                }
                                orderList.addAll(baseResponse.getData());
                                adapter.notifyDataSetChanged();
                                // An empty page tells the adapter there is nothing more to load.
                                if (baseResponse.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                if(null != refreshLayout){
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                if(null != refreshLayout){
                                    refreshLayout.finishRefresh(false);
                                }
                                // Steps back so the next load-more asks for the same page again.
                                if (pageNo > 1) {
                                    pageNo--;
                                    adapter.loadMoreFail();
                                }
                                showToast(baseResponse.getMessage());
                            }
                        } else {
                            if(null != refreshLayout){
                                refreshLayout.finishRefresh(false);
                            }
                            showToast("获取客户已完成需求订单失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same rollback as the error-code branch, so a retry does not skip a page.
                        if (pageNo > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                        if(null != refreshLayout){
                            refreshLayout.finishRefresh(false);
                        }
                        showToast("获取客户已完成需求订单失败");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // The popup is created anew on each tap and anchored below the filter bar.
                DateRangePopup dateRangePopup = new  DateRangePopup(this, selectedDates);
                dateRangePopup.showAsDropDown(llFilter);
                dateRangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dateList) {
                        selectedDates.clear();
                        if (null != dateList) {
                            selectedDates.addAll(dateList);
                            // A single date is used as both bounds, giving a one-day range.
                            if (dateList.size() == 1) {
                                tvTime.setText(dateList.get(0));
                                startDate = dateList.get(0);
                                endDate = dateList.get(0);
                            } else if (dateList.size() == 2) {
                                tvTime.setText(String.format("%s 至 %s", dateList.get(0), dateList.get(1)));
                                startDate = dateList.get(0);
                                endDate = dateList.get(1);
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null result means "all dates": both bounds are cleared and the
                            // title resets.
                            orderList.clear();
                            tvTime.setText("全部");
                            startDate = "";
                            endDate = "";

                        }
                        // Starts the refresh animation and runs the refresh listener, which
                        // reloads from page 1 with the new bounds.
                        refreshLayout.autoRefresh();
                    }

                    // 自定义日期
                    @Override
                    public void onCustomDate() {
                        // Switches from the preset popup to the free date picker on the UI thread.
                        runOnUiThread(() -> {
                            dateRangePopup.dismiss();
                            DateFilterPopup filterPopup = new DateFilterPopup(context, selectedDates);
                            filterPopup.showAsDropDown(llFilter);
                            filterPopup.setOnResultListener((dateList) -> {
                                // Replaces the list reference rather than copying it, so later
                                // popups receive the picker's own list.
                                selectedDates = dateList;
                                tvTime.setText(DateUtil.getInstance().joinRange(selectedDates));
                                if (dateList.size() == 1) {
                                    startDate = dateList.get(0);
                                    endDate = startDate ;
                                } else if (dateList.size() == 2) {
                                    startDate = dateList.get(0);
                                    endDate = dateList.get(1);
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
}
