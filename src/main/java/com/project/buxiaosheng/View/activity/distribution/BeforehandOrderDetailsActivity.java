/*
 * Shows one advance order. initViews reads the long "id", sets up the product list, and starts
 * loadDetail only when the id is non-zero. loadDetail fills the header texts and the shared
 * products list from the reply, and it also records orderNo. The correlation button returns
 * RESULT_OK carrying orderId and orderNo, and orderNo stays null until a load succeeds.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.NeedOrderDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 预先开单详情：按 "id"（long）加载预先开单；"isCorrelation" 为 true（默认）时可“关联本单”，
 * 把 orderId、orderNo 带回调用方
 */
public class BeforehandOrderDetailsActivity extends BaseActivity {

    /**
     * A value of 0 means no id was passed, and in that case nothing is loaded.
     */
    private long orderId;
    private String orderNo;
    /**
     * The adapter holds this same list, so loadDetail refills it in place and then notifies the
     * adapter.
     */
    private final List<NeedOrderDetailEntity.ProductDtoListBean> products = new ArrayList<>();
    private BaseQuickAdapter<NeedOrderDetailEntity.ProductDtoListBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beforehand_order_details;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("预先开单详情");
        orderId = getIntent().getLongExtra("id", 0);
        TextView tvCorrelation = findViewById(R.id.tv_correlation);
        // If the caller passes no flag, the correlation button is shown.
        tvCorrelation.setVisibility(getIntent().getBooleanExtra("isCorrelation", true) ? View.VISIBLE : View.GONE);
        tvCorrelation.setOnClickListener(v -> {
            // orderId goes back as a long, so the caller must read it with getLongExtra.
            setResult(RESULT_OK, new Intent().putExtra("orderId", orderId).putExtra("orderNo", orderNo));
            finish();
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<NeedOrderDetailEntity.ProductDtoListBean, BaseViewHolder>(R.layout.item_beforehand_product, products) {
            @Override
            protected void convert(BaseViewHolder helper, NeedOrderDetailEntity.ProductDtoListBean item) {
                helper.setText(R.id.tv_product_name, item.getName())
                        .setText(R.id.tv_number, item.getNumber());
            }
        };
        // bindToRecyclerView attaches the adapter to rvList, so a separate setAdapter call is not
        // needed.
        adapter.bindToRecyclerView(rvList);
        if (orderId != 0) loadDetail();
    }

    private void loadDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        new OrderApi().getVirtualOrderDetail(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<NeedOrderDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<NeedOrderDetailEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        // A 200 reply with null data also falls into the else branch and shows
                        // whatever message came with it.
                        if (response.getCode() == 200 && response.getData() != null) {
                            NeedOrderDetailEntity detail = response.getData();
                            orderNo = detail.getOrderNo();
                            ((TextView) findViewById(R.id.tv_order_no)).setText(detail.getOrderNo());
                            ((TextView) findViewById(R.id.tv_customer_name)).setText(detail.getCustomerName());
                            ((TextView) findViewById(R.id.tv_drawer_name)).setText(detail.getDrawerName());
                            ((TextView) findViewById(R.id.tv_time)).setText(DateUtil.getInstance().formatCompactDateTime(detail.getCreateTime()));
                            ((TextView) findViewById(R.id.tv_total)).setText(detail.getTotal());
                            ((TextView) findViewById(R.id.tv_number)).setText(detail.getNumber());
                            ((TextView) findViewById(R.id.tv_remark)).setText(detail.getRemark());
                            // The list is cleared first, so a reload replaces the products instead
                            // of adding to them, and a null product list leaves it empty.
                            products.clear();
                            if (detail.getProductDtoList() != null) products.addAll(detail.getProductDtoList());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                });
    }
}
