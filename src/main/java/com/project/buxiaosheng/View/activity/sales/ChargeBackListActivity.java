/*
 * Shows a paged list of customer refund orders, filtered by customer name, date range, print
 * status and, for some user types, shop. Every filter change resets pageNo and reaches
 * loadRefundList, either directly or through the refresh layout's autoRefresh, which triggers the
 * refresh listener. loadRefundList records the page it asked for, and its callbacks ignore replies
 * that no longer match pageNo, append or replace refundList, and undo a failed page advance
 * through rollbackLoadMore. Filter state lives in the fields and is read on each request, so
 * setting a field without reloading has no visible effect until the next load.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.project.buxiaosheng.Entity.FilterEntity;
import com.project.buxiaosheng.Entity.NeedListEntity;
import com.project.buxiaosheng.View.activity.finance.FinanceReturnOrderDetailActivity;
import com.project.buxiaosheng.View.adapter.OrderListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.View.pop.FilterPopup4;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargeBackListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tool_bar)
    View mToolBar;

    private OrderListAdapter adapter;
    /**
     * Backing list shared with the adapter; responses are added here in place, so the adapter sees
     * changes after notifyDataSetChanged.
     */
    private List<NeedListEntity> refundList = new ArrayList<>();
    private DateRangePopup datePopup;
    /**
     * Dates last chosen, passed to both date popups to preselect them; onCustomDate may replace
     * this with the popup's own list instance.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * An empty or null value means the filter is left out of the request.
     */
    private String startDate, endDate, customerName;
    /**
     * One-based page to request next; load-more increments it before loading, refresh and filter
     * changes reset it to 1.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Zero means no shop filter; it is set only for users whose type is not 1.
     */
    private int shopId = 0;
    /**
     * -1 means any print status; the filter popup sets 0 or 1.
     */
    private int printStatus = -1;

    /**
     * Undoes the increment made by load-more when that page fails. It acts only if the failed page
     * is above 1 and is still the current page: with pageNo at 3 and request 3 failing, pageNo
     * drops to 2 and the adapter shows load-more as failed, so the next scroll asks for page 3
     * again. A failed page 1, or a reply for a page that a refresh has superseded, leaves pageNo
     * alone.
     */
    private void rollbackLoadMore(int requestPage) {
        if (requestPage > 1 && requestPage == pageNo) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_back_list;
    }

    @OnClick({R.id.iv_back,
            R.id.iv_search,
            R.id.filter_status
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                // The search icon opens a date range popup below the toolbar rather than a name
                // search; name search runs from the keyboard action in initViews.
                datePopup = new DateRangePopup(this, selectedDates);
                datePopup.showAsDropDown(mToolBar);
                datePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dateList) {
                        // selectedDates is replaced with the new list before its size is checked,
                        // so it keeps even a list the branch below rejects.
                        selectedDates.clear();
                        if (dateList != null) {
                            selectedDates.addAll(dateList);
                            // One date sets start and end to the same day; two dates give the
                            // range shown as first 至 second. Any other count shows a toast and
                            // returns without refreshing, so startDate and endDate keep their
                            // earlier values.
                            if (dateList.size() == 1) {
                                startDate = endDate = dateList.get(0);
                                tvTime.setText(dateList.get(0));
                            } else if (dateList.size() == 2) {
                                startDate = dateList.get(0);
                                endDate = dateList.get(1);
                                tvTime.setText(String.format("%s 至 %s", dateList.get(0), dateList.get(1)));

                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null list removes the date filter, and the label shows "全部".
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        // autoRefresh triggers the refresh listener, which resets pageNo to 1 and
                        // reloads with the new dates.
                        refreshLayout.autoRefresh();

                    }

                    @Override
                    public void onCustomDate() {
                        // The first popup is dismissed before the custom date popup opens at the
                        // same anchor, seeded with the current selection.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(context, selectedDates);
                            dateFilterPopup.showAsDropDown(mToolBar);
                            dateFilterPopup.setOnResultListener(list -> {
                                selectedDates = list;
                                updateDateRange(list);

                            });
                        });

                    }
                });


                break;
            case R.id.filter_status:
                // Offers print status 0 and 1; the popup receives printStatus so it can mark the
                // current choice.
                List<FilterEntity> list = new ArrayList<>();
                list.add(new FilterEntity(0, "未打印"));
                list.add(new FilterEntity(1, "已打印"));
                FilterPopup4 popup = new FilterPopup4(this,
                        "选择筛选", list, printStatus);
                popup.showAtGravity(rootView, Gravity.END);
                popup.setOnItemSelectListener(status -> {
                    printStatus = status;
                    // Unlike the date filters, this reloads directly without autoRefresh, so the
                    // pull-to-refresh indicator is not shown; pageNo goes back to 1 so the reply
                    // replaces the list.
                    pageNo = 1;
                    loadRefundList();
                });
                break;
        }
    }

    /**
     * Sets the date fields and label from the custom popup's result and refreshes. With two
     * entries a and b the loop writes a, then " - ", then b, so the label reads "a - b", startDate
     * is a and endDate is b. One entry sets both dates to it; an empty list clears both and shows
     * "可筛选时间". Lists longer than two take the last branch too.
     */
    private void updateDateRange(List<String> list) {
        StringBuilder builder = new StringBuilder();
        if (list.size() == 2) {
            for (int j = 0; j < list.size(); j++) {
                if (j != 0) {
                    builder.append(" - ");
                }
                builder.append(list.get(j));
                if (j == 0) {
                    startDate = list.get(0);
                } else {
                    endDate = list.get(1);
                }
            }
        } else if (list.size() == 1) {
            builder.append(list.get(0));
            startDate = list.get(0);
            endDate = list.get(0);
        } else {
            builder.append("可筛选时间");
            startDate = "";
            endDate = "";
        }
        // The refresh is requested before the label is set, but the request itself runs later on
        // the refresh listener, so both are done before any reply.
        refreshLayout.autoRefresh();
        tvTime.setText(builder.toString());

    }

    @Override
    protected void initViews() {
        tvTitle.setText("客户退单列表");
        tvTime.setText("全部");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Only the keyboard's search action starts a search; it resets pageNo so the reply
        // replaces the list. Returning false leaves the event unconsumed.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = 1;
                customerName = etSearch.getText().toString();
                loadRefundList();
            }
            return false;
        });
        if (UserManager.getInstance().getUserType(this) != 1) {
            shopId = UserManager.getInstance().getShopId(this);
        }

        // The adapter shares refundList, and its empty view shows while the list holds no items.
        adapter = new OrderListAdapter(R.layout.item_order, refundList, 2);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.empty_layout);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(ChargeBackListActivity.this, FinanceReturnOrderDetailActivity.class);
            // The item position indexes refundList directly, which holds because the adapter
            // displays that same list.
            intent.putExtra("refundId", refundList.get(position).getRefundyId());
            startIntent(intent);
        });

        // Advances the page before loading; if the load fails, rollbackLoadMore restores it.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadRefundList();
        }, rvList);

        // The first page loads here, before the refresh listener is attached, so this first load
        // does not go through the refresh indicator.
        loadRefundList();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadRefundList();
        });

    }

    /**
     * Builds the request from the current fields and fetches one page. Optional filters are added
     * only when set: an empty name or date, shopId 0 and printStatus -1 are each left out, while
     * pageNo and pageSize are always sent. The map is then replaced by the signed version from
     * SignedParamsBuilder. The network call runs on the IO scheduler and the callbacks run on the
     * main thread, where they change refundList and the adapter.
     */
    private void loadRefundList() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(customerName)) {
            map.put("customerName", customerName);
        }
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        if (shopId != 0) {
            map.put("companyShopId", shopId);
        }
        if (printStatus != -1) {
            map.put("printStatus", printStatus);
        }
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map = SignedParamsBuilder.getInstance().buildParams(this, map);
        // Captured so the callbacks can tell whether pageNo has moved on since this request was
        // sent.
        final int requestPage = pageNo;
        new OrderApi().getRefundList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<NeedListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adds the subscription to the activity's disposables collection.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<NeedListEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        // Drops a reply that no longer matches the current page. For example, if
                        // page 3 is in flight and the user refreshes, pageNo becomes 1 and the
                        // late page 3 reply is ignored instead of being appended to the fresh
                        // list.
                        if (requestPage != pageNo) {
                            return;
                        }
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                // Page 1 replaces the list, and later pages append to it.
                                if (pageNo == 1 && refundList.size() > 0) {
                                    refundList.clear();
                                }
                                refundList.addAll(listBaseResponse.getData());
                                adapter.notifyDataSetChanged();
                                // An empty page marks the end of the list so load-more stops
                                // firing; a non-empty page lets it fire again.
                                if (listBaseResponse.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                // The null check covers a reply arriving after unbind has cleared
                                // the bound fields.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                // A non-200 code is treated like a failure: the refresh is marked
                                // unsuccessful, the page advance is undone, and the server message
                                // is shown.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                rollbackLoadMore(requestPage);
                                showToast(listBaseResponse.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            rollbackLoadMore(requestPage);
                            showToast("获取退货单列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        rollbackLoadMore(requestPage);
                        showToast("获取退货单列表失败");
                    }
                });
    }
}
