/*
 * Shows stock cost totals and a list of stock items. initViews hides the search icon and sets up
 * the list, whose row clicks open StockDetailActivity. onResume calls loadStockCost each time the
 * screen comes to the front; it fetches totals and items with an empty signed parameter map and
 * redraws the labels and the list. itemList is shared with the adapter and is refilled in place.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.StockCostEntity;
import com.project.buxiaosheng.View.activity.warehouse.StockDetailActivity;
import com.project.buxiaosheng.View.adapter.StockCostAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.model.analysis.AnalysisApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 库存成本界面
 */
public class StockCostsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tv_memters)
    TextView tvMemters;
    @BindView(R.id.tv_code_num)
    TextView tvCodeNum;
    @BindView(R.id.tv_kg_num)
    TextView tvKgNum;
    @BindView(R.id.rv_stock)
    RecyclerView rvStock;
    @BindView(R.id.tv_cost_amount)
    TextView tvCostAmount;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    /**
     * Backing list for costAdapter; loadStockCost clears and refills this same object, so the
     * adapter picks up the change after notifyDataSetChanged.
     */
    private List<StockCostEntity.ItemListBean> itemList = new ArrayList<>();
    private StockCostAdapter costAdapter;
    /**
     * Holds the activity weakly; the reply handler reaches the views and the list through get().
     */
    private WeakReference<StockCostsActivity> activityRef = new WeakReference<>(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_costs;
    }

    @Override
    protected void initViews() {
        ivSearch.setVisibility(View.GONE);

        rvStock.setLayoutManager(new LinearLayoutManager(this));
        costAdapter = new StockCostAdapter(R.layout.adapter_stock_cost_item, itemList);
        costAdapter.bindToRecyclerView(rvStock);
        costAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the detail screen for the clicked row with its id and house name; showPrice is
            // always 1 when opened from here.
            Intent intent = new Intent(this, StockDetailActivity.class);
            intent.putExtra("id", itemList.get(position).getId());
            intent.putExtra("name", itemList.get(position).getHouseName());
            intent.putExtra("showPrice",1);
            startIntent(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume refreshes the totals after returning from the detail screen or
        // from any other activity.
        loadStockCost();
    }

    private void loadStockCost() {
        HashMap<String, Object> map = new HashMap<>();
        // No filters are sent; the empty map only goes through signing.
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, map);
        AnalysisApi analysisApi = new AnalysisApi();
        analysisApi.getStockCost(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<StockCostEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<StockCostEntity> data) {
                        // The dialog is closed first, whatever the reply holds.
                        dismissDialog();
                        super.onNext(data);
                        if (data != null) {
                            if (data.getCode() == 200) {
                                // Each total is passed through NumberUtils.format, while the row
                                // count inserts getTotalAll directly into the format string.
                                activityRef.get().tvCostAmount.setText(NumberUtils.format(data.getData().getTotalCostAmount()));
                                activityRef.get().tvCodeNum.setText(NumberUtils.format(data.getData().getTotalCode()));
                                activityRef.get().tvKgNum.setText(NumberUtils.format(data.getData().getTotalKg()));
                                activityRef.get().tvMemters.setText(NumberUtils.format(data.getData().getTotalRice()));
                                activityRef.get().tvTotal.setText(String.format("\u603b\u6761\u6570:%s", data.getData().getTotalAll()));
                                // A null item list still clears the rows, so old rows never
                                // outlast a successful reply.
                                if (data.getData().getItemList() != null) {
                                    activityRef.get().itemList.clear();
                                    activityRef.get().itemList.addAll(data.getData().getItemList());
                                } else {
                                    activityRef.get().itemList.clear();
                                }
                                activityRef.get().costAdapter.notifyDataSetChanged();
                            } else {
                                showToast(data.getMessage());
                            }
                        } else {
                            showToast("\u83b7\u53d6\u5e93\u5b58\u4fe1\u606f\u5931\u8d25");
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.exitWithConfirm();
                break;
            case R.id.iv_search:
                break;
        }
    }
}
