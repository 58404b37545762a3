/*
 * Shows the goods of one scan-in-storage order. The order number and storage type come from the
 * launching Intent. initViews sets up the list and sends one detail request. A successful reply
 * refills the `products` list that the adapter was built on, and the adapter then redraws. Until
 * then, or if no rows come back, the adapter shows its empty view.
 */
package com.project.buxiaosheng.View.activity.scanInStorage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.DirectStorageProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ScanInStorageDetailsAdapter;
import com.project.buxiaosheng.model.scanInStorage.ScanInStorageApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 扫码入库详情：按入库单号（"orderNo"）和入库类型（"storageType"）加载入库的货品
 */
public class ScanInStorageDetailsActivity extends BaseActivity {

    /**
     * The adapter holds this same list instance, so results are cleared and refilled in place;
     * swapping in a new list would leave the adapter drawing the old one.
     */
    private final List<DirectStorageProductEntity> products = new ArrayList<>();
    private ScanInStorageDetailsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_in_storage_details;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("扫码入库详情");
        // Can be null when the extra is missing; it is shown and sent as it is.
        String orderNo = getIntent().getStringExtra("orderNo");
        ((TextView) findViewById(R.id.tv_order_no)).setText(orderNo);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ScanInStorageDetailsAdapter(R.layout.item_scan_in_storage_details, products);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.view_empty);

        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        // A missing storageType is sent as 0.
        map.put("storageType", getIntent().getIntExtra("storageType", 0));
        // The request runs on an io thread and is observed on the main thread, so onNext can touch
        // the list and adapter directly.
        new ScanInStorageApi().getScanInStorageDetail(SignedParamsBuilder.getInstance().buildParams(this, map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<DirectStorageProductEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<DirectStorageProductEntity>> response) {
                        dismissDialog();
                        super.onNext(response);
                        // With code 200 and null data, the list keeps its contents and no toast is
                        // shown; only a non-200 code shows the server message.
                        if (response.getCode() == 200 && response.getData() != null) {
                            products.clear();
                            products.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        } else if (response.getCode() != 200) {
                            showToast(response.getMessage());
                        }
                    }
                });
    }
}
