/*
 * Shows a paged, searchable list of pricing plans (核价规划) for the user's company. The create button
 * opens a popup that chooses between a simple plan screen and a professional planning screen.
 * loadPlans fetches 15 plans per page. Page 1 replaces the list, and later pages append to it.
 * pageNo is shared by onResume, pull-to-refresh, load-more and search. onLoadFailed rolls pageNo
 * back after a failed load-more, so the next attempt asks for the same page again.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.PricingPlanEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CheckPriceScheduleAdapter;
import com.project.buxiaosheng.View.pop.ModeSelectPopup;
import com.project.buxiaosheng.model.pricing.PricingApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 核价规划 列表
 */
public class CheckPriceScheduleActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Null until the first search. It is kept afterwards, so later refreshes and onResume reloads
     * stay filtered.
     */
    private String searchKeyword;
    /**
     * Number of the last page requested; 1 after any reset.
     */
    private int pageNo = 1;
    /**
     * Created on first tap and reused afterwards.
     */
    private ModeSelectPopup schedulePopup;
    private CheckPriceScheduleAdapter adapter;
    private List<PricingPlanEntity> planList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_price_schedule;
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageNo = 1;
        loadPlans(1);
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            // The search icon serves as the create button here; its image is replaced in
            // initViews.
            case R.id.iv_search: {
                if (schedulePopup == null) {
                    schedulePopup = new ModeSelectPopup(CheckPriceScheduleActivity.this);
                    schedulePopup.setOnModeSelectListener(type -> {
                        switch (type) {
                            case SIMPLE:
                                Intent simple = new Intent(CheckPriceScheduleActivity.this, SimpleScheduleActivity.class);
                                startIntent(simple);
                                schedulePopup.dismiss();
                                break;
                            case PROFESSION:
                                Intent professional = new Intent(CheckPriceScheduleActivity.this, AddPlanningActivity.class);
                                startIntent(professional);
                                schedulePopup.dismiss();
                                break;
                        }
                    });
                }
                schedulePopup.showAlignedTo(ivSearch);
            }

            break;
        }
    }

    @Override
    protected void initViews() {
        ivSearch.setImageResource(R.mipmap.ic_create_schedule);
        tvTitle.setText("核价规划列表");

        adapter = new CheckPriceScheduleAdapter(R.layout.item_simple_schedule_list, planList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.layout_empty_view);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadPlans(1);
        });
        // pageNo is incremented before the request. For example, with page 2 loaded, scrolling to
        // the end requests 3.
        adapter.setOnLoadMoreListener(() -> loadPlans(++pageNo), rvList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, SimpleScheduleDetailActivity.class);
            // A status of 0 opens the detail as a temporary plan.
            intent.putExtra("isTemporary", planList.get(position).getStatus() == 0);
            intent.putExtra("id", planList.get(position).getId());
            startIntent(intent);
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // An empty query gives an empty keyword. loadPlans then omits the search parameter,
            // which lists all plans again.
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                this.pageNo = 1;
                this.searchKeyword = etSearch.getText().toString();
                loadPlans(pageNo);
            }
            // Returning false leaves the editor action to the default handling as well.
            return false;
        });
    }

    /**
     * Every request is signed by SignedParamsBuilder and carries the company id from the stored
     * user info.
     */
    private void loadPlans(int page) {
        HashMap<String, Object> bizParams = new HashMap<>();
        bizParams.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        bizParams.put("pageNo", page);
        bizParams.put("pageSize", 15);
        if (!TextUtils.isEmpty(searchKeyword)) {
            bizParams.put("search", searchKeyword);
        }
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, bizParams);

        PricingApi pricingApi = new PricingApi();
        pricingApi.getPlanList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PricingPlanEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<PricingPlanEntity>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                refreshLayout.finishRefresh();
                                // A first-page response replaces the list rather than appending,
                                // for refresh, resume and search alike.
                                if (page == 1 && planList.size() > 0) {
                                    planList.clear();
                                }
                                planList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // Only an empty page ends paging, so a short final page still
                                // allows one more load-more, which then returns nothing and calls
                                // loadMoreEnd.
                                if (response.getData().size() > 0) {//有更多
                                    adapter.loadMoreComplete();
                                } else {//没有更多了
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                showToast(response.getMessage());
                                refreshLayout.finishRefresh(false);
                                // A server-side error code takes the same rollback path as a
                                // network failure.
                                onLoadFailed(page);
                            }
                        } else {
                            showToast("获取数据失败");
                            refreshLayout.finishRefresh(false);
                            onLoadFailed(page);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                        refreshLayout.finishRefresh(false);
                        onLoadFailed(page);
                    }

                    // This override replaces BaseObserver's onSubscribe and discards the
                    // Disposable, so the request is not cancelled when the screen closes.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Rolls back a failed load-more. Example: pageNo is 3 and page 3 fails, so pageNo becomes 2
     * and the next load-more asks for 3 again. If a refresh already reset pageNo to 1, it is left
     * alone. A failed page 1 has nothing to roll back.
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
