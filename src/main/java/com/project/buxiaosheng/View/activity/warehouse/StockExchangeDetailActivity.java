/*
 * Shows one stock transfer order, looked up by the order number passed in the intent extra "id".
 * initViews reads that number, binds the adapter to the shared detailList and then calls
 * loadDetail. loadDetail signs the request, runs it on the IO scheduler and handles the response
 * on the main thread. There it fills the header fields and replaces the item rows.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.StockConvertDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.StockExchangeDetailAdapter;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockExchangeDetailActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.tv_out_house)
    TextView tvOutHouse;
    @BindView(R.id.tv_in_house)
    TextView tvInHouse;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Holds the value of the "id" extra, which the list screen fills from getOrderNo(). It is sent
     * to the server under the key "orderNo".
     */
    private String orderId;
    /**
     * The adapter is given this list object itself, so loadDetail changes it in place and then
     * calls notifyDataSetChanged instead of handing the adapter a new list.
     */
    private List<StockConvertDetailEntity.ListBean> detailList = new ArrayList<>();
    private StockExchangeDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_exchange_detail;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }

    @Override
    protected void initViews() {
        orderId = getIntent().getStringExtra("id");
        tvTitle.setText("库存互转详情");

        adapter = new StockExchangeDetailAdapter(R.layout.item_exchange_detail_layout, detailList);
        adapter.bindToRecyclerView(rvList);
        // Lets the list scroll together with its parent layout instead of handling its own nested
        // scrolling.
        rvList.setNestedScrollingEnabled(false);

        // Runs last, after the adapter is bound, so a response can never reach an adapter that is
        // still null.
        loadDetail();
    }

    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderId);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ApiService().getStockConvertDetail(signedParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<StockConvertDetailEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<StockConvertDetailEntity> response) {
                        // Closes the progress dialog before the base observer and the code check
                        // run, so it closes on success, on an error code and on a null response
                        // alike.
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Clears the rows first so that a repeated load replaces the items
                                // instead of adding them again.
                                detailList.clear();
                                tvOperator.setText(response.getData().getOperator());
                                tvInHouse.setText(response.getData().getIntoHouseName());
                                tvOutHouse.setText(response.getData().getOutHouseName());
                                // createTime comes from the entity as its raw value and is turned
                                // into display text by DateUtil.
                                tvTime.setText(DateUtil.getInstance().formatDate(response.getData().getCreateTime()));
                                detailList.addAll(response.getData().getList());
                                adapter.notifyDataSetChanged();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取详情失败");
                        }
                    }
                });
    }
}
