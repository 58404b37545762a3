/*
 * Builds a rework order for one order. The order id, factory id and header texts come in through
 * intent extras, and the product list used for name suggestions is fetched once. Each row of items
 * is edited through ReworkAdapter. Stock selection is a round trip: an Intent posted on the
 * "start_activity" event tag is started by openStock under REQUEST_STOCK, and onActivityResult
 * writes the chosen codes into the row named by the returned position. submit checks every row,
 * sends paId, factoryId and the rows as JSON, and on success closes with RESULT_OK.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.QueryCollectValueEntity;
import com.project.buxiaosheng.Entity.ReworkEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ReworkAdapter;
import com.project.buxiaosheng.model.rework.ReworkApi;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 返修单：指示单（paId）发给加工商返修的品名、颜色和库存条。
 * 每行选品名、颜色后从该指示单的收货库存里选条（SelectStockActivity），提交到 rework/add.do。
 */
public class ReworkActivity extends BaseActivity {
    /**
     * Request code shared by openStock and onActivityResult; results under any other code are
     * ignored.
     */
    private static final int REQUEST_STOCK = 1;

    /**
     * paId and factoryId default to 0 if the extras are missing, and are sent unchanged on submit.
     */
    private long paId;
    private long factoryId;
    /**
     * Filled by loadProducts and handed out by getProducts; it stays empty until a successful
     * response arrives.
     */
    private final List<FunProductListEntity> products = new ArrayList<>();
    /**
     * Row models shared by reference with the adapter. Edits made in the adapter land here, and
     * this is the list that onActivityResult fills and submit serializes.
     */
    private final List<ReworkEntity> items = new ArrayList<>();
    private ReworkAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rework;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("返修单");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        paId = getIntent().getLongExtra("paId", 0);
        factoryId = getIntent().getLongExtra("factoryId", 0);
        ((TextView) findViewById(R.id.tv_factory)).setText(getIntent().getStringExtra("factoryName"));
        ((TextView) findViewById(R.id.tv_order_no)).setText(getIntent().getStringExtra("orderNo"));
        ((TextView) findViewById(R.id.tv_time)).setText(getIntent().getStringExtra("time"));

        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The list starts with one empty row, so the form is ready to fill as soon as it opens.
        items.add(new ReworkEntity());
        adapter = new ReworkAdapter(R.layout.item_rework, items);
        adapter.bindToRecyclerView(rvList);
        findViewById(R.id.tv_add).setOnClickListener(v -> {
            items.add(new ReworkEntity());
            // notifyItemInserted on the last index rebinds only the new row.
            adapter.notifyItemInserted(items.size() - 1);
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
        loadProducts();
    }

    public long getPaId() {
        return paId;
    }

    /**
     * 品名联想的全部品名
     */
    public List<FunProductListEntity> getProducts() {
        // Returns the live list rather than a copy, so a holder of it sees the contents once
        // loadProducts fills it.
        return products;
    }

    private void loadProducts() {
        // Only an empty map is signed, so the request adds no filter of its own.
        Map<String, Object> params = SignedParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        new ProductApiImpl().getFunProductList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<FunProductListEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<FunProductListEntity>> response) {
                        super.onNext(response);
                        // A 200 response with null data keeps the old list silently, while a
                        // non-200 code shows the server message.
                        if (response.getCode() == 200 && response.getData() != null) {
                            products.clear();
                            products.addAll(response.getData());
                        } else if (response.getCode() != 200) {
                            showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * ReworkAdapter 查到库存后以 "start_activity" 发出选库存的 Intent
     */
    @Subscriber(tag = "start_activity")
    private void openStock(Intent intent) {
        startActivityForResult(intent, REQUEST_STOCK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, leaves the rows unchanged.
        if (requestCode != REQUEST_STOCK || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        int position = data.getIntExtra("position", -1);
        // An out-of-range index, including the -1 default, is dropped rather than throwing on
        // items.get.
        if (position < 0 || position >= items.size()) {
            return;
        }
        List<QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean> codes =
                JsonUtils.parseList(data.getStringExtra("code"), QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean.class);
        List<ReworkEntity.HouseListBean> houseList = new ArrayList<>();
        for (QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean code : codes) {
            // Each picked code becomes one house entry holding its stock id, pin number and value,
            // in the order they were returned.
            houseList.add(new ReworkEntity.HouseListBean(code.getStockId(), code.getPinNumber(), code.getValue()));
        }
        // The row's house list is replaced, not merged, so picking again discards the earlier
        // choice.
        items.get(position).setHouseList(houseList);
        adapter.notifyItemChanged(position);
    }

    private void submit() {
        if (items.isEmpty()) {
            showToast("请添加返修品");
            return;
        }
        // Validation stops at the first bad row, so only one message shows. A row counts as
        // unchosen when its product or color id is 0.
        for (ReworkEntity item : items) {
            if (item.getProductId() == 0 || item.getProductColorId() == 0) {
                showToast("请选择品名和颜色");
                return;
            }
            if (item.getHouseList() == null || item.getHouseList().isEmpty()) {
                showToast("请选择返修的库存");
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("paId", paId);
        map.put("factoryId", factoryId);
        // Every row is sent, in list order, inside the single productJson string.
        map.put("productJson", JsonUtils.toJson(items));
        showLoading();
        new ReworkApi().addRework(SignedParamsBuilder.getInstance().buildParams(this, map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == 200) {
                            showToast("提交成功");
                            // RESULT_OK is set before finish so the caller's onActivityResult
                            // receives it. On any other code the screen stays open for another
                            // attempt.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The dialog opened by showLoading must be closed here too, or it would
                        // stay up after a failed request.
                        dismissDialog();
                        showToast("提交失败");
                    }
                });
    }
}
