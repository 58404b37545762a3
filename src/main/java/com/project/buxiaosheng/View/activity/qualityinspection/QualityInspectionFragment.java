/*
 * Shows a paged, filterable list of quality inspection records for the quality type passed in at
 * creation. First load, pull-to-refresh, search, a house or date filter and a successful return
 * from the edit screen each reset pageNo to 1 and call loadPage. Scrolling to the end advances
 * pageNo and requests the next page. loadPage builds the query from the type and whichever filter
 * fields are set, so a filter stays in effect across later loads until it is changed. A page-1
 * reply replaces the shared items list, and later pages append to it.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.QualityInspectionEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.QualityInspectionAdapter;
import com.project.buxiaosheng.model.service.ProductQueryApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QualityInspectionFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private int type;// 0 sends no quality type filter, otherwise type - 1 is sent
    private int pageNo = 1;
    /**
     * Page size sent with each request. It is not used to detect the last page; an empty reply
     * does that.
     */
    private int pageSize = 15;
    private QualityInspectionAdapter adapter;
    private List<QualityInspectionEntity> items = new ArrayList<>();
    /**
     * Filters kept between loads. An empty string, or a house id of -1, leaves that filter out of
     * the request.
     */
    private String searchText = "";
    private long houseId = -1;
    private String startDate = "";
    private String endDate = "";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quality_inspection;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        rvList.setNestedScrollingEnabled(false);
        adapter = new QualityInspectionAdapter(items);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.layout_empty);
        // The item button opens AddQualityInspectionActivity with the record id. Request code 0x65
        // is matched in onActivityResult to reload the list when that screen returns RESULT_OK.
        adapter.setOnBtnClickListener(id -> {
            Intent intent = new Intent(activity, AddQualityInspectionActivity.class);
            intent.putExtra("id",id);
            startIntentForResult(intent, 0x65);
        });
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Only records with qualityType 1 open the detail screen. Taps on other records do
            // nothing.
            if (items.get(i).getQualityType() == 1){
                startIntent(new Intent(activity,QualityInspectionDetailActivity.class).putExtra("id",items.get(i).getId()));
            }
        });
        // pageNo is incremented before the request. A failed load steps it back.
        adapter.setOnLoadMoreListener(() -> loadPage(++pageNo), rvList);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadPage(1);
        });
    }

    @Override
    protected void loadData() {
        pageNo = 1;
        loadPage(1);
    }

    /**
     * Public entry for the host to reload from the first page with the current filters.
     */
    public void refresh() {
        pageNo = 1;
        loadPage(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the screen started with 0x65 reloads, so a cancelled edit
        // keeps the pages already loaded.
        if (requestCode == 0x65 && resultCode == Activity.RESULT_OK){
           refresh();
        }
    }

    /**
     * Stores type in the arguments bundle, which initViews reads back. A fragment built without
     * arguments keeps type 0 and sends no quality type filter.
     */
    public static QualityInspectionFragment newInstance(int type){
        Bundle bundle = new Bundle();
        QualityInspectionFragment fragment = new QualityInspectionFragment();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each filter setter keeps the other filters as they were and restarts from page 1.
     */
    public void search(String searchText) {
        this.searchText = searchText;
        pageNo = 1;
        loadPage(1);
    }

    /**
     * Passing -1 clears the house filter, because loadPage omits houseId for that value.
     */
    public void filterByHouse(long houseId) {
        this.houseId = houseId;
        pageNo = 1;
        loadPage(1);
    }

    public void filterByDate(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        pageNo = 1;
        loadPage(1);
    }

    /**
     * Steps pageNo back only for a failed next-page load that is still the latest request. If page
     * 3 fails while pageNo is 3, pageNo becomes 2 and the load-more footer shows failure, so the
     * next scroll asks for page 3 again. If a refresh has set pageNo to 1 in the meantime, or page
     * 1 itself failed, nothing changes.
     */
    private void onLoadPageFailed(int failedPage) {
        if (failedPage > 1 && pageNo == failedPage) {
            pageNo = failedPage - 1;
            adapter.loadMoreFail();
        }
    }


    /**
     * The pageNo parameter, not the field, decides whether items are replaced and is passed to
     * onLoadPageFailed. Each reply is therefore judged by the page it asked for, even if the field
     * has moved on.
     */
    private void loadPage(final int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // With type 2, for example, qualityType 1 is sent.
        if (type != 0) {
            map.put("qualityType", type - 1);
        }
        if (!TextUtils.isEmpty(searchText)) {
            map.put("search", searchText);
        }
        if (houseId != -1) {
            map.put("houseId", houseId);
        }
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate",startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate",endDate);
        }
        // The filter map is replaced by the signed parameter set that is actually sent.
        map = SignedParamsBuilder.getInstance().buildParams(activity, map);
        ProductQueryApi queryApi = new ProductQueryApi();
        queryApi.getQualityList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<QualityInspectionEntity>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<QualityInspectionEntity>> response) {
                        super.onNext(response);
                        if (response.getCode() == 200) {
                            // refreshLayout is null once the bindings are cleared, so a reply that
                            // arrives after the view is gone skips it.
                            if (refreshLayout != null){
                                refreshLayout.finishRefresh();
                            }
                            // A page-1 reply clears the earlier rows, so a refresh or new filter
                            // replaces the list instead of appending to it. This holds even when
                            // the reply is empty.
                            if (pageNo == 1 && items.size() > 0) {
                                items.clear();
                            }
                            items.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // An empty page marks load-more as ended. Any non-empty page, even one
                            // shorter than pageSize, keeps load-more enabled.
                            if (response.getData().size() > 0) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            if (refreshLayout != null){
                                refreshLayout.finishRefresh(false);
                            }
                            showToast(response.getMessage());
                            onLoadPageFailed(pageNo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null){
                            refreshLayout.finishRefresh(false);
                        }
                        showToast("获取列表失败");
                        onLoadPageFailed(pageNo);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
