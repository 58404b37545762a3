/*
 * Shows a per-salesperson sales analysis as a summary rate in tvRate and a paged list of
 * SalespersonAnalysisEntity rows, both filtered by the same dateType, optional startDate/endDate
 * range and optional companyShopId. initViews reads dateType from the intent, wires the list,
 * search box and load-more, then fires loadCompanyShops, loadSummary and loadDetailList. The date
 * popups and the shop dialog each write the shared filter fields, reset page to 1 and reload both
 * requests, while search and load-more reload only the list. page is shared state: it names the
 * list page being fetched and is read again when replies arrive.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ColorConversionDetailEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.Entity.SalespersonAnalysisEntity;
import com.project.buxiaosheng.View.adapter.SalesAnalysisDetailAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.analysis.AnalysisApi;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.member.MemberApiImpl;
import com.project.buxiaosheng.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务员销售分析详情
 */
public class SalesAnalysisDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;

    /**
     * Sent as pageNo; every filter change resets it to 1, and load-more increments it before
     * calling loadDetailList.
     */
    private int page = 1;
    private SalesAnalysisDetailAdapter salesAdapter;//列表适配器
    /**
     * Backing list handed to the adapter; it is only cleared and appended in place, so the adapter
     * keeps working on the same object.
     */
    private List<SalespersonAnalysisEntity> salespersonList = new ArrayList<>();//销售列表
    /**
     * Dates last picked in either date popup, handed to whichever popup opens next.
     */
    private List<String> dateList = new ArrayList<>();//时间列表
    /**
     * Period code from the intent extra "type" (default 1); both requests always send it as
     * dateType, and showPeriodLabel turns values 1 to 4 into a label.
     */
    private int dateType = 1;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Explicit range bounds; an empty string leaves the key out of both requests, so the server
     * gets dateType alone, and a single picked date sets both bounds to that date.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * Options for the shop filter dialog; the leading entry carries value 0, which means no shop
     * filter.
     */
    private List<OptionItem> shopList = new ArrayList<>();
    /**
     * When this is 0, no companyShopId is sent; any other value is added to both the summary and
     * the list request.
     */
    private int companyShopId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_analysis_detail;
    }

    // 加载公司抬头列表
    private void loadCompanyShops() {
        // Runs once from initViews; the reply decides whether the filter button is shown and fills
        // shopList.
        MemberApiImpl api = new MemberApiImpl();
        api.getCompanyShopList(SignedParamsBuilder
                .getInstance().buildParams(this, new HashMap<>()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<QueryCompanyShopListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<QueryCompanyShopListEntity>> t) {
                        super.onNext(t);
                        if (t.getCode() == 200) {
                            // With no shops there is nothing to choose, so the filter stays hidden
                            // and shopList stays empty.
                            if (t.getData() == null || t.getData().size() == 0) {
                                tvFilter.setVisibility(View.GONE);
                                return;
                            }
                            int staffPost = UserManager.getInstance().getStaffPost(context);
                            // Only staff post 1 gets the filter; for every other post, initViews
                            // has already pinned companyShopId to the user's own shop.
                            switch (staffPost) {
                                case 1:
                                    tvFilter.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    tvFilter.setVisibility(View.GONE);
                                    break;
                            }

                            // The value-0 leading option is added only while the list is empty, so
                            // it cannot appear twice; the shop rows after it are appended on every
                            // successful reply.
                            if (shopList.size() == 0) {
                                shopList.add(new OptionItem("\u5168\u90e8\u95e8\u5e97", 0));
                            }

                            for (int i = 0; i < t.getData().size(); i++) {
                                shopList.add(new OptionItem(t.getData().get(i).getName(), t.getData().get(i).getId()));
                            }
                        } else {
                            showToast(t.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("\u83b7\u53d6\u516c\u53f8\u62ac\u5934\u5931\u8d25");
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_date, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.exitWithConfirm();
                break;
            case R.id.iv_date://点击日期选择
                // Opens the preset range popup below the toolbar, seeded with the current
                // selection; its listener is attached after it is shown.
                DateRangePopup dateRangePopup = new DateRangePopup(this, dateList);
                dateRangePopup.showAsDropDown(mToolbar);
                dateRangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dates) {
                        dateList.clear();
                        if (dates != null) {
                            dateList.addAll(dates);
                            // One date d makes a single-day range (start = end = d); two dates d0
                            // and d1 give start d0, end d1 and a label joining both with the
                            // format's separator; any other count only shows a toast and returns
                            // without reloading.
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTime.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTime.setText(String.format("%s \u81f3 %s", dates.get(0), dates.get(1)));
                            } else {
                                showToast("\u8bf7\u9009\u62e9\u65f6\u95f4");
                                return;
                            }
                        } else {
                            // A null selection drops the explicit range, so requests fall back to
                            // dateType alone, and so does the label.
                            startDate = "";
                            endDate = "";
                            showPeriodLabel();
                        }
                        // Each accepted change restarts at page 1, so loadDetailList replaces the
                        // rows rather than appending, and then both requests reload.
                        page = 1;
                        loadSummary();
                        loadDetailList();
                    }

                    @Override
                    public void onCustomDate() {
                        // Posted to the UI thread because it dismisses one popup and shows another
                        // anchored to the toolbar.
                        runOnUiThread(() -> {
                            dateRangePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(context, dateList);
                            dateFilterPopup.showAsDropDown(mToolbar);
                            dateFilterPopup.setOnResultListener(dates -> {
                                // Keeps the popup's own list object instead of copying it; the
                                // label comes from DateUtil.joinRange over that same list.
                                dateList = dates;
                                tvTime.setText(DateUtil.getInstance().joinRange(dateList));
                                // Same mapping as the preset popup, except that a count other than
                                // one or two clears the range and still reloads, so the requests
                                // fall back to dateType.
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
                                page = 1;
                                loadSummary();
                                loadDetailList();
                            });
                        });
                    }
                });
                break;
            case R.id.tv_filter:
                // The dialog lists shopList as loaded so far; picking an option stores its value,
                // so the leading value-0 option removes the shop filter.
                ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, shopList);
                choiceListDialog.setOnChoiceListSelectListener(option -> {
                    companyShopId = option.getValue();
                    // Returns to page 1 so the list is replaced; list and summary both reload
                    // because both send companyShopId.
                    page = 1;
                    loadDetailList();
                    loadSummary();
                });
                choiceListDialog.showList();
                break;
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("\u4e1a\u52a1\u5458\u5206\u6790\u8be6\u60c5");
        tvOne.setText("\u4e1a\u52a1\u5458");

        dateType = getIntent().getIntExtra("type", 1);//获取时间类型

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares salespersonList; the empty view appears whenever that list has no
        // rows.
        salesAdapter = new SalesAnalysisDetailAdapter(R.layout.adapter_sales_analysis_item, salespersonList);//初始化适配器
        salesAdapter.bindToRecyclerView(rvList);
        salesAdapter.setEmptyView(R.layout.view_no_data);
        //添加加载更多的监听
        salesAdapter.setOnLoadMoreListener(() -> {
            // Advances page before requesting; if that request fails, loadDetailList steps page
            // back so the next scroll asks for the same page again.
            page++;
            loadDetailList();//加载更多列表
        }, rvList);

        //搜索输入回车监听
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action reloads, and only the list, since the summary never sends
            // searchName; returning true consumes every editor action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                loadDetailList();
            }
            return true;
        });

        //时间类型
        showPeriodLabel();

        // Posts other than 1 are held to their own shop; this runs before the first loads, so
        // those requests already carry companyShopId.
        if (UserManager.getInstance().getStaffPost(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }

        // The three requests run side by side; the shop list does not hold back the first summary
        // or list load.
        loadCompanyShops();

        loadSummary();//加载分析汇总
        loadDetailList();//加载分析列表
    }

    /**
     * Sets tvTime from dateType alone: 1 gives today, 2 the month range, 3 the quarter range and 4
     * the year range, all from DateUtil; any other value leaves the text unchanged.
     */
    private void showPeriodLabel() {
        switch (dateType) {
            case 1:
                tvTime.setText(DateUtil.getInstance().getToday());
                break;
            case 2:
                tvTime.setText(DateUtil.getInstance().getCurrentMonthRange());
                break;
            case 3:
                tvTime.setText(DateUtil.getInstance().getCurrentQuarterRange());
                break;
            case 4:
                tvTime.setText(DateUtil.getInstance().getCurrentYearRange());
                break;
        }
    }

    /**
     * 加载分析汇总比例
     */
    private void loadSummary() {
        // Builds the same filter keys as loadDetailList without paging or searchName, signs them
        // and shows the returned sum rate.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("dateType", dateType);
        if (!TextUtils.isEmpty(startDate)) {
            hashMap.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            hashMap.put("endDate", endDate);
        }
        if (companyShopId != 0) {
            hashMap.put("companyShopId", companyShopId);
        }

        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, hashMap);
        AnalysisApi analysisApi = new AnalysisApi();
        analysisApi.getSalespersonSummary(params).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ColorConversionDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ColorConversionDetailEntity> data) {
                        dismissDialog();
                        super.onNext(data);
                        if (data != null) {
                            if (data.getCode() == 200) {
                                // The rate is shown as returned with a percent sign appended; for
                                // example, a sum rate of 12.5 shows as "12.5%".
                                tvRate.setText(data.getData().getSumRate() + "%");
                            } else {
                                showToast(data.getMessage());
                            }
                        } else {
                            showToast("\u83b7\u53d6\u8be6\u60c5\u4fe1\u606f\u5931\u8d25");
                        }
                    }
                });
    }

    /**
     * 加载明细列表
     */
    private void loadDetailList() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Sends pageNo, a fixed pageSize of 15, searchName when the box is not empty, and the
        // shared range and shop keys.
        hashMap.put("dateType", dateType);
        hashMap.put("pageNo", page);
        hashMap.put("pageSize", 15);
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            hashMap.put("searchName", etSearch.getText().toString());
        }
        if (!TextUtils.isEmpty(startDate)) {
            hashMap.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            hashMap.put("endDate", endDate);
        }
        if (companyShopId != 0) {
            hashMap.put("companyShopId", companyShopId);
        }
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, hashMap);
        // Records the page this request is for, so the reply can be compared with page once it
        // arrives.
        final int requestPage = page;
        AnalysisApi analysisApi = new AnalysisApi();
        analysisApi.getSalespersonList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SalespersonAnalysisEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only a first-page load shows the loading dialog; load-more requests show
                        // none.
                        if (page == 1) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<List<SalespersonAnalysisEntity>> data) {
                        // Checks page at reply time, not requestPage, to decide whether to close
                        // the dialog.
                        if (page == 1) {
                            dismissDialog();
                        }
                        super.onNext(data);
                        // A later page that answers after a search or filter went back to page 1 is dropped.
                        if (requestPage != page) return;
                        if (data != null) {
                            if (data.getCode() == 200) {
                                // A page-1 reply replaces the rows; replies for later pages
                                // append.
                                if (page == 1) {
                                    if (salespersonList.size() > 0) salespersonList.clear();
                                }
                                salespersonList.addAll(data.getData());
                                salesAdapter.notifyDataSetChanged();
                                // An empty page ends load-more, while any non-empty page completes
                                // it, even one shorter than 15 rows; for example, 20 rows take
                                // pages 1 and 2, and page 3 coming back empty ends loading.
                                if (data.getData().size() > 0) {
                                    salesAdapter.loadMoreComplete();
                                } else {
                                    salesAdapter.loadMoreEnd();
                                }
                            } else {
                                // Example: if page 3 fails, page drops back to 2 and load-more is
                                // marked failed, so the next attempt asks for page 3 again; a
                                // failing page 1 only shows a toast.
                                if (page > 1) {
                                    page--;
                                    salesAdapter.loadMoreFail();
                                }
                                showToast(data.getMessage());
                            }
                        } else {
                            showToast("\u83b7\u53d6\u8be6\u7ec6\u5217\u8868\u6570\u636e\u5931\u8d25");
                        }

                    }
                });
    }
}
