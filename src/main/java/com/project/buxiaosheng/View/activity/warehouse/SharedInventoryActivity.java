/*
 * Shows the shared inventory for the current user's business: total counts in code, kg and meters,
 * and a list of warehouses. The data is fetched again on every resume, so coming back from a
 * detail or search screen shows fresh numbers. Tapping a row opens StockDetailActivity in shared
 * mode. The search icon opens AllStockActivity in shared mode with showPrice 0, and the exchange
 * button is hidden.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.HouseStockIndexEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.StockAdapter;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 共享库存页面
 */

public class SharedInventoryActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    private StockAdapter adapter;
    @BindView(R.id.tv_kg_num)
    TextView tvKgNum;
    @BindView(R.id.tv_memters)
    TextView tvMemters;
    @BindView(R.id.tv_code_num)
    TextView tvCodeNum;
    @BindView(R.id.rv_stock)
    RecyclerView rvStock;
    private List<HouseStockIndexEntity.ItemListBean> items = new ArrayList<>();

    /**
     * Reloading here rather than in initViews refreshes the totals and the list each time the
     * screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadInventory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shared_inventory;
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                // Both started screens get isMore true so they work against shared stock.
                startIntent(new Intent(this, AllStockActivity.class)
                .putExtra("showPrice",0).putExtra("isMore",true));
                break;
            case R.id.tv_exchange:
                startIntent(new Intent(this, StockExchangeActivity.class).putExtra("isMore",true));
                break;
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("共享库存");
        rvStock.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares items, which loadInventory clears and refills in place.
        adapter = new StockAdapter(R.layout.item_stock_un_enable, items);
        adapter.bindToRecyclerView(rvStock);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, StockDetailActivity.class);
            // The warehouse id and name go to the detail screen together with the shared-mode
            // flag.
            intent.putExtra("id", items.get(position).getId());
            intent.putExtra("name", items.get(position).getHouseName());
            intent.putExtra("isMore",true);
            startIntent(intent);
        });
        tvExchange.setVisibility(View.GONE);
    }

    /**
     * 加载库存列表
     */
    private void loadInventory() {
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        params = SignedParamsBuilder.getInstance().buildParams(this, params);
        new ApiService()
                .getSharedHouseStockIndex(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HouseStockIndexEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<HouseStockIndexEntity> response) {
                        // The dialog is dismissed before the base observer handles the response.
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Each total is shown through NumberUtils.formatNumber.
                                tvCodeNum.setText(NumberUtils.formatNumber(response.getData().getTotalCode()));
                                tvKgNum.setText(NumberUtils.formatNumber(response.getData().getTotalKg()));
                                tvMemters.setText(NumberUtils.formatNumber(response.getData().getTotalRice()));
                                // Each load replaces the whole list instead of appending to it.
                                if (items.size() > 0) {
                                    items.clear();
                                }
                                items.addAll(response.getData().getItemList());
                                adapter.notifyDataSetChanged();
                            } else {
                                // A non-200 code keeps the screen open with its previous data.
                                showToast(response.getMessage());
                            }
                        } else {
                            // A null response closes the screen after the toast.
                            showToast("获取数据失败");
                            exitWithConfirm();
                        }
                    }
                });
    }
}
