/*
 * Loads and shows a paged list of product rows for one product, together with six summary totals
 * from the same response, filtered by a date range and a search term. initViews reads the product,
 * the type and the dates from the intent, sets up the date label, search box and list, then loads
 * page 1. Every later filter change resets to page 1 and reloads, while the list's load-more
 * callback requests the next page. type picks which of loadPage or loadPageByType serves every
 * request. Both share startDate, endDate, dateType, pageNo and the productList the adapter shows,
 * and each new subscription disposes the previous one.
 */
package com.project.buxiaosheng.View.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.GoodsColorEntity;
import com.project.buxiaosheng.View.adapter.HomeColorAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.api.home.HomeApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.DateUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeColorDataActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_select_time)
    LinearLayout llSelectTime;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_mi)
    TextView tvMi;
    @BindView(R.id.tv_ma)
    TextView tvMa;
    @BindView(R.id.tv_gj)
    TextView tvGj;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Displays productList directly, so changes to that list only appear after
     * notifyDataSetChanged.
     */
    private HomeColorAdapter adapter;

    private int type = 0; // 0 调用 loadPage，1 调用 loadPageByType
    private int dateType = 0; // 1 本日 2 本月 3 本年，-1 按所选日期范围
    private String startDate, endDate;
    /**
     * Backing list shared with the adapter: a page-1 response replaces its contents and later
     * pages append to it.
     */
    private List<GoodsColorEntity.ProductListBean> productList = new ArrayList<>();
    /**
     * Page last requested. Load-more advances it, any filter change resets it to 1, and a failed
     * later page steps it back.
     */
    private int pageNo = 1;
    /**
     * A response with fewer rows than this is taken as the last page.
     */
    private int pageSize = 15;
    /**
     * Currently selected dates, holding one date or a start and end date when set. Both date
     * popups receive it as their starting selection.
     */
    private List<String> dateList = new ArrayList<>();

    /**
     * Weak reference to this activity, through which the response callbacks reach its views and
     * adapter.
     */
    private WeakReference<HomeColorDataActivity> activityRef = new WeakReference<>(this);
    /**
     * 0 means no product was passed; both loaders then show a prompt instead of sending a request.
     */
    private int productId = 0;
    /**
     * The one request whose result is still wanted; replacePageRequest swaps it.
     */
    private Disposable pageRequest;

    @OnClick({R.id.iv_back, R.id.ll_select_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.ll_select_time:
                DateRangePopup dateRangePopup = new DateRangePopup(this, dateList);
                dateRangePopup.showAsDropDown(llSelectTime);
                dateRangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dates) {
                        dateList.clear();
                        if (dates != null) {
                            dateList.addAll(dates);
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTime.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                // Two dates A and B appear as "A 至 B".
                                tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // Clearing the dates shows every record.
                            pageNo = 1;
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        // Any accepted choice switches to custom-range mode (-1) and reloads from
                        // page 1 with the current type.
                        dateType = -1;
                        pageNo = 1;
                        switch (type) {
                            case 0:
                                loadPage(pageNo);
                                break;
                            case 1:
                                loadPageByType(pageNo);
                                break;
                        }
                    }

                    @Override
                    public void onCustomDate() {
                        runOnUiThread(() -> {
                            dateRangePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(context, dateList);
                            dateFilterPopup.showAsDropDown(llSelectTime);
                            dateFilterPopup.setOnResultListener(item -> {
                                dateList = item;
                                setDateRange(item);
                            });
                        });
                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_color_data;
    }

    @Override
    protected void onDestroy() {
        if (pageRequest != null) {
            pageRequest.dispose();
        }
        super.onDestroy();
    }

    /**
     * Called from each request's onSubscribe. Disposing the earlier request means that when
     * filters change quickly, only the latest response updates the list, the totals and pageNo.
     */
    private void replacePageRequest(Disposable d) {
        if (pageRequest != null) {
            pageRequest.dispose();
        }
        pageRequest = d;
    }

    @Override
    protected void initViews() {
        productId = getIntent().getIntExtra("productId", 0);
        type = getIntent().getIntExtra("type", 0);
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        if (!TextUtils.isEmpty(startDate)){
            dateList.add(startDate);
        }
        if (!TextUtils.isEmpty(endDate) && !startDate.equals(endDate)){
            dateList.add(endDate);
        }
        tvTitle.setText(String.format("%s-销售详情",getIntent().getStringExtra("productName")));
        dateType = getIntent().getIntExtra("dateType", 0);

        // The search key reloads page 1 for the current type. Returning true consumes every editor
        // action, not only search.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = 1;
                switch (type) {
                    case 0:
                        loadPage(1);
                        break;
                    case 1:
                        loadPageByType(1);
                        break;
                }
            }
            return true;
        });
        // The DecimalInputWatcher handling runs first through super. After that, each text change
        // reloads page 1, so typing sends one request per change; replacePageRequest keeps only
        // the newest.
        etSearch.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                pageNo = 1;
                switch (type) {
                    case 0:
                        loadPage(pageNo);
                        break;
                    case 1:
                        loadPageByType(pageNo);
                        break;
                }
            }
        });

        // Dates passed in the intent override the passed dateType, which sends the switch below to
        // setDateRange.
        if (dateList.size() > 0) {
            dateType = -1;
        }
        // 0 shows today's date as the label and 1 to 3 show fixed period labels. Any other value,
        // including -1, applies dateList through setDateRange, which also starts a load.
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
            default:
                setDateRange(dateList);
                break;
        }

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeColorAdapter(productList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.list_empty);
        // Load-more advances pageNo before requesting; onError steps it back if that page fails.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            switch (type) {
                case 0:
                    loadPage(pageNo);
                    break;
                case 1:
                    loadPageByType(pageNo);
                    break;
            }
        }, rvList);

        // Initial load for the current type. If setDateRange already started a request above, this
        // one disposes it on subscribe.
        switch (type) {
            case 0:
                loadPage(1);
                break;
            case 1:
                loadPageByType(1);
                break;
        }
    }

    /**
     * Turns the date list into startDate, endDate and the label. Two dates A and B give start A,
     * end B and "A 至 B". One date gives a single-day range. Any other size clears both dates and
     * shows 全部. It then sets custom mode, resets to page 1, reloads and updates the label last.
     */
    private void setDateRange(List<String> item) {
        StringBuilder rangeDate = new StringBuilder();
        if (item.size() == 2) {
            for (int j = 0; j < item.size(); j++) {
                if (j != 0) {
                    rangeDate.append(" 至 ");
                }
                rangeDate.append(item.get(j));
                if (j == 0) {
                    startDate = item.get(0);
                } else {
                    endDate = item.get(1);
                }
            }
        } else if (item.size() == 1) {
            rangeDate.append(item.get(0));
            startDate = endDate = item.get(0);
        } else {
            rangeDate.append("全部");
            startDate = "";
            endDate = "";
        }
        dateType = -1;
        pageNo = 1;
        switch (type) {
            case 0:
                loadPage(1);
                break;
            case 1:
                loadPageByType(1);
                break;
        }
        tvTime.setText(rangeDate.toString());
    }

    /**
     * Builds the request for getGoodsColor. Dates are sent only when non-empty, searchName only
     * when the search box has text, and productId, page, pageSize and dateType always. The map is
     * signed through SignedParamsBuilder before the call.
     */
    private void loadPage(int page) {
        if (productId == 0) {
            showToast("产品有误");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        params.put("pageNo", page);
        params.put("pageSize", pageSize);
        params.put("dateType", dateType);
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            params.put("searchName", etSearch.getText().toString());
        }

        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new HomeApiImpl().getGoodsColor(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GoodsColorEntity>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        replacePageRequest(d);
                    }

                    @Override
                    public void onNext(BaseResponse<GoodsColorEntity> response) {
                        super.onNext(response);
                        // Page 1 replaces the list, so a filter change never mixes old rows with
                        // new ones; later pages append.
                        if (page == 1 && productList.size() > 0) {
                            productList.clear();
                        }
                        productList.addAll(response.getData().getProductList());

                        // All six totals are rewritten from every response, later pages included.
                        activityRef.get().tvGj.setText(response.getData().getTotalKg());
                        activityRef.get().tvMi.setText(response.getData().getTotalRice());
                        activityRef.get().tvMa.setText(response.getData().getTotalCode());
                        activityRef.get().tvTotal.setText(response.getData().getTotalAll());
                        activityRef.get().tvCount.setText(response.getData().getTotalNumber());
                        activityRef.get().tvMoney.setText(response.getData().getTotalPrice());

                        // With pageSize 15, a page of 9 rows ends load-more, while exactly 15
                        // leaves it enabled. A final page of exactly 15 rows therefore leads to
                        // one more request that returns fewer.
                        if (response.getData().getProductList().size() < pageSize) {
                            activityRef.get().adapter.loadMoreEnd();
                        } else {
                            activityRef.get().adapter.loadMoreComplete();
                        }
                        activityRef.get().adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                        if (page > 1) {
                            pageNo = page - 1;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Same parameters, signing and page handling as loadPage, sent to getSheetClothColorList
     * instead. type chooses between the two for every load, so changes to one usually belong in
     * both.
     */
    private void loadPageByType(int page) {
        if (productId == 0) {
            showToast("产品有误");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        params.put("pageNo", page);
        params.put("pageSize", pageSize);
        params.put("dateType", dateType);
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            params.put("searchName", etSearch.getText().toString());
        }

        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, params);
        new HomeApiImpl().getSheetClothColorList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GoodsColorEntity>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        replacePageRequest(d);
                    }

                    @Override
                    public void onNext(BaseResponse<GoodsColorEntity> response) {
                        super.onNext(response);
                        // As in loadPage, page 1 replaces the shared list before the rows are
                        // added.
                        if (page == 1 && productList.size() > 0) {
                            productList.clear();
                        }
                        productList.addAll(response.getData().getProductList());

                        activityRef.get().tvGj.setText(response.getData().getTotalKg());
                        activityRef.get().tvMi.setText(response.getData().getTotalRice());
                        activityRef.get().tvMa.setText(response.getData().getTotalCode());
                        activityRef.get().tvTotal.setText(response.getData().getTotalAll());
                        activityRef.get().tvCount.setText(response.getData().getTotalNumber());
                        activityRef.get().tvMoney.setText(response.getData().getTotalPrice());

                        // Same last-page rule: fewer rows than pageSize ends load-more.
                        if (response.getData().getProductList().size() < pageSize) {
                            activityRef.get().adapter.loadMoreEnd();
                        } else {
                            activityRef.get().adapter.loadMoreComplete();
                        }
                        activityRef.get().adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                        if (page > 1) {
                            pageNo = page - 1;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }
}
