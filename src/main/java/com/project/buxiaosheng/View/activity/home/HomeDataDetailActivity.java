/*
 * Shows one of four home-page sales breakdowns, picked by the intent extra "type": paged product
 * lists for types 0 and 1, or per-person sales lists for types 2 and 3. getLayoutId reads the type
 * and picks the layout. initViews then sets the time label, wires the adapter, search box and
 * clicks for that type, and calls loadCompanyShops, whose success path makes the first data
 * request. The date popups, the branch dialog and the search box all change the shared filter
 * fields (dateType, startDate/endDate, companyShopId, keyword), reset pageNo to 1 and call the
 * same type-based loader. Paged loaders append later pages to their list. The per-person loaders
 * replace the whole list on every response.
 */
package com.project.buxiaosheng.View.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.HomeGoodsListEntity;
import com.project.buxiaosheng.Entity.ProductNumberEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.adapter.BigGoodsAdapter;
import com.project.buxiaosheng.View.adapter.SaleListAdapter;
import com.project.buxiaosheng.View.adapter.SheetClothAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.api.home.HomeApiImpl;
import com.project.buxiaosheng.member.MemberApiImpl;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页销售数据详情（大货、板布、开单人、负责人）
 */
public class HomeDataDetailActivity extends BaseActivity {
    /**
     * ButterKnife binds these by id. Both layouts returned by getLayoutId are expected to contain
     * all of them, because none of the bindings is marked optional.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.m_view)
    View mView;
    /**
     * Looked up by id only for types 0 and 1 in initViews, so they stay null for types 2 and 3.
     * Only the two product-list loaders write to them.
     */
    private TextView tvTotalRice, tvTotalCode, tvTotalKg, tvTotalNumber, tvTotalPrice, tvTotalAll;
    private BigGoodsAdapter bigGoodsAdapter; //大货销售列表
    private SheetClothAdapter sheetClothAdapter;//板布销售列表
    private SaleListAdapter saleListAdapter;//业务员销售列表
    /**
     * The adapters are built on these list objects, and the loaders clear, fill and notify them in
     * place. Each field must therefore keep pointing at the same list for its whole lifetime.
     */
    private List<HomeGoodsListEntity.ProductListBean> bigGoodsList = new ArrayList<>();
    private List<HomeGoodsListEntity.ProductListBean> sheetClothList = new ArrayList<>();
    /**
     * Shared by the biller (type 2) and salesman (type 3) views. An activity instance shows only
     * one type, so the two never compete for it.
     */
    private List<ProductNumberEntity.SaleListBean> saleList = new ArrayList<>();
    /**
     * 1-based page index. Filter changes set it back to 1, the load-more listeners increment it,
     * and a failed later page decrements it.
     */
    private int pageNo = 1;
    /**
     * Sent only by the two paged product-list loaders. The per-person loaders request no paging.
     */
    private int pageSize = 15;
    /**
     * Holds the current selection of zero, one or two date strings and is handed to both date
     * popups. The custom-date path replaces the whole list object with the popup's result.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * The response callbacks reach the activity's lists, adapters and total views through this
     * reference.
     */
    private WeakReference<HomeDataDetailActivity> activityRef = new WeakReference<>(this);
    private int type = 0;//0.大货  1.板布 2.开单人  3.负责人
    /**
     * Starts from the intent extra "dateType". It becomes -1 when the range popup returns null,
     * and nothing in this class sets it back afterwards.
     */
    private int dateType = 0;
    /**
     * Null or empty means no explicit range. Every loader sends these keys only when they are
     * non-empty.
     */
    private String startDate, endDate;
    /**
     * Filled once by loadCompanyShops: first a "全部" entry with value 0, then one entry per branch
     * returned by the server.
     */
    private List<OptionItem> companyShopList = new ArrayList<>();
    /**
     * A value of 0 means no branch filter, and every loader then leaves companyShopId out of the
     * request.
     */
    private int companyShopId = 0;//分公司id
    private String bigGoodsSearch = "";//大货搜索关键字
    private String sheetClothSearch = "";//板布搜索关键字

    /**
     * Dispatches the three bound clicks: back closes the screen, the filter text opens the branch
     * chooser, and mView opens the date range popup anchored to itself.
     */
    @OnClick({R.id.iv_back, R.id.tv_filter, R.id.m_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_filter:
                // The dialog lists whatever companyShopList holds at the moment of the click.
                ChoiceListDialog choiceDialog = new ChoiceListDialog(HomeDataDetailActivity.this, companyShopList);
                choiceDialog.setOnChoiceListSelectListener(optionItem -> {
                    // Picking "全部" stores 0, which removes companyShopId from the next request.
                    // Any other entry stores that branch's id.
                    companyShopId = optionItem.getValue();
                    // Going back to page 1 makes the paged loaders clear their list instead of
                    // appending the new results.
                    pageNo = 1;
                    switch (type) {
                        case 0:
                            loadBigGoodsList(bigGoodsSearch);
                            break;
                        case 1:
                            loadSheetClothList(sheetClothSearch);
                            break;
                        case 2:
                            loadBillerSales();
                            break;
                        case 3:
                            loadSalesmanSales();
                            break;
                    }
                });
                choiceDialog.showList();
                break;
            case R.id.m_view:
                // The current dateList is passed in so the popup can open with the existing
                // selection.
                DateRangePopup popup = new DateRangePopup(HomeDataDetailActivity.this, dateList);
                popup.showAsDropDown(mView);
                popup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {

                    @Override
                    public void onDateRangeSelected(List<String> selectedDates) {
                        // Cleared first so that dateList always mirrors what the popup returned,
                        // even when the selection is then rejected.
                        dateList.clear();
                        if (selectedDates != null) {
                            dateList.addAll(selectedDates);
                            // With a single day X selected, startDate and endDate both become X
                            // and the label shows X alone.
                            if (selectedDates.size() == 1) {
                                startDate = selectedDates.get(0);
                                endDate = selectedDates.get(0);
                                tvTime.setText(selectedDates.get(0));
                            } else if (selectedDates.size() == 2) {
                                startDate = selectedDates.get(0);
                                endDate = selectedDates.get(1);
                                tvTime.setText(String.format("%s 至 %s", selectedDates.get(0), selectedDates.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            pageNo = 1;
                            startDate = "";
                            endDate = "";
                            // loadSheetClothList leaves dateType out when it is -1. The other
                            // three loaders send -1 as it is.
                            dateType = -1;
                            tvTime.setText("全部");
                        }
                        // Every accepted selection restarts from page 1 and reloads the list for
                        // the current type.
                        pageNo = 1;
                        switch (type) {
                            case 0:
                                loadBigGoodsList(bigGoodsSearch);
                                break;
                            case 1:
                                loadSheetClothList(sheetClothSearch);
                                break;
                            case 2:
                                loadBillerSales();
                                break;
                            case 3:
                                loadSalesmanSales();
                                break;
                        }
                    }

                    @Override
                    public void onCustomDate() {
                        // The popup work is posted to the main thread. The range popup is
                        // dismissed before the custom DateFilterPopup is shown on the same anchor.
                        runOnUiThread(() -> {
                            popup.dismiss();
                            DateFilterPopup filterPopup = new DateFilterPopup(context, dateList);
                            filterPopup.showAsDropDown(mView);
                            filterPopup.setOnResultListener(result -> {
                                // The popup's result list replaces dateList. setDateRange then
                                // turns it into dates and a label and reloads the data.
                                dateList = result;
                                setDateRange(dateList);
                            });
                        });
                    }
                });
                break;
        }
    }

    /**
     * 获取大货销售列表
     */
    private void loadBigGoodsList(String searchName) {
        // dateType, pageNo and pageSize are always sent. The keyword, dates and branch are added
        // only when set, so a blank keyword requests the whole product list.
        Map<String, Object> params = new HashMap<>();
        params.put("dateType", dateType);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(searchName))
            params.put("searchName", searchName);
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (companyShopId != 0)
            params.put("companyShopId", companyShopId);
        // The map returned by SignedParamsBuilder replaces the local one, and that returned map is
        // what the request sends.
        params = SignedParamsBuilder.getInstance().buildParams(this, params);
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callback can touch the adapter and text views directly.
        new HomeApiImpl().getHomeGoodsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeGoodsListEntity>>(this) {
                    // Overridden as a no-op, so no Disposable from this request is kept anywhere.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<HomeGoodsListEntity> response) {
                        // The dialog is dismissed only for first-page responses. Load-more
                        // responses leave it alone.
                        if (pageNo == 1)
                            dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // A page-1 response replaces the list and later pages append to
                                // it. For example, page 1 with 15 rows and then page 2 with 15
                                // rows gives 30 rows.
                                if (activityRef.get().bigGoodsList.size() > 0 && activityRef.get().pageNo == 1) {
                                    activityRef.get().bigGoodsList.clear();
                                }
                                activityRef.get().bigGoodsList.addAll(response.getData().getProductList());
                                activityRef.get().bigGoodsAdapter.notifyDataSetChanged();
                                // Five totals go through NumberUtils.format before display.
                                // totalAll is set exactly as the server returns it.
                                activityRef.get().tvTotalRice.setText(NumberUtils.format(response.getData().getTotalRice()));
                                activityRef.get().tvTotalCode.setText(NumberUtils.format(response.getData().getTotalCode()));
                                activityRef.get().tvTotalKg.setText(NumberUtils.format(response.getData().getTotalKg()));
                                activityRef.get().tvTotalNumber.setText(NumberUtils.format(response.getData().getTotalNumber()));
                                activityRef.get().tvTotalPrice.setText(NumberUtils.format(response.getData().getTotalPrice()));
                                activityRef.get().tvTotalAll.setText(response.getData().getTotalAll());
                                // Any non-empty page keeps load-more enabled, and only an empty
                                // page ends it. With 20 matching rows: page 1 returns 15 and
                                // completes, page 2 returns 5 and completes, page 3 returns 0 and
                                // ends.
                                if (response.getData().getProductList().size() > 0) {
                                    activityRef.get().bigGoodsAdapter.loadMoreComplete();
                                } else {
                                    activityRef.get().bigGoodsAdapter.loadMoreEnd();
                                }
                            } else {
                                showToast(response.getMessage());
                                // Stepping pageNo back after a failed later page makes the next
                                // load-more request the same page again. For example, page 3
                                // fails, pageNo drops to 2, and the retry asks for 3 again.
                                if (pageNo > 1) {
                                    pageNo--;
                                    bigGoodsAdapter.loadMoreFail();
                                }
                            }
                        } else {
                            // Reached only when the response object itself is null.
                            showToast("获取大货销售列表失败");
                        }
                    }
                });

    }

    /**
     * 获取板布销售列表
     */
    private void loadSheetClothList(String searchName) {
        // Same request shape as the big-goods list, except that dateType is sent only when it is
        // not -1.
        Map<String, Object> params = new HashMap<>();
        if (dateType != -1) {
            params.put("dateType", dateType);
        }
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(searchName)) {
            params.put("searchName", searchName);
        }
        if (companyShopId != 0)
            params.put("companyShopId", companyShopId);
        params = SignedParamsBuilder.getInstance().buildParams(this, params);
        // Uses the same response entity and total fields as the big-goods list, but calls the
        // sheet-cloth endpoint.
        new HomeApiImpl().getSheetClothList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HomeGoodsListEntity>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<HomeGoodsListEntity> response) {
                        if (pageNo == 1)
                            dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Replace-on-page-1 and append-on-later-pages follow the same rule
                                // as the big-goods loader.
                                if (activityRef.get().pageNo == 1 && activityRef.get().sheetClothList.size() > 0) {
                                    sheetClothList.clear();
                                }
                                activityRef.get().sheetClothList.addAll(response.getData().getProductList());
                                activityRef.get().sheetClothAdapter.notifyDataSetChanged();
                                activityRef.get().tvTotalRice.setText(NumberUtils.format(response.getData().getTotalRice()));
                                activityRef.get().tvTotalCode.setText(NumberUtils.format(response.getData().getTotalCode()));
                                activityRef.get().tvTotalKg.setText(NumberUtils.format(response.getData().getTotalKg()));
                                activityRef.get().tvTotalNumber.setText(NumberUtils.format(response.getData().getTotalNumber()));
                                activityRef.get().tvTotalPrice.setText(NumberUtils.format(response.getData().getTotalPrice()));
                                activityRef.get().tvTotalAll.setText(response.getData().getTotalAll());
                                // Load-more ends only on an empty page, the same rule as the
                                // big-goods list.
                                if (response.getData().getProductList().size() > 0) {
                                    activityRef.get().sheetClothAdapter.loadMoreComplete();
                                } else {
                                    activityRef.get().sheetClothAdapter.loadMoreEnd();
                                }
                            } else {
                                showToast(response.getMessage());
                                // As with big goods, a failed later page rolls pageNo back so the
                                // next load-more retries it.
                                if (pageNo > 1) {
                                    pageNo--;
                                    sheetClothAdapter.loadMoreFail();
                                }
                            }
                        } else {
                            showToast("获取板布销售列表失败");
                        }
                    }
                });

    }

    /**
     * Requests the branch list with an empty parameter map. Its success path is what starts the
     * first data load of the screen.
     */
    private void loadCompanyShops() {
        Map<String, Object> params = new HashMap<>();
        params = SignedParamsBuilder.getInstance().buildParams(this, params);
        new MemberApiImpl()
                .getCompanyShopList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<QueryCompanyShopListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<QueryCompanyShopListEntity>> response) {
                        super.onNext(response);
                        if (response.getCode() == 200) {
                            // With no branches, the filter entry is hidden and companyShopList
                            // stays empty.
                            if (response.getData() == null || response.getData().size() == 0) {
                                tvFilter.setVisibility(View.GONE);
                            } else {
                                // When branches exist, only users whose role type is 1 see the
                                // branch filter.
                                int roleType = UserManager.getInstance().getRoleType(context);
                                if (roleType == 1) {
                                    tvFilter.setVisibility(View.VISIBLE);
                                } else {
                                    tvFilter.setVisibility(View.GONE);
                                }
                                // Entries are appended without clearing the list first, so the
                                // list holds one copy only when this runs once per screen, as
                                // initViews does.
                                companyShopList.add(new OptionItem("全部", 0));
                                for (int i = 0; i < response.getData().size(); i++) {
                                    companyShopList.add(new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId()));
                                }
                            }
                            // Runs for both the empty and the non-empty branch result, loading
                            // page 1 for the current type. A non-200 code or an error only shows a
                            // toast, and no list is loaded.
                            pageNo = 1;
                            switch (type) {
                                case 0:
                                    loadBigGoodsList(bigGoodsSearch);
                                    break;
                                case 1:
                                    loadSheetClothList(sheetClothSearch);
                                    break;
                                case 2:
                                    loadBillerSales();
                                    break;
                                case 3:
                                    loadSalesmanSales();
                                    break;
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shown after BaseObserver's own error handling has run.
                        showToast("获取公司抬头失败");
                    }
                });
    }

    /**
     * 负责人
     */
    private void loadSalesmanSales() {
        // The companyId comes from the stored user info. The request has no paging or keyword,
        // only the date filters and an optional branch.
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        params.put("dateType", dateType);
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (companyShopId != 0)
            params.put("companyShopId", companyShopId);
        params = SignedParamsBuilder.getInstance().buildParams(this, params);
        // Salesman (type 3) figures come from the order API. The biller view below uses a
        // different endpoint with the same parameters.
        new OrderApi().getSalesmanSaleList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ProductNumberEntity.SaleListBean>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ProductNumberEntity.SaleListBean>> response) {
                        // The dialog is dismissed on every response, since this list is never
                        // paged.
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // The whole list is replaced each time, so a refresh never leaves
                                // old rows behind.
                                if (activityRef.get().saleList.size() > 0) {
                                    activityRef.get().saleList.clear();
                                }
                                activityRef.get().saleList.addAll(response.getData());
                                activityRef.get().saleListAdapter.notifyDataSetChanged();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            // The same toast text is used by the biller loader.
                            showToast("获取业务员销售列表失败");
                        }
                    }
                });
    }

    /**
     * 开单人
     */
    private void loadBillerSales() {
        // Builds the same parameter set as the salesman loader: companyId, dateType, optional
        // dates and an optional branch.
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        params.put("dateType", dateType);
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (companyShopId != 0)
            params.put("companyShopId", companyShopId);
        params = SignedParamsBuilder.getInstance().buildParams(this, params);
        new HomeApiImpl().getSaleList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ProductNumberEntity.SaleListBean>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ProductNumberEntity.SaleListBean>> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Like the salesman list, each response replaces the full
                                // saleList.
                                if (activityRef.get().saleList.size() > 0) {
                                    activityRef.get().saleList.clear();
                                }
                                activityRef.get().saleList.addAll(response.getData());
                                activityRef.get().saleListAdapter.notifyDataSetChanged();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取业务员销售列表失败");
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // The type is read here because the choice of layout depends on it. initViews and every
        // reload then switch on this same field.
        type = getIntent().getIntExtra("type", 0);
        // Types 2 and 3 use the second layout, which initViews never searches for total or search
        // views.
        if (type == 2 || type == 3) {
            return R.layout.activity_home_big_goods_sale2;
        }
        return R.layout.activity_home_big_goods_sale;
    }

    @Override
    protected void initViews() {
        // Sets the initial time label. 0 shows today's date, 1 to 3 show fixed day, month and year
        // labels, and any other value leaves the label as the layout set it.
        dateType = getIntent().getIntExtra("dateType", 0);
        switch (dateType) {
            case 0:
                tvTime.setText(DateUtil.getInstance().getToday());
                break;
            case 1:
                tvTime.setText("本日");
                break;
            case 2:
                tvTime.setText("本月");
                break;
            case 3:
                tvTime.setText("本年");
                break;
        }
        rvList.setLayoutManager(new LinearLayoutManager(HomeDataDetailActivity.this));
        switch (type) {
            case 0:
                // Only the product-list layout's total views are looked up here. They are filled
                // in by each list response.
                tvTotalRice = findViewById(R.id.tv_total_rice);
                tvTotalCode = findViewById(R.id.tv_total_code);
                tvTotalKg = findViewById(R.id.tv_total_kg);
                tvTotalNumber = findViewById(R.id.tv_total_number);
                tvTotalPrice = findViewById(R.id.tv_total_price);
                tvTotalAll = findViewById(R.id.tv_total_all);
                tvTitle.setText("大货销售详情");
                EditText etSearch = findViewById(R.id.et_search);
                // The keyboard search action saves the keyword, restarts at page 1 and reloads.
                // The listener returns true for every editor action, so all of them are consumed.
                etSearch.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        bigGoodsSearch = etSearch.getText().toString();
                        pageNo = 1;
                        loadBigGoodsList(bigGoodsSearch);
                    }
                    return true;
                });
                // Each text change also saves the keyword and reloads page 1, so typing sends one
                // request per edit in addition to the search action.
                etSearch.addTextChangedListener(new DecimalInputWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        bigGoodsSearch = s.toString();
                        pageNo = 1;
                        loadBigGoodsList(bigGoodsSearch);
                    }
                });
                bigGoodsAdapter = new BigGoodsAdapter(R.layout.item_big_goods_sale, bigGoodsList);
                // A tapped row opens the colour breakdown with that product's name and id, plus
                // this screen's type, dateType and date range.
                bigGoodsAdapter.setOnItemClickListener((adapter, view, position) -> startIntent(new Intent(HomeDataDetailActivity.this, HomeColorDataActivity.class)
                        .putExtra("productName", bigGoodsList.get(position).getProductName())
                        .putExtra("type", type)
                        .putExtra("dateType", dateType)
                        .putExtra("productId", bigGoodsList.get(position).getProductId())
                        .putExtra("startDate", startDate)
                        .putExtra("endDate", endDate)));
                bigGoodsAdapter.bindToRecyclerView(rvList);
                bigGoodsAdapter.setEmptyView(R.layout.layout_empty_view);
                // Load-more moves to the next page and fetches it with the last saved keyword.
                bigGoodsAdapter.setOnLoadMoreListener(() -> {
                    pageNo += 1;
                    loadBigGoodsList(bigGoodsSearch);
                }, rvList);
                break;
            case 1:
                tvTotalRice = findViewById(R.id.tv_total_rice);
                tvTotalCode = findViewById(R.id.tv_total_code);
                tvTotalKg = findViewById(R.id.tv_total_kg);
                tvTotalNumber = findViewById(R.id.tv_total_number);
                tvTotalPrice = findViewById(R.id.tv_total_price);
                tvTotalAll = findViewById(R.id.tv_total_all);
                tvTitle.setText("板布销售详情");
                EditText etSearch2 = findViewById(R.id.et_search);
                etSearch2.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        sheetClothSearch = etSearch2.getText().toString();
                        pageNo = 1;
                        loadSheetClothList(sheetClothSearch);
                    }
                    return true;
                });
                // Same per-edit reload as the big-goods search box, but applied to the sheet-cloth
                // keyword and loader.
                etSearch2.addTextChangedListener(new DecimalInputWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        sheetClothSearch = s.toString();
                        pageNo = 1;
                        loadSheetClothList(sheetClothSearch);
                    }
                });
                sheetClothAdapter = new SheetClothAdapter(R.layout.item_big_goods_sale, sheetClothList);
                // Opens the same colour breakdown screen as big goods. The passed type value tells
                // that screen which list the tap came from.
                sheetClothAdapter.setOnItemClickListener((adapter, view, position) -> startIntent(new Intent(HomeDataDetailActivity.this, HomeColorDataActivity.class)
                        .putExtra("productName", sheetClothList.get(position).getProductName())
                        .putExtra("type", type)
                        .putExtra("dateType", dateType)
                        .putExtra("productId", sheetClothList.get(position).getProductId())
                        .putExtra("startDate", startDate)
                        .putExtra("endDate", endDate)));
                sheetClothAdapter.bindToRecyclerView(rvList);
                sheetClothAdapter.setEmptyView(R.layout.layout_empty_view);
                // Advances the page and fetches sheet-cloth rows with the saved keyword.
                sheetClothAdapter.setOnLoadMoreListener(() -> {
                    pageNo += 1;
                    loadSheetClothList(sheetClothSearch);
                }, rvList);
                break;
            case 2:
                tvTitle.setText("开单人销售详情");
                // The per-person views have no search box and no load-more listener. Each load
                // returns the whole list.
                saleListAdapter = new SaleListAdapter(R.layout.item_saler_list, saleList);
                saleListAdapter.bindToRecyclerView(rvList);
                saleListAdapter.setEmptyView(R.layout.layout_empty_view);
                // The extra key is "dataType" but it carries dateType. The fixed "type" extra is 0
                // for the biller view and 1 for the salesman view.
                saleListAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent = new Intent(HomeDataDetailActivity.this, SalerDetailActivity.class);
                    intent.putExtra("salerName", saleList.get(position).getMemberName());
                    intent.putExtra("dataType", dateType);
                    intent.putExtra("memberId", saleList.get(position).getMemberId());
                    intent.putExtra("startDate", startDate);
                    intent.putExtra("endDate", endDate);
                    intent.putExtra("type", 0);
                    startIntent(intent);
                });
                break;
            case 3:
                tvTitle.setText("负责人销售详情");
                saleListAdapter = new SaleListAdapter(R.layout.item_saler_list, saleList);
                saleListAdapter.bindToRecyclerView(rvList);
                saleListAdapter.setEmptyView(R.layout.layout_empty_view);
                saleListAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent = new Intent(HomeDataDetailActivity.this, SalerDetailActivity.class);
                    intent.putExtra("salerName", saleList.get(position).getMemberName());
                    intent.putExtra("dataType", dateType);
                    intent.putExtra("memberId", saleList.get(position).getMemberId());
                    intent.putExtra("startDate", startDate);
                    intent.putExtra("endDate", endDate);
                    intent.putExtra("type", 1);
                    startIntent(intent);
                });
                break;
        }
        // Users whose role type is not 1 are locked to their own branch id. Role type 1 starts at
        // 0, meaning all branches, and can change it with the filter.
        int roleType = UserManager.getInstance().getRoleType(HomeDataDetailActivity.this);
        if (roleType != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }
        // No list is loaded directly here. The first request for the current type is issued once
        // the branch list comes back with code 200.
        loadCompanyShops();
    }


    /**
     * 自定义设置时间区间
     */
    private void setDateRange(List<String> result) {
        // Converts the custom popup's result into startDate/endDate and a label, then reloads from
        // page 1.
        StringBuilder dateRange = new StringBuilder();
        // Two entries are joined as "A 至 B": the first sets startDate and the second sets endDate.
        if (result.size() == 2) {
            for (int i = 0; i < result.size(); i++) {
                if (i != 0) {
                    dateRange.append(" 至 ");
                }
                dateRange.append(result.get(i));
                if (i == 0) {
                    startDate = result.get(0);
                } else {
                    endDate = result.get(1);
                }
            }
        } else if (result.size() == 1) {
            dateRange.append(result.get(0));
            startDate = result.get(0);
            endDate = result.get(0);
        } else {
            dateRange.append("全部");
            startDate = "";
            endDate = "";
        }
        // The reload for the current type is issued before the new label is set.
        pageNo = 1;
        switch (type) {
            case 0:
                loadBigGoodsList(bigGoodsSearch);
                break;
            case 1:
                loadSheetClothList(sheetClothSearch);
                break;
            case 2:
                loadBillerSales();
                break;
            case 3:
                loadSalesmanSales();
                break;
        }
        tvTime.setText(dateRange.toString());
    }
}
