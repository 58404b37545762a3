/*
 * Shows a paged list of out-storage orders with pull-to-refresh, load-more and an optional date
 * range. initViews wires the adapter to orderList. Load-more advances pageNo, and pull-to-refresh
 * resets pageNo to 1; both then call loadOrders. loadOrders records the range, sends a signed
 * request on the io scheduler and handles the reply on the main thread. The reply replaces the
 * rows on page 1 or appends them on later pages, and it sets the adapter's load-more state. It
 * then posts whether any rows exist under the "update_track_one" tag. A failed later page rolls
 * pageNo back so the same page is asked for again.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.OutStorageListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.OrderDetailActivity;
import com.project.buxiaosheng.View.adapter.OutStorageAdapter;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class OutStorageFragment extends BaseFragment {


    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    //订单列表数据源
    private List<OutStorageListEntity> orderList = new ArrayList<>();
    //订单适配器
    private OutStorageAdapter adapter;
    //页码
    private int pageNo = 1;
    //条数
    private int pageSize = 15;
    //开始时间
    private String startDate = "";
    //结束时间
    private String endDate = "";

    /**
     * 创建Fragment实例
     */
    public static OutStorageFragment newInstance() {
        // The bundle is empty; the fragment takes no arguments.
        Bundle args = new Bundle();
        OutStorageFragment fragment = new OutStorageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Reuses the last stored range, so a reload keeps whatever filter was applied before.
        loadOrders(startDate,endDate);
    }

    /**
     * 初始化页面UI，列表，加载更多，下拉刷新
     * */
    @Override
    protected void initViews() {
        rvOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OutStorageAdapter(R.layout.item_out_storage_list, orderList);
        rvOrderList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // pageNo is advanced before the request; the failure branches below undo it if the page
        // does not arrive.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadOrders(startDate,endDate);
        }, rvOrderList);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            //点击打开订单详情
            Intent intent = new Intent(activity, OrderDetailActivity.class);
            // position indexes orderList, the same list handed to the adapter and filled by
            // onNext, so the row and the id stay in step.
            intent.putExtra("id",orderList.get(position).getId());
            startIntent(intent);
        });
        adapter.setEmptyView(R.layout.layout_empty_view);

        refreshLayout.setOnRefreshListener(layout -> {
            // Resetting to page 1 makes onNext clear the old rows instead of appending to them.
            pageNo = 1;
            loadOrders(startDate,endDate);
        });
    }

    /**
     * 获取订单列表，按 startDate / endDate 筛选
     * */
    public void loadOrders(String startDate, String endDate){
        // With no activity the fragment is detached; nothing is requested and a pending refresh is
        // left as it is.
        if(activity == null){
            return;
        }

        // A new range starts again from its first page; only load-more keeps the page.
        if (!TextUtils.equals(startDate, this.startDate) || !TextUtils.equals(endDate, this.endDate)) pageNo = 1;
        this.startDate = startDate;
        this.endDate = endDate;

        HashMap<String,Object> params = new HashMap<>();
        // The company id of the logged-in user scopes the order list.
        params.put("companyId", UserManager.getInstance().getUserInfo(activity).getData().getCompanyId());
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);

        if(!TextUtils.isEmpty(startDate)){
            params.put("startDate",startDate);
        }
        if(!TextUtils.isEmpty(endDate)){
            params.put("endDate",endDate);
        }
        // Signing happens after all optional keys are added, so the date filters are covered by
        // the signature.
        Map<String, Object> signParams = SignedParamsBuilder.getInstance().buildParams(activity, params);
        new OrderApi().getOutStorageList(signParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<OutStorageListEntity>>>(activity) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<OutStorageListEntity>> outer) {
                        super.onNext(outer);
                        if(outer != null) {
                            if (outer.getCode() == 200){
                                //判断是刷新还是追加
                                if (pageNo == 1 && orderList.size() > 0){
                                    orderList.clear();
                                }
                                orderList.addAll(outer.getData());
                                //通知列表刷新
                                adapter.notifyDataSetChanged();
                                // For example, page 2 returns 7 rows and is marked complete, so
                                // the next scroll asks for page 3; if that comes back empty,
                                // loadMoreEnd stops further load-more calls.
                                if (outer.getData().size() > 0){
                                    adapter.loadMoreComplete();
                                }else {
                                    adapter.loadMoreEnd();
                                }
                                //通知列表是否有数据
                                org.simple.eventbus.EventBus.getDefault().post(orderList.size() > 0,"update_track_one");
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }

                            }else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                showToast(outer.getMessage());
                                // Rolling back means a failed page 3 leaves pageNo at 2, so the
                                // next scroll requests page 3 again; a failed page 1 needs no
                                // rollback.
                                if (pageNo > 1) {
                                    pageNo--;
                                    adapter.loadMoreFail();
                                }
                            }
                        }else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            showToast("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network and parsing errors take the same rollback as an error code, then
                        // end any pull-to-refresh as failed.
                        if (pageNo > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }

                        if (refreshLayout != null){
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_out_storage;
    }
}
