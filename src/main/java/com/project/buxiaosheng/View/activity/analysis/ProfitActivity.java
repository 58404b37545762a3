/*
 * Shows a paged list of profit-analysis orders with summary totals, filtered by a date range and
 * by company shop. initViews wires the adapter, load-more, pull-to-refresh and item clicks, then
 * starts the shop-list request and the first page request. Every refresh or filter change sets
 * pageNo to 1 and calls loadProfitData, which sends the current startDate, endDate, companyShopId
 * and pageNo. Page 1 replaces the list and later pages append to it. Responses for a page that is
 * no longer current are dropped, and onLoadMoreFailed steps pageNo back when a later page fails.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.project.buxiaosheng.Entity.ProfitAnalysisDetailEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.finance.FinanceReturnOrderDetailActivity;
import com.project.buxiaosheng.View.activity.finance.ReconciliationSaleDetailActivity;
import com.project.buxiaosheng.View.adapter.ProfitAnalaysisAdapter;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfitActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;
    @BindView(R.id.tv_total_profit)
    TextView tvTotalProfit;
    @BindView(R.id.tv_total_profit_margin)
    TextView tvTotalProfitMargin;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    View mToolbar;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    /**
     * Dates last chosen in either date popup, handed back to the popups so they open with the
     * current choice; the custom-date path replaces this reference with the popup's own list.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * A null or empty value leaves the matching key out of the request.
     */
    private String startDate, endDate;

    /**
     * The adapter is built over this same instance, so it is changed in place with clear and
     * addAll and never reassigned.
     */
    private List<ProfitAnalysisDetailEntity.NalysiListBean> profitList = new ArrayList<>();
    private ProfitAnalaysisAdapter profitAdapter;
    /**
     * One-based page of the latest request: load-more increments it, refresh and shop changes
     * reset it to 1, and onLoadMoreFailed decrements it.
     */
    private int pageNo = 1;
    /**
     * Limits the loading dialog to the first request; it is cleared by the first response that
     * reaches onNext.
     */
    private boolean firstLoad = true;
    /**
     * Options for the shop dialog; the first entry is "全部门店" with value 0, which means no shop
     * filter.
     */
    private List<OptionItem> shopFilterItems = new ArrayList<>();
    /**
     * 0 sends no companyShopId. Users whose role type is not 1 are fixed to their own shop in
     * initViews.
     */
    private int companyShopId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profit;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("利润分析");
        tvTime.setText("本月");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        profitAdapter = new ProfitAnalaysisAdapter(R.layout.item_profit_analysis, profitList);
        profitAdapter.bindToRecyclerView(rvList);
        profitAdapter.setEmptyView(R.layout.common_empty_layout);
        // The page number is raised before the request, e.g. from 2 to 3, so page 3 is fetched; a
        // failure lowers it back.
        profitAdapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadProfitData();
        }, rvList);

        // Type 0 rows open the sales detail with extra type 1, and every other type opens the
        // return-order detail; both pass the order number as "id".
        profitAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (profitList.get(position).getType() == 0) {//销售订单
                Intent intent = new Intent(this, ReconciliationSaleDetailActivity.class);
                intent.putExtra("id", profitList.get(position).getOrderNo());
                intent.putExtra("type", 1);//利润分析过来的销售详情
                startIntent(intent);
            } else {//退货订单
                Intent intent = new Intent(this, FinanceReturnOrderDetailActivity.class);
                intent.putExtra("id", profitList.get(position).getOrderNo());//订单编号
                startIntent(intent);
            }
        });

        // Resetting to page 1 makes the response clear the list before adding rows.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadProfitData();
        });

        // Role type 1 starts at 0 (all shops) and may pick a shop through tv_filter; other roles
        // keep their own shop id.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }

        // Both requests run at once, and either may finish first.
        loadCompanyShops();
        loadProfitData();
    }

    /**
     * Requests the company's shops with signed, otherwise empty parameters. On a 200 response with
     * a non-empty list, it shows the filter only for role type 1 and appends one option per shop,
     * using its name and id. Only the "全部门店" entry is guarded against being added twice.
     */
    private void loadCompanyShops() {
        Map<String, Object> params = new HashMap<>();
        SignedParamsBuilder paramsBuilder = SignedParamsBuilder.getInstance();
        Map<String, Object> signedParams = paramsBuilder.buildParams(this, params);
        new MemberApiImpl().getCompanyShopList(signedParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<QueryCompanyShopListEntity>>>(this) {
                    // Overridden without super, so whatever BaseObserver does on subscribe is
                    // skipped for this request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext
(BaseResponse<List<QueryCompanyShopListEntity>> baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse.getCode() == 200) {
                            if (baseResponse.getData() != null && baseResponse.getData().size()
                                    != 0) {
                                if (UserManager.getInstance().getRoleType(context) == 1) {
                                    tvFilter.setVisibility(View.VISIBLE);
                                } else {
                                    tvFilter.setVisibility(View.GONE);
                                }
                                if (shopFilterItems.size() == 0) {
                                    shopFilterItems.add(new OptionItem("全部门店", 0));
                                }
                                for (int i = 0; i < baseResponse.getData().size(); i++) {
                                    shopFilterItems.add(new OptionItem(baseResponse.getData().get
                                            (i).getName(), baseResponse.getData().get(i).getId()));
                                }
                            } else {
                                // A null or empty shop list hides the filter for every role.
                                tvFilter.setVisibility(View.GONE);
                            }
                        } else {
                            showToast(baseResponse.getMessage());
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
     * Requests one page of 15 rows with the current filters. The callbacks compare the page
     * captured at send time with pageNo, so only the latest request may change the list.
     */
    private void loadProfitData() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        if (!TextUtils.isEmpty(startDate))
            params.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate))
            params.put("endDate", endDate);
        if (companyShopId != 0) {
            params.put("companyShopId", companyShopId);
        }
        // Example: while page 3 loads, the user pulls to refresh and pageNo becomes 1; the late
        // page-3 reply sees 3 != 1 and is ignored.
        final int requestPage = pageNo;
        params.put("pageNo", requestPage);
        params.put("pageSize", 15);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        AnalysisApi analysisApi = new AnalysisApi();
        analysisApi.getProfitAnalysis(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ProfitAnalysisDetailEntity>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (firstLoad) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<ProfitAnalysisDetailEntity> profitDetailResponseBaseResponse) {
                        super.onNext(profitDetailResponseBaseResponse);
                        // Returns before any view is touched once the activity is destroyed.
                        if (isDestroyed()) return;
                        if (firstLoad) {
                            dismissDialog();
                            firstLoad = false;
                        }
                        // A response for a page that is no longer the current one is ignored.
                        if (requestPage != pageNo) return;
                        if (profitDetailResponseBaseResponse != null) {
                            if (profitDetailResponseBaseResponse.getCode() == 200) {
                                // Page 1 replaces the rows; any other page appends to them.
                                if (pageNo == 1 && profitList.size() > 0) {
                                    profitList.clear();
                                }
                                profitList.addAll(profitDetailResponseBaseResponse.getData().getNalysiList());
                                profitAdapter.notifyDataSetChanged();
                                tvTotalCost.setText(profitDetailResponseBaseResponse.getData().getCostPrice());
                                tvTotalNum.setText(profitDetailResponseBaseResponse.getData().getTotalNum());
                                tvTotalProfitMargin.setText(profitDetailResponseBaseResponse.getData().getTotalMaori());
                                tvTotalProfit.setText(profitDetailResponseBaseResponse.getData().getMaori());
                                tvTotalPrice.setText(profitDetailResponseBaseResponse.getData().getTurnover());
                                if (null != refreshLayout) refreshLayout.finishRefresh();
                                // Only an empty page ends paging, so a short non-empty page still
                                // allows one more load-more call.
                                if (profitDetailResponseBaseResponse.getData().getNalysiList().size() > 0) {
                                    profitAdapter.loadMoreComplete();
                                } else {
                                    profitAdapter.loadMoreEnd();
                                }
                            } else {
                                // Failure path: the message is shown, the refresh spinner stops as
                                // failed, and a failed later page rolls pageNo back.
                                showToast(profitDetailResponseBaseResponse.getMessage());
                                if (null != refreshLayout) refreshLayout.finishRefresh(false);
                                onLoadMoreFailed(requestPage);
                            }
                        } else {
                            showToast("获取数据异常");
                            if (null != refreshLayout) refreshLayout.finishRefresh(false);
                            onLoadMoreFailed(requestPage);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据异常");
                        if (null != refreshLayout) refreshLayout.finishRefresh(false);
                        onLoadMoreFailed(requestPage);
                    }
                });
    }

    /**
     * Acts only for a page after 1 that is still current. Example: page 4 fails, pageNo drops to
     * 3, and the next load-more requests page 4 again. A failed page 1 leaves pageNo at 1.
     */
    private void onLoadMoreFailed(int requestPage) {
        if (requestPage > 1 && requestPage == pageNo) {
            pageNo--;
            profitAdapter.loadMoreFail();
        }
    }

    /**
     * One handler for the back, date and shop-filter clicks.
     */
    @OnClick({R.id.iv_back, R.id.iv_date, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_date:
                DateRangePopup datePopup = new DateRangePopup(this, selectedDates);
                datePopup.showAsDropDown(mToolbar);
                datePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dates) {
                        // The old dates are cleared before the new ones are copied in. A null
                        // result means "all", which clears both dates and shows "本月". One date
                        // becomes a single-day range. Any count other than 1 or 2 shows a toast
                        // and returns without a refresh, though the dates were already stored.
                        selectedDates.clear();

                        if (dates != null) {
                            selectedDates.addAll(dates);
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
                        } else {//全部：
                            startDate = "";
                            endDate = "";
                            tvTime.setText("本月");

                        }
                        // autoRefresh calls the refresh listener, which resets pageNo to 1 and
                        // reloads.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCustomDate() {
                        // Closes the range popup and opens DateFilterPopup. Its result list
                        // becomes selectedDates itself; one or two dates set the range, and any
                        // other count clears both dates.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup filterPopup = new DateFilterPopup(context, selectedDates);
                            filterPopup.showAsDropDown(mToolbar);
                            filterPopup.setOnResultListener(dates -> {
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
                                refreshLayout.autoRefresh();
                            });
                        });
                    }
                });
                break;
            case R.id.tv_filter:
                // The chosen option's value becomes companyShopId (0 for all shops), and page 1 is
                // reloaded directly, without the refresh spinner.
                final ChoiceListDialog listDialog = new ChoiceListDialog(this, shopFilterItems);
                listDialog.setOnChoiceListSelectListener(item -> {
                    companyShopId = item.getValue();
                    pageNo = 1;
                    loadProfitData();
                });
                listDialog.showList();
                break;
        }
    }
}
