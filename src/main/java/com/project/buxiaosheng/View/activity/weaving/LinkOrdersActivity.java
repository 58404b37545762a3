/*
 * Lists sales orders page by page with a search box, lets the user toggle any number of them, and
 * on confirm fetches combined info for the chosen orders and opens ProductionPlanActivity with it.
 * loadOrders fills the shared orders list for the first load, refresh, search and load-more.
 * pageNo tracks the last page requested, and onLoadFailed rolls it back when a later page fails.
 * Selection is kept in selectedIds by order id rather than by position, so it survives reloads and
 * paging, and the adapter reads it when drawing each checkbox.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.LinkOrderInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 关联销售订单：勾选待生产的销售订单，确定后取这些订单的产品汇总，进入新增生产计划。
 */
public class LinkOrdersActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private final List<LinkOrderInfoEntity.OrderListBean> orders = new ArrayList<>();
    // 勾选的订单 id，按勾选顺序
    private final Set<Long> selectedIds = new LinkedHashSet<>();
    private OrderAdapter adapter;
    /**
     * Last page requested; refresh and search reset it to 1, and load-more raises it before the
     * request is sent.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link_orders;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("关联销售订单");
        adapter = new OrderAdapter(orders);
        adapter.bindToRecyclerView(rvList);
        adapter.setOnItemClickListener((a, view, position) -> {
            long id = orders.get(position).getId();
            // remove returns false when the id was absent, so one call toggles the order: the
            // first tap adds it and the second removes it.
            if (!selectedIds.remove(id)) selectedIds.add(id);
            adapter.notifyItemChanged(position);
        });
        refreshLayout.setOnRefreshListener(layout -> {
            pageNo = 1;
            loadOrders(1);
        });
        // Because the increment comes first, the first load-more after page 1 asks for page 2.
        adapter.setOnLoadMoreListener(() -> loadOrders(++pageNo), rvList);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            pageNo = 1;
            loadOrders(1);
            // Returning false leaves the editor action unconsumed.
            return false;
        });
        loadOrders(1);
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                if (selectedIds.isEmpty()) {
                    showToast("请选择销售订单");
                    return;
                }
                loadLinkInfo();
                break;
        }
    }

    private void loadOrders(int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", page);
        // Each page holds up to 15 orders.
        map.put("pageSize", 15);
        map.put("search", etSearch.getText().toString());
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new ProductionApi().getLinkOrderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<LinkOrderInfoEntity.OrderListBean>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<LinkOrderInfoEntity.OrderListBean>> response) {
                        super.onNext(response);
                        dismissDialog();
                        // finishRefresh runs on every response, including load-more pages, so the
                        // refresh indicator never stays stuck.
                        refreshLayout.finishRefresh();
                        if (response.getCode() != 200) {
                            showToast(response.getMessage());
                            onLoadFailed(page);
                            return;
                        }
                        // Page 1 replaces the list, and later pages are appended to it.
                        if (page == 1) orders.clear();
                        if (response.getData() != null) orders.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                        // Any non-empty page allows another load-more, and only an empty or null
                        // page ends paging; so a last page of 4 orders costs one more request,
                        // which returns empty.
                        if (response.getData() != null && response.getData().size() > 0) adapter.loadMoreComplete();
                        else adapter.loadMoreEnd();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request also marks the refresh as failed.
                        refreshLayout.finishRefresh(false);
                        showToast("获取销售订单失败");
                        onLoadFailed(page);
                    }
                });
    }

    private void loadLinkInfo() {
        // Ids are joined with commas in the order they were ticked, so ticking 12 and then 7 sends
        // "12,7".
        StringBuilder ids = new StringBuilder();
        for (Long id : selectedIds) {
            if (ids.length() > 0) ids.append(",");
            ids.append(id);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderIds", ids.toString());
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new ProductionApi().getLinkOrderInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LinkOrderInfoEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<LinkOrderInfoEntity> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() != 200 || response.getData() == null) {
                            showToast(response.getMessage());
                            return;
                        }
                        // 新增生产计划按 size 区分单张订单和多张订单
                        Intent intent = new Intent(LinkOrdersActivity.this, ProductionPlanActivity.class);
                        intent.putExtra("entity", JsonUtils.toJson(response.getData()));
                        intent.putExtra("size", selectedIds.size());
                        startIntent(intent);
                        // This screen finishes after opening the plan, so going back from the plan
                        // skips this list.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取订单产品失败");
                    }
                });
    }

    private class OrderAdapter extends BaseQuickAdapter<LinkOrderInfoEntity.OrderListBean, BaseViewHolder> {
        OrderAdapter(List<LinkOrderInfoEntity.OrderListBean> data) {
            super(R.layout.item_link_order, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LinkOrderInfoEntity.OrderListBean item) {
            helper.setText(R.id.tv_order_no, item.getOrderNo());
            helper.setText(R.id.tv_customer, item.getCustomerName());
            helper.setText(R.id.tv_date, item.getCreatedDate());
            CheckBox cbSelect = helper.getView(R.id.cb_select);
            // Checked state is set from selectedIds on every bind, so a recycled row never carries
            // another order's tick.
            cbSelect.setChecked(selectedIds.contains(item.getId()));
        }
    }

    /**
     * Page 1 failures need no rollback. For a later page, pageNo is stepped back only if no newer
     * request has moved it since: if page 3 fails, pageNo returns to 2 and the next load-more
     * retries page 3.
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
