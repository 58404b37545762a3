/*
 * Lists client needs fetched through StockNeedApi.getClientNeedList and shows them with
 * ClientDemandAdapter, which is built on the demands list. loadDemands replaces the list contents
 * on every call. onActivityResult calls loadDemands again when a screen started with request code
 * 1 or 2 returns RESULT_OK, so the list is fetched again from the server.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.OutStorageListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ClientDemandAdapter;
import com.project.buxiaosheng.model.stock.StockNeedApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 客户需求：待处理的客户需求列表，每条可指派（请求码 2）或出库（请求码 1），任一成功返回后重新加载
 */
public class ClientDemandActivity extends BaseActivity {
    /**
     * Refilled in place by loadDemands rather than reassigned, so the adapter built on it keeps
     * working with the same instance.
     */
    private final List<OutStorageListEntity> demands = new ArrayList<>();
    private ClientDemandAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_demand;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("客户需求");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClientDemandAdapter(R.layout.item_client_demand, demands);
        adapter.bindToRecyclerView(rvList);
        loadDemands();
    }

    private void loadDemands() {
        new StockNeedApi().getClientNeedList(SignedParamsBuilder.getInstance().buildParams(this, new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<OutStorageListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<OutStorageListEntity>> response) {
                        super.onNext(response);
                        if (response.getCode() == 200) {
                            // Clearing first means a 200 reply with null data shows an empty list
                            // instead of old rows.
                            demands.clear();
                            if (response.getData() != null) demands.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            // Any other code keeps the previous rows and only shows the server
                            // message.
                            showToast(response.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and results other than RESULT_OK such as the user backing out,
        // leave the list untouched.
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {
            loadDemands();
        }
    }
}
