/*
 * Shows one summary conversion rate and a paged list of per-customer rate rows, filtered by a
 * period type, an optional date range, the search box text and a company shop. initViews reads the
 * period type from the "type" extra, binds the adapter to rateDetails, and then starts three
 * independent requests: the shop list, the summary and page 1. The filter fields are shared state
 * read by both loadSumRate and loadRateDetails. Every filter change resets page to 1 and calls
 * both loaders again, while load-more only advances page and reloads the list.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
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

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ConversionDetailEntity;
import com.project.buxiaosheng.Entity.CustomerConversionRateDetailEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.View.adapter.CustomerConversionDetailAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.finance.FinanceRepository;
import com.project.buxiaosheng.member.MemberApiImpl;
import com.project.buxiaosheng.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 客户板布转化率详情
 */
public class CustomerConversionDetailActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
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
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_date)
    ImageView ivDate;

    /**
     * Wraps the rateDetails list itself, so changes to that list become visible after
     * notifyDataSetChanged.
     */
    private CustomerConversionDetailAdapter adapter;
    /**
     * 1-based page number sent as pageNo. It is raised before a load-more request and lowered
     * again if that request fails, so it names the last page still wanted.
     */
    private int page = 1;
    /**
     * Cleared only when a page-1 response arrives, so the old rows stay on screen until the new
     * first page replaces them.
     */
    private List<CustomerConversionRateDetailEntity> rateDetails = new ArrayList<>();
    /**
     * Last choice from the date popups, handed back to them so they can show it.
     */
    private List<String> dates = new ArrayList<>();
    /**
     * Period selector sent with both requests. showPeriodLabel maps 1 to today, 2 to the month, 3
     * to the quarter and 4 to the year.
     */
    private int dateType = 1;
    /**
     * Empty means no custom range, and empty values are not sent.
     */
    private String startDate = "", endDate = "";
    /**
     * Options for the shop dialog. The first entry is "全部门店" with value 0.
     */
    private List<OptionItem> shops = new ArrayList<>();
    /**
     * 0 means no shop filter, because a 0 is never put into the request maps.
     */
    private int companyShopId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_conversion_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("客户板布转化率详情");
        // Falls back to 1 (today) when the extra is absent.
        dateType = getIntent().getIntExtra("type", 1);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomerConversionDetailAdapter(R.layout.listitem_customer_conversion_detail, rateDetails);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.layout_response_empty);
        // Raises page before loading. If the request fails, loadRateDetails lowers it again.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadRateDetails();
        }, rvList);

        // A search action restarts at page 1. The listener returns true for every action id, so
        // all editor actions count as handled.
        etSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                loadRateDetails();
            }
            return true;
        });

        showPeriodLabel();

        // Users whose type is not 1 are pinned to their own shop. loadCompanyShops also shows the
        // filter button only for type 1.
        if (UserManager.getInstance().getUserType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }
        // These three requests are not chained, so their responses can arrive in any order.
        loadCompanyShops();
        loadSumRate();
        loadRateDetails();
    }

    /**
     * Any dateType outside 1–4 leaves the label as it is.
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

    // 加载公司抬头
    private void loadCompanyShops() {
        // Sends a signed request with no filter keys.
        new MemberApiImpl().getCompanyShopList(SignedParamsBuilder.getInstance().buildParams(this, new HashMap<String, Object>()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<QueryCompanyShopListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<QueryCompanyShopListEntity>> response) {
                        super.onNext(response);
                        if (response.getCode() == 200) {
                            // With no shops, the filter button is hidden for every user type.
                            if (response.getData() == null || response.getData().size() == 0) {
                                tvFilter.setVisibility(View.GONE);
                            } else {
                                if (UserManager.getInstance().getUserType(context) == 1) {
                                    tvFilter.setVisibility(View.VISIBLE);
                                } else {
                                    tvFilter.setVisibility(View.GONE);
                                }
                                // The "全部门店" entry is added only while the list is empty, so it
                                // stays first ahead of the shops from the response.
                                if (shops.size() == 0) {
                                    shops.add(new OptionItem("全部门店", 0));
                                }
                                for (int i = 0; i < response.getData().size(); i++) {
                                    shops.add(new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId()));
                                }
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取公司抬头失败");
                    }
                });
    }

    /**
     * Builds the request with a page size of 15 and adds the search text, dates and shop only when
     * they are set. requestPage records which page this call asked for.
     */
    private void loadRateDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", page);
        map.put("pageSize", 15);
        map.put("dateType", dateType);
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            map.put("searchName", etSearch.getText().toString());
        }
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        if (companyShopId != 0) {
            map.put("companyShopId", companyShopId);
        }
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        final int requestPage = page;
        FinanceRepository api = new FinanceRepository();
        api.fetchCustomerConversionRateDetailList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CustomerConversionRateDetailEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only page 1 shows the blocking loading dialog, because load-more relies
                        // on the adapter's footer.
                        if (requestPage == 1) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<List<CustomerConversionRateDetailEntity>> response) {
                        // The dialog is closed before the stale check, so a dropped page-1 reply
                        // still closes it.
                        if (requestPage == 1) {
                            dismissDialog();
                        }
                        super.onNext(response);
                        // Drops a response that is no longer wanted. For example, a load-more asks
                        // for page 2, and then a search sets page to 1. When the page-2 reply
                        // arrives, 2 != 1, so it is ignored.
                        if (requestPage != page) {
                            return;
                        }
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // A first page replaces the rows, and later pages append to them.
                                if (page == 1 && rateDetails.size() > 0) {
                                    rateDetails.clear();
                                }
                                rateDetails.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // Only an empty page ends paging. A short page, such as 7 rows of
                                // 15, keeps load-more on, so the end is found by one more request
                                // that comes back empty.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                showToast(response.getMessage());
                                // Rolls back page so that the next load-more asks for the same
                                // page again.
                                if (requestPage > 1) {
                                    page--;
                                    adapter.loadMoreFail();
                                }
                            }
                        } else {
                            showToast("获取产品信息失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls back only if this request is still the current one. A failed page
                        // 1 leaves the existing rows untouched.
                        if (requestPage > 1 && requestPage == page) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    // 获取转化率汇总
    private void loadSumRate() {
        // Uses the same filters as the list but without paging or search text, so the summary
        // ignores the search box.
        Map<String, Object> map = new HashMap<>();
        map.put("dateType", dateType);
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        if (companyShopId != 0) {
            map.put("companyShopId", companyShopId);
        }
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        FinanceRepository api = new FinanceRepository();
        api.fetchConversionDetailSummary(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ConversionDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ConversionDetailEntity> response) {
                        // Closes the loading dialog on every summary reply, including one that
                        // arrives while page 1 is still loading.
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Appends a percent sign to the server value, so 12.5 is shown as
                                // "12.5%".
                                tvRate.setText(String.format("%s%%", response.getData().getSumRate()));
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取详情信息失败");
                        }
                    }
                });
    }

    /**
     * One handler serves three views and branches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_date, R.id.tv_filter})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_date:
                // Receives the current dates so the popup can show the previous choice.
                DateRangePopup dateRangePopup = new DateRangePopup(this, dates);
                dateRangePopup.showAsDropDown(mToolbar);
                dateRangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> date) {
                        // Cleared before the new selection is copied in.
                        dates.clear();
                        // A null selection drops the custom range, and the label goes back to
                        // the period of dateType.
                        if (date == null) {
                            startDate = "";
                            endDate = "";
                            showPeriodLabel();
                        } else {
                            dates.addAll(date);
                            // One date makes a single-day range and two dates make a range. Any
                            // other size shows a toast and returns without reloading, and
                            // startDate and endDate keep their old values.
                            if (date.size() == 1) {
                                startDate = date.get(0);
                                endDate = date.get(0);
                                tvTime.setText(date.get(0));
                            } else if (date.size() == 2) {
                                startDate = date.get(0);
                                endDate = date.get(1);
                                tvTime.setText(String.format("%s 至 %s", date.get(0), date.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        }
                        // A new range restarts at page 1 and refreshes both the summary and the
                        // list.
                        page = 1;
                        loadSumRate();
                        loadRateDetails();
                    }

                    @Override
                    public void onCustomDate() {
                        // Runs the popup swap on the main thread, whatever thread delivers the
                        // callback.
                        runOnUiThread(() -> {
                            dateRangePopup.dismiss();
                            DateFilterPopup filterPopup = new DateFilterPopup(context, dates);
                            filterPopup.showAsDropDown(mToolbar);
                            filterPopup.setOnResultListener(result -> {
                                // Takes the result list itself. A size other than 1 or 2 clears
                                // the range, so only dateType then applies.
                                dates = result;
                                tvTime.setText(DateUtil.getInstance().joinRange(dates));
                                if (result.size() == 1) {
                                    startDate = result.get(0);
                                    endDate = startDate;
                                } else if (result.size() == 2) {
                                    startDate = result.get(0);
                                    endDate = result.get(1);
                                } else {
                                    startDate = "";
                                    endDate = "";
                                }
                                page = 1;
                                loadSumRate();
                                loadRateDetails();
                            });
                        });
                    }
                });
                break;
            case R.id.tv_filter:
                // Picking "全部门店" sets companyShopId to 0, which removes the shop filter from both
                // requests.
                ChoiceListDialog dialog = new ChoiceListDialog(this, shops);
                dialog.setOnChoiceListSelectListener(item -> {
                    companyShopId = item.getValue();
                    page = 1;
                    loadRateDetails();
                    loadSumRate();
                });
                dialog.showList();
                break;
        }
    }
}
