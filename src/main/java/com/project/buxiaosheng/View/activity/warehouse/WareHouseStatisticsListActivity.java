/*
 * Shows a paged list of warehouse stock movement records above four in/out count and total
 * summaries, filtered by a date range, a record type and a search keyword. initViews takes the
 * starting filters from the launching intent, wires up the list, the search box and the popups,
 * and then calls loadDynamicList and loadStatistics. Both requests read the same filter fields.
 * Each filter change that reloads resets pageNo to 1, turns showLoading back on and reissues both
 * requests. Tapping a record opens a detail screen chosen by the record's type and collectType;
 * some types first fetch their detail through loadOperationDetail.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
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
import com.project.buxiaosheng.Entity.HouseDynamicListEntity;
import com.project.buxiaosheng.Entity.StoreOperationDetailEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.Entity.WareHouseStatisticsSumEntity;
import com.project.buxiaosheng.View.activity.finance.FinanceReturnOrderDetailActivity;
import com.project.buxiaosheng.View.activity.sales.OutStockDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptDetailActivity;
import com.project.buxiaosheng.View.adapter.WarehouseDynamicAdapter;
import com.project.buxiaosheng.View.pop.TypeFilterPopup;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.model.order.OrderApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WareHouseStatisticsListActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_outCount)
    TextView tvOutNum;
    @BindView(R.id.tv_inCount)
    TextView tvInNum;
    @BindView(R.id.tv_out_total)
    TextView tvOutTotal;
    @BindView(R.id.tv_in_total)
    TextView tvInTotal;

    private WarehouseDynamicAdapter dynamicAdapter;
    private List<HouseDynamicListEntity> dynamicList = new ArrayList<>();
    /**
     * Date preset sent to the server. loadStatistics leaves it out when it is 0, while
     * loadDynamicList always sends it. Every date pick resets it to 0, so that startDate and
     * endDate alone decide the range.
     */
    private int dateType = 0;
    /**
     * A value of -1 means no type filter, and both loaders then leave "type" out. The field starts
     * at 0, but the intent default of -1 replaces that value whenever an intent is present.
     */
    private int type = 0;
    /**
     * One-based page index for the list request. Load-more raises it and loadMoreFailed lowers it
     * again, so it always names the page most recently asked for.
     */
    private int pageNo = 1;
    /**
     * Updated on every keystroke but never triggers a request by itself. Any later load, including
     * a load-more page, already sends the current text.
     */
    private String searchKeyword;
    /**
     * The dates chosen last, passed to both date popups as their starting selection. The
     * custom-date path replaces the whole list with the popup's result.
     */
    private List<String> selectedDates = new ArrayList<>();

    private TypeFilterPopup typePopup;
    private String startDate;
    private String endDate;
    @BindView(R.id.mToolBar)
    View mToolBar;
    /**
     * When true, the next list request shows a loading dialog. The first list response sets it
     * back to false, so later load-more pages load without a dialog.
     */
    private boolean showLoading = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ware_house_statistics_list;
    }

    @Override
    protected void initViews() {
        // Missing extras fall back to "no filter" values: dateType becomes 0, type becomes -1, and
        // the dates become null, which the loaders treat as absent.
        if (getIntent() != null) {
            dateType = getIntent().getIntExtra("dateType", 0);
            type = getIntent().getIntExtra("type", -1);
            startDate = getIntent().getStringExtra("startDate");
            endDate = getIntent().getStringExtra("endDate");
        }
        tvTitle.setText("仓库统计详情");
        // The search icon is reused as the entry point for the type filter popup; see
        // onViewClicked.
        ivSearch.setImageResource(R.mipmap.icon_type_filter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        dynamicAdapter = new WarehouseDynamicAdapter(R.layout.item_ware_house_dynamic, dynamicList);
        dynamicAdapter.bindToRecyclerView(rvList);
        // Chooses the detail screen from the row's type. Types 5, 6, 7, 9 and 10 need their detail
        // fetched first. Any type without a case, such as 12, does nothing when tapped.
        dynamicAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (dynamicList.get(position).getType()) {
                case 0: // 出库单
                    Intent intent = new Intent(this, OutStockDetailActivity.class);
                    intent.putExtra("orderNo", dynamicList.get(position).getOrderNo());
                    startIntent(intent);
                    break;
                case 1:
                    Intent processOutIntent = new Intent(this, ProcessOutDetailActivity.class);
                    processOutIntent.putExtra("orderNo", dynamicList.get(position).getOrderNo());
                    startIntent(processOutIntent);
                    break;
                case 2: // 销售退货
                    Intent returnIntent = new Intent(this, FinanceReturnOrderDetailActivity.class);
                    // The return detail screen reads the order number under the key "id", and
                    // "hideInfo" is passed as true.
                    returnIntent.putExtra("id", dynamicList.get(position).getOrderNo());
                    returnIntent.putExtra("hideInfo", true);
                    startIntent(returnIntent);
                    break;
                case 3: // 入库
                    // Inbound records branch again on collectType. Values 0 and 2 both open the
                    // purchase receipt screen, but 2 adds isProduction and collectType. Values
                    // outside 0 to 3 do nothing.
                    switch (dynamicList.get(position).getCollectType()) {
                        case 0: //采购单
                            Intent purchaseIntent = new Intent(this, PurchaseReceiptDetailActivity.class);
                            purchaseIntent.putExtra("orderNo", dynamicList.get(position).getOrderNo());
                            startIntent(purchaseIntent);
                            break;
                        case 1: //生产单
                            Intent productionIntent = new Intent(this, ProductionReceiptDetailActivity.class);
                            productionIntent.putExtra("orderNo", dynamicList.get(position).getOrderNo());
                            productionIntent.putExtra("collectType", dynamicList.get(position).getCollectType());
                            startIntent(productionIntent);
                            break;
                        case 2:
                            Intent productionPurchaseIntent = new Intent(this, PurchaseReceiptDetailActivity.class);
                            productionPurchaseIntent.putExtra("orderNo", dynamicList.get(position).getOrderNo());
                            productionPurchaseIntent.putExtra("isProduction", true);
                            productionPurchaseIntent.putExtra("collectType", dynamicList.get(position).getCollectType());
                            startIntent(productionPurchaseIntent);
                            break;
                        case 3: //返工单
                            Intent reworkIntent = new Intent(this, ReworkReceiptDetailActivity.class);
                            reworkIntent.putExtra("orderNo", dynamicList.get(position).getOrderNo());
                            startIntent(reworkIntent);
                            break;
                    }

                    break;
                case 4: // 来料加工
                    Intent processIntent = new Intent(this, PurchaseReceiptDetailActivity.class);
                    processIntent.putExtra("orderNo", dynamicList.get(position).getOrderNo());
                    processIntent.putExtra("isProcess", true);
                    startIntent(processIntent);
                    break;
                case 5:
                case 6:
                case 7:
                case 9:
                case 10:
                    // These types go through a network lookup, and the target screen opens only
                    // after the detail has loaded.
                    loadOperationDetail(dynamicList.get(position).getType(), dynamicList.get(position).getOrderNo());
                    break;
                case 8://库位调整
                    Intent exchangeIntent = new Intent(this, StockExchangeDetailActivity.class);
                    // Like the return screen, the stock exchange screen reads the order number
                    // under "id".
                    exchangeIntent.putExtra("id", dynamicList.get(position).getOrderNo());
                    startIntent(exchangeIntent);
                    break;
                case 11: // 委外返货
                    Intent chargeBackIntent = new Intent(this, FactoryChargeBackDetailActivity.class);
                    chargeBackIntent.putExtra("orderNo", dynamicList.get(position).getOrderNo());
                    startIntent(chargeBackIntent);
                    break;
            }
        });
        dynamicAdapter.setEmptyView(R.layout.view_empty);
        // The page number is raised before the request is sent. If the request fails,
        // loadMoreFailed lowers it again, so the next scroll asks for the same page once more.
        dynamicAdapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadDynamicList();
        }, rvList);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only records the text. The list refreshes when the search key is pressed or
                // another filter reloads.
                searchKeyword = s.toString();
            }
        });
        // The IME search action restarts from page 1 with the dialog shown and refreshes the
        // summaries as well. Returning false lets the keyboard's default handling continue.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                showLoading = true;
                pageNo = 1;
                loadDynamicList();
                loadStatistics();
            }
            return false;
        });
        // Builds the date label from the intent dates. For example, "2020-01-01" and "2020-01-31"
        // give "2020-01-01 至 2020-01-31". A start date alone is shown as it is, and no start date
        // shows "全部".
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            tvTime.setText(String.format("%s 至 %s", startDate, endDate));
        } else if (!TextUtils.isEmpty(startDate)) {
            tvTime.setText(String.format("%s", startDate));
        } else {
            tvTime.setText("全部");
        }
        // The first load uses the filters read from the intent, with pageNo 1 and showLoading
        // true.
        loadDynamicList();
        loadStatistics();
    }

    /**
     * Requests the four summary values for the current filters. Only non-default filters are
     * added, the map is signed, and the call runs on the io scheduler with its result delivered on
     * the main thread.
     */
    private void loadStatistics() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        if (dateType != 0) params.put("dateType", dateType);
        if (type != -1) params.put("type", type);
        if (!TextUtils.isEmpty(searchKeyword)) params.put("search", searchKeyword);
        if (!TextUtils.isEmpty(startDate)) params.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate)) params.put("endDate", endDate);
        Map<String, Object> sign = SignedParamsBuilder.getInstance().buildParams(this, params);
        // onSubscribe is overridden as empty here, so this request opens no dialog of its own. The
        // dismissDialog call in onNext closes any dialog the list request may have shown.
        new OrderApi().getWarehouseStatisticsSum(sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WareHouseStatisticsSumEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<WareHouseStatisticsSumEntity> stringBaseResponse) {
                        super.onNext(stringBaseResponse);
                        dismissDialog();
                        if (stringBaseResponse.getCode() == 200) {
                            // These views can be null if the response arrives after the binding's
                            // unbind has cleared them, so each one is checked before it is
                            // written.
                            if (tvInNum != null)
                                tvInNum.setText(stringBaseResponse.getData().getWarehousingNum());
                            if (tvOutNum != null)
                                tvOutNum.setText(stringBaseResponse.getData().getOutStockNum());
                            if (tvOutTotal != null)
                                tvOutTotal.setText(stringBaseResponse.getData().getOutStockTotal());
                            if (tvInTotal != null)
                                tvInTotal.setText(stringBaseResponse.getData().getWarehousingTotal());
                        } else {
                            showToast(stringBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Requests one page of 15 records using the same filters as loadStatistics. Unlike
     * loadStatistics, it always sends dateType and also sends pageNo and pageSize.
     */
    private void loadDynamicList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("dateType", dateType);
        if (type != -1) params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);
        if (!TextUtils.isEmpty(searchKeyword)) params.put("search", searchKeyword);
        if (!TextUtils.isEmpty(startDate)) params.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate)) params.put("endDate", endDate);
        // Remembers which page this request was for, so that a late response can be recognised
        // once pageNo has moved on.
        final int page = pageNo;
        Map<String, Object> sign = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().getWarehouseDynamicList(sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HouseDynamicListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (showLoading) showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<List<HouseDynamicListEntity>> stringBaseResponse) {
                        super.onNext(stringBaseResponse);
                        // The dialog is dismissed only if this request showed it. The flag is then
                        // cleared so later pages load silently.
                        if (showLoading) {
                            dismissDialog();
                            showLoading = false;
                        }
                        // Drops responses for a page that is no longer current. For example, if
                        // page 3 is still in flight when a search resets pageNo to 1, then page
                        // (3) differs from pageNo (1) and the stale rows are ignored.
                        if (page != pageNo) return;
                        if (stringBaseResponse != null) {
                            if (stringBaseResponse.getCode() == 200) {
                                if (!isDestroyed()) {
                                    // Page 1 replaces the list, while later pages are appended to
                                    // the existing rows.
                                    if (pageNo == 1 && dynamicList.size() > 0)
                                        dynamicList.clear();
                                    dynamicList.addAll(stringBaseResponse.getData());
                                    dynamicAdapter.notifyDataSetChanged();
                                    // An empty page ends load-more, so the adapter stops asking
                                    // for pages. A page with any rows at all, even fewer than 15,
                                    // allows another request.
                                    if (stringBaseResponse.getData().size() == 0) {
                                        dynamicAdapter.loadMoreEnd();
                                    } else {
                                        dynamicAdapter.loadMoreComplete();
                                    }
                                }
                            } else {
                                // A server-side failure is handled like a network error: the page
                                // number is rolled back and a toast shows the server's message.
                                loadMoreFailed();
                                showToast(stringBaseResponse.getMessage());
                            }
                        } else {
                            showToast("查询失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadMoreFailed();
                        showToast("查询失败");
                    }
                });
    }

    /**
     * Undoes the increment made by load-more. For example, if page 3 fails, pageNo goes back to 2
     * and the next scroll asks for 3 again. A failure on page 1 leaves pageNo and the adapter's
     * load-more state unchanged.
     */
    private void loadMoreFailed() {
        if (pageNo > 1) {
            pageNo--;
            dynamicAdapter.loadMoreFail();
        }
    }

    /**
     * Handles the three click targets bound in the ViewBinding: the back arrow, the type filter
     * icon and the date row.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // exitWithConfirm decides how the screen closes.
                exitWithConfirm();
                break;
            case R.id.iv_search:
                // A new popup is built on every tap, so it does not keep any choice made earlier.
                typePopup = new TypeFilterPopup(this);
                typePopup.showAtGravity(rootView, Gravity.END);
                // The chosen type replaces the current filter, and the list restarts from page 1
                // with the dialog shown.
                typePopup.setOnComfirmListener(selectedType -> {
                    showLoading = true;
                    type = selectedType;
                    pageNo = 1;
                    loadDynamicList();
                    loadStatistics();
                });
                break;
            case R.id.ll_time:
                DateRangePopup dateRangePopup = new DateRangePopup(this, selectedDates);
                dateRangePopup.showAsDropDown(mToolBar);
                dateRangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dates) {
                        // The selection is cleared before the new dates are checked. A null list
                        // means "all": dynamicList is emptied and both bounds are set to "", which
                        // the loaders treat as absent.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            // One date is used as both start and end, so the query covers that
                            // single day.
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
                            // 选择全部
                            dynamicList.clear();
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        // Shared reset for the one-date, two-date and "all" cases: the preset is
                        // dropped and both requests restart from page 1.
                        dateType = 0;
                        pageNo = 1;
                        showLoading = true;
                        loadDynamicList();
                        loadStatistics();
                    }

                    @Override
                    public void onCustomDate() {
                        // Closes the range popup first and then opens the custom date picker below
                        // the toolbar, on the UI thread.
                        runOnUiThread(() -> {
                            dateRangePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(context, selectedDates);
                            dateFilterPopup.showAsDropDown(mToolBar);
                            dateFilterPopup.setOnResultListener(dates -> {
                                // The picker's list becomes the new selection, and its label comes
                                // from DateUtil.joinRange. Zero dates, or more than two, clear
                                // both bounds, so the query then covers all dates.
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
                                dateType = 0;
                                showLoading = true;
                                pageNo = 1;
                                loadDynamicList();
                                loadStatistics();
                            });
                        });
                    }
                });
                break;
        }
    }

    /**
     * Fetches the full detail for one record, using only its order number, and opens
     * StoreOperationDetailActivity. The screen's type is taken from the response, not from the
     * tapped row.
     */
    private void loadOperationDetail(int type, String orderNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        Map<String, Object> sign = SignedParamsBuilder.getInstance().buildParams(this, params);
        new OrderApi().getStoreOperationDetail(sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<StoreOperationDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<StoreOperationDetailEntity> stringBaseResponse) {
                        // A dialog opened by the request is closed first, on either outcome.
                        dismissDialog();
                        super.onNext(stringBaseResponse);
                        if (stringBaseResponse != null) {
                            if (stringBaseResponse.getCode() == 200) {
                                Intent intent = new Intent(context, StoreOperationDetailActivity.class);
                                intent.putExtra("type", stringBaseResponse.getData().getType());
                                // The whole response entity is passed to the detail screen as the
                                // "data" extra, so that screen shows it without loading it again.
                                intent.putExtra("data", stringBaseResponse.getData());
                                startIntent(intent);
                            } else {
                                showToast(stringBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取仓库操作详情数据失败");
                        }
                    }
                });
    }

}
