/*
 * Shows the stock summary: totals by three measures, an overall count, and a list of items fetched
 * from the server. initViews creates the adapter over the shared items list and starts the first
 * load. loadStockIndex refills that same list in place and then notifies the adapter. Tapping an
 * item opens its detail screen, and search opens a full stock list. The exchange button opens a
 * screen for result with request code 1, and a RESULT_OK reply from it triggers a reload.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.HouseStockIndexEntity;
import com.project.buxiaosheng.View.adapter.StockAdapter;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockActivity extends BaseActivity {

    @BindView(R.id.tv_memters)
    TextView tvMemters;
    @BindView(R.id.tv_code_num)
    TextView tvCodeNum;
    @BindView(R.id.tv_kg_num)
    TextView tvKgNum;
    @BindView(R.id.rv_stock)
    RecyclerView rvStock;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_count_num)
    TextView tvCountNum;
    /**
     * The adapter reads directly from items, so changes to items appear only after
     * notifyDataSetChanged.
     */
    private StockAdapter adapter;
    /**
     * The one list instance shared with the adapter. It is cleared and refilled but never
     * replaced, so the adapter always reads the current data.
     */
    private List<HouseStockIndexEntity.ItemListBean> items = new ArrayList<>();
    /**
     * The response callback reaches the activity's views, list and adapter through this reference.
     */
    private WeakReference<StockActivity> activityRef = new WeakReference<>(this);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock;
    }

    /**
     * 获取库存首页
     */
    private void loadStockIndex() {
        // The request has no parameters of its own; only what SignedParamsBuilder adds is sent.
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> stringObjectMap = SignedParamsBuilder.getInstance().buildParams(this, params);
        ApiService service = new ApiService();
        service.getStockIndex(stringObjectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HouseStockIndexEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<HouseStockIndexEntity> response) {
                        dismissDialog();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // A successful response without data leaves the previous totals
                                // and list as they were.
                                if (response.getData() == null) {
                                    return;
                                }
                                // The three totals are formatted with NumberUtils.format, while
                                // the overall count is put into a label with String.format.
                                activityRef.get().tvCodeNum.setText(NumberUtils.format(response.getData().getTotalCode()));
                                activityRef.get().tvKgNum.setText(NumberUtils.format(response.getData().getTotalKg()));
                                activityRef.get().tvMemters.setText(NumberUtils.format(response.getData().getTotalRice()));
                                activityRef.get().tvCountNum.setText(String.format("总条数：%s", response.getData().getTotalAll()));
                                // The list is cleared before addAll, so each load replaces the
                                // items instead of appending to them. A null item list leaves
                                // items empty after the clear.
                                if (activityRef.get().items.size() > 0) {
                                    activityRef.get().items.clear();
                                }
                                if (response.getData().getItemList() != null) {
                                    activityRef.get().items.addAll(response.getData().getItemList());
                                }
                                // The adapter is notified only when it exists.
                                if (activityRef.get().adapter != null) {
                                    activityRef.get().adapter.notifyDataSetChanged();
                                }
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            // A null response shows a toast and then closes the screen, whereas a
                            // code other than 200 only shows the server's message.
                            showToast("获取数据失败");
                            exitWithConfirm();
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the exchange screen is started with request code 1. Any other request code, or a
        // result other than RESULT_OK, leaves the shown data unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadStockIndex();
        }
    }

    @Override
    protected void onResume() {
        // onResume only calls super, so coming back from the detail or search screen does not
        // reload the data.
        super.onResume();
    }

    @Override
    protected void initViews() {
        tvTitle.setText("库存");
        rvStock.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StockAdapter(R.layout.item_stock_list, items);
        adapter.bindToRecyclerView(rvStock);
        // The click position i indexes items directly; this works because the adapter was built
        // over that same list.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            Intent intent = new Intent(this, StockDetailActivity.class);
            // The detail screen receives the item's id under "id" and its house name under "name".
            intent.putExtra("id", items.get(i).getId());
            intent.putExtra("name", items.get(i).getHouseName());
            startIntent(intent);
        });
        // The first load is started after the adapter exists, so the response has an adapter to
        // notify.
        loadStockIndex();
    }


    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back leaves through exitWithConfirm rather than finish.
                exitWithConfirm();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(this, AllStockActivity.class);
                // The full stock list is opened with showPrice set to 0.
                intent.putExtra("showPrice",0);
                startIntent(intent);
                break;
            case R.id.tv_exchange:
                Intent stockExchange = new Intent(this, StockExchangeActivity.class);
                // isMore is passed as false, and request code 1 matches the check in
                // onActivityResult.
                stockExchange.putExtra("isMore", false);
                startIntentForResult(stockExchange, 1);
                break;
        }
    }
}
