/*
 * Lists stock transfer orders one page at a time, with filters for a date range and a product
 * name. Opening a row starts the detail screen with that order number. initViews reads the isMore
 * extra once. From then on every fetch goes through fetchData, which calls the general or the
 * business-scoped endpoint. Search, the calendar and pull-to-refresh all set pageNo back to 1;
 * load-more increments it. Each response is checked against the page it was sent for, and a failed
 * load-more moves pageNo back one page.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.StockConvertListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.StockExchangeListAdapter;
import com.project.buxiaosheng.View.pop.OnlyCalendarNoShadowPop;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.DateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockExchangeListActivity extends BaseActivity {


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
    @BindView(R.id.tool_bar)
    View toolBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * pageNo is the page to request next, counting from 1; pageSize is sent unchanged with every
     * request.
     */
    private int pageNo = 1, pageSize = 15;
    /**
     * These filters start empty and are sent as empty strings until the user sets them.
     */
    private String startDate = "", endDate = "", productName = "";
    private List<StockConvertListEntity> dataList = new ArrayList<>();
    private StockExchangeListAdapter adapter;
    /**
     * Fixed in initViews and never changed afterwards; it decides which of the two list endpoints
     * fetchData calls.
     */
    private boolean isMoreMode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_exchange_list;
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:/*选择日期*/
                OnlyCalendarNoShadowPop calendarNoShadowPop = new OnlyCalendarNoShadowPop(this);
                calendarNoShadowPop.showBelow(toolBar);
                // A result with two or more dates sets the range from the first two. A shorter
                // result clears the range, shows today's date and asks for an end date. Either way
                // the list reloads from page 1.
                calendarNoShadowPop.setOnResultListener(resultList -> {
                    if (resultList.size() > 1) {
                        startDate = resultList.get(0);
                        endDate = resultList.get(1);
                        tvTime.setText(String.format("%s 至 %s", startDate, endDate));
                    } else {
                        startDate = "";
                        endDate = "";
                        tvTime.setText(DateUtil.getInstance().getCurrentDate());
                        showToast("请选择结束时间");
                    }
                    pageNo = 1;
                    fetchData();
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("仓库互转列表");
        // When this extra is true, every request goes to the business endpoint and carries the
        // current business id.
        isMoreMode = getIntent().getBooleanExtra("isMore", false);
        ivSearch.setImageResource(R.mipmap.icon_calendar);
        tvTime.setText("全部");

        // Only the search key starts a search. It reloads from page 1 with the typed text, and
        // returning false leaves the event unconsumed.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = 1;
                productName = etSearch.getText().toString();
                fetchData();
            }
            return false;
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StockExchangeListAdapter(R.layout.item_stock_exchange_layout, dataList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.common_list_empty_layout);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            Intent intent = new Intent(StockExchangeListActivity.this, StockExchangeDetailActivity.class);
            // Positions from the adapter index dataList directly, because the adapter was built on
            // this same list.
            intent.putExtra("id", dataList.get(position).getOrderNo());
            startIntent(intent);
        });
        // The page number is moved forward before the request; loadMoreFailed moves it back if the
        // page cannot be loaded.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            fetchData();
        }, rvList);

        fetchData();
        // Pull-to-refresh keeps the current date and product filters and reloads from page 1.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNo = 1;
            fetchData();
        });
    }

    /**
     * All reloads go through here, so the mode check exists in one place only.
     */
    private void fetchData() {
        if (isMoreMode) {
            fetchBusinessList();
        } else {
            fetchList();
        }
    }

    private void fetchList() {
        Map<String, Object> params = new HashMap<>();
        params.put("endDate", endDate);
        params.put("startDate", startDate);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("productName", productName);
        // Records which page this request asked for. onNext compares it with the current pageNo.
        // For example, page 2 is in flight when the user pulls to refresh, which sets pageNo to 1.
        // The late page-2 response then has page 2 and pageNo 1, so it is dropped and not appended
        // to the fresh list.
        final int page = pageNo;
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ApiService().getStockConvertList(signedParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<StockConvertListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog appears only for a first-page load; load-more relies
                        // on the adapter's footer instead.
                        if (pageNo == 1) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<List<StockConvertListEntity>> response) {
                        // This check uses the current pageNo, not the captured page, so it closes
                        // the dialog opened by a first-page request.
                        if (pageNo == 1) {
                            dismissDialog();
                        }
                        super.onNext(response);
                        if (page != pageNo) return;
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // A first-page response replaces the list; a response for any
                                // later page is appended to it.
                                if (pageNo == 1 && dataList.size() > 0) {
                                    dataList.clear();
                                }
                                dataList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // A non-empty page lets the footer load more again. An empty page,
                                // for example page 4 after the last order, marks the end of the
                                // list.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                // Checked for null because the binding clears this field on
                                // unbind, and a response can still arrive after that.
                                if (refreshLayout != null) refreshLayout.finishRefresh();
                            } else {
                                if (refreshLayout != null) refreshLayout.finishRefresh(false);
                                // With a failing code, a load-more on a page above 1 is rolled
                                // back so the same page can be requested again.
                                loadMoreFailed();
                                showToast(response.getMessage());
                            }
                        } else {
                            // A null response only ends the refresh and shows a toast; it does not
                            // go through loadMoreFailed.
                            if (refreshLayout != null) refreshLayout.finishRefresh(false);
                            showToast("获取库存互转列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network or parsing error also rolls back pageNo. The base observer's
                        // own handling runs first.
                        loadMoreFailed();
                    }
                });
    }

    /**
     * Works the same as fetchList, but calls the business endpoint and adds the logged-in business
     * id to the request.
     */
    private void fetchBusinessList() {
        Map<String, Object> params = new HashMap<>();
        params.put("endDate", endDate);
        params.put("startDate", startDate);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("productName", productName);
        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        // Captured for the same stale-response check as in fetchList, since both methods use the
        // shared pageNo.
        final int page = pageNo;
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ApiService().getBusinessStockConvertList(signedParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<StockConvertListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (pageNo == 1) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<List<StockConvertListEntity>> response) {
                        if (pageNo == 1) {
                            dismissDialog();
                        }
                        super.onNext(response);
                        if (page != pageNo) return;
                        if (response != null) {
                            if (response.getCode() == 200) {
                                if (pageNo == 1 && dataList.size() > 0) {
                                    dataList.clear();
                                }
                                dataList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                if (refreshLayout != null) refreshLayout.finishRefresh();
                            } else {
                                if (refreshLayout != null) refreshLayout.finishRefresh(false);
                                loadMoreFailed();
                                showToast(response.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) refreshLayout.finishRefresh(false);
                            showToast("获取库存互转列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadMoreFailed();
                    }
                });
    }

    /**
     * Only a load-more page can be rolled back. For example, pageNo 3 fails and becomes 2, so the
     * next load-more asks for page 3 again. A failed page 1 leaves pageNo unchanged.
     */
    private void loadMoreFailed() {
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }
}
