/*
 * Shows, read-only, the sales orders passed in as a JSON list under the "entity" extra. initViews
 * parses that list into orders and binds an adapter over it, each row shows order number,
 * customer, drawer and created date, and the back button just finishes.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.LinkOrderInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 生产计划已关联的销售订单：列出新增生产计划传来的订单。
 */
public class ProductionLinkOrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Filled once in initViews and handed to the adapter that draws the rows.
     */
    private final List<LinkOrderInfoEntity.OrderListBean> orders = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_link_order_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("关联销售订单");
        List<LinkOrderInfoEntity.OrderListBean> list = JsonUtils.parseList(getIntent().getStringExtra("entity"), LinkOrderInfoEntity.OrderListBean.class);
        // A missing or unparsable extra gives null here; the adapter is still bound below, so the
        // list just shows no rows.
        if (list != null) orders.addAll(list);
        new OrderAdapter(orders).bindToRecyclerView(rvList);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private static class OrderAdapter extends BaseQuickAdapter<LinkOrderInfoEntity.OrderListBean, BaseViewHolder> {
        OrderAdapter(List<LinkOrderInfoEntity.OrderListBean> data) {
            super(R.layout.item_link_order_detail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LinkOrderInfoEntity.OrderListBean item) {
            // Each field goes straight into its row view, with no formatting.
            helper.setText(R.id.tv_order_no, item.getOrderNo());
            helper.setText(R.id.tv_customer, item.getCustomerName());
            helper.setText(R.id.tv_drawer, item.getDrawerName());
            helper.setText(R.id.tv_date, item.getCreatedDate());
        }
    }
}
