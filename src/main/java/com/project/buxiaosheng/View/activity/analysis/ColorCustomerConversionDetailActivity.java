/*
 * Shows a customer colour-card conversion screen with an overall rate in tvRate and a paged,
 * searchable list of customer rows. Both come from requests that share the same period (dateType),
 * optional date range and optional shop filter. initViews sets up the list, reads the period,
 * fixes the shop for non-role-1 accounts, then loads the shop options, the rate and the first
 * page. The date popups and the shop dialog update startDate, endDate or companyShopId, reset
 * pageNo to 1 and reload both requests. pageNo and queryVersion are shared by the load-more
 * callback and the list responses, so stale first-page results are dropped and a failed page is
 * asked for again.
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
import com.project.buxiaosheng.Entity.ColorRateIndexEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.View.adapter.ColorCustomerConversionDetailAdapter;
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

/**
 * 客户色卡转化率详情
 */
public class ColorCustomerConversionDetailActivity extends BaseActivity {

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

    @BindView(R.id.m_toolbar)
    RelativeLayout mToolbar;
    /**
     * Built over customerPanelList by reference; rows are changed in that list in place and then
     * announced with notifyDataSetChanged, so the list field must keep pointing at the same
     * object.
     */
    private ColorCustomerConversionDetailAdapter adapter;

    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * 1-based page number sent with each list request. It goes up before a load-more, back to 1 on
     * any new search or filter, and back down by one when a later page fails.
     */
    private int pageNo = 1;
    /**
     * Incremented by every first-page request. Each response remembers the value it started with
     * and is ignored once the value has moved on, so an older query cannot overwrite a newer one.
     */
    private int queryVersion = 0;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Rows shown by the adapter; cleared on a successful page 1 and appended to for later pages.
     */
    private List<ColorRateIndexEntity.CustomerPanelListBean> customerPanelList = new ArrayList<>();
    /**
     * Dates last chosen in either date popup, handed back to them so they open with that choice.
     */
    private List<String> selectedDates = new ArrayList<>();
    private int dateType = 1;
    /**
     * Empty means the date is left out of both requests, so the server only gets dateType.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Options for the shop dialog: an all-shops entry with value 0, followed by each shop's name
     * and id.
     */
    private List<OptionItem> companyShopFilters = new ArrayList<>();
    /**
     * 0 means no companyShopId parameter is sent, which is also what the all-shops option selects.
     */
    private int companyShopId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_color_customer_conversion_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("客户色卡转化率详情");
        // The "type" extra selects the period, defaulting to 1. showPeriodLabel maps 1 to today,
        // 2 to this month, 3 to this quarter and 4 to this year. Any other value leaves the time
        // label unset but is still sent as dateType.
        dateType = getIntent().getIntExtra("type", 1);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ColorCustomerConversionDetailAdapter(R.layout.item_color_customer_conversion_detail, customerPanelList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.item_empty);
        // The page number is raised before the request; both failure paths in loadCustomerPanel
        // lower it again so the next scroll retries the same page.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadCustomerPanel();
        }, rvList);

        // The search action restarts paging at page 1 with the current text; the listener returns
        // true for every action, so each editor action counts as handled.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = 1;
                loadCustomerPanel();
            }
            return true;
        });

        showPeriodLabel();
        // Accounts not allowed to pick a shop are fixed to their own shop
        if(UserManager.getInstance().getUserRole(this)!=1){
            this.companyShopId=UserManager.getInstance().getCompanyShopId(this);
        }

        // The shop list loads separately; the rate and first page are requested right away using
        // the companyShopId already set above.
        loadCompanyShops();

        loadConversionRate();
        loadCustomerPanel();
    }

    /**
     * Sets the time label from dateType; a value outside 1 to 4 matches no case and leaves the
     * label unchanged.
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
     * Fills companyShopFilters from the shop list and decides whether the shop filter is shown:
     * only when at least one shop comes back and the user's role is 1.
     */
    private void loadCompanyShops(){
        new MemberApiImpl().getCompanyShopList(SignedParamsBuilder.getInstance()
                .buildParams(this, new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<QueryCompanyShopListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<QueryCompanyShopListEntity>> dataBaseResponse) {
                        super.onNext(dataBaseResponse);
                        if (dataBaseResponse.getCode() == 200) {
                            if(dataBaseResponse.getData()==null||dataBaseResponse.getData().size()==0){
                                tvFilter.setVisibility(View.GONE);
                            } else {
                                int roleId = UserManager.getInstance().getUserRole(context);
                                if(roleId==1){
                                    tvFilter.setVisibility(View.VISIBLE);
                                } else {
                                    tvFilter.setVisibility(View.GONE);
                                }
                                // The all-shops entry is added only while the list is empty, so it
                                // stays first; each shop from the response is then appended after
                                // it.
                                if(companyShopFilters.size()==0){
                                    companyShopFilters.add(new OptionItem("全部门店", 0));
                                }
                                for(int i=0;i<dataBaseResponse.getData().size();i++){
                                    companyShopFilters.add(new OptionItem(dataBaseResponse.getData().get(i).getName(),dataBaseResponse.getData().get(i).getId()));

                                }
                            }
                        } else {
                            showToast( dataBaseResponse.getMessage());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast( "获取公司抬头失败");
                    }
                });
    }

    /**
     * 客户色卡转化率详情
     */
    private void loadCustomerPanel(){
        // Page size is fixed at 15. Search text, dates and shop are added only when set, so an
        // empty box or cleared range sends no key at all.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageNo", pageNo);
        paramsMap.put("pageSize", 15);
        paramsMap.put("dateType", dateType);
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            paramsMap.put("searchName", etSearch.getText().toString());
        }
        if (!TextUtils.isEmpty(startDate)) {
            paramsMap.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            paramsMap.put("endDate", endDate);
        }
        if(companyShopId!=0){
            paramsMap.put("companyShopId", companyShopId);
        }
        Map<String, Object> params = SignedParamsBuilder.getInstance()
                .buildParams(this, paramsMap);

        // Page and version are captured now because pageNo and queryVersion can change before the
        // response arrives. Example: page 2 is loading under version 1 when a search starts page 1
        // as version 2; the page-2 response still holds 1, so it is dropped instead of being
        // appended to the new results.
        final int requestPage = pageNo;
        // Only a first-page request starts a new version; later pages reuse the current one so
        // they remain valid for the same query.
        final int requestVersion = pageNo == 1 ? ++queryVersion : queryVersion;
        new AnalysisApi().getCustomerPanelList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ColorRateIndexEntity.CustomerPanelListBean>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog is shown only for page 1; later pages use the
                        // adapter's load-more footer.
                        if (requestPage == 1) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<List<ColorRateIndexEntity.CustomerPanelListBean>> dataBaseResponse) {
                        // The version check comes before dismissDialog so a stale reply cannot
                        // close the dialog of the newer request.
                        if (requestVersion != queryVersion) {
                            return;
                        }
                        if (requestPage == 1) {
                            dismissDialog();
                        }
                        super.onNext(dataBaseResponse);
                        if (dataBaseResponse != null) {
                            if (dataBaseResponse.getCode() == 200) {
                                // On page 1 the old rows are replaced instead of appended to.
                                if (requestPage == 1 && customerPanelList.size() > 0) {
                                    customerPanelList.clear();
                                }
                                customerPanelList.addAll(dataBaseResponse.getData());
                                adapter.notifyDataSetChanged();
                                // A page with rows lets the next scroll ask for pageNo + 1; an
                                // empty page ends load-more. With 15 rows on page 1 and none on
                                // page 2, the second reply stops further paging.
                                if (dataBaseResponse.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                showToast( dataBaseResponse.getMessage());
                                // For a failed later page the page number is rolled back and the
                                // footer shows the failure; a failed page 1 only shows the
                                // message.
                                if (requestPage > 1) {
                                    pageNo--;
                                    adapter.loadMoreFail();
                                }
                            }
                        } else {
                            showToast( "获取产品信息失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network error rolls back the page only if this request is still
                        // current and was not page 1, matching the error-code branch above.
                        if (requestVersion == queryVersion && requestPage > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * 客户色卡转化率
     */
    private void loadConversionRate() {
        // Uses the same period, date and shop filters as the list, but no paging or search text,
        // so the rate does not follow the search box.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("dateType", dateType);
        if (!TextUtils.isEmpty(startDate)) {
            paramsMap.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            paramsMap.put("endDate", endDate);
        }
        if(companyShopId!=0){
            paramsMap.put("companyShopId", companyShopId);
        }
        Map<String, Object> params = SignedParamsBuilder.getInstance()
                .buildParams(this, paramsMap);
        new AnalysisApi().getColorConversionDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ColorConversionDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ColorConversionDetailEntity> dataBaseResponse) {
                        // This call also closes the loading dialog opened by the first-page list
                        // request, whichever reply comes first.
                        dismissDialog();
                        super.onNext(dataBaseResponse);
                        if (dataBaseResponse != null) {
                            if (dataBaseResponse.getCode() == 200) {
                                // "%%" prints a literal percent sign after the value, so a sumRate
                                // of 12.5 shows as "12.5%".
                                tvRate.setText(String.format("%s%%", dataBaseResponse.getData().getSumRate()));
                            } else {
                                showToast( dataBaseResponse.getMessage());
                            }
                        } else {
                            showToast( "获取详情信息失败");
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_date, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_date:
                // The popup opens with the dates chosen last time.
                DateRangePopup dateRangePopup = new DateRangePopup(ColorCustomerConversionDetailActivity.this, selectedDates);
                dateRangePopup.showAsDropDown(mToolbar);
                dateRangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dates) {
                        // The returned dates are copied into selectedDates before their count is
                        // checked.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            // A single date becomes a one-day range, with start and end both set
                            // to it.
                            if(dates.size()==1){
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTime.setText(dates.get(0));
                            } else if(dates.size()==2){
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                            } else {
                                // Any other count shows a prompt and returns before reloading, so
                                // startDate, endDate and the data stay as they were.
                                showToast( "请选择时间");
                                return;
                            }

                        } else {
                            // A null result clears the range, so only dateType is sent, and the
                            // label shows its period.
                            startDate = "";
                            endDate = "";
                            showPeriodLabel();
                        }
                        // Every accepted change restarts paging and reloads the rate and the list
                        // together.
                        pageNo = 1;
                        loadConversionRate();
                        loadCustomerPanel();
                    }

                    @Override
                    public void onCustomDate() {
                        // Closes the range popup and opens the custom date popup in its place,
                        // posting the switch onto the UI thread.
                        runOnUiThread(() -> {
                            dateRangePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(context, selectedDates);
                            dateFilterPopup.showAsDropDown(mToolbar);
                            dateFilterPopup.setOnResultListener(selectedDates -> {
                                // The lambda parameter shadows the field, so the field is set to
                                // the list the custom popup returned, and later popups open with
                                // it.
                                ColorCustomerConversionDetailActivity.this.selectedDates = selectedDates;
                                tvTime.setText(DateUtil.getInstance().formatDateRange(ColorCustomerConversionDetailActivity.this.selectedDates));
                                //设置区间
                                if (selectedDates.size() == 1) {
                                    startDate = selectedDates.get(0);
                                    endDate = startDate;
                                } else if (selectedDates.size() == 2) {
                                    startDate = selectedDates.get(0);
                                    endDate = selectedDates.get(1);
                                }else {
                                    startDate = "";
                                    endDate = "";
                                }
                                pageNo = 1;
                                loadConversionRate();
                                loadCustomerPanel();
                            });
                        });
                    }
                });
                break;
            case R.id.tv_filter:
                // The dialog lists whatever loadCompanyShops has added to companyShopFilters so
                // far.
                ChoiceListDialog choiceListDialog = new ChoiceListDialog(this,companyShopFilters);
                choiceListDialog.setOnChoiceListSelectListener(item -> {
                    // Picking the all-shops entry sets 0, which removes the shop parameter from
                    // both requests.
                    companyShopId=item.getValue();
                    pageNo=1;
                    loadCustomerPanel();
                    loadConversionRate();
                });
                choiceListDialog.showList();
                break;
        }
    }
}
