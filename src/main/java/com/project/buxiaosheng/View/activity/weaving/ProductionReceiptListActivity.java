/*
 * Lists the receipts and reworks of one production collect record, fifteen per page, with
 * pull-to-refresh and load-more. initViews reads the collect id, binds the adapter to dataList,
 * wires refresh, load-more and item clicks, then loads page 1. loadPage replaces the list for page
 * 1 and appends for later pages, while the page field tracks the last page asked for and
 * onLoadFailed steps it back when a later page fails. Tapping a row opens one of three detail
 * screens chosen by the row's collect type.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ProductionReceiptListEntity;
import com.project.buxiaosheng.View.adapter.ProductionReceiptListAdapter;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductionReceiptListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ProductionReceiptListAdapter listAdapter;

    /**
     * Last page requested; load-more increments it before the request, refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Collect id from the "id" extra; while it is 0 no page is ever requested.
     */
    private long collectId = 0;
    /**
     * Backing list of the adapter; loadPage mutates it in place and then notifies the adapter.
     */
    private List<ProductionReceiptListEntity> dataList = new ArrayList<>();

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }

    @Override
    protected void initViews() {
        collectId = getIntent().getLongExtra("id", 0);

        tvTitle.setText("收货退货列表");

        rvList.setNestedScrollingEnabled(false);
        listAdapter = new ProductionReceiptListAdapter(R.layout.procedure_billing_list_item, dataList);
        listAdapter.bindToRecyclerView(rvList);

        // A refresh resets the counter so the next load-more asks for page 2 again.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            loadPage(1);
        });

        loadPage(1);

        // Pre-increment sends the new value: with page at 1, the first load-more requests page 2
        // and leaves page at 2.
        listAdapter.setOnLoadMoreListener(() -> loadPage(++page), rvList);

        // Collect type 0 is a receipt, 1 a rework, anything else a rework receipt
        listAdapter.setOnItemClickListener((adapter, view, i) -> {
            Intent intent;
            if (dataList.get(i).getCollectType() == 0){
                intent = new Intent(ProductionReceiptListActivity.this, ProductionReceiptDetailActivity.class);
                // The receipt detail screen loads by collect id only when both id and paId are
                // non-zero.
                intent.putExtra("id", dataList.get(i).getId());
                intent.putExtra("paId", dataList.get(i).getPaId());
            } else if (dataList.get(i).getCollectType() == 1){
                intent = new Intent(ProductionReceiptListActivity.this, ReworkDetailActivity.class);
                intent.putExtra("id", dataList.get(i).getId());
            } else {
                intent = new Intent(ProductionReceiptListActivity.this, ReworkReceiptDetailActivity.class);
                intent.putExtra("id", dataList.get(i).getId());
            }

            startIntent(intent);
        });
    }

    private void loadPage(int pageNo){
        // Returns before any request, so none of the refresh or load-more callbacks below run.
        if (collectId == 0) return;

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", collectId);
        params.put("pageNo", pageNo);
        // The page size is fixed at 15 here.
        params.put("pageSize", 15);

        Map<String, Object> request = SignedParamsBuilder.getInstance().buildParams(this, params);

        ProductionApi productionApi = new ProductionApi();
        productionApi.getReceiptList(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ProductionReceiptListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<ProductionReceiptListEntity>> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200){
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh();

                            // Only a successful page 1 clears old rows; later pages append to what
                            // is shown.
                            if (pageNo == 1 && dataList.size() > 0) dataList.clear();
                            dataList.addAll(response.getData());
                            listAdapter.notifyDataSetChanged();

                            // Any non-empty page keeps load-more enabled, so a short page of, say,
                            // 4 rows still triggers one more request that comes back empty and
                            // ends loading.
                            if (response.getData().size() > 0) listAdapter.loadMoreComplete();
                            else listAdapter.loadMoreEnd();
                        } else {
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh(false);

                            showToast(response.getMessage());
                            // Failure handling is shared with onError so both paths roll the page
                            // counter back the same way.
                            onLoadFailed(pageNo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh spinner is stopped as failed so the layout does not stay in
                        // its refreshing state.
                        super.onError(e);
                        showToast("获取数据失败");
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(false);
                        onLoadFailed(pageNo);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_receipt_list;
    }

    /**
     * Page 1 failures change nothing; for a later page, e.g. page 3 failing while page is 3, page
     * drops to 2 so the next load-more asks for 3 again. The equality check leaves page alone if a
     * refresh already reset it to 1.
     */
    private void onLoadFailed(int failedPage) {
        if (failedPage > 1) {
            if (page == failedPage) {
                page--;
            }
            listAdapter.loadMoreFail();
        }
    }
}
