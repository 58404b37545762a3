/*
 * Shows a paged list of factory refund orders and opens a detail screen for a tapped row. The list
 * can be filtered by factory name and by a date range. initViews wires the search box, the
 * adapter, load-more and pull-to-refresh, then fetches page 1. Every fetch goes through
 * loadRefundList, which reads the shared fields factoryName, startDate, endDate and pageNo.
 * Refresh resets pageNo to 1 and load-more increments it before fetching; rollBackPage undoes that
 * increment when a later page fails. The date popups reached from the search icon write the date
 * fields and then trigger a refresh.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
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

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FactoryRefundListEntity;
import com.project.buxiaosheng.View.adapter.FactoryChargeBackListAdapter;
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

public class FactoryChargeBackListActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    private FactoryChargeBackListAdapter adapter;
    private int pageNo = 1;  //加载的页
    private int pageSize = 15; //每页加载的条数
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the rows shown in the list. It is passed to the adapter and only cleared or appended
     * to in place, and item clicks index into it by adapter position.
     */
    private List<FactoryRefundListEntity> refundList = new ArrayList<>();
    @BindView(R.id.etSearch)
    EditText etSearch;
    /**
     * Set only when the keyboard search action fires; a null or empty value leaves factoryName out
     * of the request.
     */
    private String factoryName; //下单厂商
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * Dates last chosen in a popup, handed to the next popup it opens: one date for a single day
     * or two for a range.
     */
    private List<String> selectedDates = new ArrayList<>();
    private String startDate; //退单的开始时间
    private String endDate; //退单的结束时间
    @BindView(R.id.mToolBar)
    View mToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_chargeback_list;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("厂商退单列表");
        ivSearch.setImageResource(R.mipmap.icon_order_search);
        // Only the IME search action copies the box into factoryName and starts a refresh, which
        // reloads from page 1. Returning false leaves the action unconsumed.
        etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                factoryName = etSearch.getText().toString();
                refreshLayout.autoRefresh();
            }
            return false;
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FactoryChargeBackListAdapter(R.layout.chargeback_list_item, refundList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.activity_list_empty);
        // The position indexes refundList directly, and only the row's order number is passed to
        // the detail screen.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(FactoryChargeBackListActivity.this, FactoryChargeBackDetailActivity.class);
            intent.putExtra("orderNo", refundList.get(position).getOrderNo());
            startIntent(intent);
        });
        // Load-more advances pageNo before fetching; if that page fails, rollBackPage steps it
        // back so the next load-more asks for the same page again.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadRefundList();
        }, rvList);
        // The first page is fetched directly here; the refresh listener below handles later
        // pull-to-refresh or autoRefresh calls.
        loadRefundList();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadRefundList();
        });
    }

    //加载退货单列表，可按厂商名和退单时间筛选
    private void loadRefundList() {
        // Null or empty filters are left out, so the request carries only filters that are set.
        // The map is then signed through SignedParamsBuilder before it is sent.
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(factoryName)) {
            params.put("factoryName", factoryName);
        }
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        // Captures the page this request asks for so the callbacks can drop out-of-date responses.
        // For example, a page-3 load-more still in flight when a refresh resets pageNo to 1
        // returns with requestPage 3 and is ignored.
        final int requestPage = pageNo;
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        // The call runs on the IO scheduler and its callbacks on the main thread, so the list and
        // views below are touched only on the UI thread.
        new OrderApi().getFactoryRefundList(signedParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FactoryRefundListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<FactoryRefundListEntity>> response) {
                        super.onNext(response);
                        if (requestPage != pageNo) {
                            return;
                        }
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // A page-1 result replaces the rows instead of appending to them,
                                // which is how a refresh or a new filter discards older pages.
                                if (pageNo == 1 && refundList.size() > 0) {
                                    refundList.clear();
                                }
                                refundList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // An empty page marks the end so load-more stops. Any non-empty
                                // page, even one shorter than pageSize, leaves load-more enabled.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                // refreshLayout is null-checked because unbinding sets the bound
                                // views to null, and a response may arrive after that.
                                if (refreshLayout != null)
                                    refreshLayout.finishRefresh();
                            } else {
                                if (refreshLayout != null)
                                    refreshLayout.finishRefresh(false);
                                showToast(response.getMessage());
                                rollBackPage(requestPage);
                            }
                        } else {
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh(false);
                            showToast("获取退货单列表失败");
                            rollBackPage(requestPage);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Out-of-date failures are dropped as well, so they neither end the
                        // current refresh nor move pageNo.
                        if (requestPage != pageNo) {
                            return;
                        }
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(false);
                        showToast("获取退货单列表失败");
                        rollBackPage(requestPage);
                    }
                });
    }

    /**
     * Undoes a load-more increment. If page 3 fails, pageNo goes back to 2 and the adapter shows
     * its load-more failure state. A failed page 1 leaves pageNo at 1. Callers have already
     * checked that requestPage is still current.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    @OnClick({R.id.ivBack, R.id.ivSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                exitWithConfirm();
                break;
            case R.id.ivSearch:
                // A new popup is built on each tap, seeded with the current selectedDates.
                DateRangePopup dateRangePopup = new DateRangePopup(this, selectedDates);
                dateRangePopup.showAsDropDown(mToolBar);
                dateRangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dates) {
                        // A null list clears both dates and shows 全部. One date is used as both
                        // start and end, and two dates form a range. Any other count shows a toast
                        // and returns without refreshing, keeping the old start and end while
                        // selectedDates already holds the new list.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTime.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                                refreshLayout.autoRefresh();
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        refreshLayout.autoRefresh();
                    }


                    @Override
                    public void onCustomDate() {
                        // Posted to the UI thread so the dismiss and the new popup run there,
                        // whatever thread the range popup calls back on.
                        runOnUiThread(() -> {
                            dateRangePopup.dismiss();
                            DateFilterPopup filterPopup = new DateFilterPopup(context, selectedDates);
                            filterPopup.showAsDropDown(mToolBar);
                            filterPopup.setOnResultListener(dates -> {
                                // The returned list replaces selectedDates rather than being
                                // copied into it. Unlike the range popup, any count other than one
                                // or two clears both dates, and the label text comes from
                                // DateUtil.joinRange.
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
}
