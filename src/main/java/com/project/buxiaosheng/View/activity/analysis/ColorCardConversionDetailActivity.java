/*
 * Shows a color card conversion detail screen for one period: an overall rate and a paged,
 * searchable product list. Both come from AnalysisApi using the same signed filters of period
 * type, optional start and end dates and optional shop id. initViews wires up paging and search,
 * then fires the shop list, rate and first product page requests at once. Date popups and the shop
 * chooser change the shared filter fields, reset paging to page 1 and reload both the rate and the
 * list. Responses arrive on the main thread, and a product page whose number no longer matches
 * pageNo is ignored.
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

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ColorConversionDetailEntity;
import com.project.buxiaosheng.Entity.ColorRateIndexEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ColorProductConversionDetailAdapter;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.member.MemberApiImpl;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.analysis.AnalysisApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColorCardConversionDetailActivity extends BaseActivity {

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
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * The adapter shows productList itself, so that list is changed in place and then notified
     * rather than replaced.
     */
    private ColorProductConversionDetailAdapter adapter;
    /**
     * The page currently shown or being loaded, starting at 1. Load-more raises it, a failed later
     * page lowers it back, and every filter change resets it to 1.
     */
    private int pageNo = 1;
    private List<ColorRateIndexEntity.ProductSheetListBean> productList = new ArrayList<>();
    /**
     * The last chosen dates, passed to both date popups so they open with that selection; empty
     * means none has been chosen.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Period type from the intent's "type" extra, default 1. showPeriodLabel labels types 1 to 4,
     * and the type is sent with every request.
     */
    private int dateType = 1;
    /**
     * An empty string means no explicit range; neither key is then sent, and the period type alone
     * decides the range.
     */
    private String startDate = "", endDate = "";
    /**
     * Options for the shop chooser: a first entry with value 0 for all shops, then one entry per
     * shop from loadCompanyShops.
     */
    private List<OptionItem> companyShopFilters = new ArrayList<>();
    /**
     * 0 means no shop filter, and then no companyShopId key is sent. It is set at start for users
     * whose shop scope is not 1, or later by the chooser.
     */
    private int companyShopId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_color_card_conversion_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("产品色卡转化率详情");
        dateType = getIntent().getIntExtra("type", 1);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ColorProductConversionDetailAdapter(R.layout.item_color_product_conversion_detail_layout,
                productList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.layout_empty_card_view);
        // Load-more raises the page before loading, so loadProductList requests pageNo as it now
        // stands.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadProductList();
        }, rvList);
        // The search action restarts from page 1. The listener returns true for every action, so
        // the editor's own handling never runs.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = 1;
                loadProductList();
            }
            return true;
        });
        showPeriodLabel();
        // Users whose shop scope is 1 may pick any shop; all others are pinned to their own shop
        // id before the first requests go out.
        if (UserManager.getInstance().getShopScope(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }
        // The three requests run in parallel and fill separate views, so the order in which they
        // return does not matter.
        loadCompanyShops();
        loadConversionDetail();
        loadProductList();
    }

    private void showPeriodLabel() {
        // A type outside 1 to 4 leaves the time label unchanged.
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

    private void loadCompanyShops() {
        new MemberApiImpl().getCompanyShopList(SignedParamsBuilder.getInstance().buildParams(this,
                new HashMap<>())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<QueryCompanyShopListEntity>>>(this) {
                    // Overridden without calling super, so the base observer's subscribe handling
                    // is skipped for this request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<QueryCompanyShopListEntity>> parentBaseResponse) {
                        super.onNext(parentBaseResponse);
                        if (parentBaseResponse.getCode() == 200) {
                            if (parentBaseResponse.getData() != null && parentBaseResponse.getData().size() != 0) {
                                int result = UserManager.getInstance().getShopScope(context);
                                // The filter button is shown only when shops exist and the user's
                                // scope is 1; an empty or null shop list hides it.
                                if (result == 1) {
                                    tvFilter.setVisibility(View.VISIBLE);
                                } else {
                                    tvFilter.setVisibility(View.GONE);
                                }
                                // The all-shops entry is added only while the list is empty, so it
                                // stays first; shops are then appended after any entries already
                                // present.
                                if (companyShopFilters.size() == 0) {
                                    companyShopFilters.add(new OptionItem("全部门店", 0));
                                }
                                for (int i = 0; i < parentBaseResponse.getData().size(); i++) {
                                    companyShopFilters.add(new OptionItem(parentBaseResponse.getData().get(i).getName(),
                                            parentBaseResponse.getData().get(i).getId()));
                                }
                            } else {
                                tvFilter.setVisibility(View.GONE);
                            }
                        } else {
                            showToast(parentBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取公司抬头失败");
                    }
                });
    }

    private void loadConversionDetail() {
        HashMap<String, Object> map = new HashMap<>();
        // The period type is always sent; dates and shop are added only when set, the same as in
        // the product list request.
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
        new AnalysisApi().getColorConversionDetail(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ColorConversionDetailEntity>>(this) {

                    @Override
                    public void onNext(BaseResponse<ColorConversionDetailEntity> parentBaseResponse) {
                        dismissDialog();
                        super.onNext(parentBaseResponse);
                        if (parentBaseResponse != null) {
                            if (parentBaseResponse.getCode() == 200) {
                                // Shown as a percentage label; for example, a sum rate of 12.5
                                // becomes "12.5%".
                                tvRate.setText(parentBaseResponse.getData().getSumRate() + "%");
                            } else {
                                showToast(parentBaseResponse.getMessage());
                            }
                        } else {
                            showToast("获取详情信息失败");
                        }
                    }
                });
    }

    private void loadProductList() {
        HashMap<String, Object> map = new HashMap<>();
        // The page number is captured now because pageNo may change before the response arrives.
        final int requestPage = pageNo;
        map.put("pageNo", pageNo);
        // Each page holds up to 15 products.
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
        new AnalysisApi().getColorProductConversionList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ColorRateIndexEntity.ProductSheetListBean>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Reads the live pageNo, so the loading indicator appears only for
                        // first-page requests.
                        if (pageNo == 1) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<List<ColorRateIndexEntity.ProductSheetListBean>> parentBaseResponse) {
                        if (requestPage == 1) {
                            dismissDialog();
                        }
                        super.onNext(parentBaseResponse);
                        // Drops stale responses. For example, if a search resets pageNo to 1 while
                        // page 3 is loading, requestPage is 3 and pageNo is 1, so page 3's items
                        // are not added to the new list.
                        if (requestPage != pageNo) {
                            return;
                        }
                        if (parentBaseResponse != null) {
                            if (parentBaseResponse.getCode() == 200) {
                                // A first page replaces the list, and later pages append to it.
                                if (requestPage == 1 && productList.size() > 0) {
                                    productList.clear();
                                }
                                productList.addAll(parentBaseResponse.getData());
                                adapter.notifyDataSetChanged();
                                // Only an empty page ends paging. A page with items, even fewer
                                // than 15, leaves load-more on, so the end is found by one more
                                // request that returns nothing.
                                if (parentBaseResponse.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                showToast(parentBaseResponse.getMessage());
                                // A failed later page rolls pageNo back and marks load-more
                                // failed, so the next load-more retries the same page. For
                                // example, if page 3 fails, pageNo returns to 2 and the retry
                                // raises it to 3 again. A failed first page keeps the current
                                // list.
                                if (requestPage > 1) {
                                    pageNo--;
                                    adapter.loadMoreFail();
                                }
                            }
                        } else {
                            showToast("获取产品信息失败");
                        }
                    }
                });
    }


    @OnClick({R.id.iv_back, R.id.date, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.date:
                //日期
                DateRangePopup datePopup = new DateRangePopup(this, selectedDates);
                datePopup.showAsDropDown(mToolbar);
                datePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dateList) {
                        // The selection is cleared and refilled with whatever list arrives, so
                        // even a rejected list becomes the selection the next popup opens with.
                        selectedDates.clear();
                        // One date gives a single day (start equals end) and two dates give a
                        // range. Null clears the range and labels the screen's period. Any other size keeps the
                        // old range and loads nothing.
                        if (dateList != null) {
                            selectedDates.addAll(dateList);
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
                            startDate = "";
                            endDate = "";
                            showPeriodLabel();
                        }
                        // Any accepted date change restarts at page 1 and reloads both the rate
                        // and the list.
                        pageNo = 1;
                        loadConversionDetail();
                        loadProductList();
                    }

                    @Override
                    public void onCustomDate() {
                        // The second popup is built on the UI thread after the first is dismissed,
                        // and it receives the current selection.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup popup = new DateFilterPopup(context, selectedDates);
                            popup.showAsDropDown(mToolbar);
                            popup.setOnResultListener(result -> {
                                // The result list itself replaces the selection, so later popups
                                // receive this same list.
                                selectedDates = result;
                                tvTime.setText(DateUtil.getInstance().joinRange(selectedDates));
                                // Unlike the range popup, any size other than 1 or 2 clears the
                                // range here and still reloads.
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
                                pageNo = 1;
                                loadConversionDetail();
                                loadProductList();
                            });
                        });
                    }
                });
                break;
            case R.id.tv_filter:
                // The chooser lists companyShopFilters as loaded so far; until the shop list
                // arrives, that list is empty.
                ChoiceListDialog dialog = new ChoiceListDialog(this, companyShopFilters);
                dialog.setOnChoiceListSelectListener(optionItem -> {
                    // Choosing the all-shops entry sets 0, which removes the shop filter from both
                    // requests.
                    companyShopId = optionItem.getValue();
                    pageNo = 1;
                    loadProductList();
                    loadConversionDetail();
                });
                dialog.showList();
                break;
        }
    }
}
