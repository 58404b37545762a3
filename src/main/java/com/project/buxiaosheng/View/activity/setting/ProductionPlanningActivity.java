/*
 * Shows a searchable, paged list of production plans, 15 rows per page, with pull-to-refresh and
 * load-more. loadPlanningList is the only loader. Refresh, search and the "update_list" event all
 * reset pageNo to 1; load-more advances it, and onPageLoadFailed steps it back after a failed
 * later page. When opened with isImport, the adapter's import callback fetches a plan's detail and
 * returns it as JSON under "entity" with RESULT_OK. Other clicks open AddPlanningActivity or
 * PlanningDetailActivity.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.PlanningDetailEntity;
import com.project.buxiaosheng.Entity.PricingPlanListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.AddPlanningActivity;
import com.project.buxiaosheng.View.activity.weaving.PlanningDetailActivity;
import com.project.buxiaosheng.View.adapter.ProductionPlanningAdapter;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.SearchDebouncer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 生产规划表
 */
public class ProductionPlanningActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<PricingPlanListEntity> planningList = new ArrayList<>();
    private ProductionPlanningAdapter adapter;
    /**
     * The 1-based number of the page most recently requested.
     */
    private int pageNo = 1;
    /**
     * Empty means no search parameter is sent.
     */
    private String searchKeyword = "";
    /**
     * Delivers search text on the main looper to the listener set in initViews.
     */
    private SearchDebouncer searchHandler = new SearchDebouncer(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_planning;
    }

    /**
     * Event-bus handler for tag "update_list". It reloads the first page and keeps the current
     * search keyword.
     */
    @Subscriber(tag = "update_list")
    private void updateList(String str) {
        pageNo = 1;
        loadPlanningList(pageNo);
    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                exitWithConfirm();
                break;
            case R.id.iv_add:
                //添加
                startIntent(new Intent(this, AddPlanningActivity.class));
                break;
        }
    }

    //    根据id获取规划表详情
    private void loadPlanningDetail(final int id) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, hashMap);
        new ProductionApi().getPlanningDetail(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PlanningDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<PlanningDetailEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            setResult(RESULT_OK, new Intent().putExtra("entity", JsonUtils.toJson(response.getData())));
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                    }
                });
    }

    @Override
    protected void initViews() {
        // The refresh layout is stored in viewCache, and the response callbacks read it back from
        // there with a cast.
        viewCache.put("refreshLayout", refreshLayout);
        tvTitle.setText("生产规划表");
        // isImport is passed to the adapter; import clicks come back to loadPlanningDetail.
        boolean isImport = getIntent().getBooleanExtra("isImport", false);
        adapter = new ProductionPlanningAdapter(planningList, isImport);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.layout_no_data);

        loadPlanningList(pageNo);

        adapter.setOnImportClickListener(id -> loadPlanningDetail(id));

        adapter.setOnLoadMoreListener(() -> {
            // pageNo moves forward before the request and steps back if the request fails.
            pageNo++;
            loadPlanningList(pageNo);
        }, rvList);

        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNo = 1;
            loadPlanningList(pageNo);
        });

        adapter.setOnModifyClickListener(id -> startIntent(new Intent(this, AddPlanningActivity.class).putExtra("id", id)));

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter was built on planningList itself, so a click position indexes the same
            // list.
            startIntent(new Intent(this, PlanningDetailActivity.class).putExtra("id", planningList.get(position).getId()));
        });
        etSearch.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Every text change passes the whole current text to the debouncer, not just the
                // edited part.
                searchHandler.postQuery(s.toString());
            }
        });

        searchHandler.setListener(query -> {
            // pageNo is reset before the load, so results replace the list rather than being
            // appended to it.
            pageNo = 1;
            searchKeyword = query;
            loadPlanningList(pageNo);
        });
    }

    /**
     * page is captured for the callbacks, so they act on the page this call asked for even if
     * pageNo has changed since.
     */
    private void loadPlanningList(final int page) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(searchKeyword)) {
            hashMap.put("search", searchKeyword);
        }
        hashMap.put("pageNo", page);
        hashMap.put("pageSize", 15);
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(this, hashMap);
        new ProductionApi().getPlanningList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PricingPlanListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<PricingPlanListEntity>> response) {
                        super.onNext(response);
                        if (response.getCode() == 200) {
                            ((SmartRefreshLayout) viewCache.get("refreshLayout")).finishRefresh();
                            // Page 1 replaces the list, and later pages append. For example, a
                            // second page of 15 rows gives 30 rows and loadMoreComplete, while a
                            // second page of 7 rows gives 22 rows and loadMoreEnd.
                            if (page == 1 && planningList.size() > 0) {
                                planningList.clear();
                            }
                            planningList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // A page shorter than the requested pageSize of 15 is treated as the
                            // last one, so this 15 must stay equal to the one sent above.
                            if (response.getData().size() < 15) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            ((SmartRefreshLayout) viewCache.get("refreshLayout")).finishRefresh(false);
                            // A failed page 1 only ends the refresh; later pages also roll back
                            // pageNo.
                            onPageLoadFailed(page);
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((SmartRefreshLayout) viewCache.get("refreshLayout")).finishRefresh(false);
                        onPageLoadFailed(page);
                        showToast("获取数据失败");
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }
                });
    }

    /**
     * Acts only for pages after the first. pageNo is lowered only if it still equals the failed
     * page, so a refresh or search that already reset it to 1 is not undone. For example, a failed
     * page 3 sets pageNo to 2, and the next load-more asks for 3 again.
     */
    private void onPageLoadFailed(int page) {
        if (page > 1) {
            if (pageNo == page) {
                pageNo--;
            }
            adapter.loadMoreFail();
        }
    }
}
