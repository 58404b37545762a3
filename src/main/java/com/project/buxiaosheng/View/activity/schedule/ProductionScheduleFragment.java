/*
 * Shows a paged, filterable list of production schedules and sends status changes for them.
 * newInstance stores the list type and screen type as arguments, and initViews reads them back,
 * builds the adapter over the shared entities list and wires the click, load-more and
 * pull-to-refresh handlers. loadList builds a signed request from the current filters and page,
 * then on the main thread either replaces the list (page 1) or appends to it. On failure,
 * onLoadFailed rolls the page counter back. updateStatus posts a change and reloads from page 1
 * when it succeeds.
 */
package com.project.buxiaosheng.View.activity.schedule;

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
import com.project.buxiaosheng.Entity.ProductionScheduleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProductionScheduleAdapter;
import com.project.buxiaosheng.model.schedule.ProductionScheduleApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductionScheduleFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The same list instance is handed to the adapter, so every change here needs
     * notifyDataSetChanged to reach the screen.
     */
    private List<ProductionScheduleEntity> entities = new ArrayList<>();
    private ProductionScheduleAdapter adapter;
    /**
     * One-based page counter. Load-more raises it before the request, refresh, filter and status
     * updates reset it to 1, and onLoadFailed lowers it again after a failed later page.
     */
    private int pageNo = 1;
    private int pageSize = 15;

    /**
     * An empty string means the filter is left out of the request entirely, not sent as an empty
     * value.
     */
    private String startDate = "";
    private String endDate = "";
    private String searchKeyword = "";
    /**
     * Only 1 and 2 map to a status filter (0 and 1 respectively). Any other value sends no status,
     * so the list is unfiltered.
     */
    private int type;//列表类型，决定查询的状态
    /**
     * Passed to the adapter and sent as buttonType. A value of 1 also makes the edit action open
     * progress tracking instead of the edit screen.
     */
    private int activityType;


    /**
     * initViews reads both values through getArguments(), so the fragment has to be created
     * through this method for them to exist.
     */
    public static ProductionScheduleFragment newInstance(int type, int activityType) {
        Bundle args = new Bundle();
        ProductionScheduleFragment fragment = new ProductionScheduleFragment();
        args.putInt("type", type);
        args.putInt("activityType", activityType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        type = getArguments().getInt("type");
        activityType = getArguments().getInt("activityType");
        rvList.setNestedScrollingEnabled(false);
        adapter = new ProductionScheduleAdapter(R.layout.item_production_schedule, entities, activityType);
        adapter.bindToRecyclerView(rvList);
        // Inside onButtonAction the parameter type hides the fragment's list-type field, so the
        // comparisons below test the action code from the adapter.
        adapter.setOnButtonClickListener(new ProductionScheduleAdapter.OnButtonClickListener() {
            @Override
            public void onButtonAction(int position, long id, int type) {
                // Action 2 opens an editor, chosen by the row's scheduleType. Every other action
                // code is sent straight to the server as the new status, for example -1 to delete.
                if (type == 2) {
                    if (entities.get(position).getScheduleType() == 2) {
                        //生产指示单
                        startIntent(new Intent(activity, AddProductionIndicateActivity.class).putExtra("id", id));
                    } else {
                        startIntent(new Intent(activity, AddProductionScheduleActivity.class).putExtra("id", id));
                    }

                } else {
                    updateStatus(id, type);
                }
            }

            @Override
            public void onEditClick(long id) {
                if (activityType == 1) {
                    startIntent(new Intent(activity, ProgressTrackingActivity.class).putExtra("id", id));

                } else {
                    //编辑
                    startIntent(new Intent(activity, AddProductionScheduleActivity.class).putExtra("id", id));
                }

            }

            @Override
            public void onDetailClick(long id) {
                startIntent(new Intent(activity, ProductionScheduleDetailActivity.class).putExtra("id", id));


            }
        });
        // A row with scheduleType 0 opens the plain detail screen. Any other value opens the
        // list-style detail for that id.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (entities.get(position).getScheduleType() != 0) {
                startIntent(new Intent(activity, ProductionScheduleListDetailActivity.class).putExtra("id", entities.get(position).getId()));
            } else {
                startIntent(new Intent(activity, ProductionScheduleDetailActivity.class).putExtra("id", entities.get(position).getId()));

            }

        });
        adapter.setEmptyView(R.layout.empty_view);
        // The pre-increment changes the field itself, so after page 1 has loaded this requests
        // page 2 and leaves pageNo at 2.
        adapter.setOnLoadMoreListener(() -> loadList(++pageNo, type), rvList);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            pageNo = 1;
            loadList(pageNo, type);
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_production_schedule;
    }

    @Override
    protected void loadData() {
        loadList(pageNo, type);
    }

    /**
     * Stores all three filters and restarts at page 1, so the page-1 branch in loadList replaces
     * the old results. The remark argument becomes the search keyword.
     */
    public void applyFilter(String startDate, String endDate, String remark) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.searchKeyword = remark;
        pageNo = 1;
        loadList(pageNo, type);

    }

    /**
     * 获取排产单
     */
    public void loadList(int pageNo, int type) {
        HashMap<String, Object> bodyMap = new HashMap<>();
        // Every list request is scoped to the signed-in user's company.
        bodyMap.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        if (!TextUtils.isEmpty(searchKeyword)) {
            bodyMap.put("search", searchKeyword);
        }
        switch (type) {
            case 1:
                bodyMap.put("status", 0);
                break;
            case 2:
                bodyMap.put("status", 1);
                break;

        }
        if (!TextUtils.isEmpty(startDate)) {
            bodyMap.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            bodyMap.put("endDate", endDate);
        }
        bodyMap.put("pageNo", pageNo);
        bodyMap.put("pageSize", pageSize);
        bodyMap.put("buttonType", activityType);
        // The plain body is turned into the signed parameter map before it goes to the API. Both
        // requests in this class go through this step.
        Map<String, Object> signMap = SignedParamsBuilder.getInstance()
                .buildParams(activity, bodyMap);
        new ProductionScheduleApi()
                .getScheduleList(signMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<ProductionScheduleEntity>>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<List<ProductionScheduleEntity>> response) {
                super.onNext(response);
                if (null != response) {
                    if (response.getCode() == 200) {
                        // Page 1 replaces the current rows, while later pages append. For example,
                        // refreshing after three pages drops all 45 rows before adding the new
                        // first page.
                        if (pageNo == 1 && entities.size() > 0) {
                            entities.clear();
                        }
                        entities.addAll(response.getData());
                        // Only an empty page ends load-more. A short page of, say, 7 rows still
                        // completes normally, so the next scroll requests one more page, which
                        // comes back empty and then ends paging.
                        if (response.getData().size() > 0) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                        adapter.notifyDataSetChanged();

                        // refreshLayout is cleared when the views are unbound, so a response
                        // arriving after that must not touch it.
                        if (null != refreshLayout) {
                            refreshLayout.finishRefresh();
                        }

                    } else {

                        showToast(response.getMessage());
                        // Passes the requested page, so the rollback applies only to the page that
                        // actually failed.
                        onLoadFailed(pageNo);

                        if (null != refreshLayout) {
                            refreshLayout.finishRefresh(false);
                        }

                    }

                } else {
                    showToast("获取数据失败");
                    onLoadFailed(pageNo);

                    if (null != refreshLayout) {
                        refreshLayout.finishRefresh(false);
                    }

                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("获取数据失败");
                onLoadFailed(pageNo);

                if (null != refreshLayout) {
                    refreshLayout.finishRefresh(false);
                }
            }
        });

    }

    /**
     * A failed first page only ends the refresh. For a later page, the counter is lowered only if
     * it still points at that page. If load-more for page 3 fails, pageNo returns to 2 and the
     * next scroll asks for 3 again, but a refresh that already reset it to 1 is left alone.
     */
    private void onLoadFailed(int failedPage) {
        if (failedPage > 1) {
            if (pageNo == failedPage) {
                pageNo--;
            }
            adapter.loadMoreFail();
        }
    }

    /**
     * 更新排产单状态（-1为删除）
     */
    public void updateStatus(long id, int status) {
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("id", id);
        bodyMap.put("status", status);
        Map<String, Object> signMap = SignedParamsBuilder.getInstance()
                .buildParams(activity, bodyMap);
        new ProductionScheduleApi()
                .updateScheduleStatus(signMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>(activity) {
            @Override
            public void onNext(BaseResponse response) {
                // Closes the loading indicator before the base observer handles the response.
                dismissLoading();
                super.onNext(response);
                if (null != response) {
                    if (response.getCode() == 200) {
                        if (status == -1) {
                            showToast("已删除");
                        } else {
                            showToast("已完成");
                        }
                        pageNo = 1;
                        loadList(pageNo, type);
                    } else {
                        showToast(response.getMessage());
                    }
                } else {
                    showToast("请求失败");
                }


            }
        });
    }


}
