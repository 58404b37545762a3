/*
 * Shows a paged daily sales report with totals for sales volume and receivables, filterable by
 * date range and, for role 1 users, by company shop. initViews sets up the list, load-more and
 * pull-to-refresh, and pins users of other roles to their own shop. It then calls
 * loadCompanyShops, whose successful response fills the shop options and triggers the first
 * loadDailyList. The date popups and the shop dialog update the shared fields startDate, endDate
 * and companyShopId and reload from page 1. loadDailyList reads those fields into each request and
 * replaces or appends rows depending on pageNo.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.Entity.SaleDailyEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SaleDailyAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.member.MemberApiImpl;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleDailyActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvSaleVolume)
    TextView tvSaleVolume;
    @BindView(R.id.tvReceivable)
    TextView tvReceivable;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.ivTimeSelect)
    ImageView ivTimeSelect;
    @BindView(R.id.tvTimeLimit)
    TextView tvTimeLimit;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    @BindView(R.id.mToolBar)
    View mToolBar;
    private SaleDailyAdapter adapter;
    /**
     * 1-based page; reset to 1 by refresh and by a shop choice, incremented by load-more.
     */
    private int pageNo = 1;
    private List<SaleDailyEntity.DailyListBean> dailyList = new ArrayList<>();

    /**
     * Current date selection, handed to both popups so they can show it; it holds zero, one or two
     * date strings.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Null or empty means no date bound is sent; choosing a single day sets both to the same
     * value.
     */
    private String startDate, endDate;
    /**
     * 0 means no companyShopId parameter is sent, so the request is not narrowed to one shop.
     */
    private int companyShopId = 0;

    /**
     * Filled from the company shop list and shown in the shop choice dialog; each item pairs a
     * shop name with its id.
     */
    private List<OptionItem> shopOptions = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_daily;
    }

    @Override
    protected void initViews() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SaleDailyAdapter(R.layout.item_sale_daily, dailyList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.empty_report);
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadDailyList();
        }, rvList);
        // Pull-to-refresh always restarts from page 1, so the response handler clears the old
        // rows.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadDailyList();
        });
        // Users whose role is not 1 are pinned to their own shop id before any request; role 1
        // starts at 0, meaning all shops.
        if (UserManager.getInstance().getRole(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }
        // The report itself loads only after the shop list request returns 200, so if that request
        // fails the list stays empty.
        loadCompanyShops();
    }


    @OnClick({R.id.ivBack, R.id.ivTimeSelect, R.id.tvFilter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_time_select:
                DateRangePopup dateRangePopup = new DateRangePopup(this, selectedDates);
                dateRangePopup.showAsDropDown(mToolBar);
                dateRangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dates) {
                        // The selection is cleared first. A null list drops every date filter and
                        // shows the "全部" label, while two dates give a range label in the form
                        // "start 至 end".
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTimeLimit.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTimeLimit.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                            } else {
                                // Any other count, such as an empty list, prompts the user and
                                // returns before refreshing, so the previous start and end dates
                                // stay in effect.
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            startDate = "";
                            endDate = "";
                            tvTimeLimit.setText("全部");
                        }
                        // autoRefresh fires the refresh listener, which resets pageNo to 1 and
                        // reloads.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCustomDate() {
                        runOnUiThread(() -> {
                            // The custom range picker replaces the quick-range popup, which is
                            // dismissed first.
                            dateRangePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(context, selectedDates);
                            dateFilterPopup.showAsDropDown(mToolBar);
                            dateFilterPopup.setOnResultListener(dates -> {
                                // selectedDates is replaced by the popup's list rather than copied
                                // into. A count other than one or two clears both bounds, so an
                                // empty list removes the date filter.
                                selectedDates = dates;
                                tvTimeLimit.setText(DateUtil.getInstance().joinRange(selectedDates));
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
                ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, shopOptions);
                choiceListDialog.showList();
                choiceListDialog.setOnChoiceListSelectListener(selectedItem -> {
                    // The chosen option's value becomes the shop filter, and the list reloads from
                    // page 1 directly, without the refresh animation.
                    companyShopId = selectedItem.getValue();
                    pageNo = 1;
                    loadDailyList();
                });
                break;
        }
    }


    /*
     加载公司抬头
     */
    private void loadCompanyShops() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> requestBody = SignedParamsBuilder.getInstance().buildParams(this, paramsMap);
        MemberApiImpl memberApi = new MemberApiImpl();
        memberApi.getCompanyShopList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<QueryCompanyShopListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<QueryCompanyShopListEntity>> data) {
                        super.onNext(data);
                        // On a 200 response the filter button is shown only for role 1 and only
                        // when at least one shop exists; the report is loaded either way.
                        if (data.getCode() == 200) {
                            if (data.getData() != null && data.getData().size() != 0) {
                                  int role = UserManager.getInstance().getRole(context);
                                if (role == 1) {
                                    tvFilter.setVisibility(View.VISIBLE);
                                } else {
                                    tvFilter.setVisibility(View.GONE);
                                }
                                // Options are appended rather than replaced; initViews is the only
                                // caller of this request.
                                for (int i = 0; i < data.getData().size(); i++) {
                                    shopOptions.add(new OptionItem(data.getData().get(i).getName(), data.getData().get(i).getId()));
                                }
                            } else {
                                tvFilter.setVisibility(View.GONE);
                            }
                            loadDailyList();
                        } else {
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取公司抬头失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }


    private void loadDailyList() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // TextUtils.isEmpty treats both null and "" as empty, so before any date is picked no date
        // parameters are sent.
        if (!TextUtils.isEmpty(startDate)) paramsMap.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate)) paramsMap.put("endDate", endDate);
        paramsMap.put("pageNo", pageNo);
        paramsMap.put("pageSize", 15);
        if (companyShopId != 0) {
            paramsMap.put("companyShopId", companyShopId);
        }
        Map<String, Object> requestBody = SignedParamsBuilder.getInstance().buildParams(SaleDailyActivity.this, paramsMap);
        OrderApi orderApi = new OrderApi();
        orderApi.getSaleDailyList(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SaleDailyEntity>>(SaleDailyActivity.this) {
                    @Override
                    public void onNext(BaseResponse<SaleDailyEntity> stringBaseResponse) {
                        super.onNext(stringBaseResponse);
                        if (stringBaseResponse != null) {
                            if (stringBaseResponse.getCode() == 200) {
                                // On page 1 the old rows are cleared before appending, so
                                // refreshes and filter changes replace the list instead of
                                // extending it.
                                if (pageNo == 1) {
                                    if (dailyList.size() > 0) {
                                        dailyList.clear();
                                    }
                                }
                                // The totals are rewritten from each successful response, whatever
                                // the page; the null checks skip any view field that is no longer
                                // set.
                                if (tvReceivable != null) {
                                    tvReceivable.setText(NumberUtils.formatNumber(stringBaseResponse.getData().getSumReceivablePrice()));
                                }
                                if (tvSaleVolume != null) {
                                    tvSaleVolume.setText(NumberUtils.formatNumber(stringBaseResponse.getData().getSumLabelNumber()));
                                }
                                dailyList.addAll(stringBaseResponse.getData().getDailyList());
                                // Only a page 1 load marks the first row as expanded; rows
                                // appended by later pages keep the flag the server sent.
                                if (pageNo == 1) {
                                    if (dailyList.size() > 0) {
                                        dailyList.get(0).setExpend(true);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                // An empty page stops load-more; any non-empty page keeps it
                                // enabled for another request.
                                if (stringBaseResponse.getData().getDailyList().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                // finishRefresh ends the pull-to-refresh indicator; passing false
                                // on the failure paths marks the refresh as failed.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                showToast(stringBaseResponse.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            showToast("获取日报表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors also end the refresh as failed and show the
                        // same generic message as a null response.
                        super.onError(e);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        showToast("获取日报表失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

}
