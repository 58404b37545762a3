/*
 * Shows a product analysis screen with a summary rate and a paged, searchable detail list,
 * filtered by a period type from the launching intent, an optional date range and an optional
 * shop. initViews sets up the list, search and load-more, then starts three independent requests:
 * the shop list, which fills the filter dialog, the summary rate and the first list page. Each
 * filter change resets pageNo to 1 and reloads both rate and list, which read the shared dateType,
 * startDate, endDate, companyShopId and search text at call time. A sequence counter lets only the
 * newest list request change the list, so an older response is dropped instead of mixing into it.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ColorConversionDetailEntity;
import com.project.buxiaosheng.Entity.ProductAnalysisDetailEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.View.adapter.ProductAnalysisDetailAdapter;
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
 * 产品分析详情
 */
public class ProductAnalysisDetailActivity extends BaseActivity {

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
    @BindView(R.id.mToolbar)
    View mToolbar;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * 1-based page sent to the server; raised before a load-more request and lowered again when
     * that request fails, so the next scroll asks for the same page.
     */
    private int pageNo = 1;
    //列表请求序号，只处理最新一次请求的结果
    private int listRequestSeq = 0;

    private ProductAnalysisDetailAdapter adapter;
    /**
     * Handed to the adapter as its data, so it is cleared and appended in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<ProductAnalysisDetailEntity> analysisList = new ArrayList<>();
    /**
     * Passed back into both date popups so they reopen showing the previous choice.
     */
    private List<String> selectedDates = new ArrayList<>();     //选择的最近时间
    /**
     * Sent with every request, even when an explicit range is set.
     */
    private int dateType = 1; //1当日，2自然月，3季度，4年
    /**
     * Empty strings mean no explicit range; they are still sent alongside dateType.
     */
    private String startDate = "", endDate = "";

    //门店集合
    private List<OptionItem> shopList = new ArrayList<>();
    /**
     * Zero means no shop filter, and the key is then left out of requests; the all-shops choice in
     * the filter dialog also has value 0.
     */
    private int companyShopId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_analysis_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("产品分析详情");
        // Defaults to 1 when the intent has no "type" extra.
        dateType = getIntent().getIntExtra("type", 1);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProductAnalysisDetailAdapter(R.layout.item_product_analysis_detail, analysisList);
        // Binding first gives the adapter its RecyclerView, which setEmptyView(int) uses to
        // inflate the empty layout.
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.view_empty);

        // Search restarts from page 1 with the current text; returning true consumes every editor
        // action, not only search.
        etSearch.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = 1;
                loadDetailList();
            }
            return true;
        });

        // Each scroll to the end asks for the next page; a failed page is undone in
        // loadDetailList.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadDetailList();
        }, rvList);

        // Shows the default period label until the user picks a range.
        showPeriodLabel();

        //非类型1的用户只查看自己所在门店
        if (UserManager.getInstance().getUserType(this) != 1) {
            // Runs before the loads below so the first requests already carry this user's shop id.
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }

        loadShopList();
        loadSumRate();
        loadDetailList();
    }

    /**
     * Label only: the requests send dateType itself. Any value outside 1 to 4 leaves the label
     * unchanged. Also restores the label when a date range is cleared.
     */
    private void showPeriodLabel() {
        //处理查询时间
        switch (dateType) {
            case 1://1当日
                tvTime.setText(DateUtil.getInstance().getToday());
                break;
            case 2://2自然月
                tvTime.setText(DateUtil.getInstance().getCurrentMonthRange());
                break;
            case 3://3季度
                tvTime.setText(DateUtil.getInstance().getCurrentQuarterRange());
                break;
            case 4://4年
                tvTime.setText(DateUtil.getInstance().getCurrentYearRange());
                break;
        }
    }

    //加载公司门店数据
    private void loadShopList() {
        MemberApiImpl api = new MemberApiImpl();
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        api.getCompanyShopList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<QueryCompanyShopListEntity>>>(this) {
                    // Empty body with no super call, so nothing in the base observer's subscribe
                    // handling runs for this request.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<QueryCompanyShopListEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        if (listBaseResponse.getCode() == 200) {
                            if (listBaseResponse.getData() != null && listBaseResponse.getData().size() != 0) {
                                // Only type 1 users see the shop filter, matching initViews, where
                                // other users are fixed to their own shop.
                                if (UserManager.getInstance().getUserType(context) == 1) {
                                    tvFilter.setVisibility(View.VISIBLE);
                                } else {
                                    tvFilter.setVisibility(View.GONE);
                                }
                                //公司门店数据
                                if (shopList.size() == 0) {
                                    // Added only when the list is empty, so it stays first;
                                    // choosing it sets companyShopId to 0 and drops the shop
                                    // filter.
                                    shopList.add(new OptionItem("全部门店", 0));
                                }
                                for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                                    shopList.add(new OptionItem(listBaseResponse.getData().get(i).getName(), listBaseResponse.getData().get(i).getId()));
                                }
                            } else {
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

    //加载综合
    private void loadSumRate() {
        // Uses the same date and shop filters as the list but no paging or search text, so the
        // rate does not follow the search box.
        Map<String, Object> data = new HashMap<>();
        data.put("dateType", dateType);
        data.put("startDate", startDate);
        data.put("endDate", endDate);
        if (companyShopId != 0) {
            data.put("companyShopId", companyShopId);
        }
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, data);
        AnalysisApi api = new AnalysisApi();
        api.getProductSumRate(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ColorConversionDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<ColorConversionDetailEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // The doubled percent sign prints a literal one, e.g. a sumRate of
                                // 12.5 shows as "12.5%".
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

    //加载详情列表
    private void loadDetailList() {
        Map<String, Object> data = new HashMap<>();
        data.put("dateType", dateType);
        data.put("pageNo", pageNo);
        // Fixed page size of 15; a page with no rows ends load-more further down.
        data.put("pageSize", 15);
        data.put("startDate", startDate);
        data.put("endDate", endDate);
        // searchName is sent only for non-empty text, so clearing the box and searching drops the
        // filter.
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            data.put("searchName", etSearch.getText().toString());
        }
        if (companyShopId != 0) {
            data.put("companyShopId", companyShopId);
        }
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, data);
        AnalysisApi api = new AnalysisApi();
        // Captured so the callbacks judge the response by this request's page and sequence, not by
        // fields later changes may move. Example: a page 2 load-more goes out as sequence 5, then
        // a search sends page 1 as sequence 6; when sequence 5 answers, listRequestSeq is 6, so it
        // is ignored and page 2 rows never join the new page 1 results.
        final int requestPage = pageNo;
        final int requestSeq = ++listRequestSeq;
        api.getProductDetailList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ProductAnalysisDetailEntity>>>(this) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // The loading indicator is shown only for first-page loads; load-more uses
                        // the adapter's footer instead.
                        if (pageNo == 1) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<List<ProductAnalysisDetailEntity>> response) {
                        // A newer request started after this one, so this response must not touch
                        // the list or pageNo.
                        boolean stale = requestSeq != listRequestSeq;
                        if (requestPage == 1 && !stale) {
                            dismissDialog();
                        }
                        // The base handling still runs for stale responses; only the list work
                        // below is skipped.
                        super.onNext(response);
                        if (stale) {
                            return;
                        }
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // A first page replaces the old rows; later pages append to them.
                                if (requestPage == 1 && analysisList.size() > 0) {
                                    analysisList.clear();
                                }
                                analysisList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // An empty page tells the adapter there is nothing more to load.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                showToast(response.getMessage());
                                // Undo the increment from the load-more listener so the retry
                                // requests the same page.
                                if (requestPage > 1) {
                                    pageNo--;
                                    adapter.loadMoreFail();
                                }
                            }
                        } else {
                            showToast("获取详细列表数据失败");
                            if (requestPage > 1) {
                                pageNo--;
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls back only for the newest load-more request; a stale or first-page
                        // failure leaves pageNo alone.
                        if (requestSeq == listRequestSeq && requestPage > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Handles clicks on the back, filter and date views bound by the binding class.
     */
    @OnClick({R.id.iv_back, R.id.tv_filter, R.id.iv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_date://选择时间
                // The popup gets the current selection so it can show it.
                DateRangePopup popup = new DateRangePopup(this, selectedDates);
                popup.showAsDropDown(mToolbar);
                popup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> dates) {
                        // The old selection is cleared first; a null result means the range was
                        // cleared.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            // One date is a single day: start and end are the same.
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTime.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                            } else {
                                // Any other count shows a prompt and returns before reloading,
                                // though selectedDates already holds the new dates.
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // Clearing the range falls back to the intent's period type and its
                            // label.
                            startDate = "";
                            endDate = "";
                            showPeriodLabel();
                        }
                        // Every new range restarts paging and reloads both rate and list.
                        pageNo = 1;
                        loadSumRate();
                        loadDetailList();
                    }

                    @Override
                    public void onCustomDate() {
                        // Switching to the custom picker is posted to the UI thread, where the
                        // first popup is closed before the second opens.
                        runOnUiThread(() -> {
                            popup.dismiss();
                            DateFilterPopup datePopup = new DateFilterPopup(context, selectedDates);
                            datePopup.showAsDropDown(mToolbar);
                            datePopup.setOnResultListener(dates -> {
                                // Takes the picker's list itself rather than copying it into the
                                // old one.
                                selectedDates = dates;
                                tvTime.setText(DateUtil.getInstance().joinRange(selectedDates));
                                if (selectedDates.size() == 1) {
                                    startDate = dates.get(0);
                                    endDate = startDate;
                                } else if (selectedDates.size() == 2) {
                                    startDate = dates.get(0);
                                    endDate = dates.get(1);
                                } else {
                                    // No usable dates clears the range, so requests fall back to
                                    // dateType.
                                    startDate = "";
                                    endDate = "";
                                }
                                pageNo = 1;
                                loadSumRate();
                                loadDetailList();
                            });
                        });
                    }
                });
                break;
            case R.id.tv_filter:
                // Options come from loadShopList; if that has not returned yet the list is empty.
                ChoiceListDialog dialog = new ChoiceListDialog(this, shopList);
                dialog.setOnChoiceListSelectListener(choice -> {
                    // The chosen shop id, or 0 for all shops, applies to both reloads below.
                    companyShopId = choice.getValue();
                    pageNo = 1;
                    loadDetailList();
                    loadSumRate();
                });
                dialog.showList();
                break;
        }
    }


}
