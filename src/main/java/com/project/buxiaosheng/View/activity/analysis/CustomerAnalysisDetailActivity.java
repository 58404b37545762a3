/*
 * Shows a paged list of per-customer rate entries plus a summary rate, filtered by the period type
 * from the launching intent, an optional custom date range, an optional shop and an optional
 * search name. initViews wires the adapter's load-more callback and the search key, then starts
 * three requests: the shop list for the filter dialog, the summary, and the first list page. Every
 * filter change (shop pick, date pick, search) resets pageNo to 1 and reloads, while load-more
 * raises it. Both request builders read the shared fields dateType, startDate, endDate,
 * companyShopId and pageNo, so these must be set before each reload.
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
import com.project.buxiaosheng.Entity.CustomerAnalysisRateListEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.View.adapter.CustomerAnalysisDetailAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.analysis.AnalysisApi;
import com.project.buxiaosheng.member.MemberApiImpl;
import com.project.buxiaosheng.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerAnalysisDetailActivity extends BaseActivity {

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
    @BindView(R.id.mToolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Page number sent with the list request. It starts at 1, is raised by load-more, is reset to
     * 1 by every filter change, and is stepped back when a later page comes back with a non-200
     * code.
     */
    private int pageNo = 1;
    /**
     * Each list request raises this counter and keeps its own copy. A response whose copy no
     * longer matches is dropped, so only the newest request fills rateList.
     */
    private int listRequestId = 0;
    private CustomerAnalysisDetailAdapter adapter;
    /**
     * The adapter works on this same list. It is changed in place and followed by
     * notifyDataSetChanged, so the field must not be pointed at another list.
     */
    private List<CustomerAnalysisRateListEntity> rateList = new ArrayList<>();
    /**
     * Dates last picked in either date popup, passed to each popup when it is created.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Period type from the intent extra "type", default 1. Values 1 to 4 pick the today, month,
     * quarter or year label in showPeriodLabel, and the value is sent as dateType in both
     * requests.
     */
    private int dateType = 1;
    /**
     * Empty strings mean no custom range. Both dates are still sent in every request, even when
     * empty.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Options for the shop filter dialog. loadShopList fills it with a leading entry of value 0,
     * then one entry per returned shop.
     */
    private List<OptionItem> shopList = new ArrayList<>();
    /**
     * 0 means no shop filter, and both requests then leave out companyShopId.
     */
    private int companyShopId = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_analysis_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("客户分析详情");
        tvOne.setText("客户");
        dateType = getIntent().getIntExtra("type",1);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomerAnalysisDetailAdapter(R.layout.customer_analysis_detail_list_item, rateList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.empty_view);
        // Load-more asks for the next page. The response handler appends because the captured
        // requestPage is above 1.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadRateList();

        }, rvList);
        // A search action restarts at page 1, so the list is replaced rather than appended. Other
        // editor actions are consumed without effect because the listener always returns true.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = 1;
                loadRateList();
            }
            return true;
        });

        // Shows the intent's period label until a custom range is chosen.
        showPeriodLabel();
        // users not allowed to see every shop are restricted to their own shop
        if (UserManager.getInstance().getShopPermission(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }
        // All three requests start here. The summary and first page already use the shop id set
        // just above.
        loadShopList();
        loadRateSummary();
        loadRateList();
    }

    /**
     * Sets tvTime from dateType. Any value outside 1 to 4 leaves the label unchanged.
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

    @OnClick({R.id.iv_back, R.id.tv_filter, R.id.iv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_filter:
                // The dialog is built from shopList, which stays empty until loadShopList
                // succeeds.
                ChoiceListDialog choiceDialog = new ChoiceListDialog(CustomerAnalysisDetailActivity.this, shopList);
                choiceDialog.setOnChoiceListSelectListener(option -> {
                    // Picking the leading option sets companyShopId to 0, which removes the shop
                    // filter from both requests.
                    companyShopId = option.getValue();
                    pageNo = 1;
                    loadRateList();
                    loadRateSummary();
                });
                choiceDialog.showList();
                break;
            case R.id.iv_date:
                DateRangePopup dateRangePopup = new DateRangePopup(CustomerAnalysisDetailActivity.this, selectedDates);
                dateRangePopup.showAsDropDown(mToolbar);
                dateRangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dateList) {
                        // The selection is cleared in place first, so a null list both empties it
                        // and falls back to the intent's period label.
                        selectedDates.clear();
                        if (dateList != null) {
                            selectedDates.addAll(dateList);
                            // Example: one date X sends startDate = endDate = X, and two dates X
                            // and Y send the range X to Y.
                            if (dateList.size() == 1) {
                                startDate = dateList.get(0);
                                endDate = dateList.get(0);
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
                            // A null list clears the custom range, leaving dateType as the only
                            // period value that varies in the requests.
                            startDate = "";
                            endDate = "";
                            showPeriodLabel();
                        }
                        pageNo = 1;
                        loadRateSummary();
                        loadRateList();
                    }

                    @Override
                    public void onCustomDate() {
                        // Wraps the popup swap in runOnUiThread, so dismissing one popup and
                        // showing the next run on the main thread.
                        runOnUiThread(() -> {
                            dateRangePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(context, selectedDates);
                            dateFilterPopup.showAsDropDown(mToolbar);
                            dateFilterPopup.setOnResultListener(dates -> {
                                // Unlike the other popup, this one replaces selectedDates with the
                                // returned list. A count other than 1 or 2 clears the range but
                                // still reloads.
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
                                pageNo = 1;
                                loadRateSummary();
                                loadRateList();
                            });
                        });
                    }
                });
                break;
        }
    }

    /**
     * Builds the list query from the shared filter fields, signs it, and fetches on an io thread,
     * with results delivered on the main thread. Each call captures pageNo and a fresh request id,
     * so how a response is merged does not depend on later changes to pageNo.
     */
    private void loadRateList() {
        Map<String, Object> map = new HashMap<>();
        map.put("dateType", dateType);
        map.put("pageNo", pageNo);
        // Fixed page size of 15 rows.
        map.put("pageSize", 15);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        // searchName is sent only when the box holds text.
        if (!TextUtils.isEmpty(etSearch.getText().toString()))
            map.put("searchName", etSearch.getText().toString());
        if (companyShopId != 0) {
            map.put("companyShopId", companyShopId);
        }
        // The map sent is the one returned by SignedParamsBuilder, not the raw map.
        Map<String, Object> finalMap = SignedParamsBuilder.getInstance().buildParams(this, map);
        final int requestPage = pageNo;
        final int requestId = ++listRequestId;
        new AnalysisApi().getCustomerRateList(finalMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BaseResponse<List<CustomerAnalysisRateListEntity>>>(this) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (pageNo == 1)
                            showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<List<CustomerAnalysisRateListEntity>> listBaseResponse) {
                        // The loading dialog is shown only for page 1, so it is dismissed here
                        // before the stale check, even when the response is then dropped.
                        if (requestPage == 1) dismissDialog();
                        if (requestId != listRequestId) return;
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                // Page 1 replaces the list and later pages append to it.
                                if (requestPage == 1 && rateList.size() > 0) {
                                    rateList.clear();
                                }
                                rateList.addAll(listBaseResponse.getData());
                                adapter.notifyDataSetChanged();
                                // An empty page ends load-more. Any nonempty page, even one
                                // shorter than 15 rows, lets the adapter ask for another.
                                if (listBaseResponse.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                showToast(listBaseResponse.getMessage());
                                // A failed later page undoes the pageNo increment, so the next
                                // load-more asks for the same page again.
                                if (requestPage > 1) {
                                    pageNo--;
                                    adapter.loadMoreFail();
                                }
                            }
                        } else {
                            showToast("获取详细列表数据失败");
                        }
                    }
                });
    }

    /**
     * Fetches the summary with the same date and shop filters as the list, but without paging or
     * the search name. It writes getSumRate followed by a percent sign into tvRate.
     */
    private void loadRateSummary() {
        Map<String, Object> map = new HashMap<>();
        map.put("dateType", dateType);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        if (companyShopId != 0) {
            map.put("companyShopId", companyShopId);
        }
        Map<String, Object> finalMap = SignedParamsBuilder.getInstance().buildParams(this, map);
        new AnalysisApi().getCustomerRateSummary(finalMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BaseResponse<ColorConversionDetailEntity>>(this) {

                    @Override
                    public void onNext(BaseResponse<ColorConversionDetailEntity> response) {
                        // This dismissDialog may also close the loading dialog opened by the
                        // page-1 list request, if this answer arrives first.
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                tvRate.setText(response.getData().getSumRate() + "%");

                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取详情信息失败");
                        }
                    }
                });
    }

    //加载店铺列表
    private void loadShopList() {
        // Requests the company's shops with a signed but otherwise empty parameter map.
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        MemberApiImpl api = new MemberApiImpl();
        api.getCompanyShopList(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BaseResponse<List<QueryCompanyShopListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<QueryCompanyShopListEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        if (listBaseResponse.getCode() == 200) {
                            if (listBaseResponse.getData() != null && listBaseResponse.getData().size() != 0) {
                                // The filter is shown only to users with shop permission 1. This
                                // matches initViews, which pins companyShopId for everyone else.
                                if (UserManager.getInstance().getShopPermission(context) == 1)
                                    tvFilter.setVisibility(View.VISIBLE);
                                else
                                    tvFilter.setVisibility(View.GONE);
                                // The value-0 leading option is added only while shopList is
                                // empty. Shops are appended after it on each success.
                                if (shopList.size() == 0) {
                                    shopList.add(new OptionItem("全部门店", 0));
                                }
                                for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                                    shopList.add(new OptionItem(listBaseResponse.getData().get(i).getName(), listBaseResponse.getData().get(i).getId()));
                                }
                            } else {
                                // An empty or null shop list hides the filter.
                                tvFilter.setVisibility(View.GONE);
                            }
                        } else {
                            showToast(listBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取公司抬头失败");
                    }
                });
    }
}
