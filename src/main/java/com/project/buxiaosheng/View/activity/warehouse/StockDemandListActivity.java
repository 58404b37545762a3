/*
 * Lists stock demand orders. The list is handed to StockDemandListAdapter once, then one
 * getStockNeedList request, with no parameters of its own, refills it on the main thread. A 200
 * reply replaces the whole list, and any other code only shows the server message.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.StockNeedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.StockDemandListAdapter;
import com.project.buxiaosheng.model.stock.StockNeedApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 备货需求单列表，点一条进入其采购/加工单
 */
public class StockDemandListActivity extends BaseActivity {
    /**
     * The list passed to the adapter. It is cleared and refilled in place rather than replaced.
     */
    private final List<StockNeedListEntity> needs = new ArrayList<>();
    private StockDemandListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_demand_list;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("备货需求单");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StockDemandListAdapter(R.layout.item_stock_demand_list, needs);
        adapter.bindToRecyclerView(rvList);
        // The request runs on the io scheduler and answers on the main thread, where the adapter
        // can be notified.
        new StockNeedApi().getStockNeedList(SignedParamsBuilder.getInstance().buildParams(this, new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<StockNeedListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<StockNeedListEntity>> response) {
                        super.onNext(response);
                        // A 200 reply with null data clears the list, so the screen shows no rows
                        // instead of the previous ones.
                        if (response.getCode() == 200) {
                            needs.clear();
                            if (response.getData() != null) needs.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                });
    }
}
