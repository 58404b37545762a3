/*
 * Shows a paged list of bank-account transactions with income and expenditure totals, filtered by
 * account, business type, direction, company shop, operator, date range and a search keyword. The
 * filter state lives in fields. Each trigger (search text, pull-to-refresh, filter confirm or
 * reset, the date popups, an operator pick) updates some of those fields, sets pageNo back to 1
 * and calls loadDetailList. loadDetailList builds a signed request from whichever fields hold
 * non-sentinel values. Scrolling to the end instead increments pageNo, and the response handler
 * clears the list only for page 1, appending otherwise. The bank and company-shop choices for the
 * filter popup are fetched in initViews.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.project.buxiaosheng.Entity.BankDetailLlistEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderReceiveDetailActivity;
import com.project.buxiaosheng.View.activity.sales.OrderDetailActivity;
import com.project.buxiaosheng.View.activity.setting.OrganizationActivity;
import com.project.buxiaosheng.View.activity.warehouse.FactoryChargeBackDetailActivity;
import com.project.buxiaosheng.View.adapter.BankDetailListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.View.pop.FilterPopup2;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.model.pay.PayListApi;
import com.project.buxiaosheng.member.MemberApiImpl;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.SearchDebouncer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen can be opened with an "id" extra. Without it, the screen covers all accounts and the
 * filter popup chooses the bank; with it, the bank stays fixed to that id.
 */
public class BankDetailListActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.toolBar)
    View toolBar;
    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.ivDateFilter)
    ImageView ivDateFilter;
    @BindView(R.id.tvTotalIncome)
    TextView tvTotalIncome;
    @BindView(R.id.tvTotalExpenditure)
    TextView tvTotalExpenditure;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.etSearch)
    EditText etSearch;
    private BankDetailListAdapter adapter;

    /**
     * True only when no "id" extra was passed. Filter confirm and reset change bankId only in this
     * mode.
     */
    private boolean isAllBankMode = true;//标志，是总账户，还是银行账户
    private List<FilterItem> businessTypes = new ArrayList<>();//业务类型
    private List<FilterItem> bankList = new ArrayList<>();
    private List<FilterItem> directionList = new ArrayList<>();//收支方向
    /**
     * -1 means no bank filter, and loadDetailList then leaves bankId out of the request.
     */
    private int bankId = -1;//银行id
    /**
     * A 1-based page number sent with each request. Load-more increments it and every filter
     * change resets it to 1, which also makes the next successful response replace the list
     * instead of appending to it.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * -1 means any type; otherwise it holds a businessTypes id, sent as incomeType.
     */
    private int incomeType = -1;//业务类型
    /**
     * -1 leaves the "type" parameter out; otherwise it holds 0 or 1 from directionList.
     */
    private int recordType = -1;//收支方向;
    /**
     * Each date is sent only when non-empty. A one-day pick sets startDate and endDate to the same
     * date.
     */
    private String endDate = "";
    private String startDate = "";
    /**
     * Always sent. It starts at 2, matching the current-month label set in initViews; a two-date
     * range or a custom pick sets it to 0, and nothing here sets it back to 2.
     */
    private int dateType = 2;//日期分类
    private FilterPopup2 filterPopup;
    /**
     * Passed to the adapter, then only cleared or appended to in place, each time followed by
     * notifyDataSetChanged.
     */
    private List<BankDetailLlistEntity.ItemListBean> detailItems = new ArrayList<>();
    /**
     * The current date selection, handed to both date popups. The quick-range callback refills it
     * in place; the custom callback replaces it with the returned list.
     */
    private List<String> dateList = new ArrayList<>();
    private String searchKeyword = "";
    /**
     * Collects keystrokes from etSearch on the main looper. Its listener, set in initViews, stores
     * the query and reloads page 1.
     */
    private SearchDebouncer searchDebouncer = new SearchDebouncer(Looper.getMainLooper());
    /**
     * 0 means no company-shop filter. Users whose type is not 1 start with their default shop, and
     * both reset and an unset confirm return to it.
     */
    private int companyShopId = 0;
    private List<FilterItem> companyShopList = new ArrayList<>();
    /**
     * 0 means no operator filter. The value is filled from OrganizationActivity's result for
     * request code 1001.
     */
    private int operatorId = 0;//经手人id
    private String operatorName = "";//经手人名称
    @Override
    protected void initViews() {
        // Only users whose type differs from 1 get a default company shop. For type 1,
        // companyShopId stays 0 and no shop filter is sent.
        if (UserManager.getInstance().getUserType(this) != 1){
            companyShopId = UserManager.getInstance().getDefaultCompanyShopId(this);
        }
        // A missing extra yields -1, which switches the screen to all-accounts mode.
        bankId = getIntent().getIntExtra("id", -1);
        isAllBankMode = (bankId == -1);
        // The size checks keep the fixed filter lists from being filled twice if initViews runs
        // again on the same instance.
        if (businessTypes.size() <= 0) {
            // Each id is the code sent as incomeType, and it matches the row type handled in the
            // item click switch below. Codes 19 to 25 are not offered.
            businessTypes.add(new FilterItem(0, "预收款单"));
            businessTypes.add(new FilterItem(1, "销售单"));
            businessTypes.add(new FilterItem(2, "客户退单"));
            businessTypes.add(new FilterItem(3, "客户收款单"));
            businessTypes.add(new FilterItem(4, "费用单"));
            businessTypes.add(new FilterItem(5, "加工商付款单"));
            businessTypes.add(new FilterItem(6, "供货商付款单"));
            businessTypes.add(new FilterItem(7, "生产商付款单"));
            businessTypes.add(new FilterItem(8, "采购入库结算"));
            businessTypes.add(new FilterItem(9, "银行互转"));
            businessTypes.add(new FilterItem(10, "预收款撤销"));
            businessTypes.add(new FilterItem(11, "其他收入"));
            businessTypes.add(new FilterItem(12, "厂商退货单"));
            businessTypes.add(new FilterItem(13, "客户出单"));
            businessTypes.add(new FilterItem(14, "电子码单"));
            businessTypes.add(new FilterItem(15, "资产管理"));
            businessTypes.add(new FilterItem(16, "筹资管理"));
            businessTypes.add(new FilterItem(17, "客户退款单(直接退款)"));
            businessTypes.add(new FilterItem(18, "客户退款单(退定金)"));

            businessTypes.add(new FilterItem(26, "厂商收款单(直接收款-无退货)"));
            businessTypes.add(new FilterItem(27, "厂商收款单(直接收款-有退货)"));

        }
        if (directionList.size() <= 0) {
            directionList.add(new FilterItem(0, "收入"));
            directionList.add(new FilterItem(1, "支出"));
        }
        tvTitle.setText("银行明细列表");
        ivSearch.setImageResource(R.mipmap.tab_search_img);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankDetailListAdapter(R.layout.item_bank_detail, detailItems);
        adapter.bindToRecyclerView(rvList);
        // Load-more advances the page before fetching. If that fetch fails, onError steps pageNo
        // back.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadDetailList();
        }, rvList);
        // The DecimalInputWatcher handling runs first. The text then goes to the debouncer rather
        // than starting a request on every keystroke.
        etSearch.addTextChangedListener(new DecimalInputWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                searchDebouncer.postQuery(s.toString());
            }
        });
        // A new keyword restarts paging at 1, so the response replaces the list.
        searchDebouncer.setListener(query -> {
            searchKeyword = query;
            pageNo = 1;
            loadDetailList();
        });
        // Opens the detail screen that matches the row's business type. Most types pass the order
        // number; type 14 passes the receipt id instead. Types 5 to 7, 15, 16 and any unlisted
        // code open nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            int type = detailItems.get(position).getType();
            switch (type) {//业务类型 0-预收款单 1-销售单 2-客户退单 3-客户收款 4-费用单 5-加工商付款单 6-供应商付款单 7-生产商付款单 8 -采购入库结算单 9-钱到帐（银行互转）10 -预收款撤销 11-其它款 12-厂商退货单 13-客户出单 14电子码单 15 - 资产管理 16-筹资管理 17-客户退款单(直接退款) 18-客户退款单(退定金) 26-厂商收款单(直接收款-无退货) 27-厂商收款单(直接收款-有退货)
                case 0: //预收款单
                case 10: {//预收款撤销
                    Intent intent = new Intent(BankDetailListActivity.this, OrderDetailActivity.class);
                    intent.putExtra("orderNo", detailItems.get(position).getOrderNo());
                    startIntent(intent);
                    break;
                }
                case 1:
                case 13: {//销售单
                    Intent intent = new Intent(BankDetailListActivity.this, ReconciliationSaleDetailActivity.class);
                    intent.putExtra("id", detailItems.get(position).getOrderNo());
                    intent.putExtra("type", 0);
                    // orderDetailId is added only when non-zero, so the receiving screen gets no
                    // such extra otherwise.
                    if (detailItems.get(position).getOrderDetailId() != 0) {
                        intent.putExtra("orderDetailId", detailItems.get(position).getOrderDetailId());
                    }
                    startIntent(intent);
                    break;
                }
                case 2: {//客户退单
                    Intent intent = new Intent(BankDetailListActivity.this, FinanceReturnOrderDetailActivity.class);
                    intent.putExtra("id", detailItems.get(position).getOrderNo());
                    startIntent(intent);
                    break;
                }
                case 3://客户收款
                case 11: {//11-其它收入
                    Intent intent = new Intent(BankDetailListActivity.this, FinanceReceiptDetailActivity.class);
                    intent.putExtra("id", detailItems.get(position).getOrderNo());
                    startIntent(intent);
                    break;
                }
                case 4: {//费用单
                    Intent intent = new Intent(BankDetailListActivity.this, ExpendDetailActivity.class);
                    intent.putExtra("orderNo", detailItems.get(position).getOrderNo());
                    startIntent(intent);
                    break;
                }
                case 5://加工商付款单
                case 6://供货商付款单
                case 7: {//生产商付款单
                    break;
                }

                case 8: {//采购入库结算
                    Intent intent = new Intent(BankDetailListActivity.this, FactoryReconciliationDetailActivity.class);
                    intent.putExtra("orderNo", detailItems.get(position).getOrderNo());
                    startIntent(intent);
                    break;
                }

                case 9: {//银行互转
                    Intent intent = new Intent(BankDetailListActivity.this, BankTransferDetailActivity.class);
                    intent.putExtra("orderNo", detailItems.get(position).getOrderNo());
                    startIntent(intent);
                    break;
                }
                case 12://厂商退货单
                    Intent intent3 = new Intent(BankDetailListActivity.this, FactoryChargeBackDetailActivity.class);
                    intent3.putExtra("orderNo", detailItems.get(position).getOrderNo());
                    startIntent(intent3);
                    break;
                case 14://电子码单
                    startIntent(new Intent(BankDetailListActivity.this, ElectronicOrderReceiveDetailActivity.class).putExtra("id",detailItems.get(position).getReceiptId()));
                    break;
                case 15://资产管理
                    break;
                case 16://筹资管理
                    break;
                // Type 23 shares this branch, although it is not among the filter's business
                // types. The receipt-order screen gets "isShow" set to false.
                case 17: //客户退款单(直接退款)
                case 18://客户退款单(退定金)
                case 23:
                    Intent intent4 = new Intent(BankDetailListActivity.this, ReceiptOrderDetailActivity.class);
                    intent4.putExtra("orderNo", detailItems.get(position).getOrderNo());
                    intent4.putExtra("isShow",false);
                    startIntent(intent4);
                    break;
                // Types 26 and 27 open the same receipt screen as types 3 and 11, passing the
                // order number as "id".
                case 26://厂商收款单(直接收款-无退货)
                case 27: //厂商收款单(直接收款-有退货)
                    Intent intent5 = new Intent(BankDetailListActivity.this, FinanceReceiptDetailActivity.class);
                    intent5.putExtra("id", detailItems.get(position).getOrderNo());
                    startIntent(intent5);
                    break;
            }
        });
        adapter.setEmptyView(R.layout.ts_empty_view);
        // The bank list, the first page and the company shops are all requested asynchronously
        // from here. The date label shows the current month to match the starting dateType of 2.
        loadBanks();
        tvDate.setText(DateUtil.getInstance().getCurrentMonthRange());
        loadDetailList();
        // Pull-to-refresh always restarts at page 1 with the current filters.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadDetailList();
        });
        // The shop list fills in the background; the filter popup reads companyShopList and
        // bankList at the moment it is opened.
        loadCompanyShops();
    }

    /**
     * 加载公司抬头
     */
    private void loadCompanyShops(){
        // Sends a signed request with an empty parameter map. Each returned shop is appended as
        // FilterItem(id, name). Entries are added, never cleared, so each call grows the list.
        MemberApiImpl memberRepository = new MemberApiImpl();
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        memberRepository.getCompanyShopList(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<QueryCompanyShopListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<QueryCompanyShopListEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        // Only code 200 counts as success; any other code shows the server's
                        // message instead.
                        if (listBaseResponse.getCode() == 200) {
                            for (int c = 0; c < listBaseResponse.getData().size(); c++) {
                                companyShopList.add(new FilterItem(listBaseResponse.getData().get(c).getId(), listBaseResponse.getData().get(c).getName()));
                            }
                        } else {
                            showToast(listBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs before the shop-specific toast.
                        super.onError(e);
                        showToast("获取公司抬头失败");
                    }
                });
    }

    /**
     * 加载银行列表
     */
    private void loadBanks() {
        // Sends the same signed empty request to the pay-list endpoint. Each returned account
        // becomes a FilterItem offered as a bank choice in the filter popup.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        PayListApi payRepository = new PayListApi();
        payRepository.getPayList(signedParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<PayListEntity>>>(this) {
            @Override
            public void onNext(BaseResponse<List<PayListEntity>> listBaseResponse) {
                // dismissDialog runs before the base handling, on success and failure alike.
                dismissDialog();
                super.onNext(listBaseResponse);
                // A null response and a non-200 code each end in a toast, and bankList is then
                // left as it was.
                if (listBaseResponse != null) {
                    if (listBaseResponse.getCode() == 200) {
                        for (int c = 0; c < listBaseResponse.getData().size(); c++) {
                            bankList.add(new FilterItem(listBaseResponse.getData().get(c).getId(), listBaseResponse.getData().get(c).getName()));
                        }
                    } else {
                        showToast(listBaseResponse.getMessage());
                    }
                } else {
                    showToast("获取银行列表失败");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when the filter popup asks for an operator. Only an OK
        // result replaces the operator id and name and reloads page 1.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK){
            operatorId = data.getIntExtra("id", 0);
            operatorName = data.getStringExtra("name");
            this.pageNo = 1;
            loadDetailList();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_detail;
    }

    @OnClick({R.id.ivBack, R.id.ivSearch, R.id.ivDateFilter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch: {
                // A new popup is built on every tap from the current lists, mode and operator, so
                // it reflects the latest state. The three listeners below are attached to that new
                // instance.
                filterPopup = new FilterPopup2(context, businessTypes, directionList, bankList, companyShopList, isAllBankMode, operatorName, operatorId);
                filterPopup.showAtGravity(mRootView, Gravity.END);
                // Confirm applies the chosen direction and business type, and it applies the bank
                // only in all-accounts mode. A companyBankId of -1 means no shop was chosen. The
                // shop then falls back to the initViews default: the user's default shop, or 0 for
                // user type 1.
                filterPopup.setOnConfirmListener((selectedRecordType, selectedIncomeType, selectedBankId, companyBankId) -> {
                    if (isAllBankMode) {
                        bankId = selectedBankId;
                    }
                    this.incomeType = selectedIncomeType;
                    this.recordType = selectedRecordType;
                    this.pageNo = 1;
                    if(companyBankId != -1){
                        this.companyShopId = companyBankId;
                    }else {
                        if (UserManager.getInstance().getUserType(context) != 1){
                            companyShopId = UserManager.getInstance().getDefaultCompanyShopId(context);
                        } else {
                            companyShopId = 0;
                        }
                    }
                    loadDetailList();
                    filterPopup.dismiss();

                });
                // Picking an operator opens OrganizationActivity in select mode. The choice comes
                // back through onActivityResult with request code 1001.
                filterPopup.setOnMemberSelectListener(() -> {
                    startIntentForResult(new Intent(this, OrganizationActivity.class).putExtra("isSelect", true), 1001);
                });
                // Reset clears every filter back to its sentinel and the operator selection, then
                // reloads from page 1. The date range, search keyword and a single-account screen's
                // bank are kept.
                filterPopup.setOnResetClickListener(() -> {
                    if (isAllBankMode) {
                        bankId = -1;
                    }
                    incomeType = -1;
                    recordType = -1;
                    if (UserManager.getInstance().getUserType(context) != 1){
                        companyShopId = UserManager.getInstance().getDefaultCompanyShopId(context);
                    } else {
                        companyShopId = 0;
                    }
                    operatorId = 0;
                    operatorName = "";
                    pageNo = 1;
                    loadDetailList();
                });
                break;
            }
            case R.id.ivDateFilter:
                // The quick-range popup receives dateList so it can show the current selection.
                DateRangePopup datePopup = new DateRangePopup(this, dateList);
                datePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dates) {
                        // dateList is cleared first, so a null result leaves it empty and other
                        // results are copied into the same list.
                        dateList.clear();
                        if(dates != null) {
                            dateList.addAll(dates);
                            // One date means a single day, with start and end equal. dateType is
                            // left unchanged here, unlike the two-date case, which sets it to 0.
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvDate.setText(dates.get(0));

                                pageNo = 1;
                                // autoRefresh runs the refresh listener, which resets pageNo
                                // itself and calls loadDetailList.
                                refreshLayout.autoRefresh();
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                // The label joins both ends with the same separator used elsewhere
                                // for ranges.
                                tvDate.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                                pageNo = 1;
                                dateType = 0;
                                refreshLayout.autoRefresh();
                            } else {
                                // Any other date count keeps startDate and endDate unchanged and
                                // makes no request.
                                showToast("请选择时间");
                            }
                        }else{
                            // A null result clears the range so no dates are sent. The label then
                            // shows what dateType alone asks for: the opening month for 2, and
                            // nothing for 0, as an empty custom range does.
                            startDate = "";
                            endDate = "";
                            tvDate.setText(dateType == 2 ? DateUtil.getInstance().getCurrentMonthRange() : "");

                            pageNo = 1;
                            refreshLayout.autoRefresh();
                        }

                    }

                    @Override
                    public void onCustomDate() {
                        // Swaps the quick popup for the custom date popup, passing dateList.
                        // runOnUiThread keeps the popup work on the main thread, whatever thread
                        // makes this callback.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup dp = new DateFilterPopup(context, dateList);
                            dp.showAsDropDown(toolBar);
                            dp.setOnResultListener(dates -> {
                                // Here dateList is replaced by the returned list rather than
                                // copied into. The request is made directly, not through
                                // autoRefresh, so no refresh indicator is shown.
                                dateList = dates;
                                tvDate.setText(DateUtil.getInstance().joinRange(dateList));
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
                                pageNo = 1;
                                dateType = 0;
                                loadDetailList();
                            });
                        });
                    }
                });
                datePopup.showAsDropDown(toolBar);
                break;
        }
    }

    /**
     * Builds the request from the current filter fields and leaves out each one still at its
     * sentinel: -1 for bank, business type and direction, 0 for operator and shop, and empty for
     * the dates and keyword. pageNo, pageSize and dateType are always sent. For example, with
     * default filters on page 1 for a type-1 user, the request holds only pageNo 1, pageSize 15
     * and dateType 2 before signing.
     */
    public void loadDetailList() {
        Map<String, Object> params = new HashMap<>();
        if (bankId != -1) {
            params.put("bankId", bankId);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (incomeType != -1) {
            params.put("incomeType", incomeType);
        }
        params.put("pageNo", pageNo);
        if(!TextUtils.isEmpty(searchKeyword)){
            params.put("search", searchKeyword);
        }
        params.put("pageSize", pageSize);
        params.put("dateType", dateType);
        if (recordType != -1) {
            params.put("type", recordType);
        }
        if (operatorId != 0){
            params.put("operatorId", operatorId);
        }
        if (companyShopId != 0){
            params.put("companyShopId", companyShopId);
        }
        // The signed map, not params, is what is sent.
        Map<String, Object> tmpParams = SignedParamsBuilder.getInstance().buildParams(context, params);
        FinanceRepository financeRepository = new FinanceRepository();
        financeRepository.fetchBankDetailList(tmpParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<BankDetailLlistEntity>>(context) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<BankDetailLlistEntity> bankDetailLlistEntityBaseResponse) {
                super.onNext(bankDetailLlistEntityBaseResponse);
                if (bankDetailLlistEntityBaseResponse != null) {
                    if (bankDetailLlistEntityBaseResponse.getCode() == 200) {
                        // A page-1 response replaces the list and later pages append to it. pageNo
                        // is read when the response arrives, not when the request was made.
                        if(pageNo == 1 && detailItems.size() > 0) {
                            detailItems.clear();
                        }
                        detailItems.addAll(bankDetailLlistEntityBaseResponse.getData().getItemList());
                        adapter.notifyDataSetChanged();
                        // An empty page ends load-more. Any non-empty page keeps load-more going,
                        // even one shorter than pageSize, so one more page is requested.
                        if (bankDetailLlistEntityBaseResponse.getData().getItemList().size() > 0){
                            adapter.loadMoreComplete();
                        }else{
                            adapter.loadMoreEnd();
                        }
                        // The totals come from every response, so they show the latest page's
                        // values.
                        tvTotalIncome.setText(NumberUtils.formatMoney(bankDetailLlistEntityBaseResponse.getData().getTotalIncome()));
                        tvTotalExpenditure.setText(NumberUtils.formatMoney(bankDetailLlistEntityBaseResponse.getData().getTotalExpenditure()));
                        // Stops the pull-to-refresh indicator as a success here, and as a failure
                        // on the other paths.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        if(null != refreshLayout){
                            refreshLayout.finishRefresh(false);
                        }
                        showToast(bankDetailLlistEntityBaseResponse.getMessage());
                    }

                } else {
                    if(null != refreshLayout){
                        refreshLayout.finishRefresh(false);
                    }
                    showToast("获取银行明细列表失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(null != refreshLayout){
                    refreshLayout.finishRefresh(false);
                }
                // Only a failed load-more steps pageNo back and marks load-more failed, so
                // retrying asks for the same page again. A failed page-1 load keeps pageNo at 1.
                if (pageNo > 1) {
                    pageNo--;
                    adapter.loadMoreFail();
                }
                showToast("获取银行明细列表失败");
            }
        });
    }

}
