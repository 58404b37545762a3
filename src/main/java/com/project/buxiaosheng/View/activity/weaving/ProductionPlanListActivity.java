/*
 * Shows a paged list of production plans that can be narrowed by a status tab, a search keyword, a
 * date range and a type/creator filter. Each filter change, pull-to-refresh,
 * "update_production_list" event, or OK result from the detail screen resets pageNo to 1 and calls
 * loadList. Scrolling to the end raises pageNo and calls loadList for the next page. loadList
 * reads the current filter fields, signs the map, requests on an io thread and applies the result
 * on the main thread. Page 1 replaces productionList and later pages append to it; onLoadFailed
 * moves pageNo back after a failed load-more.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ProductionPlanListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProductionPlanAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DateRangePopup;
import com.project.buxiaosheng.View.pop.OrderFilterPopup;
import com.project.buxiaosheng.View.pop.PlanTypePopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class ProductionPlanListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_add_production)
    ImageView ivAddProduction;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;

    /**
     * Built in initViews over productionList itself, so onNext changes that list in place and then
     * calls notifyDataSetChanged.
     */
    private ProductionPlanAdapter adapter;
    private List<ProductionPlanListEntity> productionList = new ArrayList<>();
    /**
     * Created on the first add click and reused on later clicks, so its select listener is set
     * only once.
     */
    private PlanTypePopup addPopup;
    /**
     * A null or empty value for any of these leaves its key out of the request in loadList.
     */
    private String searchKeyword, startDate, endDate;
    /**
     * The 1-based page last requested. Load-more pre-increments it, and onLoadFailed may step it
     * back.
     */
    private int pageNo = 1;
    private String[] tabTitles = {"全部", "未完成", "已完成"};

    /**
     * -1 means no filter, and loadList then sends no "type" key. The same rule holds for
     * createdByFilter and "createdBy".
     */
    private int typeFilter = -1;
    private int createdByFilter = -1;
    /**
     * Passed to both date popups so they can show the current selection. The custom-date result
     * replaces this reference instead of refilling it.
     */
    private List<String> selectedDates = new ArrayList<>() ;


    /**
     * Called through the event bus for the "update_production_list" tag. The message text is
     * ignored and the list is reloaded from page 1.
     */
    @Subscriber(tag = "update_production_list")
    private void updateList(String message) {
        pageNo = 1;
        loadList(pageNo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 100 is the request code used when an item opens ProductionDetailActivity, so only an
            // OK return from that screen reloads the list.
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    pageNo = 1;
                    loadList(pageNo);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_plan_list;
    }

    @OnClick({R.id.iv_back, R.id.iv_add_production, R.id.iv_folder,R.id.iv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_add_production:
                if (addPopup == null) {
                    addPopup = new PlanTypePopup(this);
                    addPopup.setOnPlanSelectListener(planType -> {
                        switch (planType) {
                            case ORDER_PLAN:
                                startIntent(new Intent(this, LinkOrdersActivity.class));
                                break;
                            case STOCK_PLAN:
                                startIntent(new Intent(this, StockProductionActivity.class));
                                break;
                        }
                        // Runs after either plan type, so the popup closes whichever screen is
                        // opened.
                        addPopup.dismiss();
                    });
                }
                addPopup.showAlignedTo(ivAddProduction);
                break;
            case R.id.iv_folder:
                // A new popup is made on each click, seeded with the current filter values so it
                // can show them.
                OrderFilterPopup filterPopup = new OrderFilterPopup(this, typeFilter, createdByFilter);
                // The lambda parameters shadow the fields, so the fields are set through this.
                filterPopup.setOnComfirmClickListener((typeFilter, createdByFilter) -> {
                    this.typeFilter = typeFilter;
                    this.createdByFilter = createdByFilter;
                    pageNo=1;
                    loadList(pageNo);
                });
                filterPopup.showAtGravity(rootView, Gravity.END);
                break;
            case R.id.iv_date:
                DateRangePopup dateRangePopup = new DateRangePopup(this,selectedDates);
                dateRangePopup.showAsDropDown(ivDate);
                dateRangePopup.setOnDateListener(new DateRangePopup.OnDateSelectListener() {
                    @Override
                    public void onDateRangeSelected(List<String> value) {
                        // Cleared before the size checks. A list of 0 or 3 or more entries only
                        // shows a toast and returns, so startDate, endDate and the label keep
                        // their old values and nothing reloads.
                        selectedDates.clear();
                        if (value != null) {
                            selectedDates.addAll(value);
                            if (value.size() == 1) {
                                startDate = value.get(0);
                                endDate = value.get(0);

                                tvDate.setText(value.get(0));
                            } else if (value.size() == 2) {
                                startDate = value.get(0);
                                endDate = value.get(1);
                                // Two entries a and b give startDate a, endDate b and the label "a
                                // 至 b". One entry sets both bounds to that same day.
                                tvDate.setText(String.format("%s 至 %s", value.get(0), value.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        }else{
                            // Null clears both bounds, so no date keys are sent. The label is
                            // cleared as well.
                            startDate = "";
                            endDate = "";
                            tvDate.setText("");
                        }

                        pageNo = 1;
                        loadList(pageNo);
                    }

                    @Override
                    public void onCustomDate() {
                        // Closing the range popup and opening the custom popup are posted to the
                        // UI thread together.
                        runOnUiThread(() -> {
                            dateRangePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(context,selectedDates);
                            dateFilterPopup.showAsDropDown(ivDate);
                            dateFilterPopup.setOnResultListener(result -> {
                                selectedDates = result;
                                tvDate.setText(DateUtil.getInstance().joinRange(selectedDates));


                                // Unlike the range listener, any size other than 1 or 2 clears
                                // both bounds and still reloads. The label comes from joinRange
                                // regardless of the size.
                                if(result.size() == 1){
                                    startDate = result.get(0);
                                    endDate = startDate;
                                }else if(result.size() == 2){
                                    startDate = result.get(0);
                                    endDate = result.get(1);
                                }else{
                                    startDate = "";
                                    endDate = "";
                                }
                                pageNo = 1;
                                loadList(pageNo);

                            });
                        });

                    }
                });
                break;
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("生产计划单列表");
        tabLayout.setTabData(tabTitles);

        // Only the IME search action starts a search. Other actions return false so the editor's
        // default handling still runs.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKeyword = etSearch.getText().toString().trim();
                pageNo = 1;
                loadList(pageNo);
                return true;
            }
            return false;
        });

        adapter = new ProductionPlanAdapter(R.layout.item_production_plan,productionList);
        adapter.bindToRecyclerView(rvList);
        // pageNo is raised before the call. If that page fails, onLoadFailed lowers it again so
        // the next load-more asks for the same page.
        adapter.setOnLoadMoreListener(() -> loadList(++pageNo), rvList);
        refreshLayout.setOnRefreshListener(layout -> {
            pageNo = 1;
            loadList(pageNo);
        });

        // position indexes productionList directly because the adapter shows that same list.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(this,ProductionDetailActivity.class);
            intent.putExtra("id",productionList.get(position).getId());
            startIntentForResult(intent,100);
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pageNo = 1;
                loadList(pageNo);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // First load: page 1, current tab, and no search, date or type/creator filter yet.
        loadList(pageNo);

    }

    /**
     * page is captured by the callbacks, so each response is handled for the page it asked for,
     * even if pageNo has changed since.
     */
    private void loadList(int page) {

        HashMap<String, Object> params = new HashMap<>();
        UserEntity userEntity = UserManager.getInstance().getUserInfo(this).getData();
        params.put("companyId", userEntity.getCompanyId());
        // Tab 0 sends no productionType key, so the server applies no status filter.
        if (tabLayout.getCurrentTab() != 0) {
            // tab 1 (unfinished) is sent as 0, tab 2 (finished) as 1
            params.put("productionType", tabLayout.getCurrentTab() == 1 ? 0 : 1);
        }

        if (!TextUtils.isEmpty(searchKeyword)) {
            params.put("search", searchKeyword);
        }


        params.put("pageNo", page);
        // A fixed page size of 15 rows.
        params.put("pageSize", 15);
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (typeFilter != -1) {
            params.put("type", typeFilter);
        }
        if (createdByFilter != -1) {
            params.put("createdBy", createdByFilter);
        }

        // The request is sent with the map returned by buildParams, not with params itself.
        Map<String,Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this,params);

        ProductionApi api = new ProductionApi();
        // The request runs on an io thread, and results are delivered on the main thread, where
        // the list, adapter and refresh layout are changed.
        api.getProductionPlanList(signedParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ProductionPlanListEntity>>>(this) {
                    // Overridden with an empty body, so the Disposable is not stored.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<ProductionPlanListEntity>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // On page 1 the list is emptied before appending, so a refresh or
                                // filter change replaces the rows instead of adding to them.
                                if (page == 1) {
                                    if (productionList.size() > 0) {
                                        productionList.clear();
                                    }
                                }
                                productionList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // Any non-empty page keeps load-more open, and only an empty page
                                // ends it. With 20 rows, page 1 gives 15, page 2 gives 5 and stays
                                // open, and page 3 gives 0 and calls loadMoreEnd.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }

                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                // For a non-200 code the server's message is shown, the refresh is
                                // marked failed and page rollback follows.
                                showToast(response.getMessage());
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                onLoadFailed(page);
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            onLoadFailed(page);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("加载失败");
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        onLoadFailed(page);
                    }
                });
    }

    /**
     * Does nothing for page 1, whose failure is reported only through the refresh layout. pageNo
     * is lowered only if it still equals failedPage, so a reset to 1 in the meantime is kept.
     * Example: load-more asks page 3, fails, pageNo goes back to 2, and the next load-more asks
     * page 3 again.
     */
    private void onLoadFailed(int failedPage) {
        if (failedPage > 1) {
            if (pageNo == failedPage) {
                pageNo--;
            }
            adapter.loadMoreFail();
        }
    }
}
